/*
 * Binds a list of items to rows of one status-list layout, with subclasses supplying each row's
 * title, time, content lines, proposer, finished state and request details through hooks called by
 * position. onBindViewHolder fills the row, shows or hides its views from those hooks, and sends
 * row taps to the listener given at construction. Tapping a row's progress label posts a form
 * request built from getRequestUrl, getRequestId, the stored token and optionally the uid. It then
 * parses the reply as a Flow and opens it in a Flow_Dialog. setInfoList replaces the backing list
 * and resets the paging flag that callers read and set.
 */
package com.brivavia.wisdom.ui.activity.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.yjsy.Flow;
import com.brivavia.wisdom.ui.activity.yjsy.Flow_Dialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 基础列表样式适配器, 必须继承以实现样式以及数据绑定.
 */
@SuppressWarnings("ALL")
public abstract class BaseItemWenAdjustAdapter<T> extends RecyclerView.Adapter<BaseItemWenAdjustAdapter.ViewHolder> {

    /**
     * Backing list read by getItemCount and by subclass hooks; setInfoList stores the caller's
     * list itself rather than a copy.
     */
    protected List<T> mInfoList = new ArrayList<>();

    /**
     * Receives the row view, its item and the bound position on each row tap; it must be non-null
     * because the tap calls it without a check.
     */
    private OnItemClickListener<T> mOnItemClickListener;

    /**
     * Paging hint that callers set through setNoMoreFlag and setInfoList clears to false; the
     * adapter's own binding code does not read it.
     */
    private boolean noMoreFlag = false;

    public BaseItemWenAdjustAdapter(OnItemClickListener<T> itemClickListener) {
        mOnItemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Every row uses the same layout whatever the viewType. The uid is reread from the "info"
        // preferences here, so the progress request uses the value present when the latest holder
        // was created, or empty if none is stored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_meeting_status_adjust, parent, false);
        preferences = parent.getContext().getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");
        return new ViewHolder(view);
    }

    /**
     * Holds the "info" preferences opened in onCreateViewHolder; uid below is taken from it there
     * and passed to getRequestUrl and the request form.
     */
    SharedPreferences preferences;
    private String uid;

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The lambda captures this bind-time item and position, so the listener gets the values
        // from the most recent bind of this holder.
        final T info = mInfoList.get(position);
        holder.itemView.setOnClickListener(v ->
                mOnItemClickListener.onItemClick(holder.itemView, info, position));

        // Title and time are parsed as HTML, with null turned into empty text so fromHtml always
        // gets a string; the content lines are set as plain text.
        String titleString = getTitle(position);
        holder.itemTitle.setText(Html.fromHtml(titleString == null ? "" : titleString));

        String timeString = getTime(position);

        String cont1String = getContent1(position);
        String cont2String = getContent2(position);
        // Each content line and the time are hidden when their text is null or empty, so a row
        // whose getContent2 returns null shows one content line instead of a blank gap.
        if (TextUtils.isEmpty(cont1String)) {
            holder.itemCont1.setVisibility(View.GONE);

        } else {
            holder.itemCont1.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(cont2String)) {
            holder.itemCont2.setVisibility(View.GONE);

        } else {
            holder.itemCont2.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(timeString)) {
            holder.itemTime.setVisibility(View.GONE);
        } else {
            holder.itemTime.setVisibility(View.VISIBLE);
        }
        holder.itemTime.setText(Html.fromHtml(timeString == null ? "" : timeString));
        holder.itemCont1.setText(cont1String);
        holder.itemCont2.setText(cont2String);
        // Content3 is hidden first because holders are reused. It is shown only when the hook
        // returns text, and the hook is called twice: once for the test and once for the value.
        holder.itemCont3.setVisibility(View.GONE);
        if (!EmptyUtil.isNullOrEmpty(getContent3(position))) {
            holder.itemCont3.setVisibility(View.VISIBLE);
            holder.itemCont3.setText(getContent3(position));

        }
        holder.itemProposer.setText(getProposer(position));

