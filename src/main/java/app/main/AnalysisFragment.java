/*
 * Shows a vertical list of analysis menu entries with two non-clickable section headers; the list
 * is built once from a string array and reused across view recreation. Tapping any non-header
 * entry or the login area runs openLoginOrPayment. VIP users go straight to LoginActivity; others
 * go to InnerPaymentActivity first and reach LoginActivity when that activity returns data.
 */
package app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.manager.billing.UserSession;
import app.client.core.model.MenuItem;
import app.ui.adapter.InfoAdapter;

import com.dornevo.followerplus.R;
import com.dornevo.followerplus.view.InnerPaymentActivity;
import com.dornevo.followerplus.view.LoginActivity;
import com.dornevo.followerplus.widget.AutoPollRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AnalysisFragment extends Fragment implements View.OnClickListener, InfoAdapter.OnInfoClickListener {

    /**
     * Kept across onCreateView calls, so the list is built only once per fragment instance.
     */
    public View rootView;

    public AutoPollRecyclerView list;

    public void onItemClick(MenuItem item, int position) {
        // Header rows carry no action.
        if (item.isArea) {
            return;
        }
        openLoginOrPayment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frg_main_analysis, container, false);
            rootView.findViewById(R.id.layout_login).setOnClickListener(this);
            list = rootView.findViewById(R.id.m_rv);

            String[] menuArray = getResources().getStringArray(R.array.ary_anls);

            List<MenuItem> data = new ArrayList<>();
            // Headers are inserted before entries 0 and 4. For a 6-string array the list is
            // header0, m0, m1, m2, m3, header1, m4, m5, so adapter positions after a header are
            // shifted from the array indexes.
            for (int i = 0; i < menuArray.length; i++) {
                if (i == 0) {
                    MenuItem item = new MenuItem();
                    item.isArea = true;
                    item.title = getString(R.string.m_area_name0);
                    data.add(item);
                } else if (i == 4) {
                    MenuItem item = new MenuItem();
                    item.isArea = true;
                    item.title = getString(R.string.m_area_name1);
                    data.add(item);
                }

                String iconName = "icon_m" + i;
                // Looks up the mipmap icon_m<i> by name; getIdentifier returns 0 when no such icon
                // exists.
                int id = getResources().getIdentifier(iconName, "mipmap", getContext().getOpPackageName());

                MenuItem menuItem = new MenuItem();
                // Only the entries at array indexes 1 and 3 set askVisible.
                if (i == 1 || i == 3) {
                    menuItem.askVisible = true;
                }
                menuItem.title = menuArray[i];
                menuItem.iconResId = id;
                data.add(menuItem);
            }

            InfoAdapter adapter = new InfoAdapter(getContext(), data);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            list.setLayoutManager(layoutManager);
            list.setAdapter(adapter);

            // Clicks reach onItemClick through this listener.
            adapter.listener = this;
        } else {
            // Reusing the cached view: it must be detached from its previous parent, because a
            // view can have only one parent and attaching it again would throw.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    public final void openLoginOrPayment() {
        if (UserSession.getInstance().isVip()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        } else {
            // Request code 1010 is matched in onActivityResult.
            startActivityForResult(new Intent(getContext(), InnerPaymentActivity.class), 1010);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. Any non-null data for request 1010 opens LoginActivity,
        // and a result without data does nothing.
        if (data == null) {
            return;
        }
        if (requestCode == 1010) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_login:
                openLoginOrPayment();
                break;
        }
    }
}
