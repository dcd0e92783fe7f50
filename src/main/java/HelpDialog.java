/*
 * Window that shows an HTML help page in a read-only text pane and closes from a Done button. The
 * constructor builds the components first, then loads the page and the window icon from system
 * class-path resources. A failed page load prints its message to standard error and construction
 * continues. The Done button reaches onDone through a ForwardingActionListener.
 */
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

/**
 * Display help contents of the program.
 * This will display the doc/contents.html file found on the
 * system class path.
 *
 */
public class HelpDialog extends JFrame {

    JPanel contentPanel = new JPanel();
    GridBagLayout contentLayout = new GridBagLayout();
    JPanel buttonPanel = new JPanel();
    JPanel textPanel = new JPanel();
    JButton doneButton = new JButton();
    JTextPane helpPane = new JTextPane();
    GridBagLayout textLayout = new GridBagLayout();
    JScrollPane helpScroll = new JScrollPane();
    ButtonBarLayout buttonLayout = new ButtonBarLayout();

    public HelpDialog(JFrame parentFrame) {
        super();

        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        // A failure while building the UI is printed, and the constructor still goes on to load
        // the content.
        try {
            buildUi();
        } catch (Exception e) {
            e.printStackTrace();
        }

        URL contentUrl = ClassLoader.getSystemResource("doc/contents.html");
        DefaultStyledDocument doc = new DefaultStyledDocument();

        // The pane is made read-only and switched to HTML before the page is loaded.
        helpPane.setEditable(false);
        helpPane.setContentType("text/html");

        // Only IOException is caught; its message goes to standard error and the window is still
        // built.
        try {
            helpPane.setPage(contentUrl);
        } catch (IOException ior) {
            System.err.println(ior.getMessage());
        }

        // The icon comes from a separate class-path resource and is loaded through ImageIcon.
        URL iconUrl = ClassLoader.getSystemResource("images/3dfsprofile.gif");
        Image iconImg = new ImageIcon(iconUrl).getImage();

        setIconImage(iconImg);

    }

    //Component initialization
    private void buildUi() {
        // The grid puts the text area in row 0, taking all spare space, and the button bar in row
        // 1, anchored bottom-right at its fixed 231x42 size.
        contentPanel.setLayout(contentLayout);
        doneButton.setText("Done");
        doneButton.addActionListener(new ForwardingActionListener(this));
        buttonPanel.setLayout(buttonLayout);
        helpPane.setText("No Help Content ");
        helpPane.setFont(new Font("Dialog", Font.PLAIN, 12));
        textPanel.setLayout(textLayout);
        contentPanel.setMinimumSize(new Dimension(70, 70));
        contentPanel.setPreferredSize(new Dimension(500, 400));
        buttonPanel.setMinimumSize(new Dimension(231, 42));
        buttonPanel.setPreferredSize(new Dimension(231, 42));
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        contentPanel.add(buttonPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        buttonPanel.add(doneButton, new AbsoluteConstraints(149, 8, 73, 25));
        contentPanel.add(textPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 0));
        textPanel.add(helpScroll, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // The pane sits in the scroll pane's viewport, so a long page scrolls.
        helpScroll.getViewport().add(helpPane, null);
    }

    /**
     * Closes the window and releases its resources.
     */
    void onDone(ActionEvent e) {
        dispose();
    }

}
