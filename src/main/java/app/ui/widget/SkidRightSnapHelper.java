package app.ui.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import b.s.d.t;

import com.dornevo.followerplus.widget.SkidRightLayoutManager;

public class SkidRightSnapHelper extends t {

    public int offset;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // The snap distance comes from SkidRightLayoutManager.getItemOffset for the target view.
        // Any other layout manager gets null.
        if (layoutManager instanceof SkidRightLayoutManager) {
            int[] out = new int[2];
            // Exactly one axis carries the offset and the other is always 0.
            if (layoutManager.a()) {
                out[0] = ((SkidRightLayoutManager) layoutManager).getItemOffset(layoutManager.l(targetView));
                out[1] = 0;
            } else {
                out[0] = 0;
                out[1] = ((SkidRightLayoutManager) layoutManager).getItemOffset(layoutManager.l(targetView));
            }
            return out;
        } else {
            return null;
        }
    }
}
