/*
 * Head-teacher settings screen that turns taps on its cards and rows into screen launches.
 * initViews hides the sign-group card and group-setting row and blanks the placeholder. The group
 * card and group-setting row both open AcademicGroupListActivity. Five other rows open
 * StudentGroupSettingActivity, each with a title string and its own type key. initConstants reads
 * the user id, department name and role type before initViews runs.
 */
package com.brivavia.wisdom.ui.activity.student.sign.newStatistic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.sign.duty.StudentGroupSettingActivity;
import com.brivavia.wisdom.ui.activity.student.sign.group.AcademicGroupListActivity;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;

/**
 * 班主任
 */
public class TeacherSettingFragment extends Fragment {

    @BindView(R.id.cvSignGroup)
    CardView cvSignGroup;
    @BindView(R.id.tvClassTitle)
    TextView tvClassTitle;
    @BindView(R.id.llGroupSetting)
    LinearLayout tvGroupSetting;
    @BindView(R.id.tvPlaceholder)
    TextView tvPlaceholder;

    private Context mContext;
    private Unbinder unbinder;
    private String uid, mDepartment;//部门名称
    private int mRole;//角色

    public static TeacherSettingFragment newInstance() {
        TeacherSettingFragment fragment = new TeacherSettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance puts no values in the arguments bundle, and the value returned here is
        // discarded.
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_academic_leader_settings, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        mContext = getActivity();
        // uid and depart_name are read from the "info" preferences with "" as the default; the
        // role type comes from JUtils.getDepartRoleType.
        SharedPreferences info = getActivity().getSharedPreferences("info", Activity.MODE_PRIVATE);
        uid = info.getString("uid", "");
        mDepartment = info.getString("depart_name", "");
        mRole = JUtils.getDepartRoleType(mContext);
    }

    private void initViews() {
        // Both hidden views lead to the same group-list branch in onClick, so hiding them removes
        // that entry point from this screen.
        cvSignGroup.setVisibility(View.GONE);
        tvGroupSetting.setVisibility(View.GONE);
        // INVISIBLE, unlike GONE, keeps the placeholder's space in the layout while hiding its
        // content.
        tvPlaceholder.setVisibility(View.INVISIBLE);
    }

    /**
     * Every id listed here is bound as a required view, so binding throws if the layout lacks any
     * of them.
     */
    @OnClick({R.id.cvFirstContent, R.id.cvSignGroup, R.id.llAddGroup, R.id.llClassManager, R.id.llGroup, R.id.llMyClass, R.id.llRemoveGroup, R.id.llGroupSetting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cvFirstContent:
                // A tap on the first card only calls ToolUtils.isFastClick2, discards the result
                // and opens nothing.
                ToolUtils.isFastClick2();
                break;
            case R.id.cvSignGroup:
            case R.id.llGroupSetting:
                //分组设置
                if (ToolUtils.isFastClickAction(view.getId())) {
                    startActivity(new Intent(mContext, AcademicGroupListActivity.class));
                }
                break;
            case R.id.llAddGroup:
                //添加成员
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // Each StudentGroupSettingActivity launch passes a title from string resources
                    // and a distinct type key. This row uses "INTENT_KEY_STUDENT_MEMBER", and the
                    // remove row uses "INTENT_KEY_STUDENT_MEMBER_DELETE".
                    startActivity(new Intent(mContext, StudentGroupSettingActivity.class)
                            .putExtra("title", getString(R.string.student_sign_group_add_user))
                            .putExtra("type", "INTENT_KEY_STUDENT_MEMBER"));
                }
                break;
            case R.id.llClassManager:
                //班长设置
                if (ToolUtils.isFastClick2()) {
                    // The monitor, secretary and my-class rows send "INTENT_KEY_MY_CLASS_MONITOR",
                    // "INTENT_KEY_MY_CLASS_SECRETARY" and "INTENT_KEY_MY_STUDENT".
                    startActivity(new Intent(mContext, StudentGroupSettingActivity.class)
                            .putExtra("title", getString(R.string.main55))
                            .putExtra("type", "INTENT_KEY_MY_CLASS_MONITOR"));
                }
                break;
            case R.id.llGroup:
                if (ToolUtils.isFastClick2()) {
                    startActivity(new Intent(mContext, StudentGroupSettingActivity.class)
                            .putExtra("title", getString(R.string.main56))
                            .putExtra("type", "INTENT_KEY_MY_CLASS_SECRETARY"));
                }
                break;
            case R.id.llMyClass:
                //我的班级
                if (ToolUtils.isFastClick2()) {
                    startActivity(new Intent(mContext, StudentGroupSettingActivity.class)
                            .putExtra("title", getString(R.string.main51))
                            .putExtra("type", "INTENT_KEY_MY_STUDENT"));
                }
                break;
            case R.id.llRemoveGroup:
                //移除成员
                if (ToolUtils.isFastClickAction(view.getId())) {
                    startActivity(new Intent(mContext, StudentGroupSettingActivity.class)
                            .putExtra("title", getString(R.string.student_sign_group_delete_user))
                            .putExtra("type", "INTENT_KEY_STUDENT_MEMBER_DELETE"));
                }
                break;
            // Only ids listed in @OnClick reach this switch, and each listed id has its own case,
            // so default is never taken.
            default:
                break;
        }
    }

}
