/*
 * ListView adapter for document items, each row showing an HTML-rendered title, a time and a
 * progress button. Tapping the button shows a progress dialog and sends a GET request through
 * OkHttpUtils with the stored uid and the item id. The response is parsed with Gson into Flow; the
 * progress dialog is then closed and the result is shown in a Flow_Dialog. The progressDialog
 * field holds one dialog shared by all rows.
 */
package com.brivavia.wisdom.ui.adapter;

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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.BanWenListBean;
import com.brivavia.wisdom.ui.activity.yjsy.Flow;
import com.brivavia.wisdom.ui.activity.yjsy.Flow_Dialog;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SiteAdapter extends BaseAdapter {
    /**
     * The constructor replaces this initial list with the caller's list, kept by reference.
     */
    private List<BanWenListBean.ValueItem> dataBeans = new ArrayList<>();//布文列表数据集合

    SharedPreferences preferences;
    private Context context;


    public SiteAdapter(List<BanWenListBean.ValueItem> beans, Context context) {
        dataBeans=beans;
        this.context = context;
        // The "info" preferences are read again on each tap, so the current uid is sent; a missing
        // uid is sent as an empty string.
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

    }


    @Override
    public int getCount() {
        // A null list throws here and falls through to a count of 0.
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row only when there is none to reuse, and keeps its holder in the tag so
        // recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wen,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.title.setText(Html.fromHtml(dataBeans.get(position).getTitle_first()));//转化为富文本  内容为html代码
        holder.swtime.setText(dataBeans.get(position).getAddtime());
        holder.progress.setVisibility(View.VISIBLE);
        // The listener is attached again on every bind, so it always uses the position this view
        // now shows.
        holder.progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog("加载中...");
                //获取流程图数据
                OkHttpUtils.get().url("https://oa.example/json_new/wztg.php?act=liucheng").addParams("uid", preferences.getString("uid", "")).addParams("id", dataBeans.get(position).getId()).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                        cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("流程图返回数据----->", response);
                            Flow flow = new Gson().fromJson(response, Flow.class);
                            // The dialog is closed before the null check, so it also closes when
                            // Gson returns null, for example for an empty response.
                            cancelProgressDialog();
                            if (flow != null) {
                                //弹出解析完成的流程图
                                new Flow_Dialog(context).builder().readData(flow.getInfo()).setCancelable(true).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            cancelProgressDialog();
                            Toast.makeText(context, "数据解析失败！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
        return convertView;
    }



    /**
     * Holds only the most recently shown dialog; cancelProgressDialog acts on that one.
     */
    private ProgressDialog progressDialog;

    //显示Dialog
    private void showProgressDialog(String message) {

        // The dialog cannot be dismissed by touching outside it. The key listener returns false,
        // so the back key is not consumed and keeps its default handling.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        progressDialog.show();
    }

    //取消Dialog
    private void cancelProgressDialog() {
        // The null and isShowing checks make repeated calls harmless, and clearing the reference
        // lets the next tap create a new dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;

        }

    }


    /**
     * Fields are filled by ButterKnife.bind through SiteAdapter$ViewHolder_ViewBinding.
     */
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
}
