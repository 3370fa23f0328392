/*
 * Hosts the Unity player inside a NativeActivity and forwards lifecycle steps, configuration and
 * focus changes, and input events to it. The same lifecycle steps are also relayed to a
 * U9SDKManager. Game-side code calls the CCJ_ methods, which post work onto the UI thread and hand
 * the manager the method names to use for results. SendMesssage delivers a method name and string
 * to a Unity object through UnitySendMessage. mU9SDKManager is only assigned at the end of
 * onCreate, so every lifecycle hook that uses it depends on onCreate having run first.
 */
package com.QuaroVo.Dabolo;

import android.app.NativeActivity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerNativeActivity extends NativeActivity
{
	protected UnityPlayer mUnityPlayer;

	private U9SDKManager mU9SDKManager = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features have to be requested before any content is set, so this comes ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// Passing null to takeSurface releases the surface NativeActivity claimed, leaving the
		// UnityPlayer view to render into the window in an opaque 32-bit format.
		getWindow().takeSurface(null);
		getWindow().setFormat(PixelFormat.RGBX_8888);

		// The player is the whole content view and takes focus so that key events arrive here and
		// can be injected.
		mUnityPlayer = new UnityPlayer(this);		
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		
		// The manager is built after the player exists, with this activity passed as both
		// arguments.
		mU9SDKManager = new U9SDKManager(this, this);
		mU9SDKManager.U9SDKMgr_InitOnCreate();
	}

	@Override
	protected void onDestroy ()
	{		
		// SDK teardown runs while the player is still alive, before it quits and before the
		// framework destroys the activity.
		mU9SDKManager.U9SDKMgr_onDestroy();
		mUnityPlayer.quit();
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mUnityPlayer.pause();

		mU9SDKManager.U9SDKMgr_onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();

		mU9SDKManager.U9SDKMgr_onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// ACTION_MULTIPLE events (repeated keys or character strings) go straight to the player;
		// all other actions take the normal dispatch path, which leads to onKeyDown and onKeyUp
		// below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Whatever injectEvent returns is reported as handled or not, and the superclass handler
		// is never called.
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}


	/**
	 * Messages always target the object named GameRoot. A null method is logged and dropped, while
	 * null content is passed through unchanged.
	 */
	public void SendMesssage(String method, String content)
	{	
		if (method == null)
			Log.e("U9SDKMgr", "method is null. " + method + " " + content);
		else
			UnityPlayer.UnitySendMessage("GameRoot", method, content);
	}
	/**
	 * Same as above, but the caller picks the target object; a null object or method is logged and
	 * nothing is sent.
	 */
	public void SendMesssage(String gameobject, String method, String content)
	{
		if (gameobject == null || method == null)
			Log.e("U9SDKMgr", "target or method is null. " + gameobject + " " + method + " " + content);
		else
			UnityPlayer.UnitySendMessage(gameobject, method, content);
	}

	/**
	 * The runnable uses this instance's mU9SDKManager, not the one on currentActivity. Because the
	 * null check sits inside the runnable, the call returns at once either way and the error is
	 * logged later on the UI thread.
	 */
	public void CCJ_StartGame(final UnityPlayerNativeActivity currentActivity, final String sucmethod, final String failmethod)
	{
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (sucmethod == null || failmethod == null)
					Log.e("U9SDKMgr", "sucmethod or failmethod is null !");
				else
					mU9SDKManager.U9SDKMgr_Login(sucmethod, failmethod);
			}
		});
	}
	public void CCJ_ChangeAccount(final UnityPlayerNativeActivity currentActivity)
	{
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mU9SDKManager.U9SDKMgr_UserCenter();
			}
		});
	}
	/**
	 * Unlike CCJ_StartGame, no argument is checked for null before reaching the manager.
	 */
	public void CCJ_Pay(final UnityPlayerNativeActivity currentActivity, final String sucmethod, final String failmethod,
						final String product_id, final String server_id, final String extra)
	{
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mU9SDKManager.U9SDKMgr_Pay(sucmethod, failmethod, product_id, server_id, extra);
			}
		});
	}	
	public void CCJ_CreateRole(final UnityPlayerNativeActivity currentActivity, final String serverid, final String serverName,
							   final String roleId, final String roleName, final String roleLevel, final String createTime)
	{
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mU9SDKManager.U9SDKMgr_CreateRoleCensus  (serverid, serverName, roleId, roleName, roleLevel, createTime);
			}
		});
	}
	public void CCJ_EnterGame(final UnityPlayerNativeActivity currentActivity, final String serverid, final String serverName,
							  final String roleId, final String roleName, final String roleLevel, final String createTime)
	{
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mU9SDKManager.U9SDKMgr_EnterGameCensus   (serverid, serverName, roleId, roleName, roleLevel, createTime);
			}
		});
	}
	public void CCJ_LevelUp(final UnityPlayerNativeActivity currentActivity, final String serverid, final String serverName,
							final String roleId, final String roleName, final String roleLevel, final String createTime, final String levelUpTime)
	{
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mU9SDKManager.U9SDKMgr_LevelUpCensus     (serverid, serverName, roleId, roleName, roleLevel, createTime, levelUpTime);
			}
		});
	}
	public void CCJ_QuitGame(final UnityPlayerNativeActivity currentActivity, final String sucmethod, final String cancelmethod)
	{
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mU9SDKManager.U9SDKMgr_GameQuitCensus(sucmethod, cancelmethod);
			}
		});
	}
	public void CCJ_OpenNewVersionUrl(final UnityPlayerNativeActivity currentActivity, final String apkUrl)	{
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mU9SDKManager.U9SDKMgr_OpenNewVersionUrl(apkUrl);
			}
		});
	}

	/**
	 * A null manager or method skips the call silently, with no log entry.
	 */
	public void CCJ_GetChannelID(final UnityPlayerNativeActivity currentActivity, final String sucmethod)
	{
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mU9SDKManager != null && sucmethod != null)
					mU9SDKManager.U9SDKMgr_GetChannelID(sucmethod);
			}
		});

	}

	public void CCJ_Logout(final UnityPlayerNativeActivity currentActivity, final String sucmethod)
	{
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mU9SDKManager != null && sucmethod != null)
					mU9SDKManager.U9SDKMgr_Logout(sucmethod);
			}
		});

	}	
	
	@Override protected void onRestart() {
		super.onRestart();
		mU9SDKManager.U9SDKMgr_onRestart();
	}
	
    @Override protected void onStop() {
    	super.onStop();
    	mU9SDKManager.U9SDKMgr_onStop();
    }

	@Override protected void onStart() {
        super.onStart();
        mU9SDKManager.U9SDKMgr_onStart();
    }
	
	/**
	 * setIntent comes after the SDK has seen the intent, so later getIntent calls return this new
	 * intent instead of the launch one.
	 */
	@Override protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mU9SDKManager.U9SDKMgr_onNewIntent(intent);
		setIntent(intent);
	}
	
	/**
	 * Request and result codes are passed through unchanged, so the SDK can match results to the
	 * activities it started.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mU9SDKManager.U9SDKMgr_onActivityResult(requestCode, resultCode, data);
	}
}
