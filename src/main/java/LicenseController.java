/*
 * Runs license entry while the application is still pending: the constructor opens a LicenseDialog
 * centered on the screen and registers itself for the dialog's results and close events. Each
 * result sets the entered and computed keys on the License and checks whether it is now unlocked.
 * Success notifies accepted listeners and closes the dialog window, while repeated failure also
 * closes it in the end. Close events from the dialog are passed straight on to this controller's
 * status listeners.
 */
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class LicenseController implements NotifyListener,DialogClosedListener {
License app;
/**
 * Counts rejected entries across results and decides when the retry message gives way to the final
 * one.
 */
int failedAttempts = 0;

private transient Vector acceptedListeners;
private transient Vector statusListeners;

    public LicenseController(License app) {
      this.app = app;
      // Only a pending license opens the dialog; otherwise a message is printed and the controller
      // stays idle.
      if (!app.isPending()){
        System.err.println("DirectoryGraph: App not in trial mode, NewLicenseValidation should not be activated");
        return;
      }

LicenseDialog nvd = new LicenseDialog();
nvd.pack();
nvd.addResultListener((NotifyListener)this);
nvd.addCloseListener((DialogClosedListener)this);
Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
Dimension keySize = nvd.getSize();
// The clamped size is used only to compute the centered position, which keeps the window from
// starting off the top or left edge: a 400 by 300 dialog on a 1280 by 800 screen lands at (440,
// 250).
if (keySize.height > scr.height) {
keySize.height = scr.height;
}
if (keySize.width > scr.width) {
keySize.width = scr.width;
        }
//center the frame
nvd.setLocation((scr.width - keySize.width) / 2, (scr.height -  keySize.height) / 2);
    nvd.setVisible(true);
}



  public void notified(ResultEvent rce) {
    // The result's source must be the dialog's JFrame and its payload a LicenseRequest; the
    // request's reference becomes the entered key and its key the computed key.
    app.setEnteredKey(((LicenseRequest) rce.getPayload()).getReference());
    app.setComputedKey(((LicenseRequest) rce.getPayload()).getKey());
    if (app.isUnlocked()){
      JOptionPane.showMessageDialog((JFrame)rce.getSource(),
                                    "Software is now activated in Licensed mode",
                                    "License Key Accepted",
                                     JOptionPane.INFORMATION_MESSAGE);
      fireAccepted(new LicenseAcceptedEvent(this));
      ((JFrame)rce.getSource()).dispose();

    }else{
      // The counter is compared before it is incremented: failures one to three see 0, 1 and 2 and
      // get the retry prompt, while the fourth sees 3, gets the final message and the dialog is
      // disposed.
      if (failedAttempts++ < 3){
        JOptionPane.showMessageDialog((JFrame)rce.getSource(),
                                      "Please retry entering the correct License Key and the Reference",
                                      "License Key not correct",
                                      JOptionPane.ERROR_MESSAGE);
      }else{
        JOptionPane.showMessageDialog((JFrame)rce.getSource(),
                                      "Correct License Key or the Reference could not be entered\nIf you do not have a valid License, you can visit \nhttp://vendor.example/main.html to purchase one ",
                                      "License Key not correct",
                                      JOptionPane.ERROR_MESSAGE);
     ((JFrame)rce.getSource()).dispose();

      }
   }
}



public synchronized void removeAcceptedListener(TreeListener l) {
  if (acceptedListeners != null && acceptedListeners.contains(l)) {
      Vector v = (Vector) acceptedListeners.clone();
      v.removeElement(l);
      acceptedListeners = v;
  }
}



/**
 * Accepted listeners are TreeListeners; the list is replaced by a changed copy on each change, so
 * fireAccepted can iterate without locking.
 */
public synchronized void addAcceptedListener(TreeListener l) {
Vector v = acceptedListeners == null ? new Vector(2) : (Vector) acceptedListeners.clone();
  if (!v.contains(l)) {
      v.addElement(l);
      acceptedListeners = v;
  }
}

/**
 * Notifies all listeners that have registered interest for
 * notification on this event type.
 * @see LicenseAcceptedEvent
 * @see TreeListener
 */
protected void fireAccepted(LicenseAcceptedEvent pe) {
// Each listener's treeChanged receives the acceptance event.
if (acceptedListeners != null) {
Vector listeners = acceptedListeners;
int count = listeners.size();
for (int i = 0; i < count; i++) {
((TreeListener) listeners.elementAt(i)).treeChanged(pe);
    }
}
}

public synchronized void removeStatusListener(DialogClosedListener l) {
  if (statusListeners != null && statusListeners.contains(l)) {
      Vector v = (Vector) statusListeners.clone();
      v.removeElement(l);
      statusListeners = v;
  }
}



public synchronized void addStatusListener(DialogClosedListener l) {
Vector v = statusListeners == null ? new Vector(2) : (Vector) statusListeners.clone();
  if (!v.contains(l)) {
      v.addElement(l);
      statusListeners = v;
  }
}

/**
 * Notifies all listeners that have registered interest for
 * notification on this event type.
 * @see DialogClosedEvent
 * @see DialogClosedListener
 */
protected void fireStatus(DialogClosedEvent pe) {
if (statusListeners != null) {
Vector listeners = statusListeners;
int count = listeners.size();
for (int i = 0; i < count; i++) {
((DialogClosedListener) listeners.elementAt(i)).handle(pe);
    }
}
}



  /**
   * Passes the dialog's close event on to the status listeners unchanged.
   */
  public void handle(DialogClosedEvent ce) {
  	fireStatus(ce);
  }

}
