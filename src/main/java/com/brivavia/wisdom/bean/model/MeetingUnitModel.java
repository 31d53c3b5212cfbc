/*
 * Binds MBaseResponse to a list of MeetingUnitInfo, so the payload deserializes into typed
 * elements.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.MBaseResponse;
import com.brivavia.wisdom.bean.info.MeetingUnitInfo;

import java.util.List;

public class MeetingUnitModel extends MBaseResponse<List<MeetingUnitInfo>> {
}
