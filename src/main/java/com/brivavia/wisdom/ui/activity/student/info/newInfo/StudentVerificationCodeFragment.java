/*
 * Displays the new phone number a code was sent to, starts a countdown on the button and listens
 * to the code input. onCreateView binds the views and fetches the activity-scoped
 * StudentInfoViewModel; onViewCreated then fills the views, so that order must hold.
 */
package com.brivavia.wisdom.ui.activity.student.info.newInfo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.info.StudentInfoViewModel;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.ali.CountdownTextView;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;

public class StudentVerificationCodeFragment extends Fragment {
    // 上下文对象
    private Context context;
    // 视图模型
    private StudentInfoViewModel viewModel;

    @BindView(R.id.tvPhoneShowTitle)
    TextView tvPhoneShowTitle;
    @BindView(R.id.btnCountdown)
    CountdownTextView btnCountdown;
    @BindView(R.id.vceCode)
    VerifyCodeEditText vceCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_phone_verification_code, container, false);
        ButterKnife.bind(this, view);
        
        // Scoped to the host activity, so this is the same instance the activity and its other
        // fragments use; requireActivity throws if the fragment is not attached.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
    }

    private void initViews() {
        // Reads the number from the shared model once, when the view is built; later changes to it
        // are not shown.
        tvPhoneShowTitle.setText("已发送至: " + viewModel.getNewPhone());

        // The countdown starts as soon as the view is shown, not on a tap.
        btnCountdown.startCountdown();
        
        vceCode.setOnInputListener(new VerifyCodeEditText.OnInputListener() {
            @Override
            public void onComplete(String data) {
                KLog.d(data);
            }

            @Override
            public void onChange(String data) {
            }

            @Override
            public void onClear() {
            }
        });
    }

    @OnClick({R.id.btnCountdown})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCountdown:
                // Returns early on a rapid repeat tap as judged by ToolUtils.
                if (ToolUtils.isFastClickAction(view))
                    return;

                break;
        }
    }

    public static StudentVerificationCodeFragment getNewInstance() {
        // The arguments bundle is empty; the fragment takes no parameters.
        Bundle args = new Bundle();
        StudentVerificationCodeFragment fragment = new StudentVerificationCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
