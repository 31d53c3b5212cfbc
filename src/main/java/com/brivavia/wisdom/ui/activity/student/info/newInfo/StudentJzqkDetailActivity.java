/*
 * Shows the details of one StudentBaseInfo.JzdsqsjList record that arrives as the Serializable
 * extra "info". onCreate binds the views, reads the extra and writes seven getter values into a
 * title line, a second line with a fixed label, and five content rows, each through
 * ToolUtils.getEmptyCheck. The header back button closes the activity.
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

public class StudentJzqkDetailActivity extends BaseActivity {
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

    private StudentBaseInfo.JzdsqsjList detailModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_jzqk_detail);
        // Binding comes after setContentView and before initConstant and initView, because both
        // write to the bound TextViews.
        ButterKnife.bind(this);
        initConstant();
        initView();
    }

    private void initConstant() {
        mContext = this;

        getSharedPreferences("info", Context.MODE_PRIVATE);

        // A missing extra gives null, and setViews then leaves the layout unchanged. An extra of
        // another Serializable type throws at this cast.
        detailModel = (StudentBaseInfo.JzdsqsjList) getIntent().getSerializableExtra("info");
    }

    private void initView() {
        // The header shows a fixed Chinese title regardless of the record.
        headerTitle.setText("奖助情况详情");
        setViews(detailModel);
    }

    private void setViews(StudentBaseInfo.JzdsqsjList detailModel) {
        // With no record, the views keep their layout text.
        if (detailModel == null) {
            return;
        }
        // Any exception from a getter is printed, and the rows filled before it keep their values.
        try {
            tvTitle.setText(ToolUtils.getEmptyCheck(detailModel.getJzxmmc()));
            // The label is a string literal joined in code, not a formatted string resource.
            tvTime.setText("资助单位/个人: " + ToolUtils.getEmptyCheck(detailModel.getZzdwgr()));
            tvContent1.setText(ToolUtils.getEmptyCheck(detailModel.getJzxmzlm()));
            tvContent2.setText(ToolUtils.getEmptyCheck(detailModel.getZjlym()));
            tvContent3.setText(ToolUtils.getEmptyCheck(detailModel.getJzbz()));
            tvContent4.setText(ToolUtils.getEmptyCheck(detailModel.getSqrq()));
            tvContent5.setText(ToolUtils.getEmptyCheck(detailModel.getSpsj_dictText()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.header_back})
    public void onClickView(View v) {
        // Only header_back is bound to this handler, so every click finishes the activity.
        switch (v.getId()) {
            case R.id.header_back: {
                finish();
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
