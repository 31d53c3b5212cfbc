/*
 * Binds MBaseResponse's type parameter to VoteDetailInfo and adds no members of its own.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.MBaseResponse;
import com.brivavia.wisdom.bean.info.VoteDetailInfo;

public class VoteDetailModel extends MBaseResponse<VoteDetailInfo> {
}
