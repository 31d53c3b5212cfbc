/*
 * Fixes MBaseResponse's type argument to a map of string keys to AccessoryInfo.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.MBaseResponse;
import com.brivavia.wisdom.bean.info.AccessoryInfo;

import java.util.Map;

public class AccessoryModel extends MBaseResponse<Map<String, AccessoryInfo>> {
}
