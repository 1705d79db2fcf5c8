package io.presage;

import android.content.Context;

import org.json.JSONException;

public final class Beaufort {

    public static final Beaufort INSTANCE = new Beaufort();

    private static volatile Bouyssou client;

    private Beaufort() {
    }

    public static void init(Context context) {
        client = Bouyssou.create(context.getApplicationContext());
    }

    static void post(AbbayedeCiteauxentiere event) {
        send(event);
    }

    static void send(AbbayedeCiteauxentiere event) {
        Bouyssou bouyssou = client;
        if (bouyssou == null) {
            return;
        }
        try {
            bouyssou.report(event.toJson()).withTask(Bouyssou$CamembertdeNormandie.INSTANCE);
        } catch (JSONException dropped) {
        }
    }
}
