package com.brivavia.wisdom.ui.activity.meeting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.adapter.interfaces.CallBackListener;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe: 投票撰写选项设置适配器
 */
public class VoteOptionAdapter extends RecyclerView.Adapter<VoteOptionAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<String> list;
    private final CallBackListener mCallBackListener;
    /**
     * Maps each adapter position to the EditText last bound there. getList reads option text from
     * these views, not from list.
     */
    private Map<Integer, View> viewMap;

    public VoteOptionAdapter(Context context, CallBackListener mCallBackListener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mCallBackListener = mCallBackListener;
        viewMap = new HashMap<>();
    }

    @Override
    public VoteOptionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.item_vote_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Only records the view. The EditText is never filled from list, so typed text exists only
        // in the views.
        viewMap.put(position, holder.voteOptionEt);
    }

    /**
     * 获取选项值
     */
    public List<String> getList() {
        // One entry per position that has been bound at least once, in HashMap key order.
        // Positions never bound are absent.
        List<String> tempList = new ArrayList<>();
        for (Integer integer : viewMap.keySet()) {
            tempList.add(((EditText) viewMap.get(integer)).getText().toString());
        }
        return tempList;
    }

    @Override
    public int getItemCount() {
        if (list == null) {
            return 0;
        } else {
            return list.size();
        }
    }

    public void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addData(int position) {
        // Always appends an empty option at the end. position is used only for the insert
        // notification.
        list.add("");
        notifyItemInserted(position);
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        KLog.d("-----", position);
        // Removes by index; an index outside the list throws IndexOutOfBoundsException.
        list.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView voteOptionDeleteIv;
        EditText voteOptionEt;

        /**
         * 采集点击视图
         */
        public ViewHolder(View itemView) {
            super(itemView);
            voteOptionDeleteIv = itemView.findViewById(R.id.vote_option_delete_iv);
            voteOptionEt = itemView.findViewById(R.id.vote_option_et);

            voteOptionDeleteIv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.vote_option_delete_iv:
                    // Sends code 1 with the current layout position. The callback owner decides
                    // whether to call removeData.
                    mCallBackListener.CallBack(1, getLayoutPosition());
                    break;
            }
        }
    }


}
