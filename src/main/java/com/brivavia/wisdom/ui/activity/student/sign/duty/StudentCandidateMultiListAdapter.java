/*
 * Drives a RecyclerView of StudentInfoModel rows, each showing name, student number, department,
 * class and a masked ID number, in one of four display modes chosen through setType. In "select"
 * mode a row tap flips the model's own select flag, recounts the selections with checkSelection,
 * reports to the item listener and redraws every row; the other modes only forward the tap.
 * Selection is stored on the models, so it survives view recycling, and mSelectCount caches how
 * many are flagged for getSelectCount and isSelectAll. getAllSelectIds and getAllSelected read the
 * flags back, while separate agree and cancel listeners serve the action buttons shown in "dolist"
 * mode.
 */
package com.brivavia.wisdom.ui.activity.student.sign.duty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.sign.group.StudentInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 待审核-列表-多选
 */
public class StudentCandidateMultiListAdapter extends RecyclerView.Adapter<StudentCandidateMultiListAdapter.ViewHolder> {

    private Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Starts as an empty list rather than null; setInfoList swaps in the caller's list object, so
     * later appends and clears act on that list.
     */
    private List<StudentInfoModel> mInfoList = new ArrayList<>();
    private String mType = "list";//select-多选 list-普通列表 dolist-普通列表(有操作按钮) select_none-普通列表
    /**
     * Cached number of flagged rows; only checkSelection, setSelectAll, setSelectNone and
     * setInfoList refresh it, so addInfoList leaves it unchanged.
     */
    private int mSelectCount = 0;

    public StudentCandidateMultiListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public StudentCandidateMultiListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the mode; the mode only toggles visibilities in
        // onBindViewHolder.
        View view = mInflater.inflate(R.layout.recycler_item_vehicle_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final StudentInfoModel info = mInfoList.get(position);
        // Text failures are caught and printed, so the mode, selection icon and button listeners
        // below are still applied to the row.
        try {
            holder.tvTitle.setText(EmptyUtil.isNullOrEmpty(info.getRealname()) ? "" : info.getRealname());
            holder.tvContent1.setText(mContext.getString(R.string.register_item_student_no, EmptyUtil.isNullOrEmpty(info.getXh()) ? "" : info.getXh()));
            holder.tvContent2.setText(mContext.getString(R.string.register_item_department, EmptyUtil.isNullOrEmpty(info.getAcademic()) ? "" : info.getAcademic()));
            holder.tvContent3.setText(mContext.getString(R.string.register_item_class, EmptyUtil.isNullOrEmpty(info.getDatumClass()) ? "" : info.getDatumClass()));
            // An empty or null ID number shows as blank without being passed to JUtils.settingID.
            holder.tvLeft.setText(EmptyUtil.isNullOrEmpty(info.getIdcard()) ? "" : JUtils.settingID(info.getIdcard()));//设置身份证隐藏内容
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Recycled rows keep their previous visibilities, so each mode sets both llAction and
        // ivSelect; a type string matching no case leaves them as the recycled view had them.
        switch (mType) {
            case "select":
                //多选列表-无选中
                holder.llAction.setVisibility(View.GONE);
                holder.ivSelect.setVisibility(View.VISIBLE);
                break;
            case "list":
                holder.llAction.setVisibility(View.GONE);
                holder.ivSelect.setVisibility(View.GONE);
                break;
            case "dolist":
                //可处理按钮
                holder.llAction.setVisibility(View.VISIBLE);
                holder.ivSelect.setVisibility(View.GONE);
                break;
            case "select_none":
                holder.llAction.setVisibility(View.GONE);
                holder.ivSelect.setVisibility(View.GONE);
                break;
        }


        //设置回调
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> {
                // mType is read at tap time, so a setType call changes how a tap behaves even
                // before the rows are redrawn.
                if ("select".equals(mType)) {
                    if (info.isSelect()) {
                        //已选中 -> 未选中
                        info.setSelect(false);
                    } else {
                        info.setSelect(true);
                    }
                    // The count is recomputed before the listener runs, so the activity can read
                    // getSelectCount inside onItemClick; e.g. with three rows and one flagged,
                    // tapping an unflagged row makes the count 2.
                    checkSelection();
                    //向Activity传值
                    mItemClickListener.onItemClick(view, info, position);
                    // A full refresh redraws the tapped row's icon along with every other row.
                    notifyDataSetChanged();
                } else {
                    mItemClickListener.onItemClick(view, info, position);
                }

            });
        }

        //设置是否选中
        if (info.isSelect()) {
            holder.ivSelect.setImageResource(R.drawable.ic_option);
        } else {
            holder.ivSelect.setImageResource(R.drawable.ic_option_normal);
        }

