/*
 * Lays out three tabs in a JTabbedPane at fixed pixel positions with AbsoluteConstraints, the
 * later two disabled until showNextPage and showKeyPage open them. Each button reaches one of the
 * on methods through a small relay listener, and that method turns the press into an ActionEvent
 * with a fixed command string, or for OK into a ResultEvent carrying a LicenseRequest built from
 * the two text fields. refresh and showKeyPage read License.getCurrent(), so they depend on a
 * current license having been set. Both listener lists are copy on write.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

/**
 * Licence window shown at start while the licence is not valid: an introduction, the licence
 * agreement, and a page to enter a licence key or choose the trial. Each choice is reported to the
 * action listeners as a command, an entered key to the dialog listeners as a ResultEvent.
 */
public class LicenseDialog2 extends JFrame
{
    /**
     * Tab indexes in the order the pages are added in buildUi; reordering those add calls would
     * make these constants point at the wrong tab.
     */
    static final int INTRO_PAGE = 0;
    static final int AGREEMENT_PAGE = 1;
    static final int KEY_PAGE = 2;

    JPanel contentPanel = new JPanel();
    ButtonBarLayout contentLayout = new ButtonBarLayout();
    JTabbedPane tabbedPane = new JTabbedPane();
    JPanel introPanel = new JPanel();
    ButtonBarLayout introLayout = new ButtonBarLayout();
    JPanel agreementPanel = new JPanel();
    ButtonBarLayout agreementLayout = new ButtonBarLayout();
    JPanel keyPagePanel = new JPanel();
    ButtonBarLayout keyPageLayout = new ButtonBarLayout();
    JPanel licensePanel = new JPanel();
    ButtonBarLayout licenseLayout = new ButtonBarLayout();
    JTextArea introText = new JTextArea();
    JTextArea agreementText = new JTextArea();
    JButton nextButton = new JButton();
    JButton acceptButton = new JButton();
    JButton declineButton = new JButton();
    JLabel referenceLabel = new JLabel();
    JLabel keyLabel = new JLabel();
    JTextField referenceField = new JTextField();
    JTextField keyField = new JTextField();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    JButton trialButton = new JButton();
    JLabel licenseStateLabel = new JLabel();
    JButton continueButton = new JButton();

    /**
     * Transient, so the listeners are left out when the frame is serialized; each stays null until
     * its first listener is added.
     */
    private transient Vector actionListeners;
    private transient Vector dialogListeners;

