/*
 * Nests one visit detail in BaseDetailData inside the BaseResponse2 envelope, so responses must
 * follow that shape.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseDetailData;
import com.brivavia.wisdom.bean.base.BaseResponse2;
import com.brivavia.wisdom.bean.info.Visit2DetailInfo;

public class Visit2DetailModel extends BaseResponse2<BaseDetailData<Visit2DetailInfo>> {
}
