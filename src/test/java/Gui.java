import java.awt.Component;
import java.awt.Container;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: runs code on the event thread, waits for what the program shows, and turns
 * System.exit into an exception while a test asks for it.
 */
class Gui
{
    /**
     * A SecurityException subclass, so exits can tell a trapped exit from any other failure.
     */
    static class ExitCalled extends SecurityException
    {
        ExitCalled()
        {
            super("System.exit");
        }
    }

    static void onEdt(Runnable runnable) throws Exception
    {
        // invokeAndWait blocks until the runnable has run, must not be called on the event thread
        // itself, and wraps any exception the runnable throws in InvocationTargetException.
        SwingUtilities.invokeAndWait(runnable);
    }

    /** Polls on the event thread until the supplier gives a value other than null or false. */
    static <T> T waitFor(Supplier<T> supplier) throws Exception
    {
        // A one-element array, because the lambda cannot assign a local variable.
        Object[] box = new Object[1];
        // The deadline is 15 seconds; the poll repeats every 50 milliseconds until then.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end)
        {
            onEdt(() -> box[0] = supplier.get());
            // A Boolean supplier is treated as not ready while it gives false.
            if (box[0] != null && !Boolean.FALSE.equals(box[0]))
                return (T) box[0];
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting");
    }

    static <T extends Window> T window(Class<T> type) throws Exception
    {
        return waitFor(() -> {
            for (Window w : Window.getWindows())
                if (type.isInstance(w) && w.isShowing())
                    return type.cast(w);
            return null;
        });
    }

    static <T extends Component> T find(Container container, Class<T> type, Predicate<T> test)
    {
        for (Component c : container.getComponents())
        {
            if (type.isInstance(c) && test.test(type.cast(c)))
                return type.cast(c);
            // Searches depth first and returns the first match in component order.
            if (c instanceof Container)
            {
                T found = find((Container) c, type, test);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Waits for a message box, closes it and returns its message. */
    static String closeMessage() throws Exception
    {
        JOptionPane pane = waitFor(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing())
                {
                    JOptionPane p = find((JDialog) w, JOptionPane.class, x -> true);
                    if (p != null)
                        return p;
                }
            return null;
        });
        String message = String.valueOf(pane.getMessage());
        // Setting the value is what a button press does; it closes the option pane's dialog.
        onEdt(() -> pane.setValue(JOptionPane.OK_OPTION));
        return message;
    }

    /** Double-clicks the screen point with java.awt.Robot, as a user does; returns the robot. */
    static Robot doubleClick(int x, int y) throws Exception
    {
        // Robot needs a real display and throws when the environment is headless.
        Robot robot = new Robot();
        robot.mouseMove(x, y);
        for (int i = 0; i < 2; i++)
        {
            // Two press and release pairs with no pause, so the system counts them as one double
            // click.
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        }
        return robot;
    }

    /** True while this process holds the file open, as Linux lists it in /proc/self/fd. */
    static boolean isOpen(File file) throws Exception
    {
        // toRealPath resolves links to match the descriptor targets, and throws if the file does
        // not exist.
        Path target = file.toPath().toRealPath();
        for (File fd : new File("/proc/self/fd").listFiles())
        {
            try
            {
                if (Files.readSymbolicLink(fd.toPath()).equals(target))
                    return true;
            }
            catch (IOException closedMeanwhile)
            {
            }
        }
        return false;
    }

    static void closeAll() throws Exception
    {
        onEdt(() -> {
            for (Window w : Window.getWindows())
                w.dispose();
        });
    }

    /** Runs the action with System.exit trapped; returns true when it called exit. */
    static boolean exits(Runnable action) throws Exception
    {
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is allowed, so only System.exit is trapped.
            public void checkPermission(Permission permission)
            {
            }

            public void checkExit(int status)
            {
                throw new ExitCalled();
            }
        });
        try
        {
            onEdt(action);
            return false;
        }
        catch (java.lang.reflect.InvocationTargetException e)
        {
            // invokeAndWait delivers the ExitCalled thrown inside the action wrapped, so the cause
            // is checked.
            if (e.getCause() instanceof ExitCalled)
                return true;
            throw e;
        }
        finally
        {
            // Always removed, so an exit outside this call is never trapped.
            System.setSecurityManager(null);
        }
    }
}
