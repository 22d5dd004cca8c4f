/*
 * Scrolls a RecyclerView by 2 px on both axes every 30 ms on its UI thread while polling is on,
 * and pauses while the user touches it. startPolling posts the shared pollTask, which reposts
 * itself while isPolling and resumeOnTouch both hold, and stopPolling clears the flag and removes
 * pending posts. A touch down stops polling, and a lift, cancel or outside event restarts it. The
 * task holds the view only weakly and does nothing once the view has been collected.
 */
package com.dornevo.followerplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {

    public boolean isPolling;
    public boolean resumeOnTouch;

    public PollTask pollTask = new PollTask(this);

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startPolling() {
        // Stopping first removes any pending post, so two chains of pollTask never run side by
        // side and double the speed.
        if (isPolling) {
            stopPolling();
        }
        this.resumeOnTouch = true;
        this.isPolling = true;

        long timeMs = 30L;
        postDelayed(pollTask, timeMs);
    }

    public void stopPolling() {
        isPolling = false;
        removeCallbacks(pollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isPolling) {
                    this.stopPolling();
                }
                break;
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // startPolling sets resumeOnTouch to true and nothing here clears it, so once
                // polling has started, any lift restarts the scrolling.
                if (resumeOnTouch) {
                    startPolling();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public static class PollTask implements Runnable {

        public final WeakReference<AutoPollRecyclerView> viewRef;

        public PollTask(AutoPollRecyclerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = viewRef.get();
            // All three checks must pass before it scrolls and reposts; otherwise the chain simply
            // ends.
            if (view != null && view.isPolling && view.resumeOnTouch) {
                view.scrollBy(2, 2);
                long timeMs = 30L;
                view.postDelayed(view.pollTask, timeMs);
            }
        }
    }
}
