/*
 * Fills this Properties map from a file named after a -propertiesFile argument or, failing that,
 * from the path AppUtil.findResourcePath returns for configFileName, and then makes sure
 * application.data.file is set. Each constructor call loads the map and then publishes the object
 * as the shared instance, so getInstance returns the most recently built one, or null before any
 * is built.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.Properties;

public class  AppProperties extends Properties
	implements    Serializable
{
	String configFileName;
    public static AppProperties instance = null;

	public AppProperties(String[] args, String configFileName)
    {
		this.configFileName = configFileName;
		loadConfiguration(args);
        AppProperties.instance = this;
	}
    public static AppProperties getInstance()
    {
        return AppProperties.instance;
    }
	public void loadConfiguration(String[] args)
    {

		try
        {
			if (args!=null)
            {
				for (int i=0; i < args.length; i++)
                {
					if (args [i].equals("-propertiesFile") )
                    {
						// A -propertiesFile flag with no argument after it ends the loop and falls
						// through to the resource lookup, as a missing or unreadable file does
						// below.
						if (!( i <  (args.length - 1) )) { break; } // not enough of the array
						File file = new File (args[ i +1]) ;
						if (!file.exists()) 
                        {
							System.err.println("DirectoryGraph: Bootstrap file " + file.getAbsolutePath() 
								+  	" does not exists");
                            break;
						}
						if (!file.canRead())
                        {
                            System.err.println("DirectoryGraph: Cannot read bootstrap file " + file.getAbsolutePath());
                            break;
						}
						try (FileInputStream fileInput =  new FileInputStream(file)) { load(fileInput); }
                        // A file given on the command line is the whole configuration: the
                        // resource lookup and the data-file default are both skipped.
                        return;
					}
				}
			}
            // configuration not on the command line, look elsewhere
            String propertiesPath = null;
			// A failed lookup leaves propertiesPath null, so no resource file is loaded.
			try { propertiesPath = AppUtil.findResourcePath(configFileName);}
			catch (Exception exception)
            {
			}
			if (propertiesPath != null)
            {
				try (FileInputStream fileInput = new FileInputStream(propertiesPath)) { load(fileInput); }
			}

			// keep a data file location that is already configured
			if (  getProperty("application.data.file") != null) return;

			String home = System.getProperty("user.home");
			if (home == null) home = "";
			File file = new File(home + File.separator + "Application Data");
            String sandBoxPath;
			if (file.exists() && file.isDirectory() )
            {
				// With home /home/u this yields /home/u/Application
				// Data/3DFileSystemProfile/3DFileSystemProfile.ser; when a plain file already has
				// the 3DFileSystemProfile name, the .ser file goes beside it instead.
				File file1 = new File(file.getAbsolutePath() + File.separator + "3DFileSystemProfile");
				if (!file1.exists())
                {
					file1.mkdir();
					sandBoxPath=   file1 + File.separator + "3DFileSystemProfile" + ".ser";
				}
				else if(file1.isFile()) { sandBoxPath= file + File.separator + "3DFileSystemProfile" + ".ser";}
				else { sandBoxPath=  file1 +  File.separator + "3DFileSystemProfile" + ".ser";}
			}
			else
            {
				file = new File(home);
				File file1 = new File(file.getAbsolutePath() + File.separator + "3DFileSystemProfile");
				if (!file1.exists() )
                {
					file1.mkdir(); sandBoxPath= file1 + File.separator + "3DFileSystemProfile" + ".ser";
				}
				else if(file1.isFile())
                    { sandBoxPath= file + File.separator + "3DFileSystemProfile" + ".ser";}
				else
                {
                    sandBoxPath=  file1 + File.separator + "3DFileSystemProfile" + ".ser";
				}
			}
			setProperty("application.data.file", sandBoxPath);
		}
		catch (Exception exception)
        {
			// Any failure above falls back to a name relative to the working directory.
			setProperty("application.data.file", "3DFileSystemProfile.ser");
			System.err.println(exception.getMessage());
			exception.printStackTrace();
		}
	}
}
