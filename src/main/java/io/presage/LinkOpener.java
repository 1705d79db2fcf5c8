/*
 * Opens links coming from ad content in another app's activity. openUri wraps a plain URI in an
 * intent whose action is decoded. openIntentUri parses an intent: URI and strips it down with
 * restrictToBrowsable first, and canOpenIntentUri runs the same parse and strip only to report
 * whether anything would handle the result. Every path goes through canResolve, so nothing is
 * started when no activity matches. Null or empty input returns at once, and any exception while
 * parsing or launching is caught, so callers never see a failure.
 */
package io.presage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import decoder.StringDecoder;

public final class LinkOpener {

    public static final LinkOpener INSTANCE = new LinkOpener();

    private LinkOpener() {
    }

    public static void openUri(Context context, String uriString) {
        if (uriString == null || uriString.length() == 0) {
            return;
        }
        try {
            Uri uri = Uri.parse(uriString);
            NullChecks.checkNotNull(uri, StringDecoder.decode(""));
            viewUri(context, uri);
        } catch (Exception e) {
            Machecoulais machecoulais = Machecoulais.INSTANCE;
        }
    }

    private static void viewUri(Context context, Uri uri) {
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        if (canResolve(context, intent)) {
            launch(context, intent);
        }
    }

    public static void openIntentUri(Context context, String intentUri) {
        if (intentUri == null || intentUri.length() == 0) {
            return;
        }
        try {
            // parseUri throws URISyntaxException on malformed text; the catch below swallows it
            // and nothing is launched.
            Intent intent = Intent.parseUri(intentUri, 0);
            NullChecks.checkNotNull(intent, StringDecoder.decode(""));
            restrictToBrowsable(intent);
            if (canResolve(context, intent)) {
                launch(context, intent);
            }
        } catch (Exception e) {
            Machecoulais machecoulais = Machecoulais.INSTANCE;
        }
    }

    public static boolean canOpenIntentUri(Context context, String intentUri) {
        if (intentUri == null || intentUri.length() == 0) {
            return false;
        }
        try {
            Intent intent = Intent.parseUri(intentUri, 0);
            NullChecks.checkNotNull(intent, StringDecoder.decode(""));
            restrictToBrowsable(intent);
            return canResolve(context, intent);
        } catch (Exception e) {
            Machecoulais machecoulais = Machecoulais.INSTANCE;
            return false;
        }
    }

    /**
     * The BROWSABLE category limits matches to activities that accept links from a browser.
     * Clearing the component and selector stops the URI from naming an exact target. Masking the
     * four grant flags keeps the launch from handing out read or write access to URIs.
     */
    private static void restrictToBrowsable(Intent intent) {
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
    }

    private static void launch(Context context, Intent intent) {
        if (canResolve(context, intent)) {
            // NEW_TASK is needed because the context may not be an activity, and startActivity
            // from a non-activity context without it throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

    /**
     * True only when at least one activity matches under MATCH_DEFAULT_ONLY, the same filter used
     * when an implicit intent is started.
     */
    private static boolean canResolve(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }
}
