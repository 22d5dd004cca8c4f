/*
 * Shows an animated splash and after three seconds forwards to the main screen for VIP users or to
 * the payment screen otherwise. The VIP flag is read once in onCreate and used by navigateNext,
 * which the delayed handler message 1 triggers. Each onStart opens a deep-link session with the
 * current intent's data and saves a non-empty channel value in default preferences under
 * adChannel.
 */
package com.dornevo.followerplus;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.manager.billing.UserSession;
import core.common.app.base.BaseActivity;
import core.common.app.service.task.TaskRunner;

import com.dornevo.followerplus.app.AppApplication;
import com.dornevo.followerplus.view.LaunchPaymentActivity;

import deeplink.sdk.referral.DeepLinkClient;
import deeplink.sdk.referral.DeepLinkError;

import media.gif.drawable.AnimatedGifDrawable;

import java.io.IOException;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 시작화면
 */
public class LaunchActivity extends BaseActivity
{
	/**
	 * Read once at creation, so a VIP change during the splash does not alter the destination.
	 */
	public boolean	isPaid;
	public Handler	handler;

	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setupWindow();
		setContentView(R.layout.activity_launch);
		
		// User 초기화	
		this.isPaid = UserSession.getInstance().isVip();
		
		GifImageView bgView = findViewById(R.id.gif_img);
		try 
		{
			AnimatedGifDrawable gifDrawable = new AnimatedGifDrawable(getResources(),R.drawable.launch_gif);
			gifDrawable.handle.setSpeed(3.0F);
			bgView.setBackground(gifDrawable);
		} catch (IOException e) 
		{
			// A GIF load failure only leaves the background unset; the delayed navigation is still
			// scheduled.
			e.printStackTrace();
		}
		
		// Bound to the thread that runs onCreate. Only message code 1 navigates, and any other
		// code is ignored.
		handler = new Handler()
		{
			public void handleMessage(Message m)
			{
				super.handleMessage(m);
				if (m.what == 1)
					navigateNext();
			}
		};
		
		// 3초 후에 다음 Activity 로 이행한다.
		handler.sendEmptyMessageDelayed(1, 3000);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// 만일 시작화면이 3초이전에 파괴되면
		// 아직 Message 가 Queue 에 남아있으므로 제거해준다.
		if (handler != null)
			handler.removeCallbacksAndMessages(null);
	}
	
	@Override
	public void onNewIntent(Intent intent) 
	{
		// Replacing the stored intent lets later getIntent() calls, including the one in onStart,
		// see the new link data.
		setIntent(intent);
		super.onNewIntent(intent);
	}
	
	@Override
	public void onStart() 
	{
		super.onStart();
		
		DeepLinkClient.getInstance().initSession(new DeepLinkClient.InitListener() 
		{
			@Override
			public void onInitFinished(final JSONObject values, DeepLinkError error)
			{
				// A failed session gives no values. optString returns "" for a missing channel; in
				// both cases nothing is stored, so an earlier saved channel stays.
				final String adChannel = values == null ? "" : values.optString("~channel", "");
				
				if (!TextUtils.isEmpty(adChannel))
				{
					TaskRunner.getInstance().execute(new Runnable()
					{
						@Override
						public void run() 
						{
							// commit writes synchronously on the thread TaskRunner uses, not on
							// the deep-link callback.
							PreferenceManager.getDefaultSharedPreferences(AppApplication.instance).edit().putString("adChannel", adChannel).commit(); 
						}
					});
				}
			}
		}, this.getIntent().getData(), this);		
	}
	
	/**
	 * 다음단계로 넘어간다.
	 */
	public final void navigateNext()
	{
		Intent intent = new Intent();
		intent.setClass(this, isPaid ? MainActivity.class : LaunchPaymentActivity.class);
		startActivity(intent);
		// finish removes the splash so going back skips it.
		finish();
	}
}
