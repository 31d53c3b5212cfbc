/*
 * Shows the approval screen for one document and submits the user's decision. onCreate binds the
 * views, then initView reads the document id and a preset opinion from the Intent. Only after that
 * does initData fetch the step info, because the fetch needs the id. The fetched tag, totag and
 * userid are kept in fields. They decide the labels shown and which of the two submit methods the
 * confirm button calls. A submission answered with state "ok" returns result code 4 and closes the
 * screen.
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.StatusBase1;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.yjsy.Tag;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class GongWenApprove extends BaseActivity {
    Context context;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.lin_sp)
    LinearLayout linSp;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.tv_jsr)
    TextView tvJsr;
    @BindView(R.id.et_sh)
    EditText etSh;
    @BindView(R.id.tvApproveContent)
    TextView tvApproveContent;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.bt_qd)
    Button btQd;
    @BindView(R.id.llStates)
    LinearLayout llStates;
    private ProgressDialog progressDialog;
    /**
     * Document id from the Intent. It is part of both the "show" and "do" URLs built below.
     */
    private String id;
    /**
     * Posted as "status" with a tagged submission. It is "1" until rb2 sets "2", and rb1 sets it
     * back to "1".
     */
    private String state = "1";
    SharedPreferences preferences;
    private String uid;
    /**
     * Placeholder until the response in initData replaces it, possibly with null.
     */
    private String tag= "99";
    private String totag = "";
    /**
     * Recipient ids posted as "userid". The fetch response fills it, and the recipient dialog can
     * overwrite it with ids joined by "|".
     */
    private String userid = "";
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Candidate recipients, read by index in the recipient dialog, so position k here must match
     * position k in nameArray.
     */
    private List<Tag.UseridBean> user=new ArrayList<>();
    /**
     * Opinion text passed in the Intent. It is shown in etSh, rendered as HTML, only for tag "0".
     */
    private String nbyj="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Must run before initData, which builds its URL from id. uid is read from the "info"
     * preferences and is empty when absent.
     */
    private void initView() {
        context = this;

        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");
        id = getIntent().getStringExtra("id");
        nbyj=getIntent().getStringExtra("nbyj");
        headerTitle.setText("公文详情");
        linSp.setVisibility(View.GONE);
    }
    private void initData() {
        // Fetches the step info for this document. The token is the only posted parameter.
        String sths = ApiXT.getParamUrl("gongwen", "shenpido", id, "show");
        KLog.d(sths);
        OkHttpUtils
                .post()
                .url(sths)
                .addParams("token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 // After a network failure the labels keep their layout defaults
                                 // and tag stays "99".
                                 ToastUtils.show("未知错误！请检查您的网络！");
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 try {
                                     KLog.json("登录返回------>", response);
                                     Gson gson = new Gson();
                                     // Any exception from here on, including a response that Gson
                                     // turns into null, drops to the catch below. The screen then
                                     // falls back to the read-only labels.
                                     GwTag description = gson.fromJson(response, GwTag.class);
                                     // Assigned even when null. A null or empty tag later sends the
                                     // confirm button to submitApproveWithoutTag.
                                     tag = description.getTag();
                                     totag = description.getTotag();
                                     if (!EmptyUtil.isNullOrEmpty(tag)){
                                         // Each known tag sets either the header title or the
                                         // confirm label. Only "1" and "11" reveal the recipient
                                         // row linSp, and unknown tags keep the defaults.
                                         switch (tag) {
                                             case "0":
                                                 headerTitle.setText("审定");
                                                 // A rendering failure is only logged, so the rest of
                                                 // the tag handling still runs.
                                                 try {
                                                     etSh.setText(Html.fromHtml(nbyj));
                                                 } catch (Exception e) {
                                                     e.printStackTrace();
                                                 }
                                                 break;
                                             case "1":
                                                 headerTitle.setText("分发");
                                                 linSp.setVisibility(View.VISIBLE);
                                                 break;
                                             case "2":
                                                 headerTitle.setText("批示");
                                                 break;
                                             case "3":
                                                 headerTitle.setText("传阅");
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
                                             case "8":
                                                 btQd.setText("办结");
                                                 break;
                                             case "11":
                                                 headerTitle.setText("分发");
                                                 linSp.setVisibility(View.VISIBLE);
                                                 break;
                                             case "10":
                                                btQd.setText("阅知");
                                                    //阅知
                                                 break;
                                             default:
                                                 break;
                                         }
                                         // A null totag becomes an empty string, and that is what
                                         // the tagged submission posts.
                                         totag=description.getTotag()==null?"":description.getTotag();
                                         // Default recipients from the server. The picker dialog
                                         // may replace them before submit.
                                         userid=description.getUserid();

                                         llStates.setVisibility(View.VISIBLE);
                                     }else {
                                          // Without a tag the step is read-only. "yue" hides the
                                          // status choices and renames the content heading, while
                                          // any other value only renames the button.
                                          if (!EmptyUtil.isNullOrEmpty(description.getYue())&&"yue".equals(description.getYue())){
                                              //阅知
                                              btQd.setText("阅知");
                                              llStates.setVisibility(View.GONE);
                                              linSp.setVisibility(View.GONE);
                                              tvApproveContent.setText("阅知意见");
                                          }else {
                                              btQd.setText("阅知");
                                              linSp.setVisibility(View.GONE);
                                          }
                                     }
                                 } catch (Exception e){
                                     // Same labels as the read-only path. tag may already hold
                                     // whatever was assigned before the failure.
                                     e.printStackTrace();
                                     btQd.setText("阅知");
                                     linSp.setVisibility(View.GONE);
                                 }

                             }
                         }

                );
    }

    /**
     * One handler serves the confirm button, the back button, both radio buttons and the recipient
     * label. The binding class routes each of their clicks here.
     */
    @OnClick({R.id.bt_qd,R.id.header_back,R.id.rb1,R.id.rb2,R.id.tv_jsr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_qd:
                // The click proceeds only when isFastClick returns true, and is dropped otherwise.
                if (!ToolUtils.isFastClick()) {
                    return;
                }
                // A null or empty tag takes the read-only submission. The default "99" goes to
                // submitApproveWithTag.
                if (EmptyUtil.isNullOrEmpty(tag)){
                    submitApproveWithoutTag();
                    return;
                }
                submitApproveWithTag();
                break;
            case R.id.header_back:
                finish();
                break;
            // The radio buttons only record the choice. submitApproveWithTag sends it as "status".
            case R.id.rb1:
                state = "1";
                break;
            case R.id.rb2:
                state = "2";
                break;
            case R.id.tv_jsr:

                // Lists nameArray with stateArray as the initial checks. The per-item callback
                // does nothing, so the selection is read only when the positive button is pressed.
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .setTitle("选择接收人")
                        .setMultiChoiceItems(nameArray, stateArray, (dialogInterface, position, b) -> {

                        })
                        .setPositiveButton("确定", (dialogInterface, i) -> {
                            // Rebuilds both strings from scratch on every confirm, using the list
                            // view's checked positions and the user entry at the same index. For
                            // example, with positions 0 and 2 checked, names A and C and ids 5 and
                            // 7, the label becomes "A、C" and userid becomes "5|7" once the
                            // trailing separator is cut.
                            try {
                                approval_name = "";
                                approval_id = "";
                                for (int k = 0; k < nameArray.length; k++) {
                                    if (diaLv.getCheckedItemPositions().get(k)) {
                                        approval_name += user.get(k).getRealname() + "、";
                                        approval_id += user.get(k).getId() + "|";
                                    } else {
                                        approval_name.replace(user.get(k).getRealname() + "、", "");
                                        approval_id.replace(user.get(k).getId() + "|", "");
                                        diaLv.getCheckedItemPositions().get(k, false);
                                    }
                                }
                                // The label and userid change only when the checked-positions
                                // array has entries. Any exception is logged and the dialog still
                                // closes.
                                if (diaLv.getCheckedItemPositions().size() > 0) {
                                    tvJsr.setText(approval_name.substring(0, approval_name.length() - 1));
                                    userid = approval_id = approval_id.substring(0, approval_id.length() - 1);
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }

                            dialogInterface.dismiss();
                        })
                        .setNegativeButton("取消", null)
                        .create();
                // Stored in a field because the positive-button lambda reads the checked positions
                // from it after the dialog is shown.
                diaLv = dialog.getListView();
                dialog.show();
                break;
        }
    }

    /**
     * Labels and initial check states for the recipient dialog. user must hold an entry at every
     * index of nameArray.
     */
    private String[] nameArray;
    private boolean[] stateArray;
    private ListView diaLv;
    private String approval_id, approval_name;
    private static final String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; // 定义script的正则表达式
    private static final String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; // 定义style的正则表达式
    private static final String regEx_html = "<[^>]+>"; // 定义HTML标签的正则表达式
    /**
     * The first alternative also matches empty strings, which are replaced by nothing. The net
     * effect is that every whitespace run is removed, including spaces between words.
     */
    private static final String regEx_space = "\\s*|\t|\r|\n";// 定义空格回车换行符

    /**
     * Strips in this order: whole script blocks, whole style blocks, any remaining tags, then all
     * whitespace. Removing the blocks first discards their contents along with the tags. For
     * example, "<p>Hi <b>there</b></p><script>x()</script>" becomes "Hithere". A null argument
     * throws from matcher.
     */
    public String delHTMLTag(String htmlStr) {
        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); // 过滤script标签

        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); // 过滤style标签

        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        htmlStr = m_html.replaceAll(""); // 过滤html标签

        Pattern p_space = Pattern.compile(regEx_space, Pattern.CASE_INSENSITIVE);
        Matcher m_space = p_space.matcher(htmlStr);
        htmlStr = m_space.replaceAll(""); // 过滤空格回车标签
        return htmlStr.trim(); // 返回文本字符串
    }

    public String getTextFromHtml(String htmlStr) {
        htmlStr = delHTMLTag(htmlStr);
        htmlStr = htmlStr.replaceAll("\u00a0", "");
        return htmlStr;
    }

    /**
     * Used for a step with no tag. It posts yue=yue and the typed content to the "do" URL, showing
     * the posting dialog first and closing it in both callbacks.
     */
    private void submitApproveWithoutTag() {
        String sths = ApiXT.getParamUrl("gongwen", "shenpido", id, "do");
        KLog.d(sths);
        ToolUtils.showPostingDialog(context);
        OkHttpUtils
                .post()
                .url(sths)
                .addParams("token", JUtils.getToken(context))
                .addParams("yue", "yue")
                .addParams("content", etSh.getText().toString())
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                                 ToolUtils.dismissPostingDialog();
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 try {
                                     // Dismissed first, so the dialog closes even if parsing below
                                     // fails.
                                     ToolUtils.dismissPostingDialog();
                                     KLog.json("登录返回------>", response);
                                     Gson gson = new Gson();
                                     StatusBase1 mModel = gson.fromJson(response, StatusBase1.class);
                                     // Result code 4 with the "完成" extra is set only for state
                                     // "ok". Any other state shows the server's message and keeps
                                     // the screen open.
                                     if ("ok".equals(mModel.getState())) {
                                         Intent intent = new Intent();
                                         intent.putExtra("完成", "");
                                         setResult(4, intent);
                                         finish();
                                     } else {
                                         ToastUtils.show(mModel.getMessage());
                                     }
                                 } catch (Exception e){
                                     e.printStackTrace();
                                     ToastUtils.show(R.string.base_server);
                                 }
                             }
                         }

                );
    }
    /**
     * Posts the full decision: totag and tag from the fetch, the typed content, recipient ids as
     * userid and the radio status. The posting dialog is handled as in submitApproveWithoutTag.
     */
    private void submitApproveWithTag() {
        String sths = ApiXT.getParamUrl("gongwen", "shenpido", id, "do");
        KLog.d(sths);
        ToolUtils.showPostingDialog(context);
        OkHttpUtils
                .post()
                .url(sths)
                .addParams("token", JUtils.getToken(context))
                .addParams("totag", totag)
                .addParams("tag", tag+"")
                .addParams("content", etSh.getText().toString())
                .addParams("userid", userid)
                .addParams("status", state)
                .build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 ToastUtils.show("未知错误！请检查您的网络！");
                                 ToolUtils.dismissPostingDialog();
                             }

                             @Override
                             public void onResponse(String response, int id) {
                                 try {
                                     ToolUtils.dismissPostingDialog();
                                     KLog.json("登录返回------>", response);
                                     Gson gson = new Gson();
                                     StatusBase1 mModel = gson.fromJson(response, StatusBase1.class);
                                     // Same rule as the read-only submission: "ok" sets result
                                     // code 4 with the "完成" extra and closes the screen. Any other
                                     // state shows the server's message.
                                     if ("ok".equals(mModel.getState())) {
                                         Intent intent = new Intent();
                                         intent.putExtra("完成", "");
                                         setResult(4, intent);
                                         finish();
                                     } else {
                                         ToastUtils.show(mModel.getMessage());
                                     }
                                 } catch (Exception e){
                                     e.printStackTrace();
                                     ToastUtils.show(R.string.base_server);
                                 }
                             }
                         }

                );
    }

}
