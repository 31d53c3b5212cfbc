/*
 * Shows one class meeting record fetched from the server by the id in the launching intent, and
 * lets users whose role value is not 100 edit or delete it from a header popup menu. onCreate
 * binds views, reads the intent extras and the role, sets up the image and attachment lists, then
 * requests the detail. onResume requests it again, so the screen is refetched each time it comes
 * back to the foreground. A successful response is stored in mDetailInfo and pushed into the text
 * views and both adapters by bindView. Image taps open a viewer using fileList, and a confirmed
 * delete closes the screen on success.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.content.Context;
import android.content.Intent;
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

public class ClassConferenceDetailActivity extends BaseActivity {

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
    private ShowEditFileAdapter attachmentAdapter;

    @BindView(R.id.recyclerView)
    MaxRecyclerView recyclerView;
    private ClassImageShowAdapter mImageAdapter;
    /**
     * Image URIs in the same order as mImageAdapter's items, so a tapped position indexes the
     * matching URL in the viewer; bindView refills it.
     */
    private ArrayList<String> fileList = new ArrayList<>();


    private Context mContext;
    private String uid;
    private String detailId;
    private String comeFrom;
    /**
     * Role value from JUtils.getDepartRoleType; 100 hides the management header button and any
     * other value shows it.
     */
    private int mRole = 0;

    /**
     * Last successfully parsed detail response; stays null until a request succeeds, and a failed
     * later request leaves the previous values on screen.
     */
    private ClassConferenceDetailModel mDetailInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_conference_detail);
        // Must run after setContentView and before initView, since initView dereferences the bound
        // views.
        ButterKnife.bind(this);
        // initConstant fills mContext, mRole and comeFrom, which initView and initData read, so
        // these three calls must stay in this order.
        initConstant();
        initView();
        initData();
    }

    private void initConstant() {
        mContext = this;
        // Falls back to an empty string when the private "info" preferences hold no uid.
        uid = getSharedPreferences("info", MODE_PRIVATE).getString("uid", "");
        Intent intent = getIntent();
        // Record id sent to both the detail and delete requests and handed to the edit screen.
        detailId = intent.getStringExtra("id");
        comeFrom = intent.getStringExtra("comeType");

        mRole = JUtils.getDepartRoleType(mContext);
    }

    private void initView() {
        headerTitle.setText(R.string.class_meeting_detail);

        detailAccessoryLv.setLayoutManager(new LinearLayoutManager(mContext));
        attachmentAdapter = new ShowEditFileAdapter(mContext);
        detailAccessoryLv.setAdapter(attachmentAdapter);
        attachmentAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<Attach>() {
            @Override
            public void onItemClick(View view, Attach item, int position) {
            }
        });

        // Turns off vertical scrolling in the image list, so vertical drags over the images are
        // not consumed by this list.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(mImageAdapter = new ClassImageShowAdapter(mContext));
        //图片点击回调
        mImageAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<Attach>() {
            @Override
            public void onItemClick(View view, Attach item, int position) {
                // Sends the whole fileList as "imgurl" plus the tapped position as "index", so the
                // viewer gets every image URL and which one was tapped.
                mContext.startActivity(new Intent(mContext, DetailImageActivity.class).putStringArrayListExtra("imgurl", fileList).putExtra("index", position));
            }
        });

        // The bottom bar stays hidden on this screen; the header button is the only place offering
        // actions.
        detailBottomLl.setVisibility(View.GONE);
        if (mRole != 100) {
            headerRight.setVisibility(View.VISIBLE);
        } else {
            headerRight.setVisibility(View.GONE);
        }
        headerRight.setText("管理");
    }

    private void initData() {
        switch (comeFrom) {
            case "list":
                break;
            case "dolist":
                break;
            default:
                break;
        }

        requestDetail();
    }

    void requestDetail() {
        // ApiService.getLeaveUrl builds the URL from the module path, the conference_detail action
        // and the token from JUtils; the record id goes as a query parameter.
        String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_detail", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("id", detailId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure only shows a generic server toast; the screen keeps whatever
                // it showed before.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        KLog.json(response);
                        // The TypeToken keeps the generic argument, so Gson builds the data field
                        // as a ClassConferenceDetailModel rather than a generic map.
                        BaseTRes<ClassConferenceDetailModel> result = GsonUtils.fromJson(response, new TypeToken<BaseTRes<ClassConferenceDetailModel>>() {
                        }.getType());
                        // The view changes only when the server reports success and returns
                        // non-empty data; otherwise nothing is updated and no message is shown.
                        if (result.isSuccess() && !EmptyUtil.isNullOrEmpty(result.getData())) {
                            mDetailInfo = result.getData();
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
     * Deletes the record with the given id through the conference_del action.
     */
    void deleteById(String ids) {
        String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_del", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get().url(url)
                .addParams("id", ids)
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
                        BaseTRes<String> result = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                        }.getType());
                        // The server's message is shown for both successful and rejected deletes.
                        ToastUtils.show(result.getMessage());
                        if (result.isSuccess()) {
                            // Only a successful delete closes the screen; a rejected one keeps the
                            // detail open.
                            finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Copies mDetailInfo's record into the text views, turning null or empty strings into empty
     * text, and shows the location, image list and attachment section only when they have content.
     */
    private void bindView() {
        if (mDetailInfo != null) {
            tvTitle.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getRecord().getTitle()) ? "" : mDetailInfo.getRecord().getTitle());
            tvContent.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getRecord().getContent()) ? "" : mDetailInfo.getRecord().getContent());
            tvDate.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getRecord().getDate()) ? "" : mDetailInfo.getRecord().getDate());
            if (!EmptyUtil.isNullOrEmpty(mDetailInfo.getRecord().getAddr())) {
                tvLocation.setText(mDetailInfo.getRecord().getAddr());
                tvLocation.setVisibility(View.VISIBLE);
            } else {
                tvLocation.setVisibility(View.GONE);
            }

            // A missing type name shows as a dash after the fixed label, so an empty type_name
            // displays the label followed by "-".
            tvTypeName.setText("班会类别: " + (EmptyUtil.isNullOrEmpty(mDetailInfo.getRecord().getType_name()) ? "-" : mDetailInfo.getRecord().getType_name()));
            tvClass.setText(EmptyUtil.isNullOrEmpty(mDetailInfo.getRecord().getBjmc()) ? "" : mDetailInfo.getRecord().getBjmc());
            // The proposer name is formatted into the base_item_proposer string resource.
            tvAddUser.setText(getString(R.string.base_item_proposer, EmptyUtil.isNullOrEmpty(mDetailInfo.getRecord().getAdduser()) ? "" : mDetailInfo.getRecord().getAdduser()));

            // Empty images only hide the view; fileList and the adapter keep any earlier contents,
            // which cannot be tapped while hidden.
            if (EmptyUtil.isNullOrEmpty(mDetailInfo.getImages())) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                mImageAdapter.setInfoList(mDetailInfo.getImages());
                // 详情会重复加载，先清空旧的图片地址
                fileList.clear();
                for (Attach item : mDetailInfo.getImages()) {
                    fileList.add(item.getUri());
                }
            }

            if (EmptyUtil.isNullOrEmpty(mDetailInfo.getAttach())) {
                detailAccessoryLl.setVisibility(View.GONE);
            } else {
                detailAccessoryLl.setVisibility(View.VISIBLE);
                // Attachments go to ShowEditFileAdapter, whose item click listener in initView
                // does nothing.
                attachmentAdapter.setPaths(mDetailInfo.getAttach());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, including right after the request from onCreate, so edits
        // made in the edit screen appear on return; bindView must therefore tolerate running
        // repeatedly.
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
     * Back closes the screen; the right button opens a popup with edit and delete actions.
     */
    @OnClick({R.id.header_back, R.id.header_right})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                PopupMenu popup = new PopupMenu(mContext, v);
                popup.getMenuInflater().inflate(R.menu.menu_item_operation, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.edit:
                                // Opens the edit screen with the same record id; onResume
                                // refetches the detail when the user returns.
                                startActivity(new Intent(mContext, ClassConferenceEditActivity.class).putExtra("id", detailId));
                                return true;
                            case R.id.delete:
                                // Delete asks for confirmation first; only the positive button
                                // calls deleteById, and dismissing the dialog does nothing.
                                MaterialDialog mMaterialDialog = new MaterialDialog.Builder(mContext)
                                        .title("您确定要删除吗？")
                                        .negativeText(R.string.dialog_negative)
                                        .positiveText(R.string.dialog_positive)
                                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                                                deleteById(detailId);
                                            }
                                        }).build();
                                mMaterialDialog.show();
                                // Returning true marks the menu click as handled; any other item
                                // returns false.
                                return true;
                            default:
                                return false;
                        }
                    }
                });
                popup.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when request code 1 comes back with result code 3 and a "result" extra of
        // 101; a missing extra reads as 100 and skips the reload.
        if (requestCode == 1 && resultCode == 3 && Objects.requireNonNull(data).getIntExtra("result", 100) == 101) {
            comeFrom = "result";
            requestDetail();
        }
    }
}
