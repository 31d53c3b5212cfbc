/*
 * Drives a leave-application form: it gathers the leave type, dates, an optional weekly repeat
 * window, attachments and, for range "1", contact, location, destination and parent-verification
 * fields, then posts them as one multipart request. onViewCreated reads the user's name and
 * department from the "info" preferences, starts a location client and fires three independent
 * GET/POST calls that fill the leave types, the division tree and the parent phone numbers. Each
 * location fix updates the coordinates and starts a reverse geocode whose nearby place names feed
 * the location chooser. Picker dialogs write into the bound TextViews, and those texts are the
 * state that checkInput validates and submitData sends. After a successful submit the form is
 * reset and the host list activity switches tab.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.DivisionModel;
import com.brivavia.wisdom.bean.model.StudentParentContactModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.adapter.ImageSelectGridAdapter;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GlideEngine;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.LocationHandler;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.RequiredTextView;
import com.socks.library.KLog;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.tabbar.MultiTabControlView;
import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class LeaveOuterAddFragment extends Fragment {


    /**
     * These views are injected by ButterKnife.bind in onCreateView, so they are null before that
     * call; every method below that touches them runs from onViewCreated onward.
     */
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
    @BindView(R.id.base_proposer_tv)
    TextView baseProposerTv;
    @BindView(R.id.base_approve_btn)
    Button baseApplyBtn;


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    @BindView(R.id.leave_apply_type_tv)
    TextView leaveApplyTypeTv;
    @BindView(R.id.leave_apply_start_tv)
    TextView leaveStartTv;
    @BindView(R.id.leave_apply_end_tv)
    TextView leaveEndTv;
    @BindView(R.id.leave_apply_reason_et)
    EditText leaveReasonEt;


    @BindView(R.id.tcvRangeSelect)
    TabControlView tcvRangeSelect;
    @BindView(R.id.llOuterTopParams)
    LinearLayout llOuterTopParams;
    @BindView(R.id.etContact)
    EditText etContact;
    @BindView(R.id.tvParentContact)
    TextView tvParentContact;
    @BindView(R.id.etVerifyCode)
    EditText etVerifyCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvImageDesc)
    TextView tvImageDesc;
    @BindView(R.id.llOuterBottomParams)
    LinearLayout llOuterBottomParams;
    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.etDestLocation)
    EditText etDestLocation;
    @BindView(R.id.etTrainNumber)
    EditText etTrainNumber;
    @BindView(R.id.tvEtaTime)
    TextView tvEtaTime;
    @BindView(R.id.tvNowLocation)
    TextView tvNowLocation;
    @BindView(R.id.tvApplyDepartmentTitle)
    TextView tvApplyDepartmentTitle;
    @BindView(R.id.mtcWeekRange)
    MultiTabControlView mtcWeekRange;
    @BindView(R.id.tvStartTimeRange)
    TextView tvStartTimeRange;
    @BindView(R.id.tvEndTimeRange)
    TextView tvEndTimeRange;
    @BindView(R.id.tvDuration)
    TextView tvDuration;
    @BindView(R.id.tvDurationTitle)
    RequiredTextView tvDurationTitle;
    @BindView(R.id.llTimeRange)
    LinearLayout llTimeRange;

    /**
     * Set from the chosen leave type's repeat flag ("1" means true); when true the weekly block is
     * shown, the date pickers drop the time part, the duration comes from the time-of-day pickers,
     * and submitData adds fromtime, totime and repeat_days.
     */
    private boolean isTimeRangeEnable = false;


    private ImageSelectGridAdapter mAdapter;
    /**
     * Replaced rather than mutated by onActivityResult and clearAllParams, so each replacement
     * must be handed to the adapter again; submitData reads it to build the attachment parts.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();
    private String mName, mDepart;
    /**
     * Initial wheel position of the address picker; each pick overwrites the levels it returns, so
     * reopening the picker starts at the last choice.
     */
    private String mProvince = "山东省", mCity = "日照市", mCounty = "东港区";
    /**
     * Titles shown by selectLeaveType, filled in the same order as typeModelList from one
     * response, so a dialog index picks the matching model.
     */
    private final List<String> typeList = new ArrayList<>();
    /**
     * At most two numbers, father's then mother's, added by getParentContact only when non-empty;
     * an empty list makes the parent tap show a toast instead of the dialog.
     */
    private final List<String> parentContactList = new ArrayList<>();
    private LocationClient mLocationClient;
    /**
     * Both coordinates stay 0 until the first fix and are overwritten on every fix; the debug log
     * in the listener prints them before the assignment, so it shows the previous fix's values.
     */
    private float mLongitude = 0f;// 经度
    private float mLatitude = 0f;// 纬度


    /**
     * Countdown that locks the verification-code button for 60 seconds after a request.
     */
    private TimeCount timeCount;
    /**
     * Replaced on each reverse-geocode result; poiStringList holds the names offered by
     * selectLocation, in the same order as poiList.
     */
    List<PoiInfo> poiList = new ArrayList<>();
    final List<String> poiStringList = new ArrayList<>();
    private LocationHandler myLocationListener;
    private Context mContext;
    private SharedPreferences preferences;
    private String uid;
    /**
     * Value code of the selected range tab, set to "0" in initViews and by the tab listener
     * afterwards; "1" shows the extra blocks, adds the extra checks in checkInput and the extra
     * fields in submitData, and is sent as is_out.
     */
    private String mRange;
    private String leaveTypeId;//假期类型id
    /**
     * Format used to parse, build and compare the start and end texts; switchLeaveType picks
     * "yyyy-MM-dd" when the repeat window is on and "yyyy-MM-dd HH:mm" otherwise.
     */
    private String mTimeType = "yyyy-MM-dd HH:mm";
    /**
     * Keys are the week tab value codes "1" to "7", each mapped to its checked state; all seven
     * are seeded in initViews, which checkInput needs because it unboxes every key.
     */
    private Map<String, Boolean> mWeekCheckMap = new HashMap<>();
    /**
     * Copied from the chosen type; it also picks the duration title and whether tvDuration is
     * filled by getBetweenDayTime or getBetweenHourTime.
     */
    private String mLeaveTimeUnit;//2:天，其余按小时
    /**
     * Code of the deepest level picked: the county code when a county is returned, else the city
     * code, else the province code; sent as arrive_place.
     */
    private String provinceId;
    /**
     * Raw division list from getProvince; onViewClicked serialises it back to JSON for the picker,
     * and a null or empty list makes the tap fetch it again.
     */
    private List<DivisionModel> provinceEntities;
    /**
     * Leave type models from getLeaveType, indexed by the type dialog's position; null until the
     * response arrives.
     */
    private List<LeaveTypeModel> typeModelList;
    private String timeDuration = "0";
    private MaterialDialog failLocationDialog;// 定位失败提示dialog


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leave_outer_add, container, false);
        // Binding must happen before returning, as onViewCreated and every click handler use the
        // injected fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initConstants runs first because initViews reads mContext, mName and mDepart; the three
        // fetches are asynchronous and may complete in any order, each filling its own list.
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
        getLeaveType();
        getProvince();
        getParentContact();
    }


    /**
     * Reads the profile strings with empty defaults, asks for location permissions, builds the
     * countdown and starts the location client; the permission request does not block, so the
     * client starts whatever the user answers.
     */
    private void initConstants() {
        mContext = requireContext();
        preferences = requireActivity().getSharedPreferences("info", Context.MODE_PRIVATE);

        mName = preferences.getString("name", "");
        mDepart = preferences.getString("depart_name", "");

        // permissionLauncher is registered in a field initializer, which happens during
        // construction as registerForActivityResult requires; launching it here is then allowed.
        permissionLauncher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});

        // 60 * 1000 ms total with 1000 ms ticks, so the label counts down from about 59 seconds.
        timeCount = new TimeCount(60 * 1000, 1000);
        // Any exception while building the client is only printed; if the constructor itself fails
        // mLocationClient stays null, which the refresh tap and onDestroyView check for.
        try {
            mLocationClient = new LocationClient(requireContext());
            myLocationListener = new LocationHandler();
            // Runs once per fix; a null fix is ignored and changes nothing.
            myLocationListener.setOnLocationReceiveHandler(location -> {
                if (location == null) return;
                KLog.d(location.getAddrStr() + " 经纬度： " + mLongitude + "  " + mLatitude);
                // The field is filled only while empty, so a place the user chose in
                // selectLocation is not overwritten by later fixes.
                if (EmptyUtil.isNullOrEmpty(tvNowLocation.getText().toString())) {
                    tvNowLocation.setText(location.getAddrStr());
                }
                // An empty address string is treated as a failed fix and raises the settings
                // dialog; a fix with an address dismisses it if it is showing.
                if (EmptyUtil.isNullOrEmpty(location.getAddrStr())) {
                    showFailLocationDialog(true);
                } else {
                    showFailLocationDialog(false);
                }
                mLongitude = (float) location.getLongitude();
                mLatitude = (float) location.getLatitude();
                // A new GeoCoder is created for every fix, i.e. about every 10 seconds while the
                // client runs, and destroyed once its reverse geocode result has arrived.
                GeoCoder mSearch = GeoCoder.newInstance();
                ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
                // LatLng takes latitude first, then longitude.
                reverseGeoCodeOption.location(new LatLng(mLatitude, mLongitude));

                // The listener keeps a reference to mSearch so it can destroy that instance once
                // its own result arrives.
                mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {//经纬度逆地址解析
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        // On a null result both lists keep the previous result's names; if
                        // getPoiList returns null, addAll throws after the clears and the catch
                        // leaves both lists empty.
                        if (reverseGeoCodeResult != null) {//判断搜索是否成功
                            try {
                                poiList.clear();
                                poiStringList.clear();
                                poiList.addAll(reverseGeoCodeResult.getPoiList());
                                for (PoiInfo poiInfo : reverseGeoCodeResult.getPoiList()) {
                                    poiStringList.add(poiInfo.getName());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        // Runs for null and non-null results alike, so each GeoCoder serves
                        // exactly one reverse geocode.
                        mSearch.destroy();
                    }

                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                    }
                });
                mSearch.reverseGeoCode(reverseGeoCodeOption);

            });
            // Scan span 10000 ms requests a fix about every 10 seconds; bd09ll is the coordinate
            // type of the returned latitude and longitude, and setIsNeedAddress(true) is what
            // makes getAddrStr carry a street address.
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setPriority(3);
            option.setAddrType("all");
            option.setScanSpan(10000);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setIsNeedAddress(true);
            option.setNeedNewVersionRgc(true);
            mLocationClient.setLocOption(option);
            // The listener is registered before start so the first fix is not missed.
            mLocationClient.registerLocationListener(myLocationListener);    //注册监听函数
            mLocationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the fixed labels, the image grid and both tab controls; must run after binding and
     * after initConstants has set mContext.
     */
    private void initViews() {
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
        // Three image cells per row in the attachment grid.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter's add callback shares the fast-click guard with the picture button so a
        // double tap does not open the gallery twice.
        mAdapter = new ImageSelectGridAdapter(mContext, () -> {
            if (ToolUtils.isFastClick2()) {
                selectPicture();
            }
        });

        recyclerView.setAdapter(mAdapter);
        mAdapter.update(mSelectList);
        //初始化假期范围
        try {
            // The label and code arrays are index-aligned, and the listener receives the code,
            // which becomes mRange.
            String[] items = ResUtils.getStringArray(R.array.leave_range_ary);
            String[] itemCodes = ResUtils.getStringArray(R.array.leave_range_number_ary);
            tcvRangeSelect.setItems(items, itemCodes);
            tcvRangeSelect.setDefaultSelection(0);
            // Set directly because the listener is attached after the default selection; it
            // assumes the first entry of leave_range_number_ary is "0", and switchLeaveRange is
            // not called, so the blocks start with their layout visibility.
            mRange = "0";
            tcvRangeSelect.setOnTabSelectionChangedListener((name, value) -> {
                mRange = value;
                // Each tab change updates mRange first, since switchLeaveRange reads it.
                switchLeaveRange();
            });
            //初始化周重复范围
            String[] weekRanges = ResUtils.getStringArray(R.array.leave_time_week_range_ary);
            String[] weekRangeCodes = ResUtils.getStringArray(R.array.leave_time_week_range_value_ary);

            mtcWeekRange.setItems(weekRanges, weekRangeCodes);
            // The map is seeded to match setDefaultSelection(new int[]{0}) below, which assumes
            // the first week code is "1"; if they disagree, checkInput and submitData would see a
            // different set than the tabs show.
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
                public void newSelection(String name, String value, boolean select) {
                    // Each toggle writes only the tapped day, so the map mirrors the tab states
                    // one change at a time.
                    mWeekCheckMap.put(value, select);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvDuration.setHint("选择时间后自动计算时长");
    }


    /**
     * Receives the division list as JSON; the parser reads "code", "name" and "child" at province,
     * city and county level, and the loader hands the parsed tree straight to the picker.
     */
    private void selectProvince(String strings) {
        AddressPicker picker = new AddressPicker(requireActivity());
        picker.setAddressMode(0);
        picker.setDefaultValue(mProvince, mCity, mCounty);
        picker.setAddressLoader(new AddressLoader() {
            @Override
            public void loadJson(@NonNull AddressReceiver receiver, @NonNull AddressParser parser) {
                receiver.onAddressReceived(parser.parseData(strings));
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
                // The label joins the returned levels with commas, for example "A,B,C" when
                // province A, city B and county C are picked; provinceId is overwritten at each
                // deeper level, ending as C's code.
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
     * CHOOSE_REQUEST must match the case in onActivityResult. selectionData passes the current
     * list so earlier picks stay checked, up to 9 images.
     */
    private void selectPicture() {
        // Opens the image gallery with camera entry and no cropping; compression at quality 30 is
        // applied, with minimumCompressSize(100) as the size threshold, so submitData may find
        // either a compressed or an original path.
        PictureSelector.create(requireActivity())
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9)
                .minSelectNum(1)
                .imageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(4)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)
                .compressQuality(30)
                .minimumCompressSize(100)
                .selectionData(mSelectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * The chosen row index is used directly on typeModelList, which relies on typeList having been
     * built from the same list in the same order; before the types arrive the dialog has no rows.
     */
    private void selectLeaveType() {
        new MaterialDialog.Builder(mContext)
                .title(R.string.leave_apply_type_choose)
                .items(typeList)
                .itemsCallback((dialog, view, which, text) -> {
                    // The label is set before the lookup, so if the lookup throws the title is
                    // shown while leaveTypeId and the unit keep their previous values.
                    leaveApplyTypeTv.setText(text);
                    try {
                        leaveTypeId = typeModelList.get(which).getId();
                        mLeaveTimeUnit = typeModelList.get(which).getUnit();
                        if ("1".equals(typeModelList.get(which).getRepeat())) {
                            isTimeRangeEnable = true;
                        } else {
                            isTimeRangeEnable = false;
                        }
                        // Called after the unit and repeat flag are stored, because
                        // switchLeaveType reads both to reset the date fields and the format.
                        switchLeaveType();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).show();
    }

    /**
     * The chosen number is kept only as the label text; requestCodeByServer, checkInput and
     * submitData all read it from there.
     */
    private void selectParentAgree() {
        new MaterialDialog.Builder(mContext)
                .title(R.string.leave_apply_parent_contact_hint)
                .items(parentContactList)
                .itemsCallback((dialog, view, which, text) -> {
                    tvParentContact.setText(text);
                }).show();
    }

    /**
     * Opens the date dialog at the field's current value parsed with mTimeType, or at the current
     * time if the field is empty or parsing fails; the year part is enabled only for the full
     * date-time format.
     */
    private void showSelectTimeDialog(TextView textView, String time, boolean start) {
        Calendar c = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(time)) {
            try {
                c.setTimeInMillis(TimeUtils.string2Timestamp(time, mTimeType));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boolean yearEnable = false;
        if (mTimeType.equals("yyyy-MM-dd HH:mm")) {
            yearEnable = true;
        }
        new DateTimeDialog(mContext, c, yearEnable, mTimeType)
                .setOnDateTimeSetListener((view, picker, dateTime) -> {
                    // A pick is written only if TimeUtils.checkTime accepts it paired with the
                    // opposite field's current text; otherwise a toast is shown and the field
                    // keeps its old value.
                    if (start) {
                        if (TimeUtils.checkTime(dateTime, leaveEndTv.getText().toString(), mTimeType)) {
                            textView.setText(dateTime);
                        } else {
                            ToastUtils.show(R.string.base_time_illegal);
                        }
                    } else {
                        if (TimeUtils.checkTime(leaveStartTv.getText().toString(), dateTime, mTimeType)) {
                            textView.setText(dateTime);
                        } else {
                            ToastUtils.show(R.string.base_time_illegal);
                        }
                    }
                    // Runs even when the pick was rejected, using the texts then in the fields;
                    // when the repeat window is on this step is skipped and the duration comes
                    // from the time-of-day pickers instead.
                    if (!isTimeRangeEnable) {
                        if ("2".equals(mLeaveTimeUnit)) {
                            // Both ends must be non-empty; with unit "2" the gap is counted in
                            // days, any other unit in hours, both parsed with the same mTimeType.
                            if (!(EmptyUtil.isNullOrEmpty(leaveStartTv.getText().toString()) || EmptyUtil.isNullOrEmpty(leaveEndTv.getText().toString()))) {
                                tvDuration.setText(TimeUtils.getBetweenDayTime(leaveStartTv.getText().toString(), leaveEndTv.getText().toString(), mTimeType));
                            }
                        } else {
                            if (!(EmptyUtil.isNullOrEmpty(leaveStartTv.getText().toString()) || EmptyUtil.isNullOrEmpty(leaveEndTv.getText().toString()))) {
                                tvDuration.setText(TimeUtils.getBetweenHourTime(leaveStartTv.getText().toString(), leaveEndTv.getText().toString(), mTimeType));
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as showSelectTimeDialog but for the daily window, always in "HH:mm", validated
     * against tvStartTimeRange or tvEndTimeRange.
     */
    public void showTimePickerDialog(final TextView textView, String time, boolean start) {
        Calendar c = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(time)) {
            try {
                c.setTimeInMillis(TimeUtils.string2Timestamp(time, "HH:mm"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        new DateTimeDialog(mContext, c, true, true, "HH:mm")
                .setOnDateTimeSetListener((view, picker, dateTime) -> {
                    if (start) {
                        if (TimeUtils.checkTime(dateTime, tvEndTimeRange.getText().toString(), "HH:mm")) {
                            textView.setText(dateTime);
                        } else {
                            ToastUtils.show(R.string.base_time_illegal);
                        }
                    } else {
                        if (TimeUtils.checkTime(tvStartTimeRange.getText().toString(), dateTime, "HH:mm")) {
                            textView.setText(dateTime);
                        } else {
                            ToastUtils.show(R.string.base_time_illegal);
                        }
                    }
                    // Only with the repeat window on does the daily window drive tvDuration; the
                    // start and end date pickers leave it alone in that mode.
                    if (isTimeRangeEnable) {
                        if ("2".equals(mLeaveTimeUnit)) {
                            if (!(EmptyUtil.isNullOrEmpty(tvStartTimeRange.getText().toString()) || EmptyUtil.isNullOrEmpty(tvEndTimeRange.getText().toString()))) {
                                tvDuration.setText(TimeUtils.getBetweenDayTime(tvStartTimeRange.getText().toString(), tvEndTimeRange.getText().toString(), "HH:mm"));
                            }
                        } else {
                            if (!(EmptyUtil.isNullOrEmpty(tvStartTimeRange.getText().toString()) || EmptyUtil.isNullOrEmpty(tvEndTimeRange.getText().toString()))) {
                                tvDuration.setText(TimeUtils.getBetweenHourTime(tvStartTimeRange.getText().toString(), tvEndTimeRange.getText().toString(), "HH:mm"));
                            }
                        }
                    }
                });

    }

    /**
     * The dialog is built and shown only the first time a failure is reported; later show calls
     * see a non-null dialog and do nothing, so after it is dismissed it does not come back for
     * this view.
     */
    private void showFailLocationDialog(boolean show) {
        if (show) {
            if (failLocationDialog == null) {
                failLocationDialog = new MaterialDialog.Builder(mContext)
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
     * Offers the place names from the latest reverse geocode; the choice sticks because the
     * location listener only fills tvNowLocation while it is empty.
     */
    private void selectLocation() {
        new MaterialDialog.Builder(mContext)
                .title("选择临近位置")
                .items(poiStringList)
                .itemsCallback((dialog, view, which, text) -> {
                    try {
                        tvNowLocation.setText(text);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).show();
    }

    /**
     * Inner class so the ticks can update tvGetCode; isCountingDown is what the code button checks
     * before starting another request.
     */
    class TimeCount extends CountDownTimer {

        private boolean countingDown = false;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The flag turns true on the first tick, not on start, and false only in onFinish.
            countingDown = true;
            tvGetCode.setBackgroundResource(R.drawable.shape_rectangle_gray);
            // The button is made unclickable for the countdown as well, besides the flag check in
            // onViewClicked.
            tvGetCode.setClickable(false);
            // Integer division drops the fraction, for example 59400 ms left shows 59.
            tvGetCode.setText("(" + millisUntilFinished / 1000 + ") 秒后重发");
        }

        @Override
        public void onFinish() {
            // Restores the same look, click state and label that initViews and the layout give the
            // button before any request.
            tvGetCode.setBackgroundResource(R.drawable.shape_rectangle_main);
            tvGetCode.setClickable(true);
            tvGetCode.setText("获取验证码");
            countingDown = false;
        }

        public boolean isCountingDown() {
            return countingDown;
        }
    }


    /**
     * 获取请假类型
     */
    private void getLeaveType() {
        // The request URL carries the user token from JUtils; the same pattern is used by every
        // call in this fragment.
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "leave_type", JUtils.getToken(requireContext()));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Type type = new TypeToken<BaseTRes<List<LeaveTypeModel>>>() {
                    }.getType();
                    BaseTRes<List<LeaveTypeModel>> baseTRes = GsonUtils.fromJson(response, type);
                    // typeModelList is replaced even by a null result, while typeList is rebuilt
                    // only for a non-empty list, so after an empty reply the dialog can still show
                    // older titles.
                    typeModelList = baseTRes.getData();
                    if (!EmptyUtil.isNullOrEmpty(typeModelList)) {
                        typeList.clear();
                        for (LeaveTypeModel model : baseTRes.getData()) {
                            typeList.add(model.getTitle());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the division tree used by the destination picker; it is also called again from the
     * destination tap while the list is empty.
     */
    private void getProvince() {
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "division", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Type type = new TypeToken<BaseTRes<List<DivisionModel>>>() {
                    }.getType();
                    BaseTRes<List<DivisionModel>> baseTRes = GsonUtils.fromJson(response, type);
                    // Stored as parsed; the picker receives it re-serialised, so the model's field
                    // names must be code, name and child for the parser to find them.
                    provinceEntities = baseTRes.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the parent phone numbers offered in the parent dialog; the POST carries no form
     * fields, only the token in the URL.
     */
    private void getParentContact() {
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "getphone", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.post().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Type type = new TypeToken<BaseTRes<StudentParentContactModel>>() {
                    }.getType();
                    BaseTRes<StudentParentContactModel> baseTRes = GsonUtils.fromJson(response, type);
                    // The list is cleared before reading, so if data or phone is null the access
                    // throws, the catch prints it, and the list stays empty.
                    parentContactList.clear();
                    if (!EmptyUtil.isNullOrEmpty(baseTRes.getData().getPhone().getFatherPhone())) {
                        parentContactList.add(baseTRes.getData().getPhone().getFatherPhone());
                    }
                    if (!EmptyUtil.isNullOrEmpty(baseTRes.getData().getPhone().getMotherPhone())) {
                        parentContactList.add(baseTRes.getData().getPhone().getMotherPhone());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Sends the chosen parent number together with the reason and both times; the caller has
     * already started the countdown, so a failed request still locks the button for its 60
     * seconds.
     */
    private void requestCodeByServer() {
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "send_code", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.post().url(url)
                .addParams("phone", tvParentContact.getText().toString())
                .addParams("reason", leaveReasonEt.getText().toString())
                .addParams("starttime", leaveStartTv.getText().toString())
                .addParams("endtime", leaveEndTv.getText().toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Type type = new TypeToken<BaseTRes<String>>() {
                    }.getType();
                    BaseTRes<String> baseTRes = GsonUtils.fromJson(response, type);
                    // The server message is shown whatever the error code, so success and failure
                    // both come back as a toast.
                    ToastUtils.show(baseTRes.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Range "1" shows both extra blocks and switches the attachment caption; any other code hides
     * them, though their field values are kept.
     */
    private void switchLeaveRange() {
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
     * 切换请假类型 看是否显示时间范围
     */
    private void switchLeaveType() {
        // Both dates are cleared because the format may change and an old value could no longer be
        // parsed with the new mTimeType.
        leaveStartTv.setText("");
        leaveEndTv.setText("");
        // The unit only picks the duration title here; the mTimeType set in this branch is always
        // overwritten by the repeat check below, so the final format depends on isTimeRangeEnable
        // alone.
        if ("2".equals(mLeaveTimeUnit)) {
            tvDurationTitle.setText(getString(R.string.out_report_apply_duration_day));
            mTimeType = "yyyy-MM-dd";
        } else {
            tvDurationTitle.setText(getString(R.string.out_report_apply_duration_hour));
            mTimeType = "yyyy-MM-dd HH:mm";
        }
        if (isTimeRangeEnable) {
            llTimeRange.setVisibility(View.VISIBLE);
            mTimeType = "yyyy-MM-dd";
        } else {
            llTimeRange.setVisibility(View.GONE);
            mTimeType = "yyyy-MM-dd HH:mm";
        }
        // Cleared because it was computed for the previous type's unit or window.
        tvDuration.setText("");
    }

    /**
     * Resets the form after a successful submit; the range tab, the daily window, tvNowLocation,
     * etDestLocation, provinceId and isTimeRangeEnable are not touched and keep their values.
     */
    private void clearAllParams() {
        leaveTypeId = "";
        mLeaveTimeUnit = "";
        leaveApplyTypeTv.setText("");
        leaveStartTv.setText("");
        leaveEndTv.setText("");
        tvDuration.setText("");
        etContact.setText("");
        leaveReasonEt.setText("");
        tvParentContact.setText("");
        etVerifyCode.setText("");
        tvProvince.setText("");
        etTrainNumber.setText("");
        tvEtaTime.setText("");
        // Restores the same seed as initViews, and setSelection("1") below puts the week tabs back
        // to that one day.
        mWeekCheckMap.put("1", true);
        mWeekCheckMap.put("2", false);
        mWeekCheckMap.put("3", false);
        mWeekCheckMap.put("4", false);
        mWeekCheckMap.put("5", false);
        mWeekCheckMap.put("6", false);
        mWeekCheckMap.put("7", false);
        mtcWeekRange.setSelection("1");
        // A new list is used, so the list held by the gallery selection is not changed; the
        // adapter is given the new one.
        mSelectList = new ArrayList<>();
        mAdapter.setSelectList(mSelectList);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one toast at a
     * time and only the first missing field.
     */
    private boolean checkInput() {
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

        if (isTimeRangeEnable) {
            // All seven days unchecked rejects the form; unboxing is safe only because every key
            // was put in initViews.
            if (!mWeekCheckMap.get("1") && !mWeekCheckMap.get("2") && !mWeekCheckMap.get("3") && !mWeekCheckMap.get("4") && !mWeekCheckMap.get("5") && !mWeekCheckMap.get("6") && !mWeekCheckMap.get("7")) {
                ToastUtils.show(R.string.leave_apply_week_range_hint);
                return false;
            }

            if (EmptyUtil.isNullOrEmpty(tvStartTimeRange.getText().toString())) {
                ToastUtils.show(R.string.leave_apply_start_time_range_hint);
                return false;
            }

            if (EmptyUtil.isNullOrEmpty(tvEndTimeRange.getText().toString())) {
                ToastUtils.show(R.string.leave_apply_end_time_range_hint);
                return false;
            }
        }
        // tvDuration is filled only by the pickers once both ends of the active pair are set, so
        // this also catches an incomplete daily window.
        if (TextUtils.isEmpty(tvDuration.getText().toString())) {
            ToastUtils.show("时长未选择");
            return false;
        }
        if ("1".equals(mRange)) {//如果是校外生成
            if (TextUtils.isEmpty(etContact.getText().toString())) {
                ToastUtils.show(R.string.leave_apply_contact_hint);
                return false;
            }
            // Beyond being non-empty, the contact must pass RegexUtils.isMobileSimple.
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
            // Only selectProvince writes this text and it sets provinceId in the same step, so
            // passing here means submitData has a code for arrive_place.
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
        // Repeats the reason check for ranges other than "1", where the block above is skipped.
        if (TextUtils.isEmpty(leaveReasonEt.getText().toString())) {
            ToastUtils.show(R.string.leave_apply_reason_hint);
            return false;
        }
        return true;
    }

    private void submitData() {
        // The posting dialog is dismissed in both callbacks below, including the one for a
        // response that fails to parse.
        ToolUtils.showPostingDialog(mContext);
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "leave_add", JUtils.getToken(mContext));
        KLog.d(url);
        // Base fields for every range; the texts are sent exactly as the pickers formatted them,
        // and hours is the duration text, which holds days when the unit is "2".
        PostFormBuilder builder = OkHttpUtils.post().url(url)
                .addParams("is_out", mRange)
                .addParams("type", leaveTypeId)
                .addParams("title", "")
                .addParams("applicant", mName)
                .addParams("starttime", leaveStartTv.getText().toString())
                .addParams("endtime", leaveEndTv.getText().toString())
                .addParams("hours", tvDuration.getText().toString())
                .addParams("reason", leaveReasonEt.getText().toString());
        if ("1".equals(mRange)) {//如果是校外生成
            builder.addParams("mobile", etContact.getText().toString())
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
            // Joins checked day codes with commas, for example "1" and "3" checked give "1,3," and
            // the last comma is removed to "1,3"; HashMap gives no order guarantee, so the order
            // follows the map's iteration.
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry<String, Boolean> entry : mWeekCheckMap.entrySet()) {
                if (entry.getValue()) {
                    stringBuilder.append(entry.getKey()).append(",");
                }
            }
            try {
                // With no day checked the builder is empty, deleteCharAt(-1) throws and the catch
                // sends an empty string; checkInput normally blocks that case.
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            builder.addParams("fromtime", tvStartTimeRange.getText().toString())
                    .addParams("totime", tvEndTimeRange.getText().toString())
                    .addParams("repeat_days", stringBuilder.toString());
        }

        if (mSelectList.size() != 0) {
            for (int i = 0; i < mSelectList.size(); i++) {
                LocalMedia media = mSelectList.get(i);
                String pathFile;
                // Picks the cropped path when cropped but not compressed, the compressed path when
                // compressed, and the original path otherwise.
                if (media.isCut() && !media.isCompressed()) {
                    pathFile = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    pathFile = media.getCompressPath();
                } else {
                    pathFile = media.getPath();
                }
                File file = new File(pathFile);
                // Each part is named attach[i] with i the list index, so a file that no longer
                // exists is skipped and leaves a gap, for example attach[0] and attach[2].
                if (file.exists()) {
                    builder.addFile("attach[" + i + "]", mSelectList.get(i).getFileName(), file);
                }
            }
        }
        // 100 * 1000 gives 100000 ms for the write, read and connect timeouts, allowing for up to
        // nine images in one request.
        builder.build().writeTimeOut(100 * 1000).readTimeOut(100 * 1000).connTimeOut(100 * 1000).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToolUtils.dismissPostingDialog();
                ToastUtils.show(getResources().getString(R.string.base_server));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.dismissPostingDialog();
                    KLog.json(response);
                    Type type = new TypeToken<BaseTRes<String>>() {
                    }.getType();
                    BaseTRes<String> baseTRes = GsonUtils.fromJson(response, type);
                    ToastUtils.show(baseTRes.getMessage());
                    // Error 0 means success; only when the host is LeaveOuterListActivity is the
                    // form cleared and tab 2 selected, and the server message is toasted in every
                    // case.
                    if (baseTRes.getError() == 0) {
                        if (requireActivity() instanceof LeaveOuterListActivity) {
                            clearAllParams();
                            ((LeaveOuterListActivity) requireActivity()).setCurrentFragmentItem(2);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * The result map may lack a permission, and Boolean.TRUE.equals treats a missing or false
     * entry alike, so the notice dialog appears unless both fine and coarse location were granted.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
        if (!Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_COARSE_LOCATION)) || !Boolean.TRUE.equals(result.get(Manifest.permission.ACCESS_FINE_LOCATION))) {
            Utils.showDialog(requireActivity(), getString(R.string.set_location_permissions));
        }
    });

    /**
     * One handler for all tappable rows; the submit and code buttons use the isFastClick throttle,
     * most pickers use isFastClick2, and the date and daily-window rows have no throttle.
     */
    @OnClick({R.id.base_approve_btn, R.id.rlStartTimeRange, R.id.rlEndTimeRange, R.id.leave_apply_select_picture_ib, R.id.leave_apply_type_rl, R.id.leave_apply_start_rl, R.id.leave_apply_end_rl, R.id.rlProvince, R.id.tvGetCode, R.id.rlNowLocation, R.id.rlEtaTime, R.id.rlParentAgree, R.id.base_approve_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlStartTimeRange:
                showTimePickerDialog(tvStartTimeRange, tvStartTimeRange.getText().toString(), true);
                break;
            case R.id.rlEndTimeRange:
                showTimePickerDialog(tvEndTimeRange, tvEndTimeRange.getText().toString(), false);
                break;
            case R.id.base_approve_btn:
                if (ToolUtils.isFastClick()) {//这里用时间限制
                    // Validation runs before submitData, which reads the fields without checking
                    // them again.
                    if (checkInput()) {
                        submitData();
                    }
                }
                break;
            case R.id.base_approve_tv:
                ToastUtils.show(R.string.base_single_approve_hint);
                break;
            case R.id.leave_apply_select_picture_ib://选择图片
                if (ToolUtils.isFastClick2()) {
                    selectPicture();
                }
                break;
            case R.id.leave_apply_type_rl://请假类型
                if (ToolUtils.isFastClick2()) {
                    selectLeaveType();
                }
                break;
            case R.id.leave_apply_start_rl://开始时间
                showSelectTimeDialog(leaveStartTv, leaveStartTv.getText().toString(), true);
                break;
            case R.id.leave_apply_end_rl://结束时间
                showSelectTimeDialog(leaveEndTv, leaveEndTv.getText().toString(), false);
                break;
            case R.id.rlProvince://选择目的地省市区
                if (ToolUtils.isFastClick2()) {
                    // With no division list yet the tap only refetches it, and the user must tap
                    // again once it has arrived.
                    if (!EmptyUtil.isNullOrEmpty(provinceEntities)) {
                        selectProvince(GsonUtils.toJson(provinceEntities));
                    } else {
                        getProvince();
                    }
                }
                break;
            case R.id.rlNowLocation://刷新定位
                // Without a location client (its setup failed) the tap does nothing.
                if (ToolUtils.isFastClick2() && mLocationClient != null) {
                    // restart asks the client for a new fix, but the chooser opens at once with
                    // the names from the previous reverse geocode, not from this refresh.
                    mLocationClient.restart();
                    ToastUtils.show("位置信息已刷新");
                    if (!EmptyUtil.isNullOrEmpty(poiStringList)) {
                        selectLocation();
                    }
                }
                break;
            case R.id.rlEtaTime://时间抵达
                if (ToolUtils.isFastClick2()) {
                    // The arrival time is written as picked, without any check against the leave
                    // dates.
                    new DateTimeDialog(mContext, getString(R.string.leave_apply_eta_time), true, "yyyy-MM-dd HH:mm")
                            .setOnDateTimeSetListener(new DateTimeDialog.OnDateTimeSetListener() {
                                @Override
                                public void onDateTimeSet(DatePicker view, TimePicker picker, String dateTime) {
                                    tvEtaTime.setText(dateTime);
                                }
                            });
                }
                break;
            case R.id.rlParentAgree://家长同意
                if (ToolUtils.isFastClick2()) {
                    // The list is empty until getParentContact succeeds, in which case the toast
                    // asks the user to contact the head teacher.
                    if (!EmptyUtil.isNullOrEmpty(parentContactList)) {
                        selectParentAgree();
                    } else {
                        ToastUtils.show("无法获取联系方式，请联系班主任");
                    }
                }
                break;
            case R.id.tvGetCode://获取验证码
                if (ToolUtils.isFastClick()) {
                    // A parent number must be chosen first because requestCodeByServer sends that
                    // text as phone.
                    if (EmptyUtil.isNullOrEmpty(tvParentContact.getText().toString())) {
                        ToastUtils.show(R.string.leave_apply_parent_contact_hint);
                        return;
                    } else {
                        // While a countdown runs the tap is ignored; otherwise the countdown
                        // starts before the request is sent.
                        if (!timeCount.isCountingDown()) {
                            timeCount.start();
                            requestCodeByServer();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped, so the selected images stay as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                mSelectList = PictureSelector.obtainMultipleResult(data);
                mAdapter.update(mSelectList);
                break;
            case 234://选择文档返回
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        data.getParcelableArrayListExtra("SELECTED_DOCS");
                    }
                }
                break;
        }

    }

    /**
     * The listener is unregistered before the reference is dropped, and the client is stopped so
     * fixes stop arriving after the views are gone; a client whose setup failed is null and is
     * skipped. The code countdown is cancelled too, so it no longer updates the gone button.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // cancel stops further ticks without calling onFinish.
        timeCount.cancel();
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myLocationListener);
            myLocationListener = null;
            mLocationClient.stop();
        }
    }
}
