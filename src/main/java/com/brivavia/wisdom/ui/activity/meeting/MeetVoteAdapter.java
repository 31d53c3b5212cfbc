/*
 * Shows a list of MeetVoteInfo items as rows inflated from item_meet_vote, filling each row's
 * title and time text from the item at that position. The caller supplies data through
 * setInfoList, which replaces the list and redraws every row. It may also register an
 * OnItemClickListener that receives the tapped row's adapter position and view. Register the
 * listener before setting the list, because the listener is attached only while a row is being
 * bound.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.MeetVoteInfo;
import com.brivavia.wisdom.ui.inf.OnItemClickListener;

import java.util.List;

public class MeetVoteAdapter extends RecyclerView.Adapter<MeetVoteAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    private List<MeetVoteInfo> infoList;
    private Context context;
    protected OnItemClickListener mOnItemClickListener;


    public MeetVoteAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_meet_vote, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MeetVoteInfo info = infoList.get(position);

        holder.itemVoteTitleTv.setText(info.getTopic());
        holder.itemVoteLimitTv.setText("投票时限"+ info.getCreateTime());

        // 如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            // The position is read at click time rather than captured from position, so a row that
            // has moved since binding reports where it is now. It can be -1 (NO_POSITION) while
            // the adapter is being updated.
            holder.itemView.setOnClickListener(view -> {
                int position1 = holder.getBindingAdapterPosition();
                mOnItemClickListener.onItemClick(position1, view);
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list, before setInfoList is called, counts as empty, so no row is bound and
        // infoList.get is never reached.
        return infoList == null ? 0 : infoList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * onBindViewHolder fills only the title and limit views; the other four are looked up but
         * left as the layout defines them.
         */
        TextView itemVoteTypeTv;
        TextView itemVoteStatusTv;
        TextView itemVoteTitleTv;
        TextView itemVoteLimitTv;
        TextView itemVoteShouldTv;
        TextView itemVoteAlreadyTv;

        public ViewHolder(View itemView) {
            super(itemView);
            itemVoteTypeTv = itemView.findViewById(R.id.item_vote_type_tv);
            itemVoteStatusTv = itemView.findViewById(R.id.item_vote_status_tv);
            itemVoteTitleTv = itemView.findViewById(R.id.item_vote_title_tv);
            itemVoteLimitTv = itemView.findViewById(R.id.item_vote_limit_tv);
            itemVoteShouldTv = itemView.findViewById(R.id.item_vote_should_tv);
            itemVoteAlreadyTv = itemView.findViewById(R.id.item_vote_already_tv);
        }
    }

    public void setInfoList(List<MeetVoteInfo> infoList) {
        this.infoList = infoList;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
