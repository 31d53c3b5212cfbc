/*
 * Collects a graduating student's choice about the one-card balance (refund or no refund) and
 * submits it with the record id this dialog was created with. getNewIntent puts the id into the
 * arguments. onCreateView reads the id, builds a two-tab selector whose value is kept in
 * selectType, and wires the confirm button. On confirm, checkParams checks the bank fields only
 * for the refund choice. dealWithGeneral then posts a CYLRModel as JSON and, on a success
 * response, signals the activity-scoped GraduateAdminViewModel and closes.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.CYLRModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.tabbar.TabControlView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 一卡通退费
 */
public class CardRefundDialog extends DialogFragment {

    @BindView(R.id.tcvSelect)
    TabControlView tcvSelect;
    @BindView(R.id.llInputContent)
    LinearLayout llInputContent;
    @BindView(R.id.etTextFirst)
    EditText etTextFirst;
    @BindView(R.id.etCardId)
    EditText etCardId;
    @BindView(R.id.tvContent3)
    TextView tvContent3;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;


    /**
     * Obtained through ViewModelProvider(requireActivity()), so it is shared with the host
     * activity and setting finishCallback here reaches observers outside this dialog.
     */
    private GraduateAdminViewModel messageViewModel;
    private String mDetailId;
    /**
     * Tab value of the current choice: "1" for the refund tab and "0" for the no-refund tab. It
     * drives both validation and the transferOut field.
     */
    private String selectType;


    /**
     * Stores the record id under "id". Creating the dialog this way guarantees arguments exist,
     * which onCreateView needs in order to set mDetailId and messageViewModel.
     */
    public static CardRefundDialog getNewIntent(String id) {
        CardRefundDialog fragment = new CardRefundDialog();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clears the window background and dim and stretches the window to full screen, centered,
        // so the inflated layout supplies all visible framing. getDialog() is dereferenced
        // directly, so this works only when the fragment is shown as a dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        View view = inflater.inflate(R.layout.layout_custom_card_refund, container);
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            messageViewModel = new ViewModelProvider(requireActivity()).get(GraduateAdminViewModel.class);
            mDetailId = getArguments().getString("id");

        }

        try {
            String[] items = new String[]{"退费", "不退费"};
            String[] value = new String[]{"1", "0"};
            // Set by hand to match default selection index 0, whose value is "1", because the
            // listener only reports later changes. The two must stay in step if the tab order
            // changes.
            selectType = "1";
            tcvSelect.setItems(items, value);
            tcvSelect.setDefaultSelection(0);
            tcvSelect.setEqualWidth(true);
            tcvSelect.setStretch(true);
            // Choosing refund shows the bank input area and a red warning; choosing no refund
            // hides that area, and checkParams then skips its fields.
            tcvSelect.setOnTabSelectionChangedListener((text, value1) -> {
                selectType = value1;
                if ("1".equals(value1)) {
                    llInputContent.setVisibility(View.VISIBLE);

                    tvContent3.setText(
                            "注意：请填写您【本人】银行卡信息，仔细核对银行卡号，若因本人填写银行卡数据错误，导致退费失败，请自行负责。");
                    tvContent3.setTextColor(ColorUtils.getColor(R.color.item_red));
                } else {
                    llInputContent.setVisibility(View.GONE);

                    tvContent3.setText("温馨提示：请您在6月16日前自行将一卡通费用消费完毕");
                    tvContent3.setTextColor(ColorUtils.getColor(R.color.text_color1));

                }


            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Initial state for the default refund tab: the warning is shown in red before any tab
        // change.
        tvContent3.setVisibility(View.VISIBLE);
        tvContent3.setTextColor(ColorUtils.getColor(R.color.item_red));
        tvContent3.setText("注意：请填写您【本人】工商银行的卡号信息，仔细核对银行卡号，若因本人填写银行卡数据错误，导致退费失败，请自行负责。");

        btnAction1.setText(R.string.dialog_negative);
        btnAction1.setOnClickListener(v -> {
            dismiss();
        });
        ivClose.setOnClickListener(v -> {
            dismiss();
        });

        btnAction2.setText("确定");
        btnAction2.setTextColor(ColorUtils.getColor(R.color.item_blue));
        btnAction2.setOnClickListener(v -> {
            // Submission goes ahead only when ToolUtils.isFastClickAction returns true for this
            // button, and then only if checkParams passes.
            if (ToolUtils.isFastClickAction(v)) {
                if (checkParams()) {
                    CYLRModel cylrModel = new CYLRModel();
                    cylrModel.setType("3");
                    cylrModel.setObjId(mDetailId);
                    // Converts selectType to an int, so "1" becomes 1 and "0" becomes 0. The card
                    // number goes in remark and the bank name in textFirst, sent as typed even for
                    // the no-refund choice while those inputs are hidden.
                    cylrModel.setTransferOut(ToolUtils.getIntParse(selectType));
                    cylrModel.setRemark(etCardId.getText().toString());
                    cylrModel.setTextFirst(etTextFirst.getText().toString());
                    dealWithGeneral(GsonUtils.toJson(cylrModel));
                }
            }
        });
        return view;
    }

    /**
     * Returns false with a toast at the first failed check, true otherwise; for the no-refund
     * choice it always returns true. With refund chosen, the bank name and card number must be
     * non-empty and the card number at least 16 characters long, so a 16-character number passes
     * and a 15-character one is rejected.
     */
    private boolean checkParams() {
        if ("1".equals(selectType)) {
            if (EmptyUtil.isNullOrEmpty(etTextFirst.getText().toString())) {
                ToastUtils.show("请填写开户行");
                return false;
            }
            if (EmptyUtil.isNullOrEmpty(etCardId.getText().toString())) {
                ToastUtils.show("请填写银行卡号");
                return false;
            }
            if (etCardId.getText().toString().length() < 16) {
                ToastUtils.show("请填写正确的银行卡号");
                return false;
            }
        }
        return true;
    }

    /**
     * Shows a progress dialog, then posts the JSON with the user's access token in the
     * X-Access-Token header.
     */
    private void dealWithGeneral(String json) {
        String url = ApiService.getGraduateUrl("api/handover/student-finish-cylr");
        ToolUtils.showProgressDialog(requireContext(), "提交中...");
        KLog.d(url);
        KLog.json(json);
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .content(json)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure, shows the generic server message and hides the
                        // progress dialog, leaving this dialog open for another try.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Hidden before parsing, so the progress dialog closes even when the
                            // body cannot be parsed and the catch below swallows the error.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            // The anonymous TypeToken subclass keeps the generic
                            // JBaseResponse<String> type at runtime so that Gson can build it.
                            Type jsonType = new TypeToken<JBaseResponse<String>>() {
                            }.getType();
                            JBaseResponse<String> jBaseResponse = GsonUtils.fromJson(response, jsonType);
                            // The server message is shown whatever the outcome. Only a success
                            // flag leads to the "action" signal and dismissal; otherwise the
                            // dialog stays open for correction.
                            ToastUtils.show(jBaseResponse.getMessage());
                            if (jBaseResponse.getSuccess()) {
                                messageViewModel.finishCallback.setValue("action");
                                dismiss();

                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                });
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
