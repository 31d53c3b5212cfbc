package com.brivavia.wisdom.ui.activity.basicFunction.capital;

import lombok.Data;

/**
 * 设备档案
 **/
@Data
public class CapitalFileListModel {
    /**
     * id
     */
    private String id;
    /**
     * 创建人
     */
    private String createBy;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 更新人
     */
    private String updateBy;
    /**
     * 更新时间
     */
    private String updateTime;
    /**
     * 所属部门
     */
    private String sysOrgCode;
    /**
     * 固定资产Id
     */
    private String assetId;
    /**
     * 附件类型
     */
    private String fileType;
    /**
     * 附件存储地址httpurl
     */
    private String fileUrl;
    /**
     * 发票号码
     */
    private String voucherNumber;
    /**
     * 验收单编号
     */
    private String acceptanceFormNumber;
}
