/*
 * Binds a list of StudentInfoContentModel rows into a RecyclerView. Every row except the last is a
 * card with a title, an image, an optional right-hand title and a stack of text lines built during
 * binding. The last row uses a footer layout and shows only its title. getItemViewType,
 * onCreateViewHolder and onBindViewHolder all use the same last-position test to choose between
 * card and footer. Callers fill the list through setInfoList or addInfoList, and can register one
 * listener for whole-row clicks and another for clicks on colored content lines.
 */
package com.brivavia.wisdom.ui.activity.student.info.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.info.model.StudentInfoContentModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * mInfoList stays null until setInfoList or addInfoList is called; getItemCount then reports zero,
 * so the methods that index the list are not reached.
 */
public class StudentInfoContentAdapter extends RecyclerView.Adapter<StudentInfoContentAdapter.ViewHolder> {

    /**
     * 数据源
     */
    private List<StudentInfoContentModel> mInfoList;

    /**
     * 行点击监听接口
     */
    protected RecyclerViewHolder.OnItemClickListener<StudentInfoContentModel> mOnItemClickListener;

    /**
     * 行中文字点击监听接口
     */
    protected RecyclerViewHolder.OnItemClickListener<StudentInfoContentModel.InfoContent> mOnItemContentClickListener;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Type 1 inflates a content card; any other type inflates the footer, and getItemViewType
        // gives 0 only to the last position.
        if (1 == viewType) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_catalog_content, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_catalog_footer, parent, false);
        }
        // One ViewHolder class serves both layouts; a footer holder is only ever bound through
        // tvTitle.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StudentInfoContentModel info = mInfoList.get(position);
        Context context = holder.itemView.getContext();
        // With four rows, position 3 is the footer and positions 0 to 2 are cards.
        if (position == mInfoList.size() - 1) {
            holder.tvTitle.setText(info.getTitle());
        } else {
            // An exception while filling a card, such as a null content list or title, is printed
            // and leaves the card partly updated; the row click listener below is still attached.
            try {
                holder.tvTitle.setText(info.getTitle());
                holder.ivCardImage.setImageResource(info.getHeadImage());
                if (info.isShowRightTitle()) {
                    holder.tvRightTitle.setText(info.getRightTitle());
                    holder.tvRightTitle.setVisibility(View.VISIBLE);
                } else {
                    holder.tvRightTitle.setVisibility(View.GONE);
                }
                // Holders are recycled, so the lines built for a previous row must be cleared
                // first, or each rebind would append more lines.
                holder.llTextContent.removeAllViews();
                List<StudentInfoContentModel.InfoContent> infoContentList = info.getInfoContentList();
                for (StudentInfoContentModel.InfoContent infoContent : infoContentList) {
                    // Type "title" adds a text line and "column" adds a divider-styled view;
                    // entries of any other type add nothing.
                    if ("title".equals(infoContent.getType())) {
                        TextView textView = new TextView(context);
                        textView.setMaxLines(infoContent.getMaxLine());
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        SpannableStringBuilder spannableString = new SpannableStringBuilder();
                        // Title and content are joined into one text, and the span from the
                        // title's length to the end colors only the content; e.g. a 3-character
                        // title with 5 characters of content gives the span [3, 8).
                        spannableString.append(infoContent.getTitle()).append(infoContent.getContent());
                        // A colorValue of -1 uses the default text_color1 with no click handling;
                        // any other value is used as a color resource id, and the line becomes
                        // clickable if a content listener is already set when this row is bound.
                        if (-1 == infoContent.getColorValue()) {
                            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.text_color1)), infoContent.getTitle().length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(infoContent.getColorValue())), infoContent.getTitle().length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            if (mOnItemContentClickListener != null) {
                              textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    mOnItemContentClickListener.onItemClick(view, infoContent, position);
                                }
                            });
                            }
                        }
                        // This base color applies to the title part; the span above overrides it
                        // for the content part.
                        textView.setTextColor(ColorUtils.getColor(R.color.dialog_default_light_gray4));
                        textView.setText(spannableString);
                        textView.setPadding(0, 6, 0, 0);
                        holder.llTextContent.addView(textView);
                    } else if ("column".equals(infoContent.getType())) {
                        // The four-argument constructor gives the plain View its look from the
                        // style alone, with no XML attributes.
                        View view = new View(context, null, 0, R.style.style_line_horizontal_parent_no);
                        view.setPadding(10, 10, 10, 10);
                        holder.llTextContent.addView(view);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The listener receives the model and the position captured at this bind, and
        // notifyDataSetChanged then rebinds every row so changes the listener made to the models
        // are shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, info, position);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only reached when getItemCount is above zero, so mInfoList is non-null here.
        if (position == mInfoList.size() - 1) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * 设置点击监听
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentInfoContentModel> listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 设置行中文字点击监听
     */
    public void setOnItemContentClickListener(RecyclerViewHolder.OnItemClickListener<StudentInfoContentModel.InfoContent> listener) {
        mOnItemContentClickListener = listener;
    }

    /*************** 以下是数据源操作方法 begin ***************/

    /**
     * 设置数据源
     */
    public void setInfoList(List<StudentInfoContentModel> infoList) {
        // The reference is kept, not copied, so later edits to the caller's list appear after the
        // next notify.
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * 添加行
     */
    public void addInfoList(List<StudentInfoContentModel> infoList) {
        if (mInfoList != null) {
            // After setInfoList this appends into the caller's own list; when nothing is stored
            // yet the passed list is adopted as is.
            mInfoList.addAll(infoList);
        } else {
            mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    /**
     * 数据源是否为空
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }


    /*************** 以上是数据源操作方法 end ***************/

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivCardImage;
        TextView tvTitle;
        TextView tvRightTitle;
        LinearLayout llTextContent;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCardImage = itemView.findViewById(R.id.ivCardImage);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvRightTitle = itemView.findViewById(R.id.tvRightTitle);
            llTextContent = itemView.findViewById(R.id.llTextContent);
        }
    }

}
