/*
 * Binds a list of HelpRecordModel entries into card rows of a RecyclerView. Callers load data with
 * setInfoList to replace it or addInfoList to append to it, and both rebind every row.
 * onBindViewHolder turns empty fields into a dash. It shows the reviewer, review time and reason
 * rows only for records whose examine status is "1". Row clicks go to the listener with the bound
 * model and position.
 */
package com.brivavia.wisdom.ui.activity.student.mental.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.mental.focus.HelpRecordModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class HelpRecordListAdapter extends RecyclerView.Adapter<HelpRecordListAdapter.ViewHolder> {

    /**
     * Null until data is set, and getItemCount then reports zero rows. addInfoList may append into
     * the very list a caller passed earlier, so that list must support addAll.
     */
    private List<HelpRecordModel> mInfoList;
    private Context mContext;
    private final LayoutInflater mInflater;
    protected RecyclerViewHolder.OnItemClickListener<HelpRecordModel> mItemClickListener;
    private String mType;

    public HelpRecordListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's params are resolved.
        View itemView = mInflater.inflate(R.layout.recycler_item_student_card_show, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final HelpRecordModel model = mInfoList.get(position);


        // An exception from a getter or from the date conversion is printed and the row stays
        // partly bound; the click binding after the try still runs.
        try {
            String facultyId = "";
            String classIds = "";
            if (!EmptyUtil.isNullOrEmpty(model.getMainId_dictText())) {
                facultyId = model.getMainId_dictText();
            }
            if (!EmptyUtil.isNullOrEmpty(model.getStuNumber())) {
                classIds = model.getStuNumber();
            }


            // Each display value starts as a dash, so null or empty fields show "-" rather than
            // blank text; a helper name with a null phone, for example, yields a title of the form
            // name(-).
            String helpUserName = "-";
            String helpUserPhone = "-";
            String examineUser = "-";
            String examineTime = "-";
            String examineReason = "-";
            String helpProblem = "-";
            String helpTime = "-";

            if (!EmptyUtil.isNullOrEmpty(model.getHelpUser())) {
                helpUserName = model.getHelpUser();
            }
            if (!EmptyUtil.isNullOrEmpty(model.getHelpUserPhone())) {
                helpUserPhone = model.getHelpUserPhone();
            }
            if (!EmptyUtil.isNullOrEmpty(model.getExamineUser())) {
                examineUser = model.getExamineUser();
            }
            if (!EmptyUtil.isNullOrEmpty(model.getExamineTime())) {
                // Parses the review time with seconds and formats it again to minute precision;
                // the help time below is shown unchanged.
                examineTime = TimeUtils.getTime2String(model.getExamineTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
            }
            if (!EmptyUtil.isNullOrEmpty(model.getExamineReason())) {
                examineReason = model.getExamineReason();
            }

            if (!EmptyUtil.isNullOrEmpty(model.getProblem())) {
                helpProblem = model.getProblem();
            }

            if (!EmptyUtil.isNullOrEmpty(model.getHelpTime())) {
                helpTime = model.getHelpTime();
            }

            viewHolder.tvStudentTitle.setText(helpUserName + "(" + helpUserPhone + ")");
            // Only the exact string "1" shows the rejected label and the three review rows; any
            // other value, null included, hides them. The else branch must hide them explicitly
            // because holders are recycled, and a row that last showed a rejected record would
            // otherwise keep those rows visible.
            if ("1".equals(model.getExamineStatus())) {
                viewHolder.tvSubtitle.setText("已驳回");
                viewHolder.tvSubtitle.setVisibility(View.VISIBLE);
                viewHolder.tvExamineUser.setText("驳回人: " + examineUser);
                viewHolder.tvExamineUser.setVisibility(View.VISIBLE);
                viewHolder.tvExamineTime.setText("驳回时间: " + examineTime);
                viewHolder.tvExamineTime.setVisibility(View.VISIBLE);
                viewHolder.tvExamineReson.setText("驳回理由: " + examineReason);
                viewHolder.tvExamineReson.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvSubtitle.setVisibility(View.GONE);
                viewHolder.tvExamineUser.setVisibility(View.GONE);
                viewHolder.tvExamineTime.setVisibility(View.GONE);
                viewHolder.tvExamineReson.setVisibility(View.GONE);
            }
            viewHolder.tvStudentResult.setText(helpProblem);
            viewHolder.tvTime.setText("帮扶时间：" + helpTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is read at bind time, so one set after rows are bound takes effect only
        // once those rows are bound again; position is the adapter position at that bind.
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(v -> mItemClickListener.onItemClick(v, model, position));
        }

    }

    /**
     * If the current list is null or empty, the given list is adopted as is; otherwise its items
     * are appended in place. Every row is then rebound.
     */
    public void addInfoList(List<HelpRecordModel> infoList) {
        if (EmptyUtil.isNullOrEmpty(mInfoList)) {
            mInfoList = infoList;
        } else {
            mInfoList.addAll(infoList);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the data outright; null is allowed and shows no rows.
     */
    public void setInfoList(List<HelpRecordModel> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Swaps the list reference without notifying, so the RecyclerView keeps showing the old rows
     * until a later notify call.
     */
    public void updateSelect(List<HelpRecordModel> infoList, int position) {
        mInfoList = infoList;
    }

    public void setType(String type) {
        mType = type;
        notifyDataSetChanged();
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    @Override
    public int getItemCount() {
        return mInfoList == null ? 0 : mInfoList.size();
    }

    /**
     * Holds the row's TextViews, looked up once per inflated view so that binding avoids repeated
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvStudentTitle;
        TextView tvSubtitle;
        TextView tvStudentResult;
        TextView tvTime;
        TextView tvExamineUser;
        TextView tvExamineTime;
        TextView tvExamineReson;

        public ViewHolder(View view) {
            super(view);

            tvStudentTitle = view.findViewById(R.id.tvStudentTitle);
            tvSubtitle = view.findViewById(R.id.tvSubtitle);
            tvStudentResult = view.findViewById(R.id.tvStudentResult);
            tvTime = view.findViewById(R.id.tvTime);
            tvExamineUser = view.findViewById(R.id.tvExamineUser);
            tvExamineTime = view.findViewById(R.id.tvExamineTime);
            tvExamineReson = view.findViewById(R.id.tvExamineReson);

        }
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<HelpRecordModel> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

}
