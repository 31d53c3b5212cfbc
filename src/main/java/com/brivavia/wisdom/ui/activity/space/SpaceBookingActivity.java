/*
 * Runs a space-booking screen where the user narrows a location floor → site → classroom →
 * optional area through single-choice dialogs, picks a start and end time, and submits a booking.
 * The floor list is fetched once at creation and cached in flbean, while the site, classroom and
 * area lists are fetched again on each tap and shown from inside the network callback. Chosen ids
 * live in mFloor, mSite, mClass and mArea, and picking a level clears every level below it, so
 * choices must be made top-down. Classroom and area queries send the time range, so both times
 * must be set before "check" is pressed, and orderSpace books the area id when one was chosen and
 * the classroom id otherwise.
 */
package com.brivavia.wisdom.ui.activity.space;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.dialog.DateTime_Dialog;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.NetUtils;
import com.brivavia.wisdom.utils.ToastUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SpaceBookingActivity extends BaseActivity {

    @BindView(R.id.header_title)
    TextView title;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.ll_area_content)
    LinearLayout llAreaContent;
    @BindView(R.id.btn_area_check)
    Button btnCheck;
    @BindView(R.id.edit_activity_name)
    EditText mEditActivityName;
    @BindView(R.id.edit_activity_info)
    EditText mEditActivityInfo;
    @BindView(R.id.tv_activity_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_activity_end_time)
    TextView mTvEndTime;
    @BindView(R.id.edit_mark)
    EditText mEditMark;
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.view_temp)
    View viewTemp;
    @BindView(R.id.ll_floor)
    LinearLayout llFloor;
    @BindView(R.id.site)
    TextView site;
    @BindView(R.id.ll_site)
    LinearLayout llSite;
    @BindView(R.id.classs)
    TextView classs;
    @BindView(R.id.ll_class)
    LinearLayout llClass;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.btn_appointment)
    Button btnAppointment;
    @BindView(R.id.floor)
    TextView floor;
    @BindView(R.id.area)
    TextView area;
    /**
     * Holds the activity itself so dialogs and toasts built inside anonymous callbacks and lambdas
     * get a Context.
     */
    private Context context;
    /**
     * Selected ids; the empty string means "not chosen yet", and the click guards and orderSpace
     * compare against "".
     */
    String mFloor = "";
    private String mSite = "";
    private String mClass = "";
    private String mArea = "";
    /**
     * Cached floor list; it stays null until initFloorData's response parses, which the floor
     * click handler checks.
     */
    FloorListBean flbean;
    private SiteListBean sibean;
    /**
     * Classroom and area lists reuse SiteListBean because their entries are read the same way,
     * through getId and getSite_name.
     */
    private SiteListBean clBean;
    private SiteListBean aArBean;
    private SharedPreferences preferences;
    private String mUid;
    private String uid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_space_booking);
        ButterKnife.bind(this);
        context = this;
        // The booking user's id is read from the "info" preferences under "id", defaulting to "",
        // and is later sent as adduser.
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        mUid = preferences.getString("id", "");

        title.setText("空间预约");
        headerRight.setText("我的预约");
        // Requested up front so the floor dialog can usually open at once instead of waiting on a
        // round trip.
        initFloorData();
        floor.setOnClickListener(v -> {
            // The floor list is loaded asynchronously and may not be available yet
            if (flbean == null || flbean.getData() == null) {
                ToastUtils.showShortToast("楼层数据加载中，请稍后再试");
                // Starts another fetch so a later tap may find data; this tap ends with the toast
                // and shows no dialog.
                initFloorData();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("请选择楼层");
            ArrayList<String> strings = new ArrayList<>();
            // Labels are added in getData order, so the dialog's `which` index maps straight back
            // to the same entry.
            for (int i = 0; i < flbean.getData().size(); i++) {
                KLog.e("--->" + flbean.getData().get(i).getFloor());
                strings.add(flbean.getData().get(i).getFloor());
            }
            // -1 means no item is preselected; each tap then dismisses the dialog.
            builder.setSingleChoiceItems(strings.toArray(new String[strings.size()]), -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Stores the floor's id, not its label, and clears site, classroom and area
                    // because those depend on the floor.
                    SpaceBookingActivity.this.mFloor = flbean.getData().get(which).getId();
                    floor.setText(flbean.getData().get(which).getFloor());
                    mSite = "";
                    mClass = "";
                    mArea = "";
                    site.setText("");
                    classs.setText("");
                    area.setText("");
                    dialog.dismiss();
                }
            });
            builder.show();
        });
        site.setOnClickListener(v -> {
            // The site list is refetched on every tap, so it always reflects the current mFloor.
            if (mFloor.equals("")) {
                Toast.makeText(context, "请先选择楼层", Toast.LENGTH_LONG).show();
            } else {
                initSiteData();
            }
        });
        classs.setOnClickListener(v -> {
            // A classroom can only be listed once a site is chosen.
            if (mSite.equals("")) {
                Toast.makeText(context, "请先选择楼层", Toast.LENGTH_LONG).show();
            } else {
                initClassData();
            }
        });


    }

    private void initFloorData() {
        // GET with the token; on failure only a stack trace is printed and flbean keeps its
        // previous value, which is null on the first attempt.
        OkHttpUtils.get().url("http://e.campus.example/kshpt/backend/json/kongjian.json.php?act=floor_list")
                .addParams("token", JUtils.getXTToken()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    KLog.json("floor_list", response);
                    flbean = GsonUtils.fromJson(response, FloorListBean.class);
                    if (flbean != null) {
                        flbean.getData();
                    }
                }
            }
        });
    }

    private void initSiteData() {
        // POST carrying the chosen floor id; the dialog is built in the response callback, so
        // nothing opens until the reply arrives.
        OkHttpUtils.post().url("http://e.campus.example/kshpt/backend/json/kongjian.json.php?act=dachangdi_list")
                .addParams("id", mFloor).addParams("token", JUtils.getXTToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    KLog.e("Site_list", response);
                    sibean = GsonUtils.fromJson(response, SiteListBean.class);
                    // An empty or unparsable reply shows nothing at all; there is no message for
                    // the site list.
                    if (sibean != null && sibean.getData() != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("请选择场地");
                        ArrayList<String> strings = new ArrayList<>();
                        for (int i = 0; i < sibean.getData().size(); i++) {
                            KLog.e("--->" + sibean.getData().get(i).getSite_name());
                            strings.add(sibean.getData().get(i).getSite_name());
                        }
                        builder.setSingleChoiceItems(strings.toArray(new String[strings.size()]), -1, (dialog, which) -> {
                            // Picking a site resets classroom and area, but the floor is kept.
                            mSite = sibean.getData().get(which).getId();
                            site.setText(sibean.getData().get(which).getSite_name());
                            mClass = "";
                            mArea = "";
                            classs.setText("");
                            area.setText("");
                            dialog.dismiss();
                        });
                        builder.show();
                    }
                }
            }
        });
    }


    /**
     * 检测输入数据
     */
    private boolean checkInput() {
        // Checked in order name, start, end, and only the first missing field gets a toast; info
        // and remark are optional, and no location id is checked here.
        if (TextUtils.isEmpty(mEditActivityName.getText())) {
            ToastUtils.showShortToast("请输入活动名称");
            return false;
        } else if (TextUtils.isEmpty(mTvStartTime.getText())) {
            ToastUtils.showShortToast("请选择开始时间");
            return false;
        } else if (TextUtils.isEmpty(mTvEndTime.getText())) {
            ToastUtils.showShortToast("请选择结束时间");
            return false;
        }
        return true;
    }

    /**
     * Guards the "check" button, since the classroom and area queries need both time strings.
     */
    private boolean checkInputTime() {
        if (TextUtils.isEmpty(mTvStartTime.getText())) {
            Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(mTvEndTime.getText())) {
            Toast.makeText(this, "请选择结束时间", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @OnClick(R.id.tv_activity_start_time)
    public void selectStartTime(View view) {
        // A fresh Calendar set to now is made on each tap; the listener overwrites year through
        // minute, and leftover seconds don't matter because the format drops them.
        Calendar calendar = Calendar.getInstance();
        DateTime_Dialog dateTimeDialog = new DateTime_Dialog(context, calendar);
        // The month is written to Calendar.MONTH unchanged, and that field is zero-based.
        dateTimeDialog.setOnDateTimeSetListener((datePicker, timePicker, year, month, dayOfMonth, hour, minute) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            // The text shown is also the exact value sent as starttime; for example hour 9, minute
            // 5 renders as "09:05" after the date.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            mTvStartTime.setText(sdf.format(calendar.getTime()));
        });
    }

    @OnClick(R.id.tv_activity_end_time)
    public void selectEndTime(View view) {
        // Same flow as the start picker, but it writes the end-time field that is sent as endtime.
        Calendar calendar = Calendar.getInstance();
        DateTime_Dialog dateTimeDialog = new DateTime_Dialog(context, calendar);
        dateTimeDialog.setOnDateTimeSetListener((datePicker, timePicker, year, month, dayOfMonth, hour, minute) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            mTvEndTime.setText(sdf.format(calendar.getTime()));
        });
    }

    @OnClick({R.id.header_right, R.id.header_back, R.id.btn_area_check, R.id.btn_appointment})
    public void click(View view) {
        // Single handler for the back arrow, the "my bookings" header link, the check button and
        // the booking button, chosen by view id.
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                Intent intent = new Intent(this, MySpaceActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_area_check:
                // Reveals the location section, fetches classrooms for the chosen window, and only
                // now gives the area field its listener; each successful press replaces that
                // listener.
                if (checkInputTime()) {
                    llAreaContent.setVisibility(View.VISIBLE);
                    initClassData();
                    area.setOnClickListener(v -> {
                        // The area list needs a classroom id, so it is blocked until mClass is
                        // set.
                        if (mClass.equals("")) {
                            Toast.makeText(context, "请先选择楼层和场地和教室", Toast.LENGTH_LONG)
                                    .show();
                        } else {
                            initAreaData();
                        }
                    });
                }
                break;
            case R.id.btn_appointment:
                // The booking request is sent only after name, start and end pass checkInput.
                if (checkInput()) {
                    orderSpace();
                }
                break;
        }
    }

    private void initClassData() {
        // POST with the site id and both time strings as typed by the pickers, so the server can
        // list classrooms for that window.
        OkHttpUtils.post().url("http://e.campus.example/kshpt/backend/json/kongjian.json.php?act=jiaoshi_list")
                .addParams("id", mSite)
                .addParams("starttime", mTvStartTime.getText().toString())
                .addParams("endtime", mTvEndTime.getText().toString())
                .addParams("token", JUtils.getXTToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    KLog.e("Class_list", response);
                    clBean = GsonUtils.fromJson(response, SiteListBean.class);
                    // Three outcomes: a list opens the picker; a server message that isn't the
                    // literal text "null" is shown as is; anything else shows a generic
                    // server-error toast.
                    if (clBean != null && clBean.getData() != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("请选择教室");
                        ArrayList<String> strings = new ArrayList<>();
                        for (int i = 0; i < clBean.getData().size(); i++) {
                            KLog.e("--->" + clBean.getData().get(i).getSite_name());
                            strings.add(clBean.getData().get(i).getSite_name());
                        }
                        builder.setSingleChoiceItems(strings.toArray(new String[strings.size()]), -1,
                                (dialog, which) -> {
                                    // Choosing a classroom clears only the area, the one level
                                    // below it.
                                    mClass = clBean.getData().get(which).getId();
                                    classs.setText(clBean.getData().get(which).getSite_name());
                                    mArea = "";
                                    area.setText("");
                                    dialog.dismiss();
                                });
                        builder.show();
                    } else if (clBean != null && clBean.getMessage() != null && !clBean.getMessage().equals
                            ("null")) {
                        Toast.makeText(context, clBean.getMessage(), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast.makeText(context, "服务器出错，请联系管理员", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Area_list
     */
    private void initAreaData() {
        // POST with the classroom id and the same time window, returning the areas inside that
        // classroom.
        OkHttpUtils.post().url("http://e.campus.example/kshpt/backend/json/kongjian.json.php?act=quyu_list")
                .addParams("id", mClass)
                .addParams("starttime", mTvStartTime.getText().toString())
                .addParams("endtime", mTvEndTime.getText().toString())
                .addParams("token", JUtils.getXTToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    KLog.e("Area_list", response);
                    aArBean = GsonUtils.fromJson(response, SiteListBean.class);
                    // Unlike the classroom list, a reply without data shows no message.
                    if (aArBean != null && aArBean.getData() != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("请选择区域");
                        ArrayList<String> strings = new ArrayList<>();
                        for (int i = 0; i < aArBean.getData().size(); i++) {
                            KLog.e("--->" + aArBean.getData().get(i).getSite_name());
                            strings.add(aArBean.getData().get(i).getSite_name());
                        }
                        builder.setSingleChoiceItems(strings.toArray(new String[strings.size()]), -1,
                                (dialog, which) -> {
                                    // Area is the last level, so nothing below it needs clearing.
                                    mArea = aArBean.getData().get(which).getId();
                                    area.setText(aArBean.getData().get(which).getSite_name());
                                    dialog.dismiss();
                                });
                        builder.show();
                    }
                }
            }
        });
    }

    /**
     * 实现预约
     */
    private void orderSpace() {
        // Form fields for the booking request; optional ones are left out entirely rather than
        // sent empty.
        Map<String, String> args = new HashMap<>();
        args.put("token", JUtils.getXTToken());
        args.put("name", mEditActivityName.getText().toString());
        if (!TextUtils.isEmpty(mEditActivityInfo.getText())) {
            args.put("info", mEditActivityInfo.getText().toString());
        }
        args.put("starttime", mTvStartTime.getText().toString());
        args.put("endtime", mTvEndTime.getText().toString());
        args.put("adduser", mUid);
        if (!TextUtils.isEmpty(mEditMark.getText())) {
            args.put("beizhu", mEditMark.getText().toString());
        }
        // Exactly one location key is sent: qy_id when an area was picked, else js_id with the
        // classroom id, which may still be "".
        if (!mArea.equals("")) {
            args.put("qy_id", mArea);
        } else {
            args.put("js_id", mClass);
        }
        // NetUtils.orderArea sends the request, and both callbacks report back through toasts.
        NetUtils.orderArea(args, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastUtils.showShortToast("预约失败，请检查网络后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    KLog.json("book_space", response);
                    try {
                        JSONObject mJSONObject = new JSONObject(response);
                        // Success is an "error" field equal to the string "0", which also closes
                        // the screen; a missing key or a non-JSON body lands in the catch, which
                        // only logs.
                        if ("0".equals(mJSONObject.getString("error"))) {
                            ToastUtils.showShortToast("预约成功");
                            finish();
                        } else {
                            ToastUtils.showShortToast("预约失败：" + mJSONObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }
}
