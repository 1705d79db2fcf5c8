/*
 * Writes big-endian bytes, shorts, ints and raw byte arrays through a DataOutputStream over a
 * BufferedOutputStream on the given stream. Every write goes through open, which throws
 * IOException once the sink is closed. Bytes reach the underlying stream only on flush, on close
 * or when the buffer fills.
 */
package stream;

import higkn.MQSXg;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** A buffered sink of big-endian values over an output stream. */
public final class BufferedSink implements Closeable {
    private final DataOutputStream out;
    private boolean closed;

    public BufferedSink(OutputStream out) {
        this.out = new DataOutputStream(new BufferedOutputStream(out));
    }

    /**
     * Writes the low 8 bits of b.
     */
    public void writeByte(int b) throws IOException {
        open().writeByte(b);
    }

    /**
     * Writes the low 16 bits, high byte first; 0x1234 becomes 0x12 followed by 0x34.
     */
    public void writeShort(int s) throws IOException {
        open().writeShort(s);
    }

    public void writeInt(int i) throws IOException {
        open().writeInt(i);
    }

    public void writeBytes(byte[] source) throws IOException {
        open().write(source);
    }

    /** Moves {@code byteCount} bytes from the front of {@code source} to this sink. */
    public void write(Buffer source, long byteCount) throws IOException {
        // Consumes the bytes from source first; if fewer than byteCount are readable,
        // IllegalArgumentException is thrown and neither the buffer nor the sink changes.
        open().write(source.readByteArray(byteCount));
    }

    public void flush() throws IOException {
        open().flush();
    }

    @Override public void close() throws IOException {
        // A second close does nothing.
        if (closed) return;
        closed = true;
        // Closing the DataOutputStream flushes the buffered bytes and also closes the wrapped
        // stream.
        out.close();
    }

    private DataOutputStream open() throws IOException {
        if (closed) throw new IOException(MQSXg.pqvDH("closed"));
        return out;
    }
}
