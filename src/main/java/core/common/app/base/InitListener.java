/*
 * Reads the asset hash_tags.json as UTF-8, parses it as a JSON array and stores it in
 * AppUtils.hashTagCategories for the rest of the app.
 */
package core.common.app.base;

import android.content.Context;

import support.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Start-up work that TaskRunner.init runs: loads the hashtag categories into AppUtils.hashTagCategories.
 */
public class InitListener {
    public void onInit(Context context) {
        try {
            AppUtils.hashTagCategories = new JSONArray(AppUtils.readTextFile("hash_tags.json", "UTF-8", context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
