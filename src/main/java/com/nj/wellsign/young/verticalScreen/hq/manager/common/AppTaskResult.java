package com.nj.wellsign.young.verticalScreen.hq.manager.common;

/**
 * Base for anonymous task results.
 */
public abstract class AppTaskResult<T1, T2, T3> implements IAppTaskResult<T1, T2, T3> {
}
