/*
 * Fixes the BaseXTRes type parameter to SealListInfo and adds no members.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseXTRes;
import com.brivavia.wisdom.bean.info.SealListInfo;

public class SealListModel extends BaseXTRes<SealListInfo> {
}
