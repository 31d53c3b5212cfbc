/*
 * Shows the park, building, room and bed part of the dorm record inside a host activity. All four
 * views start with placeholder text. The fragment listens to the dorm LiveData of a
 * StudentInfoViewModel shared at activity scope, so whatever loads the record there also fills
 * this fragment.
 */
package com.brivavia.wisdom.ui.activity.dorm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.StudentDormModel;
import com.brivavia.wisdom.ui.activity.student.info.StudentInfoViewModel;
import com.brivavia.wisdom.utils.EmptyUtil;

public class StudentDormInfoFragment extends Fragment {

    @BindView(R.id.tvContent0)
    TextView tvContent0;
    @BindView(R.id.tvContent1)
    TextView tvContent1;
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.tvContent3)
    TextView tvContent3;

    private int mRole;
    private SharedPreferences preferences;
    private StudentInfoViewModel viewModel;
    /**
     * Host activity, set in initConstants and used to open the preferences.
     */
    private Context context;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_dorm_info, container, false);
        // Views are bound to the inflated root here, before onViewCreated writes to the fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        mRole = preferences.getInt("role", 1);
        // Scoping the provider to requireActivity returns the same StudentInfoViewModel instance
        // the activity and its other fragments use, which is how dorm data reaches this fragment.
        viewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
    }

    private void initViews() {
        // Observing with the view's lifecycle removes the observer when the view is destroyed, so
        // a recreated view does not gain duplicate observers. LiveData delivers a stored value
        // only once that lifecycle is started, after this method returns. The placeholders set
        // below are therefore replaced by real data rather than overwriting it.
        viewModel.getDormInfo().observe(getViewLifecycleOwner(), dormInfoModel -> {
            // A null or empty model is skipped, which keeps the placeholders visible.
            if (!EmptyUtil.isNullOrEmpty(dormInfoModel)) {
                setView(dormInfoModel);
            }
        });
        tvContent0.setText("暂无数据");
        tvContent1.setText("暂无数据");
        tvContent2.setText("暂无数据");
        tvContent3.setText("暂无数据");
    }
    /**
     * Missing values become empty text, and building, room and bed get the 号 suffix, so room "201"
     * becomes "201号". Exceptions while setting text are printed and swallowed.
     */
    private void setView(StudentDormModel dormModel) {
        if (dormModel != null) {
            try {
                tvContent0.setText(EmptyUtil.isNullOrEmpty(dormModel.getPark_dictText()) ? "" : dormModel.getPark_dictText());
                tvContent1.setText(EmptyUtil.isNullOrEmpty(dormModel.getBuildingNo_dictText()) ? "" : dormModel.getBuildingNo_dictText() + "号");
                tvContent2.setText(EmptyUtil.isNullOrEmpty(dormModel.getRoomNo_dictText()) ? "" : dormModel.getRoomNo_dictText() + "号");
                tvContent3.setText(!EmptyUtil.isNullOrEmpty(dormModel.getBedNo()) ? dormModel.getBedNo() + "号" : "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Arguments are set to an empty bundle, since the fragment reads no parameters.
     */
    public static StudentDormInfoFragment getNewInstance() {
        Bundle bundle = new Bundle();
        StudentDormInfoFragment fragment = new StudentDormInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
