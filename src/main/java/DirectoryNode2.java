/*
 * Shows a directory as a labelled 3D box built from PolygonLabel faces. It draws only the faces
 * turned toward the view angle from ViewParams. A hit on any face selects the whole box, and its
 * description combines the label with the owner's FileStats. setColors shades every face from one
 * base colour.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.text.NumberFormat;

public class DirectoryNode2 extends CompositeNode {

  PolygonLabel frontFace;
  PolygonLabel rightFace;
  PolygonLabel leftFace;
  PolygonLabel top;
  String label;
  private FileEntry owner;

  /**
   * Builds four quads of a box spanning x 0..aWidth, y 0..aHeight and z 0..aDepth: the front at
   * z=aDepth carries the label, the right side sits at x=aWidth, the left at x=0 and the top at
   * y=aHeight; there is no bottom face.
   */
  public DirectoryNode2(double aWidth, double aHeight, double aDepth
      , String labelStr, FileEntry anOwner) {
    owner = anOwner;
    label = labelStr;
    {
      Vertex3D[] vv = new Vertex3D[4];

      vv[0] = new Vertex3D(0, 0, aDepth);
      vv[1] = new Vertex3D(0, aHeight, aDepth);
      vv[2] = new Vertex3D(aWidth, aHeight, aDepth);
      vv[3] = new Vertex3D(aWidth, 0, aDepth);

      frontFace = new PolygonLabel(vv, labelStr);
    }

    {
      Vertex3D[] vv = new Vertex3D[4];

      vv[0] = new Vertex3D(aWidth, 0, 0);
      vv[1] = new Vertex3D(aWidth, aHeight, 0);
      vv[2] = new Vertex3D(aWidth, aHeight, aDepth);
      vv[3] = new Vertex3D(aWidth, 0, aDepth);

      rightFace = new PolygonLabel(vv);
    }

    {
      Vertex3D[] vv = new Vertex3D[4];

      vv[0] = new Vertex3D(0, 0, aDepth);
      vv[1] = new Vertex3D(0, aHeight, aDepth);
      vv[2] = new Vertex3D(0, aHeight, 0);
      vv[3] = new Vertex3D(0, 0, 0);

      leftFace = new PolygonLabel(vv);
    }

    {
      Vertex3D[] vv = new Vertex3D[4];

      vv[0] = new Vertex3D(0, aHeight, 0);
      vv[1] = new Vertex3D(0, aHeight, aDepth);
      vv[2] = new Vertex3D(aWidth, aHeight, aDepth);
      vv[3] = new Vertex3D(aWidth, aHeight, 0);

      top = new PolygonLabel(vv);
    }

    // As children, the faces are reached by the inherited applyStyle, while draw and hitTest below
    // call them directly.
    addChild(frontFace);
    addChild(rightFace);
    addChild(leftFace);
    addChild(top);
  }

  /**
   * Draws three faces: front and top each time, then the right side when the left angle is
   * positive and the left side otherwise, so the hidden side is skipped.
   */
  public void draw(Graphics2D g) {
    double lAngle = ViewParams.getLeftAngle();

    frontFace.draw(g);
    top.draw(g);

    if (lAngle > 0) {
      rightFace.draw(g);
    } else {
      leftFace.draw(g);
    }
  }

  /**
   * Tests all four faces, including the side that was not drawn, and returns this box, not the
   * face that was hit.
   */
  public Element hitTest(double x, double y) {
    if (frontFace.hitTest(x, y) != null || rightFace.hitTest(x, y) != null
        || leftFace.hitTest(x, y) != null || top.hitTest(x, y) != null) {
      return this;
    }

    return null;
  }

  /**
   * Uses the default locale's digit grouping, e.g. a size of 1234567 shows as 1,234,567 in an
   * English locale.
   */
  public String getDescription() {
    NumberFormat nf = NumberFormat.getNumberInstance();
    nf.setGroupingUsed(true);

    FileStats stats = owner.getStats();

    StringBuffer sb = new StringBuffer();
    sb.append(label)
        .append("  ")
        .append("size=")
        .append(nf.format(stats.getSize()))
        .append(" ")
        .append("dirs & files=")
        .append(nf.format(stats.getDirectories()));

    return sb.toString();
  }

  public Object getOwner() {
    return owner;
  }

  /**
   * The front is brighter and both sides darker than the top, which takes the base colour, so the
   * box appears shaded.
   */
  public void setColors(Color aColor, Color shadow) {
    top.setColors(aColor, shadow);
    frontFace.setColors(aColor.brighter(), shadow.brighter());
    rightFace.setColors(aColor.darker(), shadow.darker());
    leftFace.setColors(aColor.darker(), shadow.darker());
  }

}
