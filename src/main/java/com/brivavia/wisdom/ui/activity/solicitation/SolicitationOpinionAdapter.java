/*
 * Fills a BaseAdapter list with approval-flow records, one row per record. Each row shows the step
 * name, handler comment, handler name, result label and handling time. The list is given once to
 * the constructor and kept by reference, and getCount returns its size, or zero when it is null.
 * getView reuses rows through a holder stored as the view tag, and shows either the comment block
 * or a status text depending on whether the record has a handle result.
 */
package com.brivavia.wisdom.ui.activity.solicitation;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.SolicitationFlowModel;
import com.brivavia.wisdom.utils.BaseViewHolder;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;

import java.util.List;

public class SolicitationOpinionAdapter extends BaseAdapter {
    private Context context;
    private List<SolicitationFlowModel.ResultBean.RecordsBean> value;
    private int tag;

    /**
     * The adapter never calls notifyDataSetChanged itself, so a caller that changes this list must
     * notify afterwards.
     */
    public SolicitationOpinionAdapter(Context context, List<SolicitationFlowModel.ResultBean.RecordsBean> value) {
        this.context = context;
        this.value = value;
    }

    @Override
    public int getCount() {
        if (value == null) {
            return 0;
        }
        return value.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to reuse, so a new row is inflated and its
        // children are cached in a holder stored as the view tag. Otherwise the holder is read
        // back from the tag, which works because every row passed back was created in this branch.
        if (view == null) {
            // Inflating with a null parent means the layout params of the XML root are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_document_new_process, null);
            viewHolder = new ViewHolder();
            viewHolder.opinion_type_name = (TextView) BaseViewHolder.getViewHolder(view, R.id.opinion_type_name);

            viewHolder.comment_content = BaseViewHolder.getViewHolder(view, R.id.comment_content);
            viewHolder.document_process_text = (TextView) BaseViewHolder.getViewHolder(view, R.id.document_process_text);
            viewHolder.document_process_name = (TextView) BaseViewHolder.getViewHolder(view, R.id.document_process_name);
            viewHolder.document_process_time = (TextView) BaseViewHolder.getViewHolder(view, R.id.document_process_time);
            viewHolder.document_process_statu = (TextView) BaseViewHolder.getViewHolder(view, R.id.document_process_statu);
            viewHolder.document_status_text = BaseViewHolder.getViewHolder(view, R.id.document_status_text);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        SolicitationFlowModel.ResultBean.RecordsBean bean = value.get(i);
        viewHolder.opinion_type_name.setText(bean.getFlowName());
        viewHolder.document_process_text.setText(bean.getHandleComment());
        viewHolder.document_process_name.setText(bean.getHandlerName());
        // An exception here is printed and binding continues, so the time below is still set. If
        // the result is null, the status colour is set to red like any other non-"1" result.
        try {
            viewHolder.document_process_statu.setText(bean.getHandleResult_dictText());
            // A null or empty handle result hides the comment block and shows the status text, and
            // any non-empty result does the reverse. Both branches set both visibilities because a
            // recycled row keeps its last state.
            if (EmptyUtil.isNullOrEmpty(bean.getHandleResult())) {
                viewHolder.comment_content.setVisibility(View.GONE);
                viewHolder.document_status_text.setVisibility(View.VISIBLE);
            } else {
                viewHolder.comment_content.setVisibility(View.VISIBLE);
                viewHolder.document_status_text.setVisibility(View.GONE);
            }
            // 结果为 "1" 显示绿色，其余显示红色
            if ("1".equals(bean.getHandleResult())) {
                viewHolder.document_process_statu.setTextColor(ContextCompat.getColor(context,R.color.item_green));
            } else {
                viewHolder.document_process_statu.setTextColor(ContextCompat.getColor(context,R.color.item_red));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty or null time shows blank. Otherwise TimeUtils converts it to the yyyy-MM-dd
        // HH:mm pattern, which shows minutes but no seconds.
        viewHolder.document_process_time.setText(TextUtils.isEmpty(bean.getHandleTime()) ? "" : TimeUtils.getTime2String(bean.getHandleTime(), "yyyy-MM-dd HH:mm"));
        return view;
    }
    /**
     * opinion_type_name receives the record's flow name in getView.
     */
    static class ViewHolder {
        TextView opinion_type_name; //意见名称
        TextView document_process_text; //意见内容
        TextView document_process_name; //意见人
        TextView document_process_time; //意见时间
        TextView document_process_statu; //意见状态
        TextView document_status_text;
        RelativeLayout comment_content;
    }
}
