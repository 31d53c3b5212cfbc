/*
 * Renders a list of meeting themes as ListView rows, one ThemeBean per position. getView inflates
 * the row layout only when there is no view to recycle, and caches the bound ViewHolder in the
 * view's tag. It then fills the row: a title with an optional colored suffix, an optional nested
 * table from CustomTableAdapter, an optional second title, and reporter and attendee labels.
 */
package com.brivavia.wisdom.ui.activity.recent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.RecentMeetingDetailInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.FontCacheUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;

import java.util.List;

public class YtAdapter extends BaseAdapter {

    private final List<RecentMeetingDetailInfo.ThemeBean> dataBeans;
    private final Context context;
    public OnItemClickListener<RecentMeetingDetailInfo.ThemeBean> mOnClickListener;


    Typeface typeface2 = FontCacheUtils.getInstance().get("楷体_GB2312.ttf");
    /**
     * Field initializers run once per adapter, so every row shares this typeface for tvTitle and
     * tvTitle2.
     */
    Typeface typeface3 = FontCacheUtils.getInstance().get("simhei.ttf");



    public YtAdapter(List<RecentMeetingDetailInfo.ThemeBean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not follow its item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and bound only when the ListView has no view to recycle. Otherwise
        // the holder stored in the tag is reused, which avoids repeating the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_yt, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RecentMeetingDetailInfo.ThemeBean themeBean = dataBeans.get(position);
        // Null or empty content falls back to "", so getRetractStr always receives a non-null
        // string.
        String cont = "";
        if (!TextUtils.isEmpty(themeBean.getCont())) {
            cont = themeBean.getCont();
        }

        String titleFirst = JUtils.getRetractStr(cont);

        // The flash flag takes precedence: when it is "1", the attachments are not checked. Each
        // appended suffix is six characters, so the span from length - 6 to length colors exactly
        // the suffix. For example, a 10-character title becomes 16 characters, and characters 10
        // to 15 turn blue.
        if (themeBean.getFlash().equals("1")) {
            String title = titleFirst + "(读取U盘)";
            SpannableStringBuilder styleBuilder6 = new SpannableStringBuilder(title);
            styleBuilder6.setSpan(new ForegroundColorSpan(Color.BLUE), title.length() - 6, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tvTitle.setText(styleBuilder6);

        } else if (themeBean.getAttachs() != null) {
            // Only a non-empty attachment list adds the suffix; a null or empty list leaves the
            // plain title.
            if (themeBean.getAttachs().size() > 0) {
                String title = titleFirst + "(会议材料)";
                SpannableStringBuilder styleBuilder4 = new SpannableStringBuilder(title);
                styleBuilder4.setSpan(new ForegroundColorSpan(Color.BLUE), title.length() - 6, title.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                holder.tvTitle.setText(styleBuilder4);

            } else {
                holder.tvTitle.setText(titleFirst);
            }
        } else {
            holder.tvTitle.setText(titleFirst);
        }

        holder.tvTitle.setTypeface(typeface3);
        holder.tvTitle.getPaint().setFakeBoldText(true);
        // Each optional view is set on both branches because rows are recycled. A view hidden for
        // one theme would otherwise stay hidden when the row is reused for another.
        if (EmptyUtil.isNullOrEmpty(themeBean.getDtable())) {
            holder.recyclerViewCustomFirst.setVisibility(View.GONE);
        } else {
            holder.recyclerViewCustomFirst.setVisibility(View.VISIBLE);
            // A new table adapter and layout manager are attached on every bind. Nested scrolling
            // is off so the inner list does not scroll separately from the outer one.
            holder.recyclerViewCustomFirst.setNestedScrollingEnabled(false);
            holder.recyclerViewCustomFirst.setAdapter(new CustomTableAdapter(context,themeBean.getDtable(),false));
            holder.recyclerViewCustomFirst.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.VERTICAL, false));
        }

        // Only a survey value of exactly "1" shows the second title. Its text is not set here,
        // only its font, bold paint and visibility.
        if (!TextUtils.isEmpty(themeBean.getSurvey()) && themeBean.getSurvey().equals("1")) {//议题 选项Survey

            holder.tvTitle2.setTypeface(typeface3);
            holder.tvTitle2.getPaint().setFakeBoldText(true);
            holder.tvTitle2.setVisibility(View.VISIBLE);


        } else {
            holder.tvTitle2.setVisibility(View.GONE);
        }

        //汇报人姓名为空值 默认隐藏汇报人姓名标签
        if (TextUtils.isEmpty(themeBean.getHbr())) {
            holder.meetingHbrTv.setVisibility(View.GONE);
        } else {
            holder.meetingHbrTv.setVisibility(View.VISIBLE);
            String hbr= themeBean.getHbr();
            holder.meetingHbrTv.getPaint().setFakeBoldText(true);
            holder.meetingHbrTv.setText("汇报：" + hbr);
        }


        //列席人姓名为空值 默认隐藏列席人姓名标签
        if (TextUtils.isEmpty(themeBean.getLxryxm())) {
            holder.meetingLxrTv.setVisibility(View.GONE);
        } else {
            holder.meetingLxrTv.setVisibility(View.VISIBLE);
            String lxrName= themeBean.getLxryxm();
            holder.meetingLxrTv.getPaint().setFakeBoldText(true);
            holder.meetingLxrTv.setText("列席：" + lxrName);
        }

        return convertView;
    }

    static
    class ViewHolder {
        @BindView(R.id.meetingLxrTV)
        TextView meetingLxrTv;
        @BindView(R.id.meetingHbrTV)
        TextView meetingHbrTv;

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_title2)
        TextView tvTitle2;
        @BindView(R.id.recyclerViewCustomFirst)
        MaxRecyclerView recyclerViewCustomFirst;
        @BindView(R.id.llMainContent)
        LinearLayout llMainContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
