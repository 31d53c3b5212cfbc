/*
 * Fills one grid of business tiles, each with an icon, the full name and a favorite toggle button.
 * Icons load through Glide from the mobile-icon file first, and fall back to a request for the
 * regular icon when that load fails. Disk caching is off for both requests. The toggle's image
 * depends on whether the business id is a key in the favorite map. A click on the toggle is
 * forwarded to the shared item click listener with the business and its position. Rows are read
 * from searchList, which both constructors point at the same list as data.
 */
package com.brivavia.wisdom.view.workbench;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.kotlin.AuthBusiness;
import com.brivavia.wisdom.bean.kotlin.FileInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.Utils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FunctionExtAdapter extends RecyclerView.Adapter {
    /**
     * data and searchList both start as empty lists. For a non-null argument, both refer to the
     * caller's list itself, so later changes to that list show up here after a rebind.
     */
    private List<AuthBusiness> data;
    private Context context;
    private LayoutInflater inflater;
    private List<AuthBusiness> searchList;

    private RecyclerViewHolder.OnItemClickListener<AuthBusiness> onItemClickListener;

    private HashMap<String, Boolean> selectDataMap = new HashMap<>();
    private Map<String, String> selectFavoriteMap = new HashMap<>();


    public FunctionExtAdapter(Context context, List<AuthBusiness> list) {
        this.data = new ArrayList<>();
        this.searchList = new ArrayList<>();
        this.context = context;
        if (!(list == null)) {
            this.data = list;
            this.searchList = list;
        }
        inflater = LayoutInflater.from(context);
    }


    public FunctionExtAdapter(Context context, List<AuthBusiness> list, HashMap<String, Boolean> selectDataMap) {
        this.data = new ArrayList<>();
        this.searchList = new ArrayList<>();
        this.context = context;
        if (!(list == null)) {
            this.searchList = list;
            this.data = list;
        }
        this.selectDataMap = selectDataMap;
        inflater = LayoutInflater.from(context);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FunctionViewHolder(inflater.inflate(R.layout.layout_service_grid_item, parent, false));
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The index comes from the holder's binding adapter position, not the position parameter.
        // The same value is later passed to the click listener.
        int i = holder.getBindingAdapterPosition();
        FunctionViewHolder viewHolder = (FunctionViewHolder) holder;
        AuthBusiness authBusiness = searchList.get(i);
        FileInfo icon = Utils.getIconFile(authBusiness.getIcon());
        // When no icon file is resolved, the URL is the host prefix alone with no path appended.
        String iconUrl = "https://cas.campus.example" + (EmptyUtil.isNullOrEmpty(icon) ? "" : icon.getUrl());
        // Falls back to the regular icon when the mobile icon cannot be loaded
        RequestBuilder<Drawable> fallback = Glide.with(context)
                .load(iconUrl)
                .placeholder(R.mipmap.ic_new_placeholder_2)
                .error(R.mipmap.ic_new_placeholder_2)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        FileInfo mobileIcon = Utils.getIconFile(authBusiness.getMobileIcon());
        String mobileIconUrl = "https://cas.campus.example" + (EmptyUtil.isNullOrEmpty(mobileIcon) ? "" : mobileIcon.getUrl());
        // This is the primary request for the mobile icon. It shows the placeholder while loading.
        // On failure it runs the fallback request above, and if that also fails, the fallback's
        // own error image is the same placeholder.
        Glide.with(context)
                .load(mobileIconUrl)
                .placeholder(R.mipmap.ic_new_placeholder_2)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(fallback)
                .into(viewHolder.iv);
        viewHolder.text.setText(authBusiness.getFullName());
        // Both branches set an image, so a recycled tile never keeps the previous business's
        // toggle state.
        if (selectFavoriteMap.containsKey(authBusiness.getBusinessId())) {
            viewHolder.btn.setImageResource(R.drawable.ic_check_circle_fill_full);
        } else {
            viewHolder.btn.setImageResource(R.drawable.ic_add_circle_fill_full);
        }
        viewHolder.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The business and position captured here are the ones from this bind. A click
                // reports them even if the row has moved since.
                onItemClickListener.onItemClick(v, authBusiness, i);
            }
        });
    }


    public void setSearch(String string) {
        notifyDataSetChanged();

    }

    private class FunctionViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView text;
        private ImageView btn;

        public FunctionViewHolder(View itemView) {
            super(itemView);
            this.iv = itemView.findViewById(R.id.iv);
            this.text = itemView.findViewById(R.id.text);
            this.btn = itemView.findViewById(R.id.btn);
        }
    }

    public RecyclerViewHolder.OnItemClickListener<AuthBusiness> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<AuthBusiness> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public Map<String, String> getSelectFavoriteMap() {
        return selectFavoriteMap;
    }

    /**
     * Does not notify the adapter. The toggle icons change only when rows are bound again.
     */
    public void setSelectFavoriteMap(Map<String, String> selectFavoriteMap) {
        this.selectFavoriteMap = selectFavoriteMap;
    }

    @Override
    public int getItemCount() {
        // Counts searchList, the same list onBindViewHolder indexes into.
        return searchList.size();
    }
}
