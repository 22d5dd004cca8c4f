/*
 * Lays out a horizontal stack of equal cards: one front card at full scale, and the cards behind
 * it shrinking by decayFactor per step and shifting toward the left edge, or toward the right edge
 * when reverse. scrollOffset, a pixel distance kept within clampOffset's range, is the only scroll
 * state. getPositionOffset turns it into a fractional card position from 1 to itemCount, and
 * fillLayout derives every card's position and scale from it on each layout and scroll. Layout
 * index and adapter position are mirrored, so adapter position itemCount-1 is the first card laid
 * out. Card size is fixed at the first layout.
 */
package com.dornevo.followerplus.widget;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.widget.ItemMetrics;
import app.ui.widget.SkidRightSnapHelper;

import java.util.ArrayList;
import java.util.List;

public class SkidRightLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Sets itemWidth as itemHeight / widthRatio, e.g. a height of 600 with ratio 1.5 gives 400.
     */
    public final float widthRatio;
    /**
     * Scale multiplier for each step back in the stack.
     */
    public final float decayFactor;
    /**
     * Only used in each card's left edge, weighted by 1 minus the card's ratio.
     */
    public int yOffset;
    public boolean initialized = false;
    public int itemHeight;
    public int itemWidth;
    public boolean reverse = false;
    /**
     * The first clamp turns MAX_VALUE into the end of the range (itemCount*itemWidth, or 0 in
     * reverse), so getPositionOffset starts at itemCount in both modes.
     */
    public int scrollOffset = Integer.MAX_VALUE;
    public int itemCount;
    /**
     * Cards whose ratio is at or below decayFactor to this power are hidden; with decay 0.8 and
     * depth 3, that cut-off is 0.512.
     */
    public int fadeDepth = 3;
    public final SkidRightSnapHelper snapHelper;

    public int getVerticalSpace() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    public SkidRightLayoutManager(float widthRatio, float decayFactor, boolean reverse, int yOffset) {
        this.widthRatio = widthRatio;
        this.decayFactor = decayFactor;
        this.reverse = reverse;
        this.snapHelper = new SkidRightSnapHelper();
        this.yOffset = yOffset;
    }

    public int getHorizontalSpace() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Empty adapters and pre-layout passes are skipped, so no predictive layout is produced.
        if (state.getItemCount() == 0 || state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);

        if (!initialized) {
            // Card size is taken from the first real layout only; later size changes keep these
            // values.
            itemHeight = getVerticalSpace();
            itemWidth = (int) (itemHeight / widthRatio);
            initialized = true;
        }

        // Cached because clampOffset, the mirror methods and getPositionOffset read it between
        // layouts.
        itemCount = getItemCount();

        scrollOffset = clampOffset(scrollOffset);
        fillLayout(recycler);
    }

    public final int clampOffset(int offset) {
        if (reverse) {
            // With itemWidth 200 and 5 items, reverse allows -800 to 0 and forward allows 200 to
            // 1000, so getPositionOffset stays between 1 and 5.
            return Math.max(Math.min(0, offset), - (itemCount - 1) * itemWidth);
        }

        return Math.min(Math.max(itemWidth, offset), itemCount * itemWidth);
    }

    /**
     * Lays out the visible items for the current scroll offset.
     * @param recycler the recycler to take views from
     */
    public void fillLayout(RecyclerView.Recycler recycler) {
        // E.g. scrollOffset 900 with itemWidth 200 gives position 4.5, so the front card is 4,
        // viewOffset is 100 and displayRatio is 0.5.
        int firstVisibleOnScreen = (int) Math.floor(getPositionOffset());
        final int width = getHorizontalSpace();
        int offset = reverse ? (itemCount - 1) * itemWidth + scrollOffset : scrollOffset;
        int viewOffset = offset % itemWidth;

        float displayRatio = viewOffset * 1f / itemWidth;
        // Let's lay the item to the the anchor edge
        int anchor = reverse ? 0 : width - itemWidth;
        int space = reverse ? itemWidth : getHorizontalSpace() - itemWidth;
        int remain = anchor;
        int delta = 1;

        View view;
        List<ItemMetrics> metricsToDraw = new ArrayList<>();

        for (int i = firstVisibleOnScreen - 1; i >= 0; i--, delta ++) {
            // space / 2 is integer division before widening. With space 600 and decay 0.8, the
            // first back card steps 240 px, moves 120 px at displayRatio 0.5, and scales 0.9.
            double factor = space / 2;
            double step = Math.pow(decayFactor, delta) * factor;

            int x = (int) (remain - (reverse ? -displayRatio : displayRatio) * step);
            float scaleX = (float) (Math.pow(decayFactor, delta - 1) * (1f - (1f - decayFactor) * displayRatio));
            ItemMetrics metrics = new ItemMetrics(x, scaleX, displayRatio, x*1f/width);
            // Inserting at 0 keeps the list ordered back to front, and that order is the order
            // views are added below.
            metricsToDraw.add(0, metrics);

            if (!reverse) {
                step = -step;
            }
            remain = (int) (remain + step);

            boolean shouldStop = reverse ? remain > getHorizontalSpace() : remain <= 0;
            if (shouldStop) {
                // We are going beyond the edge of the parent.
                // Put this view as far to the edge as possible
                metrics.x = (int) (remain - step);
                // The card that crosses the edge is pinned at the last in-bounds x and at the
                // unblended scale for its depth.
                metrics.ratio = (float) Math.pow(decayFactor, delta - 1);
                break;
            }
        }

        if (firstVisibleOnScreen < itemCount) {
            int topX = reverse ? viewOffset - itemWidth : width - viewOffset;
            ItemMetrics topMetrics = new ItemMetrics(topX, 1f, displayRatio, topX*1f/width);
            metricsToDraw.add(topMetrics);
        } else {
            // At the end of the range every card is already in the back stack, so there is no
            // front card and the last index shifts down by one.
            firstVisibleOnScreen --;
        }

        int viewSize = metricsToDraw.size();
        int firstOnScreenIndex = firstVisibleOnScreen - (viewSize - 1);

        for (int i = getChildCount() - 1; i >= 0; i--) {
            final View v = getChildAt(i);
            final int position = mirrorPosition(getPosition(v));

            if (position > firstVisibleOnScreen || position < firstOnScreenIndex) {
                // Children whose mirrored position falls outside the drawn range are recycled
                // before the rest are scrapped and re-added.
                removeAndRecycleView(v, recycler);
            }
        }

        // Re-calculate the sizes for all metricsToDraw
        detachAndScrapAttachedViews(recycler);
        for (int k = 0; k < viewSize; k++) {
            // Views are added back to front, so later cards draw on top of earlier ones.
            view = recycler.getViewForPosition(mirrorIndex(firstOnScreenIndex + k));
            ItemMetrics metrics = metricsToDraw.get(k);
            addView(view);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(itemWidth - lp.leftMargin - lp.rightMargin,
                            View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(itemHeight - lp.topMargin - lp.bottomMargin,
                            View.MeasureSpec.EXACTLY));

            float offsetY = 1f-metrics.ratio;
            // Integer truncation then doubling keeps offsetX even. At ratio 0.5 and itemWidth 200,
            // offsetX is 100, right is x + 100, and with yOffset 40 left is 20 + 100 - 50 = 70.
            int offsetX = (int) (itemWidth * offsetY / 2f) * 2;

            int left = (int) (offsetY * yOffset) + offsetX - (int) (100 * offsetY);
            int right = metrics.x + itemWidth - offsetX;

            int top = getPaddingTop();
            int bottom = top + itemHeight;
            float fractionRemaining = metrics.ratio;

            // Hide items scaled down past the fade depth
            if (Math.pow(decayFactor, fadeDepth) >= fractionRemaining) {
                view.setAlpha(0f);
            } else {
                view.setAlpha(1f);
            }
            layoutDecoratedWithMargins(view, left, top, right, bottom);
            ViewCompat.setScaleX(view, metrics.ratio);
            view.setScaleY(metrics.ratio);
        }
    }

    public int mirrorPosition(int position) {
        // Maps i to itemCount-1-i, so with 5 items 0 and 4 swap; applying it twice gives i back.
        return itemCount - 1 - position;
    }

    public int mirrorIndex(int index){
        return  itemCount - 1 - index;
    }

    public final float getPositionOffset() {
        return reverse ? (itemCount * itemWidth + scrollOffset) * 1f / itemWidth : scrollOffset * 1f / itemWidth;
    }

    /**
     * Returns NO_POSITION before the first layout or when exactly on a card boundary. E.g. at
     * position 4.5 with fraction 0.3 and 5 items, a positive first argument gives 4.8, index 3 and
     * result 1, and otherwise 5.2, index 4 and result 0.
     */
    public int positionFor(int reverseCurrentPosition, float fractionRemaining) {
        if (!initialized) {
            return RecyclerView.NO_POSITION;
        }
        if (scrollOffset % itemWidth == 0) {
            return RecyclerView.NO_POSITION;
        }

        float position = getPositionOffset();
        float floatPosition = reverseCurrentPosition > 0 ? position + fractionRemaining : position + (1 - fractionRemaining);
        int index = (int) floatPosition - 1;

        return mirrorIndex(index);
    }

    @Override
    public void scrollToPosition(int position) {
        // Only positions 1 to itemCount-1 are acted on. E.g. with 5 items and itemWidth 200,
        // position 1 gives 800, which the next layout clamps.
        if (position <= 0 || position >= itemCount) {
            return;
        }
        scrollOffset = (mirrorPosition(position) + 1) * itemWidth;
        requestLayout();
    }

    @Override
    public int scrollHorizontallyBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // In reverse, scrollOffset runs over negative values, so the delta is flipped to move
        // along that range.
        if (reverse) {
            delta = - delta;
        }
        int dxRemaining = scrollOffset + delta;
        scrollOffset = clampOffset(dxRemaining);
        fillLayout(recycler);
        // Returns the part of delta actually used: offset 1900, limit 2000 and delta 300 consume
        // 100. In reverse it is turned back to the caller's direction.
        delta = scrollOffset - dxRemaining + delta;

        return reverse ? - delta : delta;
    }

    public int offsetForPosition(int index) {
        // Pixel distance from the current offset to the one that brings index to the front; e.g. 5
        // items, width 200, offset 900 and index 1 give 800 - 900 = -100.
        return reverse ? itemWidth*index + scrollOffset : (mirrorPosition(index) + 1) * itemWidth - scrollOffset;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Attach the snap helper to the new RecyclerView. Binding the same view again does
        // nothing. Otherwise the previous view is released first, and a new view that already has
        // a fling listener throws.
        snapHelper.attachToRecyclerView(view);
    }

}
