/*
 * Loads one meeting's detail by the hyid from the intent, fills the header fields and builds the
 * agenda-topic list. Tapping a topic that has attachments opens FileListActivity with the topic
 * text, the meeting id, the topic's list position as ytid and a copy of its attachment list. The
 * themes field is shared between setViews, which replaces it after each load, and the click
 * handler, which reads it by position.
 */
package com.brivavia.wisdom.ui.activity.recent;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.RecentMeetingDetailInfo;
import com.brivavia.wisdom.bean.model.RecentMeetingDetailModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 最近会议详情：会议信息与议题列表，点有材料的议题打开材料列表（FileListActivity）。
 * Intent 参数：hyid（会议 id）、position（在列表中的位置）。
 */
public class RecentMeetingDetailActivity extends BaseActivity {

    private TextView titleTv;
    private TextView timeTv;
    private TextView placeTv;
    private TextView personTv;
    private TextView noteTv;
    private ListView themeLv;

    private String hyid;
    /**
     * Starts empty so a tap before the response arrives finds no items instead of null. After each
     * load it is the same list the adapter shows.
     */
    private List<RecentMeetingDetailInfo.ThemeBean> themes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_meeting_detail);
        hyid = getIntent().getStringExtra("hyid");
        ((TextView) findViewById(R.id.header_title)).setText("会议详情");
        findViewById(R.id.header_back).setOnClickListener(v -> finish());
        titleTv = findViewById(R.id.recent_meeting_title_tv);
        timeTv = findViewById(R.id.recent_meeting_time_tv);
        placeTv = findViewById(R.id.recent_meeting_place_tv);
        personTv = findViewById(R.id.recent_meeting_person_tv);
        noteTv = findViewById(R.id.recent_meeting_note_tv);
        themeLv = findViewById(R.id.recent_meeting_theme_lv);
        // The ListView position doubles as the topic index, both for looking up the topic and as
        // the ytid extra, so topic order must match the server list.
        themeLv.setOnItemClickListener((parent, view, position, id) -> {
            RecentMeetingDetailInfo.ThemeBean theme = themes.get(position);
            // 只有带材料的议题可以打开
            if (!EmptyUtil.isNullOrEmpty(theme.getAttachs())) {
                startActivity(new Intent(mContext, FileListActivity.class)
                        .putExtra("title", theme.getCont())
                        .putExtra("hyid", hyid)
                        .putExtra("ytid", position)
                        .putExtra("dataFile", (Serializable) new ArrayList<>(theme.getAttachs())));
            }
        });
        requestDetail();
    }

    private void requestDetail() {
        // The meeting id is appended as a raw "&id=" query parameter after the URL from
        // ApiService.getMeetingUrl with the "detail" action.
        String url = ApiService.getMeetingUrl("detail", JUtils.getToken(mContext)) + "&id=" + hyid;
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    RecentMeetingDetailModel model = GsonUtils.fromJson(response, RecentMeetingDetailModel.class);
                    // Views are filled only when the model reports success and carries data.
                    // Otherwise the server's message is shown, and the screen keeps its empty
                    // fields.
                    if (model.isSuccess() && model.getData() != null) {
                        setViews(model.getData());
                    } else {
                        ToastUtils.show(model.getMessage());
                    }
                } catch (Exception e) {
                    ToastUtils.show(R.string.base_error);
                }
            }
        });
    }

    private void setViews(RecentMeetingDetailInfo info) {
        titleTv.setText(info.getTitle());
        // 带 _format 的字段是接口给的展示文字，没有时用原值
        timeTv.setText(TextUtils.isEmpty(info.getTime_format()) ? info.getTime() : info.getTime_format());
        placeTv.setText(TextUtils.isEmpty(info.getPlace_format()) ? info.getPlace() : info.getPlace_format());
        personTv.setText(info.getChry());
        noteTv.setText(info.getNote());
        // A null themes list becomes an empty list so the click handler and the adapter never see
        // null.
        themes = info.getThemes() == null ? new ArrayList<>() : info.getThemes();
        themeLv.setAdapter(new YtAdapter(themes, mContext));
    }
}
