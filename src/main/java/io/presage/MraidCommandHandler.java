/*
 * Handles command URLs from an ad's web view. dispatch claims URLs whose lowercase form matches a
 * decoded pattern, and processMessage decodes the JSON payload after a fixed prefix and gathers
 * its parameters into a map. dispatchCommand then routes the command name to one overridable hook;
 * the default hooks do nothing, so subclasses override only what they need. Failures are reported
 * through the MraidBridge as error events instead of being thrown, and two commands end with
 * finishAction.
 */
package io.presage;

import decoder.StringDecoder;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MraidCommandHandler implements UrlHandler {
    public static final CamembertauCalvados companion = new CamembertauCalvados((byte)0);
    private final MraidBridge bridge;

    public MraidCommandHandler(final MraidBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final boolean dispatch(final String s, final AdView adView, final CantalEntreDeux cantalEntreDeux) {
        // A matched URL is always reported as handled, even when its payload later fails, because
        // processMessage catches its own errors.
        if (StringMatcher.matches(s.toLowerCase(), StringDecoder.decode(""))) {
            final Machecoulais machecoulais = Machecoulais.INSTANCE;
            UrlUtils.decode(s);
            this.processMessage(s, cantalEntreDeux);
            return true;
        }
        return false;
    }

    private final void processMessage(final String s, final CantalEntreDeux cantalEntreDeux) {
        // LinkedHashMap keeps insertion order: first the entry put below, then the parameter keys
        // in the JSON object's iteration order.
        final Map<String, String> m = new LinkedHashMap<>();
        // Keeps its initial value if parsing fails, since no command name is known yet; the second
        // catch replaces it with the parsed command so the error names it.
        String failedCommand = StringDecoder.decode("");
        final JSONObject parsePayload;
        final String command;
        try {
            // Throws on a string shorter than the prefix or on text that is not a JSON object;
            // either way the first catch reports and returns.
            parsePayload = parsePayload(s);
            command = parsePayload.optString(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        catch (Exception ex) {
            final Machecoulais machecoulais = Machecoulais.INSTANCE;
            this.bridge.reportError(failedCommand, StringDecoder.decode(""));
            return;
        }
        try {
            final String key = StringDecoder.decode("");
            final String optString2 = parsePayload.optString(StringDecoder.decode(""));
            m.put(key, optString2);
            // opt returns the raw value, which may be a nested object, another type or null. Only
            // a JSONObject adds keys to the map, but its string form is passed on regardless, so a
            // missing value arrives as the text null.
            final Object opt = parsePayload.opt(StringDecoder.decode(""));
            copyParams(opt, m);
            this.dispatchCommand(command, m, String.valueOf(opt), cantalEntreDeux);
            return;
        }
        catch (Exception ex2) {
            failedCommand = command;
        }
        final Machecoulais machecoulais = Machecoulais.INSTANCE;
        this.bridge.reportError(failedCommand, StringDecoder.decode(""));
    }

    // Copies every key of a JSON object into the map as a string value
    private static void copyParams(final Object o, final Map<String, String> map) {
        // Anything other than a JSONObject, null included, adds nothing. A key equal to one
        // already in the map overwrites that entry.
        if (o instanceof JSONObject) {
            final JSONObject object = (JSONObject) o;
            final Iterator<String> iterator = object.keys();
            while (iterator.hasNext()) {
                final String key = iterator.next();
                // Non-string values such as numbers and booleans are stored as their text form.
                final String value = object.optString(key, StringDecoder.decode(""));
                map.put(key, value);
            }
        }
    }

    private static JSONObject parsePayload(final String s) throws JSONException {
        // Skip the fixed 19-character prefix before the encoded payload
        final String encoded = s.substring(19);
        final String decoded = UrlUtils.decode(encoded);
        return new JSONObject(decoded);
    }

    private final void dispatchCommand(final String s, final Map<String, String> map, final String s2, final CantalEntreDeux cantalEntreDeux) {
        // The hash picks a case cheaply and equals confirms it, since different strings can share
        // a hash. A hash match with a different name returns without doing anything.
        switch (s.hashCode()) {
            case 901631159: {
                if (s.equals(StringDecoder.decode(""))) {
                    this.onAction(cantalEntreDeux);
                }
                return;
            }
            case 3417674: {
                if (s.equals(StringDecoder.decode(""))) {
                    this.onEvent(map.get(StringDecoder.decode("")));
                }
                return;
            }
            case 1805873469: {
                if (s.equals(StringDecoder.decode(""))) {
                    final String s3 = map.get(StringDecoder.decode(""));
                    final String s4Source = map.get(StringDecoder.decode(""));
                    String s4;
                    // A missing second value is replaced by a decoded fallback, so onFailure never
                    // gets null as its second argument; the first may still be null.
                    if (s4Source != null) {
                        s4 = s4Source;
                    }
                    else {
                        s4 = StringDecoder.decode("");
                    }
                    this.onFailure(s3, s4);
                }
                return;
            }
            case 451326307: {
                if (s.equals(StringDecoder.decode(""))) {
                    this.onParams(map, s2);
                }
                return;
            }
            case 1614272768: {
                if (s.equals(StringDecoder.decode(""))) {
                    this.handleVisibility(map);
                }
                return;
            }
            case -984419449: {
                if (s.equals(StringDecoder.decode(""))) {
                    final String s5 = map.get(StringDecoder.decode(""));
                    final String s6Source = map.get(StringDecoder.decode(""));
                    String s6;
                    // Same fallback as for onFailure: onResult's second argument is never null.
                    if (s6Source != null) {
                        s6 = s6Source;
                    }
                    else {
                        s6 = StringDecoder.decode("");
                    }
                    this.onResult(s5, s6);
                }
                return;
            }
            // This case and the next break out of the switch on a match instead of returning, so
            // both commands end in finishAction.
            case -840442113: {
                if (!s.equals(StringDecoder.decode(""))) {
                    return;
                }
                break;
            }
            case 94756344: {
                if (!s.equals(StringDecoder.decode(""))) {
                    return;
                }
                break;
            }
            default:
                return;
        }
        this.finishAction();
    }

    /**
     * The completion event goes out through the bridge before the subclass hook runs.
     */
    private final void finishAction() {
        this.bridge.complete();
        this.onFinished();
    }

    private final void handleVisibility(final Map<String, String> map) {
        final String s = map.get(StringDecoder.decode(""));
        boolean onVisibilityChanged;
        // A missing value counts as false, as does any value other than the decoded one, so
        // onVisibilityChanged always gets a definite boolean.
        if (s != null) {
            onVisibilityChanged = s.equals(StringDecoder.decode(""));
        }
        else {
            onVisibilityChanged = false;
        }
        this.onVisibilityChanged(onVisibilityChanged);
    }

    public void onAction(final CantalEntreDeux cantalEntreDeux) {
    }

    public void onEvent(final String s) {
    }

    public void onFailure(final String s, final String s2) {
    }

    public void onFinished() {
    }

    public void onParams(final Map<String, String> map, final String s) {
    }

    public void onResult(final String s, final String s2) {
    }

    public void onVisibilityChanged(final boolean b) {
    }

    /**
     * Holds no state; the byte argument is ignored and only leads to the private constructor.
     */
    public static final class CamembertauCalvados
    {
        private CamembertauCalvados() {
        }

        public CamembertauCalvados(final byte marker) {
            this();
        }
    }
}
