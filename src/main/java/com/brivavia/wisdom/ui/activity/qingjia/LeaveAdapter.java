/*
 * Lists leave records and, when a row's progress label is tapped, loads that record's approval
 * flow from the server and shows it in a Flow_Dialog. getView reuses recycled rows through a
 * ViewHolder kept in the view's tag. It fills the labels from the DataBean at the row's position
 * and attaches the tap listener. On a tap, a progress dialog is shown before the POST, and both
 * the error and the response callbacks dismiss it. The progressDialog field is the one piece of
 * state shared by the show and dismiss paths.
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.yjsy.Flow;
import com.brivavia.wisdom.ui.activity.yjsy.Flow_Dialog;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class LeaveAdapter extends BaseAdapter {
    /**
     * This list is the one passed to the constructor, and the adapter reads it on every call.
     */
    private List<LeaveListBean.DataBean> dataBeans;
    private Context context;
    private ProgressDialog progressDialog;


    public LeaveAdapter(List<LeaveListBean.DataBean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list makes size() throw, and the catch turns that into zero rows.
        try {
            return dataBeans.size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh inflation creates a ViewHolder; a recycled view hands back the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qjlist, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception while filling the row is printed and swallowed, so the row is still
        // returned, possibly part-filled.
        try {
            holder.textAddtime.setText(Utils.formatTimeStamp(dataBeans.get(position).getAddtime()));
            holder.textAdduser.setText(dataBeans.get(position).getAdduser());
            holder.textContent.setText(dataBeans.get(position).getTitle());
            holder.textSj.setText("请假时间: " + Utils.formatTimeStamp(dataBeans.get(position).getStart()) + "至" + Utils.formatTimeStamp(dataBeans.get(position).getEnd()));
            holder.lin.setVisibility(View.VISIBLE);
            // A recycled row gets a new listener on every bind, and the final position is captured
            // so the tap fetches the record that is shown now.
            holder.tvProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showProgressDialog("加载中...");
                    // The POST sends the session token and the record's id.
                    OkHttpUtils.post().url("https://api.example/rzapp.mh.php?act=leave_liucheng")
                            .addParams("token", JUtils.getXTToken())
                            .addParams("id", dataBeans.get(position).getId())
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
                                        KLog.json("流程图返回数据----->", s);
                                        Flow flow = new Gson().fromJson(s, Flow.class);
                                        // The spinner is dismissed before the flow dialog is
                                        // built, so it does not stay over it.
                                        cancelProgressDialog();
                                        // Gson returns null for an empty body, and in that case no
                                        // dialog is shown.
                                        if (flow != null) {
                                            new Flow_Dialog(context).builder().readData(flow.getData()).setCancelable(true).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        cancelProgressDialog();
                                        Toast.makeText(context, "未知错误！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Each field is bound by ButterKnife through the generated
     * LeaveAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.text_addtime)
        TextView textAddtime;
        @BindView(R.id.text_adduser)
        TextView textAdduser;
        @BindView(R.id.text_content)
        TextView textContent;
        @BindView(R.id.text_sj)
        TextView textSj;
        @BindView(R.id.tv_progress)
        TextView tvProgress;
        @BindView(R.id.lin)
        LinearLayout lin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Each call makes a new dialog and overwrites the field. Taps outside do not close it, and the
     * key listener returns false, so keys such as back keep their default handling.
     */
    private void showProgressDialog(String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener((dialog, keyCode, event) -> false);
        progressDialog.show();
    }

    /**
     * The field is cleared only when the dialog was still showing; a dialog that was already
     * closed keeps its reference.
     */
    private void cancelProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.cancel();
                progressDialog = null;
            }
        }
    }
}
