/*
 * Drives Http2Writer into an in-memory stream and compares the bytes, as hex, with HTTP/2 frames.
 * Each frame is a 9-byte header (3-byte length, type, flags, 4-byte stream id) followed by its
 * payload. The tests cover the client preface, SETTINGS, HEADERS split into CONTINUATION frames,
 * peer settings applied through ackSettings, and rejection of bad input. They also show that a
 * closed writer throws and that a refused call writes nothing.
 */
package if_.do_.new_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class Http2WriterTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Nothing reaches out until flush, so every test flushes before reading the bytes.
     */
    private final Http2Writer writer = new Http2Writer(new stream.BufferedSink(out), true);

    @Test public void clientWritesPrefaceSettingsHeadersAndData() throws IOException {
        writer.connectionPreface();
        // Each setting is written as a 6-byte entry, so two settings give a 12-byte SETTINGS
        // payload.
        writer.settings(new Settings().set(4, 100).set(7, 65535));
        writer.synReply(false, 3, 0, headers(":method", "GET"));
        writer.data(true, 3, new stream.Buffer().write(new byte[] {'h', 'i'}), 2);
        writer.flush();
        assertEquals("505249202a20485454502f322e300d0a0d0a534d0d0a0d0a" // PRI * HTTP/2.0\r\n\r\nSM\r\n\r\n
            + "00000c040000000000" + "000300000064" + "00040000ffff" // SETTINGS: max streams, window
            + "00000d010400000003" + "00073a6d6574686f64" + "03474554" // HEADERS, END_HEADERS: literal
            + "000002000100000003" + "6869", hex(out.toByteArray())); // DATA, END_STREAM: "hi"
    }

    @Test public void headerBlockLargerThanMaxFrameSizeIsContinued() throws IOException {
        writer.synReply(true, 1, 0, headers("x", new String(new char[20000]).replace('\0', 'a')));
        writer.flush();
        String bytes = hex(out.toByteArray());
        // Block: 0x00, name "x", value length 20000 = 0x7f 0xa1 0x9b 0x01, 20000 bytes: 20007.
        assertEquals("004000010100000001" + "000178" + "7fa19b01", bytes.substring(0, 32));
        // In hex each byte is two characters: the first header takes 18 characters and its
        // 16384-byte payload takes 32768. The next frame is CONTINUATION with END_HEADERS and
        // carries the remaining 20007 - 16384 = 3623 bytes.
        assertEquals("000e27090400000001", bytes.substring(18 + 2 * 16384, 36 + 2 * 16384));
        // Two 9-byte frame headers plus the 20007-byte block, doubled for hex.
        assertEquals(2 * (18 + 20007), bytes.length());
    }

    @Test public void ackSettingsAppliesPeerMaxFrameSizeAndHeaderTableSize() throws IOException {
        // In HTTP/2, setting 1 is the header table size and setting 5 is the max frame size.
        // Acknowledging them makes the next header block open with a table size update, and lets a
        // 20000-byte DATA frame through.
        writer.ackSettings(new Settings().set(1, 4096).set(5, 32768));
        writer.synReply(false, 1, 0, headers("a", "b"));
        // Without the raised limit, a frame this size would be refused, as the 16385-byte case in
        // the last test shows.
        writer.data(true, 1, new stream.Buffer().write(new byte[20000]), 20000);
        writer.flush();
        String bytes = hex(out.toByteArray());
        assertEquals("000000040100000000" // SETTINGS ACK
            + "000008010400000001" + "3fe11f" + "0001610162" // size update 4096, then a: b
            + "004e20000100000001", bytes.substring(0, 70)); // one DATA frame of 20000 bytes
    }

    @Test public void closedWriterThrows() throws IOException {
        // After close, every writing method and flush fail with IOException instead of writing.
        writer.close();
        List<Header> block = headers("a", "b");
        assertThrows(IOException.class, () -> writer.connectionPreface());
        assertThrows(IOException.class, () -> writer.settings(new Settings()));
        assertThrows(IOException.class, () -> writer.ackSettings(new Settings()));
        assertThrows(IOException.class, () -> writer.synReply(false, 1, 0, block));
        assertThrows(IOException.class, () -> writer.pushPromise(1, 2, block));
        assertThrows(IOException.class, () -> writer.data(true, 1, new stream.Buffer(), 0));
        assertThrows(IOException.class, () -> writer.rstStream(1, ErrorCode.CANCEL));
        assertThrows(IOException.class, () -> writer.ping(false, 1, 2));
        assertThrows(IOException.class, () -> writer.goAway(0, ErrorCode.NO_ERROR, new byte[0]));
        assertThrows(IOException.class, () -> writer.windowUpdate(1, 1));
        assertThrows(IOException.class, () -> writer.flush());
        assertThrows(IOException.class, () -> writer.frameHeader(1, 0, (byte) 0, (byte) 0));
    }

    @Test public void rejectsBadIncrementsOversizedFramesAndUnsendableCodes() throws IOException {
        // Window increments must be between 1 and 2^31 - 1, so both 0 and 0x80000000 are refused.
        assertThrows(IllegalArgumentException.class, () -> writer.windowUpdate(1, 0));
        assertThrows(IllegalArgumentException.class, () -> writer.windowUpdate(1, 0x80000000L));
        stream.Buffer big = new stream.Buffer().write(new byte[16385]);
        // An over-limit DATA payload is refused with an exception, not split.
        assertThrows(IllegalArgumentException.class, () -> writer.data(false, 1, big, 16385));
        ErrorCode unsendable = ErrorCode.UNSUPPORTED_VERSION;
        assertThrows(IllegalArgumentException.class, () -> writer.rstStream(1, unsendable));
        assertThrows(IllegalArgumentException.class, () -> writer.goAway(0, unsendable, new byte[0]));
        // Each refusal happens before any byte is buffered, so the flush writes nothing.
        writer.flush();
        assertEquals(0, out.size());
    }

    private static List<Header> headers(String name, String value) {
        return Collections.singletonList(new Header(name, value));
    }

    private static String hex(byte[] bytes) {
        return new stream.ByteString(bytes).hex();
    }
}
