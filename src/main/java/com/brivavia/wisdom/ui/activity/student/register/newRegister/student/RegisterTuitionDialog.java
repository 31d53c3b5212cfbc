/*
 * Shows a full-screen dialog for the tuition step of semester registration, driven by
 * registerTodoModel in the activity-scoped RegisterViewModel. For unpaid tuition, the user picks
 * an unpaid reason from a spinner filled from a server dictionary, and the chosen position decides
 * which evidence views show. Images picked through a permission request and the media picker are
 * uploaded one at a time and kept in uploadFileModelList. A face photo comes from a separate
 * activity when the registration type is "1". On confirm, checkParams validates; an unpaid record
 * is then serialized and handed to SignEnsureDialog for signing, while a paid record is submitted
 * directly by dealWithPay.
 */
package com.brivavia.wisdom.ui.activity.student.register.newRegister.student;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.tools.FilePathHelper;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.FileUploadBackModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.DetailImageActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.WebActivity;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.model.UploadRegister;
import com.brivavia.wisdom.ui.adapter.ImageSelectDialogGridAdapter;
import com.brivavia.wisdom.utils.DocumentFragmentPickerHelper;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.utils.imageConfiguration.Glide4Engine;
import com.brivavia.wisdom.utils.imageConfiguration.OnImageCompressionCompressor;
import com.brivavia.wisdom.view.RequiredTextView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner;
import com.priromex.common.entity.LocalMedia;
import com.priromex.common.enums.MimeType;
import com.priromex.multimedia.settings.AlbumSetting;
import com.priromex.multimedia.settings.CameraSetting;
import com.priromex.multimedia.settings.GlobalSetting;
import com.priromex.multimedia.settings.MultiMediaSetting;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * The result launchers below are registered as field initializers, which the Activity Result API
 * requires to happen before the fragment is started.
 */
