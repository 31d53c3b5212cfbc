/*
 * Shows one report session whose details arrive entirely as Intent extras from the list screens,
 * and lets the user enrol in it or withdraw from it with one POST request. onCreate inflates the
 * layout, binds the views through BghDetail_ViewBinding and then fills them in initView. The "tag"
 * extra sets the button caption and is also sent back in the request. The parsed enrolment end
 * time decides whether the button is shown at all. A server reply shows a toast and closes the
 * screen, while a network error shows a toast and leaves it open.
 */
package com.brivavia.wisdom.ui.activity.zylt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.JUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BghDetail extends BaseActivity {
    /**
     * Holds this activity so the anonymous network callbacks can build toasts with it.
     */
    Context context;
    SharedPreferences preferences;
    /**
     * Both values are read from the extras in initView and posted unchanged when the button is
     * clicked.
     */
    String id, tag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_zjxm)
    TextView tvZjxm;
    @BindView(R.id.tv_dz)
    TextView tvDz;
    @BindView(R.id.tv_bmsj)
    TextView tvBmsj;
    @BindView(R.id.tv_jzsj)
    TextView tvJzsj;
    @BindView(R.id.tv_rnrs)
    TextView tvRnrs;
    @BindView(R.id.tv_bmrs)
    TextView tvBmrs;
    @BindView(R.id.tv_jzfz)
    TextView tvJzfz;
    @BindView(R.id.webview)
    TextView webview;
    @BindView(R.id.bt_qd)
    Button btQd;
    @BindView(R.id.header_title)
    TextView headerTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bghxq);
        // Binding must run after setContentView and before initView, because initView writes to
        // the bound view fields, which are null until then.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        context = this;
        // This preference file supplies the "cid" value that is posted as idcard; if nothing is
        // stored, an empty string is sent.
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        /********************展示**************************/
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        tag = intent.getStringExtra("tag");
        headerTitle.setText("报告会详情");
        tvTitle.setText(intent.getStringExtra("lectrue_name"));
        tvZjxm.setText(intent.getStringExtra("expert_name"));
        // Start and end are joined with a separator into one line; a missing extra is concatenated
        // as the text "null".
        tvBmsj.setText(intent.getStringExtra("enro_stime") + "至" + intent.getStringExtra("enro_etime"));
        tvJzsj.setText(intent.getStringExtra("s_time") + "至" + intent.getStringExtra("e_time"));
        tvDz.setText(intent.getStringExtra("place"));
        tvRnrs.setText(intent.getStringExtra("stu_num"));
        tvBmrs.setText(intent.getStringExtra("enroll_num"));
        tvJzfz.setText(intent.getStringExtra("score"));
        String content = intent.getStringExtra("lectrue_abstract");

        // BghListActivity passes "1" and BghMyActivity passes "2"; any value other than "1" gets
        // the withdrawal caption.
        if (tag.equals("1")) {
            btQd.setText("报名");
        } else {
            btQd.setText("退选");
        }
        // The enrolment end time is parsed with this pattern. If the current time is past it, the
        // button is hidden. If parsing fails, the exception is only printed and the button keeps
        // its layout visibility.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d = simpleDateFormat.parse(intent.getStringExtra("enro_etime"));
            if (System.currentTimeMillis() > d.getTime()) {
                btQd.setVisibility(View.GONE);
            } else {
                btQd.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The abstract is HTML; Html.fromHtml converts its tags into styled text for the plain
        // TextView held in this field.
        webview.setText(Html.fromHtml(content));
        /********************报名或退选**************************/
        btQd.setOnClickListener(view -> {
            // Sends the token, a fixed role of "1", the stored idcard, the report id and the tag,
            // so one request covers both enrolment and withdrawal.
            OkHttpUtils.post()
                    .url("http://reports.example/choicereport.php")
                    .addParams("token", JUtils.getXTToken())
                    .addParams("role", "1")
                    .addParams("idcard", preferences.getString("cid", ""))
                    .addParams("report_id", id)
                    .addParams("tag", tag)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String s, int i) {
                            try {
                                KLog.json("登录返回------>", s);
                                Toast.makeText(context, "报名成功！", Toast.LENGTH_SHORT).show();
                                // The screen closes as soon as a reply arrives, returning to the
                                // list that opened it.
                                finish();
                                JSONObject info = new JSONObject(s);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        });

    }

    /**
     * Left empty; all setup happens in initView.
     */
    private void initData() {

    }

    /**
     * The header back arrow only closes the screen; the binding class attaches this handler.
     */
    @OnClick(R.id.header_back)
    public void onViewClicked() {
        finish();
    }
}
