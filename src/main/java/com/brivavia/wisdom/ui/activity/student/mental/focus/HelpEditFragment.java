/*
 * Edits one existing support record for a student's mental-health follow-up and sends the changes
 * back to the server. When the view is built, the record chosen elsewhere is read from the
 * activity-scoped MentalViewModel, and the student's profile and the record detail are fetched.
 * The detail response then loads the referral-unit and problem-type dictionaries, so their
 * multi-choice dialogs can preselect the stored values. New attachments go through a permission
 * request, a chooser and an image or document picker, are uploaded one by one and are tracked in
 * two parallel lists, while old attachments come from the record and can only be removed.
 * Submitting validates the form, joins new and old attachment ids and PUTs the record as JSON,
 * closing the activity on success.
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

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 身心发展
 * 重点关注模块
 */
public class HelpEditFragment extends Fragment {
    /**
     * Host activity, captured in initConstants once the view exists; every dialog, adapter and
     * file helper below uses it.
     */
    private Context context;
    private SharedPreferences preferences;
    /**
     * Obtained from requireActivity(), so it is the same instance the host activity and its other
     * fragments see; it supplies the record being edited, the check detail and the access token
     * sent as a header with every request.
     */
    private MentalViewModel viewModel;
    private String type;
    /**
     * Dictionary entries for referral units; unitList holds their display texts at the same
     * indices, so an index chosen in the dialog maps straight back to an entry here.
     */
    private List<DictValueModel> unitDictModelList = new ArrayList<>();
    private List<String> unitList = new ArrayList<>();
    /**
     * Problem-type dictionary entries, index-aligned with problemList in the same way as the
     * referral-unit pair above.
     */
    private List<DictValueModel> problemDictModelList = new ArrayList<>();
    private List<String> problemList = new ArrayList<>();
    /**
     * Dialog indices to preselect; each stays null until its dictionary request succeeds, and is
     * then replaced whenever the user confirms a new choice in the matching dialog.
     */
    private Integer[] unitSelectList;
    private Integer[] problemSelectList;
    /**
     * Comma-joined dictionary values of the chosen referral units, first copied from the record in
     * setViews and then rebuilt by the dialog; submitHelpRecord sends it only while the referral
     * box is checked.
     */
    private String unitSelectId;
    private String problemSelectId;
    /**
     * Picker used on Android 12 and above; its result callback, registered in onCreate, uploads
     * only the first Uri it receives.
     */
    private DocumentFragmentPickerHelper documentPickerHelper;
    /**
     * Record detail returned by getHelpDetail; the dictionary callbacks and submitHelpRecord read
     * it, so they must run only after it has been set.
     */
    private HelpRecordModel recordModel;
    /**
     * Shows the new attachments uploaded in this session, while mOldAdapter shows the attachments
     * already stored on the record.
     */
    private ShowServerFileAdapter mAdapter;
    private ShowServerFileAdapter mOldAdapter;
    /**
     * Local Uris of uploaded new attachments, kept index-aligned with localFileList: both are
     * appended together on a successful upload and removed together by position, so one position
     * names the same file in each list.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();
    /**
     * Server replies for new uploads; their ids go into the submitted file info ahead of the old
     * ones.
     */
    private ArrayList<FileUploadBackModel> localFileList = new ArrayList<>();
    /**
     * Attachments already stored on the record, built from its file info in setViews; removing one
     * from this list drops its id from the next submission.
     */
    private List<FileUploadBackModel> fileUploadBackModelList;
    /**
     * Image-picker configuration built once in initViews and reused by every selectPicture call.
     */
    private GlobalSetting mGlobalSetting;
    private int maxSelect = 10;

