/*
 * Drives the program's start-up from end to end. Each test builds an AppContext with no arguments
 * and clicks through the licence dialog on the event thread using the Gui helpers. Every test
 * points user.home at its own temporary folder, so the serialized state file below it starts
 * absent unless the test writes one. That state is a StackList: the License sits on top, and after
 * an exit the window Rectangle lies beneath it. Windows are closed after each test, so the next
 * test sees only its own dialog.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The program's start through AppContext: licence window, trial, restart, expiry, exit. */
class StartTest
{
    /**
     * JUnit injects a new folder for each test, so saved state never carries over from one test to
     * another.
     */
    @TempDir
    File home;

    @BeforeEach
    void pointHomeAtTempFolder()
    {
        // This runs before any AppContext is built, so the data file resolves under the temporary
        // folder. Both contexts in the restart test share that folder.
        System.setProperty("user.home", home.getPath());
    }

    @AfterEach
    void closeWindows() throws Exception
    {
        Gui.closeAll();
    }

    /**
     * Next and then Accept must be clicked in this order, because the key page starts disabled and
     * Accept is what selects it.
     */
    static LicenseDialog2 walkToKeyPage() throws Exception
    {
        LicenseDialog2 dialog = Gui.window(LicenseDialog2.class);
        Gui.onEdt(dialog.nextButton::doClick);
        Gui.onEdt(dialog.acceptButton::doClick);
        return dialog;
    }

    static AppContext startTrial() throws Exception
    {
        AppContext app = new AppContext(new String[0]);
        LicenseDialog2 dialog = walkToKeyPage();
        Gui.onEdt(dialog.trialButton::doClick);
        Gui.onEdt(dialog.continueButton::doClick);
        // The main window's tree appears after the click, so this waits for the panel and its root
        // before handing the context back.
        Gui.waitFor(() -> app.panel != null && app.panel.root != null);
        return app;
    }

    File dataFile()
    {
        // This is where the program keeps its serialized state, so the tests can read back what a
        // start or an exit saved.
        return new File(home, "3DFileSystemProfile" + File.separator + "3DFileSystemProfile.ser");
    }

    StackList readState() throws Exception
    {
        ObjectInputStream in = new ObjectInputStream(new FileInputStream(dataFile()));
        // Callers pop entries in stack order: the License first, then anything saved beneath it.
        StackList state = (StackList) in.readObject();
        in.close();
        return state;
    }

    @Test
    void newLicenseWalksIntroAgreementAndKeyPageAndRefusesWrongKey() throws Exception
    {
        AppContext app = new AppContext(new String[0]);
        LicenseDialog2 dialog = Gui.window(LicenseDialog2.class);
        assertEquals(0, dialog.tabbedPane.getSelectedIndex());
        assertFalse(dialog.tabbedPane.isEnabledAt(LicenseDialog2.KEY_PAGE));
        assertFalse(dialog.okButton.isEnabled());

        Gui.onEdt(dialog.nextButton::doClick);
        assertEquals(LicenseDialog2.AGREEMENT_PAGE, dialog.tabbedPane.getSelectedIndex());
        Gui.onEdt(dialog.acceptButton::doClick);
        assertEquals(LicenseDialog2.KEY_PAGE, dialog.tabbedPane.getSelectedIndex());
        assertTrue(dialog.okButton.isEnabled());
        assertTrue(dialog.trialButton.isEnabled());

        dialog.referenceField.setText("REF-1");
        dialog.keyField.setText("not-a-key");
        // The click is queued with invokeLater instead of onEdt, so the test thread stays free to
        // find and close the message that the click raises.
        javax.swing.SwingUtilities.invokeLater(dialog.okButton::doClick);
        assertEquals("Please retry entering the correct License Key and the Reference",
            Gui.closeMessage());
        assertFalse(app.license.isValid());
        assertNull(app.mainFrame);
        assertFalse(dialog.licensePanel.isVisible());
    }

