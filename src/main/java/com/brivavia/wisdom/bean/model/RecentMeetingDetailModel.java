/*
 * Fixes BaseTRes's type parameter to a single RecentMeetingDetailInfo.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.RecentMeetingDetailInfo;

public class RecentMeetingDetailModel extends BaseTRes<RecentMeetingDetailInfo> {
}
