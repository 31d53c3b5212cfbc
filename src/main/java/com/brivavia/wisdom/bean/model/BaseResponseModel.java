/*
 * Concrete subclass without members that binds BaseResponse's type parameter to String.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseResponse;

public class BaseResponseModel extends BaseResponse<String>{

}
