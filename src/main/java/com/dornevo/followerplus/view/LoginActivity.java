/*
 * Shows a login screen whose button only pops a toast when the trimmed name field isn't empty, and
 * whose t_ll view closes the screen. The entered name is neither sent nor stored. For non-VIP
 * users it makes ads_layout visible and adds a view configured with an ad unit ID, a size and a
 * built request.
 */
package com.dornevo.followerplus.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import support.util.AppUtils;

import core.common.app.base.BaseActivity;
import app.manager.billing.UserSession;
import c.f.b.c.a.d_2;
import c.f.b.c.a.e_2;
import c.f.b.c.a.f_2;

import com.dornevo.followerplus.R;

public class LoginActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_login);

        EditText et = findViewById(R.id.et);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = et.getText().toString().trim();
                // A blank or whitespace-only name does nothing.
                if (!userName.equals("")){
                    AppUtils.showToast(getString(R.string.toast_tips));
                }

            }
        });
        findViewById(R.id.t_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // VIP users return here, so ads_layout is never made visible for them.
        if (UserSession.getInstance().isVip()) {
            return;
        }
        LinearLayout layout = findViewById(R.id.ads_layout);
        layout.setVisibility(View.VISIBLE);
        // Create an ad.
        f_2 adView = new f_2(this);
        // You should replace the following ad unit ID with your own.
        String adUnitId = "ca-app-pub-0000000000000000/0000000000";
        adView.setAdUnitId(adUnitId);

        e_2 adSize = e_2.i;
        adView.setAdSize(adSize);
        d_2.a_2 builder = new d_2.a_2();
        adView.a(builder.a());
        layout.addView(adView);
    }

}
