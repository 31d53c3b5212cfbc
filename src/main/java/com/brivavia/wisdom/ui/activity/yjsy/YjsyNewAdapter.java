/*
 * Binds a list of XtbgListBean.ValueBean records into RecyclerView rows and lets each row fetch
 * and show its flow chart. The owner calls setType before any bind, then setInfoList or
 * addInfoList. onBindViewHolder fills the text fields and picks the status badge from mType and
 * the record's is_tui and banjie values. Tapping a row's progress view posts the record id with
 * the token, shows the shared ProgressDialog while waiting, and opens a Flow_Dialog with the
 * parsed Flow. The noMoreFlag paging state is cleared by each list change and set only through
 * setNoMoreFlag.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.adapter.interfaces.OnItemClickListener;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class YjsyNewAdapter extends RecyclerView.Adapter<YjsyNewAdapter.ViewHolder> {

    /**
     * Rows get this listener only while they are being bound, so it must be set before binding.
     * Rows already on screen get no listener until they are bound again.
     */
    protected OnItemClickListener mOnItemClickListener;

    /**
     * Held by reference, not copied: setInfoList stores the caller's list, and addInfoList may
     * append into it. It is null until the first set, and getItemCount reports that as zero rows.
     */
    private List<XtbgListBean.ValueBean> mInfoList;

    /**
     * Request endpoint string that onBindViewHolder switches on to choose the badge style. It must
     * be non-null at bind time, because a switch on a null String throws NullPointerException.
     */
    private String mType;
    /**
     * Paging marker. setInfoList and addInfoList clear it, only setNoMoreFlag sets it, and
     * isNoMoreFlag reads it back.
     */
    private boolean noMoreFlag = false;

    private final Context mContext;
    private final LayoutInflater mInflater;

    SharedPreferences preferences;
    /**
     * Only one reference is kept. showProgressDialog replaces it, and cancelProgressDialog sets it
     * back to null after closing a showing dialog.
     */
    private ProgressDialog progressDialog;

    public YjsyNewAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself. The
        // parent is still passed so the row's layout params are resolved.
        View itemView = mInflater.inflate(R.layout.item_list_base1_status, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null record skips the whole bind, so a recycled row keeps the text and listeners of
        // the item it last showed.
        final XtbgListBean.ValueBean info = mInfoList.get(position);
        if (info != null) {
            //申请人（标题）
            holder.itemTitle.setText(String.format(holder.itemView.getResources().getString(R.string.seal_item_title),
                    EmptyUtil.isNullOrEmpty(info.getAdduser()) ? "" : info.getAdduser()));

            //申请时间
            holder.itemCont1.setText(String.format(holder.itemView.getResources().getString(R.string.seal_item_time),
                    EmptyUtil.isNullOrEmpty(info.getTime()) ? "" : info.getTime()));

            //申请部门
            holder.itemCont2.setText(String.format(holder.itemView.getResources().getString(R.string.seal_item_department),
                    EmptyUtil.isNullOrEmpty(info.getDanwei()) ? "" : info.getDanwei()));

            // Each text field substitutes an empty string for a null or empty value before
            // formatting, so the template never shows the word null. This row formats the record's
            // title into the person template.
            holder.itemCont3.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_person),
                    EmptyUtil.isNullOrEmpty(info.getTitle()) ? "" : info.getTitle()));

            //申请人,底部右边
            holder.itemProposer.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_proposer),
                    EmptyUtil.isNullOrEmpty(info.getAdduser()) ? "" : info.getAdduser()));

            //底部状态
            switch (mType) {
                // For the list endpoint, both values must be non-empty, or the badge keeps
                // whatever the recycled row had. Example: is_tui 1 gives the red no_pass style;
                // is_tui 0 with banjie "1" gives gray conclude; is_tui 0 with banjie "0" falls
                // through to green.
                case "https://oa.company.example/json_new/stamp.php?act=list":
                    if (!EmptyUtil.isNullOrEmpty(info.getIs_tui()) && !EmptyUtil.isNullOrEmpty(info.getBanjie())) {
                        if (info.getIs_tui() == 1) {
                            holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_red));
                            holder.itemFlow.setText(holder.itemView.getResources().getString(R.string.base_item_no_pass));
                            holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_red));
                        } else {
                            // banjie is compared as the string "1", while is_tui is compared as a
                            // number.
                            if (info.getIs_tui() == 0 && "1".equals(info.getBanjie())) {
                                holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_gray));
                                holder.itemFlow.setText(holder.itemView.getResources().getString(R.string.base_item_conclude));
                                holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                            } else {
                                holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                                holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                                holder.itemFlow.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_flow), "办理"));
                            }
                        }
                    }
                    break;
                // The dolist endpoint always gets the green process badge, whatever the record's
                // values.
                case "https://oa.company.example/json_new/stamp.php?act=dolist":
                    holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                    holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    holder.itemFlow.setText(holder.itemView.getResources().getString(R.string.base_item_process));
                    break;
                // Any other mType gets the same green flow badge as the undecided case of the list
                // endpoint.
                default:
                    holder.itemBgLl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_item_type_green));
                    holder.itemFlow.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    holder.itemFlow.setText(String.format(holder.itemView.getResources().getString(R.string.base_item_flow), "办理"));
                    break;
            }
            // The badge text is hidden after styling in every branch, but the background set on
            // itemBgLl still shows.
            holder.itemFlow.setVisibility(View.GONE);

            // Each bind replaces the old listener and captures this bind's record, so a recycled
            // row queries the id of the item it currently shows.
            holder.tvProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showProgressDialog("加载中...");
                    // The record id goes in the query string and the token goes as a form
                    // parameter.
                    OkHttpUtils.post()
                            .url("https://oa.campus.example/json_new/stamp.php?act=liucheng&id=" + info.getId())
                            .addParams("token", JUtils.getToken(mContext))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    // Network failure: show a toast, then close the waiting
                                    // dialog.
                                    Toast.makeText(mContext, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                                    cancelProgressDialog();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        KLog.json("流程图返回数据----->", response);
                                        Flow bean = new Gson().fromJson(response, Flow.class);
                                        // Dismissed before the null check, so a null parse result
                                        // still closes the dialog. If fromJson throws, this call is
                                        // skipped and the catch closes the dialog.
                                        cancelProgressDialog();
                                        if (bean != null) {
                                            // readData receives only the info part of the parsed
                                            // Flow, and setCancelable(true) lets the user dismiss
                                            // the chart.
                                            Flow_Dialog flow_dialog = new Flow_Dialog(mContext);
                                            flow_dialog.builder().readData(bean.getInfo()).setCancelable(true).show();
                                        }
                                    } catch (Exception e) {
                                        // Any parse or dialog failure lands here.
                                        // cancelProgressDialog does nothing if the dialog was
                                        // already closed above.
                                        e.printStackTrace();
                                        cancelProgressDialog();
                                        Toast.makeText(mContext, "未知错误！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            });

            if (mOnItemClickListener != null) {
                // The position is captured at bind time. notifyDataSetChanged in the list setters
                // rebinds every row, so each list change refreshes the captured value.
                holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, position));
            }
        }
    }

    /**
     * Creates a fresh dialog on every call and overwrites the field, so cancelProgressDialog can
     * reach only the most recent one.
     */
    private void showProgressDialog(String msg) {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage(msg);
        //点击外部时progressDialog不消失
        progressDialog.setCanceledOnTouchOutside(false);
        // Returning false leaves every key unconsumed, so default handling applies and the back
        // key still cancels the dialog. Outside touches do not cancel it.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                return false;
            }
        });
        progressDialog.show();
    }

    private void cancelProgressDialog() {
        // Closes only a showing dialog and then clears the field, so a second call after a
        // response does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @Override
    public int getItemCount() {
        // Reports zero rows before the first list is set, so the adapter can be attached before
        // data arrives.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the data outright, refreshes every row and marks paging as open again.
     */
    public void setInfoList(List<XtbgListBean.ValueBean> infoList) {
        mInfoList = infoList;
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    /**
     * Appends a further page. If the current list is null or empty, the new list is adopted as is;
     * otherwise its items are added into the current list object. Example: 10 rows plus a page of
     * 10 gives 20 rows and a full refresh.
     */
    public void addInfoList(List<XtbgListBean.ValueBean> infoList) {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            this.mInfoList = infoList;
        } else {
            this.mInfoList.addAll(infoList);
        }
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    /**
     * Must be called before the first bind, because onBindViewHolder switches on this value.
     */
    public void setType(String type) {
        mType = type;
    }

    public boolean isNoMoreFlag() {
        return noMoreFlag;
    }

    public void setNoMoreFlag(boolean noMoreFlag) {
        this.noMoreFlag = noMoreFlag;
    }

    /**
     * Finds each child view once per inflated row, so binding does no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout itemBgLl;
        TextView itemTitle;
        TextView itemTime;
        TextView itemCont1;
        TextView itemCont2;
        TextView itemCont3;
        TextView itemProposer;
        TextView itemFlow;
        TextView tvProgress;

        public ViewHolder(View itemView) {
            super(itemView);
            itemBgLl = itemView.findViewById(R.id.item_list_base_bg_ll);
            itemTitle = itemView.findViewById(R.id.item_list_base_title);
            itemTime = itemView.findViewById(R.id.item_list_base_time);
            itemCont1 = itemView.findViewById(R.id.item_list_base_content1);
            itemCont2 = itemView.findViewById(R.id.item_list_base_content2);
            itemCont3 = itemView.findViewById(R.id.item_list_base_content3);
            itemProposer = itemView.findViewById(R.id.item_list_base_proposer);
            itemFlow = itemView.findViewById(R.id.item_list_base_flow);
            tvProgress = itemView.findViewById(R.id.tv_progress);
        }
    }
}
