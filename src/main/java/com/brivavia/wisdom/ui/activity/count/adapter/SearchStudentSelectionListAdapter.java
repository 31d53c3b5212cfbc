/*
 * Drives a vertical list of collapsible filter sections, each row holding a title, an
 * expand/collapse toggle and a nested RecyclerView whose adapter is chosen by the row's position:
 * academic, major, grade, then class. The four stored SearchCondition fields supply the id that
 * each nested adapter marks as selected. The single item click listener set here is handed to
 * every nested adapter, so picks from any section reach the same caller. Expanded state lives on
 * each SearchContentModel, and tapping a header flips it and rebinds the whole list. Conditions
 * and the listener are read only during binding, so set them before setInfoList or call
 * notifyDataSetChanged afterwards.
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.ui.activity.count.model.SearchContentModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class SearchStudentSelectionListAdapter extends RecyclerView.Adapter<SearchStudentSelectionListAdapter.ViewHolder> {

    private final Context mContext;
    private List<SearchContentModel> mInfoList;
    private final LayoutInflater mInflater;

    /**
     * Not invoked here; it is passed into each nested adapter when a row binds, so a listener set
     * after binding only reaches the sections once they are bound again.
     */
    protected RecyclerViewHolder.OnItemClickListener<SearchCondition> mOnItemClickListener;

    /**
     * Current pick per section; onBindViewHolder passes only its id to the matching nested
     * adapter, and the setters below do not trigger a rebind.
     */
    private SearchCondition academicCondition;
    private SearchCondition gradeCondition;
    private SearchCondition majorCondition;
    private SearchCondition classCondition;


    /**
     * 参数初始化
     */
    public SearchStudentSelectionListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Create new views (invoked by the layout manager)
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = mInflater.inflate(R.layout.recycler_item_selection_content, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replace the contents of a view (invoked by the layout manager)
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // mInfoList is non-null whenever this runs, because getItemCount reports zero rows for a
        // null list.
        final SearchContentModel info = mInfoList.get(position);

        // A null entry skips every step below, so a recycled holder keeps the title, visibility
        // and nested adapter it was last bound with.
        if (info != null) {
            holder.tvTitle.setText(info.getTitle());
            // The open/closed flag is read from the model, not the holder, so it survives view
            // recycling and rebinding.
            if (info.isShow()) {
                holder.tvAcademicShow.setText("收起");
                holder.ivAcademicShow.setImageResource(R.drawable.ic_baseline_up);
                holder.recyclerViewAcademic.setVisibility(View.VISIBLE);
            }else {
                holder.tvAcademicShow.setText("展开");
                holder.ivAcademicShow.setImageResource(R.drawable.ic_baseline_down);
                holder.recyclerViewAcademic.setVisibility(View.GONE);
            }

            //学部
            if(position == 0){
                // A fresh layout manager and adapter are built on each bind, so every
                // notifyDataSetChanged rebuilds the nested lists from the model data.
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
                holder.recyclerViewAcademic.setLayoutManager(layoutManager);
                AcademicSelectionListAdapter adapter = new AcademicSelectionListAdapter(mContext);
                holder.recyclerViewAcademic.setAdapter(adapter);
                // With no stored academic condition, no selected id is passed to the nested
                // adapter.
                if(!EmptyUtil.isNullOrEmpty(academicCondition)){
                    adapter.setSelectId(academicCondition.getId());
                }
                adapter.setInfoList(info.getAcademicList());
                adapter.setOnItemClickListener(mOnItemClickListener);

                //专业
            }else if(position == 1){
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
                holder.recyclerViewAcademic.setLayoutManager(layoutManager);
                MajorSelectionListAdapter adapter = new MajorSelectionListAdapter(mContext);
                holder.recyclerViewAcademic.setAdapter(adapter);
                if(!EmptyUtil.isNullOrEmpty(majorCondition)){
                    adapter.setSelectId(majorCondition.getId());
                }
                adapter.setInfoList(info.getMajorList());
                adapter.setOnItemClickListener(mOnItemClickListener);

                //年级
            }else if(position == 2){
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
                holder.recyclerViewAcademic.setLayoutManager(layoutManager);
                GradeSelectionListAdapter adapter = new GradeSelectionListAdapter(mContext);
                holder.recyclerViewAcademic.setAdapter(adapter);
                if(!EmptyUtil.isNullOrEmpty(gradeCondition)){
                    adapter.setSelectId(gradeCondition.getId());
                }
                adapter.setInfoList(info.getGradeList());
                adapter.setOnItemClickListener(mOnItemClickListener);

            }else if(position == 3){
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
                // Classes use a one-per-row LinearLayoutManager instead of the flex-wrapped layout
                // the other three sections get.
                holder.recyclerViewAcademic.setLayoutManager(new LinearLayoutManager(mContext));

                ClassSelectionListAdapter adapter = new ClassSelectionListAdapter(mContext);
                holder.recyclerViewAcademic.setAdapter(adapter);
                if(!EmptyUtil.isNullOrEmpty(classCondition)){
                    adapter.setSelectId(classCondition.getId());
                }
                // getClassList() must return a non-null list here, since its size is read before
                // the list is handed to the adapter.
                KLog.d("班级数："+info.getClassList().size());
                adapter.setInfoList(info.getClassList());
                adapter.setOnItemClickListener(mOnItemClickListener);
            }

            //展示 - 折叠
            holder.rlAcademicSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (info.isShow()) {
                        info.setShow(false);
                    }else {
                        info.setShow(true);
                    }
                    // A full notify is used, which rebinds every section and recreates all nested
                    // adapters, not only the toggled row.
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 获取数据的数量
     */
    @Override
    public int getItemCount() {
        if(mInfoList == null){
            return 0;
        }
        return mInfoList.size();
    }

    /**
     * 投递item的点击事件出去
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<SearchCondition> onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 首次加载数据 或 刷新数据
     */
    public void setInfoList(List<SearchContentModel> infoList) {
        // The caller's list is kept by reference, so addInfoList later appends into that same list
        // object.
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * 加载更多数据(更新数据源)
     */
    public void addInfoList(List<SearchContentModel> infoList) {
        // Appends when a list is already held, otherwise adopts the given list; either way every
        // row is rebound.
        if(mInfoList != null){
            mInfoList.addAll(infoList);
        }else{
            mInfoList = infoList;
        }
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }


    /**
     * ViewHolder内部类 缓存Item的View
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlAcademicSelect;
        TextView tvTitle;
        TextView tvAcademicShow;
        ImageView ivAcademicShow;
        RecyclerView recyclerViewAcademic;

        public ViewHolder(View itemView) {
            super(itemView);
            rlAcademicSelect = itemView.findViewById(R.id.rlAcademicSelect);

            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvAcademicShow = itemView.findViewById(R.id.tvAcademicShow);
            ivAcademicShow = itemView.findViewById(R.id.ivAcademicShow);

            recyclerViewAcademic = itemView.findViewById(R.id.recyclerViewAcademic);
        }
    }

    public SearchCondition getAcademicCondition() {
        return academicCondition;
    }

    /**
     * These condition setters only store the value; the new id reaches the nested adapter on the
     * next bind of its row.
     */
    public void setAcademicCondition(SearchCondition academicCondition) {
        this.academicCondition = academicCondition;
    }

    public SearchCondition getGradeCondition() {
        return gradeCondition;
    }

    public void setGradeCondition(SearchCondition gradeCondition) {
        this.gradeCondition = gradeCondition;
    }

    public SearchCondition getMajorCondition() {
        return majorCondition;
    }

    public void setMajorCondition(SearchCondition majorCondition) {
        this.majorCondition = majorCondition;
    }

    public SearchCondition getClassCondition() {
        return classCondition;
    }

    public void setClassCondition(SearchCondition classCondition) {
        this.classCondition = classCondition;
    }
}
