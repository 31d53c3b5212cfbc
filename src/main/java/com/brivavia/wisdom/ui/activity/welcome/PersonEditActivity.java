/*
 * Lets a student review and complete a personal-information form: it loads the saved record and
 * several option lists from the welcome API, fills the form, lets the user pick values through
 * dialogs, checks the input and posts it back. onCreate starts every load at once and their
 * replies can arrive in any order, so the record reply and the residence and travel list replies
 * all call setViews, which matches saved ids against whichever lists have arrived and does nothing
 * until the record exists. Each option list is kept as a model list, a parallel list of names for
 * its dialog, and the id or code picked, which submitForm sends. The home address is a three-level
 * chain of province, city and district driven by getProvince, either read back from the saved
 * codes or picked level by level, with each pick clearing the codes below it. A reply code of 200
 * to the submit stores the phone number under "mobile", sets RESULT_OK and closes the screen.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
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
import com.brivavia.wisdom.ui.adapter.ComeFromListAdapter;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import static com.brivavia.wisdom.utils.EmptyUtil.isNullOrEmpty;

/**
 * On submit the switches and text boxes are read straight from the views, while every list choice
 * is read from its id or code field, so a label and its field must be set together or the form
 * shows one value and posts another.
 */
public class PersonEditActivity extends BaseActivity {

    /**
     * Views bound by ButterKnife.bind in onCreate; none of them may be touched before that call.
     */
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;

    /**
     * Summary header, filled from getData1() of the record in the first try block of setViews.
     */
    @BindView(R.id.ivHeadGenderImage)
    ImageView ivHeadGenderImage;
    @BindView(R.id.tvHeadName)
    TextView tvHeadName;
    @BindView(R.id.tvHeadType)
    TextView tvHeadType;
    @BindView(R.id.tvHeadIdCard)
    TextView tvHeadIdCard;
    @BindView(R.id.tvHeadMajor)
    TextView tvHeadMajor;
    @BindView(R.id.tvHeadDorm)
    TextView tvHeadDorm;
    @BindView(R.id.tvHeadNation)
    TextView tvHeadNation;
    @BindView(R.id.tvHeadZzmm)
    TextView tvHeadZzmm;

    //--------------------------------------------------------------------------------------------------

