/*
 * Drives HashTagDetailActivity with a five-tag Travel category. The tests cover the carousel's
 * layout and scrolling, the tap that either shows the lessons sheet or copies the tag, and the
 * banner that only users without VIP get. Each test opens a fresh activity through open, which
 * runs the main looper so that posted work is done before the checks.
 */
package com.dornevo.followerplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.client.core.model.TagItem;
import app.manager.billing.UserSession;

import c.f.b.c.a.f_2;

import com.dornevo.followerplus.view.HashTagDetailActivity;
import com.dornevo.followerplus.widget.SkidRightLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class HashTagDetailTest extends AppTest {

    HashTagDetailActivity open() {
        // Tags #tag1 to #tag5 get ranks 1 to 5, and the category goes into a Bundle under "data",
        // which is itself stored under "bd".
        TagItem item = new TagItem();
        item.title = "Travel";
        item.hashTags = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            item.hashTags.add(new TagItem.HashTag("#tag" + i, i));
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", item);
        Intent intent = new Intent().putExtra("bd", bundle);
        HashTagDetailActivity activity = Robolectric.buildActivity(HashTagDetailActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Children are searched by adapter position, because the carousel's child order need not match
     * positions; the result is null when that position is not laid out.
     */
    static View childAt(RecyclerView list, int position) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (list.getChildAdapterPosition(child) == position) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void carouselLaysOutRankedTagsAndScrolls() {
        HashTagDetailActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.act_ht_rv);
        SkidRightLayoutManager manager = (SkidRightLayoutManager) list.getLayoutManager();
        // More than one card is laid out, and position 0 shows rank 1 as "1 st".
        assertTrue(list.getChildCount() > 1);
        View first = childAt(list, 0);
        assertEquals("1 st", text(first, R.id.tv_vp_title));
        assertEquals("#tag1", text(first, R.id.tv_vp_txt));
        // reverse: the offset starts at 0, where position 0 is on top at full size
        assertEquals(0, manager.scrollOffset);
        assertEquals(1f, first.getScaleX(), 0f);

        int[] scrolled = new int[1];
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrolled[0] += dx;
            }
        });
        // Scrolling by one item width moves the offset to minus that width, which brings position
        // 1 to the top at full size.
        list.scrollBy(manager.itemWidth, 0);
        assertEquals(manager.itemWidth, -manager.scrollOffset);
        // the whole scroll is reported as consumed, in the caller's direction
        assertEquals(manager.itemWidth, scrolled[0]);
        assertEquals("2 nd", text(childAt(list, 1), R.id.tv_vp_title));
        assertEquals(1f, childAt(list, 1).getScaleX(), 0f);
        // the snap helper rests on whole items
        assertEquals(0, manager.offsetForPosition(1));

        // The back button finishes the screen.
        activity.findViewById(R.id.img_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstTapShowsTheLessonsSheetAndLaterTapsCopy() {
        HashTagDetailActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.act_ht_rv);
        View tag = childAt(list, 0).findViewById(R.id.vp_ll);

        // On the first tap the sheet opens and the counter in "htd_copy" goes to 1; nothing is
        // copied, so there is no toast.
        tag.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        assertEquals(1, activity.getSharedPreferences("htd_copy", Context.MODE_PRIVATE).getInt("count", 0));
        assertNull(ShadowToast.getTextOfLatestToast());

        // The second tap copies the tag text and shows a toast, without raising the counter again.
        tag.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#tag1", clipboard.getText().toString());
        assertEquals(activity.getString(R.string.copy_sus), ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.getSharedPreferences("htd_copy", Context.MODE_PRIVATE).getInt("count", 0));
    }

    @Test
    public void afterThreeSheetsATapCopiesAtOnce() {
        HashTagDetailActivity activity = open();
        // A counter of 3 stands for three sheets already shown, so the tap copies with no sheet.
        activity.getSharedPreferences("htd_copy", Context.MODE_PRIVATE).edit().putInt("count", 3).commit();
        childAt((RecyclerView) activity.findViewById(R.id.act_ht_rv), 0).findViewById(R.id.vp_ll).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(activity.getString(R.string.copy_sus), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerOnlyForUsersWithoutSubscription() {
        LinearLayout ads = open().findViewById(R.id.ads_layout);
        assertEquals(View.VISIBLE, ads.getVisibility());
        // For a user without VIP the banner layout is visible and has an f_2 as its first child.
        assertTrue(ads.getChildAt(0) instanceof f_2);

        // The preference outlives the first activity, so the second open sees a VIP user and the
        // banner layout is hidden and left empty.
        UserSession.getInstance().setVip(true);
        ads = open().findViewById(R.id.ads_layout);
        assertNotEquals(View.VISIBLE, ads.getVisibility());
        assertEquals(0, ads.getChildCount());
    }
}
