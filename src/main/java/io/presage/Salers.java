/*
 * Places a WebView inside a Taleggio's container, using the Taleggio's offset as margins and its
 * width and height as size.
 */
package io.presage;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

public final class Salers {

    public Salers(Context context, FrameLayout container, Ad ad) {
    }

    public static void applyLayout(WebView webView, Taleggio taleggio) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(taleggio.width, taleggio.height);
        params.leftMargin = taleggio.x;
        params.topMargin = taleggio.y;
        // addView throws IllegalStateException for a view that already has a parent, so an
        // attached view only gets its layout params replaced.
        if (webView.getParent() == null) {
            taleggio.container.addView(webView, params);
        } else {
            webView.setLayoutParams(params);
        }
    }
}
