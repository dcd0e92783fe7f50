/*
 * Dialog, modal if requested, where the user edits the user data file path; it reports the outcome
 * to ProfileEventListeners as ValueEvents. Buttons reach onOk, onCancel and onReset through small
 * listener classes. OK sends the field's text and closes, Reset sends a ValueEvent built without a
 * value and stays open, and Cancel closes without notifying anyone. Listener changes copy the
 * list, so each delivery walks a fixed snapshot.
 */
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

public class FilePathDialog extends JDialog implements Callback {

  JPanel mainPanel = new JPanel();
  ButtonBarLayout mainLayout = new ButtonBarLayout();
  JPanel borderPanel = new JPanel();
  JButton okButton = new JButton();
  ButtonBarLayout fieldLayout = new ButtonBarLayout();
  JButton cancelButton = new JButton();
  JTextField pathField = new JTextField();
  String userDataFile;
  private transient Vector listeners;
  JButton resetButton = new JButton();
  JLabel pathLabel = new JLabel();

  public FilePathDialog(Frame parent, String title, boolean modal
      , String userDataFile) {
    super(parent, title, modal);
    this.userDataFile = userDataFile;
    // An exception while laying out is printed, and construction still finishes.
    try {
      initLayout();
      pack();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  void initLayout() {
    mainPanel.setLayout(mainLayout);
    mainLayout.setSpacing(225);
    mainLayout.setWidth(400);
    borderPanel.setBorder(BorderFactory.createEtchedBorder());
    borderPanel.setLayout(fieldLayout);
    okButton.setText("OK");
    okButton.addActionListener(new PanelOkListener(this));
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new PanelCancelListener(this));
    // The field starts with the constructor's path; setUserDataFile later changes only the stored
    // string, while setPathText and handle change the field.
    pathField.setText(userDataFile);
    resetButton.addActionListener(new PanelResetListener(this));
    resetButton.setText("Reset");
    pathLabel.setText("User data file:");
    getContentPane().add(mainPanel);
    mainPanel.add(borderPanel, new AbsoluteConstraints(10, 11, 380, 166));
    borderPanel.add(pathField, new AbsoluteConstraints(20, 39, 340, 25));
    borderPanel.add(pathLabel, new AbsoluteConstraints(19, 11, 279, 23));
    mainPanel.add(cancelButton, new AbsoluteConstraints(300, 186, 90, 30));
    mainPanel.add(resetButton, new AbsoluteConstraints(207, 186, 90, 30));
    mainPanel.add(okButton, new AbsoluteConstraints(114, 186, 90, 30));
  }

  public void setUserDataFile(String val) {
    userDataFile = val;
  }

  /**
   * Copy-on-write: a changed clone replaces the list, so a fireEvent already walking the old
   * Vector is not disturbed.
   */
  public synchronized void removeListener(ProfileEventListener l) {
    if (listeners != null && listeners.contains(l)) {
      Vector v = (Vector) listeners.clone();
      v.removeElement(l);
      listeners = v;
    }
  }

  public synchronized void addListener(ProfileEventListener l) {
    // Duplicates are ignored; the first registration creates a Vector with initial capacity 2.
    Vector v = listeners == null ? new Vector(2) : (Vector) listeners.clone();
    if (!v.contains(l)) {
      v.addElement(l);
      listeners = v;
    }
  }

  /**
   * Not synchronized: it reads the list reference and size once, so listeners added or removed
   * during delivery take effect on the next event.
   */
  protected void fireEvent(ValueEvent e) {
    if (listeners != null) {
      Vector targets = listeners;
      int cnt = targets.size();
      for (int i = 0; i < cnt; i++) {
        ProfileEventListener pl = (ProfileEventListener) targets.elementAt(i);
        pl.onProfileItem(e);
      }
    }
  }

  /**
   * Listeners are notified before the dialog is disposed.
   */
  void onOk(ActionEvent e) {
    fireEvent(new ValueEvent(this, pathField.getText()));
    dispose();
  }

  void onCancel(ActionEvent e) {
    dispose();
  }

  void onReset(ActionEvent e) {
    fireEvent(new ValueEvent(this));
  }

  public void setPathText(String p) {
    pathField.setText(p);
  }

  /**
   * Callback entry point; the data must be a String, or the cast throws ClassCastException.
   */
  public void handle(Object data) {
    pathField.setText((String) data);
  }

}
