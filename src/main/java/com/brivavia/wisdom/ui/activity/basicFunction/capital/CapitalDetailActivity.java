/*
 * Shows one asset's detail screen. It logs in to get an access token, then uses that token and the
 * id from the launching intent to fetch the asset record and its list of attached files. Those two
 * requests are sent back to back, and their responses may arrive in either order. The asset record
 * is turned into label/value rows for CapitalDetailItemListAdapter, and the file records become
 * URL and display-name lists for PerformanceFileAdapter. The network callbacks write the token,
 * asset and file-list fields, and setDataCheck reads the asset to choose between the content and
 * the no-data layout once loading ends.
 */
package com.brivavia.wisdom.ui.activity.basicFunction.capital;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.brivavia.wisdom.bean.model.Capital;
import com.brivavia.wisdom.bean.model.CapitalDetailItemModel;
import com.brivavia.wisdom.bean.model.LoginMeetModel;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.PerformanceFileAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import okhttp3.Call;
import okhttp3.MediaType;

public class CapitalDetailActivity extends BaseActivity {


    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvCapitalTitle)
    TextView tvCapitalTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.viewPlaceholder)
    View viewPlaceholder;
    @BindView(R.id.llFileContent)
    LinearLayout llFileContent;
    @BindView(R.id.recyclerViewFile)
    RecyclerView recyclerViewFile;

    private Context mContext;
    private CapitalDetailItemListAdapter mAdapter;

    /**
     * Empty until the login response arrives. Both detail requests send it as the X-Access-Token
     * header, which is why they are started only from the login callback.
     */
    private String mToken = "";
    /**
     * Asset id taken from the launching intent's "id" extra, or null when that extra is absent. It
     * is sent as the id parameter of both detail requests.
     */
    private String mDetailId;
    /**
     * Set by the detail response and null until then. setDataCheck treats a null asset as no data.
     */
    private Capital capital;
    private SharedPreferences preferences;
    /**
     * Set by the file-list response and read only by setFileList.
     */
    private List<CapitalFileListModel> fileListModels;

    private PerformanceFileAdapter mFileAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capital_detail);
        // Binding must come before initViews, which uses the bound views.
        ButterKnife.bind(this);
        // Order matters: initConstants sets mContext, which initViews needs to build the adapters,
        // and it sets mDetailId before any request can read it.
        initConstants();
        initViews();
        getAccountInfo();
    }

    /**
     * 初始化常量
     */
    private void initConstants() {

        mContext = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);//存在手机里面
        mDetailId = getIntent().getStringExtra("id");
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        headerTitle.setText("资产详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Both adapters start empty and are filled later from the network callbacks, so the lists
        // show nothing until then.
        recyclerView.setAdapter(mAdapter = new CapitalDetailItemListAdapter(mContext));
        recyclerViewFile.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewFile.setAdapter(mFileAdapter = new PerformanceFileAdapter(mContext));
    }



    /**
     * 登录获取令牌，再加载资产详情和资产文件
     */
    private void getAccountInfo() {


        String getDepart = "http://10.6.20.47/wjglxt-server/sys/mLogin";
        KLog.d(getDepart);
        // Gson serializes this object into a JSON body with username and password fields.
        LoginModel loginModel = new LoginModel();
        loginModel.setUsername("demo_user");
        loginModel.setPassword("YOUR_PASSWORD");
        OkHttpUtils
                .postString()
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(GsonUtils.toJson(loginModel))
                .url(getDepart)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // When login fails, neither detail request is made; only a toast is shown.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LoginMeetModel mDataInfos = GsonUtils.fromJson(response, new TypeToken<LoginMeetModel>() {
                            }.getType());

                            // If the response has no result, this line throws and the catch below
                            // runs. That path shows the toast and ends loading with the no-data
                            // view, because capital is still null.
                            mToken = mDataInfos.getResult().getToken();

                            // Both requests go out immediately with the fresh token. Each response
                            // updates only its own part of the screen, so their arrival order does
                            // not matter.
                            getCapitalFileList();
                            getCapitalInfo();

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                            setDataCheck();
                        }
                    }
                });
    }

    /**
     * 获取资产详情
     */
    private void getCapitalInfo() {


        String getMeeting = "http://10.6.20.47/wjglxt-server/asset_archives/queryById";
        KLog.d(getMeeting);
        KLog.d(mDetailId);
        OkHttpUtils.get()
                .addHeader("X-Access-Token", mToken)
                .addParams("id", mDetailId)
                .url(getMeeting)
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
                            // Parsing with the full generic type makes Gson build a Capital for
                            // the result, which is what makes the cast below valid.
                            JBaseResponse mLoginBean = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<Capital>>() {
                            }.getType());
                            capital = (Capital) mLoginBean.getResult();
                            // setViews handles a null result itself by showing the no-data view.
                            setViews();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取资产文件列表
     */
    private void getCapitalFileList() {


        String getMeeting = "http://10.6.20.47/wjglxt-server/asset_archives/get_image_url";
        KLog.d(getMeeting);
        KLog.d(mDetailId);
        OkHttpUtils.get()
                .addHeader("X-Access-Token", mToken)
                .addParams("id", mDetailId)
                .url(getMeeting)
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
                            // The result may be null or an empty list; setFileList then hides the
                            // file section.
                            JBaseResponse mInfo = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<CapitalFileListModel>>>() {
                            }.getType());
                            fileListModels = (List<CapitalFileListModel>) mInfo.getResult();
                            setFileList();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Builds the label/value rows from capital in the fixed order below, hands them to the
     * adapter, then ends the loading state. Text fields that are null or empty show as an empty
     * string. The two numeric fields go through String.valueOf without an emptiness check, so a
     * usage time of 14 shows as "14".
     */
    private void setViews() {

        // 没有返回资产时直接显示无数据
        if (capital == null) {
            setDataCheck();
            return;
        }
        List<CapitalDetailItemModel> infoList = new ArrayList<>();
        // The header title uses the raw name, while the row below falls back to an empty string.
        tvCapitalTitle.setText(capital.getAssetName());
        infoList.add(new CapitalDetailItemModel("资产名称", EmptyUtil.isNullOrEmpty(capital.getAssetName()) ? "" : capital.getAssetName()));
        infoList.add(new CapitalDetailItemModel("资产编号", EmptyUtil.isNullOrEmpty(capital.getAssetNum()) ? "" : capital.getAssetNum()));
        infoList.add(new CapitalDetailItemModel("分类编号", EmptyUtil.isNullOrEmpty(capital.getCategoryNum()) ? "" : capital.getCategoryNum()));
        infoList.add(new CapitalDetailItemModel("分类名称", EmptyUtil.isNullOrEmpty(capital.getCategoryName()) ? "" : capital.getCategoryName()));
        infoList.add(new CapitalDetailItemModel("发票号", EmptyUtil.isNullOrEmpty(capital.getInvoiceNum()) ? "" : capital.getInvoiceNum()));
        infoList.add(new CapitalDetailItemModel("单价", EmptyUtil.isNullOrEmpty(capital.getPrice()) ? "" : capital.getPrice()));
        infoList.add(new CapitalDetailItemModel("套件数", String.valueOf(capital.getNumberOfKits())));
        infoList.add(new CapitalDetailItemModel("资产品牌", EmptyUtil.isNullOrEmpty(capital.getBrand()) ? "" : capital.getBrand()));
        infoList.add(new CapitalDetailItemModel("型号", EmptyUtil.isNullOrEmpty(capital.getModel()) ? "" : capital.getModel()));
        infoList.add(new CapitalDetailItemModel("计量单位", EmptyUtil.isNullOrEmpty(capital.getMeasurementUnit()) ? "" : capital.getMeasurementUnit()));
        infoList.add(new CapitalDetailItemModel("使用人", EmptyUtil.isNullOrEmpty(capital.getUsagePerson()) ? "" : capital.getUsagePerson()));
        infoList.add(new CapitalDetailItemModel("使用方向", EmptyUtil.isNullOrEmpty(capital.getUsageDirection()) ? "" : capital.getUsageDirection()));
        infoList.add(new CapitalDetailItemModel("使用/管理部门", EmptyUtil.isNullOrEmpty(capital.getUsageDepart()) ? "" : capital.getUsageDepart()));
        infoList.add(new CapitalDetailItemModel("上级单位", EmptyUtil.isNullOrEmpty(capital.getParentDepart()) ? "" : capital.getParentDepart()));
        infoList.add(new CapitalDetailItemModel("二级单位", EmptyUtil.isNullOrEmpty(capital.getSecondDepart()) ? "" : capital.getSecondDepart()));
        infoList.add(new CapitalDetailItemModel("存放地点", EmptyUtil.isNullOrEmpty(capital.getStorageLocation()) ? "" : capital.getStorageLocation()));
        infoList.add(new CapitalDetailItemModel("验收单号", EmptyUtil.isNullOrEmpty(capital.getAcceptanceFormNumber()) ? "" : capital.getAcceptanceFormNumber()));
        infoList.add(new CapitalDetailItemModel("现状", EmptyUtil.isNullOrEmpty(capital.getNowStatus()) ? "" : capital.getNowStatus()));
        infoList.add(new CapitalDetailItemModel("资产状态", EmptyUtil.isNullOrEmpty(capital.getAssetStatus()) ? "" : capital.getAssetStatus()));
        infoList.add(new CapitalDetailItemModel("经费来源", EmptyUtil.isNullOrEmpty(capital.getFundingSource()) ? "" : capital.getFundingSource()));
        infoList.add(new CapitalDetailItemModel("资产来源", EmptyUtil.isNullOrEmpty(capital.getAssetStatus()) ? "" : capital.getAssetStatus()));
        infoList.add(new CapitalDetailItemModel("购置日期", EmptyUtil.isNullOrEmpty(capital.getPurchaseDate()) ? "" : capital.getPurchaseDate()));
        infoList.add(new CapitalDetailItemModel("入账日期", EmptyUtil.isNullOrEmpty(capital.getReceiptDate()) ? "" : capital.getReceiptDate()));
        infoList.add(new CapitalDetailItemModel("验收日期", EmptyUtil.isNullOrEmpty(capital.getAcceptanceDate()) ? "" : capital.getAcceptanceDate()));
        infoList.add(new CapitalDetailItemModel("已使用年限（月）", String.valueOf(capital.getUsageTime())));
        infoList.add(new CapitalDetailItemModel("财政分类", EmptyUtil.isNullOrEmpty(capital.getFinancialClassification()) ? "" : capital.getFinancialClassification()));
        infoList.add(new CapitalDetailItemModel("凭证号", EmptyUtil.isNullOrEmpty(capital.getVoucherNumber()) ? "" : capital.getVoucherNumber()));
        infoList.add(new CapitalDetailItemModel("入账形式", EmptyUtil.isNullOrEmpty(capital.getReceiptType()) ? "" : capital.getReceiptType()));
        infoList.add(new CapitalDetailItemModel("国别", EmptyUtil.isNullOrEmpty(capital.getCountry()) ? "" : capital.getCountry()));
        infoList.add(new CapitalDetailItemModel("归口审核日期", EmptyUtil.isNullOrEmpty(capital.getPutUndeerDate()) ? "" : capital.getPutUndeerDate()));
        infoList.add(new CapitalDetailItemModel("财务审核日期", EmptyUtil.isNullOrEmpty(capital.getFinanceCheckDate()) ? "" : capital.getFinanceCheckDate()));

        // Replaces all rows at once, so a repeated call rebuilds the whole list.
        mAdapter.setInfoList(infoList);

        // capital is non-null here, so this hides the loading and no-data views unless EmptyUtil
        // reports the object as empty.
        setDataCheck();
    }

    /**
     * Only the back button is wired, through the binding class, and it closes this screen.
     */
    @OnClick({R.id.header_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }
    /**
     * Turns each file record into a full URL and a display name, and shows the file section only
     * when at least one record exists. The display name joins the last path segment of the file
     * type with the extension of the file URL. For example, file type "docs/Invoice" with URL
     * "upload/a1.pdf" gives "Invoice.pdf", and the path becomes the server base followed by
     * "upload/a1.pdf". Paths and names stay index-aligned because the same loop pass appends to
     * both.
     */
    private void setFileList() {
        if (!EmptyUtil.isNullOrEmpty(fileListModels)) {
            List<String> paths = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (CapitalFileListModel model : fileListModels) {
                paths.add("http://10.6.20.47/wjglxt-server/" + model.getFileUrl());
                names.add(FileUtils.getFileName(model.getFileType())+"."+FileUtils.getFileExtension(model.getFileUrl()));
            }
            mFileAdapter.setPathsAndName(paths,names);
            llFileContent.setVisibility(View.VISIBLE);
        } else {
            llFileContent.setVisibility(View.GONE);
        }
    }
    /**
     * Ends the loading state and picks content or the no-data layout from capital alone; the file
     * list plays no part. It is called from setViews and from the login failure path.
     */
    private void setDataCheck() {


        loadView.setVisibility(View.GONE);
        if (!EmptyUtil.isNullOrEmpty(capital)) {
            rlNoData.setVisibility(View.GONE);
        } else {
            rlNoData.setVisibility(View.VISIBLE);
        }
    }
    @Data
    private class LoginModel {
        private String username;
        private String password;

    }
}
