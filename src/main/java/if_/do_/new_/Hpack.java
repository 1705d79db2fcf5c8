/*
 * Encodes header lists into HPACK bytes without ever adding entries to the dynamic table, so every
 * field is a literal and decoding needs no table state. Writer appends to a Buffer that its owner
 * drains. A table size change recorded between blocks is written at the start of the next block.
 */
package if_.do_.new_;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** HPACK header compression, RFC 7541. */
final class Hpack {
    private Hpack() {
    }

    /** Writes header blocks with literal fields only: the dynamic table stays empty. */
    static final class Writer {
        private final stream.Buffer out;
        /**
         * -1 means no size update is pending.
         */
        private int pendingTableSize = -1;
        /**
         * The smallest size set since the last block; it is reset to MAX_VALUE once written.
         */
        private int smallestTableSize = Integer.MAX_VALUE;

        Writer(stream.Buffer out) {
            this.out = out;
        }

        /** Makes the next header block begin with a dynamic table size update (section 6.3). */
        void setHeaderTableSize(int size) {
            pendingTableSize = size;
            smallestTableSize = Math.min(smallestTableSize, size);
        }

        /** Writes each header as a literal field without indexing, new name (section 6.2.2). */
        void writeHeaders(List<Header> headers) throws IOException {
            if (pendingTableSize != -1) {
                // Section 4.2: signal the smallest size if the table shrank below the final one.
                if (smallestTableSize < pendingTableSize) writeInt(smallestTableSize, 0x1f, 0x20);
                // The update prefix is 001 (0x20) followed by a 5-bit integer. For example, sizes
                // 0 then 4096 produce the byte 20, then 3f e1 1f.
                writeInt(pendingTableSize, 0x1f, 0x20);
                pendingTableSize = -1;
                smallestTableSize = Integer.MAX_VALUE;
            }
            for (Header header : headers) {
                // 0x00 means a literal without indexing with name index 0, so a literal name
                // follows.
                out.writeByte(0x00);
                writeString(header.name);
                writeString(header.value);
            }
        }

        /** Writes a string literal without Huffman coding (section 5.2). */
        private void writeString(String s) {
            byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
            // H bit 0 plus a 7-bit length prefix; for example, a 200-byte string is preceded by 7f
            // 49.
            writeInt(bytes.length, 0x7f, 0x00);
            out.write(bytes);
        }

        /** Writes {@code value} with a prefix of {@code prefixMask} bits (section 5.1). */
        private void writeInt(int value, int prefixMask, int bits) {
            // The value fits in the prefix: 10 with mask 0x1f and bits 0x20 gives 0x2a.
            if (value < prefixMask) {
                out.writeByte(bits | value);
                return;
            }
            out.writeByte(bits | prefixMask);
            value -= prefixMask;
            // What remains goes out in 7-bit groups, lowest first, with the high bit set while
            // more groups follow.
            while (value >= 0x80) {
                out.writeByte((value & 0x7f) | 0x80);
                value >>>= 7;
            }
            out.writeByte(value);
        }
    }
}
