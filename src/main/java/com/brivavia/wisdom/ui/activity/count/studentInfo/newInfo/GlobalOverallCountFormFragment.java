/*
 * Shows school-wide student counts in four three-column grids: enrolment status, on campus, off
 * campus and registration. All four grids are filled from one GET to the global stats endpoint.
 * Filters live in MentalViewModel, which is scoped to the host activity; the chip row and the
 * filter bottom sheet edit them. A fetch runs on each onResume, on a chip deletion, and when the
 * ViewModel's search action emits "action"; a successful reply is stored in overallModel and
 * setView turns it into NumberCountModel tiles. Tapping a tile opens CountBaseFunctionActivity
 * with filter extras chosen by the tile's position, and tapping a group header opens that group's
 * overall form.
 */
package com.brivavia.wisdom.ui.activity.count.studentInfo.newInfo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.StudentOverallCountModel;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.sheet.SearchCountBottomSheetFragment;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.Arrays;

import okhttp3.Call;

public class GlobalOverallCountFormFragment extends Fragment {

    /**
     * Host activity, captured in initConstants and used to build every Intent and as the adapters'
     * Context, so it is null until onViewCreated has run.
     */
    private Context context;

    private SharedPreferences preferences;

    /**
     * Chip row of active search conditions; each update replaces its whole list with
     * viewModel.getSearchResult() instead of editing items in place.
     */
    private SelectOptionListAdapter mSearchAdapter;
    /**
     * Backs topRecyclerView; setView fills it with six status tiles, and their order fixes the
     * positions that the click switch in initViews reads.
     */
    private CountNumberListAdapter mNumberAdapter;
    /**
     * Backs top2RecyclerView, the on-campus group of four tiles, with the total first.
     */
    private CountNumberListAdapter mNumberAdapter2;
    /**
     * Backs top3RecyclerView, the off-campus group of four tiles: the total first, then the
     * getTotalLeaveOffCampus, getSuspensionOffCampus and getInternshipOffCampus tiles.
     */
    private CountNumberListAdapter mNumberAdapter3;
    /**
     * Backs top4RecyclerView, the registration group of four tiles.
     */
    private CountNumberListAdapter mNumberAdapter4;

    /**
     * Last successful stats result; it is replaced only by a successful reply with a non-empty
     * result, so a failed or empty reply leaves the previous tiles on screen.
     */
    private StudentOverallCountModel overallModel;

