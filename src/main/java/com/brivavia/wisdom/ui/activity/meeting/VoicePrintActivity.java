/*
 * Lists meeting attendees and opens a voice-print recording screen for the one tapped. onCreate
 * binds the views, then initConstants reads the meeting token and voice-print store id from the
 * "info" preferences and the meeting id from the intent. It then either looks up the store, when
 * none is saved yet, or queries that store's voice prints. Every onResume reloads the attendee
 * list over HTTP into infoList and the adapter, so returning from recording refreshes the list.
 * Looking up or creating the store only saves its id to preferences, so a newly found id is used
 * the next time this screen is created.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.BaseVoiceResult;
import com.brivavia.wisdom.bean.info.MeetUserInfo;
import com.brivavia.wisdom.bean.info.VoiceLibraryInfo;
import com.brivavia.wisdom.bean.model.VoiceUserModel;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.view.aliapi.VoicePrintNew;
import com.brivavia.wisdom.view.aliapi.constant.SdkConstant;
import com.brivavia.wisdom.view.aliapi.model.ApiCallback;
import com.brivavia.wisdom.view.aliapi.model.ApiRequest;
import com.brivavia.wisdom.view.aliapi.model.ApiResponse;
import com.brivavia.wisdom.view.recorde.AudioRecord1Activity;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import lombok.SneakyThrows;
import okhttp3.Call;

/**
 * 声纹列表：展示参会人员并进入声纹录入
 */
