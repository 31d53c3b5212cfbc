package com.brivavia.wisdom.ui.activity.student.register.newRegister.model;

import lombok.Data;

/**
 * 审核类型model
 */
@Data
public class AuditTypeModel {
    //    状态
    private Boolean state;
    //    是否有提交的描述
    private Boolean remark;
    //    是否有附件资料
    private Boolean accessory;

}
