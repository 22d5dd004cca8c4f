package d.a.b;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Stand-in for the deep-link SDK's core object, set up by hand in the app's Application. */
public class d_2 {

    public static boolean D;
    public static e_2 F;
    public static d_2 C;

    public enum e_2 {
        USE_DEFAULT
    }

    public final KeyStore d_4;
    public final Map<String, String> k_2 = new HashMap<>();
    public final RequestQueue h_3 = new RequestQueue();
    public Context f;
    public Application application;

    public d_2(Context context) {
        d_4 = new KeyStore(context);
    }

    public void a(Application application) {
        this.application = application;
    }

    /** The SDK's stored settings, in the "deeplink_sdk" SharedPreferences. */
    public static class KeyStore {

        private final SharedPreferences prefs;

        public KeyStore(Context context) {
            prefs = context.getSharedPreferences("deeplink_sdk", Context.MODE_PRIVATE);
        }

        /** Stores the key; true when it differs from the stored one. */
        public boolean f(String key) {
            String stored = prefs.getString("branch_key", null);
            if (Objects.equals(key, stored)) {
                return false;
            }
            prefs.edit().putString("branch_key", key).apply();
            return true;
        }
    }

    /** The SDK's queue of pending requests. */
    public static class RequestQueue {

        public final List<Object> pending = new ArrayList<>();

        /** Clears the queue. */
        public void a() {
            pending.clear();
        }
    }
}
