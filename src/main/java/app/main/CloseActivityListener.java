/*
 * Click listener that finishes the HashTagDetailActivity given at construction, whichever view was
 * clicked.
 */
package app.main;

import android.view.View;

import com.dornevo.followerplus.view.HashTagDetailActivity;

public class CloseActivityListener implements View.OnClickListener {

    public final HashTagDetailActivity activity;

    public CloseActivityListener(HashTagDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
