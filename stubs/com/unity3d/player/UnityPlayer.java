// Stand-in for the Unity engine's player, not the engine: a plain view that takes every event; UnitySendMessage logs what the game's scripts receive.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
	public UnityPlayer(Activity activity)
	{
		super(activity);
		setFocusableInTouchMode(true);
	}

	public void quit() {}
	public void pause() {}
	public void resume() {}
	public void configurationChanged(Configuration newConfig) {}
	public void windowFocusChanged(boolean hasFocus) {}

	public boolean injectEvent(InputEvent event)
	{
		return true;
	}

	public static void UnitySendMessage(String gameObject, String method, String content)
	{
		Log.i("Unity", gameObject + "." + method + "(" + content + ")");
	}
}