public class RegisterTuitionDialog extends DialogFragment {
    /**
     * Activity-scoped, so it shares registerTodoModel with the host activity and lets dealWithPay
     * notify it through finishCallback.
     */
    private RegisterViewModel messageViewModel;
    private ImageSelectDialogGridAdapter imageAdapter;//图片列表适配器
    /**
     * Server records for uploaded evidence images, in upload order. Adapter positions are one
     * ahead of these indices, and at submit their ids are joined into the accessory string.
     */
    private List<FileUploadBackModel> uploadFileModelList = new ArrayList<>();//文件列表,用于发送给后端
    private GlobalSetting mGlobalSetting;//选择图片
    /**
     * Display texts of the unpaid reasons, index-aligned with reasonListModel. It never holds the
     * trailing prompt item, which is how checkReasonList detects that the spinner still shows the
     * prompt.
     */
    private List<String> reasonList = new ArrayList<>();//未缴纳原因list
    /**
     * Stays true until the user picks any spinner entry, so checkParams rejects submission while
     * the spinner still shows its programmatic default selection.
     */
    private boolean isFirst = true;
    /**
     * Server path of the face photo; empty means none yet, which checkParams rejects when
     * semRegType is "1" and which makes dealWithPay omit photoUrl.
     */
    private String mFaceImagePath = "";//人脸图片路径
    /**
     * Upper bound on uploaded images; the permission callback subtracts the current count from it
     * to size the picker.
     */
    private int maxSelect = 10;//最大照片数量
    private ArrayAdapter<String> spinnerAdapter;//未缴纳原因适配器
    /**
     * Null until the reason dictionary loads; checkParams treats null as no reason chosen.
     */
    private List<DictValueModel> reasonListModel;//未缴纳原因
    @BindView(R.id.tvContent2)
    RequiredTextView tvContent2;
    @BindView(R.id.tvStatus)
    TextView tvStatus;//学费缴纳状态
    @BindView(R.id.llGoPay)
    LinearLayout llGoPay;//缴费布局
    @BindView(R.id.llOtherContent)
    LinearLayout llOtherContent;//未缴纳布局
    @BindView(R.id.msReason)
    MaterialSpinner msReason;//原因选择器
    @BindView(R.id.tvContent3)
    TextView tvContent3;
    @BindView(R.id.etInputContent)
    EditText etInputContent;//其他原因输入框
    @BindView(R.id.tvContent4)
    RequiredTextView tvContent4;
    @BindView(R.id.llFileContent)
    LinearLayout llFileContent;//申请理由文档上传布局
    @BindView(R.id.tvDownloadPromise)
    TextView tvDownloadPromise;//承诺函下载
    @BindView(R.id.rlFileUploadTitle)
    RelativeLayout rlFileUploadTitle;//手动录入文本框
    @BindView(R.id.tvWarningNotice)
    TextView tvWarningNotice;
    @BindView(R.id.tvContent5)
    TextView tvContent5;//证明材料布局
    @BindView(R.id.llFileUpload)
    LinearLayout llFileUpload;//添加文档
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnAction1)
    Button btnAction1;//取消
    @BindView(R.id.btnAction2)
    Button btnAction2;//签字
    @BindView(R.id.tvFaceUploadStatus)
    TextView tvFaceUploadStatus;//人脸上传状态
    @BindView(R.id.llFacePicture)
    LinearLayout llFacePicture;//人脸上传
    /**
     * Commitment text from getDynamicText; null until that request succeeds, and passed as-is to
     * SignEnsureDialog.
     */
    private String mPromiseText;//承诺函文本

    /**
     * Always attaches an arguments Bundle, even an empty one, because onCreateView obtains the
     * view model only when getArguments() is non-null.
     */
    public static RegisterTuitionDialog getNewIntent() {
        RegisterTuitionDialog dialog = new RegisterTuitionDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so the document picker is ready before onPickDoc runs. This callback
        // uploads only the first selected document, while the pre-Android 12 path in
        // onActivityResult uploads every one.
        documentPickerHelper = new DocumentFragmentPickerHelper(requireActivity());
        documentPickerHelper.initDocumentPicker((requestCode, selectedDocs) -> {
            uploadSignFile(new File(FilePathHelper.getRealPath(requireContext(), selectedDocs.get(0))), "semesterRegister");
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //背景颜色设置，重点不能少了
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //解决背景变色问题
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        //设置屏幕半透明效果
        getDialog().getWindow().setDimAmount(0f);
        //宽度填充屏幕
        Window window = getDialog().getWindow();
        // Width and height MATCH_PARENT, zero dim and transparent backgrounds make the dialog
        // cover the screen with its own layout as the only visible surface.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;//居中
        getDialog().getWindow().setAttributes(layoutParams);
        View view = inflater.inflate(R.layout.layout_custom_register_tuition, container);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            messageViewModel = new ViewModelProvider(requireActivity()).get(RegisterViewModel.class);
        }
        // Order matters: initViews reads registerTodoModel, initTypeViews hides every
        // reason-specific view as a baseline, and the two requests then fill the spinner and the
        // promise text asynchronously.
        initViews();//初始化视图
        initTypeViews();
        getReasonDict();//获取未缴纳原因
        getDynamicText();//获取承诺书
        // Only "1" and "0" are handled; any other value leaves both sections at their layout
        // defaults.
        switch (messageViewModel.registerTodoModel.getIzPaid()) {
            case "1"://已缴纳
                llOtherContent.setVisibility(View.GONE);
                llGoPay.setVisibility(View.GONE);
                break;
            case "0"://未缴纳
                llGoPay.setVisibility(View.VISIBLE);
                llOtherContent.setVisibility(View.VISIBLE);
                llFileContent.setVisibility(View.VISIBLE);
                break;
        }

        // The face-photo row is shown only for semRegType "1"; checkParams applies the same test
        // to require mFaceImagePath.
        if ("1".equals(messageViewModel.registerTodoModel.getSemRegType())) {
            llFacePicture.setVisibility(View.VISIBLE);
        }

        final CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());
        //显示图片
        final AlbumSetting albumSetting = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofImage())//设置为照片，含gif图，不含视频
                .countable(true)//是否开启计数
                .originalEnable(true)//是否可选原图
                .maxOriginalSize(20);//原图限制大小 MB
        // Built once per view and reused by selectPicture, which only adds the image engine and
        // the per-launch limit before launching requestLauncherACR.
        mGlobalSetting = MultiMediaSetting.from(this)
                .choose(MimeType.ofImage());
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());
        return view;
    }

    private void initViews() {
        // Four-column grid of uploaded images.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        // This listener asks for read permission first; the picker opens only from
        // readFilePermissionLauncher's callback once permission is granted.
        imageAdapter = new ImageSelectDialogGridAdapter(requireContext(), new RecyclerViewHolder.OnItemClickListener<FileUploadBackModel>() {
            @Override
            public void onItemClick(View view, FileUploadBackModel data, int position) {
                try {
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setItemDeleteClickListener(new RecyclerViewHolder.OnItemClickListener<FileUploadBackModel>() {
            @Override
            public void onItemClick(View view, FileUploadBackModel data, int position) {
                try {
                    // Adapter positions are offset by one from list indices, so deleting at
                    // position 1 removes index 0; the adapter is then given the whole list again.
                    uploadFileModelList.remove(position - 1);
                    imageAdapter.setSelectList(uploadFileModelList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        imageAdapter.setItemClickListener(new RecyclerViewHolder.OnItemClickListener<FileUploadBackModel>() {
            @Override
            public void onItemClick(View view, FileUploadBackModel data, int position) {
                try {
                    //图片轮播列表
                    ArrayList<String> imgs = new ArrayList<>();
                    for (FileUploadBackModel item : uploadFileModelList) {
                        // Builds full URLs by prefixing each stored file path with the server's
                        // static-file base, so the viewer gets every uploaded image and opens at
                        // index position - 1.
                        imgs.add("https://school.example/xsxxgl-server/sys/common/static/" + item.getFilePath());
                    }
                    requireActivity().startActivity(new Intent(requireActivity(), DetailImageActivity.class).putStringArrayListExtra("imgurl", imgs).putExtra("index", position - 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        spinnerAdapter = new ArrayAdapter<String>(getActivity(), R.layout.custom_spinner_dropdown_item) {
            @Override
            public int getCount() {
                return super.getCount() - 1;
            }
        };
        // Positions 0 to 4 choose a layout by spinner index, not by dictionary value, and position
        // 5 restores the baseline. Example with five reasons: the prompt sits at index 5, so
        // choosing it hides all reason views.
        msReason.setOnItemSelectedListener((view, position, id, item) -> {
            try {
                // Any selection, even the prompt, clears isFirst; checkParams then relies on its
                // index check to reject the prompt.
                isFirst = false;
                switch (position) {
                    case 0:
                        initType1Views();
                        checkReasonList(position);
                        break;
                    case 1:
                        initType2Views();
                        checkReasonList(position);
                        break;
                    case 2:
                        initType3Views();
                        checkReasonList(position);
                        break;
                    case 3:
                        initType4Views();
                        checkReasonList(position);
                        break;
                    case 4:
                        initType5Views();
                        checkReasonList(position);
                        break;
                    case 5:
                        initTypeViews();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Any value other than "1" is shown as unpaid.
        if ("1".equals(messageViewModel.registerTodoModel.getIzPaid())) {
            tvStatus.setText("已缴纳");
            tvStatus.setTextColor(ColorUtils.getColor(R.color.dialog_color4));
        } else {
            tvStatus.setText("未缴纳");
            tvStatus.setTextColor(ColorUtils.getColor(R.color.dialog_color3));
        }
        btnAction1.setText(R.string.dialog_negative);
        btnAction2.setText("确定");
        btnAction2.setTextColor(ColorUtils.getColor(R.color.item_blue));
    }

    /**
     * Baseline for no reason chosen: hides the upload area, the warning, the label and the
     * free-text box.
     */
    private void initTypeViews() {
        llFileContent.setVisibility(View.VISIBLE);
        llFileContent.setVisibility(View.GONE);
        tvWarningNotice.setVisibility(View.GONE);
        tvContent4.setVisibility(View.GONE);
        rlFileUploadTitle.setVisibility(View.GONE);
        tvWarningNotice.setVisibility(View.GONE);
        etInputContent.setVisibility(View.GONE);
    }

    /**
     * Layout for index 0: shows the upload area with its label and hides the warning, the title
     * row and the text box.
     */
    private void initType1Views() {
        llFileContent.setVisibility(View.VISIBLE);
        tvWarningNotice.setVisibility(View.GONE);
        tvContent4.setText("助学贷款受理证明或合同的照片或截图");
        tvContent4.setVisibility(View.VISIBLE);
        rlFileUploadTitle.setVisibility(View.GONE);
        etInputContent.setVisibility(View.GONE);
    }

    /**
     * Layout for index 1: hides every evidence view, so only the reason itself is collected; the
     * label text is set although the label stays hidden.
     */
    private void initType2Views() {
        llFileContent.setVisibility(View.GONE);
        tvContent4.setText("承诺书");
        tvContent4.setVisibility(View.GONE);
        rlFileUploadTitle.setVisibility(View.GONE);
        tvWarningNotice.setVisibility(View.GONE);
        etInputContent.setVisibility(View.GONE);
    }

    /**
     * Layout for index 2: shows the upload area unless isIzZzjytysb() is true, which hides it
     * again. checkParams skips the attachment requirement for value "3" under the same flag.
     */
    private void initType3Views() {
        llFileContent.setVisibility(View.VISIBLE);
        tvContent4.setText("退役证");
        tvContent4.setVisibility(View.VISIBLE);
        rlFileUploadTitle.setVisibility(View.GONE);
        tvWarningNotice.setVisibility(View.GONE);
        etInputContent.setVisibility(View.GONE);
        if (messageViewModel.registerTodoModel.isIzZzjytysb()) {
            llFileContent.setVisibility(View.GONE);
            tvContent4.setVisibility(View.GONE);
        }
    }

    /**
     * Layout for index 3: only the warning notice is shown.
     */
    private void initType4Views() {
        llFileContent.setVisibility(View.GONE);
        tvContent4.setVisibility(View.GONE);
        rlFileUploadTitle.setVisibility(View.GONE);
        tvWarningNotice.setVisibility(View.VISIBLE);
        etInputContent.setVisibility(View.GONE);
    }

    /**
     * Layout for index 4: shows the upload area, its title row and the free-text box; checkParams
     * requires text when the chosen dictionary value is "5".
     */
    private void initType5Views() {
        llFileContent.setVisibility(View.VISIBLE);
        tvContent4.setText("原因");
        tvContent4.setVisibility(View.VISIBLE);
        rlFileUploadTitle.setVisibility(View.VISIBLE);
        tvWarningNotice.setVisibility(View.GONE);
        etInputContent.setVisibility(View.VISIBLE);
    }

    /**
     * While the prompt is still appended, the spinner holds one item more than reasonList.
     * Resetting to reasonList drops the prompt, and the chosen index is set again so the selection
     * survives the reset. Example: 5 reasons give 6 items; choosing index 2 leaves 5 items with
     * index 2 still selected.
     */
    private void checkReasonList(int position) {
        //判断dialog里的list是否与原始list一致，不一致再次重新设置
        if (msReason.getItems().size() != reasonList.size()) {
            msReason.setItems(reasonList);
            msReason.setSelectedIndex(position);
        }
    }

    //获取未缴纳原因
    private void getReasonDict() {
        String url = ApiService.getGraduateUrl("api/semester_register/unpaid_reason_dict");
        KLog.d(url);
        // The token header is added to every request in this class.
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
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
                            JBaseResponse<List<DictValueModel>> baseBean = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                            }.getType());
                            // Only a successful, non-empty result replaces the lists; otherwise
                            // the spinner keeps its items and reasonListModel may stay null.
                            if (baseBean.getSuccess() && !EmptyUtil.isNullOrEmpty(baseBean.getResult())) {
                                reasonListModel = baseBean.getResult();//数据对象
                                reasonList.clear();
                                for (DictValueModel reasonModel : reasonListModel) {
                                    reasonList.add(reasonModel.getText());
                                }
                                //末尾追加提示项
                                List<String> newList = new ArrayList<>();
                                newList.addAll(reasonList);
                                // The prompt goes after the real reasons, so its index equals
                                // reasonList.size() and never maps to a dictionary entry.
                                newList.add("请选择原因");
                                //绑定适配器和值
                                msReason.setItems(newList);
                                // Preselects the prompt; this programmatic selection is why
                                // isFirst is needed.
                                msReason.setSelectedIndex(reasonList.size());
                                // Resets the reason-specific views to the baseline to match the
                                // preselected prompt.
                                initTypeViews();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getDynamicText() {
        String url = ApiService.getGraduateUrl("api/sys/dict/dict_text/dynamic_text/sem_reg_commitment");
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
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
                            JBaseResponse<String> baseBean = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            // On failure or an empty result, mPromiseText keeps its previous
                            // value.
                            if (baseBean.getSuccess() && !EmptyUtil.isNullOrEmpty(baseBean.getResult())) {
                                mPromiseText = baseBean.getResult();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /*检查参数*/
    private boolean checkParams() {
        // Reason checks run only for unpaid records; the face check below applies to both cases.
        if ("0".equals(messageViewModel.registerTodoModel.getIzPaid())) {//判断是否需要提交文档
            // Rejects a missing dictionary, no user selection, and the prompt index. With five
            // reasons the prompt is index 5, and 5 <= 5 fails the check.
            if (reasonListModel == null || reasonListModel.size() <= msReason.getSelectedIndex() || isFirst) {
                ToastUtils.show("请选择原因");
                return false;
            }
            // The rules below key on the dictionary value, not on the spinner index.
            DictValueModel checkModel = reasonListModel.get(msReason.getSelectedIndex());
            if ("1".equals(checkModel.getValue()) && EmptyUtil.isNullOrEmpty(uploadFileModelList)) {
                ToastUtils.show(R.string.base_accessory_choose);
                return false;
            }
            // Value "3" needs an attachment only when isIzZzjytysb() is false, matching
            // initType3Views, which hides the upload area in that case.
            if ("3".equals(checkModel.getValue()) && !messageViewModel.registerTodoModel.isIzZzjytysb() && EmptyUtil.isNullOrEmpty(uploadFileModelList)) {
                ToastUtils.show(R.string.base_accessory_choose);
                return false;
            }
            if ("5".equals(checkModel.getValue()) && EmptyUtil.isNullOrEmpty(etInputContent.getText().toString())) {
                ToastUtils.show("请输入具体原因");
                return false;
            }
        }

        // Applies whether or not tuition is paid.
        if ("1".equals(messageViewModel.registerTodoModel.getSemRegType())) {
            if (EmptyUtil.isNullOrEmpty(mFaceImagePath)) {
                ToastUtils.show("请上传人脸信息");
                return false;
            }
        }
        return true;
    }


    //处理已缴费
    private void dealWithPay() {
        String url = ApiService.getGraduateUrl("api/semester_register/complete_paid");
        // Both callbacks close this progress dialog; onResponse does so before parsing, so a parse
        // error cannot leave it open.
        ToolUtils.showProgressDialog(requireContext(), "提交中...");
        KLog.d(url);
        // Sent as a GET with anntId; photoUrl is added only when a face photo has been uploaded.
        GetBuilder builder = OkHttpUtils.get().url(url)
                .addParams("anntId", messageViewModel.registerTodoModel.getAnntId())
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()));
        if (!EmptyUtil.isNullOrEmpty(mFaceImagePath)) {
            builder.addParams("photoUrl", mFaceImagePath);
        }
        builder.build()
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
                            JBaseResponse<String> baseBean = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            // The server message is shown on both success and failure.
                            ToastUtils.show(baseBean.getMessage());
                            if (baseBean.getSuccess()) {
                                // Posting to finishCallback tells observers of the shared view
                                // model that the step finished, before the dialog closes.
                                messageViewModel.finishCallback.setValue("action");
                                dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });

    }

    /**
     * 选择图片
     */
    private void selectPicture(int maxSize) {
        // Caps image selection at maxSize for this launch; the result arrives in
        // requestLauncherACR.
        mGlobalSetting.imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(maxSize,
                        null,
                        null,
                        null,
                        0,
                        0, 0)
                .forResult(requestLauncherACR);
    }

    /**
     * Set in onCreate; onPickDoc needs it on Android 12 and above.
     */
    private DocumentFragmentPickerHelper documentPickerHelper;

    /**
     * 选择文档
     */
    public void onPickDoc(int from) {
        // From Android 12 the helper's picker is used. Older versions use FilePickerBuilder with
        // REQUEST_CODE_DOC, which onActivityResult matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            documentPickerHelper.pickDocument();
        } else {
            FilePickerBuilder.Companion.getInstance()
                    .enableDocSupport(true)//是否支持doc，xlsx化分
                    .setActivityTheme(R.style.LibAppTheme)
                    .pickFile(this, FilePickerConst.REQUEST_CODE_DOC);
        }
    }

    //-------------------获取返回值处理-------------------
    protected final ActivityResultLauncher<Intent> requestLauncherACR = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        // 传入 Intent 获取选择的图片的本地路径
                        List<LocalMedia> selectList = MultiMediaSetting.obtainLocalMediaResult(data);
                        // Each selected image is uploaded in its own asynchronous request, so
                        // uploadFileModelList grows in the order the responses arrive.
                        for (LocalMedia localMedia : selectList) {
                            String picPath = ToolUtils.getFileRealPath(requireContext(), localMedia);
                            uploadSignFile(new File(picPath), "semesterRegister");
                        }
                    }
                }
            });

    //读取权限申请结果
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        // Example: with maxSelect 10 and 3 images uploaded, remainSize is 7 and
                        // the picker allows 7 more; with 10 uploaded, the toast shows instead.
                        if (ToolUtils.checkPermissionResult(result)) {
                            //读取权限申请成功
                            int remainSize = maxSelect - uploadFileModelList.size();
                            if (maxSelect > uploadFileModelList.size()) {
                                selectPicture(remainSize);
                            } else {
                                ToastUtils.show("已达附件上传上限 " + maxSelect + " 件");
                            }
                        } else {
                            //如果取消，使用弹窗提示
                            Utils.showDialog(requireActivity(), getString(R.string.set_read_permissions));
                        }
                    });

    //上传文件(图片/文档)
    private void uploadSignFile(File file, String biz) {
        // Shared by image and document uploads; biz decides where the result is stored.
        String url = ApiService.getGraduateUrl("sys/common/upload");
        KLog.d(url);
        OkHttpUtils.post().url(url)
                .addParams("biz", biz)
                .addFile("file", file.getName(), file)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build().writeTimeOut((long) (100000)).readTimeOut((long) (100000)).connTimeOut((long) (100000))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed upload only shows a toast, so nothing is added to the list.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<FileUploadBackModel> baseBean = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<FileUploadBackModel>>() {
                            }.getType());
                            if (baseBean.getSuccess()) {
                                // A "semregphoto" upload stores only the face path; any other biz
                                // appends to the evidence list and refreshes the grid.
                                if ("semregphoto".equals(biz)) {
                                    mFaceImagePath = baseBean.getResult().getFilePath();
                                } else {
                                    uploadFileModelList.add(baseBean.getResult());
                                    imageAdapter.setSelectList(uploadFileModelList);
                                }
                            }
                        } catch (Exception e) {
                            ToolUtils.cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Butter Knife routes clicks on these six views here; every branch except cancel is guarded by
     * isFastClickAction.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.rlDownloadPromiss, R.id.llFileUpload, R.id.llPayContent, R.id.llFacePicture})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:
                dismiss();
                break;
            case R.id.btnAction2:
                // The tap is ignored when isFastClickAction returns false for this view id.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (checkParams()) {
                        switch (messageViewModel.registerTodoModel.getIzPaid()) {
                            case "0"://未缴纳
                                UploadRegister entity = new UploadRegister();
                                entity.setAnntId(messageViewModel.registerTodoModel.getAnntId());
                                // The same index that checkParams validated, so it maps to a real
                                // dictionary entry.
                                DictValueModel checkModel = reasonListModel.get(msReason.getSelectedIndex());
                                entity.setNotCompleteReason(checkModel.getValue());
                                // The remark is taken from the text box whenever it has text, even
                                // if the chosen reason hides that box.
                                if (!EmptyUtil.isNullOrEmpty(etInputContent.getText().toString())) {
                                    entity.setRemark(etInputContent.getText().toString());
                                }
                                // Attachment ids are sent only for values "1" and "3". Example:
                                // ids a and b build "a,b,", and removing the trailing comma gives
                                // "a,b".
                                if (("1".equals(checkModel.getValue()) || "3".equals(checkModel.getValue())) && !EmptyUtil.isNullOrEmpty(uploadFileModelList)) {
                                    StringBuilder imageIds = new StringBuilder();
                                    for (FileUploadBackModel imageEntity : uploadFileModelList) {
                                        imageIds.append(imageEntity.getId());
                                        imageIds.append(",");
                                    }
                                    if (!EmptyUtil.isNullOrEmpty(imageIds.toString())) {
                                        imageIds.deleteCharAt(imageIds.lastIndexOf(","));
                                    }
                                    entity.setAccessory(imageIds.toString());
                                    entity.setAccessoryList(imageIds.toString());
                                }
                                // Set even when empty, so the payload always carries the
                                // face-photo field.
                                entity.setPhotoUrl(mFaceImagePath);
                                KLog.json(GsonUtils.toJson(entity));
                                // The entity travels as JSON to SignEnsureDialog, which is shown
                                // on the parent fragment manager before this dialog dismisses
                                // itself.
                                SignEnsureDialog
                                        .getNewIntent("信息准确承诺书", mPromiseText, "去签字", "sign", "left", GsonUtils.toJson(entity))
                                        .show(getParentFragmentManager(), "");
                                dismiss();
                                break;
                            case "1"://已缴纳
                                // Paid records skip the signing step and are submitted
                                // immediately.
                                dealWithPay();
                                break;
                        }
                    }
                }
                break;
            case R.id.rlDownloadPromiss:
                if (ToolUtils.isFastClickAction(view.getId())) {

                }
                break;
            case R.id.llFileUpload://上传文档
                if (ToolUtils.isFastClickAction(view.getId())) {
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                }
                break;
            case R.id.llPayContent:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // The payment page opens only for unpaid records.
                    if ("0".equals(messageViewModel.registerTodoModel.getIzPaid())) {
                        requireContext().startActivity(new Intent(requireContext(), WebActivity.class)
                                .putExtra("tag", "学生缴费")
                                .putExtra("url", "https://pay.example"));//"缴费"平台的链接
                    }
                }
                break;
            case R.id.llFacePicture:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // The face-photo activity's result comes back through activityResultLauncher.
                    activityResultLauncher.launch(new Intent(requireContext(), UploadRegisterPhotosActivity.class));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    /**
     * Expects the uploaded face path in the FILE_PATH extra and marks the status text as uploaded;
     * a result without data leaves mFaceImagePath unchanged.
     */
    private final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        mFaceImagePath = data.getStringExtra("FILE_PATH");
                        tvFaceUploadStatus.setText("已上传");
                        tvFaceUploadStatus.setTextColor(ColorUtils.getColor(R.color.item_green));
                    }
                }
            });

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_CODE_DOC is the request code passed to pickFile in onPickDoc. Each returned
        // document is uploaded separately.
        if (requestCode == FilePickerConst.REQUEST_CODE_DOC && resultCode == Activity.RESULT_OK && data != null) {
            // Each URI is resolved to a file path before upload; an empty or missing list uploads
            // nothing.
            ArrayList<Uri> docPaths = data.getParcelableArrayListExtra("SELECTED_DOCS");
            if (!EmptyUtil.isNullOrEmpty(docPaths)) {
                for (Uri pdfPath : docPaths) {
                    uploadSignFile(new File(FilePathHelper.getRealPath(requireContext(), pdfPath)), "semesterRegister");
                }
            }
        }
    }
}
