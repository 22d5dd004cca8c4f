package app.main;

import com.dornevo.followerplus.view.LaunchPaymentActivity;

import java.util.TimerTask;

/**
 * Runs on the timer thread and only posts message 1 to mHandler.
 */
public class PollTask extends TimerTask {

    public final LaunchPaymentActivity activity;

    public PollTask(LaunchPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mHandler.sendEmptyMessage(1);
    }
}
