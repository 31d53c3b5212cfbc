/*
 * Binds BaseListResponse's type parameter to MeetUserInfo and adds no members of its own.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseListResponse;
import com.brivavia.wisdom.bean.info.MeetUserInfo;

public class VoiceUserModel extends BaseListResponse<MeetUserInfo> {

}
