import java.awt.Container;
import java.awt.Dimension;

import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Absolute layout for panels whose children are placed with AbsoluteConstraints. The width,
 * height and spacing set here are the least room the panel asks for, so pack() shows every child.
 */
public class ButtonBarLayout extends AbsoluteLayout
{
    int width = 0;
    int height = 0;
    // vertical room kept for the bar
    int spacing = 0;

    public void setWidth(int width)
    {
        this.width = width;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public void setSpacing(int spacing)
    {
        this.spacing = spacing;
    }

    /**
     * The settings only raise the size. Children needing 250x80, with width 300 and spacing 100,
     * give 300x100; height and spacing share one maximum.
     */
    public Dimension preferredLayoutSize(Container parent)
    {
        Dimension size = super.preferredLayoutSize(parent);
        size.width = Math.max(size.width, width);
        size.height = Math.max(size.height, Math.max(height, spacing));
        return size;
    }
}
