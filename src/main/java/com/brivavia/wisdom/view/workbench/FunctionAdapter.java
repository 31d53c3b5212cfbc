/*
 * Shows a flat list of FunctionItem entries as section title rows and as grid cells with an icon,
 * a name and an add button, all read from searchList. data holds every item, and searchList is
 * either data itself or a name-filtered subset that setSearch builds from it. Selection is kept in
 * selectDataMap, keyed by item id. An add-button tap records it once the listener accepts, and
 * setSelectMap writes it directly. setSearch and getDataList copy it back onto each item's
 * isSelect flag. Icons come from a resource id when one is set, otherwise from the item's URL.
 */
package com.brivavia.wisdom.view.workbench;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 应用中心的拖拽Adapter
 *
 */
public class FunctionAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Full item list; setSearch and getDataList each replace it with a fresh list, so a reference
     * obtained earlier no longer tracks the adapter.
     */
    private List<FunctionItem> data = new ArrayList<>();
    /**
     * Rows actually shown; getItemCount, getItemViewType and binding read only this list, never
     * data.
     */
    private List<FunctionItem> searchList = new ArrayList<>();
    /**
     * Selection flags keyed by item id, which setSearch and getDataList copy onto each item's
     * isSelect.
     */
    private HashMap<String, Boolean> selectDataMap = new HashMap<>();

    private OnItemAddListener listener;

    /**
     * Both lists start as the caller's same list instance; with null data they stay two separate
     * empty lists.
     */
    public FunctionAdapter(Context context, List<FunctionItem> data) {
        this.context = context;
        if (data != null) {
            this.data = data;
            this.searchList = data;
        }
        inflater = LayoutInflater.from(context);
    }

    public FunctionAdapter(Context context, List<FunctionItem> data, HashMap<String, Boolean> selectDataMap) {
        this.context = context;
        if (data != null) {
            this.searchList = data;
            this.data = data;
        }

        // The caller's map is kept by reference, so selections recorded by this adapter also
        // appear in it.
        this.selectDataMap = selectDataMap;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 0 (title row) gets the text-only layout; every other type gets the grid cell.
        if (viewType == 0)
            viewHolder = new TitleViewHolder(inflater.inflate(R.layout.layout_function_text, parent, false));
        else
            viewHolder = new FunctionViewHolder(inflater.inflate(R.layout.layout_grid_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {//标题
            TitleViewHolder service = (TitleViewHolder) holder;
            service.text.setText(searchList.get(position).name);
        } else {//菜单
            FunctionViewHolder fh = (FunctionViewHolder) holder;
            final FunctionItem fi = searchList.get(position);
            // A positive icon3 is handed to Glide's integer load as a drawable resource; zero or
            // negative falls back to the item's image URL.
            if (fi.getIcon3() > 0) {
                Glide.with(context)
                        .load(fi.getIcon3())
                        .placeholder(R.mipmap.ic_new_placeholder_2)
                        .error(R.mipmap.ic_new_placeholder_2)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(fh.iv);
            } else {//根据url地址加载
                setImage(fi.imageUrl, fh.iv);
            }

            fh.text.setText(fi.name);
            // The button shows isSelect as it is at bind time, and an item that is already
            // selected ignores further taps.
            fh.btn.setImageResource(fi.isSelect ? R.mipmap.ic_block_selected : R.mipmap.ic_block_add);
            try {
                fh.btn.setOnClickListener(v -> {
                    // The bound position is looked up again when tapped, so the tap acts on
                    // whatever item sits at that index in searchList at that moment.
                    FunctionItem functionItem = searchList.get(position);
                    if (!functionItem.isSelect) {
                        // Selection is recorded only when a listener is set and its add returns
                        // true; tapping an already selected item does nothing.
                        if (listener != null && listener.add(functionItem)) {
                            functionItem.isSelect = true;
                            selectDataMap.put(functionItem.getId(), true);
                            // A full redraw switches this button to the selected icon.
                            notifyDataSetChanged();
                        }
                    }
                });
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        }
    }

    /**
     * An empty or null url shows the ic_more drawable instead. Any other url is loaded with the
     * placeholder for both loading and failure, and with disk caching off.
     */
    public void setImage(String url, ImageView imageView) {
        try {
            if (TextUtils.isEmpty(url)) {
                Glide.with(context)
                        .load(R.drawable.ic_more)
                        .into(imageView);
                return;
            }
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(url);
            requestBuilder.placeholder(R.mipmap.ic_new_placeholder_2)
                    .error(R.mipmap.ic_new_placeholder_2)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every item is a grid cell (type 1) unless its isTitle flag makes it a section title
        // (type 0).
        int itemViewType = 1;
        final FunctionItem functionItem = searchList.get(position);
        if (functionItem.isTitle) {
            itemViewType = 0;
        }
        return itemViewType;
    }

    @Override
    public int getItemCount() {
        return searchList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSearch(String text) {
        try {
            // Re-applies selectDataMap to each item with an id, and a missing entry counts as not
            // selected. Items without an id keep their current flag.
            List<FunctionItem> dataList = new ArrayList<>();
            for (FunctionItem functionItem : data) {
                if (functionItem.getId() != null) {
                    Boolean isSelect = selectDataMap.get(functionItem.getId());
                    functionItem.isSelect = isSelect != null ? isSelect : false;
                }
                dataList.add(functionItem);
            }
            // data now points at a fresh list, so clearing searchList below can never empty data.
            data = dataList;

            // An empty query shows everything, because searchList becomes the same instance as
            // data.
            if (text.equals("") || text.length() == 0) {
                searchList = data;
            } else {
                // The filter is a case-sensitive substring match on name, and it applies to title
                // rows as well. For example, the query "Report" keeps "Daily Report" but drops
                // "report list" and any title whose own name lacks it.
                searchList.clear();
                for (FunctionItem functionItem : data) {
                    if (functionItem.name.contains(text)) {
                        searchList.add(functionItem);
                    }
                }
            }
        } catch (Exception e) {
            // An exception, such as from a null query or a null item name, is swallowed and leaves
            // searchList in whatever state it reached; the redraw below still runs.
            e.getLocalizedMessage();
        }
        notifyDataSetChanged();
    }

    /**
     * Runs the same selection sync as setSearch and makes the result the new data list, but leaves
     * searchList untouched.
     */
    public List<FunctionItem> getDataList() {
        List<FunctionItem> dataList = new ArrayList<>();
        for (FunctionItem functionItem : data) {
            if (functionItem.getId() != null) {
                Boolean isSelect = selectDataMap.get(functionItem.getId());
                functionItem.isSelect = isSelect != null ? isSelect : false;
            }
            dataList.add(functionItem);
        }
        data = dataList;
        return dataList;
    }


    /**
     * Returns the live list, not a copy.
     */
    public List<FunctionItem> getSearchList() {
        return searchList;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectMap(String functionId, Boolean isSelect) {
        selectDataMap.put(functionId, isSelect);
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView text;

        public TitleViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
        }
    }

    private class FunctionViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv;
        private TextView text;
        private ImageView btn;


        public FunctionViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            text = itemView.findViewById(R.id.text);
            btn = itemView.findViewById(R.id.btn);
        }
    }

    /**
     * 设置点击监听器
     *
     * @param listener the listener
     */
    public void setOnItemAddListener(OnItemAddListener listener) {
        this.listener = listener;
    }

    /**
     * Returning true marks the item selected; returning false leaves it unselected.
     */
    public interface OnItemAddListener {
        boolean add(FunctionItem item);
    }
}
