/*
 * Bottom sheet where the user picks a faculty and then one of its classes; on confirm both choices
 * go into the activity-scoped MentalViewModel as search conditions and its search action fires.
 * onViewCreated applies the bar arguments, restores conditions already in the view model and
 * requests the faculty list. Each network reply fills a model list plus a parallel list of display
 * names; a dialog shows the names and the picked position indexes the model list for the id.
 * Choices stay in this sheet's fields until the confirm button copies them out.
 */
package com.brivavia.wisdom.ui.activity.student.mental.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.SearchCondition;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ClassModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.MajorModel;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.TermModel;
import com.brivavia.wisdom.ui.activity.student.mental.model.WeekInfoModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchWeekAddNormalBottomSheetFragment extends SuperBottomSheetFragment {


    /**
     * Obtained from the activity's ViewModelProvider, so the activity and its other fragments see
     * the same conditions and search action after this sheet is dismissed.
     */
    private MentalViewModel mainViewModel;
    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.llTerm)
    LinearLayout llTerm;
    @BindView(R.id.tvTerm)
    TextView tvTerm;
    @BindView(R.id.llWeekContent)
    LinearLayout llWeekContent;
    @BindView(R.id.tvWeek)
    TextView tvWeek;
    @BindView(R.id.tvMajor)
    TextView tvMajor;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;
    private List<String> termList = new ArrayList<>();
    private String termId;
    private List<WeekInfoModel> weekModelList;
    private List<String> weekList = new ArrayList<>();
    private String weekId;


    /**
     * majorList.get(i) is the name of majorModelList.get(i); both are rebuilt together in
     * getMajor, which lets a dialog position index straight into the model list.
     */
    private List<MajorModel> majorModelList;
    private List<String> majorList = new ArrayList<>();
    private String majorId;


    /**
     * Same pairing as the faculty lists: classList holds getFullName of each entry of
     * classModelList, in order.
     */
    private List<ClassModel> classModelList;
    private List<String> classList = new ArrayList<>();
    private String classId;


    private List<TermModel> termModelList;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_search_week_bottom_sheet, container, false);
        // Binding must come before applyArgument and initViews, which read the bound fields; it
        // also installs the onClick listeners.
        ButterKnife.bind(this, v);
        mainViewModel= new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // applyArgument and initViews run here so the bound views and the view model both exist;
        // initViews may already start a class request before the faculty request below.
        applyArgument();
        initViews();
        getMajor();//获取专业
    }


    /**
     * With no arguments, as from the no-arg factory, nothing here runs, so the bar keeps its
     * layout text and neither bar button gets a listener.
     */
    private void applyArgument() {
        Bundle args = getArguments();
        if (args != null) {
            final String title = args.getString("title");
            if (title != null)//title
                tvActionBarTitle.setText(title);
            // Bundle.getString returns the default both when the key is absent and when it maps to
            // null, so getNewInstance("Filter", null, null) still shows the dialog_negative text
            // on the left and the built-in label on the right.
            final String actionBarLeft = args.getString("INTENT_KEY_ACTION_BAR_LEFT", getString(R.string.dialog_negative));
            if (actionBarLeft != null)
            {
                tvActionBarLeft.setText(actionBarLeft);
                tvActionBarLeft.setOnClickListener(v -> dismiss());
            }
            final String actionBarRight = args.getString("INTENT_KEY_ACTION_BAR_RIGHT", "清空");
            if (actionBarRight != null)
            {
                tvActionBarRight.setText(actionBarRight);
                tvActionBarRight.setOnClickListener(v -> clearValue());

            }

        }
    }

    private void initViews() {

        // Term and week are not chosen in this sheet; only the faculty and class rows stay
        // visible.
        llTerm.setVisibility(View.GONE);
        llWeekContent.setVisibility(View.GONE);
        // A faculty condition left by an earlier confirm is shown again and its classes are
        // fetched, so the class dialog has entries without reopening the faculty dialog.
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getMajorCondition().getValue())) {

            tvMajor.setText(mainViewModel.getMajorCondition().getValue().getName());
            majorId = mainViewModel.getMajorCondition().getValue().getId();
            getClassList(majorId);
        }
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.getClassCondition().getValue())) {
            tvClassName.setText(mainViewModel.getClassCondition().getValue().getName());
            classId = mainViewModel.getClassCondition().getValue().getId();
        }

        // This lambda replaces the listener set on btnEnsure during binding, so a confirm tap runs
        // here and never reaches onClick.
        btnEnsure.setOnClickListener(v -> {
            // Empty text means no choice and the condition becomes null, so clearing and
            // confirming removes the filter; a shown name is stored with the id picked alongside
            // it.
            if (!EmptyUtil.isNullOrEmpty(tvMajor.getText().toString())) {
                mainViewModel.getMajorCondition().setValue(new SearchCondition(majorId, tvMajor.getText().toString(), "major"));
            } else {
                mainViewModel.getMajorCondition().setValue(null);
            }
            if (!EmptyUtil.isNullOrEmpty(tvClassName.getText().toString())) {
                mainViewModel.getClassCondition().setValue(new SearchCondition(classId, tvClassName.getText().toString(), "class"));
            } else {
                mainViewModel.getClassCondition().setValue(null);
            }
            // The action value is set after both conditions, so an observer of it reads the
            // updated faculty and class.
            mainViewModel.getSearchAction().setValue("action");
            dismiss();

        });

    }

    /**
     * Only this sheet's fields and texts are reset; the view model keeps its conditions until
     * confirm writes the empty state, and the loaded class list stays.
     */
    private void clearValue() {
        tvMajor.setText("");
        majorId = "";
        tvClassName.setText("");
        classId = "";
        tvWeek.setText("");
        weekId = "";
    }


    //获取专业
    private void getMajor() {
        // GET with the view model's token in the X-Access-Token header; the reply refills the
        // faculty lists used by the llAcademic dialog.
        String url = ApiService.getMentalHealthUrl("m/auth_faculty_list");
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", mainViewModel.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the lists keep their previous contents, so if none ever loaded the
                // faculty dialog does not open.
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.cancelProgressDialog();

                    // Any exception from parsing or from a null result is caught and printed; if
                    // it happens inside the loop, majorList has already been cleared and stays
                    // partly filled.
                    JBaseResponse<List<MajorModel>> majorBaseResponse = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<List<MajorModel>>>() {
                            }.getType());

                    // A reply with getSuccess false leaves every list unchanged.
                    if (majorBaseResponse.getSuccess()) {
                        majorModelList = majorBaseResponse.getResult();
                        majorList.clear();
                        for (MajorModel majorModel : majorModelList) {
                            majorList.add(majorModel.getName());
                        }
                        // Loaded classes belong to the chosen faculty and are kept. With no
                        // faculty chosen, classes are dropped, and the class row shows the hint
                        // until a faculty is picked.
                        if (EmptyUtil.isNullOrEmpty(majorId)) {
                            classList.clear();
                            classModelList = null;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    //获取班级
    private void getClassList(String facultyId) {
        // The faculty id is appended after the trailing slash, so id 12 gives the path
        // m/auth_class_list_by_faculty_id/12.
        String url = ApiService.getMentalHealthUrl("m/auth_class_list_by_faculty_id/") + facultyId;
        KLog.d(url);
        OkHttpUtils.get()
                .url(url)
                .addHeader("X-Access-Token", mainViewModel.getToken())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
                ToolUtils.cancelProgressDialog();

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    ToolUtils.cancelProgressDialog();

                    JBaseResponse<List<ClassModel>> majorBaseResponse = GsonUtils.fromJson(response,
                            new TypeToken<JBaseResponse<List<ClassModel>>>() {
                            }.getType());

                    if (majorBaseResponse.getSuccess()) {
                        // Both class lists are replaced wholesale, so classes of a previously
                        // picked faculty do not remain in the dialog after a successful reply.
                        classModelList = majorBaseResponse.getResult();
                        classList.clear();
                        for (ClassModel classModel : classModelList) {
                            classList.add(classModel.getFullName());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * A touch outside does not dismiss the sheet.
     */
    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        return false;
    }

    /**
     * Together with the wrap-content height below, the sheet opens fully expanded at the height of
     * its content.
     */
    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;
    }

    @Override
    public int getExpandedHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public float getCornerRadius() {
        // getDimension returns the dimen_10 resource already converted to pixels, as a float.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reached through the listeners installed at bind time; btnEnsure is listed but has no case
     * below, so its id falls through the switch.
     */
    @OnClick({R.id.llAcademic, R.id.llClass, R.id.btnEnsure})
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.llAcademic://系部
                // The faculty dialog opens only when ToolUtils.isFastClickAction returns true and
                // majorList has entries; otherwise the tap does nothing.
                if (ToolUtils.isFastClickAction(v))
                    if (!EmptyUtil.isNullOrEmpty(majorList)) {
                        new MaterialDialog.Builder(requireContext())
                                .title(R.string.department_hint2)
                                .items(majorList)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                        try {
                                            // position indexes majorModelList because majorList
                                            // was built from it in the same order, e.g. the third
                                            // name shown maps to majorModelList.get(2).
                                            MajorModel majorModel = majorModelList.get(position);
                                            tvMajor.setText(majorModel.getName());
                                            majorId = majorModel.getId();
                                            // A class belongs to one faculty, so the old class
                                            // choice is cleared before classes of the new faculty
                                            // are requested.
                                            tvClassName.setText("");
                                            classId = "";
                                            getClassList(majorId);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }).negativeText(R.string.dialog_negative)
                                .build().show();
                    }
                break;
            case R.id.llClass://班级
                // With no class list loaded, which also holds before any faculty is picked, a
                // toast asks for a faculty first instead of opening the dialog.
                if (!EmptyUtil.isNullOrEmpty(classList)) {
                    new MaterialDialog.Builder(requireContext())
                            .title("请选择班级")
                            .items(classList)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                                    try {
                                        ClassModel classModel = classModelList.get(position);
                                        tvClassName.setText(classModel.getFullName());
                                        classId = classModel.getId();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }).negativeText(R.string.dialog_negative)
                            .build().show();
                } else {
                    ToastUtils.show("请先选择系部");
                }
                break;
        }
    }

//*******************实例化起始点********************************************************

    /**
     * Static factory method to instantiate a new {@link SearchWeekAddNormalBottomSheetFragment} without arguments.
     *
     */
    public static SearchWeekAddNormalBottomSheetFragment getNewInstance() {
        return new SearchWeekAddNormalBottomSheetFragment();
    }

    /**
     * Static factory method to instantiate a new {@link SearchWeekAddNormalBottomSheetFragment} optionally with title, left button text and right
     * button text.
     *
     */
    public static SearchWeekAddNormalBottomSheetFragment getNewInstance(@Nullable String title, @Nullable String actionLeft, @Nullable String actionRight) {
        // Null values are stored as they are; applyArgument turns null left and right texts into
        // its defaults and leaves a null title untouched.
        Bundle arguments = new Bundle();
        arguments.putString("title", title);
        arguments.putString("INTENT_KEY_ACTION_BAR_LEFT", actionLeft);
        arguments.putString("INTENT_KEY_ACTION_BAR_RIGHT", actionRight);

        final SearchWeekAddNormalBottomSheetFragment fragment = new SearchWeekAddNormalBottomSheetFragment();
        fragment.setArguments(arguments);
        return fragment;
    }




}
