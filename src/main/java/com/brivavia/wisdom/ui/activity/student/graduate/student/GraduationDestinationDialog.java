/*
 * Shows a full-screen, transparent dialog where a student fills in a graduation destination and
 * sends it to the graduate service. When the view is created, eight dictionary lookups run in
 * parallel; each one fills a list and its spinner, with a placeholder entry at index 0, so list
 * and spinner positions always match. Choosing a destination type or an education level, or
 * flipping the self-employment switch, shows or hides the matching form sections. On confirm,
 * setParamsValue copies every widget into one HandoverFormByqx, checkParams validates only the
 * section for the chosen type, and submitApproveModel posts the form as JSON. On success it writes
 * to the activity-scoped view model and closes the dialog.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.student;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.CommonItemModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.HandoverFormByqx;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 描述：学生填写毕业去向
 */
public class GraduationDestinationDialog extends DialogFragment {

    @BindView(R.id.ivTopImage)
    ImageView ivTopImage;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.btnAction1)
    Button btnAction1;

    @BindView(R.id.btnAction2)
    Button btnAction2;

    @BindView(R.id.msDestination)
    MaterialSpinner msDestination;           // 毕业去向

    @BindView(R.id.llHigherEdu)
    LinearLayout llHigherEdu;               // 升学信息

    @BindView(R.id.msEducationChannel)
    MaterialSpinner msEducationChannel;     // 升学途径

    @BindView(R.id.etSchoolName)
    EditText etSchoolName;                  // 录取学校

    @BindView(R.id.etMajorName)
    EditText etMajorName;                   // 录取专业

    @BindView(R.id.etScore)
    EditText etScore;                       // 录取分数

    @BindView(R.id.msEducationLevel)
    MaterialSpinner msEducationLevel;       // 升学层次

    @BindView(R.id.llMasterContent)
    LinearLayout llMasterContent;           // 研究生

    @BindView(R.id.msMasterType)
    MaterialSpinner msMasterType;           // 研究生类型

    @BindView(R.id.llCompany)
    LinearLayout llCompany;                 // 就业信息

    @BindView(R.id.rlCompanyTime)
    RelativeLayout rlCompanyTime;           // 就业日期

    @BindView(R.id.tvCompanyTime)
    TextView tvCompanyTime;

    @BindView(R.id.etCompanyName)
    EditText etCompanyName;                 // 工作单位

    @BindView(R.id.etCompanyPosition)
    EditText etCompanyPosition;             // 工作岗位

    @BindView(R.id.msCompanyNature)
    MaterialSpinner msCompanyNature;        // 单位性质

    @BindView(R.id.msCompanyIndustry)
    MaterialSpinner msCompanyIndustry;      // 所属行业

    @BindView(R.id.msCompanyScale)
    MaterialSpinner msCompanyScale;         // 单位规模

    @BindView(R.id.sbSelfEmployed)
    SwitchButton sbSelfEmployed;            // 是否自主创业/项目名称

    @BindView(R.id.llProject)
    LinearLayout llProject;                 // 创业项目

    @BindView(R.id.etCompanyProject)
    EditText etCompanyProject;              // 项目名称

    @BindView(R.id.sbFlexible)
    SwitchButton sbFlexible;                // 是否灵活就业

    @BindView(R.id.llUnemploymentReason)
    LinearLayout llUnemploymentReason;      // 未就业

    @BindView(R.id.msUnemploymentReason)
    MaterialSpinner msUnemploymentReason;   // 未就业原因

    @BindView(R.id.llOther)
    LinearLayout llOther;                   // 其他

    @BindView(R.id.etOtherDest)
    EditText etOtherDest;

    /**
     * Single form object reused across confirm taps; setParamsValue overwrites every field before
     * each validation, so values from an earlier attempt never survive into the next check.
     */
    private HandoverFormByqx handoverFormByqx = new HandoverFormByqx();

    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance the host activity
     * sees; a successful submit writes finishCallback on it.
     */
    private GraduateAdminViewModel messageViewModel;

    /**
     * Filled from the PROCESS_ID argument, defaulting to an empty string when the key is missing;
     * it stays null when the fragment has no arguments at all. It is sent as the form's objId.
     */
    private String mDetailId;

    /**
     * Each list holds the dictionary items for one spinner, in the same order as the spinner's
     * titles, with a placeholder of empty value at index 0. An empty list means that dictionary
     * has not loaded yet, and checkParams treats that as a reason to fetch it again.
     */
    private List<CommonItemModel> destinationList = new ArrayList<>();
    private List<CommonItemModel> educationChannelList = new ArrayList<>();
    private List<CommonItemModel> educationLevelList = new ArrayList<>();
    private List<CommonItemModel> masterTypeList = new ArrayList<>();
    private List<CommonItemModel> companyNatureList = new ArrayList<>();
    private List<CommonItemModel> companyScaleList = new ArrayList<>();
    private List<CommonItemModel> companyIndustryList = new ArrayList<>();
    private List<CommonItemModel> unemploymentReasonList = new ArrayList<>();

    /**
     * Dictionary codes appended to the getDictItems endpoint path; getDictItemList also compares
     * the incoming code against them to decide which list and spinner a response fills.
     */
    private static final String DESTINATION_TYPE = "hfbyqx_destination_type";      // 毕业去向类型
    private static final String EDUCATION_CHANNEL = "hfbyqx_education_channel";    // 升学途径
    private static final String EDUCATION_LEVEL = "hfbyqx_education_level";        // 升学层次
    private static final String MASTER_TYPE = "hfbyqx_master_type";                // 研究生类型
    private static final String COMPANY_NATURE = "hfbyqx_company_nature";               // 单位性质
    private static final String COMPANY_SCALE = "hfbyqx_company_scale";                 // 单位规模
    private static final String COMPANY_INDUSTRY = "hfbyqx_industry";               // 单位行业
    private static final String UNEMPLOYMENT_REASON = "hfbyqx_unemployment_reason"; // 未就业原因


    private RecyclerViewHolder.OnItemClickListener<Boolean> onItemClickListener;

    /**
     * Factory that stores the listener directly on the instance and puts processId into the
     * arguments bundle under PROCESS_ID, where onCreateView reads it back.
     */
    public static GraduationDestinationDialog getNewIntent(String processId, RecyclerViewHolder.OnItemClickListener<Boolean> listener) {
        GraduationDestinationDialog graduateWorkDialog = new GraduationDestinationDialog();
        graduateWorkDialog.onItemClickListener = listener;
        Bundle bundle = new Bundle();
        bundle.putString("PROCESS_ID", processId);
        graduateWorkDialog.setArguments(bundle);
        return graduateWorkDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clears both the window background and the decor view background, and sets the dim to
        // zero, so only the inflated layout is visible over the activity.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().getDecorView().setBackgroundColor(0x00000000);         // 去除默认背景
        getDialog().getWindow().setDimAmount(0);                                // 取消窗口背景变暗
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Stretching the window to MATCH_PARENT in both directions lets the layout itself control
        // how the dialog card is positioned.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);                          //设置生效
        View view = inflater.inflate(R.layout.layout_custom_graduation_destination, container);
        // The views must be bound before initViews runs, because initViews sets text and listeners
        // on them.
        ButterKnife.bind(this, view);
        // Scoped to requireActivity() rather than this fragment, so the value posted on success
        // reaches whoever holds the activity's model after this dialog is dismissed.
        messageViewModel = new ViewModelProvider(requireActivity()).get(GraduateAdminViewModel.class);
        if (getArguments() != null) {
            mDetailId = getArguments().getString("PROCESS_ID", "");
        }

        // Runs last, once the view model and mDetailId are ready.
        initViews();

        return view;
    }

    /**
     * Sets the title and button labels, starts one asynchronous dictionary request per spinner,
     * and attaches listeners. The spinners stay empty until each response arrives, and the
     * responses can arrive in any order.
     */
    private void initViews() {
        tvTitle.setText("请完善毕业去向");
        btnAction1.setText(R.string.dialog_negative);
        btnAction2.setText("确定");
        btnAction2.setTextColor(ColorUtils.getColor(R.color.item_blue));

        getDictItemList(DESTINATION_TYPE, getString(R.string.graduate_destination_hint));        // 毕业去向类型

        getDictItemList(EDUCATION_CHANNEL, getString(R.string.graduate_education_channel_hint));        // 升学途径

        getDictItemList(EDUCATION_LEVEL, getString(R.string.graduate_education_level_hint));           // 升学层次

        getDictItemList(MASTER_TYPE, getString(R.string.graduate_master_type_hint));                   // 研究生类型

        getDictItemList(COMPANY_NATURE, getString(R.string.graduate_company_nature_hint));              // 单位性质

        getDictItemList(COMPANY_INDUSTRY, getString(R.string.graduate_company_industry_hint));             // 所属行业

        getDictItemList(COMPANY_SCALE, getString(R.string.graduate_company_scale_hint));                  // 单位规模

        getDictItemList(UNEMPLOYMENT_REASON, getString(R.string.graduate_unemployment_reason_hint));   // 未就业原因

        // position indexes destinationList directly because both come from the same response.
        // Picking the placeholder at index 0 gives an empty value, which matches no case in
        // switchDestinationType, so the sections keep their current visibility.
        msDestination.setOnItemSelectedListener((view, position, id, item) -> {
            switchDestinationType(destinationList.get(position).getValue());
        });
        // A failed lookup, such as an index outside educationLevelList, is caught and printed
        // instead of crashing the selection callback.
        msEducationLevel.setOnItemSelectedListener((view, position, id, item) -> {
            try {
                checkEduLevel(educationLevelList.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Shows the project name row only while the switch is on; checkParams also asks for a
        // project name only in that state.
        sbSelfEmployed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    llProject.setVisibility(View.VISIBLE);
                } else {
                    llProject.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Shows exactly one of the four sections for the types "1" to "4" and hides the other three.
     * Any other value, including the placeholder's empty string, leaves visibility unchanged. A
     * null value would make the String switch throw, and the catch absorbs that.
     */
    private void switchDestinationType(String destinationType) {
        try {
            switch (destinationType) {
                case "1":   // 升学
                    llHigherEdu.setVisibility(View.VISIBLE);
                    llCompany.setVisibility(View.GONE);
                    llUnemploymentReason.setVisibility(View.GONE);
                    llOther.setVisibility(View.GONE);
                    break;
                case "2":   // 就业信息
                    llHigherEdu.setVisibility(View.GONE);
                    llCompany.setVisibility(View.VISIBLE);
                    llUnemploymentReason.setVisibility(View.GONE);
                    llOther.setVisibility(View.GONE);
                    break;
                case "3":   // 未就业
                    llHigherEdu.setVisibility(View.GONE);
                    llCompany.setVisibility(View.GONE);
                    llUnemploymentReason.setVisibility(View.VISIBLE);
                    llOther.setVisibility(View.GONE);
                    break;
                case "4":   // 其他
                    llHigherEdu.setVisibility(View.GONE);
                    llCompany.setVisibility(View.GONE);
                    llUnemploymentReason.setVisibility(View.GONE);
                    llOther.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "4".equals is null-safe, so a model whose value is null simply hides the graduate-student
     * section. Only level "4" reveals the master-type spinner, and checkParams uses the same value
     * to decide whether a master type is required.
     */
    private void checkEduLevel(CommonItemModel levelModel) {
        if ("4".equals(levelModel.getValue())) {
            llMasterContent.setVisibility(View.VISIBLE);
        } else {
            llMasterContent.setVisibility(View.GONE);
        }
    }

    /**
     * Must run after setParamsValue, because it reads the form object rather than the widgets,
     * except for the "other" branch. It returns false at the first problem and shows that field's
     * hint. For each dictionary-backed field it first checks that the dictionary loaded at all; if
     * not, it starts a new request, so the user has to tap confirm again once the data arrives.
     */
    private boolean checkParams() {
        // An empty list means the destination dictionary request failed or returned nothing; the
        // new request runs asynchronously and does not block this check.
        if (EmptyUtil.isNullOrEmpty(destinationList)) {
            getDictItemList(DESTINATION_TYPE, getString(R.string.graduate_destination_hint));
            ToastUtils.show(R.string.graduate_destination_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(handoverFormByqx.getDestinationType())) {
            ToastUtils.show(R.string.graduate_destination_hint);
            return false;
        }
        // 升学
        if ("1".equals(handoverFormByqx.getDestinationType())) {
            if (EmptyUtil.isNullOrEmpty(educationChannelList)) {
                getDictItemList(EDUCATION_CHANNEL, getString(R.string.graduate_education_channel_hint));
                ToastUtils.show(R.string.graduate_education_channel_hint);
                return false;
            }
            if (EmptyUtil.isNullOrEmpty(handoverFormByqx.getEducationChannel())) {
                ToastUtils.show(R.string.graduate_education_channel_hint);
                return false;
            }
            if (EmptyUtil.isNullOrEmpty(handoverFormByqx.getAdmittedSchoolName())) {
                ToastUtils.show(R.string.graduate_school_name_hint);
                return false;
            }
            if (EmptyUtil.isNullOrEmpty(handoverFormByqx.getAdmittedMajorName())) {
                ToastUtils.show(R.string.graduate_major_name_hint);
                return false;
            }
            if (EmptyUtil.isNullOrEmpty(handoverFormByqx.getAdmissionScore())) {
                ToastUtils.show(R.string.graduate_score_hint);
                return false;
            }
            if (EmptyUtil.isNullOrEmpty(educationLevelList)) {
                getDictItemList(EDUCATION_LEVEL, getString(R.string.graduate_education_level_hint));
                ToastUtils.show(R.string.graduate_education_level_hint);
                return false;
            }
            if (EmptyUtil.isNullOrEmpty(handoverFormByqx.getEducationLevel())) {
                ToastUtils.show(R.string.graduate_education_level_hint);
                return false;
            }
            // Master type is required only for education level "4", the same value that makes
            // checkEduLevel show that spinner.
            if ("4".equals(handoverFormByqx.getEducationLevel())) {
                if (EmptyUtil.isNullOrEmpty(masterTypeList)) {
                    getDictItemList(MASTER_TYPE, getString(R.string.graduate_master_type_hint));
                    ToastUtils.show(R.string.graduate_master_type_hint);
                    return false;
                }
                if (EmptyUtil.isNullOrEmpty(handoverFormByqx.getMasterType())) {
                    ToastUtils.show(R.string.graduate_master_type_hint);
                    return false;
                }
            }
        }
        // 就业
        else if ("2".equals(handoverFormByqx.getDestinationType())) {
            if (EmptyUtil.isNullOrEmpty(handoverFormByqx.getEmploymentDate())) {
                ToastUtils.show(R.string.graduate_company_time_hint);
                return false;
            }
            if (EmptyUtil.isNullOrEmpty(handoverFormByqx.getCompanyName())) {
                ToastUtils.show(R.string.graduate_company_name_hint);
                return false;
            }
            if (EmptyUtil.isNullOrEmpty(handoverFormByqx.getJobPosition())) {
                ToastUtils.show(R.string.graduate_company_position_hint);
                return false;
            }
            if (EmptyUtil.isNullOrEmpty(companyNatureList)) {
                getDictItemList(COMPANY_NATURE, getString(R.string.graduate_company_nature_hint));
                ToastUtils.show(R.string.graduate_company_nature_hint);
                return false;
            }
            if (EmptyUtil.isNullOrEmpty(handoverFormByqx.getCompanyNature())) {
                ToastUtils.show(R.string.graduate_company_nature_hint);
                return false;
            }
            if (EmptyUtil.isNullOrEmpty(companyIndustryList)) {
                getDictItemList(COMPANY_INDUSTRY, getString(R.string.graduate_company_industry_hint));
                ToastUtils.show(R.string.graduate_company_industry_hint);
                return false;
            }
            if (EmptyUtil.isNullOrEmpty(handoverFormByqx.getIndustry())) {
                ToastUtils.show(R.string.graduate_company_industry_hint);
                return false;
            }
            if (EmptyUtil.isNullOrEmpty(companyScaleList)) {
                getDictItemList(COMPANY_SCALE, getString(R.string.graduate_company_scale_hint));
                ToastUtils.show(R.string.graduate_company_scale_hint);
                return false;
            }
            if (EmptyUtil.isNullOrEmpty(handoverFormByqx.getCompanyScale())) {
                ToastUtils.show(R.string.graduate_company_scale_hint);
                return false;
            }
            // The project name is required only while the self-employment switch is on; when it is
            // off, any leftover text is still sent but not checked.
            if (sbSelfEmployed.isChecked() && EmptyUtil.isNullOrEmpty(handoverFormByqx.getStartupProjectName())) {
                ToastUtils.show(R.string.graduate_company_project_name_hint);
                return false;
            }
        }
        // 未就业
        else if ("3".equals(handoverFormByqx.getDestinationType())) {
            if (EmptyUtil.isNullOrEmpty(unemploymentReasonList)) {
                getDictItemList(UNEMPLOYMENT_REASON, getString(R.string.graduate_unemployment_reason_hint));
                ToastUtils.show(R.string.graduate_unemployment_reason_hint);
                return false;
            }
            if (EmptyUtil.isNullOrEmpty(handoverFormByqx.getUnemploymentReason())) {
                ToastUtils.show(R.string.graduate_unemployment_reason_hint);
                return false;
            }
        }
        // 其他
        else if ("4".equals(handoverFormByqx.getDestinationType())) {
            // Reads the EditText directly, not the remark field that setParamsValue copies from
            // the same widget, so both sources hold the same text at this point.
            if (EmptyUtil.isNullOrEmpty(etOtherDest.getText().toString())) {
                ToastUtils.show(R.string.graduate_other_dest_hint);
                return false;
            }
        }

        return true;
    }

    /**
     * Fetches one dictionary by appending dictCode to the getDictItems path, sending the user's
     * token in the X-Access-Token header. The callback runs after this method returns, so callers
     * cannot rely on the list being filled right away.
     */
    private void getDictItemList(String dictCode, String defaultValue) {
        String url = ApiService.getGraduateUrl("sys/dict/getDictItems/") + dictCode;
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", JUtils.getToken(requireContext())).build()
                .execute(new StringCallback() {
                    // Failures are ignored, so the matching list stays empty; checkParams later
                    // notices this and asks again.
                    @Override
                    public void onError(Call call, Exception e, int i) { }
                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<List<CommonItemModel>> jBaseResponse = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                                    }.getType());
                            // A response that fails or returns an empty result leaves both the
                            // list and the spinner untouched.
                            if (jBaseResponse.getSuccess() && !EmptyUtil.isNullOrEmpty(jBaseResponse.getResult())) {
                                List<String> nameList = new ArrayList<>();
                                // Inserting the placeholder into the result itself, before
                                // building nameList, shifts every real item by one. For example,
                                // items with values "1" and "2" become ["", "1", "2"], and spinner
                                // index 2 maps to "2".
                                jBaseResponse.getResult().add(0, new CommonItemModel("", defaultValue));
                                for (CommonItemModel commonItemModel : jBaseResponse.getResult()) {
                                    nameList.add(commonItemModel.getTitle());
                                }
                                // Each branch clears before adding, so a repeat request from
                                // checkParams replaces the list instead of appending a second copy
                                // and breaking the index alignment with the spinner.
                                if (DESTINATION_TYPE.equals(dictCode)) {
                                    destinationList.clear();
                                    destinationList.addAll(jBaseResponse.getResult());
                                    msDestination.setItems(nameList);
                                } else if (EDUCATION_CHANNEL.equals(dictCode)) {
                                    educationChannelList.clear();
                                    educationChannelList.addAll(jBaseResponse.getResult());
                                    msEducationChannel.setItems(nameList);
                                } else if (EDUCATION_LEVEL.equals(dictCode)) {
                                    educationLevelList.clear();
                                    educationLevelList.addAll(jBaseResponse.getResult());
                                    msEducationLevel.setItems(nameList);
                                } else if (MASTER_TYPE.equals(dictCode)) {
                                    masterTypeList.clear();
                                    masterTypeList.addAll(jBaseResponse.getResult());
                                    msMasterType.setItems(nameList);
                                } else if (COMPANY_NATURE.equals(dictCode)) {
                                    companyNatureList.clear();
                                    companyNatureList.addAll(jBaseResponse.getResult());
                                    msCompanyNature.setItems(nameList);
                                } else if (COMPANY_SCALE.equals(dictCode)) {
                                    companyScaleList.clear();
                                    companyScaleList.addAll(jBaseResponse.getResult());
                                    msCompanyScale.setItems(nameList);
                                } else if (COMPANY_INDUSTRY.equals(dictCode)) {
                                    companyIndustryList.clear();
                                    companyIndustryList.addAll(jBaseResponse.getResult());
                                    msCompanyIndustry.setItems(nameList);
                                } else if (UNEMPLOYMENT_REASON.equals(dictCode)) {
                                    unemploymentReasonList.clear();
                                    unemploymentReasonList.addAll(jBaseResponse.getResult());
                                    msUnemploymentReason.setItems(nameList);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Starts the picker at the date already in tvNode, parsed as yyyy-MM-dd, and falls back to the
     * current time when the text is empty or cannot be parsed. The picker's listener writes the
     * chosen string back into tvNode, which setParamsValue later reads as the employment date.
     */
    private void showSelectEtaTimeDialog(TextView tvNode, String currentTime) {
        Calendar trimCalendar = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(currentTime)) {
            try {
                // A parse failure is only printed; trimCalendar keeps the current time from
                // getInstance.
                trimCalendar.setTimeInMillis(TimeUtils.string2Timestamp(currentTime, "yyyy-MM-dd"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DateTimeDialog PickerDialog = new DateTimeDialog(requireContext(), trimCalendar, false, "yyyy-MM-dd");
        PickerDialog.setOnDateTimeSetListener((datePicker, timePicker, timeStr) -> tvNode.setText(timeStr));
    }

    /**
     * Posts the serialized form as JSON with the token header, and shows a progress dialog that
     * both callbacks close. The server message is shown whatever the outcome; only a success flag
     * writes finishCallback and dismisses, so a rejected submit leaves the dialog open for
     * correction.
     */
    private void submitApproveModel(String jsonTxt) {
        String url = ApiService.getGraduateUrl("api/handover/v1/student/finish/byqx");
        ToolUtils.showProgressDialog(requireContext(), "提交中...");
        KLog.d(url);
        OkHttpUtils.postString().url(url).content(jsonTxt)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // A transport error shows the generic server string, not a server message, since
                // there is no response body to read.
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    // The progress dialog is cancelled before parsing, so it still closes if the
                    // JSON turns out to be malformed and the catch runs.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    JBaseResponse<String> jBaseResponse = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                    ToastUtils.show(jBaseResponse.getMessage());
                    if (jBaseResponse.getSuccess()) {
                        // The view model is written before dismiss, so the notice is posted while
                        // this fragment is still attached.
                        messageViewModel.finishCallback.setValue("action");
                        dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Copies every widget into the form regardless of the chosen destination type, so fields from
     * hidden sections are sent too. Spinner values go through getSelectedValue, so an unselected
     * spinner or its placeholder becomes an empty string, which checkParams treats as missing.
     */
    private void setParamsValue() {
        // objId comes from the PROCESS_ID argument and ties this submission to that record.
        handoverFormByqx.setObjId(mDetailId);
        // 毕业去向
        handoverFormByqx.setDestinationType(getSelectedValue(destinationList, msDestination));
        // 升学途径
        handoverFormByqx.setEducationChannel(getSelectedValue(educationChannelList, msEducationChannel));
        // 录取学校
        handoverFormByqx.setAdmittedSchoolName(etSchoolName.getText().toString());
        // 录取专业
        handoverFormByqx.setAdmittedMajorName(etMajorName.getText().toString());
        // 录取分数
        handoverFormByqx.setAdmissionScore(etScore.getText().toString());
        // 升学层次
        handoverFormByqx.setEducationLevel(getSelectedValue(educationLevelList, msEducationLevel));
        // 研究生类型
        handoverFormByqx.setMasterType(getSelectedValue(masterTypeList, msMasterType));
        // 就业日期
        handoverFormByqx.setEmploymentDate(tvCompanyTime.getText().toString());
        // 工作单位
        handoverFormByqx.setCompanyName(etCompanyName.getText().toString());
        // 工作岗位
        handoverFormByqx.setJobPosition(etCompanyPosition.getText().toString());
        // 单位性质
        handoverFormByqx.setCompanyNature(getSelectedValue(companyNatureList, msCompanyNature));
        // 所属行业
        handoverFormByqx.setIndustry(getSelectedValue(companyIndustryList, msCompanyIndustry));
        // 单位规模
        handoverFormByqx.setCompanyScale(getSelectedValue(companyScaleList, msCompanyScale));
        // 是否自主创业/创业项目
        handoverFormByqx.setIsSelfEmployed(sbSelfEmployed.isChecked() ? "1" : "0");
        // Copied whether or not the self-employment switch is on; only checkParams makes the
        // on-state distinction.
        handoverFormByqx.setStartupProjectName(etCompanyProject.getText().toString());
        // 是否灵活就业
        handoverFormByqx.setIsFlexibleEmployment(sbFlexible.isChecked() ? "1" : "0");
        // 未就业原因
        handoverFormByqx.setUnemploymentReason(getSelectedValue(unemploymentReasonList, msUnemploymentReason));
        // Free text from the "other" section is stored as the remark.
        handoverFormByqx.setRemark(etOtherDest.getText().toString());
    }

    /**
     * Turns a spinner position into the item's dictionary value. Positions outside the list give
     * an empty string, for example index -1, or index 3 when the list has 3 entries; index 0
     * returns the placeholder's empty value. Both cases read as "not chosen" in checkParams.
     */
    private String getSelectedValue(List<CommonItemModel> list, MaterialSpinner spinner) {
        int index = spinner.getSelectedIndex();
        return index >= 0 && index < list.size() ? list.get(index).getValue() : "";
    }

    /**
     * One handler for confirm, cancel and the employment date row, dispatched by view id.
     */
    @OnClick({R.id.btnAction2, R.id.btnAction1, R.id.rlCompanyTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction2:
                // Confirm only proceeds when ToolUtils.isFastClickAction returns true for this
                // view id.
                if (ToolUtils.isFastClickAction(view.getId())){
                    // The order is required: the form must be filled from the widgets before
                    // checkParams reads it, and it is serialized only after it passes validation.
                    setParamsValue();
                    if (checkParams()) {
                        String jsonTxt = GsonUtils.toJson(handoverFormByqx);
                        KLog.json(jsonTxt);
                        submitApproveModel(jsonTxt);
                    }
                }
                break;
            // Cancel closes the dialog without writing to the view model, so nothing is reported
            // back as finished.
            case R.id.btnAction1:
                dismiss();
                break;
            case R.id.rlCompanyTime:
                if (ToolUtils.isFastClickAction(view.getId())){
                    // The current text of tvCompanyTime is passed as the starting date, so
                    // reopening the picker resumes from the last chosen day.
                    showSelectEtaTimeDialog(tvCompanyTime, tvCompanyTime.getText().toString());
                }
                break;
        }
    }

    /**
     * Adds nothing to the base behaviour; the bound views are not released here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Only delegates to DialogFragment, so dismissing through cancel or outside touch leaves
     * finishCallback unchanged.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
