/*
 * Shows a loan form for a student id read from shared preferences, loads its terms and any saved
 * loan data with two GET requests, and posts the form back. onCreate binds the views, reads the
 * id, hides the submit button, then starts both requests without waiting on either. The terms
 * response decides whether the submit button appears and whether a notice shows once its dialog is
 * closed. The person-info response fills the three fields. A parsed submit response sets the
 * result to OK and repeats the person-info request, so the fields show what the server now holds.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.model.EnsureInfoModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class LoanActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.etLoanBackCode)
    EditText etLoanBackCode;
    @BindView(R.id.etLoanAmount)
    EditText etLoanAmount;
    @BindView(R.id.etRemark)
    EditText etRemark;
    /**
     * Student id sent with every request. It is read once in initConstants and not changed
     * afterward.
     */
    private String mStuId;
    /**
     * The "info" preferences file, kept so that getLoanCont can write the label_register flag
     * later.
     */
    private SharedPreferences preferences;
    /**
     * Last loan record parsed from person info. It is overwritten on each parsed getPersonInfo
     * response, with null when the response carries no data.
     */
    private EnsureInfoModel ensureInfoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound id in it.
        // initConstants must come before the two requests because both read mStuId.
        setContentView(R.layout.activity_loan);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        getLoanCont();
        getPersonInfo();
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
        // Falls back to an empty string when no "id" entry exists, and that value is still sent as
        // stu_id.
        mStuId = preferences.getString("id", "");
    }

    private void initViews() {
        headerTitle.setText("助学贷款");
        headerRight.setVisibility(View.GONE);
        // The submit button starts hidden; only a getLoanCont response with label_register "0"
        // reveals it.
        btnApprove.setVisibility(View.GONE);
        btnApprove.setText("提交助学贷款材料");
    }

    private void getLoanCont() {
        String url = ApiWelcome.getParamUrl("welcome", "getLoanCont");
        KLog.d(url + "&stu_id=" + mStuId);
        OkHttpUtils
                .get()
                .addParams("stu_id", mStuId)
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    KLog.json("-------->", response);
                    BaseApproveModel<String> result = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {
                    }.getType());
                    // Only the exact string "0" shows the button. Any other value, including a
                    // missing key, leaves the button hidden and stores label_register as "1" in
                    // preferences; for example, {"label_register":"2"} still writes "1".
                    if ("0".equals(result.getMyInfo().get("label_register"))) {
                        btnApprove.setVisibility(View.VISIBLE);
                    } else {
                        preferences.edit()
                                .putString("label_register", "1")
                                .apply();
                    }
                    // The dialog ignores back presses and outside touches, so its negative button
                    // is the only way to close it and the only path to the label_loan check.
                    new MaterialDialog.Builder(mContext)
                            .title("贷款申请说明")
                            .content(result.getData())
                            .canceledOnTouchOutside(false)
                            .cancelable(false)
                            .negativeText(R.string.dialog_understand)
                            .onNegative(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // The label is read when the button is pressed, from the
                                    // result captured in this callback. "1" shows tvNotice; any
                                    // other value leaves its visibility unchanged.
                                    if ("1".equals(result.getMyInfo().get("label_loan"))) {
                                        tvNotice.setVisibility(View.VISIBLE);
                                    }
                                }
                            })
                            .build()
                            .show();
                } catch (Exception e) {
                    // A parse failure or a null myInfo ends up here. The failure is printed and
                    // reported to the user, and no dialog shows and the button stays hidden.
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    private void getPersonInfo() {
        String url = ApiWelcome.getParamUrl("welcome", "getFishInfo");
        KLog.d(url);
        OkHttpUtils
                .get()
                .addParams("stu_id", mStuId)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            KLog.json("-------->", response);
                            // Built with GsonTypeAdapterFactory rather than GsonUtils, unlike the
                            // other two responses, so EnsureInfoModel is parsed through that
                            // factory's adapters.
                            Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                            BaseApproveModel<EnsureInfoModel> temp = gson.fromJson(response, new TypeToken<BaseApproveModel<EnsureInfoModel>>() {
                            }.getType());
                            ensureInfoModel = temp.getData();
                            setView(ensureInfoModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setView(EnsureInfoModel model) {
        // Returns without touching the fields when there is no model or when
        // EmptyUtil.isNullOrEmpty is true for its app money. A record with a loan code but no
        // amount is therefore not shown.
        if (model == null || EmptyUtil.isNullOrEmpty(model.getJxfxx().getAppMoney())) return;

        // 贷款信息
        etLoanBackCode.setText(model.getJxfxx().getLoanCode());
        etLoanAmount.setText(model.getJxfxx().getAppMoney());
        etRemark.setText(model.getJxfxx().getLoanComment());
    }

    private boolean checkParams() {
        // Only the amount is checked, so the loan code and remark may be sent empty.
        if (EmptyUtil.isNullOrEmpty(etLoanAmount.getText().toString())) {
            ToastUtils.show("请输入贷款金额");
            return false;
        }
        return true;
    }

    private void submitForm() {
        // mStuId is passed to the URL builder and is also sent as the stu_id form field.
        String url = ApiWelcome.getParamUrl("welcome", "loanUpload", mStuId);
        KLog.d(url);
        OkHttpUtils
                .post()
                .addParams("stu_id", mStuId)
                .addParams("loan_code", etLoanBackCode.getText().toString())
                .addParams("app_money", etLoanAmount.getText().toString())
                .addParams("loan_comment", etRemark.getText().toString())
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            KLog.json(response);
                            BaseApproveModel<String> temp = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {
                            }.getType());
                            // The server message is shown and the result set to OK whenever the
                            // response parses, whatever that message says. Only a request error or
                            // a parse failure shows the generic server toast instead.
                            ToastUtils.show(temp.getMsg());
                            setResult(RESULT_OK);
                            // Fetches person info again so the form reflects the stored record
                            // after the upload.
                            getPersonInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                // Submits only when ToolUtils.isFastClick returns true and checkParams passes.
                // checkParams runs only after that first check succeeds, so its toast can appear
                // only then.
                if (!ToolUtils.isFastClick() || !checkParams()) return;
                submitForm();
                break;
        }
    }
}
