/*
 * Shows a full-screen, undimmed dialog that asks for a remark and reports the outcome through the
 * activity-scoped MentalViewModel. onCreateView configures the window, binds the views, reads the
 * title argument and fetches the shared view model. onClick then chooses what to post to
 * finishCallback before dismissing. Whatever observes finishCallback on the same activity receives
 * the fixed string "action" from the first button, or the typed remark from the second. The close
 * icon posts nothing.
 */
package com.brivavia.wisdom.ui.activity.student.mental.focus;

import android.content.DialogInterface;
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

import com.blankj.utilcode.util.ColorUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;

public class RejectStatusDialog extends DialogFragment {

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
     * Obtained from the host activity's ViewModelProvider, so it is the same instance other
     * screens in that activity observe. It is assigned only when arguments are present, and both
     * action buttons write to it.
     */
    private MentalViewModel messageViewModel;

    /**
     * Stores the title under "title", the key onCreateView reads. Creating the dialog here
     * guarantees arguments exist, so onCreateView also assigns messageViewModel.
     */
    public static RejectStatusDialog getNewIntent(String title) {
        RejectStatusDialog mFragment = new RejectStatusDialog();
        Bundle mBundle = new Bundle();
        mBundle.putString("title", title);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears the window background and decor color, removes dimming and stretches the window
        // to fill the screen, so only the inflated layout draws anything.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(0);
        getDialog().getWindow().setDimAmount(0.0f);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
        View view = inflater.inflate(R.layout.layout_custom_approve_dialog, container);
        // Binding must happen before the fields below are touched, or they would still be null.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            messageViewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
            tvTitle.setText(getArguments().getString("title"));
        }
        // Button color, button labels and the remark hint are set in code and replace whatever the
        // layout declares.
        btnAction1.setTextColor(ColorUtils.getColor(R.color.text_color1));
        btnAction1.setText(R.string.dialog_negative);
        btnAction2.setText(R.string.base_rebut);
        etRemark.setHint(R.string.hint_please_input_password);
        return view;
    }

    private boolean checkParams() {
        // An empty remark blocks the second button and shows a toast that reuses the hint's string
        // resource.
        if (EmptyUtil.isNullOrEmpty(etRemark.getText().toString())) {
            ToastUtils.show(R.string.hint_please_input_password);
            return false;
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @OnClick({R.id.btnAction1, R.id.btnAction2, R.id.ivClose})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAction1:
                if (ToolUtils.isFastClickAction(v)) {
                    // The first button posts the fixed string "action" rather than the remark
                    // text, and posts only when ToolUtils.isFastClickAction returns true for the
                    // view.
                    messageViewModel.finishCallback.setValue("action");
                    dismiss();
                }
                break;
            case R.id.btnAction2:
                // Because && short-circuits, checkParams and its toast run only after the click
                // check passes. The remark is posted and the dialog closed only when both checks
                // pass.
                if (ToolUtils.isFastClickAction(v) && this.checkParams()) {
                    messageViewModel.finishCallback.setValue(etRemark.getText().toString());
                    dismiss();
                }
                break;
            case R.id.ivClose:
                // Closing through the icon dismisses without posting anything to finishCallback.
                dismiss();
                break;
            default:
                break;
        }
    }
}
