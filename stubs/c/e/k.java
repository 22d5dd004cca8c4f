package c.e;

import android.content.Context;

/** Stand-in for the analytics SDK's globals. */
public class k {

    /** Auto-logging switch. */
    public static boolean i;

    /** The application context, null until set. */
    public static Context k_2;

    /** The app id, null until set. */
    public static String c_4;
}
