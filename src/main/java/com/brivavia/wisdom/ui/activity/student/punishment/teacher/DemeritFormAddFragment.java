/*
 * A form screen for filing a disciplinary record against a student. On view creation it binds the
 * layout, reads arguments and the activity-scoped PunishmentViewModel, wires up four lists and the
 * pickers, and requests the disciplinary type dictionary. The user picks students, rule entries
 * and accumulated warnings in SearchPunishmentListActivity, and each choice comes back through its
 * own result launcher, which replaces the matching field and refreshes its adapter. Attachments
 * are images or documents uploaded through the view model, and its upload list is the single
 * record of what is attached. On submit, checkParams validates everything. The form is then
 * serialized to one of two JSON shapes, depending on the radio choice, and posted; on success the
 * host activity finishes.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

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
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.tools.FilePathHelper;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.ui.activity.student.punishment.PunishmentViewModel;
import com.brivavia.wisdom.ui.activity.student.punishment.adapter.FeedbackFormRegulationListAdapter;
import com.brivavia.wisdom.ui.activity.student.punishment.adapter.FeedbackFormStudentListAdapter;
import com.brivavia.wisdom.ui.activity.student.punishment.adapter.ShowSelectFeedbackFormListAdapter;
import com.brivavia.wisdom.ui.activity.student.punishment.model.DemeritFormAddParams;
import com.brivavia.wisdom.ui.activity.student.punishment.model.DemeritFormCountAddParams;
import com.brivavia.wisdom.ui.activity.student.punishment.model.FeedbackSelectInfo;
import com.brivavia.wisdom.ui.activity.student.punishment.model.RegulationListInfo;
import com.brivavia.wisdom.ui.activity.student.punishment.model.StudentSelectInfo;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.adapter.ShowUploadFileAdapter;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.DocumentPickerHelper;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.utils.imageConfiguration.Glide4Engine;
import com.brivavia.wisdom.utils.imageConfiguration.OnImageCompressionCompressor;
import com.socks.library.KLog;
import com.priromex.common.entity.LocalMedia;
import com.priromex.common.enums.MimeType;
import com.priromex.multimedia.settings.AlbumSetting;
import com.priromex.multimedia.settings.CameraSetting;
import com.priromex.multimedia.settings.GlobalSetting;
import com.priromex.multimedia.settings.MultiMediaSetting;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Holds the user's selections in plain fields between launcher callbacks, so those fields stay
 * null until the matching result first arrives; checkParams treats null and empty alike.
 */
public class DemeritFormAddFragment extends Fragment {

