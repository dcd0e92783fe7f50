/*
 * Mutable wrapper around one GradientPaint, so the paint can be swapped through a shared holder;
 * it may hold null.
 */
import java.awt.GradientPaint;

public class PaintHolder 
{
    private GradientPaint paint;

    public PaintHolder(GradientPaint paint) 
    {
        this.paint = paint;
    }

    public GradientPaint getPaint()
    {
        return paint;
    }

    public void setPaint(GradientPaint paint)
    {
        this.paint = paint;
    }
}
