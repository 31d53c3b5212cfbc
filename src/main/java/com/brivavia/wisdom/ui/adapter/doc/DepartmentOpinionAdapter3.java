/*
 * Shows a list of CommentInfo opinions as rows, each with its text, formatted time, a signature
 * image or the signer's name, and an attachment list taken from getAtt or getTransAtt. getView
 * fills a recycled ViewHolder for each position, reading items straight from value. An edit runs
 * from the iv_edit click to showCustomizeDialog and then editComment, which posts the new text
 * with the uid read from the "user" preferences. On success, editComment either passes the item to
 * the EditDocCallback set through setEditDocCallback or stores the new text itself and calls
 * notifyDataSetChanged.
 */
package com.brivavia.wisdom.ui.adapter.doc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.CommentInfo;
import com.brivavia.wisdom.bean.model.BaseResponseModel;
import com.brivavia.wisdom.ui.adapter.attachment.ATTOnLineRvAdapter;
import com.brivavia.wisdom.ui.adapter.interfaces.EditDocCallback;
import com.brivavia.wisdom.utils.BaseViewHolder;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

import okhttp3.Call;

public class DepartmentOpinionAdapter3 extends BaseAdapter {
    private Context context;
    private List<CommentInfo> value;
    /**
     * Read once in either constructor from the private "user" preferences; an absent key gives an
     * empty string.
     */
    private final String uid;
    /**
     * Holds the most recent edit request; each editComment call replaces it.
     */
    private RequestCall mCall;
    private SharedPreferences preferences;
    /**
     * Stays 0 with the two-argument constructor; getView only compares it with 1.
     */
    private int tag;
    private EditDocCallback mEditDocCallback;

    public DepartmentOpinionAdapter3(Context context, List<CommentInfo> value) {
        this.context = context;
        this.value = value;
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");
    }

    public DepartmentOpinionAdapter3(Context context, List<CommentInfo> value, int tag) {
        this.context = context;
        this.value = value;
        this.tag = tag;
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");
    }

    public void setEditDocCallback(EditDocCallback editDocCallback) {
        mEditDocCallback = editDocCallback;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown instead of failing.
        return value == null ? 0 : value.size();
    }

