/*
 * Hashtag detail screen. onCreate takes a TagItem from the launching intent, shows its hash tags
 * in a RecyclerView laid out by SkidRightLayoutManager, and routes taps back to onItemClick. It
 * also adds a banner for users who are not VIP. onItemClick chooses between showing a bottom sheet
 * with the text of lessons.json and copying the tapped tag to the clipboard, based on a tap
 * counter in SharedPreferences and the per-instance copyDialogShown flag.
 */
package com.dornevo.followerplus.view;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import support.util.AppUtils;

import core.common.app.base.BaseActivity;
import app.client.core.model.TagItem;
import app.manager.billing.UserSession;
import c.f.b.c.a.d_2;
import c.f.b.c.a.e_2;
import c.f.b.c.a.f_2;

import app.main.CloseActivityListener;
import app.main.ScrollListener;
import app.main.SheetDismissCallback;
import app.ui.adapter.HashTagAdapter;

import com.dornevo.followerplus.R;
import com.dornevo.followerplus.widget.DefineTextView;
import com.dornevo.followerplus.widget.SkidRightLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

public class HashTagDetailActivity extends BaseActivity  implements HashTagAdapter.OnItemClickListener {

    public List<TagItem.HashTag> items;
    /**
     * Set after the first tap in this activity instance, so the sheet shows at most once per
     * instance.
     */
    public boolean copyDialogShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_hah_tag_detail);

        // The intent must carry a bundle extra bd holding a Serializable TagItem under the key
        // data; it is read here without checks.
        Bundle bundle = getIntent().getBundleExtra("bd");
        TagItem item = (TagItem) bundle.getSerializable("data");
        items = item.hashTags;

        findViewById(R.id.img_btn).setOnClickListener(new CloseActivityListener(this));

        RecyclerView recyclerView = findViewById(R.id.act_ht_rv);
        float sizeDp = 24.0f;

        int padding = AppUtils.dpToPx(this, sizeDp);

        float aspectRatio = 1.60f;
        float scale = 0.83f;

        SkidRightLayoutManager vpLayoutManager = new SkidRightLayoutManager(aspectRatio, scale, true, padding);

        HashTagAdapter adapter = new HashTagAdapter(items);
        adapter.listener = this;
        recyclerView.setLayoutManager(vpLayoutManager);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new ScrollListener(this));

        // The banner is built and added only for non-VIP users, and ads_layout is made visible
        // only in this branch.
        if (!UserSession.getInstance().isVip()) {
            LinearLayout adsLayout = findViewById(R.id.ads_layout);
            adsLayout.setVisibility(View.VISIBLE);
            f_2 adView = new f_2(this);
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
            adView.setAdSize(e_2.i);
            d_2.a_2 builder = new d_2.a_2();
            d_2 d = builder.a();
            adView.a(d);
            adsLayout.addView(adView);
        }
    }

    @Override
    public void onItemClick(TagItem.HashTag hashTag) {
        SharedPreferences preferences = getSharedPreferences("htd_copy", MODE_PRIVATE);
        int copyCount = preferences.getInt("count", 0);

        // Worked case: with a stored count of 2, the first tap stores 3 and shows the sheet
        // without copying the tag. Later taps in this instance copy the tag, and any new instance
        // finds 3 and copies on every tap.
        if (copyCount < 3) {
            if (!copyDialogShown) {
                SharedPreferences.Editor edit = preferences.edit();
                edit.putInt("count", copyCount + 1);
                // commit writes synchronously, so the raised count is stored before the sheet
                // appears.
                edit.commit();
                View view = LayoutInflater.from(this).inflate(R.layout.dlg_bottom_sheet, null);
                DefineTextView tv_sheet = view.findViewById(R.id.dlg_tv);

                String jsonString = AppUtils.readTextFile("lessons.json", "UTF-8", this);
                tv_sheet.setText(jsonString);

                @SuppressLint("RestrictedApi") final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.CustomDialog);
                dialog.setContentView(view);
                // Must follow setContentView, because only then does the view sit inside the
                // dialog's sheet container, whose behavior is looked up here.
                BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
                behavior.setPeekHeight(AppUtils.getPeekHeight(this));
                behavior.addBottomSheetCallback(new SheetDismissCallback(this, dialog, behavior));
                dialog.show();
            } else {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                 clipboardManager.setText(hashTag.text);
                 AppUtils.showToast(getString(R.string.copy_sus));
            }
            copyDialogShown = true;
        } else {
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(hashTag.text);
            AppUtils.showToast(getString(R.string.copy_sus));
        }

    }
}
