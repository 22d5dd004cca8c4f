/*
 * Builds an upsell dialog in the constructor. It sizes the window, starts a looping Lottie
 * animation and animates a number view, bolds the middle phrase of a three-part sentence, and
 * fills two price texts from BillingManager. A Timer fires RemoveAdTimerTask every 3 seconds; its
 * run posts a message to handler, so the number animation replays on the handler's thread.
 * onDetachedFromWindow cancels that timer. Both buttons report to clickListener and then dismiss
 * the dialog.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.manager.billing.BillingManager;

import support.util.AppUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.dornevo.followerplus.R;
import com.dornevo.followerplus.widget.DancingNumberView;

import java.util.Timer;

public class RemoveAdDialog extends Dialog implements View.OnClickListener {

    public View.OnClickListener clickListener;

    /**
     * Created in the constructor and stopped in onDetachedFromWindow. A cancelled Timer cannot be
     * rescheduled, and only the constructor schedules the task.
     */
    public Timer timer;

    /**
     * Receives message 1 from RemoveAdTimerTask. handleMessage does not read msg.what, so any
     * message replays the number animation.
     */
    public Handler handler;

    public RemoveAdDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_remove_ad);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        lp.width = wm.getDefaultDisplay().getWidth() - AppUtils.dpToPx(context, 60);
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        findViewById(R.id.dlg_btn_get_followers).setOnClickListener(this);
        findViewById(R.id.dlg_btn_give_up).setOnClickListener(this);

        LottieAnimationView animationView = findViewById(R.id.dlg_lottie);
        animationView.setAnimation("lottie_dlg_anim.json");
        animationView.playAnimation();
        animationView.setRepeatCount(ValueAnimator.INFINITE);
        animationView.setRepeatMode(ValueAnimator.RESTART);
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        final DancingNumberView danceNum = findViewById(R.id.dlg_num);
        danceNum.setText("1000");
        danceNum.setDuration(1200);
        // %.0f formats a value with no decimal digits; for example, 999.6 becomes 1000.
        danceNum.setFormat("%.0f");
        danceNum.animateNumbers();

        TextView subTv1 = findViewById(R.id.dlg_sub_tv1);
        String sp1 = context.getResources().getString(R.string.dlg_sp1);
        String sp2 = context.getResources().getString(R.string.dlg_sp2);
        String sp3 = context.getResources().getString(R.string.dlg_sp3);
        String totalStr = sp1 + " " + sp2 + " " + sp3;
        SpannableString string = new SpannableString(totalStr);

        // With sp1 "ab", sp2 "cd" and sp3 "ef", totalStr is "ab cd ef" and the span covers indexes
        // 3 to 5, which is "cd". SPAN_EXCLUSIVE_INCLUSIVE also styles text later inserted at index
        // 5, but not text inserted at index 3.
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD_ITALIC);
        // sp2 starts after sp1 and its space.
        string.setSpan(styleSpan, sp1.length() + 1, sp1.length() + 1 + sp2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        subTv1.setText(string);

        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                danceNum.animateNumbers();
            }
        };

        if (timer == null) {
            timer = new Timer();
        }
        // The first tick comes after 3000 ms and then one every 3000 ms, on the Timer's background
        // thread. The task only posts to handler, so the views are touched on the handler's
        // thread.
        timer.schedule(new RemoveAdTimerTask(this), 3000, 3000);

        // set price
        TextView priceTv = findViewById(R.id.dlg_price_tv);
        // BillingManager.instance is dereferenced directly, so the billing manager must exist
        // before this dialog is built.
        String priceMoney = BillingManager.instance.getPrice();
        // Every "89" in the resource string is replaced with the price text.
        String str4 = context.getString(R.string.str4).replace("89", priceMoney);
        priceTv.setText(str4);

        TextView bTv = findViewById(R.id.dlg_b_tv);
        String b = context.getString(R.string.dlg_n_tips).replace("89", priceMoney);
        bTv.setText(b);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dlg_btn_get_followers:
            case R.id.dlg_btn_give_up:
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                dismiss();
                break;
        }
    }
}
