/*
 * Deprecated fragment that lists a student's course scores taken from the activity-scoped
 * StudentInfoViewModel rather than loading them itself. It observes the score LiveData and also
 * renders any value already present when the view is created. Each list is grouped first by getXn
 * and then by getXq, and one CourseScoreListModel per pair is handed to CourseScoreListAdapter. An
 * empty or null list hides loading and shows the no-data layout.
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.info.adapter.CourseScoreListAdapter;
import com.brivavia.wisdom.ui.activity.student.info.model.CourseScoreListModel;
import com.brivavia.wisdom.ui.activity.student.info.model.CourseScoreModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.view.load.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class StudentCourseScoreFragment extends Fragment {

    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Context context;
    private SharedPreferences preferences;
    private CourseScoreListAdapter mAdapter;
    private String mPersonIdCard;
    private StudentInfoViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.fragment_course_score, container, false);
        ButterKnife.bind(this, convertView);
        // Activity scope means scores loaded elsewhere in the same activity are visible here.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        return convertView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        mPersonIdCard = getArguments().getString("sfz");
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(mAdapter = new CourseScoreListAdapter());
        // Tied to the view lifecycle, so updates stop when the fragment's view is destroyed.
        viewModel.getScoreInfo().observe(getViewLifecycleOwner(), new Observer<List<CourseScoreModel>>() {
            @Override
            public void onChanged(List<CourseScoreModel> courseScoreModels) {
                setCourseInfo(courseScoreModels);
            }
        });
        // Renders a non-empty value that was loaded before this fragment attached, without waiting
        // for a change.
        if (!EmptyUtil.isNullOrEmpty(viewModel.getScoreInfo().getValue())) {
            setCourseInfo(viewModel.getScoreInfo().getValue());
        }
    }

    /**
     * Groups items by getXn, keeping input order inside each group; for keys A, B, A the result is
     * A holding the first and third items and B the second. Group order follows HashMap and is
     * unspecified, and a null key forms its own group.
     */
    public static Map<String, List<CourseScoreModel>> splitGroup(List<CourseScoreModel> list) {
        final Map<String, List<CourseScoreModel>> map = new HashMap<>();
        for (CourseScoreModel beanItem : list) {
            String term = beanItem.getXn();
            List<CourseScoreModel> subItems;
            if (map.containsKey(term)) {
                subItems = map.get(term);
                subItems.add(beanItem);
            } else {
                subItems = new ArrayList<>();
                subItems.add(beanItem);
                map.put(term, subItems);
            }
        }
        return map;
    }

    /**
     * Same grouping as splitGroup, keyed by getXq instead.
     */
    public static Map<String, List<CourseScoreModel>> splitGroupByXQ(List<CourseScoreModel> list) {
        final Map<String, List<CourseScoreModel>> map = new HashMap<>();
        for (CourseScoreModel beanItem : list) {
            String term = beanItem.getXq();
            List<CourseScoreModel> subItems;
            if (map.containsKey(term)) {
                subItems = map.get(term);
                subItems.add(beanItem);
            } else {
                subItems = new ArrayList<>();
                subItems.add(beanItem);
                map.put(term, subItems);
            }
        }
        return map;
    }

    @SuppressWarnings("uncheck")
    private void setCourseInfo(List<CourseScoreModel> scoreModels) {
        loadView.setVisibility(View.GONE);
        // The early return leaves the adapter's previous list in place when the new list is empty.
        if (EmptyUtil.isNullOrEmpty(scoreModels)) {
            rlNoData.setVisibility(View.VISIBLE);
            return;
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        List<CourseScoreListModel> infoList = new ArrayList<>();
        // Two-level split: scores with (xn, xq) of (X, 1), (X, 2), (X, 1) give two list models,
        // (X, 1) with two scores and (X, 2) with one. Neither level is sorted.
        Map<String, List<CourseScoreModel>> termMap = splitGroup(scoreModels);
        for (Map.Entry<String, List<CourseScoreModel>> mapEntry : termMap.entrySet()) {
            Map<String, List<CourseScoreModel>> xqMap = splitGroupByXQ(mapEntry.getValue());
            for (Map.Entry<String, List<CourseScoreModel>> mapEntry1 : xqMap.entrySet()) {
                CourseScoreListModel listModel =
                        new CourseScoreListModel(mapEntry.getKey(), mapEntry1.getKey(), mapEntry1.getValue());
                infoList.add(listModel);
            }
        }
        mAdapter.setInfoList(infoList);
    }

    /**
     * Stores the id under "sfz", which initConstants reads back.
     */
    public static StudentCourseScoreFragment getNewInstance(String pid) {
        Bundle bundle = new Bundle();
        bundle.putString("sfz", pid);
        StudentCourseScoreFragment fragment = new StudentCourseScoreFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

}
