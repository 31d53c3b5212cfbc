/*
 * Serves as a settings tab whose clickable rows open other screens. Most rows start
 * StudentGroupSettingActivity with a "title" string resource and a "type" key that selects what
 * that screen shows, while the two group rows open AcademicGroupListActivity. onCreateView
 * inflates and binds the layout, then onViewCreated reads the user's uid, department name and role
 * before any click can arrive. Every click branch goes through a ToolUtils click check before it
 * starts anything.
 */
package com.brivavia.wisdom.ui.activity.student.sign.newStatistic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.sign.duty.StudentGroupSettingActivity;
import com.brivavia.wisdom.ui.activity.student.sign.group.AcademicGroupListActivity;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;

/**
 * AcademicSignShowActivity adds this class as its third tab by class, and newInstance is the other
 * shown way to create it.
 */
public class AcademicLeaderSettingFragment extends Fragment {

    /**
     * Set by the view binding during onCreateView, so it holds a value only while the fragment's
     * view is bound.
     */
    @BindView(R.id.tvClassTitle)
    TextView tvClassTitle;

    private Context mContext;

    private int mRole;
    /**
     * Both strings fall back to "" when the "info" preferences lack the "uid" or "depart_name"
     * key.
     */
    private String uid, mDepartment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_academic_leader_settings, container, false);
        // Binding here connects tvClassTitle and the click listeners to this inflated view, so
        // onClick can fire only for views from this layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mContext is assigned here, and clicks can only come from the view created just before,
        // so onClick always sees mContext already set.
        initConstants();

        initViews();
    }

    private void initConstants() {
        mContext = getActivity();
        // getActivity() is used unchecked; onViewCreated runs while the fragment is attached, so
        // it is not null at this point.
        SharedPreferences preferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");
        mDepartment = preferences.getString("depart_name", "");
        mRole = JUtils.getDepartRoleType(mContext);
    }

    private void initViews() {

    }

    /**
     * Every id here is looked up as required by the binding, so removing any of them from the
     * layout makes binding fail when the view is created.
     */
    @OnClick({R.id.cvFirstContent, R.id.cvSignGroup, R.id.llGroup, R.id.llGroupSetting, R.id.llMyClass, R.id.llAddGroup, R.id.llRemoveGroup, R.id.llClassManager})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cvFirstContent:{
                if (!ToolUtils.isFastClick2()) {
                    return;
                }

            }break;
            case R.id.llAddGroup:{
                // The screen opens only when isFastClickAction returns true for this view's id;
                // otherwise the click does nothing.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // "type" selects what StudentGroupSettingActivity shows; add and remove differ
                    // only in this key and the title string.
                    startActivity(new Intent(mContext, StudentGroupSettingActivity.class)
                            .putExtra("title", getString(R.string.student_sign_group_add_user))
                            .putExtra("type", "INTENT_KEY_STUDENT_MEMBER"));
                }
            }break;
            case R.id.llRemoveGroup:{
                if (ToolUtils.isFastClickAction(view.getId())) {
                    startActivity(new Intent(mContext, StudentGroupSettingActivity.class)
                            .putExtra("title", getString(R.string.student_sign_group_delete_user))
                            .putExtra("type", "INTENT_KEY_STUDENT_MEMBER_DELETE"));
                }
            }break;
            // Two ids share one branch, so the sign-group card and the group-settings row open the
            // same list screen.
            case R.id.llGroupSetting: case R.id.cvSignGroup: {
                if (ToolUtils.isFastClickAction(view.getId())) {
                    startActivity(new Intent(mContext, AcademicGroupListActivity.class));
                }
            }break;
            case R.id.llMyClass:{
                // This branch and the two below use isFastClick2 instead and return early when it
                // is false, rather than wrapping startActivity in the check.
                if (!ToolUtils.isFastClick2()) {
                    return;
                }
                startActivity(new Intent(mContext, StudentGroupSettingActivity.class)
                        .putExtra("title", getString(R.string.main51))
                        .putExtra("type", "INTENT_KEY_MY_STUDENT"));

            }break;
            case R.id.llGroup: {
                if (!ToolUtils.isFastClick2()) {
                    return;
                }
                startActivity(new Intent(mContext, StudentGroupSettingActivity.class)
                        .putExtra("title", getString(R.string.main56))
                        .putExtra("type", "INTENT_KEY_MY_CLASS_SECRETARY"));
            }break;
            case R.id.llClassManager: {
                if (!ToolUtils.isFastClick2()) {
                    return;
                }
                startActivity(new Intent(mContext, StudentGroupSettingActivity.class)
                        .putExtra("title", getString(R.string.main55))
                        .putExtra("type", "INTENT_KEY_MY_CLASS_MONITOR"));
            }break;
        }
    }

    /**
     * An empty Bundle is attached, so getArguments() returns a non-null, empty bundle for
     * fragments made through this factory.
     */
    public static AcademicLeaderSettingFragment newInstance() {
        AcademicLeaderSettingFragment fragment = new AcademicLeaderSettingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
