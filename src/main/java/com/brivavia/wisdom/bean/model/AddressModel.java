/*
 * Fixes BaseResponse's type argument to one AddressInfo and adds no members.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.AddressInfo;

public class AddressModel extends BaseResponse<AddressInfo> {
}
