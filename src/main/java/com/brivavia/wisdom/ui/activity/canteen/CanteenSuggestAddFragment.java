/*
 * Builds a form for sending a canteen suggestion. The user's name and department come from the
 * "info" preferences, and the canteen room and suggestion type are picked from lists fetched over
 * HTTP when the view is created. Up to maxSelect attachments are added through an image
 * album/camera picker or a document picker, and each chosen file is handed to the activity-scoped
 * CanteenViewModel for upload; the view model's "action" signal then refreshes the attachment
 * list. Submitting checks that room, type and content are filled, asks for confirmation in a
 * dialog, then posts content, type id, room id and attachment ids, finishing the activity when the
 * response error is 0.
 */
package com.brivavia.wisdom.ui.activity.canteen;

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
import android.widget.TextView;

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
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.canteen.model.RoomListModel;
import com.brivavia.wisdom.ui.activity.canteen.model.SuggestListModel;
import com.brivavia.wisdom.ui.activity.student.graduate.admin.ApproveShowDialog;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.adapter.ShowUploadFileAdapter;
import com.brivavia.wisdom.utils.DocumentFragmentPickerHelper;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * The views must be bound in onCreateView before onViewCreated runs, because initViews writes to
 * the bound fields straight away.
 */
public class CanteenSuggestAddFragment extends Fragment {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView from the layout ids named in
     * each annotation.
     */
    @BindView(R.id.recyclerViewFileList)
    RecyclerView recyclerViewFileList;
    @BindView(R.id.tvPersonName)
    TextView tvPersonName;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvCanteenPosition)
    TextView tvCanteenPosition;
    @BindView(R.id.tvSuggestType)
    TextView tvSuggestType;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * Set to the host activity in initConstants. It is null until onViewCreated runs, and the
     * adapter, URL building and progress dialog all use it.
     */
    private Context context;

    private SharedPreferences preferences;
    /**
     * Read from the "id" argument that getNewInstance puts in the bundle. It stays null when the
     * fragment has no arguments.
     */
    private String mId;
    private String mDepartment;
    private String mRealName;
    /**
     * The server id of the chosen suggestion type. Only the type dialog sets it, and it is posted
     * as "type".
     */
    private String mTypeId;
    /**
     * The server id of the chosen canteen room. Only the room dialog sets it, and it is posted as
     * "room_id".
     */
    private String mRoomId;

    private DocumentFragmentPickerHelper documentPickerHelper;

    /**
     * Shows the view model's list of uploaded files. Its item count decides whether "attid" is
     * posted, and getIds gives its value.
     */
    private ShowUploadFileAdapter mFileAdapter;

    /**
     * Obtained from the activity's ViewModelProvider, so the uploaded-file list lives as long as
     * the activity and is not lost when this fragment's view is rebuilt.
     */
    private CanteenViewModel viewModel;

    /**
     * This list and typeTitleList are kept parallel: entry i of the titles is the type of entry i
     * of the models. The index chosen in the dialog therefore picks the model directly.
     */
    private List<SuggestListModel> typeModelList = new ArrayList<>();
    private List<String> typeTitleList = new ArrayList<>();

    /**
     * This list and roomTitleList are parallel in the same way, with room names as titles, so a
     * dialog index maps straight to a room model.
     */
    private List<RoomListModel> roomModelList = new ArrayList<>();
    private List<String> roomTitleList = new ArrayList<>();

    private GlobalSetting mGlobalSetting;

    /**
     * The total number of attachments allowed. It counts files already uploaded, not only the
     * files in one pick.
     */
    private int maxSelect = 10;

    /**
     * Registered when the field is initialised, because registerForActivityResult must be called
     * before the fragment is created. The result map comes from the permission request launched by
     * the upload row.
     */
    private final ActivityResultLauncher<String[]> readFilePermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
        @Override
        public void onActivityResult(Map<String, Boolean> o) {
            if (ToolUtils.checkPermissionResult(o)) {
                // The number of slots left. For example, with 3 files uploaded, 10 - 3 = 7 files
                // may still be picked, and that 7 is passed on to the picker.
                int canDownloadNum = maxSelect - viewModel.getFileUploadBackModelList().size();
                // When 10 or more files are already uploaded, only a toast naming the limit is
                // shown and no picker opens.
                if (maxSelect <= viewModel.getFileUploadBackModelList().size()) { // 不能再添加附件
                    ToastUtils.show("已达附件上传上限 " + maxSelect + " 件");
                } else {
                    showJDialog(canDownloadNum);
                }
            } else {
                // When checkPermissionResult rejects the grant map, a dialog asks the user to
                // allow read access instead.
                Utils.showDialog(requireActivity(), getString(R.string.set_read_permissions));
            }
        }
    });

    /**
     * Receives the album/camera result started by selectPicture. A cancelled pick or a missing
     * Intent does nothing.
     */
    protected final ActivityResultLauncher<Intent> requestLauncherACR = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            List<LocalMedia> selectedHandles = MultiMediaSetting.obtainLocalMediaResult(result.getData());
            for (LocalMedia localMedia : selectedHandles) {
                // Each selected media item is turned into a File through its real path and
                // uploaded on its own, so one pick can start several uploads.
                File file = new File(ToolUtils.getFileRealPath(context, localMedia));
                viewModel.uploadSignFile(file, requireContext());
            }
        }
    });

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_canteen_suggest_add, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first, because initViews reads context, viewModel and the stored
        // name and department. The two fetches then fill the dialog lists before the user taps a
        // picker.
        initConstants();
        initViews();
        getSuggestTypeList();
        getRoomList();
    }

    private void initConstants() {
        context = getActivity();
        // The "info" preferences file is read with defaults of "", so a missing department or name
        // shows as blank text.
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }

        viewModel = new ViewModelProvider(requireActivity()).get(CanteenViewModel.class);
        mDepartment = preferences.getString("depart_name", "");
        mRealName = preferences.getString("name", "");
    }

    private void initViews() {
        btnAction1.setVisibility(View.GONE);
        btnAction2.setText(R.string.base_submit);
        tvPersonName.setText(mRealName);
        tvDepartment.setText(mDepartment);

        recyclerViewFileList.setLayoutManager(new LinearLayoutManager(context));
        // The listener passed to the constructor does nothing. Tapping an item is handled by the
        // listener set just below, which opens the file.
        mFileAdapter = new ShowUploadFileAdapter(context, (view, model, position) -> {
        });
        recyclerViewFileList.setAdapter(mFileAdapter);

        mFileAdapter.setOnItemClickListener((view, model, position) -> {
            try {
                // A failure to open the file is only printed, and the list stays as it was.
                JFileUtils.showFile(context, model.getFilePath(), model.getFileName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Loads files uploaded before this view existed, for example after the view is rebuilt.
        mFileAdapter.setPaths(viewModel.getFileUploadBackModelList());
        // Files uploaded before this view was made show at once; after that, only the "action"
        // signal refreshes the list. Resetting it to null afterwards keeps LiveData from replaying
        // it when a new view observes again.
        viewModel.getUploadAction().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String action) {
                if ("action".equals(action)) {
                    mFileAdapter.setPaths(viewModel.getFileUploadBackModelList());
                    viewModel.getUploadAction().setValue(null);
                }
            }
        });

        // The camera and the album are both limited to image types.
        CameraSetting cameraSetting = new CameraSetting();
        cameraSetting.mimeTypeSet(MimeType.ofImage());

        AlbumSetting albumSetting = new AlbumSetting(false)
                .mimeTypeSet(MimeType.ofImage())
                .countable(true)
                .originalEnable(true)
                .maxOriginalSize(20);

        // Built once per view, with image-only selection. selectPicture adds the image engine and
        // the per-pick limit each time it is called.
        mGlobalSetting = MultiMediaSetting
                .from(this)
                .choose(MimeType.ofImage());
        mGlobalSetting.albumSetting(albumSetting);
        mGlobalSetting.cameraSetting(cameraSetting);
        // Images pass through this compression listener before they are returned.
        mGlobalSetting.setOnImageCompressionListener(new OnImageCompressionCompressor());

        documentPickerHelper = new DocumentFragmentPickerHelper(this);
        // When the document picker returns, only the first Uri in its list is resolved to a real
        // path and uploaded.
        documentPickerHelper.initDocumentPicker((data, mMediaFileFromUri) ->
                viewModel.uploadSignFile(new File(FilePathHelper.getRealPath(requireContext(), mMediaFileFromUri.get(0))), requireContext()));
    }

    /**
     * 弹窗选择事件
     */
    private void showJDialog(int canDownloadNum) {
        // Items come from R.array.open_ary. Index 0 opens the image picker, index 1 opens document
        // picking, and any other index does nothing.
        new MaterialDialog.Builder(requireContext()).items(R.array.open_ary).itemsCallback((dialog, view, which, text) -> {
            switch (which) {
                case 0:
                    selectPicture(canDownloadNum);
                    break;
                case 1:
                    onPickDoc();
                    break;
                default:
                    break;
            }
        }).show();
    }

    private void selectPicture(int canDownloadNum) {
        // The first limit argument is the number of remaining slots, so a pick cannot go past
        // maxSelect in total. For example, with 3 files uploaded the picker allows 7.
        mGlobalSetting.imageEngine(new Glide4Engine())
                .maxSelectablePerMediaType(canDownloadNum, null, null, null, 0, 0, 0)
                .forResult(requestLauncherACR);
    }

    /**
     * Reached from the choice dialog only after the permission check. The document picker is not
     * given a remaining-slot count.
     */
    public void onPickDoc() {
        // API 31 (S) and up use DocumentPickerHelper. Older versions use FilePickerBuilder with
        // request code REQUEST_CODE_DOC, which onActivityResult matches.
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
     * Checks the visible texts in order: room, then type, then content. The first empty one shows
     * its hint and stops the check, so only one message is shown at a time.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(tvCanteenPosition.getText().toString())) {
            ToastUtils.show(R.string.canteen_position_hint);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(tvSuggestType.getText().toString())) {
            ToastUtils.show(R.string.canteen_advice_type_hint);
            return false;
        } else if (EmptyUtil.isNullOrEmpty(etContent.getText().toString())) {
            ToastUtils.show(R.string.canteen_advice_content_hint);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Fetches the room list with the token both in the URL and in the X-Access-Token header. A
     * network error shows a server toast and leaves the lists unchanged.
     */
    private void getRoomList() {
        String url = ApiService.getCanteenUrl("room_list", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get()
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url)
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
                            BaseTRes<List<RoomListModel>> model = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<RoomListModel>>>() {
                            }.getType());
                            // Null or empty data leaves the previous lists in place. Otherwise
                            // both parallel lists are replaced together, so their indexes stay
                            // matched.
                            if (!EmptyUtil.isNullOrEmpty(model.getData())) {
                                roomModelList.clear();
                                roomModelList.addAll(model.getData());

                                roomTitleList.clear();
                                for (RoomListModel bean : model.getData()) {
                                    roomTitleList.add(bean.getName());
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure is only printed, so the room dialog stays empty and
                            // the next tap fetches again.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the suggestion types in the same way as getRoomList. The title shown for each model
     * is its type text.
     */
    private void getSuggestTypeList() {
        String url = ApiService.getCanteenUrl("suggest_type", JUtils.getToken(context));
        KLog.d(url);
        OkHttpUtils.get()
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url)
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
                            BaseTRes<List<SuggestListModel>> model = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<SuggestListModel>>>() {
                            }.getType());
                            // Like the room fetch, both type lists are replaced only when the data
                            // is not empty, so they stay the same length.
                            if (!EmptyUtil.isNullOrEmpty(model.getData())) {
                                typeModelList.clear();
                                typeModelList.addAll(model.getData());

                                typeTitleList.clear();
                                for (SuggestListModel bean : model.getData()) {
                                    typeTitleList.add(bean.getType());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Posts the suggestion as form fields. A progress dialog is shown first and closed in both the
     * error callback and the success callback.
     */
    private void addCanteenSuggest() {
        String url = ApiService.getCanteenUrl("suggest_add", JUtils.getToken(context));
        KLog.d(url);
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));

        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .addParams("content", etContent.getText().toString())
                .addParams("type", mTypeId)
                .addParams("room_id", mRoomId)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url);

        // "attid" is sent only when at least one file is listed, so a suggestion with no
        // attachments leaves the field out.
        if (mFileAdapter.getItemCount() > 0) {
            postFormBuilder.addParams("attid", mFileAdapter.getIds());
        }
        postFormBuilder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The progress dialog is closed before parsing, so a body that fails
                            // to parse still does not leave it open.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            BaseTRes<Object> model = GsonUtils.fromJson(response, new TypeToken<BaseTRes<Object>>() {
                            }.getType());
                            // The server message is shown whatever the result. The activity is
                            // finished only when the error code is 0, so a rejected submit keeps
                            // the form filled in.
                            ToastUtils.show(model.getMessage());
                            if (model.getError() == 0) {
                                getActivity().finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Handles every clickable view bound by ButterKnife, choosing the action by view id.
     */
    @OnClick({R.id.llBack, R.id.btnAction2, R.id.rlAdviceType, R.id.rlCanteenPosition, R.id.llUploadModel})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.llBack:
                if (getActivity() != null)
                    getActivity().finish();
                break;
            case R.id.btnAction2:
                // A click is handled only when isFastClickAction returns true. Otherwise the
                // method returns at once and rapid repeat taps are dropped.
                if (!ToolUtils.isFastClickAction(view)) return;
                if (checkParams()) {
                    // Submitting goes through a confirmation dialog. The callback given to it
                    // starts addCanteenSuggest, so nothing is posted from the button press itself.
                    ApproveShowDialog.getNewIntent(
                            new DialogBuilderParams()
                                    .setDialogTitle("确认提交")
                                    .setShowInput(false)
                                    .setShowContentDescription(true)
                                    .setDialogContentDescription("您确定要提交餐厅建议？")
                                    .setDialogContentAlign("center")
                                    .setDialogTitleBackground(R.drawable.shape_dialog_gradient_blue_top_background)
                                    .setDialogTitleStatusImage(R.drawable.ic_todo_blue_tilt)
                                    .setFirstActionColor(R.color.gray2)
                                    .setFirstActionTitle(getString(R.string.dialog_negative))
                                    .setSecondActionColor(R.color.dialog_main_color)
                                    .setSecondActionTitle(getString(R.string.dialog_positive)),
                            (view12, model, position) -> addCanteenSuggest())
                            .show(getParentFragmentManager(), "");
                }
                break;
            case R.id.rlAdviceType:
                if (!ToolUtils.isFastClickAction(view)) return;
                // When no types have been loaded, the tap starts a new fetch instead of opening
                // the dialog, so the user has to tap again once it finishes.
                if (!EmptyUtil.isNullOrEmpty(typeTitleList)) {
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.canteen_advice_type_hint)
                            .items(typeTitleList)
                            .itemsCallback((dialog, view1, i, charSequence) -> {
                                // The index i is valid for typeModelList because both lists were
                                // filled from the same response in the same order.
                                SuggestListModel bean = typeModelList.get(i);
                                mTypeId = bean.getId();
                                tvSuggestType.setText(bean.getType());
                            })
                            .negativeText(R.string.dialog_negative)
                            .build()
                            .show();
                } else {
                    getSuggestTypeList();
                }
                break;
            case R.id.rlCanteenPosition:
                if (!ToolUtils.isFastClickAction(view)) return;
                // The room picker follows the same rule: an empty list starts a fetch and shows no
                // dialog.
                if (!EmptyUtil.isNullOrEmpty(roomTitleList)) {
                    new MaterialDialog.Builder(requireContext())
                            .title(R.string.canteen_position_hint)
                            .items(roomTitleList)
                            .itemsCallback((dialog, view1, i, charSequence) -> {
                                RoomListModel bean = roomModelList.get(i);
                                mRoomId = bean.getId();
                                tvCanteenPosition.setText(bean.getName());
                            })
                            .negativeText(R.string.dialog_negative)
                            .build()
                            .show();
                } else {
                    getRoomList();
                }
                break;
            case R.id.llUploadModel:
                if (ToolUtils.isFastClickAction(view)) {
                    // Asks for the image-reading permissions. The answer goes to
                    // readFilePermissionLauncher, which checks the attachment limit and opens the
                    // choice dialog.
                    readFilePermissionLauncher.launch(ToolUtils.getImageTargetPermissions());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the pre-API-31 picker started with REQUEST_CODE_DOC. Selected Uris arrive
        // under "SELECTED_DOCS", and each one is uploaded separately.
        if (requestCode == FilePickerConst.REQUEST_CODE_DOC && resultCode == RESULT_OK && data != null) {
            ArrayList<Uri> uris = data.getParcelableArrayListExtra("SELECTED_DOCS");
            if (!EmptyUtil.isNullOrEmpty(uris)) {
                for (Uri uri : uris) {
                    // Each Uri is resolved and uploaded on its own. With this picker the number
                    // chosen is not capped by the remaining slots.
                    viewModel.uploadSignFile(new File(FilePathHelper.getRealPath(requireContext(), uri)), requireContext());
                }
            }
        }
    }

    /**
     * Builds the fragment with the "id" argument that initConstants reads into mId.
     */
    public static CanteenSuggestAddFragment getNewInstance(String id) {
        Bundle bundle = new Bundle();
        CanteenSuggestAddFragment fragment = new CanteenSuggestAddFragment();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

}
