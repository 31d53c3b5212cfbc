/*
 * Shows a full-screen, undimmed confirmation dialog with a title, optional content, a cancel
 * button and a red action button. getNewIntent packs the texts, the action key, the alignment and
 * the indent into arguments, and onCreateView reads them, binds the views with ButterKnife and
 * wires the buttons. Pressing the action button posts the action key to the activity-scoped
 * MentalViewModel's actionCallback and closes the dialog, so the host reacts by observing that
 * LiveData instead of through a listener.
 */
package com.brivavia.wisdom.ui.activity.student.mental;

import android.content.DialogInterface;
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

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;

public class NoticeStatusDialog extends DialogFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    /**
     * Obtained from requireActivity(), so it is the host activity's own instance and the posted
     * action outlives the dialog.
     */
    private MentalViewModel messageViewModel;

    /**
     * 对话框数据项目传参
     */
    private String mActionName = "";
    private String mAction = "";
    private String mContentAlign = "center";
    private int indent = 0;

    /**
     * The keys written here ("title", "content", "act", "action", "align", "indent") must match
     * the keys onCreateView reads. align should be "center", "left" or "right"; any other value
     * leaves the layout's own gravity on the content.
     */
    public static NoticeStatusDialog getNewIntent(String title, String content, String actionName, String action, String align, int space) {
        NoticeStatusDialog frag = new NoticeStatusDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("act", actionName);
        bundle.putString("action", action);
        bundle.putString("align", align);
        bundle.putInt("indent", space);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the window background and dim so only the inflated layout shows. The MATCH_PARENT
        // size set below then lets that layout span the whole window.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().getDecorView().setBackgroundColor(0x00000000);
        getDialog().getWindow().setDimAmount(0.0f);

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);

        View view = inflater.inflate(R.layout.layout_custom_notice_status2, container);

        ButterKnife.bind(this, view);

        // The view model is fetched only inside this block, so the action button works only when
        // the dialog was created through getNewIntent.
        if (getArguments() != null) {
            messageViewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);

            mActionName = getArguments().getString("act");
            mAction = getArguments().getString("action");
            mContentAlign = getArguments().getString("align", "center");
            indent = getArguments().getInt("indent", 0);
            tvTitle.setText(getArguments().getString("title"));
            // Empty content hides the text view entirely, so the title stands alone.
            if (!EmptyUtil.isNullOrEmpty(getArguments().getString("content"))) {
                tvContent.setText(getArguments().getString("content"));
                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.GONE);
            }
            btnAction1.setText(getArguments().getString("act"));
        }

        // When the "align" key is missing, getString returns the "center" default, which keeps
        // this switch on a non-null value.
        switch (mContentAlign) {
            case "center":
                tvContent.setGravity(Gravity.CENTER);
                break;
            case "left":
                tvContent.setGravity(Gravity.START);
                break;
            case "right":
                tvContent.setGravity(Gravity.END);
                break;
        }

        // The first button ends up with the negative label and only dismisses; this replaces the
        // text set from the "act" argument above.
        btnAction1.setText(R.string.dialog_negative);
        btnAction1.setOnClickListener(v -> dismiss());
        btnAction2.setText(mActionName);
        btnAction2.setTextColor(ColorUtils.getColor(R.color.item_red));
        btnAction2.setOnClickListener(v -> {
            messageViewModel.getActionCallback().setValue(mAction);
            dismiss();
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
}
