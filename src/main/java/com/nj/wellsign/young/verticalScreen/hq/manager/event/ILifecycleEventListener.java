package com.nj.wellsign.young.verticalScreen.hq.manager.event;

import android.app.Activity;
import android.os.Bundle;

/**
 * Follows the lifecycle of the activity that shows the reader.
 */
public interface ILifecycleEventListener {

	void onCreate(Activity act, Bundle savedInstanceState);

	void onStart(Activity act);

	void onResume(Activity act);

	void onPause(Activity act);

	void onStop(Activity act);

	void onDestroy(Activity act);

	void onSaveInstanceState(Activity act, Bundle savedInstanceState);
}
