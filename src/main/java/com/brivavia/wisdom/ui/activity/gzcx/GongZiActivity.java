/*
 * Shows the signed-in user's salary for one month. initData fetches the list of month codes, shows
 * the first one and passes it to cxGZ, which fetches that month's details and fills two lists:
 * base items in lvGz and other items in listview. The header's right button opens a dialog of the
 * same months, read from the shared yueFenBean field, and calls cxGZ again with the chosen code.
 * Both requests send the token from JUtils and the user id kept under "id" in the "info"
 * preferences.
 */
package com.brivavia.wisdom.ui.activity.gzcx;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GongZiActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.listview)
    NoScrollListView listview;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_gzxx)
    TextView tvGzxx;
    @BindView(R.id.tvno)
    TextView tvno;
    private Context context;
    /**
     * Set in initData, and cxGZ reads the user id from it, so initData must run first.
     */
    SharedPreferences preferences;
    /**
     * Holds the month list from the first request. It stays null until that response parses, so
     * the month button does nothing before then.
     */
    YueFenBean yueFenBean;
    @BindView(R.id.lv_gz)
    NoScrollListView lvGz;
    String title = "" ;

    String url = "" ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gz_detail);
        ButterKnife.bind(this);
        // initData needs the views bound above, so it runs after ButterKnife.bind.
        initData();
    }

    private void initData() {
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        headerTitle.setText("我的工资");
        headerRight.setText("月份");

        OkHttpUtils.post()
                .url("https://hall.example/legacy/rzapp.mh.php?act=gongzi_nyxx")
                .addParams("token", JUtils.getXTToken())
                .addParams("uid", preferences.getString("id", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed month request leaves yueFenBean null and tvno unchanged, and
                        // only shows a network toast.
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);

                            Gson gson = new Gson();
                            yueFenBean = gson.fromJson(response, YueFenBean.class);
                            // The first code is the default month. Null or empty data throws here,
                            // and the catch leaves the detail lists unloaded, shows tvno and tells
                            // the user there is no salary information.
                            String month = yueFenBean.getData().get(0);
                            // A code such as gzX is shown as X; replace drops every gz in the
                            // code, not only a leading one.
                            tvGzxx.setText("[ " + month.replace("gz", "") + " ]的工资信息");

                            cxGZ(yueFenBean.getData().get(0));

                        } catch (Exception e) {
                            e.printStackTrace();
                            tvno.setVisibility(View.VISIBLE);
                            Toast.makeText(context, "暂无工资信息", Toast.LENGTH_SHORT).show();
                        }

                    }
                });


    }


    private void cxGZ(String monthCode) {
        OkHttpUtils.post()
                .url("https://hall.example/legacy/rzapp.mh.php?act=gongzi_xiangqing2")
                .addParams("token", JUtils.getXTToken())
                .addParams("uid", preferences.getString("id", ""))
                .addParams("gzny", monthCode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // The scroll is posted, so it runs after this method returns and the
                            // new adapters are set, putting the page back at the top.
                            scrollView.post(new Runnable() {
                                public void run() {
                                    scrollView.scrollTo(0, 0);
                                }
                            });
                            KLog.json("登录返回------>", response);

                            Gson gson = new Gson();
                            GzBean gzBean = gson.fromJson(response, GzBean.class);
                            // Base salary items, as name and value pairs, go to lvGz before qtgz
                            // is checked. If qtgz then throws, lvGz keeps the new month while
                            // listview is emptied.
                            GzAdapter gzAdapter = new GzAdapter(gzBean.getData().getJbgz(), context);
                            lvGz.setAdapter(gzAdapter);
                            // tvno marks only an empty list of other items: it is visible when
                            // qtgz is empty and hidden otherwise. A null qtgz throws and lands in
                            // the catch.
                            if (gzBean.getData().getQtgz().size()<1){
                                tvno.setVisibility(View.VISIBLE);
                            }else {
                                tvno.setVisibility(View.GONE);
                            }
                            QtgzAdapter qtgzAdapter = new QtgzAdapter(gzBean.getData().getQtgz(), context);
                            listview.setAdapter(qtgzAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // On any parse failure, listview gets an adapter over null, which
                            // clears the old month's other items, and tvno is shown.
                            QtgzAdapter qtgzAdapter = new QtgzAdapter(null, context);
                            listview.setAdapter(qtgzAdapter);
                            tvno.setVisibility(View.VISIBLE);
                        }

                    }
                });


    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                try {

                    // Codes are stripped of gz for display. A missing month list throws here, the
                    // catch ignores it, and no dialog opens.
                    List<String> month = new ArrayList<>();
                    for (int i = 0; i < yueFenBean.getData().size(); i++) {
                        month.add(yueFenBean.getData().get(i).replace("gz", ""));
                    }
                    String months[] = month.toArray(new String[month.size()]);

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("请选择月份");

                    // which indexes months. Prefixing gz rebuilds the server code, which matches
                    // the original only if the code held gz once, at its start.
                    builder.setItems(months, (dialog, which) -> {
                        tvGzxx.setText("[ " + months[which] + " ]的工资信息");

                        cxGZ("gz" + months[which]);
                    });
                    builder.show();
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
                break;
        }
    }
}
