/*
 * Shows a full-screen, transparent, read-only dialog for one weekly ledger entry: faculty, name, a
 * two-state status, manager and manager phone. The arguments from getNewIntent supply a
 * DialogBuilderParams for the title, button texts and colours, and a WeekLedgerListModel for the
 * content. onCreateView applies them in that order, so the entry's faculty replaces the
 * description that setParams put in tvContent1. Both buttons close the dialog, and tapping the
 * phone line places a call when the text passes a mobile-number check.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekLedgerListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.ToolUtils;

public class MentalLedgerInfoDialog extends DialogFragment {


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
     * Both are read from the arguments and stay null without them; setParams skips a null builder,
     * and initViews catches the failure caused by a null model.
     */
    private WeekLedgerListModel dataParams;
    private DialogBuilderParams dialogBuilderParams;

    /**
     * Both objects go into the arguments bundle as Serializable and are read back by key in
     * onCreateView.
     */
    public static MentalLedgerInfoDialog getNewIntent(DialogBuilderParams params, WeekLedgerListModel content) {
        MentalLedgerInfoDialog dialog = new MentalLedgerInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DIALOG_BUILDER_PARAMS", params);
        bundle.putSerializable("content", content);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The transparent background and decor plus zero dim let the inflated layout draw
        // everything visible across the full-screen window.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setDimAmount(0F); //设置透明度为0
        getDialog().getWindow().setAttributes(params);
        View view = inflater.inflate(R.layout.layout_custom_mental_week_ledger_show, container);
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            dialogBuilderParams = (DialogBuilderParams) getArguments().getSerializable("DIALOG_BUILDER_PARAMS");
            dataParams = (WeekLedgerListModel) getArguments().getSerializable("content");
        }
        // Order matters: initViews runs second and overwrites tvContent1 with the faculty text.
        setParams();
        initViews();
        return view;
    }

    private void setParams() {
        if (dialogBuilderParams != null) {
            tvTitle.setText(dialogBuilderParams.getDialogTitle());
            btnAction1.setText(dialogBuilderParams.getFirstActionTitle());
            // A colour of 0 keeps the layout's text colour; any other value is passed to
            // ColorUtils.getColor.
            if (dialogBuilderParams.getFirstActionColor() != 0) {
                btnAction1.setTextColor(ColorUtils.getColor(dialogBuilderParams.getFirstActionColor()));
            }
            btnAction2.setText(dialogBuilderParams.getSecondActionTitle());
            if (dialogBuilderParams.getSecondActionColor() != 0) {
                btnAction2.setTextColor(ColorUtils.getColor(dialogBuilderParams.getSecondActionColor()));
            }
            tvContent1.setText(dialogBuilderParams.getDialogContentDescription());
        }
    }

    private void initViews() {
        try {
            // Each text field falls back to "-" when its value is null or empty.
            tvContent1.setText(EmptyUtil.isNullOrEmpty(dataParams.getFacultyId_dictText()) ? "-" : dataParams.getFacultyId_dictText());
            tvContent2.setText(EmptyUtil.isNullOrEmpty(dataParams.getFullName()) ? "-" : dataParams.getFullName());
            // Only a status of exactly "1" gets the first label in green; null or any other value
            // shows the second label in red.
            if ("1".equals(dataParams.getStatus())) {
                tvContent3.setText("已摸排");
                tvContent3.setTextColor(ColorUtils.getColor(R.color.item_green));
            } else {
                tvContent3.setText("未摸排");
                tvContent3.setTextColor(ColorUtils.getColor(R.color.item_red));
            }

            tvContent4.setText(EmptyUtil.isNullOrEmpty(dataParams.getManager_dictText()) ? "-" : dataParams.getManager_dictText());
            tvContent5.setText(EmptyUtil.isNullOrEmpty(dataParams.getManagerPhone()) ? "-" : dataParams.getManagerPhone());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * btnAction1 closes at once; btnAction2 closes only when ToolUtils.isFastClickAction, called
     * with the view id, returns true and checkParams passes.
     */
    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.tvContent5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:
                dismiss();
                break;
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view.getId())) {
                    if (checkParams()) {
                        dismiss();
                    }
                }
                break;
            // The shown phone text must pass RegexUtils.isMobileSimple before it is handed to
            // ToolUtils.showPhoneCall.
            case R.id.tvContent5:
                if (ToolUtils.isFastClickAction(view)) {
                    if (RegexUtils.isMobileSimple(tvContent5.getText().toString())) {
                        ToolUtils.showPhoneCall(requireContext(), tvContent5.getText().toString());
                    }

                }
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

    /**
     * Always returns true, so btnAction2's dismissal depends only on the click check.
     */
    private boolean checkParams() {

        return true;
    }
}
