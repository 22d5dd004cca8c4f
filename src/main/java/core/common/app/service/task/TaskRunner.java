/*
 * A lazily created runner whose executor has a single thread, so tasks passed to execute run one
 * at a time in the order given. init is the exception: it calls the listener directly on the
 * caller's thread.
 */
package core.common.app.service.task;

import android.content.Context;

import core.common.app.base.InitListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background work in order on one thread.
 */
public class TaskRunner {
    public static TaskRunner instance;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskRunner getInstance() {
        if (instance == null) {
            // Checked again under the lock so that concurrent first calls create only one runner
            // and one worker thread.
            synchronized (TaskRunner.class) {
                if (instance == null) {
                    instance = new TaskRunner();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the start-up work before it returns, so that what it loads is there for the first
     * screen.
     */
    public void init(Context context, InitListener listener) {
        listener.onInit(context);
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
