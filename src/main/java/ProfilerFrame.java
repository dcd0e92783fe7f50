import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSlider;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;

/**
 * Main window of the 3D FileSystem Profiler application
 */

public class ProfilerFrame extends JFrame implements Serializable, HandleListener, ResultListener
{
  JMenuBar
            menuBar = new JMenuBar();
  JMenu
            helpMenu = new JMenu(),
            optionsMenu = new JMenu(),
            lookMenu = new JMenu();
  JMenuItem
            aboutItem = new JMenuItem();
  JLabel
            statusLabel = new JLabel();
  ButtonGroup
            lookGroup = new ButtonGroup();
  private transient Vector
            selectionListeners = null,
            toolListeners = null,
            dataListeners = null,
            profileEventListeners = null;
  JRadioButtonMenuItem
            javaLookItem = new JRadioButtonMenuItem(),
            nativeLookItem = new JRadioButtonMenuItem();
  Rectangle
            savedBounds = null;
  final int windowHeight = 480,
            windowWidth  = 640;
  String[] lookNames = {"Java", "System Native"};
  JMenuItem newLicenseItem = new JMenuItem();
  private transient Vector
            nodeListeners;
  JPanel topPanel = new JPanel();
  GridBagLayout topLayout = new GridBagLayout();
  GridBagLayout contentLayout = new GridBagLayout();
  JPanel canvasPanel = new JPanel();
  ButtonBarLayout buttonBarLayout = new ButtonBarLayout();
  PreferencesDialog
            preferencesDialog;
  FlowLayout flowLayout = new FlowLayout();
  JMenuItem preferencesItem = new JMenuItem();
  private transient Vector eventHandlers;
  transient Timer idleTimer;
  String typedText = "";


  static Frame frame = null;
  static ProfilerFrame instance = null;
  JMenuItem saveAsItem = new JMenuItem();
  JMenuItem helpTopicsItem = new JMenuItem();
  JPanel statusPanel = new JPanel();
  BorderLayout borderLayout = new BorderLayout();
  JMenu fileMenu = new JMenu();
  JMenuItem exitItem = new JMenuItem();
  GridBagLayout canvasLayout = new GridBagLayout();
  JPanel leftAnglePanel = new JPanel();
  JSlider leftAngleSlider = new JSlider();
  JPanel rotationPanel = new JPanel();
  JSlider rotationSlider = new JSlider();
  GridBagLayout rotationLayout = new GridBagLayout();
  GridBagLayout leftAngleLayout = new GridBagLayout();
  Border border;
  private transient Vector viewChangeListeners;
  private transient Vector scaleListeners;
  JToolBar toolBar = new JToolBar();
  JButton logButton = new JButton();
  JButton linearButton = new JButton();
  JButton openButton = new JButton();
  private transient Vector progressListeners;
  JButton tableButton = new JButton();
  License license;
  JButton stopButton = new JButton();
  SplashPanel glassPane = new SplashPanel();
  JMenuItem whatsWhatItem = new JMenuItem();


  /**
   * Calls superclass constructor and records this frame as the shared instance
   */
  public ProfilerFrame()
  {
    super("3D FileSystem Profiler");

    frame = this;
    instance = this;
  }


  /**
   * Method to complete application initialization
   */
  public void start2()
  {
    // Window events must be enabled for processWindowEvent to receive WINDOW_CLOSING before any
    // listener is attached.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    // The license must be loaded before buildUi, which reads isPending near its end to decide on
    // the splash glass pane.
    license = License.getCurrent();
    try
    {
      // Any exception from building the UI is only printed, leaving the frame partly built and
      // possibly never shown.
      buildUi();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }

  }


