import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarException;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Various resource-related utilities, including reading
 * entries out of a Jar file, in which case
 * the resource is returned as an array of bytes.  
 */
 
public final class JarResources 
{
  
	/**
	 * Returns names accepted by the filter, which sees the parent (null for top-level entries) and
	 * base name; errors give a partial or empty list.
	 */
	public static Vector listZipEntries(String zipFilePath, FilenameFilter filter)
	{
		Vector filenames = new Vector();
		try (ZipFile zf = new ZipFile(zipFilePath))
		{
			Enumeration e = zf.entries();
			while (e.hasMoreElements())
			{
				ZipEntry ze = (ZipEntry) e.nextElement();
				File fileEntry = new File(ze.getName());
				if (filter != null)
				{
					if (!filter.accept(fileEntry.getParentFile(),
						fileEntry.getName() ))
					{
						continue;
					}
				}
				filenames.addElement(ze.getName());
			}
		}
		catch (NullPointerException nullPointerException)
		{
		}
		catch(FileNotFoundException e)
		{
			  e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return filenames;
	}


	/**
	 * Extracts a jar resource as a blob.
	 * @param name A resource name of the form
	 * jar:file:/C:/lib/app.jar!/com/example/app/Main.class.
	 */
	public static byte []  readJarResource( String name)
	{
		return readJarEntry( getJarFilePath(name), getEntryPath(name) );
	}
	/**
	 * Returns the entry part of a jar resource name.
	 * @param name A resource name of the form
	 * jar:file:/C:/lib/app.jar!/com/example/app/Main.class
	 * @returns e.g. com/example/app/Main.class
	 */
	public static String getEntryPath( String name)
	{
		// Positions 0 to 2 are rejected, so a name needs more than three characters before "jar!".
		int bangPosition = name.lastIndexOf("jar!");
		if (bangPosition <= 2 ) return name;
		// Needs at least one character after "jar!/"; bangPosition + 5 skips that marker.
		if (bangPosition > name.length() - (4 + 1 )) return name;
		return  name.substring( bangPosition + 5);
	}
	/**
	 * Returns the jar file part of a jar resource name.
	 * @param name A resource name of the form
	 * jar:file:/C:/lib/app.jar!/com/example/app/Main.class
	 * @returns e.g. /C:/lib/app.jar
	 */
	public static String getJarFilePath(  String name)
	{
		if (name.startsWith("jar:"))
		{
			name = name.substring("jar:".length());
		}
		if (!name.startsWith("file:")) { return name;}
		name  = name.substring("file:".length());
		int bangPosition = name.lastIndexOf("jar!");
		if (bangPosition <= 2  ) return name;
		if (bangPosition > name.length() - 2) { return name; }
		// Adding 3 keeps "jar" and drops "!", e.g. "/C:/lib/app.jar!/x" gives "/C:/lib/app.jar".
		return name.substring(0, bangPosition + 3);
	}
	/**
	 * Extracts a jar resource as a blob.
	 * @param jarPath path of the jar file
	 * @param resourceName name of the entry inside the jar file
	 */
	public static byte [] readJarEntry( String jarPath, String resourceName)
	{
		byte  [] jarEntryBytes = null;
		try
		{
			JarFile jarFile = null;
			InputStream inputStream = null;
			JarInputStream jarInputStream = null;
			try
			{
				jarFile = new JarFile(jarPath);
				JarEntry jarEntry = jarFile.getJarEntry(resourceName);
				if (jarEntry == null)
                    throw new Exception("Jar entry " + resourceName + " not found") ;

				// Size from the central directory; -1 means unknown and is rejected before
				// streaming.
				int  size = (int) jarEntry.getSize();
				if (size == -1) throw new Exception("Jar entry " + resourceName + " unknown size");

				// The file is reopened as a stream and entries are read in order; the size stays
				// the central directory's, since a streamed entry's is -1 behind a data descriptor.
				inputStream = new FileInputStream( jarPath );
				BufferedInputStream bufferedInputStream = new BufferedInputStream( inputStream );
				jarInputStream =
					new JarInputStream( bufferedInputStream );

				while (  (jarEntry = jarInputStream.getNextJarEntry() ) != null)
				{
					if (jarEntry.isDirectory())  {	continue; }
					if (jarEntry.getName().equals(resourceName))
					{
						jarEntryBytes = new byte[ size ];
						// a single read may return only part of a compressed entry
						int readCount = 0;
						while (readCount < size)
						{
							int count = jarInputStream.read(jarEntryBytes, readCount, size - readCount);
							// End of stream before size leaves a partly filled array, reported
							// below.
							if (count < 0) break;
							readCount += count;
						}
						if (readCount < size)
						   System.err.println("Could not read Jar entry " +
							  resourceName );
						break;
					}
				}
				return jarEntryBytes;
			}
			catch (JarException jarException)
			{
				System.err.println(jarException.getMessage());
				jarException.printStackTrace();
			}
			catch(FileNotFoundException fileNotFoundException)
			{
				System.err.println(fileNotFoundException.getMessage());
				fileNotFoundException.printStackTrace();
			}
			catch(IOException ioException)
			{
				System.err.println(ioException.getMessage());
				ioException.printStackTrace();
			}
			finally
			{
				if (jarInputStream != null) jarInputStream.close();
				if (inputStream != null) inputStream.close();
				if (jarFile != null) jarFile.close();
			}
			return jarEntryBytes;
		}
		catch (Throwable thrown)
		{
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows any throwable, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
