/*
 * Fixes BaseResponse's type argument to List<CarouselInfo>; declares no fields or methods.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.CarouselInfo;

import java.util.List;

public class CarouselModel extends BaseResponse<List<CarouselInfo>> {
}
