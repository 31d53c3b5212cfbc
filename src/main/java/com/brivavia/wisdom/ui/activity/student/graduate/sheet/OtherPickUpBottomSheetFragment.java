/*
 * Collects a third party's name, phone number and two ID-card photos, takes a signature, then
 * uploads the signature and the photos one after another before sending a single handover record
 * to the graduate service. The flow is strictly ordered: the right action-bar button validates the
 * form, opens the signature screen, and on return asks for confirmation. Confirming starts the
 * upload chain: signature, then ID front, then ID back, then the final JSON request. The result of
 * each upload is kept in a field, and all of them go into the final request. Success dismisses the
 * sheet and posts "finish" to the activity-scoped GraduateAdminViewModel.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.sheet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.basicFunction.SignatureActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ReceiveCertWayModel;
import com.brivavia.wisdom.ui.activity.visit.vehicle.VehicleInfoListAdapter;
import com.brivavia.wisdom.ui.activity.visit.vehicle.VehicleInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class OtherPickUpBottomSheetFragment extends SuperBottomSheetFragment {

    /**
     * These keys are written by getNewInstance and read back in applyArgument, so both sides must
     * keep using these same constants.
     */
    private static final String INTENT_KEY_ACTION_BAR_TITLE = "InputTextBottomSheetFragment.INTENT_KEY_ACTION_BAR_TITLE";
    private static final String INTENT_KEY_ACTION_BAR_LEFT = "InputTextBottomSheetFragment.INTENT_KEY_IS_SHOW_ACTION_BAR_LEFT";
    private static final String INTENT_KEY_ACTION_BAR_RIGHT = "InputTextBottomSheetFragment.INTENT_KEY_IS_SHOW_ACTION_BAR_RIGHT";
    public static final String TAG = "InputTextBottomSheet";

    public static final int ACTION_VALUE_SAVE = 1000;

    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;


    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Renders infoModelList as two photo rows; every change to the list is pushed back with
     * setInfoList.
     */
    private VehicleInfoListAdapter mAdapter;

    private GlobalSetting mGlobalSetting;

    private GraduateAdminViewModel mainViewModel;

    /**
     * Filled from the "id" argument and sent unchanged as objId in the final request.
     */
    private String objId = "";
    /**
     * Index 0 is always the ID front and index 1 the ID back. checkParams and the upload chain
     * address the rows by these fixed indexes, so the order of the two add calls in applyArgument
     * must not change.
     */
    private List<VehicleInfoModel> infoModelList = new ArrayList<>();
    private int maxSelect = 10;
    /**
     * Set when a row is tapped, before the picker opens, and read again when the picker result
     * arrives. It is how the chosen image finds its row.
     */
    private int selectPosition;

    /**
     * Server results of the three uploads, filled in chain order (sign, front) and combined with
     * the back result in the final request.
     */
    private String personSign, personIdCardFront, personIdCardBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view from super is not used; the sheet shows only the layout inflated on the next
        // line.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_other_pick_up_bottom_sheet, container, false);
        ButterKnife.bind(this, view);
        // Scoped to the host activity, so the "finish" value posted after a successful submit
        // reaches the activity and anything else sharing this ViewModel.
        mainViewModel = new ViewModelProvider(requireActivity()).get(GraduateAdminViewModel.class);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs here rather than in onCreateView because it writes into the views bound there.
        applyArgument();

        CameraSetting mCameraSetting = new CameraSetting();
        mCameraSetting.mimeTypeSet(MimeType.ofImage());
        AlbumSetting mAlbumSetting = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofImage())
                .countable(true)
                .originalEnable(true)
                .maxOriginalSize(20);

        // 配置Album和Camera选项
        mGlobalSetting = MultiMediaSetting.from(this)
                .choose(MimeType.ofImage());
        // The configured picker is kept in mGlobalSetting and reused each time selectPicture runs.
        mGlobalSetting.albumSetting(mAlbumSetting);
        mGlobalSetting.cameraSetting(mCameraSetting);
        // 配置压缩引擎
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());

    }

    @Override
    public float getCornerRadius() {
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        // With this and isSheetCancelable returning false, the sheet is closed only through the
        // left button or after a successful submit.
        return false;
    }

    @Override
    public boolean isSheetCancelable() {
        return false;
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;
    }

    private void applyArgument() {
        Bundle bundle = getArguments();

        String actionBarTitle = bundle.getString(INTENT_KEY_ACTION_BAR_TITLE);
        if (actionBarTitle != null) {
            tvActionBarTitle.setText(actionBarTitle);
        }

        objId = bundle.getString("id");

        // Falls back to the default label when the argument is missing or explicitly null.
        String actionBarLeft = bundle.getString(INTENT_KEY_ACTION_BAR_LEFT, getString(R.string.dialog_negative));
        if (actionBarLeft != null) {
            tvActionBarLeft.setText(actionBarLeft);
            tvActionBarLeft.setOnClickListener(view -> {
                dismiss();
            });
        }

        String actionBarRight = bundle.getString(INTENT_KEY_ACTION_BAR_RIGHT, getString(R.string.dialog_positive));
        if (actionBarRight != null) {
            tvActionBarRight.setText(actionBarRight);
            tvActionBarRight.setOnClickListener(view -> {

                // Nothing is uploaded here. A valid form only opens the signature screen, and the
                // upload begins after activityLauncher gets its result and the user confirms.
                if (checkParams()) {
                    // The signature screen writes to this path. activityLauncher rebuilds the same
                    // path to find the file, so both strings must stay identical.
                    activityLauncher.launch(SignatureActivity.getNewIntent(requireContext(), requireActivity().getFilesDir() + File.separator + "graduatePersonSignImage.png"
                            , "", "", false, true));
                }

            });
        }

        tvNotice.setText("\u8bf7\u8ba9\u4ee3\u53d6\u4eba\u643a\u5e26\u8eab\u4efd\u8bc1\uff0c\u5230\u73ed\u4e3b\u4efb\u5904\u9886\u53d6\u60a8\u7684\u8bc1\u4e66");

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mAdapter = new VehicleInfoListAdapter(requireContext());
        recyclerView.setAdapter(mAdapter);

        infoModelList.add(new VehicleInfoModel(getString(R.string.drop_out_upload_id_card_front), "", R.mipmap.ic_id_card_background));
        infoModelList.add(new VehicleInfoModel(getString(R.string.drop_out_upload_id_card_back), "", R.mipmap.ic_id_card_background2));

        mAdapter.setInfoList(infoModelList);
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<VehicleInfoModel>() {
            @Override
            public void onItemClick(View view, VehicleInfoModel data, int selectPosition) {
                // The tap is acted on only when ToolUtils.isFastClickAction returns true for this
                // view id.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    OtherPickUpBottomSheetFragment.this.selectPosition = selectPosition;
                    selectPicture();
                }
            }
        });

        mAdapter.setOnItemDeleteClickListener(new RecyclerViewHolder.OnItemClickListener<VehicleInfoModel>() {
            @Override
            public void onItemClick(View view, VehicleInfoModel data, int selectPosition) {
                try {
                    // Clearing the path keeps the row in place, so indexes 0 and 1 stay valid and
                    // checkParams rejects the form until a new photo is picked.
                    infoModelList.get(selectPosition).setMLocalPath("");
                    mAdapter.setInfoList(infoModelList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private boolean checkParams() {
        // Checks run in a fixed order and stop at the first failure, which shows one toast. For
        // example, a filled name with an empty phone shows only the phone hint.
        if (EmptyUtil.isNullOrEmpty(etName.getText().toString())) {
            ToastUtils.show(R.string.diploma_other_pick_up_name_hint);
            return false;
        }
        if (EmptyUtil.isNullOrEmpty(etPhone.getText().toString())) {
            ToastUtils.show(R.string.diploma_other_pick_up_phone_hint);
            return false;
        }

        if (!RegexUtils.isMobileSimple(etPhone.getText().toString())) {
            ToastUtils.show(R.string.diploma_other_pick_up_phone_hint2);
            return false;
        }
        // An empty path means no photo has been picked for that row, whether it was never set or
        // was cleared by the delete button.
        if (EmptyUtil.isNullOrEmpty(infoModelList.get(0).getMLocalPath())) {
            ToastUtils.show(R.string.drop_out_upload_id_card_front);
            return false;
        }

        if (EmptyUtil.isNullOrEmpty(infoModelList.get(1).getMLocalPath())) {
            ToastUtils.show(R.string.drop_out_upload_id_card_back);
            return false;
        }
        return true;
    }

    /**
     * Each call uploads one file; on success it starts the next step. The flag chooses the step:
     * "sign" leads to "front", "front" leads to "back", and any other flag ends the chain by
     * submitting the record.
     */
    private void uploadSignFile(File file, String flag) {
        if ("sign".equals(flag)) {
            // The progress dialog opens only at the first step and stays open across the chain. It
            // closes on a network error, a failed or unparsable response, or in dealWithGeneral.
            ToolUtils.showProgressDialog(requireContext(), "\u4e0a\u4f20\u4e2d...");
        }
        String url = ApiService.getGraduateUrl("sys/common/upload_old");
        KLog.d(url);

        // Multipart upload carrying biz=handover and the file, authenticated with the
        // X-Access-Token header; each timeout is set to 100000.
        OkHttpUtils.post()
                .url(url)
                .addParams("biz", "handover")
                .addFile("file", file.getName(), file)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .writeTimeOut(100000L)
                .readTimeOut(100000L)
                .connTimeOut(100000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String json, int i) {
                        try {
                            KLog.json("-------->", json);
                            JBaseResponse<String> response = GsonUtils.fromJson(json, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            // When success is false, the chain stops here, the dialog closes and
                            // the server message is shown.
                            if (response.getSuccess()) {
                                if ("sign".equals(flag)) {
                                    // The next upload is started before this step's result is
                                    // saved. The back upload's result is stored on the following
                                    // line, before the final step reads it.
                                    uploadSignFile(new File(infoModelList.get(0).getMLocalPath()), "front");
                                    personSign = response.getResult();
                                } else if ("front".equals(flag)) {
                                    uploadSignFile(new File(infoModelList.get(1).getMLocalPath()), "back");
                                    personIdCardFront = response.getResult();
                                } else {
                                    // The back image's result is used straight from the response.
                                    // The earlier two results come from the fields saved at the
                                    // earlier steps.
                                    ReceiveCertWayModel param = new ReceiveCertWayModel();
                                    param.setObjId(objId);
                                    // A fixed receive-way code is sent for this sheet.
                                    param.setReceiveWay("2");
                                    param.setSurrogateName(etName.getText().toString());
                                    param.setSurrogatePhone(etPhone.getText().toString());
                                    param.setSignature(personSign);
                                    param.setIdCardFont(personIdCardFront);
                                    param.setIdCardBack(response.getResult());

                                    dealWithGeneral(GsonUtils.toJson(param));
                                }

                            } else {
                                ToolUtils.cancelProgressDialog();
                                ToastUtils.show(response.getMessage());
                            }
                        } catch (Exception e) {
                            // A parse failure ends the chain silently apart from closing the
                            // dialog; no toast is shown.
                            ToolUtils.cancelProgressDialog();
                            e.printStackTrace();
                        }
                    }
                });
    }

    //通用通道 处理
    private void dealWithGeneral(String jsonStr) {
        // Final step of the chain: posts the assembled JSON record with the same token header.
        String url = ApiService.getGraduateUrl("api/handover/student-finish-gc");
        KLog.d(url);
        KLog.json(jsonStr);
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(jsonStr).addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String json, int i) {
                        try {
                            // The dialog is closed first, so it goes away whether or not the
                            // submit succeeds.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", json);
                            JBaseResponse<String> response = GsonUtils.fromJson(json, new TypeToken<JBaseResponse<String>>() {
                            }.getType());
                            // The server message is shown in both the success and the failure
                            // case.
                            ToastUtils.show(response.getMessage());
                            if (response.getSuccess()) {
                                // Dismiss comes before the ViewModel update, so observers get
                                // "finish" only after a successful submit.
                                dismiss();
                                mainViewModel.finishCallback.setValue("finish");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //得到result结果
    protected final ActivityResultLauncher<Intent> requestLauncherACR = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Registered as a field initializer so it exists before the fragment starts, as AndroidX
        // requires for registerForActivityResult. A cancelled picker or one with no data leaves
        // the row unchanged.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            List<LocalMedia> localMediaList = MultiMediaSetting.obtainLocalMediaResult(result.getData());
            try {
                if (!EmptyUtil.isNullOrEmpty(result)) {
                    // Only the first returned item is used, and it is stored at the row remembered
                    // in selectPosition.
                    infoModelList.get(selectPosition).setMLocalPath(ToolUtils.getFileRealPath(requireContext(), localMediaList.get(0)));
                    mAdapter.setInfoList(infoModelList);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    });


    /**
     * 签名完成后确认并上传
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Receives the result of the signature screen launched from the right button.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            String imagePath = requireActivity().getFilesDir() + File.separator + "graduatePersonSignImage.png";
            File file = new File(imagePath);
            // A missing file means the signature was not saved; a toast is shown and no upload
            // starts.
            if (file.exists()) {
                new MaterialDialog.Builder(requireContext())
                        .title("\u529e\u7406\u63d0\u9192")
                        .content("\u8bf7\u786e\u8ba4\u60a8\u7684\u8bc1\u4e66\u9886\u53d6\u65b9\u5f0f\u586b\u5199\u6570\u636e\u65e0\u8bef\u3002")
                        .positiveText(R.string.dialog_positive)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Starts the upload chain with the signature file; the ID photos
                                // follow from infoModelList.
                                uploadSignFile(file, "sign");
                            }
                        })
                        .negativeText(R.string.dialog_negative)
                        .build()
                        .show();
            } else {
                ToastUtils.show("\u6587\u4ef6\u4fdd\u5b58\u5931\u8d25");
            }

        }
    });

    // 选择图片
    private void selectPicture() {
        // Each call sets the image engine and per-type limits on the shared mGlobalSetting, then
        // opens the picker, whose result returns to requestLauncherACR.
        mGlobalSetting
                .imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(null, 1, 0, 0, 0, 0, 0)
                .forResult(requestLauncherACR);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Creates the fragment with no arguments set.
     */
    public static OtherPickUpBottomSheetFragment getNewInstance() {
        return new OtherPickUpBottomSheetFragment();
    }


    /**
     * Stores the labels and the record id as arguments, which applyArgument reads after the view
     * is created.
     */
    public static OtherPickUpBottomSheetFragment getNewInstance(String actionBarTitle, String actionBarLeft, String actionBarRight, String id) {
        Bundle args = new Bundle();
        args.putString(INTENT_KEY_ACTION_BAR_TITLE, actionBarTitle);
        args.putString(INTENT_KEY_ACTION_BAR_LEFT, actionBarLeft);
        args.putString(INTENT_KEY_ACTION_BAR_RIGHT, actionBarRight);
        args.putString("id", id);

        OtherPickUpBottomSheetFragment fragment = new OtherPickUpBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
