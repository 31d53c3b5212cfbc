/*
 * Response type whose MBaseResponse payload is typed as MeetingInfo.
 */
package com.brivavia.wisdom.bean.info;

import com.brivavia.wisdom.bean.base.MBaseResponse;

public class MeetingIssueInfo extends MBaseResponse<MeetingInfo> {
}
