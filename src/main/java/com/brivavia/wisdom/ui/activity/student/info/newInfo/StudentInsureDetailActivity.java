/*
 * Shows the details of one insurance record that arrives as the Serializable extra "info".
 * onCreate binds the views, reads the extra and fills the header title, a title line, an
 * application-time line and five content rows, passing each value through ToolUtils.getEmptyCheck.
 * The back button in the header closes the activity.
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

public class StudentInsureDetailActivity extends BaseActivity {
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

    private StudentBaseInfo.InsureList detailModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_insure_detail);
        // Binding has to come after setContentView and before initConstant and initView, which
        // write to the bound TextViews.
        ButterKnife.bind(this);
        initConstant();
        initView();
    }

    private void initConstant() {
        mContext = this;

        getSharedPreferences("info", Context.MODE_PRIVATE);
        // A missing extra gives null, which setViews handles. An extra of another Serializable
        // type makes this cast throw during onCreate.
        detailModel = (StudentBaseInfo.InsureList) getIntent().getSerializableExtra("info");
    }

    private void initView() {
        // The title is fixed here; every other text comes from detailModel.
        headerTitle.setText("保险详情");
        setViews(detailModel);
    }

    private void setViews(StudentBaseInfo.InsureList detailModel) {
        // Without a record, the texts from the layout stay as they are.
        if (detailModel == null) {
            return;
        }
        // If a getter or the formatting throws, the views set before that point keep their new
        // text and the rest keep the layout text.
        try {
            tvTitle.setText(ToolUtils.getEmptyCheck(detailModel.getProduct()));
            // Passes the checked application time as the format argument of the
            // insure_apply_time_item string resource.
            tvTime.setText(getString(R.string.insure_apply_time_item, ToolUtils.getEmptyCheck(detailModel.getApplicantTimeStr())));
            tvContent1.setText(ToolUtils.getEmptyCheck(detailModel.getApplicantNum()));
            // The same application time as in the tvTime line, this time shown without the
            // resource's surrounding text.
            tvContent2.setText(ToolUtils.getEmptyCheck(detailModel.getApplicantTimeStr()));
            tvContent3.setText(ToolUtils.getEmptyCheck(detailModel.getInsureCharge()));
            tvContent4.setText(ToolUtils.getEmptyCheck(detailModel.getInsureEffectTime()));
            tvContent5.setText(ToolUtils.getEmptyCheck(detailModel.getOrderNum()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.header_back})
    public void onClickView(View v) {
        // header_back is the only id routed to this handler, so every click here closes the
        // screen.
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
