package com.lanmetor.minicraft;

import android.app.Activity;
import android.os.Bundle;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApGDPRInitializer.getInstance().initAndShowApGdpr(this);
    }
}
