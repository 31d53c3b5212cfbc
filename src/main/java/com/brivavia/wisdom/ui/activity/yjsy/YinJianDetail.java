/*
 * Shows one record, looked up by the "id" intent extra, and lets the user move it on to the
 * approval screen YjsyApprove. onCreate binds the views, then initView reads uid from the "info"
 * preferences and id and type from the intent. After that, initData sends two independent POST
 * requests with the token. One fills the text fields, the attachment list and five opinion lists.
 * The other parses a Status whose tag sets the action button label. The click handler reads status
 * and nbyj, which only those callbacks assign. A returned result with the "完成" extra reloads both
 * requests and hides the button.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.Status;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.File_Ada;
import com.brivavia.wisdom.utils.JUtils;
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
 * Detail screen for one item; every view field is filled by the generated
 * YinJianDetail_ViewBinding when ButterKnife.bind runs in onCreate.
 */
public class YinJianDetail extends BaseActivity {
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_sj)
    TextView tvSj;
    @BindView(R.id.tv_sy)
    TextView tvSy;
    @BindView(R.id.tv_yydw)
    TextView tvYydw;
    @BindView(R.id.et_yyfl)
    TextView etYyfl;
    @BindView(R.id.list_file)
    NoScrollListView listFile;
    @BindView(R.id.list_yj1)
    NoScrollListView listYj1;
    @BindView(R.id.list_yj2)
    NoScrollListView listYj2;
    @BindView(R.id.list_yj3)
    NoScrollListView listYj3;
    @BindView(R.id.list_yj4)
    NoScrollListView listYj4;
    @BindView(R.id.bt_qd)
    Button btQd;
    @BindView(R.id.list_nb)
    NoScrollListView listNb;

    /**
     * Set to the activity itself in initView; the request callbacks and the click handler use it
     * for toasts and intents.
     */
    Context context;
    private String uid;
    SharedPreferences preferences;
    String id;
    String type;
    private List<String> filenameList = new ArrayList<>();
    private List<String> filepathList = new ArrayList<>();
    /**
     * Content of the first value6 entry, forwarded to the approval screen as "nbyj"; stays null
     * until a detail response with a non-empty value6 arrives.
     */
    private String nbyj;


    private ProgressDialog progressDialog;
    /**
     * Set by the second request in initData; onViewClicked refuses to open the approval screen
     * while it is null.
     */
    private Status status;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yjsq_detail);
        // Binding must come before initView, since initView writes to headerTitle and btQd.
        ButterKnife.bind(this);

        initView();
        initData();
    }


    private void initView() {
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        // Falls back to an empty uid when nothing is stored, and the requests still go out with
        // it.
        uid = preferences.getString("uid", "");


        id = getIntent().getStringExtra("id");

        headerTitle.setText("印鉴详情");

        type = getIntent().getStringExtra("type");
        // Type "cy" opens the screen read-only by hiding the action button; the list fragment
        // passes "sp", which keeps it visible.
        if ("cy".equals(type)) {
            btQd.setVisibility(View.GONE);
        }

    }

    private void initData() {
        // Only the detail response dismisses this dialog on success; either request's onError also
        // dismisses it.
        showProgressDialog("正在加载...");
        String url = ApiXT.getParamUrl("stamp", "show", uid, id);
        KLog.d();
        OkHttpUtils.post()
                .url(url)
                .addParams("token", JUtils.getXTToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                        cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any parse or lookup failure in this block, such as a null body or an
                        // empty value list making get(0) throw, lands in the outer catch and shows
                        // the load-failure toast; fields set before the failure keep their new
                        // text.
                        try {
                            // Dismissed before parsing, so a malformed response never leaves the
                            // dialog showing.
                            cancelProgressDialog();
                            KLog.json("登录返回------>", response);

                            Gson gson = new Gson();
                            YjsyDetailBean detailBean = gson.fromJson(response, YjsyDetailBean.class);


                            tvSj.setText(detailBean.getValue().get(0).getTime());
                            tvSy.setText(detailBean.getValue().get(0).getTitle());
                            tvYydw.setText(detailBean.getValue().get(0).getDanwei());
                            etYyfl.setText(detailBean.getValue().get(0).getType());


                            //附件
                            if (detailBean.getValue().get(0).getNewName() != null && detailBean.getValue().get(0).getOldName() != null
                                    && !"".equals(detailBean.getValue().get(0).getNewName()) && !"".equals(detailBean.getValue().get(0).getOldName())) {
                                // Reached only when both newName and oldName are non-null and
                                // non-empty; otherwise listFile keeps whatever visibility the
                                // layout gives it.
                                listFile.setVisibility(View.VISIBLE);

                                // newName becomes the paths and oldName the display names;
                                // File_Ada gets them as two parallel lists, so entry i of one
                                // pairs with entry i of the other.
                                filepathList = Arrays.asList(Utils.convertStrToArray(detailBean.getValue().get(0).getNewName()));
                                filenameList = Arrays.asList(Utils.convertStrToArray(detailBean.getValue().get(0).getOldName()));
                                listFile.setAdapter(new File_Ada(context, filepathList, filenameList));

                            }

                            // value1 feeds listYj2 and value2 feeds listYj1, while value3 and
                            // value4 go to listYj3 and listYj4 as numbered.
                            listYj2.setAdapter(new YjYiJianAdapter(detailBean.getValue1(), context));
                            listYj1.setAdapter(new YjYiJianAdapter(detailBean.getValue2(), context));
                            listYj3.setAdapter(new YjYiJianAdapter(detailBean.getValue3(), context));
                            listYj4.setAdapter(new YjYiJianAdapter(detailBean.getValue4(), context));

                            // A separate try, so an absent or empty value6 only skips nbyj and
                            // listNb; nbyj then keeps its earlier value, null on first load, and
                            // everything filled above stays.
                            try {
                                nbyj = detailBean.getValue6().get(0).getContent();
                                listNb.setAdapter(new YjYiJianAdapter(detailBean.getValue6(), context));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "数据加载失败！", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        // Runs in parallel with the detail request, and either response may arrive first; the
        // extra "show" argument distinguishes it from the detail URL.
        String url1 = ApiXT.getParamUrl("stamp", "shenpido", uid, id, "show");
        KLog.d(url1);
        OkHttpUtils.post()
                .url(url1)
                .addParams("token", JUtils.getXTToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                        cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);

                            Gson gson = new Gson();
                            // status is assigned before the switch, so the button still works when
                            // the tag matches no case.
                            status = gson.fromJson(response, Status.class);

                            // A tag outside "0" to "7" leaves the button label unchanged; a null
                            // tag makes the string switch throw, and the catch below swallows it.
                            // Tags "2" and "4" give the same label.
                            switch (status.getTag()) {
                                case "0":
                                    btQd.setText("审核");
                                    break;
                                case "1":
                                    btQd.setText("拟办");
                                    break;
                                case "2":
                                    btQd.setText("审定");
                                    break;
                                case "3":
                                    btQd.setText("分发");
                                    break;
                                case "4":
                                    btQd.setText("审定");
                                    break;
                                case "5":
                                    btQd.setText("批示");
                                    break;
                                case "6":
                                    btQd.setText("签批");
                                    break;
                                case "7":
                                    btQd.setText("归档");
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    private void showProgressDialog(String msg) {
        // A new dialog is created on each call, so a reload after returning from the approval
        // screen shows a fresh one.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        // The listener returns false, so it consumes no key and default key handling, such as
        // back, still applies.
        progressDialog.setOnKeyListener((dialog, keyCode, event) -> false);
        progressDialog.show();
    }

    /**
     * for cancle progressdialog
     */
    private void cancelProgressDialog() {
        // The null and isShowing check plus the reset below make repeated calls harmless; only the
        // first call after show actually cancels.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @OnClick({R.id.header_back, R.id.bt_qd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.bt_qd:
                // status comes only from the second request, so a click before that response, or
                // after it failed, stops here.
                if (status == null) {
                    Toast.makeText(context, "审批状态未获取，请稍后再试！", Toast.LENGTH_SHORT).show();
                    break;
                }

                Intent intent = new Intent(context, YjsyApprove.class);
                intent.putExtra("id", id);
                intent.putExtra("tag", status.getTag());
                intent.putExtra("totag", status.getTotag());
                intent.putExtra("userid", status.getUserid());
                intent.putExtra("nbyj", nbyj);
                // The request code is not checked on return; onActivityResult reacts only to the
                // extras.
                startActivityForResult(intent, 4);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the called activity finishes without setting a result, so the bundle
        // stays null and nothing happens.
        Bundle bundle = null;

        if (data != null) {
            bundle = data.getExtras();
        }

        if (bundle != null) {
            // Only the presence of the key matters, not its value or the result code; the reload
            // then refreshes both the details and status, and the button is hidden so the step
            // cannot be repeated.
            if (bundle.containsKey("完成")) {
                initData();
                btQd.setVisibility(View.GONE);
            }
        }
    }
}
