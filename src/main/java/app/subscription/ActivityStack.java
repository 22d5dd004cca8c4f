package app.subscription;

import b.m.a.d_2;

import java.util.LinkedList;

/**
 * Process-wide list of activities whose last element counts as the top one.
 */
public class ActivityStack {
    public static ActivityStack instance;
    public final LinkedList<d_2> activities = new LinkedList<>();

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when the list is empty.
     */
    public d_2 peekTop() {
        return activities.peekLast();
    }
}
