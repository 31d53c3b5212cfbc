/*
 * Binds one attendance-summary row per college or class into a RecyclerView. Each row shows a
 * 1-based rank, a name, the expected head count, the attended rate and expandable
 * attended/late/absent counts. Rows arrive either as class models through setInfoList and
 * addInfoList, or as academic models that setAcademicInfoList copies into class models, skipping
 * id "0" and sorting by rate. onBindViewHolder works out the rate from the string counts on every
 * bind, and tapping a row flips the model's expend flag and rebinds the whole list. Tapping one of
 * the three count columns stamps a sign type on the model before handing it to the registered
 * item-click listener.
 */
package com.brivavia.wisdom.ui.activity.student.sign.newStatistic;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.sign.SignStateAcademicModel;
import com.brivavia.wisdom.ui.activity.student.sign.SignStateClassModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 显示领导考勤统计信息
 */
public class SignStatisticShowListAdapter extends RecyclerView.Adapter<SignStatisticShowListAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    /**
     * Rows in display order. This is null until a setter runs, and getItemCount treats null as
     * zero rows. Models are held by reference, so the expend and sign-type values written here
     * live on the caller's objects.
     */
    private List<SignStateClassModel> infoList;

    /**
     * Optional; while it is null, taps on the attended, late and absent columns do nothing.
     */
    private RecyclerViewHolder.OnItemClickListener<SignStateClassModel> mOnItemClickListener;

    /**
     * "academic_id" labels rows with the college name, and any other value labels them with a
     * trimmed class name. setType does not notify, so a change only shows on the next bind.
     */
    private String mType = "academic_id";

    public SignStatisticShowListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_leader_statistic_show, parent, false));
    }

    /**
     * Everything runs inside one outer try, so an exception such as a null class name only logs.
     * The views not yet set for that row keep whatever the recycled view last showed.
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        try {
            SignStateClassModel info = infoList.get(position);

            // Rank is position plus one, so after setAcademicInfoList's sort the lowest rate shows
            // as 1.
            viewHolder.tvTitle0.setText(String.valueOf(position + 1));
            //设置迟到人数
            viewHolder.tvLateNum.setText(info.getLate());
            //设置未签到人数
            viewHolder.tvNotSignNum.setText(info.getAbsence());

            if ("academic_id".equals(mType)) {
                viewHolder.tvTitle1.setText(info.getXymc());
            } else {
                String className = info.getBjmc();
                // Names longer than five characters lose everything up to and including the first
                // "级", so "2021级计算机1班" becomes "计算机1班". Without a "级", indexOf gives -1, substring
                // starts at 0 and the whole name stays.
                if (5 < className.length()) {
                    viewHolder.tvTitle1.setText(className.substring(className.indexOf("级") + 1, info.getBjmc().length()));
                } else {
                    viewHolder.tvTitle1.setText(className);
                }
            }

            // Stripes follow position, not data: even positions get the background color and odd
            // ones white.
            if (position % 2 == 0) {
                viewHolder.itemView.setBackgroundColor(ColorUtils.getColor(R.color.background));
            } else {
                viewHolder.itemView.setBackgroundColor(ColorUtils.getColor(R.color.white));
            }

            // The expanded state is kept on the model, not on the holder, so a recycled view takes
            // the state of whichever model it now shows.
            if (info.isExpend()) {
                viewHolder.llSignState.setVisibility(View.VISIBLE);
                viewHolder.viewSplitLine.setVisibility(View.VISIBLE);
                viewHolder.ivEnter.setImageResource(R.drawable.ic_baseline_down);
            } else {
                viewHolder.llSignState.setVisibility(View.GONE);
                viewHolder.viewSplitLine.setVisibility(View.GONE);
                viewHolder.ivEnter.setImageResource(R.drawable.ic_baseline_right);
            }

            viewHolder.llItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the flag on this row's captured model and rebinds every row, which
                    // shows or hides the detail area and swaps the arrow icon.
                    info.setExpend(!info.isExpend());

                    notifyDataSetChanged();
                }
            });


            // This separate try means a non-numeric count only blanks the rate columns. The click
            // listeners below are still attached.
            try {
                float total, absoLate, tLate, uLate, uLeave;

                // Counts arrive as strings. Float.parseFloat throws on null or non-numeric text,
                // and that lands in the catch below.
                uLate = Float.parseFloat(info.getNormal());
                total = Float.parseFloat(info.getTotal());
                tLate = Float.parseFloat(info.getLate());
                uLeave = Float.parseFloat(info.getLeave());

                // Attended means normal plus late.
                absoLate = uLate + tLate;

                // Rate is attended over those not on leave. With total 40, leave 2, normal 34 and
                // late 2, this gives 36 / 38 * 100 = 94.7.
                float pre = (absoLate / (total - uLeave)) * 100;

                DecimalFormat df1 = new DecimalFormat("0.0");
                // Expected head count is total minus leave, truncated to int; the example above
                // shows 38.
                String 尚需 = String.valueOf((int) (total - uLeave));

                viewHolder.tvTitle2.setText(尚需);
                String preStr = "";
                // When total or the expected count is zero or below, the shown rate is forced to
                // "100%" and pre to 100, so the color check below picks green.
                if (total <= 0 || (total - uLeave) <= 0) {
                    preStr = "100%";
                    pre = 100;
                } else {
                    // One decimal place, so 94.736... shows as "94.7%".
                    preStr = df1.format(total == 0 ? 0.0 : pre) + "%";
                }
                viewHolder.tvTitle3.setText(preStr);
                viewHolder.tvSignedNum.setText(String.valueOf((int) absoLate));
                // Exactly 100 is green, 90 up to 100 is blue and 80 up to 90 is orange. Anything
                // else is red, including values above 100.
                if (pre == 100) {
                    viewHolder.tvTitle3.setTextColor(ColorUtils.getColor(R.color.item_green));
                } else if (90 <= pre && pre < 100) {
                    viewHolder.tvTitle3.setTextColor(ColorUtils.getColor(R.color.item_blue));
                } else if (80 <= pre && pre < 90) {
                    viewHolder.tvTitle3.setTextColor(ColorUtils.getColor(R.color.item_orange));
                } else {
                    viewHolder.tvTitle3.setTextColor(ColorUtils.getColor(R.color.item_red));
                }
            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.tvTitle2.setText("");
                viewHolder.tvTitle3.setText("");
                viewHolder.tvSignedNum.setText("");
            }

            // Each column writes its own sign type onto the model before the callback, so the
            // listener can tell from info which column was tapped. The value stays on the model
            // afterwards.
            viewHolder.llDaySigned.setOnClickListener(view -> {
                if (null != mOnItemClickListener) {
                    info.setSignType("normal");
                    mOnItemClickListener.onItemClick(view, info, position);
                }
            });

            viewHolder.llDayLate.setOnClickListener(view -> {
                if (null != mOnItemClickListener) {
                    info.setSignType("late");
                    mOnItemClickListener.onItemClick(view, info, position);
                }
            });

            viewHolder.llDayAbsence.setOnClickListener(view -> {
                if (null != mOnItemClickListener) {
                    info.setSignType("absence");
                    mOnItemClickListener.onItemClick(view, info, position);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty.
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Keeps the caller's list object itself, so later addInfoList calls append into that same
     * list.
     */
    public void setInfoList(List<SignStateClassModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    public void setAcademicInfoList(List<SignStateAcademicModel> infoList) {
        // Starts a fresh list, so any rows given earlier through setInfoList or addInfoList are
        // dropped.
        this.infoList = new ArrayList<>();

        for (SignStateAcademicModel model : infoList) {

            SignStateClassModel classModel = new SignStateClassModel();
            // Entries whose academic id is "0" are never shown.
            if ("0".equals(model.getAcademic_id())) {
                continue;
            }
            // Only the college name, counts and id are copied; the class name and the expend flag
            // are not set here.
            classModel.setXymc(model.getXymc());
            classModel.setAbsence(model.getAbsence());
            classModel.setLeave(model.getLeave());
            classModel.setLate(model.getLate());
            classModel.setNormal(model.getNormal());
            classModel.setTotal(model.getTotal());
            classModel.setAcademic_id(model.getAcademic_id());

            this.infoList.add(classModel);
        }

        // List.sort needs API 24, so on older devices rows keep their input order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Sorts ascending by the same attended rate as onBindViewHolder, so the lowest rate
            // comes first. A zero expected count is not special-cased here: x/0 is Infinity and
            // 0/0 is NaN, and Float.compare places both after every finite rate.
            this.infoList.sort((o1, o2) -> {
                try {
                    float total1, absoLate1, tLate1, uLate1, uLeave1;

                    uLate1 = Float.parseFloat(o1.getNormal());
                    total1 = Float.parseFloat(o1.getTotal());
                    tLate1 = Float.parseFloat(o1.getLate());
                    uLeave1 = Float.parseFloat(o1.getLeave());

                    absoLate1 = uLate1 + tLate1;

                    float pre1 = (absoLate1 / (total1 - uLeave1)) * 100;

                    float total2, absoLate2, tLate2, uLate2, uLeave2;

                    uLate2 = Float.parseFloat(o2.getNormal());
                    total2 = Float.parseFloat(o2.getTotal());
                    tLate2 = Float.parseFloat(o2.getLate());
                    uLeave2 = Float.parseFloat(o2.getLeave());

                    absoLate2 = uLate2 + tLate2;

                    float pre2 = (absoLate2 / (total2 - uLeave2)) * 100;

                    return Float.compare(pre1, pre2);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Unparseable counts make the pair compare equal, leaving their relative order
                    // to the sort.
                    return 0;
                }
            });
        }

        notifyDataSetChanged();
    }

    public void addInfoList(List<SignStateClassModel> infoList) {
        // Appends into whatever list is held, which may be a list a caller passed to setInfoList.
        // With no list held, the given list is kept by reference.
        if (null != this.infoList) {
            this.infoList.addAll(infoList);
        } else {
            this.infoList = infoList;
        }

        notifyDataSetChanged();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SignStateClassModel> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    /**
     * Looks up the row's child views once per inflated row, so binding does not repeat
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        //标题
        TextView tvTitle0, tvTitle1, tvTitle2, tvTitle3;
        //已签到次数
        LinearLayout llDaySigned;
        TextView tvSignedNum;

        //迟到次数
        LinearLayout llDayLate;
        TextView tvLateNum;

        //未签到次数
        LinearLayout llDayAbsence;
        TextView tvNotSignNum;

        //指示图标
        ImageView ivEnter;
        //分割线
        View viewSplitLine;


        /**
         * llSignState is the detail area, visible only while the model's expend flag is set;
         * llItemContent is the part whose tap toggles it.
         */
        LinearLayout llSignState;
        LinearLayout llItemContent;

        public ViewHolder(View itemView) {
            super(itemView);

            llItemContent = itemView.findViewById(R.id.llItemContent);
            llSignState = itemView.findViewById(R.id.llSignState);

            tvTitle0 = itemView.findViewById(R.id.tvTitle0);
            tvTitle1 = itemView.findViewById(R.id.tvTitle1);
            tvTitle2 = itemView.findViewById(R.id.tvTitle2);
            tvTitle3 = itemView.findViewById(R.id.tvTitle3);

            llDaySigned = itemView.findViewById(R.id.llDaySigned);
            tvSignedNum = itemView.findViewById(R.id.tvSignedNum);

            llDayLate = itemView.findViewById(R.id.llDayLate);
            tvLateNum = itemView.findViewById(R.id.tvLateNum);

            llDayAbsence = itemView.findViewById(R.id.llDayAbsence);
            tvNotSignNum = itemView.findViewById(R.id.tvNotSignNum);

            ivEnter = itemView.findViewById(R.id.ivEnter);
            viewSplitLine = itemView.findViewById(R.id.viewSplitLine);
        }
    }

    /**
     * Call this before data arrives, or refresh afterwards, since it does not notify.
     */
    public void setType(String type) {
        this.mType = type;
    }

}