    /**
     * The views below are injected by ButterKnife.bind in onCreateView, so they are null before
     * that call and cannot be touched from onCreate.
     */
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
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.tvUnit)
    TextView tvUnit;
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
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.llUnitContent)
    LinearLayout llUnitContent;

    //学生信息
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvIdCard)
    TextView tvIdCard;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvCounsellor)
    TextView tvCounsellor;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.detail_status_iv)
    ImageView ivDetailStatus;
    /**
     * Eye icons that onClickView swaps when the student name or student number is shown or masked.
     */
    @BindView(R.id.ivStudentName)
    ImageView ivStudentName;
    @BindView(R.id.ivStudentNo)
    ImageView ivStudentNo;
    /**
     * Old-attachment section, made visible by setViews only when the record has at least one
     * stored file.
     */
    @BindView(R.id.llOldAttach)
    LinearLayout llOldAttach;
    @BindView(R.id.recyclerViewOldAttach)
    RecyclerView recyclerViewOldAttach;

    /**
     * Only the type argument travels in the bundle, under the key initConstants reads back; the
     * record itself comes from the shared view model, not from the arguments.
     */
    public static HelpEditFragment getNewInstance(String type) {
        Bundle bundle = new Bundle();
        HelpEditFragment fragment = new HelpEditFragment();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker is set up here, before any view exists; its callback feeds the first returned
        // Uri into the same uploadFile path the other pickers use.
        documentPickerHelper = new DocumentFragmentPickerHelper(requireActivity());
        documentPickerHelper.initDocumentPicker((requestCode, uriList) -> uploadFile(uriList.get(0)));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_mental_health_help_add_detail, container, false);
        // Binding has to happen here, before onViewCreated, because initViews touches the bound
        // views straight away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Constants come first because initViews needs context and viewModel to be set.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        // A missing argument bundle leaves type null.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    private void initViews() {
        // Only the submit button is shown; the cancel button is hidden even though its click case
        // is still wired in onClickView.
        bottomAction.setVisibility(View.VISIBLE);
        btnAction1.setVisibility(View.GONE);
        btnAction1.setText(R.string.dialog_negative);
        btnAction2.setText(R.string.base_submit);
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setBackgroundResource(R.drawable.selector_btn2);

        // Checking the referral box reveals the unit picker row and unchecking hides it; with the
        // box unchecked, submitHelpRecord sends flag "0" and no unit. setViews also fires this
        // listener when it sets the box.
        rb1.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            if (isCheck) {
                llUnitContent.setVisibility(View.VISIBLE);
            } else {
                llUnitContent.setVisibility(View.GONE);
            }
        });

        applyAccessoryRv.setNestedScrollingEnabled(false);
        applyAccessoryRv.setLayoutManager(new LinearLayoutManager(context));
        // The listener passed to the constructor deletes: it removes the same position from
        // docPaths and localFileList so the two lists stay aligned, then refreshes the adapter.
        mAdapter = new ShowServerFileAdapter(context, new RecyclerViewHolder.OnItemClickListener<FileUploadBackModel>() {
            @Override
            public void onItemClick(View itemView, FileUploadBackModel item, int position) {
                if (ToolUtils.isFastClickAction(itemView)) {
                    docPaths.remove(position);
                    localFileList.remove(position);
                    mAdapter.setPaths(localFileList);
                }
            }
        });
        applyAccessoryRv.setAdapter(mAdapter);
        mAdapter.setPaths(localFileList);
        // The listener set afterwards opens the uploaded file by joining the static-files base
        // address with the file's server-relative path.
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<FileUploadBackModel>() {
            @Override
            public void onItemClick(View itemView, FileUploadBackModel item, int position) {
                if (ToolUtils.isFastClickAction(itemView)) {
                    JFileUtils.startActionFile(context, "https://school.example/xsxxgl-server/sys/common/static" + item.getFilePath());
                }
            }
        });

        //数据
        if (!EmptyUtil.isNullOrEmpty(viewModel.getHelpRecordModel())) {
            // Called first with null so the check-detail values in the view model fill the header
            // at once; the profile response calls it again to fill whatever is still blank.
            setStudentInfoViews(null);
            getPersonInfo(viewModel.getHelpRecordModel().getStuNumber());
            // The detail request drives the rest of the loading: its response fetches both
            // dictionaries and fills the form.
            getHelpDetail(viewModel.getHelpRecordModel().getId());
        }
        // 旧附件
        recyclerViewOldAttach.setLayoutManager(new LinearLayoutManager(context));
        // Deleting an old attachment only removes it from fileUploadBackModelList; the try block
        // also covers the case where that list was never loaded because no detail arrived.
        mOldAdapter = new ShowServerFileAdapter(context, new RecyclerViewHolder.OnItemClickListener<FileUploadBackModel>() {
            @Override
            public void onItemClick(View itemView, FileUploadBackModel item, int position) {
                if (ToolUtils.isFastClickAction(itemView)) {
                    try {
                        fileUploadBackModelList.remove(position);
                        mOldAdapter.setPaths(fileUploadBackModelList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // mOldAdapter must exist before the detail response reaches setViews, which hands it the
        // stored files.
        recyclerViewOldAttach.setAdapter(mOldAdapter);
        mOldAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<FileUploadBackModel>() {
            @Override
            public void onItemClick(View itemView, FileUploadBackModel item, int position) {
                if (ToolUtils.isFastClickAction(itemView)) {
                    // Old attachments are downloaded rather than opened, and are saved under the
                    // file name taken from their path.
                    JFileUtils.downloadFile2(context, "https://school.example/xsxxgl-server/sys/common/static" + item.getFilePath(), FileUtils.getFileName(item.getFilePath()));
                }
            }
        });

        // 图片选择
        CameraSetting cameraSetting = new CameraSetting();
        // Camera and album are both restricted to images; album picks are numbered as they are
        // chosen and may be kept at original size up to the limit passed to maxOriginalSize.
        cameraSetting.mimeTypeSet(MimeType.ofImage());
        AlbumSetting albumSetting = new AlbumSetting(false);
        albumSetting.mimeTypeSet(MimeType.ofImage())
                .countable(true)
                .originalEnable(true)
                .maxOriginalSize(20);
        mGlobalSetting = MultiMediaSetting.from(this)
                .choose(MimeType.ofImage());
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());
    }

    /**
     * 获取学生基本信息
     */
    private void getPersonInfo(String stuNumber) {
        // Looks up the student's profile by student number and merges it into the header through
        // setStudentInfoViews. Parse failures are only logged and leave the header as it was;
        // network errors show the generic server toast.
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
                            JBaseResponse<AbnormalStudentListModel> resultModel =
                                    GsonUtils.fromJson(response, new TypeToken<JBaseResponse<AbnormalStudentListModel>>() {
                                    }.getType());
                            // Both a success flag and a non-empty result are required; otherwise
                            // the header is left unchanged.
                            if (resultModel.getSuccess() && !EmptyUtil.isNullOrEmpty(resultModel.getResult())) {
                                setStudentInfoViews(resultModel.getResult());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置学生基本信息展示
     */
    private void setStudentInfoViews(AbnormalStudentListModel model) {
        // Check-detail values are written first and win. Name and student number fall back to "-",
        // which is non-empty, so the later model pass leaves them alone, while gender, phone,
        // faculty and class fall back to an empty string and can still be filled from the model.
        // For example, a check detail with no phone leaves tvPhone empty, and the profile phone
        // then shows after going through JUtils.settingPhone.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getCheckDetail())) {
            CheckDetailModel checkDetailModel = viewModel.getCheckDetail();
            tvName.setText(EmptyUtil.isNullOrEmpty(checkDetailModel.getRealname()) ? "-" : checkDetailModel.getRealname());
            // Name and student number start masked, using the password input type plus a
            // TextPasswordTransformationMethod; onClickView toggles them.
            tvName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            tvName.setTransformationMethod(new TextPasswordTransformationMethod(1));
            tvName.setTypeface(Typeface.DEFAULT);
            tvStudentNo.setText(EmptyUtil.isNullOrEmpty(checkDetailModel.getStuNumber()) ? "-" : checkDetailModel.getStuNumber());
            tvStudentNo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod());
            tvStudentNo.setTypeface(Typeface.DEFAULT);
            tvGender.setText(EmptyUtil.isNullOrEmpty(checkDetailModel.getSex_dictText()) ? "" : checkDetailModel.getSex_dictText());
            tvPhone.setText(EmptyUtil.isNullOrEmpty(checkDetailModel.getPhone()) ? "" : checkDetailModel.getPhone());
            tvDepartment.setText(EmptyUtil.isNullOrEmpty(checkDetailModel.getFacultyId_dictText()) ? "" : checkDetailModel.getFacultyId_dictText());
            tvClassName.setText(EmptyUtil.isNullOrEmpty(checkDetailModel.getClassesId_dictText()) ? "" : checkDetailModel.getClassesId_dictText());
        }
        // The model pass writes only into fields whose text is still empty, so calling this twice
        // never overwrites what an earlier source set; ID card and counsellor can come only from
        // the model.
        if (!EmptyUtil.isNullOrEmpty(model)) {
            try {
                if (EmptyUtil.isNullOrEmpty(tvName.getText().toString())) {
                    tvName.setText(EmptyUtil.isNullOrEmpty(model.getName()) ? "-" : model.getName());
                    tvName.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    tvName.setTransformationMethod(new TextPasswordTransformationMethod(1));
                    tvName.setTypeface(Typeface.DEFAULT);
                }
                if (EmptyUtil.isNullOrEmpty(tvGender.getText().toString())) {
                    tvGender.setText(EmptyUtil.isNullOrEmpty(model.getSex_dictText()) ? "-" : model.getSex_dictText());
                }
                if (EmptyUtil.isNullOrEmpty(tvPhone.getText().toString())) {
                    tvPhone.setText(EmptyUtil.isNullOrEmpty(model.getPhone()) ? "-" : JUtils.settingPhone(model.getPhone()));
                }
                if (EmptyUtil.isNullOrEmpty(tvIdCard.getText().toString())) {
                    tvIdCard.setText(EmptyUtil.isNullOrEmpty(model.getIdCard()) ? "-" : JUtils.hideCardNo(model.getIdCard()));
                }
                if (EmptyUtil.isNullOrEmpty(tvDepartment.getText().toString())) {
                    tvDepartment.setText(EmptyUtil.isNullOrEmpty(model.getFacultyName()) ? "-" : model.getFacultyName());
                }
                if (EmptyUtil.isNullOrEmpty(tvClassName.getText().toString())) {
                    tvClassName.setText(EmptyUtil.isNullOrEmpty(model.getClassName()) ? "-" : model.getClassName());
                }
                if (EmptyUtil.isNullOrEmpty(tvStudentNo.getText().toString())) {
                    tvStudentNo.setText(EmptyUtil.isNullOrEmpty(model.getStudentNum()) ? "-" : model.getStudentNum());
                    tvStudentNo.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    tvStudentNo.setTransformationMethod(new TextPasswordTransformationMethod());
                    tvStudentNo.setTypeface(Typeface.DEFAULT);
                }
                if (EmptyUtil.isNullOrEmpty(tvCounsellor.getText().toString())) {
                    tvCounsellor.setText(EmptyUtil.isNullOrEmpty(model.getManager()) ? "-" : model.getManager());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取帮扶记录详情
     */
    private void getHelpDetail(String id) {
        // The record id is sent both in the path and as a query parameter.
        String url = ApiService.getMentalHealthUrl("m/help_record_info_by_id/") + id;
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("id", id)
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
                            JBaseResponse<HelpRecordModel> resultModel =
                                    GsonUtils.fromJson(response, new TypeToken<JBaseResponse<HelpRecordModel>>() {
                                    }.getType());
                            // recordModel is assigned before the two dictionary requests start
                            // because their callbacks read its stored referral units and problem
                            // types.
                            if (resultModel.getSuccess() && !EmptyUtil.isNullOrEmpty(resultModel.getResult())) {
                                recordModel = resultModel.getResult();
                                getReferralUnit();
                                getProblemType();
                                // setViews runs at once, before either dictionary answers, so the
                                // unit and problem texts shown come from the record's own dict
                                // texts rather than from the dictionaries.
                                setViews();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Copies the record into the form and seeds unitSelectId and problemSelectId with the stored
     * comma-joined values, so an untouched form submits them as they were. Does nothing when no
     * record has been loaded.
     */
    private void setViews() {
        if (!EmptyUtil.isNullOrEmpty(recordModel)) {
            tvHelpTime.setText(recordModel.getHelpTime());
            etStudentPhone.setText(recordModel.getPhone());
            etTimes.setText(recordModel.getTimes());
            etName.setText(recordModel.getHelpUser());
            etPhone.setText(recordModel.getHelpUserPhone());
            unitSelectId = recordModel.getReferralUnit();
            problemSelectId = recordModel.getProblemType();
            // Only the exact string "1" counts as referred; any other value, including null,
            // unchecks the box and hides the unit row.
            if ("1".equals(recordModel.getReferralFlag())) {
                llUnitContent.setVisibility(View.VISIBLE);
                rb1.setChecked(true);
            } else {
                rb1.setChecked(false);
                llUnitContent.setVisibility(View.GONE);
            }
            etIssueFact.setText(recordModel.getProblem());
            etIntervention.setText(recordModel.getMeasure());
            etRating.setText(recordModel.getEvaluate());

            // This list is what the old-attachment adapter shows and what submitHelpRecord appends
            // after the new attachment ids.
            fileUploadBackModelList = Utils.turn2List(recordModel.getFileInfoList());

            tvProblem.setText(recordModel.getProblemType_dictText());
            tvUnit.setText(recordModel.getReferralUnit_dictText());

            // The section is made visible only here; an empty list leaves it as the layout defines
            // it.
            if (!EmptyUtil.isNullOrEmpty(fileUploadBackModelList)) {
                llOldAttach.setVisibility(View.VISIBLE);
            }
            mOldAdapter.setPaths(fileUploadBackModelList);
        }
    }

    /**
     * 转介单位
     */
    private void getReferralUnit() {
        // Loads the referral-unit dictionary, rebuilds unitDictModelList and unitList in
        // dictionary order, and turns the record's stored values into dialog indices. For example,
        // a stored value "2,5" against dictionary values 1, 2, 3, 5 yields indices {1, 3}. Stored
        // values missing from the dictionary are left out of the preselection but stay in
        // unitSelectId until the user picks again.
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
                            JBaseResponse<List<DictValueModel>> resultModel =
                                    GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                                    }.getType());
                            // A failed or empty dictionary reply leaves the previous lists and
                            // unitSelectList untouched.
                            if (resultModel.getSuccess() && !EmptyUtil.isNullOrEmpty(resultModel.getResult())) {
                                unitDictModelList.clear();
                                unitDictModelList.addAll(resultModel.getResult());
                                unitList.clear();
                                String[] selectUnitList = new String[]{};
                                StringBuilder nameString = null;
                                ArrayList<Integer> integerArrayList = new ArrayList<>();
                                // With no stored units the split array stays empty, and the loop
                                // then only collects display texts.
                                if (!EmptyUtil.isNullOrEmpty(recordModel.getReferralUnit())) {
                                    selectUnitList = recordModel.getReferralUnit().split(",");
                                    nameString = new StringBuilder();
                                }
                                for (int i = 0; i < unitDictModelList.size(); i++) {
                                    DictValueModel dictModel = unitDictModelList.get(i);
                                    unitList.add(dictModel.getText());
                                    if (!EmptyUtil.isNullOrEmpty(selectUnitList)) {
                                        if (!EmptyUtil.isNullOrEmpty(nameString)) {
                                            for (String s : selectUnitList) {
                                                // The break stops at the first match, so a value
                                                // repeated in the stored string still adds its index
                                                // only once.
                                                if (s.equals(dictModel.getValue())) {
                                                    nameString.append(dictModel.getText()).append(",");
                                                    integerArrayList.add(i);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                // Indices come out in dictionary order, not in the order the
                                // values were stored.
                                unitSelectList = integerArrayList.toArray(new Integer[integerArrayList.size()]);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 问题类型
     */
    private void getProblemType() {
        // Same procedure as getReferralUnit, applied to the problem-type dictionary and the
        // record's stored problem types; the result preselects the problem dialog.
        String url = ApiService.getMentalHealthUrl("sys/dict/dict_items/help_record_problem_type");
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
                            KLog.json("-------->", response);
                            JBaseResponse<List<DictValueModel>> resultModel =
                                    GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                                    }.getType());
                            if (resultModel.getSuccess() && !EmptyUtil.isNullOrEmpty(resultModel.getResult())) {
                                if (resultModel.getSuccess() && !EmptyUtil.isNullOrEmpty(resultModel.getResult())) {
                                    problemDictModelList.clear();
                                    problemDictModelList.addAll(resultModel.getResult());
                                    problemList.clear();
                                    String[] selectList = new String[]{};
                                    StringBuilder nameString = null;
                                    ArrayList<Integer> integerArrayList = new ArrayList<>();
                                    if (!EmptyUtil.isNullOrEmpty(recordModel.getProblemType())) {
                                        selectList = recordModel.getProblemType().split(",");
                                        nameString = new StringBuilder();
                                    }
                                    for (int i = 0; i < problemDictModelList.size(); i++) {
                                        DictValueModel dictModel = problemDictModelList.get(i);
                                        problemList.add(dictModel.getText());
                                        if (!EmptyUtil.isNullOrEmpty(selectList)) {
                                            if (!EmptyUtil.isNullOrEmpty(nameString)) {
                                                for (String s : selectList) {
                                                    if (s.equals(dictModel.getValue())) {
                                                        nameString.append(dictModel.getText()).append(",");
                                                        integerArrayList.add(i);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Stays null until this succeeds, and the problem dialog then
                                    // opens with nothing preselected.
                                    problemSelectList = integerArrayList.toArray(new Integer[integerArrayList.size()]);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 选择日期
     */
    private void showSelectTimeDialog(TextView textView, String selectTime, boolean isChooseTime) {
        // Starts from the current time; a non-empty current text parsed as yyyy-MM-dd moves the
        // calendar to that date, and a parse failure keeps the current time.
        Calendar curCalendar = Calendar.getInstance();
        if (!EmptyUtil.isNullOrEmpty(selectTime)) {
            try {
                long nowSecond = TimeUtils.string2Timestamp(selectTime, "yyyy-MM-dd");
                curCalendar.setTimeInMillis(nowSecond);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        DateTimeDialog dlg = new DateTimeDialog(context, curCalendar, false, "yyyy-MM-dd");
        // The dateTime string the dialog reports replaces the text of the view that was passed in.
        dlg.setOnDateTimeSetListener((datePicker, timePicker, dateTime) -> {
            textView.setText(dateTime);
        });
    }

    //读取文件权限请求
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                // Registered in a field initializer because the Activity Result API requires
                // registration before the fragment is created. When
                // ToolUtils.checkPermissionResult accepts the grant map, the source chooser opens;
                // otherwise a dialog explains that read permission is needed.
                @Override
                public void onActivityResult(@NonNull Map<String, Boolean> o) {
                    if (ToolUtils.checkPermissionResult(o)) {
                        selectWay();
                    } else {
                        Utils.showDialog(requireActivity(), getString(R.string.set_read_permissions));
                    }
                }
            });

    //选择方式
    private void selectWay() {
        // Remaining slots out of 9 new attachments. For example, 3 already uploaded leaves 6 for
        // the image picker; the file picker counts them itself, so it gets all 9. Old
        // attachments do not count toward this limit.
        int imageNum = 9 - docPaths.size();
        // The cap counts only new attachments, so old ones never block picking; at 9 or more the
        // chooser is not shown at all.
        if (9 <= docPaths.size()) {
            ToastUtils.show("已达附件上传上限 9 件");
            return;
        }
        // Chooser entry 0 opens the image picker and entry 1 the document flow; other positions do
        // nothing.
        new MaterialDialog.Builder(context).items(R.array.open_ary).itemsCallback((materialDialog, view, position, charSequence) -> {
            switch (position) {
                case 0:
                    selectPicture(imageNum);
                    break;
                case 1:
                    onPickDoc(9);
                    break;
            }
        }).show();
    }

    /**
     * Copies the Uri into a cache file named after the file name of its resolved real path, then
     * posts it as multipart with the biz parameter helprecord. If no readable copy is made,
     * nothing is sent and no list changes.
     */
    void uploadFile(Uri uri) {
        File file = com.brivavia.wisdom.utils.FileUtils.uriToCacheFile(requireActivity(), uri, FileUtils.getFileName(FilePathHelper.getRealPath(context, uri)));
        if (file == null || !file.exists()) {
            return;
        }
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
                            // Closes the progress dialog that onActivityResult opens before a
                            // batch of document uploads.
                            ToolUtils.cancelProgressDialog();
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                JBaseResponse<FileUploadBackModel> resultModel = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<FileUploadBackModel>>() {
                                }.getType());
                                if (resultModel.getSuccess()) {
                                    // The local Uri is stored on the server reply, and both lists
                                    // grow in the same step so positions keep matching. Requests
                                    // run independently, so with several files the list order
                                    // follows completion, not selection.
                                    resultModel.getResult().setLocalUri(uri);
                                    localFileList.add(resultModel.getResult());
                                    docPaths.add(uri);
                                    mAdapter.setPaths(localFileList);
                                } else {
                                    // A rejected upload shows the server's message and leaves both
                                    // lists unchanged.
                                    ToastUtils.show(resultModel.getMessage());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 选择文件
     */
    public void onPickDoc(int maxSize) {
        // Android 12 and above use documentPickerHelper, whose result goes to the callback set in
        // onCreate. Older versions use FilePickerBuilder, which reports back through
        // onActivityResult with REQUEST_CODE_DOC; setSelectedFiles hands it the current docPaths,
        // so the picker starts with them checked and its result stands for the whole
        // new-attachment set.
        if (docPaths.size() == 9) {
            ToastUtils.show("已达附件上传上限");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            documentPickerHelper.pickDocument();
        } else {
            FilePickerBuilder.Companion.getInstance().setMaxCount(maxSize).enableImagePicker(true).setSelectedFiles(docPaths).enableDocSupport(true).setActivityTheme(R.style.LibAppTheme).pickFile(this);

        }
    }

    /**
     * 选择图片
     */
    private void selectPicture(int imageNum) {
        // Only the first count passed to maxSelectablePerMediaType is a number, namely the
        // remaining image slots worked out in selectWay; the result returns to requestLauncherACR.
        mGlobalSetting
                .imageEngine(new Glide4Engine())    // 使用Glide加载
                .maxSelectablePerMediaType(imageNum, null, null, null, 0, 0, 0)
                .forResult(requestLauncherACR);
    }

    /**
     * Each picked item is resolved to a file by its real path, turned into a Uri and uploaded on
     * its own; a cancelled pick or missing data uploads nothing. Like the permission launcher, it
     * is registered during construction.
     */
    protected final ActivityResultLauncher<Intent> requestLauncherACR = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            List<LocalMedia> result2 = MultiMediaSetting.obtainLocalMediaResult(result.getData());
            for (LocalMedia localMedia : result2) {
                uploadFile(UriUtils.file2Uri(new File(ToolUtils.getFileRealPath(context, localMedia))));
            }
        }
    });

    /**
     * 选择图片
     */
    public void onPickImage(int maxSize) {
        // Photo variant of the older picker; its result comes back to onActivityResult under
        // REQUEST_CODE_PHOTO.
        if (docPaths.size() == 9) {
            ToastUtils.show("已达附件上传上限");
            return;
        }
        FilePickerBuilder.Companion.getInstance().setMaxCount(maxSize).enableImagePicker(true).setSelectedFiles(docPaths).setActivityTheme(R.style.LibAppTheme).pickPhoto(this);

    }

    /**
     * 帮扶记录内容校验
     */
    private boolean checkParams() {
        // Checks the fields from top to bottom and stops at the first problem with that field's
        // toast, so one press shows one message. The referral unit is required only while the
        // referral box is checked, and the help date is not checked at all.
        String tvStudentPhone = etStudentPhone.getText().toString();
        if (EmptyUtil.isNullOrEmpty(tvStudentPhone)) {
            ToastUtils.show(R.string.phone_number_hint);
            return false;
        }
        String tvTimes = etTimes.getText().toString();
        if (EmptyUtil.isNullOrEmpty(tvTimes)) {
            ToastUtils.show(R.string.mental_health_help_times_hint);
            return false;
        }
        String tvHelpUser = etName.getText().toString();
        if (EmptyUtil.isNullOrEmpty(tvHelpUser)) {
            ToastUtils.show(R.string.mental_health_help_name_hint);
            return false;
        }
        String tvHelpUserPhone = etPhone.getText().toString();
        if (EmptyUtil.isNullOrEmpty(tvHelpUserPhone)) {
            ToastUtils.show(R.string.mental_health_help_phone_hint);
            return false;
        }
        if (rb1.isChecked()) {
            String tvReferralUnit = tvUnit.getText().toString();
            if (EmptyUtil.isNullOrEmpty(tvReferralUnit)) {
                ToastUtils.show(R.string.mental_health_help_trans_department_hint);
                return false;
            }
        }
        String tvProblemType = tvProblem.getText().toString();
        if (EmptyUtil.isNullOrEmpty(tvProblemType)) {
            ToastUtils.show(R.string.mental_health_help_issue_type_hint);
            return false;
        }
        String etFact = etIssueFact.getText().toString();
        if (EmptyUtil.isNullOrEmpty(etFact)) {
            ToastUtils.show(R.string.mental_health_issue_fact_hint);
            return false;
        }
        // Issue facts must be 30 to 1000 characters inclusive: 29 characters fail this test, 1001
        // fail the next, and 1000 pass.
        if (etIssueFact.getText().toString().length() < 30) {
           ToastUtils.show(R.string.mental_health_issue_fact_hint4);
           return false;
       }
        if (1000 < etIssueFact.getText().toString().length()) {
           ToastUtils.show(R.string.mental_health_issue_fact_hint3);
           return false;
        }
        String etIntervention2 = etIntervention.getText().toString();
        if (EmptyUtil.isNullOrEmpty(etIntervention2)) {
            ToastUtils.show(R.string.mental_health_help_measure_hint);
            return false;
        }

        // Measures taken must fall in the same 30 to 1000 character range.
        if (etIntervention.getText().toString().length() < 30) {
         ToastUtils.show(R.string.mental_health_help_measure_hint4);
         return false;
        }
        if (1000 < etIntervention.getText().toString().length()) {
         ToastUtils.show(R.string.mental_health_help_measure_hint3);
         return false;
        }

        // The rating only has to be non-empty.
        String etRating2 = etRating.getText().toString();
        if (EmptyUtil.isNullOrEmpty(etRating2)) {
            ToastUtils.show(R.string.mental_health_help_rating_hint);
            return false;
        }
        return true;
    }

    /**
     * 提交申请
     */
    private void submitHelpRecord() {
        // Builds the update body from the form plus identity fields copied from recordModel, which
        // must already be loaded, and sends it with PUT as UTF-8 JSON.
        String url = ApiService.getMentalHealthUrl("m/update_help_record");
        KLog.d(url);
        AddHelpModelRecord addModel = new AddHelpModelRecord();
        addModel.setHelpTime(tvHelpTime.getText().toString());
        addModel.setPhone(etStudentPhone.getText().toString());
        addModel.setTimes(etTimes.getText().toString());
        addModel.setHelpUser(etName.getText().toString());
        addModel.setHelpUserPhone(etPhone.getText().toString());
        // When unchecked, the flag is "0" and referralUnit is never set, so no unit goes out even
        // if the record had one.
        if (rb1.isChecked()) {
            addModel.setReferralFlag("1");
            addModel.setReferralUnit(unitSelectId);
        } else {
            addModel.setReferralFlag("0");
        }
        addModel.setProblemType(problemSelectId);
        addModel.setProblem(etIssueFact.getText().toString());
        addModel.setMeasure(etIntervention.getText().toString());
        addModel.setEvaluate(etRating.getText().toString());
        addModel.setEvaluate(etRating.getText().toString());
        // New attachment ids come first, then old ones, each followed by a comma, and the last
        // comma is then dropped. For example, new ids a and b with old id c give "a,b,c"; no
        // attachments give an empty string.
        StringBuilder fileStringBuilder = new StringBuilder();
        for (FileUploadBackModel model : localFileList) {
            fileStringBuilder.append(model.getId()).append(",");
        }
        for (FileUploadBackModel model : fileUploadBackModelList) {
            fileStringBuilder.append(model.getId()).append(",");
        }
        if (!EmptyUtil.isNullOrEmpty(fileStringBuilder.toString())) {
            fileStringBuilder.deleteCharAt(fileStringBuilder.lastIndexOf(","));
        }
        addModel.setFileInfo(fileStringBuilder.toString());
        // The student and record identifiers are copied from recordModel rather than read from the
        // screen.
        addModel.setRealname(recordModel.getRealname());
        addModel.setFacultyId(recordModel.getFacultyId());
        addModel.setClassesId(recordModel.getClassesId());
        addModel.setMainId(recordModel.getMainId());
        addModel.setStuNumber(recordModel.getStuNumber());
        addModel.setId(recordModel.getId());
        KLog.json(GsonUtils.toJson(addModel));
        OkHttpUtils
                .put()
                .url(url)
                .addHeader("X-Access-Token", viewModel.getToken())
                .requestBody(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), GsonUtils.toJson(addModel)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        KLog.d(response);
                        // The server message is shown either way; only success closes the host
                        // activity, and the getActivity check skips that step once the fragment is
                        // detached.
                        JBaseResponse<String> resultModel = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                        }.getType());
                        ToastUtils.show(resultModel.getMessage());
                        if (resultModel.getSuccess()) {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    }
                });

    }

    /**
     * One handler serves every clickable row; most cases pass the fast-click guard first, while
     * the two mask toggles react to every click.
     */
    @OnClick({R.id.rlProblemType, R.id.rlHelpTime, R.id.btnAction1, R.id.btnAction2, R.id.llUnitContent, R.id.apply_select_file_ib,
    R.id.llStudentNameContent, R.id.llStudentNo})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.rlHelpTime:
                if (ToolUtils.isFastClickAction(view)) {
                    showSelectTimeDialog(tvHelpTime, tvHelpTime.getText().toString(), false);
                }
                break;
            case R.id.llUnitContent:
                if (ToolUtils.isFastClickAction(view)) {
                    // The unit dialog lists unitList and preselects unitSelectList; until the
                    // dictionary has loaded, the list is empty and nothing is preselected.
                    new MaterialDialog.Builder(context).title(R.string.mental_health_help_trans_department_hint).items(unitList)
                            .itemsCallbackMultiChoice(unitSelectList, new MaterialDialog.ListCallbackMultiChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, Integer[] integers, CharSequence[] text) {
                                    try {
                                        unitSelectList = integers;
                                        StringBuilder valueString = new StringBuilder();
                                        StringBuilder textString = new StringBuilder();
                                        for (Integer integer : integers) {
                                            valueString.append(unitDictModelList.get(integer).getValue()).append(",");
                                            textString.append(unitDictModelList.get(integer).getText()).append(",");
                                        }
                                        if (!EmptyUtil.isNullOrEmpty(valueString.toString())) {
                                            valueString.deleteCharAt(valueString.lastIndexOf(","));
                                        }
                                        if (!EmptyUtil.isNullOrEmpty(textString.toString())) {
                                            textString.deleteCharAt(textString.lastIndexOf(","));
                                        }
                                        tvUnit.setText(textString.toString());
                                        unitSelectId = valueString.toString();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return false;
                                }
                            })
                            .positiveText(R.string.dialog_positive)
                            .negativeText(R.string.dialog_negative)
                            .build().show();
                }
                break;
            case R.id.btnAction1:
                // Cancel only runs the fast-click guard; its button is hidden in initViews.
                ToolUtils.isFastClickAction(view);
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view)) {
                    if (checkParams()) {
                        submitHelpRecord();
                    }
                }
                break;
            case R.id.rlProblemType:
                if (ToolUtils.isFastClickAction(view)) {
                    // Same mapping as the unit dialog, over the problem-type dictionary; an empty
                    // choice clears tvProblem, which checkParams then rejects.
                    new MaterialDialog.Builder(context).title(R.string.mental_health_help_issue_type_hint).items(problemList)
                            .itemsCallbackMultiChoice(problemSelectList, new MaterialDialog.ListCallbackMultiChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, Integer[] integers, CharSequence[] text) {
                                    try {
                                        problemSelectList = integers;
                                        StringBuilder valueString = new StringBuilder();
                                        StringBuilder textString = new StringBuilder();
                                        for (Integer integer : integers) {
                                            valueString.append(problemDictModelList.get(integer).getValue()).append(",");
                                            textString.append(problemDictModelList.get(integer).getText()).append(",");
                                        }
                                        if (!EmptyUtil.isNullOrEmpty(valueString.toString())) {
                                            valueString.deleteCharAt(valueString.lastIndexOf(","));
                                        }
                                        if (!EmptyUtil.isNullOrEmpty(textString.toString())) {
                                            textString.deleteCharAt(textString.lastIndexOf(","));
                                        }
                                        tvProblem.setText(textString.toString());
                                        problemSelectId = valueString.toString();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    return false;
                                }
                            })
                            .positiveText(R.string.dialog_positive)
                            .negativeText(R.string.dialog_negative)
                            .build().show();
                }
                break;
            case R.id.llStudentNameContent:
                // The visible state is recognised only by an input type of exactly
                // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD; the masked state uses class text plus the
                // password variation, a different value, so each click flips between the two. The
                // name is masked with the method built from 1, the student number with the
                // no-argument one.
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
                // Same toggle for the student number, restoring its own masking method when
                // hiding.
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
            case R.id.apply_select_file_ib: // 附加按钮
                if (ToolUtils.isFastClickAction(view)) {
                    // The attachment button first asks for the image permissions listed by
                    // ToolUtils; the launcher's callback then continues to selectWay.
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                }
                break;
        }
    }

    /**
     * Receives the results of the older FilePickerBuilder pickers, which are started from this
     * fragment and therefore report here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Results with REQUEST_CODE_PHOTO are handled under this case's image-selection comment.
            // A successful result only resets docPaths; selectedUris is not read.
            case FilePickerConst.REQUEST_CODE_PHOTO: // 图片选择
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<Uri> selectedUris = data.getParcelableArrayListExtra("SELECTED_PHOTOS");
                    docPaths = new ArrayList<>();
                }
                break;
            // Results with REQUEST_CODE_DOC are handled under this case's file-selection comment.
            // A non-empty selection replaces all new attachments: both lists are emptied, then
            // every chosen Uri is uploaded again. Old attachments are not touched.
            case FilePickerConst.REQUEST_CODE_DOC: // 文件选择
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The picker was given docPaths as its starting selection, so the returned
                    // list is the whole set the user now wants.
                    ArrayList<Uri> selectedUris = data.getParcelableArrayListExtra("SELECTED_DOCS");
                    if (!EmptyUtil.isNullOrEmpty(selectedUris)) {
                        docPaths = new ArrayList<>();
                        localFileList.clear();
                        // One progress dialog is shown for the whole batch; uploadFile closes it
                        // when a response arrives.
                        ToolUtils.showProgressDialog(context, getString(R.string.dialog_uploading_please_wait));
                        for (Uri item : selectedUris) {
                            uploadFile(item);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Request body for the update. GsonUtils.toJson serializes its fields by name, so renaming a
     * field changes the JSON key the server receives. Equality and hashing cover all 18 fields and
     * treat two nulls as equal.
     */
    @SuppressWarnings("unused")
    public class AddHelpModelRecord {
        /**
         * 学生姓名
         */
        private String realname;
        /**
         * 所属学院
         */
        private String facultyId;
        /**
         * 所属班级
         */
        private String classesId;
        /**
         * 是否转介:0：否；1：是
         */
        private String referralFlag;
        /**
         * 学生id
         */
        private String mainId;
        /**
         * 学号
         */
        private String stuNumber;
        /**
         * 学生电话
         */
        private String phone;
        /**
         * 帮扶日期
         */
        private String helpTime;
        /**
         * 帮扶次数
         */
        private String times;
        /**
         * 帮扶者
         */
        private String helpUser;
        /**
         * 帮扶者电话
         */
        private String helpUserPhone;
        /**
         * 问题类型
         */
        private String problemType;
        /**
         * 转介单位
         */
        private String referralUnit;
        /**
         * 问题事实
         */
        private String problem;
        /**
         * 所采取措施
         */
        private String measure;
        /**
         * 帮扶效果评价
         */
        private String evaluate;
        /**
         * 附件
         */
        private String fileInfo;
        /**
         * id
         */
        private String id;

        @Override
        public String toString() {
            // Lists every field through its getter, in declaration order; submitHelpRecord logs
            // the JSON form, not this string.
            return "HelpEditFragment.AddHelpModelRecord(realname=" + this.getRealname() + ", facultyId=" + this.getFacultyId() + ", classesId=" + this.getClassesId() + ", referralFlag=" + this.getReferralFlag() + ", mainId=" + this.getMainId() + ", stuNumber=" + this.getStuNumber() + ", phone=" + this.getPhone() + ", helpTime=" + this.getHelpTime() + ", times=" + this.getTimes() + ", helpUser=" + this.getHelpUser() + ", helpUserPhone=" + this.getHelpUserPhone() + ", problemType=" + this.getProblemType() + ", referralUnit=" + this.getReferralUnit() + ", problem=" + this.getProblem() + ", measure=" + this.getMeasure() + ", evaluate=" + this.getEvaluate() + ", fileInfo=" + this.getFileInfo() + ", id=" + this.getId() + ")";
        }

        /**
         * canEqual keeps equals symmetric: a subclass that overrides it to reject this type makes
         * the comparison fail in both directions.
         */
        protected boolean canEqual(final Object other) {
            return other instanceof AddHelpModelRecord;
        }

        @Override
        public boolean equals(final Object o) {
            // Identity shortcut first, then the type and canEqual checks, then a field-by-field
            // comparison in which null matches only null.
            if (o == this) return true;
            if (!(o instanceof AddHelpModelRecord)) return false;
            final AddHelpModelRecord other = (AddHelpModelRecord) o;
            if (!other.canEqual(this)) return false;
            final Object this$realname = this.getRealname();
            final Object other$realname = other.getRealname();
            // Each field check returns false at the first mismatch, so later fields are not read.
            if (this$realname == null ? other$realname != null : !this$realname.equals(other$realname)) return false;
            final Object this$facultyId = this.getFacultyId();
            final Object other$facultyId = other.getFacultyId();
            if (this$facultyId == null ? other$facultyId != null : !this$facultyId.equals(other$facultyId)) return false;
            final Object this$classesId = this.getClassesId();
            final Object other$classesId = other.getClassesId();
            if (this$classesId == null ? other$classesId != null : !this$classesId.equals(other$classesId)) return false;
            final Object this$referralFlag = this.getReferralFlag();
            final Object other$referralFlag = other.getReferralFlag();
            if (this$referralFlag == null ? other$referralFlag != null : !this$referralFlag.equals(other$referralFlag)) return false;
            final Object this$mainId = this.getMainId();
            final Object other$mainId = other.getMainId();
            if (this$mainId == null ? other$mainId != null : !this$mainId.equals(other$mainId)) return false;
            final Object this$stuNumber = this.getStuNumber();
            final Object other$stuNumber = other.getStuNumber();
            if (this$stuNumber == null ? other$stuNumber != null : !this$stuNumber.equals(other$stuNumber)) return false;
            final Object this$phone = this.getPhone();
            final Object other$phone = other.getPhone();
            if (this$phone == null ? other$phone != null : !this$phone.equals(other$phone)) return false;
            final Object this$helpTime = this.getHelpTime();
            final Object other$helpTime = other.getHelpTime();
            if (this$helpTime == null ? other$helpTime != null : !this$helpTime.equals(other$helpTime)) return false;
            final Object this$times = this.getTimes();
            final Object other$times = other.getTimes();
            if (this$times == null ? other$times != null : !this$times.equals(other$times)) return false;
            final Object this$helpUser = this.getHelpUser();
            final Object other$helpUser = other.getHelpUser();
            if (this$helpUser == null ? other$helpUser != null : !this$helpUser.equals(other$helpUser)) return false;
            final Object this$helpUserPhone = this.getHelpUserPhone();
            final Object other$helpUserPhone = other.getHelpUserPhone();
            if (this$helpUserPhone == null ? other$helpUserPhone != null : !this$helpUserPhone.equals(other$helpUserPhone)) return false;
            final Object this$problemType = this.getProblemType();
            final Object other$problemType = other.getProblemType();
            if (this$problemType == null ? other$problemType != null : !this$problemType.equals(other$problemType)) return false;
            final Object this$referralUnit = this.getReferralUnit();
            final Object other$referralUnit = other.getReferralUnit();
            if (this$referralUnit == null ? other$referralUnit != null : !this$referralUnit.equals(other$referralUnit)) return false;
            final Object this$problem = this.getProblem();
            final Object other$problem = other.getProblem();
            if (this$problem == null ? other$problem != null : !this$problem.equals(other$problem)) return false;
            final Object this$measure = this.getMeasure();
            final Object other$measure = other.getMeasure();
            if (this$measure == null ? other$measure != null : !this$measure.equals(other$measure)) return false;
            final Object this$evaluate = this.getEvaluate();
            final Object other$evaluate = other.getEvaluate();
            if (this$evaluate == null ? other$evaluate != null : !this$evaluate.equals(other$evaluate)) return false;
            final Object this$fileInfo = this.getFileInfo();
            final Object other$fileInfo = other.getFileInfo();
            if (this$fileInfo == null ? other$fileInfo != null : !this$fileInfo.equals(other$fileInfo)) return false;
            final Object this$id = this.getId();
            final Object other$id = other.getId();
            if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Starts at 1 and, for each field, multiplies by 59 and adds that field's hash, or 43
            // for null; a null realname makes the first step 1 * 59 + 43 = 102.
            final int PRIME = 59;
            int result = 1;
            final Object $realname = this.getRealname();
            result = result * PRIME + ($realname == null ? 43 : $realname.hashCode());
            final Object $facultyId = this.getFacultyId();
            result = result * PRIME + ($facultyId == null ? 43 : $facultyId.hashCode());
            final Object $classesId = this.getClassesId();
            result = result * PRIME + ($classesId == null ? 43 : $classesId.hashCode());
            final Object $referralFlag = this.getReferralFlag();
            result = result * PRIME + ($referralFlag == null ? 43 : $referralFlag.hashCode());
            final Object $mainId = this.getMainId();
            result = result * PRIME + ($mainId == null ? 43 : $mainId.hashCode());
            final Object $stuNumber = this.getStuNumber();
            result = result * PRIME + ($stuNumber == null ? 43 : $stuNumber.hashCode());
            final Object $phone = this.getPhone();
            result = result * PRIME + ($phone == null ? 43 : $phone.hashCode());
            final Object $helpTime = this.getHelpTime();
            result = result * PRIME + ($helpTime == null ? 43 : $helpTime.hashCode());
            final Object $times = this.getTimes();
            result = result * PRIME + ($times == null ? 43 : $times.hashCode());
            final Object $helpUser = this.getHelpUser();
            result = result * PRIME + ($helpUser == null ? 43 : $helpUser.hashCode());
            final Object $helpUserPhone = this.getHelpUserPhone();
            result = result * PRIME + ($helpUserPhone == null ? 43 : $helpUserPhone.hashCode());
            final Object $problemType = this.getProblemType();
            result = result * PRIME + ($problemType == null ? 43 : $problemType.hashCode());
            final Object $referralUnit = this.getReferralUnit();
            result = result * PRIME + ($referralUnit == null ? 43 : $referralUnit.hashCode());
            final Object $problem = this.getProblem();
            result = result * PRIME + ($problem == null ? 43 : $problem.hashCode());
            final Object $measure = this.getMeasure();
            result = result * PRIME + ($measure == null ? 43 : $measure.hashCode());
            final Object $evaluate = this.getEvaluate();
            result = result * PRIME + ($evaluate == null ? 43 : $evaluate.hashCode());
            final Object $fileInfo = this.getFileInfo();
            result = result * PRIME + ($fileInfo == null ? 43 : $fileInfo.hashCode());
            final Object $id = this.getId();
            result = result * PRIME + ($id == null ? 43 : $id.hashCode());
            return result;
        }

        /**
         * Plain accessors; Gson reads and writes the fields directly, so these serve Java callers
         * such as equals, hashCode and toString.
         */
        public String getRealname() {
            return this.realname;
        }

        public String getFacultyId() {
            return this.facultyId;
        }

        public String getClassesId() {
            return this.classesId;
        }

        public String getReferralFlag() {
            return this.referralFlag;
        }

        public String getMainId() {
            return this.mainId;
        }

        public String getStuNumber() {
            return this.stuNumber;
        }

        public String getPhone() {
            return this.phone;
        }

        public String getHelpTime() {
            return this.helpTime;
        }

        public String getTimes() {
            return this.times;
        }

        public String getHelpUser() {
            return this.helpUser;
        }

        public String getHelpUserPhone() {
            return this.helpUserPhone;
        }

        public String getProblemType() {
            return this.problemType;
        }

        public String getReferralUnit() {
            return this.referralUnit;
        }

        public String getProblem() {
            return this.problem;
        }

        public String getMeasure() {
            return this.measure;
        }

        public String getEvaluate() {
            return this.evaluate;
        }

        public String getFileInfo() {
            return this.fileInfo;
        }

        public String getId() {
            return this.id;
        }

        /**
         * The setters are how submitHelpRecord fills the body; any field never set stays null.
         */
        public void setRealname(final String realname) {
            this.realname = realname;
        }

        public void setFacultyId(final String facultyId) {
            this.facultyId = facultyId;
        }

        public void setClassesId(final String classesId) {
            this.classesId = classesId;
        }

        public void setReferralFlag(final String referralFlag) {
            this.referralFlag = referralFlag;
        }

        public void setMainId(final String mainId) {
            this.mainId = mainId;
        }

        public void setStuNumber(final String stuNumber) {
            this.stuNumber = stuNumber;
        }

        public void setPhone(final String phone) {
            this.phone = phone;
        }

        public void setHelpTime(final String helpTime) {
            this.helpTime = helpTime;
        }

        public void setTimes(final String times) {
            this.times = times;
        }

        public void setHelpUser(final String helpUser) {
            this.helpUser = helpUser;
        }

        public void setHelpUserPhone(final String helpUserPhone) {
            this.helpUserPhone = helpUserPhone;
        }

        public void setProblemType(final String problemType) {
            this.problemType = problemType;
        }

        public void setReferralUnit(final String referralUnit) {
            this.referralUnit = referralUnit;
        }

        public void setProblem(final String problem) {
            this.problem = problem;
        }

        public void setMeasure(final String measure) {
            this.measure = measure;
        }

        public void setEvaluate(final String evaluate) {
            this.evaluate = evaluate;
        }

        public void setFileInfo(final String fileInfo) {
            this.fileInfo = fileInfo;
        }

        public void setId(final String id) {
            this.id = id;
        }
    }
}
