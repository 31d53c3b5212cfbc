/*
 * Holds three permission flags: viewing, auditing and starting advice.
 */
package com.brivavia.wisdom.ui.activity.advice;

import lombok.Data;

@Data
public class AdvicePermitModel {
    private boolean access;//允许查看
    private boolean audit;//允许审核
    private boolean start;//发起权限

}
