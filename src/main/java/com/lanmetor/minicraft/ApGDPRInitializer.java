/*
 * Sets up the consent library once for the singleton and shows its consent box on every call. The
 * first call to initAndShowApGdpr flips an atomic flag, runs init, registers the app's agreement
 * and starts a low-priority thread that fetches remote statuses. Later calls skip straight to
 * showing the box. registerAgreement reaches an ApGdpr method by reflection and logs any lookup or
 * invocation failure instead of rethrowing it.
 */
package com.lanmetor.minicraft;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ap.gdpr.ApGdpr;
import com.ap.gdpr.android.ConsentBox;
import com.ap.gdpr.internal.ISdkAgreement;

import higkn.MQSXg;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicBoolean;

public class ApGDPRInitializer {

    private static ApGDPRInitializer ourInstance = new ApGDPRInitializer();
    private AtomicBoolean gdprInited = new AtomicBoolean(false);

    private ApGDPRInitializer() {
    }

    public static ApGDPRInitializer getInstance() {
        return ourInstance;
    }

    public void initAndShowApGdpr(Activity activity) {
        // compareAndSet keeps setup to at most once, even when several threads call at the same
        // time.
        if (gdprInited.compareAndSet(false, true)) {
            ApGdpr.init(activity.getApplicationContext());
            registerAgreement(activity);

            Thread fetchThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    ApGdpr.fetchRemoteStatuses();
                }
            });
            fetchThread.setPriority(Thread.MIN_PRIORITY);
            fetchThread.start();
        }
        // The box is shown on every call, and the background fetch may still be running when it
        // appears.
        new ConsentBox(activity).show();
    }

    private static void registerAgreement(Activity activity) {
        Context context = activity.getApplicationContext();
        ISdkAgreement agreement = SdkAgreement.getAgreement(context);

        try {
            // The method is looked up by name at runtime, so if it is absent the
            // NoSuchMethodException is only logged and setup carries on.
            Method method = ApGdpr.class.getDeclaredMethod(MQSXg.pqvDH(""),
                    ISdkAgreement.class);
            method.invoke(null, agreement);
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            Log.e(MQSXg.pqvDH(""),
                    MQSXg.pqvDH(""), e);
        }
    }
}
