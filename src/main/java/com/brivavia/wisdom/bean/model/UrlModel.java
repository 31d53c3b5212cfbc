/*
 * Fixes the BaseResponse payload type to UrlInfo and adds no fields.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.UrlInfo;

public class UrlModel extends BaseResponse<UrlInfo> {
}
