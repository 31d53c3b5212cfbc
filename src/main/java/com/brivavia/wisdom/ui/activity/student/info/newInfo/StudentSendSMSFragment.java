/*
 * Lets the user enter a new phone number and request an SMS, limited to one request per 60
 * seconds. State lives in the StudentInfoViewModel scoped to the host activity, so the current
 * phone and its type, the typed number and the last send time survive this fragment being replaced
 * and recreated. initViews restores that state and resumes any unfinished countdown. sendSMSCheck,
 * reached from the button or the Enter key, validates the number, records the time and number, and
 * sets the view model's switch action for the host to react to.
 */
package com.brivavia.wisdom.ui.activity.student.info.newInfo;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.info.StudentInfoViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.ali.CountdownTextView;
import com.brivavia.wisdom.view.ali.OnCountdownEndListener;

public class StudentSendSMSFragment extends Fragment {

    @BindView(R.id.tvPhoneShowTitle)
    TextView tvPhoneShowTitle;
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @BindView(R.id.btnSendSMS)
    CountdownTextView btnSendSMS;

    private Context context;
    private StudentInfoViewModel viewModel;

    public static StudentSendSMSFragment getNewInstance() {
        Bundle bundle = new Bundle();
        StudentSendSMSFragment fragment = new StudentSendSMSFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_phone_edit, container, false);
        ButterKnife.bind(this, view);

        // Using requireActivity() as owner shares one view model instance with the activity and
        // its other fragments; using this fragment would give a separate, empty one.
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
        // The title keeps the layout's text when the local phone is empty or the type matches none
        // of the three values.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getLocalPhone())) {
            if ("selfPhone".equals(viewModel.getPhoneType())) {
                tvPhoneShowTitle.setText("当前手机号码: " + viewModel.getLocalPhone());
            } else if ("fatherPhone".equals(viewModel.getPhoneType())) {
                tvPhoneShowTitle.setText("当前父亲手机号码: " + viewModel.getLocalPhone());
            } else if ("motherPhone".equals(viewModel.getPhoneType())) {
                tvPhoneShowTitle.setText("当前母亲手机号码: " + viewModel.getLocalPhone());
            }
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getNewPhone())) {
            etPhoneNumber.setText(viewModel.getNewPhone());
        }
        btnSendSMS.setPerformClickEnable(false);

        // Only strictly more than 60000 ms since the last send counts as ready.
        if (System.currentTimeMillis() - viewModel.getSendTime() > 60000) {
            btnSendSMS.setBackgroundResource(R.drawable.shape_btn_dark_blue);
        } else {
            // Remaining seconds: a send 15400 ms ago gives 60 - 15 = 45. At exactly 60000 ms the
            // result is 0, so Math.max keeps the countdown at least 1 second.
            int countdown = 60 - (int) ((System.currentTimeMillis() - viewModel.getSendTime()) / 1000);
            btnSendSMS.setMaxCountdownTime(Math.max(countdown, 1));
            btnSendSMS.startCountdown();
            btnSendSMS.setBackgroundResource(R.drawable.shape_btn_dark_blue_alpha50);
        }
        btnSendSMS.setOnCountdownEndListener(new OnCountdownEndListener() {
            @Override
            public void onTimeEnd() {
                btnSendSMS.setBackgroundResource(R.drawable.shape_btn_dark_blue);
            }
        });

        // Returning false leaves the key event to the EditText's own handling. The check runs on
        // key-down only, so one Enter press triggers it once.
        etPhoneNumber.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    sendSMSCheck(v);
                }
                return false;
            }
        });
    }

    private void sendSMSCheck(View view) {
        // Nothing happens unless ToolUtils.isFastClickAction returns true for this view and the
        // last send is more than 60 s old.
        if (ToolUtils.isFastClickAction(view) && System.currentTimeMillis() - viewModel.getSendTime() > 60000) {
            if (RegexUtils.isMobileSimple(etPhoneNumber.getText().toString())) {

                // The time is stored before switching, so reopening this fragment within 60 s
                // resumes the countdown instead of allowing a new send.
                viewModel.setSendTime(System.currentTimeMillis());
                viewModel.setNewPhone(etPhoneNumber.getText().toString());
                viewModel.getSwitchAction().setValue("action");
            } else {
                // An invalid number leaves the send time untouched, so a corrected number can be
                // sent at once.
                ToastUtils.show(R.string.phone_number_hint_2);
            }
        }
    }

    @OnClick({R.id.btnSendSMS})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnSendSMS:
                sendSMSCheck(view);
                break;
        }
    }
}
