/*
 * Static helpers for reading asset text, converting dp to pixels, showing toasts through the
 * application context and measuring the display, plus the shared hashtag data.
 */
package support.util;

import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

import com.dornevo.followerplus.app.AppApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;

/**
 * Small helpers: asset text, dp to px, toasts, and the hashtag categories loaded at start.
 */
public class AppUtils {
    /**
     * The hashtag categories; null until InitListener has loaded them.
     */
    public static JSONArray hashTagCategories;

    /**
     * The text of an asset in the given charset, or "" when it can't be read.
     */
    public static String readTextFile(String asset, String charset, Context context) {
        // try-with-resources closes the asset stream on every path, including the failure path.
        try (InputStream in = context.getAssets().open(asset)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Only the bytes actually read are copied; read returns -1 at the end of the
                // stream.
                out.write(buffer, 0, read);
            }
            // Decoding once at the end means a multi-byte character split across two 4096-byte
            // reads still decodes whole.
            return out.toString(charset);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest for positive values: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showToast(String text) {
        Toast.makeText(AppApplication.instance, text, Toast.LENGTH_SHORT).show();
    }

    public static int getPeekHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Returns the full display height in pixels.
        return manager.getDefaultDisplay().getHeight();
    }
}
