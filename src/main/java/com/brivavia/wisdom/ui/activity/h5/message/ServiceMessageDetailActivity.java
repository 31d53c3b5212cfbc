/*
 * Shows the detail of one service message. onCreate binds the views through ButterKnife, reads the
 * message id from the launching intent and the "satoken" value from the "info" preferences, and
 * fills the text fields with "-" placeholders. Each onResume sends a GET with that id and the
 * client headers to the service-center message endpoint. A successful, non-empty reply goes to
 * setData, which fills in the title, content and send time. A failed reply shows the server's
 * message as a toast.
 */
package com.brivavia.wisdom.ui.activity.h5.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.kotlin.ServiceMessageInfo;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ServiceMessageDetailActivity extends BaseActivity implements View.OnClickListener {

    private Context                context;
    private String                 _token;
    private String                 mTitle;
    private String                 mDetailId;

    @BindView(R.id.header_back)
    TextView              header_back;
    @BindView(R.id.header_title)
    TextView              header_title;
    @BindView(R.id.header_right)
    TextView              header_right;
    @BindView(R.id.tvTitle)
    TextView              tvTitle;
    @BindView(R.id.tvSendTime)
    TextView              tvSendTime;
    @BindView(R.id.tvDesc)
    TextView              tvDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_message_detail);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind, because it writes to header_title; called earlier, the
        // field would still be null.
        initConstants();
        initViews();
    }

    /**
     * The "id" extra becomes the request's "id" query parameter; when no token is stored, the
     * header is sent as an empty string.
     */
    private void initConstants() {
        context = this;
        final SharedPreferences sp = getSharedPreferences("info", Context.MODE_PRIVATE);
        mTitle = getIntent().getStringExtra("title");
        mDetailId = getIntent().getStringExtra("id");
        header_title.setText("详情");
        _token = sp.getString("satoken", "");
    }

    /**
     * Placeholders stay visible until a successful reply replaces them; tvSendTime is not given
     * one.
     */
    private void initViews() {
        tvDesc.setText("-");
        tvTitle.setText("-");
    }

    /**
     * Fetches one message by mDetailId and hands the parsed data to setData; a network failure
     * only shows the generic server-error toast and leaves the current text unchanged.
     */
    private void getDataDetail() {
        final String url = ApiService.getServiceCenterUrl("mobile/sys_message/v1");
        KLog.d(url);
        OkHttpUtils.get()//
                .url(url)//
                .addParams("id", mDetailId)//
                .addHeader("satoken", _token)//
                .addHeader("X-Request-Id", ToolUtils.getRandomHeaderValue())//
                .addHeader("X-Client-Type", "app")//
                .addHeader("X-Mobile-Type", DeviceUtils.getModel())//
                .addHeader("X-App-Version", AppUtils.getAppVersionName())//
                .build()//
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            // The anonymous TypeToken subclass keeps the generic argument
                            // ServiceMessageInfo at runtime, so Gson can build the nested data
                            // object instead of a plain map.
                            final BaseTRes<ServiceMessageInfo> allRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<ServiceMessageInfo>>() {
                            }.getType());

                            if (allRes.isSuccess()) {
                                // A success flag with empty data returns early and leaves the
                                // placeholders in place.
                                if (EmptyUtil.isNullOrEmpty(allRes.getData())) {
                                    return;
                                }
                                setData(allRes.getData());
                            } else {
                                ToastUtils.show(allRes.getMessage());
                            }
                        } catch (Exception e) {
                            // Any exception, for example a null allRes from an unparsable body, is
                            // only printed, so the screen keeps its previous text.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Each field passes through ToolUtils.getEmptyCheck before display; an exception in any step
     * is printed, and fields set before it keep their new text.
     */
    private void setData(ServiceMessageInfo data) {
        try {
            tvTitle.setText(ToolUtils.getEmptyCheck(data.getTitle()));
            tvDesc.setText(ToolUtils.getEmptyCheck(data.getContent()));
            // Converts the server time from the "yyyy-MM-dd HH:mm:ss" pattern to "yyyy-MM-dd
            // HH:mm", so the seconds are dropped from the display.
            tvSendTime.setText(TimeUtils.getTime2String(data.getSendTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so returning to the screen sends a new
        // request.
        getDataDetail();
    }

    @Override
    @OnClick({R.id.header_back})
    public void onClick(View view) {
        // Clicks arrive here from the binding's debouncing listener; only header_back is handled,
        // and it closes the screen.
        switch (view.getId()) {
            case R.id.header_back:
                //返回
                finish();
                break;
        }
    }
}
