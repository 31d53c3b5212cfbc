/*
 * Shows one document record fetched by the "id" extra: header fields, an attachment list, grouped
 * opinion lists, a sign-off list and an action button whose label comes from a second request.
 * onCreate binds the views, initView reads intent extras and the stored uid, and initData shows a
 * progress dialog, posts the detail request and then calls getFlowData at once, so both responses
 * can arrive in either order. Editing an opinion goes through a dialog and editComments, which on
 * success calls initData again to rebuild every list. Returning from GongWenApprove with a "完成"
 * extra also reloads the data and hides the button.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.DividerItemDecoration;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.cons.ApiXTO;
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
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class GongWenDetailAdjust extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.detail_apply_main_title_tv)
    TextView tvDetailApplyMainTitle;
    @BindView(R.id.detail_apply_title_tv)
    TextView tvDetailApplyTitle;
    @BindView(R.id.detail_apply_depart_tv)
    TextView tvDetailApplyDepart;
    @BindView(R.id.detail_status_tv)
    TextView tvDetailStatus;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewSign)
    RecyclerView recyclerViewSign;
    @BindView(R.id.list_file)
    NoScrollListView listFile;
    @BindView(R.id.tv_wjh)
    TextView tvWjh;
    @BindView(R.id.tv_bh)
    TextView tvBh;
    @BindView(R.id.et_lwfs)
    TextView etLwfs;
    @BindView(R.id.tv_swrq)
    TextView tvSwrq;
    @BindView(R.id.tv_jzrq)
    TextView tvJzrq;
    @BindView(R.id.tv_wjbt)
    TextView tvWjbt;
    @BindView(R.id.tv_lwjg)
    TextView tvLwjg;
    @BindView(R.id.bt_qd)
    Button btQd;

    /**
     * Attachment names and paths, index-aligned with filepathList; both are replaced by fixed-size
     * Arrays.asList lists once a detail response carries attachments, so they cannot be added to
     * afterwards.
     */
    private List<String> filenameList = new ArrayList<>();
    private List<String> filepathList = new ArrayList<>();

    Context context;
    SharedPreferences preferences;

    /**
     * Holds only the dialog currently on screen; showProgressDialog overwrites it and
     * cancelProgressDialog clears it back to null.
     */
    private ProgressDialog progressDialog;//转圈圈
    /**
     * Read once from the launching intent; the value "1" makes the action button visible.
     */
    String mark;
    /**
     * Document id from the intent, sent with the detail request, built into the flow URL and
     * forwarded to GongWenApprove.
     */
    String id;
    private String uid;
    /**
     * Filled from the first record's getNbyijian when the detail loads and passed to the approve
     * screen; it stays "" if the button is pressed before that response arrives.
     */
    private String nbyj="";

    /*********************** Override ************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView so the annotated fields resolve, and
        // before initView, which already uses headerTitle and btQd.
        setContentView(R.layout.activity_gongwen_detail_adjust);
        ButterKnife.bind(this);
        initView();
        // initData depends on id and preferences, which initView sets, so this order must hold.
        initData();
    }
    /*********************** Override ************************/


    /********************** Init ***************************/

    private void initView() {
        context = this;
        // The "info" preferences supply the uid; a missing key yields "", which is then sent as-is
        // in later requests.
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");

        id = getIntent().getStringExtra("id");
        mark = getIntent().getStringExtra("mark");
        headerTitle.setText("公文详情");
        // Precondition: the intent must carry a non-null "mark", since equals is called on it
        // directly; any value other than "1" hides the action button.
        if(mark.equals("1")){
            btQd.setVisibility(View.VISIBLE);
        }else{
            btQd.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // The dialog is dismissed by either request callback, whichever calls cancelProgressDialog
        // first.
        showProgressDialog("正在加载...");
        String spUrl = ApiXTO.getParamUrl("rzapp.xtbg", "gongwen_xiangqing");
        KLog.d(spUrl);
        // The detail request uses the ApiXTO URL builder and JUtils.getXTToken, unlike
        // getFlowData, which uses ApiXT and a context-based token.
        OkHttpUtils
                .post()
                .url(spUrl)
                .addParams("token", JUtils.getXTToken())
                .addParams("uid", preferences.getString("uid", ""))
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The int id parameter here is the request id passed by OkHttpUtils and
                        // shadows the activity's id field inside this callback.
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                        cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Every step below sits in one try, so a parse error, a null data object
                        // or an empty gwxx list (get(0) throws) ends in the base_server toast,
                        // with fields filled so far kept on screen.
                        try {
                            // Cancelled before parsing so the dialog goes away even when the body
                            // turns out to be unusable.
                            cancelProgressDialog();
                            KLog.json("登录返回------>", response);
                            GongWenBean gongWenBean = new Gson().fromJson(response, GongWenBean.class);

                            // Each header field comes from the first gwxx entry; a response whose
                            // gwxx list is empty throws here and skips all the list setup below.
                            tvSwrq.setText(gongWenBean.getData().getGwxx().get(0).getSwtime());
                            tvWjh.setText(gongWenBean.getData().getGwxx().get(0).getWenhao());
                            tvBh.setText(gongWenBean.getData().getGwxx().get(0).getBianhao());
                            etLwfs.setText(gongWenBean.getData().getGwxx().get(0).getFenshu());
                            tvJzrq.setText(gongWenBean.getData().getGwxx().get(0).getJztime());
                            tvWjbt.setText(gongWenBean.getData().getGwxx().get(0).getTitle());
                            tvLwjg.setText(gongWenBean.getData().getGwxx().get(0).getDanwei());
                            nbyj = gongWenBean.getData().getGwxx().get(0).getNbyijian();
                            // Attachments are shown only when both name strings are non-null and
                            // non-empty; otherwise listFile keeps whatever visibility and adapter
                            // it had before.
                            if (gongWenBean.getData().getGwxx().get(0).getXinName() != null && gongWenBean.getData().getGwxx().get(0).getJiuName() != null &&
                                    !gongWenBean.getData().getGwxx().get(0).getXinName().equals("") && !gongWenBean.getData().getGwxx().get(0).getJiuName().equals("")) {
                                listFile.setVisibility(View.VISIBLE);
                                // getXinName is split into the path list and getJiuName into the
                                // display-name list, and File_Ada receives both together, so the
                                // two strings are expected to split into entries in the same
                                // order.
                                filepathList = Arrays.asList(Utils.convertStrToArray(gongWenBean.getData().getGwxx().get(0).getXinName()));
                                filenameList = Arrays.asList(Utils.convertStrToArray(gongWenBean.getData().getGwxx().get(0).getJiuName()));
                                listFile.setAdapter(new File_Ada(context, filepathList, filenameList));
                            }

                            tvDetailApplyMainTitle.setText(gongWenBean.getData().getGwxx().get(0).getTitle());
                            tvDetailApplyTitle.setVisibility(View.GONE);
                            tvDetailApplyDepart.setVisibility(View.GONE);
                            // Status text depends on the "comeType" extra, read inside initStatus,
                            // not on anything in the response.
                            initStatus(gongWenBean.getData());

                            //流程
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            int backgroundColor = getResources().getColor(R.color.background, null);
                            recyclerView.setBackgroundColor(backgroundColor);
                            // Outer list of opinion groups: every row receives the same DataBean
                            // through getCustomModel, and the row position alone picks which inner
                            // list and title it shows.
                            BaseRecyclerAdapter<GongWenBean.DataBean, OpinionListViewHolder> ldsAdapter = new
                                    BaseRecyclerAdapter<GongWenBean.DataBean, OpinionListViewHolder>(OpinionListViewHolder.class,
                                    R.layout.layout_commnet_type_adjust_item) {
                                @Override
                                protected void populateViewHolder(OpinionListViewHolder holder, GongWenBean.DataBean model,
                                                                  int position) {

                                    // The inner list does not scroll on its own, so its items
                                    // scroll with the outer list instead of inside a nested scroll
                                    // area.
                                    holder.recyclerViewListOpinion.setLayoutManager(new LinearLayoutManager(context) {
                                        @Override
                                        public boolean canScrollVertically() {
                                            return false;
                                        }
                                    });
                                    // Position 0 maps to getNbyj, 1 to getLdps, 2 to getKsbl and 3
                                    // to getYwqz; getCustomSize of the outer adapter decides
                                    // whether position 3 exists at all.
                                    switch (position) {
                                        case 0:
                                            holder.tvOpinionName.setText("拟办意见");
                                            BaseRecyclerAdapter<GongWenBean.DataBean.NbyjBean, OpinionItemViewHolder> nbyjAdapter = new
                                                    BaseRecyclerAdapter<GongWenBean.DataBean.NbyjBean, OpinionItemViewHolder>(OpinionItemViewHolder.class,
                                                    R.layout.item_yj_adjust) {
                                                @Override
                                                protected void populateViewHolder(OpinionItemViewHolder viewHolder,
                                                                                  GongWenBean.DataBean.NbyjBean model, int position) {
                                                    // All four groups share dealWithViewHolder, so the
                                                    // item layout and edit behaviour are identical
                                                    // across them.
                                                    dealWithViewHolder(model, viewHolder);
                                                }

                                                @Override
                                                protected int getCustomSize() {
                                                    // model here is the same object as
                                                    // gongWenBean.getData(), because getCustomModel
                                                    // returns it for every position, so this check and
                                                    // the size below read the same list.
                                                    if (model.getNbyj() == null) {
                                                        return 0;
                                                    } else {
                                                        return gongWenBean.getData().getNbyj().size();
                                                    }
                                                }

                                                @Override
                                                public GongWenBean.DataBean.NbyjBean getItem(int position) {
                                                    return model.getNbyj().get(position);
                                                }
                                            };
                                            holder.recyclerViewListOpinion.setAdapter(nbyjAdapter);
                                            break;

                                        case 1:
                                            holder.tvOpinionName.setText("领导批示");
                                            BaseRecyclerAdapter<GongWenBean.DataBean.NbyjBean, OpinionItemViewHolder> ldsAdapter = new
                                                    BaseRecyclerAdapter<GongWenBean.DataBean.NbyjBean, OpinionItemViewHolder>(OpinionItemViewHolder.class,
                                                    R.layout.item_yj_adjust) {
                                                @Override
                                                protected void populateViewHolder(OpinionItemViewHolder viewHolder,
                                                                                  GongWenBean.DataBean.NbyjBean model, int position) {
                                                    dealWithViewHolder(model, viewHolder);
                                                }

                                                @Override
                                                protected int getCustomSize() {
                                                    // A null list yields zero rows, so the group title
                                                    // still shows with nothing under it.
                                                    if (gongWenBean.getData().getLdps() == null) {
                                                        return 0;
                                                    } else {
                                                        return gongWenBean.getData().getLdps().size();
                                                    }
                                                }

                                                @Override
                                                public GongWenBean.DataBean.NbyjBean getItem(int position) {
                                                    return gongWenBean.getData().getLdps().get(position);
                                                }
                                            };
                                            holder.recyclerViewListOpinion.setAdapter(ldsAdapter);
                                            break;

                                        case 2:
                                            holder.tvOpinionName.setText("办理情况");
                                            // Only the last two groups get divider lines between
                                            // their items; the first two are drawn without them.
                                            holder.recyclerViewListOpinion.addItemDecoration(new DividerItemDecoration(context));
                                            BaseRecyclerAdapter<GongWenBean.DataBean.NbyjBean, OpinionItemViewHolder> ksbAdapter = new
                                                    BaseRecyclerAdapter<GongWenBean.DataBean.NbyjBean, OpinionItemViewHolder>(OpinionItemViewHolder.class,
                                                    R.layout.item_yj_adjust) {
                                                @Override
                                                protected void populateViewHolder(OpinionItemViewHolder viewHolder,
                                                                                  GongWenBean.DataBean.NbyjBean model, int position) {
                                                    dealWithViewHolder(model, viewHolder);
                                                }

                                                @Override
                                                protected int getCustomSize() {
                                                    if (gongWenBean.getData().getKsbl() == null) {
                                                        return 0;
                                                    } else {
                                                        return gongWenBean.getData().getKsbl().size();
                                                    }
                                                }

                                                @Override
                                                public GongWenBean.DataBean.NbyjBean getItem(int position) {
                                                    return gongWenBean.getData().getKsbl().get(position);
                                                }
                                            };
                                            holder.recyclerViewListOpinion.setAdapter(ksbAdapter);
                                            break;

                                        case 3:
                                            holder.tvOpinionName.setText("落实意见");
                                            holder.recyclerViewListOpinion.addItemDecoration(new DividerItemDecoration(context));
                                            BaseRecyclerAdapter<GongWenBean.DataBean.NbyjBean, OpinionItemViewHolder> yjAdapter = new
                                                    BaseRecyclerAdapter<GongWenBean.DataBean.NbyjBean, OpinionItemViewHolder>(OpinionItemViewHolder.class,
                                                    R.layout.item_yj_adjust) {
                                                @Override
                                                protected void populateViewHolder(OpinionItemViewHolder viewHolder,
                                                                                  GongWenBean.DataBean.NbyjBean model, int position) {
                                                    dealWithViewHolder(model, viewHolder);
                                                }

                                                @Override
                                                protected int getCustomSize() {
                                                    if (gongWenBean.getData().getYwqz() == null) {
                                                        return 0;
                                                    } else {
                                                        return gongWenBean.getData().getYwqz().size();
                                                    }
                                                }

                                                @Override
                                                public GongWenBean.DataBean.NbyjBean getItem(int position) {
                                                    return gongWenBean.getData().getYwqz().get(position);
                                                }
                                            };
                                            holder.recyclerViewListOpinion.setAdapter(yjAdapter);
                                            break;
                                    }
                                }

                                @Override
                                protected int getCustomSize() {
                                    // The fourth group appears only when JUtils.compareTime
                                    // returns true for the first record's addtime; for example a
                                    // false result gives three rows and hides 落实意见 entirely.
                                    return JUtils.compareTime(gongWenBean.getData().getGwxx().get(0).getAddtime()) ? 4 : 3;
                                }

                                // The position is ignored: the whole DataBean is the model for
                                // each group row.
                                @Override
                                protected GongWenBean.DataBean getCustomModel(int position) {
                                    return gongWenBean.getData();
                                }
                            };
                            recyclerView.setAdapter(ldsAdapter);
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));

                            //签阅
                            recyclerViewSign.setLayoutManager(new LinearLayoutManager(context));
                            // Guarded because initData reruns after an edit or an approval, and
                            // each run would otherwise stack another divider onto the same view.
                            if (recyclerViewSign.getItemDecorationCount() == 0) {
                                recyclerViewSign.addItemDecoration(new DividerItemDecoration(context));
                            }
                            BaseRecyclerAdapter<GongWenBean.DataBean.YzqzBean, SignItemViewHolder> qzAdapter = new
                                    BaseRecyclerAdapter<GongWenBean.DataBean.YzqzBean, SignItemViewHolder>(SignItemViewHolder.class,
                                    R.layout.item_qz_adjust) {

                                @Override
                                protected void populateViewHolder(SignItemViewHolder viewHolder, GongWenBean.DataBean.YzqzBean model,
                                                                  int position) {
                                    dealWithQzViewHolder(model, viewHolder);
                                }

                                @Override
                                protected int getCustomSize() {
                                    // A null sign-off list shows no rows rather than failing.
                                    if (gongWenBean.getData().getYzqz() == null) {
                                        return 0;
                                    } else {
                                        return gongWenBean.getData().getYzqz().size();
                                    }
                                }

                                @Override
                                protected GongWenBean.DataBean.YzqzBean getCustomModel(int position) {
                                    return gongWenBean.getData().getYzqz().get(position);
                                }
                            };
                            recyclerViewSign.setAdapter(qzAdapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }

                    }
                });
        // Called right after the detail request is queued, not from its callback, so the button
        // label can be set before or after the detail data arrives.
        getFlowData();
    }

    /**
     * Fills one opinion item: the text, the author shown as a signature image or as a name, an
     * edit icon when allowed, and the formatted time.
     */
    private void dealWithViewHolder(GongWenBean.DataBean.NbyjBean model, OpinionItemViewHolder viewHolder) {
        // A null or empty content hides the text view completely, so the item collapses to author
        // and time.
        if (model.getContent() == null || "".equals(model.getContent())) {
            viewHolder.tvTitle.setVisibility(View.GONE);
        } else {
            viewHolder.tvTitle.setVisibility(View.VISIBLE);
            // The content is placed inside a font tag and parsed as HTML, so any markup in the
            // stored text is rendered rather than shown literally.
            viewHolder.tvTitle.setText(Html.fromHtml("<font color='#606465'>" + model.getContent() + "</font>"));
        }
        // Without an image name the author's name is shown as text; with one, the image view
        // replaces the name.
        if (model.getImg() == null || "".equals(model.getImg())) {
            viewHolder.ivFbr.setVisibility(View.GONE);
            viewHolder.tvFbr.setVisibility(View.VISIBLE);
            viewHolder.tvFbr.setText(model.getAdduser());
        } else {
            try {
                viewHolder.ivFbr.setVisibility(View.VISIBLE);
                viewHolder.tvFbr.setVisibility(View.GONE);
                // The image name is appended to a fixed base path; if starting the load throws,
                // the catch falls back to the name text, though a failed download later leaves
                // only the empty image view.
                Glide.with(context)
                        .load("http://oa.portal.example/Manage_Cms/resource/signiture/" + model.getImg())
                        .into(viewHolder.ivFbr);
            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.ivFbr.setVisibility(View.GONE);
                viewHolder.tvFbr.setVisibility(View.VISIBLE);
                viewHolder.tvFbr.setText(model.getAdduser());
            }
        }

        // Only an editable value of exactly 1 shows the icon; the listener below is set either way
        // but can only be reached through the visible icon.
        if (model.getEditable() == 1) {
            viewHolder.ivEdit.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivEdit.setVisibility(View.GONE);
        }
        viewHolder.ivEdit.setOnClickListener(v -> {
            // The dialog opens only when ToolUtils.isFastClick returns true, which keeps repeated
            // taps from stacking dialogs.
            if (ToolUtils.isFastClick()) {
                View customView = new MaterialDialog.Builder(mContext)
                        .customView(R.layout.layout_custom_edit_view, true)
                        .positiveText(R.string.dialog_positive)
                        .negativeText(R.string.dialog_negative)
                        .onPositive((dialog, which) -> {
                            // On confirm, the edited text and this item's id go to editComments;
                            // an empty edit is still sent.
                            if (dialog.getCustomView() != null) {
                                EditText etMessage = dialog.getCustomView().findViewById(R.id.etContent);
                                editComments(model.getId(), etMessage.getText().toString());
                            }
                        })
                        .cancelable(true)
                        .canceledOnTouchOutside(false)
                        .show().getCustomView();
                // The field is pre-filled after show() returns, because only then is the custom
                // view available from the dialog.
                if (customView != null) {
                    try {
                        EditText etMessage = customView.findViewById(R.id.etContent);
                        etMessage.setText(model.getContent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // addtime is passed straight to Utils.formatTimeStamp; this call sits outside any try
        // here.
        viewHolder.tvTime.setText(Utils.formatTimeStamp(model.getAddtime()));
    }

    /**
     * Fills one sign-off row; an empty or null readtime marks the person as not yet having read
     * the document.
     */
    private void dealWithQzViewHolder(GongWenBean.DataBean.YzqzBean model, SignItemViewHolder viewHolder) {
        viewHolder.tvName.setText(Html.fromHtml("<font color='#606465'>" + model.getRealname() + "</font>"));
        if (model.getReadtime() == null || "".equals(model.getReadtime())) {
            // INVISIBLE rather than GONE keeps the row height and column layout the same for read
            // and unread entries.
            viewHolder.tvTime.setVisibility(View.INVISIBLE);
            viewHolder.ivSign.setVisibility(View.INVISIBLE);
            viewHolder.ivSignedTriangle.setImageResource(R.mipmap.not_sign_triangle);
        } else {
            try {
                viewHolder.tvTime.setVisibility(View.VISIBLE);
                viewHolder.ivSign.setVisibility(View.VISIBLE);
                viewHolder.ivSignedTriangle.setImageResource(R.mipmap.signed_triangle_1);
                // A time that cannot be formatted is only logged, and the signature image is still
                // loaded.
                try {
                    viewHolder.tvTime.setText(Utils.formatTimeStamp(model.getReadtime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Glide.with(context)
                        .load("http://oa.portal.example/Manage_Cms/resource/signiture/" + model.getImg())
                        .into(viewHolder.ivSign);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //获取按钮控制判断
    private void getFlowData() {
        // The flow URL carries the document id and an action name as path parameters, and the
        // token goes as a form field.
        String url = ApiXT.getParamUrl("gongwen", "shenpido", id, "show");
        KLog.d(url);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("token", JUtils.getToken(context))
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                        // This also dismisses the dialog opened by initData, even while the detail
                        // request may still be running.
                        cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            // The response tag selects the button label; for example a tag of "4"
                            // gives 办理 and "67" gives 落实.
                            GwTag gwTag = new Gson().fromJson(response, GwTag.class);
                            String tag = gwTag.getTag();
                            // A null or empty tag falls back to 阅知, the same label used when
                            // parsing fails.
                            if (EmptyUtil.isNullOrEmpty(tag)) {
                                btQd.setText("阅知");
                            } else {
                                // Several tags share a label (5 and 6, 8 and 9, 7 and 10); a tag
                                // not listed here leaves the button's existing text unchanged.
                                switch (tag) {
                                    case "0":
                                        btQd.setText("审定");
                                        break;
                                    case "1":
                                        btQd.setText("批示");
                                        break;
                                    case "2":
                                        btQd.setText("批阅");
                                        break;
                                    case "3":
                                        btQd.setText("传阅");
                                        break;
                                    case "4":
                                        btQd.setText("办理");
                                        break;
                                    case "5":
                                        btQd.setText("分办");
                                        break;
                                    case "6":
                                        btQd.setText("分办");
                                        break;
                                    case "7":
                                        btQd.setText("阅知");
                                        break;
                                    case "8":
                                        btQd.setText("办结");
                                        break;
                                    case "9":
                                        btQd.setText("办结");
                                        break;
                                    case "10":
                                        btQd.setText("阅知");
                                        break;
                                    case "11":
                                        btQd.setText("分发");
                                        break;
                                    case "67":
                                        btQd.setText("落实");
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception while parsing leaves the button labelled 阅知, so it
                            // never stays blank after a bad response.
                            btQd.setText("阅知");
                        }
                    }
                });
    }

    /**
     * Status depends on which list the screen was opened from; an empty or unknown "comeType"
     * leaves tvDetailStatus with its layout text.
     */
    private void initStatus(GongWenBean.DataBean dataBean) {
        String comeType = getIntent().getStringExtra("comeType");
        if (!StringUtils.isEmpty(comeType)) {
            switch (comeType) {
                case "gongwen_chayue_list":
                    //查阅
                    if ("1".equals(dataBean.getGwxx().get(0).getBanjie())) {
                        tvDetailStatus.setText(getResources().getString(R.string.base_item_conclude));
                        tvDetailStatus.setTextColor(ContextCompat.getColor(mContext, R.color.item_gray));
                    } else {
                        tvDetailStatus.setText(getResources().getString(R.string.base_item_process));
                        tvDetailStatus.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
                    }
                    break;
                case "gongwen_daiban_list":
                    //待办
                    tvDetailStatus.setText(getResources().getString(R.string.base_status));
                    tvDetailStatus.setTextColor(ContextCompat.getColor(mContext, R.color.item_orange));
                    break;
            }
        }
    }

    /**
     * Posts new opinion text for the item with applyId, using the same token and uid as the detail
     * request.
     */
    private void editComments(String applyId, String content) {
        String spUrl = ApiXTO.getParamUrl("rzapp.xtbg", "gongwen_yijiangaibian");
        KLog.d(spUrl);
        OkHttpUtils
                .post()
                .url(spUrl)
                .addParams("token", JUtils.getXTToken())
                .addParams("content", content)
                .addParams("uid", uid)
                .addParams("id", applyId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            // The body is read as BaseTRes with a String payload; only isSuccess
                            // matters here.
                            BaseTRes baseTRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<String>>() {
                            }.getType());
                            if (baseTRes.isSuccess()) {
                                // A successful edit reloads the whole screen through initData,
                                // which shows a new progress dialog and sends both requests again.
                                initData();
                                ToastUtils.show(R.string.base_edit_success);
                            }
                        } catch (Exception e) {
                            // A parse failure or a response without success is only logged, so the
                            // user sees no message and the old text stays.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /********************** Init ***************************/

    /********************** Click ***************************/

    @OnClick({R.id.header_back, R.id.bt_qd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.bt_qd:
                // RESULT_OK is set before the fast-click gate, so the caller sees OK even if the
                // approve screen never opens.
                setResult(RESULT_OK);
                if (ToolUtils.isFastClick()) {
                    // The approve screen receives the document id and the preset opinion text
                    // loaded from the detail response.
                    Intent intent = new Intent(context, GongWenApprove.class);
                    intent.putExtra("id", id);
                    intent.putExtra("nbyj", nbyj);
                    // Request code 4 is not checked in onActivityResult, so any returning activity
                    // with a "完成" extra triggers the reload.
                    startActivityForResult(intent,4);
                }
                break;
        }
    }
    /********************** Click ***************************/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // data is null when the called activity returns without an intent, for example after a
            // back press, and then nothing changes.
            Bundle bundle = data != null ? data.getExtras() : null;
            if (bundle != null) {
                // Only the presence of the key counts, not its value; the button is hidden so the
                // same action cannot be started twice from this screen.
                if (bundle.containsKey("完成")) {
                    initData();
                    btQd.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /********************** Dialog ***************************/
    private void showProgressDialog(String message) {
        // A new dialog is created on every call, so each reload gets a fresh one instead of
        // reusing a cancelled instance.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        // The key listener returns false, so it consumes no key events and back-key handling keeps
        // the dialog's default behaviour.
        progressDialog.setOnKeyListener((dialog, keyCode, event) -> false);
        progressDialog.show();
    }

    private void cancelProgressDialog() {
        // The null and isShowing check turns extra calls into no-ops, which matters because both
        // request callbacks may call this for the same dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
    /********************** Dialog ***************************/
}
