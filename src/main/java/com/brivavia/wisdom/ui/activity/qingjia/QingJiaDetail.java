/*
 * Shows the details of one record chosen by the "id" intent extra. onCreate binds the views,
 * initView reads the extras and sets the header, and initData posts the token and id to the server
 * and then fills the text fields and five opinion lists from the parsed QjDetailBean. A progress
 * dialog covers the request and is dismissed on success or on error. Tapping bt_qd opens
 * QingjiaApprove for the same id; when it returns with the "完成" extra, the data is reloaded and
 * the button hidden. initView must run before initData, because the request needs id and the
 * callbacks need context.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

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
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class QingJiaDetail extends BaseActivity {


    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_qjr)
    TextView tvQjr;
    @BindView(R.id.tv_qjnr)
    TextView tvQjnr;
    @BindView(R.id.tv_kssj)
    TextView tvKssj;
    @BindView(R.id.tv_jssj)
    TextView tvJssj;
    @BindView(R.id.list_yj1)
    NoScrollListView listYj1;
    @BindView(R.id.list_yj2)
    NoScrollListView listYj2;
    @BindView(R.id.list_yj3)
    NoScrollListView listYj3;
    @BindView(R.id.list_yj4)
    NoScrollListView listYj4;
    @BindView(R.id.list_yj5)
    NoScrollListView listYj5;
    @BindView(R.id.bt_qd)
    Button btQd;
    /**
     * Set to this activity in initView; the network callbacks use it for toasts and adapters.
     */
    Context context;
    SharedPreferences preferences;

    private List<String> filenameList = new ArrayList<String>();
    private List<String> filepathList = new ArrayList<String>();
    private ProgressDialog progressDialog;
    @BindView(R.id.tv_xjsj)
    TextView tvXjsj;
    /**
     * Record id from the launching intent; it is sent to the server and passed on to
     * QingjiaApprove.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qingjia_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        context = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        id = getIntent().getStringExtra("id");
        headerTitle.setText("请假详情");
        // A "mark" extra of "2" hides bt_qd from the start; any other value, or no extra, leaves
        // the button as laid out.
        if("2".equals(getIntent().getStringExtra("mark")))
            btQd.setVisibility(View.GONE);
    }

    private void initData() {
        showProgressDialog("正在加载...");
        // The request runs asynchronously; the callbacks below arrive later, and each dismisses
        // the dialog shown just above.
        OkHttpUtils.post().url("https://oa.example/app.mh.php?act=leave_show")
                .addParams("token", JUtils.getXTToken())
                .addParams("id", id)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The dialog is dismissed before parsing, so it closes even when the response
                    // cannot be read.
                    cancelProgressDialog();
                    KLog.json("登录返回------>", response);
                    // Any failure from here on, such as malformed JSON or a null data or cont
                    // object, reaches the outer catch and shows the failure toast; views already
                    // set keep their new text.
                    QjDetailBean bean = new Gson().fromJson(response, QjDetailBean.class);
                    tvQjr.setText(bean.getData().getCont().getUser());
                    tvQjnr.setText(bean.getData().getCont().getTitle());

                    // Time formatting has its own catch, so a bad timestamp skips the remaining
                    // time fields but the opinion lists below are still filled.
                    try {
                        tvKssj.setText(Utils.formatTimeStamp(bean.getData().getCont().getStart()));
                        tvJssj.setText(Utils.formatTimeStamp(bean.getData().getCont().getEnd()));
                        tvXjsj.setText(Utils.formatTimeStamp(bean.getData().getCont().getXiaojia()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Each of the five lists gets its own adapter over the matching opinion list
                    // from the response.
                    listYj1.setAdapter(new QjYiJianAdapter(bean.getData().getBmyj(), context));
                    listYj2.setAdapter(new QjYiJianAdapter(bean.getData().getBgsyj(), context));
                    listYj3.setAdapter(new QjYiJianAdapter(bean.getData().getFgldyj(), context));
                    listYj4.setAdapter(new QjYiJianAdapter(bean.getData().getDwsjyj(), context));
                    listYj5.setAdapter(new QjYiJianAdapter(bean.getData().getYzyj(), context));

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "加载失败！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle bundle = null;
        try {
            if (data != null)
                bundle = data.getExtras();

            // Only the presence of this key counts; requestCode and resultCode are not checked, so
            // any returning result carrying "完成" triggers the reload.
            if (bundle != null && bundle.containsKey("完成")) {
                // The approval was completed: reload and hide the approve button
                initData();
                btQd.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.bt_qd,
            R.id.header_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_qd:
                Intent intent = new Intent(context, QingjiaApprove.class);
                intent.putExtra("id", id);
                // Request code 4 is sent, but onActivityResult does not look at it.
                startActivityForResult(intent, 4);
                break;
            case R.id.header_back:
                finish();
                break;
        }
    }

    private void showProgressDialog(String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        // Returning false leaves every key event unhandled here, so the back key keeps its default
        // effect on the dialog.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        progressDialog.show();
    }

    private void cancelProgressDialog() {
        // Only a showing dialog is cancelled and cleared; a dialog already closed stays referenced
        // until the next showProgressDialog replaces it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
