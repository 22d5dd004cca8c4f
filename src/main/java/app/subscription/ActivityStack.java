/*
 * Process-wide singleton holding a list of FragmentActivity objects whose last element is treated
 * as the top. peekTop returns that element, or null when the list is empty.
 */
package app.subscription;

import androidx.fragment.app.FragmentActivity;

import java.util.LinkedList;

public class ActivityStack {
    public static ActivityStack instance;
    public final LinkedList<FragmentActivity> activities = new LinkedList<>();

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

    public FragmentActivity peekTop() {
        return activities.peekLast();
    }
}
