/*
 * Shows one contract record and lets the current user act on its approval step. On creation,
 * initView reads the uid from the "info" preferences and the record id and type from the launching
 * intent. initData then fires two independent POST requests. The first goes to "contracts/show"
 * with the token and fills the text fields, the attachment list and five opinion lists; the second
 * goes to "contracts/shenpido", stores the approval status and labels the action button. The
 * stored status and the nbyj text are what the button forwards to HtsqApprove, and a result
 * carrying the "完成" key reloads both requests and hides the button.
 */
package com.brivavia.wisdom.ui.activity.htsq;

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
import com.brivavia.wisdom.cons.ApiXT;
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

public class HtsqDetail extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tv_htmc)
    TextView tvHtmc;
    @BindView(R.id.tv_jf)
    TextView tvJf;
    @BindView(R.id.tv_yf)
    TextView tvYf;
    @BindView(R.id.tv_zbdw)
    TextView tvZbdw;
    @BindView(R.id.tv_htzy)
    TextView tvHtzy;
    @BindView(R.id.bt_qd)
    Button btQd;
    @BindView(R.id.list_file)
    NoScrollListView listFile;
    @BindView(R.id.list_yj0)
    NoScrollListView listYj0;
    @BindView(R.id.list_yj1)
    NoScrollListView listYj1;
    @BindView(R.id.list_yj2)
    NoScrollListView listYj2;
    @BindView(R.id.list_yj3)
    NoScrollListView listYj3;
    @BindView(R.id.list_yj4)
    NoScrollListView listYj4;


    /**
     * Empty string when no uid is stored under "info"; it becomes a segment of both request URLs.
     */
    String uid;
    /**
     * Record id from the launching intent; it is sent in both URLs and passed on to HtsqApprove.
     */
    String id;
    Context context;
    /**
     * Launch mode from the intent: "cy" hides the action button, while HtsqFragment1 passes "sp",
     * which leaves it visible.
     */
    String type;
    /**
     * Single dialog shared by both requests; cancelProgressDialog sets it back to null.
     */
    private ProgressDialog progressDialog;
    /**
     * Stays null until the status request parses, and the button click does nothing until then.
     */
    private HtsqStatus status;

    SharedPreferences preferences;
    /**
     * Content of the first value6 entry, or null if that entry is missing; it is forwarded to
     * HtsqApprove as "nbyj".
     */
    String nbyj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_htsq_detail);
        // Binding must come before initView, which writes to headerTitle and btQd.
        ButterKnife.bind(this);
        initView();
        // initData builds its URLs from uid and id, so initView has to run first.
        initData();
    }

    private void initView() {
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");
        id = getIntent().getStringExtra("id");
        headerTitle.setText("详情");
        type = getIntent().getStringExtra("type");
        // The constant-first equals keeps a missing "type" extra from throwing; a null type leaves
        // the button visible.
        if("cy".equals(type)){
            btQd.setVisibility(View.GONE);
        }
    }

    private void initData() {
        showProgressDialog("正在加载...");
        String url = ApiXT.getParamUrl("contracts", "show", uid, id);
        KLog.d(url);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("token", JUtils.getXTToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                        cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            // The dialog is dismissed before parsing, so it still closes when a
                            // malformed reply throws and is caught below.
                            cancelProgressDialog();
                            KLog.json("登录返回------>", s);
                            HtsqDetailBean bean = new Gson().fromJson(s, HtsqDetailBean.class);
                            // Only the first entry of value is read; an empty or null list throws
                            // here, and the outer catch then skips every later field, including
                            // the opinion lists.
                            tvHtmc.setText(bean.getValue().get(0).getTitle());
                            tvJf.setText(bean.getValue().get(0).getJiafang());
                            tvYf.setText(bean.getValue().get(0).getYifang());
                            tvZbdw.setText(bean.getValue().get(0).getDepart());
                            // Kept in its own try so bad HTML content does not stop the
                            // attachments and opinion lists from loading.
                            try {
                                tvHtzy.setText(Html.fromHtml(bean.getValue().get(0).getContent()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Attachments appear only when both name strings are non-null and
                            // non-empty; otherwise listFile keeps its layout visibility.
                            if (bean.getValue().get(0).getNewName() != null && bean.getValue().get(0).getOldName() != null &&
                                    !bean.getValue().get(0).getNewName().equals("") && !bean.getValue().get(0).getOldName().equals("")) {
                                listFile.setVisibility(View.VISIBLE);
                                // Arrays.asList gives fixed-size lists backed by the split arrays;
                                // they replace the empty defaults and reach File_Ada with the
                                // paths list first and the names list second.
                                filepathList = Arrays.asList(Utils.convertStrToArray(bean.getValue().get(0).getNewName()));
                                filenameList = Arrays.asList(Utils.convertStrToArray(bean.getValue().get(0).getOldName()));
                                File_Ada adapter= new File_Ada(context,filepathList,filenameList);
                                listFile.setAdapter(adapter);
                            }

                            // A missing value6 list or entry leaves nbyj unchanged instead of
                            // aborting the rest of the response.
                            try {
                                nbyj = bean.getValue6().get(0).getContent();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // listYj0 takes value5, while listYj1 to listYj4 take value1 to value4
                            // in order.
                            listYj0.setAdapter(new HtYiJianAdapter(bean.getValue5(),context));
                            listYj1.setAdapter(new HtYiJianAdapter(bean.getValue1(),context));
                            listYj2.setAdapter(new HtYiJianAdapter(bean.getValue2(),context));
                            listYj3.setAdapter(new HtYiJianAdapter(bean.getValue3(),context));
                            listYj4.setAdapter(new HtYiJianAdapter(bean.getValue4(),context));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

        // Sent without the token and in parallel with the request above, so the two callbacks can
        // arrive in either order.
        String url1 = ApiXT.getParamUrl("contracts", "shenpido", uid, id, "show");
        KLog.d(url1);
        OkHttpUtils
                .post()
                .url(url1)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                        // Either request failing cancels the shared dialog; cancelProgressDialog
                        // ignores the second call.
                        cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            KLog.json("登录返回------>", s);
                            Gson gson = new Gson();
                            // Assigned before the switch, so a tag outside 0 to 8, or a null tag
                            // that throws in the string switch and is caught, still leaves a
                            // status for the click handler; the button then keeps its current
                            // text.
                            status = gson.fromJson(s, HtsqStatus.class);
                            // Button label follows the current approval step
                            switch (status.getTag()) {
                                case "0":
                                    btQd.setText("审核");
                                    break;
                                case "1":
                                    btQd.setText("拟办");
                                    break;
                                case "2":
                                    btQd.setText("审核");
                                    break;
                                case "3":
                                    btQd.setText("审定");
                                    break;
                                case "4":
                                    btQd.setText("分发");
                                    break;
                                case "5":
                                    btQd.setText("会签");
                                    break;
                                case "6":
                                    btQd.setText("批阅");
                                    break;
                                case "7":
                                    btQd.setText("批示");
                                    break;
                                case "8":
                                    btQd.setText("办结");
                                    break;

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Start empty and are replaced, not filled, when the show response lists attachments.
     */
    private List<String> filenameList = new ArrayList<>();
    private List<String> filepathList = new ArrayList<>();


    @OnClick({R.id.header_back, R.id.bt_qd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.bt_qd:
                // Ignores a click made before the status response arrives or after it failed to
                // parse.
                if (status == null) {
                    break;
                }
                Intent intent = new Intent(context, HtsqApprove.class);
                intent.putExtra("id", id);
                // tag, totag and userid all come from the most recently parsed status.
                intent.putExtra("tag", status.getTag());
                intent.putExtra("totag", status.getTotag());
                intent.putExtra("userid", status.getUserid());
                try {
                    intent.putExtra("nbyj", nbyj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Request code 4 is not checked in onActivityResult.
                startActivityForResult(intent, 4);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Bundle bundle = null;
            if (data != null) {
                bundle = data.getExtras();
            }
            // Only the presence of the "完成" key matters; the request code, the result code and the
            // key's value are ignored. For example, a child that finishes without setting data
            // returns null and nothing changes.
            if (bundle != null && bundle.containsKey("完成")) {
                // Reloads both requests so the fields and the button label follow the new step;
                // the button stays hidden whatever tag comes back.
                initData();
                btQd.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgressDialog(String msg1) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg1);
        // Touches outside do not dismiss the dialog; the key listener returns false, which leaves
        // back and other keys to the dialog's default handling.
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
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

}
