import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Panel that only draws its image at the top left. A null image leaves it unpainted.
 */
public class ImagePanel extends JPanel
{
    // image to draw
    Image image;

    // create panel showing the given image
    public ImagePanel(Image image) 
    {
        this.image = image;
    }

    // paint image
    public void paint(Graphics g)
    {
        if (image != null)
        {
            g.drawImage(image, 0, 0, this);
        }
    }
}
