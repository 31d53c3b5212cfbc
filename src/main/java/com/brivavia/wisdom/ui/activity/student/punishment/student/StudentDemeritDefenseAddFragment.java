/*
 * Collects a student's defence against a demerit, meaning a written remark plus attachments, and
 * submits it to the server. Tapping the upload area asks for read permissions, then offers images
 * or documents up to the remaining attachment slots, and uploads each chosen file through the
 * shared PunishmentViewModel. The ViewModel holds the uploaded list and signals through
 * uploadAction, and the observer refreshes the adapter from that list. Submit checks the remark
 * and that at least one file exists, posts JSON with the record id, and finishes the host activity
 * on success. The fragment expects its "id" argument from getNewInstance, and onViewCreated must
 * run before any click.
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
import com.brivavia.wisdom.ui.activity.student.punishment.model.DefenceParams;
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

public class StudentDemeritDefenseAddFragment extends Fragment {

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

    private SharedPreferences preferences;

    /**
     * Scoped to the host activity, so the upload list and uploadAction are shared with anything
     * else that gets PunishmentViewModel from the same activity.
     */
    private PunishmentViewModel viewModel;

    private Context context;
    private DocumentPickerHelper documentPickerHelper;
    private GlobalSetting mGlobalSetting;
    /**
     * Id of the record being defended, read from the arguments; it stays null when the fragment
     * has no arguments.
     */
    private String mId;

    /**
     * Total cap on attachments. The free slots are this value minus the size of the ViewModel's
     * upload list.
     */
    private int maxSelect = 10;

    // 文件上传适配器
    private ShowUploadFileAdapter mFileUploadAdapter;


    /**
     * The id goes into the arguments Bundle under "id", which initConstants reads back, so it
     * survives the fragment being recreated.
     */
    public static StudentDemeritDefenseAddFragment getNewInstance(String id) {
        Bundle args = new Bundle();
        StudentDemeritDefenseAddFragment fragment = new StudentDemeritDefenseAddFragment();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_demerit_appeal_add, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 读取文件权限申请
     */
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            new ActivityResultCallback<Map<String, Boolean>>() {
                @Override
                public void onActivityResult(Map<String, Boolean> result) {
                    if (ToolUtils.checkPermissionResult(result)) {
                        // Example: with 7 files uploaded, 3 slots remain and are passed on; with
                        // 10 or more, the toast shows the limit and no dialog opens.
                        int maxShowTertiaryCount = maxSelect - viewModel.getFileUploadBackModelList().size();
                        if (maxSelect <= viewModel.getFileUploadBackModelList().size()) {
                            ToastUtils.show("已达附件上传上限 " + maxSelect + " 件");
                        } else {
                            showJDialog(maxShowTertiaryCount);
                        }
                    } else {
                        Utils.showDialog(requireActivity(), getString(R.string.set_read_permissions));
                    }
                }
            });

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants runs first because initViews uses context and viewModel.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }

        // Uses requireActivity() rather than this, so the ViewModel outlives this fragment's view
        // and is shared across the activity.
        viewModel = new ViewModelProvider(requireActivity()).get(PunishmentViewModel.class);
    }

    private void initViews() {
        // The first bottom button is hidden and the second becomes the submit button handled in
        // onClickView.
        btnAction1.setVisibility(View.GONE);
        btnAction2.setText(R.string.base_submit);
        tvRemarkTitle.setText(getString(R.string.punishment_defense_description));
        etRemark.setHint(R.string.punishment_defense_description_hint);

        //附件列表
        recyclerViewFileList.setLayoutManager(new LinearLayoutManager(context));
        // The delete callback removes the entry at that position from the ViewModel's list; any
        // exception, such as an out-of-range position, is printed and otherwise ignored.
        mFileUploadAdapter = new ShowUploadFileAdapter(context, (view, item, position) -> {
            try {
                viewModel.getFileUploadBackModelList().remove(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        recyclerViewFileList.setAdapter(mFileUploadAdapter);
        mFileUploadAdapter.setOnItemClickListener((view, item, position) -> {
            try {
                // Opens the file by joining the server's static file base with the item's stored
                // relative path.
                JFileUtils.showFile(context, "http://files.example:8000/app-server/sys/common/static" + item.getFilePath(), item.getFileName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel.getUploadAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String action) {
                if ("action".equals(action)) {
                    mFileUploadAdapter.setPaths(viewModel.getFileUploadBackModelList());
                    // Resetting to null keeps LiveData from replaying "action" to a new observer
                    // after the view is recreated, and lets the next "action" count as a change.
                    viewModel.getUploadAction().setValue(null);
                }
            }
        });

        // The camera and the album both accept images only; the album shows selection numbers and
        // allows originals up to maxOriginalSize 20.
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());
        AlbumSetting albumSetting = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofImage())//类型
                .countable(true)//方便计数 左上角选中标识
                .originalEnable(true)//原图 选中
                .maxOriginalSize(20);
        // Built once here and reused by every selectPicture call, so pictures cannot be picked
        // before initViews has run.
        mGlobalSetting = MultiMediaSetting.from(this).choose(MimeType.ofImage());
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());
        documentPickerHelper = new DocumentPickerHelper(requireActivity());
        // The callback uploads the file behind the first URI in the returned list, resolved to a
        // real path.
        documentPickerHelper.initDocumentPicker((code, uri) -> {
            viewModel.uploadSignFile(new File(FilePathHelper.getRealPath(requireContext(), uri.get(0))), requireContext());
        });
    }

    /**
     * Position 0 of the item list opens the image picker with the free slot count and position 1
     * opens the document picker; any other position does nothing.
     */
    private void showJDialog(int maxShowTertiaryCount) {
        new MaterialDialog.Builder(requireContext())
                .items(R.array.open_ary)
                .itemsCallback((dialog, itemView, position, text) -> {
                    switch (position) {
                        case 0:
                            selectPicture(maxShowTertiaryCount);
                            break;
                        case 1:
                            onPickDoc();
                            break;
                        default:
                            break;
                    }
                })
                .show();
    }

    /**
     * The first limit argument caps images at the free slots; the picked media arrive in
     * requestLauncherACR.
     */
    private void selectPicture(int maxShowTertiaryCount) {
        mGlobalSetting
                .imageEngine(new Glide4Engine())    // for glide-V4
                .maxSelectablePerMediaType(maxShowTertiaryCount, null, null, null, 0, 0, 0)
                .forResult(requestLauncherACR);
    }

    public void onPickDoc() {
        // API 31 and above use DocumentPickerHelper. Older versions use FilePickerBuilder, whose
        // result arrives in onActivityResult under REQUEST_CODE_DOC.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            documentPickerHelper.pickDocument();
        } else {
            // The cap is worked out again from the current list, so with 4 files uploaded the
            // picker allows 6.
            FilePickerBuilder.Companion.getInstance()
                    .enableDocSupport(true)
                    .setMaxCount(maxSelect - viewModel.getFileUploadBackModelList().size())
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickFile(StudentDemeritDefenseAddFragment.this, FilePickerConst.REQUEST_CODE_DOC);
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own hint: a non-empty
     * remark first, then at least one uploaded file.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(etRemark.getText().toString())) {
            ToastUtils.show(R.string.punishment_defense_description_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(viewModel.getFileUploadBackModelList())) {
            ToastUtils.show(R.string.punishment_file_hint);
            return false;
        }
        return true;
    }

    private void submitForm(String params) {
        // The progress dialog opens before the request and each callback closes it.
        final String url = ApiService.getStudentPunishmentUrl("mobile/punishment/v1/defend");
        KLog.d(url);
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        OkHttpUtils.postString()
                .content(params)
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
                            // Closing the dialog before parsing means a malformed response still
                            // dismisses it. The parse exception then shows a toast.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<String> result = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<String>>() {
                                    }.getType());
                            // The server message is shown on both success and failure. A null
                            // success counts as failure, and the activity is finished only when
                            // the fragment is still attached.
                            ToastUtils.show(result.getMessage());
                            Activity activity = getActivity();
                            if (Boolean.TRUE.equals(result.getSuccess()) && activity != null) {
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
     * Both bound views share this handler, and each action goes ahead only when
     * ToolUtils.isFastClickAction returns true for the view.
     */
    @OnClick({R.id.llUploadFileContent, R.id.btnAction2})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.llUploadFileContent:
                if (ToolUtils.isFastClickAction(v)) {
                    // The permission result goes to readFilePermissionLauncher, which decides
                    // whether to show the source dialog.
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                }
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(v)) {
                    if (checkParams()) {
                        // The attachment ids come from the adapter, whose contents are refreshed
                        // from the ViewModel list through uploadAction; the object is serialized
                        // to JSON with Gson.
                        DefenceParams params = new DefenceParams();
                        params.setId(mId);
                        params.setDefenseRemark(etRemark.getText().toString());
                        params.setDefenseEnclosure(mFileUploadAdapter.getIds());
                        String json = GsonUtils.toJson(params);
                        KLog.json(json);
                        submitForm(json);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // REQUEST_CODE_DOC is the request code passed to pickFile. A null or empty selection is
            // ignored, and each document is uploaded separately.
            case FilePickerConst.REQUEST_CODE_DOC:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The selected document URIs are read from the result under "SELECTED_DOCS".
                    ArrayList<Uri> docPath = data.getParcelableArrayListExtra("SELECTED_DOCS");
                    if(EmptyUtil.isNullOrEmpty(docPath)) {
                        return;
                    }
                    for (Uri uri : docPath) {
                        viewModel.uploadSignFile(new File(FilePathHelper.getRealPath(requireContext(), uri)), requireContext());
                    }
                }
                break;
        }
    }

    /**
     * 启动图片回调Launcher
     */
    protected final ActivityResultLauncher<Intent> requestLauncherACR = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    List<LocalMedia> localMedias = MultiMediaSetting.obtainLocalMediaResult(result.getData());
                    for (LocalMedia localMedia : localMedias) {
                        viewModel.uploadSignFile(new File(ToolUtils.getFileRealPath(context, localMedia)), requireContext());
                    }
                }
            });

    @Override
    public void onResume() {
        super.onResume();
    }
}
