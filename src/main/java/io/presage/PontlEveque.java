/*
 * An MRAID command handler tied to one activity, which closes that activity when the bridge
 * reports the command as finished.
 */
package io.presage;

import android.app.Activity;

public final class PontlEveque extends MraidCommandHandler {

    private final Activity activity;

    public PontlEveque(Activity activity, MraidBridge bridge) {
        super(bridge);
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        activity.finish();
    }
}
