/*
 * Edits the texts of vote options: each row is an EditText tied to one entry of a shared String
 * list, plus a delete icon. Typing writes straight into that list through a per-holder
 * TextWatcher, and getList hands out a copy of it. The delete icon only reports to the
 * CallBackListener with code 1 and the row position; the entry is removed only when removeData is
 * called. addData and removeData change the list in place, so setList must have been called first.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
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
import java.util.List;

/**
 * Describe: 投票撰写选项设置适配器
 */
public class VoteOptionAdapter extends RecyclerView.Adapter<VoteOptionAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list, held by reference and changed in place by typing, addData and removeData;
     * null until setList.
     */
    private List<String> list;
    private final CallBackListener mCallBackListener;

    public VoteOptionAdapter(Context context, CallBackListener mCallBackListener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mCallBackListener = mCallBackListener;
    }

    @Override
    public VoteOptionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = inflater.inflate(R.layout.item_vote_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Fills the EditText from list; typed text is written back to list.
        holder.voteOptionEt.setText(list.get(position));
    }

    /**
     * 获取选项值
     */
    public List<String> getList() {
        // One entry per option, in list order.
        List<String> tempList = new ArrayList<>();
        // Returns a new list, so changing the result leaves the adapter's options alone; it is
        // empty when no list has been set.
        if (list != null) {
            tempList.addAll(list);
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
        // Always appends an empty option at the end, whatever position is passed; position is used
        // only for the insert notice.
        list.add("");
        notifyItemInserted(position);
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        KLog.d("-----", position);
        // Removes by index, so a position outside 0 to size minus 1 throws
        // IndexOutOfBoundsException.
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
            voteOptionEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // One watcher is made per holder and reused for every row that holder shows,
                    // so it looks up the current position on each edit. The guard skips edits
                    // while the holder is unbound (NO_POSITION) or points past the list, for
                    // example after a removal made it shorter.
                    int pos = getAdapterPosition();
                    if (list != null && pos != RecyclerView.NO_POSITION && pos < list.size()) {
                        list.set(pos, s.toString());
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.vote_option_delete_iv:
                    // Sends action code 1 with the layout position; the listener decides what to
                    // do with it.
                    mCallBackListener.CallBack(1, getLayoutPosition());
                    break;
            }
        }
    }


}
