/*
 * Binds approval entries into shared process-item cards and fetches a flow chart per card on
 * demand. A card click goes to the supplied listener, while a click on the more-process view posts
 * the entry's id, a token and the uid, shows a progress dialog while waiting, and opens a
 * Flow_Dialog with the parsed result. The progress dialog field is shared by all cards, so only
 * the dialog opened last can be cancelled.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.yjsy.Flow;
import com.brivavia.wisdom.ui.activity.yjsy.Flow_Dialog;
import com.brivavia.wisdom.ui.activity.yjsy.XtbgListBean;
import com.brivavia.wisdom.ui.adapter.ItemCommonProcessViewHolder;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DefaultExamineAdapter extends RecyclerView.Adapter<ItemCommonProcessViewHolder> {
    /**
     * Called without a null check on every card click, so it must not be null.
     */
    private OnItemClickListener<XtbgListBean.ValueBean> mOnItemClickListener;
    protected List<XtbgListBean.ValueBean> mInfoList = new ArrayList<>();
    private ProgressDialog progressDialog;

    public DefaultExamineAdapter(OnItemClickListener<XtbgListBean.ValueBean> mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


    @Override
    public ItemCommonProcessViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemCommonProcessViewHolder(parent);
    }


    @Override
    public void onBindViewHolder(ItemCommonProcessViewHolder holder, final int position) {
        // The bean is captured by the listeners below, so a click reports the entry bound at this
        // moment.
        final XtbgListBean.ValueBean bean = mInfoList.get(position);
        holder.ivDescription.setImageResource(R.drawable.ic_select_picture);
        // The icon, header and field labels are fixed text, and only the subtitles and time come
        // from the entry.
        holder.tvTitle.setText("印鉴审批流程");
        holder.tvFirstTitle.setText("标题");
        holder.tvFirstSubtitle.setText(bean.getTitle());
        holder.tvSecondTitle.setText("申请人");
        holder.tvSecondSubtitle.setText(bean.getAdduser());
        holder.tvThirdTitle.setText("单位");
        holder.tvThirdSubTitle.setText(bean.getDanwei());
        holder.tvTime.setText(bean.getTime());
        holder.itemView.setOnClickListener(view -> mOnItemClickListener.onItemClick(view, bean, position));

        holder.tvMoreProcess.setVisibility(View.VISIBLE);//显示流程图
        holder.tvMoreProcess.setOnClickListener(view -> {
            String uid = holder.itemView.getContext().getSharedPreferences("info", Context.MODE_PRIVATE).getString("uid", "");
            showProgressDialog("加载中...", holder.itemView.getContext());
            // The id and uid go in the query string and again, below, as form fields.
            String url = "http://xtbg.example//json/stamp.php?act=liucheng&uid="+uid+"&id=" + mInfoList.get(position).getId();
            KLog.d(url);
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
            postFormBuilder.addParams("id", bean.getId());
            postFormBuilder.addParams("token", JUtils.getXTToken());
            postFormBuilder.addParams("uid", uid);
            // Each callback path closes the progress dialog.
            postFormBuilder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(holder.itemView.getContext(), "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                    cancelProgressDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    try {
                        KLog.json("流程图返回数据----->", response);
                        // Gson returns null for an empty body, which skips the dialog, while
                        // malformed JSON throws and lands in the catch with a failure toast.
                        Flow orderBeanList = new Gson().fromJson(response, Flow.class);
                        cancelProgressDialog();
                        if (orderBeanList!=null){
                            new Flow_Dialog(holder.itemView.getContext())
                                    .builder().readData(orderBeanList.getInfo())
                                    .setCancelable(true)
                                    .show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        cancelProgressDialog();
                        Toast.makeText(holder.itemView.getContext(), "数据加载失败！", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        });

    }

    @Override
    public int getItemCount() {
        return mInfoList.size();
    }


    public void setInfoList(List<XtbgListBean.ValueBean> mInfoList) {
        // The list is kept by reference, not copied, so later changes by the caller show after the
        // next notify.
        this.mInfoList = mInfoList;
        notifyDataSetChanged();
    }
    private void showProgressDialog(String text,Context cons) {
        // Each call creates a new dialog and overwrites the field, dropping the reference to any
        // dialog still showing.
        progressDialog = new ProgressDialog(cons);
        progressDialog.setMessage(text);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false leaves every key to default handling, so Back still cancels the
                // dialog.
                return false;
            }
        });
        progressDialog.show();
    }
    final void cancelProgressDialog(){
        // Only a showing dialog is cancelled and forgotten, and with no dialog or a closed one the
        // call does nothing, so repeated calls are harmless.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

}
