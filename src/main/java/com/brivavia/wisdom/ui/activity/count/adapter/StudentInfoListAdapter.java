/*
 * Binds StudentInfoModel rows showing a photo, the name with the student number in brackets, and
 * four labelled lines for grade, faculty, major and class. Each labelled line is a string resource
 * filled with the value, with its first three characters colored gray by a span and the rest in
 * text_color1. Binding failures are caught and printed so one bad row does not stop the list, and
 * taps are forwarded to the item listener with the row's model and position. The list is replaced
 * by setInfoList or updateSelect, or extended by addInfoList.
 */
package com.brivavia.wisdom.ui.activity.count.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.count.model.StudentInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

/**
 * 功能: 学生信息列表
 */
public class StudentInfoListAdapter extends RecyclerView.Adapter<StudentInfoListAdapter.ViewHolder> {

    private Context mContext;
    private List<StudentInfoModel> mInfoList;
    private final LayoutInflater mInflater;
    private String mType;
    protected RecyclerViewHolder.OnItemClickListener<StudentInfoModel> mItemClickListener;

    /**
     * 参数初始化
     */
    public StudentInfoListAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Create new views (invoked by the layout manager)
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view = mInflater.inflate(R.layout.recycler_item_student_info_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replace the contents of a view (invoked by the layout manager)
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // mInfoList is non-null whenever this runs, since getItemCount reports zero rows for a
        // null list.
        final StudentInfoModel info = mInfoList.get(position);
        try {
            // The value returned by getId() is what Glide is asked to load; no_photos shows while
            // loading and if loading fails.
            Glide.with(mContext).load(info.getId()).placeholder(R.mipmap.no_photos).error(R.mipmap.no_photos).into(holder.ivImage);

            // Name and number fall back to the empty string, e.g. a name N with no number gives
            // "N()"; the four labelled values go through ToolUtils.getEmptyCheck instead.
            String name = EmptyUtil.isNullOrEmpty(info.getName()) ? "" : info.getName();
            String studentNum = EmptyUtil.isNullOrEmpty(info.getStudentNum()) ? "" : info.getStudentNum();
            String grade = ToolUtils.getEmptyCheck(info.getGrade());
            String facultyName = ToolUtils.getEmptyCheck(info.getFacultyName());
            String majorName = ToolUtils.getEmptyCheck(info.getMajorName());
            String className = ToolUtils.getEmptyCheck(info.getClassName());

            holder.tvContent1.setText(name + "(" + studentNum + ")");
            //学生就读年级
            int colorStudentGrade = ColorUtils.getColor(R.color.dialog_default_gray);
            ForegroundColorSpan fcsGrade = new ForegroundColorSpan(colorStudentGrade);
            // "级" is appended to the grade before it fills the grade_item resource.
            String tempGrade = mContext.getString(R.string.grade_item, grade + "级");
            SpannableString spGrade = new SpannableString(tempGrade);
            // The span covers characters 0 to 3, so each formatted string needs at least three
            // characters, or setSpan throws and the catch below ends binding for this row.
            spGrade.setSpan(fcsGrade, 0, 3, 33);
            // The text color is set on every bind, so a recycled view shows text_color1 outside
            // the gray prefix.
            holder.tvContent2.setTextColor(ColorUtils.getColor(R.color.text_color1));
            holder.tvContent2.setText(spGrade);

            //学生就读学院
            String tempFaculty = mContext.getString(R.string.major_edit_major_info, facultyName);
            SpannableString spFaculty = new SpannableString(tempFaculty);
            // The same gray span object is attached to all four spannable strings.
            spFaculty.setSpan(fcsGrade, 0, 3, 33);
            holder.tvContent3.setTextColor(ColorUtils.getColor(R.color.text_color1));
            holder.tvContent3.setText(spFaculty);

            //学生就读专业
            String tempMajor = mContext.getString(R.string.major_item_hint, majorName);
            SpannableString spMajor = new SpannableString(tempMajor);
            spMajor.setSpan(fcsGrade, 0, 3, 33);
            holder.tvContent4.setTextColor(ColorUtils.getColor(R.color.text_color1));
            holder.tvContent4.setText(spMajor);

            //学生就读班级
            String tempClass = mContext.getString(R.string.major_edit_class_info, className);
            SpannableString spClass = new SpannableString(tempClass);
            spClass.setSpan(fcsGrade, 0, 3, 33);
            holder.tvContent5.setTextColor(ColorUtils.getColor(R.color.text_color1));
            holder.tvContent5.setText(spClass);

        } catch (Exception e) {
            e.printStackTrace();
        }

        //正常列表点击
        if (mItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                mItemClickListener.onItemClick(v, info, position);
            });
        }
    }

    public void addInfoList(List<StudentInfoModel> infoList) {
        // A null or empty held list is replaced by the caller's list object; otherwise the new
        // items are appended into the held one.
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = infoList;
        } else {
            mInfoList.addAll(infoList);
        }
        notifyDataSetChanged();
    }

    public void setInfoList(List<StudentInfoModel> infoList) {
        // The caller's list is kept by reference, so a later addInfoList appends into it.
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Swaps the held list without notifying, so rows reflect it only after the next rebind.
     */
    public void updateSelect(List<StudentInfoModel> infoList, int position) {
        mInfoList = infoList;
    }

    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * 获取数据的数量
     */
    @Override
    public int getItemCount() {
        if (mInfoList == null) {
            return 0;
        }
        return mInfoList.size();

    }

    /**
     * 投递item的点击事件出去
     */
    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentInfoModel> onItemClickListener) {
        mItemClickListener = onItemClickListener;
    }


    /**
     * ViewHolder内部类 缓存Item的View
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        TextView tvContent4;
        TextView tvContent5;
        TextView tvStatus;
        ImageView ivSelect;

        public ViewHolder(View view) {
            super(view);

            ivImage = view.findViewById(R.id.ivImage);
            tvContent1 = view.findViewById(R.id.tvContent1);
            tvContent2 = view.findViewById(R.id.tvContent2);
            tvContent3 = view.findViewById(R.id.tvContent3);
            tvContent4 = view.findViewById(R.id.tvContent4);
            tvContent5 = view.findViewById(R.id.tvContent5);
            tvStatus = view.findViewById(R.id.tvStatus);
            ivSelect = view.findViewById(R.id.ivSelect);
        }
    }
}
