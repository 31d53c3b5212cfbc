/*
 * Holds a list row's name and time text views and its two image views. They are looked up once by
 * id when the holder is built, so code that binds a row reads these fields instead of searching
 * the row again.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.setting.BaseViewHolder;

public class SignItemViewHolder extends BaseViewHolder {

    public TextView tvName;
    public ImageView ivSign;
    public TextView tvTime;
    public ImageView ivSignedTriangle;

    public SignItemViewHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_name);
        ivSign = itemView.findViewById(R.id.img_qz);
        tvTime = itemView.findViewById(R.id.tv_sj);
        ivSignedTriangle = itemView.findViewById(R.id.ivTriangle);
    }

}
