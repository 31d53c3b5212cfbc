/*
 * Shows one task class meeting fetched by id. The id and the "comeType" source come from the
 * launching intent. requestDetail fetches the record over HTTP. When the response reports success
 * with non-empty data, bindView copies it into the text views, the image list and the attachment
 * list. The fetch runs in onCreate through initData and again in every onResume, so a first launch
 * requests the detail twice, and returning from another screen reloads it. The header popup offers
 * edit, which opens the edit screen, and delete, which asks for confirmation, calls deleteById,
 * and closes this screen on success. A matching activity result also triggers a reload.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.Attach;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.base.DetailImageActivity;
import com.brivavia.wisdom.ui.activity.qingjia.ShowEditFileAdapter;
import com.brivavia.wisdom.ui.activity.student.conference.model.ClassConferenceDetailModel;
import com.brivavia.wisdom.ui.adapter.ClassImageShowAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Objects;

import java.util.ArrayList;

import okhttp3.Call;

public class ConferenceTaskDetailActivity extends BaseActivity {

    /**
     * Holds this activity, so it is only valid while the activity lives.
     */
    private Context mContext;

    private ClassImageShowAdapter mImageAdapter;
    private ShowEditFileAdapter attachmentAdapter;

    /**
     * Image URIs in the same order as the image adapter's items, so a tapped position indexes the
     * same picture in the full-screen viewer.
     */
    private ArrayList<String> fileList = new ArrayList<>();
    /**
     * Record id from the "id" extra, used for fetch, edit and delete.
     */
    private String detailId;
    /**
     * Comes from the "comeType" extra; the launching intent must supply it because initData
     * switches on it and a string switch on null throws.
     */
    private String comeFrom;

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvClass)
    TextView tvClass;
    @BindView(R.id.tvTypeName)
    TextView tvTypeName;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.tvAddUser)
    TextView tvAddUser;
    @BindView(R.id.detail_bottom_ll)
    LinearLayout detailBottomLl;
    @BindView(R.id.detail_accessory_ll)
    LinearLayout detailAccessoryLl;
    @BindView(R.id.detail_accessory_lv)
    MaxRecyclerView detailAccessoryLv;
    @BindView(R.id.recyclerView)
    MaxRecyclerView recyclerView;

    /**
     * Latest successfully parsed detail; it stays unchanged when a fetch fails or returns no data.
     */
    private ClassConferenceDetailModel mDetailInfo;

    /**
     * Read from the "info" preferences and "" when absent.
     */
    private String uid;
    private int mRole = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_conference_detail);
        // Binding must happen before initView, which dereferences the bound views.
        ButterKnife.bind(this);
        // initConstant runs first because initView and initData read mContext, detailId and
        // comeFrom.
        initConstant();
        initView();
        initData();
    }

    private void initConstant() {
        mContext = this;
        SharedPreferences share = getSharedPreferences("info", MODE_PRIVATE);
        uid = share.getString("uid", "");
        Intent intent = getIntent();
        detailId = intent.getStringExtra("id");
        comeFrom = intent.getStringExtra("comeType");
        mRole = JUtils.getDepartRoleType(mContext);
    }

    private void initView() {
        headerTitle.setText("任务班会详情");
        detailAccessoryLv.setLayoutManager(new LinearLayoutManager(mContext));
        attachmentAdapter = new ShowEditFileAdapter(mContext);
        detailAccessoryLv.setAdapter(attachmentAdapter);
        attachmentAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<Attach>() {
            @Override
            public void onItemClick(final View itemView, final Attach item, final int position) {

            }
        });

        // With canScrollVertically false, the image list does not take vertical drags, so its rows
        // lay out at full length.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
                return false;
            }
        });
        mImageAdapter = new ClassImageShowAdapter(mContext);
        recyclerView.setAdapter(mImageAdapter);
        mImageAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<Attach>() {
            @Override
            public void onItemClick(final View itemView, final Attach item, final int position) {
                // Passes the whole URI list plus the tapped index, which relies on bindView
                // building fileList from the same images given to the adapter.
                mContext.startActivity(new Intent(mContext, DetailImageActivity.class)
                        .putStringArrayListExtra("imgurl", fileList)
                        .putExtra("index", position));
            }
        });

        // The bottom bar and the manage button start hidden; the button's text is set so it is
        // ready if it is shown.
        detailBottomLl.setVisibility(View.GONE);
        headerRight.setVisibility(View.GONE);
        headerRight.setText("管理");
    }

    private void initData() {
        // Both listed sources only break, so every value reaches the same requestDetail call.
        switch (comeFrom) {
            case "list":
                break;
            case "dolist":
                break;
        }
        requestDetail();
    }

    void requestDetail() {
        // Authenticates through the token inside the URL and sends the record id as the "id" query
        // parameter.
        String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_other_detail", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("id", detailId)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On network failure only a toast appears; the views keep whatever the
                        // last successful load showed.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // An empty body is ignored without a message.
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                BaseTRes<ClassConferenceDetailModel> baseRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<ClassConferenceDetailModel>>() {
                                }.getType());
                                // Only a success flag with non-empty data replaces mDetailInfo.
                                // Any exception from parsing or from bindView is caught below and
                                // printed. bindView touches views here, so this relies on the
                                // callback being delivered on the main thread.
                                if (baseRes.isSuccess() && !EmptyUtil.isNullOrEmpty(baseRes.getData())) {
                                    mDetailInfo = baseRes.getData();
                                    bindView();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Deletes the given record and closes this screen once the server reports success.
     */
    void deleteById(String id) {
        String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_del", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("id", id)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                BaseTRes<String> baseRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                                }.getType());
                                // The server message is shown for both outcomes, and a failure
                                // keeps the screen open.
                                ToastUtils.show(baseRes.getMessage());
                                if (baseRes.isSuccess()) {
                                    finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void bindView() {
        if (mDetailInfo != null) {
            // Each text falls back to "" when its value is null or empty. Every line here assumes
            // getRecord() is non-null; if it is not, the exception is caught in requestDetail.
            tvTitle.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getRecord().getTitle()) ? "" : mDetailInfo.getRecord().getTitle());
            tvContent.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getRecord().getContent()) ? "" : mDetailInfo.getRecord().getContent());
            tvDate.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getRecord().getDate()) ? "" : mDetailInfo.getRecord().getDate());
            // The location row is hidden, not left blank, when the record has no address.
            if (!EmptyUtil.isNullOrEmpty(mDetailInfo.getRecord().getAddr())) {
                tvLocation.setText(mDetailInfo.getRecord().getAddr());
                tvLocation.setVisibility(View.VISIBLE);
            } else {
                tvLocation.setVisibility(View.GONE);
            }
            // An empty type name falls back to the fixed default label, so the line always shows a
            // category.
            tvTypeName.setText("班会类别: " + (EmptyUtil.isNullOrEmpty(mDetailInfo.getRecord().getType_name()) ? "任务班会" : mDetailInfo.getRecord().getType_name()));
            tvClass.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getRecord().getBjmc()) ? "" : mDetailInfo.getRecord().getBjmc());
            // Fills the base_item_proposer format string with the add user, or "" when missing.
            tvAddUser.setText(getString(R.string.base_item_proposer, !EmptyUtil.isNullOrEmpty(mDetailInfo.getRecord().getAdduser()) ? mDetailInfo.getRecord().getAdduser() : ""));

            if (EmptyUtil.isNullOrEmpty(mDetailInfo.getImages())) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                mImageAdapter.setInfoList(mDetailInfo.getImages());
                // the detail is reloaded on every resume, so rebuild the list instead of appending
                fileList.clear();
                // With three images, fileList holds exactly three URIs after each reload, matching
                // the adapter's three items.
                for (Attach tempOne : mDetailInfo.getImages()) {
                    fileList.add(tempOne.getUri());
                }
            }
            if (EmptyUtil.isNullOrEmpty(mDetailInfo.getAttach())) {
                detailAccessoryLl.setVisibility(View.GONE);
            } else {
                detailAccessoryLl.setVisibility(View.VISIBLE);
                // Attachments are shown only when the list is non-empty; otherwise their whole
                // section is hidden.
                attachmentAdapter.setPaths(mDetailInfo.getAttach());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps the screen current after the edit screen or viewer
        // closes.
        requestDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * The binding class dispatches clicks on both header views to this method.
     */
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                //编辑 - 删除
                PopupMenu popupMenu = new PopupMenu(mContext, v);
                popupMenu.getMenuInflater().inflate(R.menu.menu_item_operation, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.edit:
                                // The edit screen is started without requesting a result; onResume
                                // reloads the detail when it returns.
                                startActivity(new Intent(mContext, ClassConferenceEditActivity.class)
                                        .putExtra("id", detailId));
                                return true;
                            case R.id.delete:
                                // Deleting needs confirmation: deleteById runs only from the
                                // positive button.
                                new MaterialDialog.Builder(mContext)
                                        .title("您确定要删除吗？")
                                        .negativeText(R.string.dialog_negative)
                                        .positiveText(R.string.dialog_positive)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                                deleteById(detailId);
                                            }
                                        })
                                        .build().show();
                                return true;
                            default:
                                // Unknown menu items are reported as not handled.
                                return false;
                        }
                    }
                });
                popupMenu.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens only when request code is 1, result code is 3 and the "result" extra is
        // 101. A missing extra defaults to 100, so no reload happens. A null intent in this path
        // throws from requireNonNull.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case 3:
                        int type = Objects.requireNonNull(data).getIntExtra("result", 100);
                        switch (type) {
                            case 101:
                                comeFrom = "result";
                                requestDetail();
                                break;
                        }
                        break;
                }
                break;
        }
    }

}
