/*
 * Concrete subclass binding BaseResponse2's single type parameter to String, adding no members.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseResponse2;

public class BaseResponseMode extends BaseResponse2<String> {
}
