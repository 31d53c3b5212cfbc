/*
 * Lets the user attach one picture as the drop-out application form and hands its local file path
 * back to the calling screen. initConstants reads the "type" and "FILE_PATH" extras, and initViews
 * builds a one-slot list from them. Tapping the slot opens the image picker, onActivityResult
 * writes the chosen path into that slot, and the delete action clears it. The save button checks
 * that the slot has a path, then returns it with RESULT_OK under the key given in "type". The
 * notice text opens a form document through JFileUtils.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.drop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.visit.vehicle.VehicleInfoListAdapter;
import com.brivavia.wisdom.ui.activity.visit.vehicle.VehicleInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GlideEngine;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadStudentSignInfoActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headTitle;
    @BindView(R.id.base_approve_btn)
    Button baseApplyBtn;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Set to this activity in initConstants and passed to the adapter and to JFileUtils.
     */
    private Context mContext;
    private VehicleInfoListAdapter mAdapter;
    /**
     * Backs the adapter. initViews adds exactly one entry and nothing here removes entries, so
     * index 0 is the only slot that is checked and returned.
     */
    private List<VehicleInfoModel> infoModelList = new ArrayList<>();
    /**
     * The picker's last result. It is handed back through selectionData on the next pick and
     * replaced whole on every CHOOSE_REQUEST result.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    /**
     * mType sets the adapter's mode and is also the extra key for the returned path. mPath is an
     * earlier path to show again when the screen reopens.
     */
    private String mType, mPath;
    /**
     * Adapter position of the tapped slot. It is set before the picker opens and read when the
     * picker's result arrives.
     */
    private int selectPosition;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_vehicle_info);
        ButterKnife.bind(this);
        // initConstants must run before initViews, because initViews reads mContext, mType and
        // mPath.
        initConstants();
        initViews();
    }

    private void initConstants() {
        // Keeps the soft keyboard hidden on entry, since this screen has no text input of its own.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mContext = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        mPath = intent.getStringExtra("FILE_PATH");
    }

    private void initViews() {
        headTitle.setText("上传退学申请表");
        tvTitle.setText(R.string.drop_out_apply_form_file_hint);
        tvSubtitle.setText("确保文件清晰完整");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter = new VehicleInfoListAdapter(mContext));
        mAdapter.setType(mType);
        // With an incoming path, the slot starts filled, so saving at once returns that same path.
        // Otherwise the empty path makes checkParams refuse to save until a picture is chosen.
        if (!EmptyUtil.isNullOrEmpty(mPath)) {
            infoModelList.add(new VehicleInfoModel(getString(R.string.drop_out_apply_form_file_hint), mPath));
        } else {
            infoModelList.add(new VehicleInfoModel(getString(R.string.drop_out_apply_form_file_hint), ""));
        }
        mAdapter.setInfoList(infoModelList);
        // The picker opens only when ToolUtils.isFastClickAction returns true for this view id.
        // The position is stored first so onActivityResult knows which slot to fill.
        mAdapter.setOnItemClickListener((v, model, position) -> {
            if (ToolUtils.isFastClickAction(v.getId())) {
                selectPosition = position;
                selectPicture();
            }
        });
        // Clears the slot's path, refreshes the list, then drops the selection entry at the same
        // position. If the selection list has no entry there, the exception is only printed and
        // the slot stays cleared.
        mAdapter.setOnItemDeleteClickListener((v, model, position) -> {
            try {
                infoModelList.get(position).setMLocalPath("");
                mAdapter.setInfoList(infoModelList);
                mSelectList.remove(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        baseApplyBtn.setText(R.string.save);
        tvNotice.setVisibility(View.VISIBLE);
        tvNotice.setText("退学申请表.docx");
    }

    /**
     * Opens the gallery for a single image, with the camera offered, compression on and no
     * cropping. The result comes back through onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void selectPicture() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .imageEngine(GlideEngine.createGlideEngine())// 注入glide
                .imageSpanCount(4)// 每行显示个数
                .isCamera(true)
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .selectionData(mSelectList)// 是否传入已选图片
                .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 校验上传结果
     */
    private boolean checkParams() {
        // Guards the index 0 read below.
        if (EmptyUtil.isNullOrEmpty(infoModelList)) {
            ToastUtils.show("未定义照片类型");
            return false;
        }
        // An empty or null path in slot 0 shows the form hint as a toast and blocks the save.
        if (EmptyUtil.isNullOrEmpty(infoModelList.get(0).getMLocalPath())) {
            ToastUtils.show(getString(R.string.drop_out_apply_form_file_hint));
            return false;
        }
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.base_approve_btn, R.id.tvNotice, R.id.header_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.tvNotice:
                // Passes a display name, a file name and a fixed address to
                // JFileUtils.showFileAction. Like the save button, this runs only when
                // ToolUtils.isFastClick2 returns true.
                if (ToolUtils.isFastClick2()) {
                    JFileUtils.showFileAction(mContext, "退学申请表", "tuixue.doc", "http://docs.example/storage/tuixue.doc");
                }
                break;
            case R.id.base_approve_btn:
                if (ToolUtils.isFastClick2()) {
                    boolean verified = checkParams();
                    if (verified) {
                        Intent intent = new Intent();
                        // The result is set before finish so the caller receives it, and the
                        // caller reads the path back under its own type key.
                        intent.putExtra(mType, infoModelList.get(0).getMLocalPath());
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 0 with result code 1 also closes this screen.
            case 0:
                if (resultCode == 1) {
                    finish();
                }
                break;
            case PictureConfig.CHOOSE_REQUEST:
                try {
                    // Only the first picked item is used, since the picker runs in single mode.
                    // Any exception while reading the result is printed and the list stays as it
                    // was.
                    List<LocalMedia> resultList = PictureSelector.obtainMultipleResult(data);
                    if (!EmptyUtil.isNullOrEmpty(resultList)) {
                        infoModelList.get(selectPosition).setMLocalPath(resultList.get(0).getRealPath());
                        mAdapter.setInfoList(infoModelList);
                    }
                    // Replaced even when the result is empty, so the next picker session starts
                    // from exactly this selection.
                    mSelectList = resultList;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
