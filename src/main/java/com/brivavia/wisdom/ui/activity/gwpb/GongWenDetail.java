/*
 * Shows the detail screen for one record, using the "id" and "mark" extras from the launching
 * Intent. Loading fires two independent POST requests whose callbacks may arrive in either order.
 * The first fills the text fields, the attachment list and four opinion lists from a GongWenBean,
 * and keeps the nbyj text. The second reads a tag and picks the action button's label. The button
 * opens GongWenApprove for a result; when that screen returns an extra keyed "完成", both requests
 * run again and the button is hidden.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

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
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.cons.ApiXTO;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.File_Ada;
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

public class GongWenDetail extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    /**
     * Set to this activity in initView and used by the Toasts and adapters created inside the
     * network callbacks.
     */
    Context context;
    @BindView(R.id.tv_swrq)
    TextView tvSwrq;
    @BindView(R.id.tv_lwjg)
    TextView tvLwjg;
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
    @BindView(R.id.bt_qd)
    Button btQd;
    @BindView(R.id.list_ldps)
    NoScrollListView listLdps;
    @BindView(R.id.list_blqk)
    NoScrollListView listBlqk;
    @BindView(R.id.list_ywqz)
    NoScrollListView listYwqz;
    @BindView(R.id.list_file)
    NoScrollListView listFile;
    private ProgressDialog progressDialog;

    /**
     * Taken from the Intent's "id" extra. It is sent as a parameter by the first request, built
     * into the second request's URL, and handed to the approval screen.
     */
    String id;
    SharedPreferences preferences;

    private String uid;
    /**
     * Both lists start empty and are replaced whole, not filled in place, when a response carries
     * attachment names; the replacements come from Arrays.asList and are fixed-size.
     */
    private List<String> filenameList = new ArrayList<>();
    private List<String> filepathList = new ArrayList<>();
    String mark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gongwen_detail);
        // Binding must happen before initView, which writes to headerTitle and btQd; unbound,
        // those fields would still be null.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        context = this;
        // The "info" preferences hold the logged-in uid; a missing value yields "", which is then
        // sent as-is.
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");
        id = getIntent().getStringExtra("id");
        mark = getIntent().getStringExtra("mark");
        headerTitle.setText("公文详情");
        // The launching Intent must carry a "mark" extra, because equals is called on it directly.
        // Only "1" shows the action button; GongWenFragment1 always passes "1".
        if (mark.equals("1")) {
            btQd.setVisibility(View.VISIBLE);
        } else {
            btQd.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onCreate and again after a completed approval; each call shows a new progress
     * dialog.
     */
    private void initData() {
        showProgressDialog("正在加载...");
        String url = ApiXTO.getParamUrl("rzapp.xtbg", "gongwen_xiangqing");
        KLog.d(url);
        OkHttpUtils.post()
                .url(url)
                .addParams("token", JUtils.getXTToken())
                .addParams("uid", (preferences.getString("uid", "")))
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
                        // Every get(0) and getter sits inside this try. An empty gwxx list,
                        // missing data or malformed JSON lands in the catch, leaving the fields as
                        // they were and showing the failure toast. The dialog is cancelled first
                        // so it closes on success and failure alike.
                        try {
                            cancelProgressDialog();
                            KLog.json("登录返回------>", response);
                            GongWenBean bean = new Gson().fromJson(response, GongWenBean.class);
                            tvSwrq.setText(bean.getData().getGwxx().get(0).getSwtime());
                            tvWjh.setText(bean.getData().getGwxx().get(0).getWenhao());
                            tvBh.setText(bean.getData().getGwxx().get(0).getBianhao());
                            etLwfs.setText(bean.getData().getGwxx().get(0).getFenshu());
                            tvJzrq.setText(bean.getData().getGwxx().get(0).getJztime());
                            tvWjbt.setText(bean.getData().getGwxx().get(0).getTitle());
                            // Kept for onViewClicked to forward; it stays "" until a response
                            // parses this far.
                            nbyj = bean.getData().getGwxx().get(0).getNbyijian();
                            // The attachment list is shown only when both name strings are
                            // non-null and non-empty. Otherwise its visibility is left untouched.
                            if (bean.getData().getGwxx().get(0).getXinName() != null && bean.getData().getGwxx().get(0).getJiuName() != null && !bean.getData().getGwxx().get(0).getXinName().equals("") && !bean.getData().getGwxx().get(0).getJiuName().equals("")) {
                                listFile.setVisibility(View.VISIBLE);
                                // File_Ada receives the path list first and the name list second,
                                // matched by position.
                                filepathList = Arrays.asList(Utils.convertStrToArray(bean.getData().getGwxx().get(0).getXinName()));
                                filenameList = Arrays.asList(Utils.convertStrToArray(bean.getData().getGwxx().get(0).getJiuName()));
                                listFile.setAdapter(new File_Ada(context, filepathList, filenameList));
                            }
                            // A fresh adapter is set on every load, so a reload replaces the rows
                            // instead of appending to them.
                            listNb.setAdapter(new YiJianAdapter(bean.getData().getNbyj(), context));
                            listLdps.setAdapter(new YiJianAdapter(bean.getData().getLdps(), context));
                            listBlqk.setAdapter(new YiJianAdapter(bean.getData().getKsbl(), context));
                            listYwqz.setAdapter(new QianZiAdapter(bean.getData().getYzqz(), context));
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "数据加载失败！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        // The second request carries uid and id inside the URL and sends no body parameters.
        String url1 = ApiXT.getParamUrl("caigou", "shenpido", uid, id, "show");
        KLog.d(url1);
        OkHttpUtils.post()
                .url(url1)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                        // Either request may call this; cancelProgressDialog ignores calls when no
                        // dialog is showing, so a second call does nothing.
                        cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            GwTag tag = new Gson().fromJson(response, GwTag.class);
                            // A tag matching no case leaves the button text unchanged. For
                            // example, "8" and "9" both fall through to the same label. A null tag
                            // makes the String switch throw NullPointerException, which the catch
                            // below turns into the default label.
                            switch (tag.getTag()) {
                                case "0":
                                    btQd.setText("审定");
                                    break;
                                case "10":
                                    btQd.setText("阅知");
                                    break;
                                case "1":
                                    btQd.setText("分发");
                                    break;
                                case "2":
                                    btQd.setText("批示");
                                    break;
                                case "3":
                                    btQd.setText("阅示");
                                    break;
                                case "4":
                                    btQd.setText("办理");
                                    break;
                                case "5":
                                    btQd.setText("分办");
                                    break;
                                case "6":
                                    btQd.setText("分办");
                                    break;
                                case "7":
                                    btQd.setText("阅知");
                                    break;
                                case "8":
                                case "9":
                                    btQd.setText("办结");
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            btQd.setText("阅知");
                        }
                    }
                });
    }

    /**
     * Starts as "" so a tap before the first response forwards an empty string rather than null.
     */
    private String nbyj = "";

    @OnClick({R.id.bt_qd, R.id.header_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_qd:
                // Request code 4 is passed, but onActivityResult decides only by the returned
                // extras, not by this code.
                startActivityForResult(new Intent(context, GongWenApprove.class).putExtra("id", id).putExtra("nbyj", nbyj), 4);
                break;
            case R.id.header_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // When the child finishes without a result Intent, data is null, bundle stays null and
            // nothing is reloaded.
            Bundle bundle = null;
            if (data != null) { //如果有数据
                bundle = data.getExtras(); //获取bundle数据
            }
            // Only the presence of the "完成" key counts; its value is never read.
            if (bundle != null && bundle.containsKey("完成")) {
                initData();
                btQd.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示进度对话框
    private void showProgressDialog(String message) {
        // Each call creates a new dialog and overwrites the field. Only the most recent dialog can
        // be closed by cancelProgressDialog.
        progressDialog = new ProgressDialog(this);
        // showProgressDialog is called at the start of initData, before either request is sent.
        progressDialog.setMessage(message);
        // Touches outside the dialog do not close it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false passes every key, including back, on to the dialog's default
                // handling.
                return false;
            }
        });
        progressDialog.show();
    }

    //取消进度框
    private void cancelProgressDialog() {
        // The guard makes repeated calls no-ops. Nulling the field means only a later
        // showProgressDialog can make this act again.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
