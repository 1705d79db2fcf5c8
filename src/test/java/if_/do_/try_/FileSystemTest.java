/*
 * Runs FileSystem.SYSTEM against real files in a JUnit temporary folder. The first test covers
 * exists, length and delete, and the second covers rename.
 */
package if_.do_.try_;

import static if_.do_.try_.FileSystem.SYSTEM;
import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileSystemTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void existsLengthDelete() throws IOException {
        File f = tmp.newFile();
        Files.write(f.toPath(), new byte[3]);
        assertTrue(SYSTEM.exists(f));
        assertEquals(3, SYSTEM.length(f));
        SYSTEM.delete(f);
        assertFalse(SYSTEM.exists(f));
        // Deleting a file that no longer exists returns quietly.
        SYSTEM.delete(f); // missing: no error
        File dir = tmp.newFolder();
        new File(dir, "x").createNewFile();
        // A directory that still holds a file cannot be deleted, and that failure surfaces as
        // IOException.
        assertThrows(IOException.class, () -> SYSTEM.delete(dir));
    }

    @Test
    public void renameReplacesTargetOrFails() throws IOException {
        File from = tmp.newFile(), to = tmp.newFile();
        Files.write(from.toPath(), new byte[5]);
        // The target already exists as an empty file from newFile, and rename replaces it with the
        // 5-byte source.
        SYSTEM.rename(from, to);
        assertFalse(from.exists());
        assertEquals(5, to.length());
        // The source is gone after the first rename, so renaming it again fails.
        assertThrows(IOException.class, () -> SYSTEM.rename(from, to));
    }
}
