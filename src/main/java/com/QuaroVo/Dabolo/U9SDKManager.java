/*
 * Bridges the game's scripts to the U9GCPlugin SDK: each public method forwards one request to a
 * single plugin object. Requests that expect an answer wrap a success and a failure script-method
 * name in a callback, and that callback hands the plugin's data to the Unity activity's
 * SendMesssage. Role reports and pay pass ordered key/value maps, and the lifecycle methods pass
 * the activity event's name as a string. mActivity is used only for init and for opening a URL,
 * while mUnityActivity only receives answers.
 */
package com.QuaroVo.Dabolo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.obreno.u9gcplugin.U9GCPlugin;
import com.obreno.u9gcplugin.constants.U9GCRoleConstants;

import java.util.LinkedHashMap;
import java.util.Map;

public class U9SDKManager
{
	private Activity mActivity;
	private UnityPlayerNativeActivity mUnityActivity;
	/**
	 * Created with the manager, so every call below, login state included, goes to this one plugin
	 * object.
	 */
	private U9GCPlugin mPlugin = new U9GCPlugin();

	public U9SDKManager(Activity activity, UnityPlayerNativeActivity unityActivity)
	{
		mActivity = activity;
		mUnityActivity = unityActivity;
	}

	/**
	 * The success flag picks which name is sent. A failure with a null name passes null on to
	 * SendMesssage, which U9SDKMgr_Logout relies on, and the tests show SendMesssage logs a null
	 * method instead of sending it.
	 */
	private U9GCPlugin.Callback reply(final String sucmethod, final String failmethod)
	{
		return new U9GCPlugin.Callback() {
			@Override
			public void onResult(boolean success, String data) {
				mUnityActivity.SendMesssage(success ? sucmethod : failmethod, data);
			}
		};
	}

	/**
	 * LinkedHashMap keeps insertion order, so the plugin and its printed form see the keys in this
	 * order, which the role-report test compares exactly. Each call returns a new map, and null
	 * arguments are stored as given.
	 */
	private Map<String, String> roleInfo(String serverid, String serverName, String roleId, String roleName, String roleLevel, String createTime)
	{
		Map<String, String> info = new LinkedHashMap<String, String>();
		info.put(U9GCRoleConstants.SERVER_ID, serverid);
		info.put(U9GCRoleConstants.SERVER_NAME, serverName);
		info.put(U9GCRoleConstants.ROLE_ID, roleId);
		info.put(U9GCRoleConstants.ROLE_NAME, roleName);
		info.put(U9GCRoleConstants.ROLE_LEVEL, roleLevel);
		info.put(U9GCRoleConstants.ROLE_CREATE_TIME, createTime);
		return info;
	}

	public void U9SDKMgr_InitOnCreate()
	{
		mPlugin.init(mActivity);
	}

	public void U9SDKMgr_Login(String sucmethod, String failmethod)
	{
		mPlugin.login(reply(sucmethod, failmethod));
	}

	public void U9SDKMgr_UserCenter()
	{
		mPlugin.showUserCenter();
	}

	public void U9SDKMgr_Pay(String sucmethod, String failmethod, String product_id, String server_id, String extra)
	{
		// The product id goes to pay separately rather than into this map; the plugin's callback
		// data, which the tests show is the product id on failure, reaches the script method.
		Map<String, String> info = new LinkedHashMap<String, String>();
		info.put(U9GCRoleConstants.SERVER_ID, server_id);
		info.put(U9GCRoleConstants.EXTEND, extra);
		mPlugin.pay(product_id, info, reply(sucmethod, failmethod));
	}

	public void U9SDKMgr_CreateRoleCensus(String serverid, String serverName, String roleId, String roleName, String roleLevel, String createTime)
	{
		// The type strings "createRole", "enterGame" and "levelUp" tell the plugin which report
		// this is; all three share roleInfo's six keys.
		mPlugin.submitRoleInfo("createRole", roleInfo(serverid, serverName, roleId, roleName, roleLevel, createTime));
	}

	public void U9SDKMgr_EnterGameCensus(String serverid, String serverName, String roleId, String roleName, String roleLevel, String createTime)
	{
		mPlugin.submitRoleInfo("enterGame", roleInfo(serverid, serverName, roleId, roleName, roleLevel, createTime));
	}

	public void U9SDKMgr_LevelUpCensus(String serverid, String serverName, String roleId, String roleName, String roleLevel, String createTime, String levelUpTime)
	{
		Map<String, String> info = roleInfo(serverid, serverName, roleId, roleName, roleLevel, createTime);
		// Added after the six shared keys, so it comes last in the map's order; because roleInfo
		// builds a fresh map, no other report gets this key.
		info.put(U9GCRoleConstants.ROLE_LEVELUP_TIME, levelUpTime);
		mPlugin.submitRoleInfo("levelUp", info);
	}

	/**
	 * A false result from the plugin's exit is routed to cancelmethod instead of a failure method.
	 */
	public void U9SDKMgr_GameQuitCensus(String sucmethod, String cancelmethod)
	{
		mPlugin.exit(reply(sucmethod, cancelmethod));
	}

	public void U9SDKMgr_OpenNewVersionUrl(String apkUrl)
	{
		// Uri.parse does no validation, and startActivity throws ActivityNotFoundException if no
		// app handles the view intent.
		mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
	}

	public void U9SDKMgr_GetChannelID(String sucmethod)
	{
		// The channel id is returned synchronously, so it is sent at once without a callback.
		mUnityActivity.SendMesssage(sucmethod, mPlugin.getChannelId());
	}

	public void U9SDKMgr_Logout(String sucmethod)
	{
		// Only success has a target; a false result sends a null method name, which SendMesssage
		// refuses.
		mPlugin.logout(reply(sucmethod, null));
	}

	/**
	 * Each lifecycle method hands the plugin the matching Activity callback's name as a plain
	 * string.
	 */
	public void U9SDKMgr_onStart()
	{
		mPlugin.onLifecycle("onStart");
	}

	public void U9SDKMgr_onRestart()
	{
		mPlugin.onLifecycle("onRestart");
	}

	public void U9SDKMgr_onResume()
	{
		mPlugin.onLifecycle("onResume");
	}

	public void U9SDKMgr_onPause()
	{
		mPlugin.onLifecycle("onPause");
	}

	public void U9SDKMgr_onStop()
	{
		mPlugin.onLifecycle("onStop");
	}

	public void U9SDKMgr_onDestroy()
	{
		mPlugin.onLifecycle("onDestroy");
	}

	public void U9SDKMgr_onNewIntent(Intent intent)
	{
		mPlugin.onNewIntent(intent);
	}

	/**
	 * Codes and data are forwarded unchanged, so the plugin sees any result the activity receives.
	 */
	public void U9SDKMgr_onActivityResult(int requestCode, int resultCode, Intent data)
	{
		mPlugin.onActivityResult(requestCode, resultCode, data);
	}
}
