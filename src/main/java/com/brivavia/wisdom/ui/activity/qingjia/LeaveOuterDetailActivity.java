/*
 * Shows one leave request fetched from the server by id and, depending on which list opened it,
 * lets the viewer approve, reject, edit or withdraw it. onCreate reads the caller's extras and the
 * stored uid, sets up the approval-flow list, then initData picks the bottom-bar layout from the
 * "comeType" extra and calls requestDetail. The parsed response fills three fields (request
 * record, attachments, audit steps), and bindView renders them: times in one of two formats chosen
 * by hours_unit, an attachment grid, a copied-to summary and a flow list that starts with an
 * applicant step. Approve and reject open LeaveApproveActivity with request code 1. A RESULT_OK
 * return marks the flow passed in the activity-scoped StateViewModel and reruns initData, which
 * hides the bottom bar and fetches the detail again.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.Attach;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.base.DetailImageActivity;
import com.brivavia.wisdom.ui.activity.qingjia.params.LeaveOuterDetailModel;
import com.brivavia.wisdom.ui.activity.student.studentStatus.StateViewModel;
import com.brivavia.wisdom.ui.adapter.FlowLeaveAdapter;
import com.brivavia.wisdom.ui.adapter.ImageShowAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Screen state is split between view bindings, fields filled from the launching Intent, and fields
 * filled from the detail response; the response fields stay null until requestDetail succeeds.
 */
