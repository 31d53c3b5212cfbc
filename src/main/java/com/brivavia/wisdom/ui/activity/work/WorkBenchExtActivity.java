/*
 * Lets the user pick and order favorite services: a draggable four-column grid holds the chosen
 * favorites and a scrolling list below shows every available business grouped under category
 * cards. On create it reads a token from shared preferences and starts two GET requests, one for
 * the favorites and one for the categories, and the category request on success chains a third
 * request for the businesses. Tapping a business in the card list appends it to the grid, while
 * removing or moving grid items edits it in place. selectFavoriteMap is the shared set of chosen
 * business ids that both adapters are kept in step with. Saving posts the grid in its current
 * order as one batch, and the isEditRecord flag decides whether leaving asks to save first.
 */
package com.brivavia.wisdom.ui.activity.work;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.kotlin.AuthBusiness;
import com.brivavia.wisdom.bean.kotlin.BaseResponse;
import com.brivavia.wisdom.bean.kotlin.HomeBusinessInfo;
import com.brivavia.wisdom.bean.kotlin.ServiceSideItem;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.dialog.ShowNoticeActionButtonDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.workbench.DefaultItemCallback;
import com.brivavia.wisdom.view.workbench.DefaultItemTouchHelper;
import com.brivavia.wisdom.view.workbench.FunctionBlockExtAdapter;
import com.brivavia.wisdom.view.workbench.FunctionCardAdapter;
import com.brivavia.wisdom.view.workbench.FunctionCardModel;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import okhttp3.Call;
import okhttp3.MediaType;