        //设置处理
        holder.btnAgree.setOnClickListener(view -> {
            if (mItemAgreeClickListener != null) {
                mItemAgreeClickListener.onItemClick(view, info, position);
            }
        });
        //设置处理
        holder.btnCancel.setOnClickListener(view -> {
            if (mItemCancelClickListener != null) {
                mItemCancelClickListener.onItemClick(view, info, position);
            }
        });

    }

    /**
     * 添加列表项
     *
     * @param infos
     */
    public void addInfoList(List<StudentInfoModel> infos) {
        // Appends the new page to whatever is already held, so repeated loads grow the list;
        // mSelectCount is not updated here.
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList.clear();
            mInfoList.addAll(infos);
        } else {
            mInfoList.addAll(infos);
        }
        notifyDataSetChanged();
    }

    //设置数据
    public void setInfoList(List<StudentInfoModel> infos) {
        // Clears the previously held list object, then adopts infos by reference and resets the
        // count to zero; flags already set on the new models are not counted until checkSelection
        // runs.
        mInfoList.clear();
        mInfoList = infos;
        mSelectCount = 0;
        notifyDataSetChanged();//动态刷新界面
    }

    //设置状态
    public void setType(String type) {
        // Changing the mode redraws all rows so their visibilities and click behaviour match it.
        mType = type;
        notifyDataSetChanged();
    }

    public void setSelectAll() {
        // An empty or null list is left as is, and the count is not touched.
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            return;
        }
        for (StudentInfoModel studentInfoModel : mInfoList) {
            studentInfoModel.setSelect(true);
        }
        // Every model is now flagged, so the count can be set to the size without a rescan.
        mSelectCount = mInfoList.size();
        notifyDataSetChanged();
    }

    public void setSelectNone() {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            return;
        }
        for (StudentInfoModel studentInfoModel : mInfoList) {
            studentInfoModel.setSelect(false);
        }
        mSelectCount = 0;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * Counts flagged models in a full scan; e.g. flags true, false, true give 2. Code that changes
     * flags directly on the models must call this to keep getSelectCount accurate.
     */
    public void checkSelection() {
        int selectCount = 0;
        for (StudentInfoModel studentInfoModel : mInfoList) {
            if (studentInfoModel.isSelect()) {
                selectCount += 1;
            } else {
                continue;
            }
        }
        mSelectCount = selectCount;
    }

    //取-选中的条数
    public int getSelectCount() {
        return mSelectCount;
    }

    //取-状态列表
    public String getType() {
        return mType;
    }

    public boolean isSelectAll() {
        // With an empty list and a zero count this returns true; the result relies on mSelectCount
        // being current.
        return mSelectCount == mInfoList.size();
    }

    /**
     * 获取所有选择的id项
     *
     * @return
     */
    public String getAllSelectIds() {
        // Builds a comma-joined id string; e.g. selected ids 5 and 9 first give "5,9," and the
        // trailing comma is then removed to leave "5,9". With nothing selected the result is an
        // empty string.
        StringBuilder sb = new StringBuilder();
        for (StudentInfoModel model : mInfoList) {
            if (model.isSelect()) {
                sb.append(model.getId()).append(",");
            }
        }
        if (!EmptyUtil.isNullOrEmpty(sb.toString()) && sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * 获取所有选中项
     *
     * @return
     */
    public List<StudentInfoModel> getAllSelected() {
        // Returns a new list holding the same model objects, in adapter order.
        List<StudentInfoModel> temp = new ArrayList<>();
        for (StudentInfoModel model : mInfoList) {
            if (model.isSelect()) {
                temp.add(model);
            }
        }
        return temp;
    }

    @Override
    public int getItemCount() {
        // Null-safe, because setInfoList can store a null list.
        return mInfoList == null ? 0 : mInfoList.size();
    }


    //保留接口 向开始的Activity返回结果
    protected RecyclerViewHolder.OnItemClickListener<StudentInfoModel> mItemClickListener;

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentInfoModel> listener) {
        this.mItemClickListener = listener;
    }

    private RecyclerViewHolder.OnItemClickListener<StudentInfoModel> mItemCancelClickListener;

    public void setOnItemCancelClickListener(RecyclerViewHolder.OnItemClickListener<StudentInfoModel> listener) {
        this.mItemCancelClickListener = listener;
    }

    private RecyclerViewHolder.OnItemClickListener<StudentInfoModel> mItemAgreeClickListener;

    public void setOnItemAgreeClickListener(RecyclerViewHolder.OnItemClickListener<StudentInfoModel> listener) {
        this.mItemAgreeClickListener = listener;
    }


    /**
     * 静态绑定-自定义ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvTime;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        TextView tvLeft;
        ImageView ivSelect;

        LinearLayout llAction;
        Button btnCancel;
        Button btnAgree;

        /**
         * Looks up each child view once per inflated row; onBindViewHolder fills these references
         * on every rebind instead of searching again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            tvLeft = itemView.findViewById(R.id.tvLeft);
            ivSelect = itemView.findViewById(R.id.ivSelect);

            llAction = itemView.findViewById(R.id.llAction);
            btnCancel = itemView.findViewById(R.id.btnCancel);
            btnAgree = itemView.findViewById(R.id.btnAgree);
        }
    }

}
