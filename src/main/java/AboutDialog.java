/*
 * Builds an about box for a frame: a white, non-opaque panel holding an OK button and version and
 * license labels is laid over a panel that paints a bundled image, both placed at fixed pixel
 * positions. The constructor runs initComponents, which also reads the current License to fill the
 * license label, and then sizes the window. Closing the window and pressing OK both reach
 * closeDialog, which disposes the dialog.
 */
import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

public class AboutDialog extends JDialog implements ActionListener {
	JButton okButton = new JButton();
	ImageIcon icon;
	FlowLayout flowLayout = new FlowLayout();
	String title = "3D FileSystem Profiler";
	String licenseText = "";
	String copyright = "Copyright (c) 2000";
	String tagline = "Copy files for backup";

	JPanel mainPanel = new JPanel();

	JLabel licenseLabel = new JLabel();
	ButtonBarLayout boxLayout = new ButtonBarLayout();
	Border etchedBorder;
	Image aboutImage;

	ButtonBarLayout rootLayout = new ButtonBarLayout();
	ImagePanel imagePanel;
	Border emptyBorder;
	JLabel versionLabel = new JLabel();

	public AboutDialog(Frame frame) {
		super(frame);
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			initComponents();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// pack below resizes the window to the layout's preferred size, so the 520 by 255 size
		// lasts only until then.
		setSize(520, 255);

		setResizable(true);
		pack();
	}

	private void initComponents() {
		etchedBorder = new EtchedBorder(EtchedBorder.RAISED, Color.white, new Color(178, 178, 178));
		emptyBorder = BorderFactory.createEmptyBorder();
		setTitle("About AutoCopy");

		setResizable(false);
		getContentPane().setLayout(rootLayout);

		okButton.setText("OK");
		okButton.setVerticalAlignment(SwingConstants.BOTTOM);
		okButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		okButton.addActionListener(this);
		mainPanel.setBackground(Color.white);
		mainPanel.setBorder(emptyBorder);
		mainPanel.setOpaque(false);
		mainPanel.setPreferredSize(new Dimension(505, 230));
		mainPanel.setToolTipText("");
		mainPanel.setLayout(boxLayout);

		licenseLabel.setText("License: ");
		rootLayout.setWidth(500);
		rootLayout.setHeight(238);
		// The image is found through the system class loader, so images/about.jpg must sit on the
		// class path; a missing resource gives a null URL here.
		URL imageUrl = ClassLoader.getSystemResource("images/about.jpg");
		MediaTracker m = new MediaTracker(this);
		aboutImage = Toolkit.getDefaultToolkit().getImage(imageUrl);
		m.addImage(aboutImage, 0);
		imagePanel = new ImagePanel(aboutImage);
		imagePanel.setPreferredSize(new Dimension(505, 236));
		versionLabel.setText("Version: ");
		// mainPanel is added to the content pane before imagePanel, and Swing paints earlier-added
		// children on top, so the non-opaque panel and its controls show over the image.
		getContentPane().add(mainPanel, new AbsoluteConstraints(0, 0, 505, 230));
		mainPanel.add(okButton, new AbsoluteConstraints(416, 196, 73, -1));
		mainPanel.add(licenseLabel, new AbsoluteConstraints(20, 206, -1, -1));
		mainPanel.add(versionLabel, new AbsoluteConstraints(20, 188, -1, -1));
		getContentPane().add(imagePanel, new AbsoluteConstraints(0, 0, 505, 236));
		// A pending license shows as a trial; otherwise the computed and entered keys are both
		// shown, separated by a slash.
		License lice = License.getCurrent();
		if (lice.isPending()) {
			licenseLabel.setText("License: Trial");
		} else {
			licenseLabel.setText("License: " + lice.getComputedKey() + "/" + lice.getEnteredKey());
		}

		// Starts loading the image data so the panel can paint it once pixels arrive; the dialog
		// is the observer told of loading progress.
		imagePanel.prepareImage(aboutImage, this);
		 versionLabel.setText("Version: " + AppSettings.PROFILE_VERSION);
	}

	/**
	 * On a title-bar close the dialog is disposed first, and the event then goes on to the normal
	 * window-event handling.
	 */
	protected void processWindowEvent(WindowEvent windowEvent) {
		if (windowEvent.getID() == WindowEvent.WINDOW_CLOSING) {
			closeDialog();
		}
		super.processWindowEvent(windowEvent);
	}

	void closeDialog() {
		dispose();
	}

	public void actionPerformed(ActionEvent actionEvent) {
		Object object = actionEvent.getSource();
		// Only events from okButton close the dialog; action events from any other source are
		// ignored.
		if (object == okButton) {
			closeDialog();
		}
	}
}
