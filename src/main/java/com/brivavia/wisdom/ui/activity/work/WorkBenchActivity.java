package com.brivavia.wisdom.ui.activity.work;

import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.brivavia.wisdom.R;

/**
 * 工作台设置（教师，工作台页右上角设置与功能码 9999）：与学生的常用模块选择共用 activity_workbench 布局与流程——
 * 读取 hall 全部模块，选出常用模块（最多 8 个，可拖动排序），保存到本地，返回后工作台页按所选模块重排。
 * 另绑定搜索栏（lin）与其中的搜索、取消按钮。
 */
public class WorkBenchActivity extends WorkBenchStudentCollectionActivity {

    @BindView(R.id.bt_search)
    Button btSearch;    //搜索
    @BindView(R.id.bt_cancel)
    Button btCancel;    //取消
    @BindView(R.id.lin)
    LinearLayout lin;   //搜索栏
}
