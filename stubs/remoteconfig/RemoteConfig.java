// Stand-in (stubs/, named in README.md): a small replacement for outside code, not the real library.
package remoteconfig;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import continuation.TaskCompletionSource;
import tasks.Task;

/**
 * Stand-in for the remote config client. There is no config server: values start from the
 * defaults file that ships with the app (classpath remoteconfig/defaults.properties); remote holds
 * what the "server" would send (empty unless a test fills it) and fetchAndActivate makes it the
 * active values. Unknown keys read as "", false and 0.
 */
public final class RemoteConfig {
    public static RemoteConfig instance;
    public final Map<String, String> values = new HashMap<>();
    public final Map<String, String> remote = new HashMap<>();

    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig();
            Properties defaults = new Properties();
            try (InputStream in = RemoteConfig.class.getResourceAsStream("/remoteconfig/defaults.properties")) {
                defaults.load(in);
            } catch (Exception e) {
                // This stub fails when the bundled defaults file is missing, while the real
                // client's getInstance needs no such file.
                throw new IllegalStateException("remote config defaults missing", e);
            }
            for (String key : defaults.stringPropertyNames()) {
                instance.values.put(key, defaults.getProperty(key));
            }
        }
        return instance;
    }

    public final String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public final boolean getBoolean(String key) {
        // Only the text "true", in any letter case, counts as true here, unlike the remote config
        // client, which also reads values such as "1", "yes" and "on" as true.
        return Boolean.parseBoolean(getString(key).trim());
    }

    public final long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * Activates the remote values; the task (on the main looper) gives true when an active value
     * changed.
     */
    public final Task fetchAndActivate() {
        TaskCompletionSource source = new TaskCompletionSource();
        boolean changed = false;
        for (Map.Entry<String, String> entry : remote.entrySet()) {
            changed |= !entry.getValue().equals(values.put(entry.getKey(), entry.getValue()));
        }
        source.emitResult(changed);
        return source.task;
    }
}
