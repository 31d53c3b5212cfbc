/*
 * Fragment showing a canteen shop's business hours, location and licence image, all taken from the
 * ShopModel held by the activity-scoped CanteenViewModel. Each non-empty model pushed to that
 * shared state re-renders the three views. Tapping the licence image opens the current model's
 * photo in a file viewer through JFileUtils.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.canteen.model.ShopModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.RegexUtils;
import com.brivavia.wisdom.utils.ToolUtils;

import java.util.Objects;

public class CanteenShopInfoFragment extends Fragment {

    @BindView(R.id.tvBusinessTime)
    TextView tvBusinessTime;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.ivLicense)
    ImageView ivLicense;

    private Context context;
    private SharedPreferences preferences;
    private CanteenViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_canteen_shop_info, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // Same activity-scoped instance the food list fragment uses, so both show the same shop.
        viewModel = new ViewModelProvider(requireActivity())
                .get(CanteenViewModel.class);
    }

    private void initViews() {
        // Bound to the view lifecycle; the current model is delivered again whenever the view is
        // recreated.
        viewModel.getSharedShopModel().observe(getViewLifecycleOwner(), new Observer<ShopModel>() {
            @Override
            public void onChanged(ShopModel shopModel) {
                if (!EmptyUtil.isNullOrEmpty(shopModel)){
                    setViews(shopModel);
                }
            }
        });
    }

    private void setViews(ShopModel shopModel){

        // Each field is shown after a fixed label prefix, with the raw value passed through
        // ToolUtils.getEmptyCheck first.
        tvBusinessTime.setText("营业时间: "+ ToolUtils.getEmptyCheck(shopModel.getBusinesstime()));
        tvPosition.setText("餐厅位置: "+ToolUtils.getEmptyCheck(shopModel.getPosition()));

        // A missing photo or one that RegexUtils does not accept as a URL falls straight back to
        // the local ic_p3 image; a URL loads remotely with ic_p3 as placeholder and error image.
        if (EmptyUtil.isNullOrEmpty(shopModel.getPhoto()) || !RegexUtils.isURL(shopModel.getPhoto())) {
            Glide.with(context).load(R.mipmap.ic_p3).into(ivLicense);
        } else {
            Glide.with(context).load(shopModel.getPhoto()).error(R.mipmap.ic_p3).placeholder(R.mipmap.ic_p3).into(ivLicense);
        }
    }

    @OnClick({R.id.ivLicense})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ivLicense:
                // The viewer opens only when ToolUtils.isFastClickAction(10000) returns true.
                if (ToolUtils.isFastClickAction(10000)) {
                    try {
                        // If no model has been posted yet, requireNonNull throws; the catch below
                        // swallows that and any showFile failure, so the tap only logs a stack
                        // trace.
                        JFileUtils.showFile(context, Objects.requireNonNull(viewModel.getSharedShopModel().getValue()).getPhoto(), "营业执照");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Factory with an empty argument bundle; content comes from the shared ViewModel.
     */
    public static CanteenShopInfoFragment getNewInstance() {
        Bundle args = new Bundle();
        CanteenShopInfoFragment fragment = new CanteenShopInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
