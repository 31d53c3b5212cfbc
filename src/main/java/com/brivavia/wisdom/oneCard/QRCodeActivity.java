/*
 * Shows a payment and access QR code for the signed-in card holder. On creation it reads the
 * holder id and access token from the "info" preferences. It then chains two signed requests that
 * run on an IO thread and report back on the main thread. The account query returns the account
 * number, which is saved back to preferences and then used to fetch the QR content. That content
 * is drawn as a 315×315 bitmap into the image view, and the loading view is hidden. A tap on the
 * refresh row or the header button repeats the whole chain, and the back header closes the screen.
 */
package com.brivavia.wisdom.oneCard;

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

public class QRCodeActivity
        extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.ivQRCode)
    ImageView ivQRCode;

    /**
     * The activity itself, passed to the observers, the error dialog and Glide.
     */
    private Context mContext;

    private SharedPreferences preferences;
    /**
     * All three values come from the "info" preferences, and a missing key reads as an empty
     * string.
     */
    private String mUniqueId;
    private String mAccessToken;
    /**
     * Holds the stored value at first. getQRCode only runs after getCardAccountInfo has
     * overwritten it with the number the server just returned.
     */
    private String mAccNum;

    /**
     * Latest QR payload. It stays null until a QR request succeeds, and a response with null data
     * sets it back to null.
     */
    private CardQRCodeModel mLocalModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_qr);
        ButterKnife.bind(this);

        // initConstants must come first, because initViews starts a request that needs the token
        // and the holder id.
        initConstants();
        initViews();
    }

    private void initConstants() {
        mContext = this;

        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        mUniqueId = preferences.getString("cid", "");
        mAccessToken = preferences.getString("ACCESS_TOKEN", "");
        mAccNum = preferences.getString("ACCESS_NUM", "");
    }

    private void initViews() {
        headerTitle.setText("付款码/门禁码");
        headerRight.setText("刷新");
        // The header refresh button is hidden, so refreshing goes through llRefresh.
        headerRight.setVisibility(View.GONE);

        getCardAccountInfo();
    }

    private void getCardAccountInfo() {
        // A TreeMap iterates keys in sorted order (epId, idType, queryType, uniqueId), so the map
        // given to getEncodeSign always has the same order. Its values duplicate the arguments of
        // getAccountInfo, so the two must be changed together.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uniqueId", mUniqueId);
        map.put("epId", "1");
        map.put("queryType", "3");
        map.put("idType", "1");

        // The request runs on an IO thread, and the callbacks run on the main thread so they can
        // update views and preferences.
        RequestManager.getInstance("http://card.example/easytong_app/")
                .getApiService(CardApiService.class)
                .getAccountInfo(mAccessToken, "1", mUniqueId, "3", "1", CryptoUtils.getEncodeSign(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CardAccountModel>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse<CardAccountModel> model) {
                        if (model.getData() != null) {
                            // The number is saved so that other screens reading "ACCESS_NUM" get
                            // it; RechargeActivity's balance query reads that key.
                            preferences.edit().putString("ACCESS_NUM", model.getData().getAccNum()).apply();
                            mAccNum = model.getData().getAccNum();

                            // The QR request starts only after an account with data has come back,
                            // so it always uses the number just received.
                            getQRCode();
                        } else {
                            // A success callback with no data shows a dialog chosen by the
                            // server's code and message, not the generic toast.
                            CardCodeErrorUtils.showDialog(mContext, model.getCode(), model.getMessage());
                        }
                    }

                    @Override
                    public void onCodeError(BaseResponse<CardAccountModel> model) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onFailure(Throwable e, boolean networkError) throws Exception {
                        ToastUtils.show(R.string.base_server);
                    }
                });
    }

    private void getQRCode() {
        // Only accNum is signed, matching the one argument besides the token that getAccountQRCode
        // receives.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("accNum", mAccNum);

        RequestManager.getInstance("http://card.example/easytong_app/")
                .getApiService(CardApiService.class)
                .getAccountQRCode(mAccessToken, mAccNum, CryptoUtils.getEncodeSign(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CardQRCodeModel>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse<CardQRCodeModel> model) {
                        // Null data is stored as it is; setViews then does nothing, and the
                        // loading view and any earlier image stay.
                        mLocalModel = model.getData();

                        setViews();
                    }

                    @Override
                    public void onCodeError(BaseResponse<CardQRCodeModel> model) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onFailure(Throwable e, boolean networkError) throws Exception {
                        ToastUtils.show(R.string.base_server);
                    }
                });
    }

    private void setViews() {
        if (mLocalModel != null) {
            try {
                loadView.setVisibility(View.GONE);
                // Cross-fading lets a refreshed code fade in over the previous image.
                DrawableCrossFadeFactory drawableCrossFadeFactory =
                        new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();

                // The bitmap is built on the main thread from the server's QR content. Both Glide
                // caches are switched off, so no copy of the code is kept and every load shows the
                // bitmap just made.
                Glide.with(mContext)
                        .load(QRCodeUtil.createQRCodeBitmap(mLocalModel.getQrCode(), 315, 315, "0"))
                        .transition(DrawableTransitionOptions.withCrossFade(drawableCrossFadeFactory))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivQRCode);

            } catch (Exception e) {
                // A failure while drawing or loading is only logged; the loading view has already
                // been hidden by then.
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.llRefresh})
    public void onClick(View view) {
        // Both refresh ids fall through to the same case and rerun the full account-then-QR chain.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;

            case R.id.header_right:
            case R.id.llRefresh:
                getCardAccountInfo();
                break;

        }
    }
}
