package app.ui.widget;

/**
 * Pairs an item's x position with its scale ratio.
 */
public class ItemMetrics {
    public int x;
    public float ratio;
    public ItemMetrics(int x, float ratio, float shiftX, float shiftY){
        this.x = x;
        this.ratio = ratio;

    }
}
