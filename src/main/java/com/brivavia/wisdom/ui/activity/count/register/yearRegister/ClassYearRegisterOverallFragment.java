/*
 * Shows yearly registration statistics for one faculty, class and term as two grids of counts and
 * a list that holds the class record and its students. The filter conditions live in a
 * StudentInfoViewModel scoped to the host activity. Fragment arguments seed those conditions. When
 * the class or term is missing, it is fetched first (the first class from charge-class, the first
 * allowed semester), and each fetch then triggers a refresh. refreshData requests the counts, and
 * its response starts the student-list and class-record requests, whose callbacks both feed
 * setClassView. Tapping a count cell opens CountBaseFunctionActivity with the current faculty,
 * class and term plus a filter picked by cell position; tapping a student opens a status dialog
 * through the shared view model.
 */
package com.brivavia.wisdom.ui.activity.count.register.yearRegister;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.brivavia.wisdom.bean.model.BasePageModel;
import com.brivavia.wisdom.bean.model.CommonItemModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.CountBaseFunctionActivity;
import com.brivavia.wisdom.ui.activity.count.adapter.ClassYearRegisterListAdapter;
import com.brivavia.wisdom.ui.activity.count.adapter.CountNumberListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.AcademicRecordModel;
import com.brivavia.wisdom.ui.activity.count.model.NumberCountModel;
import com.brivavia.wisdom.ui.activity.count.model.YearRegisterInfoModel;
import com.brivavia.wisdom.ui.activity.count.model.YearRegisterOverallModel;
import com.brivavia.wisdom.ui.activity.count.sheet.SearchStudentInfoBottomSheetFragment;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.MyOwnClass;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.SelectOptionListAdapter;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * The fragment keeps no saved state of its own: every visible value comes either from the
 * arguments or from the shared view model, and is rebuilt each time the view is created.
 */
public class ClassYearRegisterOverallFragment extends Fragment {

