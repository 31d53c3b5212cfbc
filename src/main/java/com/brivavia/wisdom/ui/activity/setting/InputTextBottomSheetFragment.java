/*
 * Bottom sheet that edits one text value, either a user profile field or a password, held in a
 * UserInfoViewModel scoped to the host activity. The factory methods pack a title, button labels,
 * initial text, a hint and an integer selector into the arguments. onCreateView binds the views
 * and fetches the view model, and then onViewCreated reads the arguments back into those views.
 * Confirming writes the text into the shared data according to the selector and dismisses. A
 * soft-keyboard listener changes the sheet's show state while typing, and onDestroy unregisters
 * it.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;

/**
 * @function 封装用户的个人信息,包括手机号,微信号,聊天文化,借阅卡等
 */
public class InputTextBottomSheetFragment extends SuperBottomSheetFragment {
    public final static String TAG = "InputTextBottomSheet";

    /**
     * Selector value that sends the text to the password LiveData instead of a UserInfo field; it
     * is kept apart from the field selectors 0 to 4.
     */
    public static final int ACTION_VALUE_SAVE = 1000;

    private static final String INTENT_KEY_ACTION_BAR_LEFT = "InputTextBottomSheetFragment.INTENT_KEY_IS_SHOW_ACTION_BAR_LEFT";
    private static final String INTENT_KEY_ACTION_BAR_RIGHT = "InputTextBottomSheetFragment.INTENT_KEY_IS_SHOW_ACTION_BAR_RIGHT";

    private static final String INTENT_KEY_ACTION_BAR_TITLE = "InputTextBottomSheetFragment.INTENT_KEY_ACTION_BAR_TITLE";
    private static final String INTENT_KEY_EDIT_TEXT = "InputTextBottomSheetFragment.INTENT_KEY_EDIT_TEXT";

    private static final String INTENT_KEY_EDIT_HINT = "InputTextBottomSheetFragment.INTENT_KEY_EDIT_HINT";

    /**
     * Key for the integer selector: 0 phone, 1 wx, 2 qq, 3 IPassNum, 4 LendNum, ACTION_VALUE_SAVE
     * password; a negative value dismisses the sheet.
     */
    private static final String INTENT_KEY_EDIT_VALUE_FLAG = "InputTextBottomSheetFragment.INTENT_KEY_EDIT_VALUE";


    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;

    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;

    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;

    /**
     * Typed as TextView, so setInputType and getText work on whatever editable TextView subclass
     * the layout provides.
     */
    @BindView(R.id.etMainContent)
    TextView etMainContent;

    /**
     * Obtained from the activity's ViewModelProvider, so the activity and its other fragments see
     * the same instance.
     */
    private UserInfoViewModel mainViewModel;
    @Override
    public float getCornerRadius() {
        // Requires the fragment to be attached, since getContext() is dereferenced directly.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        super.onCreateView(inflater, container, bundle);

        View view = inflater.inflate(R.layout.fragment_input_text_bottom_sheet, container, false);
        // Binding must happen here, before onViewCreated, because applyArgument writes to the
        // bound fields.
        ButterKnife.bind(this, view);

        //初始化viewModel数据
        mainViewModel = new ViewModelProvider(getActivity()).get(UserInfoViewModel.class);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyArgument();
    }

