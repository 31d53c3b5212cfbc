/*
 * Fixes BaseResponse's type argument to a list of AppInfo and adds no members.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.AppInfo;

import java.util.List;

public class AppModel extends BaseResponse<List<AppInfo>> {
}
