/*
 * Shows a centered, undimmed progress dialog with optional message text, configured through public
 * fields set before showing. showSafely adds it through the activity's support fragment manager.
 * onStart applies the cancel flags and window look each time the dialog starts, and onCreateView
 * fills in the message. Only layoutResId is kept across recreation via the saved state bundle; the
 * other fields return to their defaults. dismissOnPause ties the dialog's life to the host's
 * pause.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dornevo.followerplus.R;

@SuppressLint("ValidFragment")
public class ProgressDialogFragment extends DialogFragment {
    public TextView messageView;
    public CharSequence message;
    public boolean dismissOnPause;
    public DialogInterface.OnCancelListener cancelListener;
    public boolean cancelOnTouchOutside;
    /**
     * Checked before message in onCreateView, so any nonzero id wins over message.
     */
    public int messageResId;
    public boolean cancelable = true;

    /**
     * Layout to inflate. It must contain a TextView with id progress_dialog_text, since
     * onCreateView calls setText on that view directly.
     */
    public int layoutResId = R.layout.com_apply_dialog_progress;

    public ProgressDialogFragment() {
        setStyle(STYLE_NORMAL, R.style.CustomDialog);
    }

    /**
     * Only FragmentActivity activities are supported. Any other activity, or an exception while showing,
     * returns false.
     */
    public boolean showSafely(Activity activity) {
        boolean result = false;
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            try {
                show(fm, "");
                result = true;
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    public void dismissSafely() {
        // Skips dismissal once the fragment is detached, is being removed or has no manager.
        // dismissAllowingStateLoss lets the dismissal run even after the host saved its state,
        // where plain dismiss would throw.
        if (!isDetached() && !isRemoving() && getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Applied here, before super.onStart shows the dialog, so field changes made after
            // construction take effect.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);

            Window window = dialog.getWindow();
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            // A ColorDrawable with no color is transparent, and dimAmount 0 leaves the screen
            // behind undimmed, so only the inflated layout is visible.
            window.setBackgroundDrawable(new ColorDrawable());
            lp.dimAmount = 0;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.AppBaseLoadingTheme);

        }
        super.onStart();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            int layoutResId = savedInstanceState.getInt("LAYOUT_RES_ID");
            // getInt returns 0 for a missing key, so 0 keeps the default layout.
            if (layoutResId != 0) {
                this.layoutResId = layoutResId;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes a leftover progress_dialog_root view from the container before inflating, so the
        // container does not end up holding two copies.
        if (container != null) {
            View rootView = container.findViewById(R.id.progress_dialog_root);
            if (rootView != null) {
                container.removeView(rootView);
            }
        }
        View contentView = inflater.inflate(layoutResId, container, false);
        messageView = contentView.findViewById(R.id.progress_dialog_text);
        if (messageResId != 0) {
            messageView.setText(messageResId);
        } else if (message != null) {
            messageView.setText(message);
        }
        return contentView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // With dismissOnPause set, each pause of the host closes the dialog.
        if (dismissOnPause) {
            dismissSafely();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("LAYOUT_RES_ID", layoutResId);
        super.onSaveInstanceState(outState);
    }

}
