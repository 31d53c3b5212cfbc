/*
 * Shows one procurement request and the review opinions on it. onCreate binds the views, then
 * initView reads the user id and the intent extras, then initData posts the record id and a token
 * to the server. The JSON reply is parsed into CgxtDetailBean and passed to setViews. setViews
 * fills the header, the status and the field rows from the first record, changes which rows are
 * visible for engineering-type requests, and lists attachments and opinions. dealWithViewHolder
 * renders each opinion row, showing a signature image or, when there is none, the author's name.
 */
package com.brivavia.wisdom.ui.activity.cgxt.chayue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.base.BaseRecyclerAdapter;
import com.brivavia.wisdom.ui.activity.cgxt.CgxtDetailBean;
import com.brivavia.wisdom.ui.adapter.File_Ada;
import com.brivavia.wisdom.ui.adapter.OpinionItemViewHolder;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * 采购详情页
 */
public class CgDetailActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.list_file)
    NoScrollListView listFile;

    @BindView(R.id.tvUser)
    TextView tvUser;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.llSpecification)
    LinearLayout llSpecification;
    @BindView(R.id.llTech)
    LinearLayout llTech;
    @BindView(R.id.llGoodsUnit)
    LinearLayout llGoodsUnit;
    @BindView(R.id.llGoodsNumber)
    LinearLayout llGoodsNumber;
    @BindView(R.id.llProjectType)
    LinearLayout llProjectType;
    @BindView(R.id.llProjectScale)
    LinearLayout llProjectScale;
    @BindView(R.id.llPlans)
    LinearLayout llPlans;
    @BindView(R.id.llPlanDuration)
    LinearLayout llPlanDuration;
    @BindView(R.id.tvPlanDuration)
    TextView tvPlanDuration;
    @BindView(R.id.tvPlans)
    TextView tvPlans;
    @BindView(R.id.tvProjectScale)
    TextView tvProjectScale;
    @BindView(R.id.tvProjectType)
    TextView tvProjectType;

    @BindView(R.id.tvIsInformation)
    TextView tvIsInformation;
    @BindView(R.id.tvProjectManager)
    TextView tvProjectManager;
    @BindView(R.id.tvTechManager)
    TextView tvTechManager;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.detail_apply_main_title_tv)
    TextView tvMainTitle;
    @BindView(R.id.detail_apply_title_tv)
    TextView tvApplyTitle;
    @BindView(R.id.detail_apply_depart_tv)
    TextView tvApplyDepart;
    @BindView(R.id.detail_status_tv)
    TextView tvStatus;
    @BindView(R.id.tvPurchaseContent)
    TextView tvPurchaseContent;
    @BindView(R.id.tvSpecification)
    TextView tvSpecification;
    @BindView(R.id.tvTech)
    TextView tvTech;
    @BindView(R.id.tvGoodsUnit)
    TextView tvGoodsUnit;
    @BindView(R.id.tvGoodsNumber)
    TextView tvGoodsNumber;
    @BindView(R.id.tvEstUnitPrice)
    TextView tvEstUnitPrice;
    @BindView(R.id.tvSubtotal)
    TextView tvSubtotal;
    @BindView(R.id.tvEstPriceCount)
    TextView tvEstPriceCount;
    @BindView(R.id.tvFundSources)
    TextView tvFundSources;
    @BindView(R.id.recyclerView)
    MaxRecyclerView recyclerView;
    @BindView(R.id.clContent)
    ConstraintLayout clContent;

    /**
     * Created only when opinions exist; its count and items are read directly from the parsed
     * bean's value2 list.
     */
    private BaseRecyclerAdapter<CgxtDetailBean.Value1Bean, OpinionItemViewHolder> mAdapter;
    /**
     * id is the record key placed in the request URL; type is read from the intent, while setViews
     * uses the record's own type.
     */
    private String uid, id, type;
    SharedPreferences preferences;
    Context context;
    /**
     * Replaced in setViews by lists built from the record's newName and oldName strings, which are
     * handed together to File_Ada.
     */
    private List<String> filenameList = new ArrayList<>();
    private List<String> filepathList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.bind, and the bound views and
        // context must exist before initView and initData use them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cg_detail_adjust);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    private void initView() {
        // Assigned first because both the request and its callbacks use it for toasts, the token
        // and adapters.
        context = this;
        //创建xml文件
        preferences = getSharedPreferences("info", Activity.MODE_PRIVATE);
        //获取用户id
        uid = preferences.getString("uid", "");
        // 上页面传过来的id
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        //设置标题
        headerTitle.setText("采购详情");
        // The layout manager is set here, before any adapter is attached in setViews; a
        // RecyclerView with no layout manager lays out nothing.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        tvMainTitle.setText("示例学院采购审批单");
    }

    private void initData() {
        // The dialog opened here is closed in both the error and the success callback.
        ToolUtils.showProgressDialog(context, "正在加载...");
        String urlAll = ApiXT.getParamUrl("caigou", "show", id);
        KLog.d(urlAll);
        // The token is sent as a POST form parameter; the record id is carried in the URL.
        OkHttpUtils.post()
                .url(urlAll)
                .addParams("token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network failure the views keep their layout defaults, and only a
                        // toast and the closed dialog show the problem.
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Closed before parsing, so a malformed response still clears the
                            // dialog. A parse error is printed and a message is shown.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("登录返回------>", response);
                            Gson gson = new Gson();
                            // A Gson parse failure is caught below; failures inside setViews are
                            // caught by its own try block and never reach this handler.
                            CgxtDetailBean bean = gson.fromJson(response, CgxtDetailBean.class);
                            setViews(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, R.string.base_server, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void setViews(CgxtDetailBean bean) {
        // The whole body runs in one try, so an exception partway through leaves the remaining
        // views unset and only prints the stack trace.
        try {
            // Guards both a null bean and an empty value list before the repeated get(0) calls;
            // every field below comes from that first record.
            if (!EmptyUtil.isNullOrEmpty(bean) && !EmptyUtil.isNullOrEmpty(bean.getValue())) {
                // A null or empty adduser is replaced with "" so the formatted title never shows
                // the text "null".
                tvApplyTitle.setText(String.format(getResources().getString(R.string.purchase_title), TextUtils.isEmpty(bean.getValue().get(0).getAdduser()) ? "" : bean.getValue().get(0).getAdduser()));
                tvApplyDepart.setText(String.format(getResources().getString(R.string.base_item_department), TextUtils.isEmpty(bean.getValue().get(0).getDepart()) ? "" : bean.getValue().get(0).getDepart()));
                // Only the exact string "1" counts as concluded (gray); null or any other value
                // shows in-process (green).
                if ("1".equals(bean.getValue().get(0).getBanjie())) {
                    tvStatus.setText(getResources().getString(R.string.base_item_conclude));
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                } else {
                    tvStatus.setText(getResources().getString(R.string.base_item_process));
                    tvStatus.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                }

                tvPurchaseContent.setText(ToolUtils.getEmptyCheck(bean.getValue().get(0).getChar1()));
                tvSpecification.setText(ToolUtils.getEmptyCheck(bean.getValue().get(0).getChar2()));
                tvTech.setText(ToolUtils.getEmptyCheck(bean.getValue().get(0).getChar3()));

                tvGoodsUnit.setText(ToolUtils.getEmptyCheck(bean.getValue().get(0).getChar4()));
                tvGoodsNumber.setText(ToolUtils.getEmptyCheck(bean.getValue().get(0).getChar5()));
                tvEstUnitPrice.setText(ToolUtils.getEmptyCheck(bean.getValue().get(0).getChar6()));
                tvSubtotal.setText(ToolUtils.getEmptyCheck(bean.getValue().get(0).getChar7()));
                // char8 is not shown; char11 and char12 fill the estimated total and the fund
                // source.
                tvEstPriceCount.setText(ToolUtils.getEmptyCheck(bean.getValue().get(0).getChar11()));
                tvFundSources.setText(ToolUtils.getEmptyCheck(bean.getValue().get(0).getChar12()));
                tvProjectManager.setText(ToolUtils.getEmptyCheck(bean.getValue().get(0).getChar9()));
                // Only "1" shows yes; null or any other value shows no.
                if ("1".equals(bean.getValue().get(0).getSfbhxxh())) {
                    tvIsInformation.setText("是");
                } else {
                    tvIsInformation.setText("否");
                }
                tvTechManager.setText(ToolUtils.getEmptyCheck(bean.getValue().get(0).getChar10()));
                tvPhone.setText(ToolUtils.getEmptyCheck(bean.getValue().get(0).getChar13()));


                //详情内容
                tvUser.setText(ToolUtils.getEmptyCheck(bean.getValue().get(0).getAdduser()));
                // This local variable hides the type field, so the displayed category comes from
                // the record, not from the intent extra.
                String type = bean.getValue().get(0).getType();
                // Any type outside these four strings leaves tvType with its layout text and keeps
                // every row's visibility unchanged.
                if ("haocai".equals(type)) {
                    tvType.setText("办公耗材类");
                } else if ("bgjj".equals(type)) {
                    tvType.setText("办公设备、家具类");
                } else if ("huowu".equals(type)) {
                    tvType.setText("货物类");
                } else if ("gongcheng".equals(type)) {
                    // Runs after the generic fill, so for engineering requests it overwrites
                    // earlier values: char2 to char5 become project type, scale, plans and
                    // duration, and unit price and subtotal become "-".
                    llSpecification.setVisibility(View.GONE);
                    llTech.setVisibility(View.GONE);
                    llGoodsUnit.setVisibility(View.GONE);
                    llGoodsNumber.setVisibility(View.GONE);
                    llProjectType.setVisibility(View.VISIBLE);
                    llProjectScale.setVisibility(View.VISIBLE);
                    llPlans.setVisibility(View.VISIBLE);
                    llPlanDuration.setVisibility(View.VISIBLE);

                    tvType.setText("工程类");
                    tvProjectType.setText(ToolUtils.getEmptyCheck(bean.getValue().get(0).getChar2()));
                    tvProjectScale.setText(ToolUtils.getEmptyCheck(bean.getValue().get(0).getChar3()));
                    tvPlans.setText(ToolUtils.getEmptyCheck(bean.getValue().get(0).getChar4()));
                    tvPlanDuration.setText(ToolUtils.getEmptyCheck(bean.getValue().get(0).getChar5()));
                    tvEstUnitPrice.setText("-");
                    tvSubtotal.setText("-");
                }

                //附件内容
                if (bean.getValue().get(0).getNewName() != null && bean.getValue().get(0).getOldName() != null && !bean.getValue().get(0).getNewName().equals("") && !bean.getValue().get(0).getOldName().equals("")) {
                    listFile.setVisibility(View.VISIBLE);
                    // Arrays.asList returns fixed-size lists that replace the initial ArrayLists,
                    // so adding to or removing from them later would throw.
                    filepathList = Arrays.asList(Utils.convertStrToArray(bean.getValue().get(0).getNewName()));
                    filenameList = Arrays.asList(Utils.convertStrToArray(bean.getValue().get(0).getOldName()));
                    listFile.setAdapter(new File_Ada(context, filepathList, filenameList));
                }
            }


            //审核内容
            if (!EmptyUtil.isNullOrEmpty(bean) && !EmptyUtil.isNullOrEmpty(bean.getValue2())) {
                clContent.setVisibility(View.VISIBLE);
                // getCustomSize and getItem both read the same value2 list, so the count and the
                // items stay consistent.
                mAdapter = new BaseRecyclerAdapter<CgxtDetailBean.Value1Bean, OpinionItemViewHolder>(OpinionItemViewHolder.class, R.layout.item_yj_adjust) {

                    @Override
                    protected void populateViewHolder(OpinionItemViewHolder viewHolder, CgxtDetailBean.Value1Bean model, int position) {
                        dealWithViewHolder(model, viewHolder);
                    }

                    @Override
                    protected int getCustomSize() {
                        return bean.getValue2().size();
                    }

                    @Override
                    public CgxtDetailBean.Value1Bean getItem(int position) {
                        return bean.getValue2().get(position);
                    }
                };

                recyclerView.setAdapter(mAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealWithViewHolder(final CgxtDetailBean.Value1Bean innerModel, final OpinionItemViewHolder innerViewHolder) {
        // Non-empty content is wrapped in a font tag to color it and passed through Html.fromHtml,
        // so any markup in the content is interpreted as well.
        if (innerModel.getContent() != null && !"".equals(innerModel.getContent())) {
            innerViewHolder.tvTitle.setVisibility(View.VISIBLE);
            innerViewHolder.tvTitle.setText(Html.fromHtml("<font color='#606465'>" + innerModel.getContent() + "</font>"));
        } else {
            innerViewHolder.tvTitle.setVisibility(View.GONE);
        }

        innerViewHolder.tvTime.setText(Utils.formatTimeStamp(innerModel.getAddtime()));
        // With no signature image the name text is shown instead; both views are set in every
        // branch because row holders are reused.
        if (EmptyUtil.isNullOrEmpty(innerModel.getImg())) {
            innerViewHolder.ivFbr.setVisibility(View.GONE);
            innerViewHolder.tvFbr.setVisibility(View.VISIBLE);
            innerViewHolder.tvFbr.setText(innerModel.getAdduser());
        } else {
            innerViewHolder.ivFbr.setVisibility(View.VISIBLE);
            innerViewHolder.tvFbr.setVisibility(View.GONE);
            // Memory and disk caching are both turned off, so the signature image is fetched again
            // each time a row is bound.
            Glide.with(innerViewHolder.itemView)
                    .load("https://oa.school.example/Manage_Cms/resource/signiture/" + innerModel.getImg())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // A failed load falls back to the same name-only display used when no
                            // image is set.
                            innerViewHolder.ivFbr.setVisibility(View.GONE);
                            innerViewHolder.tvFbr.setVisibility(View.VISIBLE);
                            innerViewHolder.tvFbr.setText(innerModel.getAdduser());
                            // Returning false lets Glide go on with its normal failure handling on
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide place the loaded drawable into ivFbr
                            // itself.
                            return false;
                        }
                    })
                    .into(innerViewHolder.ivFbr);
        }
    }

    @OnClick(R.id.header_back)
    public void onViewClicked(View view) {
        // The back header is the only id handled here, and it closes the page.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }
}
