/*
 * Lets a student pick school uniform and shoe sizes and enter height, weight and a note, on a
 * screen that also shows a web page. On create it reads the student id from the "info"
 * preferences, loads the page, and starts three independent GET requests: shoe sizes, uniform
 * sizes, and the student's saved clothing info. The replies can arrive in any order, so each one
 * calls setViews, which fills a field only once the saved info and the list that field needs are
 * both present. The picker dialog writes the chosen id into shoesCode or uniformCode. The submit
 * button posts those codes with the typed text and closes the screen with RESULT_OK when the reply
 * code is 200.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.bean.model.UniformModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 描述：校服选择
 */
public class UniformActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.etHeight)
    EditText etHeight;
    @BindView(R.id.etWeight)
    EditText etWeight;
    @BindView(R.id.etRemark)
    EditText etRemark;
    @BindView(R.id.tvShoes)
    TextView tvShoes;
    @BindView(R.id.tvUniform)
    TextView tvUniform;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;
    @BindView(R.id.tvNotice)
    TextView tvNotice;

    /**
     * Kept as a field because the saved-info callback writes label_register back into these same
     * preferences.
     */
    private SharedPreferences preferences;
    /**
     * mStuId comes from the "id" preference and falls back to "" when it is absent; every request
     * sends it as stu_id.
     */
    private String mStuId, mRegister;  //学生ID

    /* 服装 */
    private UniformModel uniformModel;
    private boolean textFieldsFilled = false;
    /**
     * The Depart models and the name list beside them are built in the same order, so an index
     * chosen in the dialog maps straight to its model.
     */
    private List<Depart> uniformListModels = new ArrayList<>();
    /**
     * Final, so the list object handed to the picker dialog is the same one the size callback
     * clears and refills.
     */
    private final List<String> uniformList = new ArrayList<>();
    /**
     * An empty value means no size is chosen yet; setViews fills it from the saved info only while
     * it is empty, and submitForm sends it as cloth_size.
     */
    private String uniformCode = "";
    private List<Depart> shoesListModels = new ArrayList<>();
    private final List<String> shoesList = new ArrayList<>();
    private String shoesCode = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uniform);
        // 绑定黄油刀
        ButterKnife.bind(this);

        // Must run before the requests, because each one reads mStuId and the info callback writes
        // through preferences.
        initConstants();
        initViews();
        getLoanCont();
        getShoes();
        getUniformSize();
        getUniformInfo();
    }

    /**
     * 数据初始化
     */
    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
    }


    /**
     * 初始化局部组件
     */
    private void initViews() {
        headerTitle.setText(R.string.uniform_selection);
        headerRight.setVisibility(View.GONE);

        btnApprove.setVisibility(View.GONE);
        btnApprove.setText(R.string.base_submit);
    }

    /**
     * Loads the page for the student, whose id goes into the token URL three times.
     */
    private void getLoanCont() {
        String url = ApiWelcome.getParamUrlWithToken("clothing_mobile", "",
                mStuId, mStuId, mStuId);
        KLog.d(url);
        // Scripts and DOM storage are turned on for the page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Setting a plain WebViewClient keeps navigation inside this WebView instead of handing
        // links to another app.
        webView.setWebViewClient(new WebViewClient());

        webView.loadUrl(url);

    }

    /* 鞋子*/
    private void getShoes() {
        String url = ApiWelcome.getParamUrl("welcome", "getShoeSize");
        KLog.d(url);

        OkHttpUtils.get()
                .addParams("stu_id", mStuId)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // After a failure the shoe lists stay empty, so the picker opens with no
                        // items.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // The reply is read as a wrapper whose data is a list of Depart; any
                            // parse error is caught below and only printed.
                            BaseApproveModel<List<Depart>> model = GsonUtils.fromJson(response,
                                    new TypeToken<BaseApproveModel<List<Depart>>>() {
                                    }.getType());
                            shoesListModels = model.getData();

                            // The names are rebuilt from scratch each time, keeping them in the
                            // same order as shoesListModels.
                            shoesList.clear();
                            for (Depart s : shoesListModels) {
                                shoesList.add(s.getName());
                            }
                            // Matches the saved shoe size if the info reply has already arrived;
                            // otherwise setViews does nothing yet.
                            setViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /* 校服 */
    private void getUniformSize() {
        String url = ApiWelcome.getParamUrl("welcome", "getclothingSize");
        KLog.d(url);

        OkHttpUtils.get()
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
                            BaseApproveModel<List<Depart>> model = GsonUtils.fromJson(response,
                                    new TypeToken<BaseApproveModel<List<Depart>>>() {
                                    }.getType());
                            // Same flow as the shoe list, but for uniform sizes; it feeds
                            // uniformList and the tvUniform match in setViews.
                            uniformListModels = model.getData();

                            uniformList.clear();
                            for (Depart s : uniformListModels) {
                                uniformList.add(s.getName());
                            }
                            setViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    // 进行表单检验
    private boolean checkParams() {
        // Checks run in the order height, weight, shoes, uniform, and stop at the first empty one
        // with its own toast. The remark is optional. The sizes are checked by their displayed
        // text, not by their codes.
        String height = etHeight.getText().toString();
        if (EmptyUtil.isNullOrEmpty(height)) {
            ToastUtils.show(R.string.input_height_hint);
            return false;
        }

        String weight = etWeight.getText().toString();
        if (EmptyUtil.isNullOrEmpty(weight)) {
            ToastUtils.show(R.string.input_weight_hint);
            return false;
        }

        String shoes = tvShoes.getText().toString();
        if (EmptyUtil.isNullOrEmpty(shoes)) {
            ToastUtils.show(R.string.input_shoes_size_hint);
            return false;
        }

        String uniform = tvUniform.getText().toString();
        if (EmptyUtil.isNullOrEmpty(uniform)) {
            ToastUtils.show(R.string.input_uniform_size_hint);
            return false;
        }

        return true;
    }

    // 获取校服信息
    private void getUniformInfo() {
        String url = ApiWelcome.getParamUrl("welcome", "getClothInfo");
        KLog.d(url);

        OkHttpUtils.get()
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
                            BaseApproveModel<UniformModel> model = GsonUtils.fromJson(response,
                                    new TypeToken<BaseApproveModel<UniformModel>>() {
                                    }.getType());
                            // Stored before setViews runs, because setViews does nothing while
                            // uniformModel is null.
                            uniformModel = model.getData();

                            // With label_register "1" the flag is saved and the submit button
                            // stays hidden. Any other value or a missing key shows the button. If
                            // myInfo is null the button stays GONE, as initViews left it.
                            if (model.getMyInfo() != null) {
                                if ("1".equals(model.getMyInfo().get("label_register"))) {
                                    // 放个字符串状态
                                    preferences.edit().putString("label_register", "1").apply();
                                } else {
                                    btnApprove.setVisibility(View.VISIBLE);
                                }
                            }
                            setViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 设置View的 方法
     */
    private void setViews() {
        // Size lists arriving alone do nothing here. For example, if both lists arrive first, the
        // info reply later fills the text and matches both sizes in one call.
        if (uniformModel != null) {
            // Height, weight and remark are filled from uniformModel only on the first call, so
            // later calls triggered by a size-list response keep what the user has typed.
            if (!textFieldsFilled) {
                textFieldsFilled = true;
                etRemark.setText(uniformModel.getClothNote());
                etRemark.setSelection(etRemark.getText().length());

                etHeight.setText(uniformModel.getHeight());
                etWeight.setText(uniformModel.getWeight());
            }
            // A size is matched only while none is set, so a size the user has picked stays.
            if (!EmptyUtil.isNullOrEmpty(uniformListModels) && EmptyUtil.isNullOrEmpty(uniformCode)) {
                for (Depart g : uniformListModels) {
                    // The saved size id is compared with each option's id, and the loop does not
                    // stop early, so the last match wins. If nothing matches, the text stays blank
                    // and the code stays empty, so a later call tries again.
                    if (g.getId().equals(uniformModel.getClothSize())) {
                        tvUniform.setText(g.getName());
                        uniformCode = g.getId();
                    }
                }
            }
            if (!EmptyUtil.isNullOrEmpty(shoesListModels) && EmptyUtil.isNullOrEmpty(shoesCode)) {
                for (Depart g : shoesListModels) {
                    if (g.getId().equals(uniformModel.getShoeSize())) {
                        tvShoes.setText(g.getName());
                        shoesCode = g.getId();
                    }
                }
            }
            // Unlike the text fields, the notice is rewritten on every call.
            tvNotice.setText(uniformModel.getMsg());
        }
    }

    // 提交校服表单
    private void submitForm() {
        // The student id goes into the URL and is also posted as stu_id.
        String url = ApiWelcome.getParamUrl("welcome", "uploadClothing", mStuId);
        KLog.d(url);

        OkHttpUtils.post()
                .addParams("stu_id", mStuId)
                .addParams("height", etHeight.getText().toString())
                .addParams("weight", etWeight.getText().toString())
                .addParams("shoe_size", shoesCode)
                .addParams("cloth_size", uniformCode)
                .addParams("cloth_note", etRemark.getText().toString())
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
                            KLog.json(response);
                            BaseApproveModel<String> model = GsonUtils.fromJson(response,
                                    new TypeToken<BaseApproveModel<String>>() {
                                    }.getType());
                            // The server's message is shown whatever the code.
                            ToastUtils.show(model.getMsg());

                            // Only 200 returns RESULT_OK and closes the screen. Any other code
                            // leaves the form open for another try.
                            if (model.getCode() == 200) {
                                // 回传 ！！
                                setResult(RESULT_OK);
                                finish();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // A reply that cannot be parsed gets the generic server toast after
                            // its stack trace.
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }


    /**
     * 选择鞋子或校服尺码
     *
     * @param title  对话框标题
     * @param items  显示的选项
     * @param models 选项对应的数据
     * @param type   "0" 鞋子，"1" 校服
     */
    private void showGridMemberList(String title, List<String> items, List<Depart> models, String type) {
        try {
            // The dialog closes on back or on the cancel button, but a touch outside it is
            // ignored.
            MaterialDialog dialog = new MaterialDialog.Builder(this)
                    .title(title)
                    .items(items)
                    .cancelable(true)
                    .canceledOnTouchOutside(false)
                    .negativeText(R.string.cancel)
                    .itemsCallback((dialog1, view, which, text) -> {
                        // which indexes the items list shown. Since the items were built in the
                        // same order as models, the same index gives the matching id.
                        switch (type) {
                            case "0": // 鞋子
                                // The bounds check skips a which that falls outside models.
                                if (which >= 0 && which < models.size()) {
                                    shoesCode = models.get(which).getId();
                                    tvShoes.setText(models.get(which).getName());
                                }
                                break;
                            case "1": // 校服
                                if (which >= 0 && which < models.size()) {
                                    uniformCode = models.get(which).getId();
                                    tvUniform.setText(models.get(which).getName());
                                }
                                break;
                        }
                    })
                    .build();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn, R.id.rlShoesNumber, R.id.rlUniForm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:		// 返回
                finish();
                break;
            case R.id.rlShoesNumber:    // 选择鞋子尺码
                // The shoe dialog opens only when ToolUtils.isFastClick returns true.
                if (ToolUtils.isFastClick()) {
                    if (shoesList != null) {
                        showGridMemberList(getString(R.string.input_shoes_size_hint), shoesList, shoesListModels, "0");
                    }
                }
                break;
            case R.id.rlUniForm:        // 选择校服
                if (ToolUtils.isFastClick()) {
                    if (uniformList != null) {
                        showGridMemberList(getString(R.string.input_uniform_size_hint), uniformList, uniformListModels, "1");
                    }
                }
                break;
            case R.id.base_approve_btn:		// 提交
                // Submit also goes through the isFastClick gate, then through checkParams before
                // anything is posted.
                if (ToolUtils.isFastClick()) {
                    if (checkParams()) {
                        // 进行表单检验提交
                        submitForm();
                    }
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
