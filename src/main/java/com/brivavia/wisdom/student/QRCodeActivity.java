/*
 * Shows the payment and access QR code for the signed-in card account. On start it reads the card
 * id and access token from the "info" preferences and asks the card API for account details. It
 * then saves the returned account number, requests the QR payload for that number and draws it as
 * a bitmap. The QR request is started only from the account request's success callback, so it
 * always uses a freshly fetched account number. The header's right button reruns this whole chain.
 */
package com.brivavia.wisdom.student;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.general.lib.net.BaseObserver;
import com.general.lib.net.BaseResponse;
import com.general.lib.net.RequestManager;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.CardAccountModel;
import com.brivavia.wisdom.bean.model.CardQRCodeModel;
import com.brivavia.wisdom.cons.CardApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.CardCodeErrorUtils;
import com.brivavia.wisdom.utils.CryptoUtils;
import com.brivavia.wisdom.utils.QRCodeUtil;
import com.brivavia.wisdom.view.load.LoadingView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

/**
 * 饭卡二维码信息
 */

public class QRCodeActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.ivQRCode)
    ImageView ivQRCode;

    private Context mContext;
    private SharedPreferences preferences;
    /**
     * The card id and access token come only from preferences; the account number is overwritten
     * by each successful account lookup.
     */
    private String mUniqueId, mAccessToken, mAccNum;
    /**
     * Latest QR response data, which may be null if the server sent none; setViews draws nothing
     * while it is null.
     */
    private CardQRCodeModel mLocalModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_qr);
        // Binding must follow setContentView so the annotated views exist, and must come before
        // initViews, which writes to the header views.
        ButterKnife.bind(this);
        initConstants();
        initViews();
    }

    private void initConstants() {
        mContext = QRCodeActivity.this;
        // Missing keys fall back to empty strings, which are then sent to the server as they are.
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        mUniqueId = preferences.getString("cid", "");
        mAccessToken = preferences.getString("ACCESS_TOKEN", "");
        mAccNum = preferences.getString("ACCESS_NUM", "");
    }

    private void initViews() {
        headerTitle.setText("付款码/门禁码");
        headerRight.setText("刷新");
        getCardAccountInfo();
    }

    /**
     * 获取用户账户信息
     */
    private void getCardAccountInfo() {
        // TreeMap keeps its keys sorted; it holds the same values as the query arguments below and
        // is passed to CryptoUtils.getEncodeSign to produce the signature argument.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("uniqueId", mUniqueId);
        treeMap.put("epId", "1");
        treeMap.put("queryType", "3");
        treeMap.put("idType", "1");
        RequestManager.getInstance("https://card-api.example/easytong_app/")
                .getApiService(CardApiService.class)
                .getAccountInfo(mAccessToken, "1", mUniqueId, "3", "1", CryptoUtils.getEncodeSign(treeMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CardAccountModel>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse<CardAccountModel> baseResponse) {
                        // A response without data goes to the shared error dialog with the
                        // server's code and message, and the QR step is not started.
                        if (baseResponse.getData() != null) {
                            // The account number is saved so the next launch reads it in
                            // initConstants, and it is kept in the field that getQRCode reads.
                            preferences.edit().putString("ACCESS_NUM", baseResponse.getData().getAccNum()).apply();
                            mAccNum = baseResponse.getData().getAccNum();
                            getQRCode();
                        } else {
                            CardCodeErrorUtils.showDialog(mContext, baseResponse.getCode(), baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onCodeError(BaseResponse<CardAccountModel> response) {
                        // Server error codes and transport failures end in the same generic toast,
                        // and any QR image already on screen stays.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        ToastUtils.show(R.string.base_server);
                    }
                });
    }

    /**
     * 获取用户付款码信息
     */
    private void getQRCode() {
        TreeMap<String, String> treeMap = new TreeMap<>();
        // Only accNum is signed here, matching the single account-number argument of the call.
        treeMap.put("accNum", mAccNum);
        RequestManager.getInstance("https://card-api.example/easytong_app/")
                .getApiService(CardApiService.class)
                .getAccountQRCode(mAccessToken, mAccNum, CryptoUtils.getEncodeSign(treeMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CardQRCodeModel>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse<CardQRCodeModel> baseResponse) {
                        // Stored even when null; setViews then leaves the loading view and the
                        // image untouched.
                        mLocalModel = baseResponse.getData();
                        setViews();
                    }

                    @Override
                    public void onCodeError(BaseResponse<CardQRCodeModel> response) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        ToastUtils.show(R.string.base_server);
                    }
                });
    }

    private void setViews() {
        if (mLocalModel != null) {
            try {
                // The loader is hidden before the bitmap is built, so a failure during QR
                // generation leaves neither the loader nor a new image.
                loadView.setVisibility(View.GONE);
                DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
                // A 315 by 315 bitmap is generated from the QR string and cross-faded in; both
                // Glide caches are skipped, so these one-off bitmaps are not stored.
                Glide.with(mContext)
                        .load(QRCodeUtil.createQRCodeBitmap(mLocalModel.getQrCode(), 315, 315, "0"))
                        .transition(DrawableTransitionOptions.withCrossFade(factory))
                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivQRCode);
            } catch (Exception e) {
                // Any exception from generation or loading is only logged.
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View view) {
        // Back closes the screen; the right header button reruns the account lookup, which in turn
        // refetches the QR code.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                getCardAccountInfo();
                break;
        }
    }
}
