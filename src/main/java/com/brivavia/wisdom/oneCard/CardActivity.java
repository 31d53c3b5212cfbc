/*
 * onCreate binds the views and clicks, then getAccessToken fetches a token with the app id and
 * token pair, stores it and hands it straight to getCardAccountInfo. That call signs the query
 * fields and asks for the account of the card id stored under "cid". A reply with data fills the
 * name and number views and stores the number; a reply without data opens an error dialog built
 * from its code. ChangeCardPasswordActivity later reads the ACCESS_TOKEN and ACCESS_NUM saved
 * here.
 */
package com.brivavia.wisdom.oneCard;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.CardAccountModel;
import com.brivavia.wisdom.cons.CardApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.CardCodeErrorUtils;
import com.brivavia.wisdom.utils.CryptoUtils;
import com.general.lib.net.BaseObserver;
import com.general.lib.net.BaseResponse;
import com.general.lib.net.RequestManager;
import com.hjq.toast.ToastUtils;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 校园卡：取一卡通平台的访问凭据（存为 "ACCESS_TOKEN"），按绑定的卡号（"cid"）查账户并显示，
 * 账户号存为 "ACCESS_NUM"；入口到付款码/门禁码、充值和修改消费密码。
 */
public class CardActivity extends BaseActivity {

    /**
     * 一卡通平台分配的应用 ID 与口令
     */
    private static final String CARD_APP_ID = "YOUR_CARD_APP_ID";
    private static final String CARD_APP_TOKEN = "YOUR_CARD_APP_TOKEN";

    private TextView tvAccountName;
    private TextView tvAccountNum;

    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        // The "info" preferences file is shared with other screens: it supplies "cid" and receives
        // ACCESS_TOKEN and ACCESS_NUM.
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        ((TextView) findViewById(R.id.header_title)).setText("校园卡");
        tvAccountName = findViewById(R.id.tvAccountName);
        tvAccountNum = findViewById(R.id.tvAccountNum);
        // One listener serves all four views; onClick dispatches on the view id.
        for (int id : new int[]{R.id.header_back, R.id.llQRCode, R.id.llRecharge, R.id.llChangePassword}) {
            findViewById(id).setOnClickListener(this::onClick);
        }
        // The account lookup needs a token, so it only starts from the token callback.
        getAccessToken();
    }

    private void getAccessToken() {
        RequestManager.getInstance(CardApiService.HOST)
                .getApiService(CardApiService.class)
                .getAccessToken(CARD_APP_ID, CARD_APP_TOKEN)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                    // Stored for later screens; apply() writes asynchronously, but the token is
                    // also passed directly, so the lookup below does not wait on the write.
                    preferences.edit().putString("ACCESS_TOKEN", model.getAccessToken()).apply();
                    getCardAccountInfo(model.getAccessToken());
                }, e -> ToastUtils.show(R.string.base_server));
    }

    private void getCardAccountInfo(String accessToken) {
        // An empty default means no card id is stored; the request is still sent, with an empty
        // uniqueId.
        String uniqueId = preferences.getString("cid", "");
        // Same query as QRCodeActivity: epId "1", queryType "3", idType "1".
        TreeMap<String, String> map = new TreeMap<>();
        // TreeMap iterates keys in sorted order (epId, idType, queryType, uniqueId), which gives
        // the signature a fixed input order; these values must match the ones passed to
        // getAccountInfo.
        map.put("uniqueId", uniqueId);
        map.put("epId", "1");
        map.put("queryType", "3");
        map.put("idType", "1");
        // Network work runs on the io scheduler and the callbacks on the main thread, where
        // onSuccess updates the views.
        RequestManager.getInstance(CardApiService.HOST)
                .getApiService(CardApiService.class)
                .getAccountInfo(accessToken, "1", uniqueId, "3", "1", CryptoUtils.getEncodeSign(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CardAccountModel>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse<CardAccountModel> model) {
                        // A successful transport is not enough: an answer with null data is
                        // treated as a platform error, and its code is shown in a dialog.
                        if (model.getData() != null) {
                            preferences.edit().putString("ACCESS_NUM", model.getData().getAccNum()).apply();
                            tvAccountName.setText(model.getData().getAccName());
                            tvAccountNum.setText(model.getData().getAccNum());
                        } else {
                            CardCodeErrorUtils.showDialog(mContext, model.getCode(), model.getMessage());
                        }
                    }

                    @Override
                    public void onCodeError(BaseResponse<CardAccountModel> model) {
                        // Code errors and transport failures both show the same generic server
                        // message.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onFailure(Throwable e, boolean networkError) throws Exception {
                        ToastUtils.show(R.string.base_server);
                    }
                });
    }

    /**
     * Back closes the screen; each of the other three rows opens one card screen, and unknown ids
     * do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.llQRCode:
                startActivity(new Intent(mContext, QRCodeActivity.class));
                break;
            case R.id.llRecharge:
                startActivity(new Intent(mContext, RechargeActivity.class));
                break;
            case R.id.llChangePassword:
                startActivity(new Intent(mContext, ChangeCardPasswordActivity.class));
                break;
            default:
                break;
        }
    }
}
