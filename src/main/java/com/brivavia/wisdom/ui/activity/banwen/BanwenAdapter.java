/*
 * Binds document list rows into status-styled RecyclerView items and, when a row's progress link
 * is tapped, fetches that document's flow steps and shows them in a dialog. Callers supply rows
 * through setInfoList or addInfoList, choose the styling branch with setType, and may register a
 * row click listener; onBindViewHolder reads all three. The flow request opens a ProgressDialog
 * held in one field, and each response path closes it before anything else happens. noMoreFlag is
 * only stored here: the list setters reset it to false, and callers read and set it for paging.
 */
package com.brivavia.wisdom.ui.activity.banwen;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.BanWenListBean;
import com.brivavia.wisdom.ui.activity.yjsy.Flow;
import com.brivavia.wisdom.ui.activity.yjsy.Flow_Object;
import com.brivavia.wisdom.ui.adapter.MaterialFlowAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 办文列表Adapter
 *
 */
public class BanwenAdapter extends RecyclerView.Adapter<BanwenAdapter.ViewHolder> {
    SharedPreferences preferences;
    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * 数据列表
     */
    private List<BanWenListBean.ValueItem> mInfoList;
    /**
     * 标识
     */
    private String mType;
    /**
     * Paging marker kept for callers: setInfoList and addInfoList reset it to false, and only
     * setNoMoreFlag can set it to true.
     */
    private boolean noMoreFlag = false;
    /**
     * 列表点击事件
     */
    protected RecyclerViewHolder.OnItemClickListener<BanWenListBean.ValueItem> mOnItemClickListener;

