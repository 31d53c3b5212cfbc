/*
 * Carries the same MeetingInfo items as MeetingListModel, but inside BasePageModel within
 * MBaseResponse.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.MBaseResponse;
import com.brivavia.wisdom.bean.info.MeetingInfo;

public class MeetingListModel2 extends MBaseResponse<BasePageModel<MeetingInfo>> {
}