  /**
   * Method to create the application's GUI
   */
  private void buildUi()
  {
	border = BorderFactory.createBevelBorder(BevelBorder.LOWERED, Color.white, Color.white,
		new Color(154,154,154), new Color(107,107,107));
    getContentPane().setLayout(contentLayout);
    setTitle(" 3D FileSystem Profiler");
    addKeyListener(new KeyTypedRelay(this));
    addComponentListener(new ComponentRelay(this));
    helpMenu.setText("Help");
    aboutItem.setText("About");
    aboutItem.addActionListener(new AboutActionListener(this));
    optionsMenu.setText("Options");
    lookMenu.setText("Look & Feel");
    javaLookItem.addActionListener(new JavaLookActionListener(this));

    nativeLookItem.addActionListener(new NativeLookActionListener(this));

    newLicenseItem.setText("New License");
    newLicenseItem.addActionListener(new MainFrameNewLicenseRelay(this));
    topPanel.setLayout(topLayout);
    statusLabel.setBorder(BorderFactory.createLoweredBevelBorder());
    statusLabel.setMaximumSize(new Dimension(3000, 17));
    statusLabel.setMinimumSize(new Dimension(50, 17));
    statusLabel.setPreferredSize(new Dimension(300, 17));
    statusLabel.setHorizontalAlignment(JLabel.LEFT);
    statusLabel.setHorizontalTextPosition(SwingConstants.LEFT);
    statusLabel.setText(" ");
    topPanel.setPreferredSize(new Dimension(300, 200));
    canvasPanel.setBackground(new Color(220, 220, 220));
    canvasPanel.setBorder(border);
    canvasPanel.addComponentListener(new MainFrameResizeListener(this));
    preferencesItem.setText("Preferences");
    preferencesItem.addActionListener(new MainFramePreferencesRelay(this));
    saveAsItem.setText("Save As ...");
    saveAsItem.addActionListener(new SaveAsActionRelay(this));
    helpTopicsItem.setText("Help Topics");
    helpTopicsItem.addActionListener(new HelpTopicsActionListener(this));
    statusPanel.setMinimumSize(new Dimension(300, 20));
    statusPanel.setPreferredSize(new Dimension(300, 20));
    statusPanel.setLayout(borderLayout);
    fileMenu.setText("File");
    exitItem.setText("Exit");
    exitItem.addActionListener(new ExitActionListener(this));
    rotationSlider.setOrientation(SwingConstants.VERTICAL);
    // The value is set before the maximum; with the default range of 0 to 100, 20 is accepted and
    // stays valid when the maximum drops to 30.
    rotationSlider.setValue(20);
    rotationSlider.setMaximum(30);


    rotationSlider.addChangeListener(new RotationChangeListener(this));
    rotationPanel.setLayout(rotationLayout);
    leftAnglePanel.setLayout(leftAngleLayout);
    leftAngleSlider.addChangeListener(
        new LeftAngleChangeListener(this));
    // The minimum must drop first: setting value 30 then maximum 30 keeps the range -30..30 valid
    // at every step.
    leftAngleSlider.setMinimum(-30);
    leftAngleSlider.setValue(30);
    leftAngleSlider.setMaximum(30);

     // getSystemResource returns null when the image is absent from the classpath, and the icon is
     // then built from that null.
     URL logLoc = ClassLoader.getSystemResource("images/logarithmic.gif");

    ImageIcon logIcon = new ImageIcon(logLoc);
    logButton.setIcon(logIcon);
    logButton.setToolTipText("Logarithmic");
    logButton.addActionListener(new LogarithmicActionListener(this));
    URL linearLoc = ClassLoader.getSystemResource("images/linear.gif");
    ImageIcon linearIcon = new ImageIcon(linearLoc);
    linearButton.setIcon(linearIcon);
    linearButton.setToolTipText("Linear");
    linearButton.addActionListener(new LinearActionListener(this));
    URL openIconLoc = ClassLoader.getSystemResource("images/Open24.gif");
    ImageIcon openIcon = new ImageIcon(openIconLoc);
    openButton.setIcon(openIcon);
    openButton.addActionListener(new StartProgressAdapter(this));
    openButton.setToolTipText("Select Directory");
    tableButton.addActionListener(new ToggleTableAdapter(this));
    URL tableLoc = ClassLoader.getSystemResource("images/table.gif");
    ImageIcon tableIcon = new ImageIcon(tableLoc);
    tableButton.setIcon(tableIcon);
    tableButton.setToolTipText("Open/Close Text Window");
    URL stopLoc = ClassLoader.getSystemResource("images/stop.gif");
    ImageIcon stopIcon = new ImageIcon(stopLoc);
    stopButton.setToolTipText("Stop directory search");
    stopButton.setIcon(stopIcon);
    stopButton.addActionListener(new StopSearchAdapter(this));
    whatsWhatItem.setText("What's What");
    whatsWhatItem.addActionListener(new GlassPaneAdapter(this));
    lookGroup.add(javaLookItem);
    lookGroup.add(nativeLookItem);
    javaLookItem.setText(lookNames[0]);
    nativeLookItem.setText(lookNames[1]);
    helpMenu.add(whatsWhatItem);
    helpMenu.add(helpTopicsItem);
    helpMenu.add(aboutItem);
    menuBar.add(fileMenu);
    menuBar.add(optionsMenu);
    menuBar.add(helpMenu);
    setJMenuBar(menuBar);
    optionsMenu.add(lookMenu);
    optionsMenu.add(preferencesItem);
    lookMenu.add(javaLookItem);
    lookMenu.add(nativeLookItem);
    getContentPane().add(topPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 3, 0, 1), 0, 0));
    topPanel.add(canvasPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    topPanel.add(leftAnglePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
            ,GridBagConstraints.SOUTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    leftAnglePanel.add(leftAngleSlider, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(4, 4, 2, 4), 0, 0));
    topPanel.add(rotationPanel, new GridBagConstraints(1, 0, 1, 2, 0.0, 1.0
            ,GridBagConstraints.EAST, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
    rotationPanel.add(rotationSlider, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(4, 4, 4, 2), 0, 0));
    canvasPanel.setPreferredSize(new Dimension(100, 100));
    canvasPanel.setLayout(canvasLayout);
    // Layout is validated before sizing so getSize below reflects the default size just set.
    validate();
    if(savedBounds == null)
    {
      // Determine screen size
      Dimension oTk =
              Toolkit.getDefaultToolkit().getScreenSize();
      // Set default size
      setSize(windowWidth, windowHeight);
      Dimension oThis = getSize();
      // Clamp the size used for centering to the screen
      if(oThis.height > oTk.height)
        oThis.height = oTk.height;
      if(oThis.width > oTk.width)
        oThis.width = oTk.width;
      // Set location to be centered on screen
      setLocation((oTk.width - oThis.width) / 2,
              (oTk.height - oThis.height) / 2);
    }
    else
    {
      // Restore the last saved location and size
      setLocation(savedBounds.x, savedBounds.y);
      setSize(savedBounds.width, savedBounds.height);
    }



    getContentPane().add(statusPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
        ,GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 3, 3, 3), 0, 0));
    statusPanel.add(statusLabel, null);
    getContentPane().add(toolBar, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
            ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    toolBar.add(openButton, null);
    toolBar.add(linearButton, null);
    toolBar.add(logButton, null);
    toolBar.add(tableButton, null);
    toolBar.add(stopButton, null);
    // The toolbar buttons and sliders take no keyboard focus, so typed keys reach the window's
    // KeyTypedRelay.
    openButton.setFocusable(false);
    linearButton.setFocusable(false);
    logButton.setFocusable(false);
    tableButton.setFocusable(false);
    stopButton.setFocusable(false);
    leftAngleSlider.setFocusable(false);
    rotationSlider.setFocusable(false);
    fileMenu.add(saveAsItem);
    fileMenu.add(exitItem);



    URL iconLoc = ClassLoader.getSystemResource("images/3dfsprofile.gif");
    setIconImage(new ImageIcon(iconLoc).getImage());
    // One-shot timer: fires BackupPromptListener once after 60 seconds unless restarted by new
    // status activity.
    idleTimer = new Timer(1000*60, new BackupPromptListener(this));
    idleTimer.setRepeats(false);
    statusLabel.setText(" Need backup software? Visit http://vendor.example/main.html");

    // While the license is pending, a transparent splash glass pane covers the window and runs on
    // its own thread.
    if(license.isPending())
    {
      glassPane.setOpaque(false);
      setGlassPane(glassPane);
      glassPane.setVisible(true);
      new Thread(glassPane).start();
    }

    // Shown last so all components and the status bar are in place before the first paint.
    setVisible(true);

  }

  public void addCanvas(JPanel canvas)
  {

    // The canvas fills the whole canvasPanel cell; callers add it after start2 has built the
    // layout.
    canvasPanel.add(canvas, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
      ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
   }



  /**
   * Notifies each registered ActivationEvent listener
   */
  public void requestExit(ActionEvent e)
  {
    fireToolChanged(
      new ActivationEvent(this));
  }


  /**
   * Displays an AboutDialog object centered on this window
   */
  public void showInfoDialog(ActionEvent e)
  {
    // Create and show a modal dialog
    AboutDialog oAbout = new AboutDialog(this);
    // Will be centered to parent window
    Dimension oD = oAbout.getPreferredSize();
    Dimension oPF = getSize();
    Point oPP = getLocation();
    // Centers the dialog on this frame; a dialog larger than the frame gets a negative offset and
    // overhangs to the left or top.
    oAbout.setLocation((oPF.width - oD.width)/2 + oPP.x,
            (oPF.height - oD.height)/2 + oPP.y);
    oAbout.setModal(true);
    oAbout.show();
    // Ensure window is properly repainted
    repaint();
  }


 /**
  * Override Frame.processWindowEvent() to notify listeners when the
  * window is closing
  */
 protected void processWindowEvent(WindowEvent e)
  {
    // The superclass runs first so normal window handling still happens; listeners are then told
    // of the close through requestExit.
    super.processWindowEvent(e);
    if(e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      requestExit(null);
    }
  }


  /**
  * Remove as a LookAndFeelEvent listener.  Returns immediately
  * when no listeners registered.
  *
  * @param l The LookAndFeelEvent listener
  */
  public synchronized void removeSelectionListener(SelectionListener l)
  {
    if(selectionListeners == null || !selectionListeners.contains(l))
      return;

    // Removal also copies, so a listener may unregister itself from inside its own callback
    // without disturbing the loop in progress.
    Vector v = (Vector)selectionListeners.clone();
    v.removeElement(l);
    selectionListeners = v;
  }


  /**
  * Add as a LookAndFeelEvent listener.
  *
  * @param l The LookAndFeelEvent listener
  */
  public synchronized void addSelectionListener(SelectionListener l)
  {
    // Copy-on-write: a fresh Vector replaces the field, so a fire loop already walking the old
    // Vector never sees the change. Duplicates are ignored; adding an existing listener leaves the
    // field untouched.
    Vector v = selectionListeners == null ? new Vector(2) : (Vector)selectionListeners.clone();
    if(!v.contains(l))
    {
      v.addElement(l);
      selectionListeners = v;
    }
  }


  /**
  * Notify each registered LookAndFeelEvent listener.
  * Returns immediately if no listeners registered.
  */
   protected void fireSelectionChanged(LookAndFeelEvent e)
  {
    if(selectionListeners == null)
      return;

    // Reads the field once without locking; the copy-on-write in add and remove means this
    // snapshot is never modified, so iterating by index is consistent.
    Vector v = selectionListeners;
    int count = v.size();
    for(int i = 0; i < count; i++)
      ((SelectionListener)v.elementAt(i)).selectionChanged(e);
  }



  /**
  * Remove as a ActivationEvent listener.  Returns immediately
  * when no listeners registered.
  *
  * @param l The ActivationEvent listener
  */
  public synchronized void removeToolListener(ToolListener l)
  {
    if(toolListeners == null || !toolListeners.contains(l))
      return;

    Vector v = (Vector)toolListeners.clone();
    v.removeElement(l);
    toolListeners = v;
  }


  /**
  * Add as a ActivationEvent listener.
  *
  * @param l The ActivationEvent listener
  */
  public synchronized void addToolListener(ToolListener l)
  {
    Vector v = toolListeners == null ? new Vector(2)
         : (Vector)toolListeners.clone();
    if(!v.contains(l))
    {
      v.addElement(l);
      toolListeners = v;
    }
  }


  /**
  * Notify each registered ActivationEvent listener.
  * Returns immediately if no listeners registered.
  */
   protected void fireToolChanged(ActivationEvent e)
  {
    if(toolListeners == null)
      return;

    Vector v = toolListeners;
    int count = v.size();
    for(int i = 0; i < count; i++)
      ((ToolListener)v.elementAt(i)).toolChanged(e);
  }







  void showSaveAs(ActionEvent event)
  {
    fireDataChanged(new ReferenceEvent(this));
    // Ensure window is properly repainted
    repaint();
  }

  void showUserDataOption(String directory)
  {
    // Create and show a modal dialog
      final FilePathDialog oPathDialog = new FilePathDialog(this, "DirectoryGraph - User Data Option", true, directory);
    oPathDialog.addListener(new ForwardingListener(this));
    // Will be centered to parent window
    Dimension oD = oPathDialog.getPreferredSize();
    Dimension oPF = getSize();
    Point oPP = getLocation();
    // Same centering as the about dialog. The modal show blocks until the dialog closes.
    oPathDialog.setLocation((oPF.width - oD.width)/2 + oPP.x,
            (oPF.height - oD.height)/2 + oPP.y);
    oPathDialog.setModal(true);
    oPathDialog.show();
  }



  /**
  * Remove as a ReferenceEvent listener.  Returns immediately
  * when no listeners registered.
  *
  * @param l The ReferenceEvent listener
  */
  public synchronized void removeDataListener(DataListener l)
  {
    if(dataListeners == null || !dataListeners.contains(l))
      return;

    Vector v = (Vector)dataListeners.clone();
    v.removeElement(l);
    dataListeners = v;
  }


  /**
  * Add as a ReferenceEvent listener.
  *
  * @param l The ReferenceEvent listener
  */
  public synchronized void addDataListener(DataListener l)
  {
    Vector v = dataListeners == null ? new Vector(2)
         : (Vector)dataListeners.clone();
    if(!v.contains(l))
    {
      v.addElement(l);
      dataListeners = v;
    }
  }


  /**
  * Notify each registered ReferenceEvent listener.
  * Returns immediately if no listeners registered.
  */
   protected void fireDataChanged(ReferenceEvent e)
  {
    if(dataListeners == null)
      return;

    Vector v = dataListeners;
    int count = v.size();
    for(int i = 0; i < count; i++)
      ((DataListener)v.elementAt(i)).dataChanged(e);
  }







  /**
  * Remove as a ValueEvent listener.  Returns immediately
  * when no listeners registered.
  *
  * @param l The ValueEvent listener
  */
  public synchronized void removeProfileEventListener(ProfileEventListener l)
  {
    if(profileEventListeners == null || !profileEventListeners.contains(l))
      return;

    Vector v = (Vector)profileEventListeners.clone();
    v.removeElement(l);
    profileEventListeners = v;
  }


  /**
  * Add as a ValueEvent listener.
  *
  * @param l The ValueEvent listener
  */
  public synchronized void addProfileEventListener(ProfileEventListener l)
  {
    Vector v = profileEventListeners == null ? new Vector(2) : (Vector)profileEventListeners.clone();
    if(!v.contains(l))
    {
      v.addElement(l);
      profileEventListeners = v;
    }
  }


  /**
  * Notify each registered ValueEvent listener.
  * Returns immediately if no listeners registered.
  */
  protected void fireProfileItem(ValueEvent e)
  {
    if(profileEventListeners == null)
      return;

    Vector v = profileEventListeners;
    int count = v.size();
    for(int i = 0; i < count; i++)
      ((ProfileEventListener)v.elementAt(i)).onProfileItem(e);
  }







  /**
  * Saves the current main frame bounds when the frame is resized
  */
  void saveResizedBounds(ComponentEvent e)
  {
    // Only a resize updates savedBounds here; moves are tracked by saveMovedBounds.
    if(e.getID() == ComponentEvent.COMPONENT_RESIZED)
      savedBounds = e.getComponent().getBounds();
  }

  /**
  * Saves the current main frame bounds when the frame is moved
  */
  void saveMovedBounds(ComponentEvent e)
  {
    if(e.getID() == ComponentEvent.COMPONENT_MOVED)
      savedBounds = e.getComponent().getBounds();
  }

  /**
  * Notifies LookAndFeelEvent listeners with the Java look and feel
  */
  void selectJavaLook(ActionEvent e)
  {

      fireSelectionChanged(new LookAndFeelEvent(this, new TypedValue(TypedValue.JAVA_LOOK)));

  }


  /**
  * Notifies LookAndFeelEvent listeners with the system native look and feel
  */
  void selectNativeLook(ActionEvent e)
  {
      fireSelectionChanged(new LookAndFeelEvent(this, new TypedValue(TypedValue.NATIVE_LOOK)));

  }


  /**
  * Inserts the New License item into the Help menu
  */
  public void addLicenseItem()
  {
    // Inserts at index 1, just after the first Help item; removeLicenseItem removes whatever is at
    // index 1, so the two calls must stay paired.
    helpMenu.insert(newLicenseItem, 1);
  }

  public void removeLicenseItem()
  {
    // Removes by position, not by item: if the license item was never inserted, this removes a
    // different menu entry.
    helpMenu.remove(1);
  }

 /**
  * Notifies each registered DirectoryEvent listener
  */
  void showNewLicense(ActionEvent e)
  {
    fireNodeChanged(new DirectoryEvent(this));
  }



  /**
  * Remove as a DirectoryEvent listener.  Returns immediately
  * when no listeners registered.
  *
  * @param l The DirectoryEvent listener
  */
  public synchronized void removeNodeListener(NodeListener l)
  {
    if(nodeListeners == null || !nodeListeners.contains(l))
      return;

    Vector v = (Vector)nodeListeners.clone();
    v.removeElement(l);
    nodeListeners = v;
  }


  /**
  * Add as a DirectoryEvent listener.
  *
  * @param l The DirectoryEvent listener
  */
  public synchronized void addNodeListener(NodeListener l)
  {
    Vector v = nodeListeners == null ? new Vector(2)
         : (Vector)nodeListeners.clone();
    if(!v.contains(l))
    {
      v.addElement(l);
      nodeListeners = v;
    }
  }


  /**
  * Notify each registered DirectoryEvent listener.
  * Returns immediately if no listeners registered.
  */
  protected void fireNodeChanged(DirectoryEvent e)
  {
    if(nodeListeners == null)
      return;

    Vector v = nodeListeners;
    int count = v.size();
    for(int i = 0; i < count; i++)
      ((NodeListener)v.elementAt(i)).nodeChanged(e);
  }





   /**
  * Empty stream hook; not called by default serialization
  */
  private void writeState(ObjectOutputStream out)
  {
  }


  /**
  * Empty stream hook; not called by default serialization
  */
  private void readState(ObjectInputStream in)
  {
  }


  /**
  * Pushes the last saved bounds onto the StackList
  *
  * @param stackList The StackList to store the bounds in
  */
  public void saveBounds(StackList stackList)
  {
    stackList.push(savedBounds);
  }

  /**
  * Restores the last saved bounds from the StackList
  *
  * @param stackList The StackList containing the stored bounds
  */
  public void restoreBounds(StackList stackList)
  {
    // Pops whatever the StackList holds; a non-Rectangle fails the cast and a null entry fails on
    // the x access.
    savedBounds = (Rectangle)stackList.pop();
    setLocation(savedBounds.x, savedBounds.y);
    setSize(savedBounds.width, savedBounds.height);
  }



  public void handleChanged(PayloadEvent event)
  {
    // Both outcomes simply close the dialog; any other command is ignored.
    if(event.getActionCommand().equals("preferences done"))
      preferencesDialog.dispose();
    else if(event.getActionCommand().equals("preferences cancelled"))
      preferencesDialog.dispose();
  }


  void showPreferences(ActionEvent event)
  {
    preferencesDialog = new PreferencesDialog(this,"DirectoryGraph - Preferences", true);
    Rectangle oPF = getBounds();
    // Places the dialog offset from the frame's top-left corner, 50 pixels right and 10 pixels up,
    // instead of centering it.
    preferencesDialog.setLocation(oPF.x + 50, oPF.y - 10);
    preferencesDialog.setModal(true);
    preferencesDialog.addHandleListener(this);
    preferencesDialog.show();
    // Ensure window is properly repainted
    repaint();
  }






  /**
  * Remove as a ActionNotice listener.  Returns immediately
  * when no listeners registered.
  *
  * @param l The ActionNotice listener
  */
  public synchronized void removeEventHandler(EventHandler l)
  {
    if(eventHandlers == null || !eventHandlers.contains(l))
      return;

    Vector v = (Vector)eventHandlers.clone();
    v.removeElement(l);
    eventHandlers = v;
  }


  /**
  * Add as a ActionNotice listener.
  *
  * @param l The ActionNotice listener
  */
  public synchronized void addEventHandler(EventHandler l)
  {
    Vector v = eventHandlers == null ? new Vector(2)
         : (Vector)eventHandlers.clone();
    if(!v.contains(l))
    {
      v.addElement(l);
      eventHandlers = v;
    }
  }


  /**
  * Notify each registered ActionNotice listener.
  * Returns immediately if no listeners registered.
  */
   protected void fireActionNotice(ActionNotice e)
  {
    if(eventHandlers == null)
      return;

    Vector v = eventHandlers;
    int count = v.size();
    for(int i = 0; i < count; i++)
      ((EventHandler)v.elementAt(i)).onEvent(e);
  }

  public static Frame getFrame()
  {
    return frame;
  }

  public static ProfilerFrame getInstance()
  {
    return instance;
  }

  public void resultReceived(CommandEvent commandEvent)
  {
    // Status activity restarts the 60-second backup-prompt countdown.
    idleTimer.restart();
    statusLabel.setText(commandEvent.getActionCommand());
  }

  public void setStatusRestarting(String actionCommand)
  {
    idleTimer.restart();
    statusLabel.setText(actionCommand);

  }

  public void setStatusStopped(String actionCommand)
  {
    // Stopping the timer means no backup prompt appears until a later restart.
    idleTimer.stop();
    statusLabel.setText(actionCommand);

  }

  void repaintAction(ActionEvent event)
  {
     super.repaint();
  }

  void showHelpDialog(ActionEvent event)
  {
	  // Create and show a dialog
	  HelpDialog oHelpDialog = new HelpDialog(this);
	  oHelpDialog.pack();
	  // Will be centered to parent window
	  Dimension oD = oHelpDialog.getPreferredSize();
	  Dimension oPF = getSize();
	  Point oPP = getLocation();
	  oHelpDialog.setLocation((oPF.width - oD.width)/2 + oPP.x,
	    (oPF.height - oD.height)/2 + oPP.y);
	  oHelpDialog.show();
	  // Ensure window is properly repainted
	  repaint();


  }

  void onExit(ActionEvent event)
  {
    fireToolChanged(new ActivationEvent(this));
  }

 public JPanel getCanvasPanel()
 {
   return canvasPanel;
 }

  void onRotationChanged(ChangeEvent event)
  {
      // Slider value is in degrees, converted to radians
      ViewParams.setRotation(2d*Math.PI*((JSlider)event.getSource()).getValue()/360d);
      fireViewChanged(new NotifyEvent2(this));
  }

  void onLeftAngleChanged(ChangeEvent event)
  {
      ViewParams.setLeftAngle(2d*Math.PI*((JSlider)event.getSource()).getValue()/360d);
      fireViewChanged(new NotifyEvent2(this));
  }



 /**
  * Remove as a NotifyEvent2 listener.  Returns immediately
  * when no listeners registered.
  *
  * @param l The NotifyEvent2 listener
  */
  public synchronized void removeViewChangeListener(ViewChangeListener l)
  {
    if(viewChangeListeners == null || !viewChangeListeners.contains(l))
      return;

    Vector v = (Vector)viewChangeListeners.clone();
    v.removeElement(l);
    viewChangeListeners = v;
  }


  /**
  * Add as a NotifyEvent2 listener.
  *
  * @param l The NotifyEvent2 listener
  */
  public synchronized void addViewChangeListener(ViewChangeListener l)
  {
    Vector v = viewChangeListeners == null ? new Vector(2)
       : (Vector)viewChangeListeners.clone();
    if(!v.contains(l))
    {
      v.addElement(l);
      viewChangeListeners = v;
    }
  }


  /**
  * Notify each registered NotifyEvent2 listener.
  * Returns immediately if no listeners registered.
  */
   protected void fireViewChanged(NotifyEvent2 e)
  {
    if(viewChangeListeners == null)
      return;

    Vector v = viewChangeListeners;
    int count = v.size();
    for(int i = 0; i < count; i++)
      ((ViewChangeListener)v.elementAt(i)).onViewChanged(e);
  }





 void onCanvasResized(ComponentEvent event)
 {
   fireViewChanged(new NotifyEvent2(this));
 }





 /**
  * Remove as a ToggleEvent listener.  Returns immediately
  * when no listeners registered.
  *
  * @param l The ToggleEvent listener
  */
  public synchronized void removeScaleListener(ScaleListener l)
  {
    if(scaleListeners == null || !scaleListeners.contains(l))
      return;

    Vector v = (Vector)scaleListeners.clone();
    v.removeElement(l);
    scaleListeners = v;
  }


  /**
  * Add as a ToggleEvent listener.
  *
  * @param l The ToggleEvent listener
  */
  public synchronized void addScaleListener(ScaleListener l)
  {
    Vector v = scaleListeners == null ? new Vector(2)
       : (Vector)scaleListeners.clone();
    if(!v.contains(l))
    {
      v.addElement(l);
      scaleListeners = v;
    }
  }


  /**
  * Notify each registered ToggleEvent listener.
  * Returns immediately if no listeners registered.
  */
   protected void fireScaleChanged(ToggleEvent e)
  {
    if(scaleListeners == null)
      return;

    Vector v = scaleListeners;
    int count = v.size();
    for(int i = 0; i < count; i++)
      ((ScaleListener)v.elementAt(i)).onScaleChanged(e);
  }



 void startLogarithmic(ActionEvent event)
 {
   fireScaleChanged(new ToggleEvent(this, true));

 }

 void startLinear(ActionEvent event)
 {
   fireScaleChanged(new ToggleEvent(this, false));
 }




 /**
  * Remove as a NotifyEvent listener.  Returns immediately
  * when no listeners registered.
  *
  * @param l The NotifyEvent listener
  */
  public synchronized void removeProgressListener(ProgressListener l)
  {
    if(progressListeners == null || !progressListeners.contains(l))
      return;

    Vector v = (Vector)progressListeners.clone();
    v.removeElement(l);
    progressListeners = v;
  }


  /**
  * Add as a NotifyEvent listener.
  *
  * @param l The NotifyEvent listener
  */
  public synchronized void addProgressListener(ProgressListener l)
  {
    Vector v = progressListeners == null ? new Vector(2)
       : (Vector)progressListeners.clone();
    if(!v.contains(l))
    {
      v.addElement(l);
      progressListeners = v;
    }
  }


  /**
  * Notify each registered NotifyEvent listener that work started.
  * Returns immediately if no listeners registered.
  */
   protected void fireStarted(NotifyEvent e)
  {
    if(progressListeners == null)
      return;

    Vector v = progressListeners;
    int count = v.size();
    for(int i = 0; i < count; i++)
      ((ProgressListener)v.elementAt(i)).started(e);
  }



  void startProgress(ActionEvent event)
  {
    fireStarted(new NotifyEvent(this));
  }

  void toggleTable(ActionEvent event)
  {
    // Same snapshot pattern as the fire methods; a new NotifyEvent is built for each listener
    // rather than one shared instance.
    if(progressListeners == null)
      return;

    Vector v = progressListeners;
    int count = v.size();
    for(int i = 0; i < count; i++)
      ((ProgressListener)v.elementAt(i)).tableToggled(new NotifyEvent(this));

  }

  void handleKeyTyped(KeyEvent event)
  {
    // Escape clears the typed command
    if(event.getKeyChar() == '\033')
    {
      typedText = "";
      return;
    }
    // Enter ends the command: only the exact text "capture filesystem" triggers the capture, and
    // the buffer is cleared either way.
    if(event.getKeyChar() == '\n')
    {
      if(typedText.equals("capture filesystem"))
      {
        Console.print("capture");
        fireCaptureRequested(new NotifyEvent(this));
      }
      typedText = "";
    }
    else
      typedText = typedText + String.valueOf(event.getKeyChar());
  }

 /**
  * Notify each registered NotifyEvent listener of a capture request.
  * Returns immediately if no listeners registered.
  */
  protected void fireCaptureRequested(NotifyEvent e)
  {
    if(progressListeners == null)
      return;

    Vector v = progressListeners;
    int count = v.size();
    for(int i = 0; i < count; i++)
      ((ProgressListener)v.elementAt(i)).captureRequested(e);
  }

 /**
  * Notify each registered NotifyEvent listener of a stop request.
  * Returns immediately if no listeners registered.
  */
   protected void fireStopRequested(NotifyEvent e)
  {
    if(progressListeners == null)
      return;

    Vector v = progressListeners;
    int count = v.size();
    for(int i = 0; i < count; i++)
      ((ProgressListener)v.elementAt(i)).stopRequested(e);
  }


  void stopSearch(ActionEvent event)
  {
    // Listeners are told through stopRequested; the status then restarts the idle timer instead of
    // stopping it.
    fireStopRequested(new NotifyEvent(this));
    setStatusRestarting(" Directory search stopped");
  }

  void showGlassPane(ActionEvent event)
  {
    // A new splash panel and thread are created on every call; the previous panel is simply
    // replaced as the glass pane.
    glassPane = new SplashPanel();
    glassPane.setOpaque(false);
    setGlassPane(glassPane);
    glassPane.setVisible(true);
    Thread thread = new Thread(glassPane);
    thread.start();
  }

  public void disableOpenButton()
  {
    openButton.setEnabled(false);
  }

  public void enableOpenButton()
  {
    openButton.setEnabled(true);
  }


}
