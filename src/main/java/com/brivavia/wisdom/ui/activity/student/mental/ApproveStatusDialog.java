/*
 * Shows a full-screen, transparent approval dialog for one or more mental-health tasks, collects a
 * required remark and posts a batch-handle request that either returns or approves the tasks.
 * onCreateView reads the arguments from one of the two factories, fills the title and a selection
 * summary, and gets MentalViewModel from the hosting activity. The two action buttons go through
 * onClick to checkParams and then to submitApprove. On a successful response the dialog writes to
 * the view model's search action, so anything observing it at activity scope can react, and then
 * dismisses itself.
 */
package com.brivavia.wisdom.ui.activity.student.mental;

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

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.model.ProgressModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class ApproveStatusDialog extends DialogFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent1)
    TextView tvContent1;
    @BindView(R.id.etRemark)
    EditText etRemark;

    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    /**
     * Comma-separated task ids from the batch factory; when set, they take priority over mId as
     * the submitted taskIds.
     */
    private String ids;
    /**
     * Single id and display name from the three-argument factory; mId is submitted only when ids
     * is null or empty.
     */
    private String mId;
    private String mName;


    /**
     * Scoped to the hosting activity, so any caller that uses the activity as owner gets this same
     * instance with its token and search action.
     */
    private MentalViewModel messageViewModel;

    /**
     * Batch entry point: id is a comma-separated list stored under TASK_ID, so for example "a,b,c"
     * is later shown as a count of 3.
     */
    public static ApproveStatusDialog getNewIntent(String desc, String id) {
        ApproveStatusDialog dialog = new ApproveStatusDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", desc);
        bundle.putString("TASK_ID", id);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Single-item entry point: stores the id and a name to show as the selected entry, and leaves
     * TASK_ID unset.
     */
    public static ApproveStatusDialog getNewIntent(String desc, String id,String name) {
        ApproveStatusDialog dialog = new ApproveStatusDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", desc);
        bundle.putString("id", id);
        bundle.putString("name", name);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The transparent window background and decor plus zero dim let the inflated layout draw
        // everything visible, and the window fills the whole screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setDimAmount(0F); //设置透明度为0
        getDialog().getWindow().setAttributes(params);
        View view = inflater.inflate(R.layout.layout_custom_approve_dialog, container);
        // Binding must follow inflation and come before any use of the bound views below.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // The view model is fetched only when arguments exist; submitApprove depends on it,
            // and both factories always set arguments.
            messageViewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
            tvTitle.setText(getArguments().getString("title"));
            ids = getArguments().getString("TASK_ID");
            mId = getArguments().getString("id");
            mName = getArguments().getString("name");

        }
        // The count label comes from splitting ids on commas, so "a,b" shows 2; if a name was also
        // given, the next block overwrites this label.
        if (!EmptyUtil.isNullOrEmpty(ids)) {
            String[] arr = ids.split(",");
            tvContent1.setText("已选人数：" + arr.length);
        }
        if (!EmptyUtil.isNullOrEmpty(mName)) {
            tvContent1.setText("已选条目：" + mName);
        }

        return view;
    }

    /**
     * The remark is required for both return and approve: an empty field shows a hint toast and
     * blocks submission.
     */
    private boolean checkParams() {
        if (EmptyUtil.isNullOrEmpty(etRemark.getText().toString())) {
            ToastUtils.show(R.string.mental_health_approve_desc_hint);
            return false;
        }
        return true;
    }

    /**
     * opinion is "0" for return and "1" for approve; it is sent as the conclusion and also picks
     * the status text, and any other value leaves opStatus unset.
     */
    private void submitApprove(final String opinion) {
        String url = ApiService.getMentalHealthUrl("act/task/one_click_complete/batch_handle");
        KLog.d(url);
        ProgressModel params = new ProgressModel();
        params.setReason(etRemark.getText().toString());
        params.setConclusion(opinion);
        if ("0".equals(opinion)) {
            params.setOpStatus("审核退回");
        } else if ("1".equals(opinion)) {
            params.setOpStatus("审核通过");
        }
        // Batch ids win over the single id, which matches the factory that built the dialog.
        if (!EmptyUtil.isNullOrEmpty(ids)) {
            params.setTaskIds(ids);
        } else {
            params.setTaskIds(mId);
        }

        // The progress dialog shown here is cancelled in both callbacks below.
        ToolUtils.showProgressDialog(getActivity(), getString(R.string.loading_press));
        KLog.json(GsonUtils.toJson(params));
        // Posts the model as a UTF-8 JSON body, with the view model's token in the X-Access-Token
        // header.
        OkHttpUtils.postString().url(url)
                .content(GsonUtils.toJson(params))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .addHeader("X-Access-Token", messageViewModel.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport failure only shows a toast and removes the progress dialog;
                        // the dialog stays open so the user can try again.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The progress dialog is cancelled before parsing, so a malformed
                            // response cannot leave it showing.
                            ToolUtils.cancelProgressDialog();
                            KLog.json(response);
                            JBaseResponse<String> result = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<String>>() {
                                    }.getType());
                            ToastUtils.show(result.getMessage());
                            // Only a successful result sends the refresh signal and closes the
                            // dialog; a failed one just shows the server's message and keeps the
                            // remark for another try.
                            if (result.getSuccess()) {
                                messageViewModel.getSearchAction().setValue("action");
                                dismiss();
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or reading the result, including from a
                            // null result, ends here and shows the generic server error.
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    /**
     * btnAction1 submits a return and btnAction2 an approval, each only when
     * ToolUtils.isFastClickAction returns true and the remark check passes; ivClose just
     * dismisses.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.ivClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:
                if (ToolUtils.isFastClickAction(view)) {
                    if (checkParams()) {
                        submitApprove("0");
                    }
                }
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view)) {
                    if (checkParams()) {
                        submitApprove("1");
                    }
                }
                break;
            case R.id.ivClose:
                dismiss();
                break;
            default:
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

}
