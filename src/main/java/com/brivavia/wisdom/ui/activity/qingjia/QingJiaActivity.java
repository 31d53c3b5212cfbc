/*
 * Form screen for submitting a leave request. onCreate binds the views and pre-fills the read-only
 * applicant name from the "info" preferences. Every tap goes through onViewClicked. It picks start
 * and end times with DateTime_Dialog, loads approvers from the server into a chooser that fills
 * etShr and sprId, and sets duanxin from the two radio buttons. Submitting validates the form and
 * then posts it. sprId and duanxin are set by earlier taps and read only at submit time. The
 * screen closes when the server answers with error "0".
 */
package com.brivavia.wisdom.ui.activity.qingjia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.brivavia.wisdom.ui.dialog.DateTime_Dialog;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class QingJiaActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.et_qjr)
    EditText etQjr;
    @BindView(R.id.et_nr)
    EditText etNr;
    @BindView(R.id.et_kssj)
    EditText etKssj;
    @BindView(R.id.et_jssj)
    EditText etJssj;
    @BindView(R.id.et_day)
    EditText etDay;
    @BindView(R.id.et_hour)
    EditText etHour;
    @BindView(R.id.bt_qd)
    Button btQd;
    @BindView(R.id.rg1)
    RadioButton rg1;
    @BindView(R.id.rg2)
    RadioButton rg2;
    @BindView(R.id.et_shr)
    EditText etShr;

    /**
     * context is assigned in initData and used by the toasts and dialogs inside the network
     * callbacks.
     */
    private Context context;
    /**
     * sprId stays empty until an approver is picked, and checkInput does not require one, so it
     * can be sent as an empty userid.
     */
    private String sprId = "";
    /**
     * The default "0" matches rg2, and tapping rg1 switches it to "1".
     */
    private String duanxin = "0";

    /**
     * The "info" preferences supply the display name and the uid that is sent with each request.
     */
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qingjia_add);
        ButterKnife.bind(this);
        // initData writes to bound views, so it has to run after ButterKnife.bind.
        initData();
    }

    private void initData() {
        context = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        headerTitle.setText("我要请假");
        headerRight.setText("请假列表");
        headerRight.setVisibility(View.INVISIBLE);
        etQjr.setText(preferences.getString("name", ""));
        // The applicant field is not focusable, so the stored name cannot be edited.
        etQjr.setFocusable(false);
    }

    /**
     * The fields are checked in order, and only the first empty one gets a toast. The approver,
     * day and hour fields are not checked here.
     */
    private boolean checkInput() {
        if (etNr.getText().toString().equals("")) {
            Toast.makeText(context, "请输入请假内容！", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etKssj.getText().toString().equals("")) {
            Toast.makeText(context, "请选择开始时间", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etJssj.getText().toString().equals("")) {
            Toast.makeText(context, "请选择结束时间！", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * One handler covers every clickable view and branches on the view id.
     */
    @OnClick({R.id.header_back, R.id.header_right, R.id.et_shr, R.id.rg1, R.id.rg2, R.id.et_kssj, R.id.et_jssj,
            R.id.bt_qd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                startActivity(new Intent(context, QingjiaListActivity.class));
                break;
            case R.id.et_shr:
                // The approver-list URL comes from ApiXTO, with the same token and uid as the
                // submit request.
                String url = ApiXTO.getParamUrl("rzapp.xtbg", "leave_people");
                KLog.d(url);
                OkHttpUtils.post().url(url)
                        .addParams("token", JUtils.getXTToken())
                        .addParams("uid", preferences.getString("uid", ""))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String s, int i) {
                                // Malformed JSON, or a missing data or user list, throws inside
                                // this try and ends in the data-error toast.
                                try {
                                    KLog.json("登录返回------>", s);
                                    QjSpr qjSpr = new Gson().fromJson(s, QjSpr.class);

                                    // Ids and names are kept in parallel lists, so the index the
                                    // chooser reports selects the matching id.
                                    List<String> id = new ArrayList<>();
                                    List<String> name = new ArrayList<>();
                                    for (int j = 0; j < qjSpr.getData().getUser().size(); j++) {
                                        // Concatenating with "" turns the id into a String,
                                        // whatever type getId returns.
                                        id.add(qjSpr.getData().getUser().get(j).getId() + "");
                                        name.add(qjSpr.getData().getUser().get(j).getRealname());
                                    }
                                    final String[] arrayID = id.toArray(new String[id.size()]);
                                    final String[] arrayName = name.toArray(new String[name.size()]);

                                    AlertDialog.Builder bd = new AlertDialog.Builder(context);
                                    bd.setTitle("请选择审批人");
                                    bd.setItems(arrayName, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog1, int which) {
                                            // which is the tapped item's index, and it is used for
                                            // both arrays so the shown name and the stored id stay
                                            // paired.
                                            etShr.setText(arrayName[which]);
                                            sprId = arrayID[which];
                                        }
                                    });
                                    bd.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(context, "数据错误！", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
            case R.id.rg1:
                duanxin = "1";
                break;
            case R.id.rg2:
                duanxin = "0";
                break;
            case R.id.et_kssj:
                // A fresh Calendar starts at the current time. The listener overwrites its date
                // and time fields and leaves seconds as they were.
                final Calendar calendar = Calendar.getInstance();
                DateTime_Dialog dateTime = new DateTime_Dialog(context, calendar);
                dateTime.setOnDateTimeSetListener((datePicker, timePicker, year, month, day, hour, minute) -> {
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DATE, day);
                    calendar.set(Calendar.HOUR_OF_DAY, hour);
                    calendar.set(Calendar.MINUTE, minute);
                    // HH:mm gives a 24-hour, zero-padded time, so hour 9 and minute 5 show as
                    // "09:05". This text is sent unchanged as the start value.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    etKssj.setText(sdf.format(calendar.getTime()));
                });
                break;
            case R.id.et_jssj:
                // The end time follows the same steps on its own Calendar and is sent as the end
                // value.
                final Calendar calendar1 = Calendar.getInstance();
                DateTime_Dialog dateTime1 = new DateTime_Dialog(context, calendar1);
                dateTime1.setOnDateTimeSetListener((datePicker, timePicker, year, month, day, hour, minute) -> {
                    calendar1.set(Calendar.YEAR, year);
                    calendar1.set(Calendar.MONTH, month);
                    calendar1.set(Calendar.DATE, day);
                    calendar1.set(Calendar.HOUR_OF_DAY, hour);
                    calendar1.set(Calendar.MINUTE, minute);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    etJssj.setText(sdf.format(calendar1.getTime()));
                });
                break;
            case R.id.bt_qd:
                // When validation fails the method returns before any request is sent.
                if (!checkInput()) {
                    return;
                }
                // The form is posted with the token and uid, the applicant name, the content, the
                // start and end text, the duanxin flag and the chosen approver id.
                OkHttpUtils.post().url("https://api.example/rzapp.mh.php?act=qingjia_add_stu")
                        .addParams("token", JUtils.getXTToken())
                        .addParams("uid", preferences.getString("uid", ""))
                        .addParams("user", etQjr.getText().toString())
                        .addParams("title", etNr.getText().toString())
                        .addParams("start", etKssj.getText().toString())
                        .addParams("end", etJssj.getText().toString())
                        .addParams("duanxin", duanxin)
                        .addParams("userid", sprId)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int i) {
                                Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String s, int i) {
                                try {
                                    KLog.json("返回------>", s);
                                    JSONObject jsonObject = new JSONObject(s);
                                    // org.json's getString also turns a numeric 0 into "0", so the
                                    // server may send the code as either a string or a number.
                                    if ("0".equals(jsonObject.getString("error"))) {
                                        Toast.makeText(context, "添加成功！", Toast.LENGTH_SHORT).show();
                                        // On success the activity closes and returns to the screen
                                        // that opened it.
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
