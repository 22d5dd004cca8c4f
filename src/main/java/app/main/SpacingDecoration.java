/*
 * Gives each RecyclerView item a bottom offset of AppUtils.dpToPx(activity, 12), using the
 * activity as the context. The other sides stay 0 from the base call.
 */
package app.main;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import support.util.AppUtils;

import com.dornevo.followerplus.view.InnerPaymentActivity;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final InnerPaymentActivity activity;

    public SpacingDecoration(InnerPaymentActivity activity) {

        this.activity = activity;
    }

    @Override
    public void getItemOffsets(Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = AppUtils.dpToPx(activity, 12);
    }
}
