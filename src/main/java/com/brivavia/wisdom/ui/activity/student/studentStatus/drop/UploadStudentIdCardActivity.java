/*
 * Collects the front and back photos of an applicant's ID card for a drop-out application and
 * returns both paths to the calling screen. onCreate binds the views, reads the result key and
 * optional preset paths for each side from the intent, and fills a VehicleInfoListAdapter with
 * exactly two rows, front then back, each with its own placeholder image. Tapping a row opens
 * PictureSelector for a single image, and onActivityResult stores its path in the tapped row.
 * Saving checks both rows and returns the paths under keys derived from the caller's type.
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
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GlideEngine;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class UploadStudentIdCardActivity extends BaseActivity {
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

    private VehicleInfoListAdapter mAdapter;
    private Context mContext;
    /**
     * mPath preloads the front side, and mPathSec, read from the "file_id" extra, preloads the
     * back side.
     */
    private String mType, mPath, mPathSec;
    private SharedPreferences preferences;
    /**
     * Index of the tapped row, 0 for front and 1 for back, consumed by onActivityResult.
     */
    private int selectPosition;
    private List<VehicleInfoModel> infoModelList = new ArrayList<>();
    /**
     * Holds the last picker result; only the delete handler reads it here.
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
        mType = intent.getStringExtra("type");
        mPath = intent.getStringExtra("FILE_PATH");
        mPathSec = intent.getStringExtra("file_id");
    }

    private void initViews() {
        headTitle.setText("上传申请人信息");
        tvTitle.setText("请上传申请人身份证信息");
        tvSubtitle.setText("确保证件清晰完整");

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new VehicleInfoListAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setType(mType);
        // Row order matters: index 0 must be the front and index 1 the back, because checkParams
        // and onClick map positions to sides and result keys.
        if (!EmptyUtil.isNullOrEmpty(mPath)) {
            infoModelList.add(new VehicleInfoModel(getString(R.string.drop_out_upload_id_card_front), mPath, R.mipmap.ic_id_card_background));
        } else {
            infoModelList.add(new VehicleInfoModel(getString(R.string.drop_out_upload_id_card_front), "", R.mipmap.ic_id_card_background));
        }
        if (!EmptyUtil.isNullOrEmpty(mPathSec)) {
            infoModelList.add(new VehicleInfoModel(getString(R.string.drop_out_upload_id_card_back), mPathSec, R.mipmap.ic_id_card_background2));
        } else {
            infoModelList.add(new VehicleInfoModel(getString(R.string.drop_out_upload_id_card_back), "", R.mipmap.ic_id_card_background2));
        }
        // Every later change mutates these same VehicleInfoModel objects and then hands the list
        // back through setInfoList to refresh the display.
        mAdapter.setInfoList(infoModelList);
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<VehicleInfoModel>() {
            @Override
            public void onItemClick(View itemView, VehicleInfoModel item, int position) {
                if (ToolUtils.isFastClickAction(itemView.getId())) {
                    // selectPosition is stored before opening the picker so the result is written
                    // to the row that was tapped.
                    selectPosition = position;
                    selectPicture();
                }
            }
        });
        mAdapter.setOnItemDeleteClickListener((itemView, item, position) -> {
            try {
                // The row is cleared first. If mSelectList has no entry at that position, remove
                // throws, the catch prints it and the cleared row stands.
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
        PictureSelector.create(UploadStudentIdCardActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(4)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 检查身份证正反面是否都已选择
     */
    private boolean checkParams() {
        String mLocalPath;
        if (EmptyUtil.isNullOrEmpty(infoModelList)) {
            ToastUtils.show("未定义照片类型");
            return false;
        } else {
            // Checks exactly the two rows built in initViews. A missing front is reported before a
            // missing back, and only one toast is shown per save attempt.
            for (int i = 0; i < 2; i++) {
                mLocalPath = infoModelList.get(i).getMLocalPath();
                if (EmptyUtil.isNullOrEmpty(mLocalPath)) {
                    if (i == 0)
                        ToastUtils.show(R.string.drop_out_upload_id_card_front);
                    else
                        ToastUtils.show(R.string.drop_out_upload_id_card_back);
                    return false;
                }
            }
        }
        return true;
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                // Saving proceeds only when ToolUtils.isFastClick2 passes and both sides have a
                // path; otherwise the screen stays open with the toast from checkParams.
                if (ToolUtils.isFastClick2()) {
                    if (checkParams()) {
                        Intent intent = new Intent();
                        // The front path goes under the type key itself and the back path under
                        // the type plus the index 1. With type "idCard", the caller receives
                        // "idCard" and "idCard1".
                        for (int i = 0; i < 2; i++) {
                            if (i == 0) {
                                intent.putExtra(mType, infoModelList.get(i).getMLocalPath());
                            } else {
                                intent.putExtra(mType + i, infoModelList.get(i).getMLocalPath());
                            }
                        }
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
            // Request code 0 returning result code 1 also finishes this screen.
            case 0:
                if (resultCode == 1) {
                    finish();
                }
                break;
            case PictureConfig.CHOOSE_REQUEST: {
                try {
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // Writes the first picked image's real path into the tapped row and redraws
                    // the list; an empty result leaves both rows as they were.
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
}
