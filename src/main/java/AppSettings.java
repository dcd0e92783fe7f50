/*
 * Builds a string-keyed settings table at construction, mainly to decide where the user profile
 * text file lives, and publishes one instance as a static singleton once initialize is called. The
 * constructor sets the encoding, then takes the profile path from a user.data.file value in
 * AppProperties or builds one under user.home. It also records a default path and an XML signature
 * line. As a profile listener it stores paths from value events, or on a reset hands the default
 * path back to the event's source.
 */
import java.io.File;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * This class holds app settings.
 *
 */

public class AppSettings implements Serializable, ProfileEventListener {

    // All our settings will be kept here.
    Hashtable properties = new Hashtable();

    /**
     * Null until initialize runs on some instance; getInstance returns whichever instance called
     * initialize last.
     */
    static AppSettings instance;

    public static final String DEFAULT_ENCODING = "UTF-8";

    public static final String PROFILE_DIR_NAME = "3DFileSystemProfile";

    public static final String PROFILE_VERSION = "1.6";


    public AppSettings() {
        setProperty("encoding", DEFAULT_ENCODING);

        // Set when AppProperties supplies a path, so that the path computed below does not
        // overwrite it.
        boolean hasUserFile = false;
        try {
            String userDataPath = PROFILE_DIR_NAME + ".txt";
            if (AppProperties.getInstance() != null) {
                String userFile = AppProperties.getInstance().getProperty("user.data.file");
                if (userFile != null) {
                    setProperty("user.data.file", userFile);
                    hasUserFile = true;
                }
            }
            String userHome = System.getProperty("user.home");

            // A missing user.home leaves an empty prefix, so the paths built below begin with the
            // separator.
            if (userHome == null) {
                userHome = "";
            }
            File appData = new File(userHome + File.separator + "Application Data");
            if (appData.exists() && appData.isDirectory()) {
                // Use Application Data folder under user.home
                File userDir = new File(appData.getAbsolutePath() + File.separator + PROFILE_DIR_NAME);
                // A missing profile directory is created and the file goes inside it, e.g.
                // home/3DFileSystemProfile/3DFileSystemProfile.txt; if a plain file already has
                // that name, the profile file is placed beside it as home/3DFileSystemProfile.txt.
                if (!userDir.exists()) {
                    userDir.mkdir();
                    userDataPath = userDir + File.separator + PROFILE_DIR_NAME + ".txt";
                } else if (userDir.isFile()) {
                    userDataPath = appData + File.separator + PROFILE_DIR_NAME + ".txt";
                } else {
                    userDataPath = userDir + File.separator + PROFILE_DIR_NAME + ".txt";
                }
            } else {
                // No Application Data dir under user.home, use user.home directly.
                File homeDir = new File(userHome);
                File userDir = new File(homeDir.getAbsolutePath() + File.separator + PROFILE_DIR_NAME);
                if (!userDir.exists()) {
                    userDir.mkdir();
                    userDataPath = userDir + File.separator + PROFILE_DIR_NAME + ".txt";
                } else if (userDir.isFile()) {
                    userDataPath = homeDir + File.separator + PROFILE_DIR_NAME + ".txt";
                } else {
                    userDataPath = userDir + File.separator + PROFILE_DIR_NAME + ".txt";
                }
            }
            if (!hasUserFile) {
                setProperty("user.data.file", userDataPath);
            }
            // The default path is stored even when AppProperties supplied one, so that a reset in
            // onProfileItem can restore it.
            setProperty("user.data.file.default", userDataPath);
            setProperty("user.data.file.signature", "<?xml version=\"1.0\" encoding=\"" + DEFAULT_ENCODING + "\"?>");
        } catch (Exception ex) {
            // On any exception the paths fall back to a bare file name, which resolves against the
            // working directory.
            if (!hasUserFile) {
                setProperty("user.data.file", PROFILE_DIR_NAME + ".txt");
            }
            setProperty("user.data.file.default", PROFILE_DIR_NAME + ".txt");
            // try to use current dir.
            System.err.println(ex.getMessage());
            ex.printStackTrace();
        }
    }


    public void initialize() {
        instance = this;
    }

    public static AppSettings getInstance() {
        return instance;
    }

    /**
     * A reset event must have a Callback as its source, which receives the stored default path;
     * otherwise the event text becomes the new profile path.
     */
    public void onProfileItem(ValueEvent evt) {
        if (evt.isReset()) {
            // Hand the default profile file back to the source.
            ((Callback) evt.getSource()).handle(getProperty("user.data.file.default"));
            return;
        }

        setProperty("user.data.file", evt.getText());
    }

    /**
     * Hashtable rejects nulls, so a null name or value throws NullPointerException.
     */
    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    /**
     * The fallback is returned only when the name has no entry, because stored values cannot be
     * null.
     */
    public String getProperty(String name, String value) {
        String result = getProperty(name);
        if (result == null) {
            result = value;
        }
        return result;
    }

    public String getProperty(String name) {
        return (String) properties.get(name);
    }


}
