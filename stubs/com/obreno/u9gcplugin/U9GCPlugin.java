// Stand-in for the U9 game-center SDK, not the SDK: a guest signs in, payment always answers unpaid, quitting is confirmed; what it is handed and does not answer it logs under "U9GCPlugin".
package com.obreno.u9gcplugin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class U9GCPlugin
{
	private static final String TAG = "U9GCPlugin";

	private String mUserId;

	public interface Callback
	{
		void onResult(boolean success, String data);
	}

	public void init(Activity activity)
	{
		Log.i(TAG, "init " + activity.getLocalClassName());
	}

	public void login(Callback callback)
	{
		if (mUserId == null)
			mUserId = "guest-" + UUID.randomUUID();
		callback.onResult(true, mUserId);
	}

	public void logout(Callback callback)
	{
		mUserId = null;
		callback.onResult(true, "");
	}

	public void showUserCenter()
	{
		Log.i(TAG, "userCenter " + mUserId);
	}

	public void pay(String productId, Map<String, String> info, Callback callback)
	{
		callback.onResult(false, productId);
	}

	public void submitRoleInfo(String type, Map<String, String> info)
	{
		Log.i(TAG, type + " " + info);
	}

	public void exit(Callback callback)
	{
		callback.onResult(true, "");
	}

	public String getChannelId()
	{
		return "0";
	}

	public void onLifecycle(String event)
	{
		Log.i(TAG, event);
	}

	public void onNewIntent(Intent intent)
	{
		Log.i(TAG, "onNewIntent " + intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}
}
