/*
 * Collects a notice form: a list of students, then either a list of regulations or a list of
 * earlier feedback forms (chosen by rb1), a remark and uploaded attachments, and posts them as
 * JSON built from NoticeFormAddParams. Each list is filled by SearchPunishmentListActivity through
 * an activity-result launcher that replaces the matching field and refreshes its adapter, and each
 * adapter's delete listener removes entries by position. Attachments are uploaded one by one
 * through the activity-scoped PunishmentViewModel, whose file list backs the file adapter and is
 * redrawn when its upload action LiveData carries "action". initConstants must run before
 * initViews, because initViews reads context and viewModel.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.teacher;

import static android.app.Activity.RESULT_OK;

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
import com.brivavia.wisdom.ui.activity.student.punishment.adapter.ShowSelectFeedbackFormListAdapter;
import com.brivavia.wisdom.ui.activity.student.punishment.model.FeedbackSelectInfo;
import com.brivavia.wisdom.ui.activity.student.punishment.model.NoticeFormAddParams;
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
import java.util.Objects;

import okhttp3.Call;
import okhttp3.MediaType;

public class NoticeFormAddFragment extends Fragment {

    @BindView(R.id.viewSplitStudent)
    View viewSplitStudent;
    @BindView(R.id.llRegulation)
    LinearLayout llRegulation;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.llNoticeCount)
    LinearLayout llNoticeCount;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;

    @BindView(R.id.btnAction1)
    Button btnAction1;

    @BindView(R.id.btnAction2)
    Button btnAction2;

    private Context context;
    private String mId;
    private FeedbackFormStudentListAdapter mAdapter;
    private ShowUploadFileAdapter mFileAdapter;//上传附件
    /**
     * Null until the student picker first returns, then replaced as a whole by each result; its
     * first element supplies the personId and sfz extras for the regulation and feedback pickers.
     */
    private ArrayList<StudentSelectInfo> selectInfoArrayList;
    private ShowSelectFeedbackFormListAdapter mFeedbackFormAdapter;
    /**
     * Filled only by activityNoticeLauncher; read by checkParams and the submit branch only when
     * rb1 is unchecked.
     */
    private ArrayList<FeedbackSelectInfo> feedbackSelectInfoArrayList;
    private FeedbackFormRegulationListAdapter mRegulationAdapter;
    @BindView(R.id.recyclerViewFileList)
    RecyclerView recyclerViewFileList;//已上传（未提交）的文档
    @BindView(R.id.recyclerStudentList)
    RecyclerView recyclerStudentList;
    @BindView(R.id.recyclerRegulationList)
    RecyclerView recyclerRegulationList;
    /**
     * Rebuilt as a fresh copy on every regulation picker result that carries data; read only when
     * rb1 is checked.
     */
    private ArrayList<RegulationListInfo> regulationListInfoArrayList;
    @BindView(R.id.recyclerFeedbackCount)
    RecyclerView recyclerFeedbackCount;

    @BindView(R.id.viewSplitRule)
    View viewSplitRule;

    /**
     * Scoped to the host activity, so its uploaded file list lives as long as that activity and
     * outlives this fragment's view.
     */
    private PunishmentViewModel viewModel;
    private SharedPreferences preferences;
    private DocumentPickerHelper documentPickerHelper;
    // 最大上传限制
    private int maxSelect = 10;
    /**
     * Built once in initViews; selectPicture reuses it and sets the selectable count on each call.
     */
    private GlobalSetting mGlobalSetting;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.fragment_notice_form_add, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initViews uses the context and viewModel that initConstants assigns.
        initConstants();
        initViews();
    }

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * created, as the Activity Result API requires. When every permission is granted it works out
     * the free attachment slots, e.g. limit 10 with 3 uploaded gives 7, which caps the image
     * picker; when any permission is denied it shows a dialog with the permission hint instead.
     */
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
        @Override
        public void onActivityResult(Map<String, Boolean> result) {
            if (ToolUtils.checkPermissionResult(result)) {
                // At 10 or more uploaded files num is zero or negative, but the check below
                // returns before num is used.
                int num = maxSelect - viewModel.getFileUploadBackModelList().size();
                if (maxSelect <= viewModel.getFileUploadBackModelList().size()) {
                    ToastUtils.show("已达附件上传上限 " + maxSelect + " 件");
                    return;
                }
                showJDialog(num);
            } else {
                Utils.showDialog(requireActivity(), getString(R.string.set_read_permissions));
            }
        }
    });

    /**
     * Each picked image is turned into a real file path and uploaded on its own call; the file
     * list is redrawn later, when the view model signals the upload action.
     */
    protected final ActivityResultLauncher<Intent> requestLauncherACR = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // 判断 resultCode 是否同 Activity.RESULT_OK 一致
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            List<LocalMedia> mResults = MultiMediaSetting.obtainLocalMediaResult(result.getData());
            for (LocalMedia localMedia : mResults) {
                viewModel.uploadSignFile(new File(ToolUtils.getFileRealPath(context, localMedia)), requireContext());
            }
        }
    });
    /**
     * Replaces the student list with the picker result. With more than one student, rb1 is forced
     * on and rb2 is hidden, so the feedback form mode is only offered for a single student; e.g. 2
     * students means rb1 checked and rb2 gone, 1 student means rb2 shown.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    viewSplitStudent.setVisibility(View.VISIBLE);
                    selectInfoArrayList = result.getData().getParcelableArrayListExtra("info");
                    mAdapter.setInfoList(selectInfoArrayList);
                    if (1 < selectInfoArrayList.size()) {
                        rb1.setChecked(true);
                        rb2.setVisibility(View.GONE);
                    } else {
                        rb2.setVisibility(View.VISIBLE);
                    }
                }
            });

    /**
     * Copies the returned regulations into a new list. An OK result without data keeps the old
     * list, and the divider is hidden whenever the list ends up null or empty.
     */
    private final ActivityResultLauncher<Intent> activityRuleLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    if (result.getData() != null) {
                        viewSplitRule.setVisibility(View.VISIBLE);
                        ArrayList<RegulationListInfo> infos = result.getData().getParcelableArrayListExtra("info");
                        regulationListInfoArrayList = new ArrayList<>();
                        regulationListInfoArrayList.addAll(infos);
                        mRegulationAdapter.setInfoList(regulationListInfoArrayList);
                    }
                    if (EmptyUtil.isNullOrEmpty(regulationListInfoArrayList)) {
                        viewSplitRule.setVisibility(View.GONE);
                    }
                }
            });

    /**
     * The returned feedback forms replace the previous selection outright; non-OK results leave it
     * unchanged.
     */
    private final ActivityResultLauncher<Intent> activityNoticeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    feedbackSelectInfoArrayList = result.getData().getParcelableArrayListExtra("info");
                    mFeedbackFormAdapter.setInfoList(feedbackSelectInfoArrayList);
                }
            });

    /**
     * Context is the host activity, and mId comes from the "id" argument that getNewInstance
     * stores.
     */
    private void initConstants() {
        this.context = getActivity();
        this.preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        if (getArguments() != null) {
            this.mId = getArguments().getString("id");
        }
        viewModel = new ViewModelProvider(requireActivity()).get(PunishmentViewModel.class);
    }

    /**
     * Hides btnAction1, so btnAction2 is the only action and works as submit.
     */
    private void initViews() {
        btnAction1.setVisibility(View.GONE);
        btnAction2.setText(R.string.base_submit);
        //初始化学生列表
        recyclerStudentList.setLayoutManager(new LinearLayoutManager(context));
        recyclerStudentList.setAdapter(mAdapter = new FeedbackFormStudentListAdapter(context));
        recyclerStudentList.addItemDecoration(new DividerItemDecoration(context, 1, null, true, 30));
        // Removes the tapped student by position and reapplies the rb2 rule: one student left
        // shows rb2 again. Exceptions from the removal are printed and swallowed, so the empty
        // check below still runs and hides the divider once no student is left.
        mAdapter.setOnItemDeleteClickListener((view, item, position) -> {
            try {
                selectInfoArrayList.remove(position);
                mAdapter.setInfoList(selectInfoArrayList);
                if (1 < selectInfoArrayList.size()) {
                    rb2.setVisibility(View.GONE);
                } else {
                    rb2.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (EmptyUtil.isNullOrEmpty(selectInfoArrayList)) {
                viewSplitStudent.setVisibility(View.GONE);
            }
        });
        //初始化违纪列表
        recyclerRegulationList.setLayoutManager(new LinearLayoutManager(context));
        recyclerRegulationList.addItemDecoration(new DividerItemDecoration(context, 1, null, true, 30));
        recyclerRegulationList.setAdapter(mRegulationAdapter = new FeedbackFormRegulationListAdapter(context));
        // Removes a regulation by position; exceptions are printed and not rethrown.
        mRegulationAdapter.setOnItemDeleteClickListener((view, item, position) -> {
            try {
                regulationListInfoArrayList.remove(position);
                mRegulationAdapter.setInfoList(regulationListInfoArrayList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // 填报次数
        recyclerFeedbackCount.setLayoutManager(new LinearLayoutManager(context));
        recyclerFeedbackCount.setAdapter(mFeedbackFormAdapter = new ShowSelectFeedbackFormListAdapter(context));
        // Removes a feedback form by position from the same list the submit later reads.
        mFeedbackFormAdapter.setOnItemDeleteClickListener((view, item, position) -> {
            try {
                feedbackSelectInfoArrayList.remove(position);
                mFeedbackFormAdapter.setInfoList(feedbackSelectInfoArrayList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // 已上传（未提交）的文档列表更新
        recyclerViewFileList.setLayoutManager(new LinearLayoutManager(context));
        // Removing directly from the view model's list keeps the attachment check in checkParams
        // and the shown list in step.
        recyclerViewFileList.setAdapter(mFileAdapter = new ShowUploadFileAdapter(context, (v, info, position) -> {
            try {
                viewModel.getFileUploadBackModelList().remove(position);
                mFileAdapter.setPaths(viewModel.getFileUploadBackModelList());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
        // Shows any files already in the view model list, for example ones uploaded before this
        // view was recreated.
        mFileAdapter.setPaths(viewModel.getFileUploadBackModelList());
        // Opens an attachment by joining a fixed server static prefix with the stored file path
        // and passing the file name along.
        mFileAdapter.setOnItemClickListener((v, info, position) -> {
            try {
                JFileUtils.showFile(context, "http://server.example:8000/app-server/sys/common/static" + info.getFilePath(), info.getFileName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Reacts only to the value "action". It then sets the value back to null, so a newly
        // attached observer, for example after the view is recreated, does not get the stale
        // signal again. A null value fails the equals check and is ignored.
        viewModel.getUploadAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String entryUploadBackModels) {
                if (Objects.equals("action", entryUploadBackModels)) {
                    mFileAdapter.setPaths(viewModel.getFileUploadBackModelList());
                    viewModel.getUploadAction().setValue(null);
                }

            }
        });

        // rb1 checked shows the regulation section and hides the feedback count section; unchecked
        // does the reverse. The same flag picks which list checkParams checks and which type the
        // submit sends.
        rb1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                llRegulation.setVisibility(View.VISIBLE);
                llNoticeCount.setVisibility(View.GONE);
            } else {
                llRegulation.setVisibility(View.GONE);
                llNoticeCount.setVisibility(View.VISIBLE);
            }
        });
        rb2.setVisibility(View.VISIBLE);
        rb2.setText("累计反馈单");

        //相机与相册配置
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());//图片还是视频或者都显示,详情请看:MimeType

        AlbumSetting albumSetting = new AlbumSetting(false);
        albumSetting.mimeTypeSet(MimeType.ofImage())
                .countable(true)
                .originalEnable(true)//是否可以选择原图
                .maxOriginalSize(20);//设置最大原图大小

        // The media chooser is tied to this fragment and limited to images; the album and camera
        // settings are attached to it, and the per-call count is added in selectPicture.
        mGlobalSetting = MultiMediaSetting.from(this)
                .choose(MimeType.ofImage());
        mGlobalSetting.albumSetting(albumSetting);//相册配置
        mGlobalSetting.cameraSetting(cameraSetting);//相机配置
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());

        // The helper is built with the activity. Its callback uploads only the first URI it is
        // given.
        documentPickerHelper = new DocumentPickerHelper(requireActivity());// 使用 Activity
        documentPickerHelper.initDocumentPicker((resultCode, uris) -> viewModel.uploadSignFile(new File(FilePathHelper.getRealPath(requireContext(), uris.get(0))), requireContext()));

    }

    //弹出对话框
    private void showJDialog(int num) {
        // The list position picks the branch: 0 opens the image picker capped at num, 1 opens the
        // document picker, and any other position does nothing.
        final MaterialDialog dialog = new MaterialDialog.Builder(requireContext())
                .items(R.array.open_ary)
                .itemsCallback((dialog1, itemView, position, text) -> {
                    switch (position) {
                        case 0:
                            // 照片
                            selectPicture(num);
                            break;
                        case 1:
                            // 文档
                            onPickDoc();
                            break;
                    }
                }).show();
    }

    /**
     * 开启图片选择器
     */
    private void selectPicture(int num) {
        // Uses Glide for thumbnails and passes num as the first count limit, with the other
        // arguments null or zero; the selection comes back to requestLauncherACR.
        mGlobalSetting
                .imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(num, null, null, null, 0, 0, 0)
                .forResult(requestLauncherACR);
    }

    // 选择文档
    public void onPickDoc() {
        // On Android 12 and later the document picker helper is used. Older versions use
        // FilePickerBuilder with REQUEST_CODE_DOC, which is handled in onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            documentPickerHelper.pickDocument();
        } else {
            FilePickerBuilder.Companion.getInstance()
                    .enableDocSupport(true)
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickFile(this, FilePickerConst.REQUEST_CODE_DOC);
        }
    }

    /**
     * Checks in a fixed order and stops at the first failure with a toast: students, then
     * regulations or feedback forms depending on rb1, then a non-empty remark, then at least one
     * uploaded attachment. E.g. students chosen, rb1 checked and no regulations gives the rule
     * hint and false.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(selectInfoArrayList)) {
            ToastUtils.show(R.string.punishment_student_hint);
            return false;
        }
        if (rb1.isChecked()) {
            if (EmptyUtil.isNullOrEmpty(regulationListInfoArrayList)) {
                ToastUtils.show(R.string.punishment_rule_hint);
                return false;
            }
        } else {
            if (EmptyUtil.isNullOrEmpty(feedbackSelectInfoArrayList)) {
                ToastUtils.show(R.string.punishment_feedback_count_hint);
                return false;
            }
        }
        if (EmptyUtil.isNullOrEmpty(etRemark.getText().toString())) {
            ToastUtils.show(R.string.punishment_notice_description_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(viewModel.getFileUploadBackModelList())) {
            ToastUtils.show(R.string.punishment_file_hint);
            return false;
        }
        return true;
    }

    /**
     * Posts the JSON body with the token header to the notice endpoint and shows a progress dialog
     * that both callbacks close. The server message is always shown as a toast, and the host
     * activity finishes only when success is true.
     */
    private void addFeedbackForm(String content) {
        String mAddUrl = ApiService.getStudentPunishmentUrl("punishment_notification/v1");
        KLog.d(mAddUrl);
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        OkHttpUtils.postString().content(content)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(mAddUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The dialog is closed first, so a parse failure below still leaves it closed;
                    // the exception is printed and the page stays open.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    JBaseResponse<String> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                    }.getType());
                    ToastUtils.show(result.getMessage());
                    if (result.getSuccess()) {
                        //提交成功后关闭页面
                        getActivity().finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Every branch is wrapped in isFastClickAction, so repeated quick taps on a control are
     * dropped.
     */
    @OnClick({R.id.llDownloadModel, R.id.btnAction2, R.id.rlAddStudentContent, R.id.rlAddRule, R.id.rlNoticeCount})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.llDownloadModel: {
                if (ToolUtils.isFastClickAction(view)) {
                    // The attachment chooser only opens after the permission request succeeds, via
                    // readFilePermissionLauncher.
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                }
                break;
            }
            case R.id.btnAction2: {
                if (ToolUtils.isFastClickAction(view)) {
                    if (checkParams()) {
                        NoticeFormAddParams notice = new NoticeFormAddParams();
                        if (rb1.isChecked()) {
                            // checkParams has already ensured the regulation list is not empty, so
                            // there is always a trailing comma to delete; ids 3 and 7 give "3,7,"
                            // and then "3,7".
                            StringBuilder ids = new StringBuilder();
                            for (RegulationListInfo info : regulationListInfoArrayList) {
                                ids.append(info.getId()).append(",");
                            }
                            //删除最后一个逗号
                            ids.deleteCharAt(ids.length() - 1);
                            notice.setRegulationsId(ids.toString());
                            notice.setNotificationAddReqVOList(selectInfoArrayList);
                            notice.setFeedbackList(new ArrayList<>());
                            // Regulation mode sends type "0" with an empty feedback list. Feedback
                            // mode below sends type "1" with the feedback form ids and leaves
                            // regulationsId unset.
                            notice.setType("0");
                        } else {
                            notice.setType("1");
                            notice.setNotificationAddReqVOList(selectInfoArrayList);
                            List<String> list = new ArrayList<>();
                            for (FeedbackSelectInfo info : feedbackSelectInfoArrayList) {
                                list.add(info.getId());
                            }
                            notice.setFeedbackList(list);
                        }
                        notice.setRemark(etRemark.getText().toString());
                        // Attachment ids come from the file adapter, which shows the view model's
                        // upload list.
                        notice.setEnclosure(mFileAdapter.getIds());

                        String json = GsonUtils.toJson(notice);
                        KLog.json(json);
                        addFeedbackForm(json);
                    }
                }
                break;
            }
            case R.id.rlAddStudentContent: {
                if (ToolUtils.isFastClickAction(view)) {
                    // Passes the current selection, which may still be null, as "student_list";
                    // the result arrives in activityLauncher.
                    activityLauncher.launch(new Intent(context, SearchPunishmentListActivity.class)
                            .putExtra("type", "INTENT_VALUE_STUDENT")
                            .putParcelableArrayListExtra("student_list", selectInfoArrayList));
                }
                break;
            }
            case R.id.rlAddRule: {
                if (ToolUtils.isFastClickAction(view)) {
                    // Requires at least one student and sends only the first student's student
                    // number as personId, together with the current regulation list.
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
            }
            case R.id.rlNoticeCount: {
                if (ToolUtils.isFastClickAction(view)) {
                    if (!EmptyUtil.isNullOrEmpty(selectInfoArrayList)) {
                        // Sends the first student's id card as "sfz"; the result arrives in
                        // activityNoticeLauncher.
                        activityNoticeLauncher.launch(new Intent(context, SearchPunishmentListActivity.class)
                                .putExtra("type", "INTENT_VALUE_FEEDBACK_COUNT")
                                .putExtra("sfz", selectInfoArrayList.get(0).getIdCard()));
                    } else {
                        ToastUtils.show("请先选择学生");
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // REQUEST_CODE_DOC is the request code used by the FilePickerBuilder path in onPickDoc.
            // Every selected document is uploaded separately.
            case FilePickerConst.REQUEST_CODE_DOC: {
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<Uri> docPaths = data.getParcelableArrayListExtra("SELECTED_DOCS");
                    // A missing or empty list of selected documents is ignored, so nothing is
                    // uploaded.
                    if (!EmptyUtil.isNullOrEmpty(docPaths)) {
                        for (Uri uri : docPaths) {
                            viewModel.uploadSignFile(new File(FilePathHelper.getRealPath(requireContext(), uri)), requireContext());
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Stores id under the "id" argument key that initConstants reads back.
     */
    public static NoticeFormAddFragment getNewInstance(String id) {
        Bundle mBundle = new Bundle();
        NoticeFormAddFragment fragment = new NoticeFormAddFragment();
        mBundle.putString("id", id);
        fragment.setArguments(mBundle);
        return fragment;
    }
}
