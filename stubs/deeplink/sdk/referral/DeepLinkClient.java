package deeplink.sdk.referral;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the deep-link SDK's client: a session's values are the link's query parameters; a
 * link without parameters to read (an opaque one) fails the session with no values.
 */
public class DeepLinkClient {

    private static final DeepLinkClient INSTANCE = new DeepLinkClient();

    public interface InitListener {
        void onInitFinished(JSONObject values, DeepLinkError error);
    }

    private DeepLinkClient() {
    }

    public static DeepLinkClient getInstance() {
        return INSTANCE;
    }

    public void initSession(InitListener listener, Uri data, Activity activity) {
        if (data != null && data.isOpaque()) {
            listener.onInitFinished(null, new DeepLinkError("unreadable link: " + data));
            return;
        }
        JSONObject values = new JSONObject();
        if (data != null) {
            for (String name : data.getQueryParameterNames()) {
                try {
                    values.put(name, data.getQueryParameter(name));
                } catch (JSONException e) {
                    // only thrown for a null name, which a Uri never gives
                }
            }
        }
        listener.onInitFinished(values, null);
    }
}
