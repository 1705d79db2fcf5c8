/*
 * Serializes HTTP/2 frames onto a BufferedSink. Every frame goes through frameHeader, which checks
 * the length against maxFrameSize and writes the 9-byte header before the payload. hpackWriter
 * encodes header lists into the shared buffer; headers and pushPromise then drain it, and
 * sendDataFrames splits any overflow into follow-on frames. ackSettings takes maxFrameSize and the
 * HPACK table size from the peer, which changes how later frames are split. Control frames flush
 * at once, while header and data frames wait for flush().
 */
package if_.do_.new_;

import higkn.MQSXg;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Writes HTTP/2 frames to an output stream. */
final class Http2Writer implements Closeable {
    /**
     * The logger is named after Http2, so frame logs share that logger.
     */
    private static final Logger LOGGER = Logger.getLogger(Http2.class.getName());
    private final stream.BufferedSink sink;
    private final boolean client;
    /**
     * Scratch space for HPACK output: hpackWriter fills it, and headers or pushPromise move every
     * byte of it to the sink.
     */
    private final stream.Buffer buffer;
    final Hpack.Writer hpackWriter;
    /**
     * The largest payload frameHeader accepts; it starts at HTTP/2's initial 16384 and ackSettings
     * replaces it with the peer's value.
     */
    private int maxFrameSize;
    /**
     * Once true, every method that checks it throws IOException.
     */
    private boolean closed;

    Http2Writer(stream.BufferedSink sink, boolean client) {
        this.sink = sink;
        this.client = client;
        this.buffer = new stream.Buffer();
        this.hpackWriter = new Hpack.Writer(buffer);
        this.maxFrameSize = 16384;
    }

    /** Emit a connection preface if necessary. */
    public synchronized void connectionPreface() throws IOException {
        if (closed) throw new IOException(MQSXg.pqvDH(""));
        if (!client) return; // Nothing to write; servers don't send a connection preface!
        if (LOGGER.isLoggable(Level.FINE)) {
            LOGGER.fine(http.internal.Util.format(MQSXg.pqvDH(""), Http2.CONNECTION_PREFACE.hex()));
        }
        // The preface is written and flushed so the peer receives it before any frame.
        sink.writeBytes(Http2.CONNECTION_PREFACE.toByteArray());
        sink.flush();
    }

    /**
     * Applies {@code peerSettings}, then sends an ACK.
     */
    public synchronized void ackSettings(Settings peerSettings) throws IOException {
        if (closed) throw new IOException(MQSXg.pqvDH(""));
        // The current maximum is kept when the peer sent no max frame size.
        maxFrameSize = peerSettings.getMaxFrameSize(maxFrameSize);
        // -1 means unset; only a size the peer actually sent is passed on, so the next header
        // block starts with a table size update.
        if (peerSettings.getHeaderTableSize() != -1) {
            hpackWriter.setHeaderTableSize(peerSettings.getHeaderTableSize());
        }

        int length = 0;
        byte type = 4;
        byte flags = 1;
        int streamId = 0;
        // A SETTINGS frame (type 4) with the ACK flag (1), an empty payload, on stream 0.
        frameHeader(streamId, length, type, flags);
        sink.flush();
    }

