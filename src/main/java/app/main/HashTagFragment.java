/*
 * Parses AppUtils.hashTagCategories into TagItem entries once per fragment instance and shows them
 * in a vertical RecyclerView, caching and reusing the view across recreation. Each category holds
 * its title and a list of tags built from rank_content and rank_id. The top area sends VIP users
 * to LoginActivity and others to InnerPaymentActivity, whose returned data then leads to
 * LoginActivity. openDetail passes a category to HashTagDetailActivity inside a bundle.
 */
package app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.manager.billing.UserSession;
import app.client.core.model.TagItem;
import app.ui.adapter.TagAdapter;

import support.util.AppUtils;

import com.dornevo.followerplus.R;
import com.dornevo.followerplus.view.HashTagDetailActivity;
import com.dornevo.followerplus.view.InnerPaymentActivity;
import com.dornevo.followerplus.view.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tag category list built from AppUtils.hashTagCategories. A category opens its detail, and the
 * top area opens login or payment.
 */
public class HashTagFragment extends Fragment implements View.OnClickListener, TagAdapter.OnTagItemClickListener {

    /**
     * Cached across onCreateView calls; the JSON is read only while this is null.
     */
    public View rootView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frg_ht_layout:
                if (UserSession.getInstance().isVip()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    // Request code 1010 is matched in onActivityResult.
                    startActivityForResult(new Intent(getContext(), InnerPaymentActivity.class), 1010);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frg_main_hash_tag, container, false);
            rootView.findViewById(R.id.frg_ht_layout).setOnClickListener(this);

            RecyclerView recyclerView = rootView.findViewById(R.id.h_rv);

            List<TagItem> tagItems = new ArrayList<>();
            // A null AppUtils.hashTagCategories gives an empty list.
            if (AppUtils.hashTagCategories != null) {
                for (int i = 0; i < AppUtils.hashTagCategories.length(); i++) {
                    // Each category is parsed inside its own try block. A category missing type,
                    // type_id or type_tag, or holding a bad tag, is skipped whole while the rest
                    // still load.
                    try {
                        TagItem item = new TagItem();
                        JSONObject jsonObject = AppUtils.hashTagCategories.getJSONObject(i);
                        String type = jsonObject.getString("type");
                        int type_id = jsonObject.getInt("type_id");
                        item.title = type;
                        JSONArray typeTags = jsonObject.getJSONArray("type_tag");

                        List<TagItem.HashTag> tags = new ArrayList<>();
                        for (int j = 0; j < typeTags.length(); j++) {
                            JSONObject rankObject = typeTags.getJSONObject(j);
                            int rank_id = rankObject.getInt("rank_id");
                            String rank_content = rankObject.getString("rank_content");
                            // Tags keep the array order; for example, the element {"rank_id": 2,
                            // "rank_content": "x"} becomes HashTag("x", 2).
                            tags.add(new TagItem.HashTag(rank_content, rank_id));
                        }
                        item.hashTags = tags;
                        tagItems.add(item);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Icons are numbered by position in tagItems, not by JSON index, so a skipped category
            // shifts the later ones: with JSON entry 1 bad, entry 2 gets rv_tag1. A missing icon
            // gives id 0.
            for (int i = 0; i < tagItems.size(); i++) {
                String iconName = "rv_tag" + i;
                int id = getResources().getIdentifier(iconName, "mipmap", getContext().getOpPackageName());
                tagItems.get(i).iconResId = id;
            }

            TagAdapter adapter = new TagAdapter(getContext(), tagItems);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            adapter.listener = this;
        } else {
            // Detaching the cached view from its old parent lets the framework attach it again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    public void openDetail(TagItem item) {
        Intent intent = new Intent(getContext(), HashTagDetailActivity.class);
        Bundle bundle = new Bundle();
        // The TagItem goes into a Bundle under key "data", stored as the extra "bd", so the detail
        // screen must read both keys. TagItem is Serializable, as putSerializable requires.
        bundle.putSerializable("data", item);
        intent.putExtra("bd", bundle);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes are not checked; any non-null data returned for 1010 opens LoginActivity.
        if (data == null) {
            return;
        }
        if (requestCode == 1010) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
