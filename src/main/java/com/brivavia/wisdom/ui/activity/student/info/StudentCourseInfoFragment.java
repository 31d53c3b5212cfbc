/*
 * Shows a student's weekly course timetable fetched over HTTP. After the view is created, the
 * student id is read from the arguments, the timetable is configured, and a GET request is
 * started. Its JSON reply is parsed into a list of CourseData, converted by SubjectRepertory and
 * handed to the TimetableView. The loading view is hidden on every path, and the no-data layout
 * shows on a network error, a parse failure or an empty list. The StudentInfoViewModel is scoped
 * to the host activity, so its data is shared with the other fragments in that activity.
 */
package com.brivavia.wisdom.ui.activity.student.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.course.CourseData;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.zhuangfei.timetable.TimetableView;
import com.zhuangfei.timetable.listener.ISchedule;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class StudentCourseInfoFragment extends Fragment {

    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.time_tableView)
    TimetableView timeTableView;

    private Context context;
    private SharedPreferences preferences;
    private String mPersonIdCard;
    private TableOperater localOperate;
    private StudentInfoViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_course_week, container, false);
        ButterKnife.bind(this, convertView);
        // Passing requireActivity() returns the activity-wide ViewModel instance rather than one
        // owned by this fragment.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        return convertView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first: getData needs context and mPersonIdCard from here to build the token.
        initConstants();
        initViews();
        getData();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Reads the key written by getNewInstance; a fragment created without those arguments has
        // no bundle here.
        mPersonIdCard = getArguments().getString("sfz");
    }

    private void initViews() {
        viewModel.getBasicInfo().observe(getViewLifecycleOwner(), value -> {
        });
        // Configures the timetable before any data arrives; setCourseInfo only supplies the source
        // and redraws.
        timeTableView.isShowNotCurWeek(true);
        timeTableView.isShowFlaglayout(true);
        timeTableView.operater(localOperate = new TableOperater());
    }

    private void getData() {
        // The request URL combines the "xskc" parameter with a token derived from the context and
        // the student id card.
        String url = ApiService.getStudentParamUrl("xskc", JUtils.getToken(context, mPersonIdCard));
        KLog.d(url);

        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network failure ends loading and shows the empty-state layout; the timetable
                // is left untouched.
                loadView.setVisibility(View.GONE);
                rlNoData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                // A parse failure is printed, setCourseInfo is skipped and the no-data layout is
                // shown instead of the loading view.
                try {
                    KLog.json("-------->", response);
                    BaseTRes<List<CourseData>> baseRes = GsonUtils.fromJson(response,
                            new TypeToken<BaseTRes<List<CourseData>>>() {
                            }.getType());

                    setCourseInfo(baseRes.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                    loadView.setVisibility(View.GONE);
                    rlNoData.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @SuppressWarnings("uncheck")
    private void setCourseInfo(List<CourseData> courseDatas) {
        // Loading ends whatever the result; an empty or null list shows the no-data layout but
        // still goes on to render the timetable.
        loadView.setVisibility(View.GONE);
        if (EmptyUtil.isNullOrEmpty(courseDatas)) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }

        // Raw list because the converted schedule type is not named here; the conversion's output
        // feeds the timetable source directly.
        List schedules = SubjectRepertory.convertCourse(courseDatas);

        try {
            // The term label is a fixed string, and item clicks are given a callback that does
            // nothing.
            timeTableView.source(schedules).curTerm("大三下学期")
                    .callback((ISchedule.OnItemClickListener) (v, scheduleList) -> {
                    })
                    .updateView();
            // Caps the side slide view at 10 items and redraws it after the main view.
            timeTableView.maxSlideItem(10).updateSlideView();
        } catch (Exception e) {
            // Rendering errors are printed and swallowed, leaving the visibility state already set
            // above.
            e.printStackTrace();
        }
    }

    /**
     * Puts the id card under "sfz", the key initConstants reads back.
     */
    public static StudentCourseInfoFragment getNewInstance(String sfz) {
        Bundle bundle = new Bundle();
        bundle.putString("sfz", sfz);
        StudentCourseInfoFragment fragment = new StudentCourseInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
