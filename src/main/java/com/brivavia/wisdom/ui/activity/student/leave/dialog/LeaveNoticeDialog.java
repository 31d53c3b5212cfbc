/*
 * Shows a full-screen, undimmed notice dialog built from a DialogBuilderParams passed in the
 * fragment arguments, with a title, content text and either a single close button or a
 * self-closing seconds countdown. getNewIntent stores the params under DIALOG_BUILDER_PARAMS, and
 * onCreateView binds the views, reads the params back and calls initParams. When a countdown is
 * set, initParams starts a Timer whose ticks hop to the UI thread to decrement remainingSeconds.
 * The Timer and its task are shared fields that cancelCountdown releases, both when the countdown
 * ends and when the view is destroyed.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.RegisterViewModel;
import com.brivavia.wisdom.view.FixJustifyTextView;

import java.util.Timer;
import java.util.TimerTask;

public class LeaveNoticeDialog extends DialogFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    FixJustifyTextView tvContent;
    @BindView(R.id.tvCountdown)
    TextView tvCountdown;
    @BindView(R.id.btnAction1)
    Button btnAction1;


    /**
     * Seconds still to show. It stays -1 unless the params give a countdown above zero, and only a
     * positive value starts the timer.
     */
    private int remainingSeconds = -1;
    private RegisterViewModel messageViewModel;
    private DialogBuilderParams dialogBuilderParams;
    private Timer countdownTimer;
    private TimerTask countdownTask;


    public LeaveNoticeDialog() {
    }

    /**
     * 获取  fragment 实例
     */
    public static LeaveNoticeDialog getNewIntent(DialogBuilderParams params) {
        LeaveNoticeDialog noticeDialog = new LeaveNoticeDialog();
        Bundle bundle = new Bundle();
        // The key must match the one onCreateView reads back; putSerializable requires the params
        // to be Serializable.
        bundle.putSerializable("DIALOG_BUILDER_PARAMS", params);
        noticeDialog.setArguments(bundle);
        noticeDialog.setArguments(bundle);
        return noticeDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clearing the window background and dim and stretching the window to MATCH_PARENT leaves
        // the inflated layout to draw everything visible across the whole screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0.0f);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(attributes);
        View inflate = inflater.inflate(R.layout.layout_custom_notice_status3, container);
        // Views must be bound before initParams runs, because it writes straight into these
        // fields.
        ButterKnife.bind(this, inflate);
        // Without arguments dialogBuilderParams stays null, and initParams then leaves the
        // layout's default texts and starts no countdown.
        if (getArguments() != null) {
            messageViewModel = new ViewModelProvider(requireActivity()).get(RegisterViewModel.class);
            dialogBuilderParams = (DialogBuilderParams) getArguments().getSerializable("DIALOG_BUILDER_PARAMS");
        }
        initParams();
        return inflate;
    }

    private void initParams() {
        if (dialogBuilderParams != null) {
            tvTitle.setText(dialogBuilderParams.getDialogTitle());
            tvContent.setText(dialogBuilderParams.getDialogContentDescription());
            if (dialogBuilderParams.isShowDialogTitle()) {
                tvTitle.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            // The null check is required because switching on a null String throws
            // NullPointerException; any value other than center, left or right keeps the layout's
            // own gravity.
            if (dialogBuilderParams.getDialogContentAlign() != null) {
                String dialogContentAlign = dialogBuilderParams.getDialogContentAlign();
                switch (dialogContentAlign) {
                    case "center":
                        tvContent.setGravity(Gravity.CENTER);
                        break;
                    case "left":
                        tvContent.setGravity(GravityCompat.START);
                        break;
                    case "right":
                        tvContent.setGravity(GravityCompat.END);
                        break;
                }
            }
            btnAction1.setText(dialogBuilderParams.getFirstActionTitle());
            // Zero means no color was given, so the layout's text color stays; a non-zero value is
            // resolved through ColorUtils.getColor as a color resource id.
            if (dialogBuilderParams.getFirstActionColor() != 0) {
                btnAction1.setTextColor(ColorUtils.getColor(dialogBuilderParams.getFirstActionColor()));
            }
            setCancelable(dialogBuilderParams.isCancelable());
            // A countdown replaces the button, so unless the dialog is cancelable the user cannot
            // close it before the countdown runs out.
            if (dialogBuilderParams.getCountdown() > 0) {
                btnAction1.setVisibility(View.GONE);
                tvCountdown.setVisibility(View.VISIBLE);
                remainingSeconds = dialogBuilderParams.getCountdown();
            } else {
                btnAction1.setVisibility(View.VISIBLE);
                tvCountdown.setVisibility(View.GONE);
            }

            if (remainingSeconds > 0) {
                setCountdown();
            }
        }
    }

    private void setCountdown() {
        // 启动倒计时定时器
        countdownTimer = new Timer();
        countdownTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own background thread, so view updates are
                // posted to the UI thread; requireActivity throws if the fragment is no longer
                // attached when a tick fires.
                requireActivity().runOnUiThread(() -> {
                    // Example: with a countdown of 3, the ticks at 0, 1 and 2 seconds show 3s, 2s
                    // and 1s. The tick at 3 seconds finds 0 and closes the dialog.
                    if (remainingSeconds > 0) {
                        tvCountdown.setText(remainingSeconds + "s后关闭");
                        remainingSeconds--;
                    } else {
                        // 倒计时结束; the screen may be in the background by now, after its state was saved
                        cancelCountdown();
                        dismissAllowingStateLoss();
                    }
                });

            }
        };
        // A delay of 0 shows the first value at once. Each later run is scheduled about 1000 ms
        // after the previous one.
        countdownTimer.schedule(countdownTask, 0, 1000); // 每1秒更新一次显示时间
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 取消倒计时定时器
        cancelCountdown();
    }

    /**
     * Nulling both fields means a second call, such as the finish branch followed by
     * onDestroyView, does nothing. Timer.cancel stops future runs and purge drops the cancelled
     * task from the Timer's queue.
     */
    private void cancelCountdown() {
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer.purge();
            countdownTimer = null;
        }
    }

    /**
     * Only reachable when no countdown is set, since initParams hides the button otherwise.
     */
    @OnClick({R.id.btnAction1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAction1:
                dismiss();
                break;
        }
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
