/*
 * Publishes a meeting from a form. The user types the text fields and picks the type, room,
 * attending units, reminder times and notification ways from lists that onResume loads from the
 * server. Each of three attachment slots takes at most one file, and each slot is uploaded on its
 * own. Request codes 101, 102 and 103 link each slot's adapter, Uri list, picker result and
 * uploaded path string. Pressing submit runs checkInput and then submitData, whose success calls
 * submitUnits with the new meeting id, and only when that second call succeeds does the screen
 * close.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.util.HexUtil;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.tools.FilePathHelper;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AccessoryInfo;
import com.brivavia.wisdom.bean.info.MeetingIssueInfo;
import com.brivavia.wisdom.bean.info.MeetingRoomInfo;
import com.brivavia.wisdom.bean.info.MeetingUnitInfo;
import com.brivavia.wisdom.bean.info.sysAllDictIInfo;
import com.brivavia.wisdom.bean.model.AccessoryModel;
import com.brivavia.wisdom.bean.model.BaseResponseN;
import com.brivavia.wisdom.bean.model.LoginMeetModel;
import com.brivavia.wisdom.bean.model.MeetingRoomModel;
import com.brivavia.wisdom.bean.model.MeetingUnitModel;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.DocumentPickerHelper;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.utils.permission.PermissionsActivity;
import com.brivavia.wisdom.utils.permission.PermissionsChecker;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the delete listener for all three ShowFileAdapter instances. The type passed back is
 * the request code set on each adapter in initViews, and it picks which slot's list is edited.
 */
