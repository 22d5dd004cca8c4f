package d.a.b;

import android.util.Log;

/** Stand-in for the deep-link SDK's logger. */
public class u {

    public static void k(String message) {
        Log.w("DeepLink", message);
    }
}
