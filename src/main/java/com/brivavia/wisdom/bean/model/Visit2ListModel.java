/*
 * BaseResponse2 envelope whose payload is a list of VisitListInfo entries.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseResponse2;

import java.util.List;

public class Visit2ListModel extends BaseResponse2<List<VisitListInfo>> {
}
