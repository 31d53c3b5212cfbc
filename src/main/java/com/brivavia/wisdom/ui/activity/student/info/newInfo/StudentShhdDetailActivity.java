/*
 * Shows one StudentBaseInfo.XsshsjhdsjList record passed in as a serializable intent extra under
 * "info". onCreate binds the views, then initConstant reads the record and initView sets the
 * header title and fills the text views from it. The back button finishes the activity.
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

public class StudentShhdDetailActivity extends BaseActivity {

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
    @BindView(R.id.tvContent7)
    TextView tvContent7;

    private Context mContext;
    private StudentBaseInfo.XsshsjhdsjList detailModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_shhd_detail);
        ButterKnife.bind(this);

        initConstant();
        initView();
    }

    private void initConstant() {
        mContext = this;
        getSharedPreferences("info", MODE_PRIVATE);

        // A missing extra gives null, which setViews handles; an extra of another serializable
        // type would throw ClassCastException here.
        detailModel = (StudentBaseInfo.XsshsjhdsjList) getIntent().getSerializableExtra("info");
    }

    private void initView() {

        headerTitle.setText("社会实践活动详情");

        setViews(detailModel);
    }

    private void setViews(StudentBaseInfo.XsshsjhdsjList detailModel) {
        // With no record the text views keep the layout's text, and only the header title is set.
        if (detailModel == null) {
            return;
        }
        // Any exception stops filling at the failing field and is only logged, leaving earlier
        // fields set and later ones at their layout text.
        try {
            tvTitle.setText(ToolUtils.getEmptyCheck(detailModel.getSjxm()));
            // The label prefix is joined outside the empty check, so it shows even when the unit
            // value is empty.
            tvTime.setText("实践单位: " + ToolUtils.getEmptyCheck(detailModel.getSjdw()));

            tvContent1.setText(ToolUtils.getEmptyCheck(detailModel.getSjlbm()));
            tvContent2.setText(ToolUtils.getEmptyCheck(detailModel.getSjnr()));
            tvContent3.setText(ToolUtils.getEmptyCheck(detailModel.getSjcg()));
            tvContent4.setText(ToolUtils.getEmptyCheck(detailModel.getZdjsgh()));
            tvContent5.setText(ToolUtils.getEmptyCheck(detailModel.getSjpj()));
            tvContent6.setText(ToolUtils.getEmptyCheck(detailModel.getSjqsrq_dictText()));
            tvContent7.setText(ToolUtils.getEmptyCheck(detailModel.getSjzzrq_dictText()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.header_back})
    public void onClickView(final View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
