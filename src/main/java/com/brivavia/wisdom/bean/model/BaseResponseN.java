/*
 * Concrete subclass without members that binds MBaseResponse's type parameter to String.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.MBaseResponse;

public class BaseResponseN extends MBaseResponse<String> {
}
