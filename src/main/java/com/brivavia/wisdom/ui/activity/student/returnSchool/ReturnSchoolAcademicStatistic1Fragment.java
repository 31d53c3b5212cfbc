/*
 * Shows return-to-school statistics as up to three tables, one per grade, fetched from the server.
 * When the view is created, a non-empty "title" argument selects department mode. In that mode the
 * department list is fetched first, the matching department's id is stored, and then the grades
 * load. Otherwise the grades load directly. Each grade returned starts its own table request, and
 * the grade's index picks which of the three tables and titles receives the result. The grade
 * dialog then only toggles which table cards are visible, and the floating button flips the screen
 * orientation.
 */
package com.brivavia.wisdom.ui.activity.student.returnSchool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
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
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.SmartMaxTable;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ReturnSchoolAcademicStatistic1Fragment extends Fragment {

	private Context mContext;
	private SharedPreferences preferences;
	private String mAcademicTitle;
	/**
	 * Sent as academic_id with each table request when non-empty; a non-empty value also blocks
	 * the click-through to the student list in setViews.
	 */
	private String mAcademicId;//系部id
	/**
	 * Department list as last received; selectXyType indexes it by dialog position, so it must
	 * stay in the same order as xyList.
	 */
	private List<AcademicInfoModel> xyEntities;
	/**
	 * Raw grade values from the server; a grade's index here decides which of the three tables its
	 * data fills.
	 */
	private List<String> mGradeList = new ArrayList<>();
	/**
	 * Grade dialog labels: an all-grades entry at index 0, then each grade with a suffix, so
	 * dialog position n above 0 matches mGradeList index n-1 and table n.
	 */
	private List<String> gradeStringList = new ArrayList<>();
	/**
	 * Department titles shown in the department dialog, filled in the same loop and order as
	 * xyEntities.
	 */
	private final List<String> xyList = new ArrayList<>();
	private SmartMaxTable<String> tableFirst;
	private SmartMaxTable<String> tableSecond;
	private SmartMaxTable<String> tableThird;

	@BindView(R.id.fabSwitchScreen)
	FloatingActionButton fabSwitchScreen;
	@BindView(R.id.tvGrade)
	TextView tvGrade;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.cvFirstContent)
	CardView cvFirstContent;
	@BindView(R.id.tvSecondTitle)
	TextView tvSecondTitle;
	@BindView(R.id.cvSecondContent)
	CardView cvSecondContent;
	@BindView(R.id.tvThirdTitle)
	TextView tvThirdTitle;
	@BindView(R.id.cvThirdContent)
	CardView cvThirdContent;
	@BindView(R.id.rlAcademicSelect)
	RelativeLayout rlAcademicSelect;
	@BindView(R.id.llGradeSelect)
	LinearLayout llGradeSelect;
	@BindView(R.id.tvAcademic)
	TextView tvAcademic;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_leave_school_academic_statistic_1, container, false);
		ButterKnife.bind(this, view);

		// The tables are looked up by hand after binding, and initViews in onViewCreated
		// configures them, so they must be present in this layout.
		tableFirst = view.findViewById(R.id.tableFirst);
		tableSecond= view.findViewById(R.id.tableSecond);
		tableThird= view.findViewById(R.id.tableThird);
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initConstants();
		initViews();
		// A null argument leaves mAcademicTitle null, which takes the class branch.
		if(!EmptyUtil.isNullOrEmpty(mAcademicTitle)){
			//系部
			getXY();
			rlAcademicSelect.setVisibility(View.VISIBLE);
			llGradeSelect.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
		}else{
			//班级
			getLiveGrade();
			rlAcademicSelect.setVisibility(View.GONE);
			llGradeSelect.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		}

	}

	/**
	 * 初始化参数
	 */
	private void initConstants() {
		mContext = requireContext();
		preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
		if (getArguments() != null) {
			// The key matches the one written by newInstance; without arguments the fragment stays
			// in class mode.
			mAcademicTitle = getArguments().getString("title");
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		setTable(tableFirst);
		setTable(tableSecond);
		setTable(tableThird);
	}

	private void setTable(SmartMaxTable<String> table) {
		// Rows are striped: even row indices (0, 2, 4…) get the background color and odd ones
		// white.
		table.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
			@Override
			public int getBackGroundColor(CellInfo cellInfo) {
				if(cellInfo.row % 2 == 0) {
					return ColorUtils.getColor(R.color.background);
				}else {
					return ColorUtils.getColor(R.color.white);
				}
			}
		});
		table.getConfig().setHorizontalPadding(30);
		table.getConfig().setVerticalPadding(30);
		table.getConfig().setShowXSequence(false);
		table.getConfig().setFixedYSequence(true);
		table.getConfig().getTableTitleStyle().setTextSize(45);
		table.setZoom(false);
		table.setCanVerticalScroll(false);
	}

	/**
	 * 获取年级列表并加载各年级表格
	 */
	private void getLiveGrade() {
		final String path = ApiService.getLeaveUrl("dock/vacation-stat/vacation-api", "get_live_garde", JUtils.getToken(mContext));
		KLog.d(path);
		OkHttpUtils.get().url(path).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int i) {
				// A network failure only shows a toast; the tables keep whatever they showed
				// before.
				ToastUtils.show(R.string.base_server);
			}

			@Override
			public void onResponse(String s, int i) {
				try {
					KLog.json("-------->", s);
					BaseTRes<List<String>> res = GsonUtils.fromJson(s, new TypeToken<BaseTRes<List<String>>>() {
					}.getType());
					// Null or empty data leaves the lists, labels and tables unchanged.
					if (!EmptyUtil.isNullOrEmpty(res.getData())) {

						// Both lists are rebuilt on every call, and this runs again after each
						// department selection, so labels never accumulate.
						gradeStringList.clear();
						gradeStringList.add("全年级");
						mGradeList.clear();
						mGradeList.addAll(res.getData());
						// Each grade fires its own table request with its index; for example
						// grades ["2021","2022"] give requests at indices 0 and 1 and labels 全年级,
						// 2021级, 2022级.
						for (int i1 = 0; i1 < mGradeList.size(); i1++) {
							String grade = mGradeList.get(i1);
							getFormData(grade, i1);
							gradeStringList.add(grade + "级");
						}

					}
				} catch (Exception e) {
					// Parse failures are only printed, leaving the previous state in place.
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取系部列表
	 */
	private void getXY() {
		final String path = ApiService.getLeaveUrl("dock/leave/leave-api", "report_xy", JUtils.getToken(mContext));
		KLog.d(path);
		OkHttpUtils.get().url(path).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int i) {
				ToastUtils.show(R.string.base_server);
			}

			@Override
			public void onResponse(String s, int i) {
				try {
					BaseTRes<List<AcademicInfoModel>> res = GsonUtils.fromJson(s, new TypeToken<BaseTRes<List<AcademicInfoModel>>>() {
					}.getType());
					xyEntities = res.getData();
					xyEntities = res.getData();
					xyList.clear();
					// Titles are compared exactly with the argument, and the last match sets the
					// id and label. With no match mAcademicId keeps its earlier value, so table
					// requests may go out without academic_id.
					for (AcademicInfoModel entity : xyEntities) {
						if(entity.getTitle().equals(mAcademicTitle)){
							mAcademicId = entity.getId();
							tvAcademic.setText(entity.getTitle());
						}
						xyList.add(entity.getTitle());
					}
					// Grades load only after the department id is resolved, because getFormData
					// reads mAcademicId when it builds each request.
					getLiveGrade();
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
		new MaterialDialog.Builder(mContext)
				.title("请选择系部")
				.items(xyList)
				.itemsCallback((dialog, itemView, position, text) -> {
					tvAcademic.setText(text);
					try {
						// The dialog position indexes xyEntities, which relies on xyList being
						// filled in the same order; on failure the previous id stays.
						mAcademicId = xyEntities.get(position).getId();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Reloads every grade so the tables reflect the newly chosen department.
					getLiveGrade();
				})
				.show();
	}

	/**
	 * 分年级班级获取表格内容
	 */
	private void getFormData(String mGrade,int position) {
		final String path = ApiService.getLeaveUrl("dock/vacation-return/vacation-api", "return_statistic_cls", JUtils.getToken(mContext));
		KLog.d(path);
		GetBuilder getBuilder = OkHttpUtils.get().url(path);
		// Both parameters are optional; empty values are left off the request entirely.
		if(!EmptyUtil.isNullOrEmpty(mAcademicId)){
			getBuilder.addParams("academic_id",mAcademicId);
		}
		if(!EmptyUtil.isNullOrEmpty(mGrade)){
			getBuilder.addParams("grade",mGrade);
		}
		getBuilder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int i) {
				ToastUtils.show(R.string.base_server);
			}

			@Override
			public void onResponse(String s, int i) {
				try {
					KLog.json("-------->", s);
					BaseTRes<List<List<String>>> res = GsonUtils.fromJson(s, new TypeToken<BaseTRes<List<List<String>>>>() {
					}.getType());
					List<List<String>> data = res.getData();
					if (EmptyUtil.isNullOrEmpty(data)) {
						// No figures for this grade: show an empty table instead of the previous one.
						data = new ArrayList<>();
						// One empty row makes setViews build an empty header and a 0 by 0 content
						// array (row width 0, row count 1 minus 1), clearing the table.
						data.add(new ArrayList<>());
					}
					// Only indices 0 to 2 have a table; a response for any later index is parsed
					// and then dropped.
					if(position == 0){
						setViews(data,tableFirst,tvTitle,mGrade);
					}else if(1 == position){
						setViews(data,tableSecond,tvSecondTitle,mGrade);
					}else if(2 == position){
						setViews(data,tableThird,tvThirdTitle,mGrade);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 显示表格内容，首行为表头，其余各行按列转置填入
	 */
	private void setViews(List<List<String>> data, SmartMaxTable<String> table, TextView textView,String grade) {
		try {
			List<String> head= new ArrayList<>();
			// The first row is the header, and every later row is a record. Content is sized
			// [header width][rows - 1] and filled transposed, giving one array per header column.
			// For example, [["班级","人数"],["1班","30"],["2班","28"]] yields content
			// [["1班","2班"],["30","28"]]. A record longer than the header overflows the array and
			// the catch leaves the table unchanged.
			String[][] content = new String[data.get(0).size()][data.size()-1];
			for (int i = 0; i < data.size(); i++) {
				List<String> temp = data.get(i);
				for (int j = 0; j < temp.size(); j++) {
					if (i == 0) {
						head.add(temp.get(j));
					}else{
						content[j][i-1]=temp.get(j);
					}
				}
			}
			String title = grade + "级各班级返校动态信息汇总表";
			textView.setText(grade+"级信息汇总");
			ArrayTableData tableData = ArrayTableData.create(title, (String[]) head.toArray(new String[head.size()]), content, null);
			// Clicks are throttled through ToolUtils under action id 1001, and the student list
			// opens only when no department id is set.
			tableData.setOnItemClickListener((column, value, cellInfo, col, row) -> {
				if(ToolUtils.isFastClickAction(1001)){
					if(EmptyUtil.isNullOrEmpty(mAcademicId)){
						Intent intent = new Intent(mContext, ReturnSchoolStudentStatListActivity.class);
						mContext.startActivity(intent);
					}
				}
			});
			table.setTableData(tableData);
			// Forces a redraw so the new data appears at once.
			table.invalidate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@OnClick({R.id.fabSwitchScreen, R.id.llGradeSelect, R.id.cvFirstContent, R.id.rlAcademicSelect})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cvFirstContent:
			// This card click passes through the throttle check and then takes no further action.
			if (!ToolUtils.isFastClick2()) return;
			break;
		case R.id.rlAcademicSelect:
			if(!ToolUtils.isFastClickAction(v.getId()))return;
			selectXyType();
			break;
		case R.id.llGradeSelect:
			if (!ToolUtils.isFastClick2()) return;
			new MaterialDialog.Builder(requireActivity())
					.title("请选择年级")
					.items(gradeStringList)
					.itemsCallback(new MaterialDialog.ListCallback() {
						@Override
						public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
							// Position 0 shows all three cards, and positions 1 to 3 show only
							// card n, matching the gradeStringList order. A higher position leaves
							// visibility as it was but still updates the label.
							if (position == 0) {
								cvFirstContent.setVisibility(View.VISIBLE);
								cvSecondContent.setVisibility(View.VISIBLE);
								cvThirdContent.setVisibility(View.VISIBLE);
							}else if(position == 1){
								cvFirstContent.setVisibility(View.VISIBLE);
								cvSecondContent.setVisibility(View.GONE);
								cvThirdContent.setVisibility(View.GONE);
							}else if(position == 2){
								cvFirstContent.setVisibility(View.GONE);
								cvSecondContent.setVisibility(View.VISIBLE);
								cvThirdContent.setVisibility(View.GONE);
							}else if(position == 3){
								cvFirstContent.setVisibility(View.GONE);
								cvSecondContent.setVisibility(View.GONE);
								cvThirdContent.setVisibility(View.VISIBLE);
							}
							tvGrade.setText(text);
						}
					})
					.build()
					.show();
			break;
		case R.id.fabSwitchScreen:
			// Toggles orientation; the button is fully opaque in landscape and half transparent in
			// portrait.
			if (ScreenUtils.isPortrait()) {
				ScreenUtils.setLandscape(requireActivity());
				fabSwitchScreen.setAlpha(1.0f);
			}else {
				ScreenUtils.setPortrait(requireActivity());
				fabSwitchScreen.setAlpha(0.50f);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Stores the title under the key initConstants reads; a title that EmptyUtil.isNullOrEmpty
	 * accepts gives class mode.
	 */
	public static ReturnSchoolAcademicStatistic1Fragment newInstance(String title) {
		ReturnSchoolAcademicStatistic1Fragment fragment = new ReturnSchoolAcademicStatistic1Fragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		fragment.setArguments(args);
		return fragment;
	}

}
