/*
 * Uses Robolectric to check that UnityPlayerNativeActivity routes the game's calls, lifecycle and
 * input to the plugin and the player. Each test reads the log lines the plugin writes under
 * "U9GCPlugin", UnitySendMessage writes under "Unity", and the activity writes under "U9SDKMgr".
 * Each test builds a fresh activity already taken through setup(), so startup lines are in the log
 * unless a test clears them first.
 */
package com.QuaroVo.Dabolo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerNativeActivityTest
{
	/**
	 * setup() creates, starts and resumes the activity, which produces the init, onStart and
	 * onResume lines the first test expects.
	 */
	private ActivityController<UnityPlayerNativeActivity> mController = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
	private UnityPlayerNativeActivity mActivity = mController.get();

	/**
	 * Each message is followed by a newline, so expected strings end in "\n", and a tag with no
	 * messages gives "".
	 */
	private static String log(String tag)
	{
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			text.append(item.msg).append('\n');
		return text.toString();
	}

	@Test
	public void startShowsThePlayerAndInitialisesTheSdk()
	{
		assertTrue(mActivity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue(mActivity.mUnityPlayer.hasFocus());
		assertEquals("init com.QuaroVo.Dabolo.UnityPlayerNativeActivity\nonStart\nonResume\n", log("U9GCPlugin"));
	}

	@Test
	public void lifecycleReachesTheSdkInOrder()
	{
		ShadowLog.clear();
		Intent intent = new Intent("next");
		// restart() runs onRestart and then onStart. assertSame below checks that the activity
		// keeps the new intent as its own.
		mController.pause().stop().restart().resume().newIntent(intent);
		mActivity.onActivityResult(1, 2, null);
		mController.pause().stop().destroy();
		assertSame(intent, mActivity.getIntent());
		assertEquals("onPause\nonStop\nonRestart\nonStart\nonResume\nonNewIntent " + intent
			+ "\nonActivityResult 1 2\nonPause\nonStop\nonDestroy\n", log("U9GCPlugin"));
	}

	@Test
	public void eventsGetThePlayersAnswer()
	{
		assertTrue(mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		// This constructor builds an ACTION_MULTIPLE event carrying characters, a second kind of
		// key event the player must accept.
		assertTrue(mActivity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0)));
		assertTrue(mActivity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
	}

	@Test
	public void messagesReachTheNamedObjectOrGameRoot()
	{
		mActivity.SendMesssage("OnHello", "hi");
		mActivity.SendMesssage("Player", "OnHello", "hi");
		// Null names are refused and logged under U9SDKMgr instead of sent. The two-argument form
		// targets GameRoot, as the first line shows.
		mActivity.SendMesssage(null, "hi");
		mActivity.SendMesssage("Player", null, "hi");
		assertEquals("GameRoot.OnHello(hi)\nPlayer.OnHello(hi)\n", log("Unity"));
		assertEquals("method is null. null hi\ntarget or method is null. Player null hi\n", log("U9SDKMgr"));
	}

	@Test
	public void loginAnswersWithTheGuestAndNeedsBothNames()
	{
		mActivity.CCJ_StartGame(mActivity, "OnLogin", "OnFail");
		// The guest id ends in a random UUID, so only its prefix is checked.
		assertTrue(log("Unity").startsWith("GameRoot.OnLogin(guest-"));
		ShadowLog.clear();
		// With a null failure name, login is refused before the plugin answers, so nothing reaches
		// Unity.
		mActivity.CCJ_StartGame(mActivity, "OnLogin", null);
		assertEquals("", log("Unity"));
		assertEquals("sucmethod or failmethod is null !\n", log("U9SDKMgr"));
	}

	@Test
	public void changeAccountOpensTheUserCenter()
	{
		mActivity.CCJ_ChangeAccount(mActivity);
		assertTrue(log("U9GCPlugin").contains("userCenter"));
	}

	@Test
	public void payAnswersUnpaid()
	{
		mActivity.CCJ_Pay(mActivity, "OnPay", "OnPayFail", "gem", "s1", "x");
		// The plugin's pay always answers false with the product id, so the failure method
		// receives "gem".
		assertEquals("GameRoot.OnPayFail(gem)\n", log("Unity"));
	}

	@Test
	public void roleReportsHandEachValueUnderItsKey()
	{
		ShadowLog.clear();
		mActivity.CCJ_CreateRole(mActivity, "s1", "Dawn", "r1", "Ann", "1", "t0");
		mActivity.CCJ_EnterGame(mActivity, "s1", "Dawn", "r1", "Ann", "1", "t0");
		mActivity.CCJ_LevelUp(mActivity, "s1", "Dawn", "r1", "Ann", "2", "t0", "t1");
		// The shared prefix follows roleInfo's insertion order; only the level, and levelUp's
		// extra last key, differ between reports.
		String role = "{server_id=s1, server_name=Dawn, role_id=r1, role_name=Ann, role_level=";
		assertEquals("createRole " + role + "1, role_create_time=t0}\nenterGame " + role + "1, role_create_time=t0}\nlevelUp "
			+ role + "2, role_create_time=t0, role_levelup_time=t1}\n", log("U9GCPlugin"));
	}

	@Test
	public void quitIsConfirmed()
	{
		mActivity.CCJ_QuitGame(mActivity, "OnQuit", "OnCancel");
		// The plugin's exit answers true with empty data, giving "OnQuit()".
		assertEquals("GameRoot.OnQuit()\n", log("Unity"));
	}

	@Test
	public void newVersionUrlIsViewed()
	{
		mActivity.CCJ_OpenNewVersionUrl(mActivity, "https://example.com/a.apk");
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://example.com/a.apk", intent.getDataString());
	}

	@Test
	public void channelIdReachesTheNamedMethodOnly()
	{
		// A null method name sends nothing, so only the second call's line appears.
		mActivity.CCJ_GetChannelID(mActivity, null);
		mActivity.CCJ_GetChannelID(mActivity, "OnChannel");
		assertEquals("GameRoot.OnChannel(0)\n", log("Unity"));
	}

	@Test
	public void logoutAnswersTheGame()
	{
		mActivity.CCJ_Logout(mActivity, "OnLogout");
		// The plugin's logout answers true with "", which reaches the named method with empty
		// content.
		assertEquals("GameRoot.OnLogout()\n", log("Unity"));
	}
}
