/*
 * Fixes BaseResponse's type argument to AccessInfo and adds no members.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.AccessInfo;

public class AccessModel extends BaseResponse<AccessInfo> {
}
