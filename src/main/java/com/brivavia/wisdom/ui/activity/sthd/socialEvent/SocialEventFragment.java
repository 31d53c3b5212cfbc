/*
 * Shows a paged list of social event entries in a fragment that gets its request address and mark
 * value as arguments from getNewInstance. Refresh and load-more call the inherited loadData with 0
 * or 1. The listener from getResponseListener treats those same codes as replace or append when it
 * parses a reply. After every reply, dealWithLoading stops the spinners and swaps between the list
 * and the search button.
 */
package com.brivavia.wisdom.ui.activity.sthd.socialEvent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.model.CulturalEventListModel;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment;
import com.brivavia.wisdom.ui.adapter.CulturalEventListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;

import java.util.List;

/**
 * 社团活动列表，请求地址与标记由参数传入
 */
public class SocialEventFragment extends BaseBusinessFragment {

	@BindView(R.id.edit_text)
	EditText editText;
	@BindView(R.id.search)
	Button search;
	@BindView(R.id.recyclerview)
	XRecyclerView recyclerview;
	@BindView(R.id.loadView)
	LoadingView loadView;

	private CulturalEventListAdapter mAdapter;
	/**
	 * Mark value from the arguments, forwarded as comeType to the detail screen.
	 */
	private String mark;

	@Override
	protected void initView() {
		// Needs arguments set as getNewInstance sets them, because getArguments() returns null
		// otherwise; the key matches the one written there.
		mark = getArguments().getString("BaseFragment.INTENT_KEY_MARK_VALUE");

		recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
		mAdapter = new CulturalEventListAdapter(getContext(), (view, model, position) -> {
			// The detail screen opens only when ToolUtils.isFastClick() returns true.
			if (ToolUtils.isFastClick()) {
				Intent intent = new Intent(getContext(), SocialEventDetailActivity.class);
				intent.putExtra("id", model.getId());
				intent.putExtra("comeType", mark);
				startActivity(intent);
			}
		});
		recyclerview.setAdapter(mAdapter);
		recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// Refresh returns to page 1 and clears the search text before fetching.
				page = 1;
				editText.setText("");
				loadData(0);
			}

			@Override
			public void onLoadMore() {
				// The page advances before the request, so a second load-more after a refresh asks
				// for page 3.
				page++;
				loadData(1);
			}
		});
	}

	@Override
	protected OnRequestListener getResponseListener() {
		return (response, type) -> {
			try {
				KLog.json("登录返回------>", response);
				// The reply is a wrapper whose data holds the rows; malformed JSON or a null parse
				// result lands in the catch.
				List<CulturalEventListModel> data = ((BaseApproveModel<List<CulturalEventListModel>>) new Gson().fromJson(response, new TypeToken<BaseApproveModel<List<CulturalEventListModel>>>(){}.getType())).getData();
				// Non-empty rows replace on type 0 and append on type 1. On a refresh an empty or
				// null result is still handed to setInfoList, while an empty append leaves the
				// rows as they are.
				if (!EmptyUtil.isNullOrEmpty(data)) {
					// 0：刷新，1：追加
					switch (type) {
						case 0:
							mAdapter.setInfoList(data);
							break;
						case 1:
							mAdapter.addInfoList(data);
							break;
					}
				} else if (type == 0) {
					mAdapter.setInfoList(data);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Sits outside the try, so the spinners stop even when parsing fails.
			dealWithLoading();
		};
	}

	private void dealWithLoading() {
		// Both completion calls run whichever gesture was active; the search button takes the
		// list's place when the adapter has no rows.
		loadView.setVisibility(View.GONE);
		recyclerview.refreshComplete();
		recyclerview.loadMoreComplete();

		if (!mAdapter.isDataSourceEmpty()) {
			recyclerview.setVisibility(View.VISIBLE);
			search.setVisibility(View.GONE);
		} else {
			recyclerview.setVisibility(View.GONE);
			search.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads from the start on each resume, including a return from the detail screen.
		loadData(0);
	}

	/**
	 * Stores the request URL and mark, with the uid and search flags both false, in the arguments
	 * bundle; initView reads the mark back under the same key.
	 */
	public static SocialEventFragment getNewInstance(String requestUrl, String markValue) {
		SocialEventFragment fragment = new SocialEventFragment();
		Bundle bundle = new Bundle();
		bundle.putString("BaseFragment.INTENT_KEY_REQUEST_URL", requestUrl);
		bundle.putString("BaseFragment.INTENT_KEY_MARK_VALUE", markValue);
		bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_UID", false);
		bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", false);
		fragment.setArguments(bundle);
		return fragment;
	}

}
