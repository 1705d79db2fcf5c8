/*
 * An IOException whose message ends with the error constant's name and which keeps the constant
 * for callers to inspect.
 */
package if_.do_.new_;

import higkn.MQSXg;

import java.io.IOException;

/**
 * Carries a {@link ErrorCode error code}.
 */
public final class StreamResetException extends IOException {
    /** The error code this exception was created with. */
    public final ErrorCode errorCode;

    public StreamResetException(ErrorCode errorCode) {
        super(MQSXg.pqvDH("") + errorCode);
        this.errorCode = errorCode;
    }
}
