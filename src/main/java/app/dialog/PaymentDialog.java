/*
 * Shows a centered payment dialog. The pay button, the show-ads button and the root view all end
 * it the same way: the shared clickListener, if set, gets the clicked view, and then the dialog
 * dismisses itself. Callers tell the choice apart by the view's id.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import support.util.AppUtils;

import com.dornevo.followerplus.R;

public class PaymentDialog extends Dialog implements View.OnClickListener {

    /**
     * Set by the caller after construction. It may stay null, in which case clicks only dismiss
     * the dialog.
     */
    public View.OnClickListener clickListener;

    public PaymentDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_payment);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width is the display width minus what AppUtils.dpToPx returns for 58. Height follows the
        // content.
        lp.width = wm.getDefaultDisplay().getWidth() - AppUtils.dpToPx(context, 58);
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        findViewById(R.id.dlg_btn_to_pay).setOnClickListener(this);
        findViewById(R.id.dlg_btn_to_show_ads).setOnClickListener(this);
        findViewById(R.id.dlg_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dlg_btn_to_pay:
            case R.id.dlg_btn_to_show_ads:
            // Tapping the root view counts as a choice too, so the caller sees its id and the
            // dialog closes.
            case R.id.dlg_root:
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                dismiss();
                break;
        }
    }
}