    @BindView(R.id.tvIdCardNo)
    TextView tvIdCardNo;
    /**
     * Read-only labels come from getData1() and the editable boxes from getData(); checkParams and
     * submitForm read the EditTexts as typed.
     */
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @BindView(R.id.tvFrom)
    TextView tvFrom;
    @BindView(R.id.tvStudentFrom)
    TextView tvStudentFrom;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etMotherPhone)
    EditText etMotherPhone;
    @BindView(R.id.etFatherPhone)
    EditText etFatherPhone;
    @BindView(R.id.etQQNumber)
    EditText etQQNumber;
    @BindView(R.id.etWxNumber)
    EditText etWxNumber;
    @BindView(R.id.etHighSchool)
    EditText etHighSchool;


    /**
     * Each SwitchButton has a TextView echoing its state as "是" or "否"; the pairs are kept in step
     * by onClick and by setViews on load. rlArmyType holds rbSave and is shown only while sbArmy
     * is on.
     */
    @BindView(R.id.sbArmy)
    SwitchButton sbArmy;
    @BindView(R.id.tvIsArmy)
    TextView tvIsArmy;
    @BindView(R.id.rlArmyType)
    RelativeLayout rlArmyType;
    @BindView(R.id.rbSave)
    RadioButton rbSave;

    @BindView(R.id.sbCommuting)
    SwitchButton sbCommuting;
    @BindView(R.id.tvIsCommuting)
    TextView tvIsCommuting;

    @BindView(R.id.sbCreate)
    SwitchButton sbCreate;
    @BindView(R.id.tvIsCreate)
    TextView tvIsCreate;

    @BindView(R.id.sbYear)
    SwitchButton sbYear;
    @BindView(R.id.tvIsYear)
    TextView tvIsYear;

    @BindView(R.id.tvResidenceType)
    TextView tvResidenceType;

    @BindView(R.id.tvHomeLocation)
    TextView tvHomeLocation;
    @BindView(R.id.etHomeDetailLocation)
    EditText etHomeDetailLocation;

    @BindView(R.id.sbMigrate)
    SwitchButton sbMigrate;
    @BindView(R.id.tvIsMigrate)
    TextView tvIsMigrate;
    @BindView(R.id.tvTravelType)
    TextView tvTravelType;
    @BindView(R.id.tvEndStation)
    TextView tvEndStation;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.etCount)
    EditText etCount;
    @BindView(R.id.etRemark)
    EditText etRemark;

    /**
     * The "info" preferences file: read once for the student id, and written with the phone number
     * under "mobile" after a successful submit.
     */
    private SharedPreferences preferences;

    /**
     * Sent as stu_id on every request; it is an empty string when the preferences hold no "id",
     * and requests still go out with that empty value.
     */
    private String mStuId;

    /**
     * Stays null until getPersonInfo parses a reply; setViews and the saved-address read-back both
     * read from it.
     */
    private PersonInfoModel personInfoModel;

    /**
     * Each option list uses three fields: the models from the server, a parallel list of names
     * shown in the dialog so that a picked index maps to the model at the same position, and the
     * chosen id or code that submitForm sends. The name lists are final and refilled in place,
     * while the model lists are replaced by each reply.
     */
    private List<Depart> hjListModels = new ArrayList<>();
    private final List<String> hjList = new ArrayList<>();
    private String hjId = "";

    private List<ProvinceModel> provinceListModels = new ArrayList<>();
    private final List<String> provinceList = new ArrayList<>();
    private String provinceCode = "";

    private List<ProvinceModel> cityListModels = new ArrayList<>();
    private final List<String> cityList = new ArrayList<>();
    private String cityCode = "";

    private List<ProvinceModel> directListModels = new ArrayList<>();
    private final List<String> directList = new ArrayList<>();
    private String directCode = "";

    /**
     * comeFromList holds the latest getComeFrom reply and is replaced by every search; comeFrom
     * starts as the saved source in setViews and changes when an item in the search dialog is
     * tapped.
     */
    private List<String> comeFromList = new ArrayList<>();
    private String comeFrom = "";

    private List<Depart> travelTypeListModels = new ArrayList<>();
    private final List<String> travelTypeList = new ArrayList<>();
    private String travelTypeId = "";

    private List<Depart> endStationListModels = new ArrayList<>();
    private final List<String> endStationList = new ArrayList<>();
    private String endStationId = "";

    private List<Depart> endTimeListModels = new ArrayList<>();
    private final List<String> endTimeList = new ArrayList<>();
    private String endTimeId = "";

    /**
     * The adapter is created once in initViews and reused by every search dialog, so earlier
     * results show as soon as a new dialog opens. mComeFromDialog holds the dialog last shown; the
     * close button and an item tap dismiss it and set it to null.
     */
    private ComeFromListAdapter mAdapter;
    private MaterialDialog mComeFromDialog;

    /**
     * True until setViews first runs with a record; it then turns false and starts the read-back
     * of the saved province, city and district. It gates both that one-time read-back and the code
     * reset in the plain province reply.
     */
    private boolean getProvinceBack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_edit);
        ButterKnife.bind(this);
        // The preferences must be read before any request is built, since every request sends
        // mStuId.
        initConstants();
        initViews();
        // All seven requests start together with no ordering between them. The province list
        // loaded here only feeds the picker; the saved address is read back later from setViews.
        // The source list starts with an empty keyword.
        getProvince("getProvince", "", false);
        getPersonInfo();
        getHjType();
        getComeFrom("");
        getType("getTravelType");
        getType("getTravelTime");
        getType("getTravelSite");
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
    }

    /**
     * The item handler copies the tapped string into both comeFrom and the label, so checkParams
     * finds them in agreement, then closes the search dialog if one is open.
     */
    private void initViews() {
        headerTitle.setText("完善我的信息");
        btnApprove.setText(R.string.base_submit);
        mAdapter = new ComeFromListAdapter(mContext);
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View itemView, String item, int position) {
                comeFrom = item;
                tvStudentFrom.setText(comeFrom);
                if (mComeFromDialog != null) {
                    mComeFromDialog.dismiss();
                    mComeFromDialog = null;
                }
            }
        });
    }

    /**
     * 我的信息
     */
    private void getPersonInfo() {
        String url = ApiWelcome.getParamUrl("welcome", "getMyInfo");
        KLog.d(url);
        OkHttpUtils.get()
                .addParams("stu_id", mStuId)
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
                            // Parsed with a Gson built around GsonTypeAdapterFactory, not
                            // GsonUtils as in the other replies. A parse failure is only printed
                            // and leaves personInfoModel null, which keeps setViews inert and
                            // stops the address read-back from starting.
                            PersonInfoModel model = new GsonBuilder()
                                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                    .create().fromJson(response
                                            , new TypeToken<PersonInfoModel>() {
                                            }.getType());

                            // Stored before setViews so that list replies arriving later can pass
                            // it to setViews again.
                            personInfoModel = model;
                            setViews(personInfoModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 户籍类别
     */
    private void getHjType() {
        String url = ApiWelcome.getParamUrl("welcome", "editorHjType");
        KLog.d(url);
        OkHttpUtils.get()
                .addParams("stu_id", mStuId)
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
                            BaseApproveModel model = GsonUtils.fromJson(response,
                                    new TypeToken<BaseApproveModel<List<Depart>>>() {
                                    }.getType());
                            hjListModels = (List<Depart>) model.getData();
                            // Names are rebuilt in the order of hjListModels so the dialog index
                            // in showModelList type "0" picks the matching Depart. setViews runs
                            // again because the record may have arrived first, when its saved
                            // locate id could not yet be matched.
                            hjList.clear();
                            for (Depart item : hjListModels) {
                                hjList.add(item.getName());
                            }
                            setViews(personInfoModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取交通方式、到达站、到达时间
     */
    private void getType(final String act) {
        String url = ApiWelcome.getParamUrl("welcome", act);
        KLog.d(url);
        OkHttpUtils.get()
                .addParams("stu_id", mStuId)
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
                            BaseApproveModel model = GsonUtils.fromJson(response,
                                    new TypeToken<BaseApproveModel<List<Depart>>>() {
                                    }.getType());
                            // act picks both the endpoint and which list the reply fills; the
                            // three travel lists share one reply shape, and an act outside the
                            // three cases parses the reply but stores nothing, only rerunning
                            // setViews.
                            switch (act) {
                                case "getTravelType":
                                    // If the reply has no data the field becomes null and the loop
                                    // below throws; the exception is printed and the field stays
                                    // null, which is why setViews null-checks these lists.
                                    travelTypeListModels = (List<Depart>) model.getData();
                                    travelTypeList.clear();
                                    for (Depart item : travelTypeListModels) {
                                        travelTypeList.add(item.getName());
                                    }
                                    break;
                                case "getTravelSite":
                                    endStationListModels = (List<Depart>) model.getData();
                                    endStationList.clear();
                                    for (Depart item : endStationListModels) {
                                        endStationList.add(item.getName());
                                    }
                                    break;
                                case "getTravelTime":
                                    endTimeListModels = (List<Depart>) model.getData();
                                    endTimeList.clear();
                                    for (Depart item : endTimeListModels) {
                                        endTimeList.add(item.getName());
                                    }
                                    break;
                            }
                            // Rerun after each of the three lists arrives, so a saved travel way,
                            // final station or final time is matched whatever the reply order.
                            setViews(personInfoModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 学生来源
     */
    private void getComeFrom(String keyword) {
        String url = ApiWelcome.getParamUrl("welcome", "getComeFrom");
        KLog.d(url);
        OkHttpUtils.get()
                .addParams("stu_id", mStuId)
                .addParams("keyword", keyword)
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
                            BaseApproveModel model = GsonUtils.fromJson(response,
                                    new TypeToken<BaseApproveModel<List<String>>>() {
                                    }.getType());
                            // The reply replaces both comeFromList and the adapter contents, so
                            // the list shown in the dialog and the list checked by the
                            // rlStudentForm click are the latest parsed reply, including search
                            // results.
                            comeFromList = (List<String>) model.getData();
                            mAdapter.setInfoList(comeFromList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取省、市、区县；showOnly 时只回显已保存的地址
     */
    private void getProvince(final String act, String code, final boolean showOnly) {
        // act is getProvince, getCity or getDirect, and code is the parent code, empty for
        // provinces. showOnly picks between two uses of the same replies: read-back, which matches
        // the saved codes and chains to the next level, and picking, which fills that level's
        // lists and, for city and district, opens its dialog.
        String url = ApiWelcome.getParamUrl("welcome", act);
        KLog.d(url);
        OkHttpUtils.get()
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
                            BaseApproveModel model = GsonUtils.fromJson(response,
                                    new TypeToken<BaseApproveModel<List<ProvinceModel>>>() {
                                    }.getType());
                            switch (act) {
                                case "getProvince":
                                    // Read-back compares the saved addrProvince with every item; a
                                    // match sets provinceCode and starts the label with the name
                                    // and a comma. The city request then goes out even without a
                                    // match, carrying whatever provinceCode holds.
                                    if (showOnly) {
                                        for (ProvinceModel item : (List<ProvinceModel>) model.getData()) {
                                            if (personInfoModel.getData().getAddrProvince().equals(item.getCode())) {
                                                provinceCode = item.getCode();
                                                tvHomeLocation.setText(item.getName() + ",");
                                            }
                                        }
                                        getProvince("getCity", provinceCode, true);
                                    } else {
                                        // Picking path: names are rebuilt in the order of the
                                        // models so the dialog index maps back to the right code.
                                        provinceList.clear();
                                        provinceListModels = (List<ProvinceModel>) model.getData();
                                        for (ProvinceModel item : provinceListModels) {
                                            provinceList.add(item.getName());
                                        }
                                        // Any province, city or district code set before this list
                                        // arrives is cleared here, unless the saved-address
                                        // read-back has already started.
                                        if (getProvinceBack) {
                                            provinceCode = "";
                                            cityCode = "";
                                            directCode = "";
                                        }
                                    }
                                    break;
                                case "getCity":
                                    if (showOnly) {
                                        for (ProvinceModel item : (List<ProvinceModel>) model.getData()) {
                                            // Same matching for the city, after which the district
                                            // request uses cityCode. With names X, Y and Z for the
                                            // saved province, city and district, the label reads
                                            // "X,", then "X,Y,", then "X,Y,Z", the same format the
                                            // pickers build.
                                            if (personInfoModel.getData().getAddrCity().equals(item.getCode())) {
                                                cityCode = item.getCode();
                                                tvHomeLocation.setText(tvHomeLocation.getText().toString() + item.getName() + ",");
                                            }
                                        }
                                        getProvince("getDirect", cityCode, true);
                                    } else {
                                        // A new province invalidates any city and district, so
                                        // both codes are cleared before the city dialog opens;
                                        // type "2" gets the city models and an empty Depart list,
                                        // since that case reads only listModels.
                                        cityList.clear();
                                        cityListModels = (List<ProvinceModel>) model.getData();
                                        for (ProvinceModel item : cityListModels) {
                                            cityList.add(item.getName());
                                        }
                                        cityCode = "";
                                        directCode = "";
                                        showModelList("请选择所在市", cityList, cityListModels,
                                                new ArrayList<Depart>(), "2");
                                    }
                                    break;
                                case "getDirect":
                                    if (showOnly) {
                                        for (ProvinceModel item : (List<ProvinceModel>) model.getData()) {
                                            // Last level: no further request, and the district
                                            // name is appended without a trailing comma.
                                            if (personInfoModel.getData().getAddrDirect().equals(item.getCode())) {
                                                directCode = item.getCode();
                                                tvHomeLocation.setText(tvHomeLocation.getText().toString() + item.getName());
                                            }
                                        }
                                    } else {
                                        directList.clear();
                                        directListModels = (List<ProvinceModel>) model.getData();
                                        for (ProvinceModel item : directListModels) {
                                            directList.add(item.getName());
                                        }
                                        // Only the district code is cleared here; the city code
                                        // picked just before is kept.
                                        directCode = "";
                                        showModelList("请选择所在区县", directList, directListModels,
                                                new ArrayList<Depart>(), "3");
                                    }
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置界面
     */
    private void setViews(PersonInfoModel model) {
        // Called from several replies, so it must cope with partial data: it does nothing without
        // a record, and each lookup matches only against lists that have already arrived, leaving
        // the rest to a later call. The two try blocks keep a failure in the header from blocking
        // the form fields.
        if (model != null) {
            try {
                //头像处
                tvHeadName.setText(model.getData1().getXm());
                tvHeadType.setText(model.getData1().getXslb());
                tvHeadIdCard.setText(model.getData1().getSfzh());
                tvHeadMajor.setText(model.getData1().getZymc());
                String tempDorm = "宿舍信息：" +
                        (isNullOrEmpty(model.getData1().getSushe()) ? "无" : model.getData1().getSushe());
                tvHeadDorm.setText(tempDorm);
                String tempNation = "民族：" +
                        (isNullOrEmpty(model.getData1().getMzmc()) ? "" : model.getData1().getMzmc());
                tvHeadNation.setText(tempNation);
                String tempZzmm = "政治面貌：" +
                        (isNullOrEmpty(model.getData1().getZzmmmc()) ? "" : model.getData1().getZzmmmc());
                tvHeadZzmm.setText(tempZzmm);
                // Only the exact value "男" selects the male image; any other value, null included,
                // gets the female one.
                String mGender = model.getData1().getXbmc();
                if ("男".equals(mGender)) {
                    ivHeadGenderImage.setImageResource(R.mipmap.ic_temp_male);
                } else {
                    ivHeadGenderImage.setImageResource(R.mipmap.ic_temp_female);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                //基本信息
                tvIdCardNo.setText("身份证号: " + model.getData1().getSfzh());
                tvName.setText("姓名：" + model.getData1().getXm());
                tvStudentNo.setText("考生号：" + model.getData1().getKsh());
                tvFrom.setText("招生方式：" + model.getData1().getXslb());
                // The saved source fills both the label and comeFrom, so an unchanged source
                // passes checkParams and is sent again as it was.
                tvStudentFrom.setText(model.getData().getSource());                          //来源

                comeFrom = model.getData().getSource();
                etPhone.setText(model.getData().getSelfPhone());                             //本人电话
                etMotherPhone.setText(model.getData().getMatherPhone());                     //母亲电话
                etFatherPhone.setText(model.getData().getFatherPhone());                     //父亲电话
                etQQNumber.setText(model.getData().getQqNum());                              //qq号码
                etWxNumber.setText(model.getData().getWxNum());                              //微信号码
                etHomeDetailLocation.setText(model.getData().getAddrMore());                 //家庭地址
                etHighSchool.setText(model.getData().getGzbzr_phone());                      //高中班主任电话
                // Flags use "1" for yes; any other value, null included, turns the switch off. An
                // army1 of "2" checks rbSave, mirroring submitForm, which sends "2" when rbSave is
                // checked and "1" otherwise.
                if ("1".equals(model.getData().getArmy())) {
                    //部队服役（是否参军）
                    tvIsArmy.setText("是");
                    sbArmy.setChecked(true);
                    rlArmyType.setVisibility(View.VISIBLE);
                    rbSave.setChecked("2".equals(model.getData().getArmy1()));
                } else {
                    tvIsArmy.setText("否");
                    sbArmy.setChecked(false);
                    rlArmyType.setVisibility(View.GONE);
                }
                if ("1".equals(model.getData().getExtern())) {
                    //走读生
                    tvIsCommuting.setText("是");
                    sbCommuting.setChecked(true);
                } else {
                    tvIsCommuting.setText("否");
                    sbCommuting.setChecked(false);
                }
                if ("1".equals(model.getData().getPoor())) {
                    //贫困生
                    tvIsCreate.setText("是");
                    sbCreate.setChecked(true);
                } else {
                    tvIsCreate.setText("否");
                    sbCreate.setChecked(false);
                }
                // fresh is applied only when non-empty, so an empty value leaves sbYear and its
                // label as the layout set them.
                if (!isNullOrEmpty(model.getData().getFresh())) {
                    if ("1".equals(model.getData().getFresh())) {
                        tvIsYear.setText("是");
                        sbYear.setChecked(true);
                    } else {
                        tvIsYear.setText("否");
                        sbYear.setChecked(false);
                    }
                }
                // migrate is read from getData2(), unlike the other flags, which come from
                // getData().
                if ("1".equals(model.getData2().getMigrate())) {
                    tvIsMigrate.setText("是");
                    sbMigrate.setChecked(true);
                } else {
                    tvIsMigrate.setText("否");
                    sbMigrate.setChecked(false);
                }
                // With no matching id, tvResidenceType and hjId keep what they held, which on
                // first load is empty, so checkParams asks for a choice.
                if (!isNullOrEmpty(hjListModels)) {
                    for (Depart item : hjListModels) {
                        if (item.getId().equals(model.getData().getLocate())) {
                            tvResidenceType.setText(item.getName());            //户口类别
                            hjId = item.getId();
                        }
                    }
                }
                // The flag is cleared before the request, so later setViews calls do not start the
                // read-back again and a province list reply arriving after this point does not
                // clear the codes it sets.
                if (getProvinceBack) {
                    getProvinceBack = false;
                    getProvince("getProvince", "", true);
                }
                etRemark.setText(model.getData2().getComment());                        //备注
                etCount.setText(model.getData2().getPeopleCount());                     //人数
                //交通方式
                if (travelTypeListModels != null) {
                    for (Depart item : travelTypeListModels) {
                        if (item.getId().equals(model.getData2().getTravelWay())) {
                            travelTypeId = item.getId();
                            tvTravelType.setText(item.getName());
                        }
                    }
                }
                //到达站
                if (endStationListModels != null) {
                    for (Depart item : endStationListModels) {
                        if (item.getId().equals(model.getData2().getFinalStation())) {
                            endStationId = item.getId();
                            tvEndStation.setText(item.getName());
                        }
                    }
                }
                //到站时间
                if (endTimeListModels != null) {
                    for (Depart item : endTimeListModels) {
                        if (item.getId().equals(model.getData2().getFinalTime())) {
                            endTimeId = item.getId();
                            tvEndTime.setText(item.getName());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Single-choice dialog shared by all pickers: lists gives the names shown, and the chosen
     * index is looked up in listModels for the address levels "1" to "3" or in departs for "0",
     * "6", "7" and "8", with the caller passing an empty list for the side it does not use. type
     * decides which field and label the choice writes; an unknown type writes nothing. Back and
     * the cancel button close it, a touch outside does not.
     */
    private void showModelList(String title, final List<String> lists,
                               final List<ProvinceModel> listModels,
                               final List<Depart> departs, final String type) {
        try {
            new MaterialDialog.Builder(this)
                    .title(title)
                    .items(lists)
                    .cancelable(true)
                    .canceledOnTouchOutside(false)
                    .negativeText(R.string.cancel)
                    .itemsCallback((dialog, itemView, which, text) -> {
                        switch (type) {
                            case "0":
                                if (which >= 0 && which < departs.size()) {
                                    hjId = departs.get(which).getId();
                                    tvResidenceType.setText(departs.get(which).getName());
                                }
                                break;
                            case "1":
                                if (which >= 0 && which < listModels.size()) {
                                    // Picking a province starts the city request, whose reply
                                    // clears the city and district codes again and opens the city
                                    // dialog; the label restarts at the province name, and each
                                    // later level appends a comma and its name.
                                    provinceCode = listModels.get(which).getCode();
                                    getProvince("getCity", provinceCode, false);
                                    cityCode = "";
                                    directCode = "";
                                    tvHomeLocation.setText(listModels.get(which).getName());
                                }
                                break;
                            case "2":
                                if (which >= 0 && which < listModels.size()) {
                                    cityCode = listModels.get(which).getCode();
                                    // Picking a city requests its districts; that reply opens the
                                    // district dialog with type "3".
                                    getProvince("getDirect", cityCode, false);
                                    tvHomeLocation.setText(tvHomeLocation.getText().toString() + "," + listModels.get(which).getName());
                                }
                                break;
                            case "3":
                                if (which >= 0 && which < listModels.size()) {
                                    directCode = listModels.get(which).getCode();
                                    tvHomeLocation.setText(tvHomeLocation.getText().toString() + "," + listModels.get(which).getName());
                                }
                                break;
                            // Travel choices set both the id sent on submit and the label that
                            // checkParams reads.
                            case "6":
                                if (which >= 0 && which < departs.size()) {
                                    travelTypeId = departs.get(which).getId();
                                    tvTravelType.setText(departs.get(which).getName());
                                }
                                break;
                            case "7":
                                if (which >= 0 && which < departs.size()) {
                                    endStationId = departs.get(which).getId();
                                    tvEndStation.setText(departs.get(which).getName());
                                }
                                break;
                            case "8":
                                if (which >= 0 && which < departs.size()) {
                                    endTimeId = departs.get(which).getId();
                                    tvEndTime.setText(departs.get(which).getName());
                                }
                                break;
                        }
                    }).build().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showComeFromDialog() {
        // A new search dialog is built on every open. The search button fetches with the typed
        // text and hides the keyboard; the close button dismisses it. If the custom view cannot be
        // found the dialog still shows, without any of these handlers.
        mComeFromDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.custom_dialog_search_list, false)
                .build();
        View myView = mComeFromDialog.getCustomView();

        if (myView != null) {
            TextView bt1 = (TextView) myView.findViewById(R.id.bt1);
            final TextView etSearchEdit = (TextView) myView.findViewById(R.id.etSearchEdit);
            Button btSearch = (Button) myView.findViewById(R.id.bt_search);
            RecyclerView recyclerView = (RecyclerView) myView.findViewById(R.id.recyclerView);
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mComeFromDialog != null) {
                        mComeFromDialog.dismiss();
                        mComeFromDialog = null;
                    }
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mAdapter);
            btSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getComeFrom(etSearchEdit.getText().toString());
                    KeyboardUtils.hideSoftInput(PersonEditActivity.this);
                }
            });
        }
        mComeFromDialog.show();
    }

    /**
     * One handler for the header, the submit button, the switches and the picker rows; switch
     * cases read the switch state when the click is delivered and update the matching label.
     */
    @OnClick({R.id.header_back, R.id.base_approve_btn,
            R.id.sbArmy, R.id.sbCommuting, R.id.sbCreate, R.id.sbMigrate, R.id.sbYear,
            R.id.rlStudentForm, R.id.rlResidenceType, R.id.rlHomeLocation,
            R.id.rlTravelType, R.id.rlEndStation, R.id.rlEndTime})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                // Submitting needs ToolUtils.isFastClick to return true and checkParams to pass;
                // the request is sent only from the confirmation dialog's positive button, and the
                // negative button has no action of its own.
                if (ToolUtils.isFastClick()) {
                    if (checkParams()) {
                        new MaterialDialog.Builder(mContext)
                                .title("是否提交个人信息？")
                                .content("请确保信息无误后再提交")
                                .positiveText(R.string.dialog_positive)
                                .onPositive((dialog, which) -> submitForm())
                                .negativeText(R.string.dialog_negative)
                                .onNegative((dialog, which) -> {

                                })
                                .build().show();
                    }
                }
                break;
            case R.id.sbArmy:
                setSwitchButton(sbArmy, tvIsArmy);
                if (sbArmy.isChecked()) {
                    rlArmyType.setVisibility(View.VISIBLE);
                } else {
                    rlArmyType.setVisibility(View.GONE);
                }
                break;
            case R.id.sbCommuting:
                setSwitchButton(sbCommuting, tvIsCommuting);
                break;
            case R.id.sbCreate:
                setSwitchButton(sbCreate, tvIsCreate);
                break;
            case R.id.sbMigrate:
                // Same update as setSwitchButton, written inline.
                if (sbMigrate.isChecked()) {
                    tvIsMigrate.setText("是");
                } else {
                    tvIsMigrate.setText("否");
                }
                break;
            case R.id.sbYear:
                setSwitchButton(sbYear, tvIsYear);
                break;
            case R.id.rlStudentForm:
                // Opens only when the last source reply was non-empty, and that includes replies
                // to searches made inside the dialog.
                if (!isNullOrEmpty(comeFromList)) {
                    showComeFromDialog();
                }
                break;
            case R.id.rlResidenceType:
                // Unlike the other picker rows, the residence dialog opens even when its list is
                // empty.
                showModelList("请选择户口类型", hjList, new ArrayList<ProvinceModel>(),
                        hjListModels, "0");
                break;
            case R.id.rlHomeLocation:
                if (provinceList != null && provinceList.size() > 0) {
                    showModelList("请选择所在省份", provinceList, provinceListModels,
                            new ArrayList<Depart>(), "1");
                }
                break;
            case R.id.rlTravelType:
                if (travelTypeList != null && travelTypeList.size() > 0) {
                    showModelList("请选择交通方式", travelTypeList, new ArrayList<ProvinceModel>(),
                            travelTypeListModels, "6");
                }
                break;
            case R.id.rlEndStation:
                if (endStationList != null && endStationList.size() > 0) {
                    showModelList("请选择到达站", endStationList, new ArrayList<ProvinceModel>(),
                            endStationListModels, "7");
                }
                break;
            case R.id.rlEndTime:
                if (endTimeList != null && endTimeList.size() > 0) {
                    showModelList("请选择到达时间", endTimeList, new ArrayList<ProvinceModel>(),
                            endTimeListModels, "8");
                }
                break;
        }
    }

    private void setSwitchButton(SwitchButton sb, TextView tv) {
        if (sb.isChecked()) {
            tv.setText("是");
        } else {
            tv.setText("否");
        }
    }

    /**
     * Checks run in order and stop at the first failure, with one toast. Only the own phone is
     * format-checked, with RegexUtils.isMobileSimple; the parent phones and etHighSchool only need
     * to be non-empty. Source and residence need both the label and the stored value, while
     * address, travel way and end time are judged by their labels alone. End station, QQ, WeChat,
     * count and remark are not checked.
     */
    private boolean checkParams() {
        if (isNullOrEmpty(tvHomeLocation.getText().toString())) {
            ToastUtils.show(R.string.home_location_hint);
            return false;
        }

        if (isNullOrEmpty(etHomeDetailLocation.getText().toString())) {
            ToastUtils.show(R.string.home_detail_location_hint);
            return false;
        }

        if (isNullOrEmpty(etPhone.getText().toString())) {
            ToastUtils.show(R.string.person_phone_number_hint);
            return false;
        }

        if (!RegexUtils.isMobileSimple(etPhone.getText().toString())) {
            ToastUtils.show("请输入11位本人手机号码");
            return false;
        }

        if (isNullOrEmpty(etMotherPhone.getText().toString())) {
            ToastUtils.show(R.string.mother_phone_number_hint);
            return false;
        }

        if (isNullOrEmpty(etFatherPhone.getText().toString())) {
            ToastUtils.show(R.string.father_phone_number_hint);
            return false;
        }

        if (isNullOrEmpty(etHighSchool.getText().toString())) {
            ToastUtils.show(R.string.high_school_number_hint);
            return false;
        }

        if (isNullOrEmpty(tvStudentFrom.getText().toString()) || isNullOrEmpty(comeFrom)) {
            ToastUtils.show(R.string.student_from_hint);
            return false;
        }

        if (isNullOrEmpty(tvResidenceType.getText().toString()) || isNullOrEmpty(hjId)) {
            ToastUtils.show(R.string.residence_type_hint);
            return false;
        }

        if (isNullOrEmpty(tvTravelType.getText().toString())) {
            ToastUtils.show("请选择交通方式");
            return false;
        }

        if (isNullOrEmpty(tvEndTime.getText().toString())) {
            ToastUtils.show("请选择到站时间");
            return false;
        }
        return true;
    }

    private void submitForm() {
        // The URL also takes mStuId, and stu_id is sent again as a form field. Flag encodings
        // differ: army and migrate send "1" or "0", while extern, poor and fresh send "1" or "2".
        // army1 is sent even when sbArmy is off, and address codes go out empty when a level was
        // never picked or matched.
        String url = ApiWelcome.getParamUrl("welcome", "editorMyInfo", mStuId);
        KLog.d(url);
        OkHttpUtils.post()
                .addParams("stu_id", mStuId)
                .addParams("source", comeFrom)
                .addParams("locate", hjId)
                .addParams("army", sbArmy.isChecked() ? "1" : "0")
                .addParams("extern", sbCommuting.isChecked() ? "1" : "2")
                .addParams("poor", sbCreate.isChecked() ? "1" : "2")
                .addParams("fresh", sbYear.isChecked() ? "1" : "2")
                .addParams("self_phone", etPhone.getText().toString())
                .addParams("mather_phone", etMotherPhone.getText().toString())
                .addParams("father_phone", etFatherPhone.getText().toString())
                .addParams("qq_num", etQQNumber.getText().toString())
                .addParams("wx_num", etWxNumber.getText().toString())
                .addParams("gzbzr_phone", etHighSchool.getText().toString())
                .addParams("addr_province", provinceCode)
                .addParams("addr_city", cityCode)
                .addParams("addr_direct", directCode)
                .addParams("addr_more", etHomeDetailLocation.getText().toString())
                .addParams("migrate", sbMigrate.isChecked() ? "1" : "0")
                .addParams("travel_way", travelTypeId)
                .addParams("final_time", endTimeId)
                .addParams("final_station", endStationId)
                .addParams("people_count", etCount.getText().toString())
                .addParams("comment", etRemark.getText().toString())
                .addParams("army1", rbSave.isChecked() ? "2" : "1")         //是否保留入伍资格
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
                            KLog.json(response);
                            BaseApproveModel model = GsonUtils.fromJson(response,
                                    new TypeToken<BaseApproveModel<String>>() {
                                    }.getType());
                            // The server message is shown whatever the code; only 200 saves the
                            // phone as "mobile", returns RESULT_OK and closes the screen, so any
                            // other code leaves the form open for another try.
                            ToastUtils.show(model.getMsg());
                            if (model.getCode() == 200) {
                                setResult(RESULT_OK);
                                preferences.edit().putString("mobile", etPhone.getText().toString()).apply();
                                PersonEditActivity.this.finish();
                            }
                        } catch (Exception e) {
                            // A reply that cannot be parsed is reported with the same toast as a
                            // network failure.
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }
}
