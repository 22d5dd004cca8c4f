package core.common.app.base;

import android.content.Context;

import b.u.w;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Start-up work that TaskRunner.init runs: loads the hashtag categories into w.c_4.
 */
public class InitListener {
    public void onInit(Context context) {
        try {
            w.c_4 = new JSONArray(w.a("hash_tags.json", "UTF-8", context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
