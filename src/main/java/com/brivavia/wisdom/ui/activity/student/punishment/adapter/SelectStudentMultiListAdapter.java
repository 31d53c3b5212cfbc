/*
 * Shows StudentSelectInfo rows as "name(number)" with dormitory and class lines, where the text
 * from the fifth character on is coloured. In "select" mode a tap toggles the item's flag,
 * recounts and calls the listener, then redraws all rows. With isMulti set, a tap is refused with
 * a toast when any selected student has a non-empty faculty id different from the tapped one. Tap
 * handling and icon visibility read mSelectType, while mType is only stored by setType and
 * returned by getType. The selection lives on the items; mSelectCount caches it for getSelectCount
 * and isSelectAll, and getAllSelectIds joins id-card values.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.punishment.model.StudentSelectInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SelectStudentMultiListAdapter extends RecyclerView.Adapter<SelectStudentMultiListAdapter.ViewHolder> {

    /**
     * Used for the inflater and for formatting the dormitory and class strings.
     */
    private Context mContext;
    protected RecyclerViewHolder.OnItemClickListener<StudentSelectInfo> mItemClickListener;
    private final LayoutInflater mInflater;

    private List<StudentSelectInfo> mInfoList = new ArrayList<>();

    /**
     * Set by setType and returned by getType; binding here does not read it.
     */
    private String mType = "list";

    /**
     * Drives icon visibility and tap behaviour: "list", "select", "select_none" or "dolist", of
     * which only "select" shows the icon and toggles.
     */
    private String mSelectType = "list";

    /**
     * Cached selection count, refreshed by checkSelection and setSelectAll/setSelectNone and
     * zeroed by setInfoList.
     */
    private int mSelectCount = 0;

    /**
     * Stored for callers; cleared by addInfoList and setInfoList and not read here.
     */
    private boolean noMoreFlag = false;

    /**
     * Chooses the icon style and turns on the same-faculty check for taps.
     */
    private boolean isMulti = true;

    public SelectStudentMultiListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.recycler_item_multi_select_student, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        StudentSelectInfo info = mInfoList.get(position);
        try {
            String name = ToolUtils.getEmptyCheck(info.getStudentName());
            String code = ToolUtils.getEmptyCheck(info.getStudentNumber());

            // With name "Li" and number "1002" the title reads "Li(1002)".
            holder.tvTitle.setText(name + "(" + code + ")");

            // 设置字体颜色
            int textColor = ColorUtils.getColor(R.color.text_color1);
            // One span object colours both builders from character 5 to the end.
            ForegroundColorSpan span = new ForegroundColorSpan(textColor);

            // item宿舍
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String dorm = ToolUtils.getEmptyCheck(info.getDormitory());
            builder.append(mContext.getString(R.string.student_item_dorm, dorm));
            // Everything from index 5 onward takes text_color1; a 12-character result colours
            // characters 5 to 11. Text shorter than five characters makes setSpan throw, the catch
            // prints it, and the content lines keep their previous text.
            builder.setSpan(span, 5, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent1.setText(builder);

            // item班级
            SpannableStringBuilder classBuilder = new SpannableStringBuilder();
            String className = ToolUtils.getEmptyCheck(info.getClassName());
            classBuilder.append(mContext.getString(R.string.drop_out_item_class_name, className));
            classBuilder.setSpan(span, 5, classBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvContent2.setText(classBuilder);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A value outside these four keeps the recycled view's previous icon visibility.
        switch (mSelectType) {
            case "list" -> {
                holder.ivSelect.setVisibility(View.GONE);
            }
            case "select" -> {
                holder.ivSelect.setVisibility(View.VISIBLE);
            }
            case "select_none" -> {
                holder.ivSelect.setVisibility(View.GONE);
            }
            case "dolist" -> {
                holder.ivSelect.setVisibility(View.GONE);
            }
        }
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(view -> {
                // 判断是否是选择模式
                if ("select".equals(mSelectType)) {
                    if (isMulti) {
                        // Collects the current selection before this tap's toggle, so the tapped
                        // row is checked against the others already chosen.
                        List<StudentSelectInfo> selectedList = getAllSelected();
                        boolean sameFaculty = true;
                        if (!EmptyUtil.isNullOrEmpty(selectedList)) {
                            for (StudentSelectInfo selectInfo : selectedList) {
                                // 判断所选数据的院系Id
                                if (!EmptyUtil.isNullOrEmpty(selectInfo.getFacultyId()) && !selectInfo.getFacultyId().equals(info.getFacultyId())) {
                                    sameFaculty = false;
                                }
                            }
                        }

                        // A refused tap leaves flags and count unchanged and does not call the
                        // listener.
                        if (sameFaculty) {
                            // 切换选中状态
                            info.setSelect(!info.isSelect());
                            // 更新选中数量
                            checkSelection();
                            // 点击事件
                            mItemClickListener.onItemClick(view, info, position);
                            // 刷新UI
                            notifyDataSetChanged();
                        } else {
                            ToastUtils.show("请选择相同院系的学生");
                        }
                    } else {
                        // 切换选中状态
                        info.setSelect(!info.isSelect());
                        // 更新选中数量
                        checkSelection();
                        // 点击事件
                        mItemClickListener.onItemClick(view, info, position);
                        // 刷新UI
                        notifyDataSetChanged();
                    }
                } else {
                    mItemClickListener.onItemClick(view, info, position);
                }
            });
        }

        // The icon is set even while hidden, so a later switch to "select" mode shows the right
        // state.
        if (info.isSelect()) {
            if (isMulti) {
                holder.ivSelect.setImageResource(R.mipmap.ic_multi_selected);
            } else {
                holder.ivSelect.setImageResource(R.mipmap.ic_single_select);
            }
        } else {
            if (isMulti) {
                holder.ivSelect.setImageResource(R.mipmap.ic_multi_select_none);
            } else {
                holder.ivSelect.setImageResource(R.mipmap.ic_single_select_none);
            }
        }
    }

    /**
     * Appends into the current list object, which is the caller's list after setInfoList; new
     * items' flags are not counted until checkSelection runs.
     */
    public void addInfoList(List<StudentSelectInfo> infoList) {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList.clear();
            mInfoList.addAll(infoList);
        } else {
            mInfoList.addAll(infoList);
        }

        noMoreFlag = false;
        notifyDataSetChanged();
    }

    /**
     * The caller's list is kept by reference. A different previous list is cleared in place, and the count
     * resets to 0 whatever the new items' flags are.
     */
    public void setInfoList(List<StudentSelectInfo> infoList) {
        if (!EmptyUtil.isNullOrEmpty(mInfoList) && mInfoList != infoList) {
            mInfoList.clear();
        }
        mInfoList = infoList;

        mSelectCount = 0;
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    /**
     * The refresh rebinds rows, but row visibility and taps follow mSelectType, not this value.
     */
    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    public String getSelectType() {
        return mSelectType;
    }

    /**
     * No refresh here; rows pick up the new mode as they are next bound.
     */
    public void setSelectType(String selectType) {
        mSelectType = selectType;
    }

    public boolean isMulti() {
        return isMulti;
    }

    /**
     * No refresh; icons and the faculty check change on the next bind or tap.
     */
    public void setMulti(boolean multi) {
        isMulti = multi;
    }

    /**
     * Flags every row with no faculty check, then sets the count to the size; an empty list
     * returns without a refresh.
     */
    public void setSelectAll() {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            return;
        }
        for (StudentSelectInfo info : mInfoList) {
            info.setSelect(true);
        }
        mSelectCount = mInfoList.size();
        notifyDataSetChanged();
    }

    /**
     * Clears all flags and zeroes the count; an empty list returns early with no refresh.
     */
    public void setSelectNone() {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            return;
        }
        for (StudentSelectInfo info : mInfoList) {
            info.setSelect(false);
        }
        mSelectCount = 0;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * Full recount; call it after changing flags from outside so the cached count matches.
     */
    public void checkSelection() {
        int count = 0;
        for (StudentSelectInfo info : mInfoList) {
            if (info.isSelect()) {
                count += 1;
            }
        }
        mSelectCount = count;
    }

    public int getSelectCount() {
        return mSelectCount;
    }

    public String getType() {
        return mType;
    }

    public boolean isSelectAll() {
        // Compares the cached count, so an empty list with count 0 is true, and 3 rows with 3
        // selected is true.
        return mSelectCount == mInfoList.size();
    }

    /**
     * Joins selected id-card values in list order, so "a" and "b" give "a,b"; with nothing
     * selected the result is "".
     */
    public String getAllSelectIds() {
        StringBuilder sb = new StringBuilder();
        for (StudentSelectInfo info : mInfoList) {
            if (info.isSelect()) {
                sb.append(info.getIdCard());
                sb.append(",");
            }
        }
        // 判断拼接是否为空
        if (!EmptyUtil.isNullOrEmpty(sb.toString()) && sb.length() > 0) {
            // 去掉最后一个逗号
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * A new list holding the adapter's own item objects in list order; the click handler uses it
     * for the faculty check.
     */
    public ArrayList<StudentSelectInfo> getAllSelected() {
        ArrayList<StudentSelectInfo> selectInfoList = new ArrayList<>();
        for (StudentSelectInfo info : mInfoList) {
            if (info.isSelect()) {
                selectInfoList.add(info);
            }
        }
        return selectInfoList;
    }

    @Override
    public int getItemCount() {
        // A null list set through setInfoList shows zero rows.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentSelectInfo> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public boolean isNoMoreFlag() {
        return noMoreFlag;
    }

    public void setNoMoreFlag(boolean noMoreFlag) {
        this.noMoreFlag = noMoreFlag;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvContent1, tvContent2;
        ImageView ivSelect;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvContent1 = view.findViewById(R.id.tvContent1);
            tvContent2 = view.findViewById(R.id.tvContent2);
            ivSelect = view.findViewById(R.id.ivSelect);
        }
    }
}
