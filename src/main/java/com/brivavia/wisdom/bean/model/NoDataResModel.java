/*
 * Binds BaseResponse to a plain String payload rather than to a structured info type.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseResponse;

public class NoDataResModel extends BaseResponse<String> {
}
