/*
 * A response type whose BaseResponse payload is a list of WorkbenchInfo entries.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.WorkbenchInfo;

import java.util.List;

public class WorkbenchModel extends BaseResponse<List<WorkbenchInfo>> {
}
