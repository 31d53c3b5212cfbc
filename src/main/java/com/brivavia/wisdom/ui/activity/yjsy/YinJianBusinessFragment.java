/*
 * Shows one paged, searchable list loaded from the arguments set by getNewInstance, and opens a
 * detail screen for a tapped row. Refresh, load-more, the search key, the clear icon, the shared
 * refresh flag and a successful return from the detail screen all call loadData, with 0 for a
 * fresh load and 1 to append. The response listener parses each reply into listBeen, which is the
 * list given to the adapter. dealWithLoading then settles the spinner, empty and no-more states.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseCallbackViewModel;
import com.brivavia.wisdom.ui.activity.base.BaseNewBusinessFragment;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class YinJianBusinessFragment extends BaseNewBusinessFragment {

    private static final String INTENT_KEY_LIST_TYPE = "YinJianBusinessFragment.INTENT_KEY_LIST_TYPE";
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.ivClearSearch)
    ImageView ivClearSearch;

    private YjsyNewAdapter mAdapter;
    /**
     * Rows behind the adapter. Clicks index into this list by position, so each change to it is
     * followed by setInfoList with this same list.
     */
    List<XtbgListBean.ValueBean> listBeen = new ArrayList<>();
    private BaseCallbackViewModel viewModel;

    /**
     * Declared as a field so it registers before the fragment is created, as the Activity Result
     * API requires. Only a RESULT_OK return reloads; a cancelled return leaves the list as it is.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() != Activity.RESULT_OK)
            return;
        loadData(0);
    });

    @Override
    protected void initView() {
        // Scoped to the host activity, so that activity's fragments share one refresh flag, and a
        // true value reloads this list.
        viewModel = new ViewModelProvider(requireActivity()).get(BaseCallbackViewModel.class);
        viewModel.getRefreshFlag().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRefresh) {
                if (isRefresh) {
                    loadData(0);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerview.setLayoutManager(layoutManager);
        mAdapter = new YjsyNewAdapter(getContext());
        recyclerview.setAdapter(mAdapter);
        mAdapter.setType("" + getArguments().getString(INTENT_KEY_LIST_TYPE));
        mAdapter.setOnItemClickListener((view, position) -> {
            // Extras carry the mark value as type, the list type as comeType and the tapped row's
            // id.
            if (ToolUtils.isFastClick()) {
                activityLauncher.launch(new Intent(getContext(), YinJianDetailAdjust.class)
                        .putExtra("type", getArguments().getString("BaseFragment.INTENT_KEY_MARK_VALUE"))
                        .putExtra("comeType", getArguments().getString(INTENT_KEY_LIST_TYPE))
                        .putExtra("id", listBeen.get(position).getId()));

            }
        });

        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Paging restarts at 1 and the search text is cleared, which also hides the clear
                // icon through the text watcher.
                page = 1;
                editText.setText("");
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request, so the first load-more after a refresh
                // asks for page 2.
                page++;
                loadData(1);
            }
        });

        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setPadding(20, 0, 90, 0);
        // Enter on key-down starts a fresh load, and returning false lets the key keep its default
        // handling.
        editText.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                loadData(0);
            }
            return false;
        });


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    ivClearSearch.setVisibility(View.VISIBLE);
                } else {
                    ivClearSearch.setVisibility(View.GONE);
                }
            }
        });

        recyclerview.getDefaultFootView().setNoMoreHint(getString(R.string.base_no_more_data));
    }

    @Override
    protected BaseNewBusinessFragment.OnRequestListener getResponseListener() {
        // Here page is the mode, not the page counter. 0 replaces listBeen with the reply's rows,
        // 1 appends them, and any other value changes nothing in the switch.
        return (response, page) -> {
            try {
                KLog.json("登录返回------>", response);
                // Malformed JSON throws here. An empty reply gives a null bean that throws at
                // getValue(). Both land in the catch block.
                XtbgListBean bean = new Gson().fromJson(response, XtbgListBean.class);
                if (!EmptyUtil.isNullOrEmpty(bean.getValue())) {
                    switch (page) {
                        // refresh
                        case 0:
                            listBeen.clear();
                            listBeen.addAll(bean.getValue());
                            mAdapter.setInfoList(listBeen);
                            break;
                        // load more
                        case 1:
                            listBeen.addAll(bean.getValue());
                            mAdapter.setInfoList(listBeen);
                            break;

                    }
                } else {
                    // No rows: a fresh load shows an empty list. An empty load-more, say for page
                    // 3, instead sets the no-more flag, so the footer shows its hint.
                    if (page == 0){
                        listBeen.clear();
                        mAdapter.setInfoList(listBeen);
                    }else{
                        mAdapter.setNoMoreFlag(true);
                    }

                }

            } catch (Exception e) {
                // A failure is treated like an empty reply so the screen still leaves its loading
                // state.
                if (page == 0){
                    listBeen.clear();
                    mAdapter.setInfoList(listBeen);
                }else{
                    mAdapter.setNoMoreFlag(true);
                }
                e.printStackTrace();
            }
            // Runs after every outcome so both spinners stop.
            dealWithLoading();
        };
    }

    private void dealWithLoading() {
        // getActivity() is checked first because requireActivity() throws once the fragment is
        // detached.
        if (getActivity() != null && KeyboardUtils.isSoftInputVisible(requireActivity())){
            KeyboardUtils.hideSoftInput(requireActivity());
        }
        loadView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        // An empty list hides the recycler view and shows the search button in its place.
        if (EmptyUtil.isNullOrEmpty(listBeen)){
            recyclerview.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
        }else{
            recyclerview.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
        }
        recyclerview.setNoMore(mAdapter.isNoMoreFlag());
    }

    @OnClick(R.id.ivClearSearch)
    public void onClick(View view) {
        // Clearing the text hides the icon through the watcher before a fresh load runs.
        if (view.getId() == R.id.ivClearSearch){
            editText.setText("");
            loadData(0);
        }
    }

    /**
     * The four values are kept in the arguments so they survive recreation. The BaseFragment.*
     * keys are plain literals, and the mark value key is read back by the same literal when a row
     * is opened.
     */
    public static YinJianBusinessFragment getNewInstance(String url, String markValue, boolean isEnableSearch, String listType){
        YinJianBusinessFragment fragment = new YinJianBusinessFragment();
        Bundle args = new Bundle();
        args.putString("BaseFragment.INTENT_KEY_REQUEST_URL", url);
        args.putString("BaseFragment.INTENT_KEY_MARK_VALUE", markValue);
        args.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", isEnableSearch);
        args.putString(INTENT_KEY_LIST_TYPE, listType);
        fragment.setArguments(args);
        return fragment;
    }
}
