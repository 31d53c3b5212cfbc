/*
 * Collects a social-event application from a student and posts it as a multipart form with one
 * attachment. onCreate binds the views, loads the applicant's name, department and ids from the
 * "info" preferences, and sets up the attachment list. The attachment button first asks for
 * storage read permission. It then offers an image picker or a document picker, and either result
 * arrives in onActivityResult, which appends to showPaths and refreshes the adapter. Submitting
 * runs checkInput, turns the first entry of showPaths into a File and hands it to submitData.
 * submitData closes the screen with RESULT_OK when the server returns code 200.
 */
package com.brivavia.wisdom.ui.activity.sthd.socialEvent;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import androidx.annotation.Nullable;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;
import droidninja.filepicker.utils.ContentUriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

/**
 * 社会活动申请
 */
public class SocialEventAddActivity extends BaseActivity {
    @BindView(R.id.header_title)
    TextView headTitle;
    @BindView(R.id.base_approve_btn)
    Button baseApplyBtn;
    @BindView(R.id.tvStudentName)
    TextView baseProposerTv;
    @BindView(R.id.tvClassName)
    TextView baseApplyDepartmentTv;
    @BindView(R.id.etName)
    EditText etName;   //活动名称
    @BindView(R.id.etLocation)
    EditText etLocation;     //活动地点
    @BindView(R.id.etOrg)
    EditText etOrg;     //组织单位
    @BindView(R.id.etContent)
    EditText etContent;   //活动内容
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.etJoin)
    EditText etJoin;   //参与对象
    @BindView(R.id.etJoinCount)
    EditText etJoinCount;   //参与人数


    /**
     * 附件
     **/
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Images chosen in the gallery picker. They are passed back to it as selectionData so earlier
     * picks appear selected, and they are cleared together with the other lists when an attachment
     * is removed.
     */
    private List<LocalMedia> picPaths = new ArrayList<>();
    /**
     * Document Uris returned by the file picker. Each result is appended here and then copied into
     * showPaths.
     */
    private final ArrayList<Uri> docPaths = new ArrayList<>();

    /**
     * 展示在界面的附件
     **/
    private final ArrayList<Uri> showPaths = new ArrayList<>();
    private ShowFileAdapter mAdapter;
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

    private SharedPreferences preferences;
    /**
     * mName and mDepart fill the applicant rows. mStuId is sent as stu_id and is also used to
     * build the submit URL.
     */
    private String mName, mDepart, uid, auditId, mStuId;
    private Context mContext;
    private boolean isSingle = false;


    /**
     * The layout must be set before ButterKnife.bind, and binding must come before initViews,
     * which writes to the bound views. Reversing either order would leave the fields null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cultural_event_add);
        ButterKnife.bind(this);

        initConstants();
        initViews();
    }


    /**
     * Missing preference entries fall back to empty strings, so the name and department rows show
     * blank rather than failing. mStuId is read from the "id" key.
     */
    private void initConstants() {
        //默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mContext = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        Intent intent = getIntent();
        mName = preferences.getString("name", "");
        mDepart = preferences.getString("depart_name", "");
        uid = preferences.getString("uid", "");
        mStuId = preferences.getString("id", "");
    }

    private void initViews() {
        headTitle.setText(R.string.social_event_apply_title);
        baseApplyBtn.setText(getString(R.string.base_submit));
        //申请人
        baseProposerTv.setText(mName);
        baseApplyDepartmentTv.setText(mDepart);
        baseApproveTitleTv.setText(getString(R.string.base_approve_title_hint));
        baseCopyTitleTv.setText(String.format(getString(R.string.base_copy_title_hint), "办结"));
        tvBaseSubtitle.setText("找不到负责人，将自动转交班主任");

        //recyclerView
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        // Removing any row clears all three lists, whatever the position. The pickers refuse to
        // add once an attachment is present, so this normally empties the single attachment.
        mAdapter = new ShowFileAdapter(this, position -> {
            showPaths.clear();
            picPaths.clear();
            docPaths.clear();
            mAdapter.setPaths(showPaths);
        });
        recyclerView.setAdapter(mAdapter);
        mAdapter.setPaths(showPaths);
        // Opens the tapped attachment with JFileUtils after turning its Uri into a file path.
        // isFastClick2 gates repeated taps, and any error while resolving or opening is only
        // logged.
        mAdapter.setOnItemClickListener(position -> {
            if (ToolUtils.isFastClick2()) {
                try {
                    JFileUtils.startActionFile(mContext, ContentUriUtils.INSTANCE.getFilePath(mContext, showPaths.get(position)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Seeds a calendar from the field's current text in yyyy-MM-dd HH:mm form. It falls back to
     * the current time when the text is empty or cannot be parsed. It then builds a DateTimeDialog
     * with the same pattern.
     */
    @SuppressLint("CheckResult")
    private void showSelectTimeDialog(TextView textView, String oldTime, boolean isStartTime) {
        Calendar calendar = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(oldTime)) {
            try {
                long time = TimeUtils.string2Timestamp(oldTime, "yyyy-MM-dd HH:mm");
                calendar.setTimeInMillis(time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        new DateTimeDialog(mContext, calendar, true, "yyyy-MM-dd HH:mm")
                .setOnDateTimeSetListener((view, dialog, timeString) -> {
                    // The new value is checked against the other field's current text: a start
                    // pick against the end field, an end pick against the start field. Only a pair
                    // accepted by TimeUtils.checkTime is written. Otherwise the field keeps its
                    // old text and a toast is shown.
                    if (isStartTime) {
                        if (TimeUtils.checkTime(timeString, tvEndTime.getText().toString(), "yyyy-MM-dd HH:mm")) {
                            textView.setText(timeString);
                        } else {
                            ToastUtils.show(R.string.base_time_illegal);
                        }
                    } else {
                        if (TimeUtils.checkTime(tvStartTime.getText().toString(), timeString, "yyyy-MM-dd HH:mm")) {
                            textView.setText(timeString);
                        } else {
                            ToastUtils.show(R.string.base_time_illegal);
                        }
                    }
                });
    }

    /**
     * Offers the entries of R.array.open_ary. Position 0 opens the image picker, position 1 the
     * document picker, and any other position does nothing.
     */
    private void selectWay() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
        MaterialDialog show = builder.items(R.array.open_ary)
                .itemsCallback((dialog, itemView, position, text) -> {
                    switch (position) {
                        case 0://图片
                            selectPicture();
                            break;
                        case 1:
                            onPickDoc();
                            break;
                        default:
                            break;
                    }
                }).show();
    }


    /**
     * Refuses once showPaths holds one entry of either kind, so an image cannot be added next to a
     * document. The gallery result comes back in onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void selectPicture() {
        int size = showPaths.size();
        if (1 <= size) {
            ToastUtils.show("已达附件上传上限 1 件");
            return;
        }

        /** 最大图片选择数量 int **/
        int maxSize = 1;
        /** 最小选择数量 int **/
        int minSelectNum = 1;
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())     //相册 PictureMimeType.ofAll() 全部 、PictureMimeType.ofImage() 图片 、PictureMimeType.ofVideo() 视频 、PictureMimeType.ofAudio() 音频 、
                .maxSelectNum(maxSize)                      //int Int 最大图片选择数量
                .minSelectNum(minSelectNum)                 //int 最小选择数量
                .selectionMode(PictureConfig.MULTIPLE)      //PictureConfig.SINGLE 单选 、 PictureConfig.MULTIPLE 多选
                /*GlideEngine.createGlideEngine() Glide加载方式*/
                .imageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(4)                           // int
                .isCamera(true)                             // 是否显示拍照按钮
                .isZoomAnim(true)                           // 图片列表点击 缩放效果
                .isEnableCrop(false)                        // 是否裁剪
                .isCompress(true)                           // 是否压缩
                /** 小于100kb的图片不压缩 **/
                .minimumCompressSize(100)                   // int
                .selectionData(picPaths)                    // 传入已选图片
                .forResult(PictureConfig.CHOOSE_REQUEST);   //结果回调onActivityResult
    }

    /**
     * selectedNum is the remaining room: with maxCount 1 and an empty list it is 1. The size ==
     * maxCount check returns before a limit of 0 could be passed. Chosen documents arrive in
     * onActivityResult under FilePickerConst.REQUEST_CODE_DOC.
     */
    public void onPickDoc() {
        int maxCount = 1;
        /** 选择个数 **/
        int selectedNum = maxCount - showPaths.size();
        if (showPaths.size() == maxCount) {
            ToastUtils.show("已达附件上传上限 1 件");
            return;
        }

        FilePickerBuilder.Companion
                .getInstance()
                .setMaxCount(selectedNum)
                .setSelectedFiles(showPaths)
                .enableDocSupport(true)
                .setActivityTheme(R.style.LibAppTheme)
                .pickFile(this);

    }

    /**
     * Submit is gated by isFastClick, while the time rows and the attachment button use
     * isFastClick2 to drop rapid repeat taps.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.header_back, R.id.base_approve_btn, R.id.clEndTime, R.id.clStartTime, R.id.base_approve_tv, R.id.leave_apply_select_picture_ib})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:   //提交
                // checkInput rejects an empty showPaths, so get(0) always has an element. Only
                // that first attachment is uploaded. If its path can't be resolved, the error is
                // logged, a hint is shown and nothing is sent.
                if (ToolUtils.isFastClick()) {
                    if (checkInput()) {
                        try {
                            File file = new File(ContentUriUtils.INSTANCE.getFilePath(mContext, showPaths.get(0)));
                            submitData(file);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show("附件读取失败，请重新选择");
                        }
                    }
                }
                break;
            case R.id.clEndTime:  //结束时间
                if (ToolUtils.isFastClick2()) {
                    showSelectTimeDialog(tvEndTime, tvEndTime.getText().toString(), false);
                }
                break;
            case R.id.clStartTime: //开始时间
                if (ToolUtils.isFastClick2()) {
                    showSelectTimeDialog(tvStartTime, tvStartTime.getText().toString(), true);
                }
                break;
            // Picking starts with the permission request. selectWay runs only from
            // permissionLauncher's callback, and only once the permission is granted.
            case R.id.leave_apply_select_picture_ib: //附件
                if (ToolUtils.isFastClick2()) {
                    permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks the fields in on-screen order and stops at the first empty one, so each attempt shows
     * a single hint. TextUtils.isEmpty only tests for zero length, so a field holding only spaces
     * passes. The attachment check comes last and guarantees that submit can read
     * showPaths.get(0).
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
     * Shows the posting dialog, then posts every form field to the doAdd URL built from mStuId,
     * with the single file as the attach part. Each value is the raw text of its view, so the join
     * count is sent as typed rather than parsed as a number.
     */
    private void submitData(File file) {

        ToolUtils.showPostingDialog(mContext);
        String url = ApiWelcome.getParamUrlStudent("org-social", "doAdd", mStuId);
        KLog.d(url);

        PostFormBuilder builder = OkHttpUtils.post()
                .addParams("stu_id", mStuId)
                .addParams("title", etName.getText().toString())
                .addParams("addr", etLocation.getText().toString())
                .addParams("content", etContent.getText().toString())
                .addParams("start", tvStartTime.getText().toString())
                .addParams("end", tvEndTime.getText().toString())
                .addParams("duixiang", etJoin.getText().toString())
                .addParams("renshu", etJoinCount.getText().toString())
                .addParams("danwei", etOrg.getText().toString())
                .addFile("attach", file.getName(), file)
                .url(url);

        builder.build().execute(new StringCallback() {
            // A transport failure shows the server error hint and closes the posting dialog. The
            // screen stays open with its input, so the user can submit again.
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.dismissPostingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is dismissed first, so a response that fails to parse still closes
                // it; such a failure is only logged. Any code other than 200 shows the server
                // message and keeps the form open.
                try {
                    ToolUtils.dismissPostingDialog();
                    KLog.json(response);
                    BaseApproveModel<String> approveModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {
                    }.getType());
                    ToastUtils.show(approveModel.getMsg());
                    if (approveModel.getCode() == 200) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Registered as a field, so registration happens while the activity is being constructed,
     * before it is started, as registerForActivityResult requires. A denial opens a dialog with
     * the read-permission message instead of the picker.
     */
    private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (isGranted) {
            selectWay();
        } else {
            Utils.showDialog(this, getString(R.string.set_read_permissions));
        }
    });

    /**
     * Cancelled or failed picks return early and leave all lists unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK && null != data) {
                    List<LocalMedia> selectImgList = PictureSelector.obtainMultipleResult(data);
                    if (selectImgList != null) {
                        // Each picked image's path is parsed into a Uri for showPaths. The
                        // LocalMedia entries are kept in picPaths for the next gallery launch.
                        picPaths.addAll(selectImgList);
                        for (LocalMedia localMedia : selectImgList) {
                            showPaths.add(Uri.parse(localMedia.getPath()));
                        }
                        mAdapter.setPaths(showPaths);
                    }
                }
                break;
            case FilePickerConst.REQUEST_CODE_DOC:  //文件返回
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<Uri> docPaths2 = data.getParcelableArrayListExtra(FilePickerConst.KEY_SELECTED_DOCS);
                    if (docPaths2 != null) {
                        docPaths.addAll(docPaths2);
                        showPaths.addAll(docPaths);
                        mAdapter.setPaths(showPaths);
                    }

                }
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
