/*
 * Read status tab of a notice. It observes the detail model in the activity-scoped
 * ServiceXxzxViewModel and, on each value, splits the receivers by signFlag into two new lists. It
 * shows the total, unread and read counts and fills one flex-wrapped chip list for each group.
 * Tapping a header collapses or expands its list. The bottom action, which opens the person picker
 * dialog, appears only when the type argument is "do" and the model has push candidates.
 */
package com.brivavia.wisdom.ui.activity.xxzx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 传阅详情: who of the notice's receivers has read it (signFlag "1") and who has not, from the
 * detail the activity loads into the shared ServiceXxzxViewModel.
 */
public class ServiceXxzxDetailCirculateInfoFragment extends Fragment {
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvUnread)
    TextView tvUnread;
    @BindView(R.id.tvRead)
    TextView tvRead;
    @BindView(R.id.tvUnreadShowStatus)
    TextView tvUnreadShowStatus;
    @BindView(R.id.ivUnreadShow)
    ImageView ivUnreadShow;
    @BindView(R.id.rlUnreadShow)
    RelativeLayout rlUnreadShow;
    @BindView(R.id.tvReadShowStatus)
    TextView tvReadShowStatus;
    @BindView(R.id.ivReadShow)
    ImageView ivReadShow;
    @BindView(R.id.rlReadShow)
    RelativeLayout rlReadShow;
    @BindView(R.id.recyclerViewUnread)
    RecyclerView recyclerViewUnread;
    @BindView(R.id.recyclerViewRead)
    RecyclerView recyclerViewRead;
    @BindView(R.id.llBottomAction)
    LinearLayout llBottomAction;
    @BindView(R.id.btnAction)
    TextView btnAction;

    /**
     * Separate adapters feed the unread and read chip lists; each is refilled whole on every model
     * emission.
     */
    private ServiceCirculateSelectAdapter mUnreadAdapter;
    private ServiceCirculateSelectAdapter mReadAdapter;
    private ServiceXxzxViewModel viewModel;
    /**
     * Read once from the arguments. It is null when the fragment was built without getNewInstance,
     * and then the bottom action never shows.
     */
    private String mType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xxzx_detail_circulate_info, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so this tab sees the detail model that the activity loads.
        viewModel = new ViewModelProvider(requireActivity()).get(ServiceXxzxViewModel.class);
        // Arguments are absent only for direct construction; getNewInstance always supplies them.
        if (!EmptyUtil.isNullOrEmpty(getArguments()))
            mType = getArguments().getString("type");
        // Hidden until a non-empty model decides whether to show it.
        llBottomAction.setVisibility(View.GONE);
        // No item listener is set, so the chips only show the names.
        recyclerViewUnread.setLayoutManager(newFlexLayoutManager());
        recyclerViewUnread.setAdapter(mUnreadAdapter = new ServiceCirculateSelectAdapter(requireContext()));
        // Each RecyclerView gets its own layout manager, because one layout manager cannot be
        // attached to two RecyclerViews.
        recyclerViewRead.setLayoutManager(newFlexLayoutManager());
        recyclerViewRead.setAdapter(mReadAdapter = new ServiceCirculateSelectAdapter(requireContext()));
        // Observed with the view lifecycle, so updates stop when the view is destroyed and start
        // again on a new view.
        viewModel.getDetailModel().observe(getViewLifecycleOwner(), model -> {
            if (!EmptyUtil.isNullOrEmpty(model)) {
                bindViews(model);
            } else {
                // A null model hides the action but leaves the counts and chips from any earlier
                // model on screen.
                llBottomAction.setVisibility(View.GONE);
            }
        });
    }

    private FlexboxLayoutManager newFlexLayoutManager() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(requireContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setAlignItems(AlignItems.CENTER);
        return layoutManager;
    }

    private void bindViews(ServiceXxzxDetailModel model) {
        // New lists on every call, so repeated emissions replace rather than add to the chips.
        List<ServiceXxzxDetailModel.ReadDetail> readList = new ArrayList<>();
        List<ServiceXxzxDetailModel.ReadDetail> unreadList = new ArrayList<>();
        // With no read detail or no read list, both lists stay empty and all three counts show 0.
        if (!EmptyUtil.isNullOrEmpty(model.getOaNoticeReadDetail())
                && !EmptyUtil.isNullOrEmpty(model.getOaNoticeReadDetail().getReadList())) {
            for (ServiceXxzxDetailModel.ReadDetail detail : model.getOaNoticeReadDetail().getReadList()) {
                // signFlag "0" is an unread notice, "1" a read one
                if ("1".equals(detail.getSignFlag())) {
                    readList.add(detail);
                } else {
                    unreadList.add(detail);
                }
            }
        }
        // The total is derived from the two split lists, not taken from the server.
        tvTotal.setText(String.valueOf(readList.size() + unreadList.size()));
        tvUnread.setText(String.valueOf(unreadList.size()));
        tvRead.setText(String.valueOf(readList.size()));
        mUnreadAdapter.setInfoList(unreadList);
        mReadAdapter.setInfoList(readList);
        // Same rule as the info tab: circulating is offered only for "do" with people to push to.
        if (!EmptyUtil.isNullOrEmpty(model.getCanPushUserList()) && "do".equals(mType)) {
            llBottomAction.setVisibility(View.VISIBLE);
        } else {
            llBottomAction.setVisibility(View.GONE);
        }
    }

    /**
     * The list's visibility is the toggle state; the label and the arrow follow it.
     */
    private void toggle(RecyclerView list, TextView status, ImageView arrow) {
        // The first tap closes a list if the layout starts it visible, otherwise it opens it.
        if (list.getVisibility() == View.VISIBLE) {
            list.setVisibility(View.GONE);
            status.setText("展开");
            arrow.setImageResource(R.drawable.ic_baseline_down);
        } else {
            list.setVisibility(View.VISIBLE);
            status.setText("收起");
            arrow.setImageResource(R.drawable.ic_baseline_up);
        }
    }

    @OnClick({R.id.rlUnreadShow, R.id.rlReadShow, R.id.btnAction})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlUnreadShow:
                toggle(recyclerViewUnread, tvUnreadShowStatus, ivUnreadShow);
                break;
            case R.id.rlReadShow:
                toggle(recyclerViewRead, tvReadShowStatus, ivReadShow);
                break;
            case R.id.btnAction:
                if (ToolUtils.isFastClickAction(view)) {
                    // Shown on the parent fragment manager with an empty tag.
                    ShowCirculateSelectPersonDialog.getNewIntent().show(getParentFragmentManager(), "");
                }
                break;
        }
    }

    /**
     * The type is stored under "type", as for ServiceXxzxDetailInfoFragment.
     */
    public static ServiceXxzxDetailCirculateInfoFragment getNewInstance(String type) {
        // Stored under "type" so onViewCreated can read it back into mType.
        ServiceXxzxDetailCirculateInfoFragment fragment = new ServiceXxzxDetailCirculateInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