    private void applyArgument() {
        Bundle argument = getArguments();
        // With selector 0 the keyboard switches to a phone keypad; other non-negative values keep
        // the layout's input type.
        int editValue = argument.getInt(INTENT_KEY_EDIT_VALUE_FLAG);
        if(editValue < 0){
            this.dismiss();
        }else if(editValue == 0){
            etMainContent.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        String actionBarTitle = argument.getString(INTENT_KEY_ACTION_BAR_TITLE);
        if(actionBarTitle != null) {
            tvActionBarTitle.setText(actionBarTitle);
        }

        // Bundle.getString with a default returns it when the key is absent or maps to null, so
        // the four-argument factory ends up with the dialog_negative/dialog_positive labels.
        String leftActionString = argument.getString(INTENT_KEY_ACTION_BAR_LEFT, getString(R.string.dialog_negative));
        if(leftActionString != null) {
            tvActionBarLeft.setText(leftActionString);
            // Cancel only closes; nothing is written to the view model.
            tvActionBarLeft.setOnClickListener(view -> {
                dismiss();
            });
        }

        String rightActionString = argument.getString(INTENT_KEY_ACTION_BAR_RIGHT, getString(R.string.dialog_positive));
        if(rightActionString != null) {
            tvActionBarRight.setText(rightActionString);
            tvActionBarRight.setOnClickListener(view -> {
                // save() runs before dismiss() so the text is read while the view is still
                // present.
                save();
                dismiss();
            });
        }

        String editTextString = argument.getString(INTENT_KEY_EDIT_TEXT);
        etMainContent.setText(editTextString);
        String editTextHint = argument.getString(INTENT_KEY_EDIT_HINT);
        etMainContent.setHint(editTextHint);

        // A height above 0 means the keyboard is showing, which selects show state 3; otherwise
        // state 6 is used.
        KeyboardUtils.registerSoftInputChangedListener(getActivity(), softInputHeight -> {
            if (softInputHeight > 0) {         // 键盘显示
                setShowState(3);
            } else {                            //键盘隐藏
                setShowState(6);
            }
        });
    }

    private void save() {
        // The UserInfo held by the LiveData is mutated in place and then reposted, so observers
        // are notified of the changed fields.
        UserInfo userInfos = mainViewModel.getUserInfo().getValue();
        // The selector is read again from the arguments rather than stored in a field.
        switch (getArguments().getInt(INTENT_KEY_EDIT_VALUE_FLAG)) {
            case 0:
                userInfos.setPhoneNumber(etMainContent.getText().toString());
                break;
            case 1:
                userInfos.setWx(etMainContent.getText().toString());
                break;
            case 2:
                userInfos.setQq(etMainContent.getText().toString());
                break;
            case 3:
                userInfos.setIPassNum(etMainContent.getText().toString());
                break;
            case 4:
                userInfos.setLendNum(etMainContent.getText().toString());
                break;
            // In the password case UserInfo is left unchanged, but it is still reposted below.
            case ACTION_VALUE_SAVE:
                mainViewModel.getPassword().postValue(etMainContent.getText().toString());
                break;
        }
        // postValue delivers on the main thread later, so observers see the new value after this
        // method returns.
        mainViewModel.getUserInfo().postValue(userInfos);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in applyArgument; it uses the activity's window, so
        // getActivity() must still be non-null here.
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
    }

    /**
     * Creates a sheet with no arguments bundle.
     */
    public static InputTextBottomSheetFragment getNewInstance() {
        return new InputTextBottomSheetFragment();
    }

    /**
     *
     * @param actionBarTitle 标题
     * @param leftActionString 左边取消按钮的文字
     * @param rightActionString 右边确定按钮的文字
     * @param editTextString 编辑框的初始化文字
     * @param editTextHint   编辑框的提示
     * @param editValue     编辑的是什么项目
     */
    public static InputTextBottomSheetFragment getNewInstance(String actionBarTitle,String leftActionString,
                                                              String rightActionString, String editTextString, String editTextHint,
                                                              int editValue) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY_ACTION_BAR_TITLE, actionBarTitle);
        bundle.putString(INTENT_KEY_ACTION_BAR_LEFT, leftActionString);
        bundle.putString(INTENT_KEY_ACTION_BAR_RIGHT, rightActionString);
        bundle.putString(INTENT_KEY_ACTION_BAR_TITLE, actionBarTitle);
        bundle.putString(INTENT_KEY_EDIT_TEXT, editTextString);
        bundle.putString(INTENT_KEY_EDIT_HINT, editTextHint);
        bundle.putInt(INTENT_KEY_EDIT_VALUE_FLAG, editValue);

        InputTextBottomSheetFragment fragment = new InputTextBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     *
     * @param actionBarTitle 标题
     * @param editTextString 编辑框的初始化文字
     * @param editTextHint   编辑框的提示
     * @param editValue     编辑的是什么项目
     */
    public static InputTextBottomSheetFragment getNewInstance(String actionBarTitle, String editTextString, String editTextHint, int editValue) {
        // Button labels are omitted here, so applyArgument falls back to the default string
        // resources.
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY_ACTION_BAR_TITLE, actionBarTitle);
        bundle.putString(INTENT_KEY_EDIT_TEXT, editTextString);
        bundle.putString(INTENT_KEY_EDIT_HINT, editTextHint);
        bundle.putInt(INTENT_KEY_EDIT_VALUE_FLAG, editValue);

        InputTextBottomSheetFragment fragment = new InputTextBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
