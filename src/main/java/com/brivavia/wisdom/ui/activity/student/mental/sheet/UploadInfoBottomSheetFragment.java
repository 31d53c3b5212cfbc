/*
 * A bottom sheet that lets the user pick a focus level and, optionally, a meeting level from
 * server-loaded dictionaries, add a remark, and submit them for the ids held by the shared
 * MentalViewModel. When the view is created it reads its arguments, wires the click handlers and
 * sends two dictionary GET requests that fill parallel lists of display texts and models. Tapping
 * the right action-bar text validates the choices and then PUTs a batch update. Only if that
 * reports success does it POST a batch process start for the same ids. The progress dialog opened
 * before the PUT is closed on every outcome of this chain, and a successful start signals the view
 * model and dismisses the sheet.
 */
package com.brivavia.wisdom.ui.activity.student.mental.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.CheckEditModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.FlowModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 底部弹框：选择关注等级、会议等级并填写备注后提交，提交成功后批量启动流程
 */
public class UploadInfoBottomSheetFragment extends SuperBottomSheetFragment {

    public static final String TAG = "InputTextBottomSheet";

    /**
     * Bundle keys for the title, left and right action-bar texts, written by the factory method
     * and read back in applyArgument.
     */
    private static final String INTENT_KEY_ACTION_BAR_TITLE = "InputTextBottomSheetFragment.INTENT_KEY_ACTION_BAR_TITLE";
    private static final String INTENT_KEY_ACTION_BAR_LEFT = "InputTextBottomSheetFragment.INTENT_KEY_IS_SHOW_ACTION_BAR_LEFT";
    private static final String INTENT_KEY_ACTION_BAR_RIGHT = "InputTextBottomSheetFragment.INTENT_KEY_IS_SHOW_ACTION_BAR_RIGHT";

