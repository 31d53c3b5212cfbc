/*
 * Lets the user add leave-school records for several ids at once, with the ids arriving as the
 * "EP_ID" intent extra. onCreate binds the views, reads that extra and starts loading the schedule
 * list from the server. Picking a schedule fills scheduleCode, and the date dialog fills
 * tvStartTime. On submit, checkParams requires both, then submitForm posts ids, start_time,
 * schedule and remark. A successful reply sets RESULT_OK and closes the screen.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.dialog.time.DateDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LeaveSchoolMultiAddActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvSchedule)
    TextView tvSchedule;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;

    /**
     * Replaced as a whole by each schedule response. scheduleList holds the names in the same
     * order, so a dialog position indexes both lists. Until the response arrives both are empty
     * and the picker shows no items.
     */
    private List<Depart> scheduleListModels = new ArrayList<>();
    private final List<String> scheduleList = new ArrayList<>();
    /**
     * An empty string means no schedule has been picked yet; checkParams rejects it.
     */
    private String scheduleCode = "";
    private Context mContext;
    private SharedPreferences preferences;
    /**
     * Read once in initConstants and sent unchanged as the "ids" parameter on submit.
     */
    private String mIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_school_multi_add);
        // Must run before initViews, which writes to btnApprove and headerTitle.
        ButterKnife.bind(this);
        // Must precede getScheduleList, which needs mContext to read the token.
        initConstants();
        initViews();
        getScheduleList();
    }

    private void initConstants() {
        mContext = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        mIds = getIntent().getStringExtra("EP_ID");
    }

    private void initViews() {
        btnApprove.setText(R.string.base_submit);
        headerTitle.setText("离校备案批量添加");
    }

    /**
     * type selects what the choice updates. Only "0" (schedule) is handled; other types close the
     * dialog with no effect. Example: picking position 1 stores departs.get(1).getId() in
     * scheduleCode and shows its name in tvSchedule. The bounds check ignores a position that
     * departs cannot serve.
     */
    private void showSelectList(String title, List<String> mList, final List<Depart> departs, final String type) {
        try {
            new MaterialDialog.Builder(mContext)
                    .title(title)
                    .items(mList)
                    .cancelable(true)
                    .canceledOnTouchOutside(false)
                    .itemsCallback((dialog, itemView, position, text) -> {
                        switch (type) {
                            case "0":
                                if (position >= 0 && position < departs.size()) {
                                    scheduleCode = departs.get(position).getId();
                                    tvSchedule.setText(departs.get(position).getName());
                                }
                                break;
                            default:
                                break;
                        }
                    })
                    .build()
                    .show();
        } catch (Exception e) {
            // If building or showing the dialog throws, the trace is printed and nothing is shown.
            e.printStackTrace();
        }
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn, R.id.rlSchedule, R.id.rlStartTime})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.rlSchedule:
                // The picker opens only when ToolUtils.isFastClickAction returns true for this
                // view's id.
                if (ToolUtils.isFastClickAction(v.getId())) {
                    showSelectList(getString(R.string.leave_school_schedule_hint),
                            scheduleList, scheduleListModels, "0");
                }

                break;
            case R.id.rlStartTime:
                if (ToolUtils.isFastClickAction(v.getId())) {
                    // The chosen date string goes into tvStartTime verbatim, and submitForm later
                    // sends it as start_time.
                    DateDialog dateDialog = new DateDialog(mContext);
                    dateDialog.setOnDateSetListener((view, date) -> tvStartTime.setText(date));
                }

                break;
            case R.id.base_approve_btn:
                if (ToolUtils.isFastClick()) {
                    // The form is posted only when both required values are present.
                    if (checkParams()) submitForm();
                }

                break;
            default:
                break;
        }
    }

    /**
     * Start time is checked first, so when both are missing only the time prompt is shown. The
     * method returns true only when a start time and a schedule code are both non-empty.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(tvStartTime.getText().toString())) {
            ToastUtils.show(R.string.leave_school_time_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(scheduleCode)) {
            ToastUtils.show(R.string.leave_school_schedule_hint);
            return false;
        }

        return true;
    }

    /**
     * GETs the schedule list with the user's token. A network error only shows a toast and leaves
     * the lists as they were.
     */
    private void getScheduleList() {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_schedule", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            BaseApproveModel result = GsonUtils.fromJson(response,
                                    new TypeToken<BaseApproveModel<List<Depart>>>() {
                                    }.getType());
                            // An unchecked cast of the parsed data. If parsing throws before this
                            // assignment, both lists keep their previous contents.
                            scheduleListModels = (List<Depart>) result.getData();
                            // Cleared before refilling so that a repeated load does not duplicate
                            // names in the picker.
                            scheduleList.clear();
                            for (Depart schedule : scheduleListModels) {
                                scheduleList.add(schedule.getName());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Shows the posting dialog before the request; both callbacks dismiss it. device_version is
     * "android_" plus the app version name, e.g. version 1.0 gives "android_1.0".
     */
    private void submitForm() {
        String url = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "multi_add", JUtils.getToken(mContext));
        KLog.d(url);

        ToolUtils.showPostingDialog(mContext);
        OkHttpUtils
                .post()
                .addParams("ids", mIds)
                .addParams("start_time", tvStartTime.getText().toString())
                .addParams("schedule", scheduleCode)
                .addParams("remark", etRemark.getText().toString())
                .addParams("device_version", "android_" + AppUtils.getAppVersionName())
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseTRes result = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                            }.getType());
                            // The server's message is shown whether or not the request succeeded.
                            ToastUtils.show(result.getMessage());
                            if (result.isSuccess()) {
                                // Set before finish so that the calling screen receives RESULT_OK.
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }

                        // Placed after the try/catch so the posting dialog closes even when
                        // parsing the reply throws.
                        ToolUtils.dismissPostingDialog();
                    }
                });
    }
}
