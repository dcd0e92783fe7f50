/*
 * Static helpers shared by the program: formatting byte counts, projecting 3D vertices to screen
 * coordinates, classifying path and URL strings, locating resources on disk or the class path,
 * scaling icons and copying text files as UTF-8. The projection helpers all use one formula,
 * offset by the ViewParams tip width and height, and differ only in which axis they return and how
 * they round. findResourcePath can return either a file path or a URL string, and the prefix
 * checks can then tell these forms apart.
 */
import java.awt.Image;
import java.awt.geom.Point2D;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;

public class AppUtil {

  static double halfPi = Math.PI/2;

  public static void printSystemProperties(){
    Properties p = System.getProperties();

    for (Enumeration e = p.keys(); e.hasMoreElements(); ){
      String key = (String)e.nextElement();
      String val = p.getProperty(key);
      System.out.println(key + ": " + val);
    }


  }  

  /**
   * Uses decimal steps of 1000, not 1024, and at most two decimals: 1536000 gives 1536000 /
   * 1000000 = 1.536, shown as 1.54M; 999 stays 999 and 1000 becomes 1K. Negative sizes fall
   * through to the plain number.
   */
  public static String formatSize(long size){
    NumberFormat formatter = new DecimalFormat("#.##");
    String result;
    if (size >= 1000000000){
      result = formatter.format(size / 1000000000.0f) + "G";
    }else if (size >= 1000000){
      result = formatter.format(size / 1000000.0f) + "M";
    }else if (size >= 1000){
      result = formatter.format(size / 1000.0f) + "K";
    }else{
      result = String.valueOf(size);
    }
    return result;
  }

  /**
   * The angles go to Math.tan, so they are radians; depth moves x left and y down by z times the
   * tangent. With v = (10, 20, 5) and both angles π/4, tan is 1, so x = 5 + tip width and y = 25 +
   * tip height; an angle of 0 ignores z.
   */
  public static Point2D projectPoint(Vertex3D v, double xTan, double yTan){

     double x,y;
     x = ((v.x - (v.z * Math.tan(xTan)) + ViewParams.getTipWidth()));  //Light x
     y = ((v.y + (v.z * Math.tan(yTan)) + ViewParams.getTipHeight())); //Light Y

     return new Point2D.Double(x,y);

  }

  /**
   * Same x as projectPoint, rounded through float to an int.
   */
  public static int roundX(Vertex3D v, double xTan){

     double x;
     x = ((v.x - (v.z * Math.tan(xTan)) + ViewParams.getTipWidth()));  //Light x
    return Math.round((float)x);

  }

  /**
   * Rounds the double directly and returns the whole number as a double instead of an int.
   */
  public static double roundXValue(Vertex3D v, double xTan){

     double x;
     x = ((v.x - (v.z * Math.tan(xTan)) + ViewParams.getTipWidth()));  //Light x
    return Math.round(x);

  }

  /**
   * Y counterpart of roundX, using projectPoint's y formula.
   */
  public static int roundY(Vertex3D v, double yTan){
     double y;
     y = ((v.y + (v.z * Math.tan(yTan)) + ViewParams.getTipHeight())); //Light Y

     return Math.round((float)y);

  }

  public static double roundYValue(Vertex3D v, double yTan){
     double y;
     y = ((v.y + (v.z * Math.tan(yTan)) + ViewParams.getTipHeight())); //Light Y

     return Math.round(y);

  }



 /*
  * Get the extension of a file.
  */
  public static String getFileExtension(File f) {
      String ext = null;
      String s = f.getName();
      int i = s.lastIndexOf('.');
    // An extension is returned, lowercased, only when the last dot is not the first character and
    // at least two characters follow it: 'Lib.JAR' gives 'jar', while '.profile' and 'a.c' give
    // null.
    if (i > 0 &&  i < s.length() - 2 ) {
          ext = s.substring(i+1).toLowerCase();
      }
      return ext;
  }

  public static boolean isJarFileUrl(String url){
     if (url.startsWith("jar:file:")){
       return true;
     }
     return false;
  }

