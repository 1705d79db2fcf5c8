/*
 * The close button is built hidden and clicking it calls the presenter's close. resume and pause
 * form a countdown: resume posts showClose after remainingMs and records when, and pause cancels
 * it and subtracts the time that passed. configure should come before the first resume, since the
 * countdown starts from remainingMs as it stands then. A skippable presenter bypasses the
 * countdown entirely.
 */
package io.presage;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import decoder.StringDecoder;

import org.json.JSONObject;

/**
 * The overlay of the ad screen: its close control, which shows once the configured delay has run
 * while the screen is resumed, or at once when the ad may be skipped, and closes the ad.
 */
public final class OlivetCendre {

    private final InterstitialPresenter presenter;
    private final ImageButton closeButton;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showClose = new Runnable() {
        @Override
        public void run() {
            // Zeroing the remaining delay keeps it consistent with the button being shown.
            remainingMs = 0;
            closeButton.setVisibility(View.VISIBLE);
        }
    };
    private long remainingMs;
    private long resumedAt;

    OlivetCendre(InterstitialPresenter presenter, FrameLayout container, DisplayMetrics metrics, String advertisingId) {
        this.presenter = presenter;
        closeButton = new ImageButton(container.getContext());
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setContentDescription(advertisingId);
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OlivetCendre.this.presenter.close();
            }
        });
        // 48 density-independent pixels converted to physical pixels; at density 2.0 the button is
        // 96 by 96.
        int size = (int) (48 * metrics.density);
        container.addView(closeButton, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    /** Takes the delay before the close control shows from the overlay's settings. */
    public void configure(JSONObject config) {
        if (config != null) {
            remainingMs = config.optLong(StringDecoder.decode("close_delay_ms"), 0);
        }
    }

    public void pause() {
        // Only a pending countdown is adjusted. Example: 5000 ms remaining and a pause 1200 ms
        // after resume leaves 3800. The max stops a late pause from going below zero.
        if (handler.hasCallbacks(showClose)) {
            handler.removeCallbacks(showClose);
            // uptimeMillis is the clock postDelayed measures against, so the subtraction matches
            // the handler's own timing.
            remainingMs = Math.max(0, remainingMs - (SystemClock.uptimeMillis() - resumedAt));
        }
    }

    public void resume() {
        // Returns when the button already shows or a countdown is pending, so repeated resume
        // calls never restart or double-post the timer.
        if (closeButton.getVisibility() == View.VISIBLE || handler.hasCallbacks(showClose)) {
            return;
        }
        if (presenter.isSkippable()) {
            showClose.run();
            return;
        }
        resumedAt = SystemClock.uptimeMillis();
        handler.postDelayed(showClose, remainingMs);
    }

    public void destroy() {
        // Removing the pending callback first stops showClose from running on a button that is no
        // longer in the layout.
        handler.removeCallbacks(showClose);
        ((FrameLayout) closeButton.getParent()).removeView(closeButton);
    }
}
