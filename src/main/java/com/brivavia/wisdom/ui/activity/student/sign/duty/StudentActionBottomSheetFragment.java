/*
 * Shows a bottom sheet of actions on one student: adding or removing two roles through a POST,
 * resetting the password through a GET and showing the new one with a copy button, and opening a
 * portrait screen by ID card. A getNewInstance overload puts the arguments in a Bundle.
 * onViewCreated then reads them through applyArgument, which sets studentModel, and calls
 * refreshData, which fetches a SearchStudentModel by studentModel.getXh() into searchModel. Role
 * changes and person info use studentModel. Reset password needs searchModel, so it does nothing
 * until that response arrives. A successful role or reset request dismisses the sheet.
 */
package com.brivavia.wisdom.ui.activity.student.sign.duty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.SearchStudentModel;
import com.brivavia.wisdom.bean.model.StudentResetPassword;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.info.newInfo.ShowStudentPortraitActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class StudentActionBottomSheetFragment extends SuperBottomSheetFragment {
    public static final String TAG = "InputTextBottomSheet";
    /**
     * Bundle keys that getNewInstance writes and applyArgument reads; both sides must use the same
     * constants or the values read back as null or defaults.
     */
    private static final String INTENT_KEY_ACTION_BAR_RIGHT =
            "InputTextBottomSheetFragment.INTENT_KEY_IS_SHOW_ACTION_BAR_RIGHT";
    private static final String INTENT_KEY_ACTION_BAR_LEFT =
            "InputTextBottomSheetFragment.INTENT_KEY_IS_SHOW_ACTION_BAR_LEFT";
    private static final String INTENT_KEY_ACTION_BAR_TITLE =
            "InputTextBottomSheetFragment.INTENT_KEY_ACTION_BAR_TITLE";
    private static final String INTENT_KEY_CONTENT =
            "StudentActionBottomSheetFragment.INTENT_KEY_CONTENT";
    public static final int ACTION_VALUE_SAVE = 1000;
    /**
     * ButterKnife.bind in onCreateView fills these views, so they are null before that call and
     * after the binding's unbind.
     */
    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.llAddClassMonitor)
    LinearLayout llAddClassMonitor;
    @BindView(R.id.llAddClassSecretary)
    LinearLayout llAddClassSecretary;
    @BindView(R.id.llResetPassword)
    LinearLayout llResetPassword;
    @BindView(R.id.llDeleteClassMonitor)
    LinearLayout llDeleteClassMonitor;
    @BindView(R.id.llDeleteClassSecretary)
    LinearLayout llDeleteClassSecretary;
    @BindView(R.id.llPersonInfo)
    LinearLayout llPersonInfo;
    /**
     * Set from getActivity() in applyArgument and used for the progress dialog, the result dialog
     * and starting the portrait activity.
     */
    private Context context;
    /**
     * Filled asynchronously by refreshData from the first element of the response list; it stays
     * null while the request is pending or if it returns no data.
     */
    private SearchStudentModel searchModel;
    /**
     * The student passed in through INTENT_KEY_CONTENT, read in applyArgument and used by the
     * role, notice and person-info actions.
     */
    private MyStudentModel studentModel;

    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        // Returning false means a tap outside does not close the sheet; it closes through the
        // action bar buttons or a successful request.
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_student_action_sheet, container, false);
        // Binding must happen before returning the view, because onViewCreated and applyArgument
        // write to the bound TextViews right away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // applyArgument must run first, since it sets studentModel, whose getXh() supplies the key
        // for refreshData.
        applyArgument();
        refreshData(studentModel.getXh());

    }

    private void save() {

    }

    @Override
    public float getCornerRadius() {
        // The corner radius comes from a dimension resource in pixels; getContext() is non-null
        // here because the sheet is attached while it is drawn.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    /**
     * Expects an arguments Bundle holding a MyStudentModel, because studentModel is dereferenced
     * for tvNotice and later by refreshData.
     */
    private void applyArgument() {
        Bundle bundle = getArguments();
        context = getActivity();
        String actionBarTitle = bundle.getString(INTENT_KEY_ACTION_BAR_TITLE);
        if (actionBarTitle != null) {
            tvActionBarTitle.setText(actionBarTitle);
        }
        studentModel = (MyStudentModel) bundle.getSerializable(INTENT_KEY_CONTENT);

        // Bundle.getString with a default also returns the default when the key maps to null, so
        // getNewInstance("T", null, null, m) gives the left button the R.string.dialog_negative
        // text; the same holds for the right button below.
        String actionBarLeft = bundle.getString(INTENT_KEY_ACTION_BAR_LEFT,
                getString(R.string.dialog_negative));
        tvActionBarLeft.setVisibility(View.INVISIBLE);
        if (actionBarLeft != null) {
            tvActionBarLeft.setText(actionBarLeft);
            tvActionBarLeft.setOnClickListener(v -> StudentActionBottomSheetFragment.this.dismiss());
        }
        String actionBarRight = bundle.getString(INTENT_KEY_ACTION_BAR_RIGHT,
                getString(R.string.dialog_positive));
        if (actionBarRight != null) {
            tvActionBarRight.setText(actionBarRight);
            // The right button runs save() and then closes the sheet.
            tvActionBarRight.setOnClickListener(v -> {
                save();
                StudentActionBottomSheetFragment.this.dismiss();
            });
        }
        // The notice line is filled from studentModel.getRealname() through a %s format, so a null
        // name prints as "null".
        tvNotice.setText(String.format("学生姓名：%s", studentModel.getRealname()));
    }

    /**
     * Sends one POST to the sign-api endpoint named role_add_owner when isAdd is true, otherwise
     * role_remove_owner, with the role code and the student id. A progress dialog is shown before
     * the request and cancelled in both callbacks. On a response the server message is toasted,
     * and the sheet is dismissed only if the result reports success.
     */
    private void roleAction(String id, String role, boolean isAdd) {
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", "role_remove_owner", JUtils.getToken(requireContext()));
        if (isAdd) {
            url = ApiService.getLeaveUrl("dock/sign/sign-api", "role_add_owner", JUtils.getToken(requireContext()));
        }
        KLog.d(url);
        PostFormBuilder builder = OkHttpUtils.post().url(url).addParams("role", role);
        ToolUtils.showProgressDialog(context, "数据请求中..");
        if (!EmptyUtil.isNullOrEmpty(id))
            builder.addParams("userid", "s" + id);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Cancelling before parsing means a malformed response, caught below, does not
                    // leave the progress dialog on screen.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("-------->", response);
                    BaseTRes res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                    }.getType());
                    ToastUtils.show(res.getMessage());
                    if (res.isSuccess()) {
                        StudentActionBottomSheetFragment.this.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends a GET to my-stu-reset with the student id, under the same progress-dialog handling as
     * roleAction. On success it shows a dialog with the student name xm and the new password,
     * whose positive button copies that password to the clipboard.
     */
    private void resetPassword(String id, String xm) {
        String url = ApiService.getStudentChargeUrl("my-stu-reset", JUtils.getToken(requireContext()));
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get().url(url);
        ToolUtils.showProgressDialog(context, "数据请求中..");
        // With an empty id the request goes out without an id parameter.
        if (!EmptyUtil.isNullOrEmpty(id))
            builder.addParams("id", id);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.cancelProgressDialog();
                    // the response carries the new password, so it is not logged
                    BaseTRes<StudentResetPassword> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<StudentResetPassword>>() {
                    }.getType());
                    ToastUtils.show(res.getMessage());
                    if (res.isSuccess()) {
                        // The dialog is built on the activity held in context rather than on the
                        // sheet, so it can stay shown after the sheet is dismissed just below.
                        new MaterialDialog.Builder(context)
                                .title("操作成功")
                                .content("学生：" + xm + "\n已重置密码为：" + res.getData().getReset_pwd())
                                .negativeText(R.string.dialog_negative)
                                .positiveText("复制")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(MaterialDialog dialog, DialogAction which) {
                                        ToastUtils.show("已复制");
                                        // res is captured by the callback, so the copied text is
                                        // the same reset_pwd value shown in the dialog content.
                                        ClipboardUtils.copyText(res.getData().getReset_pwd());
                                    }
                                })
                                .build()
                                .show();
                        StudentActionBottomSheetFragment.this.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the my-stu record for the given xh without a progress dialog; a network error only
     * shows a toast. For data [A, B], searchModel becomes A; an empty or null list leaves
     * searchModel unchanged.
     */
    private void refreshData(String xh) {
        String url = ApiService.getStudentChargeUrl("my-stu", JUtils.getToken(requireContext()));
        KLog.d(url);
        OkHttpUtils.get().url(url).addParams("xh", xh).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    BaseTRes<List<SearchStudentModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<SearchStudentModel>>>() {
                    }.getType());
                    // The emptiness check guards get(0) against an empty list.
                    if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                        searchModel = res.getData().get(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    // role "232" is the class monitor, "233" the class secretary
    @OnClick({R.id.llResetPassword, R.id.llAddClassMonitor, R.id.llAddClassSecretary, R.id.llDeleteClassMonitor,
            R.id.llDeleteClassSecretary, R.id.llPersonInfo})
    public void onClick(View view) {
        // Each branch runs its action only when ToolUtils.isFastClickAction returns true for this
        // view id and the model it reads is non-empty; otherwise the click does nothing.
        switch (view.getId()) {
            case R.id.llAddClassMonitor:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (!EmptyUtil.isNullOrEmpty(studentModel)) {
                        roleAction(studentModel.getId(), "232", true);
                    }
                }
                break;
            case R.id.llAddClassSecretary:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (!EmptyUtil.isNullOrEmpty(studentModel)) {
                        roleAction(studentModel.getId(), "233", true);
                    }
                }
                break;
            // The delete rows pass isAdd false, so roleAction calls role_remove_owner with the
            // same role codes the add rows use.
            case R.id.llDeleteClassMonitor:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (!EmptyUtil.isNullOrEmpty(studentModel)) {
                        roleAction(studentModel.getId(), "232", false);
                    }
                }
                break;
            case R.id.llDeleteClassSecretary:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (!EmptyUtil.isNullOrEmpty(studentModel)) {
                        roleAction(studentModel.getId(), "233", false);
                    }
                }
                break;
            case R.id.llResetPassword:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    // Reset password reads searchModel, not studentModel, so it stays a no-op
                    // until refreshData has stored a result.
                    if (!EmptyUtil.isNullOrEmpty(searchModel)) {
                        resetPassword(searchModel.getId(), searchModel.getXm());
                    }
                }
                break;
            case R.id.llPersonInfo:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (!EmptyUtil.isNullOrEmpty(studentModel)) {
                        // A non-empty ID card number opens ShowStudentPortraitActivity with it
                        // under the "sfz" extra; otherwise a toast says there is no ID card.
                        if (!EmptyUtil.isNullOrEmpty(studentModel.getIdcard())) {
                            context.startActivity(
                                    new Intent(context, ShowStudentPortraitActivity.class)
                                            .putExtra("sfz", studentModel.getIdcard()));
                        } else {
                            ToastUtils.show(R.string.base_no_id_card);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This overload stores no student under INTENT_KEY_CONTENT, so studentModel reads back as null
     * in applyArgument.
     */
    public static StudentActionBottomSheetFragment getNewInstance(String title, String actionBarLeft,
                                                                  String actionBarRight) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY_ACTION_BAR_TITLE, title);
        bundle.putString(INTENT_KEY_ACTION_BAR_LEFT, actionBarLeft);
        bundle.putString(INTENT_KEY_ACTION_BAR_RIGHT, actionBarRight);
        StudentActionBottomSheetFragment studentActionBottomSheetFragment = new StudentActionBottomSheetFragment();
        studentActionBottomSheetFragment.setArguments(bundle);
        return studentActionBottomSheetFragment;
    }

    /**
     * The student is stored as a Serializable, and applyArgument casts it back to MyStudentModel.
     */
    public static StudentActionBottomSheetFragment getNewInstance(String title, String actionBarLeft,
                                                                  String actionBarRight, MyStudentModel content) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY_ACTION_BAR_TITLE, title);
        bundle.putString(INTENT_KEY_ACTION_BAR_LEFT, actionBarLeft);
        bundle.putString(INTENT_KEY_ACTION_BAR_RIGHT, actionBarRight);
        bundle.putSerializable(INTENT_KEY_CONTENT, content);
        StudentActionBottomSheetFragment studentActionBottomSheetFragment = new StudentActionBottomSheetFragment();
        studentActionBottomSheetFragment.setArguments(bundle);
        return studentActionBottomSheetFragment;
    }

    /**
     * This overload sets no arguments Bundle, so getArguments() has nothing for applyArgument to
     * read.
     */
    public static StudentActionBottomSheetFragment getNewInstance() {
        return new StudentActionBottomSheetFragment();
    }
}
