/*
 * Holds an ordered array of child elements and passes drawing, styling and hit tests to each child
 * in the order it was added. Each add, and each remove that finds its node, swaps in a new array
 * instead of changing the old one in place.
 */
import java.awt.Graphics2D;

public class CompositeNode extends Element {

  Element[] children = new Element[0];

  public CompositeNode() {
  }

  /**
   * Copies into an array one slot longer and puts the new node last, so drawing follows add order;
   * null and repeated nodes are accepted as given.
   */
  public void addChild(Element aNode) {
    Element[] newVal = new Element[children.length + 1];

    for (int i = 0; i < children.length; i++) {
      newVal[i] = children[i];
    }

    newVal[newVal.length - 1] = aNode;

    children = newVal;
  }

  /**
   * Matches by reference and drops every slot holding aNode, e.g. children [a, b, a] minus a leave
   * [b]; if aNode is absent the array stays as it was.
   */
  public void removeChild(Element aNode) {
    boolean found = false;
    if (children.length == 0) {
      return;
    }
    Element[] newVal = new Element[children.length - 1];

    int newCnt = 0;
    for (int i = 0; i < children.length; i++) {
      if (children[i] == aNode) {
        found = true;
      } else if (newCnt < newVal.length) {
        newVal[newCnt] = children[i];
        newCnt++;
      }
    }

    // The kept children replace the array, one slot for each of them.
    if (found) {
      // Element was found and should replace the current array.
      children = java.util.Arrays.copyOf(newVal, newCnt);
    }

  }

  /**
   * Returns the live array itself, so writes into it change the children until the next add or
   * remove replaces it.
   */
  public Element[] getChildren() {
    return children;
  }

  public int getChildCount() {
    return children.length;
  }

  public Element getChild(int idx) {
    if (idx >= children.length) {
      return null;
    } else {
      return children[idx];
    }
  }

  public void draw(Graphics2D g) {
    for (int i = 0; i < children.length; i++) {
      children[i].draw(g)
      ;
    }
  }

  public void applyStyle(Style aStyle) {
    for (int i = 0; i < children.length; i++) {
      children[i].applyStyle(aStyle);
    }
  }

  /**
   * The first child in array order that reports a hit wins, so earlier-added children shadow later
   * ones.
   */
  public Element hitTest(double x, double y) {
    for (int i = 0; i < children.length; i++) {
      Element e = children[i].hitTest(x,y);
      if (e != null){
        return e;
      }
    }

    return null;
  }

}
