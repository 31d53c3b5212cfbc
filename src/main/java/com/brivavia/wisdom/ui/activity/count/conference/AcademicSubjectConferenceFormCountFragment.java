/*
 * Fetches conference_stat_cls statistics for an academic id and a date range, then shows them in a
 * zoomable, striped table under a heading built from the dates and the academic name. The date
 * range, academic id and time mode live in a ConferenceViewModel scoped to the hosting activity,
 * so other screens of that activity share the same selection. onViewCreated reads the type
 * argument, styles the table, subscribes to the view model's search callback and seeds a default
 * 30-day range. getFormData runs on every onResume, on each "action" search event and after each
 * ivSwitch toggle. On a successful, non-empty reply it hands the rows to setViews, which turns
 * them into column arrays and sets the heading.
 */
package com.brivavia.wisdom.ui.activity.count.conference;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.table.ArrayTableData;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.conference.ConferenceViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.SmartMaxTable;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AcademicSubjectConferenceFormCountFragment extends Fragment {
  @BindView(R.id.fabSwitchScreen)
  FloatingActionButton fabSwitchScreen;
  @BindView(R.id.fabFirst)
  FloatingActionButton fabFirst;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.ivSwitch)
  ImageView ivSwitch;
  @BindView(R.id.llTopAction)
  LinearLayout llTopAction;
  @BindView(R.id.rlAcademicSelect)
  RelativeLayout rlAcademicSelect;
  @BindView(R.id.llGradeSelect)
  LinearLayout llGradeSelect;
  @BindView(R.id.tvAcademic)
  TextView tvAcademic;
  @BindView(R.id.tvGrade)
  TextView tvGrade;
  /**
   * Found with plain findViewById in onCreateView rather than through ButterKnife.
   */
  private SmartMaxTable<String> table;
  /**
   * Obtained from the activity's ViewModelProvider, so it is the same instance that every fragment
   * of that activity gets.
   */
  private ConferenceViewModel viewModel;
  private Context mContext;
  private SharedPreferences preferences;

  private String mType;
  private Unbinder unbinder;

  public AcademicSubjectConferenceFormCountFragment() {
    // Required empty public constructor
  }

  public static AcademicSubjectConferenceFormCountFragment newInstance() {
    AcademicSubjectConferenceFormCountFragment fragment = new AcademicSubjectConferenceFormCountFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  public static AcademicSubjectConferenceFormCountFragment newInstance(String type) {
    AcademicSubjectConferenceFormCountFragment fragment = new AcademicSubjectConferenceFormCountFragment();
    Bundle args = new Bundle();
    args.putString("type", type);
    fragment.setArguments(args);
    return fragment;
  }

  public static AcademicSubjectConferenceFormCountFragment newInstance(String academic_id, String academic_name, String type) {
    AcademicSubjectConferenceFormCountFragment fragment = new AcademicSubjectConferenceFormCountFragment();
    Bundle args = new Bundle();
    args.putString("academic_id", academic_id);
    args.putString("academic_name", academic_name);
    args.putString("type", type);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_conference_form_statistic, container, false);
    // The Unbinder is kept so onDestroyView can release the bindings.
    unbinder = ButterKnife.bind(this, root);
    table = root.findViewById(R.id.table);
    return root;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Order matters: initConstants must set viewModel before initViews registers the observer and
    // seeds the date range.
    initConstants();
    initViews();
    rlAcademicSelect.setVisibility(View.GONE);
    llGradeSelect.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
  }

  private void initConstants() {
    viewModel = new ViewModelProvider(requireActivity()).get(ConferenceViewModel.class);
    mContext = requireContext();
    preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
    if (getArguments() != null) {
      mType = getArguments().getString("type");
    }
  }

  private void initViews() {
    table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
      @Override
      public int getBackGroundColor(CellInfo cellInfo) {
        // Stripes content rows by index parity: rows 0, 2 and 4 get the background color, and rows
        // 1, 3 and 5 get white.
        if (cellInfo.row % 2 == 0) {
          return ColorUtils.getColor(R.color.background);
        } else {
          return ColorUtils.getColor(R.color.white);
        }
      }
    });
    table.getConfig().setHorizontalPadding(30);
    table.getConfig().setVerticalPadding(30);
    table.getConfig().setShowXSequence(false);
    table.getConfig().setFixedYSequence(true);
    table.getConfig().getTableTitleStyle().setTextSize(45);
    // Keeps the table at least 95% of the screen width, for example 1026 px on a 1080 px screen;
    // the cast truncates any fraction.
    table.getConfig().setMinTableWidth((int) (ScreenUtils.getScreenWidth() * 0.95));
    table.setZoom(true);
    table.setCanVerticalScroll(true);
    // The table's built-in title gets size 0, and setViews writes the heading into tvTitle
    // instead.
    table.getTableTitle().setSize(0);
    fabFirst.setImageResource(R.drawable.ic_calendar);
    llTopAction.setVisibility(View.GONE);
    // Tied to the view lifecycle, so the observer is dropped with the view and registered afresh
    // each time the view is recreated; only the exact value "action" triggers a fetch.
    viewModel.getSearchCallback().observe(getViewLifecycleOwner(), new Observer<String>() {
      @Override
      public void onChanged(String s) {
        if ("action".equals(s)) {
          getFormData();
        }
      }
    });
    // Seeds the shared condition with a 30-day range when none is set yet. SearchCondition carries
    // the start date as id and the end date as name, and getFormData reads it the same way.
    if (viewModel.getSelectTimeCondition().getValue() == null) {
      Map<String, String> map = TimeUtils.getDateRange(30, "yyyy-MM-dd");
      viewModel.getSelectTimeCondition().setValue(new SearchCondition(map.get("start"), map.get("end"), "SubjectTime"));
    }
  }

  private void getFormData() {
    // Builds the request URL from the endpoint path, the conference_stat_cls action and the user's
    // token.
    String url = ApiService.getLeaveUrl("dock/conference/conference-api", "conference_stat_cls", JUtils.getToken(requireContext()));
    KLog.d(url);
    GetBuilder builder = OkHttpUtils.get().url(url);
    builder.addParams("academic_id", viewModel.getAcademicId());
    // Without a selected condition, the date params are left out of the request.
    if (!EmptyUtil.isNullOrEmpty(viewModel.getSelectTimeCondition().getValue())) {
      builder.addParams("date_start", viewModel.getSelectTimeCondition().getValue().getId());
      builder.addParams("date_end", viewModel.getSelectTimeCondition().getValue().getName());
    }
    builder
        .build()
        .execute(
            new StringCallback() {
              @Override
              public void onError(Call call, Exception e, int i) {
                // Request failures only show a toast, and the table keeps whatever it showed
                // before.
                ToastUtils.show(R.string.base_server);
              }

              @Override
              public void onResponse(String s, int i) {
                try {
                  KLog.json("-------->", s);
                  BaseTRes<List<List<String>>> res =
                      GsonUtils.fromJson(s, new TypeToken<BaseTRes<List<List<String>>>>() {
                      }.getType());
                  // Only error code 0 with non-empty data redraws; any other reply, or a body that
                  // fails to parse, leaves the table unchanged and is at most logged.
                  if (res.getError() == 0) {
                    if (!EmptyUtil.isNullOrEmpty(res.getData())) {
                      setViews(res.getData(), table, tvTitle);
                    }
                  }
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            });
  }

  /**
   * Builds column arrays for ArrayTableData. The first response row supplies the headers, every
   * later row supplies one table row, and the first entry of each response row is dropped. For
   * data [[h,A,B],[r1,1,2],[r2,3,4]] the headers are [A,B], contents[0] is [1,3] and contents[1]
   * is [2,4].
   */
  private void setViews(List<List<String>> data, SmartMaxTable<String> table, TextView tvTitle) {
    try {
      List<String> titles = new ArrayList<>();
      // rows of the response become columns of the table; the first row holds the headers
      String[][] contents = new String[data.get(0).size() - 1][data.size() - 1];
      for (int i = 0; i < data.size(); i++) {
        List<String> datas = data.get(i);
        // A later row longer than the header row overruns contents and throws, which is caught
        // below and nothing is drawn; a shorter row leaves nulls in its missing cells.
        for (int j = 0; j < datas.size() - 1; j++) {
          // Row 0 only feeds the headers, so it is skipped here, and later rows shift up by one.
          if (i != 0) {
            contents[j][i - 1] = datas.get(j + 1);
          }
        }
      }
      titles.addAll(data.get(0));
      // Drops the header of the first column, matching the dropped first entry of every data row.
      titles.remove(0);
      // Uses the condition's start date (id) and end date (name), and appends the selected
      // academic's name only when one is set.
      tvTitle.setText(
          viewModel.getSelectTimeCondition().getValue().getId()
              + " 至 "
              + viewModel.getSelectTimeCondition().getValue().getName()
              + (!EmptyUtil.isNullOrEmpty(viewModel.getSelectAcademic()) ? viewModel.getSelectAcademic().getXymc() : "")
              + " 系部主题班会统计");
      ArrayTableData arrayTableData = ArrayTableData.create("", titles.toArray(new String[titles.size()]), contents, null);
      // Item clicks only call ToolUtils.isFastClickAction with the key 1001.
      arrayTableData.setOnItemClickListener((column, value, item, row, col) -> ToolUtils.isFastClickAction(1001));
      table.setTableData(arrayTableData);
      table.invalidate();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Refetches on every resume, so coming back to this screen reloads the table with the current
    // view-model selection.
    getFormData();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // unbind throws if it is called twice, so the reference is cleared after the first call.
    if (unbinder != null) {
      unbinder.unbind();
      unbinder = null;
    }
  }

  @OnClick({R.id.fabSwitchScreen, R.id.fabFirst, R.id.ivSwitch})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.fabSwitchScreen:
        // Flips the screen orientation; the button is drawn half-transparent after switching to
        // portrait and opaque after switching to landscape.
        if (requireActivity() != null && !requireActivity().isFinishing() && !requireActivity().isDestroyed()) {
          if (ScreenUtils.isLandscape()) {
            ScreenUtils.setPortrait(requireActivity());
            fabSwitchScreen.setAlpha(0.5f);
          } else {
            ScreenUtils.setLandscape(requireActivity());
            fabSwitchScreen.setAlpha(1f);
          }
        }
        break;
      case R.id.ivSwitch:
        // Any mode other than "week", including null, switches to "week"; the data is then fetched
        // again.
        if (ToolUtils.isFastClickAction(view)) {
          if ("week".equals(viewModel.getTimeSelectMode())) {
            viewModel.setTimeSelectMode("month");
          } else {
            viewModel.setTimeSelectMode("week");
          }
          getFormData();
        }
        break;
      case R.id.fabFirst: {
        // Opens the date dialog only when isFastClick2 allows it, adding it to the parent fragment
        // manager under the fixed tag ConferenceTimeSelectDialog.
        if (ToolUtils.isFastClick2()) {
          ConferenceSubjectTimeSelectDialog.getNewIntent(
              new DialogBuilderParams()
                  .setDialogTitle("选择时间")
                  .setFirstActionColor(R.color.gray2)
                  .setFirstActionTitle(getString(R.string.dialog_negative))
                  .setSecondActionColor(R.color.dialog_main_color)
                  .setSecondActionTitle(getString(R.string.dialog_positive)))
              .show(getParentFragmentManager(), "ConferenceTimeSelectDialog");
        }
        break;
      }
      default:
        break;
    }
  }
}
