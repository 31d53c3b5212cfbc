/*
 * Renders a mixed list of StudentApproveModel items in a RecyclerView, choosing what to show by
 * the item's concrete subtype. GeneralModel shows an uploaded image, CYLRModel shows an image plus
 * its transfer status and remark, and ReceiveCertWayModel shows the diploma pickup method with its
 * contact lines. The list arrives through setInfoList, setInfo or addInfoList, and each of these
 * redraws every row with notifyDataSetChanged. The Context is cached when the first view holder is
 * created and is later used for image loading and string resources during binding. Row clicks go
 * to an optional listener along with the item and its position.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.graduate.model.CYLRModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.GeneralModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ReceiveCertWayModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.StudentApproveModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StudentApproveListAdapter extends RecyclerView.Adapter<StudentApproveListAdapter.ShowItemViewHolder> {

    /**
     * Read when the click happens, not when the row is bound, so a listener set after binding
     * still receives clicks from rows already on screen.
     */
    protected RecyclerViewHolder.OnItemClickListener<StudentApproveModel> mOnItemClickListener;
    /**
     * Null until a setter runs; getItemCount reports 0 for null, so binding never runs against a
     * missing list.
     */
    private List<StudentApproveModel> mInfoList;
    private String mType = "list";

    /**
     * Taken from the first parent in onCreateViewHolder, and needed by Glide.with and getString in
     * onBindViewHolder.
     */
    private Context context = null;

    public StudentApproveListAdapter() {

    }

    public StudentApproveListAdapter(String Type) {
        mType = Type;
    }

    @NonNull
    @Override
    public ShowItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first parent's context is kept, and every later row reuses it.
        if (context == null) {
            context = parent.getContext();
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_graduate_student_approve, parent, false);
        return new ShowItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShowItemViewHolder holder, int position) {
        // position is always below getItemCount, so it indexes a non-null list.
        StudentApproveModel data = mInfoList.get(position);

        // Any other subtype gets no content changes, only the click handler below.
        if (data instanceof GeneralModel) {
            GeneralModel info = (GeneralModel) data;
            // The image view is made visible even when the accessory is null or empty, and in that
            // case nothing is loaded into it.
            holder.ivUploadImage.setVisibility(View.VISIBLE);
            if (!EmptyUtil.isNullOrEmpty(info.getAccessory())) {
                // The accessory value is appended as a relative path to a fixed static-file base
                // URL, so an accessory of "a/b.jpg" loads the base plus "a/b.jpg".
                String url = "https://portal.example/xsxxgl-server/sys/common/static/" + info.getAccessory();
                Glide.with(context).load(url).into(holder.ivUploadImage);
            }

        } else if (data instanceof CYLRModel) {
            CYLRModel info = (CYLRModel) data;
            if (!EmptyUtil.isNullOrEmpty(info.getImg())) {
                holder.ivUploadImage.setVisibility(View.VISIBLE);
                String url = "https://portal.example/xsxxgl-server/sys/common/static/" + info.getImg();
                Glide.with(context).load(url).into(holder.ivUploadImage);
            }
            // 0 selects the 未转出 text and adds a remark line, showing "-" when the remark is null
            // or empty; any other value shows 转出 with no remark line.
            if (info.getTransferOut() == 0) {
                holder.tvContent1.setVisibility(View.VISIBLE);
                holder.tvContent1.setText(String.format("团关系办理情况：%s", "未转出"));
                holder.tvContent2.setVisibility(View.VISIBLE);
                String remark = (!EmptyUtil.isNullOrEmpty(info.getRemark())) ? info.getRemark() : "-";
                holder.tvContent2.setText(String.format("备注：%s", remark));
            } else {
                holder.tvContent1.setVisibility(View.VISIBLE);
                holder.tvContent1.setText(String.format("团关系办理情况：%s", "转出"));
            }

        } else if (data instanceof ReceiveCertWayModel) {
            ReceiveCertWayModel info = (ReceiveCertWayModel) data;
            // The codes are compared as strings with the literal first, so a null receive way
            // matches nothing. "1" shows one line, "2" adds the proxy's name and phone, "3" adds
            // the recipient's name, phone and address, and any other value sets no text.
            if ("1".equals(info.getReceiveWay())) {
                holder.tvContent1.setVisibility(View.VISIBLE);
                holder.tvContent1.setText("毕业证领取方式：自己取");
            } else if ("2".equals(info.getReceiveWay())) {
                holder.tvContent1.setVisibility(View.VISIBLE);
                holder.tvContent1.setText("毕业证领取方式：他人代取");
                holder.tvContent2.setVisibility(View.VISIBLE);
                // The name is substituted into a format resource, with "-" used when it is null or
                // empty.
                holder.tvContent2.setText(context.getString(R.string.diploma_other_pick_up_name_item,
                        (EmptyUtil.isNullOrEmpty(info.getSurrogateName())) ? "-" : info.getSurrogateName()));
                holder.tvContent3.setVisibility(View.VISIBLE);
                holder.tvContent3.setText(context.getString(R.string.diploma_other_pick_up_phone_item,
                        (!EmptyUtil.isNullOrEmpty(info.getSurrogatePhone())) ? info.getSurrogatePhone() : "-"));
            } else if ("3".equals(info.getReceiveWay())) {
                // 校内邮寄
                holder.tvContent1.setVisibility(View.VISIBLE);
                holder.tvContent1.setText("毕业证领取方式：邮寄");
                holder.tvContent2.setVisibility(View.VISIBLE);
                // The recipient fields go through their own format resources, each falling back to
                // "-".
                holder.tvContent2.setText(context.getString(R.string.diploma_school_post_name_item,
                        (EmptyUtil.isNullOrEmpty(info.getRecipientName())) ? "-" : info.getRecipientName()));
                holder.tvContent3.setVisibility(View.VISIBLE);
                holder.tvContent3.setText(context.getString(R.string.diploma_school_post_phone_item,
                        (EmptyUtil.isNullOrEmpty(info.getRecipientPhone())) ? "-" : info.getRecipientPhone()));
                holder.tvContent4.setVisibility(View.VISIBLE);
                holder.tvContent4.setText(context.getString(R.string.diploma_school_post_location_item,
                        (!EmptyUtil.isNullOrEmpty(info.getRecipientAddress())) ? info.getRecipientAddress() : "-"));
            }
        }

        // A new handler replaces the old one on each bind, and it captures this row's data and
        // position as they were at bind time.
        holder.itemView.setOnClickListener((v) -> {
            if (this.mOnItemClickListener != null) {
                this.mOnItemClickListener.onItemClick(v, data, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (mInfoList == null) return 0;
        return mInfoList.size();
    }

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<StudentApproveModel> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Stored by reference, so the adapter and the caller share the same list object.
     */
    public void setInfoList(List<StudentApproveModel> infoList) {
        mInfoList = infoList;
        notifyDataSetChanged();
    }

    /**
     * Creates the list on first use, so a single item can be added before any list has been set.
     */
    public void setInfo(StudentApproveModel data) {
        if (mInfoList == null) mInfoList = new ArrayList<>();
        mInfoList.add(data);
        notifyDataSetChanged();
    }

    /**
     * With no list yet, the caller's list itself is adopted and later additions go into it. Once a
     * list exists, dataList must be non-null for addAll.
     */
    public void addInfoList(List<StudentApproveModel> dataList) {
        if (mInfoList != null) {
            mInfoList.addAll(dataList);
        } else {
            mInfoList = dataList;
        }

        notifyDataSetChanged();
    }

    /**
     * True for a null list as well as an empty one.
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    public void setType(String Type) {
        mType = Type;
    }

    /**
     * Looks up the row's views once per inflated layout so that binding does not search the view
     * tree again.
     */
    public static class ShowItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvContent1;
        TextView tvContent2;
        TextView tvContent3;
        TextView tvContent4;
        ImageView ivUploadImage;

        public ShowItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent1 = itemView.findViewById(R.id.tvContent1);
            tvContent2 = itemView.findViewById(R.id.tvContent2);
            ivUploadImage = itemView.findViewById(R.id.ivUploadImage);
            tvContent3 = itemView.findViewById(R.id.tvContent3);
            tvContent4 = itemView.findViewById(R.id.tvContent4);
        }
    }
}
