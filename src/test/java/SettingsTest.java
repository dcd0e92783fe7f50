/*
 * Checks where AppProperties and AppSettings find their files, with user.home pointed at a fresh
 * temporary folder for each test. A new AppProperties becomes the shared instance returned by
 * getInstance, and AppSettings reads the data file named there, so the static instance is cleared
 * after each test. Defaults live in a 3DFileSystemProfile folder under the home folder, which is
 * created when no properties file is found.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** AppProperties and AppSettings: where the program keeps its files. */
class SettingsTest
{
    /**
     * JUnit gives each test its own folder here.
     */
    @TempDir
    File home;

    @BeforeEach
    void pointHomeAtTempFolder()
    {
        System.setProperty("user.home", home.getPath());
    }

    @AfterEach
    void forgetInstance()
    {
        // Without this reset, properties read in one test would stay visible to the next test's
        // AppSettings.
        AppProperties.instance = null;
    }

    @Test
    void propertiesFileFromCommandLineIsRead() throws Exception
    {
        File file = new File(home, "custom.properties");
        Files.writeString(file.toPath(), "application.data.file=/somewhere/state.ser\n"
            + "user.data.file=/somewhere/data.txt\n");
        AppProperties properties = new AppProperties(
            new String[] { "-propertiesFile", file.getPath() }, "unused.properties");
        assertEquals("/somewhere/state.ser", properties.getProperty("application.data.file"));
        assertSame(properties, AppProperties.getInstance());

        // a data file named there wins; the computed one stays the default
        AppSettings settings = new AppSettings();
        // user.data.file comes from the custom file, while user.data.file.default is still
        // computed from the home folder.
        assertEquals("/somewhere/data.txt", settings.getProperty("user.data.file"));
        assertEquals(new File(home, "3DFileSystemProfile/3DFileSystemProfile.txt").getPath(),
            settings.getProperty("user.data.file.default"));
    }

    @Test
    void missingPropertiesFileFallsBackToHomeFolder()
    {
        AppProperties properties = new AppProperties(
            new String[] { "-propertiesFile", new File(home, "none").getPath() },
            "3DFileSystemProfile.properties");
        // With no file at the given path the values are built from the home folder, and that
        // folder is created.
        assertEquals(new File(home, "3DFileSystemProfile/3DFileSystemProfile.ser").getPath(),
            properties.getProperty("application.data.file"));
        assertTrue(new File(home, "3DFileSystemProfile").isDirectory());
    }

    @Test
    void userDataFileIsSetAndResetToDefault()
    {
        AppSettings settings = new AppSettings();
        String computed = new File(home, "3DFileSystemProfile/3DFileSystemProfile.txt").getPath();
        assertEquals(computed, settings.getProperty("user.data.file"));

        // A ValueEvent holding a string stores it as user.data.file.
        settings.onProfileItem(new ValueEvent(this, "/data/mine.txt"));
        assertEquals("/data/mine.txt", settings.getProperty("user.data.file"));

        String[] handed = new String[1];
        // A ValueEvent holding a Callback gets the computed default handed back and leaves the
        // stored path unchanged; the cast picks that constructor.
        settings.onProfileItem(new ValueEvent((Callback) value -> handed[0] = (String) value));
        assertEquals(computed, handed[0]);
        assertEquals("/data/mine.txt", settings.getProperty("user.data.file"));
    }
}
