/*
 * Forwards system broadcasts to ad web views as MRAID events. It registers itself at construction
 * for the given actions, screen on and off by default, and sends each received action name as the
 * event of a JSON object through StRomans. stop unregisters it; calling stop twice makes the
 * platform throw IllegalArgumentException.
 */
package io.presage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import decoder.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class TommedeYenne extends BroadcastReceiver {

    private final Context context;

    private final StRomans registry;

    public TommedeYenne(Context context, StRomans registry) {
        this(context, registry, Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF);
    }

    TommedeYenne(Context context, StRomans registry, String... actions) {
        this.context = context;
        this.registry = registry;
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        // Registers with this context, so stop must unregister from the same context, which is why
        // it is kept.
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // For example, turning the screen off sends
            // {"event":"android.intent.action.SCREEN_OFF"} to every active view.
            registry.send(new JSONObject().put(StringDecoder.decode("event"), intent.getAction()));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public final void stop() {
        context.unregisterReceiver(this);
    }
}
