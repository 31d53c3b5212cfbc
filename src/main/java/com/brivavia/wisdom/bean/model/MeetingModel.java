/*
 * Binds MBaseResponse to a single MeetingInfo payload, which gives deserialization a concrete
 * type.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.MBaseResponse;
import com.brivavia.wisdom.bean.info.MeetingInfo;

public class MeetingModel extends MBaseResponse<MeetingInfo> {
}
