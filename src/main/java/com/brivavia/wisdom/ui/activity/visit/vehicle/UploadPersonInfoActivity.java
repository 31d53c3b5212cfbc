/*
 * Lets the user pick an image for each of several rows and returns the first row's path to the
 * caller. The row count comes from the step extra, and each row starts with the FILE_PATH extra
 * when given. Tapping a row stores selectPosition and opens the picture picker. onActivityResult
 * then writes the last picked image's path into that row and keeps the full result in mSelectList
 * as the next preselection. Deleting a row clears its path and drops the matching image from
 * mSelectList. The save button succeeds only after checkParams finds every required row filled.
 */
package com.brivavia.wisdom.ui.activity.visit.vehicle;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.brivavia.wisdom.ui.adapter.attachment.ShowFileAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GlideEngine;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UploadPersonInfoActivity extends BaseActivity implements ShowFileAdapter.OnDeleteFileClickListener {

    @BindView(R.id.header_title)
    TextView headTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.base_approve_btn)
    Button baseApplyBtn;

    private SharedPreferences preferences;
    private Context mContext;
    /**
     * Row count, picker maximum and number of rows checkParams requires to be filled. It is read
     * from the step extra, with a default of 1.
     */
    private int mFileCount = 1;
    private VehicleInfoListAdapter mAdapter;
    private List<VehicleInfoModel> infoModelList = new ArrayList<>();
    /**
     * Images from the last picker result, given back to the picker as its preselection. The delete
     * handler removes an image when its row is cleared.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private String mType;
    private String mPath;
    /**
     * Row index recorded on tap and read when the picker result arrives, so it must be set before
     * selectPicture.
     */
    private int selectPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_vehicle_info);
        ButterKnife.bind(this);
        initConstants();
        initViews();
    }

    private void initConstants() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mContext = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        Intent intent = getIntent();
        // With step 0 no rows are built, and saving then fails in checkParams with the empty-list
        // toast.
        mFileCount = intent.getIntExtra("step", 1);
        mType = intent.getStringExtra("type");
        mPath = intent.getStringExtra("FILE_PATH");
    }

    private void initViews() {
        headTitle.setText("上传关系证明");
        tvTitle.setText(R.string.vehicle_apply_upload_relation_hint);
        tvSubtitle.setText("确保证件清晰完整");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter = new VehicleInfoListAdapter(mContext));
        mAdapter.setType(mType);
        // Every row gets the same start value. With step 2 and FILE_PATH set, both rows carry that
        // path; without it, both start empty.
        for (int i = 0; i < mFileCount; i++) {
            if (!EmptyUtil.isNullOrEmpty(mPath)) {
                infoModelList.add(new VehicleInfoModel("上传关系证明", mPath));
            } else {
                infoModelList.add(new VehicleInfoModel("上传关系证明", ""));
            }
        }
        mAdapter.setInfoList(infoModelList);
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<VehicleInfoModel>() {
            @Override
            public void onItemClick(View itemView, VehicleInfoModel model, int position) {
                if (ToolUtils.isFastClickAction(itemView.getId())) {
                    selectPosition = position;
                    selectPicture();
                }
            }
        });
        mAdapter.setOnItemDeleteClickListener(new RecyclerViewHolder.OnItemClickListener<VehicleInfoModel>() {
            @Override
            public void onItemClick(View itemView, VehicleInfoModel model, int position) {
                try {
                    // The row's path is cleared first and then the image with that path is removed
                    // from mSelectList. An out-of-range row index is caught and only logged.
                    String removedPath = infoModelList.get(position).getMLocalPath();
                    infoModelList.get(position).setMLocalPath("");
                    mAdapter.setInfoList(infoModelList);
                    // Only the first image whose real path matches is removed. If none matches,
                    // mSelectList stays as it was.
                    for (int i = 0; i < mSelectList.size(); i++) {
                        if (removedPath != null && removedPath.equals(mSelectList.get(i).getRealPath())) {
                            mSelectList.remove(i);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        baseApplyBtn.setText(R.string.save);
    }

    private void selectPicture() {
        // The picker allows 1 to mFileCount images, offers the camera, compresses with
        // minimumCompressSize 100 and preselects mSelectList. CHOOSE_REQUEST routes its result
        // back to onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(mFileCount)
                .minSelectNum(1)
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fails if the list is empty or any of the first mFileCount rows has no local path. For
     * example, with step 2 and only row 0 picked, row 1 triggers the hint toast and returns false.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(infoModelList)) {
            ToastUtils.show("未定义照片类型");
            return false;
        }
        for (int i = 0; i < mFileCount; i++) {
            if (EmptyUtil.isNullOrEmpty(infoModelList.get(i).getMLocalPath())) {
                ToastUtils.show(R.string.vehicle_apply_upload_relation_hint);
                return false;
            }
        }
        return true;
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                // Saving goes ahead only when ToolUtils.isFastClick2 passes, and then only if
                // checkParams does.
                if (ToolUtils.isFastClick2()) {
                    if (checkParams()) {
                        Intent intent = new Intent();
                        // Only row 0's path is returned, under the key given by the type extra.
                        // The caller reads it with that same key.
                        intent.putExtra(mType, infoModelList.get(0).getMLocalPath());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 0 with result code 1, Activity.RESULT_FIRST_USER, closes this screen.
            case 0:
                if (resultCode == 1) {
                    finish();
                }
                break;
            case PictureConfig.CHOOSE_REQUEST:
                try {
                    List<LocalMedia> mTempList = PictureSelector.obtainMultipleResult(data);
                    if (!EmptyUtil.isNullOrEmpty(mTempList)) {
                        // Only the most recently picked image (the last in the result, after any
                        // preselected ones) is written, into the row at selectPosition.
                        infoModelList.get(selectPosition).setMLocalPath(mTempList.get(mTempList.size() - 1).getRealPath());
                        mAdapter.setInfoList(infoModelList);
                    }
                    // mSelectList is replaced by whatever the picker returned, so the next pick
                    // preselects exactly this result.
                    mSelectList = mTempList;
                } catch (Exception e) {
                    // An exception while reading the result is only logged. If it occurs before
                    // the assignment above, the rows and mSelectList keep their earlier values.
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onDeleteFileClick(int index) {

    }
}
