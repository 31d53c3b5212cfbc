/*
 * Lists document items with HTML-rendered title and time. Each row has a progress link that
 * fetches that item's flow data over HTTP, with the id and a token. While the request runs, a
 * progress dialog is shown. On a response, Gson parses it into Flow, and a non-null result opens a
 * Flow_Dialog with its info. Errors close the dialog and show a toast. Clicks share one
 * progressDialog reference, which showProgressDialog sets and cancelProgressDialog clears.
 */
package com.brivavia.wisdom.ui.adapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.BanWenListBean;
import com.brivavia.wisdom.ui.activity.yjsy.Flow;
import com.brivavia.wisdom.ui.activity.yjsy.Flow_Dialog;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * listView适配器
 */
public class BanWenAdapter extends BaseAdapter {

    /**
     * The empty default is replaced by whatever list the constructor receives.
     */
    private List<BanWenListBean.ValueItem> dataBeans = new ArrayList<>();
    private Context context;
    SharedPreferences preferences;
    /**
     * Holds only the most recently shown dialog. A second click before the first finishes replaces
     * the reference.
     */
    private ProgressDialog progressDialog;

    public BanWenAdapter(List<BanWenListBean.ValueItem> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

    }

    @Override
    public int getCount() {
        // Any exception from size(), such as a null list, makes the count 0.
        try {
            return dataBeans.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    @Override
    public Object getItem(int position) {
        return dataBeans.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // New rows inflate the layout and store their holder as the view tag. Recycled rows read
        // the holder back from the tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wen,
                    parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Html.fromHtml turns markup in the title and time into styled text.
        viewHolder.title.setText(Html.fromHtml(dataBeans.get(position).getTitle()));
        viewHolder.swtime.setText(Html.fromHtml(dataBeans.get(position).getSwtime()));
        viewHolder.progress.setVisibility(View.VISIBLE);
        // The listener is replaced on every bind, so it always uses this row's position.
        viewHolder.progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog("加载中...");
                OkHttpUtils.get()
                        .url("https://oa.example/json_new/ejbw.php?act=liucheng")
                        .addParams("id", dataBeans.get(position).getId())
                        .addParams("token", JUtils.getToken(context))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // On a network failure, the toast asks the user to check the
                                // network, and the dialog is closed.
                                ToastUtils.show("未知错误！请检查您的网络！");
                                cancelProgressDialog();
                            }

                            @SuppressLint("ResourceType")
                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    KLog.json("流程图返回数据----->", response);
                                    // A parse failure lands in the catch below. A null result,
                                    // such as from an empty body, closes the dialog and shows
                                    // nothing else.
                                    Flow mflow = new Gson().fromJson(response, Flow.class);
                                    // The loading dialog is closed before the flow dialog opens.
                                    cancelProgressDialog();
                                    if (mflow != null) {
                                        new Flow_Dialog(context).builder()
                                                .readData(mflow.getInfo())
                                                .setCancelable(true)
                                                .show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    cancelProgressDialog();
                                    ToastUtils.show("数据解析异常！");
                                }
                            }
                        });
            }


        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_item_wen_title)
        TextView title;
        @BindView(R.id.tv_item_wen_swtime)
        TextView swtime;

        @BindView(R.id.tv_progress)
        TextView progress;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * @Description 设置加载动画
     */
    private void showProgressDialog(String message) {//1.创建一个ProgressDialog的实例
        // A new dialog is created on every call, replacing the reference held so far.
        progressDialog = new ProgressDialog(context);
        //2.设置显示的数据
        progressDialog.setMessage(message);
        //3.点击屏幕不消失
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false leaves every key, including back, to the dialog's default
                // handling.
                return false;
            }
        });
        //4.显示
        progressDialog.show();
    }

    /**
     * @Description 取消对话框
     */
    private void cancelProgressDialog() {
        // After cancelling, the reference is cleared, so a repeated call does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