    public static final int ACTION_VALUE_SAVE = 1000; // 保存

    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle; // actionbar标题
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight; // actionbar 右侧按钮
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft; // actionbar 左侧按钮
    /**
     * Row that opens the focus-level picker; tvLevel shows the chosen text, and checkParams tests
     * that text for emptiness.
     */
    @BindView(R.id.clLevel)
    ConstraintLayout clLevel;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    /**
     * Typed as a TextView; its text is sent as the report remark.
     */
    @BindView(R.id.etRemark)
    TextView etRemark;
    /**
     * When rb1 is checked a meeting level is required: clMeeting is shown, the meeting flag is
     * sent as "1" and meetingId is sent.
     */
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.clMeeting)
    ConstraintLayout clMeeting;
    @BindView(R.id.tvMeetingLevel)
    TextView tvMeetingLevel;
    /**
     * Shown only when the type argument is "multi".
     */
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    /**
     * Measured in getPeekHeight to size the collapsed sheet.
     */
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;

    /**
     * Scoped to the activity, so it is the same instance the host uses; it supplies the token, the
     * selected ids and the search action.
     */
    private MentalViewModel mainViewModel;

    /**
     * Display texts in the same order as the matching model lists, so a dialog position also
     * indexes the model list. They stay empty until a dictionary response arrives, and while empty
     * a tap on the row opens nothing.
     */
    private List<String> focusLevelList = new ArrayList<>();
    private List<String> meetingList = new ArrayList<>();



    /**
     * Dictionary values picked in the dialogs; they stay null until the user selects an item.
     */
    private String focusLevelId;
    private String meetingId;
    /**
     * From the "type" argument: "multi" shows tvNotice and "week" selects the weekly flow in
     * updateProgress.
     */
    private String mType;

    /**
     * Replaced as a whole by each successful dictionary response.
     */
    private List<DictValueModel> focusLevelModelList;
    private List<DictValueModel> meetingModelList;


    public UploadInfoBottomSheetFragment() {

    }

    /**
     * Creates the sheet without arguments, so applyArgument falls back to default texts and mType
     * stays null.
     */
    public static UploadInfoBottomSheetFragment getNewInstance() {
        return new UploadInfoBottomSheetFragment();
    }


    /**
     * 创建一个实例
     *
     * @return UploadInfoBottomSheetFragment
     */
    public static UploadInfoBottomSheetFragment getNewInstance(String titleBarTitle,
                                                                    String actionBarLeft,
                                                                    String actionBarRight,String type) {
        // The type goes under the plain "type" key, which applyArgument reads separately from the
        // action-bar keys.
        Bundle args = new Bundle();
        args.putString(INTENT_KEY_ACTION_BAR_TITLE, titleBarTitle);
        args.putString(INTENT_KEY_ACTION_BAR_LEFT, actionBarLeft);
        args.putString(INTENT_KEY_ACTION_BAR_RIGHT, actionBarRight);
        args.putString("type",type);

        UploadInfoBottomSheetFragment fragment = new UploadInfoBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_upload_info_bottom_sheet, container, false);
        ButterKnife.bind(this, view);


        // The view model must be set here, because onViewCreated immediately calls getDictValue,
        // which reads its token.
        mainViewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        return view;
    }

    /**
     * 必须在view创建后才传递参数进入，否则会报控件未初始化等异常
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // applyArgument must run first because it sets mType, which initViews reads.
        applyArgument();

        initViews();
        // The two requests run independently and may answer in either order; each callback uses
        // its dictCode to decide which list to fill.
        getDictValue("grade_level");
        getDictValue("meeting_level");

    }

    /**
     * 接受传递参数
     */
    private void applyArgument() {
        Bundle bundle = getArguments();

        // mType is read only when arguments exist; otherwise it stays null.
        if (bundle != null) {
            mType = getArguments().getString("type");
        } else {
            // 无参数创建时使用默认文字
            bundle = new Bundle();
        }


        // With the empty fallback bundle the title is null, so the layout's own title text is
        // kept.
        String title = bundle.getString(INTENT_KEY_ACTION_BAR_TITLE);
        if (title != null) {
            tvActionBarTitle.setText(title);
        }
        // Bundle.getString with a default also returns the default when the stored value is null.
        // The left text is therefore set from dialog_negative, and tapping it dismisses the sheet.
        String subTitle = bundle.getString(INTENT_KEY_ACTION_BAR_LEFT, getString(R.string.dialog_negative));
        if (subTitle != null) {
            tvActionBarLeft.setText(subTitle);
            tvActionBarLeft.setOnClickListener(v -> dismiss());
        }
        String actionRight = bundle.getString(INTENT_KEY_ACTION_BAR_RIGHT, "确定");
        if (actionRight != null) {
            tvActionBarRight.setText(actionRight);
            // The right text acts as the submit action, and uploadInfo runs only after checkParams
            // passes.
            tvActionBarRight.setOnClickListener(v -> {
                if (checkParams()){
                    uploadInfo();
                }
            });
        }
    }
    private void initViews(){

        // Comparing from the literal side keeps a null mType from throwing.
        if ("multi".equals(mType)){
            tvNotice.setVisibility(View.VISIBLE);
        }

        clLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only when ToolUtils.isFastClickAction passes and the focus
                // texts have loaded. Any exception during selection is printed and the previous
                // choice is kept.
                if (ToolUtils.isFastClickAction(v) && !EmptyUtil.isNullOrEmpty(focusLevelList)) {
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.mental_health_focus_level_hint)
                            .items(focusLevelList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    try {
                                        // Because focusLevelList was built from
                                        // focusLevelModelList in order, position picks the
                                        // matching model. For example, tapping the second item
                                        // gives position 1, which shows model 1's text and stores
                                        // its value as focusLevelId.
                                        DictValueModel model = focusLevelModelList.get(position);
                                        tvLevel.setText(model.getText());

                                        focusLevelId = model.getValue();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build()
                            .show();
                }
            }
        });
        // Works like the focus-level row, but over meetingList and meetingModelList, and it fills
        // tvMeetingLevel and meetingId.
        clMeeting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ToolUtils.isFastClickAction(v) && !EmptyUtil.isNullOrEmpty(meetingList)) {
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.mental_health_meeting_level_hint)
                            .items(meetingList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    try {
                                        DictValueModel model = meetingModelList.get(position);
                                        tvMeetingLevel.setText(model.getText());

                                        meetingId = model.getValue();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .negativeText(R.string.dialog_negative)
                            .build()
                            .show();
                }
            }
        });

        // Only rb1 has a listener: checking it shows the meeting row and unchecking it hides the
        // row. A hidden meeting level is neither validated nor sent.
        rb1.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    clMeeting.setVisibility(View.VISIBLE);
                }else{
                    clMeeting.setVisibility(View.GONE);
                }
            }
        });
        // The button is hidden, so the only way to submit is the right action-bar text.
        btnEnsure.setVisibility(View.GONE);


    }
    /**
     * 检测参数
     *
     */
    private boolean checkParams() {
        // Validation checks the displayed texts, not the stored ids. A focus level is always
        // required, and a meeting level only when rb1 is checked. The first failure shows its hint
        // as a toast and returns false.
        if (EmptyUtil.isNullOrEmpty(tvLevel.getText().toString())) {
            ToastUtils.show(R.string.mental_health_focus_level_hint);
            return false;
        } else if (rb1.isChecked()&& EmptyUtil.isNullOrEmpty(tvMeetingLevel.getText().toString())) {
            ToastUtils.show(R.string.mental_health_meeting_level_hint);
            return false;
        }

        return true;
    }

    private void getDictValue(String dictCode) {
        // The dictionary code is appended to this path, e.g. ".../m/dict/" + "grade_level".
        String uploadUrl = ApiService.getMentalHealthUrl("m/dict/");

        String apiUrl = uploadUrl + dictCode;

        KLog.d(apiUrl);

        OkHttpUtils
                .get()
                .url(apiUrl)
                .addHeader("X-Access-Token", mainViewModel.getToken())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // A network failure only shows a toast; the lists stay as they were, so
                        // the matching picker will not open.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);

                            // The body is parsed as a JBaseResponse whose result is a list of
                            // dictionary entries; a parse failure is caught and only printed.
                            JBaseResponse<List<DictValueModel>> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                            }.getType());

                            // If the response is not successful, the lists are left unchanged.
                            if (result.getSuccess()){
                                if ("grade_level".equals(dictCode)){
                                    focusLevelModelList=result.getResult();
                                    focusLevelList.clear();
                                    for(DictValueModel model:focusLevelModelList){
                                        focusLevelList.add(model.getText());
                                    }
                                }else if ("meeting_level".equals(dictCode)){
                                    meetingModelList=result.getResult();
                                    meetingList.clear();
                                    for(DictValueModel model:meetingModelList){
                                        meetingList.add(model.getText());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void uploadInfo() {
        String apiUrl = ApiService.getMentalHealthUrl("m/batch_update");

        KLog.d(apiUrl);

        // The body carries the view model's ids, the focus level id, the meeting flag "1" or "0"
        // and the remark. The meeting level is set only when rb1 is checked and is otherwise left
        // unset.
        CheckEditModel params = new CheckEditModel();
        params.setIds(mainViewModel.getIds());
        params.setGradeLevel(focusLevelId);
        params.setMeetingFlag(rb1.isChecked()?"1":"0");
        params.setReportRemark(etRemark.getText().toString());
        if (rb1.isChecked()) {params.setMeetingLevel(meetingId);}

        KLog.json(GsonUtils.toJson(params));

        // On the success path this dialog stays open until updateProgress gets its answer.
        ToolUtils.showProgressDialog(requireContext(), "数据提交中...");

        OkHttpUtils
                .put()
                .url(apiUrl)
                .requestBody(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(params)))
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);

                            JBaseResponse<String> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());

                            // Success chains into the process start with the same ids; failure
                            // shows the server's message and closes the dialog.
                            if (result.getSuccess()){
                                updateProgress(mainViewModel.getIds());
                            }else{
                                ToastUtils.show(result.getMessage());
                                ToolUtils.cancelProgressDialog();
                            }

                        } catch (Exception e) {
                            ToolUtils.cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void updateProgress(String ids) {
        // POSTs the ids as JSON with a flow code and form path chosen by mType.
        String apiUrl = ApiService.getMentalHealthUrl("extbpm/process/batch_start_mutil_process");

        KLog.d(apiUrl);

        FlowModel params = new FlowModel();
        params.setIds(ids);
        // Only "week" selects the first pair; any other value, including null and "multi", selects
        // the second.
        if ("week".equals(mType)){
            params.setFlowCode("dev_psychology_assessment_002");
            params.setFormUrl("/psychology/assessment/week/AddWeekAssessmentForm.vue");
        }else{
            params.setFlowCode("dev_psychology_assessment_001");
            params.setFormUrl("/psychology/assessment/focus/FocusAssessmentForm.vue");
        }

        KLog.json(GsonUtils.toJson(params));


        OkHttpUtils
                .postString()
                .url(apiUrl)
                .content(
                        GsonUtils.toJson(params)
                )
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .addHeader("X-Access-Token", mainViewModel.getToken())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);

                            JBaseResponse<String> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            // The dialog is closed and the server message is shown whatever the
                            // outcome. Only on success does the sheet set "action" on the shared
                            // search action for its observers and then dismiss.
                            ToolUtils.cancelProgressDialog();
                            ToastUtils.show(result.getMessage());
                            if (result.getSuccess()){
                                mainViewModel.getSearchAction().setValue("action");
                                dismiss();
                            }
                        } catch (Exception e) {
                            ToolUtils.cancelProgressDialog();
                            ToastUtils.show(R.string.base_server);
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        return false;
    }

    @Override
    public int getPeekHeight() {
        // measure(0, 0) passes UNSPECIFIED specs, so the measured height is the content's natural
        // height. With 30 px added, content of 400 px gives 430 unless the default peek height is
        // larger.
        llContent.measure(0, 0);
        return Math.max(llContent.getMeasuredHeight() + 30, super.getPeekHeight());
    }

    @Override
    public int getExpandedHeight() {
        return super.getExpandedHeight();
    }

    @Override
    public float getCornerRadius() {
        // The corner radius comes from the dimen_10 resource.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