    /**
     * The context supplies drawables and colors, and getFlowData and showFlowDialog build their
     * dialogs from it, so it must be able to host dialogs.
     */
    public BanwenAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the root's layout params be resolved.
        View view = mInflater.inflate(R.layout.item_list_base1_status, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null entry returns before any view is touched, so a recycled holder keeps the texts
        // and listeners of the row it showed before.
        final BanWenListBean.ValueItem info = mInfoList.get(position);
        if (info == null) {
            return;
        }
        // A null or empty field is replaced by an empty string before formatting, so the template
        // gets "" rather than the text "null" that String.format would print for null.
        holder.itemTitle.setText(EmptyUtil.isNullOrEmpty(info.getTitle()) ? "" : info.getTitle());
        holder.itemTitle.setMaxLines(3);
        holder.itemCont1.setText(String.format(holder.itemView.getResources().getString(R.string.second_document_item_date), EmptyUtil.isNullOrEmpty(info.getSwtime()) ? "" : info.getSwtime()));
        holder.itemCont2.setText(String.format(holder.itemView.getResources().getString(R.string.second_document_item_department), EmptyUtil.isNullOrEmpty(info.getDanwei()) ? "" : info.getDanwei()));
        holder.itemCont3.setText(String.format(holder.itemView.getResources().getString(R.string.second_document_item_no), EmptyUtil.isNullOrEmpty(info.getBianhao()) ? "" : info.getBianhao()));
        holder.itemProposer.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_proposer), EmptyUtil.isNullOrEmpty(info.getAdduser()) ? "" : info.getAdduser()));
        // setType must be called before the first bind, because switching on a null String throws
        // NullPointerException. Any type other than "dolist" or "list" falls to default: a green
        // background with the flow text, not the process text.
        switch (mType) {
            case "dolist":
                holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                holder.itemFlow.setText(holder.itemView.getResources().getString(R.string.base_item_process));

                break;
            case "list":
                // When banjie is null or empty, the row gets the green 办理 styling.
                if (!EmptyUtil.isNullOrEmpty(info.getBanjie())) {
                    // Only the exact string "1" gives the gray concluded style; any other
                    // non-empty value, such as "0" or "2", takes the green branch, as does a null
                    // or empty value below.
                    if ("1".equals(info.getBanjie())) {
                        //标为已结状态
                        holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_gray));
                        holder.itemFlow.setText(holder.itemView.getResources().getString(R.string.base_item_conclude));
                        holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                    } else {
                        //标为未结状态
                        holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                        holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                        holder.itemFlow.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_flow), "办理"));
                    }
                } else {
                    holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                    holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    holder.itemFlow.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_flow), "办理"));
                }
                break;
            default:
                holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                holder.itemFlow.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_flow), "办理"));
                break;
        }

        // The flow label is hidden on every bind, after whichever branch above styled it.
        holder.itemFlow.setVisibility(View.GONE);
        holder.tvProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts only when ToolUtils.isFastClickAction returns true for the
                // tapped view; the id comes from the item captured at bind time.
                if (ToolUtils.isFastClickAction(v)) {
                    getFlowData(info.getId());
                }
            }
        });

        if (mOnItemClickListener != null) {
            // position is the value captured at this bind. The listener is attached only if one
            // was registered before binding, so registering later affects only rows bound
            // afterwards.
            holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v, info, position));
        }
    }

    private ProgressDialog progressDialog;

    /**
     * Posts the document id, both in the query string and as a form parameter, together with the
     * user's token. The response is parsed as Flow, and its info list is handed to showFlowDialog.
     * Error, success and parse failure all close the progress dialog first.
     */
    private void getFlowData(String id) {
        showProgressDialog("加载中...");
        String url = "https://oa.example/json_new/ejbw.php?act=liucheng&id=" + id;
        KLog.d(url);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("id", id)
                .addParams("token", JUtils.getToken(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show("未知错误！请检查您的网络！");
                        cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("流程图返回数据----->", response);
                            Flow flow = new Gson().fromJson(response, Flow.class);
                            cancelProgressDialog();
                            // A null parse result, which Gson returns for an empty body, closes
                            // the spinner without showing any dialog.
                            if (flow != null) {
                                showFlowDialog(flow.getInfo(), mContext);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            cancelProgressDialog();
                            ToastUtils.show(R.string.base_server);
                        }

                    }
                });
    }

    /**
     * The custom layout holds a RecyclerView of steps drawn by MaterialFlowAdapter and a close
     * icon. Touching outside or pressing back also dismisses it. If the custom view is null, the
     * dialog is still shown, just without the list.
     */
    private void showFlowDialog(ArrayList<Flow_Object> list, Context context) {
        MaterialDialog materialDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_material_flow, false)
                .canceledOnTouchOutside(true)
                .cancelable(true)
                .build();
        View view = materialDialog.getCustomView();
        if (view != null) {
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            ImageView ivClose = view.findViewById(R.id.ivClose);
            ivClose.setOnClickListener(v -> materialDialog.dismiss());
            MaterialFlowAdapter adapter = new MaterialFlowAdapter(context, list);
            recyclerView.setLayoutManager(new LinearLayoutManager((context)));
            recyclerView.setAdapter(adapter);
        }
        materialDialog.show();
    }

    /**
     * 显示对话框
     *
     * @param msg 提示文字
     */
    private void showProgressDialog(String msg) {
        // Each call creates a new dialog and overwrites the field, so cancelProgressDialog can
        // only reach the most recent one.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);                //设置点击屏幕不消失
        // Returning false leaves key events to the dialog's default handling, so back still
        // cancels it.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() { //拦截返回键
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        progressDialog.show();
    }

    /**
     * 取消对话框
     */
    private void cancelProgressDialog() {
        // The field is cleared only when a dialog is showing; a dialog that has already closed
        // keeps its reference until the next showProgressDialog replaces it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows.
        if (mInfoList == null) {
            return 0;
        }
        return mInfoList.size();
    }

    /**
     * 绑定列表点击事件
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<BanWenListBean.ValueItem> itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    /**
     * 设置列表数据
     */
    public void setInfoList(List<BanWenListBean.ValueItem> infoList) {
        // Keeps the caller's list object itself, so later addInfoList calls append into that same
        // list.
        mInfoList = infoList;
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    /**
     * 添加列表数据
     */
    public void addInfoList(List<BanWenListBean.ValueItem> infoList) {
        // When the current list is null or empty, the incoming list replaces it, even if that list
        // is null; otherwise non-empty input is appended, e.g. 10 rows plus 10 gives 20. Every
        // call redraws the whole list.
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = infoList;
        } else if (!EmptyUtil.isNullOrEmpty(infoList)) {
            mInfoList.addAll(infoList);
        }
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    /**
     * @param type 标识
     */
    public void setType(String type) {
        mType = type;
    }

    /**
     * True both for a list that was never set and for an empty one.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public boolean isNoMoreFlag() {
        return noMoreFlag;
    }

    public void setNoMoreFlag(boolean noMoreFlag) {
        this.noMoreFlag = noMoreFlag;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemBgLl;
        /**
         * 标题
         */
        TextView itemTitle;
        TextView itemTime;
        /**
         * 内容1
         */
        TextView itemCont1;
        /**
         * 内容2
         */
        TextView itemCont2;
        /**
         * 内容3
         */
        TextView itemCont3;
        /**
         * 发起人
         */
        TextView itemProposer;
        /**
         * 查看流程、办理文件、结案
         */
        TextView itemFlow, tvProgress;

        public ViewHolder(View view) {
            super(view);
            // Views are looked up once per holder; itemTime is found here but is not set in
            // onBindViewHolder.
            itemBgLl = view.findViewById(R.id.item_list_base_bg_ll);
            itemTitle = view.findViewById(R.id.item_list_base_title);
            itemTime = view.findViewById(R.id.item_list_base_time);
            itemCont1 = view.findViewById(R.id.item_list_base_content1);
            itemCont2 = view.findViewById(R.id.item_list_base_content2);
            itemCont3 = view.findViewById(R.id.item_list_base_content3);
            itemProposer = view.findViewById(R.id.item_list_base_proposer);
            itemFlow = view.findViewById(R.id.item_list_base_flow);
            tvProgress = view.findViewById(R.id.tv_progress);
        }
    }
}
