/*
 * Pairs a typed information object with a list of comment records. Its getters and setters store
 * and return both fields as given, with no copying or checks.
 */
package com.brivavia.wisdom.bean.base;

import com.brivavia.wisdom.bean.model.CommentsModel;

import java.util.List;

public class BaseDetailData<T> {
    /*
"info" 基本信息(邮件信息，干部信息，待办之类的数据信息都在这里)
    opinion 环节信息
     */
    private T                   info;
    private List<CommentsModel> opinion;

    public T getInfo() {
        return info;
    }

    public void setInfo(T info) {
        this.info = info;
    }

    public List<CommentsModel> getOpinion() {
        return opinion;
    }

    public void setOpinion(List<CommentsModel> opinion) {
        this.opinion = opinion;
    }
}
