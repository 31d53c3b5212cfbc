/*
 * Fixes BaseResponse's type argument to a list of AddressTreeInfo entries.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.AddressTreeInfo;

import java.util.List;

public class AddressTreeModel extends BaseResponse<List<AddressTreeInfo>> {
}
