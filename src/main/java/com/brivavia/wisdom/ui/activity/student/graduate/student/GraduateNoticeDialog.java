/*
 * Shows a full-screen, undimmed notice dialog with a fixed heading, optional content and one
 * action button, all filled from the arguments packed by getNewIntent. A button press runs
 * checkPriority. Notices with priority "H" go straight to checkAction. Any other priority first
 * calls the read-marking endpoint with the notice id, and only continues to checkAction when the
 * response reports success. checkAction picks a screen from the action string and the user's
 * teacher flag, opens it if a branch applies, then dismisses. mAction, mPriority and mId carry
 * state from onCreateView to the click path, so onCreateView must run before any click.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.student;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.student.RegisterStudentTodoItemFunctionActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.StartActUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Create instances through getNewIntent so the keys read in onCreateView exist. Without arguments
 * mPriority stays null, which is not "H", so a click goes through updateReadNotice.
 */
public class GraduateNoticeDialog extends DialogFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;//标题
    @BindView(R.id.tvContent)
    TextView tvContent;//内容
    @BindView(R.id.btnAction1)
    Button btnAction1;//确定

    /**
     * mActionName is the button label and mAction picks the branch in checkAction. A null, empty
     * or unmatched action opens no screen; checkAction then only dismisses.
     */
    private String mActionName = "";
    private String mAction = "";
    /**
     * Read from the "status" argument. Only the exact value "H" skips the read-marking request.
     */
    private String mPriority;
    /**
     * Sent as anntId when marking the notice read, and passed as the "id" extra to the flow-image
     * screen.
     */
    private String mId;

    /**
     * Nothing in this class reassigns it, so the alignment switch in onCreateView takes the "left"
     * case and applies Gravity.START.
     */
    private String mContentAlign = "left"; // left 默认左对齐,center 居中对齐,right 右对齐
    private int indent = 0;  // indent 缩进量 内容的一个缩进量

    /**
     * "status" becomes the priority and "act" the button text. For example, getNewIntent("t", "c",
     * "查看", "handoverFlowCheck", "H", "12") makes a student's click open the flow screen with id
     * "12" and make no network call.
     */
    public static GraduateNoticeDialog getNewIntent(String title, String content, String act, String action, String status, String id) {
        GraduateNoticeDialog dialog = new GraduateNoticeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("act", act);
        bundle.putString("action", action);
        bundle.putString("status", status);
        bundle.putString("id", id);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent background, zero dim and a MATCH_PARENT window let the inflated layout
        // draw its own card over the whole screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0f);  //去除黑色背景
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        View view = inflater.inflate(R.layout.layout_custom_notice_status, container);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // 按钮文案
            mActionName = getArguments().getString("act");
            mAction = getArguments().getString("action");
            // 通知等级
            mPriority = getArguments().getString("status", "M");
            mId = getArguments().getString("id", "");

            // The "title" argument is not read here; the heading is always this fixed text.
            tvTitle.setText("通知");
            // 内容 缺失后隐藏TextView
            if (!EmptyUtil.isNullOrEmpty(getArguments().getString("content"))) {
                tvContent.setText(getArguments().getString("content"));
                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.GONE);
            }

            btnAction1.setText(getArguments().getString("act"));
        }
        // 对齐 left 默认左对齐,center 居中对齐,right 右对齐
        switch (mContentAlign) {
            case "left":
                tvContent.setGravity(Gravity.START);
                break;
            case "center":
                tvContent.setGravity(Gravity.CENTER);
                break;
            case "right":
                tvContent.setGravity(Gravity.END);
                break;
            default:
                break;
        }
        // This overwrites the label with mActionName, which equals the "act" text above, or ""
        // when there were no arguments.
        btnAction1.setText(mActionName);
        return view;
    }

    @OnClick({R.id.btnAction1})
    public void onClick(View view) {
        if (view.getId() == R.id.btnAction1) {
            // A false result from ToolUtils.isFastClickAction ends the click with no effect, so
            // rapid taps cannot start a second request or navigation.
            if (!ToolUtils.isFastClickAction(view)) return;
            checkPriority();
        }
    }

    /**
     * 消息内容弹框行为
     */
    private void checkPriority() {
        // The "M" default and any other value that is not "H" take the read-marking path first.
        if ("H".equals(mPriority)) {
            checkAction();
        } else {
            updateReadNotice();
        }
    }

    /**
     * 非 H 等级的通知先标记为已读，成功后再执行跳转
     */
    private void updateReadNotice() {
        // GET request with the token header and anntId=mId. The progress dialog opened here is
        // cancelled in both the error and the response callbacks.
        String baseUrl = ApiService.getGraduateUrl("api/sys/announcement/update_to_read");
        KLog.d(baseUrl);
        ToolUtils.showProgressDialog(requireContext(), getString(R.string.loading_press));
        OkHttpUtils.get().addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .addParams("anntId", mId)
                .url(baseUrl).build().
                execute(new StringCallback() {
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
                            // 解析json
                            JBaseResponse<Object> jsonResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<Object>>() {
                            }.getType());
                            // Only success leads on to checkAction. A false flag leaves the dialog
                            // open with no message, and a parse exception shows the server toast.
                            if (jsonResponse.getSuccess()) {
                                checkAction();
                            }
                        } catch (Exception e) {
                            // A parse failure is logged and reported; the dialog stays open.
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }


    /**
     * 根据 action 跳转到对应页面，然后关闭弹框
     */
    private void checkAction() {
        // Both handover actions open the same screen. The "type" extra differs by role: teachers
        // get the admin role and everyone else the student role.
        if (!EmptyUtil.isNullOrEmpty(mAction) && ("handoverTodoManager".equals(mAction) || "handoverTodoStu".equals(mAction))) {
            // 毕业离校移交
            if (JUtils.getIsTeacher(requireContext())) {
                requireContext().startActivity(new Intent(requireContext(), GraduateBaseFunctionActivity.class)
                        .putExtra("title", requireContext().getString(R.string.graduate_handover))
                        .putExtra("type", "INTENT_VALUE_ADMIN_ROLE"));
            } else {
                requireActivity().startActivity(new Intent(requireContext(), GraduateBaseFunctionActivity.class)
                        .putExtra("title", requireActivity().getString(R.string.graduate_handover))
                        .putExtra("type", "INTENT_VALUE_STUDENT_ROLE"));
            }
        } else if (!EmptyUtil.isNullOrEmpty(mAction) && "handoverFlowCheck".equals(mAction)) {
            // 毕业离校流程查看
            if (!JUtils.getIsTeacher(requireContext())) {  // 教师端没有流程查询
                requireActivity().startActivity(new Intent(requireActivity(), GraduateBaseFunctionActivity.class)
                        .putExtra("title", requireActivity().getString(R.string.flow_guide))
                        .putExtra("type", "INTENT_VALUE_STUDENT_FLOW_IMAGE").putExtra("id", mId));
            }
        } else if (!EmptyUtil.isNullOrEmpty(mAction) && ("semesterRegister".equals(mAction) || "semesterRegisterLocation".equals(mAction))) {
            // 学期注册
            if (!JUtils.getIsTeacher(requireContext())) {  // 教师端待办没有
                // Students open the to-do list with type "dolist"; teachers get no screen.
                requireActivity().startActivity(new Intent(requireActivity(), RegisterStudentTodoItemFunctionActivity.class)
                        .putExtra("title", requireActivity().getString(R.string.todo_item)).putExtra("type", "dolist"));
            }
        } else if (!EmptyUtil.isNullOrEmpty(mAction) && ("dorm_leave".equals(mAction) || "dorm_bac".equals(mAction))) {
            // 宿舍离返校
            StartActUtils.startActivityUtil(requireContext(), "79");
        }
        // Runs after every branch, including no match, so reaching checkAction always closes the
        // dialog. A failed read call never gets here, so the dialog stays open.
        dismiss();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
