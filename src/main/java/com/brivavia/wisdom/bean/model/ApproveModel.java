/*
 * Fixes BaseApproveModel's type argument to FlowUserInfo and adds no members.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.info.FlowUserInfo;

public class ApproveModel extends BaseApproveModel<FlowUserInfo> {
}
