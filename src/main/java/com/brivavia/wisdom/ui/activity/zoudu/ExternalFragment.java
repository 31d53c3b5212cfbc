/*
 * Shows a paged, refreshable list of records and opens ZouDuDetail for a tapped row. Loading goes
 * through loadData with a load type: 0 replaces the list and 1 appends to it. The response
 * listener parses each reply into bean, and dealWithLoading then settles the list, the loader and
 * the search button.
 */
package com.brivavia.wisdom.ui.activity.zoudu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment;
import com.brivavia.wisdom.ui.activity.qingjia.QjListBean;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;

public class ExternalFragment extends BaseBusinessFragment {
  @BindView(R.id.recyclerview)
  XRecyclerView recyclerview;
  @BindView(R.id.loadView)
  LoadingView loadView;
  @BindView(R.id.edit_text)
  EditText editText;
  @BindView(R.id.search)
  Button search;
  private ZdNewAdapter mAdapter;
  /**
   * Most recent parsed response; the row click reads pro_id from it, so after loading more pages
   * the value comes from the latest page.
   */
  private QjListBean bean;

  private String mark;

  @Override
  protected void initView() {

    // Arguments must come from getNewInstance, which stores the mark under this same key.
    mark = getArguments().getString("BaseFragment.INTENT_KEY_MARK_VALUE");
    recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerview.setAdapter(mAdapter = new ZdNewAdapter(getContext(), (view, obj, position) -> {
      if (ToolUtils.isFastClick()) {
        Intent intent = new Intent(requireContext(), ZouDuDetail.class);
        intent.putExtra("id", obj.getId());
        intent.putExtra("pro_id", bean.getData().getPro_id());
        intent.putExtra("mark", mark);
        startActivity(intent);
      }
    }));
    recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        // A pull to refresh restarts at page 1, clears the search text and replaces the list.
        page = 1;
        editText.setText("");
        loadData(0);
      }

      @Override
      public void onLoadMore() {
        // Loading more advances the page and appends to the list.
        page++;
        loadData(1);
      }
    });
  }

  @Override
  protected BaseBusinessFragment.OnRequestListener getResponseListener() {
    return (response, loadType) -> {
      try {
        KLog.json("登录返回------>", response);
        bean = new Gson().fromJson(response, QjListBean.class);
        // Rows replace the list for type 0 and are appended for type 1; any other type changes
        // nothing.
        if (!EmptyUtil.isNullOrEmpty(bean.getData())) {
          switch (loadType) {
            case 0:
              mAdapter.setInfoList(bean.getData().getList());
              break;
            case 1:
              mAdapter.addInfoList(bean.getData().getList());
              break;
            default:
              break;
          }
        } else {
          if (loadType == 0) {
            mAdapter.setInfoList(bean.getData().getList());
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Runs after every reply, including one that failed to parse.
      dealWithLoading();
    };
  }

  private void dealWithLoading() {
    // Loading View
    loadView.setVisibility(View.GONE);
    recyclerview.refreshComplete();
    recyclerview.loadMoreComplete();
    // With no bean or no data, the list is hidden and the search button is shown instead;
    // otherwise the reverse.
    if (EmptyUtil.isNullOrEmpty(bean) || EmptyUtil.isNullOrEmpty(bean.getData())) {
      recyclerview.setVisibility(View.GONE);
      search.setVisibility(View.VISIBLE);
    } else {
      recyclerview.setVisibility(View.VISIBLE);
      search.setVisibility(View.GONE);
    }

  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads with type 0 each time the fragment resumes, replacing the list.
    loadData(0);
  }

  /**
   * Stores both values under fixed key strings; initView reads the mark back from its key.
   */
  public static ExternalFragment getNewInstance(String requestUrl, String markValue) {
    ExternalFragment fragment = new ExternalFragment();
    Bundle bundle = new Bundle();
    bundle.putString("BaseFragment.INTENT_KEY_REQUEST_URL", requestUrl);
    bundle.putString("BaseFragment.INTENT_KEY_MARK_VALUE", markValue);
    fragment.setArguments(bundle);
    return fragment;
  }
}
