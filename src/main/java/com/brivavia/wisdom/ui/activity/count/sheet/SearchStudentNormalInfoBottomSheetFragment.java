/*
 * Shows a bottom-sheet filter where the user picks a department, major, grade and class for a
 * student search, and hands the choice back through an activity-scoped StudentInfoViewModel. On
 * open, it copies the view model's committed conditions into local fields. It builds a left
 * catalog list and a right content list whose first four positions line up, and keeps the two in
 * sync both ways. Picking an item updates the local condition and asks the view model for narrower
 * major or class lists. Observers rebuild the content when those lists arrive. Only the ensure
 * button writes the local conditions back and fires the search action.
 */
package com.brivavia.wisdom.ui.activity.count.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.bean.model.CommonItemModel;
import com.brivavia.wisdom.ui.activity.count.adapter.SearchStudentSelectionListAdapter;
import com.brivavia.wisdom.ui.activity.count.model.SearchContentModel;
import com.brivavia.wisdom.ui.activity.count.studentInfo.StudentInfoViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.AcademicModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ClassModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.MajorModel;
import com.brivavia.wisdom.ui.activity.student.info.adapter.StudentInfoCatalogAdapter;
import com.brivavia.wisdom.ui.activity.student.info.model.StudentInfoCatalogModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchStudentNormalInfoBottomSheetFragment extends SuperBottomSheetFragment {

    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.recyclerViewCatalog)
    RecyclerView recyclerViewCatalog;
    @BindView(R.id.recyclerViewContent)
    RecyclerView recyclerViewContent;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;

    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance the hosting
     * screen reads the committed conditions and search action from.
     */
    private StudentInfoViewModel mainViewModel;
    /**
     * Pending selections for this sheet only; they stay local until btnEnsure commits them, so
     * cancelling leaves the view model's conditions untouched.
     */
    private SearchCondition academicCondition,majorCondition,gradeCondition,classCondition;

    private StudentInfoCatalogAdapter mCatalogAdapter;
    private SearchStudentSelectionListAdapter mSelectionContentAdapter;

    /**
     * Assigned in initViews and read by both the catalog click listener and the content scroll
     * listener, so those listeners must not fire before initViews has run.
     */
    private LinearLayoutManager mContentLinearLayoutManager;


    /**
     * Leaves the arguments unset, so applyArgument falls back to an empty Bundle: no title, the
     * dialog_negative string on the left and "清空" on the right.
     */
    public static SearchStudentNormalInfoBottomSheetFragment getNewInstance() {
        return new SearchStudentNormalInfoBottomSheetFragment();
    }

    public static SearchStudentNormalInfoBottomSheetFragment getNewInstance(String title, String left, String right) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("INTENT_KEY_ACTION_BAR_LEFT", left);
        arguments.putString("INTENT_KEY_ACTION_BAR_RIGHT", right);
        SearchStudentNormalInfoBottomSheetFragment fragment = new SearchStudentNormalInfoBottomSheetFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Stores "type" alongside the action-bar texts; applyArgument does not read it.
     */
    public static SearchStudentNormalInfoBottomSheetFragment getNewInstance(String title, String left, String right, String type) {
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("INTENT_KEY_ACTION_BAR_LEFT", left);
        arguments.putString("INTENT_KEY_ACTION_BAR_RIGHT", right);
        arguments.putString("type", type);
        SearchStudentNormalInfoBottomSheetFragment fragment = new SearchStudentNormalInfoBottomSheetFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


    @Override
    public float getCornerRadius() {
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public int getExpandedHeight() {
        // WRAP_CONTENT lets the sheet size itself to the inflated layout instead of a fixed
        // height.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the superclass is discarded and replaced by this fragment's own
        // layout.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_search_student_info_normal_bottom_sheet, container, false);
        // Binding has to happen before onViewCreated, because applyArgument and initViews use the
        // bound views straight away.
        ButterKnife.bind(this, view);
        mainViewModel = new ViewModelProvider(requireActivity()).get(StudentInfoViewModel.class);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyArgument();
        initViews();
    }

    /**
     * Applies the action-bar texts from the arguments, then seeds the local conditions from the
     * view model so a reopened sheet starts from the last committed filter.
     */
    private void applyArgument() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        String title = arguments.getString("title");
        if (title != null) {
            tvActionBarTitle.setText(title);
        }
        // Bundle.getString with a default returns the dialog_negative text when the key is absent
        // or holds null.
        String left = arguments.getString(
                "INTENT_KEY_ACTION_BAR_LEFT", getString(R.string.dialog_negative));
        if (left != null) {
            tvActionBarLeft.setText(left);
            // This replaces the bound click listener on the left view, so its clicks go straight
            // to dismiss instead of through onClick.
            tvActionBarLeft.setOnClickListener(v -> dismiss());
        }
        String right = arguments.getString(
                "INTENT_KEY_ACTION_BAR_RIGHT", "清空");
        if (right != null) {
            tvActionBarRight.setText(right);
        }

        // A condition is copied only when EmptyUtil does not report it as null or empty; otherwise
        // the field keeps whatever value it already has.
        if(!EmptyUtil.isNullOrEmpty(mainViewModel.getAcademicCondition().getValue())){
            academicCondition = mainViewModel.getAcademicCondition().getValue();
        }
        if(!EmptyUtil.isNullOrEmpty(mainViewModel.getMajorCondition().getValue())){
            majorCondition = mainViewModel.getMajorCondition().getValue();
        }
        if(!EmptyUtil.isNullOrEmpty(mainViewModel.getGradeCondition().getValue())){
            gradeCondition = mainViewModel.getGradeCondition().getValue();
        }
        if(!EmptyUtil.isNullOrEmpty(mainViewModel.getClassCondition().getValue())){
            classCondition = mainViewModel.getClassCondition().getValue();
        }
    }

    /**
     * Wires the two lists together, installs the selection handler, fills the content once and
     * then registers observers that rebuild it whenever a fetched list is non-empty.
     */
    private void initViews() {
        recyclerViewCatalog.setLayoutManager(new LinearLayoutManager(requireContext()));
        mCatalogAdapter = new StudentInfoCatalogAdapter();
        recyclerViewCatalog.setAdapter(mCatalogAdapter);
        mCatalogAdapter.setNoneSelectBackground(R.color.gray24);
        mCatalogAdapter.setSelectBackground(R.color.white);
        mCatalogAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<StudentInfoCatalogModel>() {
            @Override
            public void onItemClick(View itemView, StudentInfoCatalogModel item, int position) {
                // Catalog position N scrolls the content list to its position N and puts it at the
                // top. This relies on the first four catalog titles matching the four sections
                // returned by getSelectionContent.
                mContentLinearLayoutManager.scrollToPositionWithOffset(position, 0);
                mCatalogAdapter.setSelectPosition(position);
            }
        });
        List<StudentInfoCatalogModel> catalogModels = new ArrayList<>(Arrays.asList(
                new StudentInfoCatalogModel().setTitle("选择系部"),
                new StudentInfoCatalogModel().setTitle("选择专业"),
                new StudentInfoCatalogModel().setTitle("选择年级"),
                new StudentInfoCatalogModel().setTitle("选择班级")
        ));
        // When isShowStart is set, a fifth catalog title is added; the content list still has only
        // four sections.
        if(mainViewModel.isShowStart){
            catalogModels.add(
                    new StudentInfoCatalogModel().setTitle("选择日期"));
        }

        mCatalogAdapter.setInfoList(catalogModels);

        recyclerViewContent.setLayoutManager(mContentLinearLayoutManager = new LinearLayoutManager(requireContext()));
        recyclerViewContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Uses the first visible content item, even if partly visible, as the section to
                // highlight. For example, with the major section at the top, catalog position 1 is
                // selected and scrolled into view.
                int firstCompletelyVisibleItemPosition = mContentLinearLayoutManager.findFirstVisibleItemPosition();
                if (firstCompletelyVisibleItemPosition != RecyclerView.NO_POSITION) {
                    recyclerViewCatalog.smoothScrollToPosition(firstCompletelyVisibleItemPosition);
                    mCatalogAdapter.setSelectPosition(firstCompletelyVisibleItemPosition);
                }
            }
        });

        recyclerViewContent.setAdapter(mSelectionContentAdapter = new SearchStudentSelectionListAdapter(requireContext()));

        // Each click stores the picked SearchCondition under its type and drops the selections
        // that depend on it, then asks for lists filtered by the ids still chosen. The new lists
        // reach the screen through the observers below. Any exception, such as a null id, is only
        // printed.
        mSelectionContentAdapter.setOnItemClickListener((itemView, item, position) -> {
            try {
                switch (item.getType()){
                    case "academic":
                        //点击了系部
                        academicCondition = item;
                        // A new department makes the earlier major and class choices invalid, so
                        // both are cleared. Grade is independent and is kept.
                        majorCondition = null;
                        classCondition = null;
                        //重新更新专业和班级请求
                        mainViewModel.getMajorList(requireContext(),academicCondition.getId());
                        mainViewModel.getClassList(requireContext(),academicCondition.getId(),"","");
                        break;
                    case "major":
                        //点击了专业
                        majorCondition = item;
                        classCondition = null;
                        //重新更新班级请求
                        mainViewModel.getClassList(requireContext(),(EmptyUtil.isNullOrEmpty(academicCondition)?"" : academicCondition.getId()),majorCondition.getId(),"");
                        break;
                    case "grade":
                        //点击了年级
                        gradeCondition = item;
                        //重新更新班级请求
                        mainViewModel.getClassList(requireContext(),(EmptyUtil.isNullOrEmpty(academicCondition)?"" : academicCondition.getId()),(EmptyUtil.isNullOrEmpty(majorCondition)?"" : majorCondition.getId()),gradeCondition.getId());
                        break;
                    case "class":
                        //点击了班级
                        classCondition = item;
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
        // The first build shows only the "-1" entries for any list the view model does not hold
        // yet, and triggers fetches for those lists.
        mSelectionContentAdapter.setInfoList(getSelectionContent());

        // Bound to the view lifecycle so updates stop when the sheet's view is destroyed. Empty
        // results are ignored, which keeps the previous content.
        mainViewModel.getAcademicModelList().observe(getViewLifecycleOwner(),academicModels -> {
            if(!EmptyUtil.isNullOrEmpty(academicModels)){
                mSelectionContentAdapter.setInfoList(getSelectionContent());
            }
        });

        mainViewModel.getMajorModelList().observe(getViewLifecycleOwner(),majorModels -> {
            if(!EmptyUtil.isNullOrEmpty(majorModels)){
                mSelectionContentAdapter.setInfoList(getSelectionContent());
            }
        });

        mainViewModel.getClassModelList().observe(getViewLifecycleOwner(),classModels -> {
            if(!EmptyUtil.isNullOrEmpty(classModels)){
                mSelectionContentAdapter.setInfoList(getSelectionContent());
            }
        });

    }

    /**
     * Resets every pending selection and refetches every list unfiltered. The observers rebuild
     * the content once results arrive; the view model's committed conditions stay as they are
     * until ensure.
     */
    private void clearValue(){
        academicCondition = null;
        majorCondition = null;
        gradeCondition = null;
        classCondition = null;
        //重新请求全部筛选列表
        mainViewModel.getAcademicList(requireContext());
        mainViewModel.getMajorList(requireContext(),"");
        mainViewModel.getGradeList(requireContext());
        mainViewModel.getClassList(requireContext(),"","","");
    }

    /**
     * Builds the four sections in the fixed order department, major, grade, class. Each is
     * prefixed with an "-1" entry for all items. For example, 3 fetched departments give a section
     * of 4 entries with "-1" first. An empty list yields the "-1" entry alone and starts a fetch
     * filtered by the current selections.
     */
    private List<SearchContentModel> getSelectionContent() {
        List<SearchContentModel> data = new ArrayList<>();
        SearchContentModel academicModels = new SearchContentModel().setTitle("系部");
        if(!EmptyUtil.isNullOrEmpty(mainViewModel.getAcademicModelList().getValue())){
            List<AcademicModel> list = new ArrayList<>();
            list.add(new AcademicModel("-1","全部系部"));
            list.addAll(mainViewModel.getAcademicModelList().getValue());
            academicModels.setAcademicList(list);
        }else{
            // Arrays.asList returns a fixed-size list holding only the placeholder entry.
            academicModels.setAcademicList(Arrays.asList(
                    new AcademicModel("-1","全部系部")
            ));
            //请求系部信息
            mainViewModel.getAcademicList(requireContext());
        }

        SearchContentModel majorModels = new SearchContentModel().setTitle("专业");
        if(!EmptyUtil.isNullOrEmpty(mainViewModel.getMajorModelList().getValue())){
            List<MajorModel> list = new ArrayList<>();
            list.add(new MajorModel("-1","全部专业"));
            list.addAll(mainViewModel.getMajorModelList().getValue());
            majorModels.setMajorList(list);
        }else{
            majorModels.setMajorList(Arrays.asList(
                    new MajorModel("-1","全部专业")
            ));
            //请求专业信息
            mainViewModel.getMajorList(requireContext(),(EmptyUtil.isNullOrEmpty(academicCondition)?"" : academicCondition.getId()));
        }

        SearchContentModel gradeModels = new SearchContentModel().setTitle("年级");
        if(!EmptyUtil.isNullOrEmpty(mainViewModel.getGradeModelList().getValue())){
            List<CommonItemModel> list = new ArrayList<>();
            list.add(new CommonItemModel("-1","全部年级"));
            list.addAll(mainViewModel.getGradeModelList().getValue());
            gradeModels.setGradeList(list);
        }else{
            gradeModels.setGradeList(Arrays.asList(
                    new CommonItemModel("-1","全部年级")
            ));
            //请求年级信息
            mainViewModel.getGradeList(requireContext());
        }

        SearchContentModel classModels = new SearchContentModel().setTitle("班级");
        if(!EmptyUtil.isNullOrEmpty(mainViewModel.getClassModelList().getValue())){
            List<ClassModel> list = new ArrayList<>();
            list.add(new ClassModel("-1","全部班级","全部班级"));
            list.addAll(mainViewModel.getClassModelList().getValue());
            classModels.setClassList(list);
        }else{
            classModels.setClassList(Arrays.asList(
                    new ClassModel("-1","全部班级","全部班级")
            ));
            //请求班级信息
            mainViewModel.getClassList(requireContext(),(EmptyUtil.isNullOrEmpty(academicCondition)?"" : academicCondition.getId()),(EmptyUtil.isNullOrEmpty(majorCondition)?"" : majorCondition.getId()),(EmptyUtil.isNullOrEmpty(gradeCondition)?"" : gradeCondition.getId()));
        }

        // Pushes the pending selections into the adapter on every rebuild so the highlighted items
        // match the local fields.
        mSelectionContentAdapter.setAcademicCondition(academicCondition);
        mSelectionContentAdapter.setMajorCondition(majorCondition);
        mSelectionContentAdapter.setGradeCondition(gradeCondition);
        mSelectionContentAdapter.setClassCondition(classCondition);
        data.add(academicModels);
        data.add(majorModels);
        data.add(gradeModels);
        data.add(classModels);
        return data;

    }

    @OnClick({R.id.tvActionBarLeft, R.id.tvActionBarRight, R.id.btnEnsure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvActionBarRight://清空
                // The isFastClickAction guard on clear and ensure filters rapid repeat taps before
                // any work is done.
                if(ToolUtils.isFastClickAction(view)){
                  clearValue();
                }
                break;
            case R.id.tvActionBarLeft://取消
                dismiss();
                break;
            // Commits every condition, using a "-1" entry with the matching type string when
            // nothing was picked. It then sets the search action and closes the sheet.
            case R.id.btnEnsure://确定查询
                if(ToolUtils.isFastClickAction(view)){
                    if(academicCondition != null){
                        mainViewModel.getAcademicCondition().setValue(academicCondition);
                    }else{
                        mainViewModel.getAcademicCondition().setValue(new SearchCondition("-1","全部系部","academic"));
                    }
                    if(majorCondition != null){
                        mainViewModel.getMajorCondition().setValue(majorCondition);
                    }else{
                        mainViewModel.getMajorCondition().setValue(new SearchCondition("-1","全部专业","major"));
                    }
                    if(gradeCondition != null){
                        mainViewModel.getGradeCondition().setValue(gradeCondition);
                    }else{
                        mainViewModel.getGradeCondition().setValue(new SearchCondition("-1","全部年级","grade"));
                    }
                    if(classCondition != null){
                        mainViewModel.getClassCondition().setValue(classCondition);
                    }else{
                        mainViewModel.getClassCondition().setValue(new SearchCondition("-1","全部班级","class"));
                    }
                    // Set after all four conditions, so an observer of the search action already
                    // sees the new values when LiveData delivers it.
                    mainViewModel.getSearchAction().setValue("action");
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
