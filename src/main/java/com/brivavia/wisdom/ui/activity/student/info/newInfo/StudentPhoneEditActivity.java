/*
 * Runs a two-step phone number change inside one FragmentContainerView. The phone and type extras
 * go into an activity-scoped StudentInfoViewModel, then the send-SMS step is shown. When the view
 * model's switch action LiveData receives "action", the verification-code step replaces it.
 * Neither step is put on the back stack, so the header back button handles the steps itself: from
 * the code step it shows a new send-SMS step, otherwise it closes the activity.
 */
package com.brivavia.wisdom.ui.activity.student.info.newInfo;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.info.StudentInfoViewModel;

public class StudentPhoneEditActivity extends BaseActivity {

    private Context context;

    private String mPhone;
    private String mType;

    /**
     * Scoped to this activity, so fragments that request it through their activity get the same
     * instance and can post the switch action.
     */
    private StudentInfoViewModel viewModel;

    /**
     * Remembers which step is shown; onClick uses its type to choose between going back a step and
     * finishing.
     */
    private Fragment lastShowFragment;

    @BindView(R.id.header_back)
    TextView header_back;
    @BindView(R.id.header_right)
    TextView header_right;
    @BindView(R.id.header_title)
    TextView header_title;

    @BindView(R.id.fcvHome)
    FragmentContainerView fcvHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_phone_edit);
        ButterKnife.bind(this);

        initConstants();
        initViews();
    }

    private void initConstants() {
        context = this;
        // The extras are stored in the view model before initViews adds the first fragment.
        viewModel = new ViewModelProvider(this).get(StudentInfoViewModel.class);
        mPhone = getIntent().getStringExtra("phone");
        mType = getIntent().getStringExtra("type");
        viewModel.setPhoneType(mType);
        viewModel.setLocalPhone(mPhone);
    }

    private void initViews() {
        header_title.setText("修改手机号");
        // Because header_right is GONE, it receives no clicks, even though it is bound to onClick.
        header_right.setVisibility(View.GONE);
        header_right.setText(R.string.base_apply);

        // A new activity instance starts with this field null, so each onCreate adds a fresh
        // send-SMS step.
        if (lastShowFragment == null) {
            lastShowFragment = StudentSendSMSFragment.getNewInstance();
            // The last argument false keeps the transaction off the back stack, which is why back
            // navigation between steps is done by hand in onClick.
            FragmentUtils.replace(getSupportFragmentManager(), lastShowFragment, fcvHome.getId(), false);
        }

        // The observer is tied to the activity lifecycle and stops when the activity is destroyed.
        viewModel.getSwitchAction().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Only the exact string "action" switches steps; "" and any other value are
                // ignored.
                if ("action".equals(s)) {
                    lastShowFragment = StudentVerificationCodeFragment.getNewInstance();
                    FragmentUtils.replace(getSupportFragmentManager(), lastShowFragment, fcvHome.getId(), false);
                    // Resetting to "" stops the stored "action" from switching again when LiveData
                    // delivers its latest value anew. The reset itself calls onChanged with "",
                    // which the check above ignores.
                    viewModel.getSwitchAction().setValue("");
                }
            }
        });
    }


    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back: {
                // Returning to the send-SMS step creates a new instance, so nothing entered in the
                // earlier one is carried over.
                if (lastShowFragment instanceof StudentVerificationCodeFragment) {
                    lastShowFragment = StudentSendSMSFragment.getNewInstance();
                    FragmentUtils.replace(getSupportFragmentManager(), lastShowFragment, fcvHome.getId(), false);
                } else {
                    finish();
                }

                break;
            }

        }
    }
}