    /**
     * Any exception while building is printed, and the window keeps whatever was added before it.
     */
    public LicenseDialog2()
    {
        try
        {
            buildUi();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void buildUi()
    {
        setTitle("3D FileSystem Profiler - License");
        setResizable(false);
        contentPanel.setLayout(contentLayout);
        introPanel.setLayout(introLayout);
        agreementPanel.setLayout(agreementLayout);
        keyPagePanel.setLayout(keyPageLayout);
        licensePanel.setLayout(licenseLayout);
        // The etched border marks the license state box off from the key entry above it.
        licensePanel.setBorder(BorderFactory.createEtchedBorder());

        introText.setText("3D FileSystem Profiler reads the directories you choose and draws "
            + "each child directory as a 3D bar: its height shows the size, its depth the number "
            + "of entries.\n\nYou may use the program for a trial of 30 days. The trial shows a "
            + "demo file system. After the trial a license key is needed.");
        agreementText.setText("You may use this program for a trial of 30 days. To go on using "
            + "it after the trial, and to profile your own file systems, you need a license key."
            + "\n\nThe program is provided as is, without warranty of any kind.\n\n"
            + "Do you accept this agreement?");
        setTextStyle(introText);
        setTextStyle(agreementText);

        nextButton.setText("Next >");
        nextButton.addActionListener(new NextActionListener(this));
        acceptButton.setText("I Accept");
        acceptButton.addActionListener(new AcceptActionListener(this));
        declineButton.setText("I Decline");
        declineButton.addActionListener(new DeclineActionListener(this));

        referenceLabel.setFont(new Font("SansSerif", Font.PLAIN, 12));
        referenceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        referenceLabel.setText("License Reference (case sensitive):");
        keyLabel.setFont(new Font("SansSerif", Font.PLAIN, 12));
        keyLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        keyLabel.setText("and the License Key:");
        // These 21-pixel heights are what the -1 heights in the constraints below take; the width
        // given there, 171, replaces the 100.
        referenceField.setPreferredSize(new Dimension(100, 21));
        keyField.setPreferredSize(new Dimension(100, 21));
        okButton.setText("OK");
        okButton.addActionListener(new LicenseDialogOkRelay(this));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new LicenseDialogCancelRelay(this));
        trialButton.setText("30-Day Trial");
        trialButton.addActionListener(new LicenseDialogTrialRelay(this));
        continueButton.setText("Continue");
        continueButton.addActionListener(new LicenseDialogContinueRelay(this));

        getContentPane().add(contentPanel, BorderLayout.CENTER);
        contentPanel.add(tabbedPane, new AbsoluteConstraints(2, 9, 448, 278));
        tabbedPane.add(introPanel, "Introduction");
        tabbedPane.add(agreementPanel, "License Agreement");
        tabbedPane.add(keyPagePanel, "License Code");
        // pages open in turn: showNextPage and showKeyPage enable them
        tabbedPane.setEnabledAt(AGREEMENT_PAGE, false);
        tabbedPane.setEnabledAt(KEY_PAGE, false);

        introPanel.add(introText, new AbsoluteConstraints(10, 10, 420, 190));
        // Next sits at x 336, the same column as Decline and Cancel on the other pages.
        introPanel.add(nextButton, new AbsoluteConstraints(336, 210, 100, 30));
        agreementPanel.add(agreementText, new AbsoluteConstraints(10, 10, 420, 190));
        agreementPanel.add(acceptButton, new AbsoluteConstraints(231, 210, 100, 30));
        agreementPanel.add(declineButton, new AbsoluteConstraints(336, 210, 100, 30));

        // A height of -1 in AbsoluteConstraints takes the component's preferred height.
        keyPagePanel.add(referenceLabel, new AbsoluteConstraints(5, 14, 234, -1));
        keyPagePanel.add(referenceField, new AbsoluteConstraints(243, 12, 171, -1));
        keyPagePanel.add(keyLabel, new AbsoluteConstraints(93, 44, 144, -1));
        keyPagePanel.add(keyField, new AbsoluteConstraints(243, 42, 171, -1));
        keyPagePanel.add(trialButton, new AbsoluteConstraints(6, 80, 120, 30));
        keyPagePanel.add(okButton, new AbsoluteConstraints(231, 80, 100, 30));
        keyPagePanel.add(cancelButton, new AbsoluteConstraints(336, 80, 100, 30));
        // The license state box sits under the buttons; setLicensePanelVisible shows or hides it,
        // with its Continue button, as a whole.
        keyPagePanel.add(licensePanel, new AbsoluteConstraints(6, 125, 430, 115));
        licensePanel.add(licenseStateLabel, new AbsoluteConstraints(10, 10, 410, 50));
        licensePanel.add(continueButton, new AbsoluteConstraints(320, 70, 100, 30));

        // Looked up on the class path through the system class loader.
        URL img1 = ClassLoader.getSystemResource("images/3dfsprofile.gif");
        setIconImage(new ImageIcon(img1).getImage());
    }

    /**
     * Makes a text area read like a label: not editable, transparent so the tab shows through, and
     * wrapping at word ends inside its fixed 420-pixel width.
     */
    private void setTextStyle(JTextArea text)
    {
        text.setFont(new Font("SansSerif", Font.PLAIN, 12));
        text.setEditable(false);
        text.setOpaque(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
    }

    /** The OK and Cancel buttons of the key page */
    public void setButtonsEnabled(boolean enabled)
    {
        // Only showKeyPage calls this, always with true.
        okButton.setEnabled(enabled);
        cancelButton.setEnabled(enabled);
    }

    /** The panel with the license state and the button that goes on into the program */
    public void setLicensePanelVisible(boolean visible)
    {
        licensePanel.setVisible(visible);
    }

    public void setKeyEntryEnabled(boolean enabled)
    {
        referenceField.setEnabled(enabled);
        keyField.setEnabled(enabled);
    }

    public void setTrialEnabled(boolean enabled)
    {
        trialButton.setEnabled(enabled);
    }

    /** Shows the state of the current license */
    public void refresh()
    {
        // Unlocked is checked first, so a license that is both unlocked and pending shows as
        // Licensed. The trial text is wrapped in html so the JLabel can break it over lines within
        // its 410 by 50 box, and its start date comes from the license timestamp read as
        // milliseconds.
        License license = License.getCurrent();
        if (license.isUnlocked())
            licenseStateLabel.setText("License: Licensed");
        else if (license.isPending())
            licenseStateLabel.setText("<html>License: Trial of 30 days, started "
                + new Date(license.getTimestamp()) + "</html>");
        else
            licenseStateLabel.setText("License: none");
    }

    public void showNextPage()
    {
        tabbedPane.setEnabledAt(AGREEMENT_PAGE, true);
        tabbedPane.setSelectedIndex(AGREEMENT_PAGE);
    }

    /**
     * Opens the key page with its controls enabled; a trial that has run out cannot be chosen
     * again.
     */
    public void showKeyPage()
    {
        License license = License.getCurrent();
        tabbedPane.setEnabledAt(KEY_PAGE, true);
        tabbedPane.setSelectedIndex(KEY_PAGE);
        setButtonsEnabled(true);
        setKeyEntryEnabled(true);
        // The trial stays available unless the license is pending and no longer valid: pending and
        // valid gives true, pending and invalid gives false, and not pending gives true whatever
        // the validity.
        setTrialEnabled(!(license.isPending() && !license.isValid()));
    }

    /**
     * Only reports the press; this method does not switch tabs itself.
     */
    void onNext(ActionEvent e)
    {
        fireAction(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "continue action"));
    }

    void onAccept(ActionEvent e)
    {
        fireAction(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "agreement accepted"));
    }

