/*
 * Approval screen for a document: intent extras decide which sections are shown, and the user
 * picks a route, an SMS flag, recipients and an opinion before submitting. Radio clicks set toTag
 * and state, which both the recipient lookup and the submit use. getData loads the candidates for
 * the current toTag into two parallel arrays, overwrites tag with the server's ret_tag, and then
 * opens the multi-choice dialog. That dialog replaces userID with the chosen ids. submitApprove
 * posts tag, toTag, opinion text, userID and the SMS flag, and on state "ok" returns result code 4
 * and closes.
 */
package com.brivavia.wisdom.ui.activity.banwen;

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
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.Tag;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 办文审批页面
 */
public class BanwenProcessActivity extends BaseActivity {


    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_opinion)
    LinearLayout llOpinion;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rb4)
    RadioButton rb4;
    @BindView(R.id.ll_select_group)
    LinearLayout llSelectGroup;
    @BindView(R.id.lin_sp)
    LinearLayout linSp;
    @BindView(R.id.rbz1)
    RadioButton rbz1;
    @BindView(R.id.rbz2)
    RadioButton rbz2;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.et_sh)
    EditText etSh;
    @BindView(R.id.bt_qd)
    Button btQd;
    @BindView(R.id.ll_focus_group)
    LinearLayout llFocusGroup;
    @BindView(R.id.view_temp)
    View viewTemp;
    @BindView(R.id.tv_opinion)
    TextView tvOpinion;
    @BindView(R.id.tv_jsr)
    TextView tvJsr;
    @BindView(R.id.lin_csks)
    LinearLayout linCsks;
    @BindView(R.id.tv_ks)
    TextView tvKs;
    private Context context;
    private String id;
    private String tag = "";
    /**
     * Starts as "3" to match rb1, but initView replaces it with the intent extra before any click.
     */
    private String toTag = "3";
    /**
     * ArrayName and ArrayID are filled by getData and read by the dialog by the same index, so
     * entry i of one belongs to entry i of the other.
     */
    private String[] ArrayName;
    private String[] ArrayID;
    private String tagName = "";
    private String nbyj = "";
    /**
     * Sent as the duanxin parameter; rbz1 sets "0" and rbz2 sets "1".
     */
    private String state = "0";
    private String select = "0";//1选择接收人  0不选择接收人
    private SharedPreferences preferences;
    /**
     * Starts as the "userId" extra; after a dialog confirm it holds the chosen ids joined with
     * "|".
     */
    private String userID="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banwen_process);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        context=this;
        preferences=getSharedPreferences("info", Context.MODE_PRIVATE);
        id=getIntent().getStringExtra("id");
        tagName=getIntent().getStringExtra("tagName");
        tag=getIntent().getStringExtra("Tag");
        // Overwrites the field default, so the route sent when no radio is clicked is whatever the
        // caller passed.
        toTag=getIntent().getStringExtra("toTag");
        //是否选择接收人   1选择接收人  0不选择接收人
        select=getIntent().getStringExtra("select");
        userID=getIntent().getStringExtra("userId");
        nbyj=getIntent().getStringExtra("nbyj");

        headerTitle.setText("办文审批");
        // When the recipient section is hidden this way, checkInput skips the recipient
        // requirement for the same conditions.
        if(tagName.equals("拟办")||select.equals("0")){
            linSp.setVisibility(View.GONE);
            llSelectGroup.setVisibility(View.GONE);
        }
        // Route choice appears only when tag is "1"; this check runs after the one above, so
        // either one can hide llSelectGroup.
        if(!tag.equals("1")){
            llSelectGroup.setVisibility(View.GONE);
        }

        // Prefills the opinion box so an existing opinion is sent unless the user edits it.
        if(!EmptyUtil.isNullOrEmpty(nbyj)){
            etSh.setText(nbyj);
        }
    }

    @OnClick({R.id.header_back, R.id.bt_qd, R.id.tv_jsr, R.id.tv_ks, R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4,
            R.id.et_sh, R.id.rbz1, R.id.rbz2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_qd:
                // Submits only after the recipient check passes; otherwise checkInput has already
                // shown a toast.
                if (checkInput())
                    submitApprove();
                break;
            case R.id.header_back:
                finish();
                break;
            case R.id.rb1:
                // Each route radio sets the toTag later used for both getData and the submit;
                // switching route keeps any recipients already chosen in tvJsr and userID.
                toTag = "3";
                linSp.setVisibility(View.VISIBLE);

                break;
            case R.id.rb2:
                toTag = "4";
                linSp.setVisibility(View.VISIBLE);
                break;
            case R.id.rb3:
                toTag = "6";
                linSp.setVisibility(View.VISIBLE);
                break;
            case R.id.rb4: //办结
                // Route "9" hides the recipient section, and checkInput accepts an empty recipient
                // for it.
                toTag = "9";
                linSp.setVisibility(View.GONE);
                break;
            case R.id.rbz1: //不发短信
                state = "0";
                break;
            case R.id.rbz2: //发送短信
                state = "1";
                break;
            case R.id.tv_jsr: //选择接收人
                // Loads candidates for the route selected now; the dialog opens only after the
                // response arrives.
                getData(toTag);
                break;
        }
    }

    /*
* 检查是否已选择接收人
*/
    private boolean checkInput() {
        // Example: toTag "9" passes with tvJsr empty, while toTag "3" with select "1" and tagName
        // not "拟办" fails and shows the toast.
        if (tvJsr.getText().toString().equals("")&&!toTag.equals("9")&&!tagName.equals("拟办")&&!select.equals("0")) {
            Toast.makeText(context, "请选择接收人！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 提交审批
     */
    private void submitApprove() {
        KLog.e("--------->",userID);
        // Shown here and dismissed in both onError and onResponse, so every request outcome closes
        // it.
        ToolUtils.showPostingDialog(context);
        // The document id goes in the query string; the other values, including the tag possibly
        // replaced by getData, go as form parameters.
        OkHttpUtils.post().url("https://oa.example/json_new/ejbw.php?act=shenpido&do=do&id=" + id)
                .addParams("tag", tag + "").addParams("totag", toTag).addParams("content", etSh.getText().toString())
                .addParams("userid", userID).addParams("duanxin", state)
                .addParams("token", JUtils.getToken(context)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                ToolUtils.dismissPostingDialog();
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    // Dismissed before parsing so the dialog closes even if the JSON parse below
                    // throws.
                    ToolUtils.dismissPostingDialog();
                    KLog.json("登录返回------>", s);
                    Tag tag = new Gson().fromJson(s,Tag.class);
                    // On "ok" the caller gets result code 4 with a "完成" extra; any other state
                    // keeps the screen open and shows the server's message.
                    if (tag.getState().equals("ok")) {
                        Intent intent=new Intent();
                        intent.putExtra("完成","");
                        setResult(4,intent);
                        finish();
                    } else
                        Toast.makeText(context, tag.getMessage(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    // Any failure while parsing or reading the reply lands here and shows the
                    // generic server error text.
                    e.printStackTrace();
                    Toast.makeText(context, R.string.base_server, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * 获取可选接收人数据
     */
    private void getData(String toTag) {
        // The parameter is the current toTag field value passed from the click, and the branches
        // below test this value.
        OkHttpUtils.post().url("https://oa.example/json_new/ejbw.php?act=shenhe&id=" + id + "&totag=" + toTag)
                .addParams("token", JUtils.getToken(context)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    KLog.json("------>", s);
                    BanWenBean banWenBean = new Gson().fromJson(s,BanWenBean.class);
                    // The returned ret_tag replaces tag, so a later submit sends the server's tag
                    // rather than the intent's.
                    tag=banWenBean.getRet_tag();
                    // toTag "3" reads lingdao, "4" or "5" reads keshi, and "6" reads benkeshi.
                    // Only the first group's uinfo is used. Any other value leaves ArrayID and
                    // ArrayName as last loaded. Both arrays are index-aligned with each other.
                    if (toTag.equals("3")) {
                        List<String> listID = new ArrayList<>();
                        List<String> listNAME = new ArrayList<>();
                        // Example: lingdao with one group whose uinfo lists two users yields
                        // ArrayID of their two ids and ArrayName of their two real names, in that
                        // order.
                        for (int m = 0; m < banWenBean.getLingdao().get(0).getUinfo().size(); m++) {
                            listID.add(banWenBean.getLingdao().get(0).getUinfo().get(m).getId());
                            listNAME.add(banWenBean.getLingdao().get(0).getUinfo().get(m).getRealname());
                        }
                        ArrayID = listID.toArray(new String[listID.size()]);
                        ArrayName = listNAME.toArray(new String[listNAME.size()]);
                    } else if (toTag.equals("4") || toTag.equals("5")) {
                        List<String> listID = new ArrayList<>();
                        List<String> listNAME = new ArrayList<>();
                        for (int m = 0; m < banWenBean.getKeshi().get(0).getUinfo().size(); m++) {
                            listID.add(banWenBean.getKeshi().get(0).getUinfo().get(m).getId());
                            listNAME.add(banWenBean.getKeshi().get(0).getUinfo().get(m).getRealname());
                        }
                        ArrayID = listID.toArray(new String[listID.size()]);
                        ArrayName = listNAME.toArray(new String[listNAME.size()]);
                    } else if (toTag.equals("6")) {
                        List<String> listID = new ArrayList<>();
                        List<String> listNAME = new ArrayList<>();
                        for (int m = 0; m < banWenBean.getBenkeshi().get(0).getUinfo().size(); m++) {
                            listID.add(banWenBean.getBenkeshi().get(0).getUinfo().get(m).getId());
                            listNAME.add(banWenBean.getBenkeshi().get(0).getUinfo().get(m).getRealname());
                        }
                        ArrayID = listID.toArray(new String[listID.size()]);
                        ArrayName = listNAME.toArray(new String[listNAME.size()]);
                    }
                    // Runs for every toTag; for a value no branch matched, the dialog shows the
                    // arrays from the previous load.
                    initAlertDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, R.string.no_data, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Hold the selection while the dialog is open, in the order items were checked.
     */
    private List<String> chooseID = new ArrayList();
    private List<String> chooseNAME = new ArrayList<>();

    /**
     * 选择接收人
     */
    private void initAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("选择接收人");
        // Cleared each time and paired with a null checked state, so every dialog opens with
        // nothing selected and the lists match it.
        chooseID.clear();
        chooseNAME.clear();
        builder.setMultiChoiceItems(ArrayName,
                null,
                new DialogInterface.OnMultiChoiceClickListener() {
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (isChecked) {
                            chooseNAME.add(ArrayName[which]);
                            chooseID.add(ArrayID[which]);
                        } else {
                            // remove(Object) drops the first equal entry, so unchecking removes
                            // the value added when that item was checked.
                            chooseNAME.remove(ArrayName[which]);
                            chooseID.remove(ArrayID[which]);

                        }
                    }
                });
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int id) {
                        // Example: checking ids "12" then "7" gives userID "12|7", and the names
                        // are joined the same way for display.
                        String names = TextUtils.join("|", chooseNAME);
                        userID=TextUtils.join("|", chooseID);
                        tvJsr.setText(names);

                    }
                })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            // Cancel changes nothing, so userID and tvJsr keep their earlier
                            // values.
                            public void onClick(DialogInterface dialog,
                                                int id) {

                            }
                        }).show();
    }
}
