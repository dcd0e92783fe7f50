/*
 * Draws a folder's plain files as a grid of vertical bars inside an open 3D box, each bar's height
 * proportional to a file's size, on a log10 scale when asked. Each draw lists the owner's folder
 * again, sorts the files largest first, sends names and sizes to the DirectoryDialog, and projects
 * each bar through AppUtil using angles from ViewParams. Paint order matters: the bottom and one
 * side outline go first, then the bars, then the filled near faces over them. Bars stay grey until
 * setColors gives them a gradient.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.io.File;
import java.text.NumberFormat;

public class FileListNode extends CompositeNode {

  FilledPolygonShape frontFace;
  FilledPolygonShape rightFace;
  FilledPolygonShape leftFace;
  OutlinedPolygonShape leftBars;
  OutlinedPolygonShape rightBars;
  FilledPolygonShape top;
  FilledPolygonShape bottomFace;
  File[] files = new File[0];
  String label;
  FileEntry owner;
  Color barStart = Color.gray;
  Color barEnd = Color.gray;
  /**
   * When true, toLogScale turns sizes into log10 values before they set bar heights.
   */
  boolean logScale;
  DirectoryDialog textWindow;

  public FileListNode(double aWidth, double aHeight, double aDepth
      , String labelStr, FileEntry anOwner, boolean aLogScale
      , DirectoryDialog aTextWindow) {
    textWindow = aTextWindow;
    logScale = aLogScale;
    owner = anOwner;
    label = labelStr;
    {
      Vertex3D[] vv = new Vertex3D[4];

      vv[0] = new Vertex3D(0, 0, aDepth);
      vv[1] = new Vertex3D(0, aHeight, aDepth);
      vv[2] = new Vertex3D(aWidth, aHeight, aDepth);
      vv[3] = new Vertex3D(aWidth, 0, aDepth);

      frontFace = new FilledPolygonShape(vv, false);
    }

    {
      Vertex3D[] vv = new Vertex3D[4];

      vv[0] = new Vertex3D(0, 0, 0);
      vv[1] = new Vertex3D(0, aHeight, 0);
      vv[2] = new Vertex3D(aWidth, aHeight, 0);
      vv[3] = new Vertex3D(aWidth, 0, 0);

      bottomFace = new FilledPolygonShape(vv, false);
    }

    {
      Vertex3D[] vv = new Vertex3D[4];

      vv[0] = new Vertex3D(aWidth, 0, 0);
      vv[1] = new Vertex3D(aWidth, aHeight, 0);
      vv[2] = new Vertex3D(aWidth, aHeight, aDepth);
      vv[3] = new Vertex3D(aWidth, 0, aDepth);

      rightFace = new FilledPolygonShape(vv, false);
      // The right wall's quad also becomes the outline drawn alongside the filled left face, and
      // the left wall's quad below does the same for the right face.
      leftBars = new OutlinedPolygonShape(vv);
    }

    {
      Vertex3D[] vv = new Vertex3D[4];

      vv[0] = new Vertex3D(0, 0, aDepth);
      vv[1] = new Vertex3D(0, aHeight, aDepth);
      vv[2] = new Vertex3D(0, aHeight, 0);
      vv[3] = new Vertex3D(0, 0, 0);

      leftFace = new FilledPolygonShape(vv, false);
      rightBars = new OutlinedPolygonShape(vv);
    }

    {
      Vertex3D[] vv = new Vertex3D[4];

      vv[0] = new Vertex3D(0, aHeight, 0);
      vv[1] = new Vertex3D(0, aHeight, aDepth);
      vv[2] = new Vertex3D(aWidth, aHeight, aDepth);
      vv[3] = new Vertex3D(aWidth, aHeight, 0);

      top = new FilledPolygonShape(vv, false);
    }

    // As children, these shapes are reached by the inherited applyStyle; draw and hitTest below
    // call them directly.
    addChild(bottomFace);
    addChild(frontFace);
    addChild(rightFace);
    addChild(leftFace);
    addChild(top);

    addChild(leftBars);
    addChild(rightBars);

  }

  /**
   * The outline and bars are painted before the front, top and filled side, so those faces cover
   * them from the view side.
   */
  public void draw(Graphics2D g) {

    double lAngle = ViewParams.getLeftAngle();

    bottomFace.draw(g);

    if (lAngle > 0) {
      rightBars.draw(g);
    } else {
      leftBars.draw(g);
    }

    drawBars(g);

    frontFace.draw(g);
    top.draw(g);

    if (lAngle > 0) {
      rightFace.draw(g);
    } else {
      leftFace.draw(g);
    }

  }

  void drawBars(Graphics2D g) {

    File folder = owner.getFile();

    FileStats stats = owner.getStats();

    // Only a zero from getMaxSize stops drawing early; the value from getFiles, scaled like the
    // file sizes, is the height a full bar reaches.
    int fCount = (int) stats.getMaxSize();
    double bytesMax = stats.getFiles();

    double bytesMaxRaw = toLogScale(bytesMax);

    if (fCount == 0) {
      return;
    }

    // Relists the folder on every draw; a folder that can no longer be listed, for example one
    // removed since the scan, draws no bars.
    File[] files = folder.listFiles(new FileOnlyFilter(this));
    if (files == null) {
      return;
    }
    int count = files.length;
    double[] params = new double[count];
    // Heights are compared on the scaled value, so under log scale any file smaller than 1 byte
    // gets height 0.
    for (int i = 0; i < count; i++) {
      params[i] = toLogScale(files[i].length());
    }

    // The dialog gets the row count first, then each row in sorted order with its raw byte length.
    textWindow.setFileRowCount(count);
    // Sort the files by size, largest first
    for (int i = 0; i < count; i++) {
      // Exchange sort, quadratic in the file count, swapping params and files together so each
      // height stays with its file.
      for (int j = i + 1; j < count; j++) {
        if (params[i] < params[j]) {
          double param = params[j];
          File file = files[j];
          params[j] = params[i];
          files[j] = files[i];
          params[i] = param;
          files[i] = file;
        }
      }
    }

    for (int i = 0; i < count; i++) {
      textWindow.setFileRow(files[i].getName(), String.valueOf(
          files[i].length()), i);
    }

    // The bar area takes its width from the top face's first and last x and its depth from the
    // left face's first and last z.
    Vertex3D topPoints[] = top.getPoints().getPointArray();
    double barWidthMax = Math.abs(topPoints[3].x - topPoints[0].x);
    Vertex3D p[] = leftFace.getPoints().getPointArray();
    double barDepthMax = Math.abs(p[3].z - p[0].z);

    // Chooses a grid close to the face's aspect ratio; e.g. 20 files on a face of width 2 and
    // depth 1 give 6 columns and 4 rows.
    int cols = Math.max(1, (int) Math.round(Math.sqrt(count * barWidthMax / barDepthMax)));
    int rows = (int) Math.ceil((double) count / cols);

    double xMin = topPoints[0].x;
    // Dividing by cols + 1 and rows + 2 leaves spare room around the grid; e.g. 6 columns on width
    // 2 put bars 2/7 apart, the first at 2/7 from xMin.
    double barWidth = barWidthMax / (cols + 1);

    double zMin = p[3].z;
    double barDepth = barDepthMax / (rows + 2);
    double yBase = p[0].y;
    double yMax = Math.abs(p[0].y - p[1].y);

    Vertex3D v3;
    Line2D line = new Line2D.Double();
    double lAngle = ViewParams.getLeftAngle();
    double rot = ViewParams.getRotation();
    g.setStroke(new BasicStroke(1.f));

    v3 = new Vertex3D();

    // Draw at most about 300 bars
    int skip = Math.max(1, count / 300);

    for (int i = 0; i < count; i++) {

      // Only every skip-th file in sorted order gets a bar, e.g. 900 files give skip 3 and 300
      // bars; skipped files keep their grid cells, which stay empty.
      if ((i % skip) != 0) {
        continue;
      }

      // Height scales linearly against the reference value, and a reference of zero gives flat
      // bars without dividing by it.
      double yMaxBar = bytesMaxRaw == 0 ? 0d : params[i] * yMax / bytesMaxRaw;

      v3.x = xMin + barWidth + barWidth * (i % cols);
      v3.y = yBase;
      v3.z = zMin + barDepth * (i / cols);
      Point2D base = AppUtil.projectPoint(v3, lAngle, rot);

      // The top end shares the base's x and z and lies yMaxBar below yBase in model y.
      v3.x = xMin + barWidth + (barWidth * (i % cols));
      v3.y = yBase - yMaxBar;
      v3.z = zMin + barDepth * (i / cols);
      Point2D top = AppUtil.projectPoint(v3, lAngle, rot);

      line.setLine(base, top);
      int x1 = (int) base.getX();
      int y1 = (int) base.getY();
      int x2 = (int) top.getX();
      int y2 = (int) top.getY();

      // The gradient runs from the bar's screen midpoint in barStart to its top in barEnd, so the
      // lower half is plain barStart.
      GradientPaint gp = new GradientPaint(
          x1, y2 + ((y1 - y2) / 2), barStart
          , x2, y2, barEnd);
      g.setPaint(gp);

      g.draw(line);
    }

  }

  /**
   * Only the front, top and two sides are tested; a hit returns this node, not the face.
   */
  public Element hitTest(double x, double y) {
    if (frontFace.hitTest(x, y) != null || rightFace.hitTest(x, y) != null
        || leftFace.hitTest(x, y) != null || top.hitTest(x, y) != null) {
      return this;
    }

    return null;
  }

  /**
   * Uses the same counters as drawBars: getMaxSize is printed as the file count and getFiles,
   * grouped, as the total size.
   */
  public String getDescription() {
    NumberFormat nf = NumberFormat.getNumberInstance();
    nf.setGroupingUsed(true);

    FileStats stats = owner.getStats();

    int fCount = (int) stats.getMaxSize();
    long bytesMax = stats.getFiles();

    StringBuffer sb = new StringBuffer()
        .append(fCount)
        .append(" files total size ")
        .append(nf.format(bytesMax));

    return sb.toString();
  }

  public Object getOwner() {
    return owner;
  }

  /**
   * Bars fade from a doubly brightened shade to a darker one, while each face is shaded from the
   * base colour.
   */
  public void setColors(Color aColor, Color shadow) {
    barStart = aColor.brighter().brighter();
    barEnd = aColor.darker();

    top.setColors(aColor, shadow);
    bottomFace.setColors(aColor, shadow);
    frontFace.setColors(aColor.brighter(), shadow.brighter());
    rightFace.setColors(aColor.darker(), shadow.darker());
    leftFace.setColors(aColor, shadow);

    leftBars.setColors(aColor, shadow);
    rightBars.setColors(aColor, shadow);
  }

  /**
   * Base-10 logarithm by change of base; zero gives negative infinity and negative input gives
   * NaN, as with Math.log.
   */
  static double log10(double val) {
    return Math.log(val) / Math.log(10);
  }

  /**
   * With logScale set, values below 1 become 0 and others their log10, e.g. 1000 becomes 3;
   * otherwise the value is returned unchanged.
   */
  double toLogScale(double value) {
    if (logScale) {
      if (value < 1) {
        return 0d;
      } else {
        return Math.log(value) / Math.log(10);
      }
    }

    return value;
  }
}
