/*
 * Converts a whole file to or from a UTF-8 string in one call; try-with-resources closes the
 * stream even when the operation fails.
 */
package io.presage;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/** Reads and writes a whole file as UTF-8 text. */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Truncates and overwrites the file; an IOException goes to the caller.
     */
    public static void write(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(Charsets.UTF_8));
        }
    }

    public static String read(File file) {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            // The buffer is sized from the file length, and readFully throws if the file yields
            // fewer bytes than that.
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            return new String(bytes, Charsets.UTF_8);
        } catch (IOException e) {
            // Failures are rethrown unchecked, so callers of read see a RuntimeException rather
            // than an IOException.
            throw new RuntimeException(e);
        }
    }
}
