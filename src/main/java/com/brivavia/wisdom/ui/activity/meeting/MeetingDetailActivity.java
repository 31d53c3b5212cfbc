/*
 * Shows one meeting's details, fetched by id, and offers actions that depend on the meeting's
 * status and on the "type" extra the screen was opened with. initConstants reads the meeting id,
 * type and stored token. initViews gives each of the four lists its own adapter. Every onResume
 * calls requestDetail, which stores the server's MeetingInfo in info. It then runs bindData to
 * fill the text and attachment sections, and bindStatus to load the participant list and choose a
 * bottom action bar. startNewActivity, the document and modify buttons, updateRegistered and
 * putOnRecord all read info, so they depend on a detail response having arrived first. Review
 * decisions go through putOnRecord, and child screens report back through onActivityResult.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AttachmentInfo;
import com.brivavia.wisdom.bean.info.ConfereeInfo;
import com.brivavia.wisdom.bean.info.MeetingInfo;
import com.brivavia.wisdom.bean.model.BaseResponseN;
import com.brivavia.wisdom.bean.model.ConfereeModel;
import com.brivavia.wisdom.bean.model.MeetingModel;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.AttachmentAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;
import com.brivavia.wisdom.view.ali.AliAudioRecordActivity;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Objects;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class MeetingDetailActivity extends BaseActivity {

    @BindView(R.id.meeting_type_tv)
    TextView meetingTypeTv;
    @BindView(R.id.meeting_remind_set_tv)
    TextView meetingRemindSetTv;
    @BindView(R.id.meeting_inform_tv)
    TextView meetingInformTv;
    @BindView(R.id.meeting_content_tv)
    TextView meetingContentTv;
    @BindView(R.id.issue_attachment_rv)
    RecyclerView issueAttachmentRv;
    @BindView(R.id.speech_attachment_rv)
    RecyclerView speechAttachmentRv;
    @BindView(R.id.decision_attachment_rv)
    RecyclerView decisionAttachmentRv;
    @BindView(R.id.meeting_proof_tv)
    TextView meetingProofTv;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.detail_title_tv)
    TextView detailTitleTv;
    @BindView(R.id.detail_time_tv)
    TextView detailTimeTv;
    @BindView(R.id.detail_place_tv)
    TextView detailPlaceTv;
    @BindView(R.id.detail_status_tv)
    TextView detailStatusTv;
    @BindView(R.id.detail_registered_modify_tv)
    TextView detailRegisteredModifyTv;
    @BindView(R.id.detail_registered_rv)
    MaxRecyclerView detailRegisteredRv;
    /**
     * Bar shown only by bindBtn for status "1" when the user has not signed up. Every other status
     * path, and onActivityResult with result 101, hide it.
     */
    @BindView(R.id.detail_bottom_ll)
    LinearLayout bottomLin;
    @BindView(R.id.detail_audit_bottom_ll)
    LinearLayout detailAuditBottomLl;
    @BindView(R.id.detail_vote_bottom_ll)
    LinearLayout detailVoteBottomLl;
    @BindView(R.id.decision_accessory_ll)
    LinearLayout decisionAccessoryLl;
    @BindView(R.id.speech_accessory_ll)
    LinearLayout speechAccessoryLl;
    @BindView(R.id.issue_accessory_ll)
    LinearLayout issueAccessoryLl;
    @BindView(R.id.detail_registered_cv)
    CardView detailRegisteredCv;
    /**
     * Outer bottom container. bindStatus shows it only when type is "dolist", "4" or "5".
     */
    @BindView(R.id.detail_bottom_lll)
    LinearLayout detailBottomLll;
    @BindView(R.id.meeting_summary_btn)
    TextView meetingSummaryBtn;
    @BindView(R.id.meeting_vote_btn)
    TextView meetingVoteBtn;
    @BindView(R.id.meeting_finish_btn)
    TextView meetingFinishBtn;
    @BindView(R.id.bottom_btn1)
    TextView bottomBtn1;
    @BindView(R.id.bottom_btn2)
    TextView bottomBtn2;
    @BindView(R.id.document_btn)
    TextView documentBtn;
    @BindView(R.id.order_seat_list)
    NoScrollListView orderSeatList;
    @BindView(R.id.contract_comment_tv)
    TextView contractCommentTv;
    @BindView(R.id.detail_comment_ll)
    LinearLayout detailCommentLl;

    /**
     * Set to this in initConstants and handed to the adapters and layout managers in initViews.
     */
    private Context context;
    private String accessToken;
    /**
     * Comes from the "meeting_id" extra. requestDetail uses it as the query id and the voice-print
     * screen receives it. Screens opened through startNewActivity get info.getId() instead.
     */
    private String meetingID;
    /**
     * Stays null until the first detail response whose result is non-empty. After that it is
     * replaced on each successful reload and read by every binding and request method.
     */
    private MeetingInfo info;
    private AttachmentAdapter issueAttAdapter, speechAttAdapter, decisionAttAdapter;
    private RegisteredAdapter registeredAdapter;
    /**
     * Holds the last participant or seat list from updateRegistered, as it was passed to
     * registeredAdapter.
     */
    private List<ConfereeInfo> infoList;
    /**
     * Comes from the "type" extra. bindStatus shows the action bar only for "dolist", "4" or "5".
     * "list" and any other value hide it.
     */
    private String type;
    private List<AttachmentInfo> attachmentInfoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_detail);
        // Must follow setContentView and come before initViews, because initViews configures the
        // bound lists.
        ButterKnife.bind(this);
        initConstants();
        initViews();
    }

    private void initConstants() {
        this.context = this;
        // A missing "meeting_token" gives an empty string, which is still sent as the
        // X-Access-Token header.
        SharedPreferences sp = getSharedPreferences("info", Context.MODE_PRIVATE);
        Intent intent = getIntent();
        meetingID = intent.getStringExtra("meeting_id");
        type = intent.getStringExtra("type");
        accessToken = sp.getString("meeting_token", "");
    }

    private void initViews() {
        headerTitle.setText(getString(R.string.meeting_detail_title_hint));

        /**
         * 会议议题Adapter
         */
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        issueAttachmentRv.setNestedScrollingEnabled(false);
        issueAttachmentRv.setLayoutManager(linearLayoutManager);
        issueAttAdapter = new AttachmentAdapter(context, this);
        issueAttachmentRv.setAdapter(issueAttAdapter);
        /**
         * 发言要点Adapter
         */
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        speechAttachmentRv.setNestedScrollingEnabled(false);
        speechAttachmentRv.setLayoutManager(linearLayoutManager2);
        speechAttAdapter = new AttachmentAdapter(context, this);
        speechAttachmentRv.setAdapter(speechAttAdapter);
        /**
         * 决议事项Adapter
         */
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context);
        decisionAttachmentRv.setNestedScrollingEnabled(false);
        decisionAttachmentRv.setLayoutManager(linearLayoutManager3);
        decisionAttAdapter = new AttachmentAdapter(context, this);
        decisionAttachmentRv.setAdapter(decisionAttAdapter);

        /**
         * 报名Adapter
         */
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(context);
        detailRegisteredRv.setNestedScrollingEnabled(false);
        detailRegisteredRv.setLayoutManager(linearLayoutManager4);
        registeredAdapter = new RegisteredAdapter(context);
        detailRegisteredRv.setAdapter(registeredAdapter);

    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.document_btn, R.id.detail_registered_modify_tv,
            R.id.bottom_btn1, R.id.bottom_btn2, R.id.meeting_summary_btn, R.id.meeting_vote_btn,
            R.id.meeting_finish_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            // Reject button, labelled by bindBtn for status "3". The input dialog opens only when
            // Utils.isFastClick() returns true, and the same guard applies to the approve button
            // below.
            case R.id.bottom_btn1:
                if (Utils.isFastClick()) showInputDialog();
                break;
            case R.id.bottom_btn2:
                if (Utils.isFastClick()) showDialog();
                break;
            // The modify link and the document button share one path. Status "1" opens the sign-up
            // screen and returns, leaving the bar as it is. Any other status, for example "2"
            // where the button reads seat arrangement, opens nothing and only hides bottomLin.
            case R.id.detail_registered_modify_tv:
            case R.id.document_btn:
                switch (info.getStatus()) {
                    case "1":
                        startNewActivity(MeetingApplyActivity.class);
                        return;
                    case "2":

                        break;
                    case "3":

                        break;
                    case "9":

                        break;
                    default:
                        break;
                }
                bottomLin.setVisibility(View.GONE);
                break;
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // Uses meetingID from the intent rather than info, so this path works even before
                // the detail has loaded.
                startActivity(new Intent(MeetingDetailActivity.this, VoicePrintActivity.class)
                        .putExtra("meeting_id", meetingID));
                break;
            // Both of these open child screens through startNewActivity with request code 0, so
            // their results reach onActivityResult.
            case R.id.meeting_summary_btn:
                startNewActivity(AliAudioRecordActivity.class);
                break;
            case R.id.meeting_vote_btn:
                startNewActivity(MeetingVoteActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Passes info.getId() as "meeting_id" and always uses request code 0, which is the only code
     * onActivityResult checks.
     */
    private void startNewActivity(Class<?> cls) {
        Intent intent = new Intent(MeetingDetailActivity.this, cls);
        intent.putExtra("meeting_id", info.getId());
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with result code 3 is acted on. A missing "result" extra reads as
        // 100 and does nothing. Only 101 hides the bar and reloads the participant list.
        if (requestCode == 0 && resultCode == 3) {
            int result = Objects.requireNonNull(data).getIntExtra("result", 100);
            if (result == 101) {
                bottomLin.setVisibility(View.GONE);
                updateRegistered();
            }
        }
    }

    /**
     * Sends a GET with the token header and the id parameter. onResume calls it, so coming back
     * from any child screen reloads and rebinds everything. An error shows a toast. An empty body,
     * success false or an empty result leaves info and the views unchanged. Any exception thrown
     * while parsing or binding is printed and swallowed.
     */
    void requestDetail() {
        String url = "https://meeting.example/cms/meeting/meetingInfo/queryById";
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", accessToken)
                .addParams("id", meetingID)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        try {
                            if (!TextUtils.isEmpty(s)) {
                                MeetingModel model = GsonUtils.fromJson(s, MeetingModel.class);
                                if (model.getSuccess()) {
                                    if (!EmptyUtil.isNullOrEmpty(model.getResult())) {
                                        info = model.getResult();
                                        // bindData must run before bindStatus. bindStatus calls
                                        // updateRegistered, which builds its URL from the freshly
                                        // stored info.
                                        bindData();
                                        bindStatus();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void bindData() {
        detailTitleTv.setText(info.getSubject());
        // The time string fills the meeting_detail_time_hint format with the begin time first and
        // the end time second.
        detailTimeTv.setText(String.format(getString(R.string.meeting_detail_time_hint), info.getBeginTime(), info.getEndTime()));
        detailPlaceTv.setText(info.getMeetingroomDicttext());
        initStatus();

        meetingTypeTv.setText(info.getTypeDicttext());
        // Remind and notify settings pass through the JUtils converters. A null or empty value
        // shows "无" instead.
        if (!TextUtils.isEmpty(info.getRemindSetting())) {
            meetingRemindSetTv.setText(JUtils.getRemindTime(info.getRemindSetting()));
        } else {
            meetingRemindSetTv.setText("无");
        }
        if (!TextUtils.isEmpty(info.getNotifyWay())) {
            meetingInformTv.setText(JUtils.getNotifyStr(info.getNotifyWay()));
        } else {
            meetingInformTv.setText("无");
        }
        meetingContentTv.setText(info.getContent());
        // Each attachment section is shown only when its string is non-empty, and
        // JFileUtils.getAttachments turns that string into the adapter list. If a later reload
        // brings an empty string, the section is hidden but its adapter keeps the older list.
        if (!TextUtils.isEmpty(info.getIssue())) {
            issueAccessoryLl.setVisibility(View.VISIBLE);
            issueAttAdapter.setInfoList(JFileUtils.getAttachments(info.getIssue()));
            issueAttAdapter.setType("normal");
        } else {
            issueAccessoryLl.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.getSpeech())) {
            speechAccessoryLl.setVisibility(View.VISIBLE);
            speechAttAdapter.setInfoList(JFileUtils.getAttachments(info.getSpeech()));
            speechAttAdapter.setType("normal");
        } else {
            speechAccessoryLl.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info.getDecision())) {
            decisionAccessoryLl.setVisibility(View.VISIBLE);
            decisionAttAdapter.setInfoList(JFileUtils.getAttachments(info.getDecision()));
            decisionAttAdapter.setType("normal");
        } else {
            decisionAccessoryLl.setVisibility(View.GONE);
        }
    }

    /**
     * Status "1" shows sign-up state from applyStatus: only "1" gives 已报名, while null, empty or
     * any other value gives 待报名. For example, status "1" with applyStatus "0" shows 待报名. All other
     * statuses show the server's dictionary text.
     */
    private void initStatus() {
        if (info.getStatus().equals("1")) {
            if (!TextUtils.isEmpty(info.getApplyStatus()) && info.getApplyStatus().equals("1")) {
                detailStatusTv.setText("已报名");
            } else {
                detailStatusTv.setText("待报名");
            }
        } else {
            detailStatusTv.setText(info.getStatusDicttext());
        }
    }

    /**
     * The participant list always reloads, whatever the type. The action bar is only configured
     * when type allows it.
     */
    private void bindStatus() {
        updateRegistered();
        switch (type) {
            case "dolist":
            case "4":
            case "5":
                detailBottomLll.setVisibility(View.VISIBLE);
                bindBtn();
                break;
            case "list":
            default:
                detailBottomLll.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Chooses the action bar from the status. "2" hides all bars and relabels the document button.
     * "3" shows the audit bar with reject and approve. "4" and "5" show the vote bar with summary,
     * vote and finish. "1" depends on applyStatus. Any other status hides only the modify link and
     * bottomLin, so the audit and vote bars keep their earlier visibility.
     */
    private void bindBtn() {
        switch (info.getStatus()) {
            case "2":
                detailRegisteredModifyTv.setVisibility(View.GONE);
                bottomLin.setVisibility(View.GONE);
                detailAuditBottomLl.setVisibility(View.GONE);
                detailVoteBottomLl.setVisibility(View.GONE);
                documentBtn.setText("排座");
                break;
            case "3":
                detailRegisteredModifyTv.setVisibility(View.GONE);
                bottomLin.setVisibility(View.GONE);
                detailAuditBottomLl.setVisibility(View.VISIBLE);
                detailVoteBottomLl.setVisibility(View.GONE);
                bottomBtn1.setText("驳回");
                bottomBtn2.setText("审核通过");
                break;
            case "4":
            case "5":
                detailRegisteredModifyTv.setVisibility(View.GONE);
                bottomLin.setVisibility(View.GONE);
                detailAuditBottomLl.setVisibility(View.GONE);
                detailVoteBottomLl.setVisibility(View.VISIBLE);
                meetingSummaryBtn.setText("会议纪要");
                meetingVoteBtn.setText("会议投票");
                meetingFinishBtn.setText("结束会议");
                break;
            case "1":
                if (!TextUtils.isEmpty(info.getApplyStatus()) && info.getApplyStatus().equals("1")) {
                    // 已报名：显示报名列表和修改入口
                    bottomLin.setVisibility(View.GONE);
                    detailAuditBottomLl.setVisibility(View.GONE);
                    detailVoteBottomLl.setVisibility(View.GONE);
                    detailRegisteredCv.setVisibility(View.VISIBLE);
                    detailRegisteredModifyTv.setVisibility(View.VISIBLE);
                    documentBtn.setText("报名");
                } else {
                    // 未报名：只显示报名按钮
                    bottomLin.setVisibility(View.VISIBLE);
                    detailAuditBottomLl.setVisibility(View.GONE);
                    detailVoteBottomLl.setVisibility(View.GONE);
                    detailRegisteredCv.setVisibility(View.GONE);
                    documentBtn.setText("报名");
                }
                break;
            default:
                detailRegisteredModifyTv.setVisibility(View.GONE);
                bottomLin.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Reloading here instead of in onCreate means a result from a child screen is reflected
     * without waiting for its specific result code.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestDetail();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Statuses "1" and "2" load the participant list. Every other status loads the person-seat
     * list. For example, status "4" requests person-seat/list/ followed by the meeting id. Both
     * use the same token header.
     */
    private void updateRegistered() {
        String url;
        switch (info.getStatus()) {
            case "1":
                KLog.d("报名");
                url = "https://meeting.example/cms/meeting/meetingInfo/participant/list/" + info.getId();
                break;
            case "2":
                KLog.d("排座");
                url = "https://meeting.example/cms/meeting/meetingInfo/participant/list/" + info.getId();
                break;
            default:
                KLog.d("召开");
                url = "https://meeting.example/cms/meeting/meetingInfo/person-seat/list/" + info.getId();
                break;
        }
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", accessToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        // A successful response with a non-empty list shows the card and hands the
                        // list to the adapter. An empty list hides the card. success false or a
                        // null result leaves the card unchanged.
                        ConfereeModel model = GsonUtils.fromJson(s, ConfereeModel.class);
                        if (model.getSuccess() && model.getResult() != null) {
                            infoList = model.getResult();
                            if (infoList != null && !(infoList.size() == 0)) {
                                detailRegisteredCv.setVisibility(View.VISIBLE);
                                registeredAdapter.setInfoList(infoList);
                            } else {
                                detailRegisteredCv.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Confirmation dialog for approval. The action name fills the base_conclude_title format. Back
     * presses and outside taps do not dismiss it. Confirming posts reviewStatus "1" with an empty
     * comment, and putOnRecord leaves that comment out of the body.
     */
    private void showDialog() {
        String actionName = "审核通过";
        new MaterialDialog.Builder(mContext)
                .content(String.format(getString(R.string.base_conclude_title), actionName))
                .cancelable(false)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onPositive((dialog, which) -> {
                    putOnRecord("1", "");
                })
                .show();
    }

    /**
     * Rejection dialog. The false flag on input means an empty entry is not accepted, and
     * inputRange limits the reason to 1 through 100 characters. The input callback only logs.
     * Confirming reads the text straight from the edit field and posts reviewStatus "2" with it.
     */
    private void showInputDialog() {
        new MaterialDialog.Builder(mContext)
                .title(R.string.base_rebut)
                .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                .input(getString(R.string.hint_please_input_password), "", false, (dialog, input) -> {
                    KLog.d(input.toString());
                })
                .inputRange(1, 100) //长度不能超过100字符
                .positiveText(R.string.dialog_btn_confirm)
                .negativeText(R.string.dialog_btn_cancel)
                .onPositive((dialog, which) -> putOnRecord("2", dialog.getInputEditText().getText().toString()))
                .cancelable(false)
                .show();
    }

    /**
     * Shows the posting dialog before building the request. The JSON body carries reviewStatus and
     * id, plus reviewComment only when status is "2". For example, rejecting with "conflict" sends
     * reviewStatus "2", the meeting id and reviewComment "conflict". It is posted as UTF-8 JSON
     * with the token header.
     */
    private void putOnRecord(String status, String comment) {
        JUtils.showPostingDialog(mContext);
        String url = "https://meeting.example/cms/meeting/meetingInfo/seat/review";
        KLog.d("------------>" + info.getId());
        KLog.d(url);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("reviewStatus", status);
            jsonObject.put("id", info.getId());
            if (status.equals("2")) jsonObject.put("reviewComment", comment);
            KLog.d(jsonObject.toString());
            OkHttpUtils.postString()
                    .url(url)
                    .content(jsonObject.toString())
                    .mediaType(MediaType.parse("application/json;charset=utf-8"))
                    .addHeader("X-Access-Token", accessToken)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            KLog.d(e.getMessage());
                            ToastUtils.show(R.string.base_server);
                            JUtils.dismissPostingDialog();
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            try {
                                KLog.json(s);
                                // A parsed response dismisses the dialog and shows the server's
                                // message. Only success true closes the screen. An exception while
                                // parsing is printed and also dismisses the dialog.
                                BaseResponseN model = GsonUtils.fromJson(s, BaseResponseN.class);
                                if (model != null) {
                                    JUtils.dismissPostingDialog();
                                    ToastUtils.show(model.getMessage());
                                    if (model.getSuccess()) finish();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                JUtils.dismissPostingDialog();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
