/*
 * Shows a bottom-sheet search form for graduate students with student number, name, major and
 * class, and publishes the entered conditions as a SearchConditionModel on the activity-scoped
 * GraduateAdminViewModel. onCreateView inflates and binds the layout and gets the shared view
 * model; onViewCreated then applies the optional Bundle arguments to the action bar and wires the
 * fields. The major and class fields are filled by observers of majorCallback and classCallback,
 * and a new major clears the class. The ensure button copies the fields and selected ids into
 * searchCallback and closes the sheet, while the clear button and onDestroy reset both selections
 * to null.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.ClassModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.MajorModel;
import com.brivavia.wisdom.ui.activity.student.graduate.model.SearchConditionModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;

public class SearchStudentBottomSheetFragment extends SuperBottomSheetFragment {
    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.etStudentNo)
    EditText etStudentNo;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etMajor)
    TextView etMajor;
    @BindView(R.id.etClassName)
    TextView etClassName;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.btnEnsure)
    Button btnEnsure;


    public static final String TAG = "InputTextBottomSheet";

    public static final int ACTION_VALUE_SAVE = 1000;

    private static final String INTENT_KEY_ACTION_BAR_TITLE = "InputTextBottomSheetFragment.INTENT_KEY_ACTION_BAR_TITLE";

    private static final String INTENT_KEY_ACTION_BAR_LEFT = "InputTextBottomSheetFragment.INTENT_KEY_IS_SHOW_ACTION_BAR_LEFT";

    private static final String INTENT_KEY_ACTION_BAR_RIGHT = "InputTextBottomSheetFragment.INTENT_KEY_IS_SHOW_ACTION_BAR_RIGHT";
    /**
     * Holds the "id" argument; Bundle.getString returns null here when no such key was passed.
     */
    private String objId = "";

    private boolean isFirst = true;
    /**
     * Comes from the activity's ViewModelProvider, so this sheet shares one GraduateAdminViewModel
     * with the activity and its other fragments.
     */
    private GraduateAdminViewModel mainViewModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = inflater.inflate(R.layout.fragment_search_student_bottom_sheet, container, false);
        ButterKnife.bind(this, contentView);
        // Scoping to requireActivity() lets searchCallback outlive this sheet, so the activity can
        // read the result after dismiss().
        mainViewModel = new ViewModelProvider(requireActivity()).get(GraduateAdminViewModel.class);

        return contentView;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both steps use the ButterKnife-bound fields, so they must run after onCreateView has
        // bound the content view.
        applyArgument();
        initViews();
    }


    private void applyArgument() {
        // A missing Bundle becomes an empty one so the defaults below apply: the title is left as
        // laid out, the left text is R.string.dialog_negative and the right text is "清空".
        final Bundle arguments = getArguments() != null ? getArguments() : new Bundle();

        //设置actionbar的title
        String title = arguments.getString(INTENT_KEY_ACTION_BAR_TITLE);
        if (title != null) {
            tvActionBarTitle.setText(title);
        }

        objId = arguments.getString("id");

        //设置左侧按钮，点击关闭
        String left = arguments.getString(INTENT_KEY_ACTION_BAR_LEFT, getString(R.string.dialog_negative));
        if (left != null) {
            tvActionBarLeft.setText(left);
            // Dismissing here leaves searchCallback untouched, so the previous search conditions
            // stay in effect.
            tvActionBarLeft.setOnClickListener(v -> dismiss());
        }


        //设置右侧按钮，点击清空
        String right = arguments.getString(INTENT_KEY_ACTION_BAR_RIGHT, "清空");
        if (right != null) {
            tvActionBarRight.setText(right);
            // Only resets the form and the two selections; nothing is published and the sheet
            // stays open.
            tvActionBarRight.setOnClickListener(v -> {
                clearValue();
            });
        }
    }

    private void initViews() {
        // The view lifecycle is not started yet, so LiveData delivers a value already held only on
        // start, after the searchCallback prefill below, and would then overwrite the major text
        // and wipe the class.
        mainViewModel.majorCallback.observe(getViewLifecycleOwner(), new Observer<MajorModel>() {
            @Override
            public void onChanged(MajorModel majorModel) {
                if (!EmptyUtil.isNullOrEmpty(majorModel)) {
                    etMajor.setText(majorModel.getName());

                    // A new major invalidates the class: classCallback goes to null, which its
                    // observer ignores, so the class text must be cleared here by hand.
                    mainViewModel.classCallback.setValue(null);
                    etClassName.setText("");
                    KLog.d("班级信息：" + etClassName.getText().toString());
                }

            }
        });

        mainViewModel.classCallback.observe(getViewLifecycleOwner(), new Observer<ClassModel>() {
            @Override
            public void onChanged(ClassModel classModel) {
                // Null or empty models are skipped, so resetting classCallback never changes the
                // text by itself.
                if (!EmptyUtil.isNullOrEmpty(classModel)) {
                    etClassName.setText(classModel.getName());
                    KLog.d("班级信息：" + etClassName.getText().toString());
                }

            }
        });

        etMajor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ToolUtils.isFastClickAction(v)) {
                    new MajorFilterDialog().show(getChildFragmentManager(), "ClassFilterDialog");
                }
            }
        });
        // Reopening restores the last submitted texts from searchCallback, but not majorCallback
        // or classCallback, which onDestroy nulled; until a major is picked again the class field
        // shows the toast, and ensure sends names without ids.
        if (!EmptyUtil.isNullOrEmpty(mainViewModel.searchCallback.getValue())) {
            etStudentNo.setText(mainViewModel.searchCallback.getValue().getStudentNo());
            etName.setText(mainViewModel.searchCallback.getValue().getStudentName());
            etMajor.setText(mainViewModel.searchCallback.getValue().getMajor());
            etClassName.setText(mainViewModel.searchCallback.getValue().getClassName());
            KLog.d("班级信息：" + etClassName.getText().toString());


        }
        etClassName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ToolUtils.isFastClickAction(v)) {
                    // The class dialog needs a selected major; ClassFilterDialog gets the
                    // "graduate" argument.
                    if (!EmptyUtil.isNullOrEmpty(mainViewModel.majorCallback.getValue())) {
                        ClassFilterDialog.getNewInstance("graduate").show(getChildFragmentManager(), "ClassFilterDialog");

                    } else {
                        ToastUtils.show("请先选择专业");
                    }

                }
            }
        });

        btnEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh model each time; majorId and classId are set only when the matching
                // callback holds a value, so restored text alone yields a model without ids.
                SearchConditionModel model = new SearchConditionModel();
                model.setStudentName(etName.getText().toString());
                model.setStudentNo(etStudentNo.getText().toString());
                model.setClassName(etClassName.getText().toString());
                model.setMajor(etMajor.getText().toString());
                if (!EmptyUtil.isNullOrEmpty(mainViewModel.majorCallback.getValue())) {
                    model.setMajorId(mainViewModel.majorCallback.getValue().getId());
                }
                if (!EmptyUtil.isNullOrEmpty(mainViewModel.classCallback.getValue())) {
                    model.setClassId(mainViewModel.classCallback.getValue().getId());
                }


                // setValue notifies searchCallback's active observers before the sheet is
                // dismissed.
                mainViewModel.searchCallback.setValue(model);
                dismiss();
            }
        });
        KLog.d("班级信息：" + etClassName.getText().toString());

    }


    private void clearValue() {
        etStudentNo.setText("");
        etName.setText("");
        etMajor.setText("");
        etClassName.setText("");
        // Both observers ignore null, which is why the four texts are cleared explicitly above.
        mainViewModel.majorCallback.setValue(null);
        mainViewModel.classCallback.setValue(null);

    }

    /**
     * 按内容区的实际高度计算，不低于父类的默认高度
     */
    @Override
    public int getPeekHeight() {
        //整个内容区view
        llContent.measure(0, 0);
        // measure(0, 0) passes UNSPECIFIED for width and height, giving the content's natural
        // height; e.g. content 600 px plus 30 against a parent default of 400 px yields 630.
        return Math.max(llContent.getMeasuredHeight() + 30, super.getPeekHeight());
    }

    /**
     * {@link SuperBottomSheetFragment#getExpandedHeight()}
     */
    @Override
    public int getExpandedHeight() {
        return super.getExpandedHeight();
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        // Not forced open, so the sheet starts at the height from getPeekHeight.
        return false;
    }

    /**
     * 返回圆角半径
     */
    @Override
    public float getCornerRadius() {
        // getDimension returns dimen_10 converted to pixels.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public void onDestroy() {
        // Clears the shared selections so the next sheet starts without a major or class;
        // exceptions are printed and swallowed so super.onDestroy still runs.
        try {
            mainViewModel.majorCallback.setValue(null);
            mainViewModel.classCallback.setValue(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();


    }

    /**
     * Without arguments, applyArgument falls back to its defaults and objId stays null.
     */
    public static SearchStudentBottomSheetFragment getNewInstance() {
        return new SearchStudentBottomSheetFragment();
    }

    /**
     * 创建带标题、左右按钮文字和id的筛选面板
     */
    public static SearchStudentBottomSheetFragment getNewInstance(String actionTitle, String leftTitle, String rightTitle, String id) {
        // Keys match those read in applyArgument; "id" ends up in objId.
        final Bundle arguments = new Bundle();
        arguments.putString(INTENT_KEY_ACTION_BAR_TITLE, actionTitle);
        arguments.putString(INTENT_KEY_ACTION_BAR_LEFT, leftTitle);
        arguments.putString(INTENT_KEY_ACTION_BAR_RIGHT, rightTitle);
        arguments.putString("id", id);
        SearchStudentBottomSheetFragment fragment = new SearchStudentBottomSheetFragment();
        fragment.setArguments(arguments);
        return fragment;
    }


}
