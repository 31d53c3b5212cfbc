/*
 * Backs a RecyclerView of GongWenListBean entries, showing each title and swtime as rendered HTML.
 * Tapping a row passes it to the listener. Tapping its tvProgress view posts the token, the stored
 * uid and the entry id to a server, then shows the returned Flow in a Flow_Dialog. uid is read
 * when a holder is created, so it is set before any binding. One progressDialog field is shared by
 * every row: it is shown before each request and closed on every path of the callback.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiXTO;
import com.brivavia.wisdom.ui.activity.yjsy.Flow;
import com.brivavia.wisdom.ui.activity.yjsy.Flow_Dialog;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GongWenAdjustAdapter extends RecyclerView.Adapter<GongWenAdjustAdapter.ViewHolder> {

    /**
     * Starts empty, so the list shows no rows until setInfoList supplies data.
     */
    private List<GongWenListBean.DataBean> mInfoList = new ArrayList<>();
    private OnItemClickListener<GongWenListBean.DataBean> mOnItemClickListener;

    public GongWenAdjustAdapter(OnItemClickListener<GongWenListBean.DataBean> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * A second tap before the first reply replaces this reference, so only the later dialog can
     * then be cancelled through it.
     */
    private ProgressDialog progressDialog;
    private String uid;
    SharedPreferences preferences;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wen_adjust_type, parent, false);
        preferences = parent.getContext().getSharedPreferences("info", Context.MODE_PRIVATE);
        // Taken from the "info" preferences on every holder creation. It is "" when no uid was
        // saved.
        uid = preferences.getString("uid", "");
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GongWenListBean.DataBean dataBean = mInfoList.get(position);
        // The lambda captures this bind's entry and position, and a rebind replaces it with fresh
        // ones.
        holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(holder.itemView, dataBean, position));
        holder.tvTitle.setText(Html.fromHtml(dataBean.getTitle()));
        holder.tvSubtitle.setText(Html.fromHtml(dataBean.getSwtime()));

        // The progress link is shown on every row whatever the entry holds.
        holder.tvProgress.setVisibility(View.VISIBLE);
        holder.tvProgress.setOnClickListener(v -> {
            showProgressDialog("加载中...", holder.itemView.getContext());
            String paramUrl = ApiXTO.getParamUrl("rzapp.xtbg", "gongwen_liucheng");
            KLog.d(paramUrl);
            // This is a form-encoded POST. The id is the tapped row's, captured at bind time.
            OkHttpUtils.post()
                    .url(paramUrl)
                    .addParams("token", JUtils.getXTToken())
                    .addParams("uid", uid)
                    .addParams("id", dataBean.getId())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On a network or HTTP failure a toast is shown and the dialog is
                            // closed, with no retry.
                            Toast.makeText(holder.itemView.getContext(), "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                            cancelProgressDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                KLog.json("流程图返回数据----->", response);
                                Gson gson = new Gson();
                                // Gson returns null for an empty body, which skips the dialog
                                // below. Malformed JSON throws and is handled in the catch.
                                Flow flow = gson.fromJson(response, Flow.class);
                                // The progress dialog is closed before the flow dialog opens, so
                                // the two never overlap.
                                cancelProgressDialog();
                                if (flow != null) {
                                    Flow_Dialog flow_dialog = new Flow_Dialog(holder.itemView.getContext());
                                    flow_dialog.builder().readData(flow.getData()).setCancelable(true).show();
                                }
                            } catch (Exception e) {
                                // Parse or display failures are logged, the progress dialog is
                                // closed and a toast is shown.
                                e.printStackTrace();
                                cancelProgressDialog();
                                Toast.makeText(holder.itemView.getContext(), "数据解析失败！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        });
    }


    private void showProgressDialog(String msg, Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        // Touches outside cannot dismiss the dialog. The key listener returns false, so the back
        // key keeps its normal behaviour.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                return false;
            }
        });
        progressDialog.show();
    }

    /**
     * Does nothing if no dialog exists or it is already hidden, so repeated calls are harmless.
     * Nulling the field lets the next tap create a new dialog.
     */
    final void cancelProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    /**
     * Looks up the three views once per holder, so binding only sets their contents.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvSubtitle;
        TextView tvProgress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_item_wen_title);
            tvSubtitle = itemView.findViewById(R.id.tv_item_wen_swtime);
            tvProgress = itemView.findViewById(R.id.tv_progress);
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, and redraws every row.
     */
    public void setInfoList(@NonNull List<GongWenListBean.DataBean> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }
}
