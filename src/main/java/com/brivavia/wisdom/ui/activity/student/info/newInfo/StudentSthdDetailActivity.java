/*
 * Shows the details of one CjsthdsjList record passed in the launching intent. onCreate sets the
 * layout, binds the views, reads the record and then fills the header and eight text views from
 * its getters. The back button closes the screen.
 */
package com.brivavia.wisdom.ui.activity.student.info.newInfo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.info.model.StudentBaseInfo;
import com.brivavia.wisdom.utils.ToolUtils;

public class StudentSthdDetailActivity extends BaseActivity {
    // 实体对象
    private StudentBaseInfo.CjsthdsjList detailModel;
    // 上下文对象
    private Context mContext;

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent1)
    TextView tvContent1;
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.tvContent3)
    TextView tvContent3;
    @BindView(R.id.tvContent4)
    TextView tvContent4;
    @BindView(R.id.tvContent5)
    TextView tvContent5;
    @BindView(R.id.tvContent6)
    TextView tvContent6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_sthd_detail);
        // Binding must follow setContentView because views are looked up in the window, and must
        // come before initView, which writes to the bound fields.
        ButterKnife.bind(this);
        
        initConstant();
        initView();
    }

    // 初始化常量操作
    private void initConstant() {
        mContext = this;
        getSharedPreferences("info", Context.MODE_PRIVATE);
        // Reads a Serializable extra under the key "info" and casts it to CjsthdsjList. When the
        // extra is absent this is null and setViews leaves the layout's own text in place.
        detailModel = (StudentBaseInfo.CjsthdsjList) getIntent().getSerializableExtra("info");
    }

    // 初始化View操作
    private void initView() {
        headerTitle.setText("社团活动详情");

        setViews(detailModel);
    }

    private void setViews(StudentBaseInfo.CjsthdsjList detailModel) {
        // A null record leaves every detail view as the layout defines it; only the header title
        // has been set.
        if (detailModel == null)
            return;

        // The assignments run in order, so an exception from any getter or ToolUtils call leaves
        // that view and every later one unfilled, and it is only logged.
        try {
            tvTitle.setText(ToolUtils.getEmptyCheck(detailModel.getSthdmc()));
            // Only tvTime gets a fixed label prefixed to its value.
            tvTime.setText("颁奖单位: " + ToolUtils.getEmptyCheck(detailModel.getBjdw()));
            tvContent1.setText(ToolUtils.getEmptyCheck(detailModel.getSthdlxm_dictText()));
            tvContent2.setText(ToolUtils.getEmptyCheck(detailModel.getSthdbh()));
            tvContent3.setText(ToolUtils.getEmptyCheck(detailModel.getCjsthdsj_dictText()));
            tvContent4.setText(ToolUtils.getEmptyCheck(detailModel.getHjjbm()));
            tvContent5.setText(ToolUtils.getEmptyCheck(detailModel.getHjrq()));
            tvContent6.setText(ToolUtils.getEmptyCheck(detailModel.getZdjsxm()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.header_back})
    public void onClickView(View view) {
        // Only header_back is handled; the binding registers this method for no other id.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }
}
