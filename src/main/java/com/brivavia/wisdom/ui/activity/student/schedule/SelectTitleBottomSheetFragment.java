/*
 * Bottom sheet that lists string types in a RecyclerView and reports the tapped one to a listener
 * before closing. getNewInstance(items, listener) stores the list in the arguments under
 * KEY_TYPE_LIST and keeps the listener in a field. onViewCreated first copies the arguments into
 * typeList and then builds the adapter over that list, so these two calls must stay in that order.
 * The ensure button reports a null view, an empty item and position -1, and touching outside does
 * not close the sheet.
 */
package com.brivavia.wisdom.ui.activity.student.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.adapter.SelectTitleBottomSheetListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务类型选择弹窗
 */
public class SelectTitleBottomSheetFragment extends SuperBottomSheetFragment {
    private static final String KEY_TYPE_LIST = "type_list";
    @BindView(R.id.btnEnsure)
    TextView btnEnsure;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Starts empty and is filled in place, so the adapter given this same list sees its contents;
     * without arguments the sheet shows no rows.
     */
    private List<String> typeList = new ArrayList<>();
    private SelectTitleBottomSheetListAdapter mAdapter;
    private RecyclerViewHolder.OnItemClickListener<String> mOnItemClickListener;

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_select_title_bottom_sheet, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initViews, which hands typeList to the adapter.
        applyArgument();
        initViews();
    }

    private void applyArgument() {
        Bundle newInstance = getArguments();
        if (newInstance != null) {
            ArrayList<String> typeList = newInstance.getStringArrayList(KEY_TYPE_LIST);
            // A missing or empty list leaves typeList as it is instead of clearing it.
            if (!EmptyUtil.isNullOrEmpty(typeList)) {
                this.typeList.clear();
                this.typeList.addAll(typeList);
            }
        }
    }

    private void initViews() {
        //创建适配器
        mAdapter = new SelectTitleBottomSheetListAdapter(requireContext());
        //传入要展示的数据
        mAdapter.setInfoList(typeList);
        //给列表设置一个布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //给列表设置适配器
        recyclerView.setAdapter(mAdapter);
        // A row tap first goes through the fast-click check. If it passes, the item and position
        // are forwarded when a listener exists, and the sheet closes either way. If it fails,
        // nothing happens and the sheet stays open.
        mAdapter.setOnItemClickListener((itemView, item, position) -> {
            if (ToolUtils.isFastClickAction(12211)) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(itemView, item, position);
                }
                dismiss();
            }
        });
    }

    @Override
    public float getCornerRadius() {
        return getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @OnClick({R.id.btnEnsure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnEnsure:
                if (mOnItemClickListener != null) {
                    // A null view, an empty item and position -1 let the receiver tell the ensure
                    // button apart from a row tap.
                    mOnItemClickListener.onItemClick(null, "", -1);
                }
                dismiss();
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public static SelectTitleBottomSheetFragment getNewInstance() {
        return new SelectTitleBottomSheetFragment();
    }

    /**
     * @param items               分类信息
     * @param onItemClickListener 点击事件
     */
    public static SelectTitleBottomSheetFragment getNewInstance(List<String> items, RecyclerViewHolder.OnItemClickListener<String> onItemClickListener) {
        Bundle args = new Bundle();
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        args.putStringArrayList(KEY_TYPE_LIST, (ArrayList<String>) items);
        SelectTitleBottomSheetFragment fragment = new SelectTitleBottomSheetFragment();
        fragment.setArguments(args);
        fragment.mOnItemClickListener = onItemClickListener;
        return fragment;
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;
    }

    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        // Returning false keeps the sheet open on an outside touch, the opposite of the
        // relate-type sheet.
        return false;
    }

    @Override
    public int getExpandedHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
