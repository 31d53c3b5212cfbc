/*
 * Binds MBaseResponse to a single MeetingRoomInfo payload as a concrete deserialization target.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.MBaseResponse;
import com.brivavia.wisdom.bean.info.MeetingRoomInfo;

public class MeetingRoomModel extends MBaseResponse<MeetingRoomInfo> {
}
