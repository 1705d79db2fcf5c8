package io.presage.interstitial.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import decoder.StringDecoder;

import io.presage.BriedeMelun;
import io.presage.ParmigianoReggiano;
import io.presage.RaclettedeSavoie;

import java.util.ArrayList;
import java.util.List;

/** The ad screen: shows the first of the ads it is started with. */
public final class InterstitialActivity extends Activity {

    public static final CamembertauCalvados companion = new CamembertauCalvados((byte) 0);
    private static final String EXTRA_ADS = StringDecoder.decode("io.presage.ads");

    private ParmigianoReggiano presenter;
    private BriedeMelun advert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RaclettedeSavoie container = new RaclettedeSavoie(this);
        setContentView(container);
        presenter = new ParmigianoReggiano(this);
        presenter.show(container, (List<BriedeMelun>) getIntent().getSerializableExtra(EXTRA_ADS));
    }

    public void setAdvert(BriedeMelun advert) {
        this.advert = advert;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onPause() {
        presenter.pause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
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
        public static void start(Context context, List<BriedeMelun> ads) {
            Intent intent = new Intent(context, InterstitialActivity.class);
            intent.putExtra(EXTRA_ADS, new ArrayList<BriedeMelun>(ads));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
