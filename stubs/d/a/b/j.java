package d.a.b;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** Stand-in for the deep-link SDK's test-key switch, read from the manifest meta-data. */
public class j {

    /** Test-key mode. */
    public static boolean a;

    /** True when the manifest's application meta-data has "io.branch.sdk.TestMode" set true. */
    public static boolean a(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null && info.metaData.getBoolean("io.branch.sdk.TestMode", false);
        } catch (Exception e) {
            return false;
        }
    }
}
