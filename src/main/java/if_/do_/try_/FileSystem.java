/*
 * Puts file operations behind an interface, and SYSTEM carries them out on java.io.File. delete
 * treats a missing file as already done and throws only when the file remains. rename relies on
 * delete to clear the target before moving the source.
 */
package if_.do_.try_;

import higkn.MQSXg;

import java.io.File;
import java.io.IOException;

/**
 * Basic file operations. The {@link #SYSTEM} implementation uses the local file system.
 */
public interface FileSystem {
    FileSystem SYSTEM = new FileSystem() {
        @Override public boolean exists(File file) {
            return file.exists();
        }

        @Override public long length(File file) {
            return file.length();
        }

        @Override public void delete(File file) throws IOException {
            // If delete() fails, make sure it's because the file didn't exist.
            if (!file.delete() && file.exists()) {
                throw new IOException(MQSXg.pqvDH("") + file);
            }
        }

        @Override public void rename(File from, File to) throws IOException {
            // An existing target is deleted before renameTo, so when the rename fails the old
            // target is already gone.
            delete(to);
            // renameTo reports failure only through its return value, which becomes an IOException
            // naming both files.
            if (!from.renameTo(to)) {
                throw new IOException(MQSXg.pqvDH("") + from + MQSXg.pqvDH("") + to);
            }
        }
    };

    /**
     * Returns true if {@code file} exists on the file system.
     */
    boolean exists(File file);

    /**
     * Returns the number of bytes stored in {@code file}.
     */
    long length(File file);

    /** Removes {@code file} if it exists. Throws if the file exists and cannot be removed. */
    void delete(File file) throws IOException;

    /**
     * Renames {@code from} to {@code to}. Throws if the file cannot be renamed.
     */
    void rename(File from, File to) throws IOException;
}
