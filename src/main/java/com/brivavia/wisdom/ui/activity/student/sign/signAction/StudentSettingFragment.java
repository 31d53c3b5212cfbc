/*
 * Fragment showing a student sign-in settings screen whose menu rows each open another screen.
 * onCreateView inflates the layout and binds its views. onViewCreated then reads stored user info
 * and the department role before hiding three views, so those views must be bound before initViews
 * runs. Clicks from eight bound ids all land in onClick, which switches on the view id: two rows
 * open AcademicGroupListActivity, and five open StudentGroupSettingActivity with a title and a
 * type string that selects what that screen shows.
 */
package com.brivavia.wisdom.ui.activity.student.sign.signAction;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.sign.duty.StudentGroupSettingActivity;
import com.brivavia.wisdom.ui.activity.student.sign.group.AcademicGroupListActivity;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;

public class StudentSettingFragment extends Fragment {


    /**
     * Bound views that initViews hides; the llGroupSetting row is stored under the name
     * tvGroupSetting.
     */
    @BindView(R.id.cvFirstContent)
    CardView cvFirstContent;
    @BindView(R.id.tvClassTitle)
    TextView tvClassTitle;
    @BindView(R.id.llGroupSetting)
    LinearLayout tvGroupSetting;
    @BindView(R.id.tvPlaceholder)
    TextView tvPlaceholder;


    /**
     * Filled in initConstants from the "info" preferences and JUtils; uid and mDepartment become
     * an empty string when the keys are absent.
     */
    private int mRole;
    private String mDepartment;
    private String uid;
    private Context mContext;

    public StudentSettingFragment() {
        // Required empty public constructor
    }

    /**
     * Creates a new instance of this fragment with empty arguments.
     *
     * @return A new instance of fragment StudentSettingFragment.
     */
    public static StudentSettingFragment newInstance() {
        StudentSettingFragment fragment = new StudentSettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_academic_leader_settings, container, false);
        // Binds the annotated fields and the onClick handler to views inside rootView, so this
        // must run before onViewCreated touches any field.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getActivity() inside initConstants is non-null here because the fragment is attached
        // while its view is created.
        initConstants();
        initViews();
    }

    private void initConstants() {
        mContext = getActivity();
        SharedPreferences preferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");
        mDepartment = preferences.getString("depart_name", "");
        mRole = JUtils.getDepartRoleType(mContext);

    }

    private void initViews() {
        // GONE removes the row and the card from layout, while INVISIBLE keeps the placeholder's
        // space so the surrounding layout does not shift.
        tvGroupSetting.setVisibility(View.GONE);
        tvPlaceholder.setVisibility(View.INVISIBLE);
        cvFirstContent.setVisibility(View.GONE);
    }

    @OnClick({R.id.llMyClass, R.id.cvSignGroup, R.id.llGroupSetting, R.id.llRemoveGroup, R.id.llAddGroup, R.id.llClassManager, R.id.cvFirstContent, R.id.llGroup})
    public void onClick(View v) {
        // Each of the eight ids in @OnClick has a case here; a new clickable id needs both an
        // entry in that list and a case here, or its clicks do nothing.
        switch (v.getId()) {
            case R.id.cvFirstContent:
                ToolUtils.isFastClick2();
                break;

            case R.id.cvSignGroup:
            case R.id.llGroupSetting:
                // The group card and the group setting row share one case and open the same list
                // screen; each is gated by ToolUtils.isFastClickAction with its own id.
                if (ToolUtils.isFastClickAction(v.getId())) {
                    startActivity(new Intent(mContext, AcademicGroupListActivity.class));
                }
                break;
            case R.id.llAddGroup://添加成员
                if (ToolUtils.isFastClickAction(v.getId())) {
                    // The type extra is a plain string key passed to StudentGroupSettingActivity
                    // together with the title; the five rows that open this screen differ only in
                    // these two extras.
                    startActivity(new Intent(mContext, StudentGroupSettingActivity.class)
                            .putExtra("title", getString(R.string.student_sign_group_add_user))
                            .putExtra("type", "INTENT_KEY_STUDENT_MEMBER"));
                }

                break;
            case R.id.llClassManager://班长
                // This row and the two rows below it are gated by ToolUtils.isFastClick2() instead
                // of the id-based check used by the other rows.
                if (ToolUtils.isFastClick2()) {
                    startActivity(new Intent(mContext, StudentGroupSettingActivity.class)
                            .putExtra("title", getString(R.string.main55))
                            .putExtra("type", "INTENT_KEY_MY_CLASS_MONITOR"));
                }
                break;
            case R.id.llRemoveGroup://删除组员
                if (ToolUtils.isFastClickAction(v.getId())) {
                    startActivity(new Intent(mContext, StudentGroupSettingActivity.class)
                            .putExtra("title", getString(R.string.student_sign_group_delete_user))
                            .putExtra("type", "INTENT_KEY_STUDENT_MEMBER_DELETE"));
                }
                break;
            case R.id.llMyClass:
                if (ToolUtils.isFastClick2()) {
                    startActivity(new Intent(mContext, StudentGroupSettingActivity.class)
                            .putExtra("title", getString(R.string.main51))
                            .putExtra("type", "INTENT_KEY_MY_STUDENT"));
                }

                break;
            case R.id.llGroup://班委
                if (ToolUtils.isFastClick2()) {
                    startActivity(new Intent(mContext, StudentGroupSettingActivity.class)
                            .putExtra("title", getString(R.string.main56))
                            .putExtra("type", "INTENT_KEY_MY_CLASS_SECRETARY"));
                }
                break;

        }
    }

}
