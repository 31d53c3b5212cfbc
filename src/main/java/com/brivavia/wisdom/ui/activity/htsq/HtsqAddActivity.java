/*
 * Shows a form for applying for a seal on a contract and sends it to the server. At start it fills
 * the department and applicant from the "info" preferences and today's date. Tapping the seal
 * type, item or approver field fetches the options, shows them in a pick list, and stores the
 * chosen server id in yjlb, sxfl or sprId. The radio buttons set duanxin. The submit button runs
 * checkInput and then posts those ids with the stored token and uid, closing the screen when the
 * reply reports success.
 */
package com.brivavia.wisdom.ui.activity.htsq;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiXTO;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.qingjia.QingjiaListActivity;
import com.brivavia.wisdom.ui.activity.qingjia.QjSpr;
import com.brivavia.wisdom.ui.activity.yjsy.YjType;
import com.brivavia.wisdom.utils.DateUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class HtsqAddActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.et_time)
    EditText etTime;
    @BindView(R.id.base_apply_department_tv)
    TextView tvDepartment;
    @BindView(R.id.base_proposer_tv)
    TextView tvProposer;
    @BindView(R.id.tvFormTitle)
    TextView tvFormTitle;
    @BindView(R.id.et_sy)
    EditText etSy;
    @BindView(R.id.et_yzlb)
    EditText etYzlb;
    @BindView(R.id.et_sxfl)
    EditText etSxfl;
    @BindView(R.id.et_shr)
    EditText etShr;
    @BindView(R.id.rg1)
    RadioButton rg1;
    @BindView(R.id.rg2)
    RadioButton rg2;
    @BindView(R.id.bt_qd)
    Button btQd;
    /**
     * Opened in initData and read again on each request for "uid", so initData must run before any
     * click is handled.
     */
    SharedPreferences preferences;
    /**
     * Set in initData; the network callbacks use it for their toasts and pick dialogs.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hetong_add);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        context = this;
        // Every value read from these preferences defaults to "", so a missing department, name or
        // uid is shown or sent as an empty string.
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        headerTitle.setText("合同申请");
        headerRight.setVisibility(View.INVISIBLE);
        tvDepartment.setText(preferences.getString("depart_name", ""));
        tvDepartment.setFocusable(false);
        tvProposer.setText(preferences.getString("name", ""));
        tvDepartment.setFocusable(false);
        tvFormTitle.setText(R.string.contract_apply_subtitle);
        // The date field starts at today; it changes only when the date picker returns a date.
        etTime.setText(DateUtils.getDateYMD());
    }

    /**
     * Server id of the chosen approver, sent as "userid". It stays "" until a pick is made in the
     * approver dialog, and checkInput treats "" as not chosen.
     */
    private String sprId = "";
    /**
     * Server id of the chosen seal type, sent as "type"; set only by a pick in the seal type
     * dialog.
     */
    private String yjlb = "";
    /**
     * Server id of the chosen item category, sent as "item"; set only by a pick in the item
     * dialog.
     */
    private String sxfl = "";
    /**
     * Value sent as "dxcont": "1" after rg1 is clicked and "0" after rg2 or by default.
     */
    private String duanxin = "0";

    /**
     * Checks the visible text of the reason, seal type and item fields, then the chosen approver.
     * It toasts the first empty one and stops there.
     */
    private boolean checkInput() {
        if (etSy.getText().toString().equals("")) {
            Toast.makeText(context, "请输入事由！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (etYzlb.getText().toString().equals("")) {
            Toast.makeText(context, "请选择印鉴类别！", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (etSxfl.getText().toString().equals("")) {
            Toast.makeText(context, "请选择事项分类", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (sprId.equals("")) {
            Toast.makeText(context, "请选择审批人！", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Single handler for every view bound in the annotation, dispatched on the clicked view's id;
     * the binding class wires each of these views to it.
     */
    @OnClick({R.id.et_time, R.id.et_yzlb, R.id.et_sxfl, R.id.et_shr, R.id.rg1, R.id.rg2, R.id.bt_qd, R.id.header_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                startActivity(new Intent(context, QingjiaListActivity.class));
                break;
            case R.id.et_time:
                // DatePickerDialog months run from 0 to 11, so the start month is the calendar
                // month minus one and the callback adds one back.
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, (view1, year, month, dayOfMonth) -> {
                    // Pads month and day to two digits: month index 2 with day 5 gives
                    // "...-03-05", while day 12 stays "12".
                    String date = year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                    Log.e("选定时间：", date);
                    etTime.setText(date);
                }, DateUtils.getDateYear(), DateUtils.getDateMonth() - 1, DateUtils.getDateDay());
                datePickerDialog.show();
                break;
            case R.id.et_shr:
                // Asks the server for the approvers available to this user, sending the token and
                // uid, and shows their names to pick from.
                final String url2 = ApiXTO.getParamUrl("rzapp.xtbg", "stamp_spry");
                KLog.d(url2);
                OkHttpUtils
                        .post()
                        .url(url2)
                        .addParams("token", JUtils.getXTToken())
                        .addParams("uid", preferences.getString("uid", ""))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int i) {
                                try {
                                    KLog.json("登录返回------>", response);
                                    QjSpr qjSpr = new Gson().fromJson(response, QjSpr.class);
                                    List<String> list = new ArrayList<>();
                                    List<String> list1 = new ArrayList<>();
                                    // Builds two parallel arrays from the user list, so the same
                                    // index gives a user's id and real name; an empty list yields
                                    // a dialog with no items.
                                    for (int i2 = 0; i2 < qjSpr.getData().getUser().size(); i2++) {
                                        list.add(qjSpr.getData().getUser().get(i2).getId() + "");
                                        list1.add(qjSpr.getData().getUser().get(i2).getRealname());
                                    }
                                    final String[] ids = list.toArray(new String[list.size()]);
                                    final String[] names = list1.toArray(new String[list1.size()]);

                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                                    builder.setTitle("请选择审批人");
                                    // The tapped index selects both the shown name and the id
                                    // stored in sprId, which keeps the two in step.
                                    builder.setItems(names, (dialog, which) -> {
                                        etShr.setText(names[which]);
                                        sprId = ids[which];
                                    });

                                    builder.show();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
            case R.id.et_yzlb:
                // Fetches the seal type list with a plain GET that carries no token or uid.
                final String url = ApiXTO.getParamUrl("rzapp.xtbg", "stamp_type");
                KLog.d(url);
                OkHttpUtils
                        .get()
                        .url(url)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int i) {
                                try {
                                    KLog.json("登录返回------>", response);
                                    YjType gsonType = new Gson().fromJson(response, YjType.class);
                                    List<String> list = new ArrayList<>();
                                    List<String> list1 = new ArrayList<>();
                                    // Same parallel id and name arrays as the approver list, built
                                    // from YjType's data entries.
                                    for (int i2 = 0; i2 < gsonType.getData().size(); i2++) {
                                        list.add(gsonType.getData().get(i2).getId() + "");
                                        list1.add(gsonType.getData().get(i2).getName());
                                    }
                                    final String[] ids = list.toArray(new String[list.size()]);
                                    final String[] type = list1.toArray(new String[list1.size()]);

                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                                    builder.setTitle("请选择印鉴类别");
                                    builder.setItems(type, (dialog, which) -> {
                                        etYzlb.setText(type[which]);
                                        yjlb = ids[which];
                                    });

                                    builder.show();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
            case R.id.et_sxfl:
                // The item categories come back in the same YjType shape as the seal types, so the
                // same parsing applies.
                final String url1 = ApiXTO.getParamUrl("rzapp.xtbg", "stamp_item");
                KLog.d(url1);
                OkHttpUtils
                        .get()
                        .url(url1)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int i) {
                                try {
                                    KLog.json("登录返回------>", response);
                                    YjType gsonType = new Gson().fromJson(response, YjType.class);
                                    List<String> list = new ArrayList<>();
                                    List<String> list1 = new ArrayList<>();
                                    for (int i2 = 0; i2 < gsonType.getData().size(); i2++) {
                                        list.add(gsonType.getData().get(i2).getId() + "");
                                        list1.add(gsonType.getData().get(i2).getName());
                                    }
                                    final String[] ids = list.toArray(new String[list.size()]);
                                    final String[] type = list1.toArray(new String[list1.size()]);

                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                                    builder.setTitle("请选择事项分类");
                                    builder.setItems(type, (dialog, which) -> {
                                        etSxfl.setText(type[which]);
                                        sxfl = ids[which];
                                    });

                                    builder.show();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                break;
            // These clicks only record the choice; the value is sent only when the form is
            // submitted.
            case R.id.rg1:
                duanxin = "1";
                break;
            case R.id.rg2:
                duanxin = "0";
                break;
            case R.id.bt_qd:
                // Stops at the first missing field; checkInput has already shown the toast for it.
                if (!checkInput()) {
                    break;
                }
                String url22 = ApiXTO.getParamUrl("rzapp.xtbg", "stamp_add");
                KLog.d(url22);
                OkHttpUtils
                        .post()
                        .url(url22)
                        .addParams("token", JUtils.getXTToken())
                        .addParams("uid", preferences.getString("uid", ""))
                        .addParams("time", etTime.getText().toString())
                        .addParams("danwei", tvDepartment.getText().toString())
                        .addParams("title", etSy.getText().toString())
                        .addParams("type", yjlb)
                        .addParams("item", sxfl)
                        .addParams("dxcont", duanxin)
                        .addParams("userid", sprId)

                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int i) {
                                try {
                                    KLog.json("返回------>", response);
                                    JSONObject jsonObject = new JSONObject(response);
                                    // Success is the "error" field reading "0". Android's
                                    // JSONObject.getString turns a number into text, so both a
                                    // numeric and a string 0 match.
                                    if ("0".equals(jsonObject.getString("error"))) {
                                        Toast.makeText(context, "添加成功！", Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        Toast.makeText(context, "添加失败！" + jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(context, "数据错误！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
        }
    }
}
