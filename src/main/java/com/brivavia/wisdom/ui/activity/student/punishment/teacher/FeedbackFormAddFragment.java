/*
 * Teacher-side form for adding a punishment feedback record. The teacher picks students and
 * regulations in SearchPunishmentListActivity, writes a remark, attaches up to maxSelect images or
 * documents, and submits everything as one JSON POST. Student and regulation choices come back
 * through two StartActivityForResult launchers and are kept in this fragment's own lists.
 * Attachments are uploaded one at a time through the activity-scoped PunishmentViewModel, whose
 * file list feeds the attachment adapter and is refreshed when the view model's upload-action
 * signal fires. Submitting runs checkParams, builds FeedbackFormAddParams, and finishes the host
 * activity when the server reports success.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.teacher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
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
import com.brivavia.wisdom.ui.activity.student.punishment.PunishmentViewModel;
import com.brivavia.wisdom.ui.activity.student.punishment.adapter.FeedbackFormRegulationListAdapter;
import com.brivavia.wisdom.ui.activity.student.punishment.adapter.FeedbackFormStudentListAdapter;
import com.brivavia.wisdom.ui.activity.student.punishment.model.FeedbackFormAddParams;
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
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class FeedbackFormAddFragment extends Fragment {

    @BindView(R.id.recyclerStudentList)
    RecyclerView recyclerStudentList;
    @BindView(R.id.viewSplitStudent)
    View viewSplitStudent;
    @BindView(R.id.recyclerRegulationList)
    RecyclerView recyclerRegulationList;
    @BindView(R.id.viewSplitRule)
    View viewSplitRule;
    @BindView(R.id.recyclerViewFileList)
    RecyclerView recyclerViewFileList;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;


    private SharedPreferences preferences;
    private Context context;
    /**
     * Read from the "id" argument that getNewInstance stores.
     */
    private String mId;
    private FeedbackFormStudentListAdapter mAdapter;
    /**
     * Null until the student picker first returns. After that, each picker result replaces it
     * wholesale, and the row delete button shrinks it.
     */
    private ArrayList<StudentSelectInfo> selectInfoArrayList;
    private FeedbackFormRegulationListAdapter mRegulationAdapter;
    /**
     * Rebuilt as a new list on each regulation picker result. On submit, its ids are joined into
     * the regulationsId field.
     */
    private ArrayList<RegulationListInfo> regulationListInfoArrayList;

    private PunishmentViewModel viewModel;
    // 文件上传
    private ShowUploadFileAdapter mFileAdapter;
    private GlobalSetting mGlobalSetting;
    private DocumentPickerHelper documentPickerHelper;
    /**
     * Cap on attachments, counted against the view model's uploaded-file list. With 4 already
     * uploaded, the picker is opened for 6 more; with 10, only a toast is shown.
     */
    private int maxSelect = 10;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback_form_add, container, false);
        // Fills the @BindView fields and wires onClickView. It must happen before initViews
        // touches any bound view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first, because initViews reads context and viewModel.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Scoped to the host activity rather than this fragment, so the uploaded-file list and the
        // upload signal are shared at activity level.
        viewModel = new ViewModelProvider(requireActivity()).get(PunishmentViewModel.class);
        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }
    }

    private void initViews() {
        // Only the second bottom button is used, and it serves as the submit button.
        btnAction1.setVisibility(View.GONE);
        btnAction2.setText(R.string.base_submit);
        // 学生列表
        recyclerStudentList.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new FeedbackFormStudentListAdapter(context);
        recyclerStudentList.setAdapter(mAdapter);
        recyclerStudentList.addItemDecoration(new DividerItemDecoration(context, 1, null, true, 30));
        // Removes the row at the adapter position and hands the list back to the adapter. The
        // divider is hidden once no students remain; any exception from the removal is only
        // printed.
        mAdapter.setOnItemDeleteClickListener((view, studentSelectInfo, pos) -> {
            try {
                selectInfoArrayList.remove(pos);
                mAdapter.setInfoList(selectInfoArrayList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (EmptyUtil.isNullOrEmpty(selectInfoArrayList)) {
                viewSplitStudent.setVisibility(View.GONE);
            }
        });
        // 规则列表
        recyclerRegulationList.setLayoutManager(new LinearLayoutManager(context));
        recyclerRegulationList.addItemDecoration(new DividerItemDecoration(context, 1, null, true, 30));
        mRegulationAdapter = new FeedbackFormRegulationListAdapter(context);
        recyclerRegulationList.setAdapter(mRegulationAdapter);
        // Same delete handling as the student list, hiding the rule divider when the last
        // regulation is removed.
        mRegulationAdapter.setOnItemDeleteClickListener((view, pledgePaperLetterTeacher, pos) -> {
            try {
                regulationListInfoArrayList.remove(pos);
                mRegulationAdapter.setInfoList(regulationListInfoArrayList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (EmptyUtil.isNullOrEmpty(regulationListInfoArrayList)) {
                viewSplitRule.setVisibility(View.GONE);
            }
        });
        // 文件列表
        recyclerViewFileList.setLayoutManager(new LinearLayoutManager(context));
        // The delete callback edits the view model's list directly, so a removed file also drops
        // out of what checkParams checks.
        mFileAdapter = new ShowUploadFileAdapter(context, (view, model, position) -> {
            try {
                viewModel.getFileUploadBackModelList().remove(position);
                mFileAdapter.setPaths(viewModel.getFileUploadBackModelList());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        recyclerViewFileList.setAdapter(mFileAdapter);
        mFileAdapter.setPaths(viewModel.getFileUploadBackModelList());
        // Tapping an attachment opens it by joining a fixed server prefix with the stored file
        // path.
        mFileAdapter.setOnItemClickListener((holder, uploadFileBackModel, pos) -> {
            try {
                JFileUtils.showFile(context, "http://files.school.example:8000/rzpt-xljkgl-server/sys/common/static" + uploadFileBackModel.getFilePath(), uploadFileBackModel.getFileName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The view model posts "action" after an upload changes its file list. Resetting the value
        // to null keeps that same signal from being handled again by a later observer, since
        // LiveData redelivers its current value.
        viewModel.getUploadAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("action".equals(s)) {
                    mFileAdapter.setPaths(viewModel.getFileUploadBackModelList());
                    viewModel.getUploadAction().setValue(null);
                }
            }
        });

        // 图片文件
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());

        AlbumSetting albumSetting = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofImage())
                .countable(true)
                .originalEnable(true)
                .maxOriginalSize(20);
        // Built once here and reused by every selectPicture call.
        mGlobalSetting = MultiMediaSetting.from(this)
                .choose(MimeType.ofImage());
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());


        // 文档文件
        documentPickerHelper = new DocumentPickerHelper(requireActivity());
        documentPickerHelper.initDocumentPicker((code, uris) -> {
            viewModel.uploadSignFile(new File(FilePathHelper.getRealPath(requireContext(), uris.get(0))), requireContext());
        });
    }

    /**
     * Checks students, regulations, remark and attachments in that order; the first failing check
     * shows its hint and stops. Passing also guarantees the non-empty regulation list that
     * onClickView's comma trimming relies on.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(selectInfoArrayList)) {
            ToastUtils.show(R.string.punishment_student_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(regulationListInfoArrayList)) {
            ToastUtils.show(R.string.punishment_rule_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etRemark.getText().toString())) {
            ToastUtils.show(R.string.punishment_feedback_description_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(viewModel.getFileUploadBackModelList())) {
            ToastUtils.show(R.string.punishment_file_hint);
            return false;
        }
        return true;
    }

    /**
     * Posts the JSON body with the user's token in the X-Access-Token header, showing a progress
     * dialog until either callback runs.
     */
    private void addFeedbackForm(String content) {
        String url = ApiService.getStudentPunishmentUrl("punishment_feedback/v1");
        KLog.d(url);
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        OkHttpUtils.postString()
                .content(content)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url)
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
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            // The server message is always shown. The host activity finishes only
                            // when success is true, and a parse failure is just printed.
                            JBaseResponse baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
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

    /**
     * 选择附件方式：图片或文档
     */
    private void showJDialog(int size) {
        // Item 0 opens the image picker limited to size, and item 1 opens the document picker,
        // following the order of R.array.open_ary.
        MaterialDialog materialDialog = new MaterialDialog.Builder(requireContext())
                .items(R.array.open_ary)
                .itemsCallback((dialog, itemView, which, text) -> {
                    switch (which) {
                        case 0:
                            selectPicture(size);
                            break;
                        case 1:
                            onPickDoc();
                            break;
                    }
                }).show();
    }

    /**
     * size is the number of attachment slots left. Chosen images arrive in requestLauncherACR.
     */
    private void selectPicture(int size) {
        mGlobalSetting
                .imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(size  // 图片最大可选数量
                        , null
                        , null
                        , null
                        , 0
                        , 0
                        , 0)
                .forResult(requestLauncherACR);
    }

    /**
     * API 31+ goes through DocumentPickerHelper. Older versions use the file picker with
     * REQUEST_CODE_DOC, which onActivityResult matches.
     */
    public void onPickDoc() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            documentPickerHelper.pickDocument();
        } else {
            FilePickerBuilder.Companion.getInstance()
                    .enableDocSupport(true)
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickFile(this, FilePickerConst.REQUEST_CODE_DOC);
        }
    }

    @OnClick({R.id.btnAction2, R.id.rlAddStudentContent, R.id.rlAddRule, R.id.llDownloadModel})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btnAction2: {
                if (ToolUtils.isFastClickAction(view)) {
                    if (checkParams()) {
                        FeedbackFormAddParams feedbackFormAddParams = new FeedbackFormAddParams();
                        StringBuilder stringBuilder = new StringBuilder();
                        // Joins regulation ids and drops the trailing comma: ids 3 and 7 give
                        // "3,7," and then "3,7". This is safe because checkParams rejected an
                        // empty list.
                        for (RegulationListInfo info : regulationListInfoArrayList) {
                            stringBuilder.append(info.getId()).append(",");
                        }
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                        feedbackFormAddParams.setRegulationsId(stringBuilder.toString());
                        feedbackFormAddParams.setFeedBackAddReqVOList(selectInfoArrayList);
                        feedbackFormAddParams.setRemark(etRemark.getText().toString());
                        // Attachment ids come from the adapter, which shows the view model's
                        // uploaded-file list.
                        feedbackFormAddParams.setEnclosure(mFileAdapter.getIds());
                        String json = GsonUtils.toJson(feedbackFormAddParams);
                        KLog.json(json);
                        addFeedbackForm(json);
                    }
                }
                break;
            }
            case R.id.rlAddRule: {
                if (ToolUtils.isFastClickAction(view)) {
                    // The regulation picker needs at least one chosen student. The first student's
                    // number goes as personId, and the current regulation list is passed along.
                    if (!EmptyUtil.isNullOrEmpty(selectInfoArrayList)) {
                        activityRuleLauncher.launch(new Intent(context, SearchPunishmentListActivity.class)
                                .putExtra("type", "INTENT_VALUE_DEMERIT")

                                .putExtra("personId", selectInfoArrayList.get(0).getStudentNumber())
                                .putExtra("regulation_list", regulationListInfoArrayList)
                        );
                    } else {
                        ToastUtils.show(R.string.punishment_add_regulation_hint);
                    }
                }
                break;
            }
            case R.id.rlAddStudentContent: {
                if (ToolUtils.isFastClickAction(view)) {
                    // The current student list is passed to the picker, and its result replaces
                    // the list in activityLauncher.
                    activityLauncher.launch(new Intent(context, SearchPunishmentListActivity.class)
                                    .putExtra("type", "INTENT_VALUE_STUDENT")
                                    .putParcelableArrayListExtra("student_list", selectInfoArrayList)
                    );
                }
                break;
            }
            case R.id.llDownloadModel: {
                if (ToolUtils.isFastClickAction(view)) {
                    // Asks for ToolUtils' read permissions. The attachment chooser itself opens
                    // from readFilePermissionLauncher once they are granted.
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                }
                break;
            }
        }
    }

    /**
     * The launchers are registered in field initializers, so registration happens while the
     * fragment is constructed, as the Activity Result API requires.
     */
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    if (ToolUtils.checkPermissionResult(result)) {
                        // Remaining slots are maxSelect minus files already uploaded. The check
                        // below stops at the cap before the chooser opens.
                        int size = maxSelect - viewModel.getFileUploadBackModelList().size();
                        if (maxSelect <= viewModel.getFileUploadBackModelList().size()) {
                            ToastUtils.show("已达附件上传上限 " + maxSelect + " 件");
                            return;
                        }
                        showJDialog(size);
                    } else {
                        // With any permission refused, a dialog explains that read permission is
                        // needed, and no picker opens.
                        Utils.showDialog(requireActivity(), getString(R.string.set_read_permissions));
                    }
                }
            });

    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                viewSplitStudent.setVisibility(View.VISIBLE);
                // The returned "info" list replaces the previous selection rather than merging
                // with it.
                selectInfoArrayList = result.getData().getParcelableArrayListExtra("info");
                mAdapter.setInfoList(selectInfoArrayList);
            }
        });
    private final ActivityResultLauncher<Intent> activityRuleLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                viewSplitRule.setVisibility(View.VISIBLE);
                ArrayList<RegulationListInfo> parcelableArrayListExtra = result.getData().getParcelableArrayListExtra("info");
                // A fresh list is built from the returned Parcelables, each taken to be a
                // RegulationListInfo.
                regulationListInfoArrayList = new ArrayList<>();
                regulationListInfoArrayList.addAll(parcelableArrayListExtra);
                mRegulationAdapter.setInfoList(regulationListInfoArrayList);
            }
        });
    /**
     * Each chosen image becomes its own uploadSignFile call, and the view model signals through
     * upload-action as files finish.
     */
    protected final ActivityResultLauncher<Intent> requestLauncherACR = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                List<LocalMedia> localMedias = MultiMediaSetting.obtainLocalMediaResult(result.getData());
                for (LocalMedia localMedia : localMedias) {
                    viewModel.uploadSignFile(new File(ToolUtils.getFileRealPath(context, localMedia)), requireContext());
                }
            }
        });

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the pre-API-31 document picker started with REQUEST_CODE_DOC. Every
        // selected document is uploaded.
        if (requestCode == FilePickerConst.REQUEST_CODE_DOC && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<Uri> docPaths = data.getParcelableArrayListExtra("SELECTED_DOCS");
            if (!EmptyUtil.isNullOrEmpty(docPaths)) {
                for (Uri uri : docPaths) {
                    viewModel.uploadSignFile(new File(FilePathHelper.getRealPath(requireContext(), uri)), requireContext());
                }
            }
        }
    }

    /**
     * The id goes into the "id" argument, which initConstants reads back.
     */
    public static FeedbackFormAddFragment getNewInstance(String id) {
        Bundle bundle = new Bundle();
        FeedbackFormAddFragment fragment = new FeedbackFormAddFragment();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

}
