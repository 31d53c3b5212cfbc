/*
 * Shows one student's weekly timetable, loaded from the server by ID card number. getNewInstance
 * stores the ID card in the arguments under "sfz", and onViewCreated reads it, sets up the
 * TimetableView and starts a GET request that carries the ID card and the stored access token. The
 * JSON reply is parsed into a list of StudentCourseInfo, turned into timetable items by
 * SubjectRepertoryNew.convertCourse and drawn. A network error or a parse failure hides the
 * loading view and shows the no-data layout instead. The StudentInfoViewModel is taken from the
 * host activity, so it is the same instance the activity and its other fragments get.
 */
package com.brivavia.wisdom.ui.activity.student.info.newInfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.count.model.StudentCourseInfo;
import com.brivavia.wisdom.ui.activity.student.info.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.info.SubjectRepertoryNew;
import com.brivavia.wisdom.ui.activity.student.info.TableOperater;
import com.brivavia.wisdom.ui.activity.student.info.model.ShowStudentBasicModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhuangfei.timetable.TimetableView;
import com.zhuangfei.timetable.listener.ISchedule;
import com.zhuangfei.timetable.model.Schedule;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class StudentCourseInfoNewFragment extends Fragment {
    private Context context;

    /**
     * Taken from the activity's ViewModelStore, not the fragment's, so it survives this fragment
     * being replaced.
     */
    private StudentInfoViewModel viewModel;

    /**
     * Filled by initConstants from the "sfz" argument and then passed to getCourseData.
     */
    private String mPersonIdCard;

    private SharedPreferences preferences;

    /**
     * Kept as a field after being handed to the timetable in initViews.
     */
    private TableOperater localOperate;

    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    @BindView(R.id.time_tableView)
    TimetableView timeTableView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_course_week, viewGroup, false);
        // Binding must come before onViewCreated, because initViews and the network callbacks use
        // the bound views.
        ButterKnife.bind(this, inflate);
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initConstants sets context and mPersonIdCard, getCourseData needs both,
        // and the table is set up before any data can arrive.
        initConstants();

        initViews();

        getCourseData(mPersonIdCard);
    }

    private void initConstants() {
        // This context is also used later by JUtils.getToken when the request is built.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        // getArguments() is non-null only if arguments were set, as getNewInstance does; a
        // fragment created without them throws a NullPointerException here.
        mPersonIdCard = getArguments().getString("sfz");


    }

    private void initViews() {
        viewModel.getBasicInfo().observe(getViewLifecycleOwner(), new Observer<ShowStudentBasicModel>() {
            @Override
            public void onChanged(ShowStudentBasicModel showStudentBasicModel) {
            }
        });


        // Configures the table before data arrives so the first updateView already uses these
        // display flags.
        timeTableView.isShowNotCurWeek(true);
        timeTableView.isShowFlaglayout(true);
        localOperate = new TableOperater();
        timeTableView.operater(localOperate);

    }

    /**
     * 获取课程表数据
     */
    private void getCourseData(String idCard) {
        String url = ApiService.getGraduateUrl("api/dmp_jw_course/v1/schedule");
        KLog.d(url);
        // A GET request with idCard as a query parameter and the token in the X-Access-Token
        // header; the result arrives in onError or onResponse.
        OkHttpUtils.get().url(url).addParams("idCard", idCard).addHeader("X-Access-Token", JUtils.getToken(context)).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // On a failed request the spinner is replaced by the no-data layout, and the table
                // is never filled.
                loadView.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                // Any exception while parsing or filling the table ends in the same no-data state
                // as a network error. For example, if Gson returns null for the whole body,
                // getResult() throws here.
                try {
                    KLog.json("-------->", response);
                    // The anonymous TypeToken subclass keeps the nested generic type so Gson
                    // builds StudentCourseInfo items and not raw maps.
                    JBaseResponse<List<StudentCourseInfo>> baseResponse = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<List<StudentCourseInfo>>>() {
                    }.getType());
                    setCourseInfo(baseResponse.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                    loadView.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setCourseInfo(List<StudentCourseInfo> courseInfos) {
        loadView.setVisibility(View.GONE);
        // A null or empty list shows the no-data overlay. The table below is still refreshed with
        // whatever convertCourse returns.
        if (EmptyUtil.isNullOrEmpty(courseInfos)) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        List courses = SubjectRepertoryNew.convertCourse(courseInfos);
        // Errors from the timetable library are only printed; the loading and no-data visibility
        // above has already been set.
        try {
            // Sets the converted items, the term label and an empty item-click callback, then
            // redraws the grid.
            timeTableView.source(courses)
                    .curTerm("学期")
                    .callback(new ISchedule.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, List<Schedule> scheduleList) {

                        }
                    }).updateView();

            // Sets the side column to at most 10 items and redraws it separately from the grid.
            timeTableView
                    .maxSlideItem(10)
                    .updateSlideView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the fragment with its ID card argument. This is how the fragment gets the "sfz"
     * value that initConstants requires.
     */
    public static StudentCourseInfoNewFragment getNewInstance(String idCard) {
        Bundle bundle = new Bundle();
        bundle.putString("sfz", idCard);
        StudentCourseInfoNewFragment fragment = new StudentCourseInfoNewFragment();
        fragment.setArguments(bundle);
        return fragment;

    }
}
