/*
 * Builds a single group of meeting-related function entries and shows it in a vertical list
 * through GraduateBaseFunctionListAdapter. onCreateView inflates the layout and binds
 * recyclerView. onViewCreated then runs initConstants before initViews, because the web entry's
 * address needs the context to read the token. getNewInstance attaches an empty Bundle, so
 * getArguments() is never null and "sfz" simply reads as null.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AppInfo;
import com.brivavia.wisdom.ui.activity.student.graduate.adapter.GraduateBaseFunctionListAdapter;
import com.brivavia.wisdom.ui.activity.student.graduate.model.FunctionModel;
import com.brivavia.wisdom.utils.JUtils;

import java.util.ArrayList;
import java.util.List;

public class MeetingInfoFunctionFragment extends Fragment {
	private String mPersonIdCard;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	private Context context;

	private GraduateBaseFunctionListAdapter mAdapter;
	private SharedPreferences preferences;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_grid_function_recycler_view, container, false);
		// Binding fills recyclerView from the inflated view; initViews in onViewCreated depends on
		// it being set here.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initConstants();
		initViews();
	}

	/**
	 * Must run before initViews, since context is null until set here. getString on the empty
	 * Bundle from getNewInstance returns null instead of throwing.
	 */
	private void initConstants() {
		context = getActivity();
		preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
		mPersonIdCard = getArguments().getString("sfz");
	}

	private void initViews() {
		// The adapter takes a list of groups; here there is exactly one group, holding five
		// AppInfo entries in display order.
		List<FunctionModel<AppInfo>> functionModelList = new ArrayList<>();
		FunctionModel<AppInfo> functionModel;
		functionModel = new FunctionModel<>();
		functionModel.setMTitle(getString(R.string.meeting_title));
		List<AppInfo> functionItemList = new ArrayList<>();
		functionItemList.add(new AppInfo("67", getString(R.string.meeting_wisdom_title), R.mipmap.ic_meeting_info,"origin"));
		functionItemList.add(new AppInfo("137", getString(R.string.main44), R.mipmap.ic_meeting_collection,"origin"));
		// Only this entry is of kind "h5". It carries a page address with the current token
		// appended when the list is built, plus a remote icon address. The affid query value
		// repeats the entry id "133".
		functionItemList.add(new AppInfo("133", "会议室使用申请", R.mipmap.ic_meeting_room_yellow,"h5", "https://hall.campus.example/dock/humen/#/pages/students/index?affid=" +
				"133&token=" + JUtils.getToken(context),"https://hall.campus.example/uploads/wise/2023/12/28-185910-005843.png"));
		// The "origin" entries carry only an id, a title and a local mipmap icon.
		functionItemList.add(new AppInfo("5700", getString(R.string.meeting_minutes), R.mipmap.ic_meeting_minutes,"origin"));
		functionItemList.add(new AppInfo("902", getString(R.string.meeting_room_apply), R.mipmap.ic_meeting_minutes,"origin"));
		functionModel.setFunctionItemList(functionItemList);
		functionModelList.add(functionModel);

		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		// ConvertUtils.dp2px converts 10dp into pixels for the top padding, so the gap scales with
		// screen density.
		recyclerView.setPadding(0, ConvertUtils.dp2px(10), 0, 0);
		mAdapter = new GraduateBaseFunctionListAdapter(context);
		recyclerView.setAdapter(mAdapter);
		// The data is handed over after setAdapter, so the adapter that is already attached draws
		// it.
		mAdapter.setInfoList(functionModelList);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public static MeetingInfoFunctionFragment getNewInstance() {
		Bundle args = new Bundle();
		MeetingInfoFunctionFragment fragment = new MeetingInfoFunctionFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
