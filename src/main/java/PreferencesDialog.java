/*
 * Builds a small fixed-layout dialog that shows the program name and AppSettings.PROFILE_VERSION
 * above OK and Cancel, and turns each of these buttons into a PayloadEvent for the handle
 * listeners through onOk and onCancel. The constructor lays out the panel and then packs it, so
 * the window size comes from the layout's preferred size.
 */
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

/**
 * Preferences dialog. OK and Cancel are reported to the handle listeners as PayloadEvents
 * "preferences done" and "preferences cancelled"; the listener closes the dialog.
 */
public class PreferencesDialog extends JDialog
{
    JPanel mainPanel = new JPanel();
    ButtonBarLayout mainLayout = new ButtonBarLayout();
    JLabel infoLabel = new JLabel();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    private transient Vector handleListeners;

    /**
     * Any exception while laying out is printed, and the dialog keeps the parts added before it.
     */
    public PreferencesDialog(Frame parent, String title, boolean modal)
    {
        super(parent, title, modal);
        try
        {
            initLayout();
            pack();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    void initLayout()
    {
        mainPanel.setLayout(mainLayout);
        // The children reach x 290 (10 + 280 for the label, 200 + 90 for Cancel), so a least width
        // of 300 leaves a 10-pixel right margin after pack().
        mainLayout.setWidth(300);
        infoLabel.setText("3D FileSystem Profiler " + AppSettings.PROFILE_VERSION);
        okButton.setText("OK");
        okButton.addActionListener(new ActionRelay(this));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new ClickListener(this));
        getContentPane().add(mainPanel);
        mainPanel.add(infoLabel, new AbsoluteConstraints(10, 11, 280, 23));
        mainPanel.add(okButton, new AbsoluteConstraints(104, 50, 90, 30));
        mainPanel.add(cancelButton, new AbsoluteConstraints(200, 50, 90, 30));
    }

    void onOk(ActionEvent e)
    {
        fireHandleChanged(new PayloadEvent(this, "preferences done"));
    }

    void onCancel(ActionEvent e)
    {
        fireHandleChanged(new PayloadEvent(this, "preferences cancelled"));
    }

    public synchronized void addHandleListener(HandleListener l)
    {
        // Copy on write: the list is cloned, extended and swapped in, so a running fire loop keeps
        // its own snapshot; a listener already present is not added twice.
        Vector v = handleListeners == null ? new Vector(2) : (Vector) handleListeners.clone();
        if (!v.contains(l))
        {
            v.addElement(l);
            handleListeners = v;
        }
    }

    protected void fireHandleChanged(PayloadEvent e)
    {
        if (handleListeners == null)
            return;

        Vector v = handleListeners;
        int count = v.size();
        for (int i = 0; i < count; i++)
            ((HandleListener) v.elementAt(i)).handleChanged(e);
    }
}
