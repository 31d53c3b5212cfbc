/*
 * Wraps a BasePageModel of MeetVoteInfo items in the MBaseResponse envelope for deserialization.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.MBaseResponse;
import com.brivavia.wisdom.bean.info.MeetVoteInfo;

public class MeetVoteModel extends MBaseResponse<BasePageModel<MeetVoteInfo>> {
}
