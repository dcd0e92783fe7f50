/*
 * Shows an undecorated window, owned by the given frame, that displays an image loaded from the
 * class path. The constructor loads the image, sizes the window to 504 by 259 pixels clamped to
 * the screen, centres it and makes it visible. paint then draws the image two pixels in from the
 * top-left corner.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JWindow;

public class AboutWindow extends JWindow {
  Image aboutImage;

  public AboutWindow(JFrame parent) {
    super(parent);
    URL url = ClassLoader.getSystemResource("images/about.jpg");
    MediaTracker mt = new MediaTracker(this);
    aboutImage = Toolkit.getDefaultToolkit().getImage(url);
    mt.addImage(aboutImage, 0);
    try {
      // Blocks until the image has loaded; an interruption is ignored.
      mt.waitForID(0);
    } catch (InterruptedException e) {
    }
    Toolkit kit = Toolkit.getDefaultToolkit();
    Dimension screenDim = kit.getScreenSize();
    Dimension windowDim = new Dimension(504, 259);
    if (windowDim.height > screenDim.height)
      windowDim.height = screenDim.height;
    if (windowDim.width > screenDim.width)
      windowDim.width = screenDim.width;

    this.setSize(windowDim);
    this.setLocation( (screenDim.width - windowDim.width) / 2,
                     (screenDim.height - windowDim.height) / 2);
    this.setVisible(true);
  }

  public void paint(Graphics g) {
    if (this.aboutImage != null)
      g.drawImage(aboutImage, 2, 2, this);
  }
}
