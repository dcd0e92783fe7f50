/*
 * Holds one bordered label that showPath overwrites with the current path; the label's fixed 400
 * by 40 preferred size keeps pack() and later text from resizing the window.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * Window shown while directories are read; it names the directory being read.
 */
public class ProgressDialog extends JDialog
{
    JLabel pathLabel = new JLabel(" ");

    public ProgressDialog(Frame parent, String title, boolean modal)
    {
        super(parent, title, modal);
        pathLabel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        pathLabel.setPreferredSize(new Dimension(400, 40));
        getContentPane().add(pathLabel, BorderLayout.CENTER);
        pack();
        // Comes after pack(), so the window is centred on the parent using its final size.
        setLocationRelativeTo(parent);
    }

    public void showPath(String path)
    {
        pathLabel.setText(path);
    }
}
