/*
 * Binds a list of CommentInfo entries to rows that show the comment text, a formatted add time,
 * any attachments, and either a signature image or the adder's name. The uid is read once from the
 * "user" SharedPreferences at construction and later goes into the edit request. Editing runs as a
 * chain: a click on iv_edit opens showCustomizeDialog, but only for entries whose isedit is 1.
 * Confirming the dialog calls editComment, which posts the new text. On success, the entry is
 * passed to the EditDocCallback if one is set; otherwise the content is updated in place and the
 * list is redrawn.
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

public class DepartmentOpinionAdapter extends BaseAdapter {
    /**
     * Defaults to an empty string when no "uid" is stored, and is sent as-is as a query parameter
     * in editComment.
     */
    private final String uid;
    private Context context;
    private SharedPreferences preferences;
    private List<CommentInfo> value;
    private EditDocCallback mEditDocCallback;
    /**
     * Only the value 1 is tested, in getView; the two-argument constructor leaves it at 0.
     */
    private int tag;
    /**
     * Holds the most recent edit request; each editComment call overwrites it.
     */
    private RequestCall mCall;

    public DepartmentOpinionAdapter(Context context, List<CommentInfo> value) {
        this.context = context;
        this.value = value;
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");
    }

    public DepartmentOpinionAdapter(Context context, List<CommentInfo> value, int tag) {
        this.context = context;
        this.value = value;
        this.tag = tag;
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");
    }

    public void setEditDocCallback(EditDocCallback callback) {
        mEditDocCallback = callback;
    }

    public int getCount() {
        // A null list gives zero rows, so getView never reads from it.
        return value == null ? 0 : value.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, so the root's XML layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_document_process, null);
            viewHolder = new ViewHolder();
            viewHolder.document_process_text = BaseViewHolder.getViewHolder(convertView, R.id.document_process_text);//办理意见
            viewHolder.document_process_name = BaseViewHolder.getViewHolder(convertView, R.id.document_process_name);//办理人
            viewHolder.document_process_time = BaseViewHolder.getViewHolder(convertView, R.id.document_process_time);//办理时间
            viewHolder.img_fbr = BaseViewHolder.getViewHolder(convertView, R.id.img_fbr);

            viewHolder.accessoryLl = BaseViewHolder.getViewHolder(convertView, R.id.accessory_ll);//批示附件
            viewHolder.accessoryMrv = BaseViewHolder.getViewHolder(convertView, R.id.accessory_mrv);//批示附件
            viewHolder.fj_text = BaseViewHolder.getViewHolder(convertView, R.id.fj_text);//附件
            viewHolder.iv_edit = BaseViewHolder.getViewHolder(convertView, R.id.iv_edit);//编辑

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Final so that the click and Glide listeners created below capture the entry of this
        // particular bind.
        final CommentInfo sc = value.get(position);

        viewHolder.document_process_text.setText(sc.getContent());
        // A null or empty add time leaves the field blank; otherwise TimeUtils formats it with the
        // given pattern.
        viewHolder.document_process_time.setText(TextUtils.isEmpty(sc.getAddtime()) ? "" :
                TimeUtils.getFormatTime(sc.getAddtime(), "yyyy-MM-dd HH:mm:ss"));
        // The attachment block appears when either list has items. A new layout manager and
        // ATTOnLineRvAdapter are made on each bind, and nested scrolling is turned off so the
        // inner list does not scroll separately inside the row.
        if (!EmptyUtil.isNullOrEmpty(sc.getAtt()) || !EmptyUtil.isNullOrEmpty(sc.getTransAtt())) {
            viewHolder.accessoryLl.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            viewHolder.accessoryMrv.setNestedScrollingEnabled(false);
            viewHolder.accessoryMrv.setLayoutManager(layoutManager);
            ATTOnLineRvAdapter attOnLineRvAdapter = new ATTOnLineRvAdapter(context);
            viewHolder.accessoryMrv.setAdapter(attOnLineRvAdapter);

            // att wins whenever it is non-empty. For example, with att empty and transAtt holding
            // 2 files, the row lists those 2; with att holding 1 file, only that file is shown.
            if (EmptyUtil.isNullOrEmpty(sc.getAtt())) {
                attOnLineRvAdapter.setAttachments(sc.getTransAtt());
            } else {
                attOnLineRvAdapter.setAttachments(sc.getAtt());
            }

        } else {
            viewHolder.accessoryLl.setVisibility(View.GONE);
        }
        try {
            // With no signature file, any pending Glide load on the reused image view is cleared
            // so that an earlier row's image cannot land here, and the adder's name is shown
            // instead.
            if (TextUtils.isEmpty(sc.getPng())) {
                Glide.with(context).clear(viewHolder.img_fbr);
                viewHolder.img_fbr.setVisibility(View.GONE);
                viewHolder.document_process_name.setVisibility(View.VISIBLE);
                viewHolder.document_process_name.setText(sc.getAdduser());
            } else {
                viewHolder.img_fbr.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the name's space in the layout while the
                // signature image is shown.
                viewHolder.document_process_name.setVisibility(View.INVISIBLE);
                // The signature file name is appended to a fixed server path. If the load fails,
                // the listener swaps back to showing the adder's name. Returning false from either
                // callback leaves Glide's default handling in place.
                Glide.with(context).load("https://oa.example/Manage_Cms/resource/signiture/" + sc.getPng())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                viewHolder.img_fbr.setVisibility(View.GONE);
                                viewHolder.document_process_name.setVisibility(View.VISIBLE);
                                viewHolder.document_process_name.setText(sc.getAdduser());
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(viewHolder.img_fbr);
            }

        } catch (Exception e) {
            // Any exception while setting up the image falls back to the same name-only display as
            // the empty-signature branch.
            e.printStackTrace();
            viewHolder.img_fbr.setVisibility(View.GONE);
            viewHolder.document_process_name.setVisibility(View.VISIBLE);
            viewHolder.document_process_name.setText(sc.getAdduser());
        }

        if (tag == 1) {
            viewHolder.iv_edit.setVisibility(View.GONE);
        } else {
            if (sc.getIsedit() == 1) {
                viewHolder.iv_edit.setVisibility(View.GONE);
            } else {
                viewHolder.iv_edit.setVisibility(View.GONE);
            }
        }
        // Setting the listener on every bind replaces the one left by the row's previous entry, so
        // a click always acts on the current sc.
        viewHolder.iv_edit.setOnClickListener(v -> {

            if (sc.getIsedit() == 1) {
                showCustomizeDialog(sc.getContent(), sc);
            }

        });
        return convertView;
    }

    /**
     * Prefills the editor with the current text. Confirming sends the edited text to editComment,
     * while cancelling only closes the dialog and changes nothing.
     */
    private void showCustomizeDialog(String content, CommentInfo sc) {
        AlertDialog.Builder customizeDialog = new AlertDialog.Builder(context);
        View customView = LayoutInflater.from(context).inflate(R.layout.dialog_customize, null);
        final EditText editText = customView.findViewById(R.id.edit_text);

        customizeDialog.setTitle("意见编辑");
        editText.setText(content);
        customizeDialog.setView(customView);

        customizeDialog.setPositiveButton(R.string.dialog_positive, (dialog, which) -> editComment(sc, editText.getText().toString()));

        customizeDialog.setNegativeButton(R.string.dialog_negative, (dialog, which) -> {
        });
        customizeDialog.show();

    }

    private void editComment(CommentInfo sc, String content) {
        // Builds a query string holding the action, the stored uid and the entry id, then posts
        // the new text as the "content" form field.
        String url = "?act=edit&uid=" + uid + "&id=" + sc.getId();
        mCall = OkHttpUtils.post().url(url).addParams("content",
                content).build();
        mCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A transport failure only shows a toast; the entry and the list stay unchanged.
                Toast.makeText(context, "请求服务器失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("edit_comment------>", response);
                    BaseResponseModel baseResponse = GsonUtils.fromJson(response, BaseResponseModel.class);
                    // The server message is shown whether or not the request succeeded.
                    if (baseResponse.isSuccess()) {
                        ToastUtils.show(baseResponse.getMessage());
                        // When a callback is set, the local entry is not changed and the caller is
                        // responsible for refreshing; without one, the text is patched in memory
                        // and the list redraws.
                        if (mEditDocCallback != null) {
                            mEditDocCallback.callback(sc);
                        } else {
                            sc.setContent(content);
                            notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.show(baseResponse.getMessage());
                    }
                } catch (Exception e) {
                    // A parse failure, or a null result from GsonUtils, is printed and otherwise
                    // ignored, so no toast is shown.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Static, so it holds no reference to the adapter; it caches the row's child views for reuse
     * through the view tag.
     */
    static class ViewHolder {
        AlignTextView document_process_text;//办理意见
        TextView document_process_name;//办理人
        TextView document_process_time;//办理时间
        ImageView img_fbr;

        LinearLayout accessoryLl;//批示附件
        MaxRecyclerView accessoryMrv;//批示附件
        TextView fj_text;//附件
        ImageView iv_edit;//修改
    }

}
