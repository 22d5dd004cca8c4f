package c.f.b.c.f.a;

import android.content.Context;

/** Stand-in for the ads SDK's start-up entry point (a single instance). */
public class x32 {

    private static final x32 INSTANCE = new x32();

    public String appId;
    public boolean initialized;

    private x32() {
    }

    public static x32 a() {
        return INSTANCE;
    }

    public void a(Context context, String appId, Runnable onInitialized) {
        this.appId = appId;
        this.initialized = true;
        if (onInitialized != null) {
            onInitialized.run();
        }
    }
}
