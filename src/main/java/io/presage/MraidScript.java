/*
 * createResponse serves a file from the app's files directory to the web view as a UTF-8
 * JavaScript response. When the file does not exist it returns null, so the caller can substitute
 * its own response.
 */
package io.presage;

import android.content.Context;
import android.webkit.WebResourceResponse;

import decoder.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public final class MraidScript {

    public static final MraidScript INSTANCE = new MraidScript();

    private MraidScript() {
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
