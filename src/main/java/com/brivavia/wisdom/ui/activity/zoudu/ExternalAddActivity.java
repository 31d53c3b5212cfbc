/*
 * Collects a student's external-stay application and posts it as a multipart form. On creation it
 * reads the student's name, department and id from the "info" preferences, fills the header and
 * applicant views, sets up a three-column image grid, and requests getStuTeacher to show a real
 * name in the approval row. Start and end times come from a date-time dialog that checks the pair
 * and refills the duration field. Pictures come from PictureSelector after a storage permission
 * grant and land in mSelectList, which both the grid and the upload loop read. The submit button
 * runs checkInput, then submitData, which closes the screen with RESULT_OK when the server reports
 * error 0.
 */
package com.brivavia.wisdom.ui.activity.zoudu;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.Login;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.ImageSelectGridAdapter;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GlideEngine;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

public class ExternalAddActivity extends BaseActivity {
    @BindView(R.id.header_title)
    TextView headTitle;

    @BindView(R.id.base_approve_btn)
    Button baseApplyBtn;
    @BindView(R.id.tvStudentName)
    TextView baseProposerTv;
    @BindView(R.id.tvClassName)
    TextView baseApplyDepartmentTv;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.etLocation)
    EditText etLocation;
    @BindView(R.id.etDuration)
    EditText etDuration;
    @BindView(R.id.etParentPhone)
    EditText etParentPhone;
    @BindView(R.id.etParentContent)
    EditText etParentContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tvImageRecyclerViewNotice)
    TextView tvImageRecyclerViewNotice;

    @BindView(R.id.rbFull)
    RadioButton rbFull;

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
     * Holds the current picks. onActivityResult replaces it with a new list, the picker gets it as
     * its preselection, and submitData iterates it to attach files.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private Context mContext;

    /**
     * These applicant values are read from the "info" preferences in initConstants and default to
     * an empty string when a key is absent. mStuId is sent both to the teacher lookup and as the
     * uid form field.
     */
    private String mName;
    private String mDepart;
    private String mStuId;


    private ImageSelectGridAdapter mAdapter;
    private SharedPreferences preferences;

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED. The grid's add tile and the picture button both launch
     * it. A grant opens the picker, and a denial shows a dialog with the set_read_permissions
     * text.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    selectPicture();

                } else {
                    Utils.showDialog(ExternalAddActivity.this, getString(R.string.set_read_permissions));
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_external_add);
        // Binding must follow setContentView, or no views would be found. Every method below reads
        // the bound fields.
        ButterKnife.bind(this);

        // initConstants goes first: initViews writes mName and mDepart into views, and
        // requestSuperior needs mStuId.
        initConstants();
        initViews();
        requestSuperior();

    }

    private void initConstants() {
        // Keeps the soft keyboard hidden when the window first gains focus, even though the form
        // starts with editable fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mContext = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        getIntent();
        mName = preferences.getString("name", "");
        mDepart = preferences.getString("depart_name", "");
        mStuId = preferences.getString("id", "");
    }

    private void initViews() {

        headTitle.setText(R.string.external_apply_tile);
        baseApplyBtn.setText(getString(R.string.base_submit));

        baseProposerTv.setText(mName);
        baseApplyDepartmentTv.setText(mDepart);

        tvBaseSubtitle.setText("找不到负责人，将自动转交班主任");

        baseApproveTitleTv.setText(getString(R.string.base_approve_title_hint));
        baseCopyTitleTv.setText(String.format(getString(R.string.base_copy_title_hint), "办结"));

        tvImageRecyclerViewNotice.setVisibility(View.VISIBLE);
        tvImageRecyclerViewNotice.setText(R.string.external_apply_image_content);

        // Three thumbnails per row. Nested scrolling is turned off so the grid does not handle
        // nested scroll events itself.
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter = new ImageSelectGridAdapter(this,
                new ImageSelectGridAdapter.OnAddPicClickListener() {
                    @Override
                    public void onAddPicClick() {
                        permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }));
        // Gives the adapter the initial empty list. Later picks reach it through mAdapter.update,
        // because onActivityResult swaps mSelectList for a new list object.
        mAdapter.setSelectList(mSelectList);
        // Tapping a thumbnail opens the file at its real path, but only when isFastClick2 returns
        // true.
        mAdapter.setItemClickListener((v, media, position) -> {
            if (ToolUtils.isFastClick2()) {
                JFileUtils.startActionFile(mContext, media.getRealPath());
            }
        });
    }

    /**
     * This is the single handler for the six clicks wired by the binding class. The submit case
     * posts only when isFastClick returns true and checkInput passes, so an empty required field
     * never reaches submitData.
     */
    @OnClick({R.id.header_back, R.id.base_approve_btn, R.id.base_approve_tv, R.id.clStartTime, R.id.clEndTime,
            R.id.leave_apply_select_picture_ib})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_tv:
                ToastUtils.show(R.string.base_single_approve_hint);
                break;
            case R.id.base_approve_btn:
                if (ToolUtils.isFastClick()) {
                    if (checkInput()) {
                        submitData();
                    }
                }
                break;
            case R.id.clStartTime:
                // The current text seeds the dialog, so reopening it starts at the chosen time.
                // The boolean tells the dialog which end of the range is being edited.
                showSelectTimeDialog(tvStartTime, tvStartTime.getText().toString(), true);
                break;
            case R.id.clEndTime:
                showSelectTimeDialog(tvEndTime, tvEndTime.getText().toString(), false);
                break;
            case R.id.leave_apply_select_picture_ib:
                if (ToolUtils.isFastClick2()) {
                    permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requests getStuTeacher for mStuId and shows the returned real name in the approval row,
     * styled as a filled person tag. An empty response leaves the row as laid out. Any exception
     * from parsing or reading the data is caught, and the row then gets a fixed fallback label
     * with the same styling. A network error only shows a server toast.
     */
    private void requestSuperior() {
        String queryUrl = ApiWelcome.getParamUrlStudent("xiuxue", "getStuTeacher", mStuId);
        KLog.d(queryUrl);
        OkHttpUtils.get().url(queryUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        KLog.json(response);
                        final BaseApproveModel<Login.DataBean> model = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<Login.DataBean>>() {
                        }.getType());
                        // A null data object throws here, so the catch's fallback label is shown
                        // instead.
                        baseApproveTv.setText(model.getData().getRealname());
                        baseApproveTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        baseApproveTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_flow_person));
                    }
                } catch (Exception e) {
                    baseApproveTv.setText("班主任");
                    baseApproveTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    baseApproveTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_flow_person));
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Because earlier picks are preselected, the cap of 8 limits the total number of attachments
     * submitData sends, not just the picks made in one visit.
     */
    private void selectPicture() {
        // selectionData keeps earlier picks checked. The result returns through onActivityResult
        // with CHOOSE_REQUEST, which must match the case there.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(8)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .imageSpanCount(4)// 每行显示个数 int

                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(false)// 是否裁剪 true or false
                .isCompress(true)// 是否压缩 true or false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .selectionData(mSelectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Opens a date-time picker seeded from oldTime, or from now when oldTime is empty or does not
     * parse as yyyy-MM-dd HH:mm. A picked value is checked with TimeUtils.checkTime against the
     * other end's current text. If the check fails, a toast is shown and oldTv keeps its old text.
     * If it passes, oldTv is updated and the duration is recomputed.
     */
    private void showSelectTimeDialog(TextView oldTv, String oldTime, boolean isStartTime) {
        Calendar calendar = Calendar.getInstance();
        // A parse failure is swallowed, so the dialog still opens at the current time.
        if (!EmptyUtil.isNullOrEmpty(oldTime)) {
            try {
                long timestamp = TimeUtils.string2Timestamp(oldTime, "yyyy-MM-dd HH:mm");
                calendar.setTimeInMillis(timestamp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DateTimeDialog dialog2 = new DateTimeDialog(mContext, calendar, false, "yyyy-MM-dd HH:mm");
        dialog2.setOnDateTimeSetListener((datePicker, timePicker, dateTimeStr) -> {
            if (isStartTime) {
                if (!TimeUtils.checkTime(dateTimeStr, tvEndTime.getText().toString(), "yyyy-MM-dd HH:mm")) {
                    ToastUtils.show(R.string.base_time_illegal);
                } else {
                    // This must run before getBetweenTime. Here oldTv is tvStartTime, so the
                    // duration is computed from the newly set start.
                    oldTv.setText(dateTimeStr);
                    etDuration.setText(TimeUtils.getBetweenTime(tvStartTime.getText().toString(), tvEndTime.getText().toString(), "yyyy-MM-dd HH:mm"));
                }
            } else {
                if (!TimeUtils.checkTime(tvStartTime.getText().toString(), dateTimeStr, "yyyy-MM-dd HH:mm")) {
                    ToastUtils.show(R.string.base_time_illegal);
                } else {
                    // Here oldTv is tvEndTime, and setting it first lets getBetweenTime see the
                    // new end. The duration goes into an editable field, so the user can still
                    // change it before submitting.
                    oldTv.setText(dateTimeStr);
                    etDuration.setText(TimeUtils.getBetweenTime(tvStartTime.getText().toString(), tvEndTime.getText().toString(), "yyyy-MM-dd HH:mm"));
                }

            }
        });
    }

    /**
     * Checks the six required fields in screen order and stops at the first empty one with that
     * field's toast. Only zero length is tested, so text made only of spaces passes. Time order is
     * enforced earlier, in the dialog.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(etLocation.getText().toString())) {
            ToastUtils.show(R.string.external_apply_location_hint2);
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
        if (TextUtils.isEmpty(etDuration.getText().toString())) {
            ToastUtils.show(R.string.external_apply_duration_month_hint);
            return false;
        }
        if (TextUtils.isEmpty(etParentPhone.getText().toString())) {
            ToastUtils.show(R.string.external_apply_parent_phone_hint);
            return false;
        }
        if (TextUtils.isEmpty(etParentContent.getText().toString())) {
            ToastUtils.show(R.string.external_apply_parent_content_hint);
            return false;
        }
        return true;
    }

    /**
     * Shows the posting dialog, then builds a multipart POST with the token from JUtils, a fixed
     * id of 0, the student id, every form field and each picked image. The dialog is dismissed in
     * both callbacks. A parsed reply's message is toasted. Only error == 0 sets RESULT_OK and
     * finishes, so a rejected application leaves the form filled in for another try.
     */
    private void submitData() {
        ToolUtils.showPostingDialog(mContext);
        String url = "https://yx.school.example/rzapp.xs.php?act=extern_form_stu";
        final PostFormBuilder request;
        KLog.d(url);
        // The type field is 1 when rbFull is checked and 2 otherwise. Times are sent as their
        // displayed yyyy-MM-dd HH:mm text, and long is whatever the duration field holds.
        request = OkHttpUtils.post()
                .url(url)
                .addParams("token", JUtils.getXTToken())
                .addParams("id", "0")
                .addParams("uid", mStuId)
                .addParams("type", rbFull.isChecked() ? "1" : "2")
                .addParams("addr", etLocation.getText().toString())
                .addParams("sqsjc", tvStartTime.getText().toString())
                .addParams("sqsjz", tvEndTime.getText().toString())
                .addParams("long", etDuration.getText().toString())
                .addParams("contact", etParentContent.getText().toString())
                .addParams("mobile", etParentPhone.getText().toString());

        // Each image becomes a part named attach[i] with its own file name. For example, three
        // picks send attach[0], attach[1] and attach[2]. With no picks, the form is sent without
        // attachments.
        for (int i = 0; i < mSelectList.size(); i++) {
            File file = new File(mSelectList.get(i).getRealPath());
            request.addFile("attach[" + i + "]", file.getName(), file);
        }
        request.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.dismissPostingDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is dismissed before parsing, so a malformed reply caught below still
                // clears it.
                ToolUtils.dismissPostingDialog();
                try {
                    KLog.json("返回------>", response);
                    BaseTRes<String> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                    }.getType());
                    ToastUtils.show(baseTRes.getMessage());
                    if (baseTRes.getError() == 0) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    ToastUtils.show(R.string.base_server);
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns here early, which keeps the previous selection.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> mTemp = PictureSelector.obtainMultipleResult(data);
                // The list is replaced rather than appended to, because the picker was given the
                // old list as its preselection and returns the full set. update then hands the new
                // list object to the grid.
                mSelectList = mTemp;
                mAdapter.update(mSelectList);
                break;
            case 234:
                if (resultCode == RESULT_OK && data != null) {
                    data.getParcelableArrayListExtra("SELECTED_DOCS");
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