    @Test
    void trialOpensMainWindowWithDemoTree() throws Exception
    {
        AppContext app = startTrial();
        assertTrue(app.license.isPending());
        assertFalse(Gui.window(ProfilerFrame.class) == null);
        assertTrue(app.builder instanceof DemoFileSystemProfiler);
        assertEquals("perl5", ((FileEntry) app.panel.root.getUserObject()).getName());
        // There is one child bar for each child of the root node, and the demo tree has more than
        // one.
        assertEquals(app.panel.root.getChildCount(), app.panel.childBars.length);
        assertTrue(app.panel.childBars.length > 1);
        assertEquals("New License", app.mainFrame.helpMenu.getItem(1).getText());
        // the trial's start is kept at once
        License saved = (License) readState().pop();
        assertEquals(app.license.getTimestamp(), saved.getTimestamp());
    }

    @Test
    void exitSavesLicenseAndBounds() throws Exception
    {
        AppContext app = startTrial();
        Gui.onEdt(() -> app.mainFrame.setBounds(40, 30, 700, 500));
        // The bounds are recorded asynchronously. Waiting here makes sure the exit below stores
        // these bounds and not earlier ones.
        Gui.waitFor(() -> new Rectangle(40, 30, 700, 500).equals(app.mainFrame.savedBounds));

        assertTrue(Gui.exits(app.mainFrame.exitItem::doClick));

        StackList state = readState();
        License license = (License) state.pop();
        assertTrue(license.isPending());
        assertEquals(app.license.getTimestamp(), license.getTimestamp());
        // The bounds lie beneath the License, so they come out on the second pop.
        assertEquals(new Rectangle(40, 30, 700, 500), state.pop());
    }

    @Test
    void restartWithinTrialSkipsLicenseWindowAtSavedBounds() throws Exception
    {
        AppContext first = startTrial();
        Gui.onEdt(() -> first.mainFrame.setBounds(60, 50, 720, 520));
        Gui.waitFor(() -> new Rectangle(60, 50, 720, 520).equals(first.mainFrame.savedBounds));
        // closing the window goes where File > Exit goes
        assertTrue(Gui.exits(() -> first.mainFrame.dispatchEvent(
            new WindowEvent(first.mainFrame, WindowEvent.WINDOW_CLOSING))));
        // Windows left from the first run are closed so that the second start is checked on its
        // own.
        Gui.closeAll();

        AppContext second = new AppContext(new String[0]);
        Gui.waitFor(() -> second.panel != null && second.panel.root != null);
        assertEquals(new Rectangle(60, 50, 720, 520), second.mainFrame.getBounds());
        for (Window w : Window.getWindows())
            assertFalse(w instanceof LicenseDialog2 && w.isShowing());
    }

    @Test
    void expiredTrialDoesNotStart() throws Exception
    {
        License license = new License("3D FileSystem Profiler", "FileSystem Tools");
        license.setPending(true);
        // 31 days back is 31 × 24 × 3600 × 1000 = 2,678,400,000 ms. That exceeds the int maximum,
        // which is why 31L keeps the arithmetic in long. The assertions below require this age to
        // count as expired.
        license.setTimestamp(System.currentTimeMillis() - 31L * 24 * 3600 * 1000);
        StackList state = new StackList();
        state.push(license);
        // A fresh temporary home lacks the profile folder, and the stream cannot create it.
        dataFile().getParentFile().mkdirs();
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(dataFile()));
        out.writeObject(state);
        out.close();

        AppContext app = new AppContext(new String[0]);
        LicenseDialog2 dialog = walkToKeyPage();
        assertNull(app.mainFrame);
        assertFalse(app.license.isValid());
        // With the trial expired, only the key route stays open, so OK remains enabled.
        assertFalse(dialog.trialButton.isEnabled());
        assertTrue(dialog.okButton.isEnabled());
    }
}
