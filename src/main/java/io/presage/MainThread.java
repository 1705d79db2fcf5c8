/*
 * prepare throws IllegalStateException unless the current thread's looper is the main looper. A
 * thread with no looper gets null from myLooper, so it fails too.
 */
package io.presage;

import android.os.Looper;

/** Makes sure an ad call comes from the main thread, where its callbacks run. */
public final class MainThread {

    public static final MainThread INSTANCE = new MainThread();

    private MainThread() {
    }

    public static void prepare() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(decoder.StringDecoder.decode("Ads are loaded and shown from the main thread"));
        }
    }
}
