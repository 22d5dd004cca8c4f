/*
 * Timer task for RemoveAdDialog that, on each run, sends empty message 1 from the timer thread to
 * the dialog's handler.
 */
package app.dialog;

import java.util.TimerTask;

public class RemoveAdTimerTask extends TimerTask {

    public final RemoveAdDialog dialog;

    public RemoveAdTimerTask(RemoveAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.handler.sendEmptyMessage(1);
    }
}
