/**
 * Builds three axis lines from the origin: directories along x up to width, size along y and file
 * count along z, the last two reaching 1/30 past their maxima, with tick lines added as children.
 * updateTicks replaces earlier ticks. A linear scale gets 10 evenly spaced size ticks and 5 count
 * ticks, and a log scale gets one tick per power of ten with labels formatted from 10, 100 and so
 * on. Tick positions divide the constructor's maxima, while labels use the values passed to
 * updateTicks. toScale and fromScale apply log10 only when the last updateTicks call set the log
 * flag.
 */
public class FileStatsAxes extends FileNode {

  AxisLine directoryAxis;
  AxisLine sizeAxis;
  AxisLine fileCountAxis;
  double width;
  double sizeMax;
  double countMax;

  AxisTick[] sizeTicks = new AxisTick[0];
  AxisTick[] countTicks = new AxisTick[0];

  boolean logScale;

  public FileStatsAxes(double aWidth, double sMax, double cMax) {
    width = aWidth;
    sizeMax = sMax;
    countMax = cMax;
    {
      Vertex3D[] vv = new Vertex3D[2];
      Vertex3D[] sv = new Vertex3D[2];
      Vertex3D[] cv = new Vertex3D[2];

      // The directory axis starts width/200 left of the origin, the same overhang each tick line
      // has.
      vv[0] = new Vertex3D(0 - (width / 200), 0, 0);
      vv[1] = new Vertex3D(width, 0, 0);

      directoryAxis = new AxisLine(vv, "Directories");

      sv[0] = new Vertex3D(0, 0, 0);
      sv[1] = new Vertex3D(0, sMax + sMax / 30, 0);

      sizeAxis = new AxisLine(sv, "Size");

      cv[0] = new Vertex3D(0, 0, 0);
      cv[1] = new Vertex3D(0, 0, cMax + cMax / 30);

      fileCountAxis = new AxisLine(cv, "Number of files");

      addChild(directoryAxis);
      addChild(sizeAxis);
      addChild(fileCountAxis);
    }
  }

  /**
   * Calculate tick intervals based on filesize and count.
   */
  public void updateTicks(double sMax, double cMax, boolean aLogScale
      , double scale) {
    // Linear defaults: 10 size ticks and 5 count ticks.
    int ss = 10;
    int cs = 5;

    logScale = aLogScale;

    if (logScale) {
      // Create a tick mark at each order of magnitude
      ss = (int) Math.ceil(sMax);
      // The size maximum is rounded up but the count maximum is truncated, e.g. maxima 6.2 and 3.7
      // give 7 size ticks and 3 count ticks.
      cs = (int) cMax;
    } else {
      // If a log scale is not used, create 10 intervals along size axis
      // create five intervals along count axis.
    }

    // Get rid of existing ticks
    for (int i = 0; i < sizeTicks.length; i++) {
      // Old ticks are removed by reference before the arrays are replaced; otherwise each call
      // would stack another set.
      removeChild(sizeTicks[i]);
    }
    for (int i = 0; i < countTicks.length; i++) {
      removeChild(countTicks[i]);
    }

    // Spacing divides the constructor's sizeMax, not sMax, e.g. sizeMax 500 and 10 ticks place one
    // every 50 units up the y axis.
    double sInc = sizeMax / ss;
    sizeTicks = new AxisTick[ss];
    for (int i = 0; i < ss; i++) {
      Vertex3D[] v = new Vertex3D[2];
      v[0] = new Vertex3D(-width / 200, sInc * (i + 1), 0);
      v[1] = new Vertex3D(width, sInc * (i + 1), 0);

      if (logScale) {
        sizeTicks[i] = new AxisTick(v, AppUtil.formatSize(
            (long) Math.pow(10, i + 1)));
      } else {
        // Linear labels convert back through scale, e.g. sMax 500, scale 0.5 and 10 ticks label
        // tick i+1 as (i+1)*100 before formatting.
        sizeTicks[i] = new AxisTick(v, AppUtil.formatSize(
            (long) ((i + 1) * (sMax / scale / ss))));
      }

      addChild(sizeTicks[i]);
    }

    // On the log path the count can be zero, leaving no tick to title.
    if (ss > 0) {
      sizeTicks[ss - 1].setTitle("Size Occupied");
    }

    double cInc = countMax / cs;
    countTicks = new AxisTick[cs];

    for (int i = 0; i < cs; i++) {
      Vertex3D[] v = new Vertex3D[2];
      v[0] = new Vertex3D(-width / 200, 0, cInc * (i + 1));
      v[1] = new Vertex3D(width, 0, cInc * (i + 1));

      if (logScale) {
        countTicks[i] = new AxisTick(v
            , AppUtil.formatSize((long) Math.pow(10, i + 1)));
      } else {
        // Count labels are not divided by scale, unlike size labels.
        countTicks[i] = new AxisTick(v, AppUtil.formatSize((long) ((i + 1) * cMax / cs)));
      }

      addChild(countTicks[i]);
    }

    if (cs > 0) {
      countTicks[cs - 1].setTitle("Number of Files");
    }

  }

  double toScale(double value) {
    if (logScale) {
      return Math.pow(10, value);
    }

    return value;
  }

  /**
   * Values below 1 map to 0, so fromScale(toScale(x)) gives back x only for x >= 0.
   */
  double fromScale(double value) {
    if (logScale) {
      if (value < 1) {
        return 0d;
      } else {
        return Math.log(value) / Math.log(10);
      }
    }

    return value;
  }
}
