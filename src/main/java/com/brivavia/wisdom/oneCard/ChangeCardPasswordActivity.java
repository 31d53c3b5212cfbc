/*
 * Changes the card's spending password. onCreate binds the views with ButterKnife and sets the
 * texts. The submit button runs ChangePasswordActivity.checkNewPwd on the three inputs and calls
 * postData only when it passes. postData reads the account number and token saved by CardActivity,
 * signs the four form values and posts them. A reply with data closes the screen, and a reply
 * without data shows an error dialog from its code. The two eye icons switch their fields between
 * hidden and visible text.
 */
package com.brivavia.wisdom.oneCard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.setting.ChangePasswordActivity;
import com.brivavia.wisdom.cons.CardApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.CardCodeErrorUtils;
import com.brivavia.wisdom.utils.CryptoUtils;
import com.general.lib.net.BaseObserver;
import com.general.lib.net.BaseResponse;
import com.general.lib.net.RequestManager;
import com.hjq.toast.ToastUtils;

import java.util.TreeMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 修改校园卡消费密码。账户号与凭据取自 CardActivity 保存的 "ACCESS_NUM"、"ACCESS_TOKEN"。
 */
public class ChangeCardPasswordActivity extends BaseActivity {

    /**
     * 电子钱包（消费）密码
     */
    private static final String PWD_TYPE_WALLET = "01";

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.change_password_old)
    EditText changePasswordOld;
    @BindView(R.id.change_password_new_1)
    EditText changePasswordNew1;
    @BindView(R.id.change_password_new_2)
    EditText changePasswordNew2;
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.npwd_show_iv)
    ImageView changePassWordShow1;
    @BindView(R.id.repwd_show_iv)
    ImageView changePassWordShow2;
    @BindView(R.id.document_btn)
    TextView document_btn;
    @BindView(R.id.tvTips)
    TextView tvTips;

    /**
     * Opened in onCreate on the same "info" file that CardActivity writes.
     */
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_card_password);
        // Must run right after setContentView, so the @BindView fields are set before the header
        // texts below use them.
        ButterKnife.bind(this);
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        headerTitle.setText("修改消费密码");
        headerRight.setVisibility(View.GONE);
        document_btn.setText("提 交");
        tvTips.setText("消费密码用于校园卡消费，修改后请牢记新密码");
    }

    @OnClick({R.id.header_back, R.id.npwd_show_iv, R.id.repwd_show_iv, R.id.document_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.npwd_show_iv:
                togglePassword(changePasswordNew1, changePassWordShow1);
                break;
            case R.id.repwd_show_iv:
                togglePassword(changePasswordNew2, changePassWordShow2);
                break;
            case R.id.document_btn:
                // When checkNewPwd returns false, no request is made.
                if (ChangePasswordActivity.checkNewPwd(changePasswordOld, changePasswordNew1, changePasswordNew2)) {
                    postData();
                }
                break;
            default:
                break;
        }
    }

    private void togglePassword(EditText editText, ImageView imageView) {
        // A field counts as visible only when its input type is exactly TEXT plus
        // VISIBLE_PASSWORD; a field with any other type is revealed on the first tap.
        boolean visible = editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | (visible ? InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD));
        // Puts the cursor back at the end of the text after the type change.
        editText.setSelection(editText.getText().length());
        // The icon shows the state after the toggle: ic_conceal when the field is now hidden,
        // ic_show when it is now visible.
        imageView.setImageResource(visible ? R.mipmap.ic_conceal : R.mipmap.ic_show);
    }

    private void postData() {
        // Empty defaults apply if CardActivity never stored a value, for example when its account
        // lookup failed; the request is still sent.
        String accNum = preferences.getString("ACCESS_NUM", "");
        String oldPwd = changePasswordOld.getText().toString();
        String newPwd = changePasswordNew1.getText().toString();
        // The signed values are the same ones sent in the form.
        TreeMap<String, String> map = new TreeMap<>();
        // Sorted TreeMap order (accNum, newPassword, oriPassword, pwdType) fixes the signature
        // input; any value changed here must also change in the updatePassword call.
        map.put("accNum", accNum);
        map.put("oriPassword", oldPwd);
        map.put("newPassword", newPwd);
        map.put("pwdType", PWD_TYPE_WALLET);
        // The token is read again from preferences rather than passed in, so this screen depends
        // on CardActivity having saved it.
        RequestManager.getInstance(CardApiService.HOST)
                .getApiService(CardApiService.class)
                .updatePassword(preferences.getString("ACCESS_TOKEN", ""), accNum, oldPwd, newPwd, PWD_TYPE_WALLET,
                        CryptoUtils.getEncodeSign(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<String>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse<String> model) {
                        // As in QRCodeActivity: an answer without data is an error, shown from its code.
                        if (model.getData() != null) {
                            // Reached only when data is present; finish() then closes this screen.
                            ToastUtils.show("修改成功");
                            finish();
                        } else {
                            CardCodeErrorUtils.showDialog(mContext, model.getCode(), model.getMessage());
                        }
                    }

                    @Override
                    public void onCodeError(BaseResponse<String> model) {
                        // Code errors show the server's own message here, unlike CardActivity,
                        // which shows a generic one.
                        ToastUtils.show(model.getMessage());
                    }

                    @Override
                    public void onFailure(Throwable e, boolean networkError) throws Exception {
                        ToastUtils.show(R.string.base_server);
                    }
                });
    }
}