@Deprecated
public class LeaveOuterDetailActivity extends BaseActivity {


    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.detail_status_tv)
    TextView detailStatusTv;
    @BindView(R.id.detail_status_iv)
    ImageView detailStatusIv;
    @BindView(R.id.detail_title_tv)
    TextView detailTitleTv;
    @BindView(R.id.detail_depart_tv)
    TextView detailDepartTv;
    @BindView(R.id.detail_apply_time_tv)
    TextView detailApplyTimeTv;
    @BindView(R.id.leave_start_tv)
    TextView leave_start_tv;
    @BindView(R.id.leave_end_tv)
    TextView leave_end_tv;
    @BindView(R.id.leave_type_day_tv)
    TextView leaveTypeDayTv;
    @BindView(R.id.leave_reason_tv)
    TextView leaveReasonTv;
    @BindView(R.id.detail_accessory_ll)
    LinearLayout detailAccessoryLl;
    @BindView(R.id.detail_accessory_lv)
    MaxRecyclerView detailAccessoryLv;
    @BindView(R.id.tvFormTitle)
    TextView tvFormTitle;
    @BindView(R.id.tvCcCount)
    TextView tvCcCount;
    @BindView(R.id.ivCc)
    ImageView ivCc;
    @BindView(R.id.tvCcPerson)
    TextView tvCcPerson;
    @BindView(R.id.detail_flow_rv)
    MaxRecyclerView detailFlowRv;
    @BindView(R.id.bottom_approve_agree)
    Button bottomApproveAgreeBtn;
    @BindView(R.id.bottom_approve_repulse)
    Button bottomApproveRepulseBtn;
    @BindView(R.id.bottom_report_leave_btn)
    Button bottomReportLeaveBtn;
    @BindView(R.id.detail_conclude_ll)
    LinearLayout detailConcludeLl;
    @BindView(R.id.base_approve_btn)
    Button baseApproveBtn;
    @BindView(R.id.detail_bottom_ll)
    LinearLayout detailBottomLl;
    @BindView(R.id.llIsDorm)
    LinearLayout llIsDorm;
    @BindView(R.id.llOuterParams)
    LinearLayout llOuterParams;
    @BindView(R.id.llCcContent)
    LinearLayout llCcContent;
    @BindView(R.id.llApprove)
    LinearLayout llApprove;
    @BindView(R.id.llAction)
    LinearLayout llAction;
    @BindView(R.id.llRepeatType)
    LinearLayout llRepeatType;

    @BindView(R.id.tvStartDate)
    TextView tvStartDate;

    @BindView(R.id.tvEndDate)
    TextView tvEndDate;
    @BindView(R.id.tvWeek)
    TextView tvWeek;
    @BindView(R.id.tvIsDorm)
    TextView tvIsDorm;

    @BindView(R.id.tvDest)
    TextView tvDest;

    @BindView(R.id.tvParentContact)
    TextView tvParentContact;
    @BindView(R.id.tvProvince)
    TextView tvProvince;

    @BindView(R.id.tvTrainNumber)
    TextView tvTrainNumber;
    @BindView(R.id.tvContact)
    TextView tvContact;
    @BindView(R.id.tvEtaTime)
    TextView tvEtaTime;
    @BindView(R.id.tvLocation)
    TextView tvLocation;

    /**
     * detailId is the request id sent to both the detail and the withdraw endpoints. comeFrom is
     * the "comeType" extra, which initData and initStatusTv switch on. uid comes from the "user"
     * preferences.
     */
    private String detailId, uid, comeFrom;
    private String mIsTeacher;
    /**
     * Holds the "type" extra. When it is non-empty it picks the form title before any data
     * arrives; "1" selects the outer layout.
     */
    private String mListIsOut;
    private String mCancel; //类型标记（back_list_type）可销假和可编辑 列表状态值=1,

    private Context mContext;
    /**
     * Created in initView and given a full replacement list each time bindView runs.
     */
    private FlowLeaveAdapter mFlowAdapter;

    /**
     * Audit steps from the server. bindView iterates them inside a try, so a missing list only
     * leaves the flow section unfilled.
     */
    private List<LeaveOuterDetailModel.Audit> mFlowInfo;

    /**
     * Null until a successful detail response. initStatusTv dereferences it without a check, so it
     * must only be called from bindView after the null test.
     */
    private LeaveOuterDetailModel.Leave mDetailInfo;
    private List<Attach> attaches;

    /**
     * Mirrors the attachment URLs for the full-screen image viewer. It is cleared before
     * refilling, so a repeated bindView does not duplicate entries.
     */
    private ArrayList<String> fileList = new ArrayList<>();

    /**
     * Obtained with ViewModelProvider(this), so its flow-passed flag is scoped to this activity
     * and survives configuration changes. onActivityResult sets it and initData reads it.
     */
    private StateViewModel stateViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_outer_detail);
        // Must follow setContentView, otherwise the BindView fields would have no inflated views
        // to resolve against.
        ButterKnife.bind(this);
        // Created before initData runs, because initData reads its flow-passed flag.
        stateViewModel = new ViewModelProvider(this).get(StateViewModel.class);

        // The order is required: initConstant fills mListIsOut and comeFrom, which initView and
        // initData then read.
        initConstant();
        initView();
        initData();
    }



    /**
     * Copies the launch extras and the stored uid into fields. Any missing extra becomes null, and
     * a missing uid becomes an empty string.
     */
    private void initConstant() {
        mContext = this;
        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");

        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        comeFrom = intent.getStringExtra("comeType");
        mIsTeacher = intent.getStringExtra("show");
        mListIsOut = intent.getStringExtra("type");
//        添加可编辑和可销假类型的list状态值
        mCancel = intent.getStringExtra("action");
    }

    /**
     * Sets static labels and wires the flow list. Its adapter is assigned inline so the item click
     * listener can be attached to it below.
     */
    private void initView() {
        headerTitle.setText(R.string.leave_detail_title);
        bottomReportLeaveBtn.setText(R.string.leave_report_back);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        detailFlowRv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        detailFlowRv.setNestedScrollingEnabled(false);
        detailFlowRv.setLayoutManager(linearLayoutManager);
        detailFlowRv.setAdapter(mFlowAdapter = new FlowLeaveAdapter(this));

        // The copied-to list starts expanded, so the arrow starts pointing down. The llCcContent
        // click keeps the arrow and the list visibility in step.
        ivCc.setImageResource(R.drawable.ic_baseline_down);

        // Gives an early title from the extra. bindView later overwrites the title and the
        // outer-fields visibility from the server's is_out value.
        if (!EmptyUtil.isNullOrEmpty(mListIsOut)) {
            setFormTitle();
        }
        // Tapping any flow step shows that step's suggest text in a dialog titled "审批意见", with a
        // single positive button.
        mFlowAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<LeaveOuterDetailModel.Audit>() {
            @Override
            public void onItemClick(View v, LeaveOuterDetailModel.Audit data, int position) {
                new MaterialDialog.Builder(mContext)
                        .title("审批意见")
                        .content(data.getSuggest())
                        .positiveText(R.string.dialog_positive)
                        .build()
                        .show();
            }
        });
    }

    /**
     * Picks which bottom controls to show from comeFrom, then always refetches the detail. It runs
     * both at creation and after a successful return from the approval screen.
     */
    private void initData() {
//        不同设置审批样式
        switch (comeFrom) {
            case "list":
                detailBottomLl.setVisibility(View.GONE);
                break;
            case "list_type":
                llApprove.setVisibility(View.GONE);
                bottomReportLeaveBtn.setVisibility(View.VISIBLE);
                break;
            case "back_list_type":
                // Only the action value "1" turns the agree and reject buttons into edit and
                // withdraw. Any other value, including null, hides the whole bottom bar.
                if ("1".equals(mCancel)) {
                    detailBottomLl.setVisibility(View.VISIBLE);
                    // The cast assumes llAction sits in a LinearLayout. If it does not, the
                    // exception is printed and the weight simply stays unchanged.
                    try {
                        ((LinearLayout.LayoutParams) llAction.getLayoutParams()).weight = 2;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Only the labels change here. onClickView still routes both buttons by
                    // comeFrom, which is how the same two buttons act as approve and reject for
                    // "dolist" and as edit and withdraw for "back_list_type".
                    bottomApproveAgreeBtn.setText("编辑");
                    bottomApproveRepulseBtn.setText("撤回");
                    llApprove.setVisibility(View.VISIBLE);
                    bottomReportLeaveBtn.setVisibility(View.GONE);
                } else {
                    detailBottomLl.setVisibility(View.GONE);
                }
                break;
            // The approver's case: approve and reject are shown and the report-back button is
            // hidden.
            case "dolist":
                detailBottomLl.setVisibility(View.VISIBLE);
                try {
                    ((LinearLayout.LayoutParams) llAction.getLayoutParams()).weight = 2;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                llApprove.setVisibility(View.VISIBLE);
                bottomReportLeaveBtn.setVisibility(View.GONE);
                break;
            // Any other source value hides the bar entirely.
            default:
                detailBottomLl.setVisibility(View.GONE);
                break;
        }

        // Once an approval has come back with RESULT_OK, this overrides every branch above and
        // hides the bar, so the same request cannot be acted on twice from this screen.
        if (stateViewModel.isFlowPassed()) {
            detailBottomLl.setVisibility(View.GONE);
        }

        requestDetail();
    }

    /**
     * Example: "1" shows the outer title and the outer-travel fields, while "0" or any other
     * non-null value shows the inner title and hides them.
     */
    private void setFormTitle() {
        if ("1".equals(mListIsOut)) {
            tvFormTitle.setText(R.string.leave_outer_base_title);
            llOuterParams.setVisibility(View.VISIBLE);
        } else {
            tvFormTitle.setText(R.string.leave_inner_base_title);
            llOuterParams.setVisibility(View.GONE);
        }
    }

    /**
     * A single handler for the back, bottom-bar and copied-to header clicks; the two approval
     * buttons behave differently depending on comeFrom.
     */
    @OnClick({R.id.bottom_approve_agree, R.id.bottom_approve_repulse, R.id.header_back, R.id.base_approve_btn, R.id.bottom_report_leave_btn, R.id.llCcContent})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.bottom_report_leave_btn:
                break;
            case R.id.bottom_approve_agree:
                if ("dolist".equals(comeFrom)) {
                    // The click only proceeds when ToolUtils.isFastClick returns true, so a rapid
                    // double tap does not start the approval screen twice.
                    if (!ToolUtils.isFastClick())
                        return;
                    // Type "1" with step "同意" opens the approval screen for agreeing. Request code
                    // 1 is what onActivityResult checks before setting the flow-passed flag.
                    Intent intent = new Intent(mContext, LeaveApproveActivity.class);
                    intent.putExtra("id", detailId);
                    intent.putExtra("type", "1");
                    intent.putExtra("step", "同意");
                    startActivityForResult(intent, 1);
                } else if ("back_list_type".equals(comeFrom)) {
                    EmptyUtil.isNullOrEmpty(mDetailInfo);
                }
                break;
            // For "dolist" this opens the approval screen as a rejection (type "2"). For
            // "back_list_type" it asks for confirmation and, on the positive button only, calls
            // setLeaveBack with the current detailId.
            case R.id.bottom_approve_repulse:
                if ("dolist".equals(comeFrom)) {
                    if (!ToolUtils.isFastClick())
                        return;
                    // Uses the same request code as the agree path, so a successful rejection also
                    // marks the flow passed and hides the bottom bar.
                    Intent intent = new Intent(mContext, LeaveApproveActivity.class);
                    intent.putExtra("id", detailId);
                    intent.putExtra("type", "2");
                    intent.putExtra("step", "拒绝");
                    startActivityForResult(intent, 1);
                } else if ("back_list_type".equals(comeFrom)) {
//                在流程中添加或班主任未审核时撤回申请
                    new MaterialDialog.Builder(mContext)
                            .title("您确定要退回吗？")
                            .content("在班主任审核操作前可退回")
                            .positiveText(R.string.dialog_positive)
                            .onPositive((dialog, which) -> setLeaveBack(detailId))
                            .negativeText(R.string.dialog_negative)
                            .build()
                            .show();
                }
                break;
            // Toggles the copied-to names and flips the arrow icon to match: right means
            // collapsed, down means expanded.
            case R.id.llCcContent:
                if (tvCcPerson.getVisibility() == View.VISIBLE) {
                    tvCcPerson.setVisibility(View.GONE);
                    ivCc.setImageResource(R.drawable.ic_baseline_right);
                } else {
                    tvCcPerson.setVisibility(View.VISIBLE);
                    ivCc.setImageResource(R.drawable.ic_baseline_down);
                }
                break;

            default:

        }
    }


    /**
     * Fetches the request detail by detailId and, on success, stores the three parts of the
     * response and calls bindView.
     */
    void requestDetail() {
        // Uses the "leave_detail" action with the current token; the withdraw call uses the same
        // base path with "leave_del".
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "leave_detail", JUtils.getToken(this));

        KLog.d(url);
        OkHttpUtils //
                .get() //
                .url(url) //
                .addParams("id", detailId)//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure only a toast is shown, and the detail fields keep
                        // their previous values.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any parse or binding exception is only printed, so a malformed response
                        // leaves the screen as it was.
                        try {
                            KLog.json(response);
                            if (!TextUtils.isEmpty(response)) {
                                // Registers GsonTypeAdapterFactory for this parse, and the
                                // anonymous TypeToken keeps the generic
                                // BaseTRes<LeaveOuterDetailModel> type for Gson.
                                BaseTRes<LeaveOuterDetailModel> model = new GsonBuilder()
                                        .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                        .create()
                                        .fromJson(response, new TypeToken<BaseTRes<LeaveOuterDetailModel>>() {
                                        }.getType());
                                // Only error code 0 with non-empty data is bound. Any other
                                // response is ignored without a message.
                                if (model.getError() == 0 && !EmptyUtil.isNullOrEmpty(model.getData())) {
                                    mDetailInfo = model.getData().getLeave();
                                    attaches = model.getData().getAttach();
                                    mFlowInfo = model.getData().getAudit();

                                    bindView();

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Renders mDetailInfo and the audit list into the views. It does nothing if the detail is
     * null, and it is safe to call again because the list and adapter contents are replaced, not
     * appended.
     */
    private void bindView() {
        if (mDetailInfo != null) {
            // The server's is_out value decides the layout here, overriding the early title that
            // setFormTitle chose from the Intent.
            if ("1".equals(mDetailInfo.getIs_out())) {
                tvFormTitle.setText(R.string.leave_outer_base_title);
                detailTitleTv.setText(String.format(getResources().getString(R.string.leave_item_title_outer), mDetailInfo.getApplicant()));
                llOuterParams.setVisibility(View.VISIBLE);

            } else {
                tvFormTitle.setText(R.string.leave_inner_base_title);
                detailTitleTv.setText(String.format(getResources().getString(R.string.leave_item_title_inner), mDetailInfo.getApplicant()));
                llOuterParams.setVisibility(View.GONE);

            }
            detailDepartTv.setText(mDetailInfo.getBjmc());

            initStatusTv();
//            判断住宿属性
            if ("11".equals(mDetailInfo.getType())) {
                llIsDorm.setVisibility(View.VISIBLE);
                tvIsDorm.setText("1".equals(mDetailInfo.getIs_zhusu()) ? "住宿" : "不住宿");
            }

            // Time formatting sits in its own try. An exception here stops the remaining time
            // fields, but the contact, attachment and flow sections below are still bound.
            try {
                detailApplyTimeTv.setText(TimeUtils.getTimeForStr(mDetailInfo.getAddtime(), "yyyy-MM-dd HH:mm"));

                // hours_unit "1" selects the hourly form. Any other value, including null, falls
                // to the date form below, which shows days instead of hours.
                if ("1".equals(mDetailInfo.getHours_unit())) {
                    // These fromtime and totime texts are provisional. Each branch below rewrites
                    // both labels: from starttime and endtime for a one-off leave, or from
                    // fromtime and totime again for a repeating one.
                    leave_start_tv.setText(getString(R.string.base_start_time_item_hint, EmptyUtil.isNullOrEmpty(mDetailInfo.getFromtime()) ? "" : mDetailInfo.getFromtime()));
                    leave_end_tv.setText(getString(R.string.base_end_time_item_hint, EmptyUtil.isNullOrEmpty(mDetailInfo.getTotime()) ? "" : mDetailInfo.getTotime()));

                    if (!EmptyUtil.isNullOrEmpty(mDetailInfo.getStarttime())) {
                        // If getTime2StringMultiType yields an empty result, the raw starttime
                        // string is shown in the date field instead. An empty starttime blanks the
                        // date field.
                        String applyTimeTempB = TimeUtils.getTime2StringMultiType(mDetailInfo.getStarttime(), "yyyy-MM-dd HH:mm");
                        if (!EmptyUtil.isNullOrEmpty(applyTimeTempB)) {
                            tvStartDate.setText(applyTimeTempB);
                            leave_start_tv.setText(getString(R.string.base_start_time_item_hint, mDetailInfo.getStarttime()));
                        } else {
                            tvStartDate.setText(mDetailInfo.getStarttime());
                            leave_start_tv.setText(getString(R.string.base_start_time_item_hint, mDetailInfo.getStarttime()));
                        }
                    } else {
                        tvStartDate.setText("");
                        leave_start_tv.setText(getString(R.string.base_start_time_item_hint, mDetailInfo.getStarttime()));
                    }

                    if (!EmptyUtil.isNullOrEmpty(mDetailInfo.getEndtime())) {
                        String applyTimeTempB = TimeUtils.getTime2StringMultiType(mDetailInfo.getEndtime(), "yyyy-MM-dd HH:mm");
                        if (!EmptyUtil.isNullOrEmpty(applyTimeTempB)) {
                            leave_end_tv.setText(getString(R.string.base_end_time_item_hint, mDetailInfo.getEndtime()));
                            tvEndDate.setText(applyTimeTempB);
                        } else {
                            leave_end_tv.setText(getString(R.string.base_end_time_item_hint, mDetailInfo.getEndtime()));
                            tvEndDate.setText(mDetailInfo.getEndtime());
                        }
                    } else {
                        tvEndDate.setText("");
                        leave_end_tv.setText(getString(R.string.base_end_time_item_hint, mDetailInfo.getEndtime()));
                    }

                        // is_repeat "2" hides the weekly row. Any other value, including null,
                        // shows "每周 " followed by repeat_days, narrows both dates to "yyyy-MM-dd"
                        // and shows the daily fromtime and totime in the time labels.
                        if ("2".equals(mDetailInfo.getIs_repeat())) {

                            tvWeek.setVisibility(View.GONE);
                            llRepeatType.setVisibility(View.GONE);
                        } else {
                            llRepeatType.setVisibility(View.VISIBLE);
                            tvWeek.setVisibility(View.VISIBLE);
                            tvWeek.setText("每周 " + mDetailInfo.getRepeat_days());
                            String start = TimeUtils.getTime2StringMultiType(mDetailInfo.getStarttime(), "yyyy-MM-dd");
                            String end = TimeUtils.getTime2StringMultiType(mDetailInfo.getEndtime(), "yyyy-MM-dd");

                            tvStartDate.setText(start);
                            tvEndDate.setText(end);

                            leave_start_tv.setText(getString(R.string.base_start_time_item_hint, mDetailInfo.getFromtime()));
                            leave_end_tv.setText(getString(R.string.base_end_time_item_hint, mDetailInfo.getTotime()));

                        }
                    // For example, typename "事假" with hours "3" produces "事假 3 小时" followed by
                    // whatever TimeUtils.getDayHourFormat returns for "3".
                    leaveTypeDayTv.setText(mDetailInfo.getTypename() + " " + mDetailInfo.getHours() + " 小时" + TimeUtils.getDayHourFormat(mDetailInfo.getHours()));

                } else {
//                  日期形式
                    if (!EmptyUtil.isNullOrEmpty(mDetailInfo.getStarttime())) {
                        // In the date form each side is formatted as "yyyy-MM-dd HH:mm". It falls
                        // back to the raw string when formatting yields empty, and to an empty
                        // value when the field itself is empty.
                        String applyTimeTemp = TimeUtils.getTime2StringMultiType(mDetailInfo.getStarttime(), "yyyy-MM-dd HH:mm");
                        if (!EmptyUtil.isNullOrEmpty(applyTimeTemp)) {
                            leave_start_tv.setText(getString(R.string.base_start_time_item_hint, applyTimeTemp));
                        } else {
                            leave_start_tv.setText(getString(R.string.base_start_time_item_hint, mDetailInfo.getStarttime()));
                        }
                    } else {
                        leave_start_tv.setText(getString(R.string.base_start_time_item_hint, ""));

                    }

                    if (!EmptyUtil.isNullOrEmpty(mDetailInfo.getEndtime())) {
                        String applyTempB = TimeUtils.getTime2StringMultiType(mDetailInfo.getEndtime(), "yyyy-MM-dd HH:mm");
                        if (!EmptyUtil.isNullOrEmpty(applyTempB)) {
                            leave_end_tv.setText(getString(R.string.base_end_time_item_hint, applyTempB));
                        } else {
                            leave_end_tv.setText(getString(R.string.base_end_time_item_hint, mDetailInfo.getEndtime()));
                        }
                    } else {
                        leave_end_tv.setText(getString(R.string.base_end_time_item_hint, ""));

                    }

                    // In this form the hours value is labelled as days, for example "病假 2 天".
                    leaveTypeDayTv.setText(mDetailInfo.getTypename() + " " + mDetailInfo.getHours() + " 天");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // These fields are set outside the time try block, so they still appear if date
            // parsing fails. The destination, parent-phone, route and arrival fields are always
            // filled, and llOuterParams alone decides whether they are seen.
            tvContact.setText(mDetailInfo.getMobile());
            tvLocation.setText(mDetailInfo.getApply_place());
            leaveReasonTv.setText(mDetailInfo.getReason());

            tvDest.setText(mDetailInfo.getArrive_placename());
            tvParentContact.setText(mDetailInfo.getParent_phone());
            tvProvince.setText(mDetailInfo.getArrive_address());

            tvTrainNumber.setText(mDetailInfo.getRoute());
            tvEtaTime.setText(mDetailInfo.getArrive_time());


            // An empty or missing attachment list hides the whole section. Otherwise a four-column
            // grid with vertical scrolling turned off shows the thumbnails.
            if (EmptyUtil.isNullOrEmpty(attaches)) {
                detailAccessoryLl.setVisibility(View.GONE);
            } else {
                detailAccessoryLl.setVisibility(View.VISIBLE);
                ImageShowAdapter adapter = new ImageShowAdapter(mContext);
                adapter.setInfoList(attaches);
                LeaveOuterDetailActivity.this.detailAccessoryLv.setLayoutManager(new GridLayoutManager(mContext, 4) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                LeaveOuterDetailActivity.this.detailAccessoryLv.setAdapter(adapter);
                LeaveOuterDetailActivity.this.detailAccessoryLv.setOverScrollMode(View.OVER_SCROLL_NEVER);

                // fileList keeps the same order as attaches, so the tapped position can be passed
                // straight to the viewer as the start index.
                fileList.clear();
                for (Attach attach : attaches) {
                    fileList.add(attach.getUrl());
                }
                adapter.setOnItemClickListener((v, item, position) -> {
                    // The viewer only opens when ToolUtils.isFastClick2 returns true. It receives
                    // every attachment URL plus the tapped position.
                    if (ToolUtils.isFastClick2())
                        startActivity(new Intent(mContext, DetailImageActivity.class)
                                .putStringArrayListExtra("imgurl", fileList)
                                .putExtra("index", position));
                });
            }

            // Builds the flow list shown to the user: a synthetic applicant step first, then every
            // server audit step, then an optional pending-user step, then an optional report-back
            // step.
            try {
//                流程列表和抄送内容
                StringBuilder stringBuilder = new StringBuilder();

                List<LeaveOuterDetailModel.Audit> updateLeave = new ArrayList<>();
                // The applicant step uses the application time with seconds and is_do "1", so it
                // always shows as done.
                LeaveOuterDetailModel.Audit ta = new LeaveOuterDetailModel.Audit("", mDetailInfo.getApplicant(), getString(R.string.base_apply), TimeUtils.getTimeForStr(mDetailInfo.getAddtime(), "yyyy-MM-dd HH:mm:ss"), "1");
                updateLeave.add(ta);
                for (LeaveOuterDetailModel.Audit audit : mFlowInfo) {
                    //  加载流程抄送人的名字
                    audit.setIs_do("1");
                    updateLeave.add(audit);
                    // Copied-to names are joined with "、". For example, steps whose _tuser values
                    // are "A" and "B" build "A、B、".
                    if (!EmptyUtil.isNullOrEmpty(audit.get_tuser())) {
                        stringBuilder.append(audit.get_tuser());
                        stringBuilder.append("、");
                    }
                }
                // Drops the trailing separator, turning "A、B、" into "A、B" and showing the header.
                // If no step has a _tuser the builder stays empty and the header is hidden.
                if (1 < stringBuilder.length()) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    llCcContent.setVisibility(View.VISIBLE);
                } else {
                    llCcContent.setVisibility(View.GONE);
                }
                // The count is the number of pieces after splitting on "、"; for "A、B" the label
                // becomes "抄送2人".
                String[] split = RegexUtils.getSplits(stringBuilder.toString(), "、");
                tvCcCount.setText("抄送" + split.length + "人");
                tvCcPerson.setText(stringBuilder.toString());


                // A non-empty _puser is appended as a not-done step (is_do "0"). When pstate is
                // "1", a report-back step follows: not done if is_ret is "0", and done, stamped
                // with the application time, if is_ret is "1".
                if (!EmptyUtil.isNullOrEmpty(mDetailInfo.get_puser()))
                    updateLeave.add(new LeaveOuterDetailModel.Audit("", mDetailInfo.get_puser(), "", "", "0"));
//                销假流程
                if ("1".equals(mDetailInfo.getPstate()) && "0".equals(mDetailInfo.getIs_ret()))
                    updateLeave.add(new LeaveOuterDetailModel.Audit("", mDetailInfo.getApplicant(), getString(R.string.leave_report_back), "", "0"));
                if ("1".equals(mDetailInfo.getPstate()) && "1".equals(mDetailInfo.getIs_ret()))
                    updateLeave.add(new LeaveOuterDetailModel.Audit("", mDetailInfo.getApplicant(), getString(R.string.leave_report_back), TimeUtils.getTimeForStr(mDetailInfo.getAddtime(), "yyyy-MM-dd HH:mm:ss"), "1"));

                // Replaces the adapter's whole list, so repeated calls do not stack steps.
                mFlowAdapter.setInfoList(updateLeave);

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Sets the status text, colour and stamp icon. "list", "dolist" and any other source all
     * follow the same three-way rule.
     */
    private void initStatusTv() {
        switch (comeFrom) {
            case "list":
            default:
                // pstate "1" with is_ret "1" counts as concluded: grey text, the conclude stamp
                // and a scale animation. pstate "-1" shows not-passed with the refuse stamp.
                // Anything else shows in-process in green with no stamp.
                if ("1".equals(mDetailInfo.getPstate()) && "1".equals(mDetailInfo.getIs_ret()))//已结案
                {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_conclude));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                    detailStatusIv.setVisibility(View.VISIBLE);
                    detailStatusIv.setImageResource(R.mipmap.ic_detail_conclude);
                    Animation animTemp = AnimationUtils.loadAnimation(LeaveOuterDetailActivity.this, R.anim.anim_scale);
                    detailStatusIv.startAnimation(animTemp);
                } else if ("-1".equals(mDetailInfo.getPstate())) {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_no_pass));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_black));
                    detailStatusIv.setVisibility(View.VISIBLE);
                    detailStatusIv.setImageResource(R.mipmap.ic_detail_refuse);
                    Animation animTemp = AnimationUtils.loadAnimation(LeaveOuterDetailActivity.this, R.anim.anim_scale);
                    detailStatusIv.startAnimation(animTemp);
                } else {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_process));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    detailStatusIv.setVisibility(View.GONE);
                }
                break;
            // The "dolist" case repeats the default rule exactly, so a change to one status case
            // has to be copied to the other.
            case "dolist":
                if ("1".equals(mDetailInfo.getPstate()) && "1".equals(mDetailInfo.getIs_ret()))//已结案
                {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_conclude));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                    detailStatusIv.setVisibility(View.VISIBLE);
                    detailStatusIv.setImageResource(R.mipmap.ic_detail_conclude);
                    Animation animTemp = AnimationUtils.loadAnimation(LeaveOuterDetailActivity.this, R.anim.anim_scale);
                    detailStatusIv.startAnimation(animTemp);
                } else if ("-1".equals(mDetailInfo.getPstate())) {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_no_pass));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_black));
                    detailStatusIv.setVisibility(View.VISIBLE);
                    detailStatusIv.setImageResource(R.mipmap.ic_detail_refuse);
                    Animation animTemp = AnimationUtils.loadAnimation(LeaveOuterDetailActivity.this, R.anim.anim_scale);
                    detailStatusIv.startAnimation(animTemp);
                } else {
                    detailStatusTv.setText(getResources().getString(R.string.base_item_process));
                    detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    detailStatusIv.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Only RESULT_OK is handled. Any OK result reruns initData, but only request code 1, the
     * approval screen, sets the flow-passed flag that hides the bottom bar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 1) {
                    stateViewModel.setFlowPassed(true);
                }
                initData();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    /**
     * Withdraws the request through the "leave_del" action. The server's message is toasted either
     * way, and the screen closes only when BaseTRes reports success.
     */
    private void setLeaveBack(String id) {
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "leave_del", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Parsed with GsonUtils' Gson rather than the factory-registered one used for
                    // the detail. A parse failure is only printed, and the screen stays open.
                    BaseTRes<String> model = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                    }.getType());
                    ToastUtils.show(model.getMessage());
                    if (model.isSuccess())
                        finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
