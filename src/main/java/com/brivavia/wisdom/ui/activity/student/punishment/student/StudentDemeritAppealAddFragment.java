/*
 * Lets a student file an appeal against a demerit by writing a remark, attaching images or
 * documents, and submitting both as JSON. Tapping the upload area first requests read permissions,
 * then a dialog offers either the image picker or a document picker. Each chosen file goes to the
 * activity-scoped PunishmentViewModel for upload, and the view model's uploadAction signal
 * refreshes the attachment list. On submit the remark and attachments are checked, AppealParams is
 * built from the id argument, the remark and the adapter's ids, and posted; a successful reply
 * closes the host activity. initConstants must run before initViews, because the views use the
 * context and view model it sets.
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
import com.brivavia.wisdom.ui.activity.student.punishment.model.AppealParams;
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
import okhttp3.MediaType;

/**
 * 申诉-新增
 */
public class StudentDemeritAppealAddFragment extends Fragment {
    private Context context;
    /**
     * Upper bound on attachments per appeal. The remaining quota is maxSelect minus the size of
     * the view model's uploaded list, e.g. 10 - 3 = 7 more files.
     */
    private int maxSelect = 10;
    /**
     * Built in initViews; on Android 12 and later onPickDoc uses it, and its callback uploads the
     * picked item.
     */
    private DocumentPickerHelper documentPickerHelper;

    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    @BindView(R.id.recyclerViewFileList)
    RecyclerView recyclerViewFileList;
    @BindView(R.id.tvRemarkTitle)
    RequiredTextView tvRemarkTitle;
    @BindView(R.id.etRemark)
    EditText etRemark;

    private SharedPreferences preferences;
    private ShowUploadFileAdapter mFileUploadAdapter;
    /**
     * Id of the record under appeal, read from the "id" argument that getNewInstance sets and sent
     * as the AppealParams id; it stays null when the fragment has no arguments.
     */
    private String mId;
    /**
     * Image picker configuration built once in initViews; selectPicture adds the image engine and
     * the per-call limit before launching it.
     */
    private GlobalSetting mGlobalSetting;

    /**
     * Scoped to the host activity, so the uploaded file list and the upload signal are shared with
     * other fragments of that activity and outlive this fragment's view.
     */
    private PunishmentViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds the @BindView fields, which stay null until this runs, so
        // setup must wait for onViewCreated.
        View view = inflater.inflate(R.layout.fragment_student_demerit_appeal_add, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews reads the context and view model that initConstants assigns.
        initConstants();
        initViews();
    }

    private void initConstants() {
        // Called from onViewCreated, when the fragment is attached, so getActivity returns the
        // host here.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }
        // With requireActivity as owner, every fragment of this activity that asks gets the same
        // PunishmentViewModel instance.
        viewModel = new ViewModelProvider(requireActivity()).get(PunishmentViewModel.class);
    }

