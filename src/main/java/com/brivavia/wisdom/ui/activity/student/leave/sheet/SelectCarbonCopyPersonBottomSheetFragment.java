/*
 * Shows a bottom sheet for choosing carbon-copy recipients from the user's department and hands
 * the choice back to the host activity. When the view is created, it fills the bar titles from the
 * arguments and sets up a multi-select list. It then asks the server for the user's department and
 * loads that department's users, optionally filtered by the search box. The department id found by
 * the first call is kept in mDepartId so later searches can skip that lookup. Selections already
 * held in the activity-scoped RegisterViewModel are re-marked on each load, and confirming writes
 * the adapter's selection back to that same LiveData.
 */
package com.brivavia.wisdom.ui.activity.student.leave.sheet;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.reflect.TypeToken;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.MeetingUnitInfo;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.meeting.minutes.LeaderModel;
import com.brivavia.wisdom.ui.activity.student.leave.adapter.SelectCarbonCopyMultiListAdapter;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SelectCarbonCopyPersonBottomSheetFragment extends SuperBottomSheetFragment {

    public final static int ACTION_VALUE_SAVE = 1000;

    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvSelectCount)
    TextView tvSelectCount;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;

    private RegisterViewModel mainViewModel;
    private SelectCarbonCopyMultiListAdapter mAdapter;

    /**
     * Opened fully expanded, and neither the back key nor a touch outside closes it, so the sheet
     * only closes through dismiss() calls in this class.
     */
    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;
    }

    @Override
    public boolean isSheetCancelable() {
        return false;
    }

    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public int getExpandedHeight() {
        return super.getExpandedHeight();
    }

    @Override
    public float getCornerRadius() {
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    /**
     * Empty until getUserDepartment gets a non-empty result. The search action checks it to decide
     * whether the department still has to be looked up.
     */
    private String mDepartId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass result is not returned. This fragment's own layout is inflated and bound
        // instead, so every @BindView field is set before onViewCreated runs.
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_leave_add_carbon_copy_person_bottom_sheet, container, false);
        ButterKnife.bind(this, rootView);

        // Scoped to the activity rather than this fragment, so the host activity and this sheet
        // share one carbon-copy list across openings.
        mainViewModel = new ViewModelProvider(requireActivity()).get(RegisterViewModel.class);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initViews creates mAdapter, which the loads started by getUserDepartment
        // fill when their responses arrive.
        applyArgument();
        initViews();

        //获取用户所在部门 再获取部门下的人员
        getUserDepartment();
    }

    private void applyArgument() {
        // Expects arguments to be set, as the three-argument getNewInstance does.
        Bundle bundle = getArguments();
        String tvActionBarTitleStr = bundle.getString("title");
        if (tvActionBarTitleStr != null) {
            tvActionBarTitle.setText(tvActionBarTitleStr);
        }

        // Bundle.getString with a default also returns the default when the stored value is null,
        // so a null button label passed to getNewInstance falls back to the default text here.
        String tvActionBarLeftStr = bundle.getString("INTENT_KEY_ACTION_BAR_LEFT", getString(R.string.dialog_negative));
        if (tvActionBarLeftStr != null) {
            tvActionBarLeft.setText(tvActionBarLeftStr);
        }

        String tvActionBarRightStr = bundle.getString("INTENT_KEY_ACTION_BAR_RIGHT", "确定");
        if (tvActionBarRightStr != null) {
            tvActionBarRight.setText(tvActionBarRightStr);
        }
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter is assigned to mAdapter in the same expression, so the load callbacks and
        // the confirm action use the instance attached to the list.
        recyclerView.setAdapter(mAdapter = new SelectCarbonCopyMultiListAdapter(requireContext()));
        mAdapter.setType("select");
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<LeaderModel>() {
            @Override
            public void onItemClick(View itemView, LeaderModel item, int position) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String clickCount = String.valueOf(mAdapter.getSelectCount());
                // Rebuilds the whole counter text from the adapter's current count on each item
                // click.
                builder.append("已选择 ").append(clickCount).append(" 人");

                ForegroundColorSpan orangeSpan = new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_main_color));
                // Colors from index 4, just after the three-character prefix and its space, up to
                // the last character. For "已选择 12 人" (length 8) the span is 4..7, which covers
                // "12" and the space before "人".
                builder.setSpan(orangeSpan, 4, builder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvSelectCount.setText(builder);
            }
        });

        // The layout's ensure button is hidden, so confirming goes through the right-hand bar
        // action.
        btnEnsure.setVisibility(View.GONE);
        btnEnsure.setOnClickListener((v) -> {
            dismiss();
        });

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("已选择 ").append("0").append(" 人");
        // Initial counter: the span 4..5 colors just the single "0".
        builder.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dialog_main_color)), 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSelectCount.setText(builder);
    }

    @OnClick({R.id.tvActionBarLeft,
            R.id.tvActionBarRight,
            R.id.tvSearchAction})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvActionBarLeft:
                // Each action runs only when ToolUtils.isFastClickAction(view) returns true.
                if (ToolUtils.isFastClickAction(view)) {
                    dismiss();
                }
                break;
            case R.id.tvActionBarRight:
                if (ToolUtils.isFastClickAction(view)) {
                    if (checkParams()) {
                        // setValue must run on the main thread, which click handlers do. The
                        // activity observes the adapter's full selection before the sheet closes.
                        mainViewModel.getCarbonCopyCallback().setValue(mAdapter.getAllSelected());
                        dismiss();
                    }
                }
                break;

            case R.id.tvSearchAction:
                // If no department id is known yet, the department lookup is retried. A success
                // then loads users with the current search text.
                if (EmptyUtil.isNullOrEmpty(mDepartId)) {
                    getUserDepartment();
                } else {
                    getLeaderByDepartId(mDepartId);
                }
                break;
        }
    }

    private boolean checkParams() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static SelectCarbonCopyPersonBottomSheetFragment getNewInstance() {
        return new SelectCarbonCopyPersonBottomSheetFragment();
    }

    public static SelectCarbonCopyPersonBottomSheetFragment getNewInstance(String title, String leftButton, String rightButton) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("INTENT_KEY_ACTION_BAR_LEFT", leftButton);
        bundle.putString("INTENT_KEY_ACTION_BAR_RIGHT", rightButton);

        SelectCarbonCopyPersonBottomSheetFragment sheetFragment = new SelectCarbonCopyPersonBottomSheetFragment();
        sheetFragment.setArguments(bundle);
        return sheetFragment;
    }

    public void getUserDepartment() {  //获取用户部门信息
        // The department lookup uses the student-leave base URL, while the user list below uses
        // getMentalHealthUrl. Both send the token in the X-Access-Token header.
        String url = ApiService.getStudentLeaveUrl("sys/depart/my_dept");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<List<MeetingUnitInfo>> objectJBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<MeetingUnitInfo>>>() {
                            }.getType());
                            // Only the first department in the result is used. A failed, empty or
                            // unparsable response leaves mDepartId empty and loads no users, and
                            // onError does nothing.
                            if (objectJBaseResponse.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(objectJBaseResponse.getResult())) {
                                    SelectCarbonCopyPersonBottomSheetFragment.this.mDepartId = objectJBaseResponse.getResult().get(0).getId();
                                    getLeaderByDepartId(mDepartId);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    public void getLeaderByDepartId(String departId) {
        // The progress dialog is closed in both onError and onResponse. In onResponse it is closed
        // before parsing, so a parse exception cannot leave it open.
        ToolUtils.showProgressDialog(requireContext(), getString(R.string.refresh_loading));
        String url = ApiService.getMentalHealthUrl("sys/user/user_by_dep_id");
        KLog.d(url);
        GetBuilder getBuilder = OkHttpUtils.get().url(url);
        getBuilder.addParams("id", departId);
        getBuilder.addHeader("X-Access-Token", JUtils.getToken(requireContext()));
        // The realname filter is sent only when the search box has text. Empty text lists the
        // whole department.
        if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())) {
            getBuilder.addParams("realname", etSearch.getText().toString());
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    JBaseResponse<List<LeaderModel>> objectJBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<LeaderModel>>>() {
                    }.getType());
                    if (objectJBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(objectJBaseResponse.getResult())) {
                        // Marks each returned user whose id matches a previously confirmed
                        // selection, so reopening or searching keeps earlier choices checked.
                        // Saved entries with an empty id are skipped.
                        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getCarbonCopyCallback().getValue())) {
                            for (LeaderModel model : mainViewModel.getCarbonCopyCallback().getValue()) {
                                for (LeaderModel item : objectJBaseResponse.getResult()) {
                                    if (!EmptyUtil.isNullOrEmpty(model.getId()) && model.getId().equals(item.getId())) {
                                        item.setSelect(true);
                                    }
                                }
                            }
                        }
                        mAdapter.setInfoList(objectJBaseResponse.getResult());
                    } else {
                        // A failed or empty result clears the list instead of keeping stale rows
                        // from an earlier search.
                        mAdapter.setInfoList(new ArrayList<>());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Hides the keyboard after a search. getActivity is checked because the sheet may
                // have been detached before the response arrived.
                if (getActivity() != null && KeyboardUtils.isSoftInputVisible(getActivity())) {
                    KeyboardUtils.hideSoftInput(getView());
                }
            }
        });
    }
}
