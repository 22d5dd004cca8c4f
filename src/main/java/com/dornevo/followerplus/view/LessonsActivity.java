/*
 * Shows the static lessons layout and adds no behaviour of its own beyond what BaseActivity
 * already provides.
 */
package com.dornevo.followerplus.view;

import android.os.Bundle;

import core.common.app.base.BaseActivity;

import com.dornevo.followerplus.R;

public class LessonsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lessons);
    }

}
