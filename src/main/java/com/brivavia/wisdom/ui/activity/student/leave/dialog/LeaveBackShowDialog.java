/*
 * Shows a full-screen dialog that collects a free-text remark and sends it, with a record id, to a
 * student-leave endpoint by HTTP GET. getNewIntent puts the title and id into the fragment
 * arguments and keeps the caller's listener in a field. onCreateView reads those arguments back
 * and fills in the fixed label, hint and button texts. The positive button sends the request, and
 * on a success reply the dialog dismisses itself and then calls the listener. The negative button
 * only dismisses.
 */
package com.brivavia.wisdom.ui.activity.student.leave.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LeaveBackShowDialog extends DialogFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * Sent as the "id" query parameter. It is an empty string when the argument key is absent, and
     * stays null when the dialog has no arguments at all.
     */
    private String mDetailId;
    private String mTitle = "";
    /**
     * Set only by getNewIntent and never stored in the arguments. It is called once, after a
     * successful submit.
     */
    private RecyclerViewHolder.OnItemClickListener<Object> mOnItemClickListener;

    /**
     * The title and id travel in the argument Bundle under "title" and "PROCESS_ID", which are the
     * keys onCreateView reads back.
     */
    public static LeaveBackShowDialog getNewIntent(String title, String id, RecyclerViewHolder.OnItemClickListener<Object> listener) {
        final LeaveBackShowDialog dialog = new LeaveBackShowDialog();
        final Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("PROCESS_ID", id);
        dialog.setArguments(bundle);

        dialog.mOnItemClickListener = listener;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A transparent background, zero dim and MATCH_PARENT size make the window fill the screen
        // with no shading behind it, so only the inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0f);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);

        // Binding has to happen before initViews, because initViews writes straight into the bound
        // views.
        View root = inflater.inflate(R.layout.layout_custom_semester_register, container);
        ButterKnife.bind(this, root);

        // Arguments are read before initViews so the title is already in mTitle when it is set on
        // tvTitle.
        if (getArguments() != null) {
            this.mTitle = getArguments().getString("title");
            this.mDetailId = getArguments().getString("PROCESS_ID", "");
        }

        // 初始化视图加载
        initViews();
        return root;
    }

    private void initViews() {
        tvTitle.setText(this.mTitle);

        // The layout gets a fixed remark label and hint here, and both the label and the edit box
        // are forced visible whatever the layout's defaults are.
        tvContent.setText("销假备注");
        etContent.setHint("请输入销假备注");
        tvContent.setGravity(Gravity.START);
        tvContent.setVisibility(View.VISIBLE);
        etContent.setVisibility(View.VISIBLE);

        btnAction1.setText(R.string.dialog_negative);
        btnAction2.setText(R.string.dialog_positive);
        btnAction2.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));
    }

    // 提交销假备注
    private void approveRegister(String remark) {
        // The flow is: show progress, send a GET with the id and remark query parameters plus the
        // token header, parse the reply as JBaseResponse, and toast its message.
        String url = ApiService.getStudentLeaveUrl("mobile/teacher_manage_leave/report_rack");

        ToolUtils.showProgressDialog(requireContext(),"提交中...");
        KLog.d(url);

        OkHttpUtils.get()
                .url(url)
                .addParams("id", mDetailId)
                .addParams("remark", remark)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A network failure shows the generic server-error toast, closes the
                        // progress dialog and leaves this dialog open.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Progress is cancelled first, so it closes even if parsing throws. A
                        // parse failure lands in the catch and shows the same server-error toast.
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            final JBaseResponse<Object> jBaseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<Object>>() {
                            }.getType());
                            ToastUtils.show(jBaseResponse.getMessage());
                            // The dialog dismisses before notifying. The listener gets a null
                            // item, a null view and position 1, so callers can react only to the
                            // position.
                            if (jBaseResponse.getSuccess()) {
                                LeaveBackShowDialog.this.dismiss();
                                LeaveBackShowDialog.this.mOnItemClickListener.onItemClick(null, null, 1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @OnClick({R.id.btnAction1, R.id.btnAction2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAction1:
                dismiss();
                break;
            case R.id.btnAction2:
                // A press is dropped whenever ToolUtils.isFastClickAction, keyed by this button's
                // id, returns false.
                if (!ToolUtils.isFastClickAction(v.getId()))break;
                if (checkParams()) {
                    approveRegister(etContent.getText().toString());
                }
                break;
        }
    }

    /**
     * Returns true for every input, so the remark is submitted exactly as typed, even when it is
     * empty.
     */
    private boolean checkParams(){
        return true;
    }
}
