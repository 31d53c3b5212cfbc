/*
 * Displays one contract approval record and lets the user act on it. onCreate binds the views,
 * reads the record id and type from the launching intent, then initData sends two independent POST
 * requests carrying the stored token. The first fills the contract fields, the attachment list and
 * six nested opinion lists. The second parses the workflow state into the status field, whose tag
 * sets the action button labels and which buttons show. The click handlers read status and nbyj to
 * open HtsqApprove. When that screen returns extras containing "完成", onActivityResult repeats both
 * requests.
 */
package com.brivavia.wisdom.ui.activity.htsq;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.DividerItemDecoration;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.base.BaseRecyclerAdapter;
import com.brivavia.wisdom.ui.adapter.File_Ada;
import com.brivavia.wisdom.ui.adapter.OpinionItemViewHolder;
import com.brivavia.wisdom.ui.adapter.OpinionListViewHolder;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * 合同详情
 */

public class HtsqDetailAdjust extends BaseActivity {
    /**
     * Header row; only header_back has a click action, in onViewClicked, where it finishes the
     * screen.
     */
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;

    /**
     * Top block of the approval form: the department and submitter lines are filled from the
     * detail response, and the main title is a fixed string set in initView.
     */
    @BindView(R.id.detail_apply_depart_tv)
    TextView tvDetailApplyDepart;
    @BindView(R.id.detail_apply_title_tv)
    TextView tvDetailApplyTitle;
    @BindView(R.id.detail_apply_main_title_tv)
    TextView tvDetailApplyMainTitle;
    /**
     * Set by initBanJieStatus, and only when the intent carries a known comeType; otherwise it
     * keeps its layout text.
     */
    @BindView(R.id.detail_status_tv)
    TextView tvDetailStatus;

    /**
     * Contract fields, each filled from the first element of the detail response's value list.
     */
    @BindView(R.id.tv_htmc)
    TextView tvHtmc;
    @BindView(R.id.tv_jf)
    TextView tvJf;
    @BindView(R.id.tv_yf)
    TextView tvYf;
    @BindView(R.id.tv_bf)
    TextView tvBf;
    @BindView(R.id.tv_zbdw)
    TextView tvZbdw;
    @BindView(R.id.tv_htzy)
    TextView tvHtzy;
    /**
     * Stays in its layout state unless the detail response carries both non-empty attachment
     * strings.
     */
    @BindView(R.id.list_file)
    NoScrollListView listFile;
    /**
     * Outer list with six fixed sections, each holding its own nested list of opinion rows.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Container for the paired buttons; setShowSingleAction hides it so that only btnEnsure is
     * offered.
     */
    @BindView(R.id.llApprove)
    LinearLayout llApprove;
    /**
     * Its label is set from the status tag, and a click opens HtsqApprove with status "1".
     */
    @BindView(R.id.bottom_approve_agree)
    Button btQd;
    /**
     * Starts as "审核" and is relabelled from the status tag. A click also sends status "1".
     */
    @BindView(R.id.bottom_report_leave_btn)
    Button btnEnsure;
    /**
     * The only button that sends status "2" to HtsqApprove.
     */
    @BindView(R.id.bottom_approve_repulse)
    Button btnRepulse;

    /**
     * Hidden in initView and after a completed approval; actionCheck shows it once a non-empty
     * status tag has been parsed.
     */
    @BindView(R.id.llBottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.llAction)
    LinearLayout llAction;

