/*
 * Fixes BaseListResponse to MeetingInfo, so a list reply deserializes into typed meeting items.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseListResponse;
import com.brivavia.wisdom.bean.info.MeetingInfo;

public class MeetingListModel extends BaseListResponse<MeetingInfo> {
}
