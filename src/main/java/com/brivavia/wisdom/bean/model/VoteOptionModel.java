/*
 * Binds BaseListResponse's type parameter to VoteOptionInfo and declares no members itself.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseListResponse;
import com.brivavia.wisdom.bean.info.VoteOptionInfo;

public class VoteOptionModel extends BaseListResponse<VoteOptionInfo> {
}
