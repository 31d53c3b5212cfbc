/*
 * Collects two picked images and a drawn signature in a three-row list, then uploads them one
 * after another and submits the returned values against the record whose id arrives in the intent.
 * Rows 0 and 1 are filled through the media picker and selectImageBack, and row 2 through
 * SignatureActivity and activityLauncher. Each row is filled by storing a local path on its model
 * and re-setting the adapter list. The action button checks that every row has a path, then
 * uploadSignFile uploads the signature, row 0 and row 1, each success starting the next. The last
 * success calls ensureSignFile, which sends a PUT with the three results and finishes with
 * RESULT_OK on success.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.counsellor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.SignatureActivity;
import com.brivavia.wisdom.ui.activity.visit.vehicle.VehicleInfoListAdapter;
import com.brivavia.wisdom.ui.activity.visit.vehicle.VehicleInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.imageConfiguration.Glide4Engine;
import com.brivavia.wisdom.utils.imageConfiguration.OnImageCompressionCompressor;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.priromex.common.entity.LocalMedia;
import com.priromex.common.enums.MimeType;
import com.priromex.multimedia.settings.AlbumSetting;
import com.priromex.multimedia.settings.CameraSetting;
import com.priromex.multimedia.settings.GlobalSetting;
import com.priromex.multimedia.settings.MultiMediaSetting;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SurrogateDiplomaDetailActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnAction)
    TextView btnAction;

    /**
     * Value stored under "id" in the private "info" preferences, or "" when that key is absent.
     */
    private String mId;

    private GlobalSetting mGlobalSetting;
    private VehicleInfoListAdapter mAdapter;
    /**
     * Backs the adapter; initView fills exactly three rows at fixed indexes: 0 and 1 take picked
     * images and 2 takes the signature, and both uploadSignFile and activityLauncher rely on those
     * indexes.
     */
    private List<VehicleInfoModel> infoModelList = new ArrayList<>();

    private Context mContext;

    /**
     * Record id from the launching intent's "id" extra; it is null when the extra is missing, and
     * then the action button does nothing.
     */
    private String detailId;
    /**
     * Row, 0 or 1, that the next picker result is written to; it is set just before selectPicture
     * is called.
     */
    private int selectPosition;

    /**
     * Registered in a field initializer so it exists before the activity starts, as the activity
     * result API requires; it handles the return from SignatureActivity.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    // Same fixed path handed to SignatureActivity, so success is judged by the
                    // file existing rather than by anything in the returned intent.
                    String path = mContext.getFilesDir() + File.separator + "graduateSignImage.png";
                    File signFile = new File(path);
                    if (signFile.exists()) {
                        // Index 2 is the signature row; re-setting the list makes the adapter show
                        // the new image.
                        infoModelList.get(2).setMLocalPath(path);
                        mAdapter.setInfoList(infoModelList);
                    } else {
                        ToastUtils.show("文件保存失败");
                    }
                }
            });

    /**
     * Server results of the three uploads, filled in chain order and read together by
     * ensureSignFile.
     */
    private String mPersonSign;
    private String mSurrogateFront;
    private String mSurrogateBack;

    private String comeFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_surrogate_diploma_detail);
        ButterKnife.bind(this);
        initConstant();
        initView();
    }

    private void initConstant() {
        mContext = this;
        mId = getSharedPreferences("info", MODE_PRIVATE).getString("id", "");

        detailId = getIntent().getStringExtra("id");
    }

    private void initView() {
        headerTitle.setText("上传代取人信息");
        btnAction.setText("提交");
        btnAction.setVisibility(View.GONE);

        // Removes a signature file left from an earlier visit, so activityLauncher's existence
        // check only passes for a signature saved after this point.
        FileUtils.delete(mContext.getFilesDir() + File.separator + "graduateSignImage.png");

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter = new VehicleInfoListAdapter(mContext));

        infoModelList.add(new VehicleInfoModel(getString(R.string.drop_out_upload_id_card_front), "", R.mipmap.ic_id_card_background));
        infoModelList.add(new VehicleInfoModel(getString(R.string.drop_out_upload_id_card_back), "", R.mipmap.ic_id_card_background2));

        // Signature row: it has no placeholder image and a hidden add icon, since it is filled by
        // drawing rather than picking.
        VehicleInfoModel infoModel = new VehicleInfoModel("请代取人签名", "", 0);
        infoModel.setShowAddIcon(false);
        infoModelList.add(infoModel);
        mAdapter.setInfoList(infoModelList);
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<VehicleInfoModel>() {
            @Override
            public void onItemClick(View view, VehicleInfoModel itemEntity, int position) {
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // Positions 0 and 1 open the picker; any other position opens the signature
                    // pad, which writes to the fixed file.
                    if (position < 2) {
                        selectPosition = position;
                        selectPicture();
                    } else {
                        String path = mContext.getFilesDir() + File.separator + "graduateSignImage.png";
                        activityLauncher.launch(SignatureActivity.getNewIntent(mContext, path, "", "", false, true));
                    }
                }
            }
        });
        mAdapter.setOnItemDeleteClickListener(new RecyclerViewHolder.OnItemClickListener<VehicleInfoModel>() {
            @Override
            public void onItemClick(View itemView, VehicleInfoModel itemEntity, int position) {
                // Clearing the path marks the row as unfilled for checkParams; an out-of-range
                // position throws and is only logged.
                try {
                    infoModelList.get(position).setMLocalPath("");
                    mAdapter.setInfoList(infoModelList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btnAction.setVisibility(View.VISIBLE);

        /** 设置文件相关的设置 */
        CameraSetting cameraSetting = new CameraSetting();

        cameraSetting.mimeTypeSet(MimeType.ofImage());

        // 设置相册
        AlbumSetting albumSetting = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofImage())
                .countable(true)
                .originalEnable(true)
                .maxOriginalSize(20);

        // 设置相关的配置
        mGlobalSetting = MultiMediaSetting.from(this)
                .choose(MimeType.ofImage());
        // mGlobalSetting is built once here and reused by every selectPicture call, so both
        // picture rows share the image-only camera and album settings and the compression
        // listener.
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        // 图片压缩设置
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());
    }

    /**
     * One step of the upload chain; type decides which result field is set and what comes next.
     * Example: a "sign" success stores mPersonSign and uploads row 0 as "front"; a "front" success
     * stores mSurrogateFront and uploads row 1 as "back"; any other type stores mSurrogateBack and
     * calls ensureSignFile.
     */
    private void uploadSignFile(File signFile, String type) {
        // Only the first step opens the progress dialog; later steps reuse it. It is cancelled on
        // a network error, on a failed response, on an exception, or by ensureSignFile.
        if ("sign".equals(type)) ToolUtils.showProgressDialog(this, "上传中...");
        String url = ApiService.getGraduateUrl("sys/common/upload_old");
        KLog.d(url);
        OkHttpUtils.post()
                .url(url)
                .addParams("biz", "handover")
                .addFile("file", signFile.getName(), signFile)
                .addHeader("X-Access-Token", JUtils.getToken(this))
                .build()
                .writeTimeOut(100000)
                .readTimeOut(100000)
                .connTimeOut(100000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            KLog.json("-------->", s);
                            JBaseResponse<String> responseModel = GsonUtils.fromJson(s, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            // A failed response ends the chain here; results from earlier steps
                            // stay in their fields, and a new submit starts again from the
                            // signature.
                            if (!responseModel.getSuccess()) {
                                ToastUtils.show(responseModel.getMessage());
                                ToolUtils.cancelProgressDialog();
                                return;
                            }
                            if ("sign".equals(type)) {
                                uploadSignFile(new File(infoModelList.get(0).getMLocalPath()), "front");
                                mPersonSign = responseModel.getResult();
                            } else if ("front".equals(type)) {
                                uploadSignFile(new File(infoModelList.get(1).getMLocalPath()), "back");
                                mSurrogateFront = responseModel.getResult();
                            } else {
                                mSurrogateBack = responseModel.getResult();
                                ensureSignFile(detailId);
                            }
                        } catch (Exception e) {
                            // Any parse error, or an exception while starting the next step, ends
                            // the chain with the dialog closed.
                            ToolUtils.cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Data
    private class EnsureModel {
        private String id;
        private String signature;
        private String surrogateIdCardFont;
        private String surrogateIdCardBack;
    }

    /**
     * Sends the three upload results for the record id as a JSON PUT; the server's message is
     * shown whether or not it succeeded, and only success sets RESULT_OK and closes the screen.
     */
    private void ensureSignFile(String id) {
        String url = ApiService.getGraduateUrl("api/graduation-certificate/signature");
        KLog.d(url);
        EnsureModel ensureModel = new EnsureModel();
        ensureModel.setId(id);
        ensureModel.setSignature(mPersonSign);
        ensureModel.setSurrogateIdCardFont(mSurrogateFront);
        ensureModel.setSurrogateIdCardBack(mSurrogateBack);
        OkHttpUtils.put()
                .url(url)
                .requestBody(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(ensureModel)))
                .addHeader("X-Access-Token", JUtils.getToken(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            // Closes the dialog opened by the first upload before parsing, so it
                            // goes away even if parsing throws.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", s);
                            JBaseResponse<Object> responseModel = GsonUtils.fromJson(s, new TypeToken<JBaseResponse<Object>>() {
                            }.getType());
                            ToastUtils.show(responseModel.getMessage());
                            if (responseModel.getSuccess()) {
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
     * 选择照片
     */
    private void selectPicture() {
        // Adds a Glide image engine to the shared setting and launches through requestLauncherACR,
        // which this class does not declare itself.
        mGlobalSetting.imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(
                        null,
                        1,
                        0,
                        0,
                        0,
                        0,
                        0
                )
                .forResult(requestLauncherACR);
    }

    @Override
    protected void selectImageBack(List<LocalMedia> result) {
        super.selectImageBack(result);
        // Only the first item is used, and it is written to the row saved in selectPosition; if
        // resolving its path throws, the error is logged and the row stays unchanged.
        if (!EmptyUtil.isNullOrEmpty(result)) {
            try {
                if (!EmptyUtil.isNullOrEmpty(result)) {
                    LocalMedia localMedia = result.get(0);
                    infoModelList.get(selectPosition).setMLocalPath(ToolUtils.getFileRealPath(mContext, localMedia));
                    mAdapter.setInfoList(infoModelList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Walks the rows in order and stops at the first one without a path, showing that row's title
     * as the prompt; returns true only when all three rows are filled.
     */
    private boolean checkParams() {
        for (VehicleInfoModel infoModel : infoModelList) {
            if (EmptyUtil.isNullOrEmpty(infoModel.getMLocalPath())) {
                ToastUtils.show(infoModel.getTitle());
                return false;
            }
        }
        return true;
    }

    @OnClick({R.id.btnAction, R.id.header_back})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.btnAction:
                // Submitting needs a record id, a click that passes ToolUtils.isFastClickAction,
                // and every row filled; the chain then starts with the signature file at row 2.
                if (!EmptyUtil.isNullOrEmpty(detailId) && ToolUtils.isFastClickAction(view) && checkParams()) {
                    uploadSignFile(new File(infoModelList.get(2).getMLocalPath()), "sign");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes the screen when a result arrives with request code 0 and result code 1; other
        // results only reach the base class.
        if (requestCode == 0 && resultCode == 1) {
            finish();
        }
    }
}
