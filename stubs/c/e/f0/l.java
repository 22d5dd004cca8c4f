package c.e.f0;

import android.content.Context;

/** Stand-in for the analytics SDK's app-events logger. */
public class l {

    public final Context context;

    private l(Context context) {
        this.context = context;
    }

    public static l b(Context context) {
        return new l(context.getApplicationContext());
    }
}