    @BindView(R.id.recyclerStudentList)
    RecyclerView recyclerStudentList;
    @BindView(R.id.tvDemeritType)
    TextView tvDemeritType;
    @BindView(R.id.recyclerFeedbackCount)
    RecyclerView recyclerFeedbackCount;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.viewSplitRule)
    View viewSplitRule;
    @BindView(R.id.recyclerRegulationList)
    RecyclerView recyclerRegulationList;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.recyclerViewFileList)
    RecyclerView recyclerViewFileList;
    @BindView(R.id.llNoticeCount)
    LinearLayout llNoticeCount;
    @BindView(R.id.llRegulation)
    LinearLayout llRegulation;

    private Context context;
    private SharedPreferences preferences;
    private String mId;
    private FeedbackFormStudentListAdapter mAdapter;
    /**
     * Set from the student search result; index 0 supplies the single-student fields of the
     * submitted payload and the lookup keys passed to the rule and warning searches.
     */
    private ArrayList<StudentSelectInfo> selectInfoArrayList;
    private ShowSelectFeedbackFormListAdapter mFeedbackFormAdapter;
    private ArrayList<FeedbackSelectInfo> feedbackSelectInfoArrayList;
    private FeedbackFormRegulationListAdapter mRegulationAdapter;
    private ArrayList<RegulationListInfo> regulationListInfoArrayList;
    private PunishmentViewModel viewModel;

    /**
     * Filled in the same loop and order as demeritTitleList, so a dialog position on the titles
     * list indexes straight into this list.
     */
    private List<DictValueModel> demeritModelList = new ArrayList<>();
    private List<String> demeritTitleList = new ArrayList<>();
    /**
     * Dictionary value of the chosen disciplinary type; stays null until the type dialog is used,
     * which blocks submission.
     */
    private String mDemeritTypeId;
    private ShowUploadFileAdapter mFileAdapter;
    private GlobalSetting mGlobalSetting;
    /**
     * Upper bound on attachments in total, not per pick; the remaining slots are computed against
     * the view model's upload list each time.
     */
    private int maxSelect = 10;
    private DocumentPickerHelper documentPickerHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_demerit_form_add, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initConstants must run before initViews, because the views read viewModel and context
        // during setup.
        super.onViewCreated(view, savedInstanceState);
        // 设置常量
        initConstants();
        // 设置视图
        initViews();
        // 获取数据
        getDemeritTypeList();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }

        // Scoped to the host activity rather than the fragment, so the uploaded-file list outlives
        // this fragment's view and is shared with anything else that asks the same activity's
        // provider.
        viewModel = new ViewModelProvider(requireActivity()).get(PunishmentViewModel.class);
    }

    private void initViews() {
        // Only the second bottom button is used, as the submit action handled in onClickView.
        btnAction1.setVisibility(View.GONE);
        btnAction2.setText(R.string.base_submit);

        // 处罚学生名单
        recyclerStudentList.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new FeedbackFormStudentListAdapter(context);
        recyclerStudentList.setAdapter(mAdapter);
        // 监听点击删除事件
        mAdapter.setOnItemDeleteClickListener((v, info, position) -> {
            try {
                selectInfoArrayList.remove(position);
                mAdapter.setInfoList(selectInfoArrayList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // 处罚细则列表
        recyclerRegulationList.setLayoutManager(new LinearLayoutManager(context));
        mRegulationAdapter = new FeedbackFormRegulationListAdapter(context);
        recyclerRegulationList.setAdapter(mRegulationAdapter);
        recyclerRegulationList.addItemDecoration(new DividerItemDecoration(context, 1, null, true, 30));
        mRegulationAdapter.setOnItemDeleteClickListener((v, info, position) -> {
            try {
                regulationListInfoArrayList.remove(position);
                mRegulationAdapter.setInfoList(regulationListInfoArrayList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // 累计警告
        recyclerFeedbackCount.setLayoutManager(new LinearLayoutManager(context));
        mFeedbackFormAdapter = new ShowSelectFeedbackFormListAdapter(context);
        recyclerFeedbackCount.setAdapter(mFeedbackFormAdapter);
        // 监听点击删除事件
        mFeedbackFormAdapter.setOnItemDeleteClickListener((v, info, position) -> {
            try {
                feedbackSelectInfoArrayList.remove(position);
                mFeedbackFormAdapter.setInfoList(feedbackSelectInfoArrayList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        recyclerViewFileList.setLayoutManager(new LinearLayoutManager(context));
        mFileAdapter = new ShowUploadFileAdapter(context, (v, info, position) -> {
            // 监听点击删除事件
            try {
                // Attachments are removed from the view model's list, not from an adapter copy, so
                // the removal also affects the emptiness check in checkParams and the
                // remaining-slot count.
                viewModel.getFileUploadBackModelList().remove(position);
                mFileAdapter.setPaths(viewModel.getFileUploadBackModelList());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        recyclerViewFileList.setAdapter(mFileAdapter);
        // Shows any files already held by the activity-scoped view model, for example when this
        // view is rebuilt while the activity lives on.
        mFileAdapter.setPaths(viewModel.getFileUploadBackModelList());
        mFileAdapter.setOnItemClickListener((v, info, position) -> {
            try {
                // Builds the viewer address by joining a fixed server prefix with the item's
                // relative file path.
                JFileUtils.showFile(context, "http://files.example:8000/platform-server/sys/common/static" + info.getFilePath(), info.getFileName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Refreshes the attachment list whenever the view model posts the "action" tag.
        viewModel.getUploadAction().observe(getViewLifecycleOwner(), tag -> {
            if ("action".equals(tag)) {
                mFileAdapter.setPaths(viewModel.getFileUploadBackModelList());
                // Resetting to null keeps a later observer from replaying the old "action" value.
                // LiveData hands its latest value to new observers, so without this a recreated
                // view would refresh again for an upload it already showed.
                viewModel.getUploadAction().setValue(null);
            }
        });

        // The two radio buttons switch the form between citing rule entries and citing accumulated
        // warnings. checkParams and the submit branch both test rb1 to decide which section
        // counts.
        rb1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                llRegulation.setVisibility(View.VISIBLE);
                llNoticeCount.setVisibility(View.GONE);
            } else {
                llRegulation.setVisibility(View.GONE);
                llNoticeCount.setVisibility(View.VISIBLE);
            }
        });

        // 关于拍摄设置
        CameraSetting cameraSetting = new CameraSetting();
        // 设置相机的类型
        cameraSetting.mimeTypeSet(MimeType.ofImage());
        // 关于相册的设置
        AlbumSetting albumSetting = new AlbumSetting(false)
                // 得到mime选择展开的类型，在这里设置你要的类型
                .mimeTypeSet(MimeType.ofImage())
                .countable(true)
                // 原图设置
                .originalEnable(true)
                // 最大可选原图的大小
                .maxOriginalSize(20);
        // Built once per view. selectPicture later adds the image engine and the per-pick limit on
        // this same object before launching.
        mGlobalSetting = MultiMediaSetting.from(this)
                .choose(MimeType.ofImage());
        // 设置相册和拍摄的设置
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        // 设置图片压缩
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());

        documentPickerHelper = new DocumentPickerHelper(requireActivity());
        // On the Android 12+ path the callback uploads only the first returned path; the legacy
        // picker path in onActivityResult uploads every returned document.
        documentPickerHelper.initDocumentPicker((requestCode, paths) -> {
            viewModel.uploadSignFile(new File(FilePathHelper.getRealPath(requireContext(), paths.get(0))), requireContext());
        });
    }

    private void showJDialog(int maxCount) {
        // The first dialog item opens the image picker limited to maxCount, the second opens the
        // document picker; other positions do nothing.
        new MaterialDialog.Builder(requireContext()).items(R.array.open_ary).itemsCallback((dialog, itemView, position, text) -> {
            switch (position) {
                case 0:
                    selectPicture(maxCount);
                    break;
                case 1:
                    onPickDoc();
                    break;
            }
        }).show();
    }

    private void selectPicture(int maxCount) {
        // Caps image selection at the number of attachment slots still free, and the picked media
        // return through requestLauncherACR.
        mGlobalSetting.imageEngine(new Glide4Engine()).maxSelectablePerMediaType(maxCount, null, null, null, 0, 0, 0).forResult(requestLauncherACR);
    }

    public void onPickDoc() {
        // From Android 12 (API 31) up, documents come from DocumentPickerHelper. Older versions
        // use FilePickerBuilder, whose result arrives in onActivityResult under request code
        // FILE_PICKER.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            documentPickerHelper.pickDocument();
        } else {
            FilePickerBuilder.Companion.getInstance().enableDocSupport(true).setActivityTheme(R.style.LibAppTheme).pickFile(this, FILE_PICKER);
        }
    }

    /**
     * Validates in a fixed order: students, type, then rules or warnings depending on the radio
     * choice, then remark, then attachments. The first failure shows its hint and stops, so the
     * user sees one message at a time.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(selectInfoArrayList)) {
            ToastUtils.show(R.string.punishment_student_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(mDemeritTypeId)) {
            ToastUtils.show(R.string.punishment_demerit_type_hint);
            return false;
        }
        // Only the section selected by the radio buttons is required. The other may be empty, or
        // hold stale picks, without blocking submission.
        if (rb1.isChecked()) {
            if (EmptyUtil.isNullOrEmpty(regulationListInfoArrayList)) {
                ToastUtils.show(R.string.punishment_rule_hint);
                return false;
            }
        } else {
            if (EmptyUtil.isNullOrEmpty(feedbackSelectInfoArrayList)) {
                ToastUtils.show(R.string.punishment_notice_count_hint);
                return false;
            }
        }
        if (EmptyUtil.isNullOrEmpty(etRemark.getText().toString())) {
            ToastUtils.show(R.string.punishment_demerit_description_hint);
            return false;
        }
        // At least one uploaded attachment is required. This also gives the submit code a
        // non-empty list to read ids from.
        if (EmptyUtil.isNullOrEmpty(viewModel.getFileUploadBackModelList())) {
            ToastUtils.show(R.string.punishment_file_hint);
            return false;
        }
        return true;
    }

    // 获取处分类型
    private void getDemeritTypeList() {
        // Loads the disciplinary type dictionary. It runs once on view creation and again from the
        // type row whenever the title list is still empty.
        String url = ApiService.getStudentPunishmentUrl("sys/dict/dict_items/disciplinary_type");
        KLog.d(url);
        OkHttpUtils.get().addHeader("X-Access-Token", JUtils.getToken(context)).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<List<DictValueModel>> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                    }.getType());
                    // The cached lists are replaced only for a successful response with a
                    // non-empty result. Otherwise the previous contents, possibly empty, are kept,
                    // and the type row will refetch on its next tap.
                    if (baseResponse.getSuccess()) {
                        if (!EmptyUtil.isNullOrEmpty(baseResponse.getResult())) {
                            demeritModelList.clear();
                            demeritModelList.addAll(baseResponse.getResult());
                            demeritTitleList.clear();
                            for (DictValueModel info : baseResponse.getResult()) {
                                demeritTitleList.add(info.getText());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 提交处分信息
    private void addFeedbackForm(String params) {
        String url = ApiService.getStudentPunishmentUrl("punishment_info/v1");
        KLog.d(url);
        // The progress dialog is dismissed on both the error and response paths.
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        OkHttpUtils.postString().content(params).mediaType(MediaType.parse("application/json;charset=utf-8")).addHeader("X-Access-Token", JUtils.getToken(context)).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Dismissed before parsing, so a malformed response that throws still clears
                    // the dialog.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    JBaseResponse<String> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                    }.getType());
                    // The server message is shown whether or not the request succeeded, and only
                    // success closes the host activity.
                    ToastUtils.show(baseResponse.getMessage());
                    if (baseResponse.getSuccess()) {
                        getActivity().finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.btnAction2, R.id.llDownloadModel, R.id.rlAddStudentContent, R.id.rlNoticeCount, R.id.rlDemeritType, R.id.rlAddRule})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.llDownloadModel:
                // Each branch is gated by isFastClickAction, so rapid repeated taps on the same
                // view do not launch duplicate screens or requests.
                if (ToolUtils.isFastClickAction(view)) {
                    // Storage or image permissions are requested first, and the picker dialog
                    // opens only from the permission result callback.
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                }
                break;
            case R.id.btnAction2:
                // 提交
                if (ToolUtils.isFastClickAction(view)) {
                    if (checkParams()) {
                        // Type "0" payload cites rule entries; the else branch builds type "1",
                        // which cites accumulated warnings instead.
                        if (rb1.isChecked()) {
                            DemeritFormAddParams params = new DemeritFormAddParams();
                            params.setPunishmentType(mDemeritTypeId);
                            // The top-level student fields come from the first selected student
                            // only, while the whole selection is sent in punishmentAddReqVOList.
                            StudentSelectInfo studentInfo = selectInfoArrayList.get(0);
                            params.setStudentId(studentInfo.getStudentId());
                            params.setStudentName(studentInfo.getStudentName());
                            params.setClassId(studentInfo.getClassId());
                            params.setIdCard(studentInfo.getIdCard());
                            params.setClassName(studentInfo.getClassName());
                            params.setMajorId(studentInfo.getMajorId());
                            params.setMajorName(studentInfo.getMajorName());
                            params.setFacultyId(studentInfo.getFacultyId());
                            params.setFacultyName(studentInfo.getFacultyName());
                            params.setSex(studentInfo.getSex());
                            params.setStudentNumber(studentInfo.getStudentNumber());
                            params.setDormitory(studentInfo.getDormitory());
                            params.setPark(studentInfo.getPark());
                            params.setBuildNo(studentInfo.getBuildNo());
                            params.setRoomNo(studentInfo.getRoomNo());
                            // Joins rule ids with commas, then drops the trailing comma. For
                            // example, ids 5 and 9 give "5,9," and then "5,9". checkParams
                            // guarantees at least one id, so deleteCharAt never runs on an empty
                            // builder.
                            StringBuilder regulationIds = new StringBuilder();
                            for (RegulationListInfo listInfo : regulationListInfoArrayList) {
                                regulationIds.append(listInfo.getId()).append(",");
                            }
                            regulationIds.deleteCharAt(regulationIds.length() - 1);
                            params.setRegulationsId(regulationIds.toString());
                            params.setPunishmentAddReqVOList(selectInfoArrayList);
                            params.setType("0");
                            params.setRemark(etRemark.getText().toString());
                            // Attachment ids come from the file adapter, which was last given the
                            // view model's upload list.
                            params.setEnclosure(mFileAdapter.getIds());
                            String json = GsonUtils.toJson(params);
                            KLog.json(json);
                            addFeedbackForm(json);
                        } else {
                            DemeritFormCountAddParams params = new DemeritFormCountAddParams();
                            params.setPunishmentType(mDemeritTypeId);
                            StudentSelectInfo studentInfo = selectInfoArrayList.get(0);
                            params.setStudentId(studentInfo.getStudentId());
                            params.setStudentName(studentInfo.getStudentName());
                            params.setClassId(studentInfo.getClassId());
                            params.setIdCard(studentInfo.getIdCard());
                            params.setClassName(studentInfo.getClassName());
                            params.setMajorId(studentInfo.getMajorId());
                            params.setMajorName(studentInfo.getMajorName());
                            params.setFacultyId(studentInfo.getFacultyId());
                            params.setFacultyName(studentInfo.getFacultyName());
                            params.setSex(studentInfo.getSex());
                            params.setStudentNumber(studentInfo.getStudentNumber());
                            params.setDormitory(studentInfo.getDormitory());
                            params.setPark(studentInfo.getPark());
                            params.setBuildNo(studentInfo.getBuildNo());
                            params.setRoomNo(studentInfo.getRoomNo());
                            params.setType("1");
                            params.setPunishmentAddReqVOList(selectInfoArrayList);
                            // feedbackList and notificationList are filled from the same
                            // selection, so both carry the same warning ids in the same order.
                            List<String> count = new ArrayList<>();
                            for (FeedbackSelectInfo info : feedbackSelectInfoArrayList) {
                                count.add(info.getId());
                            }
                            params.setFeedbackList(count);
                            List<String> feedbackList = new ArrayList<>();
                            for (FeedbackSelectInfo info : feedbackSelectInfoArrayList) {
                                feedbackList.add(info.getId());
                            }
                            params.setNotificationList(feedbackList);
                            params.setRemark(etRemark.getText().toString());
                            params.setEnclosure(mFileAdapter.getIds());
                            String json = GsonUtils.toJson(params);
                            KLog.json(json);
                            addFeedbackForm(json);
                        }
                    }
                }
                break;
            case R.id.rlAddStudentContent:
                // 搜索学生
                if (ToolUtils.isFastClickAction(view)) {
                    // Sends the current selection under "student_list". The returned "info" list
                    // replaces selectInfoArrayList wholesale in activityLauncher.
                    activityLauncher.launch(new Intent(context, SearchPunishmentListActivity.class)
                            .putExtra("type", "INTENT_VALUE_STUDENT_SINGLE")
                            .putParcelableArrayListExtra("student_list", selectInfoArrayList));
                }
                break;
            case R.id.rlNoticeCount:
                // 累计警告
                if (ToolUtils.isFastClickAction(view)) {
                    // Warnings are looked up by the first selected student's ID card number (the
                    // "sfz" extra), so a student must be chosen first.
                    if (!EmptyUtil.isNullOrEmpty(selectInfoArrayList)) {
                        activityNoticeLauncher.launch(new Intent(context, SearchPunishmentListActivity.class)
                                .putExtra("type", "INTENT_VALUE_NOTICE_COUNT").putExtra("sfz", selectInfoArrayList.get(0).getIdCard()));
                    } else {
                        ToastUtils.show("请先选择学生");
                    }
                }
                break;
            case R.id.rlDemeritType:
                // 选择处分类型
                if (ToolUtils.isFastClickAction(view)) {
                    // When the dictionary has not loaded yet, the tap only retries the fetch; the
                    // user must tap again once it arrives.
                    if (!EmptyUtil.isNullOrEmpty(demeritTitleList)) {
                        new MaterialDialog.Builder(requireContext()).title(R.string.punishment_demerit_type_hint).items(demeritTitleList).itemsCallback((dialog, itemView, position, text) -> {
                            // The dialog position maps straight into demeritModelList, because
                            // both lists were filled in the same order. The stored id is the
                            // dictionary value, while the row shows the display text.
                            DictValueModel info = demeritModelList.get(position);
                            mDemeritTypeId = info.getValue();
                            tvDemeritType.setText(info.getText());
                        }).negativeText(R.string.dialog_negative).build().show();
                    } else {
                        getDemeritTypeList();
                    }
                }
                break;
            case R.id.rlAddRule:
                if (ToolUtils.isFastClickAction(view)) {
                    // Rule entries are looked up by the first selected student's number, sent as
                    // "personId", together with the current rule selection.
                    if (!EmptyUtil.isNullOrEmpty(selectInfoArrayList)) {
                        activityRuleLauncher.launch(new Intent(context, SearchPunishmentListActivity.class)
                                .putExtra("type", "INTENT_VALUE_DEMERIT")
                                .putExtra("personId", selectInfoArrayList.get(0).getStudentNumber())
                                .putExtra("regulation_list", regulationListInfoArrayList));
                    } else {
                        ToastUtils.show(R.string.punishment_add_regulation_hint);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Request code that ties the legacy FilePickerBuilder launch in onPickDoc to the matching
     * branch in onActivityResult.
     */
    private final static int FILE_PICKER = 234;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Used only by the pre-Android 12 picker. Each document in "SELECTED_DOCS" is resolved to
        // a real path and uploaded on its own.
        if (requestCode == FILE_PICKER) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // 获取所有文档
                ArrayList<Uri> paths = data.getParcelableArrayListExtra("SELECTED_DOCS");
                if (!EmptyUtil.isNullOrEmpty(paths)) {
                    for (Uri path : paths) {
                        viewModel.uploadSignFile(new File(FilePathHelper.getRealPath(requireContext(), path)), requireContext());
                    }
                }
            }
        }
    }

    /**
     * Launchers are registered as field initializers, during fragment construction, because
     * registerForActivityResult must be called before the fragment is created.
     */
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> {
        if (ToolUtils.checkPermissionResult(result)) {
            // Remaining slots are the limit minus the files already uploaded. For example, 3
            // uploaded gives 7 more allowed; at 10 the toast shows instead of the dialog.
            int maxCount = maxSelect - viewModel.getFileUploadBackModelList().size();
            if (maxSelect > viewModel.getFileUploadBackModelList().size()) {
                showJDialog(maxCount);
            } else {
                ToastUtils.show("已达附件上传上限 " + maxSelect + " 件");
            }
        } else {
            Utils.showDialog(requireActivity(), getString(R.string.set_read_permissions));
        }
    });

    protected final ActivityResultLauncher<Intent> requestLauncherACR = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    // Each selected image is resolved to a file path and uploaded separately
                    // through the view model.
                    List<LocalMedia> localMedias = MultiMediaSetting.obtainLocalMediaResult(result.getData());
                    for (LocalMedia localMedia : localMedias) {
                        viewModel.uploadSignFile(new File(ToolUtils.getFileRealPath(context, localMedia)), requireContext());
                    }
                }
            });

    // 选择学生结果回调监听
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (result.getData() != null) {
                        // The returned list replaces the selection entirely rather than merging
                        // with it. A result with no "info" extra leaves the field null.
                        selectInfoArrayList = result.getData().getParcelableArrayListExtra("info");
                        mAdapter.setInfoList(selectInfoArrayList);
                    }
                }
            });

    // 违反学校规定结果回调监听
    private final ActivityResultLauncher<Intent> activityRuleLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (result.getData() != null) {
                        // The divider is shown as soon as a result arrives, then hidden again
                        // below if the new rule list is empty.
                        viewSplitRule.setVisibility(View.VISIBLE);
                        ArrayList<RegulationListInfo> selectInfoList = result.getData().getParcelableArrayListExtra("info");
                        // Copies the returned rules into a fresh list owned by this fragment,
                        // which the delete listener then mutates.
                        regulationListInfoArrayList = new ArrayList<>();
                        regulationListInfoArrayList.addAll(selectInfoList);
                        mRegulationAdapter.setInfoList(regulationListInfoArrayList);
                    }
                    if (EmptyUtil.isNullOrEmpty(regulationListInfoArrayList)) {
                        viewSplitRule.setVisibility(View.GONE);
                    }
                }
            });

    // 累计警告结果回调监听
    private final ActivityResultLauncher<Intent> activityNoticeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    if (result.getData() != null) {
                        // Replaces the warning selection wholesale with the returned list, as the
                        // student launcher does.
                        feedbackSelectInfoArrayList = result.getData().getParcelableArrayListExtra("info");
                        mFeedbackFormAdapter.setInfoList(feedbackSelectInfoArrayList);
                    }
                }
            });

    /**
     * Stores the id under "id" in the fragment arguments; initConstants reads it back into mId.
     */
    public static DemeritFormAddFragment getNewInstance(String id) {
        Bundle bundle = new Bundle();
        DemeritFormAddFragment mFragment = new DemeritFormAddFragment();
        bundle.putString("id", id);
        mFragment.setArguments(bundle);
        return mFragment;
    }
}
