/*
 * Shows a student's registration record for review and lets them submit the final pre-registration
 * step. onCreate reads the student id from the "info" preferences and calls getTotalInfo, which
 * sets isSubmitEnable from three progress flags. onResume calls getPersonInfo, which loads the
 * record into ensureInfoModel, fills the views through setView and decides whether the submit
 * button appears. setView then starts further requests that turn stored codes into names: a
 * province, city and district chain for the home address, plus travel site, travel type and
 * residence type. Every request sends mStuId as stu_id, and every response callback reads the
 * shared ensureInfoModel field and writes into the bound views.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.bean.model.EnsureInfoModel;
import com.brivavia.wisdom.bean.model.ProvinceModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class EnsureInfoActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView   headerBack;
    @BindView(R.id.header_title)
    TextView   headerTitle;
    @BindView(R.id.tvNotice)
    TextView   tvNotice;
    @BindView(R.id.header_right)
    TextView   headerRight;
    @BindView(R.id.tvCreate)
    TextView   tvCreate;
    @BindView(R.id.tvIsTytz)
    TextView   tvIsTytz;
    @BindView(R.id.tvTytzDetail)
    TextView   tvTytzDetail;
    @BindView(R.id.tvIsJcjb)
    TextView   tvIsJcjb;
    @BindView(R.id.tvJcjbDetail)
    TextView   tvJcjbDetail;
    @BindView(R.id.llTytz)
    LinearLayout llTytz;
    @BindView(R.id.llJcjb)
    LinearLayout llJcjb;
    @BindView(R.id.llZdjb)
    LinearLayout llZdjb;
    @BindView(R.id.llCrjb)
    LinearLayout llCrjb;
    @BindView(R.id.llXlcp)
    LinearLayout llXlcp;
    @BindView(R.id.tvIsZdjb)
    TextView     tvIsZdjb;
    @BindView(R.id.tvZdjbDetail)
    TextView     tvZdjbDetail;
    @BindView(R.id.tvIsCrjb)
    TextView     tvIsCrjb;
    @BindView(R.id.tvCrjbDetail)
    TextView     tvCrjbDetail;
    @BindView(R.id.tvIsXlcp)
    TextView     tvIsXlcp;
    @BindView(R.id.tvXlcpDetail)
    TextView     tvXlcpDetail;
    @BindView(R.id.tvOtherDetail)
    TextView     tvOtherDetail;
    @BindView(R.id.tvParentName)
    TextView   tvParentName;
    @BindView(R.id.tvParentRelationship)
    TextView   tvParentRelationship;
    @BindView(R.id.tvParentPhone)
    TextView   tvParentPhone;
    @BindView(R.id.tvParentWorkAddress)
    TextView   tvParentWorkAddress;
    @BindView(R.id.tvYear)
    TextView   tvYear;
    @BindView(R.id.ivHeadGenderImage)
    ImageView  ivHeadGenderImage;
    @BindView(R.id.tvSurveryAttach)
    TextView   tvSurveryAttach;
    @BindView(R.id.cvGreenWay)
    CardView   cvGreenWay;

    /**
     * Holds the last record returned by getPersonInfo. The lookup callbacks and the attachment
     * click read it. It is null until a response arrives and is set to null again if a later
     * response carries no data.
     */
    private EnsureInfoModel  ensureInfoModel;
    /**
     * Opened on the "info" file in initConstants. It is read for the student id and written with
     * label_register "1" when the server reports a value other than "0".
     */
    private SharedPreferences preferences;

    @BindView(R.id.tvHeadName)
    TextView   tvHeadName;
    @BindView(R.id.tvHeadType)
    TextView   tvHeadType;
    @BindView(R.id.tvHeadIdCard)
    TextView   tvHeadIdCard;
    @BindView(R.id.tvHeadMajor)
    TextView   tvHeadMajor;
    @BindView(R.id.tvHeadDorm)
    TextView   tvHeadDorm;
    @BindView(R.id.tvTravelRemark)
    TextView   tvTravelRemark;
    /**
     * The student id sent as stu_id on every request; it is an empty string when the "id" key is
     * absent from the preferences.
     */
    private String     mStuId;

    @BindView(R.id.tvExamNo)
    TextView   tvExamNo;
    @BindView(R.id.tvName)
    TextView   tvName;
    @BindView(R.id.tvGender)
    TextView   tvGender;
    @BindView(R.id.tvDepartment)
    TextView   tvDepartment;
    @BindView(R.id.tvMajor)
    TextView   tvMajor;
    @BindView(R.id.tvClassName)
    TextView   tvClassName;
    @BindView(R.id.tvBirthday)
    TextView   tvBirthday;
    @BindView(R.id.tvNation)
    TextView   tvNation;
    @BindView(R.id.tvPoliticalOutlook)
    TextView   tvPoliticalOutlook;
    @BindView(R.id.tvIdCardNo)
    TextView   tvIdCardNo;
    @BindView(R.id.tvDorm)
    TextView   tvDorm;
    @BindView(R.id.tvHighSchool)
    TextView   tvHighSchool;

    @BindView(R.id.tvStudentFrom)
    TextView   tvStudentFrom;
    @BindView(R.id.tvEnrollmentType)
    TextView   tvEnrollmentType;
    @BindView(R.id.tvResidenceType)
    TextView   tvResidenceType;
    @BindView(R.id.tvHomeLocation)
    TextView   tvHomeLocation;
    @BindView(R.id.tvHomeDetail)
    TextView   tvHomeDetail;
    @BindView(R.id.tvArmy)
    TextView   tvArmy;
    @BindView(R.id.tvArmyType)
    TextView   tvArmyType;
    @BindView(R.id.tvExtern)
    TextView tvExtern;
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
    @BindView(R.id.tvHeight)
    TextView tvHeight;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.tvSize)
    TextView tvSize;
    @BindView(R.id.tvShoes)
    TextView tvShoes;
    @BindView(R.id.tvUniformRemark)
    TextView tvUniformRemark;

    @BindView(R.id.tvEndTime)
    TextView   tvEndTime;
    @BindView(R.id.tvCount)
    TextView   tvCount;
    @BindView(R.id.base_approve_btn)
    Button     btnApprove;
    @BindView(R.id.tvIsTrans)
    TextView   tvIsTrans;
    @BindView(R.id.tvTravelType)
    TextView   tvTravelType;

    @BindView(R.id.tvEndStation)
    TextView   tvEndStation;
    @BindView(R.id.tvStart)
    TextView   tvStart;
    @BindView(R.id.tvEnd)
    TextView   tvEnd;
    @BindView(R.id.tvBackCode)
    TextView   tvBackCode;
    @BindView(R.id.tvAmount)
    TextView   tvAmount;
    @BindView(R.id.tvAmountRemark)
    TextView   tvAmountRemark;
    @BindView(R.id.llArmyType)
    LinearLayout llArmyType;

    /**
     * Only getTotalInfo sets this to true, and only from onCreate. If that request fails, or has
     * not answered when the user confirms, submission is refused.
     */
    private boolean isSubmitEnable = false;  //学生是否可以提交完成报到信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order matters: views must be bound before initViews touches them, and mStuId
        // must be read before getTotalInfo sends it. The record itself is loaded from onResume,
        // which also runs after onCreate, so the first load needs no call here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ensure_info);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        getTotalInfo();
    }

    private void initConstants() {

        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        // The empty default means that, without a stored id, each request still goes out, with an
        // empty stu_id.
        mStuId = preferences.getString("id", "");
    }

    private void initViews() {
        headerTitle.setText("核对信息");
        // Hidden until getPersonInfo sees label_register equal to "0".
        btnApprove.setVisibility(View.GONE);
        btnApprove.setText("完成预报到");
    }

    /**
     * Loads the full record. It is the only request here that parses with a Gson built around
     * GsonTypeAdapterFactory instead of GsonUtils, then hands the data to setView and decides
     * whether the submit button is shown.
     */
    private void getPersonInfo() {
        String addr = ApiWelcome.getParamUrl("welcome", "getFishInfo");
        KLog.d(addr);
        OkHttpUtils.get()
                .addParams("stu_id", mStuId)
                .url(addr).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            Gson gson = new GsonBuilder()
                                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory())
                                    .create();
                            // The anonymous TypeToken subclass keeps the nested generic type, so
                            // Gson builds an EnsureInfoModel inside the wrapper instead of a plain
                            // map.
                            BaseApproveModel<EnsureInfoModel> backInfo = gson.fromJson(response, new TypeToken<BaseApproveModel<EnsureInfoModel>>
                                    () {}.getType());
                            ensureInfoModel = backInfo.getData();
                            // When the response has no data, setView is skipped but the
                            // label_register check below still runs. The inner try keeps a failure
                            // in setView from skipping that check.
                            if (ensureInfoModel != null) {
                                try {
                                    setView(ensureInfoModel);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Only the exact string "0" reveals the submit button. Any other
                            // value, including a missing key, stores label_register "1" in
                            // preferences. If getMyInfo() itself is null, the outer catch swallows
                            // the error and the button keeps its current visibility.
                            if ("0".equals(backInfo.getMyInfo().get("label_register"))) {
                                btnApprove.setVisibility(View.VISIBLE);
                            } else {
                                preferences.edit().putString("label_register", "1").apply();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Posts the final submission. The student id goes both as the stu_id form field and as the
     * third argument to ApiWelcome.getParamUrl. The only guard before it is isSubmitEnable,
     * checked in the confirm dialog.
     */
    private void submitForm() {
        String fai = "uploadFishInfo";
        String addr = ApiWelcome.getParamUrl("welcome", fai, mStuId);
        KLog.d(addr);
        OkHttpUtils.post()
                .addParams("stu_id", mStuId)
                .url(addr).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            BaseApproveModel<String> backInfo = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>
                                    () {}.getType());
                            // Only code 200 shows the result dialog. Any other code shows the
                            // server message, and a response that fails to parse shows the server
                            // error toast.
                            if (backInfo.getCode() == 200) {
                                // RESULT_OK is set before the dialog is shown. Dismissing the
                                // dialog with the back key, which cancelable(true) allows, still
                                // leaves that result in place for the caller, even though finish
                                // is not called then.
                                setResult(RESULT_OK);
                                new MaterialDialog.Builder(mContext)
                                        .title(backInfo.getMsg())
                                        .cancelable(true)
                                        .canceledOnTouchOutside(false)
                                        .positiveText(R.string.dialog_positive)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                // Closing the screen only from the positive button
                                                // means the user sees the server's message before
                                                // leaving.
                                                finish();
                                            }
                                        }).build().show();
                            } else {
                                // A parsed response with a non-200 code shows the server's own
                                // message rather than the generic server-error string.
                                ToastUtils.show(backInfo.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    /**
     * Asks the server which earlier steps are done and derives isSubmitEnable from the answer. It
     * runs once per activity creation, so flags that change while this screen is open are not
     * picked up on resume.
     */
    private void getTotalInfo() {
        String fai = "getTotle";
        String addr = ApiWelcome.getParamUrl("welcome", fai);
        // stu_id is appended here only for the log line. The request gets the value from addParams
        // below.
        KLog.d(addr + "&stu_id=" + mStuId);
        OkHttpUtils.get()
                .addParams("stu_id", mStuId)
                .url(addr).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            BaseApproveModel<Map<String, Boolean>> baseApproveStateModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<Map<String, Boolean>>>
                                    () {}.getType());
                            // The data map is read by the keys "grxx", "sushe" and "jxf". A null
                            // data map throws here and is caught below, leaving isSubmitEnable at
                            // its previous value.
                            Boolean ifStu = baseApproveStateModel.getData()
                                    .get("grxx");
                            Boolean ifDorm = baseApproveStateModel.getData()
                                    .get("sushe");
                            Boolean ifPayment = baseApproveStateModel.getData()
                                    .get("jxf");
                            // A flag that EmptyUtil reports as null or empty disables submission.
                            // This check also keeps the unboxing in the && below from hitting a
                            // null. For example, {"grxx":true,"sushe":true} without "jxf" gives
                            // false, and {"grxx":true,"sushe":true,"jxf":false} also gives false.
                            if (EmptyUtil.isNullOrEmpty(ifStu) || EmptyUtil.isNullOrEmpty(ifDorm) || EmptyUtil.isNullOrEmpty(ifPayment)) {
                                isSubmitEnable = false;
                            } else {
                                if (ifStu && ifDorm && ifPayment) {
                                    isSubmitEnable = true; //基本信息、宿舍和缴纳学费已完成，可以提交报到数据
                                } else {
                                    isSubmitEnable = false;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * setView assumes getJbxx, getXsxx and getJxfxx are all non-null. If any is null, the
     * exception is caught around the setView call in getPersonInfo's onResponse. The remaining
     * views stay unset and the lookup requests below are never sent, but the label_register check
     * that follows setView still runs.
     */
    private void setView(EnsureInfoModel ensureInfoModel) {
        if (ensureInfoModel != null) {
            tvHeadName.setText(ensureInfoModel.getJbxx()
                    .getXm());
            tvHeadType.setText(ensureInfoModel.getJbxx()
                    .getXslb());
            tvHeadIdCard.setText(ensureInfoModel.getJbxx()
                    .getSfzh());
            tvHeadMajor.setText(ensureInfoModel.getJbxx()
                    .getZymc());
            // The header line uses "无" as the empty fallback, while the detail field further down
            // shows "未分配宿舍！" for the same empty value.
            tvHeadDorm.setText("宿舍信息：" + (EmptyUtil.isNullOrEmpty(ensureInfoModel.getJbxx()
                    .getSushe()) ? "无" : ensureInfoModel.getJbxx()
                    .getSushe()));
            // Only the exact value "男" selects the male image. Any other value, including null,
            // falls through to the female image.
            if ("男".equals(ensureInfoModel.getJbxx()
                    .getXbmc())) {
                ivHeadGenderImage.setImageResource(R.mipmap.ic_temp_male);
            } else {
                ivHeadGenderImage.setImageResource(R.mipmap.ic_temp_female);
            }
            tvNotice.setText("核对无误后，点击【完成预报到】，到学校报到时不要忘记携带录取通知书等材料！！");
            tvExamNo.setText(ensureInfoModel.getJbxx()
                    .getKsh());
            tvName.setText(ensureInfoModel.getJbxx()
                    .getXm());
            tvGender.setText(ensureInfoModel.getJbxx()
                    .getXbmc());
            tvDepartment.setText(ensureInfoModel.getJbxx()
                    .getXymc());
            tvMajor.setText(ensureInfoModel.getJbxx()
                    .getZymc());
            tvClassName.setText(ensureInfoModel.getJbxx()
                    .getBjmc());
            tvBirthday.setText(ensureInfoModel.getJbxx()
                    .getCsny());
            tvNation.setText(ensureInfoModel.getJbxx()
                    .getMzmc());
            tvPoliticalOutlook.setText(ensureInfoModel.getJbxx()
                    .getZzmmmc());
            tvIdCardNo.setText(ensureInfoModel.getJbxx()
                    .getSfzh());
            tvDorm.setText(EmptyUtil.isNullOrEmpty(ensureInfoModel.getJbxx()
                    .getSushe()) ? "未分配宿舍！" : ensureInfoModel.getJbxx()
                    .getSushe());
            tvHighSchool.setText(ensureInfoModel.getXsxx()
                    .getGzbzr_phone());
            tvStudentFrom.setText(ensureInfoModel.getXsxx()
                    .getSource());
            tvEnrollmentType.setText(ensureInfoModel.getJbxx()
                    .getXslb());
            // Cleared here and filled later by getHjType. If no residence type id matches, it
            // stays empty.
            tvResidenceType.setText("");
            tvHomeDetail.setText(ensureInfoModel.getXsxx()
                    .getAddrMore());

            // The army field has three outcomes: "1" gives "是" and shows llArmyType; any other
            // non-empty value gives "否"; an empty value leaves the view untouched. The army type
            // reads "保留入学资格入学" only when getArmy1 is "2", and any other value, including null,
            // gives "退役考入我校".
            if (!EmptyUtil.isNullOrEmpty(ensureInfoModel.getXsxx()
                    .getArmy())) {
                tvArmy.setText("1".equals(ensureInfoModel.getXsxx()
                        .getArmy()) ? "是" : "否");
                if ("1".equals(ensureInfoModel.getXsxx()
                        .getArmy())) {
                    llArmyType.setVisibility(View.VISIBLE);
                    if ("2".equals(ensureInfoModel.getXsxx()
                            .getArmy1())) {
                        tvArmyType.setText("保留入学资格入学");
                    } else {
                        tvArmyType.setText("退役考入我校");
                    }
                }
            }
            // The same pattern applies to extern, poor and fresh: "1" maps to "是", any other
            // non-empty value maps to "否", and an empty value keeps whatever text the view already
            // has.
            if (!EmptyUtil.isNullOrEmpty(ensureInfoModel.getXsxx()
                    .getExtern())) {
                tvExtern.setText("1".equals(ensureInfoModel.getXsxx()
                        .getExtern()) ? "是" : "否");
            }
            if (!EmptyUtil.isNullOrEmpty(ensureInfoModel.getXsxx()
                    .getPoor())) {
                tvCreate.setText("1".equals(ensureInfoModel.getXsxx()
                        .getPoor()) ? "是" : "否");
            }
            if (!EmptyUtil.isNullOrEmpty(ensureInfoModel.getXsxx()
                    .getFresh())) {
                tvYear.setText("1".equals(ensureInfoModel.getXsxx()
                        .getFresh()) ? "是" : "否");
            }
            tvPhone.setText(ensureInfoModel.getXsxx()
                    .getSelfPhone());
            tvMotherPhone.setText(ensureInfoModel.getXsxx()
                    .getMatherPhone());
            tvFatherPhone.setText(ensureInfoModel.getXsxx()
                    .getFatherPhone());
            tvQQ.setText(ensureInfoModel.getXsxx()
                    .getQqNum());
            tvWx.setText(ensureInfoModel.getXsxx()
                    .getWxNum());
            tvHeight.setText(ensureInfoModel.getJxfxx()
                    .getHeight());
            tvWeight.setText(ensureInfoModel.getJxfxx()
                    .getWeight());
            tvSize.setText(ensureInfoModel.getJxfxx()
                    .getClothSize());
            tvShoes.setText(ensureInfoModel.getJxfxx()
                    .getShoeSize());
            tvUniformRemark.setText(ensureInfoModel.getJxfxx()
                    .getClothNote());
            tvEndTime.setText(ensureInfoModel.getJxfxx()
                    .getFinalTime());
            tvCount.setText(ensureInfoModel.getJxfxx()
                    .getPeopleCount());
            if (!EmptyUtil.isNullOrEmpty(ensureInfoModel.getJxfxx()
                    .getMigrate())) {
                tvIsTrans.setText("1".equals(ensureInfoModel.getJxfxx()
                        .getMigrate()) ? "是" : "否");
            }
            tvTravelRemark.setText(ensureInfoModel.getJxfxx()
                    .getComment());
            // Loan code, amount and loan comment each fall back to "无" when empty, so these three
            // rows are never left blank.
            tvBackCode.setText(EmptyUtil.isNullOrEmpty(ensureInfoModel.getJxfxx()
                    .getLoanCode()) ? "无" : ensureInfoModel.getJxfxx()
                    .getLoanCode());
            tvAmount.setText(EmptyUtil.isNullOrEmpty(ensureInfoModel.getJxfxx()
                    .getAppMoney()) ? "无" : ensureInfoModel.getJxfxx()
                    .getAppMoney());
            tvAmountRemark.setText(!EmptyUtil.isNullOrEmpty(ensureInfoModel.getJxfxx()
                    .getLoanComment()) ? ensureInfoModel.getJxfxx()
                    .getLoanComment() : "无");

            // 绿色通道附件
            if (!EmptyUtil.isNullOrEmpty(ensureInfoModel.getJxfxx()
                    .getSurveryAttach())) {
                // The card appears only when an attachment path exists. The view shows just the
                // file name, while the full path stays in the model for the click handler to open.
                cvGreenWay.setVisibility(View.VISIBLE);
                tvSurveryAttach.setText(FileUtils.getFileName(ensureInfoModel.getJxfxx()
                        .getSurveryAttach()));
            }

            /*  绿色通道家长信息  */
            tvParentName.setText(ensureInfoModel.getJxfxx()
                    .getJz_xingming());
            // Parent fields are set directly, without the "无" fallback, so an empty value leaves
            // these rows blank.
            tvParentRelationship.setText(ensureInfoModel.getJxfxx()
                    .getJz_guanxi());
            tvParentPhone.setText(ensureInfoModel.getJxfxx()
                    .getJz_lxfs());
            tvParentWorkAddress.setText(ensureInfoModel.getJxfxx()
                    .getJz_gzdw());
            /*  绿色通道其他信息  */
            if (!EmptyUtil.isNullOrEmpty(ensureInfoModel.getJxfxx()
                    .getTytz_sf())
                    && "1".equals(ensureInfoModel.getJxfxx()
                    .getTytz_sf())) {
                // Each of the five yes/no groups (tytz, jcjb, zdjb, crjb, xlcp) follows the same
                // rule: "1" gives "是", another non-empty value gives "否", and an empty value
                // leaves the label unchanged. The section is then made visible and its detail text
                // is set in every case.
                tvIsTytz.setText("是");
            } else if (!EmptyUtil.isNullOrEmpty(ensureInfoModel.getJxfxx()
                    .getTytz_sf())) {
                tvIsTytz.setText("否");
            }
            llTytz.setVisibility(View.VISIBLE);
            tvTytzDetail.setText(ensureInfoModel.getJxfxx()
                    .getTytz_xq());
            if (!EmptyUtil.isNullOrEmpty(ensureInfoModel.getJxfxx()
                    .getJcjb_sf())
                    && "1".equals(ensureInfoModel.getJxfxx()
                    .getJcjb_sf())) {
                tvIsJcjb.setText("是");
            } else if (!EmptyUtil.isNullOrEmpty(ensureInfoModel.getJxfxx()
                    .getJcjb_sf())) {
                tvIsJcjb.setText("否");
            }
            llJcjb.setVisibility(View.VISIBLE);
            tvJcjbDetail.setText(ensureInfoModel.getJxfxx()
                    .getJcjb_xq());

            if (!EmptyUtil.isNullOrEmpty(ensureInfoModel.getJxfxx()
                    .getZdjb_sf())
                    && "1".equals(ensureInfoModel.getJxfxx()
                    .getZdjb_sf())) {
                tvIsZdjb.setText("是");
            } else if (!EmptyUtil.isNullOrEmpty(ensureInfoModel.getJxfxx()
                    .getZdjb_sf())) {
                tvIsZdjb.setText("否");
            }
            llZdjb.setVisibility(View.VISIBLE);
            tvZdjbDetail.setText(ensureInfoModel.getJxfxx()
                    .getZdjb_xq());

            if (!EmptyUtil.isNullOrEmpty(ensureInfoModel.getJxfxx()
                    .getCrjb_sf())
                    && "1".equals(ensureInfoModel.getJxfxx()
                    .getCrjb_sf())) {
                tvIsCrjb.setText("是");
            } else if (!EmptyUtil.isNullOrEmpty(ensureInfoModel.getJxfxx()
                    .getCrjb_sf())) {
                tvIsCrjb.setText("否");
            }
            llCrjb.setVisibility(View.VISIBLE);
            tvCrjbDetail.setText(ensureInfoModel.getJxfxx()
                    .getCrjb_xq());

            if (!EmptyUtil.isNullOrEmpty(ensureInfoModel.getJxfxx()
                    .getXlcp_sf())
                    && "1".equals(ensureInfoModel.getJxfxx()
                    .getXlcp_sf())) {
                tvIsXlcp.setText("是");
            } else if (!EmptyUtil.isNullOrEmpty(ensureInfoModel.getJxfxx()
                    .getXlcp_sf())) {
                tvIsXlcp.setText("否");
            }
            llXlcp.setVisibility(View.VISIBLE);
            tvXlcpDetail.setText(ensureInfoModel.getJxfxx()
                    .getXlcp_xq());

            tvOtherDetail.setText(ensureInfoModel.getJxfxx()
                    .getJk_qita());
            // Starts the address chain with the province code. getProvince then requests the
            // cities and districts itself, while the three lookups below run independently in
            // parallel.
            getProvince("getProvince", ensureInfoModel.getXsxx()
                    .getAddrProvince());
            getType("getTravelSite");
            getType("getTravelType");
            getHjType();
        }

    }

    /**
     * The act string selects both the endpoint and the switch branch that handles the reply. The
     * code parameter is the parent region used to list children: none for the province list, the
     * province code for cities, and the city code for districts. Each stage matches against the
     * codes stored in ensureInfoModel at the time the response arrives.
     */
    private void getProvince(final String act, String code) {
        String addr = ApiWelcome.getParamUrl("welcome", act);
        KLog.d(addr);
        OkHttpUtils.get()
                .addParams("stu_id", mStuId)
                .addParams("code", code)
                .url(addr).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseApproveModel<List<ProvinceModel>> backInfo = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<ProvinceModel>>>
                                    () {}.getType());
                            // The address builds up across the stages. With province X, city Y and
                            // district Z, tvHomeLocation reads "X," then "X,Y," and finally
                            // "X,Y,Z". The province stage replaces the text, and the other two
                            // stages append to it.
                            switch (act) {
                                case "getProvince":
                                    for (ProvinceModel provinceModel : backInfo.getData()) {
                                        if (provinceModel.getCode()
                                                .equals(ensureInfoModel.getXsxx()
                                                        .getAddrProvince())) {
                                            // setText here replaces the previous text, so a reload
                                            // on resume starts the address from scratch instead of
                                            // appending to the old one.
                                            tvHomeLocation.setText(provinceModel.getName() + ",");
                                        }
                                    }
                                    // The next stage is requested even when no province matched.
                                    // In that case the city name is appended to whatever text the
                                    // view already held.
                                    getProvince("getCity", ensureInfoModel.getXsxx()
                                            .getAddrProvince());
                                    break;
                                case "getCity":
                                    for (ProvinceModel provinceModel : backInfo.getData()) {
                                        if (provinceModel.getCode()
                                                .equals(ensureInfoModel.getXsxx()
                                                        .getAddrCity())) {
                                            tvHomeLocation.setText(tvHomeLocation.getText()
                                                    .toString() + provinceModel.getName() + ",");
                                        }
                                    }
                                    // A null code on an item makes equals throw. The catch then
                                    // ends the chain at that stage and the district is never
                                    // requested.
                                    getProvince("getDirect", ensureInfoModel.getXsxx()
                                            .getAddrCity());
                                    break;
                                case "getDirect":
                                    for (ProvinceModel provinceModel : backInfo.getData()) {
                                        if (provinceModel.getCode()
                                                .equals(ensureInfoModel.getXsxx()
                                                        .getAddrDirect())) {
                                            tvHomeLocation.setText(tvHomeLocation.getText()
                                                    .toString() + provinceModel.getName());
                                        }
                                    }
                                    // The district stage is last: it appends without a trailing
                                    // comma and starts no further request.
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Both act values return the same id and name list shape. Each branch writes to its own view,
     * so the travel site and travel type replies can arrive in either order.
     */
    private void getType(final String act) {
        String addr = ApiWelcome.getParamUrl("welcome", act);
        KLog.d(addr);
        OkHttpUtils.get()
                .addParams("stu_id", mStuId)
                .url(addr).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            BaseApproveModel<List<Depart>> backInfo = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<Depart>>>
                                    () {}.getType());
                            switch (act) {
                                case "getTravelType":
                                    for (Depart depart : backInfo.getData()) {
                                        // Compares the list id with the stored value, so a null id
                                        // in the list throws. The catch then leaves the rest of
                                        // the list unchecked.
                                        if (depart.getId()
                                                .equals(ensureInfoModel.getJxfxx()
                                                        .getTravelWay())) {
                                            tvTravelType.setText(depart.getName());
                                        }
                                    }
                                    break;
                                case "getTravelSite":
                                    for (Depart depart : backInfo.getData()) {
                                        if (depart.getId()
                                                .equals(ensureInfoModel.getJxfxx()
                                                        .getFinalStation())) {
                                            tvEndStation.setText(depart.getName());
                                        }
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
     * Fetches the residence type list from the "editorHjType" endpoint and shows the name whose id
     * equals the stored locate value.
     */
    private void getHjType() {
        String addr = ApiWelcome.getParamUrl("welcome", "editorHjType");
        KLog.d(addr);
        OkHttpUtils.get()
                .addParams("stu_id", mStuId)
                .url(addr).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            BaseApproveModel<List<Depart>> backInfo = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<Depart>>>
                                    () {}.getType());
                            for (Depart depart : backInfo.getData()) {
                                // A null locate value throws on the first item. The catch below
                                // then leaves tvResidenceType as the empty string set in setView.
                                if (ensureInfoModel.getXsxx()
                                        .getLocate()
                                        .equals(depart.getId())) {
                                    tvResidenceType.setText(depart.getName());

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        // The record is reloaded every time the screen returns to the foreground, so changes made
        // on other screens show up here. isSubmitEnable is not recomputed on resume.
        super.onResume();
        getPersonInfo();
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn, R.id.tvSurveryAttach})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                // The dialog opens only when ToolUtils.isFastClick returns true, so taps it
                // rejects do nothing.
                if (ToolUtils.isFastClick()) {
                    new MaterialDialog.Builder(mContext)
                            .title("您确定要提交完成预报到信息吗？")
                            .canceledOnTouchOutside(false)
                            .cancelable(true)
                            .positiveText(R.string.dialog_positive)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The flag is read when the user confirms, not when the button
                                    // is tapped. A getTotalInfo reply that arrives while the
                                    // dialog is open still counts.
                                    if (isSubmitEnable) {
                                        submitForm();
                                    } else {
                                        ToastUtils.show("您还有未办理的流程，请优先办理其他流程");
                                    }
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build().show();
                }
                break;
            case R.id.tvSurveryAttach:
                // The null check covers a tap that lands before getPersonInfo has stored a record.
                // The model path opens the file, and its derived name is passed along.
                if (ToolUtils.isFastClick2() && ensureInfoModel != null) {
                    JFileUtils.showFile(mContext, ensureInfoModel.getJxfxx()
                            .getSurveryAttach(), FileUtils.getFileName(ensureInfoModel.getJxfxx()
                            .getSurveryAttach()));
                }
                break;
        }
    }
}
