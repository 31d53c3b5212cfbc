/*
 * Sends the hot-fix loader's info messages to KLog at debug level, keeping the same tag.
 */
package com.brivavia.wisdom.utils;

import com.socks.library.KLog;
import com.tencent.rfix.loader.log.RFixLog;

/**
 * 热修复的日志输出到 KLog
 */
public class CustomRFixLog implements RFixLog.LogImpl {

    @Override
    public void i(String tag, String msg) {
        KLog.d(tag, msg);
    }
}
