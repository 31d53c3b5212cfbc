/*
 * Shows a list of items, each with an HTML-rendered title, a time and a progress label. Tapping
 * the row goes to the listener given in the constructor. Tapping the progress label posts the
 * item's id and a token to the server, parses the reply with Gson and shows the returned steps in
 * a dialog with its own list. A single progress dialog field is shared across all rows: it opens
 * when a request starts and closes in either callback. setInfoList replaces the data and redraws
 * every row.
 */
package com.brivavia.wisdom.ui.activity.site;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.BanWenListBean;
import com.brivavia.wisdom.ui.activity.yjsy.Flow;
import com.brivavia.wisdom.ui.activity.yjsy.Flow_Object;
import com.brivavia.wisdom.ui.adapter.MaterialFlowAdapter;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SiteRecyclerViewAdapter extends RecyclerView.Adapter<SiteRecyclerViewAdapter.ViewHolder>{
    /**
     * Starts empty, so the list shows no rows until setInfoList is called.
     */
    private List<BanWenListBean.ValueItem> mInfoList = new ArrayList<>();
    private final OnItemClickListener<BanWenListBean.ValueItem> mOnItemClickListener;
    SharedPreferences preferences;
    /**
     * Read from the "info" preferences each time a holder is created, and empty when no value is
     * stored.
     */
    private String uid;
    /**
     * Holds only the most recently shown dialog, and cancelProgressDialog acts on that one.
     */
    private ProgressDialog progressDialog;

    public SiteRecyclerViewAdapter(OnItemClickListener<BanWenListBean.ValueItem> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since the RecyclerView adds the row itself.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wen_adjust_type, parent, false);
        preferences = parent.getContext().getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Listeners are set again on every bind, so a recycled holder always acts on the item and
        // position it was last bound to.
        final BanWenListBean.ValueItem mInfo = mInfoList.get(position);
        holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(holder.itemView, mInfo, position));
        holder.title.setText(Html.fromHtml(mInfo.getTitle_first()));
        holder.swtime.setText(mInfo.getAddtime());
        // Made visible on every bind because holders are reused between rows.
        holder.progress.setVisibility(View.VISIBLE);
        //获取流程图
        holder.progress.setOnClickListener(view -> {
            showProgressDialog("加载中...",holder.itemView.getContext());
            KLog.d("https://oa.example/json_new/wztg.php?act=liucheng");
            // The token and the item id are sent as form parameters, and the callbacks below
            // receive the reply text or the failure.
            OkHttpUtils.post().url("https://oa.example/json_new/wztg.php?act=liucheng")
                    .addParams("token", JUtils.getToken(holder.itemView.getContext()))
                    .addParams("id", mInfo.getId())
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network failure the message is shown first, then the progress dialog is
                    // closed.
                    Toast.makeText(holder.itemView.getContext(), "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                    cancelProgressDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    // Closed before parsing, so a malformed response cannot leave it on screen.
                    // Parse errors are printed and reported with a toast.
                    cancelProgressDialog();
                    try {
                        KLog.json("流程图返回数据----->", response);
                        Flow mFlow = new Gson().fromJson(response, Flow.class);
                        // Gson returns null for an empty body, and a reply without data also stops
                        // here, so the flow dialog is never built from a null list.
                        if (mFlow == null || mFlow.getData() == null) {
                            Toast.makeText(holder.itemView.getContext(), "数据解析失败！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        showFlowDialog(mFlow.getData(),holder.itemView.getContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(holder.itemView.getContext(), "数据解析失败！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        });
    }

    /**
     * Builds a dismissable dialog from a custom layout whose list shows the steps in vertical
     * order, each step drawn by MaterialFlowAdapter.
     */
    private void showFlowDialog(ArrayList<Flow_Object> datas, Context c) {
        MaterialDialog dialog = new MaterialDialog.Builder(c)
                .customView(R.layout.dialog_material_flow, false)
                .canceledOnTouchOutside(true) //点击外部是否取消弹窗
                .cancelable(true) //返回键是否取消弹窗
                .build();

        View view = dialog.getCustomView();
        // If the dialog has no custom view, the list is not filled but the dialog is still shown.
        if (view != null) {
            final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            ImageView ivClose = view.findViewById(R.id.ivClose);
            // The close icon dismisses the dialog, in addition to a tap outside it or the back
            // key.
            ivClose.setOnClickListener(view1 -> dialog.dismiss());
            MaterialFlowAdapter adapter = new MaterialFlowAdapter(c, datas);
            LinearLayoutManager manager2 = new LinearLayoutManager(c);
            recyclerView.setLayoutManager(manager2);
            recyclerView.setAdapter(adapter);
        }
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    /**
     * The given list is stored by reference, not copied, and the whole list is redrawn because no
     * change range is known.
     */
    public void setInfoList(List<BanWenListBean.ValueItem> mInfoList) {
        this.mInfoList = mInfoList;
        notifyDataSetChanged();
    }

    /**
     * 显示progressDialog
     */
    private void showProgressDialog(String msg,Context c) {
        // A new dialog is created on every call, replacing the reference to any earlier one.
        progressDialog = new ProgressDialog(c);
        progressDialog.setMessage(msg);
        // Outside taps do not close it, and the key listener returns false, so keys get their
        // default handling and back can still cancel it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        progressDialog.show();
    }

    /**
     * 取消progressDialog
     */
    private void cancelProgressDialog() {
        // Only a dialog that is still showing is cancelled and released; one already closed with
        // the back key stays referenced until the next show replaces it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    /**
     * Caches the title, time and progress views once per row, so a bind does not look them up
     * again.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title, swtime, progress;
        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_item_wen_title);
            swtime = itemView.findViewById(R.id.tv_item_wen_swtime);
            progress = itemView.findViewById(R.id.tv_progress);

        }
    }
}
