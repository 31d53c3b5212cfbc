/*
 * Inflates item_common_process and caches ten child views by id in public fields that an adapter
 * fills directly. The lookups run once, in the constructor, and nothing here reassigns the fields
 * afterwards.
 */
package com.brivavia.wisdom.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.setting.BaseViewHolder;

/**
 * 通用审批流程条目：标题、三行“名称-内容”、时间和“查看流程”按钮。字段公开，由适配器直接填充。
 */
public class ItemCommonProcessViewHolder extends BaseViewHolder {
    public ImageView ivDescription;
    public TextView tvTitle;
    public TextView tvMoreProcess;
    public TextView tvFirstTitle;
    public TextView tvFirstSubtitle;
    public TextView tvSecondTitle;
    public TextView tvSecondSubtitle;
    public TextView tvThirdTitle;
    public TextView tvThirdSubTitle;
    public TextView tvTime;

    public ItemCommonProcessViewHolder(@NonNull ViewGroup parent) {
        // The parent is passed so the root's layout params are resolved against it, but
        // attachToRoot is false because the RecyclerView adds the view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_process, parent, false));
        // findViewById returns null for an id not present in the layout, so a missing view shows
        // up only when the adapter touches that field.
        ivDescription = itemView.findViewById(R.id.ivDescription);
        tvTitle = itemView.findViewById(R.id.tvTitle);
        tvMoreProcess = itemView.findViewById(R.id.tvMoreProcess);
        tvFirstTitle = itemView.findViewById(R.id.tvFirstTitle);
        tvFirstSubtitle = itemView.findViewById(R.id.tvFirstSubtitle);
        tvSecondTitle = itemView.findViewById(R.id.tvSecondTitle);
        tvSecondSubtitle = itemView.findViewById(R.id.tvSecondSubtitle);
        tvThirdTitle = itemView.findViewById(R.id.tvThirdTitle);
        tvThirdSubTitle = itemView.findViewById(R.id.tvThirdSubTitle);
        tvTime = itemView.findViewById(R.id.tvTime);
    }
}
