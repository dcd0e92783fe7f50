import java.util.EventObject;

/**
 * Carries the look and feel chosen in the Options menu.
 */
public class LookAndFeelEvent extends EventObject{
    private TypedValue lookAndFeel;

    public LookAndFeelEvent(Object source,TypedValue lookAndFeel) {
      super(source);
      // Stored as given; AppContext reads its type to pick native or Metal.
      this.lookAndFeel = lookAndFeel;
    }


    public TypedValue getLookAndFeel() {
       return lookAndFeel;
    }

}
