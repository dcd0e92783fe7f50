/*
 * Builds a small jar on disk, then checks how JarResources splits a jar URL into the jar's path
 * and the entry's path, reads an entry's bytes, lists entries through a name filter and fails on
 * an entry that is not there. The last check reads /proc/self/fd through Gui.isOpen, so it holds
 * only on Linux.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JarResourcesTest
{
    @Test
    void readsEntriesOfAJarMadeHere(@TempDir File dir) throws Exception
    {
        File jar = new File(dir, "app.jar");
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
        out.putNextEntry(new JarEntry("doc/"));
        out.putNextEntry(new JarEntry("doc/a.txt"));
        // "help text " repeated 500 times gives 5000 bytes, so the assertion below needs the whole
        // entry body back, not only a first chunk.
        byte[] content = "help text ".repeat(500).getBytes("UTF-8");
        out.write(content);
        out.putNextEntry(new JarEntry("images/b.gif"));
        out.write(new byte[] { 1, 2, 3 });
        out.close();

        String name = "jar:file:" + jar.getAbsolutePath() + "!/doc/a.txt";
        assertEquals("doc/a.txt", JarResources.getEntryPath(name));
        assertEquals(jar.getAbsolutePath(), JarResources.getJarFilePath(name));
        assertArrayEquals(content, JarResources.readJarResource(name));

        // The filter tests the second argument, the entry name; only "images/b.gif" ends in .gif,
        // so "doc/" and "doc/a.txt" are left out.
        Vector names = JarResources.listZipEntries(jar.getPath(),
            (parent, file) -> file.endsWith(".gif"));
        assertEquals(1, names.size());
        assertEquals("images/b.gif", names.get(0));

        assertThrows(Exception.class,
            () -> JarResources.readJarEntry(jar.getPath(), "doc/missing.txt"));
        // a read, found or not, leaves the jar closed
        assertFalse(Gui.isOpen(jar));
    }
}
