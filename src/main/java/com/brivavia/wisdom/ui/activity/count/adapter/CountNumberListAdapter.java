/*
 * Binds a list of NumberCountModel statistics into rows showing a title, number, unit and
 * subtitle, with optional coloured percentage suffixes and a highlight for one selected title.
 * onBindViewHolder reads each row's model from mInfoList. setInfoList replaces that list and
 * addInfoList extends it, and both trigger a full rebind, as setSelectTitle does. Selection is
 * matched by title text rather than by position, so rows with equal titles are highlighted
 * together. Clicks go to an optional listener, which is attached only to rows bound after it is
 * registered.
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class CountNumberListAdapter extends RecyclerView.Adapter<CountNumberListAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * Read only at bind time, so rows bound before it is set get no click handler until they are
     * rebound.
     */
    protected RecyclerViewHolder.OnItemClickListener<NumberCountModel> mOnItemClickListener;
    /**
     * Null until setInfoList or addInfoList is called; getItemCount reports 0 while it is null, so
     * onBindViewHolder is never reached without a list.
     */
    private List<NumberCountModel> mInfoList;

    /**
     * Title of the highlighted row, compared with each model's title by equals; null or empty
     * highlights nothing.
     */
    private String mSelectTitle;


    public CountNumberListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_student_count_number, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null entry skips every view update, leaving what the recycled holder last showed, but
        // the click listener below is still attached with a null model.
        final NumberCountModel model = mInfoList.get(position);
        if (model != null) {
            // Any exception while filling the row is printed and the remaining steps for that row
            // are skipped, so its visibility and background stay as the holder last had them; the
            // click listener is still attached.
            try {
                // Greys the title from the full-width parenthesis to its end. A null title is set
                // as is, and the remaining steps still run for this row.
                if (model.getTitle() != null && model.getTitle().contains("（")) {
                    SpannableStringBuilder builder1 = new SpannableStringBuilder();
                    builder1.append(model.getTitle());
                    builder1.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.gray10)),
                            model.getTitle().indexOf("（"), builder1.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tvTitle.setText(builder1);
                } else {
                    holder.tvTitle.setText(model.getTitle());
                }

                // With a non-empty title the number is passed to ToolUtils.getEmptyCheck together
                // with "0"; with an empty title it is shown unchanged.
                if (!EmptyUtil.isNullOrEmpty(model.getTitle())) {
                    holder.tvNumber.setText(ToolUtils.getEmptyCheck(model.getNumber(), "0"));
                } else {
                    holder.tvNumber.setText(model.getNumber());
                }
                // getTextColor, like getTitleColor below, is used as a colour resource id for
                // ColorUtils.getColor.
                holder.tvNumber.setTextColor(ColorUtils.getColor(model.getTextColor()));
                // Two fixed decimals for proportions supplied as text, so 12.5 is shown as
                // "12.50".
                DecimalFormat df = new DecimalFormat("0.00");

                // Title colour is reset on every bind because holders are recycled; without the
                // else branch a row would keep the previous row's colour.
                if (model.isShowTitleColor()) {
                    holder.tvTitle.setTextColor(ColorUtils.getColor(model.getTitleColor()));
                } else {
                    holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
                }

                // Percentage after the subtitle: it is computed from number and totalNumber when a
                // total is given, otherwise taken from the model's proportion text.
                if (model.isShowBottomPercent()) {
                    if (!EmptyUtil.isNullOrEmpty(model.getTotalNumber())) {
                        int number = ToolUtils.getIntParse(model.getNumber());
                        int total_number = ToolUtils.getIntParse(model.getTotalNumber());
                        // 求百分比 计算占比

                        if (total_number > 0) {
                            // Example: number 3 and total 8 give 37.5, rounded to 38 and shown as
                            // "subtitle 38%"; number 12 and total 10 give 120, which is clamped to
                            // 100.
                            float proportion = (float) number / (float) total_number * 100;
                            int rateXs = Math.round(proportion);
                            if (100 < rateXs) {
                                rateXs = 100;
                            }
                            if (rateXs < 0) {
                                rateXs = 0;
                            }
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            builder.append(model.getSubtitle())
                                    .append(" ").append(String.valueOf(rateXs)).append("%");

                            // The blue span starts after the subtitle and its separating space, so
                            // only the figure and the percent sign are coloured.
                            builder.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_blue)),
                                    model.getSubtitle().length() + 1, builder.length(), SPAN_EXCLUSIVE_EXCLUSIVE);

                            holder.tvSubtitle.setText(builder);
                        } else {
                            // A zero or negative total shows the plain subtitle with no
                            // percentage, which also avoids dividing by zero.
                            holder.tvSubtitle.setText(model.getSubtitle());
                        }
                    } else {
                        float rateXs = ToolUtils.getFloatParse(model.getProportion());
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(model.getSubtitle())
                                .append(" ").append(String.valueOf(df.format(rateXs))).append("%");

                        builder.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_blue)),
                                model.getSubtitle().length() + 1, builder.length(), SPAN_EXCLUSIVE_EXCLUSIVE);

                        holder.tvSubtitle.setText(builder);
                    }
                } else {
                    holder.tvSubtitle.setText(model.getSubtitle());
                }

                // Same calculation, appended to the title instead; it replaces the title text
                // written above, including the grey parenthesis span, while the title colour
                // chosen earlier still applies outside the blue part.
                if (model.isShowTopPercent()) {
                    if (!EmptyUtil.isNullOrEmpty(model.getTotalNumber())) {
                        int number = ToolUtils.getIntParse(model.getNumber());
                        int total_number = ToolUtils.getIntParse(model.getTotalNumber());
                        if (total_number > 0) {
                            float proportion = (float) number / (float) total_number * 100;
                            int rateXs = Math.round(proportion);
                            if (100 < rateXs) {
                                rateXs = 100;
                            }
                            if (rateXs < 0) {
                                rateXs = 0;
                            }
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            builder.append(model.getTitle())
                                    .append(" ").append(String.valueOf(rateXs)).append("%");

                            builder.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_blue)),
                                    model.getTitle().length() + 1, builder.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.tvTitle.setText(builder);
                        } else {
                            holder.tvTitle.setText(model.getTitle());
                        }
                    } else {
                        float rateXs = ToolUtils.getFloatParse(model.getProportion());

                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(model.getTitle())
                                .append(" ").append(String.valueOf(df.format(rateXs))).append("%");

                        builder.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.item_blue)),
                                model.getTitle().length() + 1, builder.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.tvTitle.setText(builder);

                    }
                }

                // The unit appears only next to a non-empty number.
                if (!EmptyUtil.isNullOrEmpty(model.getNumber())) {
                    holder.tvUnit.setText(model.getUnit());
                    holder.tvUnit.setVisibility(View.VISIBLE);
                } else {
                    holder.tvUnit.setVisibility(View.GONE);
                }
                // Visibility follows the raw title and subtitle, so an empty title stays hidden
                // even when a percentage was appended to it.
                if (EmptyUtil.isNullOrEmpty(model.getTitle())) {
                    holder.tvTitle.setVisibility(View.GONE);
                } else {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                }
                if (EmptyUtil.isNullOrEmpty(model.getSubtitle())) {
                    holder.tvSubtitle.setVisibility(View.GONE);
                } else {
                    holder.tvSubtitle.setVisibility(View.VISIBLE);
                }

                // Every row that does not match is reset to white, which clears a highlight left
                // on a recycled holder.
                if (!EmptyUtil.isNullOrEmpty(mSelectTitle) && mSelectTitle.equals(model.getTitle())) {
                    holder.clContent.setBackgroundColor(ColorUtils.getColor(R.color.student_count_selected));
                } else {
                    holder.clContent.setBackgroundColor(ColorUtils.getColor(R.color.white));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mOnItemClickListener != null) {
            // The listener receives the position captured when this row was bound.
            holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, model, position));
        }
    }

    @Override
    public int getItemCount() {
        if (mInfoList == null)
            return 0;
        else
            return mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<NumberCountModel> listener) {
        this.mOnItemClickListener = listener;
    }

    public void setInfoList(List<NumberCountModel> infoList) {
        // The caller's list is kept by reference, so later addInfoList calls add into that same
        // object.
        this.mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list when one exists, otherwise adopts the given list; either way
     * every row is rebound, not only the new ones.
     */
    public void addInfoList(List<NumberCountModel> infoList) {
        if (this.mInfoList != null) {
            this.mInfoList.addAll(infoList);
        } else {
            this.mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public String getSelectTitle() {
        return mSelectTitle;
    }

    public void setSelectTitle(String title) {
        // A full rebind repaints both the previously selected row and the new one.
        mSelectTitle = title;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's child views once per inflated item so that binding reuses them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvNumber;
        TextView tvUnit;
        TextView tvSubtitle;

        ConstraintLayout clContent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            tvUnit = itemView.findViewById(R.id.tvUnit);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            clContent = itemView.findViewById(R.id.clContent);
        }
    }
}
