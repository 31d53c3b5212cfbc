/*
 * Shows per-department sign statistics for a day picked on a calendar and lists them in a
 * RecyclerView. State is shared through an activity-scoped SignStatisticViewModel. Date and
 * department choices are written into it and signalled by setting its reload flag, and the list
 * comes back through its stat list LiveData, which this fragment only observes. When created with
 * a department title, the fragment loads the department list, resolves the title to an id and
 * shows a department picker; without a title the picker is hidden.
 */
package com.brivavia.wisdom.ui.activity.student.sign;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.adapter.SignTotalListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.time.TodayDecorator;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * Create it through newInstance so the title argument is present; a missing or empty title hides
 * the department picker.
 */
public class SignStatistic2Fragment extends Fragment {

    @BindView(R.id.llTopAction)
    LinearLayout llTopAction;

    @BindView(R.id.mcvDayDate)
    MaterialCalendarView mcvDayDate;
    @BindView(R.id.llGradeSelect)
    LinearLayout llGradeSelect;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.rlAcademicSelect)
    RelativeLayout rlAcademicSelect;
    @BindView(R.id.tvAcademic)
    TextView tvAcademic;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Obtained from the activity, so it is shared with other users of the same class in that
     * activity and outlives this fragment's view.
     */
    private SignStatisticViewModel viewModel;
    /**
     * Held so that onDestroyView can release the bound views.
     */
    private Unbinder unbinder;

    private Context mContext;
    private SharedPreferences preferences;

    /**
     * mAcademicTitle comes from the arguments; mAcademicId is filled once getXY finds a matching
     * department or the user picks one.
     */
    private String mAcademicTitle, mAcademicId;
    /**
     * xyEntities and xyList are filled together by getXY in the same order, so an index in xyList
     * is also an index in xyEntities.
     */
    private List<AcademicInfoModel> xyEntities;
    private final List<String> xyList = new ArrayList<>();

    private SignTotalListAdapter mAdapter;

    private List<SignStateAcademicModel> mFormList = new ArrayList<>();

    public SignStatistic2Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sign_statistic_scroll, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset keep unbind from running twice, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();

        // A non-empty title turns on the department picker and aligns the grade row's contents to
        // the end; otherwise they align to the start.
        if (!EmptyUtil.isNullOrEmpty(mAcademicTitle)) {
            getXY();
            rlAcademicSelect.setVisibility(View.VISIBLE);
            llGradeSelect.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        } else {
            rlAcademicSelect.setVisibility(View.GONE);
            llGradeSelect.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
    }

    private void initConstants() {
        // Scoped to requireActivity, not to this fragment.
        viewModel = new ViewModelProvider(requireActivity()).get(SignStatisticViewModel.class);

        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);


        if (getArguments() != null) {
            mAcademicTitle = getArguments().getString("title");
        }


    }

    private void initViews() {

        // Starts on today and marks it with TodayDecorator; onResume then moves the selection to
        // the view model's day.
        mcvDayDate.setSelectedDate(TimeUtils.getCalendarDayToday());
        mcvDayDate.addDecorator(new TodayDecorator(Arrays.asList(mcvDayDate.getSelectedDate())));
        // The calendar header shows the year followed by 年 and the month followed by 月, using the
        // values as CalendarDay returns them.
        mcvDayDate.setTitleFormatter(day -> {
            StringBuffer buffer = new StringBuffer();
            int year = day.getYear();
            int month = day.getMonth();
            buffer.append(year + "年")
                    .append(month + "月");
            return buffer;
        });
        mcvDayDate.setOnDateChangedListener((widget, date, selected) -> {
            // Old decorators are cleared before one is added for the new selection, so only one
            // date is marked.
            mcvDayDate.removeDecorators();
            mcvDayDate.addDecorator(new TodayDecorator(Arrays.asList(mcvDayDate.getSelectedDate())));
            // Both day formats are written before the flag is set, so code reacting to the flag
            // sees the new day.
            viewModel.setSelectTime(TimeUtils.getCalendarDayDateTime(date, "yyyy-MM-dd"));
            viewModel.setSelectDay(TimeUtils.getCalendarDayDateTime(date, "M月dd日"));

            viewModel.getReloadFlag().setValue("reload");
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new SignTotalListAdapter(mContext);
        recyclerView.setAdapter(mAdapter);

        // The top action row is always hidden on this screen.
        llTopAction.setVisibility(View.GONE);

        // Tied to the view lifecycle, so updates stop after onDestroyView and a fresh observer is
        // registered when the view is recreated.
        viewModel.getStatListCallback()
                .observe(getViewLifecycleOwner(), new Observer<List<SignStateAcademicModel>>() {
                    @Override
                    public void onChanged(List<SignStateAcademicModel> signStateModelList) {
                        setViews(signStateModelList);
                    }
                });
    }


    /**
     * 获取系部列表
     */
    private void getXY() {
        // Loads the department list; until it responds, xyList is empty and the picker has no
        // items. Each department's title is compared with mAcademicTitle, and a match stores its
        // id locally and in the view model and shows its title. If several titles match, the last
        // one wins.
        String url = ApiService.getLeaveUrl("dock/leave/leave-api", "report_xy", JUtils.getToken(mContext));
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BaseTRes<List<AcademicInfoModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
                            }.getType());
                            // A null data list or a null title throws inside the loop and is
                            // swallowed, which leaves xyList only partly filled.
                            xyEntities = res.getData();
                            xyList.clear();
                            for (AcademicInfoModel jData : xyEntities
                            ) {

                                if (jData.getTitle().equals(mAcademicTitle)) {
                                    mAcademicId = jData.getId();
                                    viewModel.setmAcademicId(mAcademicId);
                                    tvAcademic.setText(jData.getTitle());
                                }
                                xyList.add(jData.getTitle());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 选择系部
     */
    private void selectXyType() {
        // Offers the loaded department titles; the chosen index is looked up in xyEntities, stored
        // in the view model and followed by a reload signal.
        new MaterialDialog.Builder(mContext)
                .title("请选择系部")
                .items(xyList)
                .itemsCallback((dialog, itemView, which, text) -> {
                    // The label changes before the id lookup, so it shows the chosen title even if
                    // the lookup throws.
                    tvAcademic.setText(text);
                    try {
                        mAcademicId = xyEntities.get(which).getId();
                        viewModel.setmAcademicId(mAcademicId);
                        viewModel.getReloadFlag().setValue("reload");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                })
                .show();
    }


    /**
     * 最后一项移到首位后显示
     */
    private void setViews(List<SignStateAcademicModel> list) {
        // Works on a copy, so the list passed in is not reordered. With [A, B, C, D] the adapter
        // receives [D, A, B, C]; a single-item list is passed on unchanged, and an empty or null
        // list leaves the adapter as it was.
        try {
            if (!EmptyUtil.isNullOrEmpty(list)) {
                List<SignStateAcademicModel> jLists = new ArrayList<>();
                jLists.addAll(list);
                SignStateAcademicModel dataTemp = jLists.get(jLists.size() - 1);
                jLists.remove(jLists.size() - 1);
                jLists.add(0, dataTemp);
                mAdapter.setInfoList(jLists);
                // The adapter also gets the day in its M月dd日 display form from the view model.
                mAdapter.setType(viewModel.getSelectDay());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the calendar to the view model's day on every resume, so it follows the shared
        // selection rather than the today set in initViews.
        mcvDayDate.setSelectedDate(TimeUtils.getCalendar(viewModel.getSelectTime(), "yyyy-MM-dd"));
    }

    /**
     * The title names the department to preselect; pass null or an empty string to hide the
     * department picker.
     */
    public static SignStatistic2Fragment newInstance(String title) {
        SignStatistic2Fragment fragment = new SignStatistic2Fragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.rlAcademicSelect)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlAcademicSelect:
                // Opens the picker only when ToolUtils.isFastClickAction returns true for this
                // view's id.
                if (ToolUtils.isFastClickAction(view.getId())) {
                    selectXyType();
                }
                break;
        }

    }
}
