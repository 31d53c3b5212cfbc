/*
 * Screen for creating a schedule entry: the user enters a title, description and address, picks a
 * date and start and end times through bottom sheets, and can link one related item chosen in
 * another activity. The date and times are stored in StudentDailyScheduleViewModel, and the labels
 * are refreshed from it when a sheet reports a selection. On submit, the title and date are
 * checked, the form is serialized to JSON, and it is posted with the stored session token. The
 * activity finishes only when the server returns code "200". A linked item's type and id come back
 * through the activity-result launcher and decide which detail screen the related-content row
 * opens.
 */
package com.brivavia.wisdom.ui.activity.student.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.gwpb.ServiceOfficeDetailActivity;
import com.brivavia.wisdom.ui.activity.gwpb.ServiceOfficeReceiveSelectListActivity;
import com.brivavia.wisdom.ui.activity.xxwj.ServiceXxwjSelectListActivity;
import com.brivavia.wisdom.ui.activity.xxzx.ServiceXxzxSelectListActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.StartActUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import lombok.Data;
import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 日程添加
 */
public class StudentDailyScheduleAddActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.header_right)
    ImageView header_right;

    /**
     * The text of these labels is read back at submit time, so what is displayed is exactly what
     * gets sent.
     */
    @BindView(R.id.tvDate)
    TextView tvDate;           // 选择日期
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;      // 开始时间
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;        // 结束时间
    @BindView(R.id.tvWordCount)
    TextView tvWordCount;      // 字数统计
    @BindView(R.id.etTitle)
    EditText etTitle;          // 日程内容
    @BindView(R.id.etDesc)
    EditText etDesc;           // 日程描述
    @BindView(R.id.etAddress)
    EditText etAddress;       // 地址

    @BindView(R.id.rlRelateContent)
    RelativeLayout rlRelateContent;   // 关联内容
    @BindView(R.id.rlSelectRelate)
    RelativeLayout rlSelectRelate;   // 选择关联类型
    @BindView(R.id.tvRelateType)
    TextView tvRelateType;           // 相关类型-> 如：公文（收文）->业务类型
    @BindView(R.id.tvRelateTitle)
    TextView tvRelateTitle;          // 相关标题

    private Context context;
    private SharedPreferences preferences;
    private StudentDailyScheduleViewModel viewModel;

    private String mId;
    private String mDate;

    /**
     * Session token loaded from the "info" preferences under "satoken" and sent as the "satoken"
     * request header; empty if none is stored.
     */
    private String _token;
    /**
     * Both relation fields stay null until a related item is returned by a selection screen, and
     * they are then posted as-is.
     */
    private String mRelateId;
    private String mRelateType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_daily_schedule_add);
        // Binding must happen before initConstants, because it writes into tvDate.
        ButterKnife.bind(this);

        initConstants();
        initViews();
    }

    private void initConstants() {
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        mDate = TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd");
        mId = preferences.getString("id", "");

        viewModel = new ViewModelProvider(this).get(StudentDailyScheduleViewModel.class);
        // A date passed by the caller under "content" takes priority; otherwise today's date is
        // formatted as yyyy-MM-dd, for example "2020-03-05".
        String date = getIntent().getStringExtra("content");
        if (!EmptyUtil.isNullOrEmpty(date))
            tvDate.setText(date);
        else
            tvDate.setText(TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd"));
        // Seeds the view model with the shown date, and the date sheet's confirm handler later
        // reads the date back from the view model.
        viewModel.setDateTime(tvDate.getText().toString());
        _token = preferences.getString("satoken", "");
    }

    private void initViews() {
        header_title.setText("添加日程");
        // Keeps the counter in sync with the description field, so typing 15 characters shows
        // "15/200"; 200 is only displayed here, not enforced.
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int number = s.length();
                tvWordCount.setText(number + "/" + 200);
            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                tvWordCount.setText(number + "/" + 200);
            }
        });
    }

    /**
     * Only the title and date are required; empty start or end times are submitted as empty
     * strings. Returns false after showing a hint toast for the first missing field.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(etTitle.getText().toString())) {
            ToastUtils.show(R.string.student_daily_schedule_title_hint);
            return false;
        }

        if (EmptyUtil.isNullOrEmpty(tvDate.getText().toString())) {
            ToastUtils.show(R.string.belong_date_hint);
            return false;
        }
        return true;
    }

    // 新增日程
    private void submitSchedule() {
        String url = ApiService.getServiceCenterUrl("user/schedule/v1");
        KLog.d(url);

        // The address field is not copied into the request; only the title, date, times,
        // description and relation fields are sent.
        ScheduleParams params = new ScheduleParams();
        params.setTaskName(etTitle.getText().toString());
        params.setBelongDate(tvDate.getText().toString());
        params.setStartTime(tvStartTime.getText().toString());
        params.setEndTime(tvEndTime.getText().toString());
        params.setDetail(etDesc.getText().toString());
        params.setRelationalBusinessType(mRelateType);
        params.setBusinessId(mRelateId);
        // Gson names the JSON keys after the ScheduleParams fields, so renaming a field changes
        // the request body.
        String json = GsonUtils.toJson(params);
        KLog.json(json);

        // The progress dialog is closed in both callbacks, so every outcome of the request
        // dismisses it.
        ToolUtils.showProgressDialog(context, "添加中...");
        OkHttpUtils.postString().content(json)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .url(url)
                .build()
                .execute(new StringCallback() {
                    // A network or transport failure only shows a generic server toast; the form
                    // stays open for a retry.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The dialog is dismissed before parsing, so a malformed body that
                            // throws below still leaves no dialog open.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);

                            // The body is parsed as a generic BaseResponse; any parse failure
                            // falls into the catch and shows the generic server toast.
                            BaseResponse res = GsonUtils.fromJson(response, new TypeToken<BaseResponse<Object>>() {
                            }.getType());
                            // The server's message is shown whether or not the request succeeded.
                            ToastUtils.show(res.getMessage());

                            // The code is compared as the string "200", so only that exact value
                            // closes the screen; any other code keeps the form for correction.
                            if ("200".equals(res.getCode())) {
                                StudentDailyScheduleAddActivity.this.finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    /**
     * Single click handler for every tappable view; each case runs only when
     * ToolUtils.isFastClickAction returns true for that case's own key.
     */
    @OnClick({R.id.header_back, R.id.rlEndTime, R.id.rlRelateContent, R.id.tvDate, R.id.rlSelectRelate,
            R.id.rlStartTime, R.id.tvSubmit})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.header_back:  // 返回
                finish();
                break;
            case R.id.tvSubmit:  // 提交
                if (ToolUtils.isFastClickAction(31121)) {
                    // Submission requires both the click guard and a passing checkParams, so a
                    // missing title stops the request before any network call.
                    if (checkParams())
                        submitSchedule();
                }
                break;
            case R.id.tvDate:  // 选择日期
                if (ToolUtils.isFastClickAction(1121))
                    DailyDateTimeBottomSheetFragment.getNewInstance("日期选择", "取消", "确认", 0, new RecyclerViewHolder.OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(View itemView, String item, int position) {
                            tvDate.setText(viewModel.getDateTime());
                        }
                    }).show(getSupportFragmentManager(), "");
                break;
            case R.id.rlStartTime:
                if (ToolUtils.isFastClickAction(11221))
                    DailyTimeBottomSheetFragment.getNewInstance("时间选择", "取消", "确认", true, new RecyclerViewHolder.OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(View itemView, String item, int position) {
                            tvStartTime.setText(viewModel.getStartTime());
                            tvEndTime.setText(viewModel.getEndTime());
                        }
                    }).show(getSupportFragmentManager(), "");
                break;
            case R.id.rlEndTime:
                if (ToolUtils.isFastClickAction(11121))
                    DailyTimeBottomSheetFragment.getNewInstance("时间选择", "取消", "确认", false, new RecyclerViewHolder.OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(View itemView, String item, int position) {
                            tvStartTime.setText(viewModel.getStartTime());
                            tvEndTime.setText(viewModel.getEndTime());
                        }
                    }).show(getSupportFragmentManager(), "");
                break;
            case R.id.rlRelateContent:  // 文件内容跳转详情
                if (ToolUtils.isFastClickAction(8122)) {
                    // Opens the detail screen that matches the linked type: information-center and
                    // school-doc go through StartActUtils with a JSON map whose originBusinessId
                    // is "45" or "42", and official-doc opens ServiceOfficeDetailActivity
                    // directly; any other type, including none, does nothing.
                    if ("information-center".equals(mRelateType)) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("originBusinessId", "45");
                        hashMap.put("detailId", mRelateId);
                        StartActUtils.startActivityTodo(context, GsonUtils.toJson(hashMap));
                    } else if ("school-doc".equals(mRelateType)) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("originBusinessId", "42");
                        hashMap.put("detailId", mRelateId);
                        StartActUtils.startActivityTodo(context, GsonUtils.toJson(hashMap));
                    } else if ("official-doc".equals(mRelateType)) {
                        startActivity(new Intent(context, ServiceOfficeDetailActivity.class)
                                .putExtra("id", mRelateId));
                    }
                }
                break;
            case R.id.rlSelectRelate:  // 关联文件类型
                if (ToolUtils.isFastClickAction(1122))
                    SelectRelateTypeBottomSheetFragment.getNewInstance(new RecyclerViewHolder.OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(View itemView, String item, int position) {
                            // Position 0, 1 and 2 open the information-center, school-doc and
                            // received official-doc selection lists; each receives the current
                            // mRelateId, which is null before the first pick. Any other position
                            // is ignored.
                            switch (position) {
                                case 0:
                                    startActivityLauncher.launch(new Intent(mContext, ServiceXxzxSelectListActivity.class)
                                            .putExtra("id", mRelateId));
                                    break;
                                case 1:
                                    startActivityLauncher.launch(new Intent(mContext, ServiceXxwjSelectListActivity.class)
                                            .putExtra("id", mRelateId));
                                    break;
                                case 2: // 收文
                                    startActivityLauncher.launch(new Intent(mContext, ServiceOfficeReceiveSelectListActivity.class)
                                            .putExtra("id", mRelateId));
                                    break;
                            }
                        }
                    }).show(getSupportFragmentManager(), "");
                break;
        }
    }

    /**
     * 新增日程提交参数
     */
    @Data
    private static class ScheduleParams {
        private String taskName;
        private String belongDate;
        private String startTime;
        private String endTime;
        private String detail;
        private String relationalBusinessType;
        private String businessId;
    }

    // 关联文件
    private final ActivityResultLauncher<Intent> startActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // The launcher is created as a field initializer, so it is registered before the
            // activity starts, which the Activity Result API requires. A result is applied only
            // when it is RESULT_OK with non-empty data; it then replaces the type and id, sets the
            // type and title labels from the "comeType" and "title" extras, and shows the
            // related-content row.
            if (result.getResultCode() == Activity.RESULT_OK && !EmptyUtil.isNullOrEmpty(result.getData())) {
                mRelateType = result.getData().getStringExtra("type");
                mRelateId = result.getData().getStringExtra("id");
                tvRelateType.setText(result.getData().getStringExtra("comeType"));
                rlRelateContent.setVisibility(View.VISIBLE);
                tvRelateTitle.setText(result.getData().getStringExtra("title"));
            }
        }
    });
}
