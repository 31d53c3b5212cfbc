/*
 * Extends the approve model with order, file and creator fields, and its equality also compares
 * the superclass fields.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import com.blankj.utilcode.util.Utils;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class GeneralModel extends StudentApproveModel {
    private String objId; // 服务订单ID
    private String accessory; // 证明文件
    private String createTime; // 创建时间
    private String createBy; // 创建人
    private String noMatter = "0"; // 是否无待办0否1是

    /**
     * The token is added only when the emptiness check fails, so "a.pdf" becomes "a.pdf?token="
     * plus the app token. Any exception falls back to the stored value.
     */
    public String getAccessory() {
        try {
            if (!EmptyUtil.isNullOrEmpty(accessory)) {
                return this.accessory + "?token=" + JUtils.getToken(Utils.getApp());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this.accessory;
    }
}
