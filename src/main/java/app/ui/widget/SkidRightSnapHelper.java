/*
 * Snap helper that takes the snap distance from SkidRightLayoutManager instead of measuring child
 * edges the way LinearSnapHelper does. The offset for the target's adapter position goes on
 * whichever axis the manager scrolls, and the other axis gets 0.
 */
package app.ui.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSnapHelper;

import com.dornevo.followerplus.widget.SkidRightLayoutManager;

public class SkidRightSnapHelper extends LinearSnapHelper {

    public int offset;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // The snap distance comes from SkidRightLayoutManager.offsetForPosition for the target view.
        // Any other layout manager gets null.
        if (layoutManager instanceof SkidRightLayoutManager) {
            int[] out = new int[2];
            if (layoutManager.canScrollHorizontally()) {
                // getPosition gives the target's adapter position. The result is handed to
                // SnapHelper as a scroll distance, so offsetForPosition must return pixels along
                // the scroll axis.
                out[0] = ((SkidRightLayoutManager) layoutManager).offsetForPosition(layoutManager.getPosition(targetView));
                out[1] = 0;
            } else {
                out[0] = 0;
                out[1] = ((SkidRightLayoutManager) layoutManager).offsetForPosition(layoutManager.getPosition(targetView));
            }
            return out;
        } else {
            return null;
        }
    }
}
