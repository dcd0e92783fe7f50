import java.awt.Window;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Creates the parts of the application and joins them: settings, license, main window, chart
 * panel and the directory tree builder of the current mode (demo while the license is pending).
 */
public class AppContext
    implements ToolStateListener, ToolListener, SelectionListener, NodeListener,
        ProgressListener, StepListener
{
    public static final String CONFIG_FILE_NAME = "3DFileSystemProfile.properties";

    AppProperties appProperties;
    AppSettings properties;
    ProfilerFrame mainFrame = null;
    ProfilerPanel panel;
    License license;
    LicenseController2 licenseController;
    DirectoryTreeBuilder builder;
    AboutWindow aboutWindow = null;
    /**
     * State read from the data file: the saved bounds, if any, stay on it until the main window
     * takes them.
     */
    StackList state = new StackList();

    /**
     * Settings are read before the saved state. The license has to exist before the controller is
     * built, since the controller is handed it.
     */
    public AppContext(String[] arguments)
    {
        appProperties = new AppProperties(arguments, CONFIG_FILE_NAME);
        properties = new AppSettings();
        properties.initialize();
        readState();
        // Makes this license the one License.getCurrent returns, which the license dialog reads.
        // readState must run first, because it is what sets the field.
        license.setAsCurrent();
        // With a valid license the about window also keeps the program up until the license
        // controller starts it.
        if (license.isValid())
            aboutWindow = new AboutWindow(null);
        licenseController = new LicenseController2(this, license);
    }

    /**
     * Reads the license and the window bounds; a first run, or a file that cannot be read,
     * starts with a new license.
     */
    void readState()
    {
        String dataFile = appProperties.getProperty("application.data.file");
        try
        {
            // The file holds a StackList with the license on top and any saved bounds below. Any
            // failure, from a missing file to a wrong class or an empty list, lands in the catch.
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(dataFile));
            state = (StackList) in.readObject();
            in.close();
            // The license is popped so only the bounds stay in state for restoreBounds.
            license = (License) state.pop();
        }
        catch (Exception exception)
        {
            // Whatever was partly read is dropped, so no stale bounds are restored.
            state = new StackList();
            license = new License("3D FileSystem Profiler", "FileSystem Tools");
        }
    }

    /**
     * Writes the window bounds, then the license on top of them.
     */
    void saveState()
    {
        StackList stackList = new StackList();
        // Bounds are written only once the main window exists and holds bounds; otherwise the file
        // holds the license alone.
        if (mainFrame != null && mainFrame.savedBounds != null)
            mainFrame.saveBounds(stackList);
        // The license is pushed last so readState pops it first.
        stackList.push(license);
        try
        {
            ObjectOutputStream out = new ObjectOutputStream(
                new FileOutputStream(appProperties.getProperty("application.data.file")));
            out.writeObject(stackList);
            out.close();
        }
        catch (IOException exception)
        {
            // A failed write is only reported; stopped still exits afterwards.
            System.err.println("Could not save " + appProperties.getProperty("application.data.file"));
            exception.printStackTrace();
        }
    }

    public void started()
    {
        // The main window is created once; later calls do nothing.
        if (mainFrame != null)
            return;
        // An expired trial never reaches the main window: a new controller takes the user back to
        // licensing.
        if (licenseController.isTrialExpired())
        {
            if (aboutWindow != null)
                aboutWindow.dispose();
            aboutWindow = null;
            // the license window comes back, with the trial no longer on offer
            licenseController = new LicenseController2(this, license);
            return;
        }

        // The about window stays up while the main window is set up and is disposed at the end.
        if (aboutWindow == null)
            aboutWindow = new AboutWindow(null);
        mainFrame = new ProfilerFrame();
        if (!state.isEmpty())
            mainFrame.restoreBounds(state);
        mainFrame.start2();
        panel = new ProfilerPanel(mainFrame, license);
        mainFrame.addCanvas(panel);
        mainFrame.validate();

        mainFrame.addToolListener(this);
        mainFrame.addSelectionListener(this);
        mainFrame.addDataListener(new DataFileLoadListener(this));
        mainFrame.addProfileEventListener(properties);
        mainFrame.addNodeListener(this);
        mainFrame.addProgressListener(this);
        mainFrame.addScaleListener(panel);
        mainFrame.addViewChangeListener(panel);

        // With a pending license the demo builder is started through TrialActionRelay after 100
        // ms. Any other license gets the real builder at once.
        if (license.isPending())
        {
            // once the window is laid out, so that the chart has its size
            Timer timer = new Timer(100, new TrialActionRelay(this));
            timer.setRepeats(false);
            timer.start();
        }
        else
        {
            setBuilder(new DirectoryTreeBuilder(mainFrame));
        }
        aboutWindow.dispose();
    }

    /**
     * The demo scan runs on the calling thread, unlike started(NotifyEvent). The license item lets
     * the user enter a key later.
     */
    public void startTrial()
    {
        setBuilder(new DemoFileSystemProfiler(mainFrame));
        builder.requestScan();
        builder.run();
        mainFrame.addLicenseItem();
    }

    /**
     * Every builder must report to this context, or stepChanged never sees its scans.
     */
    void setBuilder(DirectoryTreeBuilder newBuilder)
    {
        builder = newBuilder;
        builder.addScanListener(this);
    }

    /**
     * The demo chart is cleared and a real builder replaces the demo one.
     */
    public void licenseAccepted()
    {
        mainFrame.removeLicenseItem();
        panel.clear();
        setBuilder(new DirectoryTreeBuilder(mainFrame));
    }

    /**
     * The trial was chosen: its start is kept at once.
     */
    public void reset()
    {
        saveState();
    }

    /**
     * Saves the state, then ends the process; toolChanged takes the same path.
     */
    public void stopped()
    {
        saveState();
        System.exit(0);
    }

    public void toolChanged(ActivationEvent evt)
    {
        stopped();
    }

    public void selectionChanged(LookAndFeelEvent evt)
    {
        // A failed look-and-feel change is only printed; the windows are still refreshed.
        try
        {
            if (evt.getLookAndFeel().getType() == TypedValue.NATIVE_LOOK)
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            else
                UIManager.setLookAndFeel(new MetalLookAndFeel());
        }
        catch (Exception exception)
        {
            System.err.println(exception.getMessage());
        }
        // Every open window, dialogs included, is redrawn with the current look.
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++)
            SwingUtilities.updateComponentTreeUI(windows[i]);
    }

    public void nodeChanged(DirectoryEvent evt)
    {
        new LicenseController(license).addAcceptedListener(licenseController);
    }

    public void started(NotifyEvent evt)
    {
        builder.chooseDirectories(true);
        builder.requestScan();
        // The scan runs on its own thread so the event thread stays free.
        new Thread(builder).start();
    }

    public void tableToggled(NotifyEvent evt)
    {
        panel.toggleDialog();
    }

    public void captureRequested(NotifyEvent evt)
    {
        builder.saveSnapshot();
    }

    public void stopRequested(NotifyEvent evt)
    {
        builder.cancelScan();
    }

    public void stepChanged(SimpleEvent evt)
    {
        panel.setModel(builder);
        // With no tree model the status says nothing was read.
        if (builder.getTreeModel() == null)
            mainFrame.setStatusStopped(" No directory read");
        else
            mainFrame.resultReceived(new CommandEvent(this, " Directory search done"));
    }
}
