import java.awt.Graphics2D;

/**
 * Tick line across the chart with its value left of the start; the last tick of an axis also
 * carries the axis title at its end.
 */
public class AxisTick extends AxisLine
{
    String title = null;

    public AxisTick(Vertex3D[] ends, String label)
    {
        super(ends, label);
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * The label is right-aligned before the start. A 30 px label with labelAlign 4 starts at x0 -
     * 34.
     */
    void drawText(Graphics2D g2d, int x0, int y0, int x1, int y1)
    {
        int textWidth = g2d.getFontMetrics().stringWidth(label);
        g2d.drawString(label, x0 - textWidth - labelAlign, y0);
        if (title != null)
            g2d.drawString(title, x1 + labelAlign, y1);
    }
}
