/*
 * Shows one or two files named in the launching intent as a read-only list and opens a file when
 * its row is tapped. onCreate sets the upload layout, binds the views, reads the intent extras in
 * initConstants and then fills the views in initViews, so the extras are in place before any view
 * uses them. The layout's title, subtitle and action button are hidden, leaving back navigation as
 * the only handled click.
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

import com.blankj.utilcode.util.FileUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShowVehicleInfoActivity extends BaseActivity {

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
    private VehicleInfoListAdapter mAdapter;
    private List<VehicleInfoModel> infoModelList = new ArrayList<>();
    private String mTitle;
    private String mType;
    private String mPath;
    private String mPathSec;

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
        // Any of these extras may be missing and then reads as null. file_id is the optional
        // second file.
        mType = intent.getStringExtra("type");
        mPath = intent.getStringExtra("FILE_PATH");
        mPathSec = intent.getStringExtra("file_id");
        mTitle = intent.getStringExtra("title");
    }

    private void initViews() {
        headTitle.setText(mTitle);
        tvTitle.setVisibility(View.GONE);
        tvSubtitle.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter = new VehicleInfoListAdapter(mContext));
        mAdapter.setType(mType);
        // The first row is added unconditionally, even when FILE_PATH is missing. The second row
        // is added only when file_id is non-empty: both extras set give two rows, and an empty
        // file_id gives one.
        infoModelList.add(new VehicleInfoModel("", mPath));
        if (!EmptyUtil.isNullOrEmpty(mPathSec)) {
            infoModelList.add(new VehicleInfoModel("", mPathSec));
        }
        mAdapter.setInfoList(infoModelList);
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<VehicleInfoModel>() {
            @Override
            public void onItemClick(View itemView, VehicleInfoModel model, int position) {
                // The row opens only when ToolUtils.isFastClickAction passes for the item view id.
                // The file is shown from the row's server path, with its file name taken from that
                // path.
                if (ToolUtils.isFastClickAction(itemView.getId())) {
                    JFileUtils.showFile(mContext, model.getMServerPath(), FileUtils.getFileName(model.getMServerPath()));
                }
            }
        });
        // Nothing is submitted from this screen, so the action button is hidden.
        baseApplyBtn.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn})
    public void onClick(View view) {
        // Only header_back is handled here. A base_approve_btn click matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 with result code 1, the value of Activity.RESULT_FIRST_USER, closes this
        // screen too. Other results are ignored.
        switch (requestCode) {
            case 0:
                if (resultCode == 1) {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
