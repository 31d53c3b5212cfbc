/*
 * Shows the sign-off screen for one contract record. It reads the record id, tag values and status
 * from the launching Intent, asks the server for the record's current step, and relabels the
 * action button and opinion caption to match that step. The user sets state with one of two radio
 * buttons and edits the opinion text. For some steps the user also picks recipients in list
 * dialogs, and the picked ids land in the useridh, useridz, useridf and useryzld fields. Pressing
 * the action button posts all of this as a multipart form. An "ok" reply closes the screen with a
 * result; any other reply keeps it open.
 */
package com.brivavia.wisdom.ui.activity.htsq;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.StatusBase1;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.cons.Const;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.yjsy.ChosePersonDialog;
import com.brivavia.wisdom.ui.activity.yjsy.TagYinJian;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HtsqApprove extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.et_sh)
    EditText etSh;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.base_approve_btn)
    Button btQd;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Points at the activity itself; it is used for toasts, the picker dialogs, the posting dialog
     * and token lookup.
     */
    Context context;
    @BindView(R.id.tv_yzld)
    TextView tvYzld;
    @BindView(R.id.tvOpinion)
    TextView tvOpinion;
    @BindView(R.id.llYzld)
    LinearLayout llYzld;
    @BindView(R.id.tv_zyld)
    TextView tvZyld;
    @BindView(R.id.tv_fgld)
    TextView tvFgld;
    @BindView(R.id.tv_znbm)
    TextView tvZnbm;
    @BindView(R.id.lin_sp_ff)
    LinearLayout linSpFf;
    @BindView(R.id.view_sp_states)
    View viewSpStates;
    @BindView(R.id.lin_sp_states)
    LinearLayout linSpStates;
    @BindView(R.id.tv_hqbm)
    TextView tvHqbm;//会签部门
    /**
     * Sent as the status form field on submit: "1" when rb1 is chosen, "2" for rb2. initView seeds
     * it from the status extra, and radio clicks overwrite it.
     */
    private String state = "1";
    /**
     * Selects the step. It starts from the Intent, initData replaces it with the server's tag, and
     * it decides both the button label and which extra form parts submitOK adds.
     */
    private String tag = "";
    private String totag = "";
    private String id;
    private String userid = "";
    /**
     * Opinion text. It starts from the nbyj extra, is then replaced by the server's nbcont and
     * shown in etSh.
     */
    private String nbyj = "";
    /**
     * The h, z and f ids are filled by the three recipient pickers, each with its last character
     * removed. They are sent only when tag is "4"; useryzld is sent only when tag is "99".
     */
    private String useridh = "";
    private String useridz = "";
    private String useridf = "";
    private String useryzld = "";
    private String uid;
    SharedPreferences preferences;
    private ProgressDialog progressDialog;
    private String status;
    private String approval_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initView and initData because both touch bound views.
        // initConst must run first because it fills the id and tag fields the later calls use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_htsq);
        ButterKnife.bind(this);
        initConst();
        initView();
        initData();
    }

    private void initConst() {
        context = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        uid = preferences.getString("uid", "");
        id = getIntent().getStringExtra("id");

        tag = getIntent().getStringExtra("tag");
        totag = getIntent().getStringExtra("totag");
        status = getIntent().getStringExtra("status");
        // Missing extras arrive as null. Turning them into "" keeps tag.equals and the switch on
        // tag from failing on null if the server reply never replaces them.
        if (EmptyUtil.isNullOrEmpty(totag)) {
            totag = "";
        }
        if (EmptyUtil.isNullOrEmpty(userid)) {
            userid = "";
        }
        if (EmptyUtil.isNullOrEmpty(tag)) {
            tag = "";
        }
    }

    private void initView() {
        headerTitle.setText("合同审签详情");
        nbyj = getIntent().getStringExtra("nbyj");
        tvHqbm.setText("会签部门:");

        // Any status other than "1", including a missing extra, selects rb2 and state "2".
        if ("1".equals(status)) {
            state = "1";
            rb1.setChecked(true);
        } else {
            state = "2";
            rb2.setChecked(true);
        }
    }

    private void initData() {
        // Posts only the token to this record's "show" URL. The reply supplies tag, totag, userid
        // and the opinion text.
        String url = ApiXT.getParamUrl("contracts", "shenpido", id, "show");
        KLog.d(url);
        OkHttpUtils.post()
                .url(url)
                .addParams("token", JUtils.getToken(context))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                // If parsing throws, the error is only logged, and any fields not yet assigned
                // keep their earlier values from the Intent or "".
                try {
                    KLog.json("登录返回------>", response);
                    TagYinJian tagYinJian = new Gson().fromJson(response, TagYinJian.class);
                    tag = tagYinJian.getTag();
                    totag = tagYinJian.getTotag();
                    userid = tagYinJian.getUserid();
                    nbyj = tagYinJian.getNbcont();
                    etSh.setText(nbyj);

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Each tag picks the button text and the caption built from R.string.seal_opinion.
                // Tags "0" and "2" get the same label, and a tag that matches no case leaves both
                // as the layout set them.
                switch (tag) {

                    case "0":
                        btQd.setText("审核");
                        tvOpinion.setText(getString(R.string.seal_opinion, "审核"));
                        break;
                    case "1":
                        btQd.setText("拟办");
                        tvOpinion.setText(getString(R.string.seal_opinion, "拟办"));
                        break;
                    case "2":
                        btQd.setText("审核");
                        tvOpinion.setText(getString(R.string.seal_opinion, "审核"));
                        break;
                    case "3":
                        btQd.setText("审定");
                        tvOpinion.setText(getString(R.string.seal_opinion, "审定"));
                        // For tag "3" the opinion is rendered as HTML and the cursor is moved to
                        // its end. If rendering fails, the plain text set above stays in place.
                        try {
                            etSh.setText(Html.fromHtml(nbyj));
                            etSh.setSelection(etSh.getText().length());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case "4":
                        btQd.setText("分发");
                        tvOpinion.setText(getString(R.string.seal_opinion, "分发"));
                        // Tag "4" reveals the panel with the three recipient pickers whose ids
                        // submitOK sends for this tag.
                        linSpFf.setVisibility(View.VISIBLE);
                        break;
                    case "5":
                        btQd.setText("会签");
                        tvOpinion.setText(getString(R.string.seal_opinion, "会签"));
                        break;
                    case "6":
                        btQd.setText("批阅");
                        tvOpinion.setText(getString(R.string.seal_opinion, "批阅"));
                        break;
                    case "7":
                        btQd.setText("批示");
                        tvOpinion.setText(getString(R.string.seal_opinion, "批示"));
                        break;

                    case "8":
                        btQd.setText("办结");
                        // Tags "8" and "98" hide the radio row and its divider, so state can't be
                        // changed and keeps the value initView gave it.
                        linSpStates.setVisibility(View.GONE);
                        viewSpStates.setVisibility(View.GONE);
                        tvOpinion.setText(getString(R.string.seal_opinion, "办结"));
                        break;
                    case "98":
                        btQd.setText("阅知");
                        linSpStates.setVisibility(View.GONE);
                        viewSpStates.setVisibility(View.GONE);
                        tvOpinion.setText(getString(R.string.seal_opinion, "阅知"));
                        break;
                    case "99":
                        btQd.setText("分发");
                        tvOpinion.setText(getString(R.string.seal_opinion, "分发"));
                        // Tag "99" hides the three-picker panel and shows only the single picker
                        // whose ids are sent from useryzld.
                        linSpFf.setVisibility(View.GONE);
                        llYzld.setVisibility(View.VISIBLE);

                        break;


                }

            }
        });

    }

    @OnClick({R.id.tv_znbm, R.id.tv_zyld, R.id.tv_fgld, R.id.rb1, R.id.rb2, R.id.tv_yzld, R.id.header_back, R.id.base_approve_btn})
    public void onViewClicked(View view) {
        // Handles every click wired by the binding class. The four picker cases differ only in the
        // list URL, title, id field and label they fill.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.tv_znbm:
                new ChosePersonDialog(context).readData("https://oa.example/json_new/contracts.php?act=group1")
                        .builder()
                        .setTitle("职能部门")
                        .setCancelable(false)
                        .setNegativeButton("取消", (dialog) -> {
                        })
                        .setPositiveButton("确定", (dialog) -> {
                            Log.e("选中", Const.name);
                            Log.e("选中", Const.user_id);
                            // The shared Const.user_id loses its final character, so "3,5,"
                            // becomes "3,5". An empty value is kept as is, which avoids
                            // substring(0, -1).
                            if (!"".equals(Const.user_id)) {
                                useridh = Const.user_id.substring(0, Const.user_id.length() - 1);
                            } else {
                                useridh = Const.user_id;
                            }
                            tvZnbm.setText(Const.name);
                        })
                        .show();
                break;
            case R.id.tv_zyld:
                new ChosePersonDialog(context).readData("https://oa.example/json_new/contracts.php?act=group2")
                        .builder()
                        .setTitle("主要领导")
                        .setCancelable(false)
                        .setNegativeButton("取消", (dialog) -> {
                        })
                        .setPositiveButton("确定", (dialog) -> {
                            Log.e("选中", Const.name);
                            Log.e("选中", Const.user_id);
                            if (!"".equals(Const.user_id)) {
                                useridz = Const.user_id.substring(0, Const.user_id.length() - 1);
                            } else {
                                useridz = Const.user_id;
                            }
                            tvZyld.setText(Const.name);
                        })
                        .show();
                break;
            case R.id.tv_fgld:
                new ChosePersonDialog(context).readData("https://oa.example/json_new/contracts.php?act=group3")
                        .builder()
                        .setTitle("分管领导")
                        .setCancelable(false)
                        .setNegativeButton("取消", (dialog) -> {
                        })
                        .setPositiveButton("确定", (dialog) -> {
                            Log.e("选中", Const.name);
                            Log.e("选中", Const.user_id);

                            if (!"".equals(Const.user_id)) {
                                useridf = Const.user_id.substring(0, Const.user_id.length() - 1);
                            } else {
                                useridf = Const.user_id;
                            }
                            tvFgld.setText(Const.name);
                        })
                        .show();
                break;
            // Radio clicks only update state; nothing is sent until the action button is pressed.
            case R.id.rb1:
                state = "1";
                break;
            case R.id.rb2:
                state = "2";
                break;
            case R.id.base_approve_btn:
                submitOK();
                break;
            case R.id.tv_yzld:
                new ChosePersonDialog(context).readData("https://oa.example/json_new/contracts.php?act=groupyz")
                        .builder()
                        .setTitle("阅知领导")
                        .setCancelable(false)
                        .setNegativeButton("取消", (dialog) -> {
                        })
                        .setPositiveButton("确定", (dialog) -> {
                            Log.e("选中", Const.name);
                            Log.e("选中", Const.user_id);

                            if (!"".equals(Const.user_id)) {
                                useryzld = Const.user_id.substring(0, Const.user_id.length() - 1);
                            } else {
                                useryzld = Const.user_id;
                            }
                            tvYzld.setText(Const.name);
                        })
                        .show();
                break;
        }
    }

    private void submitOK() {
        // Builds a new OkHttpClient for each submit and posts to this record's "do" URL. OkHttp's
        // enqueue callbacks run off the main thread, which is why dismissing the dialog is posted
        // through runOnUiThread.
        String url = ApiXT.getParamUrl("contracts", "shenpido", id, "do");
        KLog.d(url);

        // The posting dialog is shown before the request and dismissed in both the failure and the
        // response callback.
        ToolUtils.showPostingDialog(context);
        OkHttpClient client = new OkHttpClient();
        // content is whatever etSh holds when the button is pressed, so edits made after loading
        // are sent. userid is the value initData took from the server.
        MultipartBody.Builder builder = new MultipartBody.Builder().
                setType(MultipartBody.FORM).
                addFormDataPart("token", JUtils.getToken(context)).
                addFormDataPart("totag", totag).
                addFormDataPart("tag", "" + tag).
                addFormDataPart("content", etSh.getText().toString()).
                addFormDataPart("userid", userid).
                addFormDataPart("status", state);
        // Tag "4" adds the three picked ids, which are empty strings if nothing was picked. Tag
        // "99" appends a second userid part carrying the picked ids, next to the one already
        // added.
        if (tag.equals("4"))
        {
            builder.addFormDataPart("useridh", useridh);
            builder.addFormDataPart("useridz", useridz);
            builder.addFormDataPart("useridf", useridf);
        } else if (tag.equals("99"))
        {
            builder.addFormDataPart("userid",  useryzld);
        }
        MultipartBody body = builder.build();
        client.newCall(new Request.Builder().post(body).url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> ToolUtils.dismissPostingDialog());
                ToastUtils.show(getResources().getString(R.string.base_server));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    runOnUiThread(ToolUtils::dismissPostingDialog);
                    // The body is read once and parsed as StatusBase1. A failed read or parse
                    // lands in the catch below and shows the generic server message.
                    String body = response.body().string();
                    KLog.json("登录返回------>", body);
                    // This local tag hides the field of the same name; it holds the parsed reply
                    // status, not the step.
                    StatusBase1 tag = new Gson().fromJson(body, StatusBase1.class);
                    if (tag == null) {
                        ToastUtils.show(getResources().getString(R.string.base_server));
                        return;
                    }
                    // Any state other than "ok" shows the server's message and keeps the screen
                    // open.
                    if (!"ok".equals(tag.getState())) {
                        ToastUtils.show(tag.getMessage());
                        return;
                    }
                    ToastUtils.show("操作成功");

                    // The caller sees result code 0x04 with an empty "完成" extra once the server
                    // answers "ok".
                    Intent i = new Intent();
                    i.putExtra("完成", "");
                    setResult(0x04, i);
                    finish();
                } catch (Exception e) {
                    // Any exception after the dialog is dismissed ends here, and the screen stays
                    // open.
                    e.printStackTrace();
                    ToastUtils.show(getResources().getString(R.string.base_server));
                }
            }
        });
    }

}
