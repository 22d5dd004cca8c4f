/*
 * Sets up process-wide state when the app starts. onCreate first runs several SDK setup calls,
 * then a one-time deep-link setup guarded by the static d_2.C, then two user-setting toggles, and
 * last stores the result of l.b(this) in AppConfig.config for the rest of the app. The static
 * instance field gives other code the Application object, and label is a free value with a getter
 * and setter.
 */
package com.dornevo.followerplus.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import core.common.app.base.InitListener;
import core.common.app.service.billing.helper.AppConfig;
import core.common.app.service.task.TaskRunner;
import c.e.e0;
import c.e.f0.l;
import c.e.k;
import c.f.b.c.f.a.x32;

import d.a.b.j;
import d.a.b.u;

public class AppApplication extends Application {
    public String label;
    public static AppApplication instance;

    /**
     * instance is assigned in the constructor rather than in onCreate, so it is already set before
     * any of the setup below runs.
     */
    public AppApplication() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        x32.a().a(this, "ca-app-pub-0000000000000000~0000000000", null);



        TaskRunner.getInstance().init(this, new InitListener());


        /* For Branch Deep Link SDK */
        d.a.b.d_2.D = true;
        d.a.b.d_2.F = d.a.b.d_2.e_2.USE_DEFAULT;
        boolean testKeyOff = !j.a(this);
        // The whole block runs only while d_2.C is null; the next line assigns it, so later calls
        // skip this setup.
        if (d.a.b.d_2.C == null) {
            d.a.b.d_2.C = new d.a.b.d_2(getApplicationContext());
            boolean testKey = j.a(this);
            // j.a ends up false if the first j.a(this) call returned false, and otherwise takes
            // the second call's result; it then picks the test or the live key name.
            j.a = testKeyOff ? false : testKey;

            // look up the key in the manifest meta-data, then in the string resources
            String branchKey = null;
            // isEmpty(null) is always true, so this lookup always runs. If the test key is missing
            // from the meta-data, the live key name is tried there instead. String resources are
            // tried only when the meta-data gave nothing, and any lookup exception just leaves the
            // key empty.
            if (TextUtils.isEmpty(null)) {
                String keyName = j.a ? "io.branch.sdk.BranchKey.test" : "io.branch.sdk.BranchKey";
                try {
                    ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                    if (info.metaData != null) {
                        branchKey = info.metaData.getString(keyName);
                        if (branchKey == null && j.a) {
                            branchKey = info.metaData.getString("io.branch.sdk.BranchKey");
                        }
                    }
                } catch (Exception e) {
                }
                if (TextUtils.isEmpty(branchKey)) {
                    try {
                        Resources resources = getResources();
                        branchKey = resources.getString(resources.getIdentifier(keyName, "string", getPackageName()));
                    } catch (Exception e) {
                    }
                }
            }

            boolean keyChanged;
            // With no key found, the io.branch.apiKey string resource is used; failing that, a
            // warning is logged and the placeholder bnc_no_value is passed.
            if (TextUtils.isEmpty(branchKey)) {
                String apiKey = null;
                try {
                    Resources resources = getResources();
                    apiKey = resources.getString(resources.getIdentifier("io.branch.apiKey", "string", getPackageName()));
                } catch (Exception e) {
                }
                if (!TextUtils.isEmpty(apiKey)) {
                    keyChanged = d.a.b.d_2.C.d_4.f(apiKey);
                } else {
                    u.k("Warning: Please enter your branch_key in your project's Manifest file!");
                    keyChanged = d.a.b.d_2.C.d_4.f("bnc_no_value");
                }
            } else {
                keyChanged = d.a.b.d_2.C.d_4.f(branchKey);
            }
            // Only a true result from the call above clears k_2 and calls h_3.a(), before the
            // context is stored.
            if (keyChanged) {
                d.a.b.d_2.C.k_2.clear();
                d.a.b.d_2.C.h_3.a();
            }
            d.a.b.d_2.C.f = getApplicationContext();
            d.a.b.d_2.D = true;
            d.a.b.d_2.C.a(this);
        }

        // switch two SDK user settings on and store them, or initialize the settings first
        k.i = false;
        e0.d.b = true;
        e0.d.d = System.currentTimeMillis();
        // Each setting records the current time. When e0.a is already set, the setting is passed
        // to e0.b; otherwise e0.d() is called instead.
        if (e0.a.get()) {
            e0.b(e0.d);
        } else {
            e0.d();
        }
        c.e.f0.z.a_2.a((Application) k.k_2, k.c_4);
        e0.e.b = true;
        e0.e.d = System.currentTimeMillis();
        if (e0.a.get()) {
            e0.b(e0.e);
        } else {
            e0.d();
        }
        AppConfig.config = l.b(this);

    }


    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
