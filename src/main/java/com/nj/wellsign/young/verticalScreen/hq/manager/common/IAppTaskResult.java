package com.nj.wellsign.young.verticalScreen.hq.manager.common;

/**
 * The result of a task that runs in the background: whether it succeeded, and up to three values.
 */
public interface IAppTaskResult<T1, T2, T3> {

	void onResult(boolean success, T1 p1, T2 p2, T3 p3);
}
