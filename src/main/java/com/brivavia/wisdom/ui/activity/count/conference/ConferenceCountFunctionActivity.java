/*
 * Sets up a conference-statistics list screen. It reads its settings from the launching Intent and
 * stores them in the activity-scoped ConferenceViewModel: the academic selection, the month and
 * the time-select mode. It then places one of two list fragments in the container, chosen by the
 * "type" extra. onCreate runs initConstants before initViews and requests week data only after
 * that, so the ViewModel is already filled in when the load starts. The right header button opens
 * ClassConferenceTeacherAddActivity.
 */
package com.brivavia.wisdom.ui.activity.count.conference;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.count.model.ConferenceAcademicModel;
import com.brivavia.wisdom.ui.activity.student.conference.ClassConferenceTeacherAddActivity;
import com.brivavia.wisdom.ui.activity.student.conference.ConferenceViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.Calendar;

public class ConferenceCountFunctionActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;

    @BindView(R.id.fcvHome)
    FragmentContainerView fcvHome;

    private Context context;
    private SharedPreferences sharedPreferences;
    /**
     * The owner is this activity, so the two time-select dialogs in this package, which call
     * ViewModelProvider(requireActivity()), get this same instance and share its state.
     */
    private ConferenceViewModel viewModel;
    private String mType;
    private String mTitle;
    private String mAcademicId;
    private String mAcademicName;
    private String mWeekId;
    private String mMonth;
    private String mMode;
    private String mPosition;

    private Fragment lastShowFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_student_leave);
        ButterKnife.bind(this);

        initConstants();
        initViews();

        viewModel.getWeekData(context,mWeekId);
    }

    private void initConstants() {
        context = this;

        sharedPreferences = getSharedPreferences("info", Context.MODE_PRIVATE);

        viewModel = new ViewModelProvider(this).get(ConferenceViewModel.class);

        if(getIntent() != null){
            mType = getIntent().getStringExtra("type");
            mTitle = getIntent().getStringExtra("title");
            mAcademicId = getIntent().getStringExtra("academic_id");
            mAcademicName = getIntent().getStringExtra("academic_name");
            // The week id arrives under the "TASK_ID" key and the month under "PROCESS_ID", so
            // callers must put them under these keys.
            mWeekId = getIntent().getStringExtra("TASK_ID");
            mMonth = getIntent().getStringExtra("PROCESS_ID");
            mMode = getIntent().getStringExtra("comeType");
            mPosition = getIntent().getStringExtra("position");
        }

        // The academic is set only when an id is present; its name is passed as received and may
        // be null.
        if(!EmptyUtil.isNullOrEmpty(mAcademicId)){
            viewModel.setMAcademicId(mAcademicId);
            viewModel.setSelectAcademic(new ConferenceAcademicModel(mAcademicId,mAcademicName));
        }

        if(!EmptyUtil.isNullOrEmpty(mMonth)){
            viewModel.setNowMonth(mMonth);
        }else{
            // With no month passed, the current year and month are used. Calendar.MONTH counts
            // from zero, hence the +1, and the month is not zero-padded, so March becomes
            // "<year>-3", not "<year>-03".
            viewModel.setNowMonth(Calendar.getInstance().get(Calendar.YEAR)+"-"+(Calendar.getInstance().get(Calendar.MONTH)+1));
        }

        // The mode is overridden only when "comeType" is given; otherwise the ViewModel keeps
        // whatever mode it already holds.
        if(!EmptyUtil.isNullOrEmpty(mMode)){
            viewModel.setTimeSelectMode(mMode);
        }
    }

    private void initViews(){

        if(!EmptyUtil.isNullOrEmpty(mTitle)){
            header_title.setText(mTitle);
        }else{
            // A fixed default title is used when no "title" extra is passed or it is empty.
            header_title.setText("班会统计分析");
        }

        header_right.setVisibility(View.VISIBLE);
        header_right.setText("添加");

        // Any other type, including null, leaves the container empty; the false flag replaces the
        // fragment without adding it to the back stack.
        if("Leader".equals(mType)){
            lastShowFragment = LeaderConferenceCountListFragment.newInstance();
            FragmentUtils.replace(getSupportFragmentManager(),lastShowFragment,fcvHome.getId(),false);
        }else if("Academic".equals(mType)){
            // The "position" extra is passed to the academic fragment unchanged and may be null.
            lastShowFragment = AcademicConferenceCountListFragment.newInstance(mPosition);
            FragmentUtils.replace(getSupportFragmentManager(),lastShowFragment,fcvHome.getId(),false);
        }
    }

    @OnClick({R.id.header_back,R.id.header_right})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // The add screen opens only when ToolUtils.isFastClickAction returns true for this
                // view's id.
                if (ToolUtils.isFastClickAction(view.getId())) {

                    startActivity(new Intent(mContext, ClassConferenceTeacherAddActivity.class));
                }
                break;
        }
    }
}
