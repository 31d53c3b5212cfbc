/*
 * Lists the signed-in user's social event applications, using the user id from shared preferences.
 * loadData posts the page, token and keyword to the getMyList endpoint, then replaces or appends
 * rows depending on isLoadMore. dealWithLoading ends the spinners and chooses between the list and
 * the no-data panel. The refresh and load-more callbacks share the page field with loadData.
 * loadData resets it for a first-page fetch and rolls it back when a load-more request fails.
 */
package com.brivavia.wisdom.ui.activity.sthd.socialEvent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.model.CulturalEventListModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.CulturalEventListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 社团活动：我的申请列表
 */
public class SocialEventListActivity extends BaseActivity {

	@BindView(R.id.header_back)
	TextView headerBack;
	@BindView(R.id.header_title)
	TextView headerTitle;
	@BindView(R.id.header_right)
	TextView headerRight;
	@BindView(R.id.rlNoData)
	RelativeLayout rlNoData;
	@BindView(R.id.recyclerView)
	XRecyclerView recyclerView;
	@BindView(R.id.loadView)
	LoadingView loadView;
	@BindView(R.id.edit_text)
	TextView editText;
	@BindView(R.id.lin)
	LinearLayout lin;

	private SharedPreferences preferences;
	private CulturalEventListAdapter mAdapter;
	private String uid;
	private String mUserId;
	/**
	 * 1-based number of the page last requested.
	 */
	protected int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_adjust);

		// Binding must follow setContentView, and initViews needs the bound views.
		ButterKnife.bind(this);
		initConstants();
		initViews();
	}

	private void initConstants() {
		preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
		// Both values come from the same "id" key; a missing id gives an empty string in the
		// request URL.
		uid = preferences.getString("id", "");
		mUserId = preferences.getString("id", "");
	}

	private void initViews() {
		headerTitle.setText(R.string.social_event_title);
		headerRight.setVisibility(View.VISIBLE);
		headerRight.setText(R.string.base_apply);

		mAdapter = new CulturalEventListAdapter(mContext);
		mAdapter.setOnItemClickListener((view, model, position) -> {
			// Opens only when ToolUtils.isFastClick() returns true; comeType is fixed to "0" here,
			// while the fragment passes its mark.
			if (ToolUtils.isFastClick()) {
				startActivity(new Intent(mContext, SocialEventDetailActivity.class)
						.putExtra("id", model.getId())
						.putExtra("comeType", "0"));
			}
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// Refresh clears the keyword and reloads page 1; load-more advances page before
				// requesting it.
				page = 1;
				editText.setText("");
				loadData(false);
			}

			@Override
			public void onLoadMore() {
				page += 1;
				loadData(true);
			}
		});
		recyclerView.setAdapter(mAdapter);
	}

	protected void loadData(final boolean isLoadMore) {
		String url = ApiWelcome.getParamUrlStudent("org-social", "getMyList", mUserId);
		KLog.d(url);
		// Any call that is not a load-more starts over at page 1, whatever page currently holds.
		if (!isLoadMore) {
			page = 1;
		}
		// The page goes into the query string after '&', while the token and keyword go in the
		// form body.
		PostFormBuilder builder = OkHttpUtils.post().url(url + "&page=" + page);
		builder.addParams("token", JUtils.getXTToken());
		// The keyword is the field's current text, which is empty right after a refresh.
		builder.addParams("keyword", editText.getText().toString());
		builder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				ToastUtils.show(R.string.base_network_request_error);
				// Undoes the advance from onLoadMore: a failed page 3 becomes 2 again, so the next
				// load-more retries page 3. The guard keeps page from dropping below 1.
				if (isLoadMore && page > 1) {
					page--;
				}
				// Spinners stop after a network failure too.
				dealWithLoading();
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					KLog.json("登录返回------>", response);
					List<CulturalEventListModel> data = ((BaseApproveModel<List<CulturalEventListModel>>) new Gson().fromJson(response, new TypeToken<BaseApproveModel<List<CulturalEventListModel>>>(){}.getType())).getData();
					// An empty first page clears the adapter with a new empty list; an empty
					// append keeps the existing rows.
					if (!EmptyUtil.isNullOrEmpty(data)) {
						if (isLoadMore) {
							mAdapter.addInfoList(data);
						} else {
							mAdapter.setInfoList(data);
						}
					} else {
						if (!isLoadMore) {
							mAdapter.setInfoList(new ArrayList<>());
						}
					}
				} catch (Exception e) {
					// Parse errors are logged and reported; dealWithLoading below runs either way.
					e.printStackTrace();
					ToastUtils.show(R.string.base_server);
				}
				// Runs after a successful parse or a caught one.
				dealWithLoading();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetches page 1 on each resume, so returning from the add or detail screen shows fresh
		// rows.
		loadData(false);
	}

	private void dealWithLoading() {
		loadView.setVisibility(View.GONE);
		// Both completion calls are made whichever gesture started the load.
		recyclerView.refreshComplete();
		recyclerView.loadMoreComplete();

		// The no-data panel replaces the list when the adapter holds no rows.
		if (mAdapter.isDataSourceEmpty()) {
			recyclerView.setVisibility(View.GONE);
			rlNoData.setVisibility(View.VISIBLE);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			rlNoData.setVisibility(View.GONE);
		}
	}

	@OnClick({R.id.header_back, R.id.header_right})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.header_back:
				finish();
				break;
			case R.id.header_right:
				// The add screen is gated by isFastClick2, which is separate from the row tap's
				// isFastClick.
				if (ToolUtils.isFastClick2()) {
					startActivity(new Intent(mContext, SocialEventAddActivity.class));
				}
				break;
		}
	}
}
