/*
 * Shows one feedback entry in detail: the fetched title, category, text, the sender's attachments
 * and, once the entry is marked replied, the reply and its attachments. onCreate binds the views,
 * reads the entry id and token, and sets up two four-column attachment grids with "-"
 * placeholders. Every onResume requests the entry and hands a successful result to setData, which
 * fills the views and starts a second request that swaps the raw category code for its dictionary
 * label. Both requests carry the same token and client headers. Their callbacks write to the bound
 * views.
 */
package com.brivavia.wisdom.ui.activity.setting.opinion;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.kotlin.SliderFileInfo;
import com.brivavia.wisdom.bean.model.CommonItemModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class OpinionFeedbackDetailActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Used twice: as each grid adapter's file prefix and, followed by a file id, as the address
     * JFileUtils.showFile opens on tap.
     */
    private static final String FEEDBACK_FILE_DOWNLOAD_PREFIX = "https://cas.campus.example/file/download/v1/";
    /**
     * The entry id is appended to this path and the result resolved by
     * ApiService.getServiceCenterUrl; an id of "42" gives "bsfwdt/feedback/v1/42".
     */
    private static final String GET_OPINION_FEEDBACK_DATA = "bsfwdt/feedback/v1/";
    /**
     * Returns the category list whose value/label pairs getType searches.
     */
    private static final String DICT_FEEDBACK_TYPE = "sys/dict-items/v1/feedback_type";

    @BindView(R.id.header_back) TextView header_back;
    @BindView(R.id.header_title) TextView header_title;
    @BindView(R.id.header_right) TextView header_right;

    @BindView(R.id.tvType) TextView tvType;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.tvDesc) TextView tvDesc;
    @BindView(R.id.llOpinionFileList) LinearLayout llOpinionFileList;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    @BindView(R.id.tvReplyNotice) TextView tvReplyNotice;
    @BindView(R.id.cvReplyContent) CardView cvReplyContent;
    @BindView(R.id.tvReply) TextView tvReply;
    @BindView(R.id.llReplyFileList) LinearLayout llReplyFileList;
    @BindView(R.id.recyclerViewReply) RecyclerView recyclerViewReply;

    @BindView(R.id.btnAction) TextView btnAction;

    private OpinionFeedbackShowGridAdapter mAdapter;
    private OpinionFeedbackShowGridAdapter mReplyAdapter;
    /**
     * Holds this activity so the grid click lambdas can pass it to JFileUtils.showFile.
     */
    private Context context;

    private String mTitle;
    private String mDetailId;
    /**
     * Read once in initConstants and sent as the satoken header on both requests; it is an empty
     * string when the preference is absent.
     */
    private String _token;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opinion_feedback_detail);
        // Binding must come first, because initConstants and initViews write to the bound view
        // fields, which are null until then.
        ButterKnife.bind(this);

        initConstants();
        initViews();
    }

    private void initConstants()
    {
        context = this;
        // The token comes from the private "info" preferences file.
        SharedPreferences sp = this.getSharedPreferences("info", MODE_PRIVATE);
        mTitle = getIntent().getStringExtra("title");
        mDetailId = getIntent().getStringExtra("id");

        header_title.setText("意见反馈");
        _token = sp.getString("satoken", "");
    }

    private void initViews()
    {
        btnAction.setText("我要反馈");
        btnAction.setVisibility(View.GONE);

        // Four attachments per row; the reply grid below uses the same layout.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mAdapter = new OpinionFeedbackShowGridAdapter(mContext, (view, model, position) -> {
            // The file opens only when ToolUtils.isFastClickAction returns true for this key; the
            // reply grid passes a different key.
            if (ToolUtils.isFastClickAction(123111)) {
                JFileUtils.showFile(context,
                        FEEDBACK_FILE_DOWNLOAD_PREFIX + model.getFileId(),
                        "意见反馈");
            }
        });
        recyclerView.setAdapter(mAdapter);

        recyclerViewReply.setLayoutManager(new GridLayoutManager(mContext, 4));
        mReplyAdapter = new OpinionFeedbackShowGridAdapter(mContext, (view, model, position) -> {
            if (ToolUtils.isFastClickAction(123112)) {
                JFileUtils.showFile(context,
                        FEEDBACK_FILE_DOWNLOAD_PREFIX + model.getFileId(),
                        "意见回复");
            }
        });
        recyclerViewReply.setAdapter(mReplyAdapter);

        mAdapter.setFilePrefix(FEEDBACK_FILE_DOWNLOAD_PREFIX);
        mReplyAdapter.setFilePrefix(FEEDBACK_FILE_DOWNLOAD_PREFIX);

        // These placeholders stay visible until a successful response with non-empty data reaches
        // setData.
        tvDesc.setText("-");
        tvType.setText("-");
        tvTitle.setText("-");
        tvReply.setText("-");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The request runs on every resume, not only on first creation, so returning to this
        // screen refetches the entry.
        getDataDetail();
    }

    private void getDataDetail()
    {
        // A null id still builds a URL, ending in "null", because string concatenation does not
        // reject it.
        final String url = ApiService.getServiceCenterUrl(GET_OPINION_FEEDBACK_DATA + mDetailId);
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .build()
                .execute(new StringCallback()
                {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        // Network or HTTP failures only show the generic server message; the views
                        // keep whatever they last displayed.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        try {
                            KLog.json(response);
                            BaseTRes<OpinionFeedbackDetailModel> tData = GsonUtils.fromJson(response, new TypeToken<BaseTRes<OpinionFeedbackDetailModel>>() {
                            }.getType());
                            if (tData.isSuccess()) {
                                // A successful response with empty data leaves the screen
                                // unchanged rather than clearing it.
                                if (!EmptyUtil.isNullOrEmpty(tData.getData())) {
                                    setData(tData.getData());
                                }
                            } else {
                                // A non-success response shows the server's own message instead of
                                // the generic one.
                                ToastUtils.show(tData.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
    }
    /**
     * Looks up the display label for the category code cat and writes it into tvType, overwriting
     * the raw code setData put there.
     */
    private void getType(String cat)
    {
        final String url = ApiService.getServiceCenterUrl(DICT_FEEDBACK_TYPE);
        KLog.d(url);
        OkHttpUtils.get().addHeader("satoken", _token)
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())
                .addHeader("X-Client-Type", "app")
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())
                .addHeader("X-App-Version", AppUtils.getAppVersionName())
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id)
                    {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id)
                    {
                        try {
                            KLog.json("-------->", response);
                            BaseResponse<List<CommonItemModel>> tData = GsonUtils.fromJson(response, new TypeToken<BaseResponse<List<CommonItemModel>>>() {
                            }.getType());
                            // Each item is compared and there is no break, so the last match wins;
                            // for cat "2" and an item with value "2", tvType shows that item's
                            // label, and with no match the raw code stays.
                            for (CommonItemModel model : tData.getData()) {
                                if(cat.equals(model.getValue())){
                                    tvType.setText(model.getLabel());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    private void setData(OpinionFeedbackDetailModel totalModel)
    {
        try {
            tvTitle.setText(totalModel.getTitle() );
            // The raw category code is shown at once and replaced later by the label once
            // getType's request returns.
            tvType.setText(totalModel.getCategory() );
            tvDesc.setText(totalModel.getContent() );
            //有反馈附件数据才显示
            if (!EmptyUtil.isNullOrEmpty(totalModel.getFeedbackFile())) {
                llOpinionFileList.setVisibility(View.VISIBLE);

                // Utils.turn2SliderFileList turns the attachment string into the list the grid
                // adapter displays.
                List<SliderFileInfo> list = Utils.turn2SliderFileList(totalModel.getFeedbackFile());
                mAdapter.setSelectList(list);
            } else {
                llOpinionFileList.setVisibility(View.GONE);
            }
            // Starts the asynchronous label lookup; the lines after it run before its response
            // arrives.
            getType(totalModel.getCategory());
            tvReply.setText(totalModel.getReplyContent());
            //有回复附件数据才显示
            if (!EmptyUtil.isNullOrEmpty(totalModel.getReplyFile())) {
                llReplyFileList.setVisibility(View.VISIBLE);

                List<SliderFileInfo> list = Utils.turn2SliderFileList(totalModel.getReplyFile());
                mReplyAdapter.setSelectList(list);
            } else {
                llReplyFileList.setVisibility(View.GONE);
            }
            // Only the exact string "1" shows the reply card; any other status, including null,
            // shows the notice instead.
            if("1".equals(totalModel.getStatus())){
                this.tvReplyNotice.setVisibility(View.GONE);
                cvReplyContent.setVisibility(View.VISIBLE);
            }else {
                this.tvReplyNotice.setVisibility(View.VISIBLE);
                cvReplyContent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.header_back,
            R.id.btnAction})
    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        // The header's back text closes this screen.
        if (id == R.id.header_back) {
            finish();
        }else if (id == R.id.btnAction) { //我要反馈
            ToolUtils.isFastClickAction(111);
        }
    }
}
