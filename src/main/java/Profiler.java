/*
 * Entry point: installs the Metal look and feel, ignoring any failure so the current look and feel
 * stays, then builds an AppContext from the command-line arguments.
 */
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class Profiler
{
    public Profiler(String[] arguments) 
    {
        new AppContext(arguments);
    }
    
    public static void main(String[] arguments)
    {
        try
        {
            // swing
            UIManager.setLookAndFeel(
                new MetalLookAndFeel());
        }
        catch(Exception e)
        {
            // ignore
        }

        new Profiler(arguments);
    }
}