        // Finished items get the gray shape, others the green one; both branches set it, so a
        // recycled holder does not keep the previous item's background.
        if (getIsBanjie(position)) {
            holder.itemBgLl.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.shape_item_type_gray));

        } else {
            holder.itemBgLl.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.shape_item_type_green));

        }
        holder.tvProgress.setVisibility(View.VISIBLE);
        // Each tap issues one request; the loading dialog shown here is dismissed on both the
        // error and the response path.
        holder.tvProgress.setOnClickListener(v -> {
            ToolUtils.showProgressDialog(holder.itemView.getContext(),"加载中...");
            String url1 = getRequestUrl(position, uid);
            KLog.d(url1);
            PostFormBuilder formBuilder = OkHttpUtils.post().url(url1);
            // The id field is sent only when the subclass returns a non-empty id. The token is
            // always sent, and the uid only when getIsEnableUID returns true.
            String requestId = getRequestId(position);
            if (requestId != null && !requestId.isEmpty()) {
                formBuilder.addParams("id", requestId);
            }
            formBuilder.addParams("token", JUtils.getToken(holder.itemView.getContext()));
            if (getIsEnableUID()) {
                formBuilder.addParams("uid", uid);
            }
            formBuilder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    ToastUtils.show(R.string.base_server);
                    ToolUtils.cancelProgressDialog();
                }

                @Override
                public void onResponse(String response, int i) {
                    try {
                        // Dismissing before parsing means a malformed reply, caught below, still
                        // clears the dialog.
                        ToolUtils.cancelProgressDialog();
                        KLog.json("流程图返回数据----->", response);
                        // The null check skips the dialog when Gson yields no object, as it does
                        // for an empty body.
                        Flow mFlow = new Gson().fromJson(response, Flow.class);
                        if (mFlow != null) {
                            // Picks which part of the reply feeds the dialog: mFlow.getData() when
                            // getIsDateBack is true, mFlow.getInfo() otherwise.
                            if (getIsDateBack()) {
                                new Flow_Dialog(holder.itemView.getContext())
                                        .builder().readData(mFlow.getData()).setCancelable(true).show();
                            } else {
                                new Flow_Dialog(holder.itemView.getContext())
                                        .builder().readData(mFlow.getInfo()).setCancelable(true).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        });
    }

    /**
     * Chooses whether the flow dialog is filled from getData or getInfo of the parsed reply.
     */
    protected abstract boolean getIsDateBack();

    /**
     * When true, the progress request also posts the uid read from preferences.
     */
    protected abstract boolean getIsEnableUID();

    /**
     * 是否已经办结
     *
     * @param position 项的位置.
     * @return 已办结则返回true.
     */
    protected boolean getIsBanjie(int position) {
        // Default treats every item as unfinished, so rows get the green background unless a
        // subclass overrides this.
        return false;
    }

    /**
     * 获取申请人名称.
     *
     * @param position 项的位置.
     * @return 申请人名称.
     */
    protected abstract String getProposer(int position);

    /**
     * 获取内容-3.
     *
     * @param position 项的位置.
     * @return 内容-3.
     */
    protected String getContent3(int position) {
        // Default returns empty, which keeps the third content line hidden.
        return "";
    }

    /**
     * 获取内容-2.
     *
     * @param position 项的位置.
     * @return 内容-2.
     */
    protected abstract String getContent2(int position);

    /**
     * 获取内容-1.
     *
     * @param position 项的位置.
     * @return 内容-1.
     */
    protected abstract String getContent1(int position);

    /**
     * 获取时间.
     *
     * @param position 项的位置.
     * @return 时间.
     */
    protected abstract String getTime(int position);


    /**
     * 获取标题.
     *
     * @param position 项的位置.
     * @return 标题.
     */
    protected abstract String getTitle(int position);

    /**
     * 获取接口url.
     *
     * @param position 项的位置.
     * @param uid      请求参数--用户uid.
     * @return 接口url.
     */
    protected abstract String getRequestUrl(int position, String uid);

    /**
     * 获取请求参数--id
     *
     * @param position 项的位置.
     * @return 请求参数id.
     */
    protected abstract String getRequestId(int position);

    /**
     * 是否需要token内容
     *
     * @return 需要token则返回true.
     */
    protected boolean getIsTokenEnable() {
        return true;
    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }

    /**
     * 数据绑定.
     *
     * @param infoList 信息列表.
     */
    public void setInfoList(List<T> infoList) {
        // Swaps in the caller's list, clears the paging flag and redraws all rows at once.
        mInfoList = infoList;
        noMoreFlag = false;
        notifyDataSetChanged();
    }

    public boolean isNoMoreFlag() {
        return noMoreFlag;
    }

    public void setNoMoreFlag(boolean noMoreFlag) {
        this.noMoreFlag = noMoreFlag;
    }

    /**
     * 空数据源检测.
     *
     * @return 数据源为空则返回true.
     */
    public boolean isDataSourceEmpty() {
        // Delegates the check on the current list to EmptyUtil.
        return EmptyUtil.isNullOrEmpty(mInfoList);
    }

    /**
     * Looks up every row view once per holder so that later binds reuse them. The ids must exist
     * in the row layout, because onBindViewHolder uses the results without null checks.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout itemBgLl;

        TextView itemTitle;
        TextView itemTime;
        TextView itemCont1;
        TextView itemCont2;
        TextView itemCont3;
        TextView itemProposer;
        TextView itemFlow;
        TextView tvProgress;

        public ViewHolder(View itemView) {
            super(itemView);
            itemBgLl = (LinearLayout) itemView.findViewById(R.id.item_list_base_bg_ll);
            itemTitle = (TextView) itemView.findViewById(R.id.item_list_base_title);
            itemTime = (TextView) itemView.findViewById(R.id.item_list_base_time);
            itemCont1 = (TextView) itemView.findViewById(R.id.item_list_base_content1);
            itemCont2 = (TextView) itemView.findViewById(R.id.item_list_base_content2);
            itemCont3 = (TextView) itemView.findViewById(R.id.item_list_base_content3);
            itemProposer = (TextView) itemView.findViewById(R.id.item_list_base_proposer);
            itemFlow = (TextView) itemView.findViewById(R.id.item_list_base_flow);
            tvProgress = (TextView) itemView.findViewById(R.id.tv_progress);
        }
    }
}
