/*
 * Shows the details of one activity request and, when mark is "1", lets the user approve or refuse
 * it and pick the next reviewer. initView reads id, pro_id, mark and guider from the launching
 * intent, and the user id from the "info" preferences. initData then posts these with a token to
 * load the details, attachments, earlier opinions and candidate reviewers. The choices made on
 * screen are kept in state and jsrId. The confirm button posts them together with the typed
 * suggestion, and a reply whose error field is "0" closes the screen.
 */
package com.brivavia.wisdom.ui.activity.wthd;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.brivavia.wisdom.ui.activity.zoudu.FileQjAdapter;
import com.brivavia.wisdom.ui.activity.zoudu.QjYiJianAdapter1;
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

public class WthdDetail extends BaseActivity {


    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    /**
     * 话动名称
     */
    @BindView(R.id.et_mc)
    EditText etMc;
    /**
     * 话动内容
     */
    @BindView(R.id.et_hdnr)
    EditText etHdnr;
    /**
     * 开始时间
     */
    @BindView(R.id.et_kssj)
    EditText etKssj;
    /**
     * 结束时间
     */
    @BindView(R.id.et_jssj)
    EditText etJssj;
    @BindView(R.id.et_sp)
    EditText etSp;
    /**
     * 话动部门
     */
    @BindView(R.id.et_hdbm)
    EditText etHdbm;
    @BindView(R.id.et_sczp)
    Button etSczp;
    /**
     * 话动地点
     */
    @BindView(R.id.et_hddd)
    EditText etHddd;
    @BindView(R.id.et_zdls)
    EditText etZdls;
    @BindView(R.id.tv_jsr)
    TextView tvJsr;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.et_sh)
    EditText etSh;
    @BindView(R.id.lin_sp)
    LinearLayout linSp;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.bt_qd)
    Button btQd;
    @BindView(R.id.list_file)
    NoScrollListView listFile;
    @BindView(R.id.list_yj)
    NoScrollListView listYj;
    @BindView(R.id.lin_cz)
    LinearLayout linCz;

    Context context;

    /**
     * Reviewer id picked in the tvJsr dialog and sent as sp_next. It stays "-1" when no reviewer
     * has been picked.
     */
    private String jsrId = "-1";
    /**
     * Approval result sent as sp_result: "1" by default and after rb1, "2" after rb2.
     */
    private String state = "1";
    SharedPreferences preferences;
    private String guider = "";
    private String academic_id = "";
    /**
     * Read from the intent in initView. id and pro_id identify the record in both requests, and
     * mark decides whether linCz is shown.
     */
    String id, pro_id, mark;
    /**
     * Set by showProgressDialog and nulled by cancelProgressDialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Replaced in initData by fixed-size lists from Arrays.asList once attachments arrive.
     */
    private List<String> filenameList = new ArrayList<>();
    private List<String> filepathList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wthd);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    private void initView() {
        context = this;


        // Must be set before initData, which reads the user id from it for both requests.
        preferences = getSharedPreferences("info", MODE_PRIVATE);

        id = getIntent().getStringExtra("id");
        pro_id = getIntent().getStringExtra("pro_id");
        mark = getIntent().getStringExtra("mark");
        headerTitle.setText("文体活动详情");

        try {
            guider = getIntent().getStringExtra("guider");
            etZdls.setText(guider);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only mark "1" shows the approval controls in linCz; any other value hides them.
        if (mark.equals("1")) {
            linCz.setVisibility(View.VISIBLE);
        } else {
            linCz.setVisibility(View.GONE);
        }

    }


    private void initData() {
        // Both callbacks dismiss this dialog, so a failed load does not leave it on screen.
        showProgressDialog("正在加载...");
        OkHttpUtils
                .post()//
                .url("https://api.example/rzapp.xs.php?act=VerifNeed_tea")
                .addParams("token", JUtils.getXTToken())
                .addParams("uid", preferences.getString("id", ""))
                .addParams("id", id)
                .addParams("pro_id", pro_id)
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                        cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            cancelProgressDialog();
                            KLog.json("登录返回------>", response);
                            // A parse error, or a null anywhere in the getData().getInfo() chain,
                            // falls to the outer catch and shows the data-error toast.
                            QjGrBean qjGrBean = new Gson().fromJson(response, QjGrBean.class);

                            etMc.setText(qjGrBean.getData().getInfo().getTitle());
                            etHdnr.setText(qjGrBean.getData().getInfo().getCont());
                            etKssj.setText(qjGrBean.getData().getInfo().getJzrq());
                            etJssj.setText(qjGrBean.getData().getInfo().getHdrq());
                            etHdbm.setText(qjGrBean.getData().getInfo().getDepart());
                            etHddd.setText(qjGrBean.getData().getInfo().getPlace());


                            // Attachments are shown only for a non-null, non-empty attach string.
                            // The path list and the name list come from the same split of that
                            // string, so FileQjAdapter gets two lists of equal length.
                            if (qjGrBean.getData().getInfo().getAttach() != null && !qjGrBean.getData().getInfo().getAttach().equals("")) {
                                listFile.setVisibility(View.VISIBLE);
                                filepathList = Arrays.asList(Utils.convertStrToArray(qjGrBean.getData().getInfo().getAttach()));
                                filenameList = Arrays.asList(Utils.convertStrToArray(qjGrBean.getData().getInfo().getAttach()));
                                listFile
                                        .setAdapter(new FileQjAdapter(context, filepathList, filenameList));

                            }

                            // Failures in the opinion list are caught here, so the reviewer setup
                            // below still runs.
                            try {
                                QjYiJianAdapter1 qjYiJianAdapter1 = new QjYiJianAdapter1(qjGrBean.getData().getVerified(), context);
                                listYj.setAdapter(qjYiJianAdapter1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            try {
                                // With no verifiers, the reviewer section linSp is hidden and
                                // jsrId stays "-1".
                                if (qjGrBean.getData().getVerifier() == null || qjGrBean.getData().getVerifier().isEmpty()) {
                                    linSp.setVisibility(View.GONE);
                                } else {
                                    List<String> stringList = new ArrayList<>();
                                    List<String> stringList1 = new ArrayList<>();
                                    for (int i = 0; i < qjGrBean.getData().getVerifier().size(); i++) {
                                        stringList.add(qjGrBean.getData().getVerifier().get(i).getId() + "");
                                        stringList1.add(qjGrBean.getData().getVerifier().get(i).getName());
                                    }
                                    // ids and name are parallel arrays, so the dialog index picks
                                    // matching entries from both. For example, which = 1 selects
                                    // the second verifier's name and id.
                                    final String[] ids = stringList.toArray(new String[stringList.size()]);
                                    final String[] name = stringList1.toArray(new String[stringList1.size()]);
                                    // The picker is attached only after a successful load. Until
                                    // then, tapping tvJsr does nothing.
                                    tvJsr.setOnClickListener(view -> {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                        builder.setTitle("请选择审核人");
                                        builder.setItems(name, (dialog, which) -> {
                                            tvJsr.setText(name[which]);
                                            jsrId = ids[which];
                                        });
                                        builder.show();
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "数据错误！", Toast.LENGTH_SHORT).show();
                        }


                    }
                });
    }


    @OnClick({R.id.header_back, R.id.bt_qd, R.id.rb1, R.id.rb2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            // Submits without a progress dialog. cancelProgressDialog in onError checks for null
            // and a showing dialog, so it does nothing when none is up.
            case R.id.bt_qd:
                OkHttpUtils
                        .post()//
                        .url("https://api.example/rzapp.xs.php?act=activity_verify_tea")
                        .addParams("token", JUtils.getXTToken())
                        .addParams("uid", preferences.getString("id", ""))
                        .addParams("id", id)
                        .addParams("pro_id", pro_id)
                        .addParams("sp_result", state)
                        .addParams("sp_next", jsrId)
                        .addParams("suggest", etSh.getText().toString())
                        .build()//
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                                cancelProgressDialog();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    KLog.json("返回------>", response);

                                    JSONObject jsonObject = new JSONObject(response);

                                    // Success means error equals the string "0". Any other value
                                    // shows the message field, and the screen stays open.
                                    if ("0".equals(jsonObject.getString("error"))) {
                                        Toast.makeText(context, "成功！", Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        Toast.makeText(context, "失败！" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    }

                                } catch (Exception e) {
                                    // Reached on a non-JSON reply, or when the error or message
                                    // key is missing, since JSONObject.getString throws for a
                                    // missing key.
                                    e.printStackTrace();
                                    Toast.makeText(context, "数据错误！", Toast.LENGTH_SHORT).show();
                                }


                            }
                        });


                break;
            case R.id.rb1:
                // rb1 and rb2 only change state; nothing is sent until bt_qd is pressed.
                state = "1";
                break;
            case R.id.rb2:
                state = "2";
                break;
            default:
                break;
        }

    }


    private void showProgressDialog(String s) {
        // 创建ProgressDialog对象
        progressDialog = new ProgressDialog(this);

        // 设置ProgressDialog 提示信息
        progressDialog.setMessage(s);

        progressDialog.setCanceledOnTouchOutside(false);//点击外边 dialog不消失

        // Returns false for every key, back included, so all keys get the dialog's default
        // handling.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {

                    return false;
                } else
                    return false;
            }
        });

        progressDialog.show();

    }

    /**
     * Cancels only a dialog that is showing and then clears the field, so a repeated call does
     * nothing.
     */
    private void cancelProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {

            progressDialog.cancel();
            progressDialog = null;

        }
    }


}
