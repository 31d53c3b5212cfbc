/*
 * Shows list records as rows of title and type text, each with a progress label. Tapping the label
 * posts the record id with the stored token and shows the returned flow in a Flow_Dialog. A
 * ProgressDialog held in one field is shown before the request and cancelled on every outcome, so
 * the show and cancel calls share that field. The user id is read from the "info" preferences
 * once, in the constructor.
 */
package com.brivavia.wisdom.ui.activity.cgxt;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.yjsy.Flow;
import com.brivavia.wisdom.ui.activity.yjsy.Flow_Dialog;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class CgxtAdapter extends BaseAdapter {
    SharedPreferences preferences;
    private List<CgListBean.ValueBean> dataBeans;
    private Context context;
    private String uid;
    private ProgressDialog progressDialog;
    public CgxtAdapter(List<CgListBean.ValueBean> dataBeans, Context context) {
        this.dataBeans = dataBeans;
        this.context = context;
        preferences = context.getSharedPreferences("info",
                Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of crashing the list.
        try {
            return dataBeans.size();
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }

    }

    @Override
    public Object getItem(int i) {
        return dataBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_wen, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();
        // Any exception while binding is only logged, and the recycled row keeps whatever it
        // showed before.
        try {
            // Both texts are parsed as HTML, and a null field shows as empty text.
            holder.title.setText(Html.fromHtml(dataBeans.get(i).getChar1() == null ? "" : dataBeans.get(i).getChar1()));

            holder.swtime.setText(Html.fromHtml(dataBeans.get(i).getType() == null ? "" : dataBeans.get(i).getType()));

            holder.progress.setVisibility(View.VISIBLE);

            // The listener is replaced on every bind, so a tap on a recycled row uses the current
            // position i.
            holder.progress.setOnClickListener(v->{
                showProgressDialog("加载中...");
                String url = ApiXT.getParamUrl("caigou", "liucheng", dataBeans.get(i).getId());
                KLog.d(url);
                OkHttpUtils
                        .post()
                        .url(url)
                        .addParams("token", JUtils.getToken(context))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // On a network or HTTP failure, a toast is shown and then the wait
                                // dialog is cancelled.
                                ToastUtils.show("未知错误！请检查您的网络！");
                                cancelProgressDialog();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                try {
                                    KLog.json("流程图返回数据----->",response);
                                    // Gson returns null for an empty body, hence the null check
                                    // before the dialog is built.
                                    Flow flow = new Gson().fromJson(response, Flow.class);
                                    // The wait dialog closes before the flow dialog opens.
                                    cancelProgressDialog();
                                    if(flow!=null) {
                                        new Flow_Dialog(context).builder()
                                                .readData(flow.getInfo())
                                                .setCancelable(true)
                                                .show();
                                    }

                                } catch (Exception e) {
                                    // Malformed JSON or a failure while building the dialog lands
                                    // here and shows the server error string.
                                    e.printStackTrace();
                                    cancelProgressDialog();
                                    ToastUtils.show(R.string.base_server);
                                }
                            }
                        });

            });
        }catch (Exception e){
            e.printStackTrace();
        }

        return view;
    }

    //创建等待框
    private void showProgressDialog(String show) {
        // Every call creates a new dialog and overwrites the field, so only the latest one can be
        // closed through cancelProgressDialog.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(show);
        progressDialog.setCanceledOnTouchOutside(false);
        // Returning false leaves key handling to the dialog, so the back key can still cancel it
        // while touches outside cannot.
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        progressDialog.show();
    }

    //关闭等待框
    private void cancelProgressDialog() {
        // Does nothing when no dialog is showing, so a second call after a response has no effect.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            // Clearing the field drops the reference to the closed dialog.
            progressDialog = null;
        }
    }

    static
    class ViewHolder {
        @BindView(R.id.tv_item_wen_title)
        TextView title;
        @BindView(R.id.tv_item_wen_swtime)
        TextView swtime;
        @BindView(R.id.tv_progress)
        TextView progress;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
