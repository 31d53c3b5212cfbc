/*
 * Shows one document-processing record and lets the user move it forward. On creation it reads the
 * record id and list type from the intent, prepares two non-scrolling lists for attachments and
 * approval opinions, then sends two independent GET requests: one for the record's details and one
 * for its current workflow state. The detail response fills the text fields and lists; the state
 * response stores a SiteStateBean that labels the confirm button and decides what a click does. A
 * click either confirms and posts directly or opens BanwenProcessActivity, whose returned result
 * can trigger a reload.
 */
package com.brivavia.wisdom.ui.activity.banwen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.base.BaseDetailData;
import com.brivavia.wisdom.bean.info.ATTInfo;
import com.brivavia.wisdom.bean.model.BanwenDetailModel;
import com.brivavia.wisdom.bean.model.SiteStateBean;
import com.brivavia.wisdom.bean.model.Tag;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.ApprovalOpinionInfoAdapter;
import com.brivavia.wisdom.ui.adapter.attachment.ATTOnLineRvAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class BanwenDetailAdjust extends BaseActivity {


    @BindView(R.id.header_title)
    TextView headerTitle;

    /**
     * Record id taken from the intent; it is sent with every request and forwarded to the process
     * screen.
     */
    Context context;
    String id;
    /**
     * Null until the state response is parsed; while it is null, a click on the confirm button
     * does nothing.
     */
    private SiteStateBean tagBean;

    /**
     * Null until a detail response with non-empty data arrives.
     */
    private BaseDetailData<BanwenDetailModel> detailBanwen;
    SharedPreferences preferences;
    /**
     * Stays empty unless the workflow tag is 2 or 3 and the details are loaded; then it holds the
     * record's Csnbyijian value for the process screen.
     */
    private String nbyj="";
    /**
     * Expected as "dolist" or "list"; it drives the button's visibility and the status label.
     */
    private String mType;

    // 文件附件列表
    private ATTOnLineRvAdapter mFileAdapter;

    // 审批意见列表
    private ApprovalOpinionInfoAdapter mOpinionAdapter;
    @BindView(R.id.recyclerViewFileList)
    RecyclerView recyclerViewFileList;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.clContent)
    ConstraintLayout clContent;
    @BindView(R.id.tvDocumentNo)
    TextView tvDocumentNo;
    @BindView(R.id.tvFromWay)
    TextView tvFromWay;
    @BindView(R.id.tvFileNo)
    TextView tvFileNo;
    @BindView(R.id.tvDocumentCount)
    TextView tvDocumentCount;
    @BindView(R.id.tvFromDepartment)
    TextView tvFromDepartment;
    @BindView(R.id.tvFromDate)
    TextView tvFromDate;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvFileContent)
    TextView tvFileContent;
    @BindView(R.id.tvFileTitle)
    TextView tvFileTitle;
    @BindView(R.id.detail_status_tv)
    TextView tvDetailStatus;
    @BindView(R.id.detail_apply_main_title_tv)
    TextView tvDetailApplyMainTitle;
    @BindView(R.id.detail_apply_title_tv)
    TextView tvDetailApplyTitle;
    @BindView(R.id.detail_apply_depart_tv)
    TextView tvDetailApplyDepart;
    @BindView(R.id.bt_qd)
    Button btQd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView touches them, and initConstant must run before the
        // requests because they read id, context and preferences.
        setContentView(R.layout.activity_second_document_detail_adjust);
        ButterKnife.bind(this);
        initConstant();
        initView();
        initData();
        initState();
    }

    private void initConstant() {
        context = this;
        // The "info" preferences supply the uid sent with the detail request.
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        id = getIntent().getStringExtra("id");
        mType = getIntent().getStringExtra("type");
    }

    private void initView() {
        headerTitle.setText("办文详情");
        tvDetailApplyTitle.setVisibility(View.GONE);
        tvDetailApplyDepart.setVisibility(View.GONE);

        // The layout manager reports no vertical scrolling, so this list never scrolls on its own.
        recyclerViewFileList.setLayoutManager(new LinearLayoutManager(context) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        mFileAdapter = new ATTOnLineRvAdapter(context);
        recyclerViewFileList.setAdapter(mFileAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(context) {

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mOpinionAdapter = new ApprovalOpinionInfoAdapter(context);
        recyclerView.setAdapter(mOpinionAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        // Only the "dolist" type shows the confirm button; any other or missing type hides it.
        if ("dolist".equals(mType)) {
            btQd.setVisibility(View.VISIBLE);
        } else {
            btQd.setVisibility(View.GONE);
        }

        // The label stays empty until the state response supplies the tag name.
        btQd.setText("");
    }

    private void initData() {

        String url = ApiXT.getParamUrl("ejbw_new", "show");
        KLog.d(url);
        // The dialog is dismissed in both the error and success callbacks.
        ToolUtils.showProgressDialog(context, getString(R.string.refresh_loading));
        OkHttpUtils.get()
                .url(url)
                .addParams("uid", preferences.getString("uid", ""))
                .addParams("id", id)
                .addParams("token", JUtils.getToken(context))
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Dismissed before parsing so that a malformed response caught below still
                    // closes the dialog.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("登录返回------>", response);
                    Gson gson = new Gson();

                    BaseApproveModel bean = gson.fromJson(response,
                            new TypeToken<BaseApproveModel<BaseDetailData<BanwenDetailModel>>>() {
                            }.getType());

                    // Only non-empty data replaces detailBanwen and refreshes the views; an empty
                    // response leaves the screen as it was.
                    if (!EmptyUtil.isNullOrEmpty((BaseDetailData) bean.getData())) {

                        detailBanwen = (BaseDetailData<BanwenDetailModel>) bean.getData();
                        setViews();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    private void setViews(){
        try {
            if(detailBanwen != null) {
                if(detailBanwen.getInfo()!=null) {
                    initStatus(detailBanwen.getInfo());

                    BanwenDetailModel model = detailBanwen.getInfo();
                    // Each field shows an empty string when its value is null or empty; the title
                    // fills both the header title and the file title.
                    tvDetailApplyMainTitle.setText(EmptyUtil.isNullOrEmpty(model.getTitle())?"":model.getTitle());
                    tvFromDate.setText(EmptyUtil.isNullOrEmpty(model.getSwtime())?"":model.getSwtime());
                    tvFromDepartment.setText(EmptyUtil.isNullOrEmpty(model.getDanwei())?"":model.getDanwei());
                    tvDocumentNo.setText(EmptyUtil.isNullOrEmpty(model.getBianhao())?"":model.getBianhao());
                    tvFromWay.setText(EmptyUtil.isNullOrEmpty(model.getSwtype())?"":model.getSwtype());
                    tvFileNo.setText(EmptyUtil.isNullOrEmpty(model.getWenhao())?"":model.getWenhao());
                    tvDocumentCount.setText(EmptyUtil.isNullOrEmpty(model.getFenshu())?"":model.getFenshu());
                    tvFileTitle.setText(EmptyUtil.isNullOrEmpty(model.getTitle())?"":model.getTitle());
                    tvEndTime.setText(EmptyUtil.isNullOrEmpty(model.getJztime())?"":model.getJztime());
                    tvFileContent.setText(EmptyUtil.isNullOrEmpty(model.getAtc_cnt())?"":model.getAtc_cnt());


                    // Stored names and original names are split into parallel arrays and paired by
                    // index. For example, two stored names and two original names give two
                    // attachments.
                    if(!EmptyUtil.isNullOrEmpty(model.getNewName())){
                        List<ATTInfo> infoList=new ArrayList<>();
                        List<String> imgUrls = Arrays.asList(Utils.convertStrToArray(model.getNewName()));
                        List<String> titles = Arrays.asList(Utils.convertStrToArray(model.getOldName()));
                        // With mismatched counts, say three stored names against two titles,
                        // setAttachments is not called and the list keeps its earlier content.
                        if(imgUrls.size()==titles.size()) {
                            for (int i = 0; i < imgUrls.size(); i++) {
                                ATTInfo image = new ATTInfo();
                                image.setAddr(imgUrls.get(i));
                                image.setTitle(titles.get(i));
                                infoList.add(image);
                            }
                            mFileAdapter.setAttachments(infoList);
                        }
                    }



                    // Covers the case where the state response arrived before the details;
                    // initState covers the opposite order.
                    if (!EmptyUtil.isNullOrEmpty(tagBean) && (2 == tagBean.getRet_tag() || 3 == tagBean.getRet_tag())) {
                        nbyj=detailBanwen.getInfo().getCsnbyijian();

                    }
                }

                // The opinion section is shown only when the opinion list is non-empty.
                if(!EmptyUtil.isNullOrEmpty(detailBanwen.getOpinion())){
                    clContent.setVisibility(View.VISIBLE);
                } else {
                    clContent.setVisibility(View.GONE);
                }
                // The adapter receives the list even when the section is hidden.
                mOpinionAdapter.setInfoList(detailBanwen.getOpinion());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the status label from the list type: "dolist" always shows the base status in orange,
     * "list" shows concluded in gray when banjie is "1" and in-process in green otherwise; any
     * other type leaves the label untouched.
     */
    private void initStatus(BanwenDetailModel model) {
        if (!StringUtils.isEmpty(mType)) {
            switch (mType) {
                case "dolist":
                    tvDetailStatus.setText(getResources().getString(R.string.base_status));
                    tvDetailStatus.setTextColor(ContextCompat.getColor(mContext, R.color.item_orange));
                    break;
                case "list": {
                    if ("1".equals(model.getBanjie())) {
                        tvDetailStatus.setText(getResources().getString(R.string.base_item_conclude));
                        tvDetailStatus.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                    } else {
                        tvDetailStatus.setText(getResources().getString(R.string.base_item_process));
                        tvDetailStatus.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    }
                }
                break;
            }
        }
    }
    private void initState() {

        // Sent right after the detail request without waiting for it, so the two responses may
        // arrive in either order.
        String url = ApiXT.getParamUrl("ejbw_new", "shenhe");
        KLog.d(url);
        OkHttpUtils.get().addParams("do", "shenhe")
                .addParams("id", id)
                .url(url)
                .addParams("token", JUtils.getToken(context))
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("登录返回------>", response);
                    Gson gson = new Gson();

                    tagBean = gson.fromJson(response, SiteStateBean.class);
                    // The server's tag name becomes the confirm button's label.
                    btQd.setText(tagBean.getTagName());
                    if (2 == tagBean.getRet_tag() || 3 == tagBean.getRet_tag()) {
                        // Covers the case where the details arrived first; if they have not,
                        // setViews fills nbyj later.
                        if (!EmptyUtil.isNullOrEmpty(detailBanwen)) {
                            nbyj = detailBanwen.getInfo().getCsnbyijian();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure here, such as an unparsable response, hides the button so no
                    // action can be taken without a state.
                    btQd.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Posts the current workflow tag for this record; reached only through the confirmation
     * dialog, where tagBean is already set.
     */
    private void submitApprove() {

        String urlTh = ApiXT.getParamUrl("ejbw_new", "shenpido", id, "do");
        KLog.d(urlTh);
        OkHttpUtils.post()
                .url(urlTh)
                .addParams("tag", String.valueOf(tagBean.getRet_tag()))
                .addParams("token", JUtils.getToken(context))
                .build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("登录返回------>", response);
                    // Any exception while parsing shows the generic server message and keeps the
                    // page open.
                    Tag tag = new Gson().fromJson(response, Tag.class);
                    // Only state "ok" closes the page. Any other state shows the server's message
                    // and keeps the page open.
                    if ("ok".equals(tag.getState())) {
                        finish();
                    } else {
                        ToastUtils.show(tag.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    @OnClick({R.id.header_back, R.id.bt_qd})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.header_back:
                finish();
                break;
            case R.id.bt_qd:
                // The action proceeds only when ToolUtils.isFastClickAction returns true for this
                // view.
                if (ToolUtils.isFastClickAction(view)) {
                    if (tagBean != null) {
                        // Tag 66 asks for confirmation and then posts directly; every other tag
                        // opens the process screen instead.
                        if (tagBean.getRet_tag() == 66) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(BanwenDetailAdjust.this);
                            builder.setTitle("待办文件");
                            builder.setMessage("是否继续提交");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    submitApprove();
                                }
                            });
                            // The negative button has no action beyond closing the dialog, so
                            // nothing is submitted.
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }
                            );
                            builder.show();
                        } else {
                            final Intent intent = new Intent(context, BanwenProcessActivity.class);
                            intent.putExtra("id", id);
                            // Numeric state values are passed as strings through concatenation;
                            // for example, a ret_tag of 3 is sent as "3".
                            intent.putExtra("toTag", "" + tagBean.getRet_totag());
                            intent.putExtra("Tag", "" + tagBean.getRet_tag());
                            intent.putExtra("userId", "" + tagBean.getRet_userid());
                            intent.putExtra("select", "" + tagBean.getRet_select());
                            intent.putExtra("tagName", tagBean.getTagName());
                            intent.putExtra("nbyj",nbyj);
                            // The result comes back through onActivityResult.
                            startActivityForResult(intent, 4);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Any returned result whose extras contain the key "完成" reloads the details and hides the
     * confirm button, whatever its request or result code. The state is not requested again, so
     * tagBean keeps its earlier value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Bundle bundle = null;
            if (data != null) {
                bundle = data.getExtras();
            }
            if (bundle != null) {
                if (bundle.containsKey("完成")) {
                    initData();
                    btQd.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