    /**
     * Made visible in initViews; tapping it opens the same filter sheet that tapping a chip opens.
     */
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    /**
     * Horizontal chip row listing the current search conditions.
     */
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    /**
     * The four grids below each get a three-column GridLayoutManager and their own
     * CountNumberListAdapter in initViews.
     */
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.top2RecyclerView)
    RecyclerView top2RecyclerView;
    @BindView(R.id.top3RecyclerView)
    RecyclerView top3RecyclerView;
    @BindView(R.id.top4RecyclerView)
    RecyclerView top4RecyclerView;

    /**
     * Hidden in initViews; this screen filters through the chip row and the bottom sheet instead.
     */
    @BindView(R.id.rlTopSearchContent)
    RelativeLayout rlTopSearchContent;

    /**
     * Obtained with ViewModelProvider(requireActivity()), so any fragment of the same activity
     * that asks for MentalViewModel the same way gets this instance, including its conditions,
     * stored term id and display flags.
     */
    private MentalViewModel viewModel;

    /**
     * The arguments bundle is empty, and no value is read from it anywhere in this class.
     */
    public static GlobalOverallCountFormFragment getNewInstance() {
        Bundle args = new Bundle();
        GlobalOverallCountFormFragment fragment = new GlobalOverallCountFormFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_global_overall_count_list, container, false);
        // Binds the view fields and the @OnClick handler; this must happen before onViewCreated,
        // because initViews touches every bound view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run first, because initViews uses the context and viewModel that it
        // sets.
        initConstants();
        // Only builds adapters and listeners; the first data load comes from onResume, which the
        // lifecycle calls after this method.
        initViews();
    }

    private void initConstants() {
        // The fragment is attached while onViewCreated runs, so getActivity returns the host here.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        // 搜索条件显示哪个
        viewModel.isShowAcademic = false;
        // These flags are written to the shared ViewModel each time the view is created, so they
        // override whatever another screen of the activity left there; only grade is enabled,
        // matching the grade parameter that getCountData sends.
        viewModel.isShowClass = false;
        viewModel.isShowGrade = true;
        getArguments();
    }

    /**
     * Wires the chip row, the four grids with their tile-click routes, and the observer that
     * reloads the counts after a filter is applied.
     */
    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        rlTopSearchContent.setVisibility(View.GONE);
        // 筛选条件列表
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // 删除筛选项
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // Removes the condition by the chip's type, redraws the chips from the ViewModel,
                // and refetches with the stored term id, so the grids update without waiting for
                // onResume.
                viewModel.deleteSearchCondition(item.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                getCountData(viewModel.getTermId());
            }
        });
        // 打开筛选弹窗
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition item, int position) {
                // The sheet opens only when ToolUtils.isFastClick() returns true; the other click
                // handlers in this class call isFastClickAction(view) instead.
                if (ToolUtils.isFastClick()) {
                    // Same sheet, title and buttons as the filter icon in onClick, shown on the
                    // parent fragment manager with an empty tag.
                    SearchCountBottomSheetFragment.getNewInstance("筛选",
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset)
                            ).show(getParentFragmentManager(), "");
                }
            }
        });

        // 学生状态
        topRecyclerView.setPadding(0,0,0,0);
        // With three columns, the six status tiles fill two rows, and each four-tile group fills
        // one full row plus one tile on the next.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        // Each adapter is assigned once here and never replaced; setView writes into all four
        // adapters, and the first fetch starts from onResume, after this code has run.
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                // Positions follow the list order in setView: 0 getHaveSchoolStateNum, 1
                // getRegisterNum, 2 getDelayRegisterNum, 3 getNotRegisterNum, 4 getSuspensionNum.
                // For example, tapping the second tile sends SEARCH_KEYWORD1=state with
                // SEARCH_VALUE1=2.
                if (ToolUtils.isFastClickAction(itemView)) {
                    switch (position) {
                        case 0:
                            // Every tile intent in this class carries the student_info_list_count
                            // title, the tapped tile's title as DIALOG_CONTENT_TITLE, a comeType
                            // naming the group, and type INTENT_VALUE_GLOBAL_PARAMS_OVERALL; case
                            // 0 adds no keyword pair.
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "StudentStatus")
                                    .putExtra("type",
                                            "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                            );
                            break;
                        case 1:
                            // The registration group's first tile sends the same state=2 pair and
                            // shows the same getRegisterNum count.
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("SEARCH_KEYWORD1", "state")
                                    .putExtra("SEARCH_VALUE1", "2")
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "StudentStatus")
                                    .putExtra("type",
                                            "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                            );
                            break;
                        case 2:
                            // Tile built from getDelayRegisterNum sends delayRegisterFlag=1.
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "StudentStatus")
                                    .putExtra("type",
                                            "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                    .putExtra("SEARCH_KEYWORD1", "delayRegisterFlag")
                                    .putExtra("SEARCH_VALUE1", "1")
                            );
                            break;
                        case 3:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "StudentStatus")
                                    .putExtra("type",
                                            "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                    .putExtra("SEARCH_KEYWORD1", "notRegisterFlag")
                                    .putExtra("SEARCH_VALUE1", "1")
                            );
                            break;
                        case 4:
                            // Tile built from getSuspensionNum sends state=3, a different value on
                            // the same key as position 1.
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "StudentStatus")
                                    .putExtra("type",
                                            "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                                    .putExtra("SEARCH_KEYWORD1", "state")
                                    .putExtra("SEARCH_VALUE1", "3")
                            );
                            break;
                    }
                }

            }
        });

        // 在校
        top2RecyclerView.setPadding(0,0,0,0);
        top2RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        top2RecyclerView.setAdapter(mNumberAdapter2 = new CountNumberListAdapter(context));
        mNumberAdapter2.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                // Positions follow zaixiao1 to zaixiao4 in setView: the total, then the
                // getOnCampusDormNum, getOnCampusAttendNum and getOnCampusPracticeNum tiles.
                if (ToolUtils.isFastClickAction(itemView)) {
                    switch (position) {
                        case 0:
                            // Sends offCampus=0, where the off-campus group sends offCampus=1;
                            // this one value separates the two group totals.
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "OnCampus")
                                    .putExtra("SEARCH_KEYWORD1", "offCampus")
                                    .putExtra("SEARCH_VALUE1", "0")
                                    .putExtra("type",
                                            "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                            );
                            break;
                        case 1:
                            // Each later on-campus tile sends only its own flag set to 1, without
                            // the offCampus=0 pair.
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "OnCampus")
                                    .putExtra("SEARCH_KEYWORD1", "onCampusDormFlag")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("type",
                                            "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                            );
                            break;
                        case 2:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "OnCampus")
                                    .putExtra("SEARCH_KEYWORD1", "onCampusAttendFlag")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("type",
                                            "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                            );
                            break;
                        case 3:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "OnCampus")
                                    .putExtra("SEARCH_KEYWORD1", "onCampusPracticeFlag")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("type",
                                            "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                            );
                            break;
                    }
                }
            }
        });

        // 离校
        top3RecyclerView.setPadding(0,0,0,0);
        top3RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top3RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        top3RecyclerView.setAdapter(mNumberAdapter3 = new CountNumberListAdapter(context));
        mNumberAdapter3.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                // All four off-campus tiles send offCampus=1, and positions 1 to 3 add a second
                // pair, offCampusReason.
                if (ToolUtils.isFastClickAction(itemView)) {
                    switch (position) {
                        case 0:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "LeaveSchool")
                                    .putExtra("SEARCH_KEYWORD1", "offCampus")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("type",
                                            "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                            );
                            break;
                        case 1:
                            // Position 1, built from getTotalLeaveOffCampus, sends
                            // offCampusReason=2; position 2 (getSuspensionOffCampus) sends 3, and
                            // position 3 (getInternshipOffCampus) sends 1, so the reason values do
                            // not follow tile order.
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "LeaveSchool")
                                    .putExtra("SEARCH_KEYWORD1", "offCampus")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("SEARCH_KEYWORD2", "offCampusReason")
                                    .putExtra("SEARCH_VALUE2", "2")
                                    .putExtra("type",
                                            "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                            );
                            break;
                        case 2:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "LeaveSchool")
                                    .putExtra("SEARCH_KEYWORD1", "offCampus")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("SEARCH_KEYWORD2", "offCampusReason")
                                    .putExtra("SEARCH_VALUE2", "3")
                                    .putExtra("type",
                                            "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                            );
                            break;
                        case 3:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "LeaveSchool")
                                    .putExtra("SEARCH_KEYWORD1", "offCampus")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("SEARCH_KEYWORD2", "offCampusReason")
                                    .putExtra("SEARCH_VALUE2", "1")
                                    .putExtra("type",
                                            "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                            );
                            break;
                    }
                }
            }
        });

        // 注册学生
        top4RecyclerView.setPadding(0,0,0,0);
        top4RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top4RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top4RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        top4RecyclerView.setAdapter(mNumberAdapter4 = new CountNumberListAdapter(context));
        mNumberAdapter4.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel item, int position) {
                // Positions follow student1 to student4: state=2, then termRegisterFlag, backFlag
                // and newRegisterFlag each set to 1, matching getRegisterNum, getTermRegisterNum,
                // getBackNum and getNewRegisterNum.
                if (ToolUtils.isFastClickAction(itemView)) {
                    switch (position) {
                        case 0:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "RegisterStudent")
                                    .putExtra("SEARCH_KEYWORD1", "state")
                                    .putExtra("SEARCH_VALUE1", "2")
                                    .putExtra("type",
                                            "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                            );
                            break;
                        case 1:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "RegisterStudent")
                                    .putExtra("SEARCH_KEYWORD1", "termRegisterFlag")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("type",
                                            "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                            );
                            break;
                        case 2:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "RegisterStudent")
                                    .putExtra("SEARCH_KEYWORD1", "backFlag")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("type",
                                            "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                            );
                            break;
                        case 3:
                            context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                    .putExtra("title", getString(R.string.student_info_list_count))
                                    .putExtra("DIALOG_CONTENT_TITLE", item.getTitle())
                                    .putExtra("comeType", "RegisterStudent")
                                    .putExtra("SEARCH_KEYWORD1", "newRegisterFlag")
                                    .putExtra("SEARCH_VALUE1", "1")
                                    .putExtra("type",
                                            "INTENT_VALUE_GLOBAL_PARAMS_OVERALL")
                            );
                            break;
                    }
                }
            }
        });

        // Shows the conditions already held by the activity-scoped ViewModel, so the chips survive
        // the view being recreated.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());
        // Observed with the view lifecycle owner, so the observer is removed when the view is
        // destroyed and added again by the next initViews, rather than piling up.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), obj -> {
            try {
                // Only the exact string "action" reloads; any other emitted value is ignored.
                if ("action".equals(obj)){
                    mSearchAdapter.setInfoList(viewModel.getSearchResult());
                    // Stores the chosen term's id before fetching, so later onResume reloads use
                    // the same term. If getValue() returns null here, the chain throws, the catch
                    // below prints the trace, and no fetch happens.
                    viewModel.setTermId(viewModel.getTermCondition().getValue().getId());
                    getCountData(viewModel.getTermId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * The request always sends pageNo = 1 and jsVisible = 1, with the token in the X-Access-Token
     * header, and the chosen term and grade when they are set.
     */
    private void getCountData(String termId) {
        String url = ApiService.getGraduateUrl("api/student/v1/stats/global");
        KLog.d(url);
        // Parameters and the header can be added in any order before build(); the two optional
        // parameters below are appended only when they have a value.
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", "1")
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .addParams("jsVisible", "1")
                .url(url);
        // A null or empty termId, for example before any term was chosen, leaves semesterId out
        // entirely rather than sending it blank.
        if (!EmptyUtil.isNullOrEmpty(termId)) {
            builder.addParams("semesterId", termId);
        }
        // Unlike the term, the grade is read straight from the ViewModel instead of being passed
        // in, and its getId() is sent only when the condition value is non-empty.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        builder.build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or HTTP failure shows the generic server toast and leaves
                        // overallModel and the tiles unchanged.
                        ToastUtils.show(R.string.base_server);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // TypeToken keeps the generic argument at runtime, so Gson builds a
                            // StudentOverallCountModel inside the JBaseResponse wrapper.
                            Type type = new TypeToken<JBaseResponse<StudentOverallCountModel>>() {}.getType();
                            JBaseResponse<StudentOverallCountModel> mResult = GsonUtils.fromJson(response, type);
                            // A reply with success false, or with an empty result, is dropped
                            // without notice; parse errors land in the catch and are only printed.
                            if (mResult.getSuccess()) {
                                if (!EmptyUtil.isNullOrEmpty(mResult.getResult())) {
                                    overallModel = mResult.getResult();
                                    // setView reads the field just assigned, so overallModel must
                                    // be set before this call.
                                    setView();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }

                    }
                });
    }

    /**
     * Rebuilds all four tile lists from overallModel and replaces each adapter's list, so repeated
     * calls never append duplicate tiles.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            // Each tile passes its count twice; the first tile of each group uses
            // R.color.item_blue and the rest use black, while the other arguments are fixed false
            // or empty.
            NumberCountModel status1 = new NumberCountModel(false, false,
                    "在籍总人数", "", overallModel.getHaveSchoolStateNum(), overallModel.getHaveSchoolStateNum(), R.color.item_blue, "");
            NumberCountModel status2 = new NumberCountModel(false, false,
                    "已注册人数", "", overallModel.getRegisterNum(), overallModel.getRegisterNum(), R.color.black, "");
            NumberCountModel status3 = new NumberCountModel(false, false,
                    "暂缓注册人数", "", overallModel.getDelayRegisterNum(), overallModel.getDelayRegisterNum(), R.color.black, "");
            NumberCountModel status4 = new NumberCountModel(false, false,
                    "未注册人数", "", overallModel.getNotRegisterNum(), overallModel.getNotRegisterNum(), R.color.black, "");
            NumberCountModel status5 = new NumberCountModel(false, false,
                    "休学人数", "", overallModel.getSuspensionNum(), overallModel.getSuspensionNum(), R.color.black, "");
            NumberCountModel status6 = new NumberCountModel(false, false,
                    "联合培养学生人数", "", overallModel.getDualCultureNum(), overallModel.getDualCultureNum(), R.color.black, "");

            NumberCountModel zaixiao1 = new NumberCountModel(false, false,
                    "在校学生总人数", "", overallModel.getTotalOnCampus(), overallModel.getTotalOnCampus(), R.color.item_blue, "");
            NumberCountModel zaixiao2 = new NumberCountModel(false, false,
                    "在校住宿人数", "", overallModel.getOnCampusDormNum(), overallModel.getOnCampusDormNum(), R.color.black, "");
            NumberCountModel zaixiao3 = new NumberCountModel(false, false,
                    "走读生人数", "", overallModel.getOnCampusAttendNum(), overallModel.getOnCampusAttendNum(), R.color.black, "");
            NumberCountModel zaixiao4 = new NumberCountModel(false, false,
                    "实习住宿人数", "", overallModel.getOnCampusPracticeNum(), overallModel.getOnCampusPracticeNum(), R.color.black, "");

            NumberCountModel lixiao1 = new NumberCountModel(false, false,
                    "离校学生总人数", "", overallModel.getTotalOffCampus(), overallModel.getTotalOffCampus(), R.color.item_blue, "");
            NumberCountModel lixiao2 = new NumberCountModel(false, false,
                    "请假离校人数", "", overallModel.getTotalLeaveOffCampus(), overallModel.getTotalLeaveOffCampus(), R.color.black, "");
            NumberCountModel lixiao3 = new NumberCountModel(false, false,
                    "休学离校人数", "", overallModel.getSuspensionOffCampus(), overallModel.getSuspensionOffCampus(), R.color.black, "");
            NumberCountModel lixiao4 = new NumberCountModel(false, false,
                    "实习离校人数", "", overallModel.getInternshipOffCampus(), overallModel.getInternshipOffCampus(), R.color.black, "");

            // Also uses getRegisterNum, so the registration group's first tile always shows the
            // same number as the status group's second tile.
            NumberCountModel student1 = new NumberCountModel(false, false,
                    "已注册人数", "", overallModel.getRegisterNum(), overallModel.getRegisterNum(), R.color.item_blue, "");
            NumberCountModel student2 = new NumberCountModel(false, false,
                    "学期注册人数", "", overallModel.getTermRegisterNum(), overallModel.getTermRegisterNum(), R.color.black, "");
            NumberCountModel student3 = new NumberCountModel(false, false,
                    "复学注册人数", "", overallModel.getBackNum(), overallModel.getBackNum(), R.color.black, "");
            NumberCountModel student4 = new NumberCountModel(false, false,
                    "新生自动注册数", "", overallModel.getNewRegisterNum(), overallModel.getNewRegisterNum(), R.color.black, "");

            // This list order is what the click switches in initViews rely on; reordering tiles
            // here means reordering those cases to match.
            mNumberAdapter.setInfoList(Arrays.asList(status1, status2, status3, status4, status5, status6));
            mNumberAdapter2.setInfoList(Arrays.asList(zaixiao1, zaixiao2, zaixiao3, zaixiao4));
            mNumberAdapter3.setInfoList(Arrays.asList(lixiao1, lixiao2, lixiao3, lixiao4));
            mNumberAdapter4.setInfoList(Arrays.asList(student1, student2, student3, student4));

        }
    }

    /**
     * One ButterKnife-bound handler for the filter icon and the four group headers, each gated by
     * isFastClickAction(view).
     */
    @OnClick({R.id.ivFilter, R.id.llStatusTopContent, R.id.llOnCampusTopContent, R.id.llLeaveSchoolTopContent, R.id.llRegisterStudentTopContent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivFilter:
                if (ToolUtils.isFastClickAction(view)) {
                    SearchCountBottomSheetFragment.getNewInstance("筛选",
                            getString(R.string.dialog_negative),
                            getString(R.string.base_reset)
                            ).show(getParentFragmentManager(), "");
                }
                break;
            // Only the status header passes a keyword pair, jsVisible=1, the same value that
            // getCountData always sends.
            case R.id.llStatusTopContent:
                if (ToolUtils.isFastClickAction(view)) {
                    // Header intents carry a title and an INTENT_VALUE_STATISTICS_..._OVERALL_FORM
                    // type and, unlike tile intents, no DIALOG_CONTENT_TITLE or comeType.
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", getString(R.string.student_status_overall_count))
                            .putExtra("type", "INTENT_VALUE_STATISTICS_STATUS_OVERALL_FORM")
                            .putExtra("SEARCH_KEYWORD1", "jsVisible")
                            .putExtra("SEARCH_VALUE1", "1")
                    );
                }
                break;
            case R.id.llOnCampusTopContent:
                if (ToolUtils.isFastClickAction(view)) {
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", getString(R.string.on_campus_overall_count))
                            .putExtra("type", "INTENT_VALUE_STATISTICS_ON_CAMPUS_OVERALL_FORM")
                    );
                }
                break;
            case R.id.llLeaveSchoolTopContent:
                if (ToolUtils.isFastClickAction(view)) {
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", getString(R.string.leave_school_overall_count))
                            .putExtra("type", "INTENT_VALUE_STATISTICS_LEAVE_SCHOOL_OVERALL_FORM")
                    );
                }
                break;
            case R.id.llRegisterStudentTopContent:
                if (ToolUtils.isFastClickAction(view)) {
                    context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                            .putExtra("title", getString(R.string.register_student_overall_count))
                            .putExtra("type", "INTENT_VALUE_STATISTICS_REGISTER_OVERALL_FORM")
                    );
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onViewCreated and each return from a
        // CountBaseFunctionActivity opened here, so the counts are refetched with the stored term
        // id each time.
        getCountData(viewModel.getTermId());
    }
}
