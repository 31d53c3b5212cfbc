/*
 * Shows a read-only profile screen for the stored student record, fetched over HTTP and written
 * into bound text views. onCreate binds the views, reads the student id from the "info"
 * preferences and sends three lookup requests for the travel-type, travel-time and travel-site
 * lists. onResume fetches the personal record itself, so the data reloads each time the screen
 * comes back to the front. Both kinds of response call setView, which fills whatever it can from
 * personInfoModel and the lookup lists, so the travel fields appear only once both have arrived.
 * The personal-info response also starts a chained province, city, county request that builds the
 * home address, and the edit button is shown only when label_register is "0".
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.bean.model.PersonInfoModel;
import com.brivavia.wisdom.bean.model.ProvinceModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 作用：个人信息
 */
public class PersonInfoActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvExamNo)
    TextView tvExamNo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvMajor)
    TextView tvMajor;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.tvNation)
    TextView tvNation;
    @BindView(R.id.tvPoliticalOutlook)
    TextView tvPoliticalOutlook;
    @BindView(R.id.tvIdCardNo)
    TextView tvIdCardNo;
    @BindView(R.id.tvSource)
    TextView tvSource;
    @BindView(R.id.tvEnrollmentType)
    TextView tvEnrollmentType;
    @BindView(R.id.tvResidenceType)
    TextView tvResidenceType;
    @BindView(R.id.tvFromArmy)
    TextView tvFromArmy;
    @BindView(R.id.tvExtern)
    TextView tvExtern;
    @BindView(R.id.tvCreate)
    TextView tvCreate;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvMotherPhone)
    TextView tvMotherPhone;
    @BindView(R.id.tvFatherPhone)
    TextView tvFatherPhone;
    @BindView(R.id.tvQQ)
    TextView tvQQ;
    @BindView(R.id.tvWx)
    TextView tvWx;
    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.tvHomeDetail)
    TextView tvHomeDetail;
    @BindView(R.id.tvHighSchool)
    TextView tvHighSchool;
    @BindView(R.id.tvMigrate)
    TextView tvMigrate;
    @BindView(R.id.tvTravelType)
    TextView tvTravelType;
    @BindView(R.id.tvEndStation)
    TextView tvEndStation;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;
    @BindView(R.id.llArmy)
    LinearLayout llArmy;
    @BindView(R.id.tvArmyType)
    TextView tvArmyType;

    /**
     * Handle on the "info" preferences; it is read once for the id and written when label_register
     * is not "0".
     */
    private SharedPreferences preferences;
    /**
     * Read from preference key "id", or "" when that key is absent; every request made here sends
     * it as stu_id.
     */
    private String mStuId;
    /**
     * Latest parsed getMyInfo response, null until the first one succeeds; setView returns early
     * while it is null, and the address chain reads it only from callbacks started after it is
     * set.
     */
    private PersonInfoModel personInfoModel; //个人信息model

    /**
     * Starts empty so setView's lookup loops find nothing before getTravelType answers; the
     * response list then replaces it outright and may be null, hence the null checks in setView.
     */
    private List<Depart> travelTypeListModels = new ArrayList<>(); //出行方式数据列表
    /**
     * Replaced by the getTravelSite response and matched against the final-station code.
     */
    private List<Depart> endStationListModels = new ArrayList<>(); //到站站点数据列表
    /**
     * Replaced by the getTravelTime response and matched against the final-time code.
     */
    private List<Depart> endTimeListModels = new ArrayList<>(); //到校时间数据列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        // Must run before the getType calls because each request reads mStuId when it is built.
        initConstants();
        initViews();
        // The three lookups run concurrently and can finish in any order, before or after
        // getMyInfo; each answer re-runs setView.
        getType("getTravelType");
        getType("getTravelTime");
        getType("getTravelSite");
    }

    /**
     * description: 初始化常量
     * editor:
     */
    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
        KLog.d(mStuId);
    }

    /**
     * description: 初始化页面
     * editor:
     */
    private void initViews() {
        headerTitle.setText(R.string.basic_info);
        // Hidden by default; only a getMyInfo response whose label_register is "0" makes it
        // visible.
        btnApprove.setVisibility(View.GONE);
        btnApprove.setText(R.string.edit_basic_info);
    }

    /**
     * description: 获取个人信息.
     * editor:
     */
    private void getPersonInfo() {
        // On success it stores the parsed record, sets the edit button or the preference flag,
        // fills the views and then starts the address chain.
        String url = ApiWelcome.getParamUrl("welcome", "getMyInfo"); //我的信息
        KLog.d(url);
        OkHttpUtils
                .get()
                .addParams("stu_id", mStuId) //学号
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
                            KLog.json("-------->", response);
                            // Parses with GsonTypeAdapterFactory registered, whereas the lookup
                            // and address responses go through GsonUtils.
                            Gson gson = new GsonBuilder()
                                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                    .create();
                            PersonInfoModel model = gson.fromJson(response, new TypeToken<PersonInfoModel>() {
                            }.getType());
                            personInfoModel = model;
                            // Only the exact string "0" shows the edit button; any other value
                            // stores "1" under label_register in preferences instead.
                            if ("0".equals(model.getMyInfo().get("label_register"))) {
                                btnApprove.setVisibility(View.VISIBLE);
                            } else {
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("label_register", "1").apply();
                            }
                            setView();
                            // Starts the province, city, county request chain once per personal
                            // info response. tvHome is written by those callbacks.
                            getProvince("getProvince", personInfoModel.getData().getAddrProvince());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any parse or view error in this callback, such as a missing section
                            // in the response, ends here with the same toast as a network failure,
                            // and the address chain is not started.
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    /**
     * description: 设置页面.
     * editor:
     */
    private void setView() {
        // The try means a missing section (getData1, getData or getData2 returning null) stops
        // filling at that point instead of crashing; fields already set keep their new text.
        try {
            // Lookup callbacks can call this before getMyInfo has answered.
            if (personInfoModel == null) return;
            tvExamNo.setText(personInfoModel.getData1().getKsh());
            tvName.setText(personInfoModel.getData1().getXm());
            tvGender.setText(personInfoModel.getData1().getXbmc());
            tvMajor.setText(personInfoModel.getData1().getZymc());
            tvDepartment.setText(personInfoModel.getData1().getXymc());
            tvBirthday.setText(personInfoModel.getData1().getCsny());
            tvNation.setText(personInfoModel.getData1().getMzmc());
            tvPoliticalOutlook.setText(personInfoModel.getData1().getZzmmmc());
            tvIdCardNo.setText(personInfoModel.getData1().getSfzh());
            tvSource.setText(personInfoModel.getData().getSource());
            tvHighSchool.setText(personInfoModel.getData().getGzbzr_phone());
            tvEnrollmentType.setText(personInfoModel.getData1().getXslb());
            // Flags are written only when non-empty: "1" becomes 是 and any other value 否, while an
            // empty or null value leaves the view's previous text in place.
            if (!EmptyUtil.isNullOrEmpty(personInfoModel.getData2().getMigrate())) {
                tvMigrate.setText("1".equals(personInfoModel.getData2().getMigrate()) ? "是" : "否");
            }
            if (!EmptyUtil.isNullOrEmpty(personInfoModel.getData().getLocate())) {
                // "1" and "2" map to the two named residence types; any other non-empty code, e.g.
                // "3", shows 其他.
                if ("1".equals(personInfoModel.getData().getLocate())) {
                    tvResidenceType.setText("农村户口");
                } else if ("2".equals(personInfoModel.getData().getLocate())) {
                    tvResidenceType.setText("城镇户口");
                } else {
                    tvResidenceType.setText("其他");
                }
            }
            if (!EmptyUtil.isNullOrEmpty(personInfoModel.getData().getArmy())) {
                tvFromArmy.setText("1".equals(personInfoModel.getData().getArmy()) ? "是" : "否");
                // Only army "1" shows llArmy, where army1 "1" picks the first label and anything
                // else, including null, the second; a non-empty army other than "1" hides the row,
                // and an empty one leaves its visibility as it was.
                if ("1".equals(personInfoModel.getData().getArmy())) {
                    llArmy.setVisibility(View.VISIBLE);
                    tvArmyType.setText("1".equals(personInfoModel.getData().getArmy1()) ? "退役考入我校" : "保留入学资格入学");
                } else {
                    llArmy.setVisibility(View.GONE);
                }
            }
            if (!EmptyUtil.isNullOrEmpty(personInfoModel.getData().getExtern())) {
                tvExtern.setText("1".equals(personInfoModel.getData().getExtern()) ? "是" : "否");
            }
            if (!EmptyUtil.isNullOrEmpty(personInfoModel.getData().getPoor())) {
                tvCreate.setText("1".equals(personInfoModel.getData().getPoor()) ? "是" : "否");
            }
            if (!EmptyUtil.isNullOrEmpty(personInfoModel.getData().getFresh())) {
                tvYear.setText("1".equals(personInfoModel.getData().getFresh()) ? "是" : "否");
            }
            tvPhone.setText(personInfoModel.getData().getSelfPhone());
            tvMotherPhone.setText(personInfoModel.getData().getMatherPhone());
            tvFatherPhone.setText(personInfoModel.getData().getFatherPhone());
            tvQQ.setText(personInfoModel.getData().getQqNum());
            tvWx.setText(personInfoModel.getData().getWxNum());
            tvHomeDetail.setText(personInfoModel.getData().getAddrMore());
            // Each travel code is turned into a name through its lookup list; with no match the
            // view keeps its old text, and if several entries share the id the last one wins.
            // Example: travelWay "2" with list ids "1","2" shows the name of the "2" entry.
            if (travelTypeListModels != null) {
                for (Depart model : travelTypeListModels) {
                    if (model.getId().equals(personInfoModel.getData2().getTravelWay())) {
                        tvTravelType.setText(model.getName());
                    }
                }
            }
            if (endStationListModels != null) {
                for (Depart model : endStationListModels) {
                    if (model.getId().equals(personInfoModel.getData2().getFinalStation())) {
                        tvEndStation.setText(model.getName());
                    }
                }
            }
            if (endTimeListModels != null) {
                for (Depart model : endTimeListModels) {
                    if (model.getId().equals(personInfoModel.getData2().getFinalTime())) {
                        tvEndTime.setText(model.getName());
                    }
                }
            }
            tvCount.setText(personInfoModel.getData2().getPeopleCount());
            tvRemark.setText(personInfoModel.getData2().getComment());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * description: 获取户籍.
     * editor:
     */
    private void getProvince(final String act, String code) {
        // act selects both the endpoint and the step below; code goes out as the code parameter,
        // which is the province code for the getProvince and getCity steps and the city code for
        // getDirect.
        String url = ApiWelcome.getParamUrl("welcome", act); //获取省/直辖市,市,县
        KLog.d(url);
        OkHttpUtils
                .get()
                .addParams("stu_id", mStuId)
                .addParams("code", code)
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
                            BaseApproveModel<List<ProvinceModel>> baseApproveModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<ProvinceModel>>>() {
                            }.getType());
                            // Steps run strictly in order getProvince, getCity, getDirect, each
                            // request starting only after the previous response is handled, so the
                            // text is built left to right. Example: matches named A, B and C give
                            // "A," then "A,B," then "A,B,C".
                            switch (act) {
                                case "getProvince":
                                    //获取省
                                    for (ProvinceModel provinceModel : baseApproveModel.getData()
                                            ) {
                                        if (provinceModel.getCode().equals(personInfoModel.getData().getAddrProvince())) {
                                            // setText replaces rather than appends, so each
                                            // getMyInfo reload restarts the address at the
                                            // province.
                                            tvHome.setText(provinceModel.getName() + ",");
                                        }
                                    }
                                    // Sent even when no province matched, so the chain goes on
                                    // unless an exception or request error stops it.
                                    getProvince("getCity", personInfoModel.getData().getAddrProvince());
                                    break;
                                case "getCity":
                                    //获取市
                                    for (ProvinceModel provinceModel : baseApproveModel.getData()
                                            ) {
                                        if (provinceModel.getCode().equals(personInfoModel.getData().getAddrCity())) {
                                            tvHome.setText(tvHome.getText().toString() + provinceModel.getName() + ",");
                                        }
                                    }
                                    getProvince("getDirect", personInfoModel.getData().getAddrCity());
                                    break;
                                case "getDirect":
                                    //获取县
                                    for (ProvinceModel provinceModel : baseApproveModel.getData()
                                            ) {
                                        if (provinceModel.getCode().equals(personInfoModel.getData().getAddrDirect())) {
                                            tvHome.setText(tvHome.getText().toString() + provinceModel.getName());
                                        }
                                    }
                                    // Last step; no further request is made.
                                    break;
                            }
                        } catch (Exception e) {
                            // Unlike the other callbacks, no toast is shown, so a failure here
                            // just leaves the address partly built.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * description: 获取类型.
     * editor:
     */
    private void getType(final String act) {
        // act selects both the endpoint and which lookup list the response replaces.
        String url = ApiWelcome.getParamUrl("welcome", act); //获取类型
        KLog.d(url);
        OkHttpUtils
                .get()
                .addParams("stu_id", mStuId) //学号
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
                            KLog.json("-------->", response);
                            BaseApproveModel<List<Depart>> baseApproveModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<Depart>>>() {
                            }.getType());
                            switch (act) {
                                case "getTravelType":
                                    //出行方式
                                    travelTypeListModels = baseApproveModel.getData();
                                    break;
                                case "getTravelSite":
                                    //到站站点
                                    endStationListModels = baseApproveModel.getData();
                                    break;
                                case "getTravelTime":
                                    //到校时间
                                    endTimeListModels = baseApproveModel.getData();
                                    break;
                            }
                            // Re-run after every lookup so the travel fields fill in whether this
                            // list or getMyInfo arrives last.
                            setView();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after onCreate, so returning from PersonEditActivity
        // reloads the record and its address.
        getPersonInfo();
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                // A click for which ToolUtils.isFastClick() returns false is ignored.
                if (!ToolUtils.isFastClick()) return;
                startActivity(new Intent(mContext, PersonEditActivity.class));
                break;
        }
    }
}
