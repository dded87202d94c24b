// Stand-in for Firebase Remote Config (the config server can't be had here). fetchAndActivate reads the
// parameters for real from a local JSON file: the path is the system property "remoteconfig.file", by default
// stubs/remote_config.json (relative to the working directory, the project root). A missing or unreadable file
// fails the fetch and leaves the active values as they were. getString serves the active value of a key
// ("" when absent); a JSON object value is served as its JSON text. Every fetch reads the file again
// (the minimum fetch interval is kept, not applied).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FirebaseRemoteConfig {
    public static final String FILE_PROPERTY = "remoteconfig.file";
    public static final String DEFAULT_FILE = "stubs/remote_config.json";

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings;
    private JSONObject active = new JSONObject();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        try {
            File file = new File(System.getProperty(FILE_PROPERTY, DEFAULT_FILE));
            JSONObject fetched = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            synchronized (this) {
                active = fetched;
            }
            return Tasks.forResult(true);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public synchronized String getString(String key) {
        Object value = active.opt(key);
        return value == null ? "" : String.valueOf(value);
    }
}