public class WorkBenchExtActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.workbench_king_rv)
    MaxRecyclerView workbenchKingRv;
    @BindView(R.id.workbench_apps_mrv)
    MaxRecyclerView workbenchAppsMrv;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.bt_cancel)
    Button btCancel;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.llNoFavoriteService)
    LinearLayout llNoFavoriteService;

    /**
     * Value of "satoken" from the "info" preferences, or an empty string when none is stored; it
     * is sent as the satoken header on every request below.
     */
    private String _token;
    /**
     * Favorites grid; the order of its data list is exactly the order that batchAddFavoriteApp
     * sends as showOrder.
     */
    private FunctionBlockExtAdapter blockAdapter;
    /**
     * Created in initViews, so initEvents must run after initViews or setOnItemClickListener would
     * hit a null adapter.
     */
    private FunctionCardAdapter functionAdapter;
    /**
     * Categories from getType; readAllApps iterates this list to build cards, which is why
     * readAllApps is only started after this list has been filled.
     */
    private List<ServiceSideItem> serviceSideItemList = new ArrayList<>();
    private Context context;

    /**
     * Used as a set of chosen business ids; every value stored is an empty string and only the
     * keys matter.
     */
    private Map<String, String> selectFavoriteMap = new HashMap<>();
    /**
     * Set by any add, remove or move and never cleared, so once true the back button always asks
     * before leaving.
     */
    private boolean isEditRecord = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workbench_ext);
        ButterKnife.bind(this);
        // Starts the network requests before the adapters exist; their callbacks use blockAdapter
        // and functionAdapter, which initViews creates immediately afterwards on the same thread.
        initConstants();
        initViews();
        initEvents();

    }

    private void initConstants() {
        context = this;
        _token = getSharedPreferences("info",
                Context.MODE_PRIVATE).getString("satoken", "");
        // getType and readFavoriteApps run independently, so either response may arrive first;
        // only readAllApps is ordered, after getType.
        getType();
        readFavoriteApps();
    }

    private void initViews() {
        headerTitle.setText("收藏服务");
        headerRight.setText("保存");
        headerRight.setVisibility(View.VISIBLE);

        // Starts empty and is filled by readFavoriteApps.
        blockAdapter = new FunctionBlockExtAdapter(this, new ArrayList<>());
        workbenchKingRv.setLayoutManager(new GridLayoutManager(this, 4));
        workbenchKingRv.setAdapter(blockAdapter);
        // The touch helper wraps blockAdapter so grid items can be dragged; the move listener set
        // in initEvents marks such drags as edits.
        DefaultItemCallback itemCallback = new DefaultItemCallback(blockAdapter);
        DefaultItemTouchHelper touchHelper = new DefaultItemTouchHelper(itemCallback);
        touchHelper.attachToRecyclerView(workbenchKingRv);
        //上下滚动
        workbenchAppsMrv.setLayoutManager(new LinearLayoutManager(context));
        workbenchAppsMrv.setAdapter(functionAdapter = new FunctionCardAdapter(context));
    }

    private void initEvents() {
        // A tap copies the business into a HomeBusinessInfo: businessId becomes id, fullName
        // becomes name and businessType becomes localBusinessType, which is later sent as
        // businessType on save.
        functionAdapter.setOnItemClickListener((view, business, pos) -> {
            isEditRecord = true;
            // Duplicate guard: a business already in the map is not added again, though both
            // adapters are still refreshed below.
            if (!selectFavoriteMap.containsKey(business.getBusinessId())) {
                selectFavoriteMap.put(business.getBusinessId(), "");

                HomeBusinessInfo homeBusinessInfo = new HomeBusinessInfo();
                homeBusinessInfo.setId(business.getBusinessId());
                homeBusinessInfo.setMobileIcon(business.getMobileIcon());
                homeBusinessInfo.setName(business.getFullName());
                homeBusinessInfo.setLocalBusinessType(business.getBusinessType());
                // Appended at the end, so a newly picked service gets the highest showOrder unless
                // it is dragged elsewhere.
                blockAdapter.getData().add(homeBusinessInfo);
            }
            blockAdapter.notifyDataSetChanged();
            functionAdapter.setSelectFavoriteMap(selectFavoriteMap);
        });

        // Removal first drops the id from the map and then deletes every grid entry with that id;
        // an item whose id is null or empty matches no entry in the predicate, so it stays in the
        // grid.
        blockAdapter.setOnItemRemoveListener(item -> {
            try {
                isEditRecord = true;
                KLog.json(GsonUtils.toJson(item));
                selectFavoriteMap.remove(item.getId());
                blockAdapter.getData().removeIf(new Predicate<HomeBusinessInfo>() {
                    @Override
                    public boolean test(HomeBusinessInfo x) {
                        return !EmptyUtil.isNullOrEmpty(item.getId()) && item.getId().equals(x.getId());
                    }
                });
                blockAdapter.notifyDataSetChanged();
                functionAdapter.setSelectFavoriteMap(selectFavoriteMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Moves only flag the screen as edited; the reordering itself happens inside the adapter
        // and touch helper.
        blockAdapter.setOnItemMoveListener(new RecyclerViewHolder.OnItemClickListener<HomeBusinessInfo>() {
            @Override
            public void onItemClick(View itemView, HomeBusinessInfo item, int position) {
                isEditRecord = true;
            }
        });
    }

    /**
     * Loads the service categories. Only a non-empty data list replaces serviceSideItemList and
     * triggers readAllApps; an empty or missing list leaves the card list unloaded.
     */
    private void getType() {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/service-classification");
        KLog.d(url);
        // All four requests send the same header set, with a fresh X-Request-Id generated for each
        // call.
        OkHttpUtils.get()
                .url(url)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Network or HTTP failure only shows a toast; no retry is made and
                        // readAllApps is not called.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            // Parsed with the blankj GsonUtils into BaseResponse, while the other
                            // requests parse into BaseTRes.
                            BaseResponse<List<ServiceSideItem>> baseResponse = com.blankj.utilcode.util.GsonUtils.fromJson(s, new TypeToken<BaseResponse<List<ServiceSideItem>>>() {
                            }.getType());
                            if (!EmptyUtil.isNullOrEmpty(baseResponse.getData())) {
                                serviceSideItemList.clear();
                                serviceSideItemList.addAll(baseResponse.getData());
                                readAllApps();
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Groups businesses under categories by matching serviceClassification to each category id.
     * For example, with categories A (id "1") and B (id "2") and businesses x ("1"), y ("2"), z
     * ("1"), the cards are A: [x, z] and B: [y].
     */
    private void readAllApps() {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/auth-business");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            KLog.json(s);

                            BaseTRes<List<AuthBusiness>> baseRes = com.blankj.utilcode.util.GsonUtils.fromJson(s, new TypeToken<BaseTRes<List<AuthBusiness>>>() {
                            }.getType());
                            if (baseRes.isSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(baseRes.getData())) {
                                    List<FunctionCardModel> list = new ArrayList<>();
                                    // Card order follows category order and business order follows
                                    // server order; a category with no matches still gets a card
                                    // with an empty list, and a business whose classification
                                    // matches no category appears on no card.
                                    for (ServiceSideItem serviceSideItem : serviceSideItemList) {
                                        List<AuthBusiness> authBusinessList = new ArrayList<>();
                                        for (AuthBusiness authBusiness : baseRes.getData()) {
                                            if (!EmptyUtil.isNullOrEmpty(authBusiness.getServiceClassification())
                                                    && authBusiness.getServiceClassification().equals(serviceSideItem.getId())) {
                                                authBusinessList.add(authBusiness);
                                            }
                                        }
                                        list.add(new FunctionCardModel().setTitle(serviceSideItem.getName()).setAuthBusinessList(authBusinessList));
                                    }
                                    functionAdapter.setInfoList(list);
                                } else {
                                    // A successful response with no businesses clears the card
                                    // list.
                                    functionAdapter.setInfoList(new ArrayList<>());
                                }
                            } else {
                                // A response that is not a success shows the server message and
                                // leaves the cards as they were.
                                ToastUtils.show(baseRes.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Loads the saved favorites into the grid in server order, seeds selectFavoriteMap with their
     * ids and toggles the empty-state view.
     */
    private void readFavoriteApps() {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/favorite-business");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            KLog.json(s);

                            BaseTRes<List<HomeBusinessInfo>> baseRes = com.blankj.utilcode.util.GsonUtils.fromJson(s, new TypeToken<BaseTRes<List<HomeBusinessInfo>>>() {
                            }.getType());
                            if (baseRes.isSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(baseRes.getData())) {
                                    blockAdapter.setDataSource(baseRes.getData());
                                    for (HomeBusinessInfo info : baseRes.getData()) {
                                        // Seeding the map lets a later tap on an already-saved
                                        // business hit the duplicate guard instead of adding it
                                        // twice.
                                        selectFavoriteMap.put(info.getId(), "");
                                    }
                                    llNoFavoriteService.setVisibility(View.GONE);
                                } else {
                                    blockAdapter.setDataSource(new ArrayList<>());
                                    // An empty favorites list shows the "no favorite service"
                                    // layout.
                                    llNoFavoriteService.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ToastUtils.show(baseRes.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Outside the try, so the card adapter receives the map even when parsing
                        // fails; this line is not reached on a network error.
                        functionAdapter.setSelectFavoriteMap(selectFavoriteMap);
                    }
                });
    }

    /**
     * Sends the whole grid as one batch, with showOrder set to the 1-based position as a string.
     * For a grid [p, q, r], q is sent with showOrder "2". Both id and businessId carry the item's
     * id. An empty grid posts "[]".
     */
    private void batchAddFavoriteApp() {
        String url = ApiService.getServiceCenterUrl("mobile/fwdt/v1/batch/add-favorite-business");
        List<SaveFavoriteParams> saveFavoriteParamsList = new ArrayList<>();
        for (int i = 0; i < blockAdapter.getData().size(); i++) {
            HomeBusinessInfo homeBusinessInfo = blockAdapter.getData().get(i);
            SaveFavoriteParams saveFavoriteParams = new SaveFavoriteParams()
                    .setId(homeBusinessInfo.getId())
                    .setBusinessId(homeBusinessInfo.getId())
                    .setBusinessType(homeBusinessInfo.getLocalBusinessType())
                    .setShowOrder(String.valueOf(i + 1));
            saveFavoriteParamsList.add(saveFavoriteParams);
        }

        String params = GsonUtils.toJson(saveFavoriteParamsList);
        KLog.d(url);
        KLog.json(params);

        // The progress dialog is cancelled on both the error path and the response path.
        ToolUtils.showProgressDialog(context, "操作中....");
        OkHttpUtils.postString()
                .url(url)
                .content(params)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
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
                            // Cancelled before parsing so the dialog closes even if fromJson
                            // throws.
                            ToolUtils.cancelProgressDialog();
                            KLog.json(s);

                            BaseTRes<Object> baseRes = com.blankj.utilcode.util.GsonUtils.fromJson(s, new TypeToken<BaseTRes<Object>>() {
                            }.getType());
                            // Only a successful save closes the screen; the server message is
                            // shown either way.
                            if (baseRes.isSuccess()) {
                                finish();
                            }
                            ToastUtils.show(baseRes.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * One element of the JSON array posted by batchAddFavoriteApp; Gson serializes its four string
     * fields by field name.
     */
    private static class SaveFavoriteParams {
        private String id;
        private String businessId;
        private String businessType;
        private String showOrder;

        /**
         * canEqual is checked from the other side in equals, so a subclass that overrides it can
         * refuse equality with this class.
         */
        protected boolean canEqual(Object other) {
            return other instanceof WorkBenchExtActivity.SaveFavoriteParams;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof WorkBenchExtActivity.SaveFavoriteParams)) return false;
            final WorkBenchExtActivity.SaveFavoriteParams other = (WorkBenchExtActivity.SaveFavoriteParams) o;
            if (!other.canEqual(this)) return false;
            final Object this$id = this.getId();
            final Object other$id = other.getId();
            if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
            final Object this$businessId = this.getBusinessId();
            final Object other$businessId = other.getBusinessId();
            if (this$businessId == null ? other$businessId != null : !this$businessId.equals(other$businessId))
                return false;
            final Object this$businessType = this.getBusinessType();
            final Object other$businessType = other.getBusinessType();
            if (this$businessType == null ? other$businessType != null : !this$businessType.equals(other$businessType))
                return false;
            final Object this$showOrder = this.getShowOrder();
            final Object other$showOrder = other.getShowOrder();
            if (this$showOrder == null ? other$showOrder != null : !this$showOrder.equals(other$showOrder))
                return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Mixes the four fields with multiplier 59 and uses 43 for a null field. With all
            // fields null the result is 102, 6061, 357642 and finally 21100921.
            final int PRIME = 59;
            int result = 1;
            final Object $id = this.getId();
            result = result * PRIME + ($id == null ? 43 : $id.hashCode());
            final Object $businessId = this.getBusinessId();
            result = result * PRIME + ($businessId == null ? 43 : $businessId.hashCode());
            final Object $businessType = this.getBusinessType();
            result = result * PRIME + ($businessType == null ? 43 : $businessType.hashCode());
            final Object $showOrder = this.getShowOrder();
            result = result * PRIME + ($showOrder == null ? 43 : $showOrder.hashCode());
            return result;
        }

        public String getId() {
            return this.id;
        }

        public String getBusinessId() {
            return this.businessId;
        }

        public String getBusinessType() {
            return this.businessType;
        }

        public String getShowOrder() {
            return this.showOrder;
        }

        /**
         * Each setter returns this so calls can be chained, as in batchAddFavoriteApp.
         */
        public WorkBenchExtActivity.SaveFavoriteParams setId(String id) {
            this.id = id;
            return this;
        }

        public WorkBenchExtActivity.SaveFavoriteParams setBusinessId(String businessId) {
            this.businessId = businessId;
            return this;
        }

        public WorkBenchExtActivity.SaveFavoriteParams setBusinessType(String businessType) {
            this.businessType = businessType;
            return this;
        }

        public WorkBenchExtActivity.SaveFavoriteParams setShowOrder(String showOrder) {
            this.showOrder = showOrder;
            return this;
        }

        @Override
        public String toString() {
            // Lists all four fields; batchAddFavoriteApp logs the JSON body, not this text.
            return "WorkBenchExtActivity.SaveFavoriteParams(id=" + this.getId() + ", businessId=" + this.getBusinessId() + ", businessType=" + this.getBusinessType() + ", showOrder=" + this.getShowOrder() + ")";
        }
    }

    /**
     * Saves directly when the grid has items; when it is empty it first shows a confirmation
     * dialog before posting an empty list.
     */
    private void checkFavoriteBusiness() {
        if (EmptyUtil.isNullOrEmpty(blockAdapter.getData())) {
            ShowNoticeActionButtonDialog.getNewIntent(new DialogBuilderParams().setDialogTitle("提示")
                    .setShowContentDescription(true)
                    .setDialogContentDescription("您未选中任何收藏服务，是否保存？")
                    .setDialogContentAlign("center")
                    .setFirstActionColor(R.color.dialog_main_color)
                    .setFirstActionTitle("不保存")
                    .setSecondActionColor(R.color.white)
                    .setSecondActionTitle("保存"), new RecyclerViewHolder.OnItemClickListener<String>() {
                @Override
                public void onItemClick(View itemView, String item, int position) {
                    // Position 0 is the first action, "不保存", which leaves without saving; position
                    // 1, "保存", goes on to save.
                    if (position == 0) {
                        finish();
                    } else if (position == 1) {
                        batchAddFavoriteApp();
                    }
                }
            }).show(getSupportFragmentManager(), "");
            return;
        }

        batchAddFavoriteApp();
    }

    /**
     * Handles the header buttons: back asks before leaving when there are edits, and the right
     * header button saves.
     */
    @OnClick({R.id.header_back, R.id.header_right, R.id.bt_cancel, R.id.bt_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                // Returns early when ToolUtils.isFastClickAction reports false, so no dialog is
                // opened and the screen is not closed on that click.
                if (!ToolUtils.isFastClickAction(1121))
                    return;
                // Without edits the screen closes immediately; with edits the user chooses whether
                // to discard or save them.
                if (isEditRecord) {
                    ShowNoticeActionButtonDialog.getNewIntent(new DialogBuilderParams().setDialogTitle("提示")
                            .setShowContentDescription(true)
                            .setDialogContentDescription("编辑的内容还未保存，是否要保存？")
                            .setDialogContentAlign("center")
                            .setFirstActionColor(R.color.dialog_main_color)
                            .setFirstActionTitle("不保存")
                            .setSecondActionColor(R.color.white)
                            .setSecondActionTitle("保存"), new RecyclerViewHolder.OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(View itemView, String item, int position) {
                            if (position == 0) {
                                finish();
                            } else if (position == 1) {
                                // Saving goes through checkFavoriteBusiness, so an emptied grid
                                // leads to a second confirmation before anything is posted.
                                checkFavoriteBusiness();
                            }
                        }
                    }).show(getSupportFragmentManager(), "");
                    return;
                }
                finish();
                break;
            case R.id.header_right:
                // Same early-return guard, so a click it rejects starts no save request.
                if (!ToolUtils.isFastClick()) {
                    return;
                }
                // Finishing happens only after a successful save response, so the screen stays
                // open when saving fails.
                checkFavoriteBusiness();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(RESULT_CANCELED);
    }

}
