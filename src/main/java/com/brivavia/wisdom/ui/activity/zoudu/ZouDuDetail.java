/*
 * Displays one request record loaded from the server and, when the launching intent passes mark
 * "1", lets the user submit a review decision for it. onCreate binds the views, then initView
 * reads id, pro_id and mark from the intent and the user id from the "info" preferences, and
 * initData posts these with a token to fill the fields and lists. The load response also builds
 * the reviewer picker, which writes jsrId, while rb1/rb2 clicks write state. The confirm button
 * later sends both values with the suggestion text. A progress dialog covers only the load and is
 * cancelled in either callback.
 */
package com.brivavia.wisdom.ui.activity.zoudu;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.qingjia.QjGrBean;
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

import org.json.JSONObject;

public class ZouDuDetail extends BaseActivity {
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.et_xm)
    EditText etXm;
    @BindView(R.id.et_zdfs)
    EditText etZdfs;
    @BindView(R.id.et_qx)
    EditText etQx;
    @BindView(R.id.et_kssj)
    EditText etKssj;
    @BindView(R.id.et_jssj)
    EditText etJssj;
    @BindView(R.id.et_sc)
    EditText etSc;
    @BindView(R.id.et_jzdh)
    EditText etJzdh;
    @BindView(R.id.et_jzlx)
    EditText etJzlx;
    @BindView(R.id.et_sczp)
    Button etSczp;
    @BindView(R.id.list_file)
    NoScrollListView listFile;
    @BindView(R.id.et_sp)
    EditText etSp;
    @BindView(R.id.list_yj)
    NoScrollListView listYj;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.tv_jsr)
    TextView tvJsr;
    @BindView(R.id.lin_sp)
    LinearLayout linSp;
    @BindView(R.id.et_sh)
    EditText etSh;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.bt_qd)
    Button btQd;
    @BindView(R.id.lin_cz)
    LinearLayout linCz;
    /**
     * Id of the reviewer picked in the dialog. It stays "-1", and is still sent as sp_next, when
     * no reviewer is chosen or the verifier list is empty.
     */
    private String jsrId = "-1";
    /**
     * Review result sent as sp_result. It is "1" by default and after rb1 is clicked, and "2"
     * after rb2 is clicked; nothing else assigns it.
     */
    private String state = "1";
    Context context;
    SharedPreferences preferences;
    /**
     * Record id and its pro_id from the launching intent; both are sent with the load request and
     * the submit request.
     */
    String id, pro_id;
    private ProgressDialog progressDialog;
    /**
     * Only the value "1" shows the action panel linCz; any other value hides it.
     */
    String mark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoudu);
        // Binding must come before initView, because initView writes to headerTitle and linCz.
        ButterKnife.bind(this);
        initView();
        // Runs after initView because the request reads preferences, id and pro_id, which initView
        // sets.
        initData();
    }

    private void initView() {
        context = this;
        // The "id" entry holds the current user's id, sent as uid; it falls back to "" if absent.
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        id = getIntent().getStringExtra("id");
        pro_id = getIntent().getStringExtra("pro_id");
        mark = getIntent().getStringExtra("mark");
        headerTitle.setText("走读详情");

        if (mark.equals("1")) {
            linCz.setVisibility(View.VISIBLE);
        } else {
            linCz.setVisibility(View.GONE);
        }

    }


    private void initData() {
        // The dialog opened here is closed by cancelProgressDialog in onError, or as the first
        // step of onResponse.
        showProgressDialog("正在加载...");
        OkHttpUtils.post()
                .url("https://school.example/app.xs.php?" +
                        "act=VerifNeed_tea")
                .addParams("token", JUtils.getXTToken())
                .addParams("uid", preferences.getString("id", ""))
                .addParams("id", id)
                .addParams("pro_id", pro_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "未知错误！请检查您的网络！",
                                Toast.LENGTH_SHORT).show();
                        cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Cancelled before parsing so the dialog closes even when the parse or
                            // a field lookup below throws.
                            cancelProgressDialog();
                            KLog.json("登录返回------>", response);
                            Gson gson = new Gson();
                            // If data or info is missing, a getter chain below throws; the outer
                            // catch then hides linCz and shows the data-error toast.
                            QjGrBean bean = gson.fromJson(response, QjGrBean.class);
                            etXm.setText(bean.getData().getInfo().getXm());
                            etQx.setText(bean.getData().getInfo().getAddr());
                            etKssj.setText(bean.getData().getInfo().getSqsjc());
                            etJssj.setText(bean.getData().getInfo().getSqsjz());
                            etSc.setText(bean.getData().getInfo().getLongX());
                            etJzlx.setText(bean.getData().getInfo().getContact());
                            etJzdh.setText(bean.getData().getInfo().getMobile());
                            // Has its own catch so a failure in the type mapping leaves only
                            // etZdfs unset and the rest of the load continues.
                            try {
                                String zddz = null;
                                // Maps the type code to a display label. For example, "1" and "2"
                                // each get their own label, "3" gives an empty string, and a null
                                // code throws into the catch below.
                                switch (bean.getData().getInfo().getType()) {
                                    case "1":
                                        zddz = "全走读";
                                        break;
                                    case "2":
                                        zddz = "半走读";
                                        break;
                                    default:
                                        zddz = "";
                                        break;
                                }
                                etZdfs.setText(zddz);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // When the attachment string is null or empty, nothing here runs and
                            // listFile keeps its layout visibility.
                            if (!(bean.getData().getInfo().getAttach() == null) && !bean.getData().getInfo().getAttach().equals("")) {
                                listFile.setVisibility(View.VISIBLE);
                                // Both lists are built by splitting the same attachment string.
                                // Arrays.asList returns fixed-size lists backed by each array, and
                                // these replace the empty initial lists.
                                filepathList = Arrays.asList(Utils.convertStrToArray(bean.getData().getInfo().getAttach()));
                                filenameList = Arrays.asList(Utils.convertStrToArray(bean.getData().getInfo().getAttach()));
                                listFile.setAdapter(new FileQjAdapter(context, filepathList, filenameList));
                            }


                            //审批列表
                            try {
                                // Builds parallel id and name arrays so that the dialog index
                                // picks both. For verifiers {7,"A"} and {9,"B"}, tapping the
                                // second sets tvJsr to "B" and jsrId to "9".
                                List<QjGrBean.DataBean.VerifierBean> list = bean.getData().getVerifier();
                                if (list != null && !list.isEmpty()) {
                                    List<String> idList = new ArrayList<>();
                                    List<String> nameList = new ArrayList<>();
                                    for (int i = 0; i < list.size(); i++) {
                                        // Appending "" turns the id into a String whatever type
                                        // getId returns.
                                        idList.add(list.get(i).getId() + "");
                                        nameList.add(list.get(i).getName());
                                    }
                                    String[] jsrIds = idList.toArray(new String[idList.size()]);
                                    String[] jsrNames = nameList.toArray(new String[nameList.size()]);
                                    tvJsr.setOnClickListener(view -> {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                        builder.setTitle("请选择审核人");
                                        builder.setItems(jsrNames, (dialog, which) -> {
                                            tvJsr.setText(jsrNames[which]);
                                            jsrId = jsrIds[which];
                                        });
                                        builder.show();
                                    });

                                } else {
                                    // With no verifiers, the reviewer row is hidden, tvJsr gets no
                                    // picker listener, and jsrId stays "-1".
                                    linSp.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Has its own catch so a failure in the opinion list leaves the action
                            // panel visible.
                            try {
                                QjYiJianAdapter1 adapter = new QjYiJianAdapter1(bean.getData().getVerified(), context);
                                listYj.setAdapter(adapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            linCz.setVisibility(View.GONE);
                            Toast.makeText(context, "数据错误！",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }


    /**
     * Both start empty and are replaced only when the loaded record has attachments.
     */
    private List<String> filenameList = new ArrayList<>();
    private List<String> filepathList = new ArrayList<>();


    /**
     * Single handler for the four ids that ZouDuDetail_ViewBinding attaches clicks to.
     */
    @OnClick({R.id.header_back, R.id.bt_qd, R.id.rb1, R.id.rb2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.bt_qd:
                // No progress dialog is opened for this request. It sends the current state, jsrId
                // and etSh text as they are at the moment of the click.
                OkHttpUtils.post()
                        .url("https://school.example/app.xs.php?" +
                                "act=extern_verify_tea")
                        .addParams("token", JUtils.getXTToken())
                        .addParams("uid", preferences.getString("id", ""))
                        .addParams("id", id)
                        .addParams("pro_id", pro_id)
                        .addParams("sp_result", state)
                        .addParams("sp_next", jsrId)
                        .addParams("suggest", etSh.getText().toString())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Toast.makeText(context, "未知错误！请检查您的网络！",
                                        Toast.LENGTH_SHORT).show();
                                // cancelProgressDialog does nothing when no dialog is showing,
                                // because it checks for null and isShowing first.
                                cancelProgressDialog();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    KLog.json("返回------>", response);
                                    JSONObject object = new JSONObject(response);
                                    // An "error" value of "0" means success, which closes the
                                    // screen. A missing "error" or "message" key throws a
                                    // JSONException, which leads to the data-error toast.
                                    if ("0".equals(object.getString("error"))) {
                                        Toast.makeText(context, "成功！", Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        Toast.makeText(context, "失败！" + object.getString("message"),
                                                Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(context, "数据错误！",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
            case R.id.rb1:
                state = "1";
                break;
            case R.id.rb2:
                state = "2";
                break;
        }
    }

    /**
     * Creates a new dialog on each call and overwrites the previous reference. Outside touches do
     * not dismiss it, and the key listener returns false, so keys are not consumed and default key
     * handling still applies.
     */
    private void showProgressDialog(String title) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(title);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener((dialog, keyCode, event) -> false);
        progressDialog.show();
    }

    /**
     * Nulling the reference after cancel makes a repeated call a no-op.
     */
    private void cancelProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
