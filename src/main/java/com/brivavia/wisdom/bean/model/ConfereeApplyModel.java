/*
 * Fixes BaseListResponse's element type to ConfereeApplyInfo, giving list responses a concrete
 * type.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseListResponse;
import com.brivavia.wisdom.bean.info.ConfereeApplyInfo;

public class ConfereeApplyModel extends BaseListResponse<ConfereeApplyInfo> {
}
