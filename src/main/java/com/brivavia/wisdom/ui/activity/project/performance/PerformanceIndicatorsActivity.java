/*
 * Shows a paged, filterable list of performance indicators fetched from a server. On creation it
 * reads saved user info, sets up the list, the search box and the filter tags, and then posts a
 * login request. Every list request needs the token from that login, and initData does nothing
 * until it arrives. Each list request sends the page number, the search text and the chosen
 * filters. The reply either replaces or extends the adapter's rows, with per-year values copied in
 * from the raw JSON. Refresh, search, clear and pull-up all go through initData, and
 * dealWithLoading closes every request path.
 */
package com.brivavia.wisdom.ui.activity.project.performance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.model.AccessTokenModel;
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.bean.model.LoginMeetModel;
import com.brivavia.wisdom.bean.model.PerformanceTreeIndicatorsListModel;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.dialog.time.DateTimeDialog;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * Hosts the indicator list; its fields hold the filter state shared by the tag listeners, the
 * search handlers and initData.
 */
public class PerformanceIndicatorsActivity extends BaseActivity {

	@BindView(R.id.edit_text)
	EditText edit_text;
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
	@BindView(R.id.header_back)
	TextView headerBack;

	private Context context;
	SharedPreferences preferences;
	private String cid;
	/**
	 * Token from the login reply; it stays null until that call succeeds, and initData returns
	 * early while it is null or empty.
	 */
	private String mXAccessToken;
	private String uType;
	/**
	 * Completion filter sent as completeStatus, taken from the 1-based tag position, so the first
	 * tag sends "1"; an empty string means no filter.
	 */
	private String mComplete;
	private String mCompleteText;
	/**
	 * Importance filter sent as important; unlike mComplete it is the 0-based tag position, so the
	 * first tag sends "0".
	 */
	private String mImportant;
	private String mImportantText;
	/**
	 * Current page, 1-based. It is reset to 1 on refresh or a new search and raised before a
	 * load-more. A failed load-more lowers it again, so the next attempt asks for the same page.
	 */
	private int mPage = 1;
	private PerformanceListAdapter mAdapter;
	@BindView(R.id.lin)
	LinearLayout lin;
	/**
	 * 筛选
	 */
	@BindView(R.id.llFlowContent)
	LinearLayout llFlowContent;
	@BindView(R.id.flowState)
	FlowTagLayout flowState;
	@BindView(R.id.flowImportant)
	FlowTagLayout flowImportant;
	@BindView(R.id.rlFilter)
	RelativeLayout rlFilter;
	@BindView(R.id.tvFilterCase)
	TextView tvFilterCase;
	@BindView(R.id.ivFilter)
	ImageView ivFilter;
	@BindView(R.id.tvCompleteTime)
	TextView tvCompleteTime;
	@BindView(R.id.tvFilterTime)
	TextView tvFilterTime;
	@BindView(R.id.tvFilterImportant)
	TextView tvFilterImportant;

