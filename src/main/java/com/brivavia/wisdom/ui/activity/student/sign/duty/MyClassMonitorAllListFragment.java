/*
 * Shows a paged, searchable list of students fetched from the sign API, with a multi-select mode
 * and dialogs for picking a class filter and a sign group. ButterKnife binds the views in
 * onCreateView, and onActivityCreated then reads the stored user info and sets up the list.
 * onResume, pull-to-refresh, load-more, search and class selection all go through refreshData,
 * which builds a request from the shared page counter, the search text and the class filter. Every
 * request ends in dealWithLoading, which stops the loading indicators and toggles the empty-state
 * view. The class dialog lists names loaded once by getMyBj.
 */
package com.brivavia.wisdom.ui.activity.student.sign.duty;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.sign.group.GroupModel;
import com.brivavia.wisdom.ui.activity.student.sign.group.StudentInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyClassMonitorAllListFragment extends Fragment {

  @BindView(R.id.etSearch)
  EditText etSearch;
  @BindView(R.id.llSearch)
  LinearLayout lin;
  @BindView(R.id.loadView)
  LoadingView loadView;
  @BindView(R.id.recyclerView)
  XRecyclerView recyclerView;

  @BindView(R.id.rlAcademicSelect)
  RelativeLayout rlAcademicSelect;
  @BindView(R.id.tvClass)
  TextView tvClass;

  @BindView(R.id.llTopAction)
  LinearLayout llTopAction;
  @BindView(R.id.fabAction1)
  FloatingActionButton fabAction1;

  @BindView(R.id.llSelectAction)
  LinearLayout llSelectAction;
  @BindView(R.id.tvSelectMulti)
  TextView tvSelectMulti;
  @BindView(R.id.tvSelectAction1)
  TextView tvSelectAction1;
  @BindView(R.id.tvSelectQuit)
  TextView tvSelectQuit;
  @BindView(R.id.rlNoData)
  RelativeLayout rlNoData;

  private Context context;
  private String mId;
  private String mName;
  private MyStudentListAdapter mAdapter;
  private String type;
  private String mMajorId;
  /**
   * Class id used as a filter; null or empty means no class_id parameter is sent, which is the
   * all-classes case.
   */
  private String mClass;
  private String mUrlAct;
  private String mSignGroup;
  /**
   * Page sent with the next request, starting at 1; it is advanced before a load-more and moved
   * back when that load fails, so a failed load-more leaves it on the last page shown.
   */
  private int page = 1;
  private List<AcademicInfoModel> bjEntities;
  /**
   * Display names for the class dialog: index 0 is the all-classes entry added by getMyBj and
   * index n is bjEntities[n - 1]; selectBjType relies on this offset.
   */
  private final List<String> bjList = new ArrayList<>();
  private final List<String> signGroup = new ArrayList<>();
  private List<GroupModel> signGroupEntities;
  /**
   * Held so onDestroyView can release the view bindings; it is null outside the view's lifetime.
   */
  private Unbinder unbinder;

  public static MyClassMonitorAllListFragment newInstance() {
    MyClassMonitorAllListFragment fragment = new MyClassMonitorAllListFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getArguments();
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_list_sign_group_muliti, container, false);
    // Fills the @BindView fields from the inflated layout and routes the @OnClick ids to onClick;
    // nothing may touch those fields before this runs.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After unbind the view fields are null, which is why dealWithLoading checks loadView before
    // touching views from a late network callback.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // initConstants must run first because initViews passes context to the layout manager and
    // adapter.
    initConstants();
    initViews();
  }

  /**
   * 初始化常量
   */
  private void initConstants() {
    context = getActivity();
    // Missing keys read back as empty strings rather than null.
    SharedPreferences sp = getActivity().getSharedPreferences("info",
        Context.MODE_PRIVATE);
    mId = sp.getString("id", "");
    mName = sp.getString("name", "");

    getArguments();
  }

  private void initViews() {
    lin.setVisibility(View.VISIBLE);
    llTopAction.setVisibility(View.GONE);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(layoutManager);
    mAdapter = new MyStudentListAdapter(context);
    recyclerView.setAdapter(mAdapter);
    recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        // Pull-to-refresh clears the search box so the reloaded first page has no keyword filter;
        // the class filter in mClass stays in effect.
        page = 1;
        etSearch.setText("");
        refreshData(false);
      }

      @Override
      public void onLoadMore() {
        // The page is advanced before the request, and refreshData moves it back on failure. For
        // example, with page 2 shown, load-more requests page 3; a failed response returns page to
        // 2.
        page++;
        refreshData(true);
      }
    });

    recyclerView.setPadding(0, 0, 0, 0);

    mAdapter.setType("list");
    mAdapter.setOnItemClickListener(
        (view, model, position) -> {
          // The bottom sheet opens only in list mode; in select mode this listener does nothing.
          if (ToolUtils.isFastClickAction(view.getId())) {
            if ("list".equals(mAdapter.getType())){
              StudentActionBottomSheetFragment.getNewInstance("操作设置","关闭","关闭",model)
                      .show(getParentFragmentManager(),"");
            }
          }
        });

    // 班级选择
    rlAcademicSelect.setVisibility(View.GONE);

    // 右下角按钮
    fabAction1.setVisibility(View.GONE);
    // The icon is set although the button starts hidden, so it is ready once the tvSelectQuit
    // branch of onClick makes the button visible.
    fabAction1.setImageResource(R.drawable.ic_option_more);

    tvSelectAction1.setText("批量添加");
    // Class names load in the background; until they arrive the class dialog stays closed because
    // onClick checks bjEntities first.
    getMyBj();
  }

  // 刷新列表
  private void refreshData(final boolean isLoadMore) {

    String leaveUrl =
        ApiService.getLeaveUrl(
            "dock/sign/sign-api", "role_student_owners", JUtils.getToken(context));
    KLog.d(leaveUrl);

    // A non-load-more call always restarts from page 1, even when it comes from search or class
    // selection rather than onRefresh.
    if (!isLoadMore) {
      page = 1;
    }

    // Every request sends page and a fixed role value. keyword and class_id are added only when
    // non-empty, so an empty search box or the all-classes choice widens the query instead of
    // sending blank filters.
    GetBuilder getBuilder = OkHttpUtils.get()
        .addParams("page", String.valueOf(page))
        .url(leaveUrl)
        .addParams("role","232");

    if (!EmptyUtil.isNullOrEmpty(etSearch.getText().toString())) {
      getBuilder.addParams("keyword",etSearch.getText().toString());
    }

    if (!EmptyUtil.isNullOrEmpty(mClass)) {
      getBuilder.addParams("class_id", mClass);
    }

    getBuilder.build()
        .execute(
            new StringCallback() {
              @Override
              public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                // Undoes the increment made by onLoadMore so the next load-more asks for the same
                // page again.
                if (isLoadMore) {
                  page--;
                }
                dealWithLoading();
              }

              @Override
              public void onResponse(String response, int id) {
                try {
                  KLog.json("-------->", response);
                  BaseTRes<List<MyStudentModel>> baseRes =
                      GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<MyStudentModel>>>() {
                          }.getType());
                  // On success, a load-more appends rows and re-evaluates the select-all label,
                  // since new unselected rows can make it stale; a refresh replaces the list
                  // instead.
                  if (baseRes.isSuccess()) {
                    if (isLoadMore) { // 加载更多
                      mAdapter.addInfoList(baseRes.getData());
                      checkSelect();
                    } else {
                      mAdapter.setInfoList(baseRes.getData());
                    }
                  } else {
                    // A rejected refresh empties the list so dealWithLoading shows the no-data
                    // view; a rejected load-more keeps the rows and rolls the page back.
                    if (!isLoadMore) {
                      mAdapter.setInfoList(new ArrayList<>());
                    } else {
                      page--;
                    }
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
                // Runs even when parsing threw and was only logged, so the refresh and load-more
                // spinners still stop.
                dealWithLoading();
              }
            });
  }

  private void dealWithLoading() {
    // The response can arrive after onDestroyView has unbound the views; returning here avoids
    // touching null fields.
    if (loadView == null) {
      return;
    }
    if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())) {
      KeyboardUtils.hideSoftInput(requireActivity());
    }
    loadView.setVisibility(View.GONE);
    if (mAdapter.isDataSourceEmpty()) {
      rlNoData.setVisibility(View.VISIBLE);
    } else {
      rlNoData.setVisibility(View.GONE);
    }
    // Both completion calls are made whichever kind of load ran, so one helper serves refresh and
    // load-more alike.
    recyclerView.refreshComplete();
    recyclerView.loadMoreComplete();
  }

  @OnClick({
    R.id.btnSearch,
    R.id.rlClassSelect,
    R.id.fabAction1,
    R.id.tvSelectAction1,
    R.id.tvSelectMulti,
    R.id.tvSelectQuit
  })
  public void onClick(View view) {
    // Every branch except btnSearch first passes ToolUtils.isFastClickAction, on top of the
    // debouncing already done by the binding class.
    switch (view.getId()) {
      case R.id.rlClassSelect:
        if (ToolUtils.isFastClickAction(view.getId())) {
          // Does nothing until getMyBj has delivered a non-empty class list.
          if (!EmptyUtil.isNullOrEmpty(bjEntities)) {
            //选择班级
            selectBjType();
          }
        }
        break;
      case R.id.fabAction1:
        if (ToolUtils.isFastClickAction(view.getId())) {
          // Enters select mode: the floating button gives way to the selection bar, and the
          // adapter type changes, which also stops the item bottom sheet from opening.
          fabAction1.setVisibility(View.GONE);
          llSelectAction.setVisibility(View.VISIBLE);
          mAdapter.setType("select");
        }
        break;
      case R.id.tvSelectAction1:
        if (ToolUtils.isFastClickAction(view.getId())) {
          // The group dialog opens only when at least one row is selected; no single student is
          // passed.
          if (mAdapter.getSelectCount() > 0) {
            selectSignGroup(null);
          }
        }
        break;
      case R.id.tvSelectMulti:
        if (ToolUtils.isFastClickAction(view.getId())) {
          // Toggles between all and none, then updates the label to match the new state.
          if (mAdapter.isSelectAll()) {
            mAdapter.setSelectNone();
          } else {
            mAdapter.setSelectAll();
          }
          checkSelect();
        }
        break;
      case R.id.tvSelectQuit:
        if (ToolUtils.isFastClickAction(view.getId())) {
          fabAction1.setVisibility(View.VISIBLE);
          llSelectAction.setVisibility(View.GONE);
          mAdapter.setType("list");
        }
        break;
      case R.id.btnSearch:
        // Search uses the current text and class filter and restarts at page 1.
        refreshData(false);
        break;
    }
  }

  /**
   * 获取我的班级列表
   */
  private void getMyBj() {
    String leaveUrl = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_my_class", JUtils.getToken(context));
    KLog.d(leaveUrl);
    OkHttpUtils.get()
        .url(leaveUrl)
        .build()
        .execute(
            new StringCallback() {
              @Override
              public void onError(Call call, Exception e, int id) {
                // A failed request only shows a toast, leaving any previously loaded class lists
                // as they were.
                ToastUtils.show(R.string.base_server);
              }

              @Override
              public void onResponse(String response, int id) {
                try {
                  KLog.json(response);
                  BaseTRes<List<AcademicInfoModel>> baseRes =
                      GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                          }.getType());
                  // bjList ends up one entry longer than bjEntities because of the leading
                  // all-classes entry. If the data is null, the loop throws and the catch logs it,
                  // leaving bjList with only that first entry.
                  bjEntities = baseRes.getData();
                  bjList.clear();
                  bjList.add("所有班级");
                  for (AcademicInfoModel model : bjEntities) {
                    bjList.add(model.getFull_title());
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            });
  }

  private void selectBjType() {
    new MaterialDialog.Builder(context)
            .title("请选择班级")
            .items(bjList)
            .itemsCallback(
                    (dialog, view, position, sequence) -> {
                      // The label shows the picked text even when the id lookup below fails.
                      tvClass.setText(sequence);
                      // Position 0 clears the filter, and position n maps to bjEntities[n - 1].
                      // For example, picking the third item (position 2) uses the id of
                      // bjEntities.get(1).
                      if (position == 0) {
                        mClass = "";
                      } else {
                        try {
                          mClass = bjEntities.get(position - 1).getId();
                        } catch (Exception e) {
                          e.printStackTrace();
                        }
                      }
                      // Reloads from page 1 at once with the new filter.
                      refreshData(false);

            })
            .show();
  }

  private void checkSelect() {
    //是否全选
    if (mAdapter.isSelectAll()) {
      // The label tracks the adapter state: with every row selected it offers to deselect all,
      // otherwise it shows the select-all string resource.
      tvSelectMulti.setText("取消全选");
    } else {
      tvSelectMulti.setText(R.string.base_select_all);
    }
  }

  private void selectSignGroup(StudentInfoModel model) {
    new MaterialDialog.Builder(context)
        .title("请选择要加入的考勤组")
        .items(signGroup)
        .itemsCallback(
            (dialog, view, position, sequence) -> {
              try {
                // Positions map directly onto signGroupEntities with no offset, unlike the class
                // dialog; a failed lookup is logged and leaves mSignGroup unchanged.
                mSignGroup = signGroupEntities.get(position).getId();
              } catch (Exception e) {
                e.printStackTrace();
              }
            })
        .show();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads page 1 on every resume, including the first one, which is what fills the list
    // initially.
    refreshData(false);
  }

}
