/*
 * Shows one website submission in detail and, when opened with mark "1", lets the user start its
 * review flow. onCreate binds the views and runs initView, initData and initState in that order.
 * initData fetches the submission with a GET request and fills the text rows, the rich-text web
 * view and five opinion lists. initState separately posts for the review state and keeps the first
 * step's code and name. The two requests run independently, so their responses may arrive in
 * either order. The approve button opens SiteProcessActivity with that state; a returned "完成"
 * extra reloads the details and hides the button.
 */
package com.brivavia.wisdom.ui.activity.site;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.SiteBean;
import com.brivavia.wisdom.bean.model.SiteStateBean;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.gwpb.YiJianAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ScrollWebView;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.NoScrollListView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * <p>Description:新版网站投稿详情</p>
 */
public class SiteDetailNewActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.view_temp)
    View viewTemp;
    @BindView(R.id.tv_gjbt)
    TextView tvGjbt;
    @BindView(R.id.rlSubtitle)
    RelativeLayout rlSubtitle;
    @BindView(R.id.tv_fbt)
    TextView tvFbt;
    @BindView(R.id.rlAddUser)
    RelativeLayout rlAddUser;
    @BindView(R.id.tvAddUser)
    TextView tvAddUser;
    @BindView(R.id.rlAddTime)
    RelativeLayout rlAddTime;
    @BindView(R.id.tvAddTime)
    TextView tvAddTime;
    @BindView(R.id.llOuterUrl)
    LinearLayout llOuterUrl;
    @BindView(R.id.tv_tzlj)
    TextView tvTzlj;
    @BindView(R.id.et_nrty)
    TextView etNrty;
    @BindView(R.id.tv_fmtp)
    TextView tvFmtp;
    @BindView(R.id.tv_wzsx)
    TextView tvWzsx;
    @BindView(R.id.tv_yxlm)
    TextView tvYxlm;
    @BindView(R.id.tv_ksyj)
    TextView tvKsyj;
    @BindView(R.id.list_nb)
    NoScrollListView listNb;
    @BindView(R.id.tv_csyj)
    TextView tvCsyj;
    @BindView(R.id.list_ldps)
    NoScrollListView listLdps;
    @BindView(R.id.tv_fsyj)
    TextView tvFsyj;
    @BindView(R.id.list_ksqs)
    NoScrollListView listKsqs;
    @BindView(R.id.tv_hsyj)
    TextView tvHsyj;
    @BindView(R.id.list_blqk)
    NoScrollListView listBlqk;
    @BindView(R.id.tv_zsyj)
    TextView tvZsyj;
    @BindView(R.id.list_ywqz)
    NoScrollListView listYwqz;
    @BindView(R.id.list_file)
    NoScrollListView listFile;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;
    @BindView(R.id.webViewContent)
    ScrollWebView webViewContent;

    /**
     * Set to this in initView; used for the token lookup, the list adapters and the intents.
     */
    Context context;
    SharedPreferences preferences;
    /**
     * Submission id from the launching intent; sent as the id parameter, appended to the
     * review-state URL and passed on to SiteProcessActivity.
     */
    String id;
    /**
     * Read from the "info" preferences under "uid", defaulting to the empty string when absent.
     */
    private String uid;
    /**
     * Only the exact string "1" shows the approve button; any other value hides it.
     */
    String mark;
    /**
     * Null until initState parses a response; the approve click checks it before building the
     * intent.
     */
    private SiteStateBean tagBean;

    private List<String> filenameList = new ArrayList<>();
    private List<String> filepathList = new ArrayList<>();
    /**
     * Sent as the "nbyj" extra; nothing in this class changes it from the empty string.
     */
    private String nbyj = "";

    /**
     * Stays 0 until the review state supplies the first step's code; sent as the "tag" extra.
     */
    private int code = 0;
    private String tagName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_detail_new);
        ButterKnife.bind(this);

        // initView must run first because initData and initState read context, id and uid, which
        // it sets.
        initView();
        initData();
        initState();
    }

    private void initView() {
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);

        id = getIntent().getStringExtra("id");
        uid = preferences.getString("uid", "");
        mark = getIntent().getStringExtra("mark");//0数据  1审批功能

        headerTitle.setText("网站投稿详情");
        if (mark.equals("1")) {
            btnApprove.setVisibility(View.VISIBLE);
        } else {
            btnApprove.setVisibility(View.GONE);
        }
        // Default label shown until initState replaces it with the name of the first review step.
        btnApprove.setText("审核");
    }

    //网站投稿详情
    private void initData() {
        // The dialog is dismissed in both the error and the response callback, so it never
        // outlives the request.
        ToolUtils.showPostingDialog(mContext);

        KLog.d("https://oa.example/json_new/wztg.php?act=show");
        // The uid, id and token go as query parameters of the GET request.
        OkHttpUtils.get()
                .url("https://oa.example/json_new/wztg.php?act=show")
                .addParams("uid", uid)
                .addParams("id", id)
                .addParams("token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On network failure the views keep their layout defaults; only a toast
                        // reports the problem.
                        com.hjq.toast.ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Dismissed before parsing, so the dialog closes even when the parse
                            // below throws.
                            ToolUtils.dismissPostingDialog();
                            KLog.json("登录返回------>", response);

                            Gson gson = new Gson();
                            // If the response or getInfo() is null, the exception is caught below
                            // and a toast says the data could not be read. Views set before the
                            // failure keep their new values, and the rest stay unchanged.
                            SiteBean siteBean = gson.fromJson(response, SiteBean.class);

                            tvGjbt.setText(siteBean.getInfo().getTitle_first());
                            tvFbt.setText(siteBean.getInfo().getTitle_second());
                            // Each optional row is filled first and then hidden when its raw value
                            // is null or empty, so an empty subtitle leaves no blank row.
                            if (EmptyUtil.isNullOrEmpty(siteBean.getInfo().getTitle_second())) {
                                rlSubtitle.setVisibility(View.GONE);
                            } else {
                                rlSubtitle.setVisibility(View.VISIBLE);
                            }
                            tvAddUser.setText(siteBean.getInfo().getWriteuser());
                            if (EmptyUtil.isNullOrEmpty(siteBean.getInfo().getWriteuser())) {
                                rlAddUser.setVisibility(View.GONE);
                            } else {
                                rlAddUser.setVisibility(View.VISIBLE);
                            }
                            tvAddTime.setText(TimeUtils.getTimeForStr(siteBean.getInfo().getAddtime(), "yyyy-MM-dd HH:mm"));
                            // The check uses the raw addtime, not the formatted text, to decide
                            // whether the time row shows.
                            if (EmptyUtil.isNullOrEmpty(siteBean.getInfo().getAddtime())) {
                                rlAddTime.setVisibility(View.GONE);
                            } else {
                                rlAddTime.setVisibility(View.VISIBLE);
                            }
                            tvTzlj.setText(siteBean.getInfo().getLink_url());
                            if (EmptyUtil.isNullOrEmpty(siteBean.getInfo().getLink_url())) {
                                llOuterUrl.setVisibility(View.GONE);
                            } else {
                                llOuterUrl.setVisibility(View.VISIBLE);
                            }

                            //富文本内容
                            webViewContent.loadDataWithBaseURL(null, "<style>img{display: inline;height: auto;max-width: 90%;}</style>" + siteBean.getInfo().getAtc_cnt(), "text/html; charset=utf-8", "UTF-8", null);

                            etNrty.setText(siteBean.getInfo().getSummary());
                            tvFmtp.setText(siteBean.getInfo().getAtc_pic());
                            tvWzsx.setText(siteBean.getInfo().getIndextopctn());
                            tvYxlm.setText(siteBean.getInfo().getMlist());

                            // Mapping of opinion groups to lists: ksyj to listNb, csyj to
                            // listLdps, fsyj to listKsqs, hsyj to listBlqk and zsyj to listYwqz;
                            // each load builds fresh adapters.
                            listNb.setAdapter(new YiJianAdapter(siteBean.getKsyj(), context));
                            listLdps.setAdapter(new YiJianAdapter(siteBean.getCsyj(), context));
                            listKsqs.setAdapter(new YiJianAdapter(siteBean.getFsyj(), context));
                            listBlqk.setAdapter(new YiJianAdapter(siteBean.getHsyj(), context));
                            listYwqz.setAdapter(new YiJianAdapter(siteBean.getZsyj(), context));
                        } catch (Exception e) {
                            e.printStackTrace();
                            com.hjq.toast.ToastUtils.show(R.string.base_read_error);
                        }
                    }
                });
    }

    //网站投稿审核--初始化时判断审核状态
    private void initState() {
        // The id travels in the URL query while the token goes as a POST form field.
        String url = "https://oa.example/json_new/wztg.php?act=shenhe&do=show&id=" + id;
        KLog.d(url);
        OkHttpUtils.post()
                .url(url)
                .addParams("token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // After a failure tagBean stays null, so the button keeps the label "审核"
                        // and a click does nothing.
                        com.hjq.toast.ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            Gson gson = new Gson();
                            tagBean = gson.fromJson(response, SiteStateBean.class);

                            // Only the first review step is used. A missing or empty list leaves
                            // code at 0 and the label "审核", and the click handler then stops at
                            // its own empty-list check.
                            if ((!EmptyUtil.isNullOrEmpty(tagBean.getLctree())) && tagBean.getLctree().size() != 0) {
                                code = tagBean.getLctree().get(0).getCode();
                                btnApprove.setText(tagBean.getLctree().get(0).getName());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure hides the button even when mark is "1", so no review
                            // can start without a readable state.
                            btnApprove.setVisibility(View.GONE);
                        }
                    }
                });
    }


    /**
     * One handler serves the back header, the approve button and the link text, switching on the
     * clicked view's id.
     */
    @OnClick({R.id.header_back, R.id.base_approve_btn, R.id.tv_tzlj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back://返回
                finish();
                break;
            case R.id.base_approve_btn://审核流程

                if (ToolUtils.isFastClickAction(view)) {
                    // 审核状态尚未加载时无法进入流程
                    if (tagBean == null || EmptyUtil.isNullOrEmpty(tagBean.getLctree())) {
                        break;
                    }
                    Intent intent;
                    intent = new Intent(context, SiteProcessActivity.class);
                    intent.putExtra("id", id);
                    //审核步骤
                    intent.putExtra("tag", code);
                    intent.putExtra("tagName",(tagBean.getLctree().get(0).getName()));
                    // String concatenation sends the return tag as text, whatever type the bean
                    // holds.
                    intent.putExtra("toTag", "" + tagBean.getRet_totag());
                    intent.putExtra("nbyj", nbyj);
                    // Request code 4 is passed here, but onActivityResult does not test it; it
                    // only looks for the "完成" extra.
                    startActivityForResult(intent, 4);
                }
                break;
            case R.id.tv_tzlj://投稿链接
                if (ToolUtils.isFastClick2()) {
                    // The link row's current text is used as the URI. resolveActivity checks that
                    // some app can handle it, because starting an intent with no handler would
                    // throw instead of showing the toast.
                    Uri uri = Uri.parse(tvTzlj.getText().toString());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        startActivity(intent);
                    } else {
                        com.hjq.toast.ToastUtils.show("无法打开此类型链接");
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent or missing extras leaves bundle null and skips the reload. With
        // "完成" present, only initData runs again, not initState, so the button is hidden rather
        // than relabelled.
        try {
            Bundle bundle = null;
            if (data != null) {
                bundle = data.getExtras();
            }
            if (bundle != null && bundle.containsKey("完成")) {
                initData();
                btnApprove.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
