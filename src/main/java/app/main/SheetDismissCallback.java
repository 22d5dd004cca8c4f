/*
 * Bottom sheet callback that dismisses the dialog once the sheet is swiped to hidden. It then sets
 * the behavior back to collapsed, so a later show does not start from the hidden state.
 */
package app.main;

import android.app.Activity;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SheetDismissCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final BottomSheetDialog dialog;
    public final BottomSheetBehavior behavior;

    /**
     * The activity argument is not stored.
     */
    public SheetDismissCallback(Activity activity, BottomSheetDialog dialog, BottomSheetBehavior behavior) {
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
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

}
