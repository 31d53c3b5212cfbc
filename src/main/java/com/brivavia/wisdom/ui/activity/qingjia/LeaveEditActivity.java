/*
 * Drives a form for editing an existing leave request: it loads the record by the id passed in the
 * intent, fills the form from it, lets the user change it, and posts the result back as a form
 * upload. onCreate binds views, starts periodic location fixes and fires four independent GET/POST
 * requests (leave types, divisions, parent phones, record detail) whose callbacks fill shared
 * fields in whatever order they arrive. Two flags steer most of the behaviour: mRange ("1" adds
 * the out-of-school block) and isTimeRangeEnable (adds a weekly day set plus a daily HH:mm range).
 * Those flags also decide which fields checkInput demands and which parameters submitData sends.
 * Location fixes feed tvNowLocation and a list of nearby place names, and a 60-second TimeCount
 * throttles verification-code requests.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.GsonUtils;
import com.github.gzuliyujiang.wheelpicker.AddressPicker;
import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.utility.AddressJsonParser;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.Attach;
import com.brivavia.wisdom.ui.activity.qingjia.params.LeaveOuterDetailModel;
import com.brivavia.wisdom.bean.model.DivisionModel;
import com.brivavia.wisdom.bean.model.StudentParentContactModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.ImageSelectGridAdapter;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.DotInputFilter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GlideEngine;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.LocationHandler;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.RequiredTextView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.tabbar.MultiTabControlView;
import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class LeaveEditActivity extends BaseActivity {
    /**
     * Passed to PictureSelector.forResult in selectPicture and matched in onActivityResult to take
     * the picked images.
     */
    private static final int PICTURE_SELECT_CODE = 188;
    private static final int REQUEST_EXPLORER_FILE = 234;

    @BindView(R.id.base_proposer_tv)
    TextView baseProposerTv;
    @BindView(R.id.base_apply_department_tv)
    TextView baseApplyDepartmentTv;
    @BindView(R.id.base_approve_title_tv)
    TextView baseApproveTitleTv;
    @BindView(R.id.base_approve_subtitle_tv)
    TextView baseApproveSubtitleTv;
    @BindView(R.id.base_copy_title_tv)
    TextView baseCopyTitleTv;
    @BindView(R.id.base_copy_subtitle_tv)
    TextView baseCopySubtitleTv;
    @BindView(R.id.base_approve_tv)
    TextView baseApproveTv;
    @BindView(R.id.base_copy_tv)
    TextView baseCopyTv;
    @BindView(R.id.leave_apply_type_tv)
    TextView leaveApplyTypeTv;
    @BindView(R.id.leave_apply_start_tv)
    TextView leaveStartTv;
    @BindView(R.id.leave_apply_end_tv)
    TextView leaveEndTv;
    /**
     * Although named like an input, this is a TextView; its text is set from the loaded record or
     * from the duration calculated in the time pickers, and is sent as "hours".
     */
    @BindView(R.id.tvDuration)
    TextView leaveDurationEt;
    @BindView(R.id.base_approve_btn)
    Button baseApplyBtn;
    @BindView(R.id.tcvRangeSelect)
    TabControlView tcvRangeSelect;
    @BindView(R.id.etTrainNumber)
    EditText etTrainNumber;
    @BindView(R.id.etContact)
    EditText etContact;
    @BindView(R.id.etVerifyCode)
    EditText etVerifyCode;
    @BindView(R.id.etDestLocation)
    EditText etDestLocation;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.llOuterTopParams)
    LinearLayout llOuterTopParams;
    @BindView(R.id.llOuterBottomParams)
    LinearLayout llOuterBottomParams;
    @BindView(R.id.mtcWeekRange)
    MultiTabControlView mtcWeekRange;
    @BindView(R.id.tvParentContact)
    TextView tvParentContact;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.tvEtaTime)
    TextView tvEtaTime;
    @BindView(R.id.recyclerViewOldAttach)
    RecyclerView recyclerViewOldAttach;
    @BindView(R.id.llOldAttach)
    LinearLayout llOldAttach;
    @BindView(R.id.tvNowLocation)
    TextView tvNowLocation;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.leave_apply_reason_et)
    EditText leaveReasonEt;
    @BindView(R.id.tvDurationTitle)
    RequiredTextView tvDurationTitle;
    @BindView(R.id.tvStartTimeRange)
    TextView tvStartTimeRange;
    @BindView(R.id.tvEndTimeRange)
    TextView tvEndTimeRange;
    @BindView(R.id.llTimeRange)
    LinearLayout llTimeRange;
    @BindView(R.id.tvImageDesc)
    TextView tvImageDesc;
    @BindView(R.id.tvApplyDepartmentTitle)
    TextView tvApplyDepartmentTitle;

    /**
     * mName and mDepart come from the "info" preferences and fill the header; leaveTypeId is the
     * server id of the chosen type, sent as "type".
     */
    private String mName, mDepart, leaveTypeId;
    private Context mContext;
    private ShowEditFileAdapter mOldAttachAdapter;
    private SharedPreferences preferences;
    /**
     * mDetailId is the record id from the "content" extra, sent as "id" both when loading and when
     * saving; mRange holds the selected range tab value, and "1" switches on the out-of-school
     * fields and parameters.
     */
    private String mDetailId,mRange;
    /**
     * "2" makes durations count in days with getBetweenDayTime; any other value, including null,
     * counts hours.
     */
    private String mLeaveTimeUnit;
    private String uid;
    /**
     * When true, the weekly day set and daily range are shown, checked and sent, the start/end
     * pickers switch to date-only format, and the duration comes from the HH:mm range pickers
     * instead of the start/end pickers.
     */
    private boolean isTimeRangeEnable = false;
    /**
     * Newly picked images only; replaced with a new list on each gallery result and uploaded as
     * attach[i] files.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private ImageSelectGridAdapter mAdapter;
    private TimeCount timeCount;
    /**
     * Division data from the server, serialized back to JSON for the address picker; null or empty
     * until getProvince succeeds.
     */
    private List<DivisionModel> provinceEntities;
    /**
     * The three names are the picker's default position and are overwritten by each pick;
     * provinceId holds the code of the deepest level picked, or the arrive_place loaded from the
     * record, and is sent as "arrive_place".
     */
    private String mProvince = "山东省", mCity = "日照市", mCounty = "东港区", provinceId;
    private final List<String> typeList = new ArrayList<>();
    /**
     * Index-aligned with typeList, so a dialog position in selectLeaveType maps straight to its
     * model.
     */
    private List<LeaveTypeModel> typeModelList;
    /**
     * Filled father phone first, then mother phone, by getParentContact.
     */
    private final List<String> parentContactList = new ArrayList<>();
    private MaterialDialog failLocationDialog;
    // 定位相关的对象
    private LocationClient mLocationClient;
    private LocationHandler myLocationListener;
    /**
     * Coordinates of the latest fix, stored as float and used to build the reverse-geocode query.
     */
    private float mLongitude = 0.0f, mLatitude = 0.0f;
    /**
     * Kept in parallel with poiStringList: both are cleared and refilled from the same
     * reverse-geocode result.
     */
    List<PoiInfo> poiList = new ArrayList<>();
    final List<String> poiStringList = new ArrayList<>();
    /**
     * Null until the detail response arrives; its attach list is edited in place when old
     * attachments are removed, and what remains is sent as old_attach.
     */
    private LeaveOuterDetailModel mDetailModel;
    /**
     * Date format shared by the start/end pickers, the order check and the duration calculation;
     * switchLeaveType resets it.
     */
    private String mTimeType = "yyyy-MM-dd HH:mm";
    /**
     * Keys "1" to "7" mirror the week tab values; a true entry means that day is selected, read by
     * checkInput and joined into repeat_days.
     */
    private Map<String, Boolean> mWeekCheckMap = new HashMap<>();


    /**
     * bind must come first because initConstants starts location updates whose handler writes to
     * tvNowLocation. initViews must run before requestDetail's response is applied, since
     * dealWithEditModel fills mOldAttachAdapter and mWeekCheckMap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_outer_add);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        getLeaveType();
        getProvince();
        getParentContact();
        requestDetail();
    }


    /**
     * Reads the saved user name and department plus the record id, asks for location permission,
     * creates the code countdown and starts the location client.
     */
    private void initConstants() {
        mContext = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        mName = preferences.getString("name", "");
        mDepart = preferences.getString("depart_name", "");
        mDetailId = getIntent().getStringExtra("content");
        // The result is handled asynchronously by permissionLauncher; the location client below
        // starts whether or not the permissions end up granted.
        permissionLauncher.launch(new String[]{
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
        });

        // 60,000 ms total with a tick every 1,000 ms, so the code button stays locked for about a
        // minute.
        timeCount = new TimeCount(60 * 1000, 1000);
        // If any step throws, the error is only printed; when the constructor itself fails
        // mLocationClient stays null, which onViewClicked and onDestroy check before use.
        try {
            mLocationClient = new LocationClient(mContext);
            myLocationListener = new LocationHandler();
            myLocationListener.setOnLocationReceiveHandler(bdLocation -> {
                if (bdLocation == null) {
                    return;
                }
                KLog.d(bdLocation.getAddrStr() + " 经纬度： " + mLongitude + "  " + mLatitude);
                // Only an empty field is filled, so a place the user chose from the nearby list is
                // not overwritten by the next periodic fix.
                if (EmptyUtil.isNullOrEmpty(tvNowLocation.getText().toString())) {
                    tvNowLocation.setText(bdLocation.getAddrStr());
                }

                // An empty address from a fix shows the failure dialog; any later fix with an
                // address hides it again.
                if (EmptyUtil.isNullOrEmpty(bdLocation.getAddrStr())) {
                    showFailLocationDialog(true);
                } else {
                    showFailLocationDialog(false);
                }

                mLongitude = (float) bdLocation.getLongitude();
                mLatitude = (float) bdLocation.getLatitude();

                // Each fix gets its own GeoCoder, which its result callback destroys once the
                // nearby places are copied.
                GeoCoder mSearch = GeoCoder.newInstance();
                ReverseGeoCodeOption option1 = new ReverseGeoCodeOption();
                option1.location(new LatLng(mLatitude, mLongitude));
                mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        if (reverseGeoCodeResult != null) {
                            try {
                                // Both lists are cleared before refilling so the name list stays
                                // index-aligned with the place list.
                                poiList.clear();
                                poiStringList.clear();
                                poiList.addAll(reverseGeoCodeResult.getPoiList());
                                for (PoiInfo poi : reverseGeoCodeResult.getPoiList()) {
                                    poiStringList.add(poi.getName());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        mSearch.destroy();
                    }
                });

                mSearch.reverseGeoCode(option1);

            });
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true); // 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            option.setPriority(3);
            option.setAddrType("all");
            // A 10,000 ms span makes the client deliver a fix about every 10 seconds, and each one
            // repeats the handler above, including a new reverse-geocode request.
            option.setScanSpan(1000 * 10);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setIsNeedAddress(true);
            option.setNeedNewVersionRgc(true);

            // Options and listener must be set before start so the first fix already uses them and
            // reaches the handler.
            mLocationClient.setLocOption(option);
            //注册位置监听器
            mLocationClient.registerLocationListener(myLocationListener);
            mLocationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // Fills the fixed header texts, sets up the new-image grid and the old-attachment list,
        // and seeds the range and weekday tabs with their listeners.
        baseApplyBtn.setText(getString(R.string.base_submit));
        baseProposerTv.setText(mName);
        baseApplyDepartmentTv.setText(mDepart);
        tvApplyDepartmentTitle.setText("申请专业(系部)");
        baseApproveTitleTv.setText(getString(R.string.base_approve_title_hint));
        baseApproveSubtitleTv.setText("提交申请后，将自动转交给班主任");
        baseCopyTitleTv.setText("请假人(销假)");
        baseCopySubtitleTv.setText("审批结束，返校后请及时销假");
        baseApproveTv.setText("班主任");
        baseApproveTv.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        baseApproveTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_flow_person));
        tvGetCode.setBackgroundResource(R.drawable.shape_rectangle_main);
        // 设置RecyclerView 布局
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter's add tile opens the gallery, guarded by the same fast-click helper as the
        // picture button.
        mAdapter = new ImageSelectGridAdapter(mContext, () -> {
            if (ToolUtils.isFastClick2()) {
                selectPicture();
            }
        });
        recyclerView.setAdapter(mAdapter);
        mAdapter.update(mSelectList);
        // 老附件
        recyclerViewOldAttach.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mOldAttachAdapter = new ShowEditFileAdapter(mContext, new RecyclerViewHolder.OnItemClickListener<Attach>() {
            @Override
            public void onItemClick(View itemView, Attach item, int position) {
                try {
                    if (ToolUtils.isFastClickAction(itemView.getId())) {
                        // Removing from mDetailModel's own list is what drops an old attachment:
                        // getOldAttachId later joins the ids still in that list.
                        mDetailModel.getAttach().remove(position);
                        mOldAttachAdapter.setPaths(mDetailModel.getAttach());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerViewOldAttach.setAdapter(mOldAttachAdapter);

        try {
            // 申请范围
            tcvRangeSelect.setItems(ResUtils.getStringArray(R.array.leave_range_ary), ResUtils.getStringArray(R.array.leave_range_number_ary));
            tcvRangeSelect.setDefaultSelection(0);
            // mRange starts at "0" together with the first tab selected, so it has a value before
            // any tab is touched.
            mRange = "0";
            tcvRangeSelect.setOnTabSelectionChangedListener((name, value) -> {
                mRange = value;
                switchLeaveRange();
            });
            // 时间范围
            mtcWeekRange.setItems(ResUtils.getStringArray(R.array.leave_time_week_range_ary), ResUtils.getStringArray(R.array.leave_time_week_range_value_ary));
            // Only "1" starts true, paired with selecting the first weekday tab below; every key
            // must exist because checkInput unboxes all seven.
            mWeekCheckMap.put("1", true);
            mWeekCheckMap.put("2", false);
            mWeekCheckMap.put("3", false);
            mWeekCheckMap.put("4", false);
            mWeekCheckMap.put("5", false);
            mWeekCheckMap.put("6", false);
            mWeekCheckMap.put("7", false);
            mtcWeekRange.setDefaultSelection(new int[]{0});
            mtcWeekRange.setOnMultiTabSelectionChangedListener(new MultiTabControlView.OnMultiTabSelectionChangedListener() {
                @Override
                public void newSelection(String name, String value, boolean checked) {
                    // Each toggle writes the tab's value and checked state, so the map always
                    // reflects the current selection.
                    mWeekCheckMap.put(value, checked);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        //限制时长栏输默认一位小数
        leaveDurationEt.setFilters(new InputFilter[]{new DotInputFilter(1)});
    }

    /**
     * 将请假详情数据回填到界面
     */
    private void dealWithEditModel() {
        // Copies the loaded record into the form; any exception stops the copy at that point and
        // leaves the remaining fields untouched.
        try {
            if (mDetailModel != null) {
                // Unit and type id are set first because switchLeaveType, called later, reads
                // mLeaveTimeUnit to pick the duration title.
                mLeaveTimeUnit = mDetailModel.getLeave().getHours_unit();
                leaveTypeId = mDetailModel.getLeave().getType();
                leaveApplyTypeTv.setText(mDetailModel.getLeave().getTypename());
                tvStartTimeRange.setText(mDetailModel.getLeave().getFromtime());
                tvEndTimeRange.setText(mDetailModel.getLeave().getTotime());
                leaveReasonEt.setText(mDetailModel.getLeave().getReason());
                leaveDurationEt.setText(mDetailModel.getLeave().getHours());

                etTrainNumber.setText(mDetailModel.getLeave().getRoute());
                tvEtaTime.setText(mDetailModel.getLeave().getArrive_time());
                etContact.setText(mDetailModel.getLeave().getMobile());

                // Keeping the stored code means a resubmit without touching the province picker
                // still sends the same arrive_place.
                provinceId = mDetailModel.getLeave().getArrive_place();
                tvProvince.setText(mDetailModel.getLeave().getArrive_placename());

                etDestLocation.setText(mDetailModel.getLeave().getArrive_address());

                // The old-attachment block is shown only when the record has attachments.
                if (!EmptyUtil.isNullOrEmpty(mDetailModel.getAttach())){
                    mOldAttachAdapter.setPaths(mDetailModel.getAttach());
                    llOldAttach.setVisibility(View.VISIBLE);
                }

                // 针对校外按钮
                if ("1".equals(mDetailModel.getLeave().getIs_out())){
                    tcvRangeSelect.setSelection("1");
                    mRange = "1";
                    switchLeaveRange();
                }

                // 针对时间范围
                if (! EmptyUtil.isNullOrEmpty(mDetailModel.getLeave().getRepeat_days())){
                    llTimeRange.setVisibility(View.VISIBLE);
                    isTimeRangeEnable = true;
                    String[] days = mDetailModel.getLeave().getRepeat_days().split(",");
                    for (String key : mWeekCheckMap.keySet()){
                        mWeekCheckMap.put(key, false);
                    }
                    for (String d : days){
                        mWeekCheckMap.put(d, true);
                    }
                    mtcWeekRange.setSelection(mDetailModel.getLeave().getRepeat_days().split(","));
                }

                // switchLeaveType clears both start and end texts, so those are written only after
                // it runs.
                switchLeaveType();

                leaveStartTv.setText(mDetailModel.getLeave().getStarttime());
                leaveEndTv.setText(mDetailModel.getLeave().getEndtime());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择省市区
     *
     * @param provinceJson 参数
     */
    private void selectProvince(String provinceJson) {
        // Shows a three-level address picker over the JSON built from provinceEntities; its code,
        // name and child fields name each level, and a pick updates tvProvince, the default names
        // and provinceId.
        AddressPicker picker = new AddressPicker(LeaveEditActivity.this);
        picker.setAddressMode(0);
        picker.setDefaultValue(mProvince, mCity, mCounty);
        picker.setAddressLoader(new AddressLoader() {
            @Override
            public void loadJson(AddressReceiver addressReceiver, AddressParser addressParser) {
                // The picker asks for data through this loader, which parses the JSON passed to
                // selectProvince.
                List<ProvinceEntity> data = addressParser.parseData(provinceJson);
                addressReceiver.onAddressReceived(data);
            }
        }, new AddressJsonParser.Builder()
                .provinceCodeField("code")
                .provinceNameField("name")
                .provinceChildField("child")
                .cityCodeField("code")
                .cityNameField("name")
                .cityChildField("child")
                .countyCodeField("code")
                .countyNameField("name")
                .build());
        picker.setTitle(R.string.leave_apply_province_hint);
        picker.setOnAddressPickedListener(new OnAddressPickedListener() {
            @Override
            public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                // Names are joined with commas and provinceId is overwritten at each level
                // present, so a full pick shows "province,city,county" and keeps the county code;
                // with no city it keeps the province code.
                StringBuilder builder = new StringBuilder();
                builder.append(province.getName());
                mProvince = province.getName();
                provinceId = province.getCode();
                if (city != null) {
                    builder.append(",").append(city.getName());
                    provinceId = city.getCode();
                    mCity = city.getName();
                }
                if (county != null) {
                    builder.append(",").append(county.getName());
                    provinceId = county.getCode();
                    mCounty = county.getName();
                }
                tvProvince.setText(builder.toString());
            }
        });
        picker.show();
    }

    /**
     * 选择照片
     */
    private void selectPicture() {
        // Opens the image gallery for up to 9 pictures; the current picks are passed in as
        // preselected, and the result arrives in onActivityResult under PICTURE_SELECT_CODE.
        PictureSelector.create(LeaveEditActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(4)// 每行显示个数
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .selectionData(mSelectList)
                .forResult(PICTURE_SELECT_CODE);
    }

    /**
     * 选择请假类型
     */
    private void selectLeaveType() {
        // Lists the type titles; the chosen position indexes typeModelList, which is only filled
        // by getLeaveType, so an empty list shows an empty dialog.
        new MaterialDialog.Builder(mContext)
                .title(R.string.leave_apply_type_choose)
                .items(typeList)
                .itemsCallback((dialog, itemView, position, text) -> {
                    leaveApplyTypeTv.setText(text);
                    try {
                        leaveTypeId = typeModelList.get(position).getId();
                        mLeaveTimeUnit = typeModelList.get(position).getUnit();
                        // 刷新时间控件布局
                        if ("1".equals(typeModelList.get(position).getRepeat())) {
                            isTimeRangeEnable = true;
                        } else {
                            isTimeRangeEnable = false;
                        }
                        switchLeaveType();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .show();
    }

    /**
     * 选择家长联系方式
     */
    private void selectParentAgree() {
        // The chosen phone goes into tvParentContact, which becomes parent_phone on submit and the
        // target of the verification code.
        new MaterialDialog.Builder(mContext)
                .title(R.string.leave_apply_parent_contact_hint)
                .items(parentContactList)
                .itemsCallback((dialog, itemView, position, text) -> tvParentContact.setText(text))
                .show();
    }

    /**
     * 选择时间
     *
     * @param view    控件
     * @param oldTime 旧时间
     * @param isStart 是否是起始时间
     */
    private void showSelectTimeDialog(TextView view, String oldTime, boolean isStart) {
        // Opens a date or date-time picker starting at the old value parsed with mTimeType, or at
        // now when the field is empty or the parse fails.
        Calendar calendar = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(oldTime)) {
            try {
                calendar.setTimeInMillis(TimeUtils.string2Timestamp(oldTime, mTimeType));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The time part is shown only for the "yyyy-MM-dd HH:mm" format; the date-only format
        // hides it.
        boolean isShowTime = true;
        if (mTimeType.equals("yyyy-MM-dd HH:mm")) {
            isShowTime = true;
        } else {
            isShowTime = false;
        }

        new DateTimeDialog(mContext, calendar, isShowTime, mTimeType)
                .setOnDateTimeSetListener(new DateTimeDialog.OnDateTimeSetListener() {
                    @Override
                    public void onDateTimeSet(DatePicker datePicker, TimePicker timePicker, String dateTime) {
                        if (isStart) {
                            // 判断当前时间选择是否小于结束时间
                            if (TimeUtils.checkTime(dateTime, leaveEndTv.getText().toString(), mTimeType)) {
                                view.setText(dateTime);
                            } else {
                                ToastUtils.show(R.string.base_time_illegal);
                            }
                        } else {
                            // 判断当前时间选择是否大于开始时间
                            if (TimeUtils.checkTime(leaveStartTv.getText().toString(), dateTime, mTimeType)) {
                                view.setText(dateTime);
                            } else {
                                ToastUtils.show(R.string.base_time_illegal);
                            }
                        }

                        //计算时长
                        if (!isTimeRangeEnable) {
                            if ("2".equals(mLeaveTimeUnit)) {
                                if (!EmptyUtil.isNullOrEmpty(leaveStartTv.getText().toString()) && !EmptyUtil.isNullOrEmpty(leaveEndTv.getText().toString())) {
                                    leaveDurationEt.setText(TimeUtils.getBetweenDayTime(leaveStartTv.getText().toString(), leaveEndTv.getText().toString(), mTimeType));
                                }
                            } else {
                                if (!EmptyUtil.isNullOrEmpty(leaveStartTv.getText().toString()) && !EmptyUtil.isNullOrEmpty(leaveEndTv.getText().toString())) {
                                    leaveDurationEt.setText(TimeUtils.getBetweenHourTime(leaveStartTv.getText().toString(), leaveEndTv.getText().toString(), mTimeType));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 根据天来选择时间
     *
     * @param view    控件
     * @param oldTime 旧时间
     * @param isStart 是否是起始时间
     */
    public void showTimePickerDialog(TextView view, String oldTime, boolean isStart) {
        // Same flow as showSelectTimeDialog but for the daily range fields, always in "HH:mm".
        Calendar calendar = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(oldTime)) {
            try {
                calendar.setTimeInMillis(TimeUtils.string2Timestamp(oldTime, "HH:mm"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        new DateTimeDialog(mContext, calendar, true, true, "HH:mm")
                .setOnDateTimeSetListener(new DateTimeDialog.OnDateTimeSetListener() {
                    @Override
                    public void onDateTimeSet(DatePicker datePicker, TimePicker timePicker, String dateTime) {
                        if (isStart) {
                            // 判断当前时间选择是否小于结束时间
                            if (TimeUtils.checkTime(dateTime, tvEndTimeRange.getText().toString(), "HH:mm")) {
                                view.setText(dateTime);
                            } else {
                                ToastUtils.show(R.string.base_time_illegal);
                            }
                        } else {
                            // 判断当前时间选择是否大于开始时间
                            if (TimeUtils.checkTime(tvStartTimeRange.getText().toString(), dateTime, "HH:mm")) {
                                view.setText(dateTime);
                            } else {
                                ToastUtils.show(R.string.base_time_illegal);
                            }
                        }

                        //计算时长
                        if (isTimeRangeEnable) {
                            if ("2".equals(mLeaveTimeUnit)) {
                                if (!EmptyUtil.isNullOrEmpty(tvStartTimeRange.getText().toString()) && !EmptyUtil.isNullOrEmpty(tvEndTimeRange.getText().toString())) {
                                    leaveDurationEt.setText(TimeUtils.getBetweenDayTime(tvStartTimeRange.getText().toString(), tvEndTimeRange.getText().toString(), "HH:mm"));
                                }
                            } else {
                                if (!EmptyUtil.isNullOrEmpty(tvStartTimeRange.getText().toString()) && !EmptyUtil.isNullOrEmpty(tvEndTimeRange.getText().toString())) {
                                    leaveDurationEt.setText(TimeUtils.getBetweenHourTime(tvStartTimeRange.getText().toString(), tvEndTimeRange.getText().toString(), "HH:mm"));
                                }
                            }
                        }

                    }
                });
    }

    /**
     * 显示定位失败dialog
     */
    private void showFailLocationDialog(boolean isShow) {
        // The dialog is built once and kept in the field; its positive button opens the app's GPS
        // settings, and a successful fix later dismisses it if it is showing.
        if (isShow) {
            if (failLocationDialog == null) {
                failLocationDialog =
                        new MaterialDialog.Builder(mContext)
                                .title("定位失败")
                                .canceledOnTouchOutside(false)
                                .content(R.string.leave_location_function_notice)
                                .positiveText(R.string.settings)
                                .onPositive((dialog, which) -> Utils.startAppGPSSettings(mContext))
                                .build();
                failLocationDialog.show();
            }
        } else {
            if (failLocationDialog != null && failLocationDialog.isShowing()) {
                failLocationDialog.dismiss();
            }
        }
    }

    /**
     * 选择定位
     */
    private void selectLocation() {
        // Lists the nearby place names from the latest reverse geocode; the chosen name replaces
        // tvNowLocation and is sent as apply_place.
        new MaterialDialog.Builder(mContext)
                .title("选择临近位置")
                .items(poiStringList)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        try {
                            tvNowLocation.setText(text);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .show();
    }

    /**
     * 提交数据
     */
    private void submitData() {
        // The posting dialog opened here is dismissed in both callbacks, so every outcome closes
        // it.
        ToolUtils.showPostingDialog(mContext);
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "leave_edit", JUtils.getToken(mContext));
        KLog.d(url);
        // These parameters go with every submit; the type id, times, duration and reason come
        // straight from the current field texts.
        PostFormBuilder builder = OkHttpUtils.post()
                .url(url)
                .addParams("id", mDetailId)
                .addParams("is_out", mRange)
                .addParams("type", leaveTypeId)
                .addParams("title", "")
                .addParams("applicant", mName)
                .addParams("starttime", leaveStartTv.getText().toString())
                .addParams("endtime", leaveEndTv.getText().toString())
                .addParams("hours", leaveDurationEt.getText().toString())
                .addParams("reason", leaveReasonEt.getText().toString());
        // old_attach is added only while the record still has old attachments; removing them all
        // leaves the parameter out entirely.
        if (mDetailModel != null && !EmptyUtil.isNullOrEmpty(mDetailModel.getAttach())){
            builder.addParams("old_attach", getOldAttachId());
        }
        // 如果是校外
        if ("1".equals(mRange)) {
            // Out-of-school fields are sent only for range "1", matching the extra checks in
            // checkInput.
            builder
                    .addParams("mobile", etContact.getText().toString())
                    .addParams("apply_place", tvNowLocation.getText().toString())
                    .addParams("arrive_placename", tvProvince.getText().toString())
                    .addParams("arrive_place", provinceId)
                    .addParams("parent_phone", tvParentContact.getText().toString())
                    .addParams("msg_code", etVerifyCode.getText().toString())
                    .addParams("arrive_address", etDestLocation.getText().toString())
                    .addParams("route", etTrainNumber.getText().toString())
                    .addParams("arrive_time", tvEtaTime.getText().toString());
        }
        if (isTimeRangeEnable) {
            // Selected day keys are joined with commas, for example days 1 and 3 give "1,3,"
            // before the trim; the order follows the HashMap's iteration.
            StringBuilder range = new StringBuilder();
            for (Map.Entry<String, Boolean> entry: mWeekCheckMap.entrySet()){
                if (entry.getValue()){
                    range.append(entry.getKey()).append(",");
                }
            }
            try {
                // Drops the trailing comma; with no day selected the buffer is empty,
                // deleteCharAt(-1) throws and is caught, and repeat_days is sent empty.
                range.deleteCharAt(range.length() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder
                    .addParams("fromtime", tvStartTimeRange.getText().toString())
                    .addParams("totime", tvEndTimeRange.getText().toString())
                    .addParams("repeat_days", range.toString());
        }
        if (mSelectList.size() != 0) {
            for (int i = 0; i < mSelectList.size(); i++) {
                LocalMedia media = mSelectList.get(i);
                String path;
                // A cropped-only image uses its crop path, any compressed image uses its compress
                // path, and an untouched one its original path.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getPath();
                }
                File file = new File(path);
                // A missing file is skipped but the loop index still names the part, so with three
                // picks and the second gone the parts are attach[0] and attach[2].
                if (file.exists()) {
                    builder.addFile("attach[" + i + "]", mSelectList.get(i).getFileName(), file);
                }
            }
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToolUtils.dismissPostingDialog();
                        ToastUtils.show(LeaveEditActivity.this.getResources().getString(R.string.base_server));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.dismissPostingDialog();
                            KLog.json(response);
                            BaseTRes<String> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                            }.getType());
                            ToastUtils.show(baseTRes.getMessage());
                            // Error 0 returns RESULT_OK and closes the screen; any other code
                            // leaves the form open with the server message shown.
                            if (baseTRes.getError() == 0) {
                                LeaveEditActivity.this.setResult(RESULT_OK);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // ---------------------- 基础数据请求 ---------------------------------- //

    /**
     * 获取请假详情数据
     */
    void requestDetail(){
        // Loads the record for mDetailId and, on success, stores it in mDetailModel and copies it
        // into the form.
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "leave_detail", JUtils.getToken(this));
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addParams("id", mDetailId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            if (!TextUtils.isEmpty(response)) {
                                // Unlike the other requests, this response is parsed with a Gson
                                // built around GsonTypeAdapterFactory.
                                BaseTRes<LeaveOuterDetailModel> baseTRes = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create().fromJson(response, new TypeToken<BaseTRes<LeaveOuterDetailModel>>() {
                                }.getType());
                                // The form is filled only for error 0 with non-empty data;
                                // otherwise the fields keep what initViews set.
                                if (baseTRes.getError() == 0) {
                                    if (!EmptyUtil.isNullOrEmpty(baseTRes.getData())) {
                                        mDetailModel = baseTRes.getData();
                                        dealWithEditModel();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取请假类型数据
     */
    private void getLeaveType() {
        // typeModelList takes whatever data arrives, while typeList is rebuilt only when that data
        // is non-empty, in the same order.
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "leave_type", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseTRes<List<LeaveTypeModel>> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<LeaveTypeModel>>>() {
                            }.getType());
                            typeModelList = baseTRes.getData();
                            if (!EmptyUtil.isNullOrEmpty(typeModelList)) {
                                typeList.clear();
                                for (LeaveTypeModel item : baseTRes.getData()) {
                                    typeList.add(item.getTitle());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取省市区数据
     */
    private void getProvince() {
        // Stores the division list for the address picker; a tap on the province row calls this
        // again if the list is still empty.
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "division", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseTRes<List<DivisionModel>> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<DivisionModel>>>() {
                            }.getType());
                            provinceEntities = baseTRes.getData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取家长联系方式
     */
    private void getParentContact() {
        // Fetches the father and mother phones offered in the parent-contact dialog.
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "getphone", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseTRes<StudentParentContactModel> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<StudentParentContactModel>>() {
                            }.getType());
                            // The list is cleared before the adds, so a null payload throws on the
                            // first add and leaves it empty, which the contact row reports with a
                            // toast.
                            parentContactList.clear();
                            parentContactList.add(baseTRes.getData().getPhone().getFatherPhone());
                            parentContactList.add(baseTRes.getData().getPhone().getMotherPhone());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 请求后台返回验证码
     */
    private void requestCodeByServer() {
        // Sends the chosen parent phone with the current reason and start/end times; the server's
        // message is shown either way.
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "send_code", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.post()
                .url(url)
                .addParams("phone", tvParentContact.getText().toString())
                .addParams("reason", leaveReasonEt.getText().toString())
                .addParams("starttime", leaveStartTv.getText().toString())
                .addParams("endtime", leaveEndTv.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseTRes<String> baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                            }.getType());
                            ToastUtils.show(baseTRes.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    // ---------------------- 界面及数据切换 ---------------------------------- //

    /**
     * 切换请假范围的界面显示
     */
    private void switchLeaveRange(){
        // 申请范围动作
        if ("1".equals(mRange)) {
            llOuterTopParams.setVisibility(View.VISIBLE);
            llOuterBottomParams.setVisibility(View.VISIBLE);
            tvImageDesc.setText(R.string.letters_more_info);
        } else {
            llOuterTopParams.setVisibility(View.GONE);
            llOuterBottomParams.setVisibility(View.GONE);
            tvImageDesc.setText(R.string.base_picture_attach);
        }
    }

    /**
     * 切换请假类型
     */
    private void switchLeaveType(){
        // Clears start and end because the picker format may change, then sets the duration title
        // from the unit.
        leaveStartTv.setText("");
        leaveEndTv.setText("");
        if ("2".equals(mLeaveTimeUnit)) {
            tvDurationTitle.setText(getString(R.string.out_report_apply_duration_day));
            mTimeType = "yyyy-MM-dd";
        } else {
            tvDurationTitle.setText(getString(R.string.out_report_apply_duration_hour));
            mTimeType = "yyyy-MM-dd HH:mm";
        }
        // This check runs last and so decides mTimeType: date-only with a weekly range, date and
        // time otherwise.
        if (isTimeRangeEnable) {
            llTimeRange.setVisibility(View.VISIBLE);
            mTimeType = "yyyy-MM-dd";
        } else {
            llTimeRange.setVisibility(View.GONE);
            mTimeType = "yyyy-MM-dd HH:mm";
        }
    }

    // ---------------------- 数据校验及数据回传 ---------------------------------- //

    /**
     * 检查用户输入
     *
     * @return 是否正确
     */
    private boolean checkInput() {
        // Checks run in a fixed order and the first failure shows its own toast and returns false,
        // so the user fixes one field at a time.
        if (TextUtils.isEmpty(leaveApplyTypeTv.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_type_choose);
            return false;
        }
        if (TextUtils.isEmpty(leaveStartTv.getText().toString())) {
            ToastUtils.show(R.string.base_start_time_choose_hint);
            return false;
        }
        if (TextUtils.isEmpty(leaveEndTv.getText().toString())) {
            ToastUtils.show(R.string.base_end_time_choose_hint);
            return false;
        }

        // 判断是否选择了周几
        if (isTimeRangeEnable) {
            // All seven keys are unboxed, so each must be in the map; at least one true value is
            // required.
            if (!(mWeekCheckMap.get("1") || mWeekCheckMap.get("2") || mWeekCheckMap.get("3")
                    || mWeekCheckMap.get("4") || mWeekCheckMap.get("5") || mWeekCheckMap.get("6") || mWeekCheckMap.get("7"))) {
                ToastUtils.show(R.string.leave_apply_week_range_hint);
                return false;
            }
            if (EmptyUtil.isNullOrEmpty(tvStartTimeRange.getText().toString())){
                ToastUtils.show(R.string.leave_apply_start_time_range_hint);
                return false;
            }

            if (EmptyUtil.isNullOrEmpty(tvEndTimeRange.getText().toString())){
                ToastUtils.show(R.string.leave_apply_end_time_range_hint);
                return false;
            }
        }

        if (TextUtils.isEmpty(leaveDurationEt.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_duration_et_hint);
            return false;
        }

        // Out-of-school requests also need a contact number that passes RegexUtils.isMobileSimple,
        // a location, a parent phone, a verification code, a destination, a route and an arrival
        // time.
        if ("1".equals(mRange)) {
            if (TextUtils.isEmpty(etContact.getText().toString())) {
                ToastUtils.show(R.string.leave_apply_contact_hint);
                return false;
            }
            if (!RegexUtils.isMobileSimple(etContact.getText().toString())) {
                ToastUtils.show(R.string.leave_apply_contact_format_hint);
                return false;
            }
            if (TextUtils.isEmpty(tvNowLocation.getText().toString())) {
                ToastUtils.show(R.string.leave_location_function_notice);
                return false;
            }
            if (TextUtils.isEmpty(leaveReasonEt.getText().toString())) {
                ToastUtils.show(R.string.leave_apply_reason_hint);
                return false;
            }
            if (TextUtils.isEmpty(tvParentContact.getText().toString())) {
                ToastUtils.show(R.string.leave_apply_parent_contact_hint);
                return false;
            }
            if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
                ToastUtils.show(R.string.leave_apply_verify_code_hint);
                return false;
            }
            if (TextUtils.isEmpty(tvProvince.getText().toString())) {
                ToastUtils.show(R.string.leave_apply_province_hint);
                return false;
            }
            if (TextUtils.isEmpty(etDestLocation.getText().toString())) {
                ToastUtils.show(R.string.leave_apply_dest_location_hint);
                return false;
            }
            if (TextUtils.isEmpty(etTrainNumber.getText().toString())) {
                ToastUtils.show(R.string.leave_apply_train_number_hint);
                return false;
            }
            if (TextUtils.isEmpty(tvEtaTime.getText().toString())) {
                ToastUtils.show(R.string.leave_apply_eta_time_hint);
                return false;
            }
        }

        // The reason is required for every range, not only out of school.
        if (TextUtils.isEmpty(leaveReasonEt.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_reason_hint);
            return false;
        }

        return true;
    }

    /**
     * 拼接旧附件的ID
     */
    private String getOldAttachId(){
        // Joins the ids of the remaining old attachments with commas; ids 5 and 8 give "5,8," and
        // then "5,8" after the trim.
        StringBuilder builder = new StringBuilder();
        if (!EmptyUtil.isNullOrEmpty(mDetailModel.getAttach())){
            for (Attach i: mDetailModel.getAttach()){
                builder.append(i.getId()).append(",");
            }
        }
        // The trim runs only when at least one id was appended, so an empty list yields an empty
        // string.
        if (!EmptyUtil.isNullOrEmpty(builder.toString()) && builder.length() > 0){
            builder.deleteCharAt(builder.length() -1);
        }

        return builder.toString();
    }

    // ---------------------- 点击事件 ---------------------------------- //

    @OnClick({R.id.base_approve_btn, R.id.leave_apply_start_rl, R.id.leave_apply_end_rl,
            R.id.leave_apply_type_rl, R.id.leave_apply_select_picture_ib, R.id.base_approve_tv,
            R.id.tvGetCode, R.id.rlParentAgree, R.id.rlProvince,
            R.id.rlEtaTime, R.id.rlNowLocation, R.id.rlStartTimeRange, R.id.rlEndTimeRange})
    public void onViewClicked(View view) {
        // Routes every bound click; most actions sit behind the ToolUtils fast-click guards.
        switch (view.getId()) {
            case R.id.base_approve_btn:
                // 提交申请
                if (ToolUtils.isFastClick() && checkInput()) {
                    submitData();
                }
                break;
            case R.id.leave_apply_type_rl:
                // 请假类型
                if (ToolUtils.isFastClick2()) {
                    selectLeaveType();
                }
                break;

            case R.id.leave_apply_select_picture_ib:
                if (ToolUtils.isFastClick2()) {
                    selectPicture();
                }
                break;
            case R.id.leave_apply_start_rl:
                // The current text is handed over so the picker opens at the value already chosen.
                showSelectTimeDialog(leaveStartTv, leaveStartTv.getText().toString(), true);
                break;
            case R.id.leave_apply_end_rl:
                showSelectTimeDialog(leaveEndTv, leaveEndTv.getText().toString(), false);
                break;
            case R.id.base_approve_tv:
                ToastUtils.show(R.string.base_single_approve_hint);
                break;
            case R.id.header_right:
                finish();
                break;
            case R.id.rlParentAgree:
                // 选择家长联系方式
                if (ToolUtils.isFastClick2()) {
                    // An empty phone list, after a failed or empty getParentContact, shows a toast
                    // instead of the dialog.
                    if (!EmptyUtil.isNullOrEmpty(parentContactList)) {
                        selectParentAgree();
                    } else {
                        ToastUtils.show("无法获取联系方式，请联系班主任");
                    }
                }
                break;
            case R.id.tvGetCode:
                if (ToolUtils.isFastClick()) {
                    if (EmptyUtil.isNullOrEmpty(tvParentContact.getText().toString())) {
                        ToastUtils.show(R.string.leave_apply_parent_contact_hint);
                        return;
                    }
                    // The countdown starts before the request, so for about 60 seconds further
                    // taps are ignored here and the button is also made unclickable on each tick.
                    if (!timeCount.isCountingDown()) {
                        //开始倒计时
                        timeCount.start();
                        requestCodeByServer();
                    }
                }
                break;
            case R.id.rlProvince:
                // 选择省市区
                if (ToolUtils.isFastClick2()) {
                    // Without division data the first tap only refetches it; a later tap opens the
                    // picker.
                    if (!EmptyUtil.isNullOrEmpty(provinceEntities)) {
                        selectProvince(GsonUtils.toJson(provinceEntities));
                    } else {
                        getProvince();
                    }
                }
                break;
            case R.id.rlEtaTime:
                if (ToolUtils.isFastClick2()) {
                    // The arrival time always uses "yyyy-MM-dd HH:mm", independent of mTimeType.
                    new DateTimeDialog(mContext, getString(R.string.leave_apply_eta_time), true, "yyyy-MM-dd HH:mm")
                            .setOnDateTimeSetListener(new DateTimeDialog.OnDateTimeSetListener() {
                                @Override
                                public void onDateTimeSet(DatePicker datePicker, TimePicker timePicker, String dateTime) {
                                    tvEtaTime.setText(dateTime);
                                }
                            });
                }
                break;
            case R.id.rlNowLocation:
                // 刷新定位信息; without a location client (its setup failed) the tap does
                // nothing.
                if (ToolUtils.isFastClick2() && mLocationClient != null) {
                    // Restart asks for a new fix, but the list shown right away is built from the
                    // previous reverse geocode; the new nearby places arrive later.
                    mLocationClient.restart();
                    ToastUtils.show("位置信息已刷新");
                    if (!EmptyUtil.isNullOrEmpty(poiStringList)) {
                        selectLocation();
                    }
                }
                break;
            case R.id.rlStartTimeRange:
                // 时间范围起结时间
                showTimePickerDialog(tvStartTimeRange, tvStartTimeRange.getText().toString(), true);
                break;
            case R.id.rlEndTimeRange:
                // 时间范围起结时间
                showTimePickerDialog(tvEndTimeRange, tvEndTimeRange.getText().toString(), false);
                break;
            default:
                break;
        }
    }

    /**
     * 选择图片回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, so cancelling the gallery keeps the earlier
        // picks.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PICTURE_SELECT_CODE:
                // 图片、视频、音频选择结果回调
                mSelectList = PictureSelector.obtainMultipleResult(data);
                mAdapter.update(mSelectList);
                break;
            case REQUEST_EXPLORER_FILE:
                if (resultCode == RESULT_OK && data != null) {
                    data.getParcelableArrayListExtra("SELECTED_DOCS");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to tvGetCode after the screen is gone.
        timeCount.cancel();
        // The client is null when its setup failed in initConstants.
        if (mLocationClient != null) {
            // The listener is removed before the client stops so no late fix reaches the handler.
            mLocationClient.unRegisterLocationListener(myLocationListener);
            myLocationListener = null;
            mLocationClient.stop();
        }
    }

    // ---------------------- 倒计时 ---------------------------------- //

    class TimeCount extends CountDownTimer {
        /**
         * Set on every tick and cleared in onFinish; the code button reads it to skip new requests
         * while a countdown runs.
         */
        private boolean countingDown = false;

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            countingDown = true;
            tvGetCode.setBackgroundResource(R.drawable.shape_rectangle_gray);
            tvGetCode.setClickable(false);
            // Whole seconds come from integer division, so 59,999 ms left shows "(59) 秒后重发".
            tvGetCode.setText("(" + millisUntilFinished / 1000 + ") 秒后重发");
        }

        @Override
        public void onFinish() {
            tvGetCode.setBackgroundResource(R.drawable.shape_rectangle_main);
            tvGetCode.setClickable(true);
            tvGetCode.setText("获取验证码");
            countingDown = false;
        }

        public boolean isCountingDown() {
            return countingDown;
        }
    }

    // ---------------------- 权限申请 ---------------------------------- //

    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), isGranted -> {
                // Both location permissions must map to true; Boolean.TRUE.equals also treats a
                // missing entry as not granted, and then the settings hint dialog is shown.
                if (Boolean.TRUE.equals(isGranted.get("android.permission.ACCESS_COARSE_LOCATION")) && Boolean.TRUE.equals(isGranted.get("android.permission.ACCESS_FINE_LOCATION"))) {
                    //用户通过了该权限
                } else {
                    Utils.showDialog(this, getString(R.string.set_location_permissions));
                }
            });
}
