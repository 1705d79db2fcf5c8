package if_.do_.new_;

import higkn.MQSXg;

import java.io.IOException;

/**
 * Carries a {@link BenimaruNikaido error code}.
 */
public final class Vice extends IOException {
    /** The error code this exception was created with. */
    public final BenimaruNikaido errorCode;

    public Vice(BenimaruNikaido errorCode) {
        super(MQSXg.pqvDH("") + errorCode);
        this.errorCode = errorCode;
    }
}
