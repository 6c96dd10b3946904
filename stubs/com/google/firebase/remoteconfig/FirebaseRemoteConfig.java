// Stand-in for Firebase (not served by any registry): values come from setDefaultsAsync and from setValueForTest (which stands for a fetched value and wins over a default); fetchAndActivate() succeeds later, as the service answers: its task completes from the main looper after the caller's current work, never during the call. Getters convert as Firebase does, with "" / false / 0 for a missing key.
package com.google.firebase.remoteconfig;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;

    private static final String TAG = "FirebaseRemoteConfig";
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private final Map<String, String> values = new ConcurrentHashMap<>();
    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaultsMap) {
        defaults.clear();
        for (Map.Entry<String, Object> e : defaultsMap.entrySet()) {
            if (e.getValue() != null) defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** Puts a value as if fetched (a null value removes it). For runs and tests. */
    public void setValueForTest(String key, Object value) {
        if (value == null) values.remove(key);
        else values.put(key, String.valueOf(value));
    }

    /**
     * This stub completes with true and never fails, whatever the settings; Firebase can fail the
     * task, and gives false when the fetched values were already active.
     */
    public Task<Boolean> fetchAndActivate() {
        Log.i(TAG, "fetchAndActivate: " + values.size() + " values, " + defaults.size() + " defaults");
        TaskCompletionSource<Boolean> fetched = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> fetched.setResult(true));
        return fetched.getTask();
    }

    public String getString(String key) {
        String v = raw(key);
        return v == null ? DEFAULT_VALUE_FOR_STRING : v;
    }

    public boolean getBoolean(String key) {
        String v = raw(key);
        if (v == null) return DEFAULT_VALUE_FOR_BOOLEAN;
        if (TRUE.matcher(v).matches()) return true;
        if (FALSE.matcher(v).matches()) return false;
        // Firebase does not throw here: if a fetched value is not a boolean, it falls back to the
        // default value, and then to false.
        throw new IllegalArgumentException("[Value: " + v + "] cannot be converted to a boolean.");
    }

    public long getLong(String key) {
        String v = raw(key);
        if (v == null) return DEFAULT_VALUE_FOR_LONG;
        try {
            return Long.valueOf(v.trim());
        } catch (NumberFormatException e) {
            // Firebase does not throw for an unparsable value: it falls back to the default, then
            // to 0; getDouble differs from Firebase the same way.
            throw new IllegalArgumentException("[Value: " + v + "] cannot be converted to a long.", e);
        }
    }

    public double getDouble(String key) {
        String v = raw(key);
        if (v == null) return DEFAULT_VALUE_FOR_DOUBLE;
        try {
            return Double.valueOf(v.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[Value: " + v + "] cannot be converted to a double.", e);
        }
    }

    private String raw(String key) {
        String v = values.get(key);
        return v != null ? v : defaults.get(key);
    }
}