    @Override
    public Object getItem(int position) {
        // getView reads rows straight from value by position, so getItem and getItemId provide no
        // item object or id.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // 判断缓存是否存在
        if (convertView == null) {
            // Inflating with a null parent means the root's layout_ attributes from the row layout
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_document_process, null);
            holder = new ViewHolder();
            holder.document_process_text = BaseViewHolder.getViewHolder(convertView, R.id.document_process_text);
            holder.document_process_name = BaseViewHolder.getViewHolder(convertView, R.id.document_process_name);
            holder.document_process_time = BaseViewHolder.getViewHolder(convertView, R.id.document_process_time);
            holder.img_fbr = BaseViewHolder.getViewHolder(convertView, R.id.img_fbr);
            holder.accessoryLl = BaseViewHolder.getViewHolder(convertView, R.id.accessory_ll);
            holder.accessoryMrv = BaseViewHolder.getViewHolder(convertView, R.id.accessory_mrv);
            holder.fj_text = BaseViewHolder.getViewHolder(convertView, R.id.fj_text);
            holder.iv_edit = BaseViewHolder.getViewHolder(convertView, R.id.iv_edit);
            // Storing the holder on the view lets the reuse branch below skip the child-view
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CommentInfo commentInfo = value.get(position);
        holder.document_process_text.setText(commentInfo.getContent());
        // An empty or null add time shows an empty string and is never passed to TimeUtils.
        holder.document_process_time.setText(TextUtils.isEmpty(commentInfo.getAddtime()) ? "" :
                TimeUtils.getFormatTime(commentInfo.getAddtime(), "yyyy-MM-dd HH:mm:ss"));

        if (!EmptyUtil.isNullOrEmpty(commentInfo.getAtt()) || !EmptyUtil.isNullOrEmpty(commentInfo.getTransAtt())) {
            holder.accessoryLl.setVisibility(View.VISIBLE);
            // A fresh layout manager and adapter are attached on every bind, so a recycled row
            // never keeps the previous row's attachment adapter.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            holder.accessoryMrv.setNestedScrollingEnabled(false);
            holder.accessoryMrv.setLayoutManager(manager);
            ATTOnLineRvAdapter attRvAdapter = new ATTOnLineRvAdapter(context);
            holder.accessoryMrv.setAdapter(attRvAdapter);
            // getAtt wins when both lists are non-empty; getTransAtt is used only when getAtt is
            // empty.
            if (EmptyUtil.isNullOrEmpty(commentInfo.getAtt())) {
                attRvAdapter.setAttachments(commentInfo.getTransAtt());
            } else {
                attRvAdapter.setAttachments(commentInfo.getAtt());
            }
        } else {
            holder.accessoryLl.setVisibility(View.GONE);
        }
        // 签名图片，加载失败时显示名字
        try {
            if (TextUtils.isEmpty(commentInfo.getPng())) {
                // Clearing cancels any Glide load still aimed at this recycled ImageView, so an
                // earlier row's signature cannot land here.
                Glide.with(context).clear(holder.img_fbr);
                holder.img_fbr.setVisibility(View.GONE);
                holder.document_process_name.setVisibility(View.VISIBLE);
                holder.document_process_name.setText(commentInfo.getAdduser());
            } else {
                holder.img_fbr.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the name's space in the layout while the image
                // loads.
                holder.document_process_name.setVisibility(View.INVISIBLE);
                // The anonymous listener needs an effectively final reference, so the reused
                // holder is copied into finalHolder.
                ViewHolder finalHolder = holder;
                Glide.with(context)
                        .load("https://oa.example/Manage_Cms/resource/signiture/" + commentInfo.getPng())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // When the load fails, the image is hidden and the add-user name
                                // shown. Returning false lets Glide still apply its own failure
                                // handling.
                                finalHolder.img_fbr.setVisibility(View.GONE);
                                finalHolder.document_process_name.setVisibility(View.VISIBLE);
                                finalHolder.document_process_name.setText(commentInfo.getAdduser());
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide put the loaded drawable into img_fbr
                                // as usual.
                                return false;
                            }
                        }).into(holder.img_fbr);
            }
        } catch (Exception e) {
            // An exception while starting the load, such as Glide.with on a destroyed Activity,
            // falls back to showing the name.
            e.printStackTrace();
            holder.img_fbr.setVisibility(View.GONE);
            holder.document_process_name.setVisibility(View.VISIBLE);
            holder.document_process_name.setText(commentInfo.getAdduser());
        }
        if (tag != 1) {
            if (commentInfo.getIsedit() == 1) {
                holder.iv_edit.setVisibility(View.GONE);
            } else {
                holder.iv_edit.setVisibility(View.GONE);
            }
        } else {
            holder.iv_edit.setVisibility(View.GONE);
        }

        // The listener is set again on every bind, so it captures this row's commentInfo. It opens
        // the dialog only when getIsedit() is 1.
        holder.iv_edit.setOnClickListener(v -> {
            if (commentInfo.getIsedit() == 1) {
                showCustomizeDialog(commentInfo.getContent(), commentInfo);
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views, found once at inflation and kept as the row view's tag.
     */
    static class ViewHolder {
        AlignTextView document_process_text;
        TextView document_process_name;
        TextView document_process_time;
        ImageView img_fbr;
        LinearLayout accessoryLl;
        MaxRecyclerView accessoryMrv;
        TextView fj_text;
        ImageView iv_edit;
    }

    /**
     * 意见编辑
     */
    private void showCustomizeDialog(String content, CommentInfo commentInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View customizeView = LayoutInflater.from(context).inflate(R.layout.dialog_customize, null);
        EditText editText = (EditText) customizeView.findViewById(R.id.edit_text);
        builder.setTitle("意见编辑");
        // The field is pre-filled with the content getView passed in.
        editText.setText(content);
        builder.setView(customizeView);

        // The text is read when the positive button is pressed, so the edited value is what gets
        // posted.
        builder.setPositiveButton(R.string.dialog_positive, (dialogInterface, i) -> {
            //点击确定，传入编辑后的文本
            editComment(commentInfo, editText.getText().toString());
        });

        builder.setNegativeButton(R.string.dialog_negative, (dialogInterface, i) -> {
            //点击取消，这里什么都不用做就好了
        });
        builder.show();
    }

    //编辑意见
    private void editComment(CommentInfo commentInfo, String content) {
        // The uid and the opinion id go in the query string, and the edited text goes as the POST
        // form parameter content.
        String url = "?act=edit&uid=" + uid + "&id=" + commentInfo.getId();
        mCall = OkHttpUtils
                .post()
                .url(url)
                .addParams("content", content)
                .build();
        // The request runs asynchronously and reports back only through this StringCallback.
        mCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network or HTTP failures only show a generic toast; the item keeps its old
                // content.
                Toast.makeText(context, "请求服务器失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("edit_comment------>", response);
                    // A parse failure or a null model ends in the catch below, where it is only
                    // printed and the user sees no message.
                    BaseResponseModel baseInfoModel = GsonUtils.fromJson(response, BaseResponseModel.class);
                    if (baseInfoModel.isSuccess()) {
                        ToastUtils.show(baseInfoModel.getMessage());
                        // With a callback set, setContent is never called here. The callback
                        // receives the pre-edit content, and this adapter does not refresh the
                        // list itself.
                        if (mEditDocCallback != null) {
                            mEditDocCallback.callback(commentInfo);
                        } else {
                            //直接更新当前文本并刷新列表
                            commentInfo.setContent(content);
                            notifyDataSetChanged();
                        }
                    } else {
                        // A refusal from the server shows its message and leaves the item
                        // unchanged.
                        ToastUtils.show(baseInfoModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
