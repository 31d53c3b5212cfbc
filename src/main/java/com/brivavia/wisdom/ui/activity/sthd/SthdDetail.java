/*
 * Shows one club activity to a reviewer and sends the reviewer's decision. onCreate binds the
 * views. initView reads the record ids and display extras from the Intent. initData posts
 * VerifNeed_tea and spreads the reply over the form, the attachment grid, a picker of next
 * reviewers and the list of earlier opinions. The radio buttons set state and the picker sets
 * jsrId. The confirm button posts org_verify_tea with those two values and the typed suggestion,
 * and closes the screen when the reply's error is "0".
 */
package com.brivavia.wisdom.ui.activity.sthd;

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
import com.brivavia.wisdom.view.NoScrollGridView;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class SthdDetail extends BaseActivity {

    @BindView(R.id.bt_qd)
    Button btQd;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    Context context;
    @BindView(R.id.et_hdbm)
    EditText etHdbm;
    @BindView(R.id.et_lb)
    EditText etLb;
    @BindView(R.id.et_lxdh)
    EditText etLxdh;
    @BindView(R.id.et_mc)
    EditText etMc;
    @BindView(R.id.et_sczp)
    Button etSczp;
    @BindView(R.id.et_sh)
    EditText etSh;
    @BindView(R.id.et_sp)
    EditText etSp;
    @BindView(R.id.et_stjj)
    EditText etStjj;
    @BindView(R.id.et_zdls)
    EditText etZdls;
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.view_temp)
    View viewTemp;
    @BindView(R.id.list_file)
    NoScrollGridView listFile;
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
    @BindView(R.id.lin_cz)
    LinearLayout linCz;
    /**
     * Sent as sp_next; it stays "-1" unless the user picks a reviewer from the dialog built in
     * initData.
     */
    private String jsrId = "-1";
    /**
     * Sent as sp_result; starts at "1", the same value rb1 sets, and changes only through the
     * radio-button clicks.
     */
    private String state = "1";

    SharedPreferences preferences;
    private ProgressDialog progressDialog;
    /**
     * Both lists are replaced by fixed-size Arrays.asList views when an attachment string arrives.
     */
    private List<String> filenameList = new ArrayList<>();
    private List<String> filepathList = new ArrayList<>();
    /**
     * Read from the Intent in initView; id and pro_id go into both requests, and mark decides
     * whether the action panel is shown.
     */
    String id, pro_id, mark;
    private String guider = "";
    private String academic_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_st);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        context = this;
        // The "info" preferences supply the user id sent as uid in both requests; if no id is
        // stored, an empty string is sent.
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        id = getIntent().getStringExtra("id");
        pro_id = getIntent().getStringExtra("pro_id");
        mark = getIntent().getStringExtra("mark");
        headerTitle.setText("社团活动详情");
        // getStringExtra returns null for a missing extra; any failure in this block is only
        // logged, so the screen still opens.
        try {

            guider = getIntent().getStringExtra("guider");
            academic_id = getIntent().getStringExtra("academic_id");

            etZdls.setText(guider);
            etHdbm.setText(academic_id);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // mark must be present in the Intent, because calling equals on a null mark throws and
        // aborts onCreate. Only "1" shows the action panel; any other value hides it.
        if (mark.equals("1")) {
            linCz.setVisibility(View.VISIBLE);
        } else {
            linCz.setVisibility(View.GONE);
        }


    }


    private void initData() {
        // The dialog opens before the request and is cancelled in both onError and onResponse, so
        // it stays up only while the request is in flight.
        showProgressDialog("正在加载...");
        OkHttpUtils
                .post()
                .url("https://campus.example/rzapp.xs.php?act=VerifNeed_tea")
                .addParams("token", JUtils.getXTToken())
                .addParams("uid",
                        preferences.getString("id", ""))
                .addParams("id", id)
                .addParams("pro_id", pro_id)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int requestId) {
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT)
                                .show();
                        cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int requestId) {

                        try {

                            // Cancelling first means the dialog closes even if parsing below
                            // fails.
                            cancelProgressDialog();
                            KLog.json("登录返回------>", response);
                            Gson gson = new Gson();
                            // Malformed JSON makes Gson throw into the outer catch, which only
                            // shows 数据错误.
                            final QjGrBean qj = gson.fromJson(response, QjGrBean.class);

                            // Each part of the reply is filled inside its own try, so a missing
                            // piece, such as a null info, skips only that part and not the others.
                            try {
                                etMc.setText(qj.getData().getInfo().getTitle());
                                etLxdh.setText(qj.getData().getInfo().getPhone());
                                etStjj.setText(qj.getData().getInfo().getDesc());

                                String lx = "";
                                // stlx codes "1" to "5" map to category labels, so "3" shows
                                // 理论学习类. Any other code, or a null code that throws, leaves the
                                // category empty.
                                if (qj.getData().getInfo().getStlx().equals("1")) {
                                    lx = "四大类";
                                } else if (qj.getData().getInfo().getStlx().equals("2")) {
                                    lx = "公益实践类";
                                } else if (qj.getData().getInfo().getStlx().equals("3")) {
                                    lx = "理论学习类";
                                } else if (qj.getData().getInfo().getStlx().equals("4")) {
                                    lx = "文体艺术类";
                                } else if (qj.getData().getInfo().getStlx().equals("5")) {
                                    lx = "学术科技类";
                                }
                                etLb.setText(lx);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {


                                // Both lists are built from the same conversion of one attach
                                // string, so FileQjAdapter receives identical path and name lists.
                                // A null or empty attach leaves the grid at its layout visibility.
                                if (qj.getData().getInfo().getAttach() != null && !qj.getData().getInfo().getAttach().equals("")) {
                                    listFile.setVisibility(View.VISIBLE);
                                    filepathList =
                                            Arrays.asList(
                                                    Utils.convertStrToArray(qj.getData().getInfo().getAttach()));
                                    filenameList =
                                            Arrays.asList(
                                                    Utils.convertStrToArray(qj.getData().getInfo().getAttach()));
                                    listFile.setAdapter(new FileQjAdapter(context, filepathList,
                                            filenameList));
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            try {
                                // No candidates hides the reviewer section, and jsrId then stays
                                // at "-1".
                                List<QjGrBean.DataBean.VerifierBean> verifierList = qj.getData().getVerifier();
                                if (verifierList == null || verifierList.isEmpty()) {
                                    linSp.setVisibility(View.GONE);
                                } else {
                                    List<String> list = new ArrayList<>();
                                    List<String> listName = new ArrayList<>();
                                    // The two lists are filled in the same loop, so index i names
                                    // and identifies the same reviewer. Picking the second name
                                    // sets jsrId to sList[1].
                                    for (int i = 0; i < verifierList.size(); i++) {
                                        // Concatenating with "" turns the id into a string
                                        // whatever its declared type.
                                        list.add(verifierList.get(i).getId() + "");
                                        listName.add(verifierList.get(i).getName());
                                    }
                                    final String[] sList =
                                            list.toArray(new String[list.size()]);
                                    final String[] sListName =
                                            listName.toArray(new String[listName.size()]);
                                    // The picker listener is attached only when candidates exist;
                                    // otherwise tapping tvJsr does nothing set up here.
                                    tvJsr.setOnClickListener(
                                            new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                    // 指定下拉列表的显示数据
                                                    // 设置一个下拉的列表选择项
                                                    builder.setTitle("请选择审核人");
                                                    builder.setItems(
                                                            sListName,
                                                            new DialogInterface.OnClickListener() {

                                                                @Override
                                                                public void onClick(
                                                                        DialogInterface dialog, int which) {
                                                                    tvJsr.setText(sListName[which]);

                                                                    jsrId = sList[which];
                                                                }
                                                            }
                                                    );
                                                    builder.show();
                                                }
                                            }
                                    );
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {


                                // Earlier opinions from getVerified go to the list adapter in
                                // their own try, so a failure here leaves the fields above already
                                // filled.
                                QjYiJianAdapter1 qjYiJianAdapter = new QjYiJianAdapter1(qj.getData().getVerified(), context);
                                listYj.setAdapter(qjYiJianAdapter);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "数据错误！", Toast.LENGTH_SHORT)
                                    .show();
                        }

                    }
                });

    }


    /**
     * One handler serves the back header, the confirm button and both radio buttons, and
     * dispatches on the view id.
     */
    @OnClick({R.id.header_back, R.id.bt_qd, R.id.rb1, R.id.rb2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.bt_qd:
                // The submit sends whatever state, jsrId and suggestion hold at that moment,
                // including the defaults "1" and "-1". No progress dialog is opened for it, so
                // cancelProgressDialog in onError does nothing unless the load dialog is still
                // showing.
                OkHttpUtils
                        .post()
                        .url("https://campus.example/rzapp.xs.php?act=org_verify_tea")
                        .addParams("token", JUtils.getXTToken())
                        .addParams(
                                "uid",
                                preferences.getString("id", "")
                        )
                        .addParams("id", id)
                        .addParams("pro_id", pro_id)
                        .addParams("sp_result", state)
                        .addParams("sp_next", jsrId)
                        .addParams("suggest", etSh.getText().toString())
                        .build()
                        .execute(new StringCallback() {

                            @Override
                            public void onError(Call call, Exception e, int requestId) {
                                Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT)
                                        .show();
                                cancelProgressDialog();
                            }

                            @Override
                            public void onResponse(String response, int requestId) {

                                try {

                                    KLog.json("返回------>", response);
                                    JSONObject jsonObject = new JSONObject(response);
                                    // getString throws when the error or message key is missing,
                                    // and the catch turns that into 数据错误. An error of "0" means
                                    // success and closes the screen.
                                    if ("0".equals(jsonObject.getString("error"))) {
                                        Toast.makeText(context, "成功！", Toast.LENGTH_SHORT)
                                                .show();
                                        finish();
                                    } else {
                                        Toast.makeText(context, "失败！" + jsonObject.getString("message"), Toast.LENGTH_SHORT)
                                                .show();

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(context, "数据错误！", Toast.LENGTH_SHORT)
                                            .show();
                                }
                            }
                        });
                break;
            case R.id.rb1:
                // These clicks only record the choice; the value is read when bt_qd is pressed.
                state = "1";
                break;
            case R.id.rb2:
                state = "2";
                break;
        }
    }


    /**
     * A new dialog is created on each call. Touches outside it are ignored, and because the key
     * listener returns false, key events go on to the dialog's default handling.
     */
    private void showProgressDialog(String msg) {

        progressDialog = new ProgressDialog(this);

        progressDialog.setMessage(msg);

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
        // The null check together with isShowing makes repeated calls harmless. Setting the field
        // to null after cancel means a later call finds nothing to cancel.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
