/*
 * Shows a class-path splash image, scaled to fit and centred over a white-to-grey gradient, until
 * dismissed. onKeyDismiss and onMouseDismiss hide the panel and set the dismissed flag, after
 * which paint draws nothing. The key and mouse handlers added in initSplash are given the panel.
 * run starts a coalescing Swing Timer that fires its HideWindowListener at 30-second intervals.
 */
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.Timer;

public class SplashPanel extends javax.swing.JPanel implements Runnable {

  Image splashImage;
  float alpha = 1.0f;
  Timer timer = null;
  boolean dismissed = false;
  Image overlayImage = null;
  
  public void run() {
    this.timer = new Timer(30000, new HideWindowListener(this));
    this.timer.setCoalesce(true);
    this.timer.start();
  }

  public SplashPanel() {
    try {
      this.initSplash();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  void initSplash() {
    this.addKeyListener(new KeyHandler(this));
    this.addMouseListener(new MousePressHandler(this));
    URL url = ClassLoader.getSystemResource("images/splash.jpg");
    MediaTracker mt = new MediaTracker(this);
    splashImage = Toolkit.getDefaultToolkit().getImage(url);
    mt.addImage(splashImage, 0);
    try {
      // Blocks until the image has loaded, so its size is known when paint runs; an interruption
      // is ignored.
      mt.waitForID(0);
    } catch (InterruptedException e) {
    }
  }

  public void paint(java.awt.Graphics g) {
    Graphics2D g2 = (Graphics2D)g;
    if (!this.dismissed) {
      // Without an image nothing is drawn, not even the gradient.
      if (splashImage == null) {
        return;
      }
      int width = this.getWidth(), height = this.getHeight();
      int w = splashImage.getWidth(this), h = splashImage.getHeight(this);
      GradientPaint gp = new GradientPaint(
          width / 2, 0, Color.white,
          width / 2, height, new Color(0xd4d0c8));
      g2.setPaint(gp);
      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
      g2.fill(new Rectangle(0, 0, width, height));
      int x = -w / 2, y = -h / 2;
      // Drawing at minus half the image size after translating to the panel centre puts the two
      // centres together. Taking the smaller fit ratio keeps the aspect ratio and the whole image
      // in view: a 400 by 200 panel and an 800 by 200 image give min(0.5, 1.0) = 0.5.
      double scale = Math.min( ((double)width) / w,
                               ((double)height) / h);
      g2.translate(width / 2, height / 2);
      g2.scale(scale, scale);
      g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
      g2.drawImage(splashImage, x, y, this);
      g2.translate(-width / 2, -height / 2);
    }
  }
  
  void onMouseDismiss(MouseEvent e) {
    this.setVisible(false);
    this.dismissed = true;
  }
  
  void onKeyDismiss(KeyEvent e) {
    this.setVisible(false);
    this.dismissed = true;
  }
}
