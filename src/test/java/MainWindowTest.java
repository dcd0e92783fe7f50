/*
 * Starts the trial program once through StartTest.startTrial with user.home pointed at a temporary
 * folder, dismisses its splash, then clicks the frame's buttons and menu items and checks the
 * panel, the dialogs and app.properties. All tests share one AppContext, so before each test the
 * panel goes back to app.builder's model, and each test sets the scale it asserts. Clicks that
 * open a modal dialog go through invokeLater, so the test thread stays free to find and close the
 * dialog. Robot clicks and typing need a real display and window focus.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;
import javax.swing.plaf.synth.SynthLookAndFeel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.junit.jupiter.api.io.TempDir;

/** The jobs of the main window in trial mode, as AppContext joins them. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class MainWindowTest
{
    /**
     * Kept for the capture test, which expects the snapshot file in this folder.
     */
    File home;

    AppContext app;
    ProfilerFrame frame;

    @BeforeAll
    void start(@TempDir File home) throws Exception
    {
        this.home = home;
        // Set before the program starts, so the folders and files it derives from the home folder
        // land in the temporary folder.
        System.setProperty("user.home", home.getPath());
        app = StartTest.startTrial();
        frame = app.mainFrame;
        // the splash of the trial is dismissed like a user does, with a mouse press
        Gui.onEdt(() -> frame.getGlassPane().dispatchEvent(new MouseEvent(frame.getGlassPane(),
            MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false)));
    }

    @AfterAll
    void close() throws Exception
    {
        Gui.closeAll();
    }

    @BeforeEach
    void backToRoot() throws Exception
    {
        // The drill-down test leaves currentNode in a subfolder; setting the model again puts the
        // panel back on the demo root.
        Gui.onEdt(() -> app.panel.setModel(app.builder));
    }

    static String lastCountTick(FileStatsAxes axis)
    {
        // The last count tick is the far end of the depth axis, compared before and after a
        // reread.
        return axis.countTicks[axis.countTicks.length - 1].label;
    }

    @Test
    void openInTrialSaysLicenseIsNeeded() throws Exception
    {
        // Linear scale first, so the axis after the reread is compared against a known scale.
        Gui.onEdt(frame.linearButton::doClick);
        FileStatsAxes before = app.panel.axis;
        // The message box is modal; with invokeAndWait the test thread would wait until someone
        // closed it.
        SwingUtilities.invokeLater(frame.openButton::doClick);
        assertTrue(Gui.closeMessage().startsWith("Licensed version is required"));
        // the demo is read again, and its depth axis is sized as before
        String again = Gui.waitFor(() -> {
            synchronized (app.panel)
            {
                // A new axis object signals the reread; the last tick is read under the panel's
                // monitor in the same step, so both come from one axis.
                return app.panel.axis == before ? null : lastCountTick(app.panel.axis);
            }
        });
        assertEquals(lastCountTick(before), again);
    }

    @Test
    void linearAndLogarithmicScale() throws Exception
    {
        Gui.onEdt(frame.linearButton::doClick);
        assertFalse(app.panel.logScale);
        // In linear scale the demo data gives 10 size ticks ending at 700K; in log scale 6 ticks
        // ending at 1M.
        assertEquals(10, app.panel.axis.sizeTicks.length);
        assertEquals("700K", app.panel.axis.sizeTicks[9].label);

        Gui.onEdt(frame.logButton::doClick);
        assertTrue(app.panel.logScale);
        assertEquals(6, app.panel.axis.sizeTicks.length);
        assertEquals("1M", app.panel.axis.sizeTicks[5].label);
    }

    @Test
    void tableListsSizesAndDoubleClickGoesIntoDirectory() throws Exception
    {
        // Log scale first, to show that the sizes in the table stay exact in log scale.
        Gui.onEdt(frame.logButton::doClick);
        Gui.onEdt(frame.tableButton::doClick);
        DirectoryDialog table = app.panel.dialog;
        assertTrue(table.isShowing());
        // Rows can arrive after the dialog shows, so this waits for more than five file rows
        // before row 5 is read.
        Gui.waitFor(() -> table.fileModel.getRowCount() > 5);
        assertEquals("Dpkg", table.dirModel.getValueAt(0, 0));
        assertEquals("651241", table.dirModel.getValueAt(0, 1));
        assertEquals("JSON.pm", table.fileModel.getValueAt(0, 0));
        assertEquals("62518", table.fileModel.getValueAt(0, 1));
        // a directory read in log scale keeps its exact size
        assertEquals("4096", table.fileModel.getValueAt(5, 1));

        // a double click on the row's size goes into the directory
        Point rows = table.dirTable.getLocationOnScreen();
        Rectangle size = table.dirTable.getCellRect(0, 1, true);
        // Clicks 5 pixels inside the size cell of row 0 with a real mouse, so the table's own
        // double-click handling runs.
        Gui.doubleClick(rows.x + size.x + 5, rows.y + size.y + 5);
        // The panel follows the table: currentNode becomes the Dpkg folder named in row 0.
        Gui.waitFor(() -> "Dpkg".equals(((FileEntry) app.panel.currentNode.getUserObject()).getName()));

        // A second click on the table button hides the dialog again.
        Gui.onEdt(frame.tableButton::doClick);
        assertFalse(table.isShowing());
    }

    @Test
    void slidersAndResizeRelayTheChart() throws Exception
    {
        // ViewParams is static; a slider change sets the angle in radians and also changes the
        // derived width or height.
        double width = ViewParams.width;
        Gui.onEdt(() -> frame.leftAngleSlider.setValue(-20));
        assertEquals(Math.toRadians(-20), ViewParams.getLeftAngle(), 1e-9);
        assertNotEquals(width, ViewParams.width);

        double height = ViewParams.height;
        Gui.onEdt(() -> frame.rotationSlider.setValue(5));
        assertEquals(Math.toRadians(5), ViewParams.getRotation(), 1e-9);
        assertNotEquals(height, ViewParams.height);

        double resized = ViewParams.width;
        // The resize is laid out later on the event thread, so the test waits for width to change.
        Gui.onEdt(() -> frame.setSize(frame.getWidth() + 120, frame.getHeight()));
        Gui.waitFor(() -> ViewParams.width != resized);
    }

    @Test
    void lookAndFeelChangesOpenWindows() throws Exception
    {
        // The native item is expected to load the system look and feel, which this property makes
        // Nimbus on any platform; Nimbus menus use Synth UI classes, Metal ones do not. The
        // property is cleared in finally so it does not leak to later tests.
        System.setProperty("swing.systemlaf", NimbusLookAndFeel.class.getName());
        try
        {
            Gui.onEdt(frame.nativeLookItem::doClick);
            assertTrue(UIManager.getLookAndFeel() instanceof NimbusLookAndFeel);
            assertTrue(frame.menuBar.getUI().getClass().getName().contains("Synth"));

            Gui.onEdt(frame.javaLookItem::doClick);
            assertTrue(UIManager.getLookAndFeel() instanceof MetalLookAndFeel);
            assertFalse(frame.menuBar.getUI().getClass().getName().contains("Synth"));
        }
        finally
        {
            System.clearProperty("swing.systemlaf");
        }
    }

    @Test
    void whatsWhatShowsTheSplashUntilPressed() throws Exception
    {
        Gui.onEdt(frame.whatsWhatItem::doClick);
        // The splash is the frame's glass pane; one mouse press hides it.
        SplashPanel splash = (SplashPanel) frame.getGlassPane();
        assertTrue(splash.isVisible());
        Gui.onEdt(() -> splash.dispatchEvent(new MouseEvent(splash, MouseEvent.MOUSE_PRESSED,
            0, 0, 5, 5, 1, false)));
        assertFalse(splash.isVisible());
    }

    @Test
    void helpTopicsShowsTheHelpPage() throws Exception
    {
        Gui.onEdt(frame.helpTopicsItem::doClick);
        HelpDialog help = Gui.window(HelpDialog.class);
        // the page loads on its own thread, so it is read under the document's lock
        String[] text = new String[1];
        Gui.waitFor(() -> {
            // Document.render runs the reader under the document's read lock; getText returns
            // HTML, so the ampersand shows as &amp;.
            help.helpPane.getDocument().render(() -> text[0] = help.helpPane.getText());
            return text[0].contains("Look &amp; Feel");
        });
        // Done disposes the dialog, so it is no longer displayable.
        Gui.onEdt(help.doneButton::doClick);
        assertFalse(help.isDisplayable());
    }

    @Test
    void aboutShowsVersionAndTrial() throws Exception
    {
        // The about dialog is modal, so it is opened with invokeLater.
        SwingUtilities.invokeLater(frame.aboutItem::doClick);
        AboutDialog about = Gui.window(AboutDialog.class);
        assertEquals("Version: 1.6", about.versionLabel.getText());
        assertEquals("License: Trial", about.licenseLabel.getText());
        Gui.onEdt(about.okButton::doClick);
    }

    @Test
    void saveAsStoresPathAndResetGivesDefaultBack() throws Exception
    {
        // Save As is the first item of the File menu.
        assertSame(frame.saveAsItem, frame.fileMenu.getItem(0));
        SwingUtilities.invokeLater(frame.saveAsItem::doClick);
        FilePathDialog dialog = Gui.window(FilePathDialog.class);
        // The field starts with the stored user.data.file; OK writes the typed path back, a second
        // opening shows it, and Reset puts user.data.file.default into the field.
        assertEquals(app.properties.getProperty("user.data.file"), dialog.pathField.getText());
        Gui.onEdt(() -> dialog.pathField.setText("/tmp/profile-data.txt"));
        Gui.onEdt(dialog.okButton::doClick);
        assertEquals("/tmp/profile-data.txt", app.properties.getProperty("user.data.file"));

        SwingUtilities.invokeLater(frame.saveAsItem::doClick);
        FilePathDialog again = Gui.window(FilePathDialog.class);
        assertEquals("/tmp/profile-data.txt", again.pathField.getText());
        Gui.onEdt(again.resetButton::doClick);
        assertEquals(app.properties.getProperty("user.data.file.default"), again.pathField.getText());
        // Cancel closes the dialog after the reset.
        Gui.onEdt(again.cancelButton::doClick);
    }

    @Test
    void preferencesOkAndCancelCloseIt() throws Exception
    {
        // Preferences is the second item of the Options menu.
        assertSame(frame.preferencesItem, frame.optionsMenu.getItem(1));
        SwingUtilities.invokeLater(frame.preferencesItem::doClick);
        PreferencesDialog dialog = Gui.window(PreferencesDialog.class);
        Gui.onEdt(dialog.okButton::doClick);
        assertFalse(dialog.isDisplayable());

        SwingUtilities.invokeLater(frame.preferencesItem::doClick);
        // A second opening makes a new dialog, so the test waits until frame.preferencesDialog is
        // a different instance that is showing.
        PreferencesDialog again = Gui.waitFor(() ->
            frame.preferencesDialog != dialog && frame.preferencesDialog.isShowing()
                ? frame.preferencesDialog : null);
        Gui.onEdt(again.cancelButton::doClick);
        assertFalse(again.isDisplayable());
    }

    @Test
    void newLicenseRefusesWrongKeyAndCancelOnlyCloses() throws Exception
    {
        Gui.onEdt(frame.newLicenseItem::doClick);
        LicenseDialog dialog = Gui.window(LicenseDialog.class);
        dialog.referenceField.setText("REF-2");
        dialog.keyField.setText("wrong");
        // The error box is modal, so the OK click is queued and the message is closed from this
        // thread.
        SwingUtilities.invokeLater(dialog.okButton::doClick);
        assertEquals("Please retry entering the correct License Key and the Reference",
            Gui.closeMessage());
        // A wrong key leaves the license pending.
        assertTrue(app.license.isPending());

        // Gui.exits turns System.exit into an exception; cancel must close only the dialog and
        // leave the frame showing.
        assertFalse(Gui.exits(dialog.cancelButton::doClick));
        assertFalse(dialog.isDisplayable());
        assertTrue(frame.isShowing());
    }

    @Test
    void stopCancelsTheSearch() throws Exception
    {
        Gui.onEdt(frame.stopButton::doClick);
        // Stop marks the scan cancelled and reports it in the status line.
        assertTrue(app.builder.scanCancelled);
        assertEquals(" Directory search stopped", frame.statusLabel.getText());
    }

    /** The licensed builder is built directly, behind the license check. */
    @Test
    void typedCaptureWritesSnapshotThatReadsBackAsDemoData(@TempDir File tree) throws Exception
    {
        new File(tree, "docs").mkdir();
        // 300 bytes in docs/a.txt and 20 in top.txt give 320 in all.
        new FileOutputStream(new File(tree, "docs/a.txt")).write(new byte[300]);
        new FileOutputStream(new File(tree, "top.txt")).write(new byte[20]);
        DirectoryTreeBuilder demo = app.builder;
        // A licensed builder scanned here with buildTree is swapped into app.builder, so the typed
        // command captures this tree; the finally block puts the demo builder back.
        DirectoryTreeBuilder licensed = new DirectoryTreeBuilder(frame);
        licensed.setDirectories(new File[] { tree });
        licensed.buildTree();
        app.builder = licensed;
        // The capture is expected at "demofilesystem" in the home folder set in start.
        File snapshot = new File(home, "demofilesystem");
        try
        {
            // the keys are typed as a user does, into the main window after a click on it
            Robot robot = new Robot();
            robot.setAutoDelay(10);
            // A real click on the status label gives the frame focus, so the typed keys reach it.
            Point status = frame.statusLabel.getLocationOnScreen();
            robot.mouseMove(status.x + 20, status.y + 8);
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            Gui.waitFor(frame::isFocused);
            for (char c : "capture filesystem\n".toCharArray())
            {
                // Enter for the newline; every other character maps through its extended key code,
                // which covers lowercase letters and space.
                int key = c == '\n' ? KeyEvent.VK_ENTER : KeyEvent.getExtendedKeyCodeForChar(c);
                robot.keyPress(key);
                robot.keyRelease(key);
            }
            Gui.waitFor(snapshot::exists);
            // Once written, the snapshot must not stay open in this process.
            assertFalse(Gui.isOpen(snapshot));
        }
        finally
        {
            app.builder = demo;
        }
        // The snapshot holds one serialized FsNode; a demo profiler built from it must rebuild the
        // same totals.
        ObjectInputStream in = new ObjectInputStream(
            new FileInputStream(snapshot));
        DemoFileSystemProfiler readBack = new DemoFileSystemProfiler(frame);
        readBack.fileTree = (FsNode) in.readObject();
        in.close();
        readBack.buildTree();

        FileStats root = ((FileEntry) ((javax.swing.tree.DefaultMutableTreeNode)
            readBack.getTreeModel().getRoot()).getUserObject()).getStats();
        assertEquals(tree.getName(), readBack.fileTree.getName());
        // 300 + 20 = 320 bytes, the nested file included.
        assertEquals(320, root.getSize());
        // getFiles is 20, top.txt alone: docs/a.txt, one folder down, does not count, as with
        // top.bin in the licensed test.
        assertEquals(20, root.getFiles());
    }
}
