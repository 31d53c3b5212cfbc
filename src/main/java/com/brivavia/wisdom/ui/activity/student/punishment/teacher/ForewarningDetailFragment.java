/*
 * Shows the details of one warning record, chosen by the "id" argument, and lets the user recall
 * it with a DELETE request. On each resume the record is fetched with a GET and the parsed model
 * goes to setViews. setViews fills the student, guardian, class-teacher and remark fields and
 * shows or hides the two attachment lists. The second bottom button opens a confirmation dialog
 * whose listener deletes the same id and, on success, finishes the host activity. View fields are
 * bound in onCreateView and released in onDestroyView through the stored Unbinder.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.teacher;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.leave.dialog.RefuseShowDialog;
import com.brivavia.wisdom.ui.activity.student.punishment.model.ForeWarningListModel;
import com.brivavia.wisdom.ui.adapter.ShowServerFileAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ForewarningDetailFragment extends Fragment {


    @BindView(R.id.tvStudentNo)
    TextView tvStudentNo;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvMajor)
    TextView tvMajor;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.recyclerViewFileList)
    RecyclerView recyclerViewFileList;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.llFileContent)
    LinearLayout llFileContent;
    @BindView(R.id.tvClassManagerContact)
    TextView tvClassManagerContact;
    @BindView(R.id.tvClassManagerName)
    TextView tvClassManagerName;
    @BindView(R.id.tvWarningTime)
    TextView tvWarningTime;
    @BindView(R.id.llDorm)
    LinearLayout llDorm;
    @BindView(R.id.tvStudentDorm)
    TextView tvStudentDorm;
    @BindView(R.id.tvGuardianName)
    TextView tvGuardianName;
    @BindView(R.id.tvGuardianContact)
    TextView tvGuardianContact;
    @BindView(R.id.tvRelationship)
    TextView tvRelationship;
    @BindView(R.id.recyclerViewParentFileList)
    RecyclerView recyclerViewParentFileList;
    @BindView(R.id.llParentFileContent)
    LinearLayout llParentFileContent;


    private Context context;
    /**
     * Opened from the "info" preferences file in initConstants.
     */
    private SharedPreferences preferences;
    /**
     * Record id from the "id" argument; both the detail request and the delete request use it.
     */
    private String mId;

    /**
     * One adapter lists the student attachments and one the guardian attachments; each opens a
     * tapped file through JFileUtils.
     */
    private ShowServerFileAdapter mFileAdapter, mParentFileAdapter;
    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bound views.
     */
    private Unbinder unbinder;

    public ForewarningDetailFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_forewarning_detail, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants runs first because initViews builds both adapters with the context it
        // sets.
        initConstants();
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views when the view hierarchy is destroyed, since the fragment
        // instance can outlive its view.
        unbinder.unbind();
    }

    private void initConstants() {
        context = getActivity();
        preferences = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        if (getArguments() != null) {
            // getNewInstance always puts this key, so it is set whenever the fragment is created
            // through that factory.
            mId = getArguments().getString("id");
        }
    }

    private void initViews() {
        // btnAction1 stays hidden. btnAction2 shows with the recall label, and onClickView
        // handles it.
        btnAction1.setVisibility(View.GONE);
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setText(R.string.base_recall);
        // The dormitory row is hidden, and setViews never fills tvStudentDorm.
        llDorm.setVisibility(View.GONE);

        recyclerViewFileList.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewFileList.setAdapter(mFileAdapter = new ShowServerFileAdapter(context));
        // Taps pass the isFastClickAction check before the file opens. Its address is a fixed
        // static-file base joined with the model's relative path.
        mFileAdapter.setOnItemClickListener((view, model, i) -> {
            if (ToolUtils.isFastClickAction(view)) {
                JFileUtils.showFile(context, "http://files.example:8000/app-server/sys/common/static" + model.getFilePath(), model.getFileName());
            }
        });

        recyclerViewParentFileList.setLayoutManager(new LinearLayoutManager(context));
        recyclerViewParentFileList.setAdapter(mParentFileAdapter = new ShowServerFileAdapter(context));
        // Same handling as the student list, applied to the guardian's attachments.
        mParentFileAdapter.setOnItemClickListener((view, model, i) -> {
            if (ToolUtils.isFastClickAction(view)) {
                JFileUtils.showFile(context, "http://files.example:8000/app-server/sys/common/static" + model.getFilePath(), model.getFileName());
            }
        });

    }

    /**
     * Each text passes through ToolUtils.getEmptyCheck before display. The whole body is in one
     * try block, so an exception part way through, such as from a null data, leaves the fields
     * after that point unchanged.
     */
    private void setViews(final ForeWarningListModel data) {
        try {
            tvName.setText(ToolUtils.getEmptyCheck(data.getStudentName()));
            tvStudentNo.setText(ToolUtils.getEmptyCheck(data.getStudentNumber()));
            tvDepartment.setText(ToolUtils.getEmptyCheck(data.getFacultyId_dictText()));
            tvMajor.setText(ToolUtils.getEmptyCheck(data.getMajorId_dictText()));
            tvClassName.setText(ToolUtils.getEmptyCheck(data.getClassId_dictText()));

            tvGuardianName.setText(ToolUtils.getEmptyCheck(data.getGuardianName()));
            tvRelationship.setText(ToolUtils.getEmptyCheck(data.getRelationship()));
            tvGuardianContact.setText(ToolUtils.getEmptyCheck(data.getGuardianTel()));


            tvClassManagerName.setText(ToolUtils.getEmptyCheck(data.getTeacherName()));
            tvClassManagerContact.setText(ToolUtils.getEmptyCheck(data.getTeacherTel()));


            // Formatting happens before the empty check, so an empty formatted time is still
            // passed through getEmptyCheck.
            tvWarningTime.setText(ToolUtils.getEmptyCheck(TimeUtils.getTime2StringMultiType(data.getWarningTime(), "yyyy-MM-dd HH:mm")));
            tvRemark.setText(ToolUtils.getEmptyCheck(data.getRemark()));


            // The attachment section is shown only when the record has student attachments;
            // turn2List converts that value into the list handed to setPaths.
            if (!EmptyUtil.isNullOrEmpty(data.getWarningStuFjList())) {

                llFileContent.setVisibility(View.VISIBLE);

                mFileAdapter.setPaths(Utils.turn2List(data.getWarningStuFjList()));
            } else {
                llFileContent.setVisibility(View.GONE);
            }


            // Same rule for guardian attachments: an empty value hides the whole guardian file
            // section instead of showing an empty list.
            if (!EmptyUtil.isNullOrEmpty(data.getWarningGuardianFjList())) {
                llParentFileContent.setVisibility(View.VISIBLE);

                mParentFileAdapter.setPaths(Utils.turn2List(data.getWarningGuardianFjList()));
            } else {
                llParentFileContent.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Network errors only show a toast. setViews runs only when success is true, so an
     * unsuccessful response or a parse failure leaves the values already shown in place.
     */
    private void getDetail(String id) {
        String url = ApiService.getStudentPunishmentUrl("punishment_warning/v1");
        KLog.d(url);

        OkHttpUtils.get()
                .addParams("id", id)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<ForeWarningListModel> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<ForeWarningListModel>>() {
                    }.getType());
                    if (result.getSuccess()) {
                        setViews(result.getResult());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The id goes in the URL query string, while getDetail sends it as an id parameter. A progress
     * dialog is shown before sending and cancelled in both callbacks.
     */
    private void getDeleteItem(String id) {
        String url = ApiService.getStudentPunishmentUrl("punishment_warning/v1") + "?id=" + id;
        KLog.d(url);
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));


        OkHttpUtils.delete()
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    // The dialog is cancelled before parsing, so it closes even if parsing throws.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);

                    JBaseResponse<Object> result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<Object>>() {
                    }.getType());
                    // The server's message is shown whether or not the delete succeeded.
                    ToastUtils.show(result.getMessage());
                    if (result.getSuccess()) {
                        // Finishes the activity only while it is still alive, so a response that
                        // arrives after the user has left does not call finish on a finishing or
                        // destroyed activity.
                        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                            getActivity().finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Refetches the record on every resume, so returning to this screen shows the current data.
     */
    @Override
    public void onResume() {
        super.onResume();
        getDetail(mId);
    }

    /**
     * Only btnAction2 is bound to this handler. Taps pass the isFastClickAction check, and the
     * delete itself starts from the confirmation dialog's listener.
     */
    @OnClick(R.id.btnAction2)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view)) {
                    // The dialog has no input field, a negative first action and a positive second
                    // action; the listener passed with it calls getDeleteItem with the stored id.
                    RefuseShowDialog.getNewIntent(new DialogBuilderParams()
                            .setDialogTitle("撤回确认")
                            .setDialogContentDescription("您确定要撤回吗？")
                            .setShowInput(false)
                            .setFirstActionColor(R.color.gray2)
                            .setFirstActionTitle(getString(R.string.dialog_negative))
                            .setSecondActionColor(R.color.dialog_main_color)
                            .setSecondActionTitle(getString(R.string.dialog_positive))

                            , new RecyclerViewHolder.OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(View view, String s, int position) {
                            getDeleteItem(mId);
                        }
                    }).show(getParentFragmentManager(), "");
                }
                break;
        }
    }

    /**
     * Puts the record id under the "id" key that initConstants reads back.
     */
    public static ForewarningDetailFragment getNewInstance(String id) {
        Bundle bundle = new Bundle();
        ForewarningDetailFragment fragment = new ForewarningDetailFragment();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }
}
