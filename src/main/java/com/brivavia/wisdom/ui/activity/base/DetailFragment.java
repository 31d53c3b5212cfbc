/*
 * Shows one image of the full-screen viewer. The URL travels in the fragment arguments and is
 * loaded with Glide into a fit-center image, and a tap on the image finishes the hosting activity.
 * Views are bound with ButterKnife in onCreateView and released in onDestroyView.
 */
package com.brivavia.wisdom.ui.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.brivavia.wisdom.R;

/**
 * 大图浏览中的一页：按地址加载一张图片，点图片关闭浏览
 */
public class DetailFragment extends Fragment {

    @BindView(R.id.flImageContent)
    FrameLayout flImageContent;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    private Unbinder unbinder;

    /**
     * The URL is kept in the arguments bundle under "url" rather than in a field, so it survives
     * when the system recreates the fragment with its no-argument constructor.
     */
    public static DetailFragment getNewInstance(String url) {
        DetailFragment fragment = new DetailFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_image, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Without arguments the URL is null, and it is still handed to Glide.
        String url = getArguments() == null ? null : getArguments().getString("url");
        // Glide.with(this) ties the request to this fragment's lifecycle; the same placeholder
        // shows while loading and when loading fails.
        Glide.with(this)
                .load(url)
                .placeholder(R.mipmap.ic_new_placeholder_2)
                .error(R.mipmap.ic_new_placeholder_2)
                .fitCenter()
                .into(ivPhoto);
        return view;
    }

    @OnClick(R.id.iv_photo)
    void onClick() {
        // Finishes the whole activity, not just this page, so a tap on any image closes the
        // viewer.
        requireActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding holds references to the destroyed view hierarchy, so it is released here; it
        // is null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
