/*
 * Lets the user edit one existing schedule entry passed in through the intent and send the changes
 * to the server. onCreate binds the views, reads the token and the entry, then prefills the form.
 * Pickers and the relation chooser update the fields, and the submit button validates the form and
 * posts it as JSON. After each picker closes, the displayed date and times are read back from an
 * activity-scoped view model. The linked business item is kept in mRelateType and mRelateId: set
 * from the entry, replaced by the selection screens, and sent with the update.
 */
package com.brivavia.wisdom.ui.activity.student.schedule;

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
import com.landalix.superbottomsheet.dialog.BottomCardDialog;
import com.landalix.superbottomsheet.dialog.BottomDialogAction;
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

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 日程编辑
 */
public class StudentDailyScheduleEditActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_right)
    ImageView header_right;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.etDesc)
    EditText etDesc;
    @BindView(R.id.tvWordCount)
    TextView tvWordCount;
    @BindView(R.id.rlSelectRelate)
    RelativeLayout rlSelectRelate;
    @BindView(R.id.tvRelateType)
    TextView tvRelateType;
    @BindView(R.id.rlRelateContent)
    RelativeLayout rlRelateContent;
    @BindView(R.id.tvRelateTitle)
    TextView tvRelateTitle;
    @BindView(R.id.etAddress)
    EditText etAddress;

    /**
     * Obtained from ViewModelProvider with this activity as owner, so it is the same instance any
     * fragment gets when it asks for the activity's view model of this class.
     */
    private StudentDailyScheduleViewModel viewModel;

    /**
     * Session token read from the "info" preferences and sent as the satoken header on the update
     * request; it is empty when none is stored.
     */
    private String _token;
    private Context context;
    private SharedPreferences preferences;
    /**
     * mRelateType and mRelateId describe the linked business item. They are filled from the loaded
     * entry, overwritten by a selection result, used to open the item and sent in the update. Both
     * stay null when there is no link.
     */
    private String  mId, mDate, mRelateType,mRelateId;;
    /**
     * Entry being edited, taken from the "content" extra; initViews fills the form from it and
     * submitSchedule uses its id.
     */
    private DailyScheduleList schedule;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_daily_schedule_add);
        ButterKnife.bind(this);
        // initConstants must run after ButterKnife.bind because it reads tvDate, and before
        // initViews, which needs schedule and viewModel.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        mDate = TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd");
        mId = preferences.getString("id", "");
        viewModel = new ViewModelProvider(this).get(StudentDailyScheduleViewModel.class);
        schedule = (DailyScheduleList) getIntent().getSerializableExtra("content");
        // Reads tvDate before initViews has written the entry's date into it, so the view model
        // starts with whatever text the layout gives tvDate.
        viewModel.setDateTime(tvDate.getText().toString());

        _token = preferences.getString("satoken","");
    }

    private void initViews() {
        header_title.setText("编辑日程");
        // The form is prefilled only for a non-empty entry. The relation row is made visible only
        // when the entry has a business id; otherwise it keeps its layout visibility.
        if (!EmptyUtil.isNullOrEmpty(schedule)){
            tvDate.setText(schedule.getBelongDate());
            tvStartTime.setText(schedule.getStartTime());
            tvEndTime.setText(schedule.getEndTime());
            // Seeding the view model with the entry's times keeps it in step with the labels,
            // because the time pickers' callbacks copy both labels back from it.
            viewModel.setStartTime(schedule.getStartTime());
            viewModel.setEndTime(schedule.getEndTime());
            etTitle.setText(schedule.getTaskName());
            etDesc.setText(schedule.getDetail());
            if (!EmptyUtil.isNullOrEmpty(schedule.getBusinessId())){
                tvRelateType.setText(ToolUtils.getEmptyCheck(schedule.getRelationalBusinessTypeName()));
                mRelateType = schedule.getRelationalBusinessType();
                mRelateId = schedule.getBusinessId();
                tvRelateTitle.setText(schedule.getBusinessName());
                rlRelateContent.setVisibility(View.VISIBLE);

            }
        }

        // The watcher is attached after etDesc is prefilled, so the counter is set once from the
        // loaded detail right after it.
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the characters of the current text, so 37 characters show as 37/200;
                // nothing here cuts the text at 200.
                int number = s.length();
                tvWordCount.setText(number + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                tvWordCount.setText(number + "/200");
            }
        });
        tvWordCount.setText(etDesc.getText().length() + "/200");
    }

    /**
     * Checks title, date and start time in that order and stops at the first empty one, so only
     * one hint toast appears. The end time and description are not checked.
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

        if (EmptyUtil.isNullOrEmpty(tvStartTime.getText().toString())) {
            ToastUtils.show(R.string.base_start_time_choose_hint);
            return false;
        }
        return true;
    }

    /**
     * Builds the update body from the on-screen text plus the entry id and current relation, then
     * posts it as UTF-8 JSON with the token and client headers.
     */
    private void submitSchedule() {
        String URL = ApiService.getServiceCenterUrl("user/schedule/v1/update");
        KLog.d(URL);
        String rlt1 = "application/json;charset=utf-8";
        ScheduleParams params = new ScheduleParams();
        params.setTaskName(etTitle.getText().toString());
        params.setBelongDate(tvDate.getText().toString());
        params.setStartTime(tvStartTime.getText().toString());
        params.setEndTime(tvEndTime.getText().toString());
        // Precondition: the activity was started with a content extra, because schedule is
        // dereferenced here.
        params.setId(schedule.getId());
        params.setDetail(etDesc.getText().toString());
        params.setRelationalBusinessType(mRelateType);
        params.setBusinessId(mRelateId);

        String s = GsonUtils.toJson(params);
        KLog.json(s);

        // The progress dialog opened here is closed in both onError and onResponse.
        ToolUtils.showProgressDialog(context,"编辑中...");
        OkHttpUtils.postString()
                .content(s)
                .mediaType(MediaType.parse(rlt1))
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .url(URL)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Closed before parsing, so the dialog goes away even if the parsing
                            // below throws.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            Type type = new TypeToken<BaseResponse<Object>>() {
                            }.getType();
                            BaseResponse<?> result = GsonUtils.fromJson(response, type);
                            // The server message is shown for every reply that parses, whether it
                            // reports success or not.
                            ToastUtils.show(result.getMessage());
                            // Only code "200" returns RESULT_OK to the caller and closes the
                            // screen; any other code leaves the form open with its input intact.
                            if ("200".equals(result.getCode())){
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }

                        } catch (Exception e) {
                            // A reply that cannot be parsed as a BaseResponse lands here and is
                            // reported the same way as a network failure.
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }

                });
    }

    @OnClick({R.id.header_back, R.id.tvDate, R.id.rlStartTime, R.id.rlEndTime, R.id.tvSubmit,R.id.rlSelectRelate,R.id.rlRelateContent})
    public void onViewClicked(View view) {
        // Every branch except back is gated by ToolUtils.isFastClickAction with its own key and
        // runs only when that call returns true.
        int id = view.getId();
        if (id == R.id.header_back) {
            finish();

        } else if (id == R.id.tvDate) {
            if (ToolUtils.isFastClickAction(1121)) {
                DailyDateTimeBottomSheetFragment.getNewInstance("日期选择", "取消", "确认", 0, new RecyclerViewHolder.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(View itemView, String content, int position) {
                        // The callback's arguments are ignored; the date shown is read from the
                        // view model.
                        tvDate.setText(viewModel.getDateTime());
                    }
                }).show(getSupportFragmentManager(), "");
            }

        } else if (id == R.id.tvSubmit) {
            if (ToolUtils.isFastClickAction(31121)) {
                if (checkParams()) {
                    submitSchedule();
                }
            }

        } else if (id == R.id.rlStartTime) {
            if (ToolUtils.isFastClickAction(11221)) {
                // Passing true here, where the end picker passes false, is the only difference
                // between the two time sheets.
                DailyTimeBottomSheetFragment.getNewInstance("时间选择", "取消", "确认", true, new RecyclerViewHolder.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(View itemView, String content, int position) {
                        // Both labels are refreshed after either picker closes, so each shows the
                        // view model's current start and end.
                        tvStartTime.setText(viewModel.getStartTime());
                        tvEndTime.setText(viewModel.getEndTime());

                    }
                }).show(getSupportFragmentManager(), "");
            }

        } else if (id == R.id.rlEndTime) {
            if (ToolUtils.isFastClickAction(11121)) {
                DailyTimeBottomSheetFragment.getNewInstance("时间选择", "取消", "确认", false, new RecyclerViewHolder.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(View itemView, String content, int position) {
                        tvStartTime.setText(viewModel.getStartTime());
                        tvEndTime.setText(viewModel.getEndTime());
                    }
                }).show(getSupportFragmentManager(), "");
            }


        } else if (id == R.id.rlSelectRelate) {
            if (ToolUtils.isFastClickAction(1122)){
                // Each of the three actions opens a selection list through startActivityLauncher
                // and passes the current mRelateId; the pick comes back in the launcher's
                // callback.
                BottomCardDialog.Builder builder = new BottomCardDialog.Builder(context);
                builder.addAction(new BottomDialogAction("信息中心", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivityLauncher.launch(new Intent(mContext, ServiceXxzxSelectListActivity.class).putExtra("id", mRelateId));
                    }
                }))
                .addAction(new BottomDialogAction("学校文件", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivityLauncher.launch(new Intent(mContext, ServiceXxwjSelectListActivity.class).putExtra("id", mRelateId));
                    }
                }))
                .addAction(new BottomDialogAction("公文管理", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivityLauncher.launch(new Intent(mContext, ServiceOfficeReceiveSelectListActivity.class).putExtra("id", mRelateId));
                    }
                }))
                .create().show();

            }

        } else if (id == R.id.rlRelateContent) {
            if (ToolUtils.isFastClickAction(8122)){
                // The relation type decides how the linked item opens. The first two types go
                // through StartActUtils with a JSON map of originBusinessId and detailId, official
                // documents open their detail screen by id, and any other or null type does
                // nothing.
                if("information-center".equals(mRelateType)){
                    Map<String, Object> map = new HashMap<>();
                    map.put("originBusinessId", "45");
                    map.put("detailId", mRelateId);
                    StartActUtils.startActivityTodo(context, GsonUtils.toJson(map));

                }else if("school-doc".equals(mRelateType)){
                    Map<String, Object> map = new HashMap<>();
                    map.put("originBusinessId", "42");
                    map.put("detailId", mRelateId);
                    StartActUtils.startActivityTodo(context, GsonUtils.toJson(map));

                }else if ("official-doc".equals(mRelateType)) {
                    startActivity(new Intent(context, ServiceOfficeDetailActivity.class).putExtra("id", mRelateId));

                }
            }

        }
    }


    /**
     * Registered as a field initializer, so registration happens during construction and before
     * the activity is started, as registerForActivityResult requires.
     */
    private final ActivityResultLauncher<Intent> startActivityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled pick, or a result without data, leaves the current relation
                    // untouched.
                    if(result.getResultCode() == RESULT_OK && !EmptyUtil.isNullOrEmpty(result.getData())){
                        // An accepted result replaces type, id, label and title together and
                        // reveals the relation row.
                        mRelateType = result.getData().getStringExtra("type");
                        mRelateId = result.getData().getStringExtra("id");
                        tvRelateType.setText(result.getData().getStringExtra("comeType"));
                        rlRelateContent.setVisibility(View.VISIBLE);
                        tvRelateTitle.setText(result.getData().getStringExtra("title"));
                    }
                }
            });




    /**
     * 日程编辑提交参数
     */
    @Data
    private static class ScheduleParams {
        private String taskName;
        private String belongDate;
        private String startTime;
        private String endTime;
        private String detail;
        private String id;
        private String relationalBusinessType;
        private String businessId;
    }
}
