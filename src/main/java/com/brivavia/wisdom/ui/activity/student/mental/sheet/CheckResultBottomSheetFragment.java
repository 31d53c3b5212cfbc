/*
 * Shows a bottom sheet listing assessment-result dictionary entries fetched over HTTP, and hands
 * the one the user taps back to the host activity. After the view is inflated and bound, arguments
 * set the header texts and the type, which picks the dictionary code; the list is then filled once
 * the server answers. The choice goes out through the activity-scoped MentalViewModel's dictionary
 * callback, after which the sheet closes itself. Sheet height follows the measured content block,
 * with the base class's peek height as the floor.
 */
package com.brivavia.wisdom.ui.activity.student.mental.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.mental.MentalViewModel;
import com.brivavia.wisdom.ui.activity.student.mental.adapter.CheckResultTitleListAdapter;
import com.brivavia.wisdom.ui.activity.student.mental.model.DictValueModel;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class CheckResultBottomSheetFragment extends SuperBottomSheetFragment{
    public static final String TAG = "InputTextBottomSheet";

    public static final int ACTION_VALUE_SAVE = 1000;

    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.btnEnsure)
    TextView btnEnsure;

    /**
     * Taken from the activity's ViewModelProvider, so the activity and any other fragment of it
     * share this instance and see the value posted on selection.
     */
    private MentalViewModel mainViewModel;

    private CheckResultTitleListAdapter mAdapter;

    /**
     * mType comes only from the "type" argument and decides which dictionary is requested; majorId
     * is not set anywhere in this class.
     */
    private String majorId, mType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_check_result_bottom_sheet, container, false);
        ButterKnife.bind(this, view);
        // Must run before onViewCreated, which reads the token from this ViewModel.
        mainViewModel = new ViewModelProvider(requireActivity()).get(MentalViewModel.class);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are applied first because mType must be known before the dictionary request
        // below picks its code.
        applyArgument();
        initViews();
        // For example, getNewInstance("week") requests "assessment_result_week"; a null or any
        // other type, including the title-only factory, requests "assessment_result".
        if ("week".equals(mType)) {
            getDictValue("assessment_result_week");
        } else {
            getDictValue("assessment_result");
        }
    }

    private void applyArgument(){
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString("type");
            String title = bundle.getString("title");
            if(title != null) tvActionBarTitle.setText(title);
            // Bundle.getString with a default gives back the default when the key is missing or
            // holds null, so both header buttons get text and a click handler even when the sheet
            // was built with the type-only factory.
            String sLeft = bundle.getString("INTENT_KEY_ACTION_BAR_LEFT", getString(R.string.dialog_negative));
            if(sLeft != null) {
                tvActionBarLeft.setText(sLeft);
                tvActionBarLeft.setOnClickListener(view -> dismiss());
            }
            String sRight = bundle.getString("INTENT_KEY_ACTION_BAR_RIGHT", "确定");
            if(sRight != null) {
                tvActionBarRight.setText(sRight);
                tvActionBarRight.setOnClickListener(view -> clearValue());
            }
        }
    }

    private void initViews(){
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(mAdapter = new CheckResultTitleListAdapter(requireContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), RecyclerView.VERTICAL, null));
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<DictValueModel>() {
            @Override
            public void onItemClick(View itemView, DictValueModel bean, int position) {
                // setValue delivers synchronously to observers; this runs on the main thread from
                // the click, as LiveData requires, and dismissal follows only after observers have
                // received the item.
                mainViewModel.getDictCallback().setValue(bean);
                dismiss();
            }
        });
        btnEnsure.setOnClickListener(view -> dismiss());
    }

    private void getDictValue(String dictCode) {
        String token = mainViewModel.getToken();
        // The dictionary code is appended as the last path segment, e.g. base + "m/dict/" +
        // "assessment_result".
        String url = ApiService.getMentalHealthUrl("m/dict/") + dictCode;
        KLog.d(url);
        OkHttpUtils
                .get()
                .url(url)
                .addHeader("X-Access-Token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures only show a toast; the list stays as it was, empty on
                        // the first load.
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<List<DictValueModel>> model = GsonUtils.fromJson(response
                                    , new TypeToken<JBaseResponse<List<DictValueModel>>>() {
                                    }.getType());
                            // When success is false the response is ignored without a message,
                            // leaving the list empty.
                            if (model.getSuccess()) {
                                mAdapter.setInfoList(model.getResult());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void clearValue() {

    }

    @Override
    public float getCornerRadius() {
        // Uses getContext() directly, so this is only valid while the fragment is attached.
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getPeekHeight() {
        // measure(0, 0) passes UNSPECIFIED for both axes, giving the content's natural height;
        // e.g. 400 px of content yields 430, unless the base peek height is larger.
        llContent.measure(0, 0);
        return Math.max(llContent.getMeasuredHeight() + 30, super.getPeekHeight());
    }

    @Override
    public int getExpandedHeight() {
        // Reuses the measurement taken in getPeekHeight instead of measuring again, and uses the
        // same floor, so expanded and peek heights match.
        return Math.max(llContent.getMeasuredHeight() + 30, super.getPeekHeight());
    }

    public static CheckResultBottomSheetFragment getNewInstance(String type) {
        Bundle bundle = new Bundle();
        // Only the type is set; title stays as in the layout and the header buttons fall back to
        // their defaults.
        bundle.putString("type", type);
        CheckResultBottomSheetFragment fragment = new CheckResultBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static CheckResultBottomSheetFragment getNewInstance(String title, String left, String right) {
        // No type is stored, so sheets built this way always load the "assessment_result"
        // dictionary.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("INTENT_KEY_ACTION_BAR_LEFT", left);
        bundle.putString("INTENT_KEY_ACTION_BAR_RIGHT", right);
        CheckResultBottomSheetFragment fragment = new CheckResultBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
