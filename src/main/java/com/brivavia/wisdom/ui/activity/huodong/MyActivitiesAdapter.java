/*
 * List adapter for the user's joined activities. Each row shows time, sign-in deadline, place and
 * name, plus a sign-in button hidden once issign is "1". Pressing the button asks for
 * confirmation, notifies the registered SignActivityCallback with that row's data, then opens the
 * HMS scanner from the hosting Activity.
 */
package com.brivavia.wisdom.ui.activity.huodong;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.DateUtils;

import java.util.List;

public class MyActivitiesAdapter extends BaseAdapter {

    private Activity context;
    private String uid;
    private List<MyActivityBean.DataBean> dataBeans;

    /**
     * Optional; when null, confirming sign-in still launches the scanner.
     */
    private SignActivityCallback mActivityCallback;

    /**
     * Keeps the given list by reference, so changes to it show after notifyDataSetChanged.
     */
    public MyActivitiesAdapter(Activity context, List<MyActivityBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        this.context = context;
        this.uid = uid;
    }

    public SignActivityCallback getActivityCallback() {
        return mActivityCallback;
    }

    public void setActivityCallback(SignActivityCallback callback) {
        this.mActivityCallback = callback;
    }

    @Override
    public int getCount() {
        // A null list counts as empty rather than failing.
        if (dataBeans == null)
            return 0;
        return dataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Recycled rows reuse the holder stored in the view tag instead of binding again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_activity, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // If any row field is missing and an exception is thrown, the sign button is hidden and
        // its listener removed, so that row cannot start a sign-in.
        try {

            holder.textTime.setText("活动时间：" + dataBeans.get(position).getActivity().getStarttime() + " - " + dataBeans.get(position).getActivity().getEndtime());
            holder.joinTime.setText("签到截止时间：" + DateUtils.FormatTimeStamp(dataBeans.get(position).getActivity().getSign_end()));
            holder.textSite.setText("活动地点：" + dataBeans.get(position).getActivity().getSite());
            holder.textTitle.setText("活动名称：" + dataBeans.get(position).getActivity().getName());

            holder.tvJoin.setText("签到");

            // The text and listener are reset on every bind, because recycled rows may carry
            // another item's state.
            if ("1".equals(dataBeans.get(position).getIssign())) {// 1 已签到

                holder.tvJoin.setVisibility(View.GONE);

            } else {

                holder.tvJoin.setVisibility(View.VISIBLE);

            }

            // The position is captured per bind, so the dialog acts on the row that was tapped.
            holder.tvJoin.setOnClickListener(v -> new MaterialDialog.Builder(context)
                    .title("签到")
                    .content("确认签到吗？")
                    .positiveText("确认")
                    .negativeText("取消")
                    .onPositive((dialog, which) -> {

                        // The callback runs before the scanner opens, so the receiver knows which
                        // activity the scan is for.
                        if (mActivityCallback != null) {
                            mActivityCallback.activityCallback(dataBeans.get(position));
                        }

                        HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                                .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE)
                                .setViewType(1)
                                .setErrorCheck(true)
                                .create();

                        // The scan result comes back to the Activity given to the constructor
                        // under request code 0x01, limited to QR and DataMatrix codes.
                        ScanUtil.startScan(context, 0x01, options);

                    })
                    .onNegative((dialog, which) -> dialog.dismiss())
                    .show());

        } catch (Exception e) {
            holder.tvJoin.setOnClickListener(null);
            holder.tvJoin.setVisibility(View.GONE);
            e.printStackTrace();
        }

        return convertView;
    }

    /**
     * Caches the row views so getView binds each inflated row only once.
     */
    static class ViewHolder {

        @BindView(R.id.join_time)
        TextView joinTime;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.text_site)
        TextView textSite;
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.tv_canjia)
        TextView tvJoin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
