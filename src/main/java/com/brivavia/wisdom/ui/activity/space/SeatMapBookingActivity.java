/*
 * Drives the first step of seat booking: the user picks a floor, taps an area on that floor's SVG
 * map, picks a room, and RoomSeatActivity then opens for that room. The floor list loads in
 * onCreate. Choosing a floor starts two independent requests: one fetches the floor's site list
 * and the other downloads its map file. The map's tap callback reads the site list to name the
 * area. Tapping an area fetches its room list into a dialog, and the choice there launches the
 * next screen with the collected ids and names, all held in fields shared by these callbacks.
 */
package com.brivavia.wisdom.ui.activity.space;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.drag.GestureViewManager;
import com.brivavia.wisdom.view.map.MapView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;

/**
 * 座位预约首页
 */
public class SeatMapBookingActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView title;//MainTitle
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.tvFloor)
    TextView tvFloor;//楼层选择
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.rlDragHandle)
    RelativeLayout rlDragHandle;

    /**
     * Filled when an area is tapped; the room dialog indexes into its data list.
     */
    private SiteListBean clBean; //场地下的房间列表
    /**
     * Filled by initSiteData after a floor is chosen and used only to look up the tapped area's
     * name.
     */
    private SiteListBean sibean;  //楼层下的场地列表
    /**
     * Stays null until the floor list response arrives, so the floor picker depends on it.
     */
    private FloorListBean mFloorList;//楼层列表及地图地址

    private String mUid = "";       //用户ID
    private String mFloorId = "";   //楼层ID
    private String mAreaName = "";  //楼层下的场地区域名称
    private String mRoomId = "";    //房间ID
    private String mRoomName = "";  //房间名字

    private GestureViewManager gestureViewManager;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seat_map_book);
        ButterKnife.bind(this);
        context = this;
        // The user id comes from the private preferences file named info under key id, and is
        // empty when absent.
        mUid = getSharedPreferences("info", MODE_PRIVATE).getString("id", "");
        title.setText(R.string.seat_reservation_title);
        headerRight.setText(R.string.space_reservation_my_reservation);
        // Ties the drag handle to the map view.
        gestureViewManager = GestureViewManager.bind(this, rlDragHandle, mapView);

        initFloorData();
    }


    /**
     * 获取楼层列表数据
     */
    private void initFloorData() {
        // The response is parsed only when non-empty. On an error or an empty reply mFloorList
        // keeps its previous value, which is null on first load, so the floor picker cannot open
        // yet.
        OkHttpUtils.get().url("https://portal.example/kshpt/backend/json/kongjian.json.php?act=floor_list3")
                .addParams("token", JUtils.getXTToken()).build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            KLog.json("floor_list", response);
                            mFloorList = GsonUtils.fromJson(response, FloorListBean.class);
                        }
                    }
                });
    }


    /**
     * All three views share this handler and are told apart by id.
     */
    @OnClick({R.id.header_back, R.id.header_right, R.id.rlFloorContent})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // The reservation list opens only when ToolUtils.isFastClick() returns true.
                if (ToolUtils.isFastClick()) {
                    startActivity(new Intent(this, MySeatActivity.class));
                }
                break;
            case R.id.rlFloorContent:
                if (ToolUtils.isFastClick()) {
                    // If the floor list has not arrived, mFloorList is null and the resulting
                    // exception is caught below, which shows a short toast instead of the dialog.
                    try {
                        final ArrayList<String> list = new ArrayList<>();
                        // Floor names are listed in the same order as the data entries, so the
                        // dialog index maps straight back to an entry.
                        for (int i = 0; i < mFloorList.getData().size(); i++) {
                            list.add(mFloorList.getData().get(i).getFloor());
                        }
                        new MaterialDialog.Builder(mContext)
                                .title(R.string.space_reservation_floor_selection_hint)
                                .items(list)
                                .itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                                    //which 选中按钮的index
                                    FloorListBean.DataEntity dataEntity = mFloorList.getData().get(which);
                                    tvFloor.setText(dataEntity.getFloor());
                                    mFloorId = dataEntity.getId();

                                    // The site list request and the map download below run
                                    // independently, so the map may become tappable before sibean
                                    // is filled.
                                    initSiteData();

                                    String fileName;
                                    // A floor without a map path leaves the current map shown,
                                    // though its id and site list are still updated.
                                    if (dataEntity.getUrl() != null
                                            && dataEntity.getUrl().length() > 0) {
                                        fileName = JFileUtils.getFileName(dataEntity.getUrl());
                                        getMapFile(dataEntity.getUrl(), fileName);
                                    } else {
                                        ToastUtils.show(R.string.map_svg_not_available);
                                    }
                                    return false;
                                })
                                .positiveText(R.string.dialog_positive)
                                .negativeText(R.string.dialog_negative)
                                .build().show();
                    } catch (Exception e) {
                        ToastUtils.show("地图加载中");
                        e.getLocalizedMessage();
                    }
                }
                break;
        }
    }


    /**
     * 请求地图文件
     *
     * @param url:文件地址
     * @param fileName：名字
     */
    private void getMapFile(String url, String fileName) {
        // The relative map path is appended to the host, and the file is written under the app's
        // external Map directory with the name taken from that path.
        OkHttpUtils.get().url("http://portal.example" + url).build().execute(new FileCallBack(context.getExternalFilesDir("Map").getPath(), fileName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                KLog.e("getMapFile",e.getLocalizedMessage());
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(File file, int id) {
                setMapView(file);
            }
        });
    }

    /**
     * 设置地图SVG信息
     *
     * @param file
     */
    private void setMapView(File file) {
        try {
            // The lambda runs for a tapped map element; its id is matched against the site list
            // and also sent as the site id for the room request.
            mapView.fromFile(file, svgBean -> {
                if (ToolUtils.isFastClick()) {
                    //mAreaName 场地名称
                    mAreaName = "";
                    if (sibean != null && !EmptyUtil.isNullOrEmpty(sibean.getData())) {
                        for (SiteListBean.DataEntity dataEntity : sibean.getData()) {
                            // The loop does not stop at a match, so if ids repeat, the last
                            // matching site's name is kept.
                            if (svgBean.getId().equals(dataEntity.getId())) {
                                mAreaName = dataEntity.getSite_name();
                            }
                        }
                    }
                    getAreaList(svgBean.getId());
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown synchronously by fromFile are caught here.
            ToastUtils.show(R.string.map_svg_load_error);
        }
    }

    /**
     * 选中场地后请求房间列表
     *
     * @param siteId
     */
    private void getAreaList(String siteId) {
        OkHttpUtils.post().url("https://portal.example/kshpt/backend/json/zuowei.json.php?act=jiaoshi_list")
                .addParams("id", siteId)
                .addParams("token", JUtils.getXTToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                // The response can arrive after the activity has started finishing; returning here
                // avoids building a dialog on a closing window.
                if (SeatMapBookingActivity.this.isFinishing()) {
                    return;
                }
                if (!TextUtils.isEmpty(response)) {
                    KLog.e("Class_list", response);
                    clBean = GsonUtils.fromJson(response, SiteListBean.class);

                    // An empty data list still shows the dialog, just with no items to choose.
                    if (clBean != null && clBean.getData() != null) {
                        // 创建对话框创建器
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        // 设置对话框的标题
                        builder.setTitle("请选择区域");
                        ArrayList<String> list = new ArrayList<String>();
                        for (int i = 0; i < clBean.getData().size(); i++) {
                            KLog.e("--->" + clBean.getData().get(i).getSite_name());
                            list.add(clBean.getData().get(i).getSite_name());
                        }
                        builder.setSingleChoiceItems(list.toArray(new String[list.size()]), -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which indexes clBean's data in the same order the titles were
                                // added, so the id and name come from one entry.
                                mRoomId = clBean.getData().get(which).getId();
                                mRoomName = clBean.getData().get(which).getSite_name();
                                dialog.dismiss();
                                showRoomSeat();
                            }
                        });
                        // 显示对话框
                        builder.show();
                    }
                }
            }
        });
    }

    /**
     * Loads the site list for mFloorId into sibean. On an error or an empty reply, sibean keeps
     * the previous floor's list, so area names then come from that list.
     */
    private void initSiteData() {
        OkHttpUtils.post().url("https://portal.example/kshpt/backend/json/kongjian.json.php?act=dachangdi_list")
                .addParams("id", mFloorId)
                .addParams("token", JUtils.getXTToken())
                .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    KLog.e("Site_list", response);
                    sibean = GsonUtils.fromJson(response, SiteListBean.class);
                }
            }
        });
    }

    /**
     * 显示并进入选座位房间UI
     */
    private void showRoomSeat() {
        // The floor name is read back from tvFloor, which holds the text set when the floor was
        // chosen. mAreaName is empty when the tapped element was not found in the site list.
        startActivity(new Intent(mContext, RoomSeatActivity.class)
                .putExtra("floorId", mFloorId)
                .putExtra("floorName", tvFloor.getText().toString())
                .putExtra("areaName", mAreaName)
                .putExtra("roomId", mRoomId)
                .putExtra("roomName", mRoomName)
                .putExtra("uid", mUid));
    }
}
