/*
 * Shows a search box, a search button, a pull-to-refresh list and a loading view, all inflated
 * from one layout. ButterKnife fills the four view fields in onCreateView, and only after that
 * does onViewCreated call initView. initView sets the starting state. dealWithLoading ends any
 * refresh or load-more on the list, then shows either the list or the search button depending on
 * whether listBeen holds items. The static factory puts the tag into the argument bundle under
 * INTENT_KEY_LIST_TYPE.
 */
package com.brivavia.wisdom.ui.activity.ldhd;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.gwpb.GongWenAdapter;
import com.brivavia.wisdom.ui.activity.gwpb.GongWenListBean;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.view.load.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称：LeaderActiveBusinessFragment
 * 简述：领导活动Fg
 */

public class LeaderActiveBusinessFragment extends Fragment {

    /**
     * Argument key under which getNewInstance stores the tag.
     */
    private static final String INTENT_KEY_LIST_TYPE = "GongWenBusinessFragment.INTENT_KEY_LIST_TYPE";
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.loadView)
    LoadingView loadView;
    /**
     * Data checked by dealWithLoading. It starts empty, so the empty branch applies until items
     * are added.
     */
    List<GongWenListBean.DataBean> listBeen = new ArrayList<>();
    private GongWenAdapter mAdapter;
    /**
     * Registered as a field initialiser because a fragment must register result callbacks before
     * it is created.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        switch (result.getResultCode()) {
            default:
                break;
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // manager attaches the view itself.
        View view = inflater.inflate(R.layout.activity_fragment_list_adjust_type, container, false);
        // Binding must follow inflation because it looks up the four ids in this view. Without it
        // the @BindView fields stay null and initView would throw a NullPointerException.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Starting state: the loading indicator is hidden and the search button shown, while the list
     * keeps whatever visibility the layout gives it.
     */
    protected void initView() {
        loadView.setVisibility(View.GONE);
        search.setVisibility(View.VISIBLE);
    }

    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        // Both completions are called, so whichever of pull-refresh or load-more was running stops
        // its indicator.
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        // A null or empty list hides the list and shows the search button; any items reverse that.
        if (EmptyUtil.isNullOrEmpty(listBeen)) {
            recyclerview.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
        }
    }

    public static LeaderActiveBusinessFragment getNewInstance(String url_list, String type, String tag) {
        LeaderActiveBusinessFragment fragment = new LeaderActiveBusinessFragment();
        // Arguments go through a Bundle so they survive the system recreating the fragment.
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY_LIST_TYPE, tag);
        fragment.setArguments(bundle);
        return fragment;
    }
}
