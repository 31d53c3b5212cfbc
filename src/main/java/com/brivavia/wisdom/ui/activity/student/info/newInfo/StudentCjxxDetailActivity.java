/*
 * Shows one score record for a student, passed in through the intent extra "info", on a read-only
 * detail screen. onCreate sets the layout, binds views, reads the extra in initConstant and fills
 * the views in initView. The record's major name becomes the title, its school year a labelled
 * line, and ten more values fill tvContent1 to tvContent10. The header back button closes the
 * screen.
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

public class StudentCjxxDetailActivity extends BaseActivity {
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
    @BindView(R.id.tvContent8)
    TextView tvContent8;
    @BindView(R.id.tvContent9)
    TextView tvContent9;
    @BindView(R.id.tvContent10)
    TextView tvContent10;

    /**
     * Set to the activity itself in initConstant.
     */
    private Context mContext;

    /**
     * The record read from the intent; null when the extra is absent.
     */
    private StudentBaseInfo.ZhcjypjsjList detailModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_xscj_detail);
        // Binding must follow setContentView, since it looks up views in the layout just set.
        ButterKnife.bind(this);

        // initConstant must run first because initView reads detailModel, which only initConstant
        // sets.
        initConstant();
        initView();
    }

    private void initConstant() {
        mContext = this;
        getSharedPreferences("info", Context.MODE_PRIVATE);

        // The extra must be a StudentBaseInfo.ZhcjypjsjList; any other Serializable under "info"
        // makes this cast throw.
        detailModel = (StudentBaseInfo.ZhcjypjsjList)getIntent().getSerializableExtra("info");

    }

    private void initView() {
        // A fixed header title; it is the only text set when no record was passed.
        headerTitle.setText("学生成绩详情");

        setViews(detailModel);
    }

    private void setViews(StudentBaseInfo.ZhcjypjsjList data) {
        // With no record the content views keep whatever text the layout gives them.
        if (data == null){
            return;
        }
        // Any exception while filling views is printed, and fields not yet set keep their layout
        // text, so a failure partway through leaves a partly filled screen.
        try {
            tvTitle.setText(ToolUtils.getEmptyCheck(data.getZymc()));
            // The year is shown after a fixed label prefix.
            tvTime.setText("所属学年: " + ToolUtils.getEmptyCheck(data.getXn()));

            tvContent1.setText(ToolUtils.getEmptyCheck(data.getXqm()));
            // The remaining values go through String.valueOf, so each shows as its plain string
            // form with no empty check.
            tvContent2.setText(String.valueOf(data.getGgjckyhxf()));
            tvContent3.setText(String.valueOf(data.getGgjckcj()));
            tvContent4.setText(String.valueOf(data.getZyjckyhxf()));
            tvContent5.setText(String.valueOf(data.getZyjckcj()));
            tvContent6.setText(String.valueOf(data.getZyhxkyhxf()));
            tvContent7.setText(String.valueOf(data.getZyhxkcj()));
            tvContent8.setText(String.valueOf(data.getZytzkyhxf()));
            tvContent9.setText(String.valueOf(data.getZytzkcj()));
            tvContent10.setText(String.valueOf(data.getGwsxcj()));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only the back button is wired here; the header's right view has no click handling.
     */
    @OnClick({R.id.header_back})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }
}
