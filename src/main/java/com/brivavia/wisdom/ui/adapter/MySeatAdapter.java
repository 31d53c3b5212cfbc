/*
 * Shows the user's seat bookings in a ListView, one layout_item_seat row per
 * OrderSeatBean.DataBean. getView reuses a ViewHolder kept in the row's tag, writes the time range
 * and seat name, shows the action buttons that fit the bean's getType value, and attaches four
 * click handlers. Each handler confirms in a MaterialDialog, sends the row id and a status code
 * through NetUtils, parses the reply as BaseTRes and shows a toast. On success it changes button
 * visibility in place, but only while the holder still shows that bean. The beans and the list are
 * never updated here.
 */
package com.brivavia.wisdom.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.OrderSeatBean;
import com.brivavia.wisdom.utils.DateUtils;
import com.brivavia.wisdom.utils.NetUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MySeatAdapter extends BaseAdapter {

    /**
     * Leave options in the order the leave handler expects. Index 0 sends "21", index 1 sends "22"
     * and index 2 sends "23", and the last two are sent only within their hour windows.
     */
    private final String[] array = {"临时有事（30分钟内）", "午餐（可选时间 10:00-12:00)", "晚餐（可选时间 16:00-18:00)"};

    /**
     * Used to inflate rows and to build the confirmation dialogs. Dialogs need a context that can
     * show windows, such as an Activity.
     */
    private Context context;
    private String uid;

    /**
     * The empty list is replaced by the constructor argument, which may be null.
     */
    private List<OrderSeatBean.DataBean> dataBeans = new ArrayList<>();

    /**
     * The list is kept, not copied, so later changes by the caller show after
     * notifyDataSetChanged.
     */
    public MySeatAdapter(Context context, List<OrderSeatBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        this.context = context;
        this.uid = uid;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return dataBeans == null ? 0 : dataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no null or bounds guard; ListView only asks for positions below getCount.
        return dataBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when the list changes.
        return position;
    }

    /**
     * Builds or reuses a row view for position and rebinds all of it on every call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A holder is inflated and bound only for a new row. Recycled rows carry their holder in
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_seat, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Any exception while binding is caught below, so a bad bean still returns a row, possibly
        // only partly filled.
        try {
            // Start and end times are joined as text, just as the bean gives them, after a line
            // break under the label.
            viewHolder.textTime.setText("座位预约时间：\n" + dataBeans.get(position).getStarttime() + " - " + dataBeans.get(position).getEndtime());
            viewHolder.textTitle.setText("座位位置：" + dataBeans.get(position).getName());
            // The title's tag records which bean this holder is showing now. The callbacks compare
            // it by reference to detect that the row was recycled while a request was pending.
            viewHolder.textTitle.setTag(dataBeans.get(position));

            // The type checks are separate ifs over fixed values. "0" shows only sign-in, "1"
            // shows sign-out and leave, "2" shows only sign-out, "3" shows nothing, and "21", "22"
            // and "23" show sign-out and sign-back. A type outside these values changes no
            // visibility.
            if ("0".equals(dataBeans.get(position).getType())) {
                viewHolder.tvQianTui.setVisibility(View.GONE);
                viewHolder.tvQianHui.setVisibility(View.GONE);
                viewHolder.tvZanLi.setVisibility(View.GONE);
                viewHolder.tvQianDao.setVisibility(View.VISIBLE);
            }
            if ("1".equals(dataBeans.get(position).getType())) {
                viewHolder.tvQianTui.setVisibility(View.VISIBLE);
                viewHolder.tvZanLi.setVisibility(View.VISIBLE);
                viewHolder.tvQianHui.setVisibility(View.GONE);
                viewHolder.tvQianDao.setVisibility(View.GONE);
            }
            if ("2".equals(dataBeans.get(position).getType())) {
                viewHolder.tvQianTui.setVisibility(View.VISIBLE);
                viewHolder.tvZanLi.setVisibility(View.GONE);
                viewHolder.tvQianDao.setVisibility(View.GONE);
                viewHolder.tvQianHui.setVisibility(View.GONE);
            }
            if ("3".equals(dataBeans.get(position).getType())) {
                viewHolder.tvQianTui.setVisibility(View.GONE);
                viewHolder.tvZanLi.setVisibility(View.GONE);
                viewHolder.tvQianDao.setVisibility(View.GONE);
                viewHolder.tvQianHui.setVisibility(View.GONE);
            }
            // The three leave codes share one layout, so they differ only in what the server
            // receives.
            if ("21".equals(dataBeans.get(position).getType()) || "22".equals(dataBeans.get(position).getType()) || "23".equals(dataBeans.get(position).getType())) {
                viewHolder.tvQianTui.setVisibility(View.VISIBLE);
                viewHolder.tvZanLi.setVisibility(View.GONE);
                viewHolder.tvQianDao.setVisibility(View.GONE);
                viewHolder.tvQianHui.setVisibility(View.VISIBLE);
            }
            //签到
            viewHolder.tvQianDao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Listeners are replaced on every bind, so each one captures the current
                    // position. The dialog acts only after the positive button.
                    new MaterialDialog.Builder(context)
                            .title("签到")
                            .content("确认签到吗？")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // Sends the row id with status "1". dataBeans.get(position) is
                                    // read when the callback runs, not when the dialog opened.
                                    NetUtils.changeSeatType(dataBeans.get(position).getId(), "1", new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            // A failed request only shows a toast, and visibility
                                            // stays unchanged.
                                            ToastUtils.show("网络错误，请重试");
                                        }

                                        @Override
                                        public void onResponse(String s, int id) {
                                            // An empty reply body does nothing, not even a toast.
                                            if (!TextUtils.isEmpty(s)) {
                                                // The raw reply is logged as JSON before it is
                                                // parsed.
                                                KLog.json("changeSeatType", s);
                                                BaseTRes baseTRes = GsonUtils.fromJson(s, BaseTRes.class);
                                                // Success needs a parsed BaseTRes whose isSuccess is
                                                // true. A reply that parses but reports failure
                                                // shows its message instead.
                                                if (baseTRes != null && baseTRes.isSuccess()) {
                                                    //签到成功
                                                    ToastUtils.show("签到成功");
                                                    // The views change only if the holder still shows
                                                    // this bean. After success the buttons match type
                                                    // "1", but the bean keeps its old type, so a later
                                                    // rebind shows its getType buttons again.
                                                    if (viewHolder.textTitle.getTag() == dataBeans.get(position)) {
                                                        viewHolder.tvQianDao.setVisibility(View.GONE);
                                                        viewHolder.tvZanLi.setVisibility(View.VISIBLE);
                                                        viewHolder.tvQianTui.setVisibility(View.VISIBLE);
                                                    }
                                                } else {
                                                    ToastUtils.show("签到失败：" + baseTRes.getMessage());
                                                }
                                            }
                                        }
                                    });
                                }
                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            // Cancel just closes the dialog, and nothing is sent.
                            dialog.dismiss();
                        }
                    }).show();
                }
            });
            //签回
            viewHolder.tvQianHui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new MaterialDialog.Builder(context)
                            .title("签回")
                            .content("确认签回吗？")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // Sign-back also sends status "1", and on success shows the
                                    // same buttons as type "1".
                                    NetUtils.changeSeatType(dataBeans.get(position).getId(), "1", new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            ToastUtils.show("网络错误，请重试");
                                        }

                                        @Override
                                        public void onResponse(String s, int id) {
                                            if (!TextUtils.isEmpty(s)) {
                                                KLog.json("changeSeatType", s);
                                                BaseTRes baseTRes = GsonUtils.fromJson(s, BaseTRes.class);
                                                if (baseTRes != null && baseTRes.isSuccess()) {
                                                    //签回成功
                                                    ToastUtils.show("签回成功");
                                                    // Uses the same reference check as sign-in.
                                                    // Sign-back is also hidden here, because it may be
                                                    // visible from types "21" to "23".
                                                    if (viewHolder.textTitle.getTag() == dataBeans.get(position)) {
                                                        viewHolder.tvQianDao.setVisibility(View.GONE);
                                                        viewHolder.tvZanLi.setVisibility(View.VISIBLE);
                                                        viewHolder.tvQianTui.setVisibility(View.VISIBLE);
                                                        viewHolder.tvQianHui.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    ToastUtils.show("签到失败：" + baseTRes.getMessage());
                                                }
                                            }
                                        }
                                    });
                                }
                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            });
            //签退
            viewHolder.tvQianTui.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new MaterialDialog.Builder(context)
                            .title("签退")
                            .content("确认签退吗？")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // Sign-out sends status "3". On success it hides sign-in,
                                    // leave, sign-back and sign-out, as type "3" does.
                                    NetUtils.changeSeatType(dataBeans.get(position).getId(), "3", new StringCallback() {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            ToastUtils.show("网络错误，请重试");
                                        }

                                        @Override
                                        public void onResponse(String s, int id) {
                                            // Sign-out replies are handled like sign-in replies:
                                            // empty bodies are ignored, and the views change only
                                            // on success for the same bean.
                                            if (!TextUtils.isEmpty(s)) {
                                                KLog.json("changeSeatType", s);
                                                BaseTRes baseTRes = GsonUtils.fromJson(s, BaseTRes.class);
                                                if (baseTRes != null && baseTRes.isSuccess()) {
                                                    //签退成功
                                                    ToastUtils.show("签退成功");
                                                    if (viewHolder.textTitle.getTag() == dataBeans.get(position)) {
                                                        viewHolder.tvQianDao.setVisibility(View.GONE);
                                                        viewHolder.tvZanLi.setVisibility(View.GONE);
                                                        viewHolder.tvQianTui.setVisibility(View.GONE);
                                                        viewHolder.tvQianHui.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    ToastUtils.show("签退失败：" + baseTRes.getMessage());
                                                }
                                            }
                                        }
                                    });
                                }
                            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            });
            //暂离
            viewHolder.tvZanLi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The leave dialog lists the three options from array as a single-choice list.
                    new MaterialDialog.Builder(context)
                            .title("暂离选项")
                            .items(array)
                            .positiveText("确认")
                            .negativeText("取消")
                            .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View vv, int which, CharSequence text) {
                                    // seatType stays null unless a valid option is chosen, and a
                                    // null value stops the request below.
                                    String seatType = null;
                                    if (which == 0) {
                                        seatType = "21";
                                    }
                                    if (which == 1) {
                                        // Lunch is allowed only for hours 10 and 11, that is 10:00
                                        // to 11:59. At 11:45 the hour is 11 and "22" is sent; at
                                        // 12:05 it is 12 and only a toast is shown.
                                        int hour = Integer.valueOf(DateUtils.getHour());
                                        if (hour >= 10 && hour <= 11) {
                                            seatType = "22";
                                        } else {
                                            ToastUtils.show("当前时间段不能选择午餐！");
                                        }
                                    }
                                    if (which == 2) {
                                        // Dinner uses the same check for hours 16 and 17, that is
                                        // 16:00 to 17:59.
                                        int hour = Integer.valueOf(DateUtils.getHour());
                                        if (hour >= 16 && hour <= 17) {
                                            seatType = "23";
                                        } else {
                                            ToastUtils.show("当前时间段不能选择晚餐！");
                                        }
                                    }
                                    // TextUtils.isEmpty treats null as empty, so a blocked meal
                                    // choice or no choice sends nothing.
                                    if (!TextUtils.isEmpty(seatType)) {
                                        // Leave goes through changeSeatZanLi, not changeSeatType,
                                        // with the chosen code.
                                        NetUtils.changeSeatZanLi(dataBeans.get(position).getId(), seatType, new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                ToastUtils.show("网络错误，请重试");
                                            }

                                            @Override
                                            public void onResponse(String s, int id) {
                                                // As in the other handlers, an empty body is
                                                // ignored.
                                                if (!TextUtils.isEmpty(s)) {
                                                    KLog.json("changeSeatZanLi", s);
                                                    BaseTRes baseTRes = GsonUtils.fromJson(s, BaseTRes.class);
                                                    if (baseTRes != null && baseTRes.isSuccess()) {
                                                        //暂离成功
                                                        ToastUtils.show("暂离成功");
                                                        // On success sign-out and sign-back are shown,
                                                        // matching types "21" to "23".
                                                        if (viewHolder.textTitle.getTag() == dataBeans.get(position)) {
                                                            viewHolder.tvQianDao.setVisibility(View.GONE);
                                                            viewHolder.tvZanLi.setVisibility(View.GONE);
                                                            viewHolder.tvQianTui.setVisibility(View.VISIBLE);
                                                            viewHolder.tvQianHui.setVisibility(View.VISIBLE);
                                                        }
                                                    } else {
                                                        ToastUtils.show("签退失败：" + baseTRes.getMessage());
                                                    }
                                                }
                                            }
                                        });
                                    }
                                    // Returns true whether or not a request was sent, so a blocked
                                    // meal choice leaves only its toast.
                                    return true;
                                }
                            }).show();
                }
            });
        } catch (Exception e) {
            // The error is only printed, and the row is still returned below.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * The fields are package-private because ButterKnife.bind fills them through
     * MySeatAdapter$ViewHolder_ViewBinding, which assigns them directly.
     */
    static class ViewHolder {
        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_time)
        TextView textTime;
        @BindView(R.id.tv_qian_dao)
        TextView tvQianDao;
        @BindView(R.id.tv_zan_li)
        TextView tvZanLi;
        @BindView(R.id.tv_qian_hui)
        TextView tvQianHui;
        @BindView(R.id.tv_qian_tui)
        TextView tvQianTui;

        /**
         * Binding here lets getView look up the views once per inflated row.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
