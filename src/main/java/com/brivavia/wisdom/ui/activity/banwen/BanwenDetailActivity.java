/*
 * Shows one document's details and, when opened in handling mode, lets the user move it to its
 * next step. onCreate reads the id, uid and mark, then starts two independent requests. One
 * request loads the fields, opinion lists and attachments; the other loads the step state into
 * tagBean and tag. The bottom button acts on that state: tag "66" submits directly after a
 * confirmation, and any other tag opens BanwenProcessActivity, whose "完成" result reloads the
 * details and hides the button.
 */
package com.brivavia.wisdom.ui.activity.banwen;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.BanWenBean;
import com.brivavia.wisdom.bean.model.SiteStateBean;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.gwpb.YiJianAdapter;
import com.brivavia.wisdom.ui.adapter.File_Adapter;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 办文详情
 */
public class BanwenDetailActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tv_swrq)
    TextView tvSwrq;
    @BindView(R.id.tv_wjh)
    TextView tvWjh;
    @BindView(R.id.tv_bh)
    TextView tvBh;
    @BindView(R.id.et_lwfs)
    TextView etLwfs;
    @BindView(R.id.tv_jzrq)
    TextView tvJzrq;
    @BindView(R.id.tv_wjbt)
    TextView tvWjbt;
    @BindView(R.id.tv_nbyj)
    TextView tvNbyj;
    @BindView(R.id.list_nb)
    NoScrollListView listNb;
    @BindView(R.id.tv_ldps)
    TextView tvLdps;
    @BindView(R.id.list_ldps)
    NoScrollListView listLdps;
    @BindView(R.id.tv_blqk)
    TextView tvBlqk;
    @BindView(R.id.list_blqk)
    NoScrollListView listBlqk;
    @BindView(R.id.tv_ksqs)
    TextView tvKsqs;
    @BindView(R.id.list_ksqs)
    NoScrollListView listKsqs;
    @BindView(R.id.tv_ywqz)
    TextView tvYwqz;
    @BindView(R.id.list_ywqz)
    NoScrollListView listYwqz;
    @BindView(R.id.bt_qd)
    Button btQd;
    Context context;
    SharedPreferences preferences;
    /**
     * Document id from the launching Intent; it is sent in every request and passed on to
     * BanwenProcessActivity.
     */
    String id;
    private String uid;
    /**
     * Launch mode from the Intent: "1" shows the handling button, and any other value hides it.
     */
    String mark;
    @BindView(R.id.list_file)
    NoScrollListView listFile;
    @BindView(R.id.tv_lwjg)
    TextView tvLwjg;
    @BindView(R.id.view_temp)
    View viewTemp;
    private List<String> filenameList = new ArrayList<String>();
    private List<String> filepathList = new ArrayList<String>();
    /**
     * Sent as the "nbyj" extra to BanwenProcessActivity; it starts as an empty string.
     */
    private String nbyj = "";
    /**
     * Step tag as text, filled by initState. It starts empty, so it cannot equal "66" before the
     * state arrives.
     */
    private String tag = "";
    /**
     * Step name from the detail response; it is shown on the button and forwarded to
     * BanwenProcessActivity.
     */
    private String tagName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first, because both loaders read the context, preferences and id it
        // sets. initData and initState are independent, and their responses may arrive in either
        // order.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banwen_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        initState();
    }

    private void initView() {
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        id = getIntent().getStringExtra("id");
        uid = preferences.getString("uid", "");
        mark = getIntent().getStringExtra("mark");
        headerTitle.setText("文件详情");

        // mark must be present in the Intent, since calling equals on a null extra throws
        // NullPointerException.
        if (mark.equals("1")) {//办理状态
            btQd.setVisibility(View.VISIBLE);
        } else {//显示状态
            btQd.setVisibility(View.GONE);
        }
    }

    private ProgressDialog progressDialog;

    /**
     * Loads the document with uid, id and token, then fills the fields and lists. onActivityResult
     * also calls it, and each call opens a fresh progress dialog.
     */
    private void initData() {
        //文件数据
        showProgressDialog("正在加载...");
        OkHttpUtils.get().url("https://oa.example/json_new/ejbw.php?act=show")
                .addParams("uid", preferences.getString("uid", ""))
                .addParams("id", id)
                .addParams("token",JUtils.getToken(context))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    // The spinner is closed before parsing, so a malformed response still clears
                    // it and then shows the server message from the catch block.
                    cancelProgressDialog();
                    KLog.json("登录返回------>", response);
                    Gson gson = new Gson();
                    BanWenBean bean = gson.fromJson(response, BanWenBean.class);
                    tagName = bean.getTagname();
                    tvSwrq.setText(bean.getInfo().getSwtime());
                    tvWjh.setText(bean.getInfo().getWenhao());
                    tvBh.setText(bean.getInfo().getBianhao());
                    etLwfs.setText(bean.getInfo().getFenshu());
                    tvJzrq.setText(bean.getInfo().getJztime());
                    tvWjbt.setText(bean.getInfo().getTitle());
                    // Each opinion list gets one bean section, in this pairing: list_nb nbyj,
                    // list_ldps ldps, list_blqk ldpy, list_ksqs blqk, list_ywqz fkqk.
                    listNb.setAdapter(new YiJianAdapter(bean.getNbyj(), context));
                    listLdps.setAdapter(new YiJianAdapter(bean.getLdps(), context));
                    listBlqk.setAdapter(new YiJianAdapter(bean.getLdpy(), context));
                    listKsqs.setAdapter(new YiJianAdapter(bean.getBlqk(), context));
                    listYwqz.setAdapter(new YiJianAdapter(bean.getFkqk(), context));
                    // Attachments appear only when fujian is non-null; otherwise the list keeps
                    // the visibility set in the layout. File_Adapter receives a base address
                    // string along with the attachments.
                    if (bean.getFujian() != null) {
                        listFile.setVisibility(View.VISIBLE);
                        listFile.setAdapter(new File_Adapter(context, bean.getFujian(), "http://oa.example/"));
                    }
                    // The button label comes from the detail response, not from the state request.
                    btQd.setText(bean.getTagname());

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, R.string.base_server, Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Fetches the step state with only the token as a form field. On success, tagBean and tag
     * drive the button; on a parse failure, the button is hidden and tagBean stays null.
     */
    private void initState() {
        //文件状态
        OkHttpUtils.post().url("https://oa.example/json_new/ejbw.php?act=shenhe&do=shenhe&id=" + id)
                .addParams("token",JUtils.getToken(context))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                // Both loaders share one progress dialog field, so this closes the dialog initData
                // opened if it is still showing.
                cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    KLog.json("登录返回------>", response);
                    Gson gson = new Gson();
                    tagBean = gson.fromJson(response, SiteStateBean.class);
                    // Concatenation turns the tag into text so it can be compared with "66" and
                    // passed as an extra.
                    tag = tagBean.getRet_tag() + "";
                } catch (Exception e) {
                    e.printStackTrace();
                    btQd.setVisibility(View.GONE);


                }
            }
        });
    }

    private SiteStateBean tagBean;

    @OnClick({R.id.header_back, R.id.bt_qd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.bt_qd:
                // tagBean is null until initState has parsed a response, and stays null if that
                // failed; in either case a click only shows the server message.
                if (tagBean == null) {
                    Toast.makeText(context, R.string.base_server, Toast.LENGTH_SHORT).show();
                    break;
                }
                try {
                    // Tag "66" takes the confirm-and-submit path; every other tag opens
                    // BanwenProcessActivity with the state values as extras.
                    if (tag.equals("66")) {
                        AlertDialog.Builder customizeDialog = new AlertDialog.Builder(this);
                        customizeDialog.setTitle("待办文件");
                        customizeDialog.setMessage("是否继续提交");
                        customizeDialog.setPositiveButton(
                                "确定",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Submits with uid and id in the query and the tag as a
                                        // form field. Any response finishes this screen, whatever
                                        // its content. No progress dialog is opened here, so
                                        // onError's cancelProgressDialog acts only if another
                                        // dialog is showing.
                                        OkHttpUtils.post().url("https://oa.example/json_new/gongwen.php?act=shenpido&do=do&uid=" + uid + "&id=" + id)
                                                .addParams("tag", tag + "")
                                                .addParams("token",JUtils.getToken(context))
                                                .build().execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int i) {
                                                Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                                                cancelProgressDialog();
                                            }

                                            @Override
                                            public void onResponse(String response, int i) {
                                                try {
                                                    KLog.json("登录返回------>", response);
                                                    finish();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                });
                        // The cancel button has no action of its own; AlertDialog dismisses itself
                        // on any button press.
                        customizeDialog.setNegativeButton(
                                "取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                        customizeDialog.show();
                    } else {
                        Intent intent = new Intent(context, BanwenProcessActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("toTag", tagBean.getRet_totag() + "");
                        intent.putExtra("Tag", tagBean.getRet_tag() + "");
                        intent.putExtra("userId", tagBean.getRet_userid() + "");
                        intent.putExtra("select", tagBean.getRet_select() + "");
                        intent.putExtra("tagName", tagName);
                        intent.putExtra("nbyj", nbyj);
                        // Request code 4 is not checked in onActivityResult; any returned Intent
                        // carrying the "完成" extra triggers the refresh.
                        startActivityForResult(intent, 4);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Intent intent = new Intent(context, BanwenProcessActivity.class);
                    intent.putExtra("id", id);
                    intent.putExtra("toTag", tagBean.getRet_totag() + "");
                    intent.putExtra("Tag", tagBean.getRet_tag() + "");
                    intent.putExtra("select", tagBean.getRet_select() + "");
                    intent.putExtra("userId", tagBean.getRet_userid() + "");
                    intent.putExtra("tagName", tagName);
                    intent.putExtra("nbyj", nbyj);
                    startActivityForResult(intent, 4);
                }
                break;
        }
    }

    /**
     * 办理页返回“完成”时刷新数据并隐藏办理按钮
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request and result code is accepted; only the "完成" key in the returned extras
        // matters, and a null Intent does nothing.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Bundle bundle = null;
            if (data != null) {
                bundle = data.getExtras();
            }
            if (bundle != null && bundle.containsKey("完成")) {
                // Only initData is rerun; initState is not repeated, and hiding the button keeps
                // the old tagBean from being used by another click.
                initData();
                btQd.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 显示对话框
     *
     * @param msg 提示文字
     */
    private void showProgressDialog(String msg) {
        // Each call replaces the field, so cancelProgressDialog only reaches the latest dialog.
        progressDialog = new ProgressDialog(BanwenDetailActivity.this);
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);                //设置点击屏幕不消失
        // Returning false leaves key events to the dialog's default handling, so back still
        // cancels it.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() { //拦截返回键
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        progressDialog.show();
    }

    /**
     * 取消对话框
     */
    private void cancelProgressDialog() {
        // The field is cleared only when a dialog is showing, so a second call after a close does
        // nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
