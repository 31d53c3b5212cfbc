/*
 * Data holder extending StudentApproveModel, with Lombok-made accessors and an equality check that
 * also compares the parent's fields; only the image getter is hand-written.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.model;

import com.blankj.utilcode.util.Utils;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CYLRModel extends StudentApproveModel {
    private String objId;
    private int transferOut;
    private String img;
    private String remark;
    private String createTime;
    private String textFirst;
    private String type;

    /**
     * A null or empty img is returned unchanged; otherwise "a.jpg" becomes "a.jpg?token=" plus the
     * app's token, and if getting the token throws, the bare img is returned.
     */
    public String getImg() {
        try {
            if (!EmptyUtil.isNullOrEmpty(img)){
                return img + "?token=" + JUtils.getToken(Utils.getApp());
            }
            return img;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return img;
    }
}
