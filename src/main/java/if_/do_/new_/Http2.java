/*
 * Holds what the frame writer shares: the bytes a client sends first, the names of frame types 0
 * to 9, a builder for argument exceptions, and a one-line frame description for logging.
 */
package if_.do_.new_;

import higkn.MQSXg;

import java.nio.charset.StandardCharsets;

/** HTTP/2 constants and helpers, RFC 7540. */
final class Http2 {
    /** The client connection preface (section 3.5). */
    static final stream.ByteString CONNECTION_PREFACE = new stream.ByteString(
        MQSXg.pqvDH("PRI * HTTP/2.0\r\n\r\nSM\r\n\r\n").getBytes(StandardCharsets.US_ASCII));

    /**
     * Indexed by frame type, so the order must match type numbers 0 to 9.
     */
    private static final String[] FRAME_NAMES = {
        MQSXg.pqvDH("DATA"), MQSXg.pqvDH("HEADERS"), MQSXg.pqvDH("PRIORITY"), MQSXg.pqvDH("RST_STREAM"),
        MQSXg.pqvDH("SETTINGS"), MQSXg.pqvDH("PUSH_PROMISE"), MQSXg.pqvDH("PING"), MQSXg.pqvDH("GOAWAY"),
        MQSXg.pqvDH("WINDOW_UPDATE"), MQSXg.pqvDH("CONTINUATION"),
    };

    private Http2() {
    }

    /** Returns an exception for the caller to throw, its message formatted in US locale. */
    static IllegalArgumentException illegalArgument(String format, Object... args) {
        // Nothing is thrown here; callers write throw Http2.illegalArgument(...).
        return new IllegalArgumentException(http.internal.Util.format(format, args));
    }

    /** Describes a frame for the log: direction, stream id, length, type and flags. */
    static String frameLog(boolean inbound, int streamId, int length, byte type, byte flags) {
        // Types outside 0 to 9, negative bytes included, print as hex; for example, type 10 prints
        // as 0x0a.
        String name = type >= 0 && type < FRAME_NAMES.length
            ? FRAME_NAMES[type]
            : http.internal.Util.format(MQSXg.pqvDH("0x%02x"), type);
        // Example: outbound, stream 3, length 100, type 1, flags 4 gives ">> 0x00000003   100
        // HEADERS       0x04".
        return http.internal.Util.format(MQSXg.pqvDH("%s 0x%08x %5d %-13s 0x%02x"),
            inbound ? MQSXg.pqvDH("<<") : MQSXg.pqvDH(">>"), streamId, length, name, flags);
    }
}
