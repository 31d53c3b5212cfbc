/*
 * Lists weekly upload records, one card per student, with name and student number passed through
 * JUtils helpers, week, faculty, class, a focus level coloured by its value, and a
 * status-dependent action button and time line. The adapter runs in a display mode picked by
 * mSelectType; in "select" mode a row tap flips that model's select flag, recounts the selection
 * into mSelectCount and redraws. Callers then read that state through getSelectCount, isSelectAll,
 * getAllSelectIds and getAllSelected. Taps on the action button go to a separate listener from
 * taps on the whole row.
 */
package com.brivavia.wisdom.ui.activity.student.mental.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekUploadListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WeekAddAbnormalListAdapter extends RecyclerView.Adapter<WeekAddAbnormalListAdapter.ViewHolder> {

    private Context mContext;
    private final LayoutInflater mInflater;
    private List<WeekUploadListModel> mInfoList;
    /**
     * Only stored by setType and returned by getType; binding never reads it.
     */
    private String mType="list";
    /**
     * Chooses bind and tap behaviour. "select" shows selection icons and makes a tap toggle
     * selection. "list", "dolist" and "select_none" hide the icons.
     */
    private String mSelectType="list";
    /**
     * Cached number of selected models. It is updated only by checkSelection, so after a new list
     * is set it keeps the old value until the next toggle.
     */
    private int mSelectCount=0;


    public WeekAddAbnormalListAdapter(Context context) {
        this.mContext=context;
        mInflater = LayoutInflater.from(context);
    }
    @androidx.annotation.NonNull
    @Override
    public ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.recycler_item_student_form_list, parent, false);
        return new WeekAddAbnormalListAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull WeekAddAbnormalListAdapter.ViewHolder holder, final int position) {
        final WeekUploadListModel info = mInfoList.get(position);
        try {
            // Every colour, padding and visibility is set again on each bind because row views are
            // recycled and may still hold another record's state.
            holder.clTopContent.setPadding(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), ConvertUtils.dp2px(10), 0);
            String username = EmptyUtil.isNullOrEmpty(info.getRealname()) ? "-" : info.getRealname();
            String studentNo = EmptyUtil.isNullOrEmpty(info.getStuNumber()) ? "-" : info.getStuNumber();
            // Placeholder "-" values also pass through the JUtils helpers, so the title is always
            // built from what they return.
            username = JUtils.hideStudentName(username);
            studentNo = JUtils.hideStudentNo(studentNo);
            holder.tvTitle.setText(username + "(" + studentNo + ")");
            holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
            holder.clTopContent.setBackgroundColor(ColorUtils.getColor(R.color.white));
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.viewSplitLine.setVisibility(View.GONE);
            holder.tvContent1.setText(mContext.getString(R.string.mental_health_week_item, EmptyUtil.isNullOrEmpty(info.getWeekId_dictText()) ? "" : info.getWeekId_dictText()));
            holder.tvContent2.setText(mContext.getString(R.string.major_edit_major_info,EmptyUtil.isNullOrEmpty(info.getFacultyId_dictText()) ? "" : info.getFacultyId_dictText()));
            holder.tvContent3.setText(mContext.getString(R.string.major_edit_class_info,EmptyUtil.isNullOrEmpty(info.getClassesId_dictText()) ? "" : info.getClassesId_dictText()));
            holder.tvContent3.setMaxLines(20);
            //一般、较高、最高  最后两位变颜色 blue/yellow/orange/red

            String status="-";
            if (!EmptyUtil.isNullOrEmpty(info.getGradeLevel_dictText())){
                status=info.getGradeLevel_dictText();
            }
            // Each branch colours only the last two characters of the formatted line. "一般" gets
            // yellow, "较高" orange and "最高" red; any other level, including "-", gets blue.
            SpannableString ss = new SpannableString(mContext.getString(R.string.mental_health_focus_level_item,status));
            if ("一般".equals(status)){
                ForegroundColorSpan statusSpan = new ForegroundColorSpan(ColorUtils.getColor(R.color.item_yellow));//字体颜色
                ss.setSpan(statusSpan, ss.length()-2, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if ("较高".equals(status)){
                ForegroundColorSpan statusSpan = new ForegroundColorSpan(ColorUtils.getColor(R.color.item_orange));//字体颜色
                ss.setSpan(statusSpan, ss.length()-2, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else if ("最高".equals(status)){
                ForegroundColorSpan statusSpan = new ForegroundColorSpan(ColorUtils.getColor(R.color.item_red));//字体颜色
                ss.setSpan(statusSpan, ss.length()-2, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }else {
                ForegroundColorSpan statusSpan = new ForegroundColorSpan(ColorUtils.getColor(R.color.item_blue));//字体颜色
                ss.setSpan(statusSpan, ss.length()-2, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.tvContent4.setText(ss);
            holder.tvContent4.setVisibility(View.VISIBLE);

            holder.rlBottomContent.setVisibility(View.VISIBLE);
            // Status "1" or "6" shows the button labelled "上报" and an add-time line. "2" hides the
            // button, with its text set to "撤回上报", and shows an upload-time line. Any other status
            // hides the button and also uses the upload-time line.
            if ("1".equals(info.getBpmStatus()) || "6".equals(info.getBpmStatus())) {
                holder.tvRight.setVisibility(View.VISIBLE);
                holder.tvRight.setText("上报");
                // The create time is reparsed from "yyyy-MM-dd HH:mm:ss" into "yyyy-MM-dd HH:mm",
                // dropping the seconds. A missing time gives an empty value in the string.
                holder.tvLeft.setText(mContext.getString(R.string.base_add_time,EmptyUtil.isNullOrEmpty(info.getCreateTime()) ? "" : TimeUtils.getTime2String(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")));
            }else if ("2".equals(info.getBpmStatus())){
                holder.tvRight.setVisibility(View.GONE);
                holder.tvRight.setText("撤回上报");
                holder.tvLeft.setText(mContext.getString(R.string.mental_health_upload_time_item, EmptyUtil.isNullOrEmpty(info.getCreateTime()) ? "" : TimeUtils.getTime2String(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")));
            }else {
                holder.tvRight.setVisibility(View.GONE);
                holder.tvRight.setText("上报");
                holder.tvLeft.setText(mContext.getString(R.string.mental_health_upload_time_item, EmptyUtil.isNullOrEmpty(info.getCreateTime()) ? "" : TimeUtils.getTime2String(info.getCreateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm")));
            }
            holder.tvSubtitle.setText(!EmptyUtil.isNullOrEmpty(info.getBpmStatus_dictText()) ? info.getBpmStatus_dictText() : "");
            holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_green));
            holder.tvRight.setTextColor(ColorUtils.getColor(R.color.white));
            holder.tvRight.setPadding(ConvertUtils.dp2px(8),ConvertUtils.dp2px(4),ConvertUtils.dp2px(8),ConvertUtils.dp2px(4));
            holder.tvRight.setBackgroundResource(R.drawable.selector_btn2);
            // The action button is wired even when hidden. Its tap goes to
            // mItemActionClickListener, not the row listener, and does nothing if none is set.
            holder.tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemActionClickListener != null) {
                        mItemActionClickListener.onItemClick(v, info, position);
                    }
                }
            });
            // "select" also hides the action button, whatever the status branch chose above. A
            // value outside these four cases changes neither ivSelect nor tvRight.
            switch (mSelectType) {

                case "select":
                    holder.tvRight.setVisibility(View.GONE);
                    holder.ivSelect.setVisibility(View.VISIBLE);
                    break;
                case "list":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "dolist":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "select_none":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Selection toggling lives inside this handler, so with no row listener set, taps in
        // "select" mode change nothing.
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> {
                if ("select".equals(mSelectType)) { //选中状态，改变按钮
                    // The recount runs before the listener, so a listener calling getSelectCount
                    // or isSelectAll sees the new state. notifyDataSetChanged then redraws every
                    // icon.
                    info.setSelect(!info.isSelect());
                    checkSelection();
                    mItemClickListener.onItemClick(view, info, position);
                    notifyDataSetChanged();
                } else {
                    mItemClickListener.onItemClick(view, info, position);
                }
            });
        }
        // Set outside the try block, so the icon always matches the model's flag even if earlier
        // binding threw.
        if (info.isSelect()) {
            holder.ivSelect.setImageResource(R.drawable.ic_option);
        } else {
            holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
        }

    }

    /**
     * When the current list is null or empty, the caller's list object is adopted. Later calls
     * addAll into it, which grows the caller's list too.
     */
    public void addInfoList(List<WeekUploadListModel> InfoList) {
        if(EmptyUtil.isNullOrEmpty(mInfoList)){
            mInfoList = InfoList;
        }else{
            mInfoList.addAll(InfoList);
        }
        notifyDataSetChanged();
    }

    public void setInfoList(List<WeekUploadListModel> InfoList) {
        mInfoList = InfoList;
        notifyDataSetChanged();
    }

    public void setType(String type){
        mType = type;
        notifyDataSetChanged();
    }

    public String getSelectType() {
        return mSelectType;
    }

    /**
     * Only replaces the list reference; nothing is notified and mSelectCount is not recounted.
     */
    public void updateSelect(List<WeekUploadListModel> InfoList,int position){
        mInfoList = InfoList;
    }

    /**
     * Counts flagged models by walking the whole list. For example, three flagged out of five
     * gives mSelectCount 3.
     */
    public void checkSelection() {
        int selectCount = 0;
        for (WeekUploadListModel info : mInfoList) {
            if (info.isSelect()) {
                selectCount = selectCount + 1;
            }
        }
        mSelectCount = selectCount;
    }
    public int getSelectCount() {
        return mSelectCount;
    }

    public String getType() {
        return mType;
    }
    /**
     * True only when the cached count equals the list size. With five rows all flagged, 5 == 5
     * returns true; an empty list with count 0 also returns true.
     */
    public boolean isSelectAll(){
        if (mSelectCount==mInfoList.size()){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Switching mode redraws all rows but leaves each model's select flag and mSelectCount
     * untouched.
     */
    public void setSelectType(String selectType){
        mSelectType = selectType;
        notifyDataSetChanged();
    }
    /**
     * Ids of selected models are joined with commas in list order, and the trailing comma is
     * removed. Selected ids a and b give "a,b,", which becomes "a,b"; no selection gives an empty
     * string.
     */
    public String getAllSelectIds(){
        StringBuilder stringBuilder = new StringBuilder();
        for (WeekUploadListModel info : mInfoList) {
            if (info.isSelect()) {
                stringBuilder.append(info.getId());
                stringBuilder.append(",");
            }
        }
        if (!EmptyUtil.isNullOrEmpty(stringBuilder.toString())){
            if (stringBuilder.length() > 0)
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }
    /**
     * Returns a new list holding the same model objects, so changing a returned model changes the
     * adapter's row data.
     */
    public List<WeekUploadListModel> getAllSelected(){
        List<WeekUploadListModel> selectInfoList=new ArrayList<>();
        for (WeekUploadListModel info : mInfoList) {
            if (info.isSelect()) {
                selectInfoList.add(info);
            }
        }
        return selectInfoList;
    }
    public boolean isDataSourceEmpty(){
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }
    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    private RecyclerViewHolder.OnItemClickListener<WeekUploadListModel> mItemClickListener;
    /**
     * Receives taps on the row's action button only; row taps go to mItemClickListener.
     */
    private RecyclerViewHolder.OnItemClickListener<WeekUploadListModel> mItemActionClickListener;

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<WeekUploadListModel> listener) {
        mItemClickListener = listener;
    }
    public void setOnItemActionClickListener(RecyclerViewHolder.OnItemClickListener<WeekUploadListModel> listener) {
        mItemActionClickListener = listener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout clTopContent;
        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivDelete;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        TextView tvContent4;
        RelativeLayout rlBottomContent;
        View viewSplitLine;
        TextView tvLeft;
        TextView tvRight;
        ImageView ivEnter;
        /**
         * llAction and ivEnter are looked up but never set by onBindViewHolder.
         */
        LinearLayout llAction;
        ImageView ivSelect;


        public ViewHolder(View itemView) {
            super(itemView);
            clTopContent = itemView.findViewById(R.id.clTopContent);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            tvContent4 = itemView.findViewById(R.id.tvContent4);
            rlBottomContent = itemView.findViewById(R.id.rlBottomContent);
            viewSplitLine = itemView.findViewById(R.id.viewSplitLine);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            tvRight = itemView.findViewById(R.id.tvRight);
            ivEnter = itemView.findViewById(R.id.ivEnter);
            llAction = itemView.findViewById(R.id.llAction);
            ivSelect = itemView.findViewById(R.id.ivSelect);


        }
    }
}
