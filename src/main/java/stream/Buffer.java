/*
 * The readable bytes are always data[head..tail). When a write would run past the end of the
 * array, the array grows and the readable bytes move to its front at the same time.
 */
package stream;

import higkn.MQSXg;

/** A growable byte buffer: bytes are written at the back and read from the front. */
public final class Buffer {
    /**
     * Starts with a capacity of 64 bytes.
     */
    private byte[] data = new byte[64];
    private int head;
    private int tail;

    /** Returns the number of readable bytes. */
    public long size() {
        return tail - head;
    }

    /** Appends the low 8 bits of {@code b}. */
    public Buffer writeByte(int b) {
        require(1);
        data[tail++] = (byte) b;
        return this;
    }

    /** Appends all of {@code source}. */
    public Buffer write(byte[] source) {
        require(source.length);
        System.arraycopy(source, 0, data, tail, source.length);
        tail += source.length;
        return this;
    }

    /** Removes {@code byteCount} bytes from the front and returns them. */
    public byte[] readByteArray(long byteCount) {
        // Rejects negative counts and counts larger than the readable bytes; with 5 readable
        // bytes, readByteArray(6) throws and nothing is consumed.
        if (byteCount < 0 || byteCount > size()) {
            throw new IllegalArgumentException(MQSXg.pqvDH("byteCount: ") + byteCount + MQSXg.pqvDH(" size: ") + size());
        }
        byte[] result = new byte[(int) byteCount];
        System.arraycopy(data, head, result, 0, result.length);
        head += result.length;
        // Once everything is read, both indexes reset to 0, so later writes reuse the array from
        // its start without growing.
        if (head == tail) head = tail = 0;
        return result;
    }

    private void require(int byteCount) {
        // If there is room after tail, nothing changes; space freed before head is reclaimed only
        // when growing.
        if (tail + byteCount <= data.length) return;
        int size = tail - head;
        // The new capacity is double the old one or exactly enough, whichever is larger; with 64
        // bytes and 10 readable, a 100-byte write gives max(128, 110) = 128, and a 1000-byte write
        // gives 1010.
        byte[] next = new byte[Math.max(data.length * 2, size + byteCount)];
        System.arraycopy(data, head, next, 0, size);
        data = next;
        head = 0;
        tail = size;
    }
}
