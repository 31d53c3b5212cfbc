/*
 * Shows a student leave home screen: two action tiles that open LeaveTypeSelectActivity and
 * StudentLeaveTodoItemFunctionActivity, and a list of applications awaiting report-back fetched
 * from the leave service. The title comes from the launching intent and falls back to a string
 * resource. Each time the screen resumes, getApplyList requests the awaiting list with the stored
 * token and fills the adapter. dealWithLoading then writes the row count into the colored header
 * text and shows or hides the empty placeholder. Tapping a row opens LeaveDetailActivity, and
 * coming back resumes this screen, which reloads the list.
 */
package com.brivavia.wisdom.ui.activity.student.leave;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.leave.adapter.StudentReportLeaveListAdapter;
import com.brivavia.wisdom.ui.activity.student.leave.model.StudentTodoListModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class StudentLeaveBaseFunctionActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    TextView header_right;

    @BindView(R.id.clAction1)
    ConstraintLayout clAction1;
    @BindView(R.id.clAction2)
    ConstraintLayout clAction2;
    @BindView(R.id.tvReportLeave)
    TextView tvReportLeave;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    /**
     * Holds the activity itself, set in initConstants, and is used for intents, the adapter, the
     * divider and the token lookup.
     */
    private Context context;

    private GraduateAdminViewModel viewModel;

    /**
     * Created in initViews and read by getApplyList and dealWithLoading, so those must run after
     * onCreate; onResume always follows onCreate, which keeps that order.
     */
    private StudentReportLeaveListAdapter mAdapter;

    // 通用参数
    private String mId, mTitle, mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_leave);
        // Binding has to come before initConstants and initViews, because both touch bound views
        // such as header_right and header_title.
        ButterKnife.bind(this);
        viewModel = new ViewModelProvider(this).get(GraduateAdminViewModel.class);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = this;
        // Any extra the intent lacks comes back as null; a null or empty title makes initViews use
        // the default title string.
        mId = getIntent().getStringExtra("id");
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");

        // 隐藏顶部右侧按钮
        header_right.setVisibility(View.GONE);
    }

    private void initViews() {
        // 设置标题
        if (!EmptyUtil.isNullOrEmpty(mTitle)) {
            header_title.setText(mTitle);
        } else {
            header_title.setText(R.string.leave_outer_title);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is stored in mAdapter in the same step, so the click listener below and the
        // later loaders all use this one instance.
        recyclerView.setAdapter(mAdapter = new StudentReportLeaveListAdapter(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StudentTodoListModel>() {
            @Override
            public void onItemClick(View view, StudentTodoListModel item, int position) {
                // Starts the detail screen through activityLauncher with the row id and comeType
                // "reportBack"; the list is refreshed by onResume when this screen comes back.
                activityLauncher.launch(new Intent(context, LeaveDetailActivity.class)
                        .putExtra("id", item.getId())
                        .putExtra("comeType", "reportBack"));
            }
        });
    }

    // 请求待销假数据
    private void getApplyList() {
        // GET request authorized by the X-Access-Token header; the response is expected to be a
        // JBaseResponse wrapping a plain list with no paging.
        String url = ApiService.getStudentLeaveUrl("mobile/student_leave_apply/get_await_report_back_apply");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast: the adapter, the count text and
                        // the placeholder keep whatever they showed before.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            JBaseResponse<List<StudentTodoListModel>> jBaseResponse =
                                    GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<StudentTodoListModel>>>() {
                                    }.getType());
                            // Rows are shown only when the call succeeded and returned a non-empty
                            // list; an unsuccessful or empty result clears the list, and
                            // dealWithLoading then shows a count of 0.
                            if (jBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                                mAdapter.setInfoList(jBaseResponse.getResult());
                                // 隐藏加载为空结果
                                rlNoData.setVisibility(View.GONE);
                            } else {
                                mAdapter.setInfoList(new ArrayList<>());
                            }

                        } catch (Exception e) {
                            // A parse failure, for example malformed JSON, also clears the list
                            // instead of keeping stale rows.
                            mAdapter.setInfoList(new ArrayList<>());
                            e.printStackTrace();
                        }
                        // Runs after every parsed or failed-to-parse response, so the count text
                        // and placeholder always match the adapter.
                        dealWithLoading();
                    }
                });
    }

    /**
     * 处理加载状态
     */
    private void dealWithLoading() {
        // 待销假的状态
        if (mAdapter.isDataSourceEmpty()) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("待销假（0）");
            Integer colorId = ColorUtils.getColor(R.color.dialog_color3);
            // 设置数量的文本颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorId);
            // In "待销假（0）" the indices are 待0 销1 假2 （3 04 ）5, so span 4 to 5 colors only the digit
            // 0.
            builder.setSpan(colorSpan, 4, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvReportLeave.setText(builder);
            // 展示加载为空结果
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String count = String.valueOf(mAdapter.getItemCount());
            builder.append("待销假（").append(count).append("）");
            Integer colorId = ColorUtils.getColor(R.color.dialog_color3);
            // 设置数量的文本颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorId);
            // The count starts at index 4 and ends before the closing bracket; with 12 rows the
            // text "待销假（12）" has length 7, so span 4 to 6 colors "12".
            builder.setSpan(colorSpan, 4, builder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvReportLeave.setText(builder);
            // 隐藏加载为空结果
            rlNoData.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the foreground, including after the detail screen closes, so
        // rows handled there disappear.
        getApplyList();
    }

    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires; the callback does nothing with the result.
     */
    private final ActivityResultLauncher<Intent> activityLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {

                        }
                    });

    @OnClick({R.id.clAction1, R.id.clAction2, R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clAction1:
                // Opens the screen only when ToolUtils.isFastClickAction returns true for this
                // view id.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    context.startActivity(new Intent(context, LeaveTypeSelectActivity.class));
                }
                break;
            case R.id.clAction2:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    context.startActivity(new Intent(context, StudentLeaveTodoItemFunctionActivity.class));
                }
                break;
            case R.id.header_back:
                // Closes this screen without any result.
                finish();
                break;
            case R.id.header_right:
                ToolUtils.isFastClickAction(view.getId());
                break;
        }
    }
}
