/*
 * A scroll listener that does nothing: both callbacks are empty, and the HashTagDetailActivity
 * passed to the constructor is not kept.
 */
package app.main;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.followerplus.view.HashTagDetailActivity;

public class ScrollListener extends RecyclerView.OnScrollListener {

    public ScrollListener(HashTagDetailActivity activity) {
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // ignore.
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // ignore.
    }

}
