/*
 * Shows abnormal student records as rows of the shared student form row layout and adds a
 * multi-select mode. mSelectType decides whether each row shows its check icon and whether a tap
 * toggles the model's select flag. mSelectCount caches how many models are selected and is updated
 * by setSelectAll, setSelectNone, setInfoList and checkSelection. Callers read the selection
 * through getSelectCount, isSelectAll, getAllSelected or getAllSelectIds. The select flag is
 * stored on the model objects, so it survives rebinding and is seen by any other holder of those
 * objects.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AbnormalStudentListModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ReadyApproveListAdapter extends RecyclerView.Adapter<ReadyApproveListAdapter.ViewHolder> {

    private Context mContext;
    private final LayoutInflater mInflater;

    private List<AbnormalStudentListModel> mInfoList;

    protected RecyclerViewHolder.OnItemClickListener<AbnormalStudentListModel> mItemClickListener;

    /**
     * Only stored and handed back through getType; binding does not read it.
     */
    private String mType = "list";
    /**
     * Binding handles "list", "select", "select_none" and "dolist", and of these only "select"
     * shows the check icon and makes a tap toggle selection.
     */
    private String mSelectType = "list";

    /**
     * A cached count of models whose select flag is set; addInfoList does not update it.
     */
    private int mSelectCount = 0;

    public ReadyApproveListAdapter(Context context){
        this.mContext=context;
        this.mInflater=LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ReadyApproveListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.recycler_item_student_form_list,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReadyApproveListAdapter.ViewHolder holder, int position) {
        final AbnormalStudentListModel mBean=mInfoList.get(position);

        try {
            String studentName = EmptyUtil.isNullOrEmpty(mBean.getStudentId_dictText())?"":mBean.getStudentId_dictText();
            String studentNum = EmptyUtil.isNullOrEmpty(mBean.getStudentNum())?"":mBean.getStudentNum();
            String matterName = EmptyUtil.isNullOrEmpty(mBean.getMatterId_dictText())?"":mBean.getMatterId_dictText();
            String className = EmptyUtil.isNullOrEmpty(mBean.getClassName())?"":mBean.getClassName();
            // The ID card number goes through JUtils.hideCardNo before display, and an empty value
            // stays "".
            String idCard = EmptyUtil.isNullOrEmpty(mBean.getIdCard())?"":JUtils.hideCardNo(mBean.getIdCard());
            String createTime = EmptyUtil.isNullOrEmpty(mBean.getCreateTime())?"":mBean.getCreateTime();

            holder.tvTitle.setText(studentName+"-"+matterName);
            // The header colours are set on every bind, because the shared layout is also used by
            // other adapters.
            holder.clTopContent.setBackgroundColor(ColorUtils.getColor(R.color.item_blue));
            holder.tvTitle.setTextColor(ColorUtils.getColor(R.color.white));
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.GONE);
            holder.tvSubtitle.setTextColor(Color.WHITE);
            holder.tvSubtitle.setText(studentNum);

            // Each line fills a one-argument string resource with its value.
            holder.tvContent1.setText(mContext.getString(R.string.major_edit_class_info,className));
            holder.tvContent2.setText(mContext.getString(R.string.account_info_id_card,idCard));
            holder.tvContent3.setText(mContext.getString(R.string.adjust_major_item_apply_time,createTime));
        }catch (Exception e){
            e.printStackTrace();
        }

        // A value outside the four cases leaves the icon's visibility as the previous bind of this
        // recycled holder left it.
        switch (mSelectType) {
            case "list":
                holder.ivSelect.setVisibility(View.GONE);
                break;
            case "select":
                holder.ivSelect.setVisibility(View.VISIBLE);
                break;
            case "select_none":
                holder.ivSelect.setVisibility(View.GONE);
                break;
            case "dolist":
                holder.ivSelect.setVisibility(View.GONE);
                break;
        }

        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener((view) -> {
                // In select mode a tap flips the flag, recounts and then calls the listener, so
                // the listener already sees the new count. The full redraw afterwards updates the
                // check icons.
                if ("select".equals(mSelectType)) {
                    mBean.setSelect(!mBean.isSelect());
                    checkSelection();
                    mItemClickListener.onItemClick(view,mBean, position);
                    notifyDataSetChanged();
                }else mItemClickListener.onItemClick(view,mBean, position);
            });
        }

        // The icon comes from the model's flag on every bind, so a recycled row never keeps
        // another model's check state.
        if(mBean.isSelect()) holder.ivSelect.setImageResource(R.drawable.ic_option);
        else holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
    }

    public void addInfoList(List<AbnormalStudentListModel> infoList){
        // On a null list the adapter creates its own ArrayList and copies the items into it.
        // Otherwise the items are appended to the current list object.
        if(EmptyUtil.isNullOrEmpty(mInfoList)){
            if(mInfoList == null) mInfoList = new ArrayList<>();
            mInfoList.clear();
            mInfoList.addAll(infoList);
        }else {
            mInfoList.addAll(infoList);
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list reference and sets the count to 0 without looking at the incoming
     * models' flags.
     */
    public void setInfoList(List<AbnormalStudentListModel> infoList){
        if(!EmptyUtil.isNullOrEmpty(mInfoList))
            mInfoList.clear();
        mInfoList=infoList;
        mSelectCount = 0;
        notifyDataSetChanged();
    }

    public void setType(String type){
        this.mType=type;
        notifyDataSetChanged();
    }

    public void setSelectType(String selectType){
        mSelectType=selectType;
        notifyDataSetChanged();
    }

    /**
     * Does nothing on a null or empty list. Otherwise it sets every flag and takes the count
     * straight from the size, without a recount.
     */
    public void setSelectAll(){
        if(EmptyUtil.isNullOrEmpty(mInfoList)) return;

        for(AbnormalStudentListModel model:mInfoList)
            model.setSelect(true);

        mSelectCount = mInfoList.size();
        notifyDataSetChanged();
    }

    public void setSelectNone(){
        if(EmptyUtil.isNullOrEmpty(mInfoList)) return;

        for(AbnormalStudentListModel model:mInfoList)
            model.setSelect(false);

        mSelectCount = 0;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty(){
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * Recounts from scratch over the whole list, so the cache is correct again after any change to
     * the flags; the list must not be null.
     */
    public void checkSelection(){
        mSelectCount = 0;
        for(AbnormalStudentListModel model:mInfoList){
            if(model.isSelect()) mSelectCount++;
        }
    }

    public int getSelectCount() {
        return mSelectCount;
    }

    public String getType(){
        return mType;
    }

    public String getSelectType(){
        return mSelectType;
    }

    /**
     * Compares the cached count with the size, so an empty list with a count of 0 reports true.
     */
    public boolean isSelectAll(){
        return mSelectCount == mInfoList.size();
    }


    /**
     * Joins the ids of selected models in list order with commas. For example, ids 3 and 7 give
     * "3,7," and then "3,7" once the trailing comma is dropped.
     */
    public String getAllSelectIds(){
        StringBuilder stringBuilder = new StringBuilder();
        for(AbnormalStudentListModel model : mInfoList){
            if(model.isSelect()){
                stringBuilder.append(model.getId()).append(",");
            }
        }

        String ids = stringBuilder.toString();
        // The last character is removed only if something was appended, so no selection returns
        // "".
        if (!EmptyUtil.isNullOrEmpty(ids) && stringBuilder.length() > 0){
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    /**
     * Returns a new list holding the same model objects, not copies, in list order.
     */
    public List<AbnormalStudentListModel> getAllSelected(){
        List<AbnormalStudentListModel> selectModelList = new ArrayList<>();
        for(AbnormalStudentListModel model : mInfoList){
            if(model.isSelect()){
                selectModelList.add(model);
            }
        }

        return selectModelList;
    }

    @Override
    public int getItemCount() {
        return mInfoList==null?0:mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<AbnormalStudentListModel> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout clTopContent;
        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivDelete;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        RelativeLayout rlBottomContent;
        TextView tvLeft;
        TextView tvRight;
        ImageView ivEnter;
        ImageView ivSelect;
        LinearLayout llAction;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            clTopContent = itemView.findViewById(R.id.clTopContent);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubtitle = itemView.findViewById(R.id.tvSubtitle);
            ivDelete = itemView.findViewById(R.id.ivDelete);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            rlBottomContent = itemView.findViewById(R.id.rlBottomContent);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            tvRight = itemView.findViewById(R.id.tvRight);
            ivEnter = itemView.findViewById(R.id.ivEnter);
            ivSelect = itemView.findViewById(R.id.ivSelect);
            llAction = itemView.findViewById(R.id.llAction);
        }
    }

}
