/*
 * Draws one directory of a file tree as a bar chart and lets the user move through the tree.
 * setModel takes the tree's root. buildScene turns the current node into a scene graph: an axis,
 * one bar per child in sorted order, a bar for the node itself and a label for each level back to
 * the root. relayout then sizes and places these from the panel size and the ViewParams angles.
 * The bar maxima are cached and reset only by a new model or a scale change, so deeper levels
 * share the root's scale.
 */
import java.awt.Color;
import java.awt.Frame;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class ProfilerPanel extends JPanel
    implements ViewChangeListener, ScaleListener, DirectorySelectionListener
{
  ItemCollection controller;
  DirectoryNode scene = null;
  FileNode sceneGraph = null;
  FileNode overlay;
  DirectoryTreeBuilder model = null;
  Color background = new Color(0xd4d0c8);
  Border border;
  double barWidthRatio = 1d/13d;
  /**
   * True means bar values are base-10 logarithms; onScaleChanged sets it from the toggle.
   */
  boolean logScale = true;
  /**
   * Axis maxima, already rounded up and converted to the current scale; 0 tells relayout to
   * recompute them.
   */
  double maxValue = 0, maxTotal = 0;
  /**
   * Bar height multiplier in linear mode only; relayout uses 1 in log mode.
   */
  double scale = 1.0;
  Color barColor = null;
  Color barShadowColor = null;
  DirectoryDialog dialog;
  DefaultMutableTreeNode root = null;
  DefaultMutableTreeNode currentNode = null;
  /**
   * Index 0 holds the root's label and the last index the current node's; buildScene replaces the
   * whole array.
   */
  DirectoryNodeShape[] labels = new DirectoryNodeShape[1];
  FileStatsAxes axis;
  DirectoryNode2[] childBars = new DirectoryNode2[1];
  FileListNode rootBar;
  java.awt.Frame parent;
  License profileData;


  public ProfilerPanel(Frame parent, License profileData) {
    super();
    this.parent = parent;
    this.profileData = profileData;
    try {
      // If initUi throws, the trace is printed and construction carries on.
      this.initUi();
    } catch (Exception e) {
      e.printStackTrace();
    }
    Placeholder placeholder = new Placeholder();
    this.controller = new ItemCollection(placeholder);
    DirectoryNode scene = this.createScene();
    this.controller.addItem(scene);
    dialog = new DirectoryDialog(parent, "3D FileSystem Profiler", false);
    dialog.addSelectionListener(this);
  }

  DirectoryNode createScene() {
    ViewParams viewParams = new ViewParams();
    PointSet2 points = new PointSet2();
    viewParams.setPointSet(points);
    viewParams.setPanel(this);

    DirectoryNode scene = new DirectoryNode();
    this.overlay = new FileNode();
    scene.addChild(this.overlay);
    this.overlay.addChild(points);
    return scene;
  } // createScene

  synchronized DirectoryNode buildScene() {
    DirectoryNode scene = new DirectoryNode();
    dialog.clear();
    // With no current node, sceneGraph is dropped, so paint shows only the background and tooltips
    // and clicks find nothing.
    if (this.currentNode == null) {
      this.sceneGraph = null;
      this.repaint();
      return scene;
    }
    this.sceneGraph = new FileNode();
    scene.addChild(this.sceneGraph);
    // getLevel is the node's depth, 0 for the root, so labels gets level+1 slots, filled upward
    // through getParent. For a node two below the root, labels[2] is the node, labels[1] its
    // parent and labels[0] the root.
    int level = currentNode.getLevel();
    String name = ( (FileEntry) currentNode.getUserObject()).getName();
    labels = new DirectoryNodeShape[level+1];
    labels[level] = new DirectoryNodeShape(1, 1, 0, name, currentNode);
    DefaultMutableTreeNode node = currentNode;
    for (int i = level-1; i >= 0; i--) {
      node = (DefaultMutableTreeNode)node.getParent();
      String parentName = ( (FileEntry) node.getUserObject()).getName();
      labels[i] = new DirectoryNodeShape(1, 1, 0, parentName, node);
    }
    this.axis = new FileStatsAxes(1, -1, 1);

    FileStats fstats;
    this.childBars = new DirectoryNode2[0];
    int childCount = currentNode.getChildCount();
    if (childCount > 0) {
      dialog.setDirRowCount(childCount);
      FileEntry[] childArray = new FileEntry[childCount];
      for (int i = 0; i<childCount; i++) {
        childArray[i] = (FileEntry) ( (DefaultMutableTreeNode) currentNode.
                                     getChildAt(i)).getUserObject();
      }
      // Arrays.sort needs FileEntry to be Comparable; this order fixes both the bar order and the
      // dialog row index i.
      java.util.Arrays.sort(childArray);
      this.childBars = new DirectoryNode2[childCount];
      for (int i = 0; i<childCount; i++) {
        fstats = childArray[i].getStats();
        name = childArray[i].getName();
        this.childBars[i] = new DirectoryNode2(1, -1, 1, name, childArray[i]);
        dialog.setDirRow(name, String.valueOf(fstats.getSize()), i);
      }
    }
    FileEntry entry = (FileEntry) currentNode.getUserObject();
    // A pending license gets a FileSizeChart as its root bar, any other a FileListNode; both take
    // the log flag and the dialog.
    if (this.profileData.isPending()) {
      this.rootBar = new FileSizeChart(1, -1, 1,
                                 entry.getName(), entry,
                                 this.logScale, dialog);
    } else {
      this.rootBar = new FileListNode(1, -1, 1,
                                      entry.getName(), entry,
                                      this.logScale, dialog);
    } // else
    // The axis, the group of child bars, the root bar and the labels all go under sceneGraph,
    // which paint draws and the mouse handlers hit-test.
    this.sceneGraph.addChild(axis);
    ShapeGroup bars = new ShapeGroup();
    for (int i = 0; i < this.childBars.length; i++)
      bars.addChild(this.childBars[i]);
    this.sceneGraph.addChild(bars);
    this.sceneGraph.addChild(this.rootBar);
    for (int i = 0; i < this.labels.length; i++)
      this.sceneGraph.addChild(this.labels[i]);
    this.relayout();
    return scene;
  }  // buildScene

  synchronized void relayout() {
    double scale = this.scale;
    if (this.logScale) scale = 1;
    // Returns before any sizing after clear, before setModel, or when the model had no root.
    if (this.sceneGraph == null || this.currentNode == null)
      return;
    Style style = new Style();
    double pw = this.getWidth(), ph = this.getHeight();
    double pRatio = ph / pw;
    double ratio = Math.min(pRatio, 1 / pRatio);
    double tipWidth = ViewParams.getTipWidth(), tipHeight = ViewParams.getTipHeight();
    double mi = Math.min(pw, ph);
    double ma = Math.max(tipWidth, tipHeight);
    double sl = Math.tan(ViewParams.getLeftAngle());
    double sr = Math.tan(ViewParams.getRotation());
    double maSt = Math.tan(Math.max(ViewParams.getLeftAngle(),
                                    ViewParams.getRotation()));
    // Drawable width and height leave a tip margin on each side and shrink by the tangents of the
    // left angle and rotation; depth is the smaller of the two. A 600 by 400 panel with zero tips
    // and zero angles gives width 600, height 400 and depth 400.
    double width =(pw - 2*tipWidth) / (1 + ph/pw*Math.abs(sl));
    double height =(ph - 2*tipHeight) / (1 + Math.abs(sr));
    double depth = Math.min(width, height);

    ViewParams.height = height;
    ViewParams.width  = width;
    double x1 = 0;
    // A negative left angle moves the chart's origin right by width times pRatio times the
    // tangent's size; the root bar gets the same shift below.
    if (sl < 0)
      x1 = width * pRatio * Math.abs(sl);
    double y1 = height + height * Math.abs(sr);
    double z0 = -depth;
    double z1 = z0 - .025;

    // The maxima come from the children's size and their totalBytes plus directories, and from the
    // node's own getFiles and getMaxSize values. They are then rounded up and converted to the
    // scale: in log scale a largest value of 350 rounds to 1000 and is stored as 3.
    if (this.maxValue == 0) {
      for (int i = 0; i < this.childBars.length; i++) {
        FileEntry childEntry = (FileEntry) this.childBars[i].getOwner();
        this.maxValue = Math.max(this.maxValue, childEntry.getStats().getSize());
        this.maxTotal =
            Math.max(this.maxTotal, childEntry.getStats().getTotalBytes() +
                 childEntry.getStats().getDirectories());
      }
      FileEntry entry = (FileEntry) this.currentNode.getUserObject();
      this.maxValue = Math.max(this.maxValue, entry.getStats().getFiles());
      this.maxTotal = Math.max(this.maxTotal, entry.getStats().getMaxSize());

      this.maxValue = this.roundUp(this.maxValue);
      this.maxTotal = this.roundUp(this.maxTotal);

      this.maxValue = this.toLogScale(this.maxValue);
      this.maxTotal = this.toLogScale(this.maxTotal);
    } // if calculate max parameters
    this.axis.updateTicks(this.maxValue, this.maxTotal,
                          this.logScale, scale);
    style.setStrokeAppearance(new Point3D(width, height, depth));
    style.setValue(new Vertex3D(x1, y1, z1));
    this.axis.applyStyle(style);

    // A maximum of 0 (or NaN from rounding 0 in linear scale) gives flat bars, not infinite ratios.
    double ratio1 = this.maxValue > 0 ? 1 / this.maxValue : 0;
    double ratio2 = this.maxTotal > 0 ? 1 / this.maxTotal : 0;
    // Each child gets one step of the width, capped at 1/27. With 5 children, 1/14 is capped to
    // 1/27, while 36 children give 1/45. A bar fills 90% of its step, and the first starts after a
    // 10% gap.
    double step = 1 / (double)(this.childBars.length + 9);
    if (step > 1/27d) step = 1/27d;
    double width1 = step * .9;
    double x = x1 + width * step * .1;
    if (this.barColor == null) {
      this.barColor = Color.getHSBColor(.61f, .5f, .9f);
      this.barShadowColor = Color.getHSBColor(.61f, .5f, .5f);
    }
    for (int i = 0; i < this.childBars.length; i++) {
      FileEntry childEntry = (FileEntry) this.childBars[i].getOwner();
      double value1 = this.toLogScale(childEntry.getStats().getSize());
      double value2 = this.toLogScale(childEntry.getStats().getTotalBytes() +
                            childEntry.getStats().getDirectories());
      // Heights are fractions of the stored maxima: in log scale with maxValue 3, a child of size
      // 100 gets 2/3 of the height. h2 is held at 0 or more.
      double h1 = ratio1 * value1;
      double h2 = Math.max(ratio2 * value2, 0);
      style.setStrokeAppearance(new Point3D(width * width1, height * h1 * scale, depth * h2));
      style.setValue(new Vertex3D(x, y1, z1));
      this.childBars[i].setColors(barColor, barShadowColor);
      this.childBars[i].applyStyle(style);
      x += step*width;
    } // for all subdirectory bars
    FileEntry entry = (FileEntry) this.currentNode.getUserObject();
    double value1 = this.toLogScale(entry.getStats().getFiles());
    double value2 = this.toLogScale(entry.getStats().getMaxSize());
    double h1 = ratio1 * value1;
    double h2 = ratio2 * value2;
    // The root bar sits three steps in from the right edge: a step of 1/27 and a width of 540 give
    // x = 540 - 60 = 480.
    x = width - 3 * step * width;
    if (sl < 0)
      x += width * pRatio * Math.abs(sl);
    style.setStrokeAppearance(new Point3D(width * width1, height * h1 * scale, depth * h2));
    style.setValue(new Vertex3D(x, y1, z1));
    this.rootBar.applyStyle(style);
    this.rootBar.setColors(Color.getHSBColor(0.20555556f, .29f, .80f),
                           Color.getHSBColor(0.20555556f, .29f, .50f));

    double ht = 20; // labels height
    // Labels are 20 high and at least 200 wide, or 40% of the drawable width, and are centred
    // across the panel. They stack downward 24 apart, starting just above the panel top; startHue
    // never changes, so all share one colour.
    double wt = Math.max(200, width * .4);
    double xt = (pw - wt) / 2.0;
    double yt = -0.02*height;
    float startHue = 0.13055556f;
    for (int i = 0; i < this.labels.length; i++) {
      style.setStrokeAppearance(new Point3D(wt, ht, 1));
      style.setValue(new Vertex3D(xt, yt, 0));
      this.labels[i].applyStyle(style);
      this.labels[i].setColor(Color.getHSBColor(startHue, .33f, .9f));
      yt += ht + 4;
    } // for labels
    this.repaint();
  } // relayout

  double toLogScale(double value) {
    // Log mode maps values below 1 to 0 and others to log10, so 0.5 and 1 both give 0 and 1000
    // gives 3; linear mode returns the value as is.
    if (this.logScale)
      if (value < 1)
        value = 0;
      else
        value = Math.log(value) / Math.log(10);
    return value;
  } // toLogScale

  public synchronized void setModel(DirectoryTreeBuilder builder) {
    DefaultTreeModel model = builder.getTreeModel();
    // A null tree model leaves root and currentNode null, so buildScene returns an empty scene.
    if (model == null)
      this.root = null;
    else
      this.root = (DefaultMutableTreeNode) model.getRoot();

    this.currentNode = this.root;
    // Resetting both maxima makes the next relayout recompute them for the new model.
    this.maxValue = 0;
    this.maxTotal = 0;
    this.scene = this.buildScene();
  }

  public void clear() {
    this.currentNode = null;
    this.root = null;
    this.scene = null;
    this.sceneGraph = null;
    this.repaint();
  }

  public void paint(java.awt.Graphics g) {
    Graphics2D g2 = (Graphics2D)g;
    // Each frame is drawn into an offscreen image compatible with the screen's device
    // configuration, then copied in one drawImage call.
    BufferedImage bi = g2.
        getDeviceConfiguration().createCompatibleImage(
            this.getSize().width, this.getSize().height);
    Graphics2D pg = bi.createGraphics();
    int width = this.getWidth(), height = this.getHeight();
    GradientPaint gp = new GradientPaint(
        width / 2, 0, Color.white,
        width / 2, height, background);
    pg.setPaint(gp);
    pg.fill(new Rectangle(0, 0, width, height));
    if (this.sceneGraph == null) {
      pg.dispose();
      g2.drawImage(bi, 0, 0, this);
      return;
    }
    this.sceneGraph.draw(pg);
    pg.dispose();
    g2.drawImage(bi, 0, 0, this);
  }

  private void initUi() {
    // Setting any tooltip text registers the panel with Swing's ToolTipManager; the text shown
    // comes from the getToolTipText(MouseEvent) override.
    this.setToolTipText("not set");
    this.addMouseListener(new MouseClickHandler(this));
    this.border = BorderFactory.createBevelBorder(BevelBorder.LOWERED,
                                                  Color.white,
                                                  Color.white,
                                                  new Color(0x94918c),
                                                  new Color(0x676562));
  }

  /**
   * Relayout comes from the view angle sliders and canvas resizes; the maxima stay cached.
   */
  public synchronized void onViewChanged(NotifyEvent2 e) {
    this.relayout();
  }

  public String getToolTipText(MouseEvent event) {
    // Returning null shows no tooltip; otherwise the description of the element under the pointer
    // is shown.
    if (this.sceneGraph == null)
      return null;
    Element el = this.sceneGraph.hitTest(event.getPoint().x,
                                         event.getPoint().y);
    if (el != null)
      return el.getDescription();
    return null;
  }

  /**
   * Acts only on double clicks, and only while a scene is shown.
   */
  void onMouseClick(MouseEvent e) {
    if (e.getClickCount() < 2 || this.sceneGraph == null)
      return;
    Element el = this.sceneGraph.hitTest(e.getPoint().x,
                                         e.getPoint().y);
    // Each label carries its own tree node, so double-clicking a level label jumps back to that
    // ancestor or stays on the current node.
    if (el instanceof DirectoryNodeShape) {
      DirectoryNodeShape shape = (DirectoryNodeShape)el;
      this.currentNode = shape.getTreeNode();
      this.scene = this.buildScene();
      return;
    }

    if (el instanceof DirectoryNode2) {
      DirectoryNode2 bar = (DirectoryNode2)el;
      FileEntry entry = (FileEntry) bar.getOwner();
      DefaultMutableTreeNode childNode;
      // A child bar is matched to the tree child whose user object is the very same FileEntry
      // instance.
      for (int i = 0; i < this.currentNode.getChildCount(); i++) {
        childNode = (DefaultMutableTreeNode)currentNode.getChildAt(i);
        if (entry == childNode.getUserObject()) {
          this.currentNode = childNode;
          this.scene = this.buildScene();
        }
      }
      return;
    }
  } // onMouseClick

  public void onScaleChanged(ToggleEvent event) {
    this.logScale = event.isSelected();
    // The maxima hold values in the old scale, so they are zeroed and the view returns to the
    // root, where relayout recomputes them.
    this.currentNode = this.root;
    this.maxValue = 0;
    this.maxTotal = 0;
    this.scene = this.buildScene();
  }  // onScaleChanged

  double log10(double value) {
    return Math.log(value) / Math.log(10);
  }

  // Rounds up to the next power of ten in log scale, otherwise to the
  // next multiple of the value's leading power of ten.
  double roundUp(double value) {
    // In log scale, 350 gives ceil(2.544) = 3 and so 1000, while an exact 1000 stays 1000.
    if (this.logScale)
      return Math.pow(10, Math.ceil(this.log10(value)));
    // In linear scale, 350 has power 100 and f 3, giving 400; 300 also gives 400, so any positive
    // value is exceeded.
    long power = (long)Math.pow(10, Math.floor(this.log10(value)));
    double f = Math.floor(value / power);
    return (f + 1) * power;
  }

  public void toggleDialog() {
    if (this.dialog.isShowing())
      this.dialog.hide();
    else {
      // The dialog's position is updated before each show.
      this.dialog.updatePosition();
      this.dialog.show();
    }
  } // toggleDialog

  public void onSelected(ChangeEvent2 event, String selected) {
    DefaultMutableTreeNode childNode;
    for (int i = 0; i < this.currentNode.getChildCount(); i++) {
      childNode = (DefaultMutableTreeNode) currentNode.getChildAt(i);
      FileEntry entry = (FileEntry)childNode.getUserObject();
       // Matched by name; the first match is entered and the search ends there.
       if (entry.getName().equals(selected)) {
        this.currentNode = childNode;
        this.scene = this.buildScene();
        return;
      }
    }
  } // onSelected

} // ProfilerPanel
