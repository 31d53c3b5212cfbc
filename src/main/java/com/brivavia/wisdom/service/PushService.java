/*
 * Push service class that adds nothing to JCommonService.
 */
package com.brivavia.wisdom.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
