/*
 * Replays a file of calls against a Robolectric-built UnityPlayerNativeActivity, then prints each
 * activity those calls started. The file path comes from the "calls" system property. Each line is
 * a method name followed by space-separated string arguments, where the word null stands for a
 * null argument.
 */
package com.QuaroVo.Dabolo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Launch
{
	@Test
	public void run() throws Exception
	{
		ShadowLog.stream = System.out;
		ActivityController<UnityPlayerNativeActivity> controller = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
		UnityPlayerNativeActivity activity = controller.get();
		// Without the "calls" property, System.getProperty returns null and Paths.get throws a
		// NullPointerException.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls"))))
		{
			String[] words = line.trim().split(" +");
			List<Object> args = new ArrayList<Object>();
			// CCJ_ methods take the activity as their first parameter, as the tests call them, so
			// it is prepended before the line's words.
			if (words[0].startsWith("CCJ_"))
				args.add(activity);
			for (int i = 1; i < words.length; i++)
				args.add(words[i].equals("null") ? null : words[i]);
			// Methods are matched by name and argument count only, so every overload of that count
			// is invoked. A line naming no method, including a blank one, does nothing.
			for (Method method : UnityPlayerNativeActivity.class.getMethods())
				if (method.getName().equals(words[0]) && method.getParameterCount() == args.size())
					method.invoke(activity, args.toArray());
		}
		Intent intent;
		while ((intent = shadowOf(activity).getNextStartedActivity()) != null)
			System.out.println("started " + intent.getAction() + " " + intent.getDataString());
		// Finishing the lifecycle makes onPause, onStop and onDestroy reach the plugin's log.
		controller.pause().stop().destroy();
	}
}
