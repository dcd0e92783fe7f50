import java.util.EventObject;

/**
 * Carries the license value given at construction.
 */
public class LicenseEvent extends EventObject{
    private TypedValue nl;

    public LicenseEvent(Object source,TypedValue nl) {
      super(source);
      this.nl = nl;
    }


    public TypedValue getLicense() {
       return nl;
    }

}
