/*
 * Renders WeekUploadListModel records as cards for a RecyclerView, showing the week, faculty,
 * class, upload time and a workflow status, plus a right-hand action button for statuses "1" and
 * "6". The host supplies the rows with setInfoList or addInfoList and picks a mode with
 * setSelectType, which redraws every row. In "select" mode, tapping an eligible row flips the
 * select flag stored on the model itself, recounts flags into mSelectCount and then calls the row
 * listener. The selection readers all scan the same shared list: getSelectCount, isSelectAll,
 * getAllSelected and getAllSelectIds. Row taps and button taps go to two separate listeners.
 */
package com.brivavia.wisdom.ui.activity.student.mental.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekUploadListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WeekAssessmentListAdapter extends RecyclerView.Adapter<WeekAssessmentListAdapter.ViewHolder> {
    private Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Null until the first setInfoList or addInfoList call. The adapter holds the caller's list
     * object itself, so changes the caller makes to that list show up here.
     */
    private List<WeekUploadListModel> mInfoList;   //item列表数据
    private RecyclerViewHolder.OnItemClickListener<WeekUploadListModel> mItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<WeekUploadListModel> mItemActionClickListener;
    private String mType = "list";
    /**
     * Binding recognises "list", "dolist", "select" and "select_none". Any other value hits the
     * default branch and leaves ivSelect as the recycled view last had it.
     */
    private String mSelectType = "list";
    /**
     * A cached count that only checkSelection updates. Replacing the list does not reset it.
     */
    private int mSelectCount = 0;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public WeekAssessmentListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = this.mInflater.inflate(R.layout.recycler_item_student_form_list, parent, false);
        return new ViewHolder(view);
    }


    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This fetch sits outside the try, so a null list or a bad position throws instead of
        // being caught below.
        WeekUploadListModel info = mInfoList.get(position);
        // If any setter throws, the trace is printed and the rest of this block is skipped, so the
        // recycled view keeps stale values. The row click listener and the select icon below are
        // still applied.
        try {

            // Padding, colours and visibilities are set again on every bind because holders are
            // reused across rows.
            holder.clTopContent.setPadding(ConvertUtils.dp2px(10),ConvertUtils.dp2px(10),ConvertUtils.dp2px(10),0);
            holder.tvTitle.setText(info.getWeekId_dictText());
            holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
            holder.clTopContent.setBackgroundColor(ColorUtils.getColor(R.color.white));

            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.viewSplitLine.setVisibility(View.GONE);
            // A null or empty faculty text becomes "" so the format string never receives null.
            holder.tvContent1.setText(mContext.getString(R.string.major_edit_major_info,EmptyUtil.isNullOrEmpty(info.getFacultyId_dictText()) ? "" : info.getFacultyId_dictText()));
            holder.tvContent2.setText(mContext.getString(R.string.major_edit_class_info,EmptyUtil.isNullOrEmpty(info.getClassesId_dictText()) ? "" : info.getClassesId_dictText()));
            holder.tvContent2.setMaxLines(20);
            holder.tvContent3.setVisibility(View.GONE);
            holder.rlBottomContent.setVisibility(View.VISIBLE);
            // Reparses createTime from a pattern with seconds and reformats it without seconds. An
            // empty time gives an empty slot in the format string.
            holder.tvLeft.setText(mContext.getString(R.string.mental_health_upload_time_item,EmptyUtil.isNullOrEmpty(info.getCreateTime()) ? "" : TimeUtils.getTime2String(info.getCreateTime(),"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm")));

            // Both branches set visibility explicitly, so a recycled row never keeps the button
            // from a previous item.
            if ("1".equals(info.getBpmStatus()) || "6".equals(info.getBpmStatus())){
                holder.tvRight.setVisibility(View.VISIBLE);
            }else {
                holder.tvRight.setVisibility(View.GONE);
            }

            holder.tvSubtitle.setText(EmptyUtil.isNullOrEmpty(info.getBpmStatus_dictText()) ? "" : info.getBpmStatus_dictText());
            // Compares the display text, not the status code. Any other text, including an empty
            // one, gets the green colour.
            if ("待上报".equals(info.getBpmStatus_dictText())){
                holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_blue));
            }else {
                holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_green));
            }

            holder.tvRight.setText("上报");
            holder.tvRight.setTextColor(ColorUtils.getColor(R.color.white));
            holder.tvRight.setPadding(ConvertUtils.dp2px(8),ConvertUtils.dp2px(4),ConvertUtils.dp2px(8),ConvertUtils.dp2px(4));
            holder.tvRight.setBackgroundResource(R.drawable.selector_btn2);


            // A new listener is created on every bind. It captures this row's model and its
            // position at bind time.
            holder.tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(mItemActionClickListener != null)
                    {
                        mItemActionClickListener.onItemClick(view,info,position);
                    }

                }
            });

            // Runs after the button visibility is decided above, so "select" mode hides the button
            // for every status.
            switch (mSelectType) {
                case "dolist":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "select":
                    // The checkbox icon appears for statuses "1" and "6". The tap handler below,
                    // however, toggles only status "1".
                    if ("1".equals(info.getBpmStatus()) || "6".equals(info.getBpmStatus())){
                        holder.ivSelect.setVisibility(View.VISIBLE);
                    }else {
                        holder.ivSelect.setVisibility(View.GONE);
                    }

                    holder.tvRight.setVisibility(View.GONE);
                    break;
                case "list":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                case "select_none":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // The row listener is attached only when a listener is registered, so selection toggling
        // also depends on one being set.
        if (mItemClickListener != null) {

            holder.itemView.setOnClickListener(view -> {
                // Only status "1" toggles in select mode. Every other row, including status "6",
                // falls through to the plain click callback.
                if("select".equals(mSelectType) && "1".equals(info.getBpmStatus())){

                    info.setSelect(!info.isSelect());
                    // The recount happens before the callback so the host can read the new total
                    // through getSelectCount.
                    checkSelection();
                    mItemClickListener.onItemClick(view, info, position);

                    // A full redraw is needed so the icon branch below repaints the toggled row
                    // from the model's flag.
                    notifyDataSetChanged();

                    return;
                }

                mItemClickListener.onItemClick(view, info, position);
            });
        }

        // Placed outside the try so the selection icon always reflects the model's flag, even if
        // the binding above failed.
        if (info.isSelect()){

            holder.ivSelect.setImageResource(R.drawable.ic_option);
        }else {
            holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
        }
    }

    /**
     * 添加新数据到列表
     *
     * @param infoList 数据列表
     */
    @SuppressLint("NotifyDataSetChanged")
    public void addInfoList(List<WeekUploadListModel> infoList) {
        // When the current list is null or empty, the caller's list is adopted. Later calls append
        // into that same object. infoList must be non-null once items exist, because addAll needs
        // a collection.
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = infoList;
        } else {
            mInfoList.addAll(infoList);
        }
        notifyDataSetChanged();
    }

    /**
     * 重置列表
     *
     * @param infoList 数据列表
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setInfoList(List<WeekUploadListModel> infoList) {
        // Replaces the list reference only. Selection flags travel with the models and
        // mSelectCount is not recomputed.
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    public void setType(String type){

        mType = type;

        notifyDataSetChanged();
    }

    /**
     * Swaps the list without notifying the RecyclerView, so the caller must trigger a redraw.
     * mSelectCount is left unchanged.
     */
    public void updateSelect(List<WeekUploadListModel> infoList, int selectCount){
        mInfoList = infoList;
    }

    /**
     * Counts the flags across the whole list. For example, 2 of 5 models flagged gives
     * mSelectCount 2. A null list throws.
     */
    public void checkSelection(){
        int cont = 0;
        for (WeekUploadListModel model : mInfoList){

            if(model.isSelect()){

                cont++;
            }
        }

        mSelectCount = cont;
    }

    public int getSelectCount(){

        return mSelectCount;
    }

    public String getType(){

        return mType;
    }

    public boolean isSelectAll(){

        // Uses the cached count. For example, a count of 5 with 5 rows returns true. An empty list
        // with a count of 0 also returns true, and a null list throws.
        return mSelectCount == mInfoList.size();
    }

    public String getSelectType(){

        return mSelectType;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectType(String mSelectType){

        this.mSelectType = mSelectType;

        notifyDataSetChanged();
    }

    /**
     * Joins the assessmentId of each flagged model, in list order. For example, flagged ids A and
     * B build "A,B,", then the trailing comma is removed to give "A,B". No selection returns "".
     */
    public String getAllSelectIds(){

        StringBuilder ids = new StringBuilder();

        for (WeekUploadListModel item : mInfoList){
            if(item.isSelect()){
                ids.append(item.getAssessmentId()).append(",");
            }
        }

        // The trailing comma is trimmed only when at least one id was appended.
        if(!EmptyUtil.isNullOrEmpty(ids.toString())){

            if (ids.length() > 0) {
                ids.deleteCharAt(ids.length() - 1);
            }
        }

        return ids.toString();
    }

    public List<WeekUploadListModel> getAllSelected(){

        // Returns a new list each call, holding the same model objects, so changing a returned
        // model's flag changes the adapter's row.
        List<WeekUploadListModel> list = new ArrayList<>();

        for (WeekUploadListModel item : mInfoList){

            if(item.isSelect()){
                list.add(item);
            }
        }

        return list;
    }

    /**
     * 判断数据是否为空
     *
     * @return true ：空集合， false：有数据
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows while no list has been set, so RecyclerView never calls onBindViewHolder
        // on a null list.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<WeekUploadListModel> itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setOnItemActionClickListener(RecyclerViewHolder.OnItemClickListener<WeekUploadListModel> itemClickListener) {
        this.mItemActionClickListener = itemClickListener;
    }


    /**
     * Looks up every child view once per inflated item, so binding can skip repeated findViewById
     * calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout clTopContent;
        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivDelete;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        RelativeLayout rlBottomContent;
        View viewSplitLine;
        TextView tvLeft;
        TextView tvRight;
        ImageView ivEnter;
        LinearLayout llAction;
        ImageView ivSelect;

        public ViewHolder(View view) {
            super(view);

            clTopContent = view.findViewById(R.id.clTopContent);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSubtitle = view.findViewById(R.id.tvSubtitle);
            ivDelete = view.findViewById(R.id.ivDelete);
            tvContent1 = view.findViewById(R.id.tvContent1);
            tvContent2 = view.findViewById(R.id.tvContent2);
            tvContent3 = view.findViewById(R.id.tvContent3);
            rlBottomContent = view.findViewById(R.id.rlBottomContent);
            viewSplitLine = view.findViewById(R.id.viewSplitLine);
            tvLeft = view.findViewById(R.id.tvLeft);
            tvRight = view.findViewById(R.id.tvRight);
            ivEnter = view.findViewById(R.id.ivEnter);
            llAction = view.findViewById(R.id.llAction);
            ivSelect = view.findViewById(R.id.ivSelect);

        }
    }
}
