/*
 * Shows the current user's leave-school records in a paged XRecyclerView and routes taps on them.
 * Data is requested through the base fragment's loadData with a load type: 0 on resume and
 * pull-to-refresh, 1 on load-more. Each response comes back through getResponseListener, which
 * parses it and either replaces or appends the adapter's list. dealWithLoading then ends the
 * list's loading state and switches visibility. Tapping an item stores it in this fragment's
 * LeaveSchoolViewModel and opens a status dialog. The action button opens
 * LeaveSchoolArriveActivity when the record's state is "0" or "2".
 */
package com.brivavia.wisdom.ui.activity.student.leaveSchool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.LeaveSchoolListModel;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment;
import com.brivavia.wisdom.ui.adapter.LeaveSchoolListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 离校记录
 */
public class LeaveSchoolHistoryFragment extends BaseBusinessFragment {
  @BindView(R.id.edit_text) EditText editText;
  @BindView(R.id.search) Button search;
  @BindView(R.id.recyclerview) XRecyclerView recyclerview;
  @BindView(R.id.loadView) LoadingView loadView;
  /**
   * Cached in initView so the click handlers can start activities without looking the context up
   * again.
   */
  private Context context;
  private LeaveSchoolListAdapter mAdapter;
  private LeaveSchoolViewModel viewModel;

  @Override
  protected void initView() {
    context = requireContext();
    // ViewModelProvider(this) scopes the view model to this fragment, not to the hosting activity.
    // It is a different instance from the one LeaveSchoolListActivity creates with itself as
    // owner.
    viewModel = new ViewModelProvider(this).get(LeaveSchoolViewModel.class);
    recyclerview.setLayoutManager(new LinearLayoutManager((getContext())));
    recyclerview.setAdapter(mAdapter = new LeaveSchoolListAdapter(getContext()));
    mAdapter.setOnItemClickListener((view, infoModel, position) -> {
      // The handler acts only when ToolUtils.isFastClick2() returns true; otherwise the tap is
      // ignored.
      if (ToolUtils.isFastClick2()) {
        // The selection is stored before the dialog is shown, and the dialog is created with the
        // argument "1".
        viewModel.setSelectModel(infoModel);
        StudentLeaveSchoolStatusDialog.getNewIntent("1")
            .show(getChildFragmentManager(), "StudentLeaveSchoolStatusDialog");
      }
    });

    mAdapter.setOnActionItemClickListener((view, infoModel, position) -> {
      if (ToolUtils.isFastClick2()) {
        // State "0" opens the leave confirmation and state "2" opens the safe-arrival reply. Both
        // pass the record id plus an action string. Any other state, including null, matches
        // neither branch and does nothing.
        if ("0".equals(infoModel.getState())) {
          context.startActivity(
              new Intent(context, LeaveSchoolArriveActivity.class).putExtra("id", infoModel.getId())
                  .putExtra("title", "确认离校")
                  .putExtra("content", "确认离校")
                  .putExtra("action", "vacation_exit_ack"));
        } else if ("2".equals(infoModel.getState())) {
          context.startActivity(
              new Intent(context, LeaveSchoolArriveActivity.class).putExtra("id", infoModel.getId())
                  .putExtra("title", "安全到达回复")
                  .putExtra("content", "确认安全达到")
                  .putExtra("action", "vacation_arrive"));
        }
      }
    });
    recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        // Refresh resets to page 1 and clears the search text, then loads with type 0 so the
        // response replaces the list.
        page = 1;
        editText.setText("");
        loadData(0);
      }

      @Override
      public void onLoadMore() {
        // The page is advanced before the request, and type 1 makes the response append to the
        // current entries.
        page++;
        loadData(1);
      }
    });
  }

  @Override
  protected OnRequestListener getResponseListener() {
    return (res, loadType) -> {
      try {
        KLog.json("登录返回------>", res);
        // The body is parsed as a BaseTRes wrapper and its data list is taken. Malformed JSON or a
        // null wrapper throws, the exception is caught below, and the list is left unchanged.
        List<LeaveSchoolListModel> infoList = GsonUtils.<BaseTRes<List<LeaveSchoolListModel>>>fromJson(res,
            new TypeToken<BaseTRes<List<LeaveSchoolListModel>>>() {
            }.getType()).getData();
        if (!EmptyUtil.isNullOrEmpty(infoList)) {
          // 0: refresh/search replaces the list, 1: load more appends
          switch (loadType) {
            case 0:
              mAdapter.setInfoList(infoList);
              break;
            case 1:
              mAdapter.addInfoList(infoList);
              break;
            default:
              break;
          }
        } else if (loadType == 0) {
          mAdapter.setInfoList(new ArrayList<>());
        }
      } catch (final Exception e) {
        e.printStackTrace();
      }
      // This runs after the try/catch, so the loading indicators are reset even when parsing
      // fails.
      dealWithLoading();
    };
  }

  private void dealWithLoading() {
    loadView.setVisibility(View.GONE);
    recyclerview.refreshComplete();
    recyclerview.loadMoreComplete();
    // With no data the list is hidden and the search button is shown. With data, the reverse.
    if (mAdapter.isDataSourceEmpty()) {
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
    // Reloads with type 0 on every resume. Returning from LeaveSchoolArriveActivity therefore
    // replaces the list with fresh data.
    loadData(0);
  }

  /**
   * Builds the arguments the base fragment reads under literal string keys: the request URL, an
   * empty parameter map, UID enabled, and token and search disabled. The base class must read
   * exactly these key strings.
   */
  public static LeaveSchoolHistoryFragment getNewInstance(String url) {
    final LeaveSchoolHistoryFragment fragment = new LeaveSchoolHistoryFragment();
    final HashMap<String, Object> params = new HashMap<>();
    Bundle bundle = new Bundle();
    bundle.putString("BaseFragment.INTENT_KEY_REQUEST_URL", url);
    bundle.putBoolean("LettersBusinessFragment.INTENT_KEY_IS_ENABLE_TOKEN", false);
    bundle.putSerializable("BaseFragment.INTENT_KEY_REQUEST_PARAMS_VALUE", params);
    bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_UID", true);
    bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", false);
    fragment.setArguments(bundle);
    return fragment;
  }
}
