/*
 * Fixes the BaseResponse payload type to UpdateInfo and adds no fields.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.UpdateInfo;

public class UpdateModel extends BaseResponse<UpdateInfo> {

}
