package com.nj.wellsign.young.verticalScreen.hq.manager.event;

/**
 * Told when memory runs low.
 */
public interface IMemoryEventListener {

	void onLowMemory();
}
