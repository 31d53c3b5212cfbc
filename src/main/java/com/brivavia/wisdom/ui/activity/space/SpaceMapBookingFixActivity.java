/*
 * Lets a user book a space on a floor map. At start it fetches the floor list. Picking a floor
 * downloads that floor's SVG map into app storage, then posts the floor id and the chosen time
 * range to get availability for each space. SvgLoader joins the file and the availability into a
 * LoadResult sent through loadCallback, whose observer draws the map and makes each shape
 * clickable. Tapping a shape asks the server whether it is free for the range and, only if so,
 * keeps it as the selection. The reservation button checks the form and posts the selection with
 * the form fields, and a result dialog follows. Time changes and onResume run the availability
 * query again.
 */
package com.brivavia.wisdom.ui.activity.space;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.SpaceAvailabilityModel;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.NetUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.drag.GestureViewManager;
import com.brivavia.wisdom.view.map.LoadResult;
import com.brivavia.wisdom.view.map.MapViewExt;
import com.brivavia.wisdom.view.map.SvgDraw;
import com.brivavia.wisdom.view.map.SvgLoader;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description : 空间预约(地图)
 */
public class SpaceMapBookingFixActivity extends BaseActivity {

    private Context context;
    private SharedPreferences preferences;
    /**
     * Account id read from the "info" preferences in initConstants and sent as adduser when
     * booking; it stays empty if no id was stored.
     */
    private String mUid = "";

    /**
     * Stays null until the floor-list request returns a non-empty body; the floor picker reads it,
     * so opening the picker earlier throws and ends in that picker's catch block.
     */
    private FloorListBean mFloorList;
    /**
     * Current bookable shape: set only when the availability check for a tapped shape returns data
     * 1, and cleared on any other answer. It is needed, with an all-digit id, before orderSpace
     * runs.
     */
    private SvgDraw mSelectArea = null;
    /**
     * Set only when a floor with a non-empty map URL is picked; getSpaceState sends it, and the
     * time dialog refreshes availability only once it is non-empty.
     */
    private String mFloorId = "";
    /**
     * Local path of the downloaded SVG, set once the map file arrives and read by getSpaceState to
     * redraw the map.
     */
    private String mMapFilePath =  "";

    /**
     * Carries parsed map results from SvgLoader to the observer in initViews; being
     * lifecycle-aware, it hands results to the map only while this screen is active.
     */
    private final MutableLiveData<LoadResult> loadCallback = new MutableLiveData<>();

    @BindView(R.id.rlDragHandle)
    RelativeLayout rlDragHandle;

