import java.io.Serializable;

/**
 * Serializable holder for an integer type code that defaults to TYPE_ONE.
 */
public class TypedValue implements Serializable {

 public static final int TYPE_ONE = 1;
  public static final int TYPE_THREE = 3;

  int type = TYPE_ONE;
  
  public TypedValue() {
    super();
  }
  
  public TypedValue(int type) {
    super();
    this.type = type;
  }

  public int getType() {
    return this.type;
  }

  public void setType (int type) {
    this.type = type;
  }
  
  
}
