import java.io.Serializable;

/**
 * Serializable holder for an integer type code that defaults to JAVA_LOOK.
 */
public class TypedValue implements Serializable {

 public static final int JAVA_LOOK = 1;
  public static final int NATIVE_LOOK = 3;

  int type = JAVA_LOOK;
  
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
