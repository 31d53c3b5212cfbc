package com.nj.wellsign.young.verticalScreen.hq.manager.event;

/**
 * Told when the user has not touched the reader for a while.
 */
public interface IWorkTimerEventListener {

	void onIdleForALongTime();
}
