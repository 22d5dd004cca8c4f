package c.e.f0.z;

import android.app.Application;

/** Stand-in for the analytics SDK's activity tracking start-up. */
public class a_2 {

    public static Application application;
    public static String appId;

    public static void a(Application application, String appId) {
        a_2.application = application;
        a_2.appId = appId;
    }
}
