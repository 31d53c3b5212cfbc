/*
 * Fixes BaseTRes's type parameter to a list of RecentMeetingInfo.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.RecentMeetingInfo;

import java.util.List;

public class RecentMeetingModel extends BaseTRes<List<RecentMeetingInfo>> {
}
