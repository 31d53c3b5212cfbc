/*
 * Shows activity entries in a RecyclerView, each with its time range, join deadline, site, name
 * and a join button. The button is hidden when the entry's isactivity is 1. Tapping it checks the
 * deadline against the clock in seconds, asks for confirmation, then sends the join through
 * NetUtils with the adapter's uid and the student flag from JUtils. A successful reply marks the
 * entry as joined and redraws the list. No rows appear until setInfoList supplies a list, because
 * a null list counts as zero items.
 */
package com.brivavia.wisdom.ui.activity.huodong;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.utils.DateUtils;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.NetUtils;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.socks.library.KLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ViewHolder> {

    /**
     * The only source of rows. setInfoList replaces it as a whole, and it stays null until then.
     */
    private List<ActivityBean.DataBean> infoList;
    private LayoutInflater inflater;
    private OnItemClickListener<ActivityBean.DataBean> mOnItemClickListener;
    private Context context;
    /**
     * User id sent with every join request; the list screen reads it from the "info" preferences
     * with an empty-string default.
     */
    private String uid;

    public ActivityAdapter(Context context,String uid) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.uid = uid;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_item_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The bean is read once per bind, and the click handlers below capture it, so they act on
        // the entry this holder shows now.
        ActivityBean.DataBean bean = infoList.get(position);
        try {
            // Start and end are each formatted by DateUtils before being joined into one label; an
            // exception here jumps to the catch and skips the rest of this row's binding.
            holder.textTime.setText("活动时间："+DateUtils.FormatTimeStamp(bean.getStarttime())+ " - "+DateUtils.FormatTimeStamp(bean.getEndtime()));
            holder.joinTime.setText("参加截止时间："+DateUtils.FormatTimeStamp(bean.getApply_end()));
            holder.textSite.setText("活动地点：" + bean.getSite());
            holder.textTitle.setText("活动名称："+bean.getName());
            // Only the value 1 hides the button; any other value, including the default 0, shows
            // it. Both branches are set because a reused holder may still carry the previous
            // entry's visibility.
            if(bean.getIsactivity()==1) {
                holder.tvJoin.setVisibility(View.GONE);
            }else {
                holder.tvJoin.setVisibility(View.VISIBLE);
            }
            // The listener is set again on every bind, so a recycled holder never keeps a handler
            // for an earlier entry.
            holder.tvJoin.setOnClickListener(v -> {
                // The deadline is compared in whole seconds: with apply_end "1000", a clock of
                // 1,000,500 ms gives 1000, which is not greater, so the join goes ahead; at
                // 1,001,000 ms it gives 1001 and the toast is shown instead.
                if(System.currentTimeMillis()/1000>Long.valueOf(bean.getApply_end())){
                    ToastUtils.show("已错过参加时间");
                    return;
                }
                new MaterialDialog.Builder(context)
                        .title("参加活动")
                        .content("确认参加活动吗？")
                        .positiveText("确认")
                        .negativeText("取消")
                        .onPositive((dialog, which) -> {
                            // The reply arrives later on the callback, after the dialog has
                            // closed; any failure to send only shows a toast, and the entry stays
                            // unjoined.
                            NetUtils.joinActivity(bean.getId(), uid, JUtils.getIsStu(context), new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtils.show("参加失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // An empty body gives neither a toast nor a state change.
                                    if (!TextUtils.isEmpty(response)){
                                        KLog.json("join_activity",response);
                                        BaseTRes res = GsonUtils.fromJson(response,BaseTRes.class);
                                        if (res!=null && res.isSuccess()){
                                            ToastUtils.show("参加成功");
                                            // The joined item is marked, so whichever holder shows
                                            // it hides its join button.
                                            bean.setIsactivity(1);
                                            // Redraws every row so the holder now bound to this
                                            // bean rebinds and hides its button.
                                            notifyDataSetChanged();
                                        }else {
                                            // When parsing yields null, nothing follows the colon;
                                            // otherwise the server's message is appended.
                                            ToastUtils.show("参加失败："+(res == null ? "" : res.getMessage()));
                                        }
                                    }
                                }
                            });
                        })
                        .onNegative((dialog, which) -> dialog.dismiss())
                        .show();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so the RecyclerView draws nothing before the first load.
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Keeps the caller's list object itself rather than a copy, then redraws all rows.
     */
    public void setInfoList(List<ActivityBean.DataBean> list) {
        infoList = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<ActivityBean.DataBean> listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The list screen uses this after each load to switch between the list and the no-data layout.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    /**
     * Looks up the five views once per inflated item, so binding only sets text and visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView joinTime;
        TextView textTime;
        TextView textSite;
        TextView textTitle;
        TextView tvJoin;

        public ViewHolder(View v) {
            super(v);
            joinTime = (TextView) v.findViewById(R.id.join_time);
            textTime = (TextView) v.findViewById(R.id.text_time);
            textSite = (TextView) v.findViewById(R.id.text_site);
            textTitle = (TextView) v.findViewById(R.id.text_title);
            tvJoin = (TextView) v.findViewById(R.id.tv_canjia);
        }


    }
}
