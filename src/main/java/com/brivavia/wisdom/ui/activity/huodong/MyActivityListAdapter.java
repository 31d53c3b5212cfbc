/*
 * Binds each sign-up record to a list row showing the activity time, sign-in deadline, site and
 * name, with a sign-in button shown only while the record is not signed in. Tapping the button
 * opens a confirm dialog, and confirming first reports the record to the registered item listener
 * and then launches the scanner for QR and Data Matrix codes with request code 1, so the hosting
 * activity receives the scan in onActivityResult. Rows come from setInfoList, which replaces the
 * whole list and redraws it.
 */
package com.brivavia.wisdom.ui.activity.huodong;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.DateUtils;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;

import java.util.List;

public class MyActivityListAdapter extends RecyclerView.Adapter<MyActivityListAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<MyActivityBean.DataBean> infoList;
    private Activity context;
    private String uid;
    /**
     * Optional; when null, confirming still starts the scanner but the host never learns which
     * record was chosen.
     */
    private OnItemClickListener<MyActivityBean.DataBean> mOnItemClickListener;

    public MyActivityListAdapter(Activity context, String uid) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.uid = uid;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.layout_item_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Safe only because getItemCount reports zero while infoList is null, so no bind happens
        // before setInfoList.
        final MyActivityBean.DataBean bean = infoList.get(position);

        // A record without nested activity data throws here; the catch then hides the button so
        // the row cannot start a sign-in.
        try {
            holder.textTime.setText("活动时间：" + bean.getActivity().getStarttime() + " - " + bean.getActivity().getEndtime());
            holder.joinTime.setText("签到截止时间：" + DateUtils.FormatTimeStamp(bean.getActivity().getSign_end()));
            holder.textSite.setText("活动地点：" + bean.getActivity().getSite());
            holder.textTitle.setText("活动名称：" + bean.getActivity().getName());
            holder.tvJoin.setText("签到");
            if ("1".equals(bean.getIssign())) {
                holder.tvJoin.setVisibility(View.GONE);
            } else {
                holder.tvJoin.setVisibility(View.VISIBLE);
            }

            // bean and position are captured at bind time, so the dialog acts on the record this
            // row showed when it was bound.
            holder.tvJoin.setOnClickListener(view -> {
                MaterialDialog dialogOne = new MaterialDialog.Builder(context)
                        .title("签到")
                        .content("确认签到吗？")
                        .positiveText("确认")
                        .negativeText("取消")
                        .onPositive((dialog, which) -> {
                            // Runs before the scan starts so the host stores this record's id
                            // before the scan result comes back.
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(view, bean, position);
                            }

                            HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                                    .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                                    .setViewType(1)
                                    .setErrorCheck(true)
                                    .create();
                            // Request code 1 must match the check in
                            // MyHuoDongActivity.onActivityResult, or the scan result is ignored.
                            ScanUtil.startScan(context, 1, options);

                        }).onNegative((dialog, which) -> dialog.dismiss())
                        .show();
            });

        } catch (Exception e) {
            // Clears any listener left from an earlier bind of this recycled holder, which would
            // otherwise sign in to the wrong record.
            holder.tvJoin.setOnClickListener(null);
            holder.tvJoin.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return null == infoList ? 0 : infoList.size();
    }

    public void setInfoList(List<MyActivityBean.DataBean> infoList) {
        this.infoList = infoList;
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<MyActivityBean.DataBean> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textTime;
        TextView textSite;
        TextView textTitle;
        TextView joinTime;
        TextView tvJoin;

        public ViewHolder(View itemView) {
            super(itemView);
            joinTime = itemView.findViewById(R.id.join_time);
            textTime = itemView.findViewById(R.id.text_time);
            textSite = itemView.findViewById(R.id.text_site);
            textTitle = itemView.findViewById(R.id.text_title);
            tvJoin = itemView.findViewById(R.id.tv_canjia);
        }
    }
}
