/*
 * Handles the settings-refresh alarm. goAsync keeps the broadcast alive while a new thread calls
 * ProfigStore.update, and finish always runs in the finally block so the system can end the
 * broadcast.
 */
package io.presage.common.profig.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.presage.ProfigStore;

public final class ProfigAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PendingResult pending = goAsync();
        Context app = context.getApplicationContext();
        new Thread(() -> {
            try {
                ProfigStore.update(app);
            } catch (RuntimeException refreshFailed) {
            } finally {
                pending.finish();
            }
        }).start();
    }
}
