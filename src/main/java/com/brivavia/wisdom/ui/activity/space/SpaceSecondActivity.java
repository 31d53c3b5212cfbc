/*
 * Shows a fixed menu of four entries for the space section and opens a different screen for each
 * one, while a background request counts how many activities are available. onCreate binds the
 * views and then runs initConstants, which reads the title extra and builds the entry list. It
 * then runs initViews, which sets up the RecyclerView and the click routing and finally starts
 * getSecondList. The request's callback fills mCategory, mActiveId and localAvailableActive and
 * passes the total to the adapter. The entry with id 103 later forwards mCategory and mActiveId,
 * so a tap before the response arrives sends the defaults -1 and the empty string.
 */
package com.brivavia.wisdom.ui.activity.space;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.AppSecondInfo;
import com.brivavia.wisdom.bean.model.HdSecondModel;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.huodong.HdListActivity;
import com.brivavia.wisdom.ui.activity.huodong.InformationHdListActivity;
import com.brivavia.wisdom.ui.adapter.SpaceSecondAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SpaceSecondActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.view_temp)
    View viewTemp;
    @BindView(R.id.base_title_tv)
    TextView baseTitleTv;
    @BindView(R.id.base_king_rv)
    RecyclerView baseKingRv;

    /**
     * 顶部标题
     */
    private String mTitle;
    /**
     * Index in the response list of the first category that reports any active items. It stays -1
     * until such a category arrives, and onResponse treats a negative value as "not yet chosen".
     */
    private int mCategory = -1;
    /**
     * Id of the first active subcategory inside the chosen category. The empty string marks it as
     * unset, so only the first match is kept.
     */
    private String mActiveId = "";
    private Context context;
    private List<AppSecondInfo> infoList;
    private SpaceSecondAdapter secondAdapter;
    /**
     * Sum of haveActive over every category in the response that reports more than zero.
     */
    private int localAvailableActive = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_second);
        ButterKnife.bind(this);

        // Order matters: initViews reads context, mTitle and infoList, which stay null until
        // initConstants has run.
        initConstants();
        initViews();
    }

    /**
     * 添加数据
     */
    private void initConstants() {
        //上下文对象
        context = this;
        //获得跳转携带的数据
        mTitle = getIntent().getStringExtra("title");

        // Each entry's id drives the click switch in initViews, so a new id here needs a matching
        // case there or tapping it does nothing.
        infoList = new ArrayList<>();
        AppSecondInfo mapInfo = new AppSecondInfo();
        mapInfo.setId("101");
        mapInfo.setTitle(getString(R.string.space_reservation_title));
        mapInfo.setLink("https://cas.campus.example/uploads/wise/2021/12/15-150700-550629.png");
        AppSecondInfo mapInfo2 = new AppSecondInfo();
        mapInfo2.setId("102");
        mapInfo2.setTitle("阅读推广");
        mapInfo2.setLink("https://cas.campus.example/uploads/wise/2021/12/15-150802-594410.png");
        AppSecondInfo mapInfo3 = new AppSecondInfo();
        mapInfo3.setId("103");
        mapInfo3.setTitle(getString(R.string.main33));
        mapInfo3.setLink("https://cas.campus.example/uploads/wise/2021/12/15-150747-006459.png");
        AppSecondInfo mapInfo4 = new AppSecondInfo();
        mapInfo4.setId("104");
        mapInfo4.setTitle("座位预约");
        mapInfo4.setLink("https://cas.campus.example/uploads/wise/2021/12/15-150700-550629.png");
        // Insertion order is display order, so the entries appear as 101, 103, 102, 104 rather
        // than sorted by id.
        infoList.add(mapInfo);
        infoList.add(mapInfo3);
        infoList.add(mapInfo2);
        infoList.add(mapInfo4);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        //设置顶部标题
        headerTitle.setText(mTitle);
        baseTitleTv.setText(mTitle);
        //设置列表显示的方式
        baseKingRv.setLayoutManager(new LinearLayoutManager(context));
        //设置固定的大小
        baseKingRv.setHasFixedSize(true);
        //防止沾滞，滑动不流畅
        baseKingRv.setNestedScrollingEnabled(false);
        //设置适配器
        baseKingRv.setAdapter(secondAdapter = new SpaceSecondAdapter(context));
        //设置监听
        secondAdapter.setOnItemClickListener((view, info, position) -> {
            // Routing uses the entry's id string, not its position, so reordering infoList does
            // not change where a tap goes. Each launch runs only when ToolUtils.isFastClick()
            // returns true.
            switch (info.getId()) {
                case "101":
                    if (ToolUtils.isFastClick()) {
                        context.startActivity(new Intent(context, SpaceMapBookingFixActivity.class));
                    }
                    break;
                case "103":
                    if (ToolUtils.isFastClick()) {
                        // Forwards the category index and subcategory id found by getSecondList.
                        // If the response has not arrived or held no active category, they are
                        // still -1 and the empty string.
                        context.startActivity(new Intent(context, InformationHdListActivity.class)
                                .putExtra("mCategory", mCategory)
                                .putExtra("mActiveId", mActiveId)
                                .putExtra("name", getString(R.string.main33)));
                    }
                    break;
                case "102":
                    if (ToolUtils.isFastClick()) {
                        context.startActivity(new Intent(context, HdListActivity.class)
                                .putExtra("did", "2")
                                .putExtra("name", "阅读推广"));
                    }
                    break;
                case "104":
                    if (ToolUtils.isFastClick()) {
                        context.startActivity(new Intent(context, SeatMapBookingActivity.class));
                    }
                    break;
            }
        });
        // The entries are handed over and the listener set before the request starts, so the later
        // setActiveNumber call lands on an adapter that already holds its list.
        secondAdapter.setInfoList(infoList);

        getSecondList();
    }

    /**
     * Only the back button acts; header_right is bound but its case does nothing.
     */
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                break;
        }
    }

    /**
     * 获取活动列表接口
     */
    private void getSecondList() {
        // Posts the token and the student flag. The reply is parsed as a BaseTRes wrapping a list
        // of top-level categories, each carrying its own sonlist.
        OkHttpUtils.post().url("http://e.campus.example/kshpt/backend/json/huodong.json.php?act=huodong_type_new")
                .addParams("token", JUtils.getXTToken())
                .addParams("isstu", JUtils.getIsStu(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure only a toast is shown; mCategory, mActiveId and the
                        // count keep their defaults.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A parse error or a null data list throws inside this try and is only
                        // printed, so setActiveNumber is never called.
                        try {
                            KLog.json(response);

                            BaseTRes<List<HdSecondModel>> res = GsonUtils.fromJson(response,
                                    new TypeToken<BaseTRes<List<HdSecondModel>>>() {
                                    }.getType());
                            for (int i = 0; i < res.getData().size(); i++) {
                                HdSecondModel category = res.getData().get(i);
                                // The mCategory < 0 test means only the first category with
                                // haveActive > 0 is chosen and scanned for a child id; later
                                // active categories only add to the total. Example: haveActive
                                // values 0, 3, 2 give mCategory 1 and a total of 5.
                                if (category.getHaveActive() > 0 && mCategory < 0) {
                                    mCategory = i;
                                    for (HdSecondModel sonCategory : category.getSonlist()) {
                                        // The empty check keeps the first qualifying child; once
                                        // mActiveId is set, later children with activities are
                                        // skipped.
                                        if (sonCategory.getHaveActive() > 0 && EmptyUtil.isNullOrEmpty(mActiveId)) {
                                            mActiveId = sonCategory.getId();//获取第一个活动id
                                        }
                                    }
                                    localAvailableActive += category.getHaveActive();
                                } else if (category.getHaveActive() > 0) {
                                    localAvailableActive += category.getHaveActive();
                                }
                            }
                            secondAdapter.setActiveNumber(localAvailableActive);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
