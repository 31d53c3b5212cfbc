/*
 * Lets the user pick a time window and then book one seat in a room. The room, floor, user id and
 * display names arrive as intent extras. Start and end times are chosen through a date-time
 * dialog, and the check button loads the room's seats for that window. The returned seat list both
 * sizes the seat grid and answers the grid's questions about gaps and occupied seats. Choosing a
 * seat opens a confirm dialog, and confirming sends a booking with the seat id found for that
 * position; a cancel or failed booking deselects the seat again.
 */
package com.brivavia.wisdom.ui.activity.space;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.SeatBean;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.dialog.DateTime_Dialog;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.NetUtils;
import com.brivavia.wisdom.view.SeatTable;
import com.socks.library.KLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RoomSeatActivity extends BaseActivity {
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.tv_activity_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_activity_end_time)
    TextView mTvEndTime;
    @BindView(R.id.seat_table)
    SeatTable mSeatTable;
    @BindView(R.id.ll_check)
    LinearLayout mLayoutCheck;
    @BindView(R.id.tvAreaSelect)
    TextView tvAreaSelect;
    private Context context;
    /**
     * seatId is set by selectSeatInfo just before the confirm dialog and read by orderSeat, so it
     * refers to the most recently chosen seat.
     */
    private String roomId, floorId, uid, seatId;
    private String mFloorName, mAreaName, mRoomName;
    private SeatBean mSeatBean;
    /**
     * Grid size in rows and seats per row, taken from the last entry of the latest seat list.
     */
    private Integer pai, zuo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_seat);
        ButterKnife.bind(this);
        initIntent();
        initViews();
    }

    private void initIntent() {
        context = this;
        roomId = getIntent().getStringExtra("roomId");
        floorId = getIntent().getStringExtra("floorId");
        uid = getIntent().getStringExtra("uid");
        mFloorName = getIntent().getStringExtra("floorName");
        mAreaName = getIntent().getStringExtra("areaName");
        mRoomName = getIntent().getStringExtra("roomName");
    }

    private void initViews() {
        headerTitle.setText("座位布局");
        // A missing extra appears as the text "null" here, since string concatenation turns a null
        // reference into that word.
        tvAreaSelect.setText(mFloorName + "," + mAreaName + "," + mRoomName);
    }

    @OnClick(R.id.tv_activity_start_time)
    public void selectStartTime(View view) {
        // Each call starts from the current moment. The picked fields overwrite it, while seconds
        // and milliseconds stay but are not shown by the pattern.
        final Calendar c1 = Calendar.getInstance();
        DateTime_Dialog dateTimeDialog = new DateTime_Dialog(context, c1);
        dateTimeDialog.setOnDateTimeSetListener(new DateTime_Dialog.OnDateTimeSetListener() {
            @Override
            public void onDateTimeSet(DatePicker datePicker, TimePicker timePicker, int year, int month, int day, int hours, int minute) {
                c1.set(Calendar.YEAR, year);
                c1.set(Calendar.MONTH, month);
                c1.set(Calendar.DAY_OF_MONTH, day);
                c1.set(Calendar.HOUR_OF_DAY, hours);
                c1.set(Calendar.MINUTE, minute);
                // This text is later sent to the server as the start time, so its yyyy-MM-dd HH:mm
                // form is what both the seat query and the booking receive.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                mTvStartTime.setText(sdf.format(c1.getTime()));
            }
        });
    }

    @OnClick(R.id.tv_activity_end_time)
    public void selectEndTime(View view) {
        // Same steps as selectStartTime, but the result goes to the end time field.
        final Calendar c1 = Calendar.getInstance();
        DateTime_Dialog dateTimeDialog = new DateTime_Dialog(context, c1);
        dateTimeDialog.setOnDateTimeSetListener(new DateTime_Dialog.OnDateTimeSetListener() {
            @Override
            public void onDateTimeSet(DatePicker datePicker, TimePicker timePicker, int year, int month, int day, int hours, int minute) {
                c1.set(Calendar.YEAR, year);
                c1.set(Calendar.MONTH, month);
                c1.set(Calendar.DAY_OF_MONTH, day);
                c1.set(Calendar.HOUR_OF_DAY, hours);
                c1.set(Calendar.MINUTE, minute);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                mTvEndTime.setText(sdf.format(c1.getTime()));
            }
        });
    }

    @OnClick({R.id.header_back, R.id.btn_check})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.btn_check:
                // Both times must be chosen before seats are loaded, because the query and any
                // later booking send these texts.
                if(TextUtils.isEmpty(mTvStartTime.getText())||TextUtils.isEmpty(mTvEndTime.getText())){
                    ToastUtils.show("请选择时间");
                    return;
                }
                getRoomSeatInfo();
                break;
        }
    }

    private void getRoomSeatInfo() {
        // Seats are queried for this room using the text both time fields hold right now. If the
        // times change afterwards, another check is needed to refresh the grid.
        NetUtils.getRoomSeatList(roomId, mTvStartTime.getText().toString(), mTvEndTime.getText().toString(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    KLog.json("seat", response);
                    try {
                        mSeatBean = GsonUtils.fromJson(response, SeatBean.class);
                        // A null bean, an empty list or a non-numeric row or seat number throws
                        // inside this try and ends in the no-seat-info toast below.
                        if (mSeatBean.getData() != null) {
                            final List<SeatBean.DataBean> seats = mSeatBean.getData();
                            // The grid size comes from the last entry, so the server's list must
                            // end with the seat in the highest row and seat number. For example, a
                            // last entry with pai "8" and zuo "12" gives an 8 by 12 grid.
                            pai = Integer.valueOf(seats.get(seats.size() - 1).getPai());
                            zuo = Integer.valueOf(seats.get(seats.size() - 1).getZuo());
                            mSeatTable.setScreenName("讲台");
                            // Only one seat can be chosen at a time, matching the single seatId a
                            // booking sends.
                            mSeatTable.setMaxSelected(1);
                            mSeatTable.setSeatChecker(new SeatTable.SeatChecker() {
                                @Override
                                public boolean isValidSeat(int row, int column) {
                                    // The grid asks with a 0-based row and column, while pai and
                                    // zuo count from 1, hence the minus one. For example, an entry
                                    // of type "_" at pai "3", zuo "5" hides row 2, column 4. Each
                                    // question scans the whole list.
                                    for (int i = 0; i < seats.size(); i++) {
                                        if (seats.get(i).getType().equals("_")) {
                                            if (row == (Integer.valueOf(seats.get(i).getPai()) - 1)
                                                    && column == (Integer.valueOf(seats.get(i).getZuo()) - 1)) {
                                                return false;
                                            }
                                        }
                                    }
                                    return true;
                                }

                                @Override
                                public boolean isSold(int row, int column) {
                                    for (int i = 0; i < seats.size(); i++) {
                                        // Only type "e" entries can be occupied. A seat counts as
                                        // taken when its entry at the matching position has isseat
                                        // equal to 1 or state equal to "1".
                                        if (seats.get(i).getType().equals("e")) {
                                            if ((seats.get(i).getIsseat() == 1) && (row == (Integer.valueOf(seats.get(i).getPai()) - 1))
                                                    && (column == (Integer.valueOf(seats.get(i).getZuo()) - 1))) {
                                                return true;
                                            }else if (("1".equals(seats.get(i).getState()))&&(row == (Integer.valueOf(seats.get(i).getPai())-1))
                                                    && (column == (Integer.valueOf(seats.get(i).getZuo()) - 1))) {
                                                return true;
                                            }
                                        }
                                    }
                                    return false;
                                }

                                @Override
                                public void checked(int row, int column) {
                                    KLog.d("已选定：" + row + ":" + column);
                                    // Choosing a seat goes straight to the confirm dialog; the
                                    // list is passed so the seat id can be looked up.
                                    selectSeatInfo(row, column, seats);

                                }

                                @Override
                                public void unCheck(int row, int column) {
                                    // Deselection only logs; seatId keeps its last value until the
                                    // next choice.
                                    KLog.d("取消选定：" + row + ":" + column);
                                }

                                @Override
                                public String[] checkedSeatTxt(int row, int column) {
                                    return null;
                                }
                            });
                            mSeatTable.setData(pai, zuo);
                        } else {
                            // A parsed response without data adds the server's message to the
                            // toast.
                            ToastUtils.show("暂无座位信息:" + mSeatBean.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.show("暂无座位信息！");
                    }
                }
            }
        });
    }


    private void selectSeatInfo(final int row, final int column, List<SeatBean.DataBean> seatList) {
        // Cleared first, so a position with no matching type "e" entry leaves seatId empty rather
        // than holding the previous seat's id.
        seatId = "";
        for (int i = 0; i < seatList.size(); i++) {
            if (seatList.get(i).getType().equals("e")) {
                if (row == (Integer.valueOf(seatList.get(i).getPai()) - 1)
                        && column == (Integer.valueOf(seatList.get(i).getZuo()) - 1)) {
                    seatId = seatList.get(i).getId();
                    break;
                }
            }
        }
        // The position is shown counting from 1: row 2, column 4 reads as row 3, seat 5.
        String content = "确认选择" + (row + 1) + "排" + (column + 1) + "座吗？";
        content += "\n选座时间段：\n" + mTvStartTime.getText() + " - " + mTvEndTime.getText();
        new MaterialDialog.Builder(context)
                .title("预约座位")
                .content(content)
                .positiveText("确认")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        orderSeat(row, column);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Cancelling deselects the seat in the grid, so the screen does not show a
                        // seat as chosen that was never booked.
                        mSeatTable.resetSeat(row, column);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void orderSeat(final int row, final int column) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", uid);
        // The token is fetched from JUtils when the request is built, not passed in through the
        // intent.
        params.put("token", JUtils.getXTToken());
        params.put("floor_id", floorId);
        params.put("room_id", roomId);
        params.put("seat_id", seatId);
        params.put("starttime", mTvStartTime.getText().toString());
        params.put("endtime", mTvEndTime.getText().toString());
        NetUtils.seatOrder(params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // This and every failure path below deselect the seat, so the grid shows no choice
                // the server did not accept.
                mSeatTable.resetSeat(row, column);
                ToastUtils.show("预约失败！");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        BaseTRes bean = GsonUtils.fromJson(response, BaseTRes.class);
                        // Success needs both the success flag and a non-empty data value. Data is
                        // cast to CharSequence, so a data value of another type throws and is
                        // handled as a failed booking in the catch.
                        if (bean.isSuccess() && !TextUtils.isEmpty((CharSequence) bean.getData())) {
                            ToastUtils.show("预约座位成功！");
                            // On success the seat list is requested again and the screen closes.
                            getRoomSeatInfo();
                            finish();
                        } else {
                            mSeatTable.resetSeat(row, column);
                            ToastUtils.show("预约失败！");
                        }
                    } else {
                        mSeatTable.resetSeat(row, column);
                        ToastUtils.show("预约失败！");
                    }
                } catch (Exception e) {
                    mSeatTable.resetSeat(row, column);
                    ToastUtils.show("预约失败！");
                }

            }
        });
    }

}
