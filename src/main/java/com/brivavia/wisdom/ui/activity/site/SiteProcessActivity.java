/*
 * Lets a reviewer approve or return a website submission, choose who or which column receives it
 * next, and post that decision to the server. onCreate binds the views, reads the submission id
 * and the stage values (tag, tagName, toTag) from the launching Intent, and starts getData, which
 * loads a reviewer list and a column list into parallel name and ID arrays. The radio buttons set
 * the status, the SMS flag and toTag, and a tap on the receiver field opens a single-choice dialog
 * over the list that toTag or tagName selects, storing the pick in userID or lanmuID. The submit
 * button validates the choice, posts it with the token, and on an "ok" reply returns result code 4
 * and closes.
 */
package com.brivavia.wisdom.ui.activity.site;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.SiteStateBean;
import com.brivavia.wisdom.bean.model.Tag;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

//网站投稿:审核+处理
public class SiteProcessActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.lin_sp)
    LinearLayout linSp;
    @BindView(R.id.rbz1)
    RadioButton rbz1;
    @BindView(R.id.rbz2)
    RadioButton rbz2;
    @BindView(R.id.et_sh)
    EditText etSh;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.tv_jsr)
    TextView tvJsr;
    @BindView(R.id.base_approve_btn)
    Button btQd;
    @BindView(R.id.lin_csks)
    LinearLayout linCsks;
    @BindView(R.id.tv_ks)
    TextView tvKs;
    @BindView(R.id.view_temp)
    View viewTemp;
    @BindView(R.id.ll_focus_group)
            LinearLayout llFocusGroup;
    @BindView(R.id.ll_select_group)
            LinearLayout llSelectGroup;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_opinion)
    TextView tvOpinion;
    @BindView(R.id.ll_opinion)
    LinearLayout llOpinion;
    @BindView(R.id.text_title)
    TextView textTitle;//请选择下一步
    /**
     * Parallel reviewer arrays filled by getData, so index i of ArrayName labels the ID at index i
     * of ArrayID; they stay null until a response with reviewers arrives.
     */
    private String[] ArrayName, ArrayID;
    /**
     * Parallel column arrays with the same index pairing, filled from the column list of the same
     * response.
     */
    private String[] ArrayMultiName, ArrayMultiID;
    private Context context;

    /**
     * Sent as "totag"; it starts as the Intent value, rb3 replaces it with "9", which switches the
     * receiver dialog to columns and makes confirm write lanmuID, and rb1 or rb2 restore the
     * Intent value.
     */
    private String toTag = "";
    private String zhuangtai = "1";//默认为1
    private String id;
    private SharedPreferences preferences;
    /**
     * Intent value, default 0; a value of 2 keeps the SMS section visible.
     */
    private int tag = 0;
    private String tagName = "";//状态名称
    private String state = "0";//短信标记 默认   0  1:短信提醒
    private String userID = "";//已选中的人员ID
    private String lanmuID = "";//已选中的栏目ID
    /**
     * Shared by both single-choice dialogs as the preselected row; -1 means nothing is chosen, and
     * the titled dialog's confirm then changes nothing, while the starting 0 preselects the first
     * row.
     */
    private int checkedItem = 0;//已选中的item位置

    /**
     * Collect the multi-choice dialog's picks and are cleared each time that dialog is built.
     */
    private List<String> chooseID = new ArrayList<String>();
    private List<String> chooseNAME = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_process);
        // Binding has to happen before initView, which writes to the bound header and title views.
        ButterKnife.bind(this);
        initView();
        // The request is asynchronous, so the arrays are still null when the screen first shows; a
        // tap on the receiver field before they load fetches again instead of opening a dialog.
        getData();
    }

    private void initView() {
        context = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        id = getIntent().getStringExtra("id");
        tag = getIntent().getIntExtra("tag", 0);
        tagName = getIntent().getStringExtra("tagName");
        toTag = getIntent().getStringExtra("toTag");
        headerTitle.setText("网站投稿审核");
        btQd.setText(R.string.base_submit);
        // The SMS section stays visible only when tag is 2 or tagName is "发布"; for example tag 0
        // with tagName "复审" hides it.
        if (tag == 2 || tagName.equals("发布")) {

        } else {
            linSp.setVisibility(View.GONE);
        }
        if (tagName.equals("发布") && !"0".equals(toTag)) {//发布且 toTag 不为 0 时改变提示语
            textTitle.setText("请选择栏目:");
        }
        // The column-publish option rb3 appears only at the "复审" stage.
        if (tagName.equals("复审")) {//复审时显示栏目发布选项
            rb3.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn, R.id.tv_jsr, R.id.tv_ks, R.id.rb1, R.id.rb2, R.id.rb3, R.id.et_sh,
            R.id.rbz1, R.id.rbz2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                // The request only goes out when ToolUtils.isFastClickAction returns true and
                // checkInput passes.
                if (ToolUtils.isFastClickAction(view)) {
                    if (checkInput()) {
                        KLog.e("--------->", userID);
                        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
                        // The id travels in the query and everything else as form fields; userid
                        // and midarr are sent together, so whichever list was not used goes out as
                        // an empty string.
                        OkHttpUtils.post().url("https://oa.example/json_new/wztg.php?act=shenpido&do=do&id=" + id)
                                .addParams("status", zhuangtai)//1:通过  2:退稿
                                .addParams("totag", toTag)
                                .addParams("content", etSh.getText().toString())//审核意见
                                .addParams("userid", userID)//接收人id
                                .addParams("midarr", lanmuID)//接收栏目
                                .addParams("duanxin", state)//0  或者 1 短信提醒
                                .addParams("mobilelei", "安卓")
                                .addParams("token", JUtils.getToken(context))
                                .build().execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                ToolUtils.cancelProgressDialog();
                                ToastUtils.show(R.string.base_server);
                            }

                            @Override
                            public void onResponse(String s, int i) {
                                try {
                                    ToolUtils.cancelProgressDialog();
                                    KLog.json("登录返回------>", s);
                                    // A parse failure or an exception from reading the state is
                                    // caught and only printed, leaving the screen open; the
                                    // progress dialog has already been cancelled.
                                    Tag map = new Gson().fromJson(s, Tag.class);
                                    if (map.getState().equals("ok")) {
                                        Intent intent = new Intent();
                                        intent.putExtra("完成", "");
                                        // Result code 4 with the "完成" extra is what the launching
                                        // screen receives on success.
                                        setResult(4, intent);
                                        finish();
                                    } else {
                                        Toast.makeText(context, map.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
                break;
            case R.id.rb1://通过
                zhuangtai = "1";
                // The current toTag differs from the Intent value once rb3 has set "9" and the
                // original was something else; the old pick then points into the column list, so
                // it is dropped. Example: original "3", rb3 sets "9", rb1 clears userID, lanmuID
                // and the label, sets checkedItem to -1 and restores "3".
                if (!getIntent().getStringExtra("toTag").equals(toTag)) {//toTag 已改变时清空已选接收人
                    checkedItem = -1;
                    userID = "";
                    lanmuID = "";
                    tvJsr.setText("");
                }
                toTag = getIntent().getStringExtra("toTag");//恢复原始 toTag
                // The prompt follows the same rule as initView, so switching back from rb3 also
                // restores the original prompt.
                if (tagName.equals("发布") && !"0".equals(toTag)) {//发布且 toTag 不为 0 时改变提示语
                    textTitle.setText("请选择栏目:");
                } else {
                    textTitle.setText("请选择下一步:");
                }
                break;
            case R.id.rb2://退稿
                // Same reset and restore as rb1, with the status sent as "2".
                zhuangtai = "2";
                if (!getIntent().getStringExtra("toTag").equals(toTag)) {//toTag 已改变时清空已选接收人
                    checkedItem = -1;
                    userID = "";
                    lanmuID = "";
                    tvJsr.setText("");
                }
                toTag = getIntent().getStringExtra("toTag");//恢复原始 toTag
                if (tagName.equals("发布") && !"0".equals(toTag)) {//发布且 toTag 不为 0 时改变提示语
                    textTitle.setText("请选择栏目:");
                } else {
                    textTitle.setText("请选择下一步:");
                }
                break;
            case R.id.rb3://栏目发布
                // The selection is always cleared here because the dialog now offers columns, and
                // an index or ID from the reviewer list would not match it.
                toTag = "9";
                textTitle.setText("请选择栏目:");
                checkedItem = -1;
                userID = "";
                lanmuID = "";
                tvJsr.setText("");
                break;
            case R.id.rbz1:
                // These two set the "duanxin" value sent on submit.
                state = "0";
                break;
            case R.id.rbz2:
                state = "1";
                break;
            case R.id.tv_jsr:
                if (ToolUtils.isFastClickAction(view)) {
                    // The dialog opens if the list it would offer has loaded. If it has not, the
                    // tap fetches both lists again instead.
                    if (("9".equals(toTag) || "分发".equals(tagName)) ? !(EmptyUtil.isNullOrEmpty(ArrayMultiID)) : !(EmptyUtil.isNullOrEmpty(ArrayID))) {
                        // Columns are offered when toTag is "9" or the stage is "分发"; every other
                        // case offers reviewers.
                        if ("9".equals(toTag) || "分发".equals(tagName)) {//选择栏目
                            initAlertDialog("请选择栏目", ArrayMultiName, ArrayMultiID);
                        } else {
                            initAlertDialog("请选择下一步", ArrayName, ArrayID);
                        }
                    } else
                        getData();
                }
                break;
        }
    }

    /**
     * Taken together the two checks block submission whenever the status is "1" and the receiver
     * label is empty, whatever toTag holds; a "2" status passes with no receiver. Only the label
     * text is checked, not userID or lanmuID.
     */
    private boolean checkInput() {
        if (tvJsr.getText().toString().equals("") && toTag.equals("9") && zhuangtai.equals("1")) {
            Toast.makeText(context, "请选择接收人！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (tvJsr.getText().toString().equals("") && !toTag.equals("9") && zhuangtai.equals("1")) {
            Toast.makeText(context, "请选择接收人！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void getData() {
        // The user id comes from the "info" preferences and is "" when it has not been stored; the
        // token goes as a form field.
        String url = "https://oa.example/json_new/wztg.php?act=shenhe&id=" + id + "&uid=" + preferences.getString("uid", "");
        KLog.d(url);
        OkHttpUtils.post().url(url).addParams("token", JUtils.getToken(context)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    KLog.json("------>", s);
                    // This parse registers GsonTypeAdapterFactory, unlike the plain Gson used for
                    // the submit reply.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create();
                    SiteStateBean bean = gson.fromJson(s, SiteStateBean.class);
                    //审核人员列表
                    if (!EmptyUtil.isNullOrEmpty(bean.getShenhe())) {
                        List<String> list_id = new ArrayList<>();
                        List<String> list_name = new ArrayList<>();
                        // Each reviewer adds its id and realname at the same index, which keeps
                        // the two arrays paired.
                        for (int j = 0; j < bean.getShenhe().size(); j++) {
                            list_id.add(bean.getShenhe().get(j).getId());
                            list_name.add(bean.getShenhe().get(j).getRealname());
                        }
                        ArrayID = list_id.toArray(new String[list_id.size()]);
                        ArrayName = list_name.toArray(new String[list_name.size()]);
                        //只有一人时直接选中
                        if (bean.getShenhe().size() == 1) {
                            userID = ArrayID[0];
                            tvJsr.setText(ArrayName[0]);
                        }
                    }
                    //栏目列表
                    if (!EmptyUtil.isNullOrEmpty(bean.getLanmu())) {
                        List<String> list_id = new ArrayList<>();
                        List<String> list_name = new ArrayList<>();
                        for (int k = 0; k < bean.getLanmu().size(); k++) {
                            list_id.add(bean.getLanmu().get(k).getId());
                            list_name.add(bean.getLanmu().get(k).getM_name());
                        }
                        ArrayMultiID = list_id.toArray(new String[list_id.size()]);
                        ArrayMultiName = list_name.toArray(new String[list_name.size()]);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //多选对话框--暂未使用
    private void initMultiAlerDialog() {
        // The choices come from ArrayName and ArrayID, the reviewer arrays; a check appends the
        // name and ID, and an uncheck removes the first equal string from each list.
        AlertDialog.Builder alerDialog = new AlertDialog.Builder(context);
        alerDialog.setTitle("请选择栏目");
        chooseID.clear();
        chooseNAME.clear();
        alerDialog.setMultiChoiceItems(ArrayName, null, new DialogInterface.OnMultiChoiceClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                if (isChecked) {
                    chooseNAME.add(ArrayName[which]);
                    chooseID.add(ArrayID[which]);
                } else {
                    chooseNAME.remove(ArrayName[which]);
                    chooseID.remove(ArrayID[which]);
                }
            }
        });
        // Confirm joins the picks with "|", so picks A and B show "A|B" in the label and store
        // their IDs joined the same way in lanmuID.
        alerDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String str = TextUtils.join("|", chooseNAME);
                lanmuID = TextUtils.join("|", chooseID);
                tvJsr.setText(str);
            }
        });
        alerDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        alerDialog.show();
    }


    //单选人员
    private void initAlertDialog() {
        // Reviewer-only picker: it preselects checkedItem, and confirm copies the entries at that
        // index into userID and the label.
        AlertDialog.Builder alerDialog = new AlertDialog.Builder(context);
        alerDialog.setTitle("请选择下一步");
        alerDialog.setSingleChoiceItems(ArrayName, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkedItem = which;
            }
        });
        alerDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                userID = ArrayID[checkedItem];
                tvJsr.setText(ArrayName[checkedItem]);
                dialog.dismiss();
            }
        });
        alerDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alerDialog.create().show();
    }

    //选择框--适用于单选
    private void initAlertDialog(String title, String[] array_name, String[] array_id) {
        // The preselected row is the shared checkedItem, so reopening shows the last row tapped,
        // even one that was tapped and then cancelled.
        AlertDialog.Builder alerDialog = new AlertDialog.Builder(context);
        alerDialog.setTitle(title);
        // A tap only moves checkedItem; nothing is stored until confirm, and cancel does not reset
        // it.
        alerDialog.setSingleChoiceItems(array_name, checkedItem, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkedItem = which;
            }
        });
        alerDialog.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (checkedItem < 0) {//未选择任何项
                    dialog.dismiss();
                    return;
                }
                // The target field depends on toTag, not on which list is shown: under "分发" with
                // toTag other than "9", the chosen column ID goes into userID.
                if ("9".equals(toTag)) {//显示具体栏目
                    lanmuID = array_id[checkedItem];
                } else {//显示人员
                    userID = array_id[checkedItem];
                }
                tvJsr.setText(array_name[checkedItem]);
                dialog.dismiss();
            }
        });
        alerDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alerDialog.create().show();
    }


}
