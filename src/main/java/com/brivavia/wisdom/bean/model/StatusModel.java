/*
 * Fixes StatusInfo as BaseResponse's type argument, giving Gson a concrete class.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.StatusInfo;

public class StatusModel extends BaseResponse<StatusInfo> {
}
