/*
 * Shows a screen where a student reads a notice from the server, views an attachment already on
 * record and uploads one picked image as a form. onCreate reads the student id from the "info"
 * preferences before starting two GET requests, and those requests and the later upload all send
 * that id, an empty string when none is stored. The notice response decides whether the upload
 * button appears, and the info response fills ensureInfoModel, which setView and the attachment
 * click read. A gallery pick returns through onActivityResult, which replaces mSelectList and the
 * adapter's list; the submit click uploads its first item and then fetches the info again.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.model.EnsureInfoModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.attachment.ShowLocalFileAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GlideEngine;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.utils.ContentUriUtils;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * View fields are filled by ButterKnife.bind in onCreate and are not usable before that call.
 */
public class GreenWayActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.apply_accessory_rv)
    RecyclerView applyAccessoryRv;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;
    @BindView(R.id.tvFormTitle)
    TextView tvFormTitle;
    @BindView(R.id.llFileContent)
    LinearLayout llFileContent;
    @BindView(R.id.llUploadFile)
    LinearLayout llUploadFile;
    @BindView(R.id.ivFileTypeImage)
    ImageView ivFileTypeImage;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvNotice)
    TextView tvNotice;

    /**
     * Read once in initConstants; if the "id" key is absent, the empty string is still sent as
     * stu_id.
     */
    private String mStuId;
    /**
     * Null until getPersonInfo succeeds; the attachment click checks it before use.
     */
    private EnsureInfoModel ensureInfoModel;
    /**
     * The same preferences file the id comes from; the notice response also writes the
     * label_register flag into it.
     */
    private SharedPreferences preferences;
    /**
     * Filled only from a request code 234 result, and only its first URI is used, to set the
     * title.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();
    private ShowLocalFileAdapter mAdapter;
    /**
     * Images picked in the gallery, at most one. Submit uploads element 0, and the adapter is
     * handed this list or the list that replaces it.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_green_way);
        // Binding has to come before initViews, which writes to the bound views.
        ButterKnife.bind(this);
        initConstants();
        initViews();
        // Neither request waits for the other, so their responses may arrive in either order.
        getLoanCont();
        getPersonInfo();
    }

    private void initConstants() {
        // The id is read only here, so a later change to the preferences is not seen by this
        // screen.
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
    }

    private void initViews() {
        headerTitle.setText("绿色通道");
        headerRight.setVisibility(View.GONE);
        // The button starts hidden; only a notice response with label_register "0" shows it.
        btnApprove.setVisibility(View.GONE);
        btnApprove.setText("上传材料");

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        applyAccessoryRv.setNestedScrollingEnabled(false);
        applyAccessoryRv.setLayoutManager(manager);
        // The delete callback removes the tapped position and passes the same list back to the
        // adapter, so the display matches mSelectList.
        applyAccessoryRv.setAdapter(mAdapter = new ShowLocalFileAdapter(mContext, pos -> {
            mSelectList.remove(pos);
            mAdapter.setPaths(mSelectList);
        }));
        mAdapter.setPaths(mSelectList);
        // A tap opens the picked image by its real path.
        mAdapter.setOnItemClickListener(position -> {
            JFileUtils.startActionFile(mContext, mSelectList.get(position).getRealPath());
        });
    }

    /**
     * 绿色通道说明
     */
    private void getLoanCont() {
        String path = ApiWelcome.getParamUrl("welcome", "getFreeCont");
        KLog.d(path);
        // Neither the upload button nor the dialog changes until this response is parsed.
        OkHttpUtils.get()
                .addParams("stu_id", mStuId)
                .url(path)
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
                            BaseApproveModel<String> model = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {
                            }.getType());
                            // Only the exact string "0" shows the upload button. Any other value,
                            // including a missing key, stores "1". If getMyInfo() is null, the
                            // exception is caught, the server error shows and no dialog appears.
                            if ("0".equals(model.getMyInfo().get("label_register"))) {
                                btnApprove.setVisibility(View.VISIBLE);
                            } else {
                                //是否报名了
                                preferences.edit().putString("label_register", "1").apply();
                            }

                            // The dialog can only be closed with its button, which reveals
                            // tvNotice; it appears whatever the label_register value was.
                            new MaterialDialog.Builder(mContext)
                                    .title("绿色通道说明")
                                    .content(model.getData())
                                    .canceledOnTouchOutside(false)
                                    .cancelable(false)
                                    .negativeText(R.string.dialog_understand)
                                    .onNegative((dialog, which) -> tvNotice.setVisibility(View.VISIBLE))
                                    .build()
                                    .show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parse failure or missing field ends here, so the user sees the
                            // server error and no dialog.
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    /**
     * 获取绿色通道申请信息
     */
    private void getPersonInfo() {
        String path = ApiWelcome.getParamUrl("welcome", "getFishInfo");
        KLog.d(path);
        OkHttpUtils.get()
                .addParams("stu_id", mStuId)
                .url(path)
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
                            BaseApproveModel<EnsureInfoModel> model = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<EnsureInfoModel>>() {
                            }.getType());
                            // getData() may be null; setView checks for that before reading it.
                            ensureInfoModel = model.getData();
                            setView(ensureInfoModel);
                        } catch (Exception e) {
                            // Failures are only logged, with no toast, so the attachment row stays
                            // hidden.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The row is only ever made visible here, when the model exists and its attachment string is
     * non-empty; a later empty response leaves an earlier visible row as it was.
     */
    private void setView(EnsureInfoModel ensureInfoModel) {
        if (ensureInfoModel != null && !EmptyUtil.isNullOrEmpty(ensureInfoModel.getJxfxx().getSurveryAttach())) {
            llUploadFile.setVisibility(View.VISIBLE);
            // The icon is chosen from the attachment string by JFileUtils.getFileIcon.
            ivFileTypeImage.setImageResource(JFileUtils.getFileIcon(ensureInfoModel.getJxfxx().getSurveryAttach()));
        }
    }

    /**
     * A single handler for five views that branches on the view id; rlForm and the file button
     * both open the image picker.
     */
    @OnClick({R.id.apply_select_file_ib, R.id.header_back, R.id.base_approve_btn, R.id.rlForm, R.id.llUploadFile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlForm:
            case R.id.apply_select_file_ib:
                if (ToolUtils.isFastClick2()) {
                    // CHOOSE_REQUEST must match the case in onActivityResult. selectionData
                    // pre-marks the current pick, and exactly one image is required.
                    PictureSelector.create(GreenWayActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(1)
                            .minSelectNum(1)
                            .selectionMode(1)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .imageSpanCount(4)
                            .isCamera(true)
                            .isZoomAnim(true)
                            .isEnableCrop(false)
                            .isCompress(true)
                            .minimumCompressSize(100)
                            .selectionData(mSelectList)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                break;
            case R.id.base_approve_btn:
                // checkParams runs only when isFastClick returns true, and it ensures mSelectList
                // is non-empty, so get(0) below has an element.
                if (ToolUtils.isFastClick() && checkParams()) {
                    try {
                        // Only the first picked image is sent; an exception here is just logged.
                        submitForm(new File(mSelectList.get(0).getRealPath()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.header_back:
                finish();
                break;
            case R.id.llUploadFile:
                // A tap before getPersonInfo has succeeded does nothing, because ensureInfoModel
                // is still null.
                if (ToolUtils.isFastClick2() && ensureInfoModel != null) {
                    JFileUtils.showFile(mContext, ensureInfoModel.getJxfxx().getSurveryAttach(),
                            FileUtils.getFileName(ensureInfoModel.getJxfxx().getSurveryAttach()));
                }
                break;
        }
    }

    /**
     * Both checks must pass: the title set by a pick, and a non-empty mSelectList. Deleting the
     * image in the list empties mSelectList but leaves the title, so the second check is what
     * blocks that case.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(tvFormTitle.getText().toString())) {
            ToastUtils.show("请选择山东省高等教育资助申请表");
            return false;
        }

        if (EmptyUtil.isNullOrEmpty(mSelectList)) {
            ToastUtils.show("请选择山东省高等教育资助申请表");
            return false;
        }
        return true;
    }

    private void submitForm(File file) {
        // Both callbacks close this progress dialog.
        ToolUtils.showProgressDialog(mContext, "上传中...");
        // The student id is passed both to the URL builder and as a form field.
        String path = ApiWelcome.getParamUrl("welcome", "freeUpload", mStuId);
        KLog.d(path);
        OkHttpUtils.post()
                .addParams("stu_id", mStuId)
                .addFile("survery_attach", file.getName(), file)
                .url(path)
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
                            ToolUtils.cancelProgressDialog();
                            KLog.json(response);
                            BaseApproveModel model = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {
                            }.getType());
                            ToastUtils.show(model.getMsg());
                            // The OK result is set for any response that parses, whatever its
                            // message says, and the info refetch lets the attachment row appear.
                            setResult(RESULT_OK);
                            getPersonInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing: the old list and title stay.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            /**
             * 图片选择
             */
            case PictureConfig.CHOOSE_REQUEST: {
                // With maxSelectNum 1 the result holds one item, whose path gives the title.
                List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                tvFormTitle.setText(FileUtils.getFileName(list.get(0).getRealPath()));
                // The field is replaced rather than copied into, so the adapter and mSelectList
                // share this new list, which the delete callback then edits.
                mSelectList = list;
                mAdapter.setPaths(list);
            }
            break;

            // Reads URIs under the key SELECTED_DOCS and sets only the title from the first one;
            // mSelectList is untouched, so submit still needs a gallery pick.
            case 234: {
                if (requestCode == 234 && resultCode == RESULT_OK && data != null) {
                    ArrayList<Uri> returnValue = data.getParcelableArrayListExtra("SELECTED_DOCS");
                    if (returnValue != null) {
                        // A fresh list replaces the old URIs instead of adding to them; if the
                        // extra is missing, the previous docPaths are kept.
                        docPaths = new ArrayList<>();
                        docPaths.addAll(returnValue);
                    }
                    if (!EmptyUtil.isNullOrEmpty(docPaths)) {
                        try {
                            // The content URI is turned into a file path to get its name; a
                            // URISyntaxException is only logged and the title stays as it was.
                            tvFormTitle.setText(FileUtils.getFileName(new File(ContentUriUtils.INSTANCE.getFilePath(mContext, docPaths.get(0)))));
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            break;

            default:
                break;
        }
    }
}
