/*
 * Shows the whole of followerplusPrivacyPolicy.txt, read as UTF-8 through AppUtils.readTextFile,
 * as plain text in one TextView; nothing parses it despite the variable name json.
 */
package com.dornevo.followerplus.view;

import android.os.Bundle;
import android.widget.TextView;

import support.util.AppUtils;

import com.dornevo.followerplus.R;

import core.common.app.base.BaseActivity;

public class AboutActivity extends BaseActivity  {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_about);
        TextView textView = findViewById(R.id.act_info_tv);

        String json = AppUtils.readTextFile("followerplusPrivacyPolicy.txt", "UTF-8", this);
        textView.setText(json);


    }

}
