/*
 * Shows a list of titled cards, each holding a four-column grid of AuthBusiness entries.
 * onBindViewHolder builds a fresh FunctionExtAdapter for every card and hands it this adapter's
 * click listener, selection map and favorite map, so all nested grids share those same objects by
 * reference. Set the listener and the favorite map before the cards bind, because they are copied
 * into each grid only at bind time. setInfoList and setSelectFavoriteMap each rebind every card.
 */
package com.brivavia.wisdom.view.workbench;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.kotlin.AuthBusiness;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FunctionCardAdapter extends RecyclerView.Adapter<FunctionCardAdapter.ViewHolder> {

    /**
     * Cards to show. Null is allowed and counts as zero items in getItemCount.
     */
    private List<FunctionCardModel> infoList;

    private LayoutInflater inflater;
    private Context context;


    /**
     * Passed unchanged to each nested grid adapter when its card binds. Replacing it later reaches
     * only cards bound after the change.
     */
    private RecyclerViewHolder.OnItemClickListener<AuthBusiness> onItemClickListener;


    /**
     * This one map instance goes to every nested adapter, and this class never writes to it.
     */
    private HashMap<String, Boolean> selectDataMap = new HashMap<>();
    /**
     * Keyed by business id. A nested grid shows the check icon for any id found here. Replacing
     * the map through the setter rebinds all cards so every grid picks up the new instance.
     */
    private Map<String,String>selectFavoriteMap = new HashMap<>();
    public FunctionCardAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_function_card, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FunctionCardModel item = infoList.get(position);
        holder.tvTitle.setText(item.getTitle());
        // A new GridLayoutManager and adapter are made on each bind, so a recycled card never
        // keeps the grid of the card it showed before.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        FunctionExtAdapter functionExtAdapter = new FunctionExtAdapter(context, item.getAuthBusinessList(),selectDataMap);
        functionExtAdapter.setOnItemClickListener(onItemClickListener);
        functionExtAdapter.setSelectFavoriteMap(selectFavoriteMap);
        holder.recyclerView.setAdapter(functionExtAdapter);
    }

    @Override
    public int getItemCount() {
        return infoList == null ? 0 : infoList.size();
    }

    public void setInfoList(List<FunctionCardModel> infoList) {
        this.infoList = infoList;
        notifyDataSetChanged();
    }


    public RecyclerViewHolder.OnItemClickListener<AuthBusiness> getOnItemClickListener () {
        return  onItemClickListener;
    }


    public void setOnItemClickListener (RecyclerViewHolder.OnItemClickListener<AuthBusiness> listener) {
        this.onItemClickListener = listener;
    }

    public Map<String, String> getSelectFavoriteMap() {
        return selectFavoriteMap;
    }

    public void setSelectFavoriteMap(Map<String, String> selectFavoriteMap) {
        this.selectFavoriteMap = selectFavoriteMap;
        notifyDataSetChanged();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        MaxRecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }


}
