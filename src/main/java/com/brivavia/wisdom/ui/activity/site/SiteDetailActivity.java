/*
 * Shows one website submission in read-only form and lets the user move it into a process step on
 * another screen. Two requests start together from onCreate. One fetches the submission's fields
 * and five opinion lists and fills the views; the other loads the process state, whose first step
 * supplies the code and name handed to SiteProcessActivity. The action button is shown only when
 * the launching intent carries mark "1", and its label comes from the detail response. The button
 * is hidden again if the state cannot be parsed, or after the process screen reports completion.
 */
package com.brivavia.wisdom.ui.activity.site;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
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
import com.brivavia.wisdom.bean.model.SiteBean;
import com.brivavia.wisdom.bean.model.SiteStateBean;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.gwpb.YiJianAdapter;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SiteDetailActivity extends BaseActivity {


    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.bt_qd)
    Button btQd;
    @BindView(R.id.view_temp)
    View viewTemp;
    @BindView(R.id.tv_gjbt)
    TextView tvGjbt;
    @BindView(R.id.tv_fbt)
    TextView tvFbt;
    @BindView(R.id.tv_tzlj)
    TextView tvTzlj;
    @BindView(R.id.tv_cont)
    TextView tvCont;
    @BindView(R.id.et_nrty)
    TextView etNrty;
    @BindView(R.id.tv_fmtp)
    TextView tvFmtp;
    @BindView(R.id.tv_wzsx)
    TextView tvWzsx;
    @BindView(R.id.tv_yxlm)
    TextView tvYxlm;
    @BindView(R.id.list_file)
    NoScrollListView listFile;
    @BindView(R.id.tv_ksyj)
    TextView tvKsyj;
    @BindView(R.id.list_nb)
    NoScrollListView listNb;
    @BindView(R.id.tv_csyj)
    TextView tvCsyj;
    @BindView(R.id.list_ldps)
    NoScrollListView listLdps;
    @BindView(R.id.tv_fsyj)
    TextView tvFsyj;
    @BindView(R.id.list_ksqs)
    NoScrollListView listKsqs;
    @BindView(R.id.tv_hsyj)
    TextView tvHsyj;
    @BindView(R.id.list_blqk)
    NoScrollListView listBlqk;
    @BindView(R.id.tv_zsyj)
    TextView tvZsyj;
    @BindView(R.id.list_ywqz)
    NoScrollListView listYwqz;

    SharedPreferences preferences;
    Context context;
    private String uid;
    String id;
    String mark;

    /**
     * Only one dialog exists at a time; cancelProgressDialog nulls it, so a later cancel from
     * either callback does nothing.
     */
    private ProgressDialog progressDialog;
    /**
     * tagBean stays null until the state request parses, and the button click checks this before
     * reading it.
     */
    private SiteStateBean tagBean;
    private List<String> filenameList = new ArrayList<>();
    private List<String> filepathList = new ArrayList<>();
    /**
     * nbyj is passed unchanged to the process screen under the key "nbyj".
     */
    private String nbyj = "";
    /**
     * Holds the code of the first process step; it stays 0 while the state is not loaded or has no
     * steps.
     */
    private int code = 0;
    private String tagName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_detail);
        ButterKnife.bind(this);
        initView();
        initData();
        // initState runs alongside initData, so the two responses can arrive in either order.
        initState();
    }

    private void initView() {
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        id = getIntent().getStringExtra("id");
        uid = preferences.getString("uid", "");
        // mark must be present in the intent, because equals is called on it directly and a
        // missing extra throws; SiteActivity always sends "1".
        mark = getIntent().getStringExtra("mark");
        headerTitle.setText("网站投稿详情");
        if (mark.equals("1")) {
            btQd.setVisibility(View.VISIBLE);
        } else {
            btQd.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // The dialog shown here is dismissed by either callback of initData, and also by
        // initState's onError.
        showProgressDialog("正在加载...");
        String url = "https://portal.example//json/wztg.php?act=show";
        OkHttpUtils
                .get()
                .url(url)
                .addParams("uid", preferences.getString("uid", ""))
                .addParams("id", id)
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
                            // The dialog is cancelled before parsing, so a bad response does not
                            // leave it on screen.
                            cancelProgressDialog();
                            KLog.json("登录返回------>", response);
                            Gson gson = new Gson();
                            // Every setter below dereferences getInfo(), so a response without
                            // info lands in the catch and only a toast is shown; views set before
                            // the failure keep their text.
                            SiteBean bean = gson.fromJson(response, SiteBean.class);
                            tvGjbt.setText(bean.getInfo().getTitle_first());
                            tvFbt.setText(bean.getInfo().getTitle_second());
                            tvTzlj.setText(bean.getInfo().getLink_url());
                            // The content field is HTML and is rendered into styled text rather
                            // than shown as raw markup.
                            tvCont.setText(Html.fromHtml(bean.getInfo().getAtc_cnt()));
                            etNrty.setText(bean.getInfo().getSummary());
                            tvFmtp.setText(bean.getInfo().getAtc_pic());
                            tvWzsx.setText(bean.getInfo().getIndextopctn());
                            tvYxlm.setText(bean.getInfo().getMlist());
                            // Each of the five opinion lists gets its own YiJianAdapter, in order:
                            // getKsyj feeds listNb, getCsyj feeds listLdps, getFsyj feeds
                            // listKsqs, getHsyj feeds listBlqk and getZsyj feeds listYwqz.
                            listNb.setAdapter(new YiJianAdapter(bean.getKsyj(),context));
                            listLdps.setAdapter(new YiJianAdapter(bean.getCsyj(),context));
                            listKsqs.setAdapter(new YiJianAdapter(bean.getFsyj(),context));
                            listBlqk.setAdapter(new YiJianAdapter(bean.getHsyj(),context));
                            listYwqz.setAdapter(new YiJianAdapter(bean.getZsyj(),context));
                            // The button label is taken from the detail response, not from the
                            // state request.
                            btQd.setText(bean.getInfo().getTagName());
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "加载失败！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void initState() {
        // uid and id are placed in the query string, while the token travels as a POST form
        // parameter.
        String stateUrl = "https://portal.example//json/wztg.php?act=shenhe&do=show&uid=" + preferences.getString("uid", "") + "&id=" + id;
        OkHttpUtils
                .post()
                .url(stateUrl)
                .addParams("token", JUtils.getXTToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                        // This also closes the loading dialog started by initData; after the first
                        // cancel the call does nothing.
                        cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            Gson gson = new Gson();
                            tagBean = gson.fromJson(response, SiteStateBean.class);
                            // Only the first step's code is kept, and an empty step list leaves
                            // code at 0; a null list throws and hides the button through the
                            // catch.
                            if (tagBean.getLctree().size() != 0) {
                                code = tagBean.getLctree().get(0).getCode();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Without a readable state there is nothing to hand to the process
                            // screen, so the action button is hidden.
                            btQd.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @OnClick({R.id.header_back,
            R.id.bt_qd
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.bt_qd:
                // The process state has not been loaded (yet) or has no steps
                if (tagBean == null || tagBean.getLctree() == null || tagBean.getLctree().size() == 0) {
                    break;
                }
                Intent intent = new Intent(context, SiteProcessActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("tag", code);
                intent.putExtra("tagName", tagBean.getLctree().get(0).getName());
                // Concatenating with "" turns ret_totag into a string whatever its type; a null
                // value becomes "null".
                intent.putExtra("toTag", tagBean.getRet_totag() + "");
                intent.putExtra("nbyj", nbyj);
                // Request code 4 is passed, but onActivityResult handles every result the same
                // way.
                startActivityForResult(intent, 4);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent or a missing key leaves the screen unchanged.
        Bundle bundle = null;
        try {
            if (data != null) {
                bundle = data.getExtras();
            }
            // Only a result bundle containing the key "完成" counts as completion; in that case the
            // details are reloaded and the button is hidden.
            if (bundle != null && bundle.containsKey("完成")) {
                initData();
                btQd.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加载dialog
    private void showProgressDialog(String msg) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        // Returning false leaves every key, including back, to the dialog's default handling, so
        // back can still dismiss it even though outside touches cannot.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        progressDialog.show();
    }

    private void cancelProgressDialog() {
        // Checking for null and isShowing makes repeated calls harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
