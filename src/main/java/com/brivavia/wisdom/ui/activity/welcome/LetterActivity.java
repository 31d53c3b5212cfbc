/*
 * Shows a form of parent details and health questions for one student, fills it from the server,
 * and posts edits back. onCreate binds the views, reads the student id and an id-card value from
 * the "info" preferences, and hides the submit button. It then calls getMyInfo, whose callback
 * stores the parsed model, may replace the id-card value, shows the button only when
 * label_register is "0", and fills the fields through setView. Five switches each pair with a
 * detail field whose label swaps between a normal and a required style. checkParams requires
 * detail text only under a checked switch, and submitForm posts every field, closing with
 * RESULT_OK on code 200.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.model.PersonInfoModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 家长信
 */

public class LetterActivity extends BaseActivity {
    /**
     * Header views; headerRight is hidden in initViews and headerBack closes the screen in
     * onClick.
     */
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etRelationship)
    EditText etRelationship;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etWorkAddress)
    EditText etWorkAddress;

    @BindView(R.id.tvNotice)
    TextView tvNotice;

    /**
     * Start of five alike groups (Tytz, Jcjb, Zdjb, Crjb, Xlcp): tvIs shows 是 or 否, the switch
     * holds the answer, the EditText holds details, and exactly one of the Nor/Req labels is
     * visible, following the switch.
     */
    @BindView(R.id.tvIsTytz)
    TextView tvIsTytz;
    @BindView(R.id.sbTytz)
    SwitchButton sbTytz;
    @BindView(R.id.etTytz)
    EditText etTytz;
    @BindView(R.id.tvTytzNor) //普通字体
    TextView tvTytzNor;
    @BindView(R.id.tvTytzReq) //必填字体
    TextView tvTytzReq;

    @BindView(R.id.tvIsJcjb)
    TextView tvIsJcjb;
    @BindView(R.id.sbJcjb)
    SwitchButton sbJcjb;
    @BindView(R.id.etJcjb)
    EditText etJcjb;
    @BindView(R.id.tvJcjbNor) //普通字体
    TextView tvJcjbNor;
    @BindView(R.id.tvJcjbReq) //必填字体
    TextView tvJcjbReq;

    @BindView(R.id.tvIsZdjb)
    TextView tvIsZdjb;
    @BindView(R.id.sbZdjb)
    SwitchButton sbZdjb;
    @BindView(R.id.etZdjb)
    EditText etZdjb;
    @BindView(R.id.tvZdjbNor) //普通字体
    TextView tvZdjbNor;
    @BindView(R.id.tvZdjbReq) //必填字体
    TextView tvZdjbReq;

    @BindView(R.id.tvIsCrjb)
    TextView tvIsCrjb;
    @BindView(R.id.sbCrjb)
    SwitchButton sbCrjb;
    @BindView(R.id.etCrjb)
    EditText etCrjb;
    @BindView(R.id.tvCrjbNor) //普通字体
    TextView tvCrjbNor;
    @BindView(R.id.tvCrjbReq) //必填字体
    TextView tvCrjbReq;

    @BindView(R.id.tvIsXlcp)
    TextView tvIsXlcp;
    @BindView(R.id.sbXlcp)
    SwitchButton sbXlcp;
    @BindView(R.id.etXlcp)
    EditText etXlcp;
    @BindView(R.id.tvXlcpNor) //普通字体
    TextView tvXlcpNor;
    @BindView(R.id.tvXlcpReq) //必填字体
    TextView tvXlcpReq;

    /**
     * The Other group has no Nor/Req labels, and checkParams never requires etOther.
     */
    @BindView(R.id.tvIsOther)
    TextView tvIsOther;
    @BindView(R.id.sbOther)
    SwitchButton sbOther;
    @BindView(R.id.etOther)
    EditText etOther;

    /**
     * Hidden in initViews; becomes visible only when getMyInfo reports label_register "0".
     */
    @BindView(R.id.base_approve_btn)
    Button btnApprove;

    /**
     * mStuId keys both requests and mIdCard is sent as sfzh; each is "" when the preference key is
     * absent.
     */
    private String mStuId,mIdCard;
    private SharedPreferences preferences;
    /**
     * Null until a getMyInfo response parses; only that callback assigns it.
     */
    private PersonInfoModel personInfoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_letter);
        // Binding must come before initViews, which touches the bound views; getPersonInfo goes
        // last because its callback writes to views and to mIdCard.
        ButterKnife.bind(this);
        initConstants();
        initViews();
        getPersonInfo();
    }

    private void initConstants() {
        // Reads keys "id" and "cid" from the private "info" file; the same preferences object
        // later receives label_register.
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
        mStuId = preferences.getString("id","");
        mIdCard = preferences.getString("cid", "");
    }

    private void initViews() {
        headerTitle.setText("家长填写信息");
        headerRight.setVisibility(View.GONE);
        btnApprove.setVisibility(View.GONE);
        btnApprove.setText("提交");
    }

    /**
     * 获取当前用户个人信息
     */
    private void getPersonInfo(){
        final String paramUrl = ApiWelcome.getParamUrl("welcome", "getMyInfo");
        KLog.d(paramUrl);
        // GET with stu_id. On a network error only a toast appears, so the fields stay empty and
        // the submit button stays hidden.
        OkHttpUtils.get().addParams("stu_id", mStuId).url(paramUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // Uses a Gson built with GsonTypeAdapterFactory, unlike the GsonUtils parse in
                    // submitForm.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                    TypeToken<PersonInfoModel> typeToken = new TypeToken<PersonInfoModel>() {};
                    PersonInfoModel result = gson.fromJson(response, typeToken.getType());
                    personInfoModel = result;
                    // Only the exact string "0" shows the button. Any other value, including a
                    // missing key, stores label_register "1" in preferences, whatever the server
                    // sent; for example, "2" also writes "1". A null getMyInfo() throws and lands
                    // in the catch below.
                    if ("0".equals(result.getMyInfo().get("label_register"))) {
                        btnApprove.setVisibility(View.VISIBLE);
                    } else {
                        preferences.edit().putString("label_register", "1").apply();
                    }

                    // A non-empty sfzh from the server replaces the cid read from preferences. If
                    // data2 is missing or sfzh is empty, the stored value is kept and is what
                    // submitForm sends.
                    if(personInfoModel.getData2() != null && !EmptyUtil.isNullOrEmpty(personInfoModel.getData2().getSfzh()))
                        mIdCard = personInfoModel.getData2().getSfzh();

                    // Runs after mIdCard is settled; any exception above skips it, leaving the
                    // form blank.
                    setView(personInfoModel);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    /**
     * 如果不为空，显示
     * @param personInfoModel
     */
    private void setView(PersonInfoModel personInfoModel) {
        // Does nothing when the model is null or data2 counts as empty for EmptyUtil, so the
        // fields keep their layout defaults.
        if(personInfoModel != null && !EmptyUtil.isNullOrEmpty(personInfoModel.getData2())){

            etName.setText(personInfoModel.getData2().getJz_xingming());
            etRelationship.setText(personInfoModel.getData2().getJz_guanxi());
            etPhone.setText(personInfoModel.getData2().getJz_lxfs());
            etWorkAddress.setText(personInfoModel.getData2().getJz_gzdw());
            // Only the exact string "1" means yes; "0", null or any other value sets the switch
            // off and shows the normal label. The same rule repeats for the four groups below.
            if ("1".equals(personInfoModel.getData2().getTytz_sf())) {
                tvTytzNor.setVisibility(View.GONE);
                tvTytzReq.setVisibility(View.VISIBLE);
                sbTytz.setChecked(true);
                tvIsTytz.setText("是");
            } else {
                tvTytzNor.setVisibility(View.VISIBLE);
                tvTytzReq.setVisibility(View.GONE);
                sbTytz.setChecked(false);
                tvIsTytz.setText("否");
            }
            // Detail text is filled whether or not the switch is on, so an off switch can still
            // show old details.
            etTytz.setText(personInfoModel.getData2().getTytz_xq());

            if ("1".equals(personInfoModel.getData2().getJcjb_sf())) {
                tvJcjbNor.setVisibility(View.GONE);
                tvJcjbReq.setVisibility(View.VISIBLE);
                sbJcjb.setChecked(true);
                tvIsJcjb.setText("是");
            } else {
                tvJcjbNor.setVisibility(View.VISIBLE);
                tvJcjbReq.setVisibility(View.GONE);
                sbJcjb.setChecked(false);
                tvIsJcjb.setText("否");
            }
            etJcjb.setText(personInfoModel.getData2().getJcjb_xq());

            if ("1".equals(personInfoModel.getData2().getZdjb_sf())) {
                tvZdjbNor.setVisibility(View.GONE);
                tvZdjbReq.setVisibility(View.VISIBLE);
                sbZdjb.setChecked(true);
                tvIsZdjb.setText("是");
            } else {
                tvZdjbNor.setVisibility(View.VISIBLE);
                tvZdjbReq.setVisibility(View.GONE);
                sbZdjb.setChecked(false);
                tvIsZdjb.setText("否");
            }
            etZdjb.setText(personInfoModel.getData2().getZdjb_xq());

            if ("1".equals(personInfoModel.getData2().getCrjb_sf())) {
                tvCrjbNor.setVisibility(View.GONE);
                tvCrjbReq.setVisibility(View.VISIBLE);
                sbCrjb.setChecked(true);
                tvIsCrjb.setText("是");
            } else {
                tvCrjbNor.setVisibility(View.VISIBLE);
                tvCrjbReq.setVisibility(View.GONE);
                sbCrjb.setChecked(false);
                tvIsCrjb.setText("否");
            }
            etCrjb.setText(personInfoModel.getData2().getCrjb_xq());

            if ("1".equals(personInfoModel.getData2().getXlcp_sf())) {
                tvXlcpNor.setVisibility(View.GONE);
                tvXlcpReq.setVisibility(View.VISIBLE);
                sbXlcp.setChecked(true);
                tvIsXlcp.setText("是");
            } else {
                tvXlcpNor.setVisibility(View.VISIBLE);
                tvXlcpReq.setVisibility(View.GONE);
                sbXlcp.setChecked(false);
                tvIsXlcp.setText("否");
            }
            etXlcp.setText(personInfoModel.getData2().getXlcp_xq());
            // sbOther is never set from the server, so tvIsOther keeps its layout text until the
            // switch is clicked.
            etOther.setText(personInfoModel.getData2().getJk_qita());
        }
    }

    /**
     * 校验参数
     */
    private boolean checkParams(){
        // Checks run in a fixed order and the first failure toasts and returns false, so the user
        // sees one message at a time.
        if (EmptyUtil.isNullOrEmpty(etName.getText().toString())) {
            ToastUtils.show("请输入家长姓名");
            return false;
        }

        if (EmptyUtil.isNullOrEmpty(etRelationship.getText().toString())) {
            ToastUtils.show("请输入与学生关系");
            return false;
        }

        if (EmptyUtil.isNullOrEmpty(etPhone.getText().toString())) {
            ToastUtils.show("请输入联系方式");
            return false;
        }

        // Runs only after the non-empty check, so an empty phone gets the "enter contact" message
        // rather than the format message.
        if (!RegexUtils.isMobileSimple(etPhone.getText().toString())) {
            ToastUtils.show("请输入11位联系方式");
            return false;
        }

        if (EmptyUtil.isNullOrEmpty(etWorkAddress.getText().toString())) {
            ToastUtils.show("请输入工作单位");
            return false;
        }

        // Detail text is required only when its switch is on; with the switch off, empty or
        // leftover detail text passes and is still posted.
        if (sbTytz.isChecked() && EmptyUtil.isNullOrEmpty(etTytz.getText().toString())) {
            ToastUtils.show(R.string.tytz_detail_hint);
            return false;
        }

        if (sbJcjb.isChecked() && EmptyUtil.isNullOrEmpty(etJcjb.getText().toString())) {
            ToastUtils.show(R.string.jcjb_detail_hint);
            return false;
        }

        if (sbZdjb.isChecked() && EmptyUtil.isNullOrEmpty(etZdjb.getText().toString())) {
            ToastUtils.show(R.string.zdjb_detail_hint);
            return false;
        }

        if (sbCrjb.isChecked() && EmptyUtil.isNullOrEmpty(etCrjb.getText().toString())) {
            ToastUtils.show(R.string.crjb_detail_hint);
            return false;
        }

        if (sbXlcp.isChecked() && EmptyUtil.isNullOrEmpty(etXlcp.getText().toString())) {
            ToastUtils.show(R.string.xlcp_detail_hint);
            return false;
        }

        return true;
    }

    /**
     * 提交表单
     */
    private void submitForm(){
        // mStuId goes into the URL builder and is also sent as the stu_id form field.
        final String paramUrl = ApiWelcome.getParamUrl("welcome", "editorMyInfo", mStuId);
        KLog.d(paramUrl);
        // Switch states are sent as "1" or "0", the same encoding setView reads from the *_sf
        // fields, so a loaded form posted unchanged sends back the same flags.
        OkHttpUtils.post().addParams("stu_id", mStuId)
                .addParams("sfzh", mIdCard)
                .addParams("jz_xingming", etName.getText().toString())
                .addParams("jz_guanxi", etRelationship.getText().toString())
                .addParams("jz_lxfs", etPhone.getText().toString())
                .addParams("jz_gzdw", etWorkAddress.getText().toString())

                .addParams("tytz_sf", sbTytz.isChecked() ? "1" : "0")
                .addParams("jcjb_sf", sbJcjb.isChecked() ? "1" : "0")
                .addParams("zdjb_sf", sbZdjb.isChecked() ? "1" : "0")
                .addParams("crjb_sf", sbCrjb.isChecked() ? "1" : "0")
                .addParams("xlcp_sf", sbXlcp.isChecked() ? "1" : "0")

                .addParams("tytz_xq", etTytz.getText().toString())
                .addParams("jcjb_xq", etJcjb.getText().toString())
                .addParams("zdjb_xq", etZdjb.getText().toString())
                .addParams("crjb_xq", etCrjb.getText().toString())
                .addParams("xlcp_xq", etXlcp.getText().toString())

                .addParams("jk_qita", etOther.getText().toString())
                .url(paramUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            TypeToken<BaseApproveModel<String>> typeToken = new TypeToken<BaseApproveModel<String>>() {};
                            // Parsed with GsonUtils' Gson, without the custom adapter factory used
                            // in getPersonInfo.
                            BaseApproveModel<String> baseModel = GsonUtils.fromJson(response, typeToken.getType());
                            // The server message is toasted for every code; only 200 sets
                            // RESULT_OK and closes, any other code leaves the form open for
                            // correction.
                            ToastUtils.show(baseModel.getMsg());
                            if (baseModel.getCode() == 200) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (Exception e) {
                            // A response that fails to parse shows the server error, and the
                            // screen stays open.
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    /**
     * Switch状态改变时的操作
     */
    private void setSwitchAction(SwitchButton switchButton, TextView tvIs, TextView tvNor, TextView tvReq){
        // Reads the switch's current state without changing it, and mirrors the label handling in
        // setView without the setChecked call.
        if (switchButton.isChecked()) {
            tvNor.setVisibility(View.GONE);
            tvReq.setVisibility(View.VISIBLE);
            tvIs.setText("是");
        } else {
            tvNor.setVisibility(View.VISIBLE);
            tvReq.setVisibility(View.GONE);
            tvIs.setText("否");
        }
    }

    /**
     * Switch状态改变时的操作(这种只改变“是否”的字样)
     */
    private void setSwitchAction(SwitchButton switchButton, TextView tvIs){
        // Used only for the Other group, which has no required-style label.
        if (switchButton.isChecked()) {
            tvIs.setText("是");
        } else {
            tvIs.setText("否");
        }
    }

    /**
     * The switch on view.getId() compares resource ids as case labels, which is what this lint
     * suppression covers.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.header_back, R.id.base_approve_btn, R.id.sbTytz, R.id.sbJcjb, R.id.sbZdjb,
            R.id.sbCrjb, R.id.sbXlcp, R.id.sbOther})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                // Submission goes on only when ToolUtils.isFastClick returns true; otherwise the
                // click is ignored.
                if (ToolUtils.isFastClick()) {
                    // A failed check has already shown its toast, and nothing is sent.
                    if(checkParams())
                        submitForm();
                }

                break;
            // Each switch click only refreshes that group's labels; validation reads the switch
            // state later in checkParams.
            case R.id.sbTytz:
                setSwitchAction(sbTytz, tvIsTytz, tvTytzNor, tvTytzReq);
                break;
            case R.id.sbJcjb:
                setSwitchAction(sbJcjb, tvIsJcjb, tvJcjbNor, tvJcjbReq);
                break;
            case R.id.sbZdjb:
                setSwitchAction(sbZdjb, tvIsZdjb, tvZdjbNor, tvZdjbReq);
                break;
            case R.id.sbCrjb:
                setSwitchAction(sbCrjb, tvIsCrjb, tvCrjbNor, tvCrjbReq);
                break;
            case R.id.sbXlcp:
                setSwitchAction(sbXlcp, tvIsXlcp, tvXlcpNor, tvXlcpReq);
                break;
            case R.id.sbOther:
                setSwitchAction(sbOther, tvIsOther);
                break;
            default:
                break;
        }
    }
}
