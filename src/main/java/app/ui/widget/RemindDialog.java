/*
 * Centered, full-width reminder dialog whose message and action button depend on the public
 * subscribed flag. show() picks the text and hides the button when subscribed, so subscribed must
 * be set before each show(). When not subscribed, the action button opens a subscription page
 * through an ACTION_VIEW intent carrying this app's package name and then closes the dialog; the
 * close icon only closes it.
 */
package app.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dornevo.followerplus.R;

public class RemindDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public boolean subscribed;
    public TextView messageView;
    public TextView actionButton;

    public RemindDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_remind);
        messageView = findViewById(R.id.tv1);

        // The window attributes are changed after setContentView and written back with
        // setAttributes, so the dialog fills the screen width, sizes its height to its content and
        // sits centered.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;

        getWindow().setAttributes(layoutParams);

        this.context = context;
        actionButton = findViewById(R.id.dlg_btn_st);
        actionButton.setOnClickListener(this);
        View closeView = findViewById(R.id.dlg_top_close);
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.dlg_btn_st:
                if (!subscribed) {
                    Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?sku=followerplus_week&package=" + context.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                }
                // falls through to dismiss
            case R.id.dlg_top_close:
                this.dismiss();
            break;
            default:
            break;
        }
    }

    @Override
    public void show() {
        // super.show() runs first; the text and button visibility are then set on views that were
        // already found in the constructor.
        super.show();
        if (subscribed) {
            messageView.setText(R.string.reminding2);
            actionButton.setVisibility(View.GONE);
        } else {
            messageView.setText(R.string.reminding1);
            actionButton.setVisibility(View.VISIBLE);
        }
    }
}
