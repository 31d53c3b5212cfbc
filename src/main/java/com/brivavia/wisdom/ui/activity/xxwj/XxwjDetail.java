/*
 * Shows one record's detail screen. onCreate binds the views with ButterKnife, initView reads the
 * record id from the launching Intent, and initData posts that id with a token and the stored uid
 * to a server endpoint. The response is parsed into NewsBean, and its content and attachment list
 * fill the bound text views and file list. initView must run before initData, because initData
 * reads the preferences and id fields that initView sets.
 */
package com.brivavia.wisdom.ui.activity.xxwj;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiXTO;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.File_Adapter;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class XxwjDetail extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_fwr)
    TextView tvFwr;
    @BindView(R.id.tv_sj)
    TextView tvSj;
    @BindView(R.id.tv_wh)
    TextView tvWh;
    @BindView(R.id.tv_cont)
    TextView tvCont;
    @BindView(R.id.tv_fj)
    TextView tvFj;
    @BindView(R.id.list_file)
    NoScrollListView listFile;

    /**
     * Set to this in initView, so the network callbacks can build toasts and the file adapter.
     */
    Context context;
    SharedPreferences preferences;
    private ProgressDialog progressDialog;
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);

        // Binding must come before initView, since initView writes to headerTitle, which is null
        // until ButterKnife assigns it.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        context = this;
        // The uid read from this file later falls back to an empty string when it was never
        // stored.
        preferences = getSharedPreferences("info", MODE_PRIVATE);

        // Null when the launching Intent carries no "id" extra.
        id = getIntent().getStringExtra("id");

        headerTitle.setText("内容详情");
    }


    private void initData() {
        String url = ApiXTO.getParamUrl("rzapp.xtbg","xuexiao_xiangqing");
        KLog.d(url);
        // The request is asynchronous, so the screen shows only the header title until one of the
        // callbacks below runs.
        OkHttpUtils.post().url(url)
                .addParams("token", JUtils.getXTToken())
                .addParams("uid", preferences.getString("uid", ""))
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int code) {
                        // Any request failure gets the same network toast; neither the exception
                        // nor the code is shown to the user.
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int code) {
                        // Parsing and the nested getter chains run in one try. Any failure shows
                        // a toast and leaves the screen with only its header text.
                        try {
                            KLog.json("登录返回------>",response);
                            NewsBean bean = new Gson().fromJson(response, NewsBean.class);
                            tvTitle.setText(bean.getData().getContent().getTitle());
                            tvFwr.setText(bean.getData().getContent().getAdduser());
                            tvSj.setText(Utils.formatTimeStamp( bean.getData().getContent().getAddtime()));
                            // Html.fromHtml turns the markup in the content into styled text
                            // instead of showing raw tags.
                            tvCont.setText(Html.fromHtml(bean.getData().getContent().getContent()));

                            // Shows only the first attachment's title. With an empty or null fujian
                            // neither the title nor the file list adapter below is set.
                            if (bean.getData().getFujian() != null && !bean.getData().getFujian().isEmpty()) {
                                tvFj.setText("附件:\n" + bean.getData().getFujian().get(0).getTitle());
                                // The adapter gets the whole fujian list, so every attachment is
                                // listed even though tvFj names only the first.
                                listFile.setAdapter(new File_Adapter(context, bean.getData().getFujian()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "数据加载失败！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Each call makes a new dialog and replaces the field. A touch outside does not dismiss it,
     * while the key listener's false return leaves keys such as back to their default handling.
     */
    private void showProgressDialog(String msg) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);

        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                return false;
            }
        });
        progressDialog.show();
    }

    private void cancelProgressDialog() {
        // The null and isShowing checks let this run repeatedly or before any dialog exists
        // without error.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @OnClick(R.id.header_back)
    public void onViewClicked() {
        finish();
    }
}
