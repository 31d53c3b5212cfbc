/*
 * A DialogFragment that shows a full-screen, transparent, undimmed notice with a title, content
 * text and two buttons, and both buttons dismiss it. getNewIntent packs the title, the content and
 * the second button's label into the arguments. onCreateView sizes the window, inflates and binds
 * the layout, reads those arguments and only then calls initViews, which needs both the bound
 * views and the values it read. If the label is null or empty, the second button falls back to a
 * default string.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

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
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;

import java.util.ArrayList;
import java.util.List;

public class ShowNoticeDialog extends DialogFragment {
    //标题
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    private RegisterViewModel messageViewModel;

    /**
     * These defaults apply only when no arguments were set; if arguments exist but a key is
     * missing, Bundle.getString returns null and replaces the default.
     */
    private String mTitle = "";
    private String mDetailId;
    private String mActionTitle = "";
    /**
     * initViews maps this to a content gravity; any value other than the five it names leaves the
     * layout's own gravity.
     */
    private String mContentAlign = "center";
    private String mContent = "";


    private List<String> reasonList = new ArrayList<>();

    /**
     * 创建一个新dialog
     */
    public static ShowNoticeDialog getNewIntent(String title,String content,String ac) {
        ShowNoticeDialog dialog = new ShowNoticeDialog();
        Bundle args = new Bundle();
        args.putString("title",title);
        args.putString("content",content);
        args.putString("act",ac);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent background and zero dim leave only the inflated layout visible, without
        // darkening the screen behind it.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0);

        // MATCH_PARENT in both directions makes the window cover the screen, so the layout itself
        // places the visible card.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT; //宽度
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;//高度
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        View view = inflater.inflate(R.layout.layout_custom_notice, container);
        // Binding must come before initViews, which writes into tvTitle, tvContent and both
        // buttons.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            // A provider keyed on the host activity gives the same RegisterViewModel instance that
            // other screens of that activity obtain.
            messageViewModel = new ViewModelProvider(requireActivity()).get(RegisterViewModel.class);
            mTitle = getArguments().getString("title");
            mContent = getArguments().getString("content");
            mActionTitle = getArguments().getString("act");
        }

        // Runs even without arguments, in which case the empty-string defaults are shown.
        initViews();
        return view;
    }


    /**
     * 初始化界面
     */
    private void initViews() {

        tvTitle.setText(mTitle);
        tvContent.setText(mContent);

        // For example, "left" or "start" gives Gravity.START, and "right" or "end" gives
        // Gravity.END.
        switch (mContentAlign){
            case "start":
            case "left":
                tvContent.setGravity(Gravity.START);
                break;
            case "end":
            case "right":
                tvContent.setGravity(Gravity.END);
                break;
            case "center":
                tvContent.setGravity(Gravity.CENTER);
                break;
        }


        btnAction1.setText(R.string.dialog_negative);
        // A null or empty label, for example "", makes the second button show
        // R.string.dialog_positive instead.
        if (!EmptyUtil.isNullOrEmpty(mActionTitle)) {
            btnAction2.setText(mActionTitle);
        } else {
            btnAction2.setText(R.string.dialog_positive);
        }

        // Only the second button is recoloured, which marks it as the main action.
        btnAction2.setTextColor(ColorUtils.getColor(R.color.dialog_main_color));
    }




    @OnClick({R.id.btnAction1, R.id.btnAction2})
    public void onClick(View view) {
        // Both buttons just close the dialog; no result or choice is passed back to the caller.
        switch (view.getId()) {
            case R.id.btnAction1:
                dismiss();
                break;
            case R.id.btnAction2:
                dismiss();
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

    private boolean checkParams() {
        return true;
    }

}
