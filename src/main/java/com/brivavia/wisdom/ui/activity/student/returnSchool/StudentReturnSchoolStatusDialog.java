/*
 * Shows a read-only summary of one return-to-school record in an AlertDialog and, when allowed,
 * lets the user delete that record. The record and a reload signal travel through a
 * LeaveSchoolViewModel scoped to the parent fragment, so the parent must set the selected model
 * before showing this dialog and can observe the reload flag afterwards. onCreateDialog inflates
 * and binds the layout, fills the text views, decides from the launch argument and the record
 * state whether the delete button shows, and wires both buttons. deleteReturnSchool sends the
 * delete request and, on success, signals the parent and closes the dialog.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.LeaveSchoolListModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.leaveSchool.LeaveSchoolViewModel;
import com.brivavia.wisdom.ui.adapter.StudentReadStatusListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class StudentReturnSchoolStatusDialog extends DialogFragment {
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.tvTrainRoute)
    TextView tvTrainRoute;
    @BindView(R.id.tvTransport)
    TextView tvTransport;
    @BindView(R.id.tvTrainNum)
    TextView tvTrainNum;
    @BindView(R.id.tvReturnTime)
    TextView tvReturnTime;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.btnSafety)
    Button btnSafety;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;
    /**
     * Obtained from the parent fragment's ViewModelProvider, so it is the same instance the parent
     * holds; it supplies the selected record and carries the reload flag back.
     */
    private LeaveSchoolViewModel messageViewModel;
    private StudentReadStatusListAdapter mAdapter;
    /**
     * Launch argument read from the "act" key; it stays empty when no arguments were set, which
     * the button logic treats like any value other than "2".
     */
    private String mAction = "";

    /**
     * Creates the dialog with its action stored under "act"; passing "2" hides the delete button
     * whatever the record state is.
     */
    public static StudentReturnSchoolStatusDialog getNewIntent(String action) {
        StudentReturnSchoolStatusDialog fragment = new StudentReturnSchoolStatusDialog();
        Bundle bundle = new Bundle();
        bundle.putString("act", action);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getParentFragment() ties the ViewModel to the hosting fragment, so this dialog has to be
        // shown from a fragment's child fragment manager to share state with it.
        messageViewModel = new ViewModelProvider(getParentFragment()).get(LeaveSchoolViewModel.class);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //主要代码: builder.setView
        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_custom_studnet_return_school_status, null);
        // Binding must come before any view field is used below; it fills the fields through
        // StudentReturnSchoolStatusDialog_ViewBinding.
        ButterKnife.bind(this, view);
        builder.setView(view);

        if (getArguments() != null) {
            mAction = getArguments().getString("act");
        }
        LeaveSchoolListModel listModel = messageViewModel.getSelectModel();
        // When no record is selected, the text views keep their layout defaults and the delete
        // handler does nothing.
        if (!EmptyUtil.isNullOrEmpty(listModel)) {
            tvName.setText(listModel.getXm());
            tvClass.setText(listModel.getBjmc());
            tvTrainRoute.setText(listModel.getTrain_route());
            tvTrainNum.setText(listModel.getTrain_num());
            tvReturnTime.setText(listModel.getReturn_date());
            tvTransport.setText(listModel.getTransport_name());
            // A null or empty remark shows a fixed placeholder text instead of a blank line.
            tvRemark.setText(EmptyUtil.isNullOrEmpty(listModel.getRemark()) ? "无" : listModel.getRemark());
        }

        final AlertDialog dialog = builder.create();
        // Outside touches do not close the dialog; btnEnsure and a successful delete call
        // dismiss().
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Two passes decide the delete button: this one by action, the next by record state.
        // Traces: action "2" hides the button and divider; action "1" with state "1" shows the
        // button here, then the next pass hides it and the divider; action "1" with state "0"
        // leaves it visible.
        if ("2".equals(mAction)) {
            btnSafety.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else {
            btnSafety.setVisibility(View.VISIBLE);
        }

        // A state of "1" hides the delete button whatever the action is; otherwise it is shown
        // again unless the action is "2".
        if (listModel != null && "1".equals(listModel.getState())) {
            btnSafety.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        } else if (!"2".equals(mAction)) {
            btnSafety.setVisibility(View.VISIBLE);
        }

        // The delete request is sent only from the confirmation dialog's positive button; the
        // negative button just closes the confirmation.
        btnSafety.setOnClickListener(view1 -> {
            if (!EmptyUtil.isNullOrEmpty(listModel)) {
                new MaterialDialog.Builder(requireContext())
                        .title("确定要删除返校报备吗？")
                        .positiveText(R.string.dialog_positive)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Deletes by the record's id; the outer dialog stays open until
                                // the server reports success.
                                deleteReturnSchool(listModel.getId());
                            }
                        })
                        .negativeText(R.string.dialog_negative)
                        .build()
                        .show();
            }
        });

        btnEnsure.setOnClickListener(view1 -> dismiss());

        return dialog;
    }

    /**
     * Sends a GET with the record id to the return_del action and shows a posting dialog that both
     * callbacks close.
     */
    private void deleteReturnSchool(String id) {
        ToolUtils.showPostingDialog(requireContext());
        // The request URL is built from the module path, the action name and the stored login
        // token.
        final String url = ApiService.getLeaveUrl("dock/vacation-return/vacation-api", "return_del", JUtils.getToken(requireContext()));
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On network failure, shows the generic server error and closes the
                        // posting dialog; the record dialog stays open.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The posting dialog is closed first so it also goes away when parsing
                            // below throws.
                            ToolUtils.dismissPostingDialog();
                            KLog.json("-------->", response);
                            BaseTRes<String> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                            }.getType());
                            // The server message is shown whether or not the delete succeeded.
                            ToastUtils.show(res.getMessage());
                            if (res.isSuccess()) {
                                // Setting the shared reload flag lets the parent observe the
                                // change and refresh its list before this dialog closes.
                                messageViewModel.getReloadFlag().setValue("reload");
                                dismiss();
                            }
                        } catch (Exception e) {
                            // Malformed JSON or a null result ends up here and is reported as a
                            // server error without closing the dialog.
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
