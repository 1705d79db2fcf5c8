/*
 * Stores up to ten setting values by index, with a bitmask recording which ones were set; the
 * frame writer sends only those.
 */
package if_.do_.new_;

/** HTTP/2 settings by index; see {@link Http2Writer#settings} for the ids they go out with. */
public final class Settings {
    private static final int COUNT = 10;
    private static final int HEADER_TABLE_SIZE = 1;
    private static final int MAX_FRAME_SIZE = 5;

    private final int[] values = new int[COUNT];
    /**
     * Bit i is set when index i holds a value; set(1,4096).set(5,32768) leaves 34 here and size()
     * returns 2.
     */
    private int set;

    /** Sets setting {@code id} to {@code value}; ids out of range are ignored. */
    public Settings set(int id, int value) {
        if (id < 0 || id >= COUNT) return this;
        set |= 1 << id;
        values[id] = value;
        return this;
    }

    public int get(int id) {
        // Unset indexes return 0; indexes outside 0 to 9 throw ArrayIndexOutOfBoundsException.
        return values[id];
    }

    public boolean isSet(int id) {
        return (set & (1 << id)) != 0;
    }

    /** Returns how many settings are set. */
    public int size() {
        return Integer.bitCount(set);
    }

    /** Returns the header table size, or -1 if unset. */
    public int getHeaderTableSize() {
        return isSet(HEADER_TABLE_SIZE) ? values[HEADER_TABLE_SIZE] : -1;
    }

    public int getMaxFrameSize(int defaultValue) {
        // Returns the default when the peer did not send this setting.
        return isSet(MAX_FRAME_SIZE) ? values[MAX_FRAME_SIZE] : defaultValue;
    }
}
