/*
 * Schedules and cancels one wake-up broadcast to ProfigAlarmReceiver, which refreshes the stored
 * settings. schedule and cancel build the same PendingIntent, with the same request code and
 * receiver intent, so the system treats them as one alarm. Scheduling first drops any earlier
 * alarm and then sets a new one delayMs from now in wall-clock time.
 */
package io.presage;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import decoder.StringDecoder;

import io.presage.common.profig.schedule.ProfigAlarmReceiver;

import java.util.GregorianCalendar;

public final class ProfigAlarmScheduler implements ProfigScheduler {

    public static final CamembertauCalvados accessTag = new CamembertauCalvados((byte) 0);
    private final Context context;

    public ProfigAlarmScheduler(Context context) {
        this.context = context;
    }

    @Override
    public final void schedule(long j) {
        PendingIntent createPendingIntent = createPendingIntent(this.context);
        // The returned service is cast to AlarmManager below; if none is returned, the call fails
        // with MissingServiceException instead of silently skipping the alarm.
        Object systemService = this.context.getSystemService(StringDecoder.decode(""));
        if (systemService == null) {
            throw new MissingServiceException(StringDecoder.decode(""));
        }
        AlarmManager alarmManager = (AlarmManager) systemService;
        // Clears any alarm already pending for this intent, so at most one refresh is queued.
        alarmManager.cancel(createPendingIntent);
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        // RTC_WAKEUP takes wall-clock milliseconds, so the delay is added to the current time; for
        // example, a delay of 3600000 fires about one hour later and wakes the device if it is
        // asleep.
        long timeInMillis = gregorianCalendar.getTimeInMillis() + j;
        // From KitKat on, set() may be deferred and batched by the system, so setExact is used
        // there to keep the requested time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, createPendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, createPendingIntent);
        }
    }

    @Override
    public final void cancel() {
        PendingIntent createPendingIntent = createPendingIntent(this.context);
        Object systemService = this.context.getSystemService(StringDecoder.decode(""));
        if (systemService != null) {
            ((AlarmManager) systemService).cancel(createPendingIntent);
            // Also cancels the PendingIntent itself, so it can no longer be fired.
            createPendingIntent.cancel();
            return;
        }
        throw new MissingServiceException(StringDecoder.decode(""));
    }

    private static PendingIntent createPendingIntent(Context context) {
        // Request code 1001 together with the receiver intent identifies the alarm.
        // FLAG_CANCEL_CURRENT drops any earlier matching PendingIntent before a new one is made,
        // and FLAG_IMMUTABLE stops senders from filling in the intent.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, 1001, new Intent(context, ProfigAlarmReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NullChecks.checkNotNull(broadcast, StringDecoder.decode(""));
        return broadcast;
    }

    /**
     * Marker type with no state; its only instance made here is accessTag, and the byte argument
     * is ignored.
     */
    public static final class CamembertauCalvados {

        private CamembertauCalvados() {
        }

        public CamembertauCalvados(byte b) {
            this();
        }
    }
}
