/*
 * Shows a paged, searchable list of conference entries fetched from the server, narrowed by
 * conditions held in a ConferenceViewModel shared with the host activity. onCreate reads the
 * "type" argument and obtains the activity-scoped view model. onActivityCreated wires the
 * condition chips, the pull-to-refresh list and the search box, and onResume reloads page one.
 * Every load goes through refreshData, which posts the search text and the view model's
 * conditions, then replaces or appends adapter rows. dealWithLoading runs after success, parse
 * failure or network error and resets the spinner, empty view and refresh indicators; the page
 * counter is shared between the loading listener and refreshData.
 */
package com.brivavia.wisdom.ui.activity.student.conference;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.conference.model.ClassConferenceListModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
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

public class ConferenceTaskDoneListFragment extends Fragment {
  @BindView(R.id.recyclerView)
  XRecyclerView recyclerView;
  @BindView(R.id.etSearch)
  EditText etSearch;
  @BindView(R.id.llSearch)
  LinearLayout lin;
  @BindView(R.id.loadView)
  LoadingView loadView;
  @BindView(R.id.llHeadSearch)
  LinearLayout llHeadSearch;
  @BindView(R.id.btnAction1)
  Button btnAction1;
  @BindView(R.id.btnAction2)
  Button btnAction2;
  @BindView(R.id.rlNoData)
  RelativeLayout rlNoData;
  @BindView(R.id.filterRecyclerView)
  RecyclerView filterRecyclerView;
  @BindView(R.id.llBottomAction)
  LinearLayout llBottomAction;
  @BindView(R.id.ivFilter)
  ImageView ivFilter;
  /**
   * Scoped to the activity, so conditions set by other screens of the same activity are seen here.
   * It is only obtained when arguments exist, so the fragment must be created through newInstance,
   * since initViews and refreshData use it unguarded.
   */
  private ConferenceViewModel viewModel;
  private ClassConferenceListAdapter mAdapter;
  private SelectOptionListAdapter mSearchAdapter;
  private Context context;
  /**
   * One-based page number: reset to 1 by every non-load-more refresh, raised by onLoadMore, and
   * lowered again when a load-more request fails.
   */
  private int page = 1;
  private String type;

  public ConferenceTaskDoneListFragment() {
  }

