/*
 * Draws one directory as a flat labeled rectangle and tests clicks against it. The constructor
 * stores four corners at z = 0, width by height, in both the source and the working point sets.
 * draw projects the working points with zero angles, so each corner only shifts by the view tip
 * offsets, then paints a two-tone outline, a translucent fill and a trimmed label. hitTest uses
 * the polygon that draw last stored, and getDescription reads sizes from the tree node's
 * FileEntry.
 */
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;

import javax.swing.tree.DefaultMutableTreeNode;

public class DirectoryNodeShape  extends LabeledShape {

  DefaultMutableTreeNode node;

  public DirectoryNodeShape(double width, double height, double depth, String description, DefaultMutableTreeNode node) {
    super();
    this.node = node;
    this.label = description;
    Vertex3D[] verts = new Vertex3D[4];
    verts[0] = new Vertex3D(0d,0d,0d);
    verts[1] = new Vertex3D(width,0,0d);
    verts[2] = new Vertex3D(width,height,0.0d);
    verts[3] = new Vertex3D(0d,height,0d);
    sourcePoints.setPointArray(verts);
    points.setPointArray(verts);
  }

  public DefaultMutableTreeNode getTreeNode(){
    return this.node;
  }

  public double getWidth(){
  	// Vertex 1 lies at (width, 0, 0).
  	return sourcePoints.getPoint(1).x;
  }

  /**
   * Draw the Shape on a given Graphics2D context
   * @param g The graphics context to use for drawing the Shape
   */

  public void draw(Graphics2D g) {
    double xTan = 0;
    double yTan = 0;
    int[] x = new int[4];
    int[] y = new int[4];


    x[0] = AppUtil.roundX(points.getPoint(0),xTan);
    x[1] = AppUtil.roundX(points.getPoint(1),xTan);
    x[2] = AppUtil.roundX(points.getPoint(2),xTan);
    x[3] = AppUtil.roundX(points.getPoint(3),xTan);

    y[0] = AppUtil.roundY(points.getPoint(0),yTan);
    y[1] = AppUtil.roundY(points.getPoint(1),yTan);
    y[2] = AppUtil.roundY(points.getPoint(2),yTan);
    y[3] = AppUtil.roundY(points.getPoint(3),yTan);

    shape = new Polygon(x,y,4);
    // The brighter outline is drawn one pixel up-left and the darker one one pixel down-right,
    // which gives a raised edge; the three translations add up to zero, so the fill and label use
    // the original origin.
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,0.8f));
    g.setStroke(new BasicStroke(2.0f));
    g.setPaint(startColor.brighter());
    g.translate(-1,-1);
    g.draw(shape);
    g.setPaint(startColor.darker());
    g.translate(2,2);
    g.draw(shape);
    g.translate(-1,-1);
    g.setPaint(startColor);
    g.fill(shape);


    // draw the label
    g.setFont(labelFont);
    FontMetrics fm = g.getFontMetrics();

    String textToRender = label;
    // The label may use the projected rectangle width less labelAlign on each side.
    int width = x[1] - x[0] - (labelAlign * 2);
    if (fm.stringWidth(textToRender) > width){
      textToRender = "..." + textToRender;
    }
    // Trimming stops at "..." alone, which is drawn even when the rectangle is narrower still.
    while (fm.stringWidth(textToRender) > width && textToRender.length() > 3){
      // substring(4) drops the three dots and the first remaining character on each pass: 'report'
      // becomes '...report', then '...eport', then '...port'.
      textToRender = "..." + textToRender.substring(4);
    }
    // Projected rectangle height; the baseline is set half a font height above the bottom edge,
    // measured from the top-left corner.
    int yOfLabel = y[2] - y[1];
    g.setPaint(Color.black);

    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,1.0f));
    g.drawString(textToRender,x[0] + labelAlign,y[0] + yOfLabel - (fm.getHeight() / 2));

  }

  public Element hitTest(double x, double y) {
    if (shape.contains(x,y)){
      return this;
    }
    return null;
  }

  public String getDescription(){
    // The node's user object must be a FileEntry; the 'dirs & files' figure is its stats'
    // directory count.
    FileEntry fe = (FileEntry)node.getUserObject();
    String size = String.valueOf(fe.getStats().getSize());
    String contents = String.valueOf(fe.getStats().getDirectories());
    return label + " size=" + size + " dirs & files=" + contents;
  }



}
