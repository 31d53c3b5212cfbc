/*
 * Builds and submits a help record for one student. It prefills the form from the check detail in
 * the activity-scoped MentalViewModel and from a student-profile request, and loads the
 * referral-unit and problem-type dictionaries for two multi-choice dialogs. Attachments picked as
 * images or documents are uploaded one at a time as soon as they are picked. docPaths and
 * localFileList keep the local Uris and the server records at matching indices. On submit,
 * checkParams validates the form, then submitHelpRecord posts the model as JSON to one of three
 * endpoints chosen by the "type" argument and finishes the activity when the server reports
 * success.
 */
package com.brivavia.wisdom.ui.activity.student.mental.focus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.UriUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.tools.FilePathHelper;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AbnormalStudentListModel;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.CheckDetailModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.ui.adapter.ShowServerFileAdapter;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.DocumentFragmentPickerHelper;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TextPasswordTransformationMethod;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.utils.imageConfiguration.Glide4Engine;
import com.brivavia.wisdom.utils.imageConfiguration.OnImageCompressionCompressor;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.priromex.common.entity.LocalMedia;
import com.priromex.common.enums.MimeType;
import com.priromex.multimedia.settings.AlbumSetting;
import com.priromex.multimedia.settings.CameraSetting;
import com.priromex.multimedia.settings.GlobalSetting;
import com.priromex.multimedia.settings.MultiMediaSetting;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import lombok.Data;
import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Create it through getNewInstance so the "type" argument is set; without arguments type stays
 * null and submitHelpRecord uses the individual-record endpoint. Every request sends the token
 * held by the shared view model, so the activity must have stored it before this fragment's view
 * is created.
 */
public class HelpAddFragment extends Fragment {