  public static boolean isJarHttpUrl(String url){
     if (url.startsWith("jar:http:")){
       return true;
     }
     return false;
  }

  public static boolean isHttpUrl(String url){
     if (url.startsWith("http:")){
       return true;
     }
     return false;
  }

  /**
   * A file: prefix, or neither an http: nor a jar: prefix, counts as local, so plain relative and
   * absolute paths qualify.
   */
  public static boolean isLocalPath(String path){
     if (path.startsWith("file:")){
       return true;
     }
     if ((!path.startsWith("http:")) && (!path.startsWith("jar:"))){
       return true;
     }
     return false;
  }


  public static String findResourcePath(String classpathResource)  throws Exception{
     // try the name as a path first, then relative to the working directory, the home directory and the class path
     File file = new File(classpathResource);
     if (file.exists()){
       return file.getAbsolutePath();
     }

     String dir = System.getProperty("user.dir");
     StringBuffer sb;
     if (dir != null){
       sb = new StringBuffer(dir);
       sb.append(File.separator).append(classpathResource);
       file = new File(sb.toString());
       if (file.exists()){
         return file.getAbsolutePath();
       }
     }

     String home = System.getProperty("user.home");
     if (home != null){
       sb = new StringBuffer(home);
       sb.append(File.separator).append(classpathResource);
       file = new File(sb.toString());
       if (file.exists()){
         return file.getAbsolutePath();
       }
     }

     String classPath = System.getProperty("java.class.path", "");
     StringTokenizer st = new StringTokenizer(classPath, File.pathSeparator);
     while (st.hasMoreTokens()) {
       String path = st.nextToken();
       file = new File(path);
       String ext = getFileExtension(file);
       // Entries with a jar extension are skipped because a resource name can only be joined onto
       // a directory entry; resources inside jars are reached by the class-loader lookup below.
       if ((ext == null) || (!ext.equals("jar"))) {
         sb = new StringBuffer(path);
         sb.append(File.separator).append(classpathResource);
         file = new File(sb.toString());
         if (file.exists()) {
           return file.getAbsolutePath();
         }
       }
     }

     // The last step returns a URL string rather than a path, possibly a jar: URL, so callers must
     // accept both forms; the exception is thrown only when this lookup fails too.
     URL url = ClassLoader.getSystemResource(classpathResource);
     if (url != null){
       return url.toString();
     }
     throw new Exception("could not locate resource " + classpathResource);

 }

   public static ImageIcon scaleIcon(ImageIcon icon, int targetWidth){
      Image image = icon.getImage();
      Image scaledImage;
      // Scales the longer side to targetWidth and passes -1 for the other so the aspect ratio is
      // kept: a 200 by 400 icon with target 100 becomes 50 by 100.
      if (icon.getIconHeight() > icon.getIconWidth()){
        scaledImage = image.getScaledInstance(-1,targetWidth,Image.SCALE_DEFAULT);
      }else{
        scaledImage = image.getScaledInstance(targetWidth,-1,Image.SCALE_DEFAULT);
      }

      return new ImageIcon(scaledImage);

   }


   /**
    * Will make a copy of a file in UTF-8
    */

   public static void copyFileUtf8(File in, File out) throws IOException{
      // Both files are closed however the copy ends; closing the writer flushes the UTF-8 output.
      try (FileOutputStream fos = new FileOutputStream(out);
           PrintWriter pw = new PrintWriter(new OutputStreamWriter(fos,"UTF-8"));
           FileInputStream fis = new FileInputStream(in)){
        // The input is decoded as UTF-8 and written back through a UTF-8 writer, so the copy holds
        // the same characters; the output file was created or truncated when its stream opened.
        InputStreamReader isr = new InputStreamReader(fis,"UTF-8");
        char[] buf = new char [100000];
        // A reader may return fewer chars than asked before the end; only -1 ends the copy.
        while (true){
          int read = isr.read(buf,0,buf.length);
          if (read == -1){
            break;
          }
          pw.write(buf,0,read);
        }
      }
   }






}
