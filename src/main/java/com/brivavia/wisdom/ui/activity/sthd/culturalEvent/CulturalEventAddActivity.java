/*
 * Collects a cultural event application and posts it as a multipart request to the org-shccul
 * doAdd student URL. The form has six text fields, a start and end time picked through
 * DateTimeDialog, and one attachment. Applicant name, department and id come from the "info"
 * preferences in initConstants, which must run before initViews fills the header. An attachment
 * starts at the add button, goes through the storage permission request to selectWay, then to the
 * gallery or the document picker. onActivityResult adds the returned Uris to showPaths, the list
 * the adapter shows and the submit path reads from. A reply with code 200 sets RESULT_OK and
 * closes the screen.
 */
package com.brivavia.wisdom.ui.activity.sthd.culturalEvent;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.attachment.ShowFileAdapter;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GlideEngine;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.yalantis.ucrop.util.FileUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;
import droidninja.filepicker.utils.ContentUriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class CulturalEventAddActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headTitle;
    @BindView(R.id.base_approve_btn)
    Button baseApplyBtn;
    @BindView(R.id.tvStudentName)
    TextView baseProposerTv;
    @BindView(R.id.tvClassName)
    TextView baseApplyDepartmentTv;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etLocation)
    EditText etLocation;
    @BindView(R.id.etOrg)
    EditText etOrg;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.etJoin)
    EditText etJoin;
    @BindView(R.id.etJoinCount)
    EditText etJoinCount;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.base_approve_title_tv)
    TextView baseApproveTitleTv;
    @BindView(R.id.base_copy_title_tv)
    TextView baseCopyTitleTv;
    @BindView(R.id.base_approve_tv)
    TextView baseApproveTv;
    @BindView(R.id.base_copy_tv)
    TextView baseCopyTv;
    @BindView(R.id.base_approve_subtitle_tv)
    TextView tvBaseSubtitle;
    /**
     * Filled from the "info" preferences in initConstants; each is "" when its key is absent.
     * mStuId goes into both the doAdd URL and the stu_id form field.
     */
    private String mName, mDepart, uid, auditId, mStuId;
    private Context mContext;
    /**
     * Gallery picks, handed back to the gallery as selectionData so earlier picks show as already
     * chosen.
     */
    private List<LocalMedia> picPaths = new ArrayList<>();
    /**
     * Uris from the document picker; they are kept across picks until the adapter's delete
     * callback clears them.
     */
    private final ArrayList<Uri> docPaths = new ArrayList<>();
    /**
     * The list the adapter displays. Its size caps further picking in selectWay, and its first
     * element is the file that gets uploaded.
     */
    private final ArrayList<Uri> showPaths = new ArrayList<>();
    private ShowFileAdapter mAdapter;
    private SharedPreferences preferences;

    private boolean isSingle = false;

    /**
     * Registered as a field initializer because AndroidX only accepts registration before the
     * activity is started. The picker is opened only when permission is granted; a denial shows
     * the set_read_permissions dialog instead.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {

        if (isGranted) {
            selectWay();
        } else {
           Utils.showDialog(this, getString(R.string.set_read_permissions));
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cultural_event_add);
        // Binding must follow setContentView, since the bound views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);

        // initConstants comes first because initViews writes mName and mDepart into the header.
        initConstants();
        initViews();
    }

    private void initConstants() {
        // Keeps the soft keyboard hidden when the screen opens, even though the first field is
        // editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mContext = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        Intent intent = getIntent();
        mName = preferences.getString("name", "");
        mDepart = preferences.getString("depart_name", "");
        uid = preferences.getString("uid", "");
        mStuId = preferences.getString("id", "");
    }

    private void initViews() {
        headTitle.setText(R.string.cultural_event_apply_title);
        baseApplyBtn.setText(getString(R.string.base_submit));
        baseProposerTv.setText(mName);
        baseApplyDepartmentTv.setText(mDepart);

        baseApproveTitleTv.setText(getString(R.string.base_approve_title_hint));
        // The base_copy_title_hint format string is filled with a fixed word.
        baseCopyTitleTv.setText(String.format(getString(R.string.base_copy_title_hint), "办结"));
        tvBaseSubtitle.setText("找不到负责人，将自动转交班主任");

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        // The delete callback ignores position and empties all three lists together. They must
        // stay in step, because selectWay counts showPaths and selectPicture reuses picPaths. It
        // then passes showPaths to the adapter again so the list is redrawn empty.
        recyclerView.setAdapter(mAdapter = new ShowFileAdapter(this, position -> {
            showPaths.clear();
            picPaths.clear();
            docPaths.clear();
            mAdapter.setPaths(showPaths);

        }));
        // Hands the adapter the shared list, which is empty at this point, so later changes are
        // shown by calling setPaths again.
        mAdapter.setPaths(showPaths);
        mAdapter.setOnItemClickListener(position -> {
            // Tapping an item turns its Uri into a path with FileUtils.getPath and opens it with
            // JFileUtils.
            if (ToolUtils.isFastClick2())
                JFileUtils.startActionFile(mContext, FileUtils.getPath(mContext, showPaths.get(position)));
        });


    }


    /**
     * Opens the picker at the time already shown in tv, or at the current time if tv is empty or
     * its text does not parse as "yyyy-MM-dd HH:mm". A parse error is only logged. The chosen
     * value is written to tv only if TimeUtils.checkTime accepts it with the opposite field's text
     * as the other end. isStart decides whether the new value is the first or the second argument.
     */
    private void showSelectTimeDialog(TextView tv, String time, boolean isStart) {
        //时间选择器
        Calendar calendar = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(time)) {
            try {
                calendar.setTimeInMillis(TimeUtils.string2Timestamp(time, "yyyy-MM-dd HH:mm"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DateTimeDialog timeDialog = new DateTimeDialog(mContext
                , calendar, true, "yyyy-MM-dd HH:mm");
        timeDialog.setOnDateTimeSetListener((datePicker, timePicker, msg) -> {
            if (isStart) {
                // A new start is checked as the first argument against the end field's current
                // text.
                if (TimeUtils.checkTime(msg, tvEndTime.getText().toString(), "yyyy-MM-dd HH:mm")) {
                    tv.setText(msg);
                } else {
                    ToastUtils.show(R.string.base_time_illegal);
                }
            } else {
                // A new end is checked as the second argument against the start field's current
                // text.
                if (TimeUtils.checkTime(tvStartTime.getText().toString(), msg, "yyyy-MM-dd HH:mm")) {
                    tv.setText(msg);
                } else {
                    ToastUtils.show(R.string.base_time_illegal);
                }
            }

        });
    }


    /**
     * The limit is one attachment. With nothing chosen, showPaths.size() is 0, so maxCount is 1
     * and the dialog opens. With one chosen, 1 <= 1 holds, so only the limit toast shows. This
     * means maxCount is never 0 or less when it reaches onPickDoc.
     */
    private void selectWay() {

        int maxSize = 1;
        int maxCount = 1 - showPaths.size();
        if (maxSize <= showPaths.size())
            ToastUtils.show("已达附件上传上限 1 件");
        else
            new MaterialDialog.Builder(mContext).items(R.array.open_ary).
                    itemsCallback((dialog, itemView, position, text) -> {
                        // Item positions follow R.array.open_ary: 0 opens the gallery and 1 opens
                        // the document picker. Any other position does nothing.
                        switch (position) {
                            case 0:
                                //选择图片
                                selectPicture();
                                break;
                            case 1:
                                //本地文档
                                onPickDoc(maxCount);
                                break;
                        }

                    }).show();
    }

    /**
     * The request code must match the image branch in onActivityResult. Passing picPaths lets the
     * gallery show what is already chosen.
     */
    private void selectPicture() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(4)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)
                .minimumCompressSize(100)
                .selectionData(picPaths)
                .forResult(PictureConfig.CHOOSE_REQUEST);

    }

    /**
     * showPaths is passed as the already-selected files, so the picker counts them against
     * maxCount. Its result is read in the REQUEST_CODE_DOC branch of onActivityResult under "SELECTED_DOCS".
     */
    public void onPickDoc(int maxCount) {
        FilePickerBuilder.Companion.getInstance()
                .setMaxCount(maxCount)
                .setSelectedFiles(showPaths)
                .enableDocSupport(true)
                .setActivityTheme(R.style.LibAppTheme)
                .pickFile(this);
    }

    /**
     * Every bound click comes here and is told apart by view id.
     */
    @OnClick({R.id.header_back, R.id.base_approve_btn, R.id.clStartTime, R.id.clEndTime, R.id.leave_apply_select_picture_ib, R.id.base_approve_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                // Submitting needs ToolUtils.isFastClick to return true and every field to pass
                // checkInput.
                if (ToolUtils.isFastClick()) {
                    if (checkInput()) {
                        try {
                            // checkInput has already ensured showPaths is non-empty, so index 0
                            // exists. The content Uri is turned into a file path for the upload.
                            // If that step throws, the error is logged, a message asks for the
                            // attachment again and nothing is posted.
                            submitData(new File(ContentUriUtils.INSTANCE.getFilePath(mContext, showPaths.get(0))));
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show("附件读取失败，请重新选择");
                        }

                    }
                }
                break;
            case R.id.leave_apply_select_picture_ib:
                // The picker is reached only through the permission launcher, so selectWay runs
                // only after READ_EXTERNAL_STORAGE is granted.
                if (ToolUtils.isFastClick2()) {
                    permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            case R.id.clStartTime:
                if (ToolUtils.isFastClick2()) {
                    // The field's current text is passed so the dialog opens at the last chosen
                    // time; true marks this as the start field.
                    showSelectTimeDialog(tvStartTime, tvStartTime.getText().toString(), true);
                }
                break;
            case R.id.clEndTime:
                if (ToolUtils.isFastClick2()) {
                    // false marks this as the end field, so the new value is checked as the later
                    // end of the pair.
                    showSelectTimeDialog(tvEndTime, tvEndTime.getText().toString(), false);
                }

                break;

        }
    }

    /**
     * Checks fields in the order shown on screen, toasts the hint for the first one that fails and
     * stops there. TextUtils.isEmpty rejects only zero-length text, so spaces pass. etJoinCount is
     * never parsed as a number, and the two times are not checked against each other again here.
     * The last check requires at least one entry in showPaths.
     */
    private boolean checkInput() {


        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.show(R.string.club_event_apply_name_hint);
            return false;
        }

        if (TextUtils.isEmpty(etLocation.getText().toString())) {
            ToastUtils.show(R.string.club_event_apply_location_hint);
            return false;
        }

        if (TextUtils.isEmpty(etOrg.getText().toString())) {
            ToastUtils.show(R.string.event_apply_org_hint);
            return false;
        }

        if (TextUtils.isEmpty(etContent.getText().toString())) {
            ToastUtils.show(R.string.club_event_apply_content_hint);
            return false;
        }

        if (TextUtils.isEmpty(tvStartTime.getText().toString())) {
            ToastUtils.show(R.string.base_start_time_choose_hint);
            return false;
        }

        if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
            ToastUtils.show(R.string.base_end_time_choose_hint);
            return false;
        }

        if (TextUtils.isEmpty(etJoin.getText().toString())) {
            ToastUtils.show(R.string.event_apply_join_hint);
            return false;
        }

        if (TextUtils.isEmpty(etJoinCount.getText().toString())) {
            ToastUtils.show(R.string.event_apply_join_count_hint);
            return false;
        }

        if (EmptyUtil.isNullOrEmpty(showPaths)) {
            ToastUtils.show("请选择相关材料并上传");
            return false;
        }


        return true;
    }

    /**
     * The posting dialog opens before the request, and each callback closes it. Start and end are
     * sent as the text shown on screen, in "yyyy-MM-dd HH:mm". The file goes under "attach" with
     * its own name.
     */
    private void submitData(File fa) {


        ToolUtils.showPostingDialog(mContext);
        String paramUrlStudent = ApiWelcome.getParamUrlStudent("org-shccul", "doAdd", mStuId);
        KLog.d(paramUrlStudent);

        OkHttpUtils.post().addParams("stu_id", mStuId)
                .addParams("title", etName.getText().toString())
                .addParams("addr", etLocation.getText().toString())
                .addParams("content", etContent.getText().toString())
                .addParams("start", tvStartTime.getText().toString())
                .addParams("end", tvEndTime.getText().toString())
                .addParams("duixiang", etJoin.getText().toString())
                .addParams("renshu",etJoinCount.getText().toString())
                .addParams("danwei", etOrg.getText().toString())
                .addFile("attach", fa.getName(), fa)//添加附件
                .url(paramUrlStudent)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The dialog is closed first, so a reply that fails to parse still does
                        // not leave it on screen. Such a failure is only logged.
                        try {
                            ToolUtils.dismissPostingDialog();
                            KLog.json(response);
                            BaseApproveModel<String> result = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {
                            }.getType());
                            // The server message is shown whatever the code is. Only code 200 sets
                            // RESULT_OK and finishes; any other code leaves the form filled in so
                            // it can be sent again.
                            ToastUtils.show(result.getMsg());
                            if (result.getCode() == 200) {
                                setResult(RESULT_OK);
                                finish();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Only RESULT_OK results are used, and requestCode decides which picker they came from.
     * Cancelled and other results change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        if (data != null) {
                            // Each picked LocalMedia is kept in picPaths, and its path is parsed
                            // into a Uri and appended to showPaths.
                            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);

                            if (null != images) {
                                picPaths.addAll(images);
                                for (LocalMedia localMedia : images) {
                                    showPaths.add(Uri.parse(localMedia.getPath()));
                                }

                                mAdapter.setPaths(showPaths);
                            }

                        }
                        break;
                    case FilePickerConst.REQUEST_CODE_DOC:
                        if (data != null) {
                            // The document picker returns its Uris in the "SELECTED_DOCS" extra. A
                            // missing extra gives null, and nothing is changed.
                            ArrayList<Uri> res = data.getParcelableArrayListExtra("SELECTED_DOCS");

                            if (null != res) {
                                // res is added to docPaths first. Then all of docPaths, including
                                // any earlier picks still in it, is appended to showPaths.
                                docPaths.addAll(res);
                                showPaths.addAll(docPaths);

                                mAdapter.setPaths(showPaths);
                            }
                        }

                        break;
                }
                break;
            case RESULT_CANCELED:
                break;
            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
