/*
 * Holds a student's basic record as a base-info part, a detail part and an agent part, with
 * Lombok's @Data giving the outer class accessors, equals, hashCode and toString.
 */
package com.brivavia.wisdom.ui.activity.student.info;

import com.brivavia.wisdom.bean.model.PersonInfoModel;

import lombok.Data;

@Data
public class ShowStudentBasicModel {

    private PersonInfoModel.BaseInfo xueji;
    private PersonInfoModel.DetailInfo ext;
    private Agent agent;

    public static class Agent {
        /**
         * agent_enable : 1
         * is_agent : 0
         * agent_man :
         */

        private String agent_enable;
        private String is_agent;
        private String agent_man;
    }
}
