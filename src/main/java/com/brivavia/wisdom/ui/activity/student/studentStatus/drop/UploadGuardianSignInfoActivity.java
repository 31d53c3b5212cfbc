/*
 * Lets the user attach photos of a guardian consent form for a drop-out application and hands the
 * chosen path back to the calling screen. onCreate binds the views, reads the row count, result
 * key and any preset path from the launching intent, then builds that many rows in a
 * VehicleInfoListAdapter. Tapping a row records its position and opens PictureSelector, and
 * onActivityResult writes the first picked image's path into that row. The save button runs
 * checkParams; when every row has a path, it returns row 0's path under the caller-supplied type
 * key with RESULT_OK.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.drop;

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
import com.brivavia.wisdom.ui.adapter.attachment.ShowFileAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GlideEngine;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UploadGuardianSignInfoActivity extends BaseActivity implements ShowFileAdapter
        .OnDeleteFileClickListener {
    @BindView(R.id.header_title)
    TextView headTitle;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.base_approve_btn)
    Button baseApplyBtn;

    private VehicleInfoListAdapter mAdapter;
    private Context mContext;
    private String mType, mPath;
    private SharedPreferences preferences;
    /**
     * Number of rows to show and the picker's maximum selection; taken from the "step" extra,
     * defaulting to 1.
     */
    private int mFileCount = 1;
    /**
     * Row index of the last tapped item, read later in onActivityResult to decide which row
     * receives the picked image.
     */
    private int selectPosition;
    private List<VehicleInfoModel> infoModelList = new ArrayList<>();
    /**
     * Last picker result, passed back to the picker as preselected data and trimmed when a row is
     * deleted.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();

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
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);

        Intent intent = getIntent();
        mFileCount = intent.getIntExtra("step", 1);
        mType = intent.getStringExtra("type");
        mPath = intent.getStringExtra("FILE_PATH");
    }

    private void initViews() {
        headTitle.setText("上传监护人知情同意书");
        tvTitle.setText(R.string.drop_out_guardian_know_file_hint);
        tvSubtitle.setText("确保文件清晰完整");

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new VehicleInfoListAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setType(mType);
        // Builds mFileCount rows that share one hint. With step 2 and a FILE_PATH extra, both rows
        // start with that same path; otherwise both start empty. A step of 0 or less leaves the
        // list empty, which checkParams reports.
        for (int i = 0; i < mFileCount; i++) {
            if (!EmptyUtil.isNullOrEmpty(mPath)) {
                infoModelList.add(new VehicleInfoModel(getString(R.string.drop_out_guardian_know_file_hint), mPath));
            } else {
                infoModelList.add(new VehicleInfoModel(getString(R.string.drop_out_guardian_know_file_hint), ""));
            }
        }
        mAdapter.setInfoList(infoModelList);
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<VehicleInfoModel>() {
            @Override
            public void onItemClick(View itemView, VehicleInfoModel item, int position) {
                // The picker opens only when ToolUtils.isFastClickAction passes for this view id,
                // and selectPosition is set first so the result lands on the tapped row.
                if (ToolUtils.isFastClickAction(itemView.getId())) {
                    selectPosition = position;
                    selectPicture();
                }
            }
        });
        mAdapter.setOnItemDeleteClickListener(new RecyclerViewHolder.OnItemClickListener<VehicleInfoModel>() {
            @Override
            public void onItemClick(View itemView, VehicleInfoModel item, int position) {
                try {
                    // The path is cleared before touching mSelectList. If remove(position) throws
                    // because the selection list is shorter, the catch prints it and the row stays
                    // cleared.
                    infoModelList.get(position).setMLocalPath("");
                    mAdapter.setInfoList(infoModelList);
                    mSelectList.remove(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        baseApplyBtn.setText(R.string.save);
        tvNotice.setVisibility(View.VISIBLE);
        tvNotice.setText("监护人知情同意书.docx");
    }

    private void selectPicture() {
        PictureSelector.create(UploadGuardianSignInfoActivity.this)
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
     * 检查每个文件是否都已选择
     */
    private boolean checkParams() {
        String mLocalPath;
        if (EmptyUtil.isNullOrEmpty(infoModelList)) {
            ToastUtils.show("未定义照片类型");
            return false;
        } else {
            // Checks the first mFileCount rows, the same count initViews created; the first empty
            // row stops the check with the hint toast.
            for (int i = 0; i < mFileCount; i++) {
                mLocalPath = infoModelList.get(i).getMLocalPath();
                if (EmptyUtil.isNullOrEmpty(mLocalPath)) {
                    ToastUtils.show(getString(R.string.drop_out_guardian_know_file_hint));
                    return false;
                }
            }
        }
        return true;
    }

    @OnClick({R.id.header_back, R.id.tvNotice, R.id.base_approve_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvNotice:
                if (ToolUtils.isFastClick2()) {
                    // Opens the downloadable application form through JFileUtils when the
                    // isFastClick2 check passes.
                    JFileUtils.showFileAction(mContext, "退学申请表", "tuixue.doc", "http://xsgl.example/storage/tuixue.doc");
                }
                break;
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                if (ToolUtils.isFastClick2()) {
                    if (checkParams()) {
                        Intent intent = new Intent();
                        // Only row 0's path is returned; the caller reads it under the same key it
                        // passed as the "type" extra.
                        intent.putExtra(mType, infoModelList.get(0).getMLocalPath());
                        setResult(RESULT_OK, intent);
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
            // Request code 0 with result code 1 closes this screen as well.
            case 0:
                if (resultCode == 1) {
                    finish();
                }
                break;
            case PictureConfig.CHOOSE_REQUEST: {
                try {
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked image is used. An empty result leaves the row
                    // unchanged, yet mSelectList is still replaced by it.
                    if (!EmptyUtil.isNullOrEmpty(list)) {
                        infoModelList.get(selectPosition).setMLocalPath(list.get(0).getRealPath());
                        mAdapter.setInfoList(infoModelList);
                    }
                    mSelectList = list;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public void onDeleteFileClick(int position) {
    }
}
