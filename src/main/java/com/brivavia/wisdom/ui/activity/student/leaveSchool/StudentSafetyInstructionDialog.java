/*
 * Bottom-anchored dialog that shows a safety-promise PDF from the app's files directory and
 * records the student's confirmation in the activity-scoped LeaveSchoolViewModel. A 10-second
 * countdown blocks the button. After it ends, a promise with need_sign "1" sends the user to
 * SignatureActivity, which writes safetySigned.pdf, while any other promise is confirmed at once.
 * The activity result switches the view to the signed PDF and lets the next click close the
 * dialog.
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.LeaveSchoolPromiseModel;
import com.brivavia.wisdom.ui.activity.basicFunction.SignatureActivity;

import java.io.File;

public class StudentSafetyInstructionDialog extends DialogFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;

    private LeaveSchoolViewModel viewModel;

    private LeaveSchoolPromiseModel promiseModel;
    private MyCountDownTimer mCDT;
    private boolean clickEnable = false;
    private boolean isSigned = false;
    private File mLocalFile;
    private float zoom = 1.4f;

    /**
     * Registered during construction, because registerForActivityResult may not be called once the
     * fragment is created. RESULT_OK with data means signing produced output: the status becomes
     * "2", the signed PDF is shown and the next click dismisses. RESULT_OK without data only marks
     * "1", and a cancel changes nothing.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        switch (result.getResultCode()) {
            case Activity.RESULT_OK: {
                if (result.getData() != null) {
                    viewModel.setPromiseCheck("2");
                    loadPdf(new File(requireContext().getFilesDir(), "safetySigned.pdf"));
                    clickEnable = true;
                    isSigned = true;
                    btnEnsure.setText("确定");
                } else {
                    viewModel.setPromiseCheck("1");
                }
                break;
            }
            case Activity.RESULT_CANCELED:
                break;
        }
    });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // this 窗口是否销毁, 这里设置不销毁，当横竖屏切换时fragment还存活着
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Transparent window, no dimming, full width and pinned to the bottom, so only the
        // inflated layout shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().setDimAmount(0); //背景不变暗
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getDialog().getWindow().setAttributes(lp);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Scoped to the activity, so the status written here lives in the same instance that the
        // activity and its other screens observe.
        viewModel = new ViewModelProvider(requireActivity()).get(LeaveSchoolViewModel.class);
        // Arguments must carry a LeaveSchoolPromiseModel under "content", because promiseModel is
        // dereferenced below without a null check.
        if (getArguments() != null) {
            promiseModel = (LeaveSchoolPromiseModel) getArguments().getSerializable("content");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.layout_custom_studnet_safety_instruction, null);
        ButterKnife.bind(this, view);
        builder.setView(view);

        // The signed copy is shown only when the promise is already confirmed and needs a
        // signature; every other case shows the unsigned safety.pdf.
        if ("2".equals(viewModel.getPromiseCheck()) && "1".equals(promiseModel.getNeed_sign())) {
            mLocalFile = new File(requireContext().getFilesDir(), "safetySigned.pdf");
            loadPdf(mLocalFile);
        } else {
            mLocalFile = new File(requireContext().getFilesDir(), "safety.pdf");
            loadPdf(mLocalFile);
        }

        Dialog dlg = builder.create();
        // Taps outside do not close the dialog, so the user can only leave it through the button
        // flow.
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();

        btnEnsure.setText(R.string.dialog_understand);
        btnEnsure.setBackgroundResource(R.drawable.selector_btn);
        // Runs 10 s in 1 s ticks. clickEnable stays false until onFinish, so clicks during the
        // countdown do nothing.
        mCDT = new MyCountDownTimer(10 * 1000, 1000, promiseModel.getNeed_sign());
        mCDT.start();

        if (!requireContext().getFilesDir().exists()) {
            requireContext().getFilesDir().mkdirs();
        }

        btnEnsure.setOnClickListener(v -> {
            if ("1".equals(promiseModel.getNeed_sign())) {
                // isSigned is set only by the launcher result, so even a promise confirmed earlier
                // needs a fresh signature in this dialog before a click closes it.
                if (clickEnable && isSigned) {
                    dismiss();//确认
                    return;
                }
                if (clickEnable) {
                    // Passes, in order, the path for the signature image, the unsigned source PDF
                    // and the signed output PDF; the launcher result then reloads that output.
                    Intent intent = SignatureActivity.getNewIntent(requireContext(), requireContext().getFilesDir() + File.separator + "safetySignedImage.png", requireContext().getFilesDir() + File.separator + "safety.pdf", requireContext().getFilesDir() + File.separator + "safetySigned.pdf", false, true);
                    activityLauncher.launch(intent);
                }
            } else {
                if (clickEnable) {
                    // Without a signature requirement, a click after the countdown confirms and
                    // closes the dialog directly.
                    viewModel.setPromiseCheck("2");
                    dismiss();//确认
                }
            }
        });

        return dlg;
    }


    /**
     * Serves both the first load and the reload after signing. Each page render refits page 0 to
     * the view width.
     */
    private void loadPdf(File file) {
        pdfView
                //设置pdf文件地址
                .fromFile(file)
                //设置页面渲染监听
                .onRender(page -> pdfView.fitToWidth(0))
                .enableSwipe(true)
                .onPageChange(null)
                // 页面间滑动方向，默认为false--> vertical
                .swipeHorizontal(false)
                // 不使用滑动条
                .scrollHandle(null)
                // 页面间间距
                .spacing(10)
                //默认打开第一页
                .defaultPage(0)
                //禁用双击缩放
                .enableDoubletap(false)
                .enableAnnotationRendering(true)
                // 开启绘图抗锯齿
                .enableAntialiasing(true)
                .load();
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // Cancelled on dismiss so that later ticks cannot update btnEnsure. Nulling it stops a
        // second dismiss from cancelling again.
        if (null != mCDT) {
            mCDT.cancel();
            mCDT = null;
        }
    }

    /**
     * 继承CountDownTimer,实现计时
     */
    class MyCountDownTimer extends CountDownTimer {
        public String needSign;

        public MyCountDownTimer(long millisInFuture, long countDownInterval, String needSign) {
            super(millisInFuture, countDownInterval);
            this.needSign = needSign;
        }

        /**
         * Each tick shows the whole seconds left by integer division; for example, 9950 ms left
         * shows 9. It also sets the countdown background and picks the sign or understand wording
         * by needSign.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            btnEnsure.setBackgroundResource(R.drawable.shape_bottom_gra);

            if ("1".equals(needSign)) {
                btnEnsure.setText(String.format(getString(R.string.dialog_sign_txt), millisUntilFinished / 1000));
            } else
                btnEnsure.setText(String.format(getString(R.string.dialog_understand_txt), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            if ("1".equals(needSign))
                btnEnsure.setText(R.string.dialog_sign);
            else
                btnEnsure.setText(R.string.dialog_understand);

            // An already confirmed promise that needs a signature overrides the label with "重签" (re-sign).
            if ("1".equals(needSign) && "2".equals(viewModel.getPromiseCheck())) {
                btnEnsure.setText("重签");
            }

            btnEnsure.setBackgroundResource(R.drawable.selector_btn);

            // Apart from a successful signing result, this is the only place clickEnable turns
            // true.
            clickEnable = true;
        }

    }
}