    /**
     * Writes a push promise for {@code promisedStreamId} on {@code streamId}, carrying
     * {@code requestHeaders}.
     */
    public synchronized void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders) throws IOException {
        if (closed) throw new IOException(MQSXg.pqvDH(""));
        // Encodes into buffer, possibly starting with a pending table size update.
        hpackWriter.writeHeaders(requestHeaders);

        long byteCount = buffer.size();
        // The promised stream id takes 4 payload bytes, so the block gets maxFrameSize - 4. With
        // 16384 and a 40000-byte block, 16380 bytes go here, then 16384 and 7236 bytes go in two
        // follow-on frames.
        int length = (int) Math.min(maxFrameSize - 4, byteCount);
        byte type = 5;
        // Flag 4 (END_HEADERS) is set only when the whole block fits in this frame.
        byte flags = (byte) (byteCount == length ? 4 : 0);
        frameHeader(streamId, length + 4, type, flags);
        // The reserved high bit is cleared.
        sink.writeInt(promisedStreamId & 0x7fffffff);
        sink.write(buffer, length);

        if (byteCount > length) sendDataFrames(streamId, byteCount - length);
    }

    /** Flushes the underlying sink. */
    public synchronized void flush() throws IOException {
        if (closed) throw new IOException(MQSXg.pqvDH(""));
        sink.flush();
    }

    /**
     * Writes a headers frame for {@code streamId}; {@code associatedStreamId} is not used.
     */
    public synchronized void synReply(boolean outFinished, int streamId, int associatedStreamId, List<Header> headerBlock) throws IOException {
        if (closed) throw new IOException(MQSXg.pqvDH(""));
        headers(outFinished, streamId, headerBlock);
    }

    /** Writes a stream reset frame carrying {@code errorCode}. */
    public synchronized void rstStream(int streamId, ErrorCode errorCode) throws IOException {
        if (closed) throw new IOException(MQSXg.pqvDH(""));
        // UNSUPPORTED_VERSION has no wire code and is rejected before anything is written.
        if (errorCode.httpCode == -1) throw new IllegalArgumentException();

        int length = 4;
        byte type = 3;
        byte flags = 0;
        frameHeader(streamId, length, type, flags);
        sink.writeInt(errorCode.httpCode);
        sink.flush();
    }

    /**
     * Returns the maximum size of a frame payload that may be written.
     */
    public int getMaxFrameSize() {
        return maxFrameSize;
    }

    /**
     * Send data to the connected peer.  Callers must partition data to lengths less than
     * or equal to {@link #getMaxFrameSize}.
     */
    public synchronized void data(boolean outFinished, int streamId, stream.Buffer source, int byteCount) throws IOException {
        if (closed) throw new IOException(MQSXg.pqvDH(""));
        // Flag 1 marks the last frame of the stream.
        byte flags = outFinished ? (byte) 1 : (byte) 0;
        dataFrame(streamId, flags, source, byteCount);
    }

    /**
     * Writes a DATA frame (type 0) without checking closed; a byteCount of zero writes the header
     * alone, such as an empty frame carrying only flag 1.
     */
    void dataFrame(int streamId, byte flags, stream.Buffer buffer, int byteCount) throws IOException {
        frameHeader(streamId, byteCount, (byte) 0, flags);
        if (byteCount > 0) {
            sink.write(buffer, byteCount);
        }
    }

    /** Writes the given settings to the peer. */
    public synchronized void settings(Settings settings) throws IOException {
        if (closed) throw new IOException(MQSXg.pqvDH(""));
        // Each entry is a 2-byte id plus a 4-byte value, so two set entries give a 12-byte
        // payload.
        int length = settings.size() * 6;
        byte type = 4;
        byte flags = 0;
        int streamId = 0;
        frameHeader(streamId, length, type, flags);
        // Indexes run from 0 to 9, the capacity of Settings, and go out in index order; for
        // example, index 7 holding 100 is written as id 4 with value 100.
        for (int i = 0; i < 10; i++) {
            if (!settings.isSet(i)) continue;
            // Settings 4 and 7 go out with the ids 3 and 4.
            int id = i;
            if (id == 4) {
                id = 3;
            } else if (id == 7) {
                id = 4;
            }
            sink.writeShort(id);
            // The value is read at the original index, not at the id written.
            sink.writeInt(settings.get(i));
        }
        sink.flush();
    }

    /** Send a connection ping. */
    public synchronized void ping(boolean ack, int payload1, int payload2) throws IOException {
        if (closed) throw new IOException(MQSXg.pqvDH(""));
        int length = 8;
        byte type = 6;
        byte flags = ack ? (byte) 1 : (byte) 0;
        int streamId = 0;
        frameHeader(streamId, length, type, flags);
        // The two ints, big-endian, make up the 8-byte payload.
        sink.writeInt(payload1);
        sink.writeInt(payload2);
        sink.flush();
    }

    /**
     * Writes a goaway frame.
     *
     * @param lastGoodStreamId the last stream ID processed, or zero if no streams were processed.
     * @param errorCode reason for closing the connection.
     * @param debugData opaque debug data to send.
     */
    public synchronized void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData) throws IOException {
        if (closed) throw new IOException(MQSXg.pqvDH(""));
        if (errorCode.httpCode == -1) throw Http2.illegalArgument(MQSXg.pqvDH(""));

        // A null debugData throws NullPointerException here, before any byte is written.
        int length = 8 + debugData.length;
        byte type = 7;
        byte flags = 0;
        int streamId = 0;
        frameHeader(streamId, length, type, flags);

        sink.writeInt(lastGoodStreamId);
        sink.writeInt(errorCode.httpCode);
        if (debugData.length > 0) {
            sink.writeBytes(debugData);
        }
        sink.flush();
    }

    /** Inform peer that an additional {@code windowSizeIncrement} bytes can be sent. */
    public synchronized void windowUpdate(int streamId, long windowSizeIncrement) throws IOException {
        if (closed) throw new IOException(MQSXg.pqvDH(""));
        // Zero and anything above 0x7fffffff, which does not fit the 31 bits the frame carries,
        // are rejected.
        if (windowSizeIncrement == 0 || windowSizeIncrement > 0x7fffffffL) {
            throw Http2.illegalArgument(MQSXg.pqvDH(""), windowSizeIncrement);
        }
        int length = 4;
        byte type = 8;
        byte flags = 0;
        frameHeader(streamId, length, type, flags);
        sink.writeInt((int) windowSizeIncrement);
        sink.flush();
    }

    /**
     * Writes the 9-byte frame header: a 24-bit length, type, flags and a 31-bit stream id. It logs
     * before the checks, so a rejected frame still appears in the log.
     */
    public void frameHeader(int streamId, int length, byte type, byte flags)
        throws IOException {
        if (LOGGER.isLoggable(Level.FINE)) LOGGER.fine(Http2.frameLog(false, streamId, length, type, flags));
        // For example, a 20000-byte payload is refused while maxFrameSize is 16384.
        if (length > maxFrameSize) {
            throw Http2.illegalArgument(MQSXg.pqvDH(""), maxFrameSize, length);
        }
        // Stream ids with the high bit set, meaning negative ints, are rejected.
        if ((0x80000000 & streamId) != 0) throw Http2.illegalArgument(MQSXg.pqvDH(""), streamId);
        writeMedium(sink, length);
        sink.writeByte(type & 0xff);
        sink.writeByte(flags & 0xff);
        sink.writeInt(streamId & 0x7fffffff);
    }

    @Override public synchronized void close() throws IOException {
        // The sink is closed as well, and later calls that check closed throw.
        closed = true;
        sink.close();
    }

    /**
     * Big-endian 24-bit value, so 16384 becomes 00 40 00; bits above 24 would be dropped, but
     * frameHeader's length check runs first.
     */
    private static void writeMedium(stream.BufferedSink sink, int i) throws IOException {
        sink.writeByte((i >>> 16) & 0xff);
        sink.writeByte((i >>> 8) & 0xff);
        sink.writeByte(i & 0xff);
    }

    /**
     * Writes the rest of buffer as type-9 frames of at most maxFrameSize each, with flag 4 only on
     * the last one.
     */
    private void sendDataFrames(int streamId, long byteCount) throws IOException {
        while (byteCount > 0) {
            int length = (int) Math.min(maxFrameSize, byteCount);
            byteCount -= length;
            frameHeader(streamId, length, (byte) 9, byteCount == 0 ? (byte) 4 : (byte) 0);
            sink.write(buffer, length);
        }
    }

    /**
     * Writes a HEADERS frame (type 1) from the HPACK-encoded block, with overflow carried in
     * follow-on frames.
     */
    void headers(boolean outFinished, int streamId, List<Header> headerBlock)
        throws IOException {
        if (closed) throw new IOException(MQSXg.pqvDH(""));
        hpackWriter.writeHeaders(headerBlock);

        long byteCount = buffer.size();
        // Unlike pushPromise, the full maxFrameSize is available because no prefix precedes the
        // block.
        int length = (int) Math.min(maxFrameSize, byteCount);
        byte type = 1;
        byte flags = (byte) (byteCount == length ? 4 : 0);
        // END_STREAM (1) combines with END_HEADERS (4), so a small block that ends the stream
        // carries flags 5.
        if (outFinished) flags |= 1;
        frameHeader(streamId, length, type, flags);
        sink.write(buffer, length);

        if (byteCount > length) sendDataFrames(streamId, byteCount - length);
    }
}
