/*
 * Renders WeekLedgerListModel records as cards for a RecyclerView, showing faculty, class name,
 * manager, manager phone and a two-state status derived from status "1". The host fills the list
 * with setInfoList or addInfoList, switches modes with setSelectType, and tracks paging through
 * noMoreFlag, which each list replacement or append resets to false. In "select" mode, any row tap
 * flips that model's select flag, recounts flags into mSelectCount, calls the row listener and
 * redraws. The selection readers all scan the shared model list: getSelectCount, isSelectAll,
 * getAllSelected and getAllSelectIds.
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
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekLedgerListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WeekLedgerListAdapter extends RecyclerView.Adapter<WeekLedgerListAdapter.ViewHolder> {
    private Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Null until first set. The caller's list object is held directly, not a copy.
     */
    private List<WeekLedgerListModel> mInfoList;   //item列表数据
    private RecyclerViewHolder.OnItemClickListener<WeekLedgerListModel> mItemClickListener;
    private RecyclerViewHolder.OnItemClickListener<WeekLedgerListModel> mItemActionClickListener;

    private String mType = "list";
    /**
     * Binding recognises "list", "dolist", "select" and "select_none". Unknown values leave
     * ivSelect's visibility from the recycled view.
     */
    private String mSelectType = "list";
    private int mSelectCount = 0;

    /**
     * Starts false, and addInfoList, setInfoList and updateSelect set it back to false. Only
     * setNoMoreFlag can turn it on, so the host must set it after learning that no more pages
     * exist.
     */
    private boolean noMoreFlag = false;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public WeekLedgerListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View view = this.mInflater.inflate(R.layout.recycler_item_student_form_list, parent, false);
        return new ViewHolder(view);
    }


    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This fetch is outside the try, so a null list or an out-of-range position throws rather
        // than being caught.
        WeekLedgerListModel info = mInfoList.get(position);
        // A failing setter prints its trace and skips the rest of this block. The row listener and
        // the select icon below are still applied.
        try {
            holder.clTopContent.setPadding(ConvertUtils.dp2px(10),ConvertUtils.dp2px(10),ConvertUtils.dp2px(10),0);
            holder.tvTitle.setText(EmptyUtil.isNullOrEmpty(info.getFacultyId_dictText()) ? "" : info.getFacultyId_dictText());
            holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.black));
            holder.clTopContent.setBackgroundColor(ColorUtils.getColor(R.color.white));

            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.viewSplitLine.setVisibility(View.GONE);

            // Missing class names become "", while the manager and phone lines below fall back to
            // "-".
            holder.tvContent1.setText(mContext.getString(R.string.major_edit_class_info,EmptyUtil.isNullOrEmpty(info.getFullName()) ? "" : info.getFullName()));
            holder.tvContent2.setText(mContext.getString(R.string.major_edit_class_manager,EmptyUtil.isNullOrEmpty(info.getManager_dictText()) ? "-" : info.getManager_dictText()));
            holder.tvContent2.setMaxLines(20);
            holder.tvContent3.setText(mContext.getString(R.string.vehicle_apply_item_contact,EmptyUtil.isNullOrEmpty(info.getManagerPhone()) ? "-" : info.getManagerPhone()));
            // The upload-time footer used by the sibling layout is hidden here, so tvLeft is never
            // filled.
            holder.rlBottomContent.setVisibility(View.GONE);
            // Only the exact code "1" gets the green text. Null, empty or any other code shows the
            // red text.
            if ("1".equals(info.getStatus())){

                holder.tvSubtitle.setText("已摸排");
                holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_green));
            }else {
                holder.tvSubtitle.setText("未摸排");
                holder.tvSubtitle.setTextColor(ColorUtils.getColor(R.color.item_red));
            }



            // The action button is hidden on every bind in all modes. Its text, padding and
            // listener are still prepared below.
            holder.tvRight.setVisibility(View.GONE);
            holder.tvRight.setText("审核");
            holder.tvRight.setTextColor(ColorUtils.getColor(R.color.white));
            holder.tvRight.setPadding(ConvertUtils.dp2px(8),ConvertUtils.dp2px(4),ConvertUtils.dp2px(8),ConvertUtils.dp2px(4));
            holder.tvRight.setBackgroundResource(R.drawable.selector_btn2);


            // The listener captures this row's model and its bind-time position. It is rebuilt on
            // every bind.
            holder.tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if(mItemActionClickListener != null)
                    {
                        mItemActionClickListener.onItemClick(view,info,position);
                    }

                }
            });

            switch (mSelectType) {
                case "dolist":
                    holder.ivSelect.setVisibility(View.GONE);
                    break;
                // Unlike the other modes, "select" shows the checkbox on every row regardless of
                // status.
                case "select":
                    holder.tvRight.setVisibility(View.GONE);
                    holder.ivSelect.setVisibility(View.VISIBLE);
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

        // Without a registered row listener, taps neither toggle selection nor reach the host.
        if (mItemClickListener != null) {

            holder.itemView.setOnClickListener(view -> {
                // In select mode every row toggles. The recount runs before the callback so
                // getSelectCount is current when the host reads it.
                if("select".equals(mSelectType)){

                    info.setSelect(!info.isSelect());
                    checkSelection();
                    mItemClickListener.onItemClick(view, info, position);

                    // Redraws all rows so the icon below repaints from the model's new flag.
                    notifyDataSetChanged();

                    return;
                }

                mItemClickListener.onItemClick(view, info, position);
            });
        }

        // Kept outside the try so the icon always mirrors the model's flag.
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
    public void addInfoList(List<WeekLedgerListModel> infoList) {
        // Adopts the caller's list when the current one is null or empty, otherwise appends into
        // it. A null infoList fails in addAll once items exist.
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = infoList;
        } else {
            mInfoList.addAll(infoList);
        }
        this.noMoreFlag = false;
        notifyDataSetChanged();
    }

    /**
     * 重置列表
     *
     * @param infoList 数据列表
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setInfoList(List<WeekLedgerListModel> infoList) {

        // Replaces the list without recounting mSelectCount, and clears the no-more flag for the
        // new data.
        mInfoList = infoList;
        this.noMoreFlag = false;
        notifyDataSetChanged();
    }

    public void setType(String type){

        mType = type;

        notifyDataSetChanged();
    }

    /**
     * Swaps the list without a redraw, so the caller must notify. mSelectCount keeps its old
     * value.
     */
    public void updateSelect(List<WeekLedgerListModel> infoList, int selectCount){
        mInfoList = infoList;
        this.noMoreFlag = false;
    }

    /**
     * For example, 3 flagged models out of 8 gives mSelectCount 3. A null list throws.
     */
    public void checkSelection(){
        int cont = 0;
        for (WeekLedgerListModel model : mInfoList){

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

    public String getSelectType(){

        return mSelectType;
    }

    public boolean isSelectAll(){

        // Compares the cached count with the current size. An empty list with a count of 0 returns
        // true, and a null list throws.
        return mSelectCount == mInfoList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectType(String mSelectType){

        this.mSelectType = mSelectType;

        notifyDataSetChanged();
    }

    /**
     * Joins the getId value of each flagged model with commas in list order. For example, ids X
     * and Y give "X,Y", and no selection gives "".
     */
    public String getAllSelectIds(){

        StringBuilder ids = new StringBuilder();

        for (WeekLedgerListModel item : mInfoList){
            if(item.isSelect()){
                ids.append(item.getId()).append(",");
            }
        }

        // Removes the trailing comma only when something was appended.
        if(!EmptyUtil.isNullOrEmpty(ids.toString())){

            if (ids.length() > 0) {
                ids.deleteCharAt(ids.length() - 1);
            }
        }


        return ids.toString();
    }

    public List<WeekLedgerListModel> getAllSelected(){

        // Builds a fresh list on each call that holds the same model instances as the adapter.
        List<WeekLedgerListModel> list = new ArrayList<>();

        for (WeekLedgerListModel item : mInfoList){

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

    public boolean isNoMoreFlag() {
        return noMoreFlag;
    }

    public void setNoMoreFlag(boolean noMoreFlag) {
        this.noMoreFlag = noMoreFlag;
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows before any list is set, so binding never indexes a null list.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<WeekLedgerListModel> itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setOnItemActionClickListener(RecyclerViewHolder.OnItemClickListener<WeekLedgerListModel> itemClickListener) {
        this.mItemActionClickListener = itemClickListener;
    }


    /**
     * Caches each child view once per inflation, since the same layout serves every row.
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