    /**
     * Null until the status response parses. The click handlers read its tag, totag and userid.
     */
    private HtsqStatus status;
    /**
     * filenameList and filepathList are parallel by index: path i pairs with name i for File_Ada.
     * After a load they hold fixed-size lists from Arrays.asList.
     */
    private List<String> filenameList = new ArrayList<>();
    private List<String> filepathList = new ArrayList<>();
    /**
     * id goes into both request URLs and into every HtsqApprove intent. When type is "cy",
     * actionCheck keeps the action bar hidden.
     */
    String type, id;
    SharedPreferences preferences;
    /**
     * Read from the private "info" preferences, with an empty string when no uid is stored.
     */
    private String uid;
    Context context;
    /**
     * Content of the first value6 entry of the detail response, forwarded to HtsqApprove as
     * "nbyj". It stays null if that list is missing or empty.
     */
    private String nbyj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_htsq_detail_adjust);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Reads the intent extras and preferences that initData needs and sets fixed labels. It must
     * run before initData, because id and context are used there.
     */
    private void initView() {
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");
        id = getIntent().getStringExtra("id");
        headerTitle.setText("详情");
        tvDetailApplyMainTitle.setText("东湖学院合同审批单");
        type = getIntent().getStringExtra("type");
        btnEnsure.setText("审核");
        btnEnsure.setBackgroundResource(R.drawable.selector_agree_btn);
        // Kept hidden until the status response proves there is a step to act on.
        bottomAction.setVisibility(View.GONE);
    }

    /**
     * Sends the detail and status requests back to back, with no order between their callbacks.
     * Only the detail callbacks dismiss the progress dialog. Called again from onActivityResult,
     * so each step must tolerate running on views that are already filled.
     */
    private void initData() {
        ToolUtils.showProgressDialog(mContext, "加载中...");
        // Detail endpoint for this record id. The token is sent as a form parameter, not in the
        // URL.
        String url = ApiXT.getParamUrl("contracts", "show", id);
        KLog.d(url);
        OkHttpUtils.post().url(url).addParams("token", JUtils.getToken(context)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the screen keeps whatever it showed before, and the dialog is closed.
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // Dismisses the dialog before parsing, so a malformed response still clears
                    // it.
                    ToolUtils.cancelProgressDialog();
                    KLog.json("登录返回------>", response);
                    //解析json串
                    Gson gson = new Gson();
                    // Every field below reads element 0 of value. An empty or missing value list
                    // throws inside this try, which logs it and leaves the rest of the screen,
                    // including the opinion lists, unfilled.
                    final HtsqDetailBean detailBean = gson.fromJson(response, HtsqDetailBean.class);
                    tvHtmc.setText(detailBean.getValue().get(0).getTitle());
                    tvJf.setText(detailBean.getValue().get(0).getJiafang());
                    tvYf.setText(detailBean.getValue().get(0).getYifang());
                    tvBf.setText(detailBean.getValue().get(0).getBingfang());
                    tvZbdw.setText(detailBean.getValue().get(0).getDepart());
                    // A null or empty submitter is formatted as "" into the contract_title
                    // template, so no literal "null" appears.
                    tvDetailApplyTitle.setText(
                            String.format(getResources().getString(R.string.contract_title),TextUtils.isEmpty(detailBean.getValue().get(0).getAdduser())?"":detailBean.getValue().get(0).getAdduser()));
                    tvDetailApplyDepart.setText(
                            String.format(getResources().getString(R.string.base_item_department), TextUtils.isEmpty(detailBean.getValue().get(0).getDepart()) ? "" : detailBean.getValue().get(0).getDepart()));

                    // Runs before the content parse, so the status line is set even if the HTML
                    // content fails.
                    initBanJieStatus(detailBean.getValue().get(0));
                    // Own try, so a null or bad content field does not skip the attachments and
                    // opinions below.
                    try {
                        tvHtzy.setText(Html.fromHtml(detailBean.getValue().get(0).getContent()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both strings must be non-null and non-empty. If one is missing, the
                    // attachment list keeps its layout visibility and the old lists.
                    if (detailBean.getValue().get(0).getNewName() != null && detailBean.getValue().get(0).getOldName() != null && !detailBean.getValue().get(0).getNewName().equals("") && !detailBean.getValue().get(0).getOldName().equals("")) {
                        listFile.setVisibility(View.VISIBLE);
                        // Utils.convertStrToArray splits the stored names. The new names are used
                        // as paths and the old names as display names.
                        filepathList = Arrays.asList(Utils.convertStrToArray(detailBean.getValue().get(0).getNewName()));
                        filenameList = Arrays.asList(Utils.convertStrToArray(detailBean.getValue().get(0).getOldName()));
                        listFile.setAdapter(new File_Ada(context, filepathList, filenameList));
                    }
                    // Separate try: a missing value6 leaves nbyj null without aborting the opinion
                    // setup.
                    try {
                        nbyj = detailBean.getValue6().get(0).getContent();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Vertical scrolling is disabled so the list lays out at full height inside
                    // the page; the nested lists below do the same.
                    recyclerView.setLayoutManager(new LinearLayoutManager(context) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    // Guards against stacking a second divider when initData reruns after an
                    // approval.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new DividerItemDecoration(HtsqDetailAdjust.this, DividerItemDecoration.VERTICAL));
                    }
                    // Outer adapter: each of the six rows is one opinion category, and its model
                    // is the list chosen by getCustomModel.
                    recyclerView.setAdapter(new BaseRecyclerAdapter<List<HtsqDetailBean.Value1Bean>, OpinionListViewHolder>(OpinionListViewHolder.class, R.layout.layout_commnet_type_adjust_item) {
                        @Override
                        protected void populateViewHolder(final OpinionListViewHolder holder, List<HtsqDetailBean.Value1Bean> model, int position) {
                            // A new layout manager is set on every bind, replacing any manager
                            // from a recycled holder.
                            holder.recyclerViewListOpinion.setLayoutManager(new LinearLayoutManager(HtsqDetailAdjust.this.context) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });

                            // Display order differs from the response lists. Position 0 uses
                            // value0, position 1 (legal adviser) uses value5, and positions 2–5
                            // use value1–value4. For example, row 1 shows value5 even though
                            // value1 comes earlier in the bean. getCustomModel repeats this
                            // mapping.
                            switch (position) {
                                case 0:
                                    holder.tvOpinionName.setText("主办部门意见");
                                    holder.recyclerViewListOpinion.setAdapter(new BaseRecyclerAdapter<HtsqDetailBean.Value1Bean, OpinionItemViewHolder>(OpinionItemViewHolder.class, R.layout.item_yj_adjust) {

                                        // Rows are read by index straight from value0.
                                        // getCustomSize below uses the same list, so both must
                                        // refer to one list.
                                        @Override
                                        public HtsqDetailBean.Value1Bean getItem(int position) {
                                            // A null value0 list would throw here or in
                                            // getCustomSize; nothing in this section checks for
                                            // it.
                                            return detailBean.getValue0().get(position);
                                        }

                                        @Override
                                        protected void populateViewHolder(OpinionItemViewHolder innerViewHolder, HtsqDetailBean.Value1Bean innerModel, int position) {
                                            dealWithViewHolder(innerModel, innerViewHolder);
                                        }

                                        @Override
                                        protected int getCustomSize() {
                                            return detailBean.getValue0().size();
                                        }
                                    });
                                    break;
                                case 2:
                                    holder.tvOpinionName.setText("拟办意见");
                                    // Same pattern as section 0, backed by value1.
                                    holder.recyclerViewListOpinion.setAdapter(new BaseRecyclerAdapter<HtsqDetailBean.Value1Bean, OpinionItemViewHolder>(OpinionItemViewHolder.class, R.layout.item_yj_adjust) {

                                        @Override
                                        public HtsqDetailBean.Value1Bean getItem(int position) {
                                            return detailBean.getValue1().get(position);
                                        }

                                        @Override
                                        protected void populateViewHolder(OpinionItemViewHolder innerViewHolder, HtsqDetailBean.Value1Bean innerModel, int position) {
                                            dealWithViewHolder(innerModel, innerViewHolder);
                                        }

                                        @Override
                                        protected int getCustomSize() {
                                            return detailBean.getValue1().size();
                                        }
                                    });
                                    break;
                                case 3:
                                    holder.tvOpinionName.setText("会签部门意见");
                                    // Backed by value2.
                                    holder.recyclerViewListOpinion.setAdapter(new BaseRecyclerAdapter<HtsqDetailBean.Value1Bean, OpinionItemViewHolder>(OpinionItemViewHolder.class, R.layout.item_yj_adjust) {

                                        @Override
                                        public HtsqDetailBean.Value1Bean getItem(int position) {
                                            return detailBean.getValue2().get(position);
                                        }

                                        @Override
                                        protected void populateViewHolder(OpinionItemViewHolder innerViewHolder, HtsqDetailBean.Value1Bean innerModel, int position) {
                                            dealWithViewHolder(innerModel, innerViewHolder);
                                        }

                                        @Override
                                        protected int getCustomSize() {
                                            return detailBean.getValue2().size();
                                        }
                                    });
                                    break;
                                case 4:
                                    holder.tvOpinionName.setText("分管领导意见");
                                    // Backed by value3.
                                    holder.recyclerViewListOpinion.setAdapter(new BaseRecyclerAdapter<HtsqDetailBean.Value1Bean, OpinionItemViewHolder>(OpinionItemViewHolder.class, R.layout.item_yj_adjust) {

                                        @Override
                                        public HtsqDetailBean.Value1Bean getItem(int position) {
                                            return detailBean.getValue3().get(position);
                                        }

                                        @Override
                                        protected void populateViewHolder(OpinionItemViewHolder innerViewHolder, HtsqDetailBean.Value1Bean innerModel, int position) {
                                            dealWithViewHolder(innerModel, innerViewHolder);
                                        }

                                        @Override
                                        protected int getCustomSize() {
                                            return detailBean.getValue3().size();
                                        }
                                    });
                                    break;
                                case 5:
                                    holder.tvOpinionName.setText("主要领导签批");
                                    // Backed by value4.
                                    holder.recyclerViewListOpinion.setAdapter(new BaseRecyclerAdapter<HtsqDetailBean.Value1Bean, OpinionItemViewHolder>(OpinionItemViewHolder.class, R.layout.item_yj_adjust) {

                                        @Override
                                        public HtsqDetailBean.Value1Bean getItem(int position) {
                                            return detailBean.getValue4().get(position);
                                        }

                                        @Override
                                        protected void populateViewHolder(OpinionItemViewHolder innerViewHolder, HtsqDetailBean.Value1Bean innerModel, int position) {
                                            dealWithViewHolder(innerModel, innerViewHolder);
                                        }

                                        @Override
                                        protected int getCustomSize() {
                                            return detailBean.getValue4().size();
                                        }
                                    });
                                    break;
                                case 1:
                                    holder.tvOpinionName.setText("法律顾问意见");
                                    // Backed by value5, the list placed second in the display
                                    // order.
                                    holder.recyclerViewListOpinion.setAdapter(new BaseRecyclerAdapter<HtsqDetailBean.Value1Bean, OpinionItemViewHolder>(OpinionItemViewHolder.class, R.layout.item_yj_adjust) {

                                        @Override
                                        public HtsqDetailBean.Value1Bean getItem(int position) {
                                            return detailBean.getValue5().get(position);
                                        }

                                        @Override
                                        protected void populateViewHolder(OpinionItemViewHolder innerViewHolder, HtsqDetailBean.Value1Bean innerModel, int position) {
                                            // All six sections share dealWithViewHolder, so each
                                            // row is formatted the same way.
                                            dealWithViewHolder(innerModel, innerViewHolder);
                                        }

                                        @Override
                                        protected int getCustomSize() {
                                            return detailBean.getValue5().size();
                                        }
                                    });
                                    break;

                            }
                        }

                        @Override
                        protected int getCustomSize() {
                            // Fixed at six, so the default branch of getCustomModel is reached
                            // only if this count changes.
                            return 6;
                        }

                        @Override
                        protected List<HtsqDetailBean.Value1Bean> getCustomModel(int position) {
                            // Must match the switch in populateViewHolder; changing one without
                            // the other pairs a heading with the wrong list.
                            switch (position) {
                                case 0:
                                    return detailBean.getValue0();
                                case 1:
                                    return detailBean.getValue5();
                                case 2:
                                    return detailBean.getValue1();
                                case 3:
                                    return detailBean.getValue2();
                                case 4:
                                    return detailBean.getValue3();
                                case 5:
                                    return detailBean.getValue4();
                                default:
                                    return detailBean.getValue6();


                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        // Status endpoint for the same id. Its tag decides the action labels and which buttons
        // show.
        String url2 = ApiXT.getParamUrl("contracts", "shenpido", id, "show");
        KLog.d(url2);
        OkHttpUtils.post().url(url2).addParams("token", JUtils.getToken(context)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network failure status stays as it was, null on the first load, and the
                // action bar stays hidden.
                Toast.makeText(context,"未知错误！请检查您的网络！",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("登录返回------>", response);
                    //解析json串
                    Gson gson = new Gson();
                    // Assigned before the tag is read, so actionCheck and the click handlers see
                    // the new state.
                    status = gson.fromJson(response, HtsqStatus.class);
                    String tag = status.getTag();
                    // Shows the bar for a non-empty tag before the labels are set. A null tag
                    // makes the switch below throw NullPointerException, which the catch turns
                    // into a hidden bar.
                    actionCheck();
                    // Both buttons get the same label for each tag. Tags "0" and "2" both give
                    // "审核", and "4" and "99" both give "分发". Only "8" and "98" switch to the
                    // single-button layout. An unknown tag leaves the previous labels.
                    switch (tag) {
                        case "0":
                            btQd.setText("审核");
                            btnEnsure.setText("审核");
                            break;
                        case "1":
                            btQd.setText("拟办");
                            btnEnsure.setText("拟办");
                            break;
                        case "3":
                            btQd.setText("审定");
                            btnEnsure.setText("审定");
                            break;
                        case "2":
                            btQd.setText("审核");
                            btnEnsure.setText("审核");
                            break;
                        case "4":
                            btQd.setText("分发");
                            btnEnsure.setText("分发");
                            break;
                        case "5":
                            btQd.setText("会签");
                            btnEnsure.setText("会签");
                            break;
                        case "6":
                            btQd.setText("批阅");
                            btnEnsure.setText("批阅");
                            break;
                        case "7":
                            btQd.setText("批示");
                            btnEnsure.setText("批示");
                            break;
                        case "8":
                            btQd.setText("办结");
                            btnEnsure.setText("办结");
                            setShowSingleAction();
                            break;
                        case "99":
                            btQd.setText("分发");
                            btnEnsure.setText("分发");
                            break;
                        case "98":
                            btQd.setText("阅知");
                            btnEnsure.setText("阅知");
                            setShowSingleAction();
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    // Any parse or switch failure hides the actions, so the user cannot submit
                    // with a half-built status.
                    bottomAction.setVisibility(View.GONE);
                }
            }

        });
    }

    /**
     * Fills one opinion row. Text shows only when content is non-empty and is wrapped in a
     * fixed-colour font tag for Html.fromHtml. The time is formatted from addtime. The signer
     * appears as a signature image when img is set, or as the adduser name. A failed image load
     * falls back to the name.
     */
    private void dealWithViewHolder(final HtsqDetailBean.Value1Bean innerModel, final OpinionItemViewHolder innerViewHolder) {
        if (innerModel.getContent() != null && !"".equals(innerModel.getContent())) {
            innerViewHolder.tvTitle.setVisibility(View.VISIBLE);
            // Content is inserted unescaped into the HTML, so any markup it contains is rendered
            // by Html.fromHtml.
            innerViewHolder.tvTitle.setText(Html.fromHtml("<font color='#606465'>" + innerModel.getContent() + "</font>"));

        } else {
            innerViewHolder.tvTitle.setVisibility(View.GONE);
        }
        innerViewHolder.tvTime.setText(Utils.formatTimeStamp(innerModel.getAddtime()));
        // No image name: hide the image view and show the name, so a recycled holder does not keep
        // another row's picture.
        if (EmptyUtil.isNullOrEmpty(innerModel.getImg())) {
            innerViewHolder.ivFbr.setVisibility(View.GONE);
            innerViewHolder.tvFbr.setVisibility(View.VISIBLE);
            innerViewHolder.tvFbr.setText(innerModel.getAdduser());
        } else {
            innerViewHolder.ivFbr.setVisibility(View.VISIBLE);
            innerViewHolder.tvFbr.setVisibility(View.GONE);
            // Memory and disk caches are both off, so each bind fetches the signature from the
            // server again.
            Glide.with(innerViewHolder.itemView)
                    .load("https://oa.school.example/Manage_Cms/resource/signiture/" + innerModel.getImg())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            innerViewHolder.ivFbr.setVisibility(View.GONE);
                            innerViewHolder.tvFbr.setVisibility(View.VISIBLE);
                            innerViewHolder.tvFbr.setText(innerModel.getAdduser());
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide set the drawable into ivFbr itself.
                            return false;
                        }
                    })
                    .into(innerViewHolder.ivFbr);
        }
    }

    /**
     * Shows the bar when a tag exists, hides it for type "cy", and otherwise sets llAction's
     * weight to 2. Called after status is assigned and before the tag switch.
     */
    private void actionCheck() {
        if (!EmptyUtil.isNullOrEmpty(status) && !EmptyUtil.isNullOrEmpty(status.getTag())) {
            bottomAction.setVisibility(View.VISIBLE);
        }
        // The "cy" check runs after the show step so it always wins, and it returns before the
        // weight change.
        if ("cy".equals(type)) {
            bottomAction.setVisibility(View.GONE);
            return;
        }
        // The weight is changed only when the parent is a LinearLayout, where weight has meaning.
        // Other layout params are left untouched.
        if (llAction.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llAction.getLayoutParams();
            layoutParams.weight = 2;
            llAction.setLayoutParams(layoutParams);
        }
    }

    /**
     * Used for tags "8" and "98": the paired buttons are hidden and the single btnEnsure is shown
     * with the label set just before.
     */
    private void setShowSingleAction() {
        llApprove.setVisibility(View.GONE);
        btnEnsure.setVisibility(View.VISIBLE);
    }

    /**
     * All three action buttons build the same HtsqApprove intent from id, the status fields and
     * nbyj. Only the reject button sends status "2"; the others send "1". Each acts only when
     * ToolUtils.isFastClick() returns true.
     */
    @OnClick({R.id.bottom_report_leave_btn, R.id.bottom_approve_repulse, R.id.bottom_approve_agree, R.id.header_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bottom_report_leave_btn:
                if (ToolUtils.isFastClick()) {
                    // The result is set before launching, so the screen that opened this one gets
                    // RESULT_OK even if the user backs out of HtsqApprove.
                    setResult(RESULT_OK);
                    Intent intent = new Intent(context, HtsqApprove.class);
                    intent.putExtra("id", id);
                    intent.putExtra("tag", status.getTag());
                    intent.putExtra("totag", status.getTotag());
                    intent.putExtra("userid", status.getUserid());
                    intent.putExtra("status", "1");
                    try {
                        // putExtra accepts a null String, so a missing nbyj is sent as a null
                        // extra.
                        intent.putExtra("nbyj", nbyj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Request code 4. onActivityResult ignores the code and checks only the
                    // returned extras.
                    startActivityForResult(intent, 4);
                }
                break;
            case R.id.bottom_approve_repulse:
                if (ToolUtils.isFastClick()) {
                    // Same flow as bottom_report_leave_btn, but with status "2".
                    setResult(RESULT_OK);
                    Intent intent = new Intent(context, HtsqApprove.class);
                    intent.putExtra("id", id);
                    intent.putExtra("tag", status.getTag());
                    intent.putExtra("totag", status.getTotag());
                    intent.putExtra("userid", status.getUserid());
                    intent.putExtra("status", "2");
                    try {
                        intent.putExtra("nbyj", nbyj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivityForResult(intent, 4);
                }
                break;
            case R.id.bottom_approve_agree:
                if (ToolUtils.isFastClick()) {
                    // Identical extras to bottom_report_leave_btn, including status "1".
                    setResult(RESULT_OK);
                    Intent intent = new Intent(context, HtsqApprove.class);
                    intent.putExtra("id", id);
                    intent.putExtra("tag", status.getTag());
                    intent.putExtra("totag", status.getTotag());
                    intent.putExtra("userid", status.getUserid());
                    intent.putExtra("status", "1");
                    try {
                        intent.putExtra("nbyj", nbyj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivityForResult(intent, 4);
                }
                break;
            case R.id.header_back:
                finish();break;

        }
    }

    /**
     * 设置办结状态处理
     */
    private void initBanJieStatus(HtsqDetailBean.ValueBean valueBean) {

        // 设置后台显示流程状态：在办，办结
        String comeType = getIntent().getStringExtra("comeType");
        // comeType "dolist" always shows the in-progress text in orange. With "list", banjie "1"
        // gives the concluded text in gray and any other value gives the processing text in green.
        // A missing or other comeType leaves the status view alone.
        if (!StringUtils.isEmpty(comeType)) {
            switch (comeType) {
                case "dolist":
                    tvDetailStatus.setText(getResources().getString(R.string.base_status));
                    tvDetailStatus.setTextColor(ContextCompat.getColor(mContext, R.color.item_orange));
                    break;
                case "list":
                    // Compared as a string, so a null banjie falls to the processing branch.
                    if ("1".equals(valueBean.getBanjie())) {
                        tvDetailStatus.setText(getResources().getString(R.string.base_item_conclude));
                        tvDetailStatus.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                    } else {
                        tvDetailStatus.setText(getResources().getString(R.string.base_item_process));
                        tvDetailStatus.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    }
                    break;
                default:

                    break;
            }
        }
    }

    /**
     * Any returned intent whose extras contain "完成" triggers a refresh, whatever the request or
     * result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            Bundle bundle = (intent != null) ? intent.getExtras() : null;
            if (bundle != null && bundle.containsKey("完成")) {
                // Reloads both requests, then hides the bar at once. The new status response
                // decides whether it reappears, and RESULT_OK is passed on to the caller.
                initData();
                bottomAction.setVisibility(View.GONE);
                setResult(RESULT_OK);
            }
        } catch (Exception e) {
            // Any error while reading the returned extras is logged and the screen keeps its
            // current state.
            e.printStackTrace();
        }
    }

}
