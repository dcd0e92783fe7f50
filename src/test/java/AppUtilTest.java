/*
 * Unit tests for AppUtil's size formatting, extension parsing, resource lookup, UTF-8 copying and
 * point projection. The resource test points user.dir and user.home at temporary folders and
 * restores them in a finally block, and the copy test relies on the mkfifo command being present.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.Point2D;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AppUtilTest
{
    @Test
    void formatSizeScalesByThousands()
    {
        // Units step by 1000, not 1024: 999 stays plain, 1000 becomes 1K, and 1500000 becomes 1.5M
        // with one decimal.
        assertEquals("999", AppUtil.formatSize(999));
        assertEquals("1K", AppUtil.formatSize(1000));
        assertEquals("1.5M", AppUtil.formatSize(1500000));
        assertEquals("2.5G", AppUtil.formatSize(2500000000L));
    }

    @Test
    void fileExtensionNeedsTwoCharactersAfterAnInnerDot()
    {
        // The extension is lower-cased; a name whose only dot comes first, a one-letter extension
        // such as a.c, and a name with no dot all give null.
        assertEquals("jar", AppUtil.getFileExtension(new File("lib/A.JAR")));
        assertNull(AppUtil.getFileExtension(new File(".profile")));
        assertNull(AppUtil.getFileExtension(new File("a.c")));
        assertNull(AppUtil.getFileExtension(new File("README")));
    }

    @Test
    void findResourcePathLooksInWorkingDirThenHomeThenClassPath(@TempDir File dir) throws Exception
    {
        File work = new File(dir, "work");
        File home = new File(dir, "home");
        Files.createDirectories(work.toPath());
        Files.createDirectories(home.toPath());
        // both.properties exists in the working folder and in home, and home.properties only in
        // home, so the two lookups show which folder wins.
        Files.writeString(new File(work, "both.properties").toPath(), "");
        Files.writeString(new File(home, "both.properties").toPath(), "");
        Files.writeString(new File(home, "home.properties").toPath(), "");
        String oldDir = System.getProperty("user.dir");
        String oldHome = System.getProperty("user.home");
        System.setProperty("user.dir", work.getPath());
        System.setProperty("user.home", home.getPath());
        try
        {
            assertEquals(new File(work, "both.properties").getAbsolutePath(),
                AppUtil.findResourcePath("both.properties"));
            assertEquals(new File(home, "home.properties").getAbsolutePath(),
                AppUtil.findResourcePath("home.properties"));
            // A name found in neither folder is looked up on the class path, which here resolves
            // under a classes folder; an absolute path is returned as given.
            assertTrue(AppUtil.findResourcePath("doc/contents.html")
                .endsWith("classes" + File.separator + "doc" + File.separator + "contents.html"));
            String given = new File(home, "home.properties").getAbsolutePath();
            assertEquals(given, AppUtil.findResourcePath(given));
            assertThrows(Exception.class, () -> AppUtil.findResourcePath("missing.properties"));
        }
        finally
        {
            System.setProperty("user.dir", oldDir);
            System.setProperty("user.home", oldHome);
        }
    }

    @Test
    void copyFileUtf8CopiesPastItsBuffer(@TempDir File dir) throws Exception
    {
        // Each repetition is 8 characters but 12 UTF-8 bytes (ö and ß two each, ✓ three), so
        // 360000 bytes must come through in several reads.
        String text = "größe ✓ ".repeat(30000);
        File in = new File(dir, "in.txt");
        File out = new File(dir, "out.txt");
        Files.writeString(in.toPath(), text, StandardCharsets.UTF_8);
        AppUtil.copyFileUtf8(in, out);
        assertEquals(text, Files.readString(out.toPath(), StandardCharsets.UTF_8));

        // a pipe gives its text in parts, each read shorter than the buffer
        File pipe = new File(dir, "pipe");
        new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor();
        // The writer opens the pipe, writes, pauses 300 ms and writes again, so the copy must keep
        // reading after the short first read until end of stream.
        Thread writer = new Thread(() -> {
            try (FileOutputStream w = new FileOutputStream(pipe))
            {
                w.write("first ".getBytes(StandardCharsets.UTF_8));
                Thread.sleep(300);
                w.write("second".getBytes(StandardCharsets.UTF_8));
            }
            catch (Exception e)
            {
                throw new RuntimeException(e);
            }
        });
        writer.start();
        AppUtil.copyFileUtf8(pipe, out);
        writer.join();
        assertEquals("first second", Files.readString(out.toPath(), StandardCharsets.UTF_8));
    }

    @Test
    void projectionShiftsByDepthAndTip()
    {
        // At an angle whose tangent is 0.5, depth 4 moves the point 2 left and 2 down before the
        // tip offsets are added; roundX and roundY are pinned to fixed pixel results for the same
        // point.
        Vertex3D v = new Vertex3D(10, 20, 4);
        double angle = Math.atan(0.5);
        Point2D p = AppUtil.projectPoint(v, angle, angle);
        assertEquals(10 - 2 + ViewParams.getTipWidth(), p.getX(), 1e-9);
        assertEquals(20 + 2 + ViewParams.getTipHeight(), p.getY(), 1e-9);
        assertEquals(38, AppUtil.roundX(v, angle));
        assertEquals(52, AppUtil.roundY(v, angle));
    }
}