	/**
	 * Read once at creation and appended to normVal, normValRel and taskProgress to form the
	 * per-year JSON keys read in initData.
	 */
	private int mCurrentYear;// 当前年份
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_performance_list);
		ButterKnife.bind(this);
		initConst();
		initViews();
	}

	/**
	 * Reads cid and role from the "info" preferences; role defaults to 1 when absent and is kept
	 * as text.
	 */
	private void initConst() {
		context = this;
		preferences = this.getSharedPreferences("info", MODE_PRIVATE);
		cid = preferences.getString("cid", "");
		uType = String.valueOf(preferences.getInt("role", 1));
		mCurrentYear = Calendar.getInstance().get(Calendar.YEAR);
	}

	/**
	 * Must run after ButterKnife.bind, since it uses the bound views; it ends by starting the
	 * token request.
	 */
	private void initViews() {
		headerTitle.setText(R.string.performance_title);
		headerRight.setVisibility(View.GONE);
		rlFilter.setVisibility(View.VISIBLE);
		ivFilter.setImageResource(R.drawable.outline_list_collapse);

		mAdapter = new PerformanceListAdapter();
		mAdapter.setOnItemClickListener((view, model, position) -> {
			// The detail screen opens only when ToolUtils.isFastClick returns true, and it gets
			// the tapped row's model as the "info" extra.
			if (ToolUtils.isFastClick()) {
				startActivity(new Intent(mContext, PerformanceDetailActivity.class)
						.putExtra("info", model));
			}
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh drops every filter and reloads page 1.
				mPage = 1;
				clearSelect();
				initData(false);
			}

			@Override
			public void onLoadMore() {
				// The page is raised before the request; initData(true) keeps it, and onError or a
				// parse failure takes it back.
				mPage++;
				initData(true);
			}
		});
		recyclerView.setAdapter(mAdapter);
		// Only the keyboard's search action runs a query; returning false lets the default
		// handling run as well.
		edit_text.setOnEditorActionListener((textView, i, keyEvent) -> {
			switch (i) {
				case EditorInfo.IME_ACTION_SEARCH:
					initData(false);
					KeyboardUtils.hideSoftInput(PerformanceIndicatorsActivity.this);
					break;
			}
			return false;
		});
		// 完成情况
		flowState.setOnTagSelectListener((parent, position, selectedList) -> {
			// Picking a tag only stores the choice and fetches nothing until a search; the try
			// catches a position outside the string array.
			try {
				mComplete = String.valueOf(position + 1);
				mCompleteText = getResources().getStringArray(R.array.spinner_finish_values)[position];
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		// 重要程度
		flowImportant.setOnTagSelectListener((parent, position, selectedList) -> {
			try {
				mImportant = String.valueOf(position);
				mImportantText = getResources().getStringArray(R.array.spinner_important_values)[position];
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		// Login comes first; the list loads only from its successful response.
		getXAccessToken();
	}

	/**
	 *    Token
	 */
	private void getXAccessToken() {
		// Posts the stored token as JSON to the login endpoint and keeps the token from the
		// result. On a network or parse failure the loading view is closed, and no list request is
		// made.
		KLog.d("http://10.6.20.47/pmis-server/sys/login");
		AccessTokenModel accessTokenModel = new AccessTokenModel();
		accessTokenModel.setToken(JUtils.getToken(mContext));
		OkHttpUtils
				.postString()
				.url("http://10.6.20.47/pmis-server/sys/login")
				.mediaType(MediaType.parse("application/json;charset=utf-8"))
				.content(GsonUtils.toJson(accessTokenModel))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						dealWithLoading();
					}

					@Override
					public void onResponse(String response, int id) {
						try {
							LoginMeetModel mUserInfo = GsonUtils.fromJson(response, LoginMeetModel.class);
							mXAccessToken = mUserInfo.getResult().getToken();
							initData(false);
						} catch (Exception e) {
							e.printStackTrace();
							dealWithLoading();
						}
					}
				});
	}

	private void initData(boolean isLoadMore) {
		if (EmptyUtil.isNullOrEmpty(mXAccessToken)) {
			return;
		}
		// Any call that is not a load-more, such as search or clear, restarts at page 1, so the
		// results replace the list.
		if (!isLoadMore) {
			mPage = 1;
		}
		KLog.d("http://10.6.20.47/pmis-server/norm/normCon/list");
		GetBuilder getBuilder = OkHttpUtils
				.get()
				.url("http://10.6.20.47/pmis-server/norm/normCon/list")
				.addHeader("X-Access-Token", mXAccessToken);
		getBuilder.addParams("pageNo", String.valueOf(mPage));
		// Results are sorted ascending by normCode.
		getBuilder.addParams("column", "normCode");
		getBuilder.addParams("order", "asc");
		if (!EmptyUtil.isNullOrEmpty(edit_text.getText().toString())) {
			getBuilder.addParams("normName", edit_text.getText().toString());
		}
		// Each filter sets its summary label in the same step as its parameter, so the labels
		// always match what was sent.
		if (!EmptyUtil.isNullOrEmpty(mComplete)) {
			getBuilder.addParams("completeStatus", mComplete);
			tvFilterCase.setText("完成状态: " + mCompleteText);
		} else {
			tvFilterCase.setText("完成状态: 无");
		}
		// The month filter is read back from tvCompleteTime's text in yyyy-MM form; that view is
		// the only place the date filter is stored.
		if (!EmptyUtil.isNullOrEmpty(tvCompleteTime.getText().toString())) {
			getBuilder.addParams("completeDate", tvCompleteTime.getText().toString());
			tvFilterTime.setText("应完成年月: " + tvCompleteTime.getText().toString());
		} else {
			tvFilterTime.setText("应完成年月: 无");
		}
		if (!EmptyUtil.isNullOrEmpty(mImportant)) {
			getBuilder.addParams("important", mImportant);
			tvFilterImportant.setVisibility(View.VISIBLE);
			tvFilterImportant.setText("重要程度: " + mImportantText);
		} else {
			tvFilterImportant.setText("重要程度: 无");
		}
		// Both callbacks end in dealWithLoading, so the spinners stop whatever the outcome.
		getBuilder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				if (isLoadMore) {
					mPage--;
				}
				ToastUtils.show(R.string.base_server);
				dealWithLoading();
				e.printStackTrace();
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					KLog.json(response);
					// Typed parse of the page; the yearly fields have no fixed names, so they are
					// read again from the raw tree below.
					JBaseResponse<BasePageModel<PerformanceTreeIndicatorsListModel>> baseResponse = GsonUtils.fromJson(
							response,
							new TypeToken<JBaseResponse<BasePageModel<PerformanceTreeIndicatorsListModel>>>() {
							}.getType()
					);
					JsonElement element = JsonParser.parseString(response)
							.getAsJsonObject()
							.get("result");
					// A JSON null result skips the per-year copy.
					if (!element.isJsonNull()) {
						JsonArray jsonArray = element
								.getAsJsonObject()
								.get("records")
								.getAsJsonArray();
						// Records are matched by index, so raw record i fills typed record i. For
						// example, the key normVal plus the current year feeds setMCurrentYearVal.
						// A missing or null key leaves that field unset.
						for (int i = 0; i < jsonArray.size(); i++) {
							JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
							if (i <= baseResponse.getResult().getRecordsX().size()) {
								if ((jsonObject.get("normVal" + mCurrentYear) != null) && !jsonObject.get("normVal" + mCurrentYear).isJsonNull()) {
									baseResponse.getResult().getRecordsX().get(i).setMCurrentYearVal(jsonObject.get("normVal" + mCurrentYear).getAsString());
								}
								if ((jsonObject.get("normValRel" + mCurrentYear) != null) && !jsonObject.get("normValRel" + mCurrentYear).isJsonNull()) {
									baseResponse.getResult().getRecordsX().get(i).setMCurrentYearValRel(jsonObject.get("normValRel" + mCurrentYear).getAsString());
								}
								if ((jsonObject.get("taskProgress" + mCurrentYear) != null) && !jsonObject.get("taskProgress" + mCurrentYear).isJsonNull()) {
									baseResponse.getResult().getRecordsX().get(i).setMCurrentYearTaskProgress(jsonObject.get("taskProgress" + mCurrentYear).getAsString());
								}
							}
						}
					}
					// Load-more appends; all other calls replace the adapter's rows.
					if (isLoadMore) {
						mAdapter.addInfoList(baseResponse.getResult().getRecordsX());
					} else {
						mAdapter.setInfoList(baseResponse.getResult().getRecordsX());
					}
				} catch (Exception e) {
					// A parse failure is handled like a network error: the page is rolled back for
					// a load-more, and a server-error toast is shown.
					e.printStackTrace();
					if (isLoadMore) {
						mPage--;
					}
					ToastUtils.show(R.string.base_server);
				}
				dealWithLoading();
			}
		});
	}

	/**
	 * Resets every filter input and label to its "none" state without fetching, so callers follow
	 * it with initData(false). The stale text values stay, but they are only read when their codes
	 * are non-empty.
	 */
	@SuppressLint("SetTextI18n")
	private void clearSelect() {
		edit_text.setText("");
		mComplete = "";
		flowState.clearSelection();
		mImportant = "";
		flowImportant.clearSelection();
		tvCompleteTime.setText("");
		tvFilterCase.setText("完成状态: 无");
		tvFilterTime.setText("应完成年月: 无");
		tvFilterImportant.setText("重要程度: 无");
	}

	/**
	 * Ends loading for every outcome: it hides the overlay, stops both the refresh and load-more
	 * spinners, and shows the empty view instead of the list when the adapter has no rows.
	 */
	private void dealWithLoading() {
		loadView.setVisibility(View.GONE);
		recyclerView.refreshComplete();
		recyclerView.loadMoreComplete();
		if (mAdapter.isDataSourceEmpty()) {
			recyclerView.setVisibility(View.GONE);
			rlNoData.setVisibility(View.VISIBLE);
		} else {
			recyclerView.setVisibility(View.VISIBLE);
			rlNoData.setVisibility(View.GONE);
		}
	}

	/**
	 *    日历选择时间
	 * @param textView 需要显示的 文本
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void selectTime(TextView textView) {
		// Opens a date dialog set to now. The chosen year, month and day are formatted as yyyy-MM,
		// so the day is dropped, and the result goes into the given view, which initData reads as
		// completeDate.
		new DateTimeDialog(mContext, Calendar.getInstance(), false)
				.setOnDateTimeSetListener((datePicker, timePicker, dateTime) -> {
					Calendar calendar = Calendar.getInstance();
					calendar.set(Calendar.YEAR, datePicker.getYear());
					calendar.set(Calendar.MONTH, datePicker.getMonth());
					calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
					textView.setText(TimeUtils.getTimeForLong(calendar.getTimeInMillis(), "yyyy-MM"));
				});
	}

	/**
	 * header_right is hidden in initViews and has no case below, so clicks on it do nothing.
	 */
	@OnClick({R.id.bt_search, R.id.header_back, R.id.rlFilter, R.id.bt_clear, R.id.rlTimeSelect,
			R.id.header_right})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.header_back:
				finish();
				break;
			case R.id.rlFilter:
				// Toggles the filter panel and swaps the arrow icon to match.
				if (llFlowContent.getVisibility() == View.VISIBLE) {
					ivFilter.setImageResource(R.drawable.outline_list_collapse);
					llFlowContent.setVisibility(View.GONE);
				} else {
					ivFilter.setImageResource(R.drawable.outline_list_expand);
					llFlowContent.setVisibility(View.VISIBLE);
				}
				break;
			case R.id.bt_clear:
				clearSelect();
				initData(false);
				break;
			case R.id.bt_search:
				// Search applies the stored filters and then folds the panel.
				initData(false);
				ivFilter.setImageResource(R.drawable.outline_list_collapse);
				llFlowContent.setVisibility(View.GONE);
				break;
			case R.id.rlTimeSelect:
				selectTime(tvCompleteTime);
				break;
		}
	}
}
