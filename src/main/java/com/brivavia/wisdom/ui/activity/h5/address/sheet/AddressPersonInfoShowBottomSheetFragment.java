/*
 * Shows one person's contact card in a bottom sheet and lets the user send a text or place a call.
 * The person arrives as a Serializable under the "content" argument key from
 * getNewInstance(personInfo). onCreateView inflates and binds the views, then onViewCreated reads
 * the argument and fills them, in that order, because initViews needs both the bound views and
 * personInfo. Without arguments the card stays unfilled and the message and call buttons return
 * early. Taps reach onClick, which throttles each action under its own fast-click key before
 * handing the phone number to the SMS or dial helper.
 */
package com.brivavia.wisdom.ui.activity.h5.address.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.landalix.superbottomsheet.SuperBottomSheetFragment;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.kotlin.ServiceAddressTeacherInfo;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;

public class AddressPersonInfoShowBottomSheetFragment extends SuperBottomSheetFragment {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvUserNo)
    TextView tvUserNo;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvPost)
    TextView tvPost;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvLandlinePhone)
    TextView tvLandlinePhone;
    @BindView(R.id.clLandlinePhoneContent)
    ConstraintLayout clLandlinePhoneContent;

    /**
     * Null until applyArgument runs, and it stays null when the sheet was created without
     * arguments.
     */
    private ServiceAddressTeacherInfo personInfo;

    @Override
    public float getCornerRadius() {
        // Rounds the sheet's top corners by the dimen_10 resource.
        return this.getContext().getResources().getDimension(R.dimen.dimen_10);
    }

    @Override
    public boolean isSheetAlwaysExpanded() {
        return true;
    }

    @Override
    public boolean isSheetCancelableOnTouchOutside() {
        return true;
    }

    @Override
    public int getExpandedHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The library's own view is not returned; this layout is inflated instead, and ButterKnife
        // fills the annotated fields from it.
        View view = inflater.inflate(R.layout.fragment_address_person_info_show_bottom_sheet, container, false);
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
        if (bundle == null) return;
        personInfo = (ServiceAddressTeacherInfo) bundle.getSerializable("content");
    }

    private void initViews() {
        // The landline block is hidden on every open before the null check, so it stays hidden
        // even when there is no person.
        clLandlinePhoneContent.setVisibility(View.GONE);
        if (EmptyUtil.isNullOrEmpty(personInfo)) {
            return;
        }
        tvName.setText(ToolUtils.getEmptyCheck(personInfo.getRealName()));
        tvUserNo.setText(ToolUtils.getEmptyCheck(personInfo.getUserNo()));
        // The user number line is shown only when the number is non-empty.
        if (!EmptyUtil.isNullOrEmpty(personInfo.getUserNo())) {
            tvUserNo.setVisibility(View.VISIBLE);
        } else {
            tvUserNo.setVisibility(View.GONE);
        }
        // Glide loads the avatar cropped to a circle and shows the default person image while
        // loading and on failure. DiskCacheStrategy.ALL keeps both the source and the resized
        // image on disk.
        Glide.with(requireContext())
                .load(personInfo.getAvatar())
                .placeholder(R.mipmap.ic_address_person_default)
                .error(R.mipmap.ic_address_person_default)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivImage);
        // A non-empty class id switches the label from department to class. The value always comes
        // from getEmptyCheck over the department name and the class name.
        String departName = "部门: ";
        if (!EmptyUtil.isNullOrEmpty(personInfo.getClassId())) {
            departName = "班级: ";
        }
        tvDepartment.setText(departName + ToolUtils.getEmptyCheck(personInfo.getDeptName(), personInfo.getClassName()));

        tvPost.setText("岗位: " + ToolUtils.getEmptyCheck(personInfo.getPostName()));
        // The post line is hidden when there is no post name, even though its label text is set
        // above.
        if (!EmptyUtil.isNullOrEmpty(personInfo.getPostName())) {
            tvPost.setVisibility(View.VISIBLE);
        } else {
            tvPost.setVisibility(View.GONE);
        }
        tvPhone.setText(ToolUtils.getEmptyCheck(personInfo.getPhone()));
    }

    /**
     * Each action uses a different key with isFastClickAction, so a quick tap on one button does
     * not block the other. The binding class adds its own debouncing before this method is
     * reached.
     */
    @OnClick({R.id.ivPhoneMessage, R.id.ivPhoneCall, R.id.ivLandlinePhoneCall, R.id.tvAction1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAction1:
                // The close action only dismisses the sheet and needs no person data.
                dismiss();
                break;
            case R.id.ivPhoneMessage:
                if (ToolUtils.isFastClickAction(12211)) {
                    // Both the person and the phone number must be present, otherwise the tap is
                    // ignored without any feedback.
                    if (EmptyUtil.isNullOrEmpty(personInfo)) {
                        return;
                    }
                    if (EmptyUtil.isNullOrEmpty(personInfo.getPhone())) {
                        return;
                    }
                    ToolUtils.showSendSms(requireContext(), personInfo.getPhone());
                }
                break;
            case R.id.ivPhoneCall:
                if (ToolUtils.isFastClickAction(22211)) {
                    // The same guards as for messaging apply before the number goes to the dial
                    // helper.
                    if (EmptyUtil.isNullOrEmpty(personInfo)) {
                        return;
                    }
                    if (EmptyUtil.isNullOrEmpty(personInfo.getPhone())) {
                        return;
                    }
                    ToolUtils.showPhoneCall(requireContext(), personInfo.getPhone());
                }
                break;
            case R.id.ivLandlinePhoneCall:
                if (ToolUtils.isFastClickAction(32211)) {
                    if (EmptyUtil.isNullOrEmpty("")) {
                        return;
                    }
                    // TODO: 座机
                    ToolUtils.showPhoneCall(requireContext(), "");
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 默认
     */
    public static AddressPersonInfoShowBottomSheetFragment getNewInstance() {
        // This factory sets no arguments, so the sheet opens with an empty card and inert contact
        // buttons.
        AddressPersonInfoShowBottomSheetFragment fragment = new AddressPersonInfoShowBottomSheetFragment();
        return fragment;
    }

    /**
     * Puts the person into the arguments Bundle, which the fragment framework restores on
     * recreation, so the card can be refilled after a configuration change.
     */
    public static AddressPersonInfoShowBottomSheetFragment getNewInstance(ServiceAddressTeacherInfo personInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("content", personInfo);
        AddressPersonInfoShowBottomSheetFragment fragment = new AddressPersonInfoShowBottomSheetFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
