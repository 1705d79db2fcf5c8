package io.presage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import strings.StringDecoder;

import java.io.File;
import java.io.IOException;

/**
 * Simple string storage backed by shared preferences and a private file.
 *
 * <p>The instance is kept as a singleton. Users obtain a CapGrisNez instance through the
 * provided factory.
 */
public final class CapGrisNez {

    public static final CamembertauCalvados Companion = new CamembertauCalvados((byte) 0);

    private final Context context;
    private final SharedPreferences prefs;

    private CapGrisNez(Context context) {
        this.context = context;
        this.prefs = this.context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
    }

    public CapGrisNez(Context context, byte marker) {
        this(context);
    }

    /**
     * Store a String value under the CapGrisNez storage.
     *
     * @param value data to be stored
     */
    public final void storeValue(String value) {
        this.prefs.edit().putString(StringDecoder.decode(""), value).apply();
    }

    /**
     * Load a String value from the CapGrisNez storage
     *
     * @return the value read from the data storage
     */
    public final String loadValue() {
        String str = this.prefs.getString(StringDecoder.decode(""), StringDecoder.decode(""));
        NullChecks.checkNotNull(str, StringDecoder.decode(""));
        return str;
    }

    /**
     * Persist a String to a private file on the device.
     *
     * @param value value to write to file
     */
    public final void writeDataFile(String value) throws IOException {
        File filesDir = this.context.getFilesDir();
        NullChecks.checkNotNull(filesDir, StringDecoder.decode(""));
        StringBuilder sb = new StringBuilder();
        sb.append(filesDir.getPath().toString());
        sb.append(StringDecoder.decode(""));
        FileUtils.write(new File(sb.toString()), value);
    }

    /**
     * Read the data stored in a private file on the device.
     *
     * @return the value read from the file or a default string if file not found
     */
    public final String readDataFile() {
        File filesDir = this.context.getFilesDir();
        NullChecks.checkNotNull(filesDir, StringDecoder.decode(""));
        StringBuilder sb = new StringBuilder();
        sb.append(filesDir.getPath().toString());
        sb.append(StringDecoder.decode(""));
        File file = new File(sb.toString());
        return file.exists() ? FileUtils.read(file) : StringDecoder.decode("");
    }

    @SuppressLint("StaticFieldLeak")
    private static CapGrisNez instance;

    /**
     * Singleton CapGrisNez instance accessor
     */
    public static final CapGrisNez getInstance() {
        return instance;
    }

    /**
     * Set CapGrisNez instance
     */
    public static final void setInstance(CapGrisNez otherStore) {
        instance = otherStore;
    }

    /**
     * Factory for {@link CapGrisNez} class. Ensures that singleton is instanciated with the
     * Application context, checking for an existing instance.
     */
    public static final class CamembertauCalvados {

        private CamembertauCalvados() {
        }

        public CamembertauCalvados(byte marker) {
            this();
        }

        /**
         * Obtains a CapGrisNez instance with the provided context. The application context
         * of this context is used when a new instance is created.
         *
         * @param context to retrieve Application context from
         * @return a CapGrisNez instance
         */
        public static CapGrisNez obtain(Context context) {
            CapGrisNez instance = CapGrisNez.getInstance();
            if (instance == null) {
                CapGrisNez.setInstance(new CapGrisNez(context.getApplicationContext(), (byte) 0));
            }
            CapGrisNez instance2 = CapGrisNez.getInstance();
            if (instance2 == null) {
                NullChecks.fail();
            }
            return instance2;
        }
    }
}
