/*
 * Shows a student's fee details: two GET requests, each keyed by the student id stored in the
 * "info" preferences, fetch a payment address and the fee list with its notice texts. onCreate
 * binds views, reads the id and sets up the list, then fires both requests without waiting, so
 * their responses may arrive in either order. The fee response fills the adapter, the notices and
 * a formatted total, and the address response only stores chargeAddress. The payment button and
 * the notice text read the state these responses leave and do nothing until it is present.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.dialog.BottomCardDialog;
import com.landalix.superbottomsheet.dialog.BottomDialogAction;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.model.ChargeAddressModel;
import com.brivavia.wisdom.bean.model.ChargeInfo;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.basicFunction.browser.BrowserActivity;
import com.brivavia.wisdom.ui.adapter.ChargeListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.List;

import okhttp3.Call;

public class ChargeActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;
    @BindView(R.id.tvInfoTitle)
    TextView tvInfoTitle;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvBottomNotice)
    TextView tvBottomNotice;
    @BindView(R.id.llAction)
    LinearLayout llAction;

    private ChargeListAdapter mAdapter;
    /**
     * The whole fee response, kept for the notice click that reads its contact list; it stays null
     * until getCharge parses successfully.
     */
    private ChargeInfo chargeInfo;

    /**
     * The first address from getChargeAddr; it stays null if that request fails or returns no
     * data, which keeps the payment button inert.
     */
    private String chargeAddress;

    private String mStuId;
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        // Binding must come before initViews, which writes to the bound header views and the
        // RecyclerView.
        ButterKnife.bind(this);

        initConstants();
        initViews();
        getChargeAddress();
        getCharge();
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
        // With no stored id the default is "", and both requests then send an empty stu_id.
        mStuId = preferences.getString("id", "");
    }

    private void initViews() {
        headerTitle.setText("缴费信息查询");
        headerRight.setVisibility(View.GONE);
        btnApprove.setText("网上缴费");

        // Returning false from canScrollVertically stops this RecyclerView from scrolling
        // vertically on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mAdapter = new ChargeListAdapter(mContext);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * 获取缴费地址
     */
    private void getChargeAddress() {
        String url = ApiWelcome.getParamUrl("welcome", "getChargeAddr");
        KLog.d(url);

        OkHttpUtils
                .get()
                .addParams("stu_id", mStuId)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any parse failure, including a null model from an empty body, is caught
                        // and logged, leaving chargeAddress unset.
                        try {
                            KLog.json("-------->", response);

                            // The TypeToken keeps the generic type at runtime so Gson builds the
                            // nested List<ChargeAddressModel>; only its first entry is used.
                            BaseApproveModel<List<ChargeAddressModel>> model = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<ChargeAddressModel>>>() {
                            }.getType());

                            if (!EmptyUtil.isNullOrEmpty(model.getData())) {
                                chargeAddress = model.getData().get(0).getAddr();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取缴费信息
     */
    private void getCharge() {
        String url = ApiWelcome.getParamUrl("welcome", "getCharge");
        KLog.d(url);

        OkHttpUtils
                .get()
                .addParams("stu_id", mStuId)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);

                            // If any step throws, the views updated before that step keep their
                            // new values and those after it do not.
                            ChargeInfo info = GsonUtils.fromJson(response, ChargeInfo.class);
                            mAdapter.setInfoList(info.getData());

                            tvInfoTitle.setText(info.getData1().getTitle());
                            tvNotice.setText(info.getData1().getWfjs());
                            tvBottomNotice.setText(info.getData1().getSm());

                            // Assigned only after the texts are set, so an exception above leaves
                            // chargeInfo null and the notice click then returns early.
                            chargeInfo = info;

                            // Sums the djje amounts as a float and formats them with two decimals:
                            // amounts 1200.5 and 300 give "合计：1500.50".
                            float price = 0;

                            for (ChargeInfo.ChargeModel model : info.getData()) {
                                price = price + model.getDjje();
                            }

                            DecimalFormat decimalFormat = new DecimalFormat("0.00");
                            String count = decimalFormat.format(price);

                            tvCount.setText("合计：" + count);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn, R.id.tvNotice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                // The dialog opens only when ToolUtils.isFastClick() returns true and the address
                // has loaded; otherwise the tap is ignored without feedback.
                if (ToolUtils.isFastClick() && !EmptyUtil.isNullOrEmpty(chargeAddress)) {
                    // The positive action starts BrowserActivity through an explicit intent that
                    // carries the address as its data URI and a "title" extra.
                    new MaterialDialog.Builder(this)
                            .title("网上缴费须知")
                            .content("温馨提示：为顺利完成预报到，请用另一部手机扫码缴费。")
                            .positiveText("网上缴费")
                            .onPositive((dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(chargeAddress), mContext, BrowserActivity.class)
                                    .putExtra("title", "网上缴费")))
                            .negativeText(R.string.cancel)
                            .build()
                            .show();
                }
                break;
            case R.id.tvNotice:
                if (ToolUtils.isFastClick2()) {
                    // Returning here leaves onClick before the bottom sheet is built while the fee
                    // data is still missing.
                    if (chargeInfo == null) return;

                    try {
                        // Only the first entry of dianhua is offered; an empty or null list throws
                        // inside the try, is logged, and no sheet appears.
                        new BottomCardDialog.Builder(this)
                                .addAction(new BottomDialogAction(chargeInfo.getDianhua().get(0).getName() + "（" + chargeInfo.getDianhua().get(0).getTel() + "）", v -> ToolUtils.showPhoneCall(mContext, chargeInfo.getDianhua().get(0).getTel()))).create().show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Only defers to the superclass; this screen handles no activity results itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
