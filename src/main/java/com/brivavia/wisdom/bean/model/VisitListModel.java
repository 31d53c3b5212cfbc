/*
 * Binds BaseApproveModel's type parameter to VisitListInfo, so the inherited typed data carries
 * visit records.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseApproveModel;

public class VisitListModel extends BaseApproveModel<VisitListInfo> {
}
