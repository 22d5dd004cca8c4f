package app.ui.widget;

/**
 * Pairs an item index with a float ratio.
 */
public class ItemMetrics {
    public int index;
    public float ratio;
    public ItemMetrics(int index, float ratio, float shiftX, float shiftY){
        this.index = index;
        this.ratio = ratio;

    }
}
