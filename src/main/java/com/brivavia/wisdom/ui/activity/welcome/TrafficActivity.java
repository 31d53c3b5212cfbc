/*
 * Lets a student view and register travel details: travel way, arrival station, arrival time,
 * people count and a remark. onCreate fires four independent requests: getTravelInfo loads the
 * saved record and the editing flag, and three getType calls load the choice lists. Responses may
 * arrive in any order, so each ends in setViews, which matches the record's stored ids against
 * whichever lists have arrived and shows their names. A pick in the dialog sets the matching id
 * and label, and submitForm posts those ids with the two text fields. Editing and submitting open
 * only when the server reports the record as not yet registered.
 */
package com.brivavia.wisdom.ui.activity.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.info.Depart;
import com.brivavia.wisdom.bean.model.UniformModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 交通信息登记
 */
public class TrafficActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;

    /**
     * Becomes true only when the info response reports label_register as "0"; until then, taps on
     * the three rows open no picker.
     */
    private boolean editAble = false;
    private SharedPreferences preferences;
    private String mStuId;
    /**
     * The saved travel record; it stays null until getTravelInfo succeeds, and setViews does
     * nothing while it is null.
     */
    private UniformModel model;


    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.tvTravelType)
    TextView tvTravelType;
    /**
     * Each choice uses a pair of lists: the Depart models from the server and a parallel list of
     * their names for the dialog, so a picked position indexes both. The id string starts empty
     * and is posted as is if nothing is chosen.
     */
    private List<Depart> travelTypeListModels = new ArrayList<>();
    private final List<String> travelTypeList = new ArrayList<>();
    private String travelTypeId = "";

    @BindView(R.id.tvEndStation)
    TextView tvEndStation;
    private List<Depart> endStationListModels = new ArrayList<>();
    private final List<String> endStationList = new ArrayList<>();
    private String endStationId = "";

    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    private List<Depart> endTimeListModels = new ArrayList<>();
    private final List<String> endTimeList = new ArrayList<>();
    private String endTimeId = "";

    @BindView(R.id.etCount)
    EditText etCount;

    @BindView(R.id.etRemark)
    EditText etRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traffic);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        // The four requests run concurrently; later code assumes no order among their responses.
        getTravelInfo();
        getType("getTravelType");
        getType("getTravelTime");
        getType("getTravelSite");
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
    }

    private void initViews() {
        headerTitle.setText("交通信息登记");
        headerRight.setVisibility(View.GONE);
        // Hidden until getTravelInfo finds that the record can still be edited.
        btnApprove.setVisibility(View.GONE);
        btnApprove.setText(R.string.base_submit);
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn, R.id.rlTravelType, R.id.rlEndStation, R.id.rlEndTime})
    public void onClick(View view)  {
        if (view.getId() == R.id.base_approve_btn) {
            // checkParams returns true, so the click guard is the only thing that can stop
            // submission here.
            if (ToolUtils.isFastClick() && checkParams()) {
                //提交
                submitForm();
            }
        } else if (view.getId() == R.id.header_back) {
            finish();
        } else if (view.getId() == R.id.rlTravelType) {
            if (ToolUtils.isFastClick2()) {
                // Before the info response marks the record editable, these taps do nothing.
                if (editAble) {
                    // The last argument tells the dialog callback which id and label to write: "0"
                    // for travel way, "1" for station, "2" for time.
                    showGridMemberList("请选择交通方式", travelTypeList, travelTypeListModels, "0");
                }
            }
        } else if (view.getId() == R.id.rlEndStation) {
            if (ToolUtils.isFastClick2()) {
                if (editAble) {
                    showGridMemberList("请选择到达站", endStationList, endStationListModels, "1");
                }
            }
        } else if (view.getId() == R.id.rlEndTime) {
            if (ToolUtils.isFastClick2()) {
                if (editAble) {
                    showGridMemberList("请选择到达时间", endTimeList, endTimeListModels, "2");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private boolean checkParams() {
        boolean checkResult = true;

        return checkResult;
    }

    //查询交通信息
    private void getTravelInfo() {
        final String url = ApiWelcome.getParamUrl("welcome", "getTravelInfo");
        KLog.d(url);
        OkHttpUtils
                .get()
                .addParams("stu_id", mStuId)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            //创建type
                            Type type2 = new TypeToken<BaseApproveModel<UniformModel>>() {
                            }.getType();
                            BaseApproveModel<UniformModel> mApproveModel = GsonUtils.fromJson(response, type2);
                            // The record is stored before setViews so that the lists already
                            // loaded can resolve its ids straight away.
                            model = mApproveModel.getData();
                            setViews();
                            // myInfo is read as a map keyed by "label_register"; any value other
                            // than "0", including a missing key, takes the already-registered
                            // branch.
                            if ("0".equals(mApproveModel.getMyInfo().get("label_register"))) {
                                //可以编辑
                                editAble = true;
                                // The submit button appears only in the editable case; the other
                                // branch writes "1" under label_register in the "info"
                                // preferences.
                                btnApprove.setVisibility(View.VISIBLE);
                            } else {
                                //已登记
                                preferences.edit().putString("label_register", "1").apply();
                            }
                        } catch (Exception e) {
                            // A malformed response leaves the form blank, with only a printed
                            // stack trace.
                            e.printStackTrace();
                        }

                    }
                });
    }

    //查询数据字典
    private void getType(final String act) {
        // One method serves all three lists: act picks both the endpoint and, in the switch below,
        // which list pair is replaced.
        final String url = ApiWelcome.getParamUrl("welcome", act);
        KLog.d(url);
        OkHttpUtils
                .get()
                .addParams("stu_id", mStuId)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            //创建type
                            Type type2 = new TypeToken<BaseApproveModel<List<Depart>>>() {
                            }.getType();
                            BaseApproveModel<List<Depart>> mApproveModel = GsonUtils.fromJson(response, type2);
                            switch (act) {
                                case "getTravelType"://交通方式
                                    // The model list is replaced and the name list is rebuilt in
                                    // the same order, so positions in the dialog line up with the
                                    // models.
                                    travelTypeListModels = mApproveModel.getData();
                                    // The name lists are final and reused, so they must be cleared
                                    // before refilling or a second response would duplicate
                                    // entries.
                                    travelTypeList.clear();
                                    for (Depart departCodeModel : travelTypeListModels) {
                                        travelTypeList.add(departCodeModel.getName());
                                    }
                                    break;
                                case "getTravelSite":
                                    endStationListModels = mApproveModel.getData();
                                    endStationList.clear();
                                    for (Depart departCodeModel : endStationListModels) {
                                        endStationList.add(departCodeModel.getName());
                                    }
                                    break;
                                case "getTravelTime":
                                    endTimeListModels = mApproveModel.getData();
                                    endTimeList.clear();
                                    for (Depart departCodeModel : endTimeListModels) {
                                        endTimeList.add(departCodeModel.getName());
                                    }
                                    break;
                            }
                            // Re-run so the stored selection can resolve now that this list has
                            // arrived; for example, a travel way id saved as "2" gets its label
                            // once the type list containing id "2" is loaded.
                            setViews();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void setViews() {
        // Any exception, such as a Depart without an id, is caught and printed, and fields not yet
        // reached keep their previous values.
        try {
            if (model != null) {
                tvNotice.setText(model.getMsg());
                etRemark.setText(model.getComment());
                etCount.setText(model.getPeopleCount());
                // The null checks cover a list that a response without data replaced with null.
                if (travelTypeListModels != null) {
                    for (Depart departCodeModel : travelTypeListModels) {
                        // A stored id with no match leaves both the label and the id untouched; if
                        // several entries share an id, the last match wins.
                        if (departCodeModel.getId().equals(model.getTravelWay())) {
                            //交通方式
                            travelTypeId = departCodeModel.getId();
                            tvTravelType.setText(departCodeModel.getName());
                        }
                    }
                }
                if (endStationListModels != null) {
                    for (Depart departCodeModel : endStationListModels) {
                        if (departCodeModel.getId().equals(model.getFinalStation())) {
                            //到达站
                            endStationId = departCodeModel.getId();
                            tvEndStation.setText(departCodeModel.getName());
                        }
                    }
                }
                if (endTimeListModels != null) {
                    for (Depart departCodeModel : endTimeListModels) {
                        if (departCodeModel.getId().equals(model.getFinalTime())) {
                            //到达时间
                            endTimeId = departCodeModel.getId();
                            tvEndTime.setText(departCodeModel.getName());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 弹出选择列表
     *
     * @param content          标题
     * @param contentList      列表内容
     * @param contentModelList 列表对应的数据
     * @param type             选择项类型："0"交通方式，"1"到达站，"2"到达时间
     */
    private void showGridMemberList(String content, final List<String> contentList, final List<Depart> contentModelList, final String type) {
        try {
            // The back key can dismiss the dialog but a touch outside cannot; the cancel button
            // also closes it without changing any choice.
            new MaterialDialog.Builder(this).title(content)
                    .items(contentList)
                    .cancelable(true)
                    .canceledOnTouchOutside(false)
                    .negativeText(R.string.cancel)
                    .itemsCallback((dialog, itemView, position, text) -> {
                        switch (type) {
                            case "0":
                                // The bounds check keeps a position outside the model list from
                                // throwing, for instance if the name and model lists ever differ
                                // in length.
                                if (position >= 0 && position < contentModelList.size()) {
                                    travelTypeId = contentModelList.get(position).getId();
                                    tvTravelType.setText(contentModelList.get(position).getName());
                                }
                                break;
                            case "1":
                                if (position >= 0 && position < contentModelList.size()) {
                                    endStationId = contentModelList.get(position).getId();
                                    tvEndStation.setText(contentModelList.get(position).getName());
                                }
                                break;
                            case "2":
                                if (position >= 0 && position < contentModelList.size()) {
                                    endTimeId = contentModelList.get(position).getId();
                                    tvEndTime.setText(contentModelList.get(position).getName());
                                }
                                break;
                        }

                    })
                    .build()
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the ids currently held, empty strings for anything not chosen, along with the raw text
     * of the count and remark fields.
     */
    private void submitForm() {
        final String url = ApiWelcome.getParamUrl("welcome", "uploadTravelInfo", mStuId);
        KLog.d(url);
        OkHttpUtils
                .post()
                .addParams("stu_id", mStuId)
                .addParams("travel_way", travelTypeId)
                .addParams("final_time", endTimeId)
                .addParams("final_station", endStationId)
                .addParams("people_count", etCount.getText().toString())
                .addParams("comment", etRemark.getText().toString())
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json(response);
                            //创建type
                            Type type2 = new TypeToken<BaseApproveModel<String>>() {
                            }.getType();
                            BaseApproveModel<String> mApproveModel = GsonUtils.fromJson(response, type2);
                            // The server's message is shown in both outcomes; only code 200 sets
                            // RESULT_OK and closes, so any other code leaves the form open for
                            // another try.
                            ToastUtils.show(mApproveModel.getMsg());
                            if (mApproveModel.getCode() == 200) {
                                //提交成功
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A reply that cannot be parsed shows the generic server message.
                            ToastUtils.show(R.string.base_server);
                        }

                    }
                });
    }
}
