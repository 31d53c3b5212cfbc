/*
 * Shows a student's train station registration, lets the student pick a departure and an arrival
 * station from server suggestions, and posts the choice. onCreate reads the student id from
 * preferences, then loads the saved record and preloads both suggestion lists. All requests run
 * asynchronously and write their results into shared fields. The record response decides whether
 * editing is allowed; only then does the submit button appear and do the search and picker rows
 * respond. Searching refetches suggestions for the typed keyword and opens a picker that writes
 * into the start or end label, and a successful submit closes the screen with RESULT_OK.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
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
import com.brivavia.wisdom.bean.model.TrainListModel;
import com.brivavia.wisdom.bean.model.UniformModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TrainActivity extends BaseActivity {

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
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;

    /**
     * Student id read from preferences under "id". It is an empty string when none is stored, and
     * it is sent as it stands on every request.
     */
    private String mStuId;
    private SharedPreferences preferences;
    @BindView(R.id.edit_text)
    EditText edit_text;
    @BindView(R.id.etEnd)
    EditText etEnd;

    private UniformModel model;

    /**
     * Each suggestion response replaces these lists wholesale; they stay empty until the first
     * response arrives.
     */
    private List<String> startList = new ArrayList<>();
    private List<String> endList = new ArrayList<>();

    /**
     * Gates the search buttons and picker rows. It becomes true only when the saved record reports
     * label_register "0".
     */
    private boolean editAble = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train);
        ButterKnife.bind(this);

        // Must run first, because every request below sends mStuId.
        initConstants();
        initViews();
        getLoanCont();
        // Preloads both lists with isOnce set, so no picker opens; the keyword is whatever the two
        // edit fields hold at this point.
        getTrainList(true,true);
        getTrainList(false,true);
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
    }

    private void initViews() {
        headerTitle.setText("火车优惠卡登记");
        headerRight.setVisibility(View.GONE);
        // Hidden until the saved record marks the form as editable.
        btnApprove.setVisibility(View.GONE);
        btnApprove.setText(R.string.base_submit);

    }

    /**
     * method: get start places and end places
     */
    private void getTrainList(boolean isStart,boolean isOnce) {
        //多字段挂载需gson解析
        String url = ApiWelcome.getParamUrl("welcome", "getTrains");
        // isStart picks the keyword field, the list to replace and the picker type ("0" for start,
        // "1" for end). isOnce suppresses the picker and the parse-failure toast, while a network
        // error still shows a toast in both modes.
        KLog.d(url);
        OkHttpUtils.get()
                .addParams("stu_id", mStuId)
                .addParams("keyword", isStart? edit_text.getText().toString() : etEnd.getText().toString())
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
                            // The TypeToken keeps the nested generic type, so Gson builds a
                            // TrainListModel inside the wrapper.
                            BaseApproveModel<TrainListModel> model = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<TrainListModel>>(){}.getType());
                            if (isStart) {
                                // A missing data object throws here and lands in the catch below,
                                // leaving the old list in place.
                                startList = model.getData().getSuggestions();
                                if (!isOnce)
                                    showGridMemberList("请选择始发站",startList,"0");
                            } else {
                                endList = model.getData().getSuggestions();
                                if (!isOnce)
                                    showGridMemberList("请选择终点站",endList,"1");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (!isOnce)
                                ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    /**
     * Opens a list dialog of station names. The chosen text goes to tvStart for type "0", to tvEnd
     * for "1", and nowhere for any other type.
     */
    private void showGridMemberList(String title, List<String> list, String type) {
        //列表显示车站
        try{
            // The back key dismisses the dialog, but a tap outside it does not.
            new MaterialDialog.Builder(this)
                    .title(title)
                    .items(list)
                    .cancelable(true)
                    .canceledOnTouchOutside(false)
                    .negativeText(R.string.cancel)
                    .itemsCallback((dialog, view, which, text) -> {
                        switch (type){
                            case "0":
                                tvStart.setText(text);
                                break;
                            case "1":
                                tvEnd.setText(text);
                                break;
                                default:break;
                        }
                    })
                    .build()
                    .show();
        }catch (Exception e){
            // A failure to build or show the dialog is only logged.
            e.printStackTrace();
        }
    }

    /**
     * method: get train info
     */
    private void getLoanCont() {
        //多字段挂载需gson解析
        String url = ApiWelcome.getParamUrl("welcome", "getTrainInfo");
        // Fetches the saved record. Its data fills the notice and both station labels, and its
        // myInfo map decides whether the form can be edited.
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
                            BaseApproveModel<UniformModel> model = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<UniformModel>>(){}.getType());
                            // Stored before setViews, which reads this field and skips a null
                            // record.
                            TrainActivity.this.model = model.getData();
                            setViews();
                            if (model.getMyInfo() != null) {
                                // If label_register is "0", editing is enabled and submit is
                                // shown. Any other value, or a missing key, leaves the screen
                                // read-only and writes "1" to preferences. A null myInfo changes
                                // neither.
                                if ("0".equals(model.getMyInfo().get("label_register"))) {
                                    editAble = true;
                                    btnApprove.setVisibility(View.VISIBLE);
                                }else{
                                    preferences.edit().putString("label_register", "1").apply();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setViews() {
        if (model != null){
            tvNotice.setText(model.getMsg());
            tvStart.setText(model.getStartStation());
            tvEnd.setText(model.getEndStation());
        }
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn, R.id.rlStart, R.id.bt_search,
                R.id.rlEnd,R.id.btnEnd})
    public void onClick(View view) {
        // Every station action needs both a true isFastClick2 and editAble; submit instead goes
        // through isFastClick and checkParams.
        switch (view.getId()) {
            case R.id.header_back:
                //返回键
                finish();
                break;
            case R.id.base_approve_btn:
                if (ToolUtils.isFastClick()) {
                    if (checkParams()) {
                        try {
                            //提交表单
                            submitForm();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.bt_search:
                //查询车站
                if (ToolUtils.isFastClick2() && editAble)
                    getTrainList(true,false);
                break;
            // The row opens the cached list without a new request, so it shows the preload or the
            // last search result.
            case R.id.rlStart:
                //显示车站列表
                if (ToolUtils.isFastClick2() && editAble)
                    showGridMemberList("请选择始发站",startList,"0");
                break;
            case R.id.btnEnd:
                //查询车站
                if (ToolUtils.isFastClick2() && editAble)
                    getTrainList(false,false);
                break;
            case R.id.rlEnd:
                //显示车站列表
                if (ToolUtils.isFastClick2() && editAble)
                    showGridMemberList("请选择终点站",endList,"1");
                break;
                default:break;

        }
    }

    /**
     * method: upload Train info
     */
    private void submitForm() {
        // The student id goes both into the URL helper and into a form field.
        String url = ApiWelcome.getParamUrl("welcome", "uploadTrainInfo",mStuId);
        KLog.d(url);
        // Posts whatever the two labels show, which may still be the values loaded from the saved
        // record.
        OkHttpUtils.post()
                .addParams("stu_id",mStuId)
                .addParams("start_station", tvStart.getText().toString())
                .addParams("end_station", tvEnd.getText().toString())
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
                            BaseApproveModel<String> approveModel = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>(){}.getType());
                            // The server message is shown whether or not the upload succeeded.
                            ToastUtils.show(approveModel.getMsg());
                            // Only code 200 closes the screen and reports RESULT_OK to the caller;
                            // otherwise the form stays open for another try.
                            if (approveModel.getCode() == 200){
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Accepts every input, so the submit path goes straight to submitForm.
     */
    private boolean checkParams() {

                return true;
    }

}
