/*
 * Hosts the advanced student search and swaps the fragment shown in one container according to a
 * switch action posted on a StudentInfoViewModel scoped to this activity. It starts with an
 * advanced list fragment for the "comeType" extra. It then shows a class_id-based list on "action"
 * or a class list on "act", resetting the action to an empty string after each swap. The back
 * header button steps back through the chosen filters, clearing the class, then the department,
 * and closes the screen only when neither is set.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;

/**
 * 学生信息查询
 */
public class StudentAdvancedSearchActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;

    @BindView(R.id.fcvHome)
    FragmentContainerView fcvHome;

    private Context context;
    private String mType;
    /**
     * The fragment currently placed in fcvHome; initViews installs the first one only while this
     * is still null.
     */
    private Fragment lastShowFragment;
    private StudentInfoViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_phone_edit);
        ButterKnife.bind(this);
        initConstants();
        initViews();
    }

    /**
     * 初始化常量
     */
    private void initConstants() {
        this.context = this;
        // Scoped to this activity, so any hosted fragment that requests the view model from its
        // activity gets this same instance and shares its conditions and switch action.
        viewModel = new ViewModelProvider(this).get(StudentInfoViewModel.class);
        mType = getIntent().getStringExtra("comeType");
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        header_title.setText("高级查询");
        header_right.setVisibility(View.GONE);
        header_right.setText(R.string.base_apply);
        if (lastShowFragment == null) {
            lastShowFragment = SearchInfoAdvancedListFragment.getNewInstance(mType, "", "");
            FragmentUtils.replace(getSupportFragmentManager(), lastShowFragment, fcvHome.getId(), false);
        }

        viewModel.getSwitchAction().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("action".equals(s)) {
                    lastShowFragment = SearchInfoAdvancedListFragment.getNewInstance("class_id", "", "");
                    FragmentUtils.replace(getSupportFragmentManager(), lastShowFragment, fcvHome.getId(), false);
                    // Resetting to "" lets the same value posted later register as a new change,
                    // and keeps a re-delivered value from swapping the fragment again if the
                    // observer is re-attached.
                    viewModel.getSwitchAction().setValue("");
                } else if ("act".equals(s)) {
                    lastShowFragment = AdvancedClassListFragment.getNewInstance();
                    FragmentUtils.replace(getSupportFragmentManager(), lastShowFragment, fcvHome.getId(), false);
                    viewModel.getSwitchAction().setValue("");
                }

            }
        });
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                // 返回上一级
                if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
                    // Back clears the deepest selection first. With a class chosen it drops the
                    // class and shows the class_id list; otherwise, with a department chosen, it
                    // drops that and returns to the starting list for mType. With neither set it
                    // finishes the activity.
                    viewModel.getClassCondition().setValue(null);
                    lastShowFragment = SearchInfoAdvancedListFragment.getNewInstance("class_id", "", "");
                    FragmentUtils.replace(getSupportFragmentManager(), lastShowFragment, fcvHome.getId(), false);
                } else if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
                    viewModel.getAcademicCondition().setValue(null);
                    lastShowFragment = SearchInfoAdvancedListFragment.getNewInstance(mType, "", "");
                    FragmentUtils.replace(getSupportFragmentManager(), lastShowFragment, fcvHome.getId(), false);
                } else {
                    finish();
                }
                break;
        }
    }
}