public class VoicePrintActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.voiceprint_rv)
    RecyclerView voicePrintRv;

    /**
     * The store callbacks write vpstore_id through this field.
     */
    private SharedPreferences preferences;
    private String meetToken, meetingId;
    private Context context;
    private String vpStoreId;
    private VoicePrintListAdapter adapter;
    /**
     * The same list object the adapter displays; item clicks index into it by position.
     */
    private List<MeetUserInfo> infoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voiceprint);

        ButterKnife.bind(this);

        initConstants();
        initViews();
    }

    private void initConstants() {
        context = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        SharedPreferences preferences = getSharedPreferences("info", MODE_PRIVATE);
        meetToken = preferences.getString("meeting_token", "");
        meetingId = getIntent().getStringExtra("meeting_id");
        vpStoreId = preferences.getString("vpstore_id", "");
        KLog.d("----------->声纹库ID：", vpStoreId);
        // An empty stored id means no store is known yet, so it is looked up (and created if none
        // exists) instead of listing voice prints.
        if (TextUtils.isEmpty(vpStoreId)) getVPStore();
        else getVpList();
    }

    private void initViews() {
        headerTitle.setText("声纹列表");

        LinearLayoutManager manager = new LinearLayoutManager(context);
        voicePrintRv.setLayoutManager(manager);
        voicePrintRv.setAdapter(adapter = new VoicePrintListAdapter(context));
        // Passes the tapped attendee's name, and the ID-card number as personId, to the recording
        // screen.
        adapter.setOnItemClickListener((position, v) -> startActivity(new Intent(VoicePrintActivity.this, AudioRecord1Activity.class).
                putExtra("name", infoList.get(position).getPersonName()).
                putExtra("personId", infoList.get(position).getIdCard())));
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display as well as on every return to this screen.
        readConferees();
    }

    private void getVpList() {
        VoicePrintNew.getVoiceListHttpCallBack(new ApiCallback() {
            @Override
            public void onFailure(ApiRequest request, Exception e) {
                e.printStackTrace();
            }

            @SneakyThrows
            @Override
            public void onResponse(ApiRequest request, ApiResponse response) {
                KLog.json(JUtils.getResultString(response));
                // The body bytes are decoded with the cloud API's charset constant. @SneakyThrows
                // lets the checked encoding exception from this String constructor escape without
                // a throws clause.
                String result = new String(response.getBody(), SdkConstant.CLOUDAPI_ENCODING);
                BaseVoiceResult storeResult = GsonUtils.fromJson(result, BaseVoiceResult.class);
                // An empty error id marks success. Only the total count is logged here; the
                // returned voice prints are not shown.
                if (TextUtils.isEmpty(storeResult.getErrorId())) {
                    KLog.d("------> 声纹列表：", storeResult.getTotal());
                } else ToastUtils.show(storeResult.getErrorDesc());
            }
        }, vpStoreId);
    }

    private void readConferees() {
        String url = "https://meeting.example/cms/baseinfo/personInfo/listAll";
        KLog.d(url);
        // The meeting token goes in the X-Access-Token header. A network failure shows the
        // base_server message and leaves the current list unchanged.
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", meetToken)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        KLog.json(response);
                        VoiceUserModel userModel = GsonUtils.fromJson(response, VoiceUserModel.class);
                        // Only a successful response replaces infoList and the adapter's data;
                        // otherwise the earlier list stays on screen.
                        if (userModel.getSuccess()) {
                            infoList = userModel.getResult();
                            adapter.setInfoList(infoList);
                        }
                    }
                });
    }

    private void getVPStore() {
        VoicePrintNew.getVoiceLibraryListHttpCallBack(new ApiCallback() {
            @Override
            public void onFailure(ApiRequest request, Exception e) {
                e.printStackTrace();
                ToastUtils.show(R.string.base_server);
            }

            @SneakyThrows
            @Override
            public void onResponse(ApiRequest request, ApiResponse response) {
                KLog.json(JUtils.getResultString(response));
                String result = new String(response.getBody(), SdkConstant.CLOUDAPI_ENCODING);
                BaseVoiceResult storeResult = GsonUtils.fromJson(result, BaseVoiceResult.class);
                if (TextUtils.isEmpty(storeResult.getErrorId())) {
                    // With at least one store, every store named "zhhi" has its id saved, so if
                    // several match, the last one in the list wins. If none match, nothing is
                    // saved and no store is created. A total of zero leads to creating one
                    // instead.
                    if (storeResult.getTotal() > 0) {
                        for (BaseVoiceResult.VpstoresDTO storesDTO : storeResult.getVpstores())
                            if (storesDTO.getName().equals("zhhi"))
                                preferences.edit().putString("vpstore_id", storesDTO.getVpstoreId()).apply();
                        KLog.d("---------- 声纹库ID：", preferences.getString("vpstore_id", ""));
                    } else createVoiceLibraryHttpCallBack();
                } else ToastUtils.show(storeResult.getErrorDesc());
            }
        });
    }

    private void createVoiceLibraryHttpCallBack() {
        // Uses the same name that the lookup in getVPStore matches on, so a later lookup finds
        // this store.
        VoiceLibraryInfo info = new VoiceLibraryInfo().setVpstore_name("zhhi");
        byte[] body = JSON.toJSONBytes(info);
        VoicePrintNew.createVoiceLibraryHttpCallBack(new ApiCallback() {
            @Override
            public void onFailure(ApiRequest request, Exception e) {
                e.printStackTrace();
                ToastUtils.show(R.string.base_server);
            }

            @SneakyThrows
            @Override
            public void onResponse(ApiRequest request, ApiResponse response) {
                KLog.json(JUtils.getResultString(response));
                String result = new String(response.getBody(), SdkConstant.CLOUDAPI_ENCODING);
                KLog.json(result);
                // Parses the body again from the raw bytes rather than reusing result. On success,
                // the store id from the response is saved for later screens.
                BaseVoiceResult createResult = GsonUtils.fromJson(new String(response.getBody(), SdkConstant.CLOUDAPI_ENCODING), BaseVoiceResult.class);
                if (TextUtils.isEmpty(createResult.getErrorId()))
                    preferences.edit().putString("vpstore_id", createResult.getVpstoreId()).apply();
                else ToastUtils.show(createResult.getErrorDesc());
            }
        }, body);
    }
}
