/*
 * Lets the card holder top up the card account. The card balance is fetched at start. The amount
 * comes either from the text field or from one of three preset buttons, and both paths write the
 * shared sum field and restyle the buttons. The recharge button places a signed pre-order with the
 * card platform. Its record id and actual amount are then built into an XML request for WxPay.pay,
 * and a toast appears if that call returns false. Network calls run on an IO thread and report
 * back on the main thread; server failures show a generic toast, and responses with null data show
 * a dialog chosen by the server's code.
 */
package com.brivavia.wisdom.oneCard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.general.lib.net.BaseObserver;
import com.general.lib.net.BaseResponse;
import com.general.lib.net.RequestManager;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.PreOrder;
import com.brivavia.wisdom.bean.model.TransActionModel;
import com.brivavia.wisdom.cons.CardApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.CardCodeErrorUtils;
import com.brivavia.wisdom.utils.CryptoUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.Random;
import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import standin.pay.WxPay;

public class RechargeActivity
        extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.rechargeBtn)
    TextView rechargeBtn;
    @BindView(R.id.rechargeInputEt)
    EditText rechargeInputEt;
    @BindView(R.id.rechargeTenBtn)
    TextView rechargeTenBtn;
    @BindView(R.id.rechargeFiftyBtn)
    TextView rechargeFiftyBtn;
    @BindView(R.id.rechargeThirtyBtn)
    TextView rechargeThirtyBtn;
    @BindView(R.id.sumTv)
    TextView sumTv;

    /**
     * The activity itself, used to resolve colours, drawables and strings in the button handlers.
     */
    private Context context;
    private ArrayList<String> mPayTypeList = new ArrayList<>();
    /**
     * sum holds the amount as text and is written by whichever of the field or the presets changed
     * last. accNum is set by getCardBalance and later reused by requestWxPay as eWalletNum, so it
     * depends on the balance query that initViews starts.
     */
    private String sum, cardAccNum, accNum;
    private String mAccessToken;

    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_recharge);
        ButterKnife.bind(this);

        initConstants();
        initViews();
    }

    private void initConstants() {
        context = this;
        headerTitle.setText("卡充值");
        mPayTypeList.add("支付宝");
        mPayTypeList.add("微信");

        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        // The token is read once here and reused by both requests.
        mAccessToken = preferences.getString("ACCESS_TOKEN", "");
    }

    private void initViews() {
        rechargeInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing resets every preset to its normal style, so a typed amount never shows
                // next to a highlighted preset.
                clearBtn();
                // Typed text replaces any preset amount, including an empty text. For example,
                // tapping 50 sets sum to "50", and then typing "12" sets sum to "12" and the
                // button label to the 12 hint.
                sum = s.toString();
                if (TextUtils.isEmpty(s.toString())) {
                    rechargeBtn.setText(R.string.recharge_text);
                } else
                    rechargeBtn.setText(String.format(getString(R.string.recharge_text_hint), s.toString()));
            }
        });
        getCardBalance();
    }

    /**
     * Shows the card account's balance (monCard of its latest transaction); the account number is
     * the one CardActivity saved as "ACCESS_NUM".
     */
    private void getCardBalance() {
        accNum = preferences.getString("ACCESS_NUM", "");
        // "01": the card account (CardApiService.getBalance).
        cardAccNum = "01";
        // This map repeats the two values passed to getBalance, so both must change together to
        // keep the sign matching.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("accNum", accNum);
        map.put("cardAccNum", cardAccNum);
        RequestManager.getInstance(CardApiService.HOST)
                .getApiService(CardApiService.class)
                .getBalance(mAccessToken, accNum, cardAccNum, CryptoUtils.getEncodeSign(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TransActionModel>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse<TransActionModel> model) {
                        // Null data shows the code dialog. A null or empty list leaves the balance
                        // text as it was.
                        if (model.getData() == null) {
                            CardCodeErrorUtils.showDialog(mContext, model.getCode(), model.getMessage());
                        } else if (model.getData().getList() != null && !model.getData().getList().isEmpty()) {
                            // Only the first entry's monCard is shown, formatted into
                            // card_balance_text.
                            sumTv.setText(String.format(getString(R.string.card_balance_text), model.getData().getList().get(0).getMonCard()));
                        }
                    }

                    @Override
                    public void onCodeError(BaseResponse<TransActionModel> model) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onFailure(Throwable e, boolean networkError) throws Exception {
                        ToastUtils.show(R.string.base_server);
                    }
                });
    }

    /**
     * Places an order for the chosen sum with the card platform (optType "07", 预消费; the account
     * query's queryType "3" and idType "1"; the merchant number sendToWx uses), then pays it
     * through sendToWx.
     */
    private void requestWxPay() {
        String uniqueId = preferences.getString("cid", "");
        // The timestamp is formatted once, so the signed map and the request carry the same value.
        String dealTime = TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        // The TreeMap sorts its keys. Every preOrder argument except the token also appears here,
        // so the two must be changed together.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("optType", "07");
        map.put("uniqueId", uniqueId);
        map.put("queryType", "3");
        map.put("idType", "1");
        map.put("eWalletNum", accNum);
        // sum is sent as the raw text from the field or a preset, for example "50".
        map.put("monTrans", sum);
        map.put("dealerNum", "11");
        map.put("dealTime", dealTime);
        RequestManager.getInstance(CardApiService.HOST)
                .getApiService(CardApiService.class)
                .preOrder(mAccessToken, "07", uniqueId, "3", "1", accNum, sum, "11", dealTime, CryptoUtils.getEncodeSign(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<PreOrder>(mContext) {
                    @Override
                    public void onSuccess(BaseResponse<PreOrder> model) {
                        // The amount in fen is rounded, not truncated. For example, "12.5" gives
                        // 12.5 × 100 = 1250.0 and then 1250, and "0.29" gives 28.999999999999996,
                        // which rounds to 29 instead of truncating to 28. parseDouble throws if
                        // actualMonTrans is not a number.
                        if (model.getData() != null) {
                            // WeChat Pay counts in fen.
                            sendToWx(model.getData().getRecId(), getString(R.string.recharge_text),
                                    (int) Math.round(Double.parseDouble(model.getData().getActualMonTrans()) * 100));
                        } else {
                            CardCodeErrorUtils.showDialog(mContext, model.getCode(), model.getMessage());
                        }
                    }

                    @Override
                    public void onCodeError(BaseResponse<PreOrder> model) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onFailure(Throwable e, boolean networkError) throws Exception {
                        ToastUtils.show(R.string.base_server);
                    }
                });
    }

    /**
     * Builds a 32-character nonce and reads the device's IPv4 address, then puts them with the
     * order number, body and total in fen into an XML request passed to WxPay.pay. Any exception
     * on the way is only logged.
     */
    private void sendToWx(String outTradeNo, String body, int total_price) {
        StringBuilder stringBuilder = new StringBuilder();
        String nonce_str = getRandomString(32);
        String ip = NetworkUtils.getIPAddress(true);
        JSONObject jsonObject = new JSONObject();
        try {
            String total = String.valueOf(total_price),// 总金额
                    notify = "https://www.weixin.qq.com/wxpay/pay.php",// 回调地址
                    trade_type = "APP";// 交易类型

            stringBuilder.append("appid=").append("11").append("&body=")
                    .append(new String(body.getBytes("UTF-8"), "utf-8"))//设置编码
                    .append("&mch_id=").append("11")
                    .append("&nonce_str=").append(nonce_str)
                    .append("&notify_url=").append(notify)
                    .append("&out_trade_no=").append(outTradeNo)
                    .append("&spbill_create_ip=").append(ip)
                    .append("&total_fee=").append(total)
                    .append("&trade_type=").append(trade_type);
            stringBuilder.delete(0, stringBuilder.length());
            //拼成xml格式即可
            stringBuilder
                    .append("<xml>").append(" <appid>").append("11").append("</appid>").append(" <body>").append(body).append("</body>")
                    .append(" <mch_id>").append("11").append("</mch_id>").append(" <nonce_str>").append(nonce_str).append("</nonce_str>")
                    .append(" <notify_url>").append(notify).append("</notify_url>").append(" <out_trade_no>").append(outTradeNo).append("</out_trade_no>")
                    .append(" <spbill_create_ip>").append(ip).append("</spbill_create_ip>").append(" <total_fee>").append(total).append("</total_fee>")
                    .append(" <trade_type>").append(trade_type).append("</trade_type>")
                    .append(" <sign>").append("</sign>")
                    .append("</xml>");
            // A false return shows the unpaid toast; a true return adds nothing here.
            if (!WxPay.pay(stringBuilder.toString())) {
                ToastUtils.show(R.string.recharge_unpaid);
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Returns i characters drawn from a 36-symbol alphabet of lowercase letters and digits.
     * nextInt(36) gives indices 0 to 35, matching the alphabet's length, and i = 0 yields an empty
     * string.
     */
    private static String getRandomString(int i) {
        Random random = new Random();
        StringBuffer stringBuffer = new StringBuffer();
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        for (int j = 0; j < i; j++) { stringBuffer.append(str.charAt(random.nextInt(36))); }
        return stringBuffer.toString();
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.rechargeTenBtn, R.id.rechargeFiftyBtn, R.id.rechargeThirtyBtn, R.id.rechargeBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            // The header right button is bound but does nothing.
            case R.id.header_right:
                break;
            // Each preset clears all the highlights, highlights itself, relabels the recharge
            // button and sets sum. The text field keeps its text, so it can show a different
            // number from sum.
            case R.id.rechargeTenBtn:
                clearBtn();
                rechargeTenBtn.setTextColor(ContextCompat.getColor(context, R.color.white));
                rechargeTenBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_recharge_press));
                rechargeBtn.setText(String.format(context.getString(R.string.recharge_text_hint), "10"));
                sum = "10";
                break;
            case R.id.rechargeFiftyBtn:
                clearBtn();
                rechargeFiftyBtn.setTextColor(ContextCompat.getColor(context, R.color.white));
                rechargeFiftyBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_recharge_press));
                rechargeBtn.setText(String.format(context.getString(R.string.recharge_text_hint), "50"));
                sum = "50";
                break;
            case R.id.rechargeThirtyBtn:
                clearBtn();
                rechargeThirtyBtn.setTextColor(ContextCompat.getColor(context, R.color.white));
                rechargeThirtyBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_recharge_press));
                rechargeBtn.setText(String.format(context.getString(R.string.recharge_text_hint), "30"));
                sum = "30";
                break;
            case R.id.rechargeBtn:
                // The empty-amount check and the order run only when isFastClick() returns true.
                if (ToolUtils.isFastClick()) {
                    // An empty sum stops the order and shows a toast. This happens when nothing
                    // was typed or chosen, or when the field was cleared after a preset was
                    // picked.
                    if (TextUtils.isEmpty(sum)) {
                        ToastUtils.show("请输入充值金额！");
                        return;
                    }
                    requestWxPay();
                }
                break;
        }
    }

    /**
     * Resets all three presets to their normal colour and background. It runs before a preset
     * highlights itself and on every text change.
     */
    private void clearBtn() {
        rechargeFiftyBtn.setTextColor(ContextCompat.getColor(context, R.color.main_color));
        rechargeFiftyBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_recharge_normal));

        rechargeThirtyBtn.setTextColor(ContextCompat.getColor(context, R.color.main_color));
        rechargeThirtyBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_recharge_normal));

        rechargeTenBtn.setTextColor(ContextCompat.getColor(context, R.color.main_color));
        rechargeTenBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_recharge_normal));
    }
}
