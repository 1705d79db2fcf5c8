/*
 * Keeps its own copy of the given bytes and hands out copies, so neither the caller's array nor a
 * returned array can change its contents.
 */
package stream;

/** An immutable sequence of bytes. */
public final class ByteString {
    private final byte[] data;

    public ByteString(byte[] data) {
        this.data = data.clone();
    }

    /** Returns the bytes as lowercase hexadecimal, two digits each. */
    public String hex() {
        StringBuilder result = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Masks each nibble so negative bytes do not sign-extend; byte -1 gives "ff" and byte
            // 10 gives "0a".
            result.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return result.toString();
    }

    /** Returns a copy of the bytes. */
    public byte[] toByteArray() {
        return data.clone();
    }
}