  /**
   * The type is stored under "type"; onCreate falls back to "list" when the key is absent.
   */
  public static ConferenceTaskDoneListFragment newInstance(String type) {
    ConferenceTaskDoneListFragment fragment = new ConferenceTaskDoneListFragment();
    Bundle args = new Bundle();
    args.putString("type", type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      type = getArguments().getString("type", "list");
      viewModel = new ViewModelProvider(requireActivity()).get(ConferenceViewModel.class);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_list_card_search, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Context must be set first because initViews builds its layout managers and adapters with it.
    initConstants();
    initViews();
  }

  private void initConstants() {
    this.context = getActivity();
  }

  private void initViews() {
    lin.setVisibility(View.VISIBLE);
    llHeadSearch.setVisibility(View.GONE);
    ivFilter.setVisibility(View.GONE);
    filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    mSearchAdapter = new SelectOptionListAdapter();
    filterRecyclerView.setAdapter(mSearchAdapter);
    // Removing a chip deletes that condition from the view model, redraws the chips from what
    // remains and reloads page one so the list matches the remaining filters.
    mSearchAdapter.setOnDeleteItemClickListener((view, dataOptionModel, position) -> {
      viewModel.deleteSearchCondition(dataOptionModel.getType());
      mSearchAdapter.setInfoList(viewModel.getSearchResult());
      refreshData(false);
    });
    mSearchAdapter.setOnItemClickListener((view, dataOptionModel, position) -> {
      ToolUtils.isFastClickAction(view);
    });

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(linearLayoutManager);
    mAdapter = new ClassConferenceListAdapter(context);
    recyclerView.setAdapter(mAdapter);
    recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        // Clearing the search text makes a pull-to-refresh return the unfiltered list.
        page = 1;
        etSearch.setText("");
        refreshData(false);
      }

      @Override
      public void onLoadMore() {
        // For example, after page 1 is shown, pulling up requests page 2 and its rows are
        // appended; on failure onError steps back to 1.
        page++;
        refreshData(true);
      }
    });

    recyclerView.setPadding(0, 0, 0, 0);
    mAdapter.setType(type);
    mAdapter.setOnItemClickListener((view, model, position) -> {
      // The detail screen opens only when ToolUtils.isFastClick() returns true, passing the row's
      // id and comeType "list" whatever this fragment's type is.
      if (ToolUtils.isFastClick()) {
        startActivity(new Intent(context, ConferenceTaskDetailActivity.class)
                .putExtra("id", model.getId())
                .putExtra("comeType", "list"));
      }
    });
    // Shows the conditions already in the view model when the view is first built; onResume
    // repeats this on every return.
    mSearchAdapter.setInfoList(viewModel.getSearchResult());
    etSearch.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Enter on key-down reloads page one with the current text; returning false lets the
        // EditText still handle the key.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
          refreshData(false);
        }
        return false;
      }
    });
    llBottomAction.setVisibility(View.GONE);
    btnAction1.setText(R.string.dialog_negative);
    btnAction2.setText(getString(R.string.base_audit));
  }

  /**
   * Builds the URL from the module path, action name and token, then appends the page: a load-more
   * after page 2 sends "&page=3". A non-load-more call forces page 1 before the request.
   */
  protected void refreshData(boolean isLoadMore) {
    String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_other_list", JUtils.getToken(context));
    KLog.d(url);
    if (!isLoadMore)
      page = 1;
    // The page travels in the query string while the keyword and conditions go as form fields.
    PostFormBuilder formBuilder = OkHttpUtils.post().url(url + "&page=" + page);
    formBuilder.addParams("keyword", etSearch.getText().toString());
    if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicId()))
      formBuilder.addParams("academic_id", viewModel.getAcademicId());
    if (!EmptyUtil.isNullOrEmpty(viewModel.getClassId()))
      formBuilder.addParams("class_id", viewModel.getClassId());
    // Either a week or a month condition sends its id together with is_normal set to "1".
    if (!EmptyUtil.isNullOrEmpty(viewModel.getWeekCondition().getValue())) {
      formBuilder.addParams("weekth", viewModel.getWeekCondition().getValue().getId());
      formBuilder.addParams("is_normal", "1");
    }
    if (!EmptyUtil.isNullOrEmpty(viewModel.getMonthCondition().getValue())) {
      formBuilder.addParams("month", viewModel.getMonthCondition().getValue().getId());
      formBuilder.addParams("is_normal", "1");
    }

    formBuilder.build().execute(new StringCallback() {
      @Override
      public void onError(Call call, Exception e, int id) {
        ToastUtils.show(R.string.base_network_request_error);
        // Undoes the increment from onLoadMore so the next pull-up asks for the same page again; a
        // failed fresh load leaves page at 1.
        if (isLoadMore)
          page--;
        dealWithLoading();
      }

      @Override
      public void onResponse(String response, int id) {
        try {
          KLog.json("登录返回------>", response);
          BaseTRes<List<ClassConferenceListModel>> resultGson = new Gson().fromJson(response, new TypeToken<BaseTRes<List<ClassConferenceListModel>>>() {
          }.getType());
          // Only entries with a non-empty title containing the search text are kept;
          // String.contains is case-sensitive and an empty search text matches every non-empty
          // title. A null data list throws here and lands in the catch below.
          List<ClassConferenceListModel> modelList = new ArrayList<>();
          // Keep only entries whose title contains the search text
          for (ClassConferenceListModel obj : resultGson.getData()) {
            if (!EmptyUtil.isNullOrEmpty(obj.getTitle())) {
              if (obj.getTitle().contains(etSearch.getText().toString()))
                modelList.add(obj);
            }
          }
          // Rows replace the list on a fresh load and are appended on load-more; an empty result
          // clears the list only on a fresh load, so earlier pages stay after an empty load-more.
          if (!EmptyUtil.isNullOrEmpty(modelList)) {
            if (isLoadMore)
              mAdapter.addInfoList(modelList);
            else
              mAdapter.setInfoList(modelList);
          } else if (!isLoadMore) {
            mAdapter.setInfoList(new ArrayList<>());
          }
        } catch (Exception ex) {
          // A parse failure is logged. A fresh load empties the adapter, a load-more keeps it, and
          // loading still finishes below.
          ex.printStackTrace();
          if (!isLoadMore)
            mAdapter.setInfoList(new ArrayList<>());
        }
        // Called after both a parsed and a failed response, so the indicators never stay stuck.
        dealWithLoading();
      }
    });
  }

  /**
   * The keyboard is hidden only while the fragment still has an activity. The empty view follows
   * the adapter's content rather than the last response, and both refresh and load-more indicators
   * are ended because the caller does not track which one is active.
   */
  private void dealWithLoading() {
    if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity()))
      KeyboardUtils.hideSoftInput(requireActivity());
    loadView.setVisibility(View.GONE);
    if (mAdapter.isDataSourceEmpty())
      rlNoData.setVisibility(View.VISIBLE);
    else
      rlNoData.setVisibility(View.GONE);
    recyclerView.refreshComplete();
    recyclerView.loadMoreComplete();
  }

  /**
   * Opens the search screen only when ToolUtils.isFastClickAction accepts the id; on return
   * onResume redraws the chips and reloads.
   */
  @OnClick(R.id.address_search_et)
  public void onClick(View v) {
    if (v.getId() == R.id.address_search_et
            && ToolUtils.isFastClickAction(v.getId())) {
      Intent intent = new Intent(context, ClassConferenceSearchActivity.class);
      startActivity(intent);
    }
  }

  /**
   * Runs on first display too, so the list is always loaded from page one whenever the fragment
   * becomes visible.
   */
  @Override
  public void onResume() {
    super.onResume();
    mSearchAdapter.setInfoList(viewModel.getSearchResult());
    refreshData(false);
  }
}