    @BindView(R.id.header_title)
    TextView title;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.tvFloor)
    TextView tvFloor;
    @BindView(R.id.tvActivityName)
    TextView tvActivityName;
    @BindView(R.id.tvActivityCount)
    EditText tvActivityCount;
    @BindView(R.id.tvActivityNote)
    TextView tvActivityNote;
    @BindView(R.id.tvContact)
    EditText tvContact;

    @BindView(R.id.map)
    MapViewExt mapView;

    @BindView(R.id.llActivity)
    LinearLayout llActivity;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.base_proposer_tv)
    TextView baseProposerTv;
    @BindView(R.id.base_apply_department_tv)
    TextView baseApplyDepartmentTv;

    private GestureViewManager gestureViewManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_map_booking_fix);
        // Binding must come before initViews, which writes into the bound views.
        ButterKnife.bind(this);
        // Must run before initViews, which reads the preferences opened here.
        initConstants();
        initViews();

        gestureViewManager = GestureViewManager.bind(this, rlDragHandle, mapView);
        // The floor list loads in the background; the floor picker works only after this response
        // has arrived.
        initFloorData();

    }

    private void initConstants() {
        context = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        mUid = preferences.getString("id", "");
    }

    private void initViews() {
        title.setText(R.string.space_reservation_title);
        headerRight.setText(R.string.space_reservation_my_reservation);

        baseProposerTv.setText(preferences.getString("name", ""));
        baseApplyDepartmentTv.setText(preferences.getString("depart_name",""));

        // Each published result replaces the map: bounds first, then the shapes, with a listener
        // that runs the availability check for the tapped shape.
        loadCallback.observe(this, result -> {
            mapView.setMaxBounds(result.getMaxWidth(), result.getMaxHeight());
            mapView.initViews(result.getSvgDraws(), new OnItemClickListener<SvgDraw>() {
                @Override
                public void onItemClick(SvgDraw svgDraw) {
                    Log.e("获取到元素：", svgDraw.getSvgId());
                    checkSpaceAvailable(svgDraw);

                }
            });
        });
    }

    private void initFloorData() {
        OkHttpUtils.get().url("https://campus.example/kshpt/backend/json/kongjian.json.php?act=floor_list2")
                .addParams("token", JUtils.getXTToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // An empty body leaves mFloorList as it was, so it can stay null.
                        if (!TextUtils.isEmpty(response)) {
                            KLog.json("floor_list", response);
                            mFloorList = GsonUtils.fromJson(response, FloorListBean.class);
                        }
                    }
                });
    }

    private boolean checkTime() {
        if (TextUtils.isEmpty(tvStartTime.getText())) {
            ToastUtils.show(R.string.base_start_time_choose_hint);
            return false;
        }

        if (TextUtils.isEmpty(tvEndTime.getText())) {
            ToastUtils.show(R.string.base_end_time_choose_hint);
            return false;
        }
        return true;
    }

    private boolean checkParams() {
        if (TextUtils.isEmpty(tvContact.getText().toString())) {
            ToastUtils.show(R.string.space_reservation_contact_hint);
            return false;
        }

        if (TextUtils.isEmpty(tvStartTime.getText())) {
            ToastUtils.show(R.string.base_start_time_choose_hint);
            return false;
        }

        if (TextUtils.isEmpty(tvEndTime.getText())) {
            ToastUtils.show(R.string.base_end_time_choose_hint);
            return false;
        }

        if (TextUtils.isEmpty(tvActivityName.getText().toString())) {
            ToastUtils.show(R.string.space_reservation_activity_name_hint);
            return false;
        }

        if (TextUtils.isEmpty(tvActivityCount.getText().toString())) {
            ToastUtils.show(R.string.space_reservation_count_hint);
            return false;
        }

        return true;
    }

    /**
     * Silent check with no toast, used before refreshing availability: floor id, start time and
     * end time must all be non-empty.
     */
    private boolean checkSpaceStateParams() {
        // 参数检查
        if (EmptyUtil.isNullOrEmpty(mFloorId) ||
                EmptyUtil.isNullOrEmpty(tvStartTime.getText().toString()) ||
                EmptyUtil.isNullOrEmpty(tvEndTime.getText().toString())
        ) {
            return false;
        }
        return true;
    }

    private boolean checkActivity() {
        if (EmptyUtil.isNullOrEmpty(tvActivityName.getText().toString())) {
            ToastUtils.show(R.string.space_reservation_activity_name_hint);
            return false;
        }

        return true;
    }

    @OnClick({R.id.rlFloorContent, R.id.llStartTimeContent, R.id.llEndTimeContent, R.id.header_back,
            R.id.header_right, R.id.btnMakeReservation, R.id.ivJumpTop})
    public void click(View view){
        switch (view.getId()) {
            case R.id.rlFloorContent:
                try {
                    // Labels are built in the same order as the data list, so the chosen index
                    // maps straight back to its floor entry.
                    ArrayList<String> floors = new ArrayList<>();
                    for (int i = 0; i<mFloorList.getData().size(); i++){
                        floors.add(mFloorList.getData().get(i).getFloor());
                    }

                    new MaterialDialog.Builder(mContext)
                            .title(R.string.space_reservation_floor_selection_hint)
                            .items(floors)
                            .itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                                FloorListBean.DataEntity floorListBean = mFloorList.getData().get(which);
                                tvFloor.setText(floorListBean.getFloor());
                                // Only a floor with a map URL updates mFloorId and starts the
                                // download; otherwise the floor label changes but the earlier
                                // floor id and map stay.
                                if(floorListBean.getUrl()!= null && floorListBean.getUrl().length() > 0){
                                    String fileName = JFileUtils.getFileName(floorListBean.getUrl());
                                    mFloorId = floorListBean.getId();
                                    getMapFile(floorListBean.getUrl(), fileName);
                                }else {
                                    ToastUtils.show(R.string.map_svg_not_available);
                                }
                                return false;
                            })
                            .positiveText(R.string.dialog_positive)
                            .negativeText(R.string.dialog_negative)
                            .build()
                            .show();
                } catch (Exception e) {
                    // Reached when mFloorList is still null because the floor list has not arrived
                    // or its request failed; a short toast is shown instead of the picker.
                    ToastUtils.show("地图加载中");
                    e.getLocalizedMessage();
                }


                break;
            case R.id.llStartTimeContent:
                showSelectTimeDialog(tvStartTime, tvStartTime.getText().toString());

                break;

            case R.id.llEndTimeContent:
                showSelectTimeDialog(tvEndTime, tvEndTime.getText().toString());
                break;


            case R.id.header_back:
                finish();
                break;

            case R.id.header_right:
                // Opening the reservation list is gated by ToolUtils.isFastClick and happens only
                // when it returns true.
                if (ToolUtils.isFastClick()) {
                    // 跳转我的预约
                    Intent intent = new Intent(this, MySpaceActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.btnMakeReservation:
                // The form checks run first and each shows its own toast on failure; the click
                // gate is checked only after the form passes.
                if (checkParams() && checkActivity()) {
                    if (ToolUtils.isFastClick()) {
                        // A shape can be booked only if an availability check accepted it and its
                        // id is all digits, e.g. "12" passes while "a12" or "" do not.
                        if (!EmptyUtil.isNullOrEmpty(mSelectArea) && mSelectArea.getSvgId().matches("[0-9]+")) {
                            orderSpace();
                        } else {
                            ToastUtils.show(R.string.space_reservation_space_busy_hint);
                        }
                    }
                }
                break;

            case R.id.ivJumpTop:
                scrollView.smoothScrollTo(0, 0);
                break;
        }
    }

    private void showSelectTimeDialog(TextView view, String oldTimeStr) {
        Calendar calendar = Calendar.getInstance();
        // Seeds the picker with the view's current value; if that value does not parse, the error
        // is logged and the calendar stays at the current time.
        if (!EmptyUtil.isNullOrEmpty(oldTimeStr)) {
            try {
                calendar.setTimeInMillis(TimeUtils.string2Timestamp(oldTimeStr,
                        "yyyy-MM-dd HH:mm"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        DateTimeDialog mDateTimeDialog = new DateTimeDialog(mContext, calendar, true);
        // The new text is written first, so checkSpaceStateParams sees it; the refresh runs only
        // once the floor and both times are set.
        mDateTimeDialog.setOnDateTimeSetListener((datePicker, timePicker, s) -> {
            view.setText(s);
            if (checkSpaceStateParams()) {
                getSpaceState();
            }
        });
    }

    private void getMapFile(String imgPath, String fileName) {
        // The floor entry's URL is used as a path on the host and appended to it directly.
        OkHttpUtils.get().url("http://campus.example" + imgPath)
                .build()
                .execute(new FileCallBack(context.getExternalFilesDir("Map").getPath(), fileName) {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 KLog.e("getMapFile", e.getLocalizedMessage());
                                 ToastUtils.show(R.string.base_server);
                             }

                             @Override
                             public void onResponse(File response, int id) {
                                 // The path is rebuilt from the same folder and name given to the
                                 // callback; availability is then queried so the new map is drawn
                                 // with current states.
                                 mMapFilePath = context.getExternalFilesDir("Map").getPath()+"/"+fileName;
                                 KLog.d("路径：",mMapFilePath);
                                  getSpaceState();
                             }
                         }
                );
    }


    private void setMapView(File mapFile) {
        SvgLoader.getInstance().getSvgListFormFile(mapFile, loadCallback);
    }

    /**
     * The parameter shadows the field, so the callback writes the field through the outer-instance
     * reference.
     */
    final void checkSpaceAvailable(SvgDraw mSelectArea) {

        RequestCall call = OkHttpUtils.post().url("https://campus.example/kshpt/backend/json/kongjian.json.php?act=kongjian_yuyue_check")
                .addParams("id", mSelectArea.getSvgId())
                .addParams("type", mSelectArea.getLabel().equals("site_id") ? "site" : "js_id")
                .addParams("starttime", tvStartTime.getText().toString())
                .addParams("endtime", tvEndTime.getText().toString())
                .addParams("token", JUtils.getXTToken())
                .build();


        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    // An empty body, like a network error, leaves the previous selection
                    // untouched.
                    if (!EmptyUtil.isNullOrEmpty(response)) {
                        BaseTRes<Integer> res = com.blankj.utilcode.util.GsonUtils.fromJson(response, new TypeToken<BaseTRes<Integer>>() {
                        }.getType());
                        // The server message is shown as a toast on every parsed reply, whether
                        // the space is free or not.
                        ToastUtils.show(res.getMessage());
                        // Only data equal to 1 selects the shape; 0, null or any other value
                        // clears the selection, so a refused check leaves no older shape selected.
                        if (res.getData() != null && res.getData() == 1) {
                            SpaceMapBookingFixActivity.this.mSelectArea = mSelectArea;
                        } else {
                            SpaceMapBookingFixActivity.this.mSelectArea = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 地图加载后，查询当前楼层各空间在所选时段内的可用状态并刷新地图
     */
    private void getSpaceState() {
        KLog.d("https://campus.example/kshpt/backend/json/kongjian.json.php?act=space_availability");

        RequestCall call = OkHttpUtils.post().url("https://campus.example/kshpt/backend/json/kongjian.json.php?act=space_availability")
                .addParams("floor_id", mFloorId)
                .addParams("starttime", tvStartTime.getText().toString())
                .addParams("endtime", tvEndTime.getText().toString())
                .addParams("token", JUtils.getXTToken())
                .build();
        KLog.d("floor id " + mFloorId);
        call.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json(response);
                    BaseResponse<List<SpaceAvailabilityModel>> data = com.blankj.utilcode.util.GsonUtils.fromJson(response, new TypeToken<BaseResponse<List<SpaceAvailabilityModel>>>() {
                    }.getType());

                    // The availability list is passed with the saved SVG path and loadCallback,
                    // through which the combined result reaches the map observer in initViews; a
                    // parse failure or null data ends in the catch and leaves the map unchanged.
                    SvgLoader.getInstance().getSvgListFormFile(mMapFilePath, data.getData(), loadCallback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void orderSpace() {
        Map<String, String> params = new HashMap<>();
        params.put("token", JUtils.getXTToken());
        params.put("adduser", mUid);
        params.put("mobile", tvContact.getText().toString());
        params.put("starttime", tvStartTime.getText().toString());
        params.put("endtime", tvEndTime.getText().toString());
        params.put("name", tvActivityName.getText().toString());
        params.put("number_of_participants", tvActivityCount.getText().toString());
        params.put("realname", baseProposerTv.getText().toString());
        params.put("department", baseApplyDepartmentTv.getText().toString());
        params.put("isstu", JUtils.getIsStu(mContext));

        // The note is sent only when filled in; an empty note leaves the beizhu key out.
        if (!TextUtils.isEmpty(tvActivityNote.getText())) {
            params.put("beizhu", tvActivityNote.getText().toString());
        }

        // The selection's label becomes the parameter name, e.g. label site_id with id 12 sends
        // site_id=12, so the key tells the server which kind of space is booked.
        params.put(mSelectArea.getLabel(), mSelectArea.getSvgId());
        NetUtils.orderArea(params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    KLog.json("book_space", response);
                    try {
                        JSONObject result = new JSONObject(response);
                        // An error field of "0" means success; any other value shows the server's
                        // message. A reply without these keys throws JSONException, which is only
                        // logged, so no dialog appears.
                        if ("0".equals(result.getString("error"))) {
                            showResultDialog("预约成功", "已成功预约该空间", true);
                        } else {
                            showResultDialog("预约失败", result.getString("message"), false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void showResultDialog(String title, String content, boolean toMySpace) {
        // The dialog cannot be dismissed without pressing the button; only a successful booking
        // then opens the reservation list.
        new MaterialDialog.Builder(mContext)
                .title(title)
                .content(content)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .positiveText(R.string.dialog_positive)
                .onPositive((dialog, which) -> {
                    if (toMySpace) {
                        startActivity(new Intent(this, MySpaceActivity.class));
                    }
                })
                .build()
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes to the front, including right after onCreate, so
        // availability is queried again after returning from the reservation list.
        getSpaceState();
    }
}
