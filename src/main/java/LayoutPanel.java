import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * Panel that uses Border Layout Manager.
 *
 */

public class LayoutPanel extends JPanel {

    BorderLayout layout = new BorderLayout();


    public LayoutPanel() {
        try {
            // Any failure is only printed; the panel is still built.
            initLayout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    } // LayoutPanel

    private void initLayout() {
        setLayout(layout);

    } // initLayout

    // Combines the hash codes of three strings into a key.
    public String computeKey(final String str1, final String str2, final String str3) {
        // The int product can overflow and wrap, so different inputs may give the same key. A null
        // argument throws.
        int res = Math.abs((((str1.hashCode() * str2.hashCode()) + str3.hashCode())));
        return String.valueOf(res);
    }

} // LayoutPanel
