/*
 * Rejected-applications tab of the grade-level list. It overrides only the endpoint path and the
 * come-type that the parent list uses.
 */
package com.brivavia.wisdom.ui.activity.student.mental.counsellor.changeGradeLevel;

import android.os.Bundle;

/**
 * 降级申请 - 审核驳回列表：与“我的申请”列表相同的页面（视图绑定沿用父类），只是查询驳回的申请，
 * 详情页以 "list" 模式打开（只看不操作），与变更关注标识的驳回列表一致。
 */
public class ChangeStudentGradeLevelRefuseListFragment extends ChangeStudentGradeLevelListFragment {

    public static ChangeStudentGradeLevelRefuseListFragment getNewInstance() {
        ChangeStudentGradeLevelRefuseListFragment fragment = new ChangeStudentGradeLevelRefuseListFragment();
        // An empty Bundle is set, so any getArguments() call in the parent gets a Bundle rather
        // than null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    String listPath() {
        return "change_gradelevel/m/v1/refuse/page";
    }

    @Override
    String detailComeType() {
        return "list";
    }
}
