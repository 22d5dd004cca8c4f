/*
 * Re-exports the DancingNumberView styleable array so that code in the app package can reach it.
 */
package app;

import com.dornevo.followerplus.R;

public final class Styleable {
    /**
     * duration (integer) at index 0, format (string) at index 1.
     */
    public static final int[] DancingNumberView = R.styleable.DancingNumberView;
}
