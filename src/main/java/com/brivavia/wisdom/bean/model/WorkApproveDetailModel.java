/*
 * Groups two lists, info of WorkApproveListModel and opinion of CommentsModel, with accessors
 * generated by Lombok.
 */
package com.brivavia.wisdom.bean.model;

import java.util.List;

import lombok.Data;

@Data
public class WorkApproveDetailModel {


    private List<WorkApproveListModel> info;
    private List<CommentsModel> opinion;


}
