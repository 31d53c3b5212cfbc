/*
 * Lets the user pick the front and back images of a guardian's ID card and returns both local
 * paths to the caller. The caller supplies a key through the type extra and can prefill the paths
 * through FILE_PATH and file_id, and initViews builds the two-row list from these. A row tap
 * records selectPosition and opens the picker. The picker's result arrives in onActivityResult and
 * is written to that row. The save button checks that both rows have a path, puts them in the
 * result intent under mType and mType plus 1, and finishes.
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

public class UploadGuardianInfoActivity
    extends BaseActivity
{
    @BindView(R.id.base_approve_btn)
    Button baseApplyBtn;
    @BindView(R.id.header_title)
    TextView headTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private List<VehicleInfoModel> infoModelList = new ArrayList<>();

    private VehicleInfoListAdapter mAdapter;

    private Context mContext;

    private String mPath;

    private String mPathSec;

    private SharedPreferences preferences;

    /**
     * Row index that the next picker result is written to. The item click sets it just before
     * calling selectPicture.
     */
    private int selectPosition;

    /**
     * Key prefix for the result extras; it is also passed to the adapter through setType.
     */
    private String mType;

    /**
     * The last picker result. Each pick replaces it, and item deletes remove entries from it by
     * index.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();




    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_vehicle_info);
        ButterKnife.bind(this);
        initConstants();
        initViews();
    }

    private void initConstants() {
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        this.mContext = this;
        this.preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        Intent intent = getIntent();
        this.mType = intent.getStringExtra("type");
        this.mPath = intent.getStringExtra("FILE_PATH");
        this.mPathSec = intent.getStringExtra("file_id");
    }

    private void initViews() {
        this.headTitle.setText("上传监护人信息");
        this.tvTitle.setText("请上传监护人身份证信息");
        this.tvSubtitle.setText("确保证件清晰完整");
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.recyclerView.setAdapter(this.mAdapter = new VehicleInfoListAdapter(this.mContext));
        this.mAdapter.setType(this.mType);

        // Each row starts with the caller's path when one is given and is empty otherwise. The
        // list always has exactly two rows, index 0 for the front and 1 for the back, and
        // checkParams and onClick rely on that.
        if (!EmptyUtil.isNullOrEmpty(this.mPath)) {
            this.infoModelList.add(new VehicleInfoModel(getString(R.string.drop_out_upload_id_card_front), this.mPath, R.mipmap.ic_id_card_background));
        } else {
            this.infoModelList.add(new VehicleInfoModel(getString(R.string.drop_out_upload_id_card_front), "", R.mipmap.ic_id_card_background));
        }
        if (!EmptyUtil.isNullOrEmpty(this.mPathSec)) {
            this.infoModelList.add(new VehicleInfoModel(getString(R.string.drop_out_upload_id_card_back), this.mPathSec, R.mipmap.ic_id_card_background2));
        } else {
            this.infoModelList.add(new VehicleInfoModel(getString(R.string.drop_out_upload_id_card_back), "", R.mipmap.ic_id_card_background2));
        }

        this.mAdapter.setInfoList(this.infoModelList);
        this.mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<VehicleInfoModel>()
        {
            public void onItemClick(View v, VehicleInfoModel data, int position)
            {
                if (ToolUtils.isFastClickAction(v.getId())) {
                    UploadGuardianInfoActivity.this.selectPosition = position;
                    UploadGuardianInfoActivity.this.selectPicture();
                }
            }
        });
        // The row is kept and only its path is cleared, so indices stay fixed. mSelectList.remove
        // runs after the clear, so if that remove is out of range and caught below, the cleared
        // path still stands.
        this.mAdapter.setOnItemDeleteClickListener((v, data, position) -> {
                    try {
                        UploadGuardianInfoActivity.this.infoModelList.get(position).setMLocalPath("");
                        UploadGuardianInfoActivity.this.mAdapter.setInfoList(UploadGuardianInfoActivity.this.infoModelList);
                        UploadGuardianInfoActivity.this.mSelectList.remove(position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

        this.baseApplyBtn.setText(R.string.save);
    }

    private void selectPicture() {
        // The result comes back through onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .imageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(4)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    protected void onResume() {
        super.onResume();

    }

    /**
     * Returns false and shows a toast naming the first missing side; it checks only indices 0 and
     * 1.
     */
    private boolean checkParams() {
        // This guard keeps the get(i) calls below from running on an empty or null list.
        if (EmptyUtil.isNullOrEmpty(this.infoModelList)) {
            ToastUtils.show("未定义照片类型");
            return false;
        }
        for (int i = 0; i < 2; i++) {
            if (EmptyUtil.isNullOrEmpty(this.infoModelList.get(i).getMLocalPath())) {
                if (i == 0) {
                    ToastUtils.show(R.string.drop_out_upload_id_card_front);
                } else {
                    ToastUtils.show(R.string.drop_out_upload_id_card_back);
                }
                return false;
            }
        }

        return true;
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_approve_btn:
                // Because of short-circuiting, checkParams and its toasts run only after
                // isFastClick2 returns true.
                if (ToolUtils.isFastClick2() &&
                        checkParams()) {
                    Intent intent = new Intent();
                    // Example: with mType "g", the front path is stored under "g" and the back
                    // path under "g1".
                    for (int i = 0; i < 2; i++) {
                        if (i == 0) {
                            intent.putExtra(this.mType, this.infoModelList.get(i).getMLocalPath());
                        } else {
                            intent.putExtra(this.mType + i, this.infoModelList.get(i).getMLocalPath());
                        }
                    }

                    // RESULT_OK tells the caller to read the two paths.
                    setResult(RESULT_OK, intent);


                    finish();
                }

                break;

            case R.id.header_back:
                finish();
                break;
        }
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 0 with result code 1 closes this screen too.
            case 0:
                if (resultCode == 1) {
                    finish();
                }
                break;


            case PictureConfig.CHOOSE_REQUEST:
                try {
                    // An empty result leaves every row untouched but still replaces mSelectList.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (!EmptyUtil.isNullOrEmpty(selectList)) {
                        // Only the first image is used, which matches the SINGLE selection mode.
                        this.infoModelList.get(this.selectPosition).setMLocalPath(selectList
                                .get(0).getRealPath());
                        this.mAdapter.setInfoList(this.infoModelList);
                    }
                    this.mSelectList = selectList;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }
}
