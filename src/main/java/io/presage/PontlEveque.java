package io.presage;

import android.app.Activity;

public final class PontlEveque extends Piastrellou {

    private final Activity activity;

    public PontlEveque(Activity activity, RacletteSuisse bridge) {
        super(bridge);
        this.activity = activity;
    }

    @Override
    public final void onFinished() {
        activity.finish();
    }
}
