import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/**
 * Solid whose top face carries one vertical line bar per file in the owner's folder. The file list
 * beside it is ordered by size, largest first.
 */
public class FileSizeChart extends FileListNode
{
    public FileSizeChart(double x, double y, double z, String label,
        FileEntry fn, boolean logScale, DirectoryDialog textWindow)
    {
        super(x, y, z, label, fn, logScale, textWindow);
    }

    void drawBars(Graphics2D g2d) 
    {
        FsNode folder = owner.getNode();
        FileStats stats = owner.getStats();

        // number of files in folder
        int maxSize = (int)stats.getMaxSize();
        
        // total size as log in case we're scaling
        double maxSizeLog = toLogScale(stats.getFiles());
        
        // Bars are only drawn when the stats report a non-zero maximum.
        if (maxSize == 0)
        {
            // empty folder, do nothing
            return;
        }
        else
        {
            // get array of files in folder
            FsNode[] files = folder.getChildren();
            
            // copy file sizes to array
            double[] sizes = new double[files.length];
            
            // number of files in folder
            int numberFiles = files.length;
            
            // put file sizes into an array
            for (int i=0; i<numberFiles; i++)
            {
                // get size of Nth file
                FsNode fn = files[i];
                // Sizes are converted before sorting, so the bar heights use the chart's scale.
                long size = fn.length();
                
                // size as log in case we're scaling
                sizes[i] = toLogScale(size);
            }
            
            // The row count is set before the rows are filled, so every index set below exists.
            textWindow.setFileRowCount(numberFiles);
            
            // sort array descending
            // brute force sort first
            for (int i=0; i<numberFiles; i++)
            {
                // Exchange sort, O(n squared). Files and sizes are swapped together so each size
                // stays with its file.
                for (int j=i+1; j<numberFiles; j++)
                {
                    // if sizes of [i] is less, swap them
                    if (sizes[i] < sizes[j])
                    {
                        // swap
                        double tempSize = sizes[j];
                        FsNode tempFile = files[j];
                        sizes[j] = sizes[i];
                        files[j] = files[i];
                        sizes[i] = tempSize;
                        files[i] = tempFile;
                    }
                }
            }
            
            // list file names and sizes
            for (int i=0; i<numberFiles; i++)
            {
                // Shows each file's exact length; only the bar heights use the chart's scale.
                textWindow.setFileRow(files[i].getName(),
                    String.valueOf(files[i].length()), i);
            }
            
            // now draw a bar chart at the top of the solid
            Vertex3D[] pl = top.getPoints().getPointArray();

            // width of top face
            double faceWidth = pl[3].x - pl[0].x;
            faceWidth = Math.abs(faceWidth);
            
            // get points for left face
            Vertex3D[] p = leftFace.getPoints().getPointArray();
            
            // depth of left face
            double faceDepth = p[3].z - p[0].z;
            faceDepth = Math.abs(faceDepth); 
            
            // number of bars across
            int barsAcross = (int)Math.round(Math.sqrt(numberFiles * faceWidth / faceDepth));
            
            // make sure at least one bar drawn
            if (barsAcross < 1) barsAcross = 1;
            
            // number of rows of bars
            int barRows = (int)Math.ceil((double) numberFiles / barsAcross);
    
            // x for left edge of top face
            double topFaceLeft = pl[0].x;
            // distance between bars
            double barFaceWidth = faceWidth / (barsAcross + 1);

            // z for far edge of left face
            double farZ = p[3].z;
            // Depth is split into barRows + 2 slices, leaving room around the rows.
            double barFaceDepth = faceDepth / (barRows + 2);
            
            // y for top of left face
            double leftFaceTop = p[0].y;
            double leftFaceHeight = p[0].y - p[1].y;
            leftFaceHeight = Math.abs(leftFaceHeight);
            
            // point used to walk the bars
            Vertex3D barFace = new Vertex3D();
            
            Line2D bar1 = new Line2D.Double();

            // size of a bar
            double barSize;
            
            // angle for left and right face
            double leftAngle = ViewParams.getLeftAngle();
            double rightAngle = ViewParams.getRotation();
            
            g2d.setStroke(new BasicStroke(1));
            
            // walk down each bar
            for (int i=0; i<numberFiles; i++)
            {
                // get size of bar
                if (maxSizeLog == 0)
                {
                    // total size is zero, so don't scale
                    barSize=0;
                }
                else
                    barSize = sizes[i] * leftFaceHeight / maxSizeLog;
                
                // bottom of the bar
                // x for top face
                barFace.x = topFaceLeft + barFaceWidth + barFaceWidth * (i % barsAcross);
                // y for top face (like the front face)
                barFace.y = leftFaceTop;
                // z for top face
                barFace.z = farZ + barFaceDepth * (i / barsAcross);
                
                Point2D p1 = AppUtil.projectPoint(barFace, leftAngle, rightAngle);

                // top of the bar
                barFace.x = topFaceLeft + barFaceWidth + barFaceWidth * (i % barsAcross);
                // y raised by the bar size
                barFace.y = leftFaceTop - barSize;
                // z for top face
                barFace.z = farZ + barFaceDepth * (i / barsAcross);

                Point2D p2 = AppUtil.projectPoint(barFace, leftAngle, rightAngle);
                
                // draw it 
                bar1.setLine(p1, p2);
              
                // Projected points are truncated to ints for the gradient. The gradient runs from
                // the bar's midpoint up to its top.
                int x1 = (int)p1.getX();
                int y1 = (int)p1.getY();
                int x2 = (int)p2.getX();
                int y2 = (int)p2.getY();
                int midY = y2 + ((y1 - y2) / 2);
                
                g2d.setPaint(new GradientPaint(x1,midY,barStart,
                    x2,y2,barEnd));
                
                // draw line
                g2d.draw(bar1);
            }
        } 
    }

    /**
     * Test page element to see if it's been clicked.  If it has, the
     * element at which the point occurred is
     * returned; null otherwise.
     */
    public Element hitTest(double x, double y) 
    {
	// hit test file chart faces
	if (frontFace.hitTest(x, y) != null ||
            rightFace.hitTest(x, y) != null || 
            leftFace.hitTest(x, y) != null ||
            top.hitTest(x, y) != null)
	{
            return this;
	}
	else return null;
    }

    public String getDescription() 
    {
        FileStats stats = owner.getStats();
        // number of files (from file stats)
        int files = (int)stats.getMaxSize();
        // total size (from file stats)
        long folderSize = stats.getFiles();
        String fileList = files + " files" + " total size " + folderSize;
        return fileList;
    }
    
    public Object getOwner() 
    {
        return owner;
    }
    
    public void setColors(Color start, Color end) 
    {
        barStart = start.brighter().brighter();
        barEnd = start.darker();

        // set colours for file-size chart shape
        top.setColors(start, end);
        bottomFace.setColors(start, end);
        frontFace.setColors(start.brighter(), end.brighter());
        rightFace.setColors(start.darker(), end.darker());
        leftFace.setColors(start, end);
        leftBars.setColors(start, end);
        rightBars.setColors(start, end);
    }

    // base 10 logarithm
    static double log10(double value)
    {
        return Math.log(value) / Math.log(10.0);
    }

    // convert a size to the chart scale; values below one map to zero on a log scale
    double toLogScale(double value)
    {
        if (logScale)
        {
            if (value < 1.0)
                return 0.0;
            return Math.log(value) / Math.log(10.0);
        }
        return value;
    }

}
