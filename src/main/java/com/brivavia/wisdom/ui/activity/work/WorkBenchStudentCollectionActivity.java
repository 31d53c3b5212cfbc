/*
 * Lets the user pick up to eight workbench modules for a favourites grid and saves the choice on
 * the device. On create it loads the saved selection from SFUtils and starts an HTTP request for
 * the full module catalogue. It then builds two grids: the selected modules on top, and below them
 * all modules grouped under full-width titles. Both grids share state through selData, allData and
 * selectDataMap, and the add and remove listeners keep the two grids in step and resize the top
 * one. Saving writes the selected ids to SharedPreferences and both lists to SFUtils, then closes
 * the screen.
 */
package com.brivavia.wisdom.ui.activity.work;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AppInfo;
import com.brivavia.wisdom.bean.info.WorkbenchInfo;
import com.brivavia.wisdom.bean.model.WorkbenchModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.DensityUtil;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.workbench.DefaultItemCallback;
import com.brivavia.wisdom.view.workbench.DefaultItemTouchHelper;
import com.brivavia.wisdom.view.workbench.FunctionAdapter;
import com.brivavia.wisdom.view.workbench.FunctionBlockAdapter;
import com.brivavia.wisdom.view.workbench.FunctionItem;
import com.brivavia.wisdom.view.workbench.SFUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.Call;

public class WorkBenchStudentCollectionActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;

    @BindView(R.id.workbench_king_rv)
    MaxRecyclerView workbenchKingRv;    //选择的模块
    @BindView(R.id.workbench_apps_mrv)
    MaxRecyclerView workbenchAppsMrv;   //全部模块
    @BindView(R.id.edit_text)
    EditText editText;      //搜索框

    private Context context;
    private FunctionBlockAdapter blockAdapter;
    private FunctionAdapter functionAdapter;
    private String mCollection;
    /**
     * Flat list for the lower grid: for each section, a title item followed by its module items.
     * It is filled only by bindAll once the catalogue response arrives.
     */
    private List<FunctionItem> allData = new ArrayList<>(); //所有数据
    /**
     * initConstants replaces this with the saved list before initViews runs, so
     * FunctionBlockAdapter receives that same list object, and later adds show up after
     * notifyDataSetChanged.
     */
    private List<FunctionItem> selData = new ArrayList<>();  //被选中的数据
    /**
     * Maps a module id to its selected flag. It is seeded from the saved selection and handed to
     * FunctionAdapter, and setDataSelect treats any id missing from the map as not selected.
     */
    private HashMap<String, Boolean> selectDataMap = new HashMap<>();
    private static final int MAX_COUNT = 8; //最大可选个数
    private GridLayoutManager gridManager;
    /**
     * Pixel height of one row in the top grid, set in initViews; resetEditHeight multiplies it by
     * the row count.
     */
    private int itemWidth = 0;
    /**
     * Row count last applied to the top grid's height. Because it starts at 0, the first
     * resetEditHeight call always sets the height.
     */
    private int lastRow = 0;
    private SFUtils sfUtils;
    private SharedPreferences preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workbench);
        ButterKnife.bind(this);
        // Order matters: initConstants fills selData before initViews hands it to the block
        // adapter, and initViews creates both adapters and itemWidth before initEvents registers
        // listeners on them.
        initConstants();
        initViews();
        initEvents();
    }

    private void initConstants() {
        context = this;
        sfUtils = new SFUtils(this);
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        // The catalogue arrives later through a callback. bindAll, run from that callback, repeats
        // setDataSelect so that items added after this point are marked as well.
        readAllApps();
        selData = sfUtils.getSelectFunctionItem();
        for (FunctionItem data : selData) {
            selectDataMap.put(data.getId(), true);
            // Each saved item gets its id recorded as selected and its icon converted by
            // Utils.transIcon2 before the block adapter shows it.
            Utils.transIcon2(data);
        }
        setDataSelect();
    }

    private void initViews() {
        headerTitle.setText(R.string.workbench_center);
        headerRight.setText(R.string.save);
        headerRight.setVisibility(View.VISIBLE);

        blockAdapter = new FunctionBlockAdapter(this, selData);

        workbenchKingRv.setLayoutManager(new GridLayoutManager(this, 4));
        workbenchKingRv.setAdapter(blockAdapter);
        DefaultItemCallback callback = new DefaultItemCallback(blockAdapter);
        DefaultItemTouchHelper helper = new DefaultItemTouchHelper(callback);
        // Attaches touch handling, built from DefaultItemCallback over blockAdapter, to the
        // selected-modules grid.
        helper.attachToRecyclerView(workbenchKingRv);

        // The all-modules grid has four columns and its own vertical scrolling turned off.
        gridManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions past the end of the search list fall back to one span instead of
                // indexing out of range. Spans are read from getSearchList, so they match the
                // filtered list after a search.
                if (functionAdapter.getSearchList().size() <= position)
                    return 1;
                if (((FunctionItem) functionAdapter.getSearchList().get(position)).isTitle) {
                    // 当是标题的时候占了4个位置
                    return 4;
                } else {
                    return 1;
                }
            }
        });

        // The adapter receives the same allData and selectDataMap objects that bindAll and
        // setDataSelect later fill before notifying it.
        functionAdapter = new FunctionAdapter(this, allData, selectDataMap);
        workbenchAppsMrv.setLayoutManager(gridManager);
        workbenchAppsMrv.setAdapter(functionAdapter);

        //每个大图标高度
        itemWidth = getAtyWidth(this) / 4 + DensityUtil.dip2px(this, 2);
        // itemWidth is a quarter of the activity width plus 2dp in pixels; for example, 1080 px
        // gives 270 plus the 2dp. This first call sizes the top grid for the saved selection.
        resetEditHeight(selData.size());
    }

    private void initEvents() {
        //添加
        functionAdapter.setOnItemAddListener(func -> {
            // Refuses the add once eight items are selected: with eight in selData, a ninth tap
            // shows the toast and returns false to the adapter as the outcome of the add.
            if (selData == null || selData.size() >= MAX_COUNT) {
                ToastUtils.show("选中的模块不能超过" + MAX_COUNT + "个");
                return false;
            }
            try {
                // Marks the catalogue item selected and appends that same object to selData, then
                // resizes and refreshes the top grid.
                func.isSelect = true;
                selData.add(func);
                resetEditHeight(selData.size());
                blockAdapter.notifyDataSetChanged();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        });

        //删除
        blockAdapter.setOnItemRemoveListener(item -> {
            try {
                //名称相同更改状态
                if (null != item && null != item.name) {
                    // Matches the removed item against allData by name, not id, and clears
                    // isSelect on the first match only; the selection map is then cleared by id.
                    for (int i = 0; i < allData.size(); i++) {
                        FunctionItem f = allData.get(i);
                        if (f != null && f.name != null && item.name.equals(f.name)) {
                            f.isSelect = false;
                            break;
                        }
                    }
                    if (null != item.getId())
                        functionAdapter.setSelectMap(item.getId(), false);
                    functionAdapter.notifyDataSetChanged();
                }
                // The height is recomputed from selData's size as it stands when the listener
                // runs. This sits outside the null check, so it also runs for a null item.
                resetEditHeight(selData.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * 获取Activity宽度
     *
     * @param context context
     * @return 像素宽度
     */
    public int getAtyWidth(Context context) {
        // Returns the display width in pixels, or 0 if the context is not an Activity or the
        // lookup throws. A width of 0 leaves itemWidth at just the 2dp margin.
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics.widthPixels;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 修正高度
     *
     * @param count 数量
     */
    private void resetEditHeight(int count) {
        // Zero items still reserve one row, so the top grid never collapses to height 0.
        if (count == 0) count = 1;
        try {
            // The row count is count divided by 4, rounded up: 5 items give 5/4 = 1, the remainder
            // of 1 adds a row, so 2 rows and a height of 2 × itemWidth.
            int newRow = count / 4;                         // 原始计算总行数
            newRow = count % 4 > 0 ? newRow + 1 : newRow;   // 实际总行数
            newRow = newRow > 0 ? newRow : 1;               // 最小值
            // Layout params change only when the row count changes, so adding a second item to a
            // one-item row causes no relayout.
            if (lastRow != newRow) {//有增加或者减少
                lastRow = newRow;
                ViewGroup.LayoutParams lp = workbenchKingRv.getLayoutParams();
                lp.height = itemWidth * newRow;
                workbenchKingRv.setLayoutParams(lp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取所有模块
     */
    private void readAllApps() {
        // The login token is sent as the user parameter of the hall URL.
        String userId = JUtils.getToken(context);
        String url = ApiService.getParamUrl("hall", userId);
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    WorkbenchModel info = GsonUtils.fromJson(response, WorkbenchModel.class);
                    // Only a successful response with non-empty data reaches bindAll. A failure
                    // shows the server message, and parse exceptions are only printed, which
                    // leaves the lower grid without items.
                    if (info.isSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(info.getData()))
                            bindAll(info.getData());
                    } else {
                        ToastUtils.show(info.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 组装数据
     *
     * @param data 数据
     */
    private void bindAll(List<WorkbenchInfo> data) {
        // Each server section becomes a full-width title item followed by its modules, all
        // unselected. Utils.transIcon converts the icons before the items are built.
        for (WorkbenchInfo workbenchInfo : data) {
            FunctionItem item = new FunctionItem(workbenchInfo.getTitle(), true);
            allData.add(item);
            if (!EmptyUtil.isNullOrEmpty(workbenchInfo.getAffairData())) {
                Utils.transIcon(workbenchInfo.getAffairData());
                for (AppInfo appInfo : workbenchInfo.getAffairData()) {
                    FunctionItem info = new FunctionItem().setIcon3(appInfo.getIcon3())
                            .setId(appInfo.getId())
                            .setImageUrl(appInfo.getIcon2())
                            .setName(appInfo.getTitle())
                            .setSelect(false);
                    allData.add(info);
                }
            }
        }

        // Two fixed sections from Utils are appended after the server sections, so they come last
        // in the list.
        FunctionItem studentItem = new FunctionItem("学籍学历", true);
        allData.add(studentItem);
        for (AppInfo appInfo : Utils.getStudentStatusFunction()) {
            FunctionItem info = new FunctionItem().setIcon3(appInfo.getIcon3())
                    .setId(appInfo.getId())
                    .setImageUrl(appInfo.getIcon2())
                    .setName(appInfo.getTitle())
                    .setSelect(false);
            allData.add(info);
        }

        FunctionItem eventItem = new FunctionItem("社团活动", true);
        allData.add(eventItem);
        for (AppInfo appInfo : Utils.getEventFunction()) {
            FunctionItem info = new FunctionItem().setIcon3(appInfo.getIcon3())
                    .setId(appInfo.getId())
                    .setImageUrl(appInfo.getIcon2())
                    .setName(appInfo.getTitle())
                    .setSelect(false);
            allData.add(info);
        }

        // Re-applies the saved selection now that allData holds items, then refreshes the lower
        // grid.
        setDataSelect();
        KLog.d(allData.size());
        functionAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.header_back, R.id.header_right, R.id.bt_search, R.id.bt_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back://返回
                finish();
                break;
            case R.id.header_right://提交
                // submitSel runs only when ToolUtils.isFastClick() returns true.
                if (ToolUtils.isFastClick())
                    submitSel();
                break;
            case R.id.bt_search:   //搜索
                // Searching only filters the lower grid through the adapter; cancel resets the
                // filter with an empty string.
                functionAdapter.setSearch(editText.getText().toString());
                break;
            case R.id.bt_cancel:   //取消
                functionAdapter.setSearch("");
                break;
        }
    }


    /**
     * 提交
     */
    private void submitSel() {
        //提交
        KLog.d(ApiService.getParamUrl("favor", JUtils.getToken(context)));
        // Ids are joined in selection order, so ids a and b give "a,b", and the result is stored
        // under sclist in the info preferences.
        String sclist = selData.stream().map(FunctionItem::getId).collect(Collectors.joining(","));
        preferences.edit().putString("sclist", sclist).apply();
        sfUtils.saveSelectFunctionItem(selData);    //缓存选择过的function
        sfUtils.saveAllFunctionWithState(functionAdapter.getDataList());   //缓存allFunction的选择状态数据
        ToastUtils.show("保存成功");
        finish();
    }

    /**
     * 设置选中项
     */
    private void setDataSelect() {
        // Only ever sets isSelect to true; items whose id is not in the map keep whatever flag
        // they already had.
        for (FunctionItem item : allData) {
            Boolean checked = selectDataMap.get(item.getId());
            if (null != checked && checked) {
                item.isSelect = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setResult(Activity.RESULT_CANCELED);
    }

}
