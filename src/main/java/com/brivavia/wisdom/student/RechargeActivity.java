/*
 * Card top-up screen. The user picks a preset amount of 50, 30 or 10, or types one; the choice is
 * kept as text in sum, and the main button's label shows it. Both the presets and typing first
 * reset the preset highlights through clearBtn. Pressing the main button shows a warning when no
 * amount is set and ToolUtils.isFastClick returns true. Helpers build a random nonce string and
 * assemble an order payload from an order number, an order id and a total.
 */
package com.brivavia.wisdom.student;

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
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

/**
 * 卡充值
 */

public class RechargeActivity extends BaseActivity {
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.rechargeFiftyBtn)
    TextView rechargeFiftyBtn;
    @BindView(R.id.rechargeThirtyBtn)
    TextView rechargeThirtyBtn;
    @BindView(R.id.rechargeTenBtn)
    TextView rechargeTenBtn;
    @BindView(R.id.rechargeInputEt)
    EditText rechargeInputEt;
    @BindView(R.id.rechargeBtn)
    TextView rechargeBtn;
    @BindView(R.id.sumTv)
    TextView sumTv;

    private Context context;
    /**
     * Holds the current amount as text, either a preset or the raw input. It is null until the
     * user picks or types, and empty after the input is cleared.
     */
    private String sum;
    private ArrayList<String> mPayTypeList = new ArrayList<>();
    private SharedPreferences preferences;
    private String cardAccNum, accNum;
    private String mAccessToken;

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
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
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
                // Typing removes any preset highlight, so the typed amount is the only selection
                // shown.
                clearBtn();
                // The raw text is kept without parsing; clearing the field makes sum an empty
                // string and restores the plain button label.
                sum = s.toString();
                if (TextUtils.isEmpty(s.toString())) {
                    rechargeBtn.setText(R.string.recharge_text);
                } else {
                    // For example, typing 25 formats recharge_text_hint with "25" as the button
                    // label.
                    rechargeBtn.setText(String.format(getString(R.string.recharge_text_hint), s.toString()));
                }
            }
        });
        getCardBalance();
    }

    /**
     * 获取卡余额
     */
    private void getCardBalance() {
        
    }

    private void requestWxPay() {
    }

    /**
     * 拼接微信支付下单参数
     *
     * @param partnerOrderNo 第三方订单号
     * @param orderId        用户订单编号
     * @param total          支付金额
     */
    private void sendToWx(String partnerOrderNo, String orderId, int total) {
        StringBuilder url = new StringBuilder();
        // The nonce is 32 lowercase letters or digits.
        String nonce_str = getRandomString(32);
        // Passing true asks NetworkUtils for an IPv4 address.
        String spbill = NetworkUtils.getIPAddress(true);
        JSONObject object = new JSONObject();
        try {
            // The total is written as a plain integer string.
            String totalFee = String.valueOf(total);
            // Parameters are appended in alphabetical key order as key=value pairs joined by
            // ampersands.
            url.append("appid=").append("11")// APPID
                    .append("&body=").append(new String(orderId.getBytes("UTF-8"), "utf-8"))// 订单编号
                    .append("&mch_id=").append("11")
                    .append("&nonce_str=").append(nonce_str)// 随机字符串
                    .append("&notify_url=").append("https://www.weixin.qq.com/wxpay/pay.php")
                    .append("&out_trade_no=").append(partnerOrderNo)
                    .append("&spbill_create_ip=").append(spbill)
                    .append("&total_fee=").append(totalFee)// 金额
                    .append("&trade_type=").append("APP");
            String sign = "";
            // The builder is then emptied and refilled with the same fields as an XML body, with
            // the sign element taken from sign.
            url.delete(0, url.length()).append("<xml>")
                    .append(" <appid>").append("11").append("</appid>")// APPID
                    .append(" <body>").append(orderId).append("</body>")// 订单编号
                    .append(" <mch_id>").append("11").append("</mch_id>")
                    .append(" <nonce_str>").append(nonce_str).append("</nonce_str>")// 随机数
                    .append(" <notify_url>").append("https://www.weixin.qq.com/wxpay/pay.php").append("</notify_url>")
                    .append(" <out_trade_no>").append(partnerOrderNo).append("</out_trade_no>")// 商户订单号
                    .append(" <spbill_create_ip>").append(spbill).append("</spbill_create_ip>")// 终端IP地址
                    .append(" <total_fee>").append(totalFee).append("</total_fee>")
                    .append(" <trade_type>").append("APP").append("</trade_type>")// 终端 APP
                    .append(" <sign>").append(sign).append("</sign>")// 支付签名
                    .append("</xml>");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a string of the given length from the 36 lowercase letters and digits. nextInt(36)
     * returns 0 to 35, exactly the valid indexes of str, and a length of 0 yields an empty string.
     */
    private static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer sf = new StringBuffer();

        for (int i = 0; i < length; i++) {
            int number = random.nextInt(36);
            sf.append(str.charAt(number));
        }
        return sf.toString();
    }

    @OnClick({R.id.header_back, R.id.header_right, R.id.rechargeFiftyBtn, R.id.rechargeThirtyBtn, R.id.rechargeTenBtn, R.id.rechargeBtn})
    public void onClick(View view) {
        // Each preset clears all highlights, highlights itself, shows its amount on the main
        // button and sets sum, without changing the input field. So tapping 30 after typing 25
        // makes sum "30" while 25 stays visible.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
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
            case R.id.rechargeTenBtn:
                clearBtn();
                rechargeTenBtn.setTextColor(ContextCompat.getColor(context, R.color.white));
                rechargeTenBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_recharge_press));
                rechargeBtn.setText(String.format(context.getString(R.string.recharge_text_hint), "10"));
                sum = "10";
                break;
            case R.id.rechargeBtn:
                // The empty-amount warning appears only when ToolUtils.isFastClick returns true
                // and sum is null or empty.
                if (ToolUtils.isFastClick()) {
                    if (TextUtils.isEmpty(sum)) {
                        ToastUtils.show("请输入充值金额！");
                    }
                }
                break;
        }
    }

    /**
     * Returns all three preset buttons to the normal text color and background; callers then
     * highlight at most one of them.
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
