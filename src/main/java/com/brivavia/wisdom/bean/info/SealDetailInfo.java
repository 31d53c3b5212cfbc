package com.brivavia.wisdom.bean.info;

import java.util.List;

import lombok.Data;

@Data
public class SealDetailInfo {
    /**
     * id : 缮印申请id
     * depart : 部门
     * title : 标题
     * adduser : 申请人名字
     * addtime : 申请时间
     * is_tui : 是否退回
     * banjie : 办结
     * banjietime : 办结时间
     * yytime : 预约时间
     * xhid : uid序号id
     * type : 印章类型（id）
     * fujian : 附件列表（SignetAttachment）
     */

    private String id;
    private String depart;
    private String title;
    private String adduser;
    private String addtime;
    private String is_tui;
    private String banjie;
    private String banjietime;
    private String yytime;
    private String xhid;
    private String type;
    private List<SignetAttachment> fujian;

}
