package com.nj.wellsign.young.verticalScreen.hq.display;

/**
 * Told when the reading screen's state changes.
 */
public interface IDisplayListener {

	void onStateChanged(int oldState, int newState);
}
