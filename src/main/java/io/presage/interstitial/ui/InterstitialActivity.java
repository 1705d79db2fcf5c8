/*
 * Full-screen activity that displays interstitial ads. The companion's start packs the ads into
 * the intent, and onCreate builds an AdContainer as the content view and hands it, with the
 * unpacked list, to an InterstitialPresenter. Each later lifecycle call is forwarded to that
 * presenter, which exists from onCreate on.
 */
package io.presage.interstitial.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import decoder.StringDecoder;

import io.presage.Ad;
import io.presage.InterstitialPresenter;
import io.presage.AdContainer;

import java.util.ArrayList;
import java.util.List;

/** The ad screen: shows the first of the ads it is started with. */
public final class InterstitialActivity extends Activity {

    public static final CamembertauCalvados companion = new CamembertauCalvados((byte) 0);
    /**
     * The key under which start stores the ad list and under which onCreate reads it back.
     */
    private static final String EXTRA_ADS = StringDecoder.decode("io.presage.ads");

    private InterstitialPresenter presenter;
    private Ad advert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdContainer container = new AdContainer(this);
        setContentView(container);
        presenter = new InterstitialPresenter(this);
        // The cast assumes the extra is the ArrayList that start put in; a missing extra reaches
        // the presenter as null.
        presenter.show(container, (List<Ad>) getIntent().getSerializableExtra(EXTRA_ADS));
    }

    public void setAdvert(Ad advert) {
        this.advert = advert;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onPause() {
        // Pause and destroy reach the presenter before the framework call, while resume reaches it
        // after.
        presenter.pause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back is not passed to super, so the activity closes only if the presenter finishes it.
        presenter.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    public static final class CamembertauCalvados {

        private CamembertauCalvados() {
        }

        public CamembertauCalvados(byte marker) {
            this();
        }

        /** Starts the ad screen for the given ads. */
        public static void start(Context context, List<Ad> ads) {
            Intent intent = new Intent(context, InterstitialActivity.class);
            // Copied into an ArrayList, which is Serializable, so this putExtra overload applies;
            // every Ad element must be Serializable too.
            intent.putExtra(EXTRA_ADS, new ArrayList<Ad>(ads));
            if (!(context instanceof Activity)) {
                // Starting an activity from a context that is not an activity needs
                // FLAG_ACTIVITY_NEW_TASK, or the system throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
