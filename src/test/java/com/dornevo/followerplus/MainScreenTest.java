/*
 * Exercises the main screen's two-page pager and what each page does. open() builds the activity
 * and runs pending work. page() takes a fragment straight from the pager's FragmentListAdapter.
 * bind() creates and fills one RecyclerView row without layout, so its views can be read. The
 * hashtag tests set AppUtils.hashTagCategories before open(), because that static array is what
 * the hashtag page lists.
 */
package com.dornevo.followerplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.client.core.model.MenuItem;
import app.client.core.model.TagItem;
import app.main.AnalysisFragment;
import app.main.HashTagFragment;
import app.manager.billing.UserSession;
import app.ui.adapter.FragmentListAdapter;
import app.ui.adapter.InfoAdapter;

import support.util.AppUtils;

import com.dornevo.followerplus.view.HashTagDetailActivity;
import com.dornevo.followerplus.view.InnerPaymentActivity;
import com.dornevo.followerplus.view.LoginActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class MainScreenTest extends AppTest {

    MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static Fragment page(MainActivity activity, int index) {
        // The cast fails with ClassCastException if the pager ever holds another adapter type.
        return ((FragmentListAdapter) activity.pager.getAdapter()).fragments.get(index);
    }

    static String startedClass(ShadowActivity.IntentForResult started) {
        // Works only for explicit intents; an implicit one has no component, and this throws
        // NullPointerException.
        return started.intent.getComponent().getClassName();
    }

    @Test
    public void tabsFollowTapsAndSwipes() {
        MainActivity activity = open();
        assertTrue(page(activity, 0) instanceof AnalysisFragment);
        assertTrue(page(activity, 1) instanceof HashTagFragment);

        activity.tab2Label.performClick();
        assertEquals(1, activity.pager.getCurrentItem());
        // Both indicators are checked, since selecting a tab must hide the other tab's indicator,
        // not only show its own.
        assertEquals(View.VISIBLE, activity.indicator2.getVisibility());
        assertEquals(View.INVISIBLE, activity.indicator1.getVisibility());
        assertEquals(Typeface.BOLD, activity.tab2Label.getTypeface().getStyle());

        // a swipe back reaches selectTab through PageChangeListener
        activity.pager.setCurrentItem(0);
        assertEquals(View.VISIBLE, activity.indicator1.getVisibility());
        assertEquals(View.INVISIBLE, activity.indicator2.getVisibility());
        assertEquals(Typeface.BOLD, activity.tab1Label.getTypeface().getStyle());
        assertEquals(Typeface.NORMAL, activity.tab2Label.getTypeface().getStyle());
    }

    @Test
    public void lessonsSheetShowsTheLessonsAndHidingDismissesIt() {
        MainActivity activity = open();
        activity.findViewById(R.id.img_btn).performClick();
        idle();
        // The latest dialog is taken as the sheet, so any dialog shown after the click would make
        // this cast fail.
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        TextView text = sheet.findViewById(R.id.dlg_tv);
        assertEquals(AppUtils.readTextFile("lessons.json", "UTF-8", activity), text.getText().toString());
        // The '[' check catches the case where both reads of lessons.json come back empty and the
        // equality would pass on nothing.
        assertTrue(text.getText().toString().startsWith("["));

        View bottomSheet = sheet.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_HIDDEN);
        // The sheet hides over time; advancing a second lets the dismiss happen before isShowing
        // is read.
        idleFor(1000);
        assertFalse(sheet.isShowing());
        // SheetDismissCallback also sends the sheet back towards collapsed for its next showing
        assertNotEquals(BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.from(bottomSheet).getState());
    }

    @Test
    public void menuTabListsEntriesUnderTwoHeadersAndGatesLogin() {
        MainActivity activity = open();
        AnalysisFragment menu = (AnalysisFragment) page(activity, 0);
        RecyclerView.Adapter adapter = menu.list.getAdapter();
        String[] entries = activity.getResources().getStringArray(R.array.ary_anls);
        // Two more rows than entries means two headers, and the view types show where they are:
        // type 0 at rows 0 and 5, type 1 for entries. So rows 1 to 4 hold the first four entries,
        // and the rest follow row 5.
        assertEquals(entries.length + 2, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(0, adapter.getItemViewType(5));
        assertEquals(1, adapter.getItemViewType(1));

        // row 2 is entry 1: marked with the ask icon; row 1 is entry 0: not marked
        RecyclerView.ViewHolder marked = bind(menu.list, 2);
        assertEquals(entries[1], ((TextView) marked.itemView.findViewById(R.id.item_mrv_info_tv)).getText().toString());
        assertEquals(View.VISIBLE, marked.itemView.findViewById(R.id.item_mrv_info_ask).getVisibility());
        RecyclerView.ViewHolder plain = bind(menu.list, 1);
        assertEquals(View.GONE, plain.itemView.findViewById(R.id.item_mrv_info_ask).getVisibility());

        // a longer menu shows every entry in its own row
        List<MenuItem> many = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            MenuItem entry = new MenuItem();
            entry.title = "entry " + i;
            many.add(entry);
        }
        RecyclerView longList = new RecyclerView(activity);
        longList.setLayoutManager(new LinearLayoutManager(activity));
        // Position 11 holds 'entry 11', so no header row comes before it in this list.
        longList.setAdapter(new InfoAdapter(activity, many));
        assertEquals("entry 11", ((TextView) bind(longList, 11).itemView.findViewById(R.id.item_mrv_info_tv)).getText().toString());

        // unpaid: an entry opens the inner paywall for request 1010
        plain.itemView.findViewById(R.id.ite_root).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InnerPaymentActivity.class.getName(), startedClass(started));
        // a result with data under 1010 opens login
        shadowOf(activity).receiveResult(started.intent, android.app.Activity.RESULT_OK, new Intent());
        assertEquals(LoginActivity.class.getName(), startedClass(shadowOf(activity).getNextStartedActivityForResult()));

        // paid: layout_login opens login
        UserSession.getInstance().setVip(true);
        menu.getView().findViewById(R.id.layout_login).performClick();
        assertEquals(LoginActivity.class.getName(), startedClass(shadowOf(activity).getNextStartedActivityForResult()));
    }

    static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The view type is passed so that header rows get the header layout. Calling the adapter
        // directly skips layout, so any position can be read however small the list is.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void hashtagTabListsLoadedCategoriesAndOpensOne() throws Exception {
        AppUtils.hashTagCategories = new JSONArray("[{\"type\":\"Travel\",\"type_id\":1,\"type_tag\":[{\"rank_id\":1,\"rank_content\":\"#trip\"}]},"
                + "{\"type\":\"Broken\",\"type_tag\":[]},"
                + "{\"type\":\"Food\",\"type_id\":3,\"type_tag\":[{\"rank_id\":1,\"rank_content\":\"#yum\"},{\"rank_id\":2,\"rank_content\":\"#food\"}]}]");
        MainActivity activity = open();
        HashTagFragment tags = (HashTagFragment) page(activity, 1);
        RecyclerView list = tags.getView().findViewById(R.id.h_rv);
        // the category without type_id is dropped
        assertEquals(2, list.getAdapter().getItemCount());
        // With that one gone, Travel is position 0 and Food is position 1.
        RecyclerView.ViewHolder food = bind(list, 1);
        assertEquals("Food", ((TextView) food.itemView.findViewById(R.id.item_tv)).getText().toString());

        food.itemView.findViewById(R.id.img).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HashTagDetailActivity.class.getName(), detail.getComponent().getClassName());
        TagItem item = (TagItem) detail.getBundleExtra("bd").getSerializable("data");
        // The TagItem arrives serialized in a Bundle under 'bd', key 'data'. Index 1 being '#food'
        // shows that the whole category travels, not only its first tag.
        assertEquals("#food", item.hashTags.get(1).text);

        tags.getView().findViewById(R.id.frg_ht_layout).performClick();
        // The page's frg_ht_layout opens InnerPaymentActivity for a result, as the menu entries
        // do.
        assertEquals(InnerPaymentActivity.class.getName(), startedClass(shadowOf(activity).getNextStartedActivityForResult()));
    }

    @Test
    public void hashtagTabIsEmptyWithoutCategories() {
        // Null, not an empty array: the page must list nothing and start nothing when the
        // categories never loaded.
        AppUtils.hashTagCategories = null;
        MainActivity activity = open();
        RecyclerView list = page(activity, 1).getView().findViewById(R.id.h_rv);
        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
