/*
 * Fixes BaseListResponse's element type to ConfereeInfo for conferee list responses.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseListResponse;
import com.brivavia.wisdom.bean.info.ConfereeInfo;

public class ConfereeModel extends BaseListResponse<ConfereeInfo> {
}
