package app.main;

import android.view.View;

import c.f.b.d.m.a_2;

import com.dornevo.followerplus.view.HashTagDetailActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Acts only on STATE_HIDDEN. Sliding and every other state are ignored.
 */
public class SheetDismissCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final a_2 dialog;
    public final BottomSheetBehavior behavior;

    /**
     * The activity argument is not stored.
     */
    public SheetDismissCallback(HashTagDetailActivity activity, a_2 dialog, BottomSheetBehavior behavior) {
        this.dialog = dialog;
        this.behavior = behavior;
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        // ignore.
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            dialog.dismiss();
            behavior.c(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

}
