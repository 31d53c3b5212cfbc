/*
 * Feeds a RecyclerView with student rows, each showing a name, a student number, a department, a
 * class and an optional role badge. A string mode set through setType decides whether rows show a
 * selection check icon, an agree/cancel action bar, or neither. Selection is stored as a flag on
 * each model, and mSelectCount caches how many are flagged, which isSelectAll and getSelectCount
 * read. Callers supply data with setInfoList or addInfoList and read the chosen rows with
 * getAllSelectIds or getAllSelected.
 */
package com.brivavia.wisdom.ui.activity.student.sign.duty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 实体类列表适配器
 *
 */
public class MyStudentListAdapter extends RecyclerView.Adapter<MyStudentListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The inflater.
     */
    private final LayoutInflater mInflater;
    /**
     * The list.
     */
    private List<MyStudentModel> mInfoList = new ArrayList<>();
    /**
     * Display mode: list hides both the check icon and the action bar, select shows only the icon,
     * dolist shows only the action bar, and select_none hides both; any other value leaves a
     * recycled row's visibility as it was.
     */
    private String mType = "list"; // select dolist list select_none
    /**
     * Cached count of flagged models, only as current as the last checkSelection, setSelectAll,
     * setSelectNone or setInfoList call.
     */
    private int mSelectCount = 0;

    /**
     * Instantiates a new adapter.
     *
     * @param context the context
     */
    public MyStudentListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.recycler_item_vehicle_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MyStudentModel model = mInfoList.get(position);
        // Empty or null text fields fall back to an empty string, so each formatted label still
        // renders with a blank value.
        try {
            holder.tvTitle.setText(EmptyUtil.isNullOrEmpty(model.getRealname()) ? "" : model.getRealname());
            holder.tvContent1.setText(mContext.getString(R.string.register_item_student_no, EmptyUtil.isNullOrEmpty(model.getXh()) ? "" : model.getXh()));
            holder.tvContent2.setText(mContext.getString(R.string.register_item_department, EmptyUtil.isNullOrEmpty(model.getDepart_name()) ? "" : model.getDepart_name()));
            holder.tvContent3.setText(mContext.getString(R.string.register_item_class, EmptyUtil.isNullOrEmpty(model.getBjmc()) ? "" : model.getBjmc()));
            holder.rlBottomContent.setVisibility(View.GONE);
            // The role badge appears only when the role name is non-empty and is hidden otherwise,
            // so a recycled row cannot keep a stale badge.
            if(!EmptyUtil.isNullOrEmpty(model.getRole_name())){
                holder.tvSubtitle.setVisibility(View.VISIBLE);
                holder.tvSubtitle.setText(model.getRole_name());
            }else{
                holder.tvSubtitle.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        switch (mType){
            case "list":
                holder.llAction.setVisibility(View.GONE);
                holder.ivSelect.setVisibility(View.GONE);
                break;
            case "select":
                holder.llAction.setVisibility(View.GONE);
                holder.ivSelect.setVisibility(View.VISIBLE);
                break;
            case "dolist":
                holder.llAction.setVisibility(View.VISIBLE);
                holder.ivSelect.setVisibility(View.GONE);
                break;
            case "select_none":
                holder.llAction.setVisibility(View.GONE);
                holder.ivSelect.setVisibility(View.GONE);
                break;
        }
        if (mItemClickListener != null) {
            // A click listener is attached only if one was registered before this bind. In select
            // mode a click flips the model's flag and recounts before the listener runs, so
            // getSelectCount is already current inside it. It then rebinds every row to refresh
            // the icons. The position passed on is the one captured at bind time.
            holder.itemView.setOnClickListener(v -> {
                if ("select".equals(mType)) {
                    model.setSelect(!model.isSelect());
                    checkSelection();
                    mItemClickListener.onItemClick(v, model, position);
                    notifyDataSetChanged();
                } else {
                    mItemClickListener.onItemClick(v, model, position);
                }
            });
        }
        // The icon follows the flag on every bind, even while the icon is hidden, so switching to
        // select mode shows the correct state.
        if (model.isSelect()) {
            holder.ivSelect.setImageResource(R.drawable.ic_option);
        } else {
            holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
        }


        // Agree and cancel handlers are set on every bind and look up their listener at click
        // time, so listeners registered after binding still fire.
        holder.btnAgree.setOnClickListener(v -> {
            if (mItemAgreeClickListener != null) {
                mItemAgreeClickListener.onItemClick(v, model, position);
            }
        });
        holder.btnCancel.setOnClickListener(v -> {
            if (mItemCancelClickListener != null) {
                mItemCancelClickListener.onItemClick(v, model, position);
            }
        });
    }

    /**
     * Appends to the current list, and both branches give the same contents: two existing rows
     * plus three new ones give five. The cached selection count is left unchanged.
     */
    public void addInfoList(List<MyStudentModel > infoList){
        if(EmptyUtil.isNullOrEmpty(mInfoList)){
            mInfoList.clear();
            mInfoList.addAll(infoList);
        }else{
            mInfoList.addAll(infoList);
        }
        notifyDataSetChanged();
    }

    /**
     * Clearing the old list empties that object for anyone else holding it. The adapter then keeps
     * the caller's list itself rather than a copy. The count resets to zero whatever flags the new
     * models already carry.
     */
    public void setInfoList(List<MyStudentModel> infoList) {
        mInfoList.clear();
        mInfoList = infoList;
        mSelectCount = 0;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    /**
     * An empty list returns early without notifying. Otherwise every model is flagged and the
     * count is set to the list size.
     */
    public void setSelectAll() {
        if(EmptyUtil.isNullOrEmpty(mInfoList)){
            return;
        }
        for (MyStudentModel info : mInfoList) {
            info.setSelect(true);
        }
        mSelectCount = mInfoList.size();
        notifyDataSetChanged();
    }

    public void setSelectNone() {
        if(EmptyUtil.isNullOrEmpty(mInfoList)){
            return;
        }
        for (MyStudentModel info : mInfoList) {
            info.setSelect(false);
        }
        mSelectCount = 0;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty(){
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void checkSelection() {
        int selectCount = 0;
        for (MyStudentModel info : mInfoList) {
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
     * Compares the cached count with the list size, so an empty list with a count of zero reports
     * true.
     */
    public boolean isSelectAll() {
        return mSelectCount == mInfoList.size();
    }

    /**
     * 获得所有选中项的id
     * @return 逗号分隔的id
     */
    public String getAllSelectIds(){
        // Joins the ids of flagged models with commas and removes the final trailing comma. With
        // ids 7, 8 and 9 where 7 and 9 are flagged, the result is "7,9", and with nothing flagged
        // it is an empty string.
        StringBuilder builder = new StringBuilder();
        for(MyStudentModel model : mInfoList){
            if(model.isSelect()){
                builder.append(model.getId());
                builder.append(",");
            }
        }
        if(!EmptyUtil.isNullOrEmpty(builder.toString()) && builder.length() > 0){
            builder.deleteCharAt(builder.length()-1);
        }
        return builder.toString();
    }

    /**
     * Returns a new list holding the flagged models in display order.
     */
    public List<MyStudentModel> getAllSelected(){
        List<MyStudentModel> selected = new ArrayList<>();
        for(MyStudentModel model : mInfoList){
            if(model.isSelect()){
                selected.add(model);
            }
        }
        return selected;
    }


    @Override
    public int getItemCount() {
        // setInfoList stores whatever list it receives, so this guard reports zero rows for a null
        // list.
        if (mInfoList == null) {
            return 0;
        }
        return mInfoList.size();
    }

    /**
     * The Item click listener.
     */
    protected RecyclerViewHolder.OnItemClickListener<MyStudentModel> mItemClickListener;
    /**
     * Agree and cancel listeners serve the buttons in the action bar that dolist mode shows.
     */
    private RecyclerViewHolder.OnItemClickListener<MyStudentModel> mItemCancelClickListener, mItemAgreeClickListener;

    /**
     * Sets on item click listener.
     *
     * @param listener the listener
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<MyStudentModel> listener) {
        mItemClickListener = listener;
    }

    public void setOnItemCancelClickListener(RecyclerViewHolder.OnItemClickListener<MyStudentModel> listener) {
        mItemCancelClickListener = listener;
    }

    public void setOnItemAgreeClickListener(RecyclerViewHolder.OnItemClickListener<MyStudentModel> listener) {
        mItemAgreeClickListener = listener;
    }

    /**
     * Looks up each row's views once per inflated layout. tvTime and tvLeft are found here but
     * never set by this adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvSubtitle;
        TextView tvTime;

        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        TextView tvLeft;

        RelativeLayout rlBottomContent;
        ImageView ivSelect;
        LinearLayout llAction;
        Button btnCancel, btnAgree;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            tvTime = itemView.findViewById(R.id.tvTime);

            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            rlBottomContent = itemView.findViewById(R.id.rlBottomContent);

            ivSelect = itemView.findViewById(R.id.ivSelect);
            llAction = itemView.findViewById(R.id.llAction);

            btnCancel = itemView.findViewById(R.id.btnCancel);
            btnAgree = itemView.findViewById(R.id.btnAgree);
        }
    }
}