    /**
     * Every BindView field is filled by ButterKnife.bind in onCreateView, so these views are null
     * before that call and must not be touched from onCreate.
     */
    @BindView(R.id.ivStudentName)
    ImageView ivStudentName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivStudentNo)
    ImageView ivStudentNo;
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvCounsellor)
    TextView tvCounsellor;
    @BindView(R.id.tvHelpTime)
    TextView tvHelpTime;
    @BindView(R.id.etStudentPhone)
    EditText etStudentPhone;
    @BindView(R.id.etTimes)
    EditText etTimes;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    /**
     * Its checked state controls three things: whether the referral-unit row is visible, whether
     * checkParams requires a unit, and whether referralFlag is sent as "1" with the unit ids or as
     * "0".
     */
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
    @BindView(R.id.llUnitContent)
    LinearLayout llUnitContent;
    @BindView(R.id.tvProblem)
    TextView tvProblem;
    @BindView(R.id.etIssueFact)
    EditText etIssueFact;
    @BindView(R.id.etIntervention)
    EditText etIntervention;
    @BindView(R.id.etRating)
    EditText etRating;
    @BindView(R.id.apply_accessory_rv)
    RecyclerView applyAccessoryRv;
    @BindView(R.id.detail_status_iv)
    ImageView ivDetailStatus;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;


    /**
     * Holds the hosting activity, set in initConstants. Dialogs, the adapter and the download and
     * upload helpers all receive it, so it must be set before initViews runs.
     */
    private Context context;
    private SharedPreferences preferences;

    /**
     * Read from the arguments. "class" and "academic" pick their own submit endpoints, and any
     * other value, null included, picks the individual endpoint.
     */
    private String type;
    private String mUserName;
    private ShowServerFileAdapter mAdapter;
    /**
     * Created in onCreate. Its callback uploads only the first Uri it receives, which matches the
     * single-document pick used from Android 12.
     */
    private DocumentFragmentPickerHelper documentPickerHelper;

    /**
     * unitDictModelList and unitList are filled together in the same order, so index i in the
     * dialog's text list is entry i in the dictionary list; the selection callback relies on that
     * to map a chosen row back to its value.
     */
    private List<DictValueModel> unitDictModelList = new ArrayList<>();
    private List<String> unitList = new ArrayList<>();
    /**
     * Indices returned by the last unit selection, passed back to the next dialog as its
     * preselection. It stays null until the first pick.
     */
    private Integer[] unitSelectList;
    /**
     * Comma-joined dictionary values of the chosen units. For example, picking entries whose
     * values are "a" and "c" gives "a,c". Only sent when rb1 is checked.
     */
    private String unitSelectId;

    /**
     * Same layout and index rule as the unit lists, for the problem-type dictionary;
     * problemSelectId becomes the record's problemType.
     */
    private List<DictValueModel> problemDictModelList = new ArrayList<>();
    private List<String> problemList = new ArrayList<>();
    private Integer[] problemSelectList;
    private String problemSelectId;

    private MentalViewModel viewModel;
    /**
     * docPaths and localFileList must stay index-aligned: a successful upload appends to both, and
     * removing an attachment deletes the same position from both. docPaths is also handed to the
     * pre-Android-12 file picker as its current selection.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();
    private ArrayList<FileUploadBackModel> localFileList = new ArrayList<>();
    private int maxSelect = 10;
    /**
     * Configured once in initViews and reused by selectPicture, which adds the image engine and
     * the selection cap on each pick.
     */
    private GlobalSetting mGlobalSetting;

    /**
     * Runs before any view exists, so only the picker helper is prepared here. Views and data
     * loading wait for onViewCreated.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KLog.d("Fragment onCreate");
        documentPickerHelper = new DocumentFragmentPickerHelper(this);
        documentPickerHelper.initDocumentPicker((selectType, uris) -> uploadFile(uris.get(0)));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_mental_health_help_add_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * initConstants must run first: initViews and both dictionary requests read context, the view
     * model and its token, which are set there.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
        // 获取转介部门
        getReferralUnit();
        // 获取问题类型
        getProblemType();
    }

    /**
     * The stored user name defaults to an empty string. An empty name leaves etName blank, and
     * checkParams then blocks submission until one is typed.
     */
    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        mUserName = preferences.getString("name", "");
        // 初始化ViewModel，这样在Activity与fragment之间就可以进行数据共享
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    /**
     * Prepares the fixed UI. It sets up the buttons, the referral toggle, the attachment list and
     * its two listeners, the student prefill and the image-picker settings.
     */
    private void initViews() {
        // Only the submit button is shown; btnAction1 gets a label but stays hidden.
        bottomAction.setVisibility(View.VISIBLE);
        btnAction1.setVisibility(View.GONE);
        btnAction1.setText(R.string.dialog_negative);
        btnAction2.setText(R.string.base_submit);
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setBackgroundResource(R.drawable.selector_btn2);

        // Showing or hiding the unit row follows rb1 directly, so an unchecked toggle also hides
        // any unit text already chosen.
        rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) llUnitContent.setVisibility(View.VISIBLE);
                else llUnitContent.setVisibility(View.GONE);
            }
        });

        // Nested scrolling is turned off so the attachment list scrolls with the surrounding page
        // instead of on its own.
        applyAccessoryRv.setNestedScrollingEnabled(false);
        applyAccessoryRv.setLayoutManager(new LinearLayoutManager(context));
        // The listener passed to the constructor removes an attachment. It is guarded by the
        // fast-click check and refreshes the adapter from localFileList afterwards.
        mAdapter = new ShowServerFileAdapter(context, new RecyclerViewHolder.OnItemClickListener<FileUploadBackModel>() {
            @Override
            public void onItemClick(View itemView, FileUploadBackModel item, int position) {
                if (ToolUtils.isFastClickAction(itemView)) {
                    // Both lists lose the same position. Removing from only one would shift the
                    // other, and a later removal or the file picker's preselection would then
                    // point at the wrong file.
                    docPaths.remove(position);
                    localFileList.remove(position);
                    mAdapter.setPaths(localFileList);
                }
            }
        });
        applyAccessoryRv.setAdapter(mAdapter);
        mAdapter.setPaths(localFileList);
        // 点击下载文件
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<FileUploadBackModel>() {
            @Override
            public void onItemClick(View itemView, FileUploadBackModel item, int position) {
                if (ToolUtils.isFastClickAction(itemView)) {
                    JFileUtils.downloadFile2(context, "https://files.example/xsxxgl-server/sys/common/static" + item.getFilePath(), FileUtils.getFileName(item.getFilePath()));
                }
            }
        });
        // Only with a check detail from the activity: the fields are filled from it at once, then
        // the fuller profile is requested to fill what is still blank.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getCheckDetail())) {
            setStudentInfoViews(null);
            getPersonInfo(viewModel.getCheckDetail().getStuNumber());
        }
        // The help time starts as the current date in yyyy-MM-dd, the same pattern
        // showSelectTimeDialog parses back and writes.
        tvHelpTime.setText(TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd"));
        etName.setText(mUserName);

        // 图片配置
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());
        AlbumSetting albumSetting = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofImage())
                .countable(true)
                // 设置启用勾选相册原图功能
                .originalEnable(true)
                // 最大原图size,仅当originalEnable为true的时候才有效
                .maxOriginalSize(20);
        // Tied to this fragment. The engine and the per-pick count are added later in
        // selectPicture, and the result comes back through requestLauncherACR.
        mGlobalSetting = MultiMediaSetting.from(this)
                .choose(MimeType.ofImage());
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());
    }

    /**
     * GETs the student profile, with the student number appended to the path and the token header.
     * A network error only shows a toast. A successful response with a non-empty result goes to
     * setStudentInfoViews, and any parse failure is only logged.
     */
    private void getPersonInfo(String stuNumber) {
        //学生信息
        String url = ApiService.getMentalHealthUrl("m/student_info/") + stuNumber;
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JBaseResponse<AbnormalStudentListModel> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<AbnormalStudentListModel>>() {
                            }.getType());
                            if (result.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(result.getResult()))
                                    setStudentInfoViews(result.getResult());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Works in two passes. The check detail, when present, writes its values first; the profile
     * model then fills only the views whose text is still empty.
     */
    private void setStudentInfoViews(AbnormalStudentListModel model) {
        if (!EmptyUtil.isNullOrEmpty(viewModel.getCheckDetail())) {
            CheckDetailModel checkDetailModel = viewModel.getCheckDetail();
            tvName.setText(EmptyUtil.isNullOrEmpty(checkDetailModel.getRealname()) ? "-" : checkDetailModel.getRealname());
            // The name is masked through a password input type plus the custom transformation. The
            // llStudentNameContent toggle reads this input type back to tell masked from shown.
            tvName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            tvName.setTransformationMethod(new TextPasswordTransformationMethod(1));
            tvName.setTypeface(Typeface.DEFAULT);

            tvStudentNo.setText(EmptyUtil.isNullOrEmpty(checkDetailModel.getStuNumber()) ? "-" : checkDetailModel.getStuNumber());
            tvStudentNo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod());
            tvStudentNo.setTypeface(Typeface.DEFAULT);

            tvGender.setText(EmptyUtil.isNullOrEmpty(checkDetailModel.getSex_dictText()) ? "" : checkDetailModel.getSex_dictText());
            tvPhone.setText(EmptyUtil.isNullOrEmpty(checkDetailModel.getPhone()) ? "" : checkDetailModel.getPhone());
            etStudentPhone.setText(EmptyUtil.isNullOrEmpty(checkDetailModel.getPhone()) ? "" : checkDetailModel.getPhone());
            tvDepartment.setText(EmptyUtil.isNullOrEmpty(checkDetailModel.getFacultyId_dictText()) ? "" : checkDetailModel.getFacultyId_dictText());
            tvClassName.setText(EmptyUtil.isNullOrEmpty(checkDetailModel.getClassesId_dictText()) ? "" : checkDetailModel.getClassesId_dictText());
            // Runs on every call while a check detail is present. Because of that, both the
            // null-model call from initViews and the later call with the profile request the
            // session count.
            getCountCurSemester(checkDetailModel.getStuNumber());
        }

        // In the first pass, gender, phone, department and class are set to "" when missing, so
        // this pass can still fill them. Name and student number are set to "-" instead, which
        // counts as filled here. ID card and counsellor are only ever set by this pass.
        if (!EmptyUtil.isNullOrEmpty(model)) {
            try {
                if (EmptyUtil.isNullOrEmpty(tvName.getText().toString())) {
                    tvName.setText(EmptyUtil.isNullOrEmpty(model.getName()) ? "-" : model.getName());
                    tvName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    tvName.setTransformationMethod(new TextPasswordTransformationMethod(1));
                    tvName.setTypeface(Typeface.DEFAULT);
                }
                if (EmptyUtil.isNullOrEmpty(tvGender.getText().toString()))
                    tvGender.setText(EmptyUtil.isNullOrEmpty(model.getSex_dictText()) ? "-" : model.getSex_dictText());
                if (EmptyUtil.isNullOrEmpty(tvPhone.getText().toString())) {
                    // The phone view shows the number as returned by JUtils.settingPhone, while
                    // the editable student phone gets the raw number that will be validated and
                    // submitted.
                    tvPhone.setText(EmptyUtil.isNullOrEmpty(model.getPhone()) ? "-" : JUtils.settingPhone(model.getPhone()));
                    etStudentPhone.setText(EmptyUtil.isNullOrEmpty(model.getPhone()) ? "" : model.getPhone());
                }
                if (EmptyUtil.isNullOrEmpty(tvIdCard.getText().toString()))
                    tvIdCard.setText(EmptyUtil.isNullOrEmpty(model.getIdCard()) ? "-" : JUtils.hideCardNo(model.getIdCard()));
                if (EmptyUtil.isNullOrEmpty(tvDepartment.getText().toString()))
                    tvDepartment.setText(EmptyUtil.isNullOrEmpty(model.getFacultyName()) ? "-" : model.getFacultyName());
                if (EmptyUtil.isNullOrEmpty(tvClassName.getText().toString()))
                    tvClassName.setText(EmptyUtil.isNullOrEmpty(model.getClassName()) ? "-" : model.getClassName());
                if (EmptyUtil.isNullOrEmpty(tvStudentNo.getText().toString())) {
                    tvStudentNo.setText(EmptyUtil.isNullOrEmpty(model.getStudentNum()) ? "-" : model.getStudentNum());
                    tvStudentNo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod());
                    tvStudentNo.setTypeface(Typeface.DEFAULT);
                }

                if (EmptyUtil.isNullOrEmpty(tvCounsellor.getText().toString()))
                    tvCounsellor.setText(EmptyUtil.isNullOrEmpty(model.getManager()) ? "-" : model.getManager());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the referral-unit dictionary. Until it returns, or if it fails or comes back empty,
     * the unit dialog lists whatever unitList already holds, which starts empty.
     */
    private void getReferralUnit() {//获取转介部门
        String url = ApiService.getMentalHealthUrl("sys/dict/dict_items/referral_unit");
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("X-Access-Token", viewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JBaseResponse<List<DictValueModel>> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                            }.getType());
                            if (result.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(result.getResult())) {
                                    // Both lists are cleared and refilled from the same result in
                                    // the same loop, so a repeat load neither duplicates rows nor
                                    // breaks the index match with the dialog.
                                    unitDictModelList.clear();
                                    unitDictModelList.addAll(result.getResult());

                                    unitList.clear();
                                    for (DictValueModel model : unitDictModelList) {
                                        unitList.add(model.getText());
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
     * Loads the problem-type dictionary with the same rules as getReferralUnit. An empty or failed
     * result leaves the previous lists unchanged.
     */
    private void getProblemType() {//获取问题类型
        String url = ApiService.getMentalHealthUrl("sys/dict/dict_items/help_record_problem_type");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", viewModel.getToken())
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
                            JBaseResponse<List<DictValueModel>> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                            }.getType());
                            if (result.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(result.getResult())) {
                                    problemDictModelList.clear();
                                    problemDictModelList.addAll(result.getResult());

                                    problemList.clear();
                                    for (DictValueModel model : problemDictModelList) {
                                        problemList.add(model.getText());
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
     * Asks for the student's session count in the current semester, passing the student number as
     * a query parameter. A non-empty result is written into etTimes, which the user can still edit
     * and which checkParams requires.
     */
    private void getCountCurSemester(String stuNumber) {//本学期谈心次数
        String url = ApiService.getMentalHealthUrl("m/v1/count/cur_semester");
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("stuNumber", stuNumber)
                .addHeader("X-Access-Token", viewModel.getToken())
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
                            JBaseResponse<String> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            if (result.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(result.getResult())) {
                                    etTimes.setText(result.getResult());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 选择 关怀时间 日期 弹窗（格式 yyyy-MM-dd）
     *
     * @param tv
     * @param curToHaveTime
     * @param flag            未使用
     */
    private void showSelectTimeDialog(TextView tv, String curToHaveTime, boolean flag) {
        // The dialog opens on the current time unless the view already holds a parsable yyyy-MM-dd
        // date. A parse failure is logged and falls back to now.
        Calendar initDate = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(curToHaveTime)) {
            try {
                initDate.setTimeInMillis(TimeUtils.string2Timestamp(curToHaveTime, "yyyy-MM-dd"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The listener writes the picked value, formatted with yyyy-MM-dd, straight into the given
        // view. That text is what submitHelpRecord sends as helpTime.
        new DateTimeDialog(context, initDate, false, "yyyy-MM-dd")
                .setOnDateTimeSetListener((datePicker, timePicker, time) -> {
                    tv.setText(time);
                });
    }

    private void selectWay() {//在“打开方式”内进行选择
        // Remaining slots out of 9. For example, 4 attachments leave 5, and that count caps the
        // image picker. The file picker counts the attachments itself, so it gets all 9.
        int size = 9 - docPaths.size();
        // With nine or more attachments the method shows a toast and returns before the chooser
        // appears, so neither picker opens.
        if (9 <= docPaths.size()) {
            ToastUtils.show("已达附件上传上限 " + 9 + " 件");
            return;
        }
        // Row 0 of the open_ary array opens the image picker and row 1 the document picker, so
        // this switch depends on that array's order.
        new MaterialDialog.Builder(context)
                .items(R.array.open_ary)
                .itemsCallback((dialog, itemView, which, text) -> {
                    switch (which) {
                        case 0:
                            //图片
                            selectPicture(size);
                            break;
                        case 1:
                            //文件
                            onPickDoc(9);
                            break;
                    }
                }).show();
    }

    /**
     * Copies the Uri's content into a cache file named after the real path's file name, then sends
     * it as a multipart POST with biz "helprecord". If the copy fails, the method returns with no
     * request and no message.
     */
    void uploadFile(Uri uri) {//附件上传
        File file = com.brivavia.wisdom.utils.FileUtils.uriToCacheFile(requireActivity(), uri, FileUtils.getFileName(FilePathHelper.getRealPath(context, uri)));
        if (file == null || !file.exists())
            return;

        String url = ApiService.getMentalHealthUrl("sys/common/upload");
        KLog.d(url);
        OkHttpUtils.post()
                .addHeader("X-Access-Token", viewModel.getToken())
                .url(url)
                .addParams("biz", "helprecord")
                .addFile("file", file.getName(), file)
                .build()
                .writeTimeOut(100000)
                .readTimeOut(100000)
                .connTimeOut(100000)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToolUtils.cancelProgressDialog();
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            // An empty body is ignored: no attachment is added and no message is
                            // shown.
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                JBaseResponse<FileUploadBackModel> info = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<FileUploadBackModel>>() {
                                }.getType());
                                if (info.getSuccess()) {
                                    // The local Uri is stored on the server record so the adapter
                                    // can show it. The record and the Uri are then appended to
                                    // both lists in one step, which keeps their indices matched.
                                    // With several uploads running, the lists follow the order in
                                    // which the responses arrive.
                                    info.getResult().setLocalUri(uri);
                                    localFileList.add(info.getResult());
                                    docPaths.add(uri);
                                    mAdapter.setPaths(localFileList);
                                } else
                                    ToastUtils.show(info.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * size is the count of free slots computed in selectWay. The picked images come back through
     * requestLauncherACR, which uploads each one.
     */
    private void selectPicture(int size) {//选择图片
        mGlobalSetting
                .imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(size, null, null, null, 0, 0, 0)
                .forResult(requestLauncherACR);
    }

    public void onPickDoc(int size) {//选择文件
        // selectWay already stops at nine, so this equality check only matters when onPickDoc is
        // called from elsewhere.
        if (docPaths.size() == 9) {
            ToastUtils.show("已达附件上传上限");
        } else {
            // From Android 12 (API 31) the document picker helper is used, and it uploads a single
            // file. Older versions use FilePickerBuilder, capped at 9 in all and pre-checked
            // with the current Uris. Its result is read in onActivityResult as
            // SELECTED_DOCS.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                documentPickerHelper.pickDocument();
            } else {
                // The current Uris are passed as the preselection, so the picker returns the whole
                // new set. onActivityResult therefore replaces both lists instead of appending to
                // them.
                FilePickerBuilder.Companion.getInstance()
                        .setMaxCount(size)
                        .enableImagePicker(true)
                        .setSelectedFiles(docPaths)
                        .enableDocSupport(true)
                        .setActivityTheme(R.style.LibAppTheme)
                        .pickFile(this);
            }
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false. The
     * student phone is optional but must look like a mobile number when given. The helper's name
     * and phone are required, with the phone held to the same mobile check. A unit is required
     * only when rb1 is checked. The help time is not checked because it always starts with today's
     * date.
     */
    private boolean checkParams() {
        if (!EmptyUtil.isNullOrEmpty(etStudentPhone.getText().toString())) {
            if (!RegexUtils.isMobileSimple(etStudentPhone.getText().toString())) {
                ToastUtils.show(R.string.student_phone_hint2);
                return false;
            }
        }
        if (EmptyUtil.isNullOrEmpty(etTimes.getText().toString())) {
            ToastUtils.show(R.string.mental_health_help_times_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etName.getText().toString())) {
            ToastUtils.show(R.string.mental_health_help_name_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etPhone.getText().toString())) {
            ToastUtils.show(R.string.mental_health_help_phone_hint);
            return false;
        }
        if (!RegexUtils.isMobileSimple(etPhone.getText().toString())) {
            ToastUtils.show(R.string.mental_health_help_phone_hint2);
            return false;
        }
        if (rb1.isChecked()) {//是否已调度机构转介
            if (EmptyUtil.isNullOrEmpty(tvUnit.getText().toString())) {//转介部门
                ToastUtils.show(R.string.mental_health_help_trans_department_hint);
                return false;
            }
        }
        if (EmptyUtil.isNullOrEmpty(tvProblem.getText().toString())) {//问题类型
            ToastUtils.show(R.string.mental_health_help_issue_type_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etIssueFact.getText().toString())) {//问题事实
            ToastUtils.show(R.string.mental_health_issue_fact_hint);
            return false;
        }
        // Both text fields must be 30 to 1000 characters long, counted in UTF-16 units. For
        // example, 29 is rejected, 30 and 1000 pass, and 1001 is rejected.
        if (etIssueFact.getText().toString().length() < 30) {
            ToastUtils.show(R.string.mental_health_issue_fact_hint4);
            return false;
        }
        if (1000 < etIssueFact.getText().toString().length()) {
            ToastUtils.show(R.string.mental_health_issue_fact_hint3);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etIntervention.getText().toString())) {//干预措施
            ToastUtils.show(R.string.mental_health_help_measure_hint);
            return false;
        }
        if (etIntervention.getText().toString().length() < 30) {
            ToastUtils.show(R.string.mental_health_help_measure_hint4);
            return false;
        }
        if (1000 < etIntervention.getText().toString().length()) {
            ToastUtils.show(R.string.mental_health_help_measure_hint3);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etRating.getText().toString())) {//转介时学生心理评估结果
            ToastUtils.show(R.string.mental_health_help_rating_hint);
            return false;
        }
        return true;
    }

    /**
     * Builds the record from the current views and selections, serializes it with Gson and posts
     * it as a UTF-8 JSON body with the token header.
     */
    private void submitHelpRecord() {//提交助人记录
        AddHelpModelRecord model = new AddHelpModelRecord();
        String url;
        // Only the class-teacher endpoint gets the taskId, and only when a check detail exists.
        if ("class".equals(type)) {//班主任
            url = ApiService.getMentalHealthUrl("m/add_classteacher_help_record");
            if (!EmptyUtil.isNullOrEmpty(viewModel.getCheckDetail())) {
                model.setTaskId(viewModel.getCheckDetail().getTaskId());//详情taskid
            }
        } else if ("academic".equals(type)) {//院系
            url = ApiService.getMentalHealthUrl("helprecord/psychology_help_record/add_faculty_help_record");
        } else {//个人新增
            url = ApiService.getMentalHealthUrl("m/add_alone_help_record");
        }
        KLog.d(url);
        model.setHelpTime(tvHelpTime.getText().toString());//关怀时间
        model.setPhone(etStudentPhone.getText().toString());//学生电话
        model.setTimes(etTimes.getText().toString());//谈心次数

        model.setHelpUser(etName.getText().toString());//关怀人士名
        model.setHelpUserPhone(etPhone.getText().toString());//关怀人士电话

        // unitSelectId is sent only while rb1 is checked. If the toggle is cleared, referralUnit
        // stays unset even when units were chosen earlier.
        if (rb1.isChecked()) {//是否已调度机构转介 (1:是 0:否)
            model.setReferralFlag("1");
            model.setReferralUnit(unitSelectId);//转介部门
        } else {
            model.setReferralFlag("0");
        }
        model.setProblemType(problemSelectId);//问题类型
        model.setProblem(etIssueFact.getText().toString());//问题事实
        model.setMeasure(etIntervention.getText().toString());//干预措施
        model.setEvaluate(etRating.getText().toString());//学生心理评估结果
        // Joins the server ids of the uploaded attachments. For example, ids A and B give "A,B,"
        // and, after the last comma is removed, "A,B". With no attachments the builder stays
        // empty, no comma is removed and fileInfo is "".
        StringBuilder sb1 = new StringBuilder();
        for (FileUploadBackModel item :
                localFileList) {
            sb1.append(item.getId()).append(",");
        }
        if (!EmptyUtil.isNullOrEmpty(sb1.toString())) {
            sb1.deleteCharAt(sb1.lastIndexOf(","));
        }
        model.setFileInfo(sb1.toString());

        // The student identity comes only from the check detail. Without one, these fields stay
        // unset in the request.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getCheckDetail())) {
            model.setRealname(viewModel.getCheckDetail().getRealname());//学生姓名
            model.setFacultyId(viewModel.getCheckDetail().getFacultyId());//院系id
            model.setClassesId(viewModel.getCheckDetail().getClassesId());//班级id

            model.setMainId(viewModel.getCheckDetail().getId());//总表ID
            model.setStuNumber(viewModel.getCheckDetail().getStuNumber());
        }

        KLog.json(GsonUtils.toJson(model));
        OkHttpUtils
                .postString()
                .url(url)
                .addHeader("X-Access-Token", viewModel.getToken())
                .content(GsonUtils.toJson(model))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        KLog.d(response);
                        // The server message is shown whether or not the record was accepted. Only
                        // success leads to the activity result.
                        JBaseResponse<String> entity = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                        }.getType());
                        ToastUtils.show(entity.getMessage());
                        if (entity.getSuccess()) {
                            //返回上级页面
                            if (getActivity() != null) {
                                getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("FINISH", true));
                                getActivity().finish();
                            }
                        }
                    }
                });
    }

    /**
     * Most branches are guarded by ToolUtils.isFastClickAction and act only when it returns true.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.rlHelpTime, R.id.llUnitContent, R.id.rlProblemType, R.id.apply_select_file_ib, R.id.llStudentNameContent, R.id.llStudentNo})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.apply_select_file_ib://选择文件
                // Attaching starts with the permission request. selectWay runs only from the
                // launcher's callback once the permissions are granted.
                if (ToolUtils.isFastClickAction(view))
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                break;
            case R.id.llStudentNameContent:
                // The state is read from the input type. The masked type CLASS_TEXT|PASSWORD never
                // equals VISIBLE_PASSWORD alone, so a tap on a masked name reveals it and sets
                // VISIBLE_PASSWORD, and the next tap matches and masks it again.
                if (tvName.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    ivStudentName.setImageResource(R.mipmap.ic_conceal);
                    tvName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    tvName.setTransformationMethod(new TextPasswordTransformationMethod(1));
                    tvName.setTypeface(Typeface.DEFAULT);
                } else {
                    ivStudentName.setImageResource(R.mipmap.ic_show);
                    tvName.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    tvName.setTransformationMethod(new TextPasswordTransformationMethod(false));
                }
                break;
            case R.id.llStudentNo:
                // Same toggle as for the name. The student number uses the transformation's
                // no-argument form when masked.
                if (tvStudentNo.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    ivStudentNo.setImageResource(R.mipmap.ic_conceal);
                    tvStudentNo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod());
                    tvStudentNo.setTypeface(Typeface.DEFAULT);
                } else {
                    ivStudentNo.setImageResource(R.mipmap.ic_show);
                    tvStudentNo.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod(false));
                }
                break;
            case R.id.btnAction1:
                ToolUtils.isFastClickAction(view);
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view)) {
                    if (checkParams())
                        submitHelpRecord();
                }
                break;
            case R.id.rlHelpTime://关怀时间
                if (ToolUtils.isFastClickAction(view)) {
                    showSelectTimeDialog(tvHelpTime, tvHelpTime.getText().toString(), false);
                }
                break;
            case R.id.llUnitContent://转介部门
                if (ToolUtils.isFastClickAction(view)) {
                    // The dialog lists unitList and preselects the indices from the previous pick.
                    // Its content depends on getReferralUnit having returned.
                    new MaterialDialog.Builder(context)
                            .title(R.string.mental_health_help_trans_department_hint)
                            .items(unitList)
                            .itemsCallbackMultiChoice(unitSelectList, (dialog, which, text) -> {
                                try {
                                    unitSelectList = which;
                                    StringBuilder value = new StringBuilder();
                                    StringBuilder text1 = new StringBuilder();
                                    // Each chosen index is looked up at the same position in
                                    // unitDictModelList. For example, which = [0, 2] gives values
                                    // "v0,v2," and then "v0,v2" after the trim, with the texts
                                    // joined the same way into tvUnit. An empty choice leaves both
                                    // strings "", and checkParams then rejects the unit.
                                    for (int i : which) {
                                        value.append(unitDictModelList.get(i).getValue());
                                        value.append(",");
                                        text1.append(unitDictModelList.get(i).getText());
                                        text1.append(",");
                                    }
                                    if (!EmptyUtil.isNullOrEmpty(value.toString()))
                                        value.deleteCharAt(value.lastIndexOf(","));

                                    if (!EmptyUtil.isNullOrEmpty(text1.toString()))
                                        text1.deleteCharAt(text1.lastIndexOf(","));

                                    tvUnit.setText(text1.toString());
                                    unitSelectId = value.toString();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return false;
                            })
                            .positiveText(R.string.dialog_positive)
                            .negativeText(R.string.dialog_negative)
                            .build()
                            .show();
                }
                break;
            case R.id.rlProblemType://问题类型
                if (ToolUtils.isFastClickAction(view)) {
                    new MaterialDialog.Builder(context)
                            .title(R.string.mental_health_help_issue_type_hint)
                            .items(problemList)
                            .itemsCallbackMultiChoice(problemSelectList, (dialog, which, text) -> {
                                try {
                                    problemSelectList = which;
                                    StringBuilder value = new StringBuilder();
                                    StringBuilder text1 = new StringBuilder();
                                    for (int i : which) {
                                        value.append(problemDictModelList.get(i).getValue());
                                        value.append(",");
                                        text1.append(problemDictModelList.get(i).getText());
                                        text1.append(",");
                                    }
                                    if (!EmptyUtil.isNullOrEmpty(value.toString()))
                                        value.deleteCharAt(value.lastIndexOf(","));

                                    if (!EmptyUtil.isNullOrEmpty(text1.toString()))
                                        text1.deleteCharAt(text1.lastIndexOf(","));

                                    tvProblem.setText(text1.toString());
                                    problemSelectId = value.toString();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return false;
                            })
                            .positiveText(R.string.dialog_positive)
                            .negativeText(R.string.dialog_negative)
                            .build()
                            .show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives the result of the pre-Android-12 file picker, which is launched with
     * pickFile(this).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 233) {
            // 图片选择器相关
            if (resultCode == Activity.RESULT_OK && data != null) {
                data.getParcelableArrayListExtra("SELECTED_PHOTOS");
                docPaths = new ArrayList<>();
            }
        } else if (requestCode == FilePickerConst.REQUEST_CODE_DOC) {
            // 文件选择器相关
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The local variable shadows the field, so the field is reached through this. A
                // non-empty selection resets both lists and uploads every returned Uri, shows the
                // progress dialog first, and lets uploadFile rebuild the lists from the responses.
                ArrayList<Uri> docPaths = data.getParcelableArrayListExtra("SELECTED_DOCS");
                if (!EmptyUtil.isNullOrEmpty(docPaths)) {
                    this.docPaths = new ArrayList<>();
                    localFileList.clear();
                    ToolUtils.showProgressDialog(context, getString(R.string.dialog_uploading_please_wait));
                    for (Uri path : docPaths) {
                        uploadFile(path);
                    }
                }
            }
        }
    }

    // 权限请求构造
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    // The chooser opens only when ToolUtils.checkPermissionResult accepts the
                    // result map. Otherwise a dialog explains that read permission is needed.
                    if (ToolUtils.checkPermissionResult(result)) {
                        selectWay();
                    } else {
                        Utils.showDialog(requireActivity(), getString(R.string.set_read_permissions));
                    }
                }
            });

    /**
     * For each picked image, the real path is resolved, wrapped as a File, turned back into a Uri
     * and uploaded separately. No progress dialog is shown on this path.
     */
    private final ActivityResultLauncher<Intent> requestLauncherACR = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    List<LocalMedia> selectedList = MultiMediaSetting.obtainLocalMediaResult(result.getData());
                    for (LocalMedia media : selectedList) {
                        String realPath = ToolUtils.getFileRealPath(context, media);
                        File file = new File(realPath);
                        uploadFile(UriUtils.file2Uri(file));
                    }
                }
            }
    );

    /**
     * The type goes into the fragment's arguments, which survive recreation by the fragment
     * manager, so initConstants can read it back.
     */
    public static HelpAddFragment getNewInstance(String type) {
        Bundle bundle = new Bundle();
        HelpAddFragment fragment = new HelpAddFragment();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 新增关怀记录数据对象
     */
    @Data
    public class AddHelpModelRecord {
        private String realname;//学生姓名
        private String facultyId;//院系id
        private String classesId;//班级id
        private String referralFlag;//是否已调度机构转介 (1:是 0:否)
        private String mainId;//总表ID
        private String stuNumber;//学号

        private String phone;//学生电话
        private String helpTime;//关怀时间
        private String times;//谈心次数

        private String helpUser;//关怀人士
        private String helpUserPhone;//关怀人士电话

        private String problemType;//问题类型
        private String referralUnit;//转介部门(数据字典)
        private String problem;//问题事实
        private String measure;//干预措施
        private String evaluate;//转介时学生心理评估结果
        private String fileInfo;//附件
        private String taskId;//详情taskid
    }

}
