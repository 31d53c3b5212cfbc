/*
 * Shows a list of accounts, one row per entry with a display name, a department line and a marker
 * for the current account. setInfoList replaces the data and redraws every row. setNowAccountUser
 * and setNowId only store the values that decide which row shows the marker, so they take effect
 * at the next bind. Clicks and long clicks on a row go, with that row's account and position, to
 * listeners registered through the two listener setters.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AccountInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

@SuppressWarnings("unused")
public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.ViewHolder> {

    /**
     * Both start non-null, so the equals calls in onBindViewHolder can run before the setters are
     * used.
     */
    private String nowAccountUser = "";
    private String nowId = "";

    /**
     * Assigned directly by setInfoList; while null, getItemCount reports zero rows.
     */
    private List<AccountInfo.Account> infoList;
    private LayoutInflater inflater;
    private RecyclerViewHolder.OnItemClickListener<AccountInfo.Account> mOnItemClickListener;
    private RecyclerViewHolder.OnItemLongClickListener<AccountInfo.Account> mOnItemLongClickListener;
    private Context context;
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAccount;
        LinearLayout accountStatusLl;
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvAccount = itemView.findViewById(R.id.tvAccount);
            accountStatusLl = itemView.findViewById(R.id.account_status_ll);
            tvTime = itemView.findViewById(R.id.tvTime);
        }
    }

    public AccountListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public void setInfoList(List<AccountInfo.Account> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recycler_item_exchange_account2, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final AccountInfo.Account account = infoList.get(position);
        // Falls back to the login user name when no real name is set.
        if (EmptyUtil.isNullOrEmpty(account.getRealName())) {
            holder.tvAccount.setText(account.getUser());
        } else {
            holder.tvAccount.setText(account.getRealName());
        }
        if (!EmptyUtil.isNullOrEmpty(nowAccountUser)) {
            if (nowAccountUser.equals(account.getUser())) {
                holder.accountStatusLl.setVisibility(View.VISIBLE);
            } else {
                holder.accountStatusLl.setVisibility(View.GONE);
            }
        }

        // This id check runs last, so it sets the marker's final visibility for every row,
        // whatever the user-name check above chose. A row shows the marker only when its id equals
        // nowId.
        if (nowId.equals(account.getId())) {
            holder.accountStatusLl.setVisibility(View.VISIBLE);
        } else {
            holder.accountStatusLl.setVisibility(View.GONE);
        }

        // Rows without a department show the about_company string resource instead.
        if (TextUtils.isEmpty(account.getDepartName())) {
            holder.tvTime.setText(R.string.about_company);
        } else {
            holder.tvTime.setText(account.getDepartName());
        }

        // Listeners are set anew on every bind and replace those of the row's previous item. The
        // account and position they report are the ones captured at this bind.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, account, position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {

            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemLongClick(v, account, position);
            }
            // Returning true consumes the long press even when no listener is set, so no ordinary
            // click follows it.
            return true;
        });
    }



    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<AccountInfo.Account> listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(RecyclerViewHolder.OnItemLongClickListener<AccountInfo.Account> longClickListener) {
        this.mOnItemLongClickListener = longClickListener;
    }

    /**
     * Neither this nor setNowId calls notifyDataSetChanged. The new value shows only once rows are
     * rebound, for example after setInfoList.
     */
    public void setNowAccountUser(String nowAccountUser) {
        this.nowAccountUser = nowAccountUser;
    }

    public void setNowId(String nowId) {
        this.nowId = nowId;
    }
}