    private void initViews() {
        // The shared bottom bar has two buttons; only the second is used, as Submit.
        btnAction1.setVisibility(View.GONE);
        btnAction2.setText(R.string.base_submit);
        tvRemarkTitle.setText(getString(R.string.punishment_appeal_description));
        etRemark.setHint(R.string.punishment_appeal_description_hint);

        recyclerViewFileList.setLayoutManager(new LinearLayoutManager(context));
        // The delete callback removes index i from the view model's list, the list that
        // checkParams and the quota read; the try catches an index that is out of range.
        recyclerViewFileList.setAdapter(mFileUploadAdapter = new ShowUploadFileAdapter(context, (view, carouselEntity, i) -> {
            try {
                viewModel.getFileUploadBackModelList().remove(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
        // Tapping an attachment opens it from the file server by joining the static-file base with
        // its stored relative path; failures are only logged.
        mFileUploadAdapter.setOnItemClickListener((view, model, position) -> {
            try {
                JFileUtils.showFile(context, "http://files.example:8000/file-server/sys/common/static" + model.getFilePath(), model.getFileName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Observed with the view lifecycle owner, so the observer is dropped when the view is
        // destroyed while the view model lives on.
        viewModel.getUploadAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String action) {
                // Only the value "action" refreshes the adapter from the view model's list. The
                // value is then reset to null because LiveData replays its latest value to a new
                // observer; without the reset, a recreated view would refresh again.
                if ("action".equals(action)) {
                    mFileUploadAdapter.setPaths(viewModel.getFileUploadBackModelList());
                    viewModel.getUploadAction().setValue(null);
                }
            }
        });

        // Camera and album are both limited to images; documents go through onPickDoc instead.
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());
        AlbumSetting albumSetting = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofImage())
                .countable(true)
                .originalEnable(true)
                .maxOriginalSize(20);
        mGlobalSetting = MultiMediaSetting.from(this)
                .choose(MimeType.ofImage());
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());

        documentPickerHelper = new DocumentPickerHelper(requireActivity());
        documentPickerHelper.initDocumentPicker(((position, flag) -> {
            // Only the first returned item, flag.get(0), is turned into a real file path and
            // uploaded.
            viewModel.uploadSignFile(new File(FilePathHelper.getRealPath(requireContext(), flag.get(0))), requireContext());
        }));
    }


    /**
     * 选择图片或文件弹窗
     */
    private void showJDialog(int maxSize) {
        // Positions follow the order of R.array.open_ary: 0 opens the image picker with the
        // remaining quota, 1 the document picker, and any other position does nothing.
        new MaterialDialog.Builder(requireContext()).items(R.array.open_ary).itemsCallback((dialog, itemView, position, text) -> {
            switch (position) {
                case 0:
                    selectPicture(maxSize);
                    break;
                case 1:
                    onPickDoc();
                    break;
                default:
                    break;
            }
        }).show();
    }


    /**
     * 选择图片
     */
    private void selectPicture(int maxSize) {
        // maxSize is the remaining quota passed in from the permission callback; the selection
        // result comes back to requestLauncherACR.
        mGlobalSetting
                .imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(maxSize, null, null, null, 0, 0, 0)
                .forResult(requestLauncherACR);
    }


    /*文件上传*/
    public void onPickDoc() {
        // Android 12 and later use the document picker helper. Older versions use
        // FilePickerBuilder, whose result comes back to onActivityResult under REQUEST_CODE_DOC.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            documentPickerHelper.pickDocument();
        } else {
            // The count limit is the remaining quota, e.g. 10 - 4 uploaded = 6 documents.
            FilePickerBuilder.Companion.getInstance()
                    .enableDocSupport(true)
                    .setMaxCount(maxSelect - viewModel.getFileUploadBackModelList().size())
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickFile(this, FilePickerConst.REQUEST_CODE_DOC);
        }
    }


    /**
     * Registered as a field initializer so registration happens when the fragment is created,
     * which AndroidX requires before the fragment is started.
     */
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    // ToolUtils.checkPermissionResult decides whether the returned grants are
                    // enough; if not, a dialog asks the user to allow read access.
                    if (ToolUtils.checkPermissionResult(result)) {
                        // count is only used when quota remains. With 3 of 10 uploaded the dialog
                        // gets 7; with 10 or more a toast reports the limit and no picker opens.
                        int count = maxSelect - viewModel.getFileUploadBackModelList().size();
                        if (maxSelect <= viewModel.getFileUploadBackModelList().size()) {
                            ToastUtils.show("已达附件上传上限 " + maxSelect + " 件");
                        } else {
                            // 弹窗：选择图片或文件
                            showJDialog(count);
                        }
                    } else {
                        Utils.showDialog(requireActivity(), getString(R.string.set_read_permissions));
                    }
                }
            });

    // 相册返回结果
    protected final ActivityResultLauncher<Intent> requestLauncherACR = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Cancelled or empty results are ignored. Each returned media item is resolved to a real
        // path and uploaded separately through the view model.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() == null) return;
            List<LocalMedia> localMedia = MultiMediaSetting.obtainLocalMediaResult(result.getData());
            for (LocalMedia media : localMedia) {
                viewModel.uploadSignFile(new File(ToolUtils.getFileRealPath(context, media)), requireContext());
            }
        }
    });


    /*接口参数验证*/
    private boolean checkParams() {
        // The remark must be non-empty and at least one file must already be in the view model's
        // uploaded list. Each failure shows its own hint toast and stops submission.
        if (EmptyUtil.isNullOrEmpty(etRemark.getText().toString())) {
            ToastUtils.show(R.string.punishment_appeal_description_hint);
            return false;
        }

        if (EmptyUtil.isNullOrEmpty(viewModel.getFileUploadBackModelList())) {
            ToastUtils.show(R.string.punishment_file_hint);
            return false;
        }
        return true;
    }


    private void submitForm(String json) {
        // Posts the serialized AppealParams as a JSON body with the user's token in
        // X-Access-Token. The progress dialog shown first is dismissed in both callbacks.
        String url = ApiService.getStudentPunishmentUrl("mobile/punishment/v1/appeal");
        KLog.d(url);
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        OkHttpUtils
                .postString()
                .content(json)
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
                            // The reply is parsed as JBaseResponse<String>, and its message is
                            // toasted whether or not it succeeded. A parse failure falls through
                            // to the catch and its server-error toast.
                            TypeToken<JBaseResponse<String>> listType = new TypeToken<JBaseResponse<String>>() {
                            };
                            JBaseResponse<String> entity = GsonUtils.fromJson(response, listType.getType());
                            ToastUtils.show(entity.getMessage());
                            // getActivity is read again because the request is asynchronous; if
                            // the fragment was detached in the meantime it is null and nothing is
                            // finished.
                            Activity activity = getActivity();
                            if (Boolean.TRUE.equals(entity.getSuccess()) && activity != null) {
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
     * The submit button and the upload area both route here, and each action runs only when
     * ToolUtils.isFastClickAction returns true.
     */
    @OnClick({R.id.btnAction2,
            R.id.llUploadFileContent})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view) && checkParams()) {
                    AppealParams appealParams = new AppealParams();
                    appealParams.setId(mId);
                    appealParams.setAppealRemark(etRemark.getText().toString());
                    // The enclosure comes from the upload adapter, which holds the list the
                    // uploadAction observer last passed to setPaths.
                    appealParams.setAppealEnclosure(mFileUploadAdapter.getIds());
                    String json = GsonUtils.toJson(appealParams);
                    KLog.json(json);
                    submitForm(json);
                }
                break;
            case R.id.llUploadFileContent:
                if (ToolUtils.isFastClickAction(view)) {
                    // Requests the permissions from ToolUtils.getImageTargetPermissions; the quota
                    // check and the choice of picker happen in the readFilePermissionLauncher
                    // callback.
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE_DOC must match the code passed to pickFile in onPickDoc.
        if (requestCode == FilePickerConst.REQUEST_CODE_DOC && resultCode == Activity.RESULT_OK && data != null) {
            // Selected documents arrive as Uris under the "SELECTED_DOCS" extra. Each is resolved
            // to a real path and uploaded separately, and a missing or empty list does nothing.
            ArrayList<Uri> docPaths = data.getParcelableArrayListExtra("SELECTED_DOCS");

            if (!EmptyUtil.isNullOrEmpty(docPaths)) {
                for (Uri media : docPaths) {
                    viewModel.uploadSignFile(new File(FilePathHelper.getRealPath(requireContext(), media)), requireContext());
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stores the appealed record's id under "id", the key initConstants reads back. Passing it as
     * an argument keeps the id when the fragment is recreated.
     */
    public static StudentDemeritAppealAddFragment getNewInstance(String id) {
        Bundle args = new Bundle();
        StudentDemeritAppealAddFragment fragment = new StudentDemeritAppealAddFragment();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }
}