public class IssueMeetingActivity extends BaseActivity implements ShowFileAdapter.OnDeleteFileClickListener {
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.base_issue_accessory_rv)
    RecyclerView baseIssueAccessoryRv;
    @BindView(R.id.base_speech_accessory_rv)
    RecyclerView baseSpeechAccessoryRv;
    @BindView(R.id.base_decision_accessory_rv)
    RecyclerView baseDecisionAccessoryRv;
    @BindView(R.id.base_comment_et)
    EditText baseCommentEt;
    @BindView(R.id.base_approve_btn)
    Button baseApproveBtn;
    @BindView(R.id.meeting_theme_tv)
    EditText meetingThemeTv;
    @BindView(R.id.meeting_type_tv)
    TextView meetingTypeTv;
    @BindView(R.id.meeting_content_tv)
    EditText meetingContentTv;
    @BindView(R.id.meeting_participants_tv)
    EditText meetingParticipantsTv;
    @BindView(R.id.meeting_proof_tv)
    EditText meetingProofTv;
    @BindView(R.id.meeting_compere_et)
    EditText meetingCompereEt;
    @BindView(R.id.meeting_attend_unit_tv)
    TextView meetingAttendUnitTv;
    @BindView(R.id.meeting_time_begin_tv)
    TextView meetingTimeBeginTv;
    @BindView(R.id.meeting_time_end_tv)
    TextView meetingTimeEndTv;
    @BindView(R.id.meeting_room_tv)
    TextView meetingRoomTv;
    @BindView(R.id.meeting_remind_tv)
    TextView meetingRemindTv;
    @BindView(R.id.meeting_inform_tv)
    TextView meetingInformTv;

    @BindView(R.id.upload_issue_accessory_ll)
    LinearLayout uploadIssueAccessoryLl;
    @BindView(R.id.upload_speech_accessory_ll)
    LinearLayout uploadSpeechAccessoryLl;
    @BindView(R.id.upload_decision_accessory_ll)
    LinearLayout uploadDecisionAccessoryLl;

    /**
     * Read once in initConstants and sent as the X-Access-Token header on the upload, submit,
     * unit-list and room-list requests. The three dictionary lookups send no token.
     */
    private String meetingToken;
    private SharedPreferences preferences;

    private ShowFileAdapter mIssueAdapter;
    private ShowFileAdapter mSpeechAdapter;
    private ShowFileAdapter mDecisionAdapter;

    private DocumentPickerHelper documentPickerHelper;
    /**
     * Document Uris chosen for each slot, capped at one entry by onPickDoc. The Android 12+ picker
     * callback appends to these lists, while onActivityResult replaces them with the returned
     * selection.
     */
    private ArrayList<Uri> docIssuePaths = new ArrayList<>();
    private ArrayList<Uri> docSpeechPaths = new ArrayList<>();
    private ArrayList<Uri> docDecisionPaths = new ArrayList<>();

    /**
     * Comma-joined server paths from the last successful upload of each slot. They stay null until
     * an upload succeeds, and while null submitData leaves out the matching key. Only
     * uploadAccessory sets them.
     */
    private String issuePath;
    private String speechPath;
    private String decisionPath;

    /**
     * Server dictionary entries in the same order as the title lists below, so a dialog index
     * picks the entry at that position to read its value or id.
     */
    private List<sysAllDictIInfo.MeetingTypeDTO> meetingTypeInfoList = new ArrayList<>();
    private List<MeetingRoomInfo.RecordsDTO> meetingRoomInfoList = new ArrayList<>();
    private List<sysAllDictIInfo.MeetingNotifyTimeDTO> meetingRemindInfoList = new ArrayList<>();
    private List<sysAllDictIInfo.MeetingNotifyWayDTO> meetingNotifyInfoList = new ArrayList<>();

    /**
     * Titles shown in the selection dialogs, appended in order by the fetch callbacks. onResume
     * checks whether these are empty to decide whether to fetch again, except for notify, where it
     * checks meetingNotifyInfoList.
     */
    private List<String> meetingTypeList = new ArrayList<>();
    private List<String> meetingRoomList = new ArrayList<>();
    private List<String> meetingRemindList = new ArrayList<>();
    private List<String> meetingNotifyList = new ArrayList<>();

    /**
     * Set only by the single-choice type and room dialogs. checkInput blocks submit while either
     * one is empty.
     */
    private String meetingTypeId, meetingRoomId;

    /**
     * unitsList holds the department names shown in the dialog, and mUnitsList holds the matching
     * records at the same indices. submitUnits uses the checked indices to read ids from
     * mUnitsList.
     */
    private List<String> unitsList = new ArrayList<>();
    private List<MeetingUnitInfo> mUnitsList = new ArrayList<>();
    private String unitsTitle;
    /**
     * Indices last confirmed in each multi-choice dialog, passed back as the preselection when it
     * opens again. An empty array means nothing has been chosen, and checkInput requires
     * unitsChecked to be non-empty.
     */
    private Integer[] unitsChecked = new Integer[0];
    private Integer[] remindChecked = new Integer[0];
    private Integer[] notifyChecked = new Integer[0];
    /**
     * Built by the multi-choice dialogs and null until the first confirm with at least one item. A
     * non-empty unitsChecked means the unit dialog has already built checkedUnitNames before
     * submit.
     */
    private StringBuilder checkedUnitNames;
    private StringBuilder checkedRemindIds, checkedRemindNames;
    private StringBuilder checkedNotifyIds, checkedNotifyNames;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_issue);
        // Binding must come before initConstants, which writes to the bound header title and
        // submit button.
        ButterKnife.bind(this);
        initConstants();
        initViews();
    }

    private void initConstants() {
        // The "info" preferences hold the token used here, plus the cid and key values read by the
        // dictionary lookups.
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        meetingToken = preferences.getString("meeting_token", "");

        headerTitle.setText(getString(R.string.meeting_issue_title));
        baseApproveBtn.setText(getString(R.string.meeting_issue_submit_btn_hint));
    }

    /**
     * Sets up three identical attachment lists. Each needs its own LinearLayoutManager because a
     * RecyclerView cannot share a layout manager. Nested scrolling is turned off on each list.
     */
    private void initViews() {
        LinearLayoutManager ms = new LinearLayoutManager(this);
        baseIssueAccessoryRv.setNestedScrollingEnabled(false);
        baseIssueAccessoryRv.setLayoutManager(ms);
        mIssueAdapter = new ShowFileAdapter(this, this);
        baseIssueAccessoryRv.setAdapter(mIssueAdapter);
        // This code comes back as the type argument of onDeleteFileClick, which routes a delete to
        // the right Uri list.
        mIssueAdapter.setRequestCode(101);

        LinearLayoutManager ms1 = new LinearLayoutManager(this);
        baseSpeechAccessoryRv.setNestedScrollingEnabled(false);
        baseSpeechAccessoryRv.setLayoutManager(ms1);
        mSpeechAdapter = new ShowFileAdapter(this, this);
        baseSpeechAccessoryRv.setAdapter(mSpeechAdapter);
        mSpeechAdapter.setRequestCode(102);

        LinearLayoutManager ms2 = new LinearLayoutManager(this);
        baseDecisionAccessoryRv.setNestedScrollingEnabled(false);
        baseDecisionAccessoryRv.setLayoutManager(ms2);
        mDecisionAdapter = new ShowFileAdapter(this, this);
        baseDecisionAccessoryRv.setAdapter(mDecisionAdapter);
        mDecisionAdapter.setRequestCode(103);

        // Result path for the picker used on Android 12 and later, which onPickDoc chooses.
        // Returned Uris are appended to the slot's list rather than replacing it, the adapter gets
        // the whole list, and the slot's upload row is shown.
        documentPickerHelper = new DocumentPickerHelper(this);
        documentPickerHelper.initDocumentPicker((requestCode, paths) -> {
            switch (requestCode) {
                case 101:
                    docIssuePaths.addAll(paths);

                    mIssueAdapter.setPaths(docIssuePaths);

                    uploadIssueAccessoryLl.setVisibility(View.VISIBLE);
                    break;
                case 102:
                    docSpeechPaths.addAll(paths);

                    mSpeechAdapter.setPaths(docSpeechPaths);

                    uploadSpeechAccessoryLl.setVisibility(View.VISIBLE);
                    break;
                case 103:

                    docDecisionPaths.addAll(paths);

                    mDecisionAdapter.setPaths(docDecisionPaths);

                    uploadDecisionAccessoryLl.setVisibility(View.VISIBLE);
                    break;
            }
        });
    }

    @OnClick({R.id.header_back, R.id.base_issue_accessory_ib, R.id.base_speech_accessory_ib, R.id.base_decision_accessory_ib, R.id.base_approve_btn,
            R.id.meeting_type_rl, R.id.meeting_attend_unit_rl, R.id.meeting_time_begin_rl, R.id.meeting_time_end_rl, R.id.meeting_room_rl, R.id.meeting_remind_rl, R.id.meeting_inform_rl,
            R.id.upload_issue_accessory_btn, R.id.upload_speech_accessory_btn, R.id.upload_decision_accessory_btn})
    public void onClick(View view) {
        // The slot buttons pass request codes 101, 102 and 103, and the permission check, picker,
        // upload and delete code all switch on these codes.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_issue_accessory_ib:
                checkPermission(101);
                break;
            case R.id.base_speech_accessory_ib:
                checkPermission(102);
                break;
            case R.id.base_decision_accessory_ib:
                checkPermission(103);
                break;
            case R.id.base_approve_btn:
                // Submit only goes ahead when Utils.isFastClick returns true and checkInput
                // passes. Any exception from submitData is printed and swallowed, so the form
                // stays open.
                if (Utils.isFastClick()) {
                    if (checkInput()) {
                        try {
                            submitData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.meeting_type_rl:
                selectType();
                break;
            case R.id.meeting_attend_unit_rl:
                selectUnit();
                break;
            case R.id.meeting_time_begin_rl:
                selectTime(meetingTimeBeginTv);
                break;
            case R.id.meeting_time_end_rl:
                selectTime(meetingTimeEndTv);
                break;
            case R.id.meeting_room_rl:
                selectRoom();
                break;
            case R.id.meeting_remind_rl:
                selectRemind();
                break;
            case R.id.meeting_inform_rl:
                selectInform();
                break;
            case R.id.upload_issue_accessory_btn:
                uploadAccessory(101);
                break;
            case R.id.upload_speech_accessory_btn:
                uploadAccessory(102);
                break;
            case R.id.upload_decision_accessory_btn:
                uploadAccessory(103);
                break;
        }
    }

    /**
     * Copies the slot's Uris and builds a multipart form with a fixed biz field and one files part
     * for each file it can read. It shows a progress dialog and posts the form on a new
     * OkHttpClient. If the list is empty, the form is still posted with only the biz field.
     */
    private void uploadAccessory(int type) {
        ArrayList<Uri> paths = new ArrayList<>();
        switch (type) {
            case 101:
                paths.addAll(docIssuePaths);
                break;
            case 102:
                paths.addAll(docSpeechPaths);
                break;
            case 103:
                paths.addAll(docDecisionPaths);
                break;
        }

        // The posting dialog is dismissed in the failure callback, the parse path and the catch
        // block, so every outcome closes it.
        JUtils.showPostingDialog(mContext);
        OkHttpClient okhttpClient = new OkHttpClient();
        MultipartBody.Builder mBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("biz", "test");

        if (paths.size() > 0) {
            for (int i = 0; i < paths.size(); i++) {
                Uri path = paths.get(i);
                // The part's file name comes from the Uri, and its content comes from a cache copy
                // of the Uri's data. If the copy does not exist, that file is skipped with no
                // message, so the server can receive fewer files than were listed.
                String cameraPath = JFileUtils.getFileName(mContext, path);

                File origin = com.brivavia.wisdom.utils.FileUtils.uriToCacheFile(mContext, path, FileUtils.getFileName(FilePathHelper.getRealPath(mContext, path)));

                if (origin.exists()) {
                    mBuilder.addFormDataPart(
                            "files",
                            cameraPath,
                            RequestBody.create(MediaType.parse("application/octet-stream"), origin)
                    );
                }
            }
        }

        MultipartBody requestBody = mBuilder.build();
        //构建请求
        Request request = new Request.Builder()
                .post(requestBody)
                .addHeader("X-Access-Token", meetingToken)
                .url("https://meeting.example/rz-cms/sys/common/batch/upload")
                .build();

        // enqueue runs these callbacks on an OkHttp worker thread, so the path fields below are
        // written from that thread.
        okhttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                JUtils.dismissPostingDialog();

                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                try {
                    // A response body can be read only once, as a whole string here. A parse error
                    // or null model lands in the catch, which dismisses the dialog but shows no
                    // toast.
                    String res = response.body().string();

                    KLog.json(res);

                    JUtils.dismissPostingDialog();

                    AccessoryModel model = GsonUtils.fromJson(res, AccessoryModel.class);
                    // When the server reports failure, the slot's earlier path string stays as it
                    // was.
                    if (model.getSuccess()) {
                        ToastUtils.show("上传成功！");

                        Map<String, AccessoryInfo> list = model.getResult();

                        switch (type) {
                            case 101:
                                // The uploaded paths are joined with commas in the map's iteration
                                // order, e.g. two files give "p1,p2". This string, not the Uri
                                // list, is what submitData sends.
                                issuePath = list.values().stream().map(AccessoryInfo::getPath).collect(Collectors.joining(","));
                                break;
                            case 102:
                                speechPath = list.values().stream().map(AccessoryInfo::getPath).collect(Collectors.joining(","));
                                break;
                            case 103:
                                decisionPath = list.values().stream().map(AccessoryInfo::getPath).collect(Collectors.joining(","));
                                break;
                        }
                    } else {
                        ToastUtils.show("上传失败！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    JUtils.dismissPostingDialog();
                }
            }
        });
    }

    /**
     * Posts one entry per checked unit, mapping each dialog index to the same position in
     * mUnitsList. A failed request shows a message and leaves the form open.
     */
    private void submitUnits(String id) throws JSONException {
        // Each element carries the meeting id returned by submitData plus the unit's orgId and
        // orgName. For example, unitsChecked {0, 2} gives a two-element array built from
        // mUnitsList entries 0 and 2.
        JSONArray jsonArray = new JSONArray();
        for (Integer unitsCheck : unitsChecked) {
            MeetingUnitInfo info = mUnitsList.get(unitsCheck);

            JSONObject param = new JSONObject();
            param.put("meetingInfoId", id);
            param.put("orgId", info.getId());
            param.put("orgName", info.getDepartName());
            jsonArray.put(param);
        }

        // The array is posted as raw JSON. On success this is the last step: a publish-success
        // toast is shown and the activity finishes. On failure the server's message is shown and
        // the form stays open.
        OkHttpUtils.postString()
                .url("https://meeting.example/rz-cms/meeting/meetingInfo/participant-unit/save")
                .addHeader("X-Access-Token", meetingToken)
                .content(jsonArray.toString())
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_meeting_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseResponseN res = GsonUtils.fromJson(response, BaseResponseN.class);
                        if (res.getSuccess()) {
                            ToastUtils.show("发布会议成功！");

                            finish();
                        } else {
                            ToastUtils.show(res.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds the meeting JSON from the form and posts it. The id the server returns is passed to
     * submitUnits, so units are saved only after the meeting itself is saved. Call it only after
     * checkInput has passed, because that check sets up the id builders read below.
     */
    private void submitData() throws JSONException {
        KLog.d("===============" + TimeUtils.getTime2Time(meetingTimeBeginTv.getText().toString()));

        JSONObject params = new JSONObject();
        params.put("type", meetingTypeId);
        params.put("subject", meetingThemeTv.getText().toString());
        params.put("content", meetingContentTv.getText().toString());
        params.put("chry", meetingParticipantsTv.getText().toString());
        params.put("host", meetingCompereEt.getText().toString());
        // Both times are converted from the text that the date-time dialog wrote into the views.
        params.put("beginTime", TimeUtils.getTime2Time(meetingTimeBeginTv.getText().toString()));
        params.put("endTime", TimeUtils.getTime2Time(meetingTimeEndTv.getText().toString()));
        params.put("meetingRoom", meetingRoomId);
        // Reminder and notify values are comma-joined dictionary values, for example "v1,v3" for
        // items 1 and 3. They are an empty string when nothing was chosen, because checkInput put
        // empty builders in place.
        params.put("remindSetting", checkedRemindIds.toString());
        // The StringBuilder is stored as an object and written as its text when params.toString()
        // runs. This field sends department names only, and the unit ids go separately through
        // submitUnits.
        params.put("units", checkedUnitNames);
        params.put("notifyWay", checkedNotifyIds.toString());
        params.put("status", "1");

        // Only slots with a successful upload add their key. Files that were picked but not
        // uploaded are not sent.
        if (!TextUtils.isEmpty(issuePath))
            params.put("issue", issuePath);

        if (!TextUtils.isEmpty(speechPath))
            params.put("speech", speechPath);

        if (!TextUtils.isEmpty(decisionPath))
            params.put("decision", decisionPath);

        KLog.d("https://meeting.example/rz-cms/meeting/meetingInfo/save-or-update");
        OkHttpUtils.postString()
                .url("https://meeting.example/rz-cms/meeting/meetingInfo/save-or-update")
                .addHeader("X-Access-Token", meetingToken)
                .content(params.toString())
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_meeting_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // onResponse cannot declare JSONException, so an exception from
                        // submitUnits is rethrown through sneakyThrow with no wrapper.
                        try {
                            MeetingIssueInfo res = GsonUtils.fromJson(response, MeetingIssueInfo.class);
                            if (res.getSuccess()) {
                                // The result id is the saved meeting's id, which links the unit
                                // records to it.
                                submitUnits(res.getResult().getId());
                            } else {
                                ToastUtils.show(res.getMessage());
                            }
                        } catch (JSONException e) {
                            throw sneakyThrow(e);
                        }
                    }

                    // rethrow the checked exception unchanged
                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                        // The cast to T is erased at runtime, so the original exception is thrown
                        // as it is. The RuntimeException return type only lets the caller write
                        // throw sneakyThrow(e).
                        throw (T) thrown;
                    }
                });
    }

    /**
     * Checks the required inputs in order and stops at the first empty one with its own toast. The
     * start and end times are only checked for being non-empty. Reminder and notification choices
     * are optional.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(meetingTypeId)) {
            ToastUtils.show(R.string.meeting_type_choose_hint);
            return false;
        }

        if (TextUtils.isEmpty(meetingThemeTv.getText().toString())) {
            ToastUtils.show(R.string.meeting_theme_input_hint);
            return false;
        }

        if (TextUtils.isEmpty(meetingContentTv.getText().toString())) {
            ToastUtils.show(R.string.meeting_content_input_hint);
            return false;
        }

        if (TextUtils.isEmpty(meetingParticipantsTv.getText().toString())) {
            ToastUtils.show(R.string.meeting_participants_input_null_check);
            return false;
        }

        if (TextUtils.isEmpty(meetingCompereEt.getText().toString())) {
            ToastUtils.show(R.string.meeting_compere_input_hint);
            return false;
        }

        if (unitsChecked.length == 0) {
            ToastUtils.show(R.string.meeting_attend_unit_choose_hint);
            return false;
        }

        if (TextUtils.isEmpty(meetingTimeBeginTv.getText().toString())) {
            ToastUtils.show(R.string.meeting_time_begin_choose_hint);
            return false;
        }

        if (TextUtils.isEmpty(meetingTimeEndTv.getText().toString())) {
            ToastUtils.show(R.string.meeting_time_end_choose_hint);
            return false;
        }

        if (TextUtils.isEmpty(meetingRoomId)) {
            ToastUtils.show(R.string.meeting_room_choose_hint);
            return false;
        }

        // Putting empty builders in place of null lets submitData call toString on the id builders
        // when the user never opened those dialogs.
        if (checkedRemindIds == null) {
            checkedRemindIds = new StringBuilder();
        }

        if (checkedNotifyIds == null) {
            checkedNotifyIds = new StringBuilder();
        }

        return true;
    }

    /**
     * Multi-choice dialog over the notify titles, pre-checked from notifyChecked. Confirming with
     * at least one item rebuilds the ids, names and shown text. Confirming with none leaves the
     * earlier choice and text as they were.
     */
    private void selectInform() {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(R.string.meeting_inform_hint)
                .items(meetingNotifyList)
                .cancelable(false)
                .positiveText("确定")
                .widgetColor(Color.parseColor("#1487df"))
                .itemsCallbackMultiChoice(notifyChecked, (dialog1, which, text) -> {
                    KLog.d(Arrays.asList(which) + "---" + Arrays.asList(text));

                    if (which.length > 0) {
                        notifyChecked = which;

                        checkedNotifyIds = new StringBuilder();
                        checkedNotifyNames = new StringBuilder();
                        for (Integer type : which) {
                            // For checked {1, 3} the builders get "v1,v3," before the trailing
                            // comma is removed below. lastIndexOf always finds a comma because
                            // which is non-empty here.
                            checkedNotifyIds.append(meetingNotifyInfoList.get(type).getValue()).append(",");
                            checkedNotifyNames.append(meetingNotifyInfoList.get(type).getTitle()).append(",");
                        }

                        checkedNotifyIds.deleteCharAt(checkedNotifyIds.lastIndexOf(","));
                        checkedNotifyNames.deleteCharAt(checkedNotifyNames.lastIndexOf(","));

                        meetingInformTv.setText(checkedNotifyNames);
                    }

                    return true;
                })
                .negativeText("取消")
                .onNegative((dialog12, which) -> dialog12.dismiss())
                .show();
    }

    /**
     * Same pattern as selectInform for reminder times: confirmed indices go to remindChecked, and
     * values and titles go to the checkedRemind builders.
     */
    private void selectRemind() {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(R.string.meeting_remind_hint)
                .items(meetingRemindList)
                .cancelable(false)
                .positiveText("确定")
                .widgetColor(Color.parseColor("#1487df"))
                .itemsCallbackMultiChoice(remindChecked, (dialog1, which, text) -> {
                    KLog.d(Arrays.asList(which) + "---" + Arrays.asList(text));

                    if (which.length > 0) {
                        remindChecked = which;

                        checkedRemindIds = new StringBuilder();
                        checkedRemindNames = new StringBuilder();
                        for (Integer type : which) {
                            checkedRemindIds.append(meetingRemindInfoList.get(type).getValue()).append(",");
                            // Titles are joined the same way as values, for example "t1,t3" after
                            // the trailing comma is removed, and they appear in the remind field.
                            checkedRemindNames.append(meetingRemindInfoList.get(type).getTitle()).append(",");
                        }

                        checkedRemindIds.deleteCharAt(checkedRemindIds.lastIndexOf(","));
                        checkedRemindNames.deleteCharAt(checkedRemindNames.lastIndexOf(","));

                        meetingRemindTv.setText(checkedRemindNames);
                    }

                    return true;
                })
                .negativeText("取消")
                .onNegative((dialog12, which) -> dialog12.dismiss())
                .show();
    }

    /**
     * Single-choice list. Tapping an item shows its title and stores that entry's value as
     * meetingTypeId. Until the dictionary has loaded, the list has no items and no type can be
     * chosen.
     */
    private void selectType() {
        new MaterialDialog
                .Builder(this)
                .title(R.string.meeting_type_hint)
                .items(meetingTypeList)
                .itemsCallback((dialog, view, which, text) -> {
                    meetingTypeTv.setText(text);
                    meetingTypeId = meetingTypeInfoList.get(which).getValue();
                })
                .show();
    }

    /**
     * The title comes from unitsTitle, which is set only once the unit list has loaded. Only names
     * are built here, and the ids are read later in submitUnits through unitsChecked.
     */
    private void selectUnit() {
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(unitsTitle)
                .items(unitsList)
                .cancelable(false)
                .positiveText("确定")
                .widgetColor(Color.parseColor("#1487df"))
                .itemsCallbackMultiChoice(unitsChecked, (dialog1, which, text) -> {
                    KLog.d(Arrays.asList(which) + "---" + Arrays.asList(text));

                    if (which.length > 0) {
                        unitsChecked = which;

                        checkedUnitNames = new StringBuilder();
                        for (Integer type : which) {
                            // The dialog index works for mUnitsList because unitsList was filled
                            // from it in the same order.
                            checkedUnitNames.append(mUnitsList.get(type).getDepartName()).append(",");
                        }
                        checkedUnitNames.deleteCharAt(checkedUnitNames.lastIndexOf(","));

                        meetingAttendUnitTv.setText(checkedUnitNames);
                    }

                    return true;
                })
                .negativeText("取消")
                .onNegative((dialog12, which) -> dialog12.dismiss())
                .show();
    }

    /**
     * Stores the idX of the room at the tapped index, which submitData sends as meetingRoom.
     */
    private void selectRoom() {
        new MaterialDialog
                .Builder(this)
                .title(R.string.meeting_room_dialog_title)
                .items(meetingRoomList)
                .itemsCallback((dialog, view, which, text) -> {
                    meetingRoomTv.setText(text);
                    meetingRoomId = meetingRoomInfoList.get(which).getIdX();
                })
                .show();
    }

    private void selectTime(TextView view) {
        // The chosen time string goes straight into the target view, and submitData reads the same
        // text back.
        new DateTimeDialog(mContext).setOnDateTimeSetListener((DatePicker datePicker, TimePicker timePicker, String time) -> view.setText(time));
    }

    /**
     * 检查权限后选择文件
     */
    private void checkPermission(int type) {
        // If a permission is missing, the permission screen opens with request code 0 and no
        // picker opens this time, so the user has to tap attach again after granting.
        if (new PermissionsChecker(mContext).lacksPermissions(ToolUtils.getImageTargetPermissions())) {
            PermissionsActivity.startActivityForResult(this,
                    0, ToolUtils.getImageTargetPermissions());
            return;
        }

        onPickDoc(type);
    }

    /**
     * Limits each slot to one attachment, then opens the picker that suits the platform version,
     * passing the slot's request code through.
     */
    public void onPickDoc(int type) {
        ArrayList<Uri> active = new ArrayList<>();
        switch (type) {
            case 101:
                active.addAll(docIssuePaths);
                break;
            case 102:
                active.addAll(docSpeechPaths);
                break;
            case 103:
                active.addAll(docDecisionPaths);
                break;
        }

        // max = 1 - size. With an empty slot max is 1. With one file, the check below returns
        // before max is used.
        final int max = 1 - active.size();

        if (active.size() == 1) {
            Toast.makeText(this, "已达附件上传上限 1 件", Toast.LENGTH_SHORT).show();
            return;
        }

        // On Android 12 (API level S) and later, the DocumentPickerHelper result arrives in the
        // callback set up in initViews. On earlier versions, FilePickerBuilder returns through
        // onActivityResult under the same request code.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            // pick a file
            documentPickerHelper.pickDocument(type);
        } else {
            FilePickerBuilder.Companion
                    .getInstance()
                    .setMaxCount(max)
                    .setSelectedFiles(active)
                    .enableDocSupport(true)
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickFile(this, type);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cases 101 to 103 serve the FilePickerBuilder path. The SELECTED_DOCS list replaces the
        // slot's Uris, and an empty list hides the upload row. A cancelled pick or missing data
        // returns at once.
        switch (requestCode) {
            case 101:
                if (resultCode != RESULT_OK || data == null)
                    return;
                ArrayList<Uri> list1 = data.getParcelableArrayListExtra("SELECTED_DOCS");
                if (list1 != null) {
                    docIssuePaths = new ArrayList<>();
                    docIssuePaths.addAll(list1);

                    if (docIssuePaths.size() != 0) {
                        mIssueAdapter.setPaths(docIssuePaths);

                        uploadIssueAccessoryLl.setVisibility(View.VISIBLE);
                    } else {
                        uploadIssueAccessoryLl.setVisibility(View.GONE);
                    }
                }
                break;
            case 102:
                if (resultCode != RESULT_OK || data == null)
                    return;
                ArrayList<Uri> list2 = data.getParcelableArrayListExtra("SELECTED_DOCS");
                if (list2 != null) {
                    docSpeechPaths = new ArrayList<>();
                    docSpeechPaths.addAll(list2);

                    if (docSpeechPaths.size() != 0) {
                        mSpeechAdapter.setPaths(docSpeechPaths);

                        uploadSpeechAccessoryLl.setVisibility(View.VISIBLE);
                    } else {
                        uploadSpeechAccessoryLl.setVisibility(View.GONE);
                    }
                }
                break;
            case 103:
                if (resultCode != RESULT_OK || data == null)
                    return;
                ArrayList<Uri> list3 = data.getParcelableArrayListExtra("SELECTED_DOCS");
                if (list3 != null) {
                    docDecisionPaths = new ArrayList<>();
                    docDecisionPaths.addAll(list3);

                    if (docDecisionPaths.size() != 0) {
                        mDecisionAdapter.setPaths(docDecisionPaths);

                        uploadDecisionAccessoryLl.setVisibility(View.VISIBLE);
                    } else {
                        uploadDecisionAccessoryLl.setVisibility(View.GONE);
                    }
                }
                break;

            // Code 0 is the permission screen started by checkPermission. PERMISSIONS_DENIED
            // closes this form. Otherwise the user must tap the attach button again, since picking
            // is not resumed here.
            case 0:
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each list is fetched only while it is empty, so a failed fetch is tried again on the
        // next resume.
        if (meetingTypeList == null || meetingTypeList.size() == 0)
            getMeetingType();

        if (unitsList == null || unitsList.size() == 0)
            getMeetingUnit();

        if (meetingRoomList == null || meetingRoomList.size() == 0)
            getMeetingRoom();

        if (meetingRemindList == null || meetingRemindList.size() == 0)
            getMeetingRemind();

        if (meetingNotifyInfoList == null || meetingNotifyInfoList.size() == 0)
            getMeetingNotify();
    }

    /**
     * Loads the departments that can attend. Only a successful, non-empty result fills both unit
     * lists and the dialog title.
     */
    private void getMeetingUnit() {
        OkHttpUtils.get()
                .url("https://meeting.example/rz-cms/meeting/meetingInfo/depart/list")
                .addHeader("X-Access-Token", meetingToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // mUnitsList is replaced and names are appended in the same order, which
                        // keeps dialog indices matched to records.
                        MeetingUnitModel model = GsonUtils.fromJson(response, MeetingUnitModel.class);
                        if (model.getSuccess()) {
                            if (model.getResult() != null && model.getResult().size() != 0) {
                                unitsTitle = "选择建议列席部室";
                                mUnitsList = model.getResult();
                                for (MeetingUnitInfo info : mUnitsList) {
                                    unitsList.add(info.getDepartName());
                                }
                            }
                        } else {
                            ToastUtils.show(model.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds a login URL by RSA-encrypting the stored cid with the stored key as the public key,
     * then hex-encoding the result onto the path. The response carries the dictionaries.
     * getMeetingRemind and getMeetingType send the same request and each reads a different
     * dictionary from it.
     */
    private void getMeetingNotify() {
        String userId = preferences.getString("cid", "");

        String secret = preferences.getString("key", "");

        String mQrUrl = "https://meeting.example/rz-cms/m/login/" + HexUtil.encodeHexStr(new RSA(null, secret).encrypt(userId, KeyType.PublicKey));

        KLog.d("--------- " + mQrUrl);

        OkHttpUtils.post()
                .url(mQrUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_meeting_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoginMeetModel res = GsonUtils.fromJson(response, LoginMeetModel.class);

                        if (res.getSuccess()) {
                            // Replaces the entry list and appends titles in order, so dialog index
                            // i maps to entry i when ids are built.
                            meetingNotifyInfoList = res.getResult().getSysAllDictItems().getMeetingNotifyWay();

                            for (sysAllDictIInfo.MeetingNotifyWayDTO dto : meetingNotifyInfoList) {
                                meetingNotifyList.add(dto.getTitle());
                            }
                        } else {
                            ToastUtils.show(res.getMessage());
                        }
                    }
                });
    }

    /**
     * Same login request as getMeetingNotify, but reads the notify-time dictionary into the
     * reminder lists.
     */
    private void getMeetingRemind() {
        String userId = preferences.getString("cid", "");

        String secret = preferences.getString("key", "");

        String mQrUrl = "https://meeting.example/rz-cms/m/login/" + HexUtil.encodeHexStr(new RSA(null, secret).encrypt(userId, KeyType.PublicKey));

        KLog.d("--------- " + mQrUrl);

        OkHttpUtils.post()
                .url(mQrUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_meeting_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoginMeetModel res = GsonUtils.fromJson(response, LoginMeetModel.class);

                        if (res.getSuccess()) {
                            // Entry order decides how remindChecked indices turn into values in
                            // selectRemind.
                            meetingRemindInfoList = res.getResult().getSysAllDictItems().getMeetingNotifyTime();

                            for (sysAllDictIInfo.MeetingNotifyTimeDTO dto : meetingRemindInfoList) {
                                meetingRemindList.add(dto.getTitle());
                            }
                        } else {
                            ToastUtils.show(res.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads meeting rooms using the token header. Only a successful, non-empty page of records
     * fills the room lists.
     */
    private void getMeetingRoom() {
        OkHttpUtils.get()
                .url("https://meeting.example/rz-cms/baseinfo/meetingRoom/list")
                .addHeader("X-Access-Token", meetingToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        MeetingRoomModel model = GsonUtils.fromJson(response, MeetingRoomModel.class);
                        if (model.getSuccess()) {
                            if (model.getResult() != null && model.getResult().getRecords().size() != 0) {
                                // Rooms come from the records of the result, and their idX values
                                // are read later by selectRoom.
                                meetingRoomInfoList = model.getResult().getRecords();
                                for (MeetingRoomInfo.RecordsDTO dto : meetingRoomInfoList) {
                                    meetingRoomList.add(dto.getName());
                                }
                            }
                        } else {
                            ToastUtils.show(model.getMessage());
                        }
                    }
                });
    }

    /**
     * Same login request again, filling the meeting type lists that selectType reads by index.
     */
    private void getMeetingType() {
        String userId = preferences.getString("cid", "");

        String secret = preferences.getString("key", "");

        String mQrUrl = "https://meeting.example/rz-cms/m/login/" + HexUtil.encodeHexStr(new RSA(null, secret).encrypt(userId, KeyType.PublicKey));

        KLog.d("--------- " + mQrUrl);

        OkHttpUtils.post()
                .url(mQrUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_meeting_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoginMeetModel res = GsonUtils.fromJson(response, LoginMeetModel.class);

                        if (res.getSuccess()) {
                            meetingTypeInfoList = res.getResult().getSysAllDictItems().getMeetingType();

                            for (sysAllDictIInfo.MeetingTypeDTO dto : meetingTypeInfoList) {
                                meetingTypeList.add(dto.getTitle());
                            }
                        } else {
                            ToastUtils.show(res.getMessage());
                        }
                    }
                });
    }

    /**
     * Removes the Uri at the adapter position from the slot given by type and hands the list back
     * to that adapter. Only the Uri list changes: the slot's uploaded path string keeps what the
     * last upload set, so submitData still sends it.
     */
    @Override
    public void onDeleteFileClick(int position, int type) {
        switch (type) {
            case 101:
                docIssuePaths.remove(position);

                mIssueAdapter.setPaths(docIssuePaths);
                break;
            case 102:
                docSpeechPaths.remove(position);

                mSpeechAdapter.setPaths(docSpeechPaths);
                break;
            case 103:
                docDecisionPaths.remove(position);

                mDecisionAdapter.setPaths(docDecisionPaths);
                break;
        }
    }
}