    /**
     * These views are bound by ButterKnife in onCreateView, so they are null until that call;
     * initViews and the network callbacks all use them after it.
     */
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R.id.top2RecyclerView)
    RecyclerView top2RecyclerView;
    @BindView(R.id.top3RecyclerView)
    RecyclerView top3RecyclerView;
    @BindView(R.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    /**
     * The host activity, taken in initConstants; it supplies the adapters and layout managers and
     * starts CountBaseFunctionActivity from the grid clicks.
     */
    private Context context;
    private SharedPreferences preferences;
    /**
     * Obtained from requireActivity, so the same instance is returned to anything else that asks
     * the same activity for StudentInfoViewModel; the conditions it holds drive every request
     * here.
     */
    private StudentInfoViewModel viewModel;
    private SelectOptionListAdapter mSearchAdapter;
    private CountNumberListAdapter mNumberAdapter;
    private CountNumberListAdapter mNumberAdapter2;
    private CountNumberListAdapter mNumberAdapter3;
    private ClassYearRegisterListAdapter classCountListAdapter;
    /**
     * Faculty and class start from the arguments and are overwritten in refreshData from non-empty
     * view model conditions; they are then sent by the detail requests and put into every click
     * intent. The term pair is read only once, during setup.
     */
    private String facultyId, facultyName, classId, className, mTermId, mTermName;
    /**
     * Students from the register_page request; replaced wholesale by each successful answer and
     * read only by setClassView.
     */
    private List<YearRegisterInfoModel> studentInfoModelList;
    /**
     * Last class record from getClassInfo; it is kept until a later successful answer replaces it.
     */
    private AcademicRecordModel recordModel;
    /**
     * Last statistics result; setView reads it, and a failed or empty answer leaves the previous
     * one in place.
     */
    private YearRegisterOverallModel overallModel;
    /**
     * Sent as pageNo by refreshData; a refresh with isMore false sets it back to 1 first.
     */
    private int page = 1;

    public ClassYearRegisterOverallFragment() {
        // Required empty public constructor
    }


    /**
     * The keys written here must match the ones initConstants reads. A null argument is stored as
     * null, and Bundle.getString with a default then returns "" for it, so later code sees empty
     * strings rather than nulls.
     */
    public static ClassYearRegisterOverallFragment getNewInstance(String academicId, String academicName, String classId, String className, String termId, String termName) {
        Bundle bundle = new Bundle();
        ClassYearRegisterOverallFragment fragment = new ClassYearRegisterOverallFragment();
        bundle.putString("academic_id", academicId);
        bundle.putString("academic_name", academicName);
        bundle.putString("class_id", classId);
        bundle.putString("class_name", className);
        bundle.putString("TERM_ID", termId);
        bundle.putString("TERM_NAME", termName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The views must be bound here, because initViews, which runs from onViewCreated, uses the
     * bound fields directly.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_register_overall_count, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The order matters: initConstants provides the context, the view model and the argument
     * fields; initViews seeds the conditions and creates the adapters that setView fills; only
     * then can refreshData build a request. With no term condition yet, that first refresh sends
     * nothing, and getSemester's callback refreshes instead.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
        refreshData(false);
    }

    private void initConstants() {
        context = getActivity();
        // Opened here but not read again in the code shown.
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        // These flags are set on the shared model for the filter UI to read: the term is shown,
        // and the academic and class conditions are marked as not clearable.
        viewModel.isShowTerm = true;
        viewModel.isAcademicCanClear = false;
        viewModel.isClassCanClear = false;
        // With no arguments at all, the six fields keep their initial null.
        if (getArguments() != null) {
            facultyId = getArguments().getString("academic_id", "");
            classId = getArguments().getString("class_id", "");
            className = getArguments().getString("class_name", "");
            facultyName = getArguments().getString("academic_name", "");
            mTermId = getArguments().getString("TERM_ID", "");
            mTermName = getArguments().getString("TERM_NAME", "");
        }
    }

    /**
     * Sets up the chip row, both count grids and the class list, seeds the view model conditions
     * from the arguments (or starts the class and term lookups), and subscribes to the search
     * action. The conditions have to be seeded before the chips are drawn at the end.
     */
    private void initViews() {
        ivFilter.setVisibility(View.VISIBLE);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(mSearchAdapter = new SelectOptionListAdapter());
        // Adds the academic and class search types to the chip adapter before its contents are set
        // from viewModel.getSearchResult further down.
        mSearchAdapter.addSearchStatus("academic");
        mSearchAdapter.addSearchStatus("class");
        // Removing a chip deletes that condition from the view model by its type, redraws the
        // chips from what remains, and reloads the statistics from page 1.
        mSearchAdapter.setOnDeleteItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition object, int position) {
                viewModel.deleteSearchCondition(object.getType());
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });

        // Tapping a chip opens the same filter sheet as the filter icon, and only when
        // ToolUtils.isFastClick returns true.
        mSearchAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SearchCondition>() {
            @Override
            public void onItemClick(View itemView, SearchCondition object, int position) {
                if (ToolUtils.isFastClick()) {
                    SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
                }
            }
        });


        //数目显示
        topRecyclerView.setPadding(0, 15, 0, 0);
        // Three columns, so the six cells set in setView form two rows.
        topRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        topRecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        topRecyclerView.setAdapter(mNumberAdapter = new CountNumberListAdapter(context));
        // Every case builds the same intent: the same title and type, the tapped cell's title, the
        // faculty and class fields, and the term from the view model. The case number picks
        // SEARCH_KEYWORD1 and SEARCH_VALUE1, so it must follow the list order in setView. Position
        // 0 is model1 with no filter, 1 is model3 with semRegState 1, 2 is model2 with semRegState
        // 2, 3 is model4 with semRegState 0, 4 is model5 with suspensionFlag 1 and 5 is model6
        // with dropFlag 1.
        mNumberAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel object, int position) {
                // If the term condition holds no value, getValue returns null and getId throws;
                // the catch below prints the exception, so the tap then does nothing.
                try{
                    if (ToolUtils.isFastClickAction(itemView)) {
                        switch (position) {
                            case 0:
                                // There is no search keyword here, so the opened list is filtered
                                // only by faculty, class and term.
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.year_register_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", object.getTitle())
                                        .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                        .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName).putExtra("class_id", classId).putExtra("class_name", className)
                                        .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId())
                                        .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                                break;
                            // This is the second cell, model3 in setView's list, so it asks for
                            // semRegState 1.
                            case 1:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.year_register_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", object.getTitle())
                                        .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "semRegState")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName).putExtra("class_id", classId).putExtra("class_name", className)
                                        .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId())
                                        .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                                break;
                            // The third cell is model2, because setView swaps model2 and model3
                            // when building the list.
                            case 2:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.year_register_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", object.getTitle())
                                        .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "semRegState")
                                        .putExtra("SEARCH_VALUE1", "2")
                                        .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName).putExtra("class_id", classId).putExtra("class_name", className)
                                        .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId())
                                        .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                                break;
                            case 3:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.year_register_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", object.getTitle())
                                        .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "semRegState")
                                        .putExtra("SEARCH_VALUE1", "0")
                                        .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName).putExtra("class_id", classId).putExtra("class_name", className)
                                        .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId())
                                        .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                                break;
                            case 4:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.year_register_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", object.getTitle())
                                        .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "suspensionFlag")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName).putExtra("class_id", classId).putExtra("class_name", className)
                                        .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId())
                                        .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                                break;
                            // The last cell in the top grid; there are six cells, so no other
                            // position reaches this switch.
                            case 5:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.year_register_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", object.getTitle())
                                        .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "dropFlag")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName).putExtra("class_id", classId).putExtra("class_name", className)
                                        .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId())
                                        .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A second three-column grid, shown or hidden by setView according to the term id.
        top2RecyclerView.setPadding(0, 15, 0, 0);
        top2RecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 1, null));
        top2RecyclerView.addItemDecoration(new DividerItemDecoration(context, 0, null));
        top2RecyclerView.setAdapter(mNumberAdapter2 = new CountNumberListAdapter(context));
        // The mapping follows the nine-entry list in setView. 0 is model7 with izPaid 1, 1 is
        // model8 with shouldPay 1, and 2 to 6 each filter on notCompleteReason: 2 is model11 with
        // 5, 3 is model12 with 1, 4 is model13 with 2, 5 is model15 with 4 and 6 is model14 with
        // 3. Positions 7 and 8 hold the blank filler cells and have no case, so tapping them opens
        // nothing.
        mNumberAdapter2.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<NumberCountModel>() {
            @Override
            public void onItemClick(View itemView, NumberCountModel model, int position) {
                // As in the top grid, an exception from a missing term value is printed and the
                // tap is dropped.
                try {
                    if (ToolUtils.isFastClickAction(itemView)) {
                        switch (position){
                            case 0:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.year_register_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                        .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "izPaid")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName).putExtra("class_id", classId).putExtra("class_name", className)
                                        .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId())
                                        .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                                break;
                            case 1:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.year_register_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                        .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "shouldPay")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName).putExtra("class_id", classId).putExtra("class_name", className)
                                        .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId())
                                        .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                                break;
                            case 2:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.year_register_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                        .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                        .putExtra("SEARCH_VALUE1", "5")
                                        .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName).putExtra("class_id", classId).putExtra("class_name", className)
                                        .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId())
                                        .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                                break;
                            case 3:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.year_register_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                        .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                        .putExtra("SEARCH_VALUE1", "1")
                                        .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName).putExtra("class_id", classId).putExtra("class_name", className)
                                        .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId())
                                        .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                                break;
                            case 4:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.year_register_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                        .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                        .putExtra("SEARCH_VALUE1", "2")
                                        .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName).putExtra("class_id", classId).putExtra("class_name", className)
                                        .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId())
                                        .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                                break;
                            // Position 5 holds model15, because setView puts model15 before
                            // model14; swapping them there would swap the reason values these two
                            // cases send.
                            case 5:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.year_register_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                        .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                        .putExtra("SEARCH_VALUE1", "4")
                                        .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName).putExtra("class_id", classId).putExtra("class_name", className)
                                        .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId())
                                        .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                                break;
                            case 6:
                                context.startActivity(new Intent(context, CountBaseFunctionActivity.class)
                                        .putExtra("title", getString(R.string.year_register_info_list_count))
                                        .putExtra("DIALOG_CONTENT_TITLE", model.getTitle())
                                        .putExtra("type", "INTENT_VALUE_YEAR_REGISTER_LIST_INFO")
                                        .putExtra("SEARCH_KEYWORD1", "notCompleteReason")
                                        .putExtra("SEARCH_VALUE1", "3")
                                        .putExtra("academic_id", facultyId).putExtra("academic_name", facultyName).putExtra("class_id", classId).putExtra("class_name", className)
                                        .putExtra("TERM_ID", viewModel.getTermCondition().getValue().getId())
                                        .putExtra("TERM_NAME", viewModel.getTermCondition().getValue().getName()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // A vertical list that setClassView fills with a single class record.
        bottomRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        bottomRecyclerView.setAdapter(classCountListAdapter = new ClassYearRegisterListAdapter(context));
        bottomRecyclerView.setPadding(0, 15, 0, 0);
        // Tapping the class record row opens nothing; only taps on student rows have an effect.
        classCountListAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<AcademicRecordModel>() {
            @Override
            public void onItemClick(View itemView, AcademicRecordModel object, int position) {
                ToolUtils.isFastClickAction(itemView);
            }
        });

        // A student opens the status dialog only when the click check passes and the student has a
        // non-empty id card. The dialog receives just an empty string, so the selected student
        // travels through viewModel.yearRegisterInfoModel, which must be set before show.
        classCountListAdapter.setOnStudentItemClickListener(new RecyclerViewHolder.OnItemClickListener<YearRegisterInfoModel>() {
            @Override
            public void onItemClick(View itemView, YearRegisterInfoModel object, int position) {
                if (ToolUtils.isFastClickAction(itemView)) {
                    if (!EmptyUtil.isNullOrEmpty(object.getIdCard())) {
                        viewModel.yearRegisterInfoModel = object;
                        StudentYearRegisterStatusDialog.getNewIntent("").show(getParentFragmentManager(), "");
                    }
                }
            }
        });


        // A faculty argument becomes the academic condition. Without one, the academic and major
        // filters are hidden on the shared model.
        if (!EmptyUtil.isNullOrEmpty(facultyId)) {
            viewModel.getAcademicCondition().setValue(new SearchCondition(facultyId, facultyName, "academic"));
        } else {
            viewModel.isShowAcademic = false;
            viewModel.isShowMajor = false;
        }


        // A class argument becomes the class condition; otherwise getMyBj looks one up
        // asynchronously and refreshes once it has an answer.
        if (!EmptyUtil.isNullOrEmpty(classId)) {
            viewModel.getClassCondition().setValue(new SearchCondition(classId, className, "class"));
        }else {
            getMyBj();
        }


        // The term works the same way: an argument sets the condition at once, otherwise
        // getSemester fetches a default and refreshes.
        if (!EmptyUtil.isNullOrEmpty(mTermId)) {
            viewModel.getTermCondition().setValue(new SearchCondition(mTermId, mTermName, "term"));
        }else {
            getSemester();
        }

        // Draws the chips from whatever conditions exist now; the asynchronous lookups redraw them
        // when they finish.
        mSearchAdapter.setInfoList(viewModel.getSearchResult());

        // The observer is bound to the view lifecycle, so it stops when the view is destroyed.
        // Only the value "action" triggers a chip redraw and a reload from page 1.
        viewModel.getSearchAction().observe(getViewLifecycleOwner(), str -> {
            if ("action".equals(str)) {
                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                refreshData(false);
            }
        });
    }

    /**
     * Builds the statistics request from the current conditions, sends it, and on any response
     * starts the two detail requests before parsing the counts. Page size 120 and ordering by
     * createTime descending are fixed.
     */
    private void refreshData(boolean isMore) {
        //数据统计
        String url = ApiService.getGraduateUrl("api/semester_register/fac_class_stats_year");
        KLog.d(url);
        // For example, if page had been 3, refreshData(false) sends pageNo 1, while
        // refreshData(true) would send 3.
        if (!isMore) page = 1;
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", String.valueOf(page))
                .addParams("pageSize", "120")
                .addParams("column", "createTime")
                .addParams("order", "desc")
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // Each non-empty condition adds its id as a query parameter. Faculty and class also update
        // the fields that the detail requests and click intents use; when a condition is empty,
        // its field keeps its earlier value.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getAcademicCondition().getValue())) {
            builder.addParams("facultyId", viewModel.getAcademicCondition().getValue().getId());
            facultyId = viewModel.getAcademicCondition().getValue().getId();
            facultyName = viewModel.getAcademicCondition().getValue().getName();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getMajorCondition().getValue())) {
            builder.addParams("majorId", viewModel.getMajorCondition().getValue().getId());
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getClassCondition().getValue())) {
            builder.addParams("classId", viewModel.getClassCondition().getValue().getId());
            classId = viewModel.getClassCondition().getValue().getId();
            className = viewModel.getClassCondition().getValue().getName();
        }
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        // semesterId is added only when the term condition exists and also has a non-empty id.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue().getId())) {
                builder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
            }
        }

        // The empty-term check comes after the parameters are added, but it still prevents the
        // request entirely; it also dismisses any progress dialog the caller may have shown.
        if (EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())){
            ToolUtils.cancelProgressDialog();
            return;
        }
        // type 2 is sent with every statistics request.
        builder.addParams("type", "2");
        builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    ToastUtils.show(R.string.base_server);
                    ToolUtils.cancelProgressDialog();
                }

                @Override
                public void onResponse(String response, int i) {
                    try {
                        // The detail requests start before the body is parsed, so they run for
                        // every response the HTTP layer delivers, even one whose success flag is
                        // false. They use the facultyId and classId values updated above.
                        getClassStudentList();
                        getClassInfo();
                        ToolUtils.cancelProgressDialog();
                        KLog.json("-------->", response);
                        JBaseResponse<YearRegisterOverallModel> data = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<YearRegisterOverallModel>>() {
                        }.getType());
                        // overallModel changes and the grids are redrawn only for a successful
                        // answer with a non-empty result.
                        if (data.getSuccess() && !EmptyUtil.isNullOrEmpty(data.getResult())) {
                            overallModel = data.getResult();
                            setView();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
    }


    /**
     * Turns overallModel into the cell models for both grids and sets the visibility of the second
     * grid. Nothing happens while no statistics have arrived.
     */
    private void setView() {
        if (!EmptyUtil.isNullOrEmpty(overallModel)) {
            NumberCountModel model1 = new NumberCountModel("应注册", overallModel.getShouldRegisterNum(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel model2 = new NumberCountModel(false, true, "暂缓注册", "占比", overallModel.getDelayRegisterNum(), overallModel.getDelayRegisterRatio(), R.color.black);
            NumberCountModel model3 = new NumberCountModel(false, true, "已注册", "占比", overallModel.getRegisteredNum(), overallModel.getRegisteredRatio(), R.color.black);
            NumberCountModel model4 = new NumberCountModel(false, true, "未注册", "占比", overallModel.getNotRegisterNum(), overallModel.getNotRegisterRatio(), R.color.black);
            NumberCountModel model5 = new NumberCountModel(false, true, "已休学", "占比", overallModel.getSuspensionNum(), overallModel.getSuspensionRatio(), R.color.black);
            NumberCountModel model6 = new NumberCountModel(false, true, "已退学", "占比", overallModel.getDropNum(), overallModel.getDropRatio(), R.color.black);

            NumberCountModel model7 = new NumberCountModel("已缴费", overallModel.getPaidNum(), overallModel.getPaidNum(), false, R.color.item_blue);
            NumberCountModel model8 = new NumberCountModel("未缴费", overallModel.getShouldPayNum(), overallModel.getShouldPayNum(), false, R.color.item_black);


            NumberCountModel cardNullModel = new NumberCountModel("", "", "", "", R.color.black);

            // model11 to model15 each take getShouldRegisterNum as their third constructor
            // argument, as model1 does with its own count.
            NumberCountModel model11 = new NumberCountModel("申请暂缓缴费", overallModel.getQt(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel model12 = new NumberCountModel("助学贷款", overallModel.getZxdk(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel model13 = new NumberCountModel("建档立卡", overallModel.getJdlk(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel model14 = new NumberCountModel("退役士兵", overallModel.getTysb(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);
            NumberCountModel model15 = new NumberCountModel("休退学", overallModel.getXtx(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);


            NumberCountModel model16 = new NumberCountModel("其他", overallModel.getQt(), overallModel.getShouldRegisterNum(), false, R.color.item_blue);

            NumberCountModel cardNullModel2 = new NumberCountModel("", "", "", "", R.color.black);

            // The order (model1, model3, model2, model4, model5, model6) sets the positions that
            // the top grid's click cases depend on.
            mNumberAdapter.setInfoList(Arrays.asList(model1, model3, model2, model4, model5, model6));
            // Nine entries fill three rows of three. The same blank model appears twice to pad the
            // last row, and model15 comes before model14 to match the click cases.
            mNumberAdapter2.setInfoList(Arrays.asList(model7, model8, model11, model12, model13, model15, model14, cardNullModel2, cardNullModel2));


            // The term id is parsed as an int, and its parity decides the second grid. For
            // example, "4" gives 4 % 2 == 0, so the grid is shown, while "3" hides it. With no
            // term condition, visibility stays as it was.
            if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
                int i = ToolUtils.getIntParse(viewModel.getTermCondition().getValue().getId());
                if (i % 2 == 0) {
                    top2RecyclerView.setVisibility(View.VISIBLE);
                } else {
                    top2RecyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Fetches the class record for the current faculty and class fields. A successful, non-empty
     * answer is stored and rendered through setClassView. A failure only shows a toast and leaves
     * the progress dialog alone.
     */
    private void getClassInfo() {
        String url = ApiService.getGraduateUrl("class/id");
        KLog.d(url);
        OkHttpUtils.get()

                .addParams("pageNo", "1")
                .addParams("pageSize", "120")
                .addParams("facultyId", facultyId)
                .addParams("id", classId)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<AcademicRecordModel> data = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<AcademicRecordModel>>() {
                    }.getType());
                    // A failed or empty answer leaves the previous recordModel in place, so the
                    // list keeps showing the earlier record.
                    if (data.getSuccess() && !EmptyUtil.isNullOrEmpty(data.getResult())) {
                        recordModel = data.getResult();
                        setClassView();


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Fetches up to 120 students for the current faculty and class fields, with grade and semester
     * filters added the same way refreshData adds them; the major condition is not sent here.
     */
    private void getClassStudentList() {
        // The earlier answer's students are dropped, so a class record answering first shows
        // none of them.
        studentInfoModelList = null;
        String url = ApiService.getGraduateUrl("api/semester_register/register_page");
        KLog.d(url);
        GetBuilder builder = OkHttpUtils.get()
                .addParams("pageNo", "1")
                .addParams("pageSize", "120")
                .addParams("facultyId", facultyId)
                .addParams("classId", classId)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext()))
                .url(url);
        // Grade is sent only when the grade condition is non-empty.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getGradeCondition().getValue())) {
            builder.addParams("grade", viewModel.getGradeCondition().getValue().getId());
        }
        // As in refreshData, semesterId needs both a term condition and a non-empty id.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue())) {
            if (!EmptyUtil.isNullOrEmpty(viewModel.getTermCondition().getValue().getId())) {
                builder.addParams("semesterId", viewModel.getTermCondition().getValue().getId());
            }
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the list stays null after the reset above, so setClassView keeps
                // showing only the class record.
                ToastUtils.show(R.string.base_server);

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    JBaseResponse<BasePageModel<YearRegisterInfoModel>> data = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<BasePageModel<YearRegisterInfoModel>>>() {
                    }.getType());
                    if (data.getSuccess() && !EmptyUtil.isNullOrEmpty(data.getResult())) {
                        // The list from the server replaces the previous one, and setClassView
                        // then shows a copy of it with a blank entry at index 0.
                        studentInfoModelList = data.getResult().getRecordsX();
                        setClassView();


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Called from both detail callbacks. It renders the class record alone until the student list
     * is also present. Once both are present, it attaches to the record a copy of the list with
     * a blank entry at index 0 ahead of the students, so each call shows one header row.
     */
    private void setClassView() {
        // When both values are present, the record is also flagged with setExpend(true) before the
        // list is attached.
        if (!EmptyUtil.isNullOrEmpty(recordModel) && !EmptyUtil.isNullOrEmpty(studentInfoModelList)) {
            recordModel.setExpend(true);
            // Copying the list before inserting the blank entry keeps studentInfoModelList itself
            // unchanged, so a second call does not stack a second blank entry.
            List<YearRegisterInfoModel> students = new ArrayList<>(studentInfoModelList);
            students.add(0, new YearRegisterInfoModel());
            recordModel.setYearRegisterInfoModelList(students);
            classCountListAdapter.setInfoList(Arrays.asList(recordModel));
        } else if (!EmptyUtil.isNullOrEmpty(recordModel)) {
            classCountListAdapter.setInfoList(Arrays.asList(recordModel));
        }
    }

    /**
     * Used only when no class argument was given. It asks charge-class for a list of classes,
     * makes the first one the class condition, redraws the chips and refreshes from page 1. Only
     * the emptiness of the result is checked, not its success flag; an empty list leaves the class
     * condition unset and triggers no refresh.
     */
    private void getMyBj() {
        String url = ApiService.getGraduateUrl("api/base/charge-class");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext())).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            KLog.json(response);
                            JBaseResponse<List<MyOwnClass>> data = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<MyOwnClass>>>() {
                            }.getType());
                            if (!EmptyUtil.isNullOrEmpty(data.getResult())) {
                                // With several classes, only index 0 is used; the others are not
                                // offered here.
                                viewModel.getClassCondition().setValue(new SearchCondition(data.getResult().get(0).getId(), data.getResult().get(0).getName(), "class"));
                                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                                refreshData(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Used only when no term argument was given. It reads the semester_allow_search dictionary and
     * makes its first item the term condition, with the item's value as id and its title as name,
     * then redraws the chips and refreshes.
     */
    private void getSemester() {
        String url2 = ApiService.getGraduateUrl("sys/dict/getDictItems/semester_allow_search");
        KLog.d(url2);
        OkHttpUtils.get()
                .url(url2)
                .addHeader("X-Access-Token", JUtils.getToken(requireContext())).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<List<CommonItemModel>> data = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<CommonItemModel>>>() {
                            }.getType());
                            // Both the success flag and a non-empty result are required. Otherwise
                            // no term is set, and refreshData keeps returning before any request
                            // is sent.
                            if (data.getSuccess() && !EmptyUtil.isNullOrEmpty(data.getResult())) {
                                viewModel.getTermCondition().setValue(new SearchCondition(data.getResult().get(0).getValue(), data.getResult().get(0).getTitle(), "term"));
                                mSearchAdapter.setInfoList(viewModel.getSearchResult());
                                refreshData(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Resuming triggers no reload; data refreshes come from view creation, chip removal, the
     * search action, and the class and term lookups.
     */
    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * The filter icon opens the same bottom sheet as tapping a chip. Any change made there reaches
     * this fragment only through the view model's search action observed in initViews.
     */
    @OnClick({R.id.ivFilter})
    public void onClick(View v) {
        if (v.getId() == R.id.ivFilter) {
            if (ToolUtils.isFastClickAction(v)) {
                SearchStudentInfoBottomSheetFragment.getNewInstance("筛选", getString(R.string.dialog_negative), getString(R.string.base_reset)).show(getParentFragmentManager(), "");
            }
        }
    }
}
