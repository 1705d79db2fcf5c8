package io.presage;

import android.content.Context;
import android.webkit.WebResourceResponse;

import decoder.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class SableduBoulonnais {

    public static final SableduBoulonnais INSTANCE = new SableduBoulonnais();

    private SableduBoulonnais() {
    }

    public static WebResourceResponse createResponse(Context context, CantalEntreDeux cantalEntreDeux) {
        File file = new File(context.getFilesDir(), StringDecoder.decode(""));
        try {
            return new WebResourceResponse(StringDecoder.decode("text/javascript"), StringDecoder.decode("UTF-8"), new FileInputStream(file));
        } catch (FileNotFoundException e) {
            return null;
        }
    }
}
