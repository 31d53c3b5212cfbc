/*
 * Shows the details of one seal-use application and lets the current user take the next approval
 * step on it. onCreate binds the views and reads the intent extras, and every onResume calls
 * initData. initData posts to the "stamp/show" endpoint and fills the header, the attachment list
 * and seven opinion lists from the parsed YjsyDetailBean; it then calls getFlowData, which posts
 * to "stamp/shenpido" and keeps a Status whose tag decides which bottom buttons appear and what
 * they say. An action button opens YjsyApprove with the record id, the Status fields and the
 * drafted opinion kept in nbyj. When that screen returns a "完成" extra, the status label is
 * recomputed and the data reloaded, so the async callbacks and the click handler all share the
 * fields status, nbyj and comeType.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.Status;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.base.BaseRecyclerAdapter;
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
 * Detail screen for one seal-use record. Its views are injected by ButterKnife in onCreate, so no
 * bound field may be used before that bind call.
 */
public class YinJianDetailAdjust extends BaseActivity {
    @BindView(R.id.list_file)
    NoScrollListView listFile;
    @BindView(R.id.contract_accessory_ll)
    LinearLayout llFileList;
    /**
     * Set to this in initView; the network callbacks, adapters and Glide use it as their Context.
     */
    Context context;
    /**
     * Private "info" preferences; initView reads the "uid" entry from them.
     */
    SharedPreferences preferences;
    /**
     * id is the record key from the intent and is sent in both request URLs and in the approve
     * intent; type is compared with "cy" in actionCheck, where it hides the whole action bar.
     */
    String id, type;
    private String uid;

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_yydw)
    TextView tvYydw;
    @BindView(R.id.tv_yjlb)
    TextView tvYjlb;
    @BindView(R.id.et_yyfl)
    TextView etYyfl;
    @BindView(R.id.tv_sy)
    TextView tvSy;
    @BindView(R.id.tv_sj)
    TextView tvSj;

    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.llAction)
    LinearLayout llAction;
    @BindView(R.id.llApprove)
    LinearLayout llApprove;

    @BindView(R.id.bottom_approve_agree)
    Button btQd;
    @BindView(R.id.bottom_report_leave_btn)
    Button btnEnsure;
    @BindView(R.id.bottom_approve_repulse)
    Button btnRepulse;

    @BindView(R.id.recyclerView_list0)
    MaxRecyclerView recyclerView0;
    @BindView(R.id.recyclerView_list1)
    MaxRecyclerView recyclerView1;
    @BindView(R.id.recyclerView_list2)
    MaxRecyclerView recyclerView2;
    @BindView(R.id.recyclerView_list3)
    MaxRecyclerView recyclerView3;
    @BindView(R.id.recyclerView_list4)
    MaxRecyclerView recyclerView4;
    @BindView(R.id.recyclerView_list5)
    MaxRecyclerView recyclerView5;
    @BindView(R.id.recyclerView_list6)
    MaxRecyclerView recyclerView6;

    @BindView(R.id.opinion_list0_type_name)
    TextView tvOpinion0;
    @BindView(R.id.opinion_list1_type_name)
    TextView tvOpinion1;
    @BindView(R.id.opinion_list2_type_name)
    TextView tvOpinion2;
    @BindView(R.id.opinion_list3_type_name)
    TextView tvOpinion3;
    @BindView(R.id.opinion_list4_type_name)
    TextView tvOpinion4;
    @BindView(R.id.opinion_list5_type_name)
    TextView tvOpinion5;
    @BindView(R.id.opinion_list6_type_name)
    TextView tvOpinion6;

    @BindView(R.id.view_line2_name)
    View viewLine2;
    @BindView(R.id.view_line4_name)
    View viewLine4;
    @BindView(R.id.ll_ll2_name)
    LinearLayout llLl2name;
    @BindView(R.id.ll_ll4_name)
    LinearLayout llLl4name;

    @BindView(R.id.view_line5_name)
    View viewLine5;
    @BindView(R.id.ll_ll5_name)
    LinearLayout llLl5name;
    @BindView(R.id.view_line6_name)
    View viewLine6;
    @BindView(R.id.ll_ll6_name)
    LinearLayout llLl6name;
    /**
     * Replaced on each load with fixed-size lists from Arrays.asList, so these lists cannot be
     * grown afterwards.
     */
    private List<String> filenameList = new ArrayList<String>();
    private List<String> filepathList = new ArrayList<String>();
    /**
     * Content of the first entry of getValue6, forwarded to YjsyApprove as the "nbyj" extra; it
     * stays null until a response carries such an entry.
     */
    private String nbyj; // 内部意见
    /**
     * Null until getFlowData parses a response; onViewClicked reads its tag, totag and userid
     * without a null check.
     */
    private Status status;
    /**
     * Source marker from the intent that picks a branch in initBanJieStatus; onActivityResult
     * replaces it with "result", which falls into that method's default branch.
     */
    private String comeType = "";
    @BindView(R.id.detail_apply_title_tv)
    TextView tvDetailApplyTitle;
    @BindView(R.id.detail_apply_depart_tv)
    TextView tvDetailApplyDepart;
    @BindView(R.id.detail_status_tv)
    TextView tvDetailStatus;

    /**
     * initData is not called here; onResume runs after onCreate and loads the data, so the first
     * load and every return to the foreground both fetch fresh data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yjsq_detail_adjust);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Reads the intent extras and sets defaults; the action bar starts hidden and only getFlowData
     * can reveal it.
     */
    private void initView() {
        context = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        uid = preferences.getString("uid", "");
        id = getIntent().getStringExtra("id");
        comeType = getIntent().getStringExtra("comeType");
        headerTitle.setText("印鉴详情");
        type = getIntent().getStringExtra("type");
        // Default label for the single-action button; tags "14" and "18" in getFlowData keep
        // whatever label this button already has, which is this one unless an earlier load changed
        // it.
        btnEnsure.setText("审核");
        btnEnsure.setBackgroundResource(R.drawable.selector_agree_btn);
        bottomAction.setVisibility(View.GONE);
    }

    /**
     * Two requests start here: the detail request below, and getFlowData. Each callback writes its
     * own views, and the two can finish in either order.
     */
    private void initData() {

        // Endpoint built from the "stamp" module, the "show" action and the record id; the token
        // travels as a POST parameter.
        String url = ApiXT.getParamUrl("stamp", "show", id);
        KLog.d(url);

        OkHttpUtils.post().url(url).addParams("token", JUtils.getToken(context)).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only a toast is shown; the views keep whatever a
                        // previous load put in them.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            Gson gson = new Gson();
                            YjsyDetailBean yjsyDetailBean = gson.fromJson(response, YjsyDetailBean.class);
                            // Only the first element of getValue() feeds the header fields; the
                            // rest of the list is ignored.
                            if (!EmptyUtil.isNullOrEmpty(yjsyDetailBean.getValue())) {
                                tvSj.setText(yjsyDetailBean.getValue().get(0).getTime());
                                tvSy.setText(yjsyDetailBean.getValue().get(0).getTitle());
                                tvYydw.setText(yjsyDetailBean.getValue().get(0).getDanwei());
                                tvYjlb.setText(yjsyDetailBean.getValue().get(0).getType());
                                etYyfl.setText(yjsyDetailBean.getValue().get(0).getItem());
                            }
                            // Attachments are shown only when both the stored names and the
                            // original names are present; each string is split by
                            // Utils.convertStrToArray and the two lists go to File_Ada together.
                            if (EmptyUtil.isNullOrEmpty(yjsyDetailBean.getValue().get(0).getNewName()) ||
                                    EmptyUtil.isNullOrEmpty(yjsyDetailBean.getValue().get(0).getOldName())) {
                                llFileList.setVisibility(View.GONE);
                            } else {
                                listFile.setVisibility(View.VISIBLE);
                                filepathList = Arrays.asList(Utils.convertStrToArray(yjsyDetailBean.getValue().get(0).getNewName()));
                                filenameList = Arrays.asList(Utils.convertStrToArray(yjsyDetailBean.getValue().get(0).getOldName()));
                                File_Ada file_ada = new File_Ada(context, filepathList, filenameList);
                                listFile.setAdapter(file_ada);
                                // Hides the attachment box when the name string splits into no
                                // entries.
                                if (filenameList.isEmpty()) {
                                    llFileList.setVisibility(View.GONE);
                                }

                            }

                            //赋值
                            tvDetailApplyTitle.setText(String.format(getResources().getString(R.string.seal_item_title),
                                    TextUtils.isEmpty(yjsyDetailBean.getValue().get(0).getAdduser()) ? "" : yjsyDetailBean.getValue().get(0).getAdduser()));
                            // Fills the department format string, using an empty string when
                            // depart is blank, the same way the title line above uses adduser.
                            tvDetailApplyDepart.setText(String.format(getResources().getString(R.string.base_item_department),
                                    !TextUtils.isEmpty(yjsyDetailBean.getValue().get(0).getDepart()) ? yjsyDetailBean.getValue().get(0).getDepart() : ""));
                            // Sets the status label from this record together with comeType.
                            initBanJieStatus(yjsyDetailBean.getValue().get(0));

                            // Each list's layout manager reports that it cannot scroll vertically,
                            // so the lists do not handle vertical scrolling themselves; the same
                            // override is repeated for all seven lists.
                            recyclerView0.setLayoutManager(new LinearLayoutManager(context) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            recyclerView1.setLayoutManager(new LinearLayoutManager(context) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            recyclerView2.setLayoutManager(new LinearLayoutManager(context) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            recyclerView3.setLayoutManager(new LinearLayoutManager(context) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            recyclerView4.setLayoutManager(new LinearLayoutManager(context) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            recyclerView5.setLayoutManager(new LinearLayoutManager(context) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            recyclerView6.setLayoutManager(new LinearLayoutManager(context) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            // The sections do not map to the bean in index order: list0 uses
                            // value6, list1 value2, list2 value1, list3 value3, list4 value4,
                            // list5 value77 and list6 value88. Each adapter captures this
                            // response's bean, so every reload builds new adapters bound to the
                            // new data.
                            tvOpinion0.setText("拟办意见");
                            recyclerView0.setAdapter(new BaseRecyclerAdapter<YjsyDetailBean.Value1Bean, OpinionItemViewHolder>
                                    (OpinionItemViewHolder.class, R.layout.item_yj_adjust) {
                                @Override
                                protected void populateViewHolder(OpinionItemViewHolder viewHolder, YjsyDetailBean.Value1Bean model, int position) {
                                    dealWithViewHolder(model, viewHolder);
                                }

                                @Override
                                protected int getCustomSize() {
                                    // A missing list counts as zero items, so getItem is never
                                    // asked for a position in a null list.
                                    return yjsyDetailBean.getValue6() == null ? 0 : yjsyDetailBean.getValue6().size();
                                }

                                @Override
                                public YjsyDetailBean.Value1Bean getItem(int position) {
                                    return yjsyDetailBean.getValue6().get(position);
                                }
                            });

                            tvOpinion1.setText("职能部门审核意见");
                            recyclerView1.setAdapter(new BaseRecyclerAdapter<YjsyDetailBean.Value1Bean, OpinionItemViewHolder>
                                    (OpinionItemViewHolder.class, R.layout.item_yj_adjust) {
                                @Override
                                protected void populateViewHolder(OpinionItemViewHolder viewHolder, YjsyDetailBean.Value1Bean model, int position) {
                                    dealWithViewHolder(model, viewHolder);
                                }

                                @Override
                                protected int getCustomSize() {
                                    return yjsyDetailBean.getValue2() == null ? 0 : yjsyDetailBean.getValue2().size();
                                }

                                @Override
                                public YjsyDetailBean.Value1Bean getItem(int position) {
                                    return yjsyDetailBean.getValue2().get(position);
                                }
                            });

                            //办公室拟办意见
                            tvOpinion2.setText("办公室拟办意见");
                            recyclerView2.setAdapter(new BaseRecyclerAdapter<YjsyDetailBean.Value1Bean, OpinionItemViewHolder>
                                    (OpinionItemViewHolder.class, R.layout.item_yj_adjust) {
                                @Override
                                protected void populateViewHolder(OpinionItemViewHolder viewHolder, YjsyDetailBean.Value1Bean model, int position) {
                                    dealWithViewHolder(model, viewHolder);
                                }

                                @Override
                                protected int getCustomSize() {
                                    return yjsyDetailBean.getValue1() == null ? 0 : yjsyDetailBean.getValue1().size();
                                }

                                @Override
                                public YjsyDetailBean.Value1Bean getItem(int position) {
                                    return yjsyDetailBean.getValue1().get(position);
                                }
                            });

                            // Sections 3 to 6 are built the same way; which of sections 2, 4, 5
                            // and 6 are visible is decided afterwards by sfyjj.
                            tvOpinion3.setText("分管领导意见");
                            recyclerView3.setAdapter(new BaseRecyclerAdapter<YjsyDetailBean.Value1Bean, OpinionItemViewHolder>
                                    (OpinionItemViewHolder.class, R.layout.item_yj_adjust) {
                                @Override
                                protected void populateViewHolder(OpinionItemViewHolder viewHolder, YjsyDetailBean.Value1Bean model, int position) {
                                    dealWithViewHolder(model, viewHolder);
                                }

                                @Override
                                protected int getCustomSize() {
                                    return yjsyDetailBean.getValue3() == null ? 0 : yjsyDetailBean.getValue3().size();
                                }

                                @Override
                                public YjsyDetailBean.Value1Bean getItem(int position) {
                                    return yjsyDetailBean.getValue3().get(position);
                                }
                            });
                            tvOpinion4.setText("主要领导签批");
                            recyclerView4.setAdapter(new BaseRecyclerAdapter<YjsyDetailBean.Value1Bean, OpinionItemViewHolder>
                                    (OpinionItemViewHolder.class, R.layout.item_yj_adjust) {
                                @Override
                                protected void populateViewHolder(OpinionItemViewHolder viewHolder, YjsyDetailBean.Value1Bean model, int position) {
                                    dealWithViewHolder(model, viewHolder);
                                }

                                @Override
                                protected int getCustomSize() {
                                    return yjsyDetailBean.getValue4() == null ? 0 : yjsyDetailBean.getValue4().size();
                                }

                                @Override
                                public YjsyDetailBean.Value1Bean getItem(int position) {
                                    return yjsyDetailBean.getValue4().get(position);
                                }
                            });
                            tvOpinion5.setText("总务处意见");
                            recyclerView5.setAdapter(new BaseRecyclerAdapter<YjsyDetailBean.Value1Bean, OpinionItemViewHolder>
                                    (OpinionItemViewHolder.class, R.layout.item_yj_adjust) {
                                @Override
                                protected void populateViewHolder(OpinionItemViewHolder viewHolder, YjsyDetailBean.Value1Bean model, int position) {
                                    dealWithViewHolder(model, viewHolder);
                                }

                                @Override
                                protected int getCustomSize() {
                                    return yjsyDetailBean.getValue77() == null ? 0 : yjsyDetailBean.getValue77().size();
                                }

                                @Override
                                public YjsyDetailBean.Value1Bean getItem(int position) {
                                    return yjsyDetailBean.getValue77().get(position);
                                }
                            });
                            tvOpinion6.setText("办公室意见");
                            recyclerView6.setAdapter(new BaseRecyclerAdapter<YjsyDetailBean.Value1Bean, OpinionItemViewHolder>
                                    (OpinionItemViewHolder.class, R.layout.item_yj_adjust) {
                                @Override
                                protected void populateViewHolder(OpinionItemViewHolder viewHolder, YjsyDetailBean.Value1Bean model, int position) {
                                    dealWithViewHolder(model, viewHolder);
                                }

                                @Override
                                protected int getCustomSize() {
                                    return yjsyDetailBean.getValue88() == null ? 0 : yjsyDetailBean.getValue88().size();
                                }

                                @Override
                                public YjsyDetailBean.Value1Bean getItem(int position) {
                                    return yjsyDetailBean.getValue88().get(position);
                                }
                            });

                            // sfyjj 为 1 时显示第 5、6 区，隐藏第 2、4 区；否则相反
                            try {
                                // Because of the inner try, a failure here only prints a trace and
                                // the nbyj step below still runs. Example: sfyjj 1 shows the
                                // groups for sections 5 and 6 with their divider lines; any other
                                // value such as 0 shows sections 2 and 4 instead.
                                if (yjsyDetailBean.getValue().get(0).getSfyjj() == 1) {
                                    viewLine2.setVisibility(View.GONE);
                                    viewLine4.setVisibility(View.GONE);
                                    viewLine5.setVisibility(View.VISIBLE);
                                    viewLine6.setVisibility(View.VISIBLE);
                                    llLl2name.setVisibility(View.GONE);
                                    llLl4name.setVisibility(View.GONE);
                                    llLl5name.setVisibility(View.VISIBLE);
                                    llLl6name.setVisibility(View.VISIBLE);
                                } else {
                                    viewLine2.setVisibility(View.VISIBLE);
                                    viewLine4.setVisibility(View.VISIBLE);
                                    viewLine5.setVisibility(View.GONE);
                                    viewLine6.setVisibility(View.GONE);
                                    llLl2name.setVisibility(View.VISIBLE);
                                    llLl4name.setVisibility(View.VISIBLE);
                                    llLl5name.setVisibility(View.GONE);
                                    llLl6name.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Section 0 is filled above but always hidden; its data is still used
                            // as the source of nbyj below.
                            tvOpinion0.setVisibility(View.GONE);
                            recyclerView0.setVisibility(View.GONE);

                            // nbyj is updated only when value6 has a non-null first entry;
                            // otherwise it keeps its earlier value.
                            if (!EmptyUtil.isNullOrEmpty(yjsyDetailBean) && !EmptyUtil.isNullOrEmpty(yjsyDetailBean.getValue6()) && !EmptyUtil.isNullOrEmpty(yjsyDetailBean.getValue6().get(0))) {
                                nbyj = yjsyDetailBean.getValue6().get(0).getContent();
                            }

                        } catch (Exception e) {
                            // Any parse or null error ends the update at the failing step, leaving
                            // the views already set in place.
                            e.printStackTrace();
                        }
                    }
                });

        // Called right after the detail request is queued, not from its callback, so the flow
        // status can arrive before or after the details.
        getFlowData();
    }

    /**
     * Binds one opinion row: the text line is hidden when the content is null or empty, and the
     * signer is shown either as a signature image or, when there is no image, as the adduser name.
     */
    private void dealWithViewHolder(YjsyDetailBean.Value1Bean model, OpinionItemViewHolder viewHolder) {
        if (model.getContent() == null || "".equals(model.getContent())) {
            viewHolder.tvTitle.setVisibility(View.GONE);
        } else {
            viewHolder.tvTitle.setVisibility(View.VISIBLE);
            // The content is placed inside a font-colour tag and rendered with Html.fromHtml, so
            // any markup inside the content is interpreted too.
            viewHolder.tvTitle.setText(Html.fromHtml("<font color='#606465'>" + model.getContent() + "</font>"));
        }

        // 处理意见有签名不显示文字，否则显示文字
        if (model.getImg() == null || "".equals(model.getImg())) {
            viewHolder.ivFbr.setVisibility(View.GONE);
            viewHolder.tvFbr.setVisibility(View.VISIBLE);
            viewHolder.tvFbr.setText(model.getAdduser());
        } else {
            try {
                viewHolder.ivFbr.setVisibility(View.VISIBLE);
                viewHolder.tvFbr.setVisibility(View.GONE);
                // The image name is appended to a fixed signature base path; Glide loads it
                // asynchronously into ivFbr.
                Glide.with(context).load("http://oa.example/Manage_Cms/resource/signiture/" + model.getImg())
                        .into(viewHolder.ivFbr);
            } catch (Exception e) {
                // Only exceptions thrown while starting the load reach this point; the row then
                // falls back to the name text.
                e.printStackTrace();
                viewHolder.ivFbr.setVisibility(View.GONE);
                viewHolder.tvFbr.setVisibility(View.VISIBLE);
                viewHolder.tvFbr.setText(model.getAdduser());
            }
        }
        // The time line is filled in every case, image or not, formatted by Utils.formatTimeStamp
        // from addtime.
        viewHolder.tvTime.setText(Utils.formatTimeStamp(model.getAddtime()));
    }

    /**
     * Fetches the current flow step for this record and stores it in status; its tag drives the
     * bottom bar.
     */
    private void getFlowData() {
        String url = ApiXT.getParamUrl("stamp", "shenpido", id, "show");
        KLog.d(url);
        OkHttpUtils.post().url(url).addParams("token", JUtils.getToken(context)).build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            Gson gson = new Gson();
                            status = gson.fromJson(response, Status.class);
                            String tag = status.getTag();
                            // An empty tag means there is no step for this user, so the bar stays
                            // hidden and no labels change.
                            if (EmptyUtil.isNullOrEmpty(tag)) {
                                bottomAction.setVisibility(View.GONE);
                                return;
                            }
                            // actionCheck runs before the switch so that the single-action cases
                            // can override its layout. Example: tag "98" makes actionCheck show
                            // the approve pair, then setShowSingleAction hides the pair and shows
                            // btnEnsure labelled "阅知". An unknown tag keeps the pair with its
                            // earlier labels.
                            actionCheck();
                            // 按流程节点设置按钮文字
                            switch (tag) {
                                // Both the pair's agree button and the single button get the same
                                // verb, so either layout shows the right label.
                                case "0":
                                case "15":
                                    btQd.setText("审核");
                                    btnEnsure.setText("审核");
                                    break;
                                case "1":
                                    btQd.setText("拟办");
                                    btnEnsure.setText("拟办");
                                    break;
                                case "2":
                                    btQd.setText("审定");
                                    btnEnsure.setText("审定");
                                    break;
                                case "5":
                                    btQd.setText("批示");
                                    btnEnsure.setText("批示");
                                    break;
                                case "3":
                                case "99":
                                    btQd.setText("分发");
                                    btnEnsure.setText("分发");
                                    break;
                                case "4":
                                    btQd.setText("会签");
                                    btnEnsure.setText("会签");
                                    break;
                                case "6":
                                    btQd.setText("签批");
                                    btnEnsure.setText("签批");
                                    break;
                                case "7":
                                    btQd.setText("归档");
                                    btnEnsure.setText("归档");
                                    setShowSingleAction();
                                    break;
                                // Tags "14" and "18" switch to the single button without setting a
                                // label.
                                case "14":
                                case "18":
                                    setShowSingleAction();
                                    break;
                                case "98":
                                    btQd.setText("阅知");
                                    btnEnsure.setText("阅知");
                                    setShowSingleAction();
                                    break;
                                default:
                                    break;
                            }

                        } catch (Exception e) {
                            // On a parse failure the bar is hidden, even if actionCheck had
                            // already shown it.
                            e.printStackTrace();
                            bottomAction.setVisibility(View.GONE);
                        }
                    }
                });

    }


    /**
     * Shows the approve pair and hides the single button; the bar becomes visible only when status
     * is non-null, and type "cy" hides it whatever the status. Otherwise llAction gets a layout
     * weight of 2 when its params are LinearLayout params.
     */
    private void actionCheck() {
        llApprove.setVisibility(View.VISIBLE);
        btnEnsure.setVisibility(View.GONE);
        if (!EmptyUtil.isNullOrEmpty(status)) {
            bottomAction.setVisibility(View.VISIBLE);
        }
        if ("cy".equals(type)) {
            bottomAction.setVisibility(View.GONE);
        } else {
            if (llAction.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llAction.getLayoutParams();
                layoutParams.weight = 2f;
                llAction.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Swaps the two-button group for the single btnEnsure.
     */
    private void setShowSingleAction() {
        llApprove.setVisibility(View.GONE);
        btnEnsure.setVisibility(View.VISIBLE);
    }

    /**
     * Agree and the single button share one branch by falling through and send status "1"; repulse
     * sends "2". Both only act when ToolUtils.isFastClick() returns true, and both start
     * YjsyApprove with request code 4.
     */
    @OnClick({R.id.bottom_approve_agree, R.id.bottom_report_leave_btn,
            R.id.bottom_approve_repulse,R.id.header_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.bottom_approve_agree://同意

            case R.id.bottom_report_leave_btn://单一操作按钮

                if (ToolUtils.isFastClick()) {
                    // Marks this screen's result as OK before leaving, so the caller receives
                    // RESULT_OK when this activity later finishes.
                    setResult(RESULT_OK);
                    Intent intent = new Intent(context, YjsyApprove.class);
                    intent.putExtra("id", id);
                    // status is read without a null check; the bar holding these buttons is only
                    // made visible by actionCheck after status is parsed.
                    intent.putExtra("tag", status.getTag());
                    intent.putExtra("totag", status.getTotag());
                    intent.putExtra("userid", status.getUserid());
                    intent.putExtra("nbyj", nbyj);
                    intent.putExtra("status", "1");
                    startActivityForResult(intent, 4);
                }
                break;
            case R.id.bottom_approve_repulse://不通过

                if (ToolUtils.isFastClick()) {
                    setResult(RESULT_OK);
                    Intent intent = new Intent(context, YjsyApprove.class);
                    intent.putExtra("id", id);
                    intent.putExtra("tag", status.getTag());
                    intent.putExtra("totag", status.getTotag());
                    intent.putExtra("userid", status.getUserid());
                    intent.putExtra("nbyj", nbyj);
                    intent.putExtra("status", "2");
                    startActivityForResult(intent, 4);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据来源和办结、退回状态显示详情状态
     *
     * @param bean
     */
    private void initBanJieStatus(YjsyDetailBean.ValueBean bean) {
        // With an empty comeType the label keeps its layout text. The two listed source values get
        // fixed rules; any other value, including "result", takes the default branch.
        if (StringUtils.isEmpty(comeType)) {
            return;
        }
        switch (comeType) {
            // First source value: the label is always the base status text in orange, whatever the
            // record's fields are.
            case "https://oa.company.example/json_new/stamp.php?act=dolist":
                tvDetailStatus.setText(getResources().getString(R.string.base_status));
                tvDetailStatus.setTextColor(ContextCompat.getColor(mContext, R.color.item_orange));
                break;
            case "https://oa.company.example/json_new/stamp.php?act=list":
                // banjie "1" wins over is_tui. Example: banjie "1" with is_tui 1 shows the
                // concluded text in gray; banjie "0" with is_tui 1 shows the no-pass text in
                // black; banjie "0" with is_tui 0 shows the in-process text in green.
                if ("1".equals(bean.getBanjie())) {
                    tvDetailStatus.setText(getResources().getString(R.string.base_item_conclude));
                    tvDetailStatus.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                } else if (bean.getIs_tui() == 1) {
                    tvDetailStatus.setText(getResources().getString(R.string.base_item_no_pass));
                    tvDetailStatus.setTextColor(ContextCompat.getColor(mContext, R.color.item_black));
                } else {
                    tvDetailStatus.setText(getResources().getString(R.string.base_item_process));
                    tvDetailStatus.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                }
                break;
            default:
                // is_tui is an int here, so it is turned into a string before the compare; "no
                // pass" is shown only when both banjie and is_tui are 1.
                if ("1".equals(bean.getBanjie()) && "1".equals(String.valueOf(bean.getIs_tui()))) {
                    tvDetailStatus.setText(getResources().getString(R.string.base_item_no_pass));
                    tvDetailStatus.setTextColor(ContextCompat.getColor(mContext, R.color.item_black));
                } else {
                    tvDetailStatus.setText(getResources().getString(R.string.base_item_process));
                    tvDetailStatus.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                }
                break;
        }

    }

    /**
     * Reacts to any request code. The result counts as finished only when the returned extras
     * contain the key "完成".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bundle extras = null;
        if (data != null) {
            extras = data.getExtras();
        }

        if (extras != null && extras.containsKey("完成")) {
            // Switching comeType to "result" moves initBanJieStatus into its default branch on
            // this reload.
            comeType = "result";
            initData();
            // The bar is hidden at once, but the getFlowData response started by initData can show
            // it again if the new tag is not empty. onResume follows this callback and runs
            // initData a second time.
            bottomAction.setVisibility(View.GONE);
        }

    }

    /**
     * Reloads on every resume, so both requests run again whenever the user comes back to this
     * screen, for example from YjsyApprove.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
}
