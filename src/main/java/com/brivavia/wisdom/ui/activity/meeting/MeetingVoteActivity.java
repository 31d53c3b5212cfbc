/*
 * Lists the votes of one meeting, fetched from the meeting server, with pull-to-refresh and a
 * header button that opens the new-vote form. The meeting id comes from the intent, and the token
 * comes from the "info" preferences and is sent as the X-Access-Token header. refreshData runs on
 * every onResume and every swipe, so the first load and any return from the detail or new-vote
 * screens both reload the list. Every response path hides the loading view and stops the refresh
 * spinner.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.MeetVoteInfo;
import com.brivavia.wisdom.bean.model.MeetVoteModel;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MeetingVoteActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
	@BindView(R.id.header_back)
	TextView headerBack;
	@BindView(R.id.header_title)
	TextView headerTitle;
	@BindView(R.id.header_right)
	TextView headerRight;
	@BindView(R.id.meet_vote_rv)
	RecyclerView meetVoteRv;
	@BindView(R.id.meet_vote_srl)
	SwipeRefreshLayout meetVoteSrl;
	@BindView(R.id.no_data_tv)
	TextView noDataTv;
	@BindView(R.id.loadView)
	LoadingView loadView;
	private Context context;
	/**
	 * The row-click handler reads ids from this field, so it must hold the same records the
	 * adapter is showing. The response handler replaces it with the server's records.
	 */
	private List<MeetVoteInfo> list = new ArrayList<>();
	private MeetVoteAdapter meetVoteAdapter;
	private String meetToken, meetId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meeting_vote);
		ButterKnife.bind(this);
		initConstants();
		initViews();
	}

	private void initConstants() {
		context = this;
		SharedPreferences preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
		// Falls back to an empty string if no token has been stored, and that value is still sent
		// as the header.
		meetToken = preferences.getString("meeting_token", "");
		meetId = getIntent().getStringExtra("meeting_id");
	}

	private void initViews() {
		headerTitle.setText("会议投票");
		headerRight.setText("新建投票");
		LinearLayoutManager manager = new LinearLayoutManager(context);
		meetVoteRv.setLayoutManager(manager);
		meetVoteRv.setAdapter(meetVoteAdapter = new MeetVoteAdapter(context));
		// The vote's own id is passed under the extra key "meeting_id". The handler reads list at
		// click time, so it sees the latest replacement.
		meetVoteAdapter.setOnItemClickListener((position, view) -> startActivity(new Intent(context, MeetVoteDetailActivity.class).putExtra("meeting_id", list.get(position).getId())));
		meetVoteSrl.setColorSchemeResources(R.color.deeppink, R.color.darkorange, R.color.mediumblue);
		meetVoteSrl.setOnRefreshListener(this);
	}

	@OnClick({R.id.header_back, R.id.header_right})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.header_back:
				finish();
				break;
			case R.id.header_right:
				// Forwards this meeting's id so that the new vote is created under it.
				startActivity(new Intent(context, NewVoteActivity.class).putExtra("meeting_id", meetId));
				break;
		}
	}

	private void refreshData() {
		KLog.d("https://meeting.campus.example/cms/vote/meetingVote/list");
		// Asks for this meeting's votes ordered by createTime descending, so the newest vote comes
		// first.
		OkHttpUtils.get().url("https://meeting.campus.example/cms/vote/meetingVote/list")
				.addHeader("X-Access-Token", meetToken)
				.addParams("meetingId", meetId)
				.addParams("column", "createTime")
				.addParams("order", "desc")
				.build().execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						ToastUtils.show(MeetingVoteActivity.this.getResources().getString(R.string.base_server));
						loadView.setVisibility(View.GONE);
						meetVoteSrl.setRefreshing(false);
					}

					@Override
					public void onResponse(String response, int id) {
						try {
							if (!TextUtils.isEmpty(response)) {
								// A malformed body, or a null result inside it, throws here or on
								// the next line and ends up in the catch block below.
								MeetVoteModel model = GsonUtils.fromJson(response, MeetVoteModel.class);
								// A total of 0, or success false, shows the no-data view. A total
								// of 0 also empties the adapter.
								if (model.getSuccess() && model.getResult().getTotal() > 0) {
									// The old list object is emptied before the field is pointed
									// at the new records.
									if (list != null) {
										list.clear();
									}
									list = model.getResult().getRecordsX();
									// A positive total can still come with an empty record list.
									// That case only shows the no-data view and does not pass the
									// empty list to the adapter.
									if (list.size() == 0) {
										noDataTv.setVisibility(View.VISIBLE);
									} else {
										noDataTv.setVisibility(View.GONE);
										meetVoteAdapter.setInfoList(list);
									}
								} else {
									noDataTv.setVisibility(View.VISIBLE);
									// When success is false, the adapter keeps its previous rows
									// even though the no-data view is shown.
									if (model.getSuccess()) {
										list = new ArrayList<>();
										meetVoteAdapter.setInfoList(list);
									}
								}
							} else {
								// An empty body shows the no-data view and leaves the list as it
								// was.
								noDataTv.setVisibility(View.VISIBLE);
							}
							loadView.setVisibility(View.GONE);
							meetVoteSrl.setRefreshing(false);
						} catch (Exception e) {
							// Any exception while parsing or reading the response leaves the
							// screen out of its loading state and showing no data.
							loadView.setVisibility(View.GONE);
							meetVoteSrl.setRefreshing(false);
							noDataTv.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	@Override
	public void onRefresh() {
		refreshData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onCreate does not load any data, so this call also makes the first request when the
		// screen opens.
		refreshData();
	}
}
