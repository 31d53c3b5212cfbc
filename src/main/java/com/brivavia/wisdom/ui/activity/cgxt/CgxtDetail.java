/*
 * Shows one procurement request with its approval opinions and attached files, and lets the user
 * open the approval screen for it. onCreate reads the record id and type from the Intent, then
 * starts two independent POST requests. One parses the record into detailModel and renders it. The
 * other fetches tag and totag, which decide whether two extra rows are visible, and then renders
 * again. Both responses call setData and their order is not fixed, so whichever arrives last
 * renders with both pieces. Returning from the approval screen with a "完成" extra reloads the
 * record and hides the approve button.
 */
package com.brivavia.wisdom.ui.activity.cgxt;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.yjsy.Tag;
import com.brivavia.wisdom.ui.adapter.File_Ada;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/*
 * 采购详情审批
 */
public class CgxtDetail extends BaseActivity {


    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.tv_5)
    TextView tv5;
    @BindView(R.id.tv_6)
    TextView tv6;
    @BindView(R.id.tv_7)
    TextView tv7;
    @BindView(R.id.tv_8)
    TextView tv8;
    @BindView(R.id.tv_9)
    TextView tv9;
    @BindView(R.id.tv_10)
    TextView tv10;
    @BindView(R.id.tv_11)
    TextView tv11;
    @BindView(R.id.tv_12)
    TextView tv12;
    @BindView(R.id.tv_13)
    TextView tv13;
    @BindView(R.id.tv_14)
    TextView tv14;


    @BindView(R.id.list_yj1)
    NoScrollListView listYj1;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.bt_qd)
    Button btQd;
    @BindView(R.id.list_file)
    NoScrollListView listFile;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll11)
    LinearLayout ll11;
    @BindView(R.id.ll12)
    LinearLayout ll12;
    /**
     * Filled only when the record carries both file-name strings; Arrays.asList then replaces
     * these lists with fixed-size lists.
     */
    private List<String> filenameList = new ArrayList<>();
    private List<String> filepathList = new ArrayList<>();

    private String uid;
    Context context;
    SharedPreferences preferences;
    /**
     * Record id from the launching Intent; it goes into both request URLs and is forwarded to
     * CgxtApprove.
     */
    private String id;
    private String type;
    /**
     * Kept in a field so the approval-info response, which may arrive later, can render the same
     * record again.
     */
    private CgxtDetailBean detailModel;
    private ProgressDialog progressDialog;

    /**
     * Set by getApproveShow; setData shows ll11 and ll12 only when tag is "92" or totag is "93".
     */
    private String tag;
    private String totag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cgxt_detail);
        ButterKnife.bind(this);
        // initView must run first: it sets context and id, which both requests use for the token
        // and the URL.
        initView();
        initData();
        getApproveShow();
    }

    private void initView() {
        context = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        uid = preferences.getString("uid", "");
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        headerTitle.setText("采购详情");
        // Only an explicit "cy" type removes the approve button; a missing type extra leaves it
        // visible.
        if ("cy".equals(type)) {
            btQd.setVisibility(View.GONE);
        }
    }

    private void getApproveShow() {
        // The URL carries the module, action, record id and "show"; the token travels as a POST
        // form parameter.
        String url = ApiXT.getParamUrl("caigou", "shenpido", id, "show");
        KLog.d(url);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);

                            // Only tag and totag are used. If parsing fails, the catch logs it and
                            // tag stays null, so the extra rows stay hidden.
                            Tag model = new Gson().fromJson(response, Tag.class);
                            tag = model.getTag();
                            // Concatenation turns getTotag's value into text before setData
                            // compares it with "93".
                            totag = model.getTotag() + "";
                            // Renders again so the row visibility reflects tag. detailModel is
                            // still null here if the detail request has not answered yet.
                            setData(detailModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void initData() {
        // The dialog is closed in both the error and the success callback of this request.
        showProgressDialog("正在加载...");
        String url = ApiXT.getParamUrl("caigou", "show", id);
        KLog.d(url);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                        cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The dialog is dismissed before parsing, so a malformed response
                            // still removes it.
                            cancelProgressDialog();
                            KLog.json("登录返回------>", response);
                            Gson gson = new Gson();
                            detailModel = gson.fromJson(response, CgxtDetailBean.class);
                            setData(detailModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    private void setData(CgxtDetailBean model) {
        try {
            // Every later read uses element 0 of getValue(). An empty or missing list throws into
            // the outer catch, leaving the views partly filled.
            if (EmptyUtil.isNullOrEmpty(model)) {
                return;
            }
            // Fields do not map in order: tv8 shows char11, tv9 char12 and tv10 char9.
            tv1.setText("采购内容: " + model.getValue().get(0).getChar1());
            tv2.setText("规格、型号: " + model.getValue().get(0).getChar2());
            tv3.setText("技术、商务要求: " + model.getValue().get(0).getChar3());
            tv4.setText("单位: " + model.getValue().get(0).getChar4());
            tv5.setText("数量: " + model.getValue().get(0).getChar5());
            tv6.setText("预算单价: " + model.getValue().get(0).getChar6());
            tv7.setText("小计: " + model.getValue().get(0).getChar7());
            tv8.setText("预算金额合计: " + model.getValue().get(0).getChar11());
            tv9.setText("经费来源: " + model.getValue().get(0).getChar12());
            tv10.setText("项目负责人: " + model.getValue().get(0).getChar9());

            // Only the string "1" shows 是; any other value, including null, shows 否.
            if ("1".equals(model.getValue().get(0).getSfbhxxh())) {
                tv11.setText("是否包含信息化建设项目: 是");
            } else {
                tv11.setText("是否包含信息化建设项目: 否");
            }

            if ("1".equals(model.getValue().get(0).getSfbhxxh())) {
                tv11.setText("是否包含信息化建设项目: 是");
            } else {
                tv11.setText("是否包含信息化建设项目: 否");
            }

            if ("1".equals(model.getValue().get(0).getSftdlz())) {
                tv12.setText("是否技术团队论证: 是");
            } else {
                tv12.setText("是否技术团队论证: 否");
            }

            // Either condition alone is enough. For example, tag "92" with totag "0" shows both
            // rows.
            if ("92".equals(tag) || "93".equals(totag)) {
                ll11.setVisibility(View.VISIBLE);
                ll12.setVisibility(View.VISIBLE);
            } else {
                ll11.setVisibility(View.GONE);
                ll12.setVisibility(View.GONE);
            }
            tv13.setText("技术负责人: " + model.getValue().get(0).getChar10());
            tv14.setText("联系电话: " + model.getValue().get(0).getChar13());

            tvUser.setText("使用人: " + model.getValue().get(0).getAdduser());

            // This local variable shadows the Intent's type field and holds the record's category
            // code. An unknown code leaves tvType unchanged.
            String type = model.getValue().get(0).getType();

            if ("haocai".equals(type)) {
                tvType.setText("类型: 办公耗材类");
            } else if ("bgjj".equals(type)) {
                tvType.setText("类型: 办公设备、家具类");
            } else if ("huowu".equals(type)) {
                tvType.setText("类型: 服务类");
            } else if ("gongcheng".equals(type)) {
                // For project records, the labels and values already written to tv2–tv7 are
                // overwritten with project meanings, and the price fields are blanked.
                tvType.setText("类型: 工程类");
                tv2.setText("项目类型: " + model.getValue().get(0).getChar2());
                tv3.setText("项目规模: " + model.getValue().get(0).getChar3());
                tv4.setText("施工图纸或方案: " + model.getValue().get(0).getChar4());
                tv5.setText("计划工期: " + model.getValue().get(0).getChar5());
                tv6.setText("预算单价: ");
                tv7.setText("小计: ");
            }


            /***意见列表***/
            listYj1.setAdapter(new CgYiJianAdapter(model.getValue2(), context));

            // Both strings must be non-null and non-empty. Otherwise listFile's visibility and
            // adapter are left as they were.
            if (model.getValue().get(0).getNewName() != null &&
                    model.getValue().get(0).getOldName() != null &&
                    !model.getValue().get(0).getNewName().equals("") &&
                    !model.getValue().get(0).getOldName().equals("")) {
                listFile.setVisibility(View.VISIBLE);
                // convertStrToArray splits each string into a list, and File_Ada receives the
                // paths and display names together.
                filepathList = Arrays.asList(Utils.convertStrToArray(model.getValue().get(0).getNewName()));
                filenameList = Arrays.asList(Utils.convertStrToArray(model.getValue().get(0).getOldName()));
                listFile.setAdapter(new File_Ada(context, filepathList, filenameList));
            }

            // Posting defers the scroll until the newly filled lists have been laid out, so the
            // page opens at the top.
            scrollView.post(new Runnable() {

                @Override
                public void run() {
                    scrollView.scrollTo(0, 0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.header_back, R.id.bt_qd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.bt_qd:
                // RESULT_OK is set on this screen before the approval screen even opens, so the
                // caller receives it whatever happens there.
                setResult(RESULT_OK);
                Intent intent = new Intent(context, CgxtApprove.class);
                intent.putExtra("id", id);
                // Request code 4 is not checked in onActivityResult.
                startActivityForResult(intent, 4);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // requestCode and resultCode are ignored; any returned Intent whose extras contain the key
        // "完成" triggers the reload.
        Bundle bundle = null;
        /**** 从Intent当中根据key取得value **/
        if (data != null) {
            bundle = data.getExtras();
        }
        if (bundle != null && bundle.containsKey("完成")) {
            // Only the detail request is repeated; tag and totag keep their earlier values.
            initData();
            btQd.setVisibility(View.GONE);
        }
    }

    private void showProgressDialog(String content) {
        // A new dialog is built on each call. The key listener returns false, so key events such
        // as back keep their default handling.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(content);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        progressDialog.show();
    }

    private void cancelProgressDialog() {
        // The field is cleared only when the dialog was showing, so a dialog that is already
        // hidden keeps its reference.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
                progressDialog = null;
            }
        }
    }
}
