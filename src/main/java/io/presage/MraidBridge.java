/*
 * Links MRAID command handling back to the SDK. A handler on the context's main looper runs view
 * release on the main thread, and cancel drops all pending posts. Errors and completion leave as
 * NamedEvent messages through EventReporter.
 */
package io.presage;

import android.content.Context;
import android.os.Handler;

import decoder.StringDecoder;

public class MraidBridge {

    private final Handler handler;

    public MraidBridge(Context context) {
        this.handler = new Handler(context.getMainLooper());
    }

    public void cancel() {
        // A null token removes every callback and message, so an onViewGone release that was
        // posted but has not yet run is dropped.
        handler.removeCallbacksAndMessages(null);
    }

    public void onViewGone(final AdView adView) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AdView.release(adView);
            }
        });
    }

    public void reportError(String command, String message) {
        EventReporter.send(new NamedEvent(StringDecoder.decode("error ") + command + StringDecoder.decode(": ") + message));
    }

    public void complete() {
        EventReporter.send(new NamedEvent(StringDecoder.decode("complete")));
    }
}
