/*
 * Lets the user choose which people attend a meeting and then submit that choice. Each time the
 * screen resumes, it fetches the person list for the meeting id from the intent and hands it to
 * ConfereeListAdapter. The adapter reports check changes and leave requests back here, and these
 * set each row's participate status: "1" on check, "3" on uncheck, or "2" together with a reason
 * from ConfereeLeaveDialog. The confirm button needs at least one row whose status is not "3",
 * asks for confirmation, and then posts those rows as JSON. The activity finishes with result code
 * 3 and an extra of 100 on back or 101 after a successful submit.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.ConfereeApplyInfo;
import com.brivavia.wisdom.bean.model.BaseResponseN;
import com.brivavia.wisdom.bean.model.ConfereeApplyModel;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.dialog.ConfereeLeaveDialog;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;

public class MeetingApplyActivity extends BaseActivity implements ConfereeListAdapter.OnShowDialogListener, ConfereeLeaveDialog.AddReasonListener, ConfereeListAdapter.OnCheckedListener {
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.document_btn)
    TextView documentBtn;
    @BindView(R.id.conferee_rv)
    RecyclerView confereeRv;

    /**
     * Set to this activity in initConstants and passed to the adapter and the layout manager.
     */
    private Context context;
    private SharedPreferences preferences;
    private String meetingId;
    /**
     * Read once at creation for the list request, whereas submitConferees reads the token from
     * preferences again at send time.
     */
    private String accessToken;

    /**
     * Null until the first successful list response; getChooseList treats null as no selection,
     * while the row callbacks index into it directly and so assume it is loaded.
     */
    private List<ConfereeApplyInfo> infoList;
    private ConfereeListAdapter adapter;
    /**
     * Positions of checked rows: a position is appended on check and filtered out on uncheck, and
     * isReason reads it.
     */
    private Integer[] ints = new Integer[]{};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_meeting_apply);
        ButterKnife.bind(this);

        initConstants();
        initViews();
    }

    private void initConstants() {
        context = this;

        preferences = getSharedPreferences("info", MODE_PRIVATE);
        meetingId = getIntent().getStringExtra("meeting_id");
        // An empty string is used when no token has been stored.
        accessToken = getSharedPreferences("info", MODE_PRIVATE).getString("meeting_token", "");
    }

    private void initViews() {
        documentBtn.setText("确认报名");
        adapter = new ConfereeListAdapter(context, this, this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        confereeRv.setNestedScrollingEnabled(false);
        confereeRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        confereeRv.setLayoutManager(manager);
        confereeRv.setAdapter(adapter);
    }

    @OnClick({R.id.header_back, R.id.document_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                // Back reports the same result code, 3, as a successful submit but a different
                // extra, so the caller must read the extra to tell the two apart.
                setResult(3, new Intent().putExtra("result", 100));
                finish();
                break;
            case R.id.document_btn:
                // The click is ignored whenever Utils.isFastClick returns false.
                if (Utils.isFastClick()) {
                    if (checkedChoose()) showDialog();
                }
                break;
        }
    }

    private boolean checkedChoose() {
        // When there is no list yet, or every row has status "3", a toast is shown and nothing is
        // submitted.
        if (getChooseList().size() == 0) {
            ToastUtils.show("请选择参会人员！");
            return false;
        }
        return true;
    }

    /**
     * Returns the rows whose status is anything other than "3" and stamps each with meetingId as a
     * side effect, so the submitted JSON carries the meeting. Every status must be non-null, since
     * equals is called on it.
     */
    private List<ConfereeApplyInfo> getChooseList() {
        List<ConfereeApplyInfo> list = new ArrayList<>();
        if (infoList == null) return list;
        for (ConfereeApplyInfo info : infoList) {
            if (!info.getParticipateStatus().equals("3")) {
                info.setMeetingId(meetingId);
                list.add(info);
            }
        }
        return list;
    }

    private void showDialog() {
        // The dialog is not cancelable, so the user must press one of its two buttons, and only
        // the positive one submits.
        new MaterialDialog.Builder(mContext)
                .content(R.string.base_mark_word)
                .cancelable(false)
                .positiveText(R.string.dialog_positive)
                .negativeText(R.string.dialog_negative)
                .onPositive((dialog, which) -> submitConferees())
                .show();
    }

    private void submitConferees() {
        JSONArray jsonArray = new JSONArray();
        // getChooseList runs once for this log line and again for the request body; both runs
        // return the same rows because nothing changes them in between.
        KLog.d(JSON.toJSONString(getChooseList()));
        OkHttpUtils.postString()
                .url("https://meeting.example/cms/meeting/meetingInfo/participant/batch-save")
                .addHeader("X-Access-Token", preferences.getString("meeting_token", ""))
                .content(JSON.toJSONString(getChooseList()))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                KLog.d(response);
                // On failure a toast is shown and the screen stays open, so the user can submit
                // again.
                BaseResponseN baseResponseN = GsonUtils.fromJson(response, BaseResponseN.class);
                boolean success = baseResponseN.getSuccess();
                if (success) {
                    ToastUtils.show("报名成功！");
                    setResult(3, new Intent().putExtra("result", 101));
                    finish();
                } else {
                    ToastUtils.show("添加失败！");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        readConferees();
    }

    private void readConferees() {
        String METHOD_READ_CONFEREES = "https://meeting.example/cms/meeting/meetingInfo/person-info/list/";
        // The meeting id becomes the last path segment; if the extra is missing, string
        // concatenation puts the text null there.
        String url = METHOD_READ_CONFEREES + meetingId;
        KLog.d(url);
        OkHttpUtils.get().url(url).addHeader("X-Access-Token", accessToken).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                KLog.d(response);
                ConfereeApplyModel model = GsonUtils.fromJson(response, ConfereeApplyModel.class);
                boolean success = model.getSuccess();
                // An unsuccessful result keeps the previous list and adapter contents.
                if (success) {
                    infoList = model.getResult();
                    adapter.setInfoList(infoList);
                }
            }
        });
    }

    @Override
    public void onShowClick(int position, String name) {
        ConfereeLeaveDialog.newInstance(position, name).show(getSupportFragmentManager(), "conferee");
    }

    @Override
    public void onReasonComplete(int position, String reason) {
        // Status "2" with a reason keeps the row in getChooseList, because only rows with status
        // "3" are dropped.
        infoList.get(position).setReason(reason);
        infoList.get(position).setParticipateStatus("2");
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onChecked(int position, boolean result) {
        KLog.d(position + "--------" + result);
        // Example: with ints {1}, checking row 4 grows it to {1, 4}; unchecking row 1 afterwards
        // leaves {4}.
        if (result) {
            ints = Arrays.copyOf(ints, ints.length + 1);
            ints[ints.length - 1] = position;
            // Posting defers the status change and notifyDataSetChanged until this callback has
            // returned, so the RecyclerView is not asked to rebind while the adapter may still be
            // binding the row that fired it.
            new Handler().post(() -> {
                infoList.get(position).setParticipateStatus("1");
                adapter.notifyDataSetChanged();
            });
        } else {
            ints = removeChecked(position);
            new Handler().post(() -> {
                infoList.get(position).setParticipateStatus("3");
                adapter.notifyDataSetChanged();
            });
        }
    }

    /**
     * Builds a new array without any occurrence of the given position and keeps the others in
     * order, comparing values numerically after unboxing. For ints {2, 5, 2} and is 2, the result
     * is {5}.
     */
    Integer[] removeChecked(int is) {
        List<Integer> integers = new ArrayList<>();
        for (Integer i : ints) {
            if (is != i) {
                integers.add(i);
            }
        }
        return integers.toArray(new Integer[integers.size()]);
    }

    /**
     * Returns true when every row from 0 up to the highest checked position is either checked or
     * has status "2". For ints {1, 3} it inspects rows 0 to 3, so rows 0 and 2 need status "2".
     * With no checked positions, max() is empty and get() throws NoSuchElementException, so at
     * least one row must be checked before calling this.
     */
    boolean isReason() {
        // 获取已选择的最大位置
        int maxPosition = Arrays.stream(ints).max((o1, o2) -> o1 - o2).get();
        // 遍历到该位置，判断是否有既未选择又未填写理由的
        for (int i = 0; i <= maxPosition; i++) {
            ConfereeApplyInfo info = infoList.get(i);
            boolean isChecked = Arrays.asList(ints).contains(i);
            if (!info.getParticipateStatus().equals("2") && !isChecked) {
                return false;
            }
        }
        return true;
    }
}
