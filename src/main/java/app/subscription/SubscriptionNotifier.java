/*
 * Shows a RemindDialog on the topmost activity when the stored subscription status changes. The
 * default shared preferences key subscription-status holds the value between calls. onSubscribe
 * shows the dialog only when the stored value is 6, and always stores 1. onUnsubscribe shows it
 * only when the stored value is 1, then stores 6. No dialog is shown while a LaunchActivity is on
 * top, but the stored value still changes.
 */
package app.subscription;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import app.ui.widget.RemindDialog;

import com.dornevo.followerplus.LaunchActivity;
import com.dornevo.followerplus.app.AppApplication;

public class SubscriptionNotifier {

    /**
     * Replaced on every getInstance call, so preferences are read through whichever context was
     * passed last.
     */
    public static Context appContext = AppApplication.instance;
    /**
     * Made for the activity on top when a reminder is due, and made again once another activity is
     * on top, so it never outlives the activity it is shown on.
     */
    public RemindDialog dialog;
    public static SubscriptionNotifier instance;

    public static SubscriptionNotifier getInstance(Context context) {
        appContext = context;
        if (instance == null) {
            synchronized (SubscriptionNotifier.class) {
                if (instance == null) {
                    instance = new SubscriptionNotifier();
                }
            }
        }
        return instance;
    }

    public void onSubscribe() {
        int status = PreferenceManager.getDefaultSharedPreferences(appContext).getInt("subscription-status", 0);
        // Starting from the default 0, the first onSubscribe shows nothing and stores 1. Once
        // onUnsubscribe has stored 6, the next onSubscribe shows the dialog with subscribed set to
        // true.
        if (status == 6) {
            bindDialog();
            if (dialog != null && !dialog.isShowing()) {
                if (!(ActivityStack.getInstance().peekTop() instanceof LaunchActivity)) {
                    dialog.subscribed = true;
                    dialog.show();
                }
            }
        }
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putInt("subscription-status", 1).apply();
    }

    public void onUnsubscribe() {
        int status = PreferenceManager.getDefaultSharedPreferences(appContext).getInt("subscription-status", 0);
        if (status == 1) {
            bindDialog();
            if (dialog != null && !dialog.isShowing()) {
                if (!(ActivityStack.getInstance().peekTop() instanceof LaunchActivity)) {
                    dialog.subscribed = false;
                    dialog.show();
                }
            }
            PreferenceManager.getDefaultSharedPreferences(appContext).edit().putInt("subscription-status", 6).apply();
        }
    }

    /**
     * Leaves a showing dialog as it is; with no activity on top there is none.
     */
    void bindDialog() {
        FragmentActivity top = ActivityStack.getInstance().peekTop();
        if (top == null) {
            dialog = null;
        } else if (dialog == null || dialog.context != top && !dialog.isShowing()) {
            dialog = new RemindDialog(top);
        }
    }
}
