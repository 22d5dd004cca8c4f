package c.f.b.c.a;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for the ads SDK's banner view: loading shows a plain "Ad" placeholder. */
public class f_2 extends TextView {

    public String adUnitId;
    public e_2 adSize;

    public f_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight(Math.round(adSize.height * density));
        setMinimumWidth(Math.round(adSize.width * density));
    }

    /** Loads the ad: shows a placeholder. */
    public void a(d_2 request) {
        // Ignores the request; the real banner fetches an ad over the network instead.
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
    }
}
