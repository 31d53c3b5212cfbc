/*
 * Shows a full-screen transparent dialog with a selected class's attendance counts and its
 * manager's name and phone, and offers close, dial and continue actions. The title, button labels,
 * button colors and first content line come from a serialized DialogBuilderParams in the
 * arguments. The selected academic and class, the week/month mode and the current week or month
 * come from the ConferenceViewModel it shares with the host activity. onCreateView sets up the
 * window, binds the views, reads both sources and fills the text, then sends a GET request whose
 * callback fills in the manager lines. The continue button either hands off to a caller-supplied
 * listener or opens ClassConferenceListActivity.
 */
package com.brivavia.wisdom.ui.activity.count.conference;

import static com.brivavia.wisdom.utils.EmptyUtil.isNullOrEmpty;
import static com.brivavia.wisdom.utils.JUtils.getToken;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.model.AcademicRecordModel;
import com.brivavia.wisdom.ui.activity.student.conference.ClassConferenceListActivity;
import com.brivavia.wisdom.ui.activity.student.conference.ConferenceViewModel;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 周月统计列表详情
 * 学生：班级管理员信息
 */
public class ClassManagerInfoDialog extends DialogFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent1)
    TextView tvContent1;
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.tvContent3)
    TextView tvContent3;
    @BindView(R.id.tvContent4)
    TextView tvContent4;
    @BindView(R.id.tvContent5)
    TextView tvContent5;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    /**
     * Read from the "DIALOG_BUILDER_PARAMS" argument in onCreateView; if there are no arguments it
     * stays null, and setParams then skips the title, buttons and first content line.
     */
    private DialogBuilderParams dialogBuilderParams;
    /**
     * Set only by the two-argument factory and held only in this field, not in the arguments, so a
     * fragment recreated from its arguments has no listener and btnAction2 opens the list screen
     * itself.
     */
    private OnItemClickListener<String> mOnItemClickListener;
    /**
     * Obtained through the activity's ViewModelProvider, so it is the same instance the host
     * activity uses; every selection this dialog reads lives in it.
     */
    private ConferenceViewModel messageViewModel;

    /**
     * Without a listener, btnAction2 always navigates on its own; both factories store the params
     * under the key that onCreateView reads.
     */
    public static ClassManagerInfoDialog getNewIntent(DialogBuilderParams dialogBuilderParams) {
        ClassManagerInfoDialog fragment = new ClassManagerInfoDialog();
        Bundle args = new Bundle();
        args.putSerializable("DIALOG_BUILDER_PARAMS", dialogBuilderParams);
        fragment.setArguments(args);
        return fragment;
    }

    public static ClassManagerInfoDialog getNewIntent(DialogBuilderParams dialogBuilderParams, OnItemClickListener<String> onItemClickListener) {
        ClassManagerInfoDialog fragment = new ClassManagerInfoDialog();
        Bundle args = new Bundle();
        args.putSerializable("DIALOG_BUILDER_PARAMS", dialogBuilderParams);
        fragment.mOnItemClickListener = onItemClickListener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clearing the window and decor backgrounds and setting the dim to zero leaves only the
        // inflated layout visible; stretching the window to MATCH_PARENT in both directions lets
        // the layout decide where the card sits.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(android.graphics.Color.TRANSPARENT);
        //去黑白层
        getDialog().getWindow().setDimAmount(0);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(layoutParams);
        View view = inflater.inflate(R.layout.layout_custom_class_info_show, container);
        ButterKnife.bind(this, view);

        // Must run before setParams, which reads the selected academic and class from it.
        messageViewModel = new ViewModelProvider(requireActivity()).get(ConferenceViewModel.class);

        if (getArguments() != null) {
            dialogBuilderParams = (DialogBuilderParams) getArguments().getSerializable("DIALOG_BUILDER_PARAMS");
        }
        initViews();
        setParams();
        return view;
    }

    private void initViews() {
        
    }

    private void setParams() {
        if (dialogBuilderParams != null) {
            tvTitle.setText(dialogBuilderParams.getDialogTitle());

            btnAction1.setText(dialogBuilderParams.getFirstActionTitle());
            // The color values are color resource ids resolved by ColorUtils.getColor; 0 means
            // none was given, so the button keeps its layout color.
            if (dialogBuilderParams.getFirstActionColor() != 0) {
                btnAction1.setTextColor(ColorUtils.getColor(dialogBuilderParams.getFirstActionColor()));
            }
            btnAction2.setText(dialogBuilderParams.getSecondActionTitle());
            if (dialogBuilderParams.getSecondActionColor() != 0) {
                btnAction2.setTextColor(ColorUtils.getColor(dialogBuilderParams.getSecondActionColor()));
            }

            tvContent1.setText(dialogBuilderParams.getDialogContentDescription());
        }

        // Both selections must be present; otherwise the counts and manager lines keep their
        // layout text and no request is sent.
        if (!isNullOrEmpty(messageViewModel.getSelectAcademic()) && !isNullOrEmpty(messageViewModel.getSelectClass())) {
            tvContent2.setText(messageViewModel.getSelectClass().getReal_num());
            tvContent3.setText(messageViewModel.getSelectClass().getShould_num());
            getClassInfo(messageViewModel.getSelectAcademic().getAcademic_id(), messageViewModel.getSelectClass().getClass_id());
        }
    }

    private void getClassInfo(String acadeimcId, String classId) {
        String URL = ApiService.getGraduateUrl("class/id");
        KLog.d(URL);
        // pageNo=1 and pageSize=1 ask for one record matching facultyId (the academic id) and id
        // (the class id); the token from getToken goes in the X-Access-Token header.
        OkHttpUtils.get().addParams("pageNo", "1").addParams("pageSize", "1").addParams("facultyId", acadeimcId)
                .addParams("id", classId)
                .addHeader("X-Access-Token", getToken(requireContext())).url(URL).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a transport error only a toast appears; the manager lines keep their
                        // layout text.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The TypeToken makes the result deserialize as AcademicRecordModel;
                            // the raw JBaseResponse is then cast back to it at each use.
                            JBaseResponse jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<AcademicRecordModel>>() {
                            }.getType());
                            // The views change only when success is true and a result exists; an
                            // empty manager name or phone shows "-", which fails the phone pattern
                            // check in onClick and is therefore never dialled.
                            if ((jBaseResponse.getSuccess()) && !isNullOrEmpty((AcademicRecordModel) jBaseResponse.getResult())) {
                                tvContent4.setText(isNullOrEmpty(((AcademicRecordModel) jBaseResponse.getResult()).getManager_dictText()) ? "-" : ((AcademicRecordModel) jBaseResponse.getResult()).getManager_dictText());
                                tvContent5.setText(!isNullOrEmpty(((AcademicRecordModel) jBaseResponse.getResult()).getManagerPhone()) ? ((AcademicRecordModel) jBaseResponse.getResult()).getManagerPhone() : "-");
                            }
                        } catch (Exception e) {
                            // Any exception from parsing or from touching the views is printed and
                            // dropped, leaving the lines as they were.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.tvContent5, R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvContent5:
                // Dials only when the click check passes and the shown text matches
                // RegexUtils.isMobileSimple.
                if (ToolUtils.isFastClickAction(view) && RegexUtils.isMobileSimple(tvContent5.getText().toString())) {
                    ToolUtils.showPhoneCall(requireContext(), tvContent5.getText().toString());
                }
                break;
            case R.id.btnAction1:
                dismiss();
                break;
            case R.id.btnAction2:
                // checkParams always returns true, so only the click check guards this branch;
                // once it passes, the dialog is dismissed even when no academic or class is
                // selected.
                if (ToolUtils.isFastClickAction(view.getId()) && checkParams()) {
                    if (!isNullOrEmpty(messageViewModel.getSelectAcademic()) && !isNullOrEmpty(messageViewModel.getSelectClass())) {
                        // A supplied listener replaces navigation: it receives the button with an
                        // empty string and position 0, and the method returns right after
                        // dismissing.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(view, "", 0);
                            dismiss();
                            return;
                        }
                        // Week mode sends the week number as the id and inside a label, e.g.
                        // weekth "3" gives WEEK_NAME "第3周"; any other mode, null included, takes
                        // the month branch.
                        if ("week".equals(messageViewModel.getTimeSelectMode())) {
                            requireActivity().startActivity(new Intent(requireActivity(), ClassConferenceListActivity.class)
                                    .putExtra("academic_id", messageViewModel.getSelectAcademic().getAcademic_id())
                                    .putExtra("academic_name", messageViewModel.getSelectAcademic().getXymc())
                                    .putExtra("class_id", messageViewModel.getSelectClass().getClass_id())
                                    .putExtra("class_name", messageViewModel.getSelectClass().getBjmc())
                                    .putExtra("WEEK_ID", messageViewModel.getNowWeek().getWeekth())
                                    .putExtra("WEEK_NAME", "第" + messageViewModel.getNowWeek().getWeekth() + "周"));
                        } else {
                            // The month string is sent unchanged as both MONTH_ID and MONTH_NAME.
                            requireActivity().startActivity(new Intent(requireActivity(), ClassConferenceListActivity.class)
                                    .putExtra("academic_id", messageViewModel.getSelectAcademic().getAcademic_id())
                                    .putExtra("academic_name", messageViewModel.getSelectAcademic().getXymc())
                                    .putExtra("class_id", messageViewModel.getSelectClass().getClass_id())
                                    .putExtra("class_name", messageViewModel.getSelectClass().getBjmc())
                                    .putExtra("MONTH_ID", messageViewModel.getNowMonth())
                                    .putExtra("MONTH_NAME", messageViewModel.getNowMonth()));
                        }
                    }
                    dismiss();
                }
                break;
        }
    }

    private boolean checkParams() {
        return true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
