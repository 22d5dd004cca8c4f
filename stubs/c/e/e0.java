package c.e;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** Stand-in for the analytics SDK's user settings store (in memory). */
public class e0 {

    /** Initialized flag. */
    public static final AtomicBoolean a = new AtomicBoolean(false);

    public static final Setting d = new Setting("auto_init");
    public static final Setting e = new Setting("auto_log_app_events");

    private static final Map<String, Setting> STORE = new ConcurrentHashMap<>();

    /** A user setting: its key, value and last changed time. */
    public static final class Setting {
        public final String key;
        /** Value. */
        public boolean b;
        /** Last changed time. */
        public long d;

        public Setting(String key) {
            this.key = key;
        }
    }

    /** Stores the setting. */
    public static void b(Setting s) {
        STORE.put(s.key, s);
    }

    /** Initializes the settings once. */
    public static void d() {
        if (a.compareAndSet(false, true)) {
            b(d);
            b(e);
        }
    }
}