    void onDecline(ActionEvent e)
    {
        fireAction(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "agreement not accepted"));
    }

    /**
     * Hands the entered license details to the dialog listeners, filled in as LicenseDialog does.
     */
    void onOk(ActionEvent e)
    {
        // A new request is built on each press from the current text of both fields, even when
        // they are empty.
        LicenseRequest request = new LicenseRequest();
        request.setReference(keyField.getText());
        request.setKey(referenceField.getText());
        fireNotified(new ResultEvent(this, request));
    }

    void onTrial(ActionEvent e)
    {
        fireAction(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "user selected trial"));
    }

    void onCancel(ActionEvent e)
    {
        fireAction(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "canceled at license code"));
    }

    void onContinue(ActionEvent e)
    {
        fireAction(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "done with license intro"));
    }

    /**
     * Synchronized copy on write: the vector is cloned, extended and then swapped in, so a fire
     * loop running at the same time keeps its old snapshot. Adding a listener that is already
     * present changes nothing.
     */
    public synchronized void addActionListener(ActionListener l)
    {
        Vector v = actionListeners == null ? new Vector(2) : (Vector) actionListeners.clone();
        if (!v.contains(l)) {
            v.addElement(l);
            actionListeners = v;
        }
    }

    protected void fireAction(ActionEvent e)
    {
        if (actionListeners != null) {
            // The field is read once, so listeners added during the loop are not called for this
            // event; they run in the order added, on the calling thread.
            Vector listeners = actionListeners;
            int count = listeners.size();
            for (int i = 0; i < count; i++)
                ((ActionListener) listeners.elementAt(i)).actionPerformed(e);
        }
    }

    public synchronized void addDialogListener(NotifyListener l)
    {
        // Same copy-on-write scheme as addActionListener, for the listeners that receive OK.
        Vector v = dialogListeners == null ? new Vector(2) : (Vector) dialogListeners.clone();
        if (!v.contains(l)) {
            v.addElement(l);
            dialogListeners = v;
        }
    }

    protected void fireNotified(ResultEvent e)
    {
        if (dialogListeners != null) {
            Vector listeners = dialogListeners;
            int count = listeners.size();
            for (int i = 0; i < count; i++)
                ((NotifyListener) listeners.elementAt(i)).notified(e);
        }
    }
}
