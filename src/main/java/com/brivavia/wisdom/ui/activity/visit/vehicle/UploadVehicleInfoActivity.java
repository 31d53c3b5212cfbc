/*
 * Lets the user pick one image per vehicle-license page and hands the chosen paths back to the
 * caller. Intent extras set the number of pages, the result key and any paths already chosen, and
 * initViews turns them into one VehicleInfoModel row per page. Tapping a row stores its index in
 * selectPosition and opens the picker. The picker's result, handled in onActivityResult, fills
 * that row's local path. The save button runs checkParams and, only if every row has a path,
 * returns the paths under keys built from the type extra.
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

/**
 * 车辆申请-图片
 *
 */
public class UploadVehicleInfoActivity extends BaseActivity implements ShowFileAdapter.OnDeleteFileClickListener {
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
    /**
     * Number of rows shown and checked. It comes from the "step" extra and falls back to 1 when
     * that extra is absent.
     */
    private int mFileCount = 1;//2个文件上传，前页和后页
    //控制选中的item
    private int selectPosition;
    /**
     * mPath prefills the first row and mPathSec every later row; mType is the base key under which
     * the paths are returned.
     */
    private String mPath, mPathSec, mType;

    private List<VehicleInfoModel> infoModelList = new ArrayList<>();
    private VehicleInfoListAdapter mAdapter;
    private Context mContext;
    /**
     * Last list returned by the picker; with maxSelectNum(1) it holds at most one item.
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
        //键盘不会自动弹出
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        mContext = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        Intent intent = getIntent();
        // VehicleAddFragment opens this screen with step 2 and type "drive", giving two rows.
        mFileCount = intent.getIntExtra("step", 1);
        mType = intent.getStringExtra("type");
        mPath = intent.getStringExtra("FILE_PATH");
        mPathSec = intent.getStringExtra("file_id");
    }

    private void initViews() {
        headTitle.setText("上传行驶证");
        tvTitle.setText(R.string.vehicle_apply_upload_drive_hint);
        tvSubtitle.setText("确保证件清晰完整");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new VehicleInfoListAdapter(mContext);
        mAdapter.setType(mType);
        recyclerView.setAdapter(mAdapter);
        //文件页码
        for (int i = 0; i < mFileCount; i++) {
            //多个文件上传时使用
            if (i == 0) {
                // Row 0 shows the first-page path and every later row uses mPathSec, so with a
                // step above 2 the extra rows share that path. A row without a path gets "", and
                // checkParams then reports it as missing.
                if (!EmptyUtil.isNullOrEmpty(mPath)) {
                    infoModelList.add(new VehicleInfoModel("上传行驶证照片", mPath, R.mipmap.ic_drive_1));
                } else {
                    infoModelList.add(new VehicleInfoModel("上传行驶证照片", "", R.mipmap.ic_drive_1));
                }
            } else {
                if (!EmptyUtil.isNullOrEmpty(mPathSec)) {
                    infoModelList.add(new VehicleInfoModel("上传行驶证副页", mPathSec, R.mipmap.ic_drive_2));
                } else {
                    infoModelList.add(new VehicleInfoModel("上传行驶证副页", "", R.mipmap.ic_drive_2));
                }
            }
        }
        // Later edits refresh the screen by passing this same list to setInfoList again.
        mAdapter.setInfoList(infoModelList);
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<VehicleInfoModel>() {
            @Override
            public void onItemClick(View itemView, VehicleInfoModel data, int position) {
                // The picker opens only when ToolUtils.isFastClickAction returns true for this
                // view id. selectPosition is set first so that onActivityResult writes to the
                // tapped row.
                if (ToolUtils.isFastClickAction(itemView.getId())) {
                    selectPosition = position;
                    selectPicture();
                }
            }
        });
        mAdapter.setOnItemDeleteClickListener((itemView, data, position) -> {
            // Clears the row's path so checkParams rejects it again, then removes the same index
            // from mSelectList. Any exception from these list calls is caught and logged, and the
            // remaining steps are skipped.
            try {
                infoModelList.get(position).setMLocalPath("");
                mAdapter.setInfoList(infoModelList);
                mSelectList.remove(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        baseApplyBtn.setText(R.string.save);
    }

    private void selectPicture() {
        // Exactly one image is required, so onActivityResult only needs the first entry of the
        // picker's result.
        PictureSelector.create(UploadVehicleInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageEngine(GlideEngine.createGlideEngine()) // Google GlideEngine 加载引擎
                .imageSpanCount(4)// 每行显示个数
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private boolean checkParams() {
        // Also covers a step extra of 0 or less: initViews then adds no rows, the loop below never
        // runs, and this guard is what returns false.
        if (EmptyUtil.isNullOrEmpty(infoModelList)) {
            ToastUtils.show("未定义照片类型");
            return false;
        }
        //此处从0开始
        for (int i = 0; i < mFileCount; i++) {
            // Stops at the first row without a path. Row 0 shows the front-page hint and any later
            // row the second-page hint. Example: with 2 rows and only row 0 filled, i=1 fails and
            // the second hint is shown.
            if (EmptyUtil.isNullOrEmpty(infoModelList.get(i).getMLocalPath())) {
                if (i == 0) {
                    ToastUtils.show(R.string.vehicle_apply_upload_drive_hint);
                } else {
                    ToastUtils.show(R.string.vehicle_apply_upload_drive_sec_hint);
                }
                return false;
            }
        }
        return true;
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back: {
                finish();
                break;
            }

            case R.id.base_approve_btn: {
                // Proceeds only when ToolUtils.isFastClick2 returns true and every row has a path.
                if (ToolUtils.isFastClick2() && checkParams()) {
                    //将选中的文件路径传回上一页
                    Intent intent = new Intent();
                    //此处从0开始
                    for (int i = 0; i < mFileCount; i++) {
                        if (i == 0) {
                            intent.putExtra(mType, infoModelList.get(i).getMLocalPath());
                        } else {
                            // Row 0 uses mType as its key and row i uses mType followed by i. With
                            // type "drive" and two rows, the keys are "drive" and "drive1", the
                            // names VehicleAddFragment reads.
                            intent.putExtra(mType + i, infoModelList.get(i).getMLocalPath());
                        }
                    }
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }

    //选择照片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //证件选择，callBack
            case 0: {
                if (resultCode == 1) {
                    finish();
                }
                break;
            }
            case PictureConfig.CHOOSE_REQUEST:// 图片选择结果回调
                try {
                    // Only the first selected item's real path is stored, in the row chosen at tap
                    // time. An empty result leaves the row unchanged but still replaces
                    // mSelectList, and exceptions here are only logged.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (!EmptyUtil.isNullOrEmpty(selectList)) {
                        infoModelList.get(selectPosition).setMLocalPath(selectList.get(0).getRealPath());
                        mAdapter.setInfoList(infoModelList);
                    }
                    mSelectList = selectList;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDeleteFileClick(int position) {
    }
}
