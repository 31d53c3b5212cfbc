/*
 * Backs a ListView with the same activity rows, and the same deadline check, confirmation and join
 * request, as the RecyclerView adapter. Rows are recycled by storing a ViewHolder in each view's
 * tag. Every lookup goes by index into dataBeans, which the constructor takes and setDataBeans
 * replaces before redrawing. A successful join sets the entry's isactivity to 1, so its next
 * redraw hides the join button.
 */
package com.brivavia.wisdom.ui.activity.huodong;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.utils.DateUtils;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.NetUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ActivityListAdapter extends BaseAdapter {
    private List<ActivityBean.DataBean> dataBeans;
    private Context context;
    private String uid;

    public ActivityListAdapter(Context context,String uid,List<ActivityBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        this.context = context;
        this.uid = uid;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows.
        return dataBeans == null ? 0:dataBeans.size();
    }

    @Override
    public Object getItem(int i) {
        // The bean comes back as a plain Object; an index outside the list throws.
        return dataBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are simply positions, so the same id can refer to a different entry after
        // setDataBeans.
        return i;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A row is inflated and its holder stored as the tag only when no recycled view is
        // offered; a recycled view already carries its holder.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_activity,parent,false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }

        try {
            // Start and end are each formatted by DateUtils; an exception here jumps to the catch,
            // skips the rest of this row, and the recycled view is still returned.
            viewHolder.textTime.setText("活动时间："+DateUtils.FormatTimeStamp(dataBeans.get(i).getStarttime())+ " - "+DateUtils.FormatTimeStamp(dataBeans.get(i).getEndtime()));
            viewHolder.joinTime.setText("参加截止时间："+DateUtils.FormatTimeStamp(dataBeans.get(i).getApply_end()));
            viewHolder.textSite.setText("活动地点：" + dataBeans.get(i).getSite());
            viewHolder.textTitle.setText("活动名称："+dataBeans.get(i).getName());
            // Only 1 hides the button; both branches are set because a recycled row may still show
            // the previous entry's state.
            if(dataBeans.get(i).getIsactivity()==1) {
                viewHolder.tvJoin.setVisibility(View.GONE);
            }else {
                viewHolder.tvJoin.setVisibility(View.VISIBLE);
            }
            // The lambda captures the index i, so each tap reads whatever entry sits at that index
            // in dataBeans at the moment of the tap.
            viewHolder.tvJoin.setOnClickListener(v -> {
                // Deadlines are in seconds: with apply_end "1000", a clock of 1,001,000 ms gives
                // 1001, which is greater, so the join is refused.
                if(System.currentTimeMillis()/1000>Long.valueOf(dataBeans.get(i).getApply_end())){
                    ToastUtils.show("已错过参加时间");
                    return;
                }
                new MaterialDialog.Builder(context)
                        .title("参加活动")
                        .content("确认参加活动吗？")
                        .positiveText("确认")
                        .negativeText("取消")
                        .onPositive((dialog, which) -> {
                            // The bean is fetched once on confirmation and then held, so the
                            // callback marks that same object even if the list is replaced before
                            // the reply arrives.
                            final ActivityBean.DataBean bean = dataBeans.get(i);
                            NetUtils.joinActivity(bean.getId(), uid, JUtils.getIsStu(context), new StringCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtils.show("参加失败");
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    // An empty body changes nothing and shows no message.
                                    if (!TextUtils.isEmpty(response)){
                                        KLog.json("join_activity",response);
                                        BaseTRes res = GsonUtils.fromJson(response,BaseTRes.class);
                                        if (res!=null && res.isSuccess()){
                                            ToastUtils.show("参加成功");
                                            // The joined item is marked, so whichever row shows it
                                            // hides its join button.
                                            bean.setIsactivity(1);
                                            // Redraws all rows so the one showing this bean hides
                                            // its join button.
                                            notifyDataSetChanged();
                                        }else {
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

        return convertView;
    }

    /**
     * Replaces the list by reference and redraws, so later index lookups use the new list.
     */
    public void setDataBeans(List<ActivityBean.DataBean> beans){
        this.dataBeans = beans;
        notifyDataSetChanged();
    }

    /**
     * ButterKnife fills these fields from the row view in the constructor, through the binding
     * class for this holder.
     */
    static class ViewHolder{
        @BindView(R.id.join_time)
        TextView joinTime;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.text_site)
        TextView textSite;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.tv_canjia)
        TextView tvJoin;
        ViewHolder(View v){
            ButterKnife.bind(this,v);
        }
    }
}
