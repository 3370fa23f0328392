// Stand-in for the device's native-library loader: NativeActivity's onCreate runs only Activity's.
package com.QuaroVo.Dabolo;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Replaces NativeActivity's onCreate so the activity can be built in Robolectric without
 * NativeActivity's own setup.
 */
@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity
{
	@Implementation
	protected void onCreate(Bundle savedInstanceState)
	{
		// Through @Direct, this calls Activity.onCreate itself and skips NativeActivity's body;
		// the subclass's own onCreate work that calls super still runs.
		reflector(ActivityReflector.class, realActivity).onCreate(savedInstanceState);
	}

	@ForType(Activity.class)
	interface ActivityReflector
	{
		@Direct
		void onCreate(Bundle savedInstanceState);
	}
}
