/*
 * Builds a fixed-size license entry frame with reference and key fields and OK and Cancel buttons,
 * and reports outcomes through two listener lists. OK, via OkButtonListener, wraps the field texts
 * in a LicenseRequest and sends it as the payload of a ResultEvent to each NotifyListener, leaving
 * the window open. Cancel, via CancelButtonListener, disposes the frame and then sends a
 * DialogClosedEvent; closing the window, via WindowClosingAdapter, sends the same event without
 * disposing. Both listener lists are copied on every change, so a notification loop keeps working
 * over the list it started with.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

public class LicenseDialog extends JFrame
{
    /**
     * Each panel gets its own ButtonBarLayout instance, and children are placed with
     * AbsoluteConstraints giving x, y, width and height in pixels.
     */
    JPanel contentPanel = new JPanel();
    ButtonBarLayout contentLayout = new ButtonBarLayout();
    JTabbedPane tabbedPane = new JTabbedPane();
    JPanel licensePanel = new JPanel();
    ButtonBarLayout licenseLayout = new ButtonBarLayout();
    JPanel referencePanel = new JPanel();
    ButtonBarLayout referenceLayout = new ButtonBarLayout();
    JPanel keyPanel = new JPanel();
    ButtonBarLayout keyLayout = new ButtonBarLayout();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    JLabel instructionLabel = new JLabel();
    JLabel referenceLabel = new JLabel();
    JLabel keyLabel = new JLabel();
    JTextField referenceField = new JTextField();
    JTextField keyField = new JTextField();
    
    /**
     * Result listeners, replaced by a copy on every add or remove so the list held by fireResult
     * never changes under it; null until the first add, and transient, so a serialized dialog
     * comes back with none.
     */
    private transient Vector resultListeners;
    
    
    JLabel newLabel = new JLabel();
    /**
     * Close listeners, kept under the same copy-on-write rules as resultListeners.
     */
    private transient Vector closeListeners;
    
    public LicenseDialog()
    {
        // Any exception from building the UI is printed and swallowed, so construction still
        // succeeds, possibly with only some of the components added.
        try
        {
            buildUi();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    private void buildUi() {
        
        // Resizing is off because every component sits at a fixed pixel position that would not
        // adapt to a new size.
        this.setResizable(false);
        // Closing the window goes through onWindowClosing, which notifies the close listeners.
        this.addWindowListener(new 
            WindowClosingAdapter(this));
        contentPanel.setLayout(contentLayout);
        licensePanel.setLayout(licenseLayout);
        referencePanel.setBorder(BorderFactory.createEtchedBorder());
        referencePanel.setLayout(referenceLayout);
        keyPanel.setBorder(BorderFactory.createEtchedBorder());
        keyPanel.setLayout(keyLayout);
        okButton.setText("OK");
        okButton.addActionListener(new 
            OkButtonListener(this));
        cancelButton.setText("Cancel");
        cancelButton.addActionListener(new 
            CancelButtonListener(this));
        instructionLabel.setFont(new Font("SansSerif", 
        Font.PLAIN, 12));
        instructionLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        instructionLabel.setText("then press the OK button below");
        referenceLabel.setFont(new Font("SansSerif", 
        Font.PLAIN, 12));
        referenceLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        referenceLabel.setText("License Reference (case sensitive):");
        keyLabel.setFont(new Font("SansSerif", 
        Font.PLAIN, 12));
        keyLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        keyLabel.setText("and the License Key:");
        referenceField.setPreferredSize(new 
        Dimension(100, 21));
        keyField.setPreferredSize(new 
        Dimension(100, 21));
        keyField.setMinimumSize(new 
        Dimension(100, 21));
        newLabel.setText("Please enter the new ");
        newLabel.setFont(new Font("SansSerif", Font.PLAIN, 12));
        newLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        getContentPane().add(contentPanel, BorderLayout.CENTER);
        contentPanel.add(tabbedPane, new 
        AbsoluteConstraints(2, 9, 448, 278));
        tabbedPane.add(licensePanel, "License Code");
        licensePanel.add(referencePanel, new 
        AbsoluteConstraints(6, 10, 430, 122));
        referencePanel.add(referenceField, new 
        AbsoluteConstraints(243, 29, 171, -1));
        referencePanel.add(referenceLabel, new 
        AbsoluteConstraints(5, 29, 234, -1));
        referencePanel.add(newLabel, new 
        AbsoluteConstraints(44, 6, 193, -1));
        referencePanel.add(keyField, new 
        AbsoluteConstraints(243, 59, 171, -1));
        referencePanel.add(keyLabel, new 
        AbsoluteConstraints(93, 60, 144, -1));
        referencePanel.add(instructionLabel, new 
        AbsoluteConstraints(7, 89, 230, -1));
        licensePanel.add(keyPanel, new 
        AbsoluteConstraints(6, 139, 430, 62));
        licensePanel.add(cancelButton, new 
        AbsoluteConstraints(336, 210, 100, 30));
        licensePanel.add(okButton, new 
        AbsoluteConstraints(231, 210, 100, 30));
        // The icon is found through the system class loader; if the resource is absent the URL is
        // null and the ImageIcon constructor throws, which the constructor's catch reports.
        URL img1 = ClassLoader.getSystemResource("images/3dfsprofile.gif");
        setIconImage(new ImageIcon(img1).getImage());
        
    }
    
    void onOk(ActionEvent e) 
    {    
        // pass the entered license details to the listeners
        LicenseRequest request = new LicenseRequest();
        request.setReference(keyField.getText());
        request.setKey(referenceField.getText());
        // The request travels as the event payload; this handler neither disposes the frame nor
        // fires a close event.
        fireResult(new ResultEvent(this, request));
    }
    
    public synchronized void removeResultListener(NotifyListener l) {
        // Only a listener already present causes a copy; removing an unknown listener, or removing
        // before any add, does nothing.
        if (resultListeners != null && resultListeners.contains(l)) {
            Vector v = (Vector) resultListeners.clone();
            v.removeElement(l);
            resultListeners = v;
        }
    }
    
    public synchronized void addResultListener(NotifyListener l) {
        // The first add creates a two-slot Vector; a listener already in the list is not added a
        // second time.
        Vector v = 
        resultListeners == null ? new Vector(2) : (Vector) resultListeners.clone();
        if (!v.contains(l)) {
            v.addElement(l);
            resultListeners = v;
        }
    }
    
    protected void fireResult(ResultEvent e) {
        if (resultListeners != null) {
        // Reading the field once into a local means listeners added or removed during notification
        // only affect later calls, not this loop.
        Vector listeners = resultListeners;
        int count = listeners.size();
        for (int i = 0; i < count; i++) {
            NotifyListener l = (NotifyListener) listeners.elementAt(i);
            l.notified(e);
        }
        }
    }
    
    void onCancel(ActionEvent e) 
    {
        // Disposing first means close listeners run after the frame's native resources are
        // released.
        this.dispose();
        fireClose(new DialogClosedEvent(this));
    }

    public synchronized void removeCloseListener(DialogClosedListener l) 
    {
        if (closeListeners != null && closeListeners.contains(l)) {
            Vector v = (Vector) closeListeners.clone();
            v.removeElement(l);
            closeListeners = v;
        }
    }

    public synchronized void addCloseListener(DialogClosedListener l) 
    {
        // Same rules as addResultListener: duplicates are skipped and the first add creates the
        // list.
        Vector v = 
        closeListeners == null ? new Vector(2) : (Vector) closeListeners.clone();
        if (!v.contains(l)) {
            v.addElement(l);
            closeListeners = v;
        }
    }

    protected void fireClose(DialogClosedEvent e) 
    {
        if (closeListeners != null) 
        {
        Vector listeners = closeListeners;
        int count = listeners.size();
        for (int i = 0; i < count; i++) 
        {
            DialogClosedListener l = (DialogClosedListener) listeners.elementAt(i);
            l.handle(e);
        }
        }
    }

    void onWindowClosing(WindowEvent e) 
    {
        // Fires the close event without disposing the frame itself, unlike onCancel.
        fireClose(new DialogClosedEvent(this));
    }
}
