/*
 * Shows one vote. On each resume it fetches the vote's details, then its options, and hands the
 * options to a VoteOptionShowAdapter whose taps come back through optionClick. The chosen index
 * and whether anything is chosen are kept in checkPosition and isCheck, and the submit button
 * posts only once a choice exists. After a successful save the button is locked, the adapter marks
 * the chosen option, and the tallies are fetched and written into the option list by index. Every
 * request sends the stored meeting token in the X-Access-Token header.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.PollInfo;
import com.brivavia.wisdom.bean.info.VoteDetailInfo;
import com.brivavia.wisdom.bean.info.VoteOptionInfo;
import com.brivavia.wisdom.bean.info.VoteOptionSaveInfo;
import com.brivavia.wisdom.bean.model.BaseResponseN;
import com.brivavia.wisdom.bean.model.PollModel;
import com.brivavia.wisdom.bean.model.VoteDetailModel;
import com.brivavia.wisdom.bean.model.VoteOptionModel;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.interfaces.OnOptionClickListener;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class MeetVoteDetailActivity extends BaseActivity implements OnOptionClickListener {


    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_approve_btn)
    Button baseApproveBtn;
    @BindView(R.id.detail_title_tv)
    TextView detailTitleTv;
    @BindView(R.id.detail_status_tv)
    TextView detailStatusTv;
    @BindView(R.id.detail_time_tv)
    TextView detailTimeTv;
    @BindView(R.id.detail_creator_tv)
    TextView detailCreatorTv;
    @BindView(R.id.detail_option_rv)
    RecyclerView detailOptionRv;


    /**
     * The same object as this; it is assigned in initConstants before initViews uses it.
     */
    private Context context;

    /**
     * Holds the latest vote details from readDetail; bindViews reads it, so it must be set before
     * bindViews runs.
     */
    private VoteDetailInfo info;

    /**
     * readOptions replaces this with the server's list. submitData reads the chosen entry and
     * readPoll writes tallies into its entries, so both rely on it matching the adapter's rows.
     */
    private List<VoteOptionInfo> optionInfoList = new ArrayList<>();
    /**
     * Taken from the intent extra named meeting_id. It is the id for the detail query and the last
     * path segment of the poll request.
     */
    private String voteId;
    private String meetToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_detail);
        ButterKnife.bind(this);
        // initConstants must run before initViews, and both after ButterKnife.bind, because
        // initViews uses context and the bound views.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = this;
        voteId = getIntent().getStringExtra("meeting_id");
        SharedPreferences preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        meetToken = preferences.getString("meeting_token", "");
    }

    private void initViews() {
        headerTitle.setText("投票详情");
        baseApproveBtn.setText("提交");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        detailOptionRv.setLayoutManager(linearLayoutManager);
        detailOptionRv.setNestedScrollingEnabled(false);
        // The activity passes itself as the OnOptionClickListener, so option taps reach
        // optionClick.
        optionShowAdapter = new VoteOptionShowAdapter(context, this);
        detailOptionRv.setAdapter(optionShowAdapter);
    }

    private VoteOptionShowAdapter optionShowAdapter;

    @OnClick({R.id.header_back, R.id.base_approve_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                // Submits only when Utils.isFastClick() returns true and checkInput() passes.
                // checkInput() keeps submitData from running while checkPosition is still -1.
                if (Utils.isFastClick()) {
                    if (checkInput()) {
                        submitData();
                    }
                }
                break;
            default:
                break;
        }
    }


    private void submitData() {
        // The posting dialog is dismissed in both callbacks, so each request ends with it closed.
        JUtils.showPostingDialog(context);

        // checkPosition indexes optionInfoList, so it must refer to the same list the adapter is
        // showing.
        VoteOptionInfo info = optionInfoList.get(checkPosition);
        // The setters return the save object, so all three values are set in one chain from the
        // chosen option.
        VoteOptionSaveInfo saveInfo = new VoteOptionSaveInfo();
        saveInfo.setVoteId(info.getVoteId())
                .setVoteItemId(info.getId())
                .setVoteItemTitle(info.getTitle());
        String url = "https://meeting.example/cms/vote/meetingVote/record/save";

        String json = JSON.toJSONString(saveInfo);
        OkHttpUtils
                .postString()
                .url(url)
                .addHeader("X-Access-Token", meetToken)
                .content(json)
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_meeting_server);
                        JUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        KLog.json(response);
                        JUtils.dismissPostingDialog();
                        BaseResponseN baseResponse = GsonUtils.fromJson(response, BaseResponseN.class);
                        // The server's message is shown whether or not the save succeeded.
                        ToastUtils.show(baseResponse.getMessage());
                        // On success the button is disabled and relabelled, so the vote cannot be
                        // submitted again from this screen. The adapter is then told which option
                        // was saved, and the counts are refreshed.
                        if (baseResponse.getSuccess()) {
                            baseApproveBtn.setEnabled(false);
                            baseApproveBtn.setText("已投票");
                            baseApproveBtn.setBackgroundResource(R.drawable.shape_bottom_gra);

                            optionShowAdapter.setSave(true, checkPosition);
                            readPoll();
                        }
                    }
                });
    }

    /**
     * Changed only by optionClick; submission is blocked while it is false.
     */
    private boolean isCheck = false;
    /**
     * Stays -1 until an option is tapped.
     */
    private int checkPosition = -1;

    private boolean checkInput() {
        if (!isCheck) {
            ToastUtils.show("请投票！");
            return false;
        }
        return true;
    }

    /**
     * Details are reloaded on every resume, so returning to this screen refetches the options and
     * replaces optionInfoList with the server's new list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 界面数据
        readDetail();
    }

    /**
     * Writes the i-th entry of the poll result into the i-th option, so the result must hold at
     * least as many entries as optionInfoList, in the same order. The adapter is then redrawn in
     * full.
     */
    private void readPoll() {
        String url = "https://meeting.example/cms/vote/meetingVote/record/list/" + voteId;
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", meetToken)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                KLog.json(response);
                PollModel pollModel = GsonUtils.fromJson(response, PollModel.class);
                if (pollModel.getSuccess()) {
                    if (pollModel.getResult() != null) {
                        for (VoteOptionInfo info : optionInfoList) {
                            int index = optionInfoList.indexOf(info);
                            info.setValue(((PollInfo) pollModel.getResult().get(index)).getValue());
                        }
                        optionShowAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * This is the first of two chained requests. On success, bindViews fills the header views and
     * starts readOptions with the returned vote's id.
     */
    private void readDetail() {
        String url = "https://meeting.example/cms/vote/meetingVote/queryById";
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", meetToken)
                .addParams("id", voteId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                KLog.json(response);
                VoteDetailModel voteDetailModel = GsonUtils.fromJson(response, VoteDetailModel.class);
                if (voteDetailModel.getSuccess()) {
                    if (voteDetailModel.getResult() != null) {
                        info = voteDetailModel.getResult();
                        bindViews();
                    }
                }
            }
        });
    }

    private void bindViews() {
        detailTitleTv.setText(info.getTopic());
        detailTimeTv.setText("投票时限：" + info.getCreateTime());
        detailCreatorTv.setText(info.getCreateBy());

        // Options are requested with the id from the detail response, not with voteId from the
        // intent.
        readOptions(info.getId());
    }


    private void readOptions(String mainId) {
        String url = "https://meeting.example/cms/vote/meetingVote/queryMeetingVoteItemByMainId";
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", meetToken)
                .addParams("id", mainId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                KLog.json(response);
                VoteOptionModel optionModel = GsonUtils.fromJson(response, VoteOptionModel.class);
                if (optionModel.getSuccess()) {
                    if (optionModel.getResult() != null) {

                        // The list object is replaced rather than filled, and that same object
                        // goes to the adapter, so index lookups here and rows there agree.
                        optionInfoList = optionModel.getResult();
                        optionShowAdapter.setInfoList(optionInfoList);
                    }
                }
            }
        });
    }


    @Override
    public void optionClick(int position, boolean isCheck) {
        this.isCheck = isCheck;
        this.checkPosition = position;
    }
}
