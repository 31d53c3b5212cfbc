/*
 * Shows a bottom sheet with a title bar and a confirm button. Confirming reports to an optional
 * callback and closes the sheet. getNewInstance(title, left, right, listener) stores the texts as
 * arguments and assigns the listener directly to the instance. onViewCreated then applies the
 * title from the arguments and blanks the left and right bar texts. The listener is a plain field
 * rather than an argument, so a fragment rebuilt by the system through the no-argument constructor
 * has none, and confirm then only dismisses.
 */
package com.brivavia.wisdom.ui.activity.h5.address.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.ToolUtils;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class FaceNoticeBottomSheetFragment extends SuperBottomSheetFragment {

    @BindView(R.id.tvActionBarTitle)
    TextView tvActionBarTitle;
    @BindView(R.id.tvActionBarRight)
    TextView tvActionBarRight;
    @BindView(R.id.tvActionBarLeft)
    TextView tvActionBarLeft;
    @BindView(R.id.btnEnsure)
    TextView btnEnsure;

    private String departmentId;
    private String statusId;
    /**
     * Set only by the four-argument factory; it is null for getNewInstance() and after recreation.
     */
    private RecyclerViewHolder.OnItemClickListener<String> onItemClickListener;

    @Override
    public float getCornerRadius() {
        return this.getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;
    }

    @Override
    public int getExpandedHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_face_notice_bottom_sheet, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyArgument();
        initViews();
    }

    private void applyArgument() {
        Bundle bundle = this.getArguments();
        // The title is applied only when it is present in the arguments; otherwise the layout's
        // own text stays.
        String title = bundle != null ? bundle.getString("title") : null;
        if (title != null) {
            tvActionBarTitle.setText(title);
        }
        // Both side texts are cleared and their taps are absorbed by empty listeners, regardless
        // of what the factory was given.
        tvActionBarLeft.setText("");
        tvActionBarLeft.setOnClickListener(view -> {

        });
        tvActionBarRight.setText("");
        tvActionBarRight.setOnClickListener(view -> {

        });
    }

    private void initViews() {

    }

    @OnClick({R.id.btnEnsure})
    public void onClick(View view) {
        int id = view.getId();
        // The fast-click check on the view guards against a double confirm. The listener receives
        // an empty string and position 1, and the sheet closes whether or not a listener exists.
        if (id == R.id.btnEnsure && ToolUtils.isFastClickAction(view)) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, "", 1);
            }
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 默认
     */
    public static FaceNoticeBottomSheetFragment getNewInstance() {
        // Creates a sheet with no title and no callback, so confirm only closes it.
        FaceNoticeBottomSheetFragment fragment = new FaceNoticeBottomSheetFragment();
        return fragment;
    }

    /**
     * @param title                 标题
     * @param actionBarLeft         左上角文字
     * @param actionBarRight        右上角文字
     * @param onItemClickListener   点击事件
     */
    public static FaceNoticeBottomSheetFragment getNewInstance(String title,
                                                            String actionBarLeft,
                                                            String actionBarRight,
                                                            RecyclerViewHolder.OnItemClickListener<String> onItemClickListener) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("INTENT_KEY_ACTION_BAR_LEFT", actionBarLeft);
        bundle.putString("INTENT_KEY_ACTION_BAR_RIGHT", actionBarRight);
        FaceNoticeBottomSheetFragment fragment = new FaceNoticeBottomSheetFragment();
        fragment.setArguments(bundle);
        // The listener bypasses the Bundle because it is not a parcelable or serializable value.
        fragment.onItemClickListener = onItemClickListener;
        return fragment;
    }
}
