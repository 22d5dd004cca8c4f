/*
 * Holds the outcome of asynchronous work and the callbacks waiting for it. succeed or fail records
 * the outcome, then finish marks the loader done and runs each waiting callback once.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of work that finishes later: it either succeeds with a result or fails. Callbacks run
 * once, when it finishes; a callback added after that runs at once.
 */
public class Loader<T> {
    public boolean done;
    public boolean failed;
    public T result;
    public final List<Callback<T>> callbacks = new ArrayList<>();

    public interface Callback<T> {
        void onResult(Loader<T> loader);
    }

    /**
     * Returns this so listeners can be chained, as PaymentManager does.
     */
    public Loader<T> addListener(Callback<T> callback) {
        if (done) {
            callback.onResult(this);
        } else {
            callbacks.add(callback);
        }
        return this;
    }

    public boolean isSuccess() {
        return done && !failed;
    }

    public void succeed(T result) {
        // The result is stored before finish so that callbacks already see it.
        this.result = result;
        finish();
    }

    public void fail() {
        // failed is set before finish so that callbacks see isSuccess as false.
        failed = true;
        finish();
    }

    public final void finish() {
        done = true;
        for (Callback<T> callback : callbacks) {
            callback.onResult(this);
        }
        // Clearing the list releases the callbacks, and any listener added later takes the done
        // branch of addListener.
        callbacks.clear();
    }
}
