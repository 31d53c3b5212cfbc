/*
 * Lets a student request that a demerit be lifted: the user attaches supporting images or
 * documents, writes an explanation and submits. Attaching runs in order: a permission request,
 * then a two-item dialog, then either the image picker, whose result returns through
 * requestLauncherACR, or a document picker. Each picked file is handed to the activity-scoped
 * PunishmentViewModel for upload. The view model's upload list is the shared state: the adapter
 * callback removes entries from it, its uploadAction LiveData tells the fragment to refresh the
 * adapter, and both the attachment limit and the submit check read its size. Submitting posts the
 * id, type, uploaded file ids and explanation with the user's token, and finishes the activity on
 * success.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.student;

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

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import com.brivavia.wisdom.ui.activity.student.punishment.model.RelieveParams;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.adapter.ShowUploadFileAdapter;
import com.brivavia.wisdom.utils.DocumentPickerHelper;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.utils.imageConfiguration.Glide4Engine;
import com.brivavia.wisdom.utils.imageConfiguration.OnImageCompressionCompressor;
import com.brivavia.wisdom.view.RequiredTextView;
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

/**
 * 描述: 解除违纪申请 申请
 */
public class StudentDemeritRelieveAddFragment extends Fragment {

    @BindView(R.id.tvRemarkTitle)
    RequiredTextView tvRemarkTitle;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.recyclerViewFileList)
    RecyclerView recyclerViewFileList;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    //图片选择结果
    protected final ActivityResultLauncher<Intent> requestLauncherACR = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                //如果拍照或者选择了照片
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    // The picked items are read from the result Intent and each one is uploaded
                    // separately, so choosing three images starts three uploads.
                    List<LocalMedia> localMediaList = MultiMediaSetting.obtainLocalMediaResult(result.getData());

                    //上传文件
                    for (LocalMedia localMedia : localMediaList) {
                        //获取文件的真实路径
                        String realPath = ToolUtils.getFileRealPath(this.context, localMedia);
                        // this.context is the activity set in initConstants, which runs in
                        // onViewCreated before any picker can be opened.
                        this.viewModel.uploadSignFile(new File(realPath), requireContext());
                    }

                }
            });
    /**
     * Host activity, assigned in initConstants; it stays null until onViewCreated runs.
     */
    private Context context;
    /**
     * mId and mType come from the arguments built by getNewInstance and are sent unchanged with
     * the submit request; both stay null if no arguments were set.
     */
    private String mId;
    private String mType;
    private DocumentPickerHelper documentPickerHelper;
    private SharedPreferences preferences;
    /**
     * Obtained with the host activity as owner, so the upload list and uploadAction are shared
     * with other fragments of that activity that use PunishmentViewModel.
     */
    private PunishmentViewModel viewModel;
    private ShowUploadFileAdapter mFileUploadAdapter;
    private GlobalSetting mGlobalSetting;

    /**
     * Upper bound on attachments. The slots left are maxSelect minus the uploads already in the
     * view model; for example, 10 - 3 = 7 more files may be picked.
     */
    private int maxSelect = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_demerit_appeal_add, container, false);
        // Fills the @BindView fields and the @OnClick handler from the inflated view; nothing
        // before this point may touch those fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first because initViews uses context and viewModel.
        initConstants();
        initViews();
    }


    private void initConstants() {
        this.context = getActivity();
        this.preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        if (getArguments() != null) {
            this.mId = getArguments().getString("id");
            this.mType = getArguments().getString("type");
        }
        this.viewModel = new ViewModelProvider(requireActivity()).get(PunishmentViewModel.class);
    }

    private void initViews() {

        // Only the second button is used, and it acts as submit.
        btnAction1.setVisibility(View.GONE);
        btnAction2.setText(R.string.base_submit);

        tvRemarkTitle.setText(R.string.punishment_relieve_description);
        etRemark.setHint(R.string.punishment_relieve_description_hint);

        recyclerViewFileList.setLayoutManager(new LinearLayoutManager(context));

        // The callback removes the entry at position from the view model's list; any exception,
        // such as an out-of-range index, is only printed.
        recyclerViewFileList.setAdapter(mFileUploadAdapter = new ShowUploadFileAdapter(context, (holder, data, position) -> {
            try {
                viewModel.getFileUploadBackModelList().remove(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));

        mFileUploadAdapter.setOnItemClickListener((holder, data, position) -> {
            try {
                // Opens an attachment by joining the server's static-files address with the file's
                // stored relative path.
                JFileUtils.showFile(context, "http://server.example:8000/platform-server/sys/common/static" + data.getFilePath(), data.getFileName());
            } catch (Exception e) {
                e.printStackTrace();
            }

        });


        viewModel.getUploadAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The value is reset to null once handled, so the next "action" is seen as a
                // change and the null reset itself is ignored; the adapter is reloaded from the
                // full list each time.
                if ("action".equals(s)) {
                    mFileUploadAdapter.setPaths(viewModel.getFileUploadBackModelList());
                    viewModel.getUploadAction().setValue(null);
                }
            }
        });

        // Both the camera and the album are limited to images. The per-pick count is set later, in
        // selectPicture.
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());
        AlbumSetting albumSetting = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofImage())//查看类型
                .countable(true)
                .originalEnable(true)
                .maxOriginalSize(20);
        mGlobalSetting = MultiMediaSetting.from(this)
                .choose(MimeType.ofImage());
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());

        // The helper is built with the activity, and only the first URI returned to its callback
        // is uploaded.
        documentPickerHelper = new DocumentPickerHelper(requireActivity());
        documentPickerHelper.initDocumentPicker((activityResultCallbackType, uris) -> {
            viewModel.uploadSignFile(new File(FilePathHelper.getRealPath(requireContext(), uris.get(0))), requireContext());
        });

    }

    // 申请权限回来之后的执行方法用这个显示dialog
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> isGranted) {
                    // The limit check and the source dialog run only after permission is granted;
                    // otherwise a dialog about the read permission is shown.
                    if (ToolUtils.checkPermissionResult(isGranted)) {

                        int remainSize = maxSelect - viewModel.getFileUploadBackModelList().size();

                        // For example, with 10 files already uploaded, remainSize is 0, so a toast
                        // is shown in place of the dialog.
                        if (maxSelect <= viewModel.getFileUploadBackModelList().size()) {
                            ToastUtils.show("已达附件上传上限 " + maxSelect + " 件");
                            return;
                        }


                        showJDialog(remainSize);
                    } else {

                        Utils.showDialog(requireActivity(),
                                getString(R.string.set_read_permissions)
                        );
                    }
                }
            });

    private void showJDialog(int count) {

        // Item 0 opens the image picker with count slots; item 1 opens the document picker, which
        // works out its own limit.
        new MaterialDialog.Builder(requireContext())
                .items(R.array.open_ary)
                .itemsCallback((dialog, itemView, position, text) -> {
                    switch (position) {
                        case 0: {
                            selectPicture(count);
                            break;
                        }

                        case 1: {
                            onPickDoc();
                            break;
                        }
                    }
                })
                .show();

    }

    private void selectPicture(int count) {
        // Image selection is capped at count, and the chosen media come back through
        // requestLauncherACR.
        mGlobalSetting
                .imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(count, null, null, null, 0, 0, 0)
                .forResult(requestLauncherACR);
    }

    /**
     * On Android S and later the helper's picker is used. Older versions use FilePickerBuilder
     * with REQUEST_CODE_DOC, and its result arrives in onActivityResult.
     */
    public void onPickDoc() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            documentPickerHelper.pickDocument();
        } else {
            // On this path the maximum count is recomputed from the current size of the upload
            // list.
            FilePickerBuilder.Companion.getInstance()
                    .enableDocSupport(true)
                    .setMaxCount(maxSelect - viewModel.getFileUploadBackModelList().size())
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickFile(this, FilePickerConst.REQUEST_CODE_DOC);

        }
    }

    /**
     * Only attachments are required; an empty explanation still passes.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(viewModel.getFileUploadBackModelList())) {
            ToastUtils.show(R.string.punishment_file_hint);
            return false;
        }

        return true;
    }


    /**
     * Sends the fields as form parameters; the progress dialog opened here is closed in both
     * onError and onResponse.
     */
    private void submitForm(String data) {
        String path = ApiService.getStudentPunishmentUrl("mobile/punishment/v1/relieve/punishment");
        KLog.d(path);
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        OkHttpUtils.post()
                .addParams("id", mId)
                .addParams("type", mType)
                .addParams("punishmentChangeFile", mFileUploadAdapter.getIds())
                .addParams("punishmentChangeExplain", etRemark.getText().toString())
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(path)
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
                            // The body is parsed as a JBaseResponse and its message is shown
                            // whatever the outcome; a parse failure falls to the catch, which
                            // shows the generic server error.
                            JBaseResponse<String> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());

                            ToastUtils.show(jBaseResponse.getMessage());

                            // getActivity may return null if the fragment was detached while the
                            // request ran. finish is also skipped unless success is exactly TRUE,
                            // so a null success counts as failure.
                            Activity activity = getActivity();
                            if (Boolean.TRUE.equals(jBaseResponse.getSuccess()) && activity != null) {
                                activity.finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }

                    }
                });
    }

    /**
     * llUploadFileContent starts the attach flow and btnAction2 submits; isFastClickAction gates
     * both against rapid repeated taps.
     */
    @OnClick({
            R.id.llUploadFileContent,
            R.id.btnAction2,
    })
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.llUploadFileContent: {
                if (ToolUtils.isFastClickAction(view)) {
                    // The permission result arrives in readFilePermissionLauncher's callback,
                    // which shows the source dialog.
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                }
                break;
            }


            case R.id.btnAction2: {
                if (ToolUtils.isFastClickAction(view)) {
                    // Submission stops here with a toast when no file has been uploaded yet.
                    if (checkParams()) {

                        RelieveParams relieveParams = new RelieveParams();
                        relieveParams.setId(mId);
                        relieveParams.setPunishmentChangeExplain(etRemark.getText().toString());
                        relieveParams.setPunishmentChangeFile(mFileUploadAdapter.getIds());
                        relieveParams.setType(mType);

                        String data = GsonUtils.toJson(relieveParams);

                        KLog.json(data);

                        //提交
                        submitForm(data);
                    }
                }

                break;
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // REQUEST_CODE_DOC is the request code passed to pickFile in onPickDoc. Every returned
        // URI is uploaded.
        if (requestCode == FilePickerConst.REQUEST_CODE_DOC && resultCode == Activity.RESULT_OK && data != null) {
            //上传文件
            ArrayList<Uri> filePath = data.getParcelableArrayListExtra("SELECTED_DOCS");
            // The URIs come from the "SELECTED_DOCS" extra; each one is resolved to a file path
            // and uploaded on its own.
            if (!EmptyUtil.isNullOrEmpty(filePath)) {
                for (Uri uri : filePath) {
                    viewModel.uploadSignFile(new File(FilePathHelper.getRealPath(requireContext(), uri)), requireContext());
                }
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores id and type as arguments so that they survive re-creation of the fragment;
     * initConstants reads them back.
     */
    public static StudentDemeritRelieveAddFragment getNewInstance(String id, String type) {
        Bundle args = new Bundle();
        StudentDemeritRelieveAddFragment fragment = new StudentDemeritRelieveAddFragment();
        args.putString("id", id);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

}
