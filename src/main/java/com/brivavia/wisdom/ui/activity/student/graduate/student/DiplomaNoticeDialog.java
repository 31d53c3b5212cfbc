/*
 * Lets a graduating student choose how to receive the certificate, using the record id passed to
 * getNewIntent. Self pickup asks for confirmation and then posts a ReceiveCertWayModel with
 * receive way "1" through dealWithGeneral. Proxy pickup and school post each open their own bottom
 * sheet with the same id and close this dialog. A successful post dismisses the dialog and signals
 * "finish" through the activity-scoped GraduateAdminViewModel; tapping the content layout closes
 * it without a choice.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.student;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ReceiveCertWayModel;
import com.brivavia.wisdom.ui.activity.student.graduate.sheet.OtherPickUpBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.student.graduate.sheet.SchoolPostBottomSheetFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 证书领取方式选择
 */
public class DiplomaNoticeDialog extends DialogFragment {
    @BindView(R.id.clContent)
    ConstraintLayout clContent;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    /**
     * mAction and objId start empty and are replaced from the arguments, possibly with null, only
     * when arguments are present.
     */
    private String mAction = "";
    private String objId = "";
    @BindView(R.id.llAction2)
    LinearLayout llAction2;
    @BindView(R.id.btnAction2)
    Button btnAction2;
    @BindView(R.id.llAction3)
    LinearLayout llAction3;
    @BindView(R.id.btnAction3)
    Button btnAction3;


    /**
     * Activity-scoped, so its finishCallback is observed outside this dialog. It is assigned only
     * when arguments exist.
     */
    private GraduateAdminViewModel viewModel;

    /**
     * Stores title, content and id in the arguments. Title and content fill the header texts, and
     * id becomes objId for every submission path.
     */
    public static DiplomaNoticeDialog getNewIntent(String title, String content, String id) {
        DiplomaNoticeDialog fragment = new DiplomaNoticeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the window background and dim and fills the screen, so the layout draws its own
        // backdrop. This assumes the fragment is showing as a dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        View view = inflater.inflate(R.layout.layout_custom_notice_status4, container);
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            viewModel = new ViewModelProvider(requireActivity()).get(GraduateAdminViewModel.class);

            mAction = getArguments().getString("act");
            tvTitle.setText(getArguments().getString("title"));
            objId = getArguments().getString("id");
            // The content text is shown only when the argument is non-null and non-empty;
            // otherwise the view is set to GONE so it takes no space.
            if (!EmptyUtil.isNullOrEmpty(getArguments().getString("content"))) {
                tvContent.setText(getArguments().getString("content"));
                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.GONE);
            }
            btnAction1.setText(getArguments().getString("act"));

        }
        llAction2.setVisibility(View.VISIBLE);
        llAction3.setVisibility(View.VISIBLE);


        // The self-pickup label is set here unconditionally, after the argument block, so it is
        // the text the button shows.
        btnAction1.setText("自取");
        btnAction1.setOnClickListener(v -> {

            // Only the positive button of this confirmation submits. The negative button just
            // closes the confirmation and leaves this dialog open.
            new MaterialDialog.Builder(requireContext())
                    .title("办理提醒")
                    .content("请确认您的证书领取方式填写数据无误。")
                    .positiveText(R.string.dialog_positive)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            ReceiveCertWayModel model = new ReceiveCertWayModel();
                            model.setObjId(objId);
                            // Receive way "1" is the only value this dialog posts itself; the
                            // other ways are handed to the bottom sheets.
                            model.setReceiveWay("1");
                            dealWithGeneral(GsonUtils.toJson(model));
                        }
                    })
                    .negativeText(R.string.dialog_negative).build().show();


        });


        btnAction2.setText(R.string.diploma_other_pick_up);
        btnAction2.setOnClickListener(v -> {
            // Shown on the parent fragment manager rather than this dialog's child manager, so the
            // sheet survives the dismiss that follows. Both sheets use the tag
            // "InputTextBottomSheet".
            OtherPickUpBottomSheetFragment.getNewInstance(getString(R.string.diploma_other_pick_up), "返回", "确定", objId).show(getParentFragmentManager(), "InputTextBottomSheet");
            dismiss();

        });
        // Hides the school-post row, so the button wired below stays out of view while the row is
        // GONE.
        llAction3.setVisibility(View.GONE);

        btnAction3.setText(R.string.diploma_school_post);
        btnAction3.setOnClickListener(v -> {
            SchoolPostBottomSheetFragment.getNewInstance(getString(R.string.diploma_school_post), "返回", "确定", objId).show(getParentFragmentManager(), "InputTextBottomSheet");
            dismiss();

        });

        // Tapping the content container closes the dialog without submitting anything.
        clContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return view;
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
     * Posts the JSON to the certificate endpoint with the user's access token and keeps a progress
     * dialog up until a response or an error arrives.
     */
    private void dealWithGeneral(String json) {
        String url = ApiService.getGraduateUrl("api/handover/student-finish-gc");
        KLog.d(url);
        KLog.json(json);
        ToolUtils.showProgressDialog(requireContext(), "提交数据中...");
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(json)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure, shows the generic server toast and hides the
                        // progress dialog; this dialog stays open.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Hidden before parsing, so the progress dialog goes away even when
                            // parsing throws and the catch swallows the error.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            Type jsonType = new TypeToken<JBaseResponse<String>>() {
                            }.getType();
                            JBaseResponse<String> jBaseResponse = GsonUtils.fromJson(response, jsonType);
                            ToastUtils.show(jBaseResponse.getMessage());
                            if (jBaseResponse.getSuccess()) {
                                // Dismisses first and then sets "finish" on the shared callback.
                                // When the success flag is false, only the server message is
                                // shown.
                                dismiss();
                                viewModel.finishCallback.setValue("finish");

                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                });
    }
}
