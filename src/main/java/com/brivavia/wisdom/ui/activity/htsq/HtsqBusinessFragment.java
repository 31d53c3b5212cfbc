/*
 * Shows a searchable, paged list of items and opens a detail screen for the one tapped. The list
 * is loaded through the inherited loadData and page. The listener from getResponseListener parses
 * each JSON reply with Gson. It replaces listBeen for type 0 or appends to it for type 1, then
 * calls dealWithLoading to settle the views. A detail screen that finishes with RESULT_OK makes
 * the list reload from scratch, and getNewInstance packs the arguments the fragment reads back
 * when opening a detail.
 */
package com.brivavia.wisdom.ui.activity.htsq;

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
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseNewBusinessFragment;
import com.brivavia.wisdom.ui.activity.yjsy.XtbgListBean;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class HtsqBusinessFragment extends BaseNewBusinessFragment  {

    /**
     * Argument key for the list type; its value is forwarded to the detail screen as the
     * "comeType" extra.
     */
    private static final String INTENT_KEY_LIST_TYPE = "HtsqBusinessFragment.INTENT_KEY_LIST_TYPE";

    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.loadView)
    LoadingView loadView;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.ivClearSearch)
    ImageView ivClearSearch;

    private HtsqAdjustAdapter mAdapter;
    /**
     * Rows shown so far. The adapter is handed this same list after every reply, and
     * dealWithLoading checks it for emptiness.
     */
    List<XtbgListBean.ValueBean> listBeen = new ArrayList<>();
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created. Results other than RESULT_OK, such as a back
     * press, leave the list as it is.
     */
    private final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result ->
    {
        if (result.getResultCode() != Activity.RESULT_OK)
            return;
        loadData(0);
    });

    @Override
    protected void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Needs the fragment arguments that getNewInstance sets, because getArguments() is read on
        // every tap. The detail gets the row id, the type value and the list type.
        mAdapter = new HtsqAdjustAdapter((view, bean, position) -> {
            // The detail opens only when ToolUtils.isFastClick() returns true.
            if (ToolUtils.isFastClick()) {
                Intent intent = new Intent(getContext(), HtsqDetailAdjust.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("type", getArguments().getString("BaseFragment.INTENT_KEY_TYPE_VALUE"));
                intent.putExtra("comeType", getArguments().getString(INTENT_KEY_LIST_TYPE));

                activityLauncher.launch(intent);
            }
        });
        recyclerview.setAdapter(mAdapter);
        // load type 0 refreshes the list, 1 loads the next page
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and empties the search box. Emptying the box also
                // hides the clear icon through the TextWatcher below.
                page = 1;
                editText.setText("");
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request. If that reply fails to parse, the
                // listener's catch block steps it back.
                page++;
                loadData(1);
            }
        });
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setPadding(20, 0, 90, 0);
        // Only the key-down half of Enter starts a search, so one press loads once. Returning
        // false lets the key event go on to its default handling.
        editText.setOnKeyListener((v, keyCode, event) -> {
            if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
            {
                loadData(0);
            }

            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is visible only while the search box holds text.
                if (s.length() > 0) {
                    ivClearSearch.setVisibility(View.VISIBLE);
                } else {
                    ivClearSearch.setVisibility(View.GONE);
                }
            }
        });

        //设置没有更多提示文本
        recyclerview.getDefaultFootView().setNoMoreHint(getString(R.string.base_no_more_data));
    }

    @Override
    protected OnRequestListener getResponseListener() {
        return (msg, type) -> {
            try {
                KLog.json("登录返回------>", msg);
                XtbgListBean bean = new Gson().fromJson(msg, XtbgListBean.class);
                // With rows present, type 1 appends and type 0 replaces. For example, 10 shown
                // rows plus a load-more reply of 10 give 20, while a refresh reply of 10 gives 10.
                // Any other type value leaves the list untouched.
                if (!EmptyUtil.isNullOrEmpty(bean.getValue())) {
                    switch (type) {
                        case 1:
                            listBeen.addAll(bean.getValue());
                            mAdapter.setInfoList(listBeen);
                            break;
                        case 0:
                            listBeen.clear();
                            listBeen.addAll(bean.getValue());
                            mAdapter.setInfoList(listBeen);
                            break;
                    }
                } else {
                    // An empty refresh clears the list. An empty load-more keeps the rows and sets
                    // the adapter's no-more flag, which dealWithLoading passes on to the footer.
                    if (type == 0) {
                        listBeen.clear();
                        mAdapter.setInfoList(listBeen);
                    } else {
                        mAdapter.setNoMoreFlag(true);
                    }
                }
            } catch (Exception e) {
                // A response that fails to parse keeps the list as it was and shows a server
                // error. A failed load-more steps the page back so the same page is asked for again.
                if (type == 1) {
                    page--;
                }
                ToastUtils.show(R.string.base_server);
                e.printStackTrace();
            }
            // Runs after both parsed and failed replies, so the loading indicators are always
            // stopped.
            dealWithLoading();
        };
    }

    /**
     * Settles the screen after a reply. It hides the keyboard and the loading view, ends both the
     * refresh and load-more animations, and shows either the list or the search button.
     */
    private void dealWithLoading() {
        // requireActivity throws when the fragment is detached, so the keyboard step is skipped in
        // that case.
        if (getActivity() != null) {
            if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                KeyboardUtils.hideSoftInput(requireActivity());
            }
        }

        loadView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        // When there are no rows, the list is hidden and the search button is shown in its place.
        if (EmptyUtil.isNullOrEmpty(listBeen)) {
            recyclerview.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
        }
        recyclerview.setNoMore(mAdapter.isNoMoreFlag());
    }

    @OnClick({R.id.ivClearSearch})
    public void onClick(View v) {
        // Clearing the search box reloads with type 0, so the unfiltered list comes back.
        int viewId = v.getId();
        if (viewId == R.id.ivClearSearch) {
            editText.setText("");
            loadData(0);
        }
    }

    /**
     * Builds the fragment with its arguments. The type value and list type stored here are read
     * back when a row is tapped.
     */
    public static HtsqBusinessFragment getNewInstance(String requestUrl,
                                                      String typeValue,
                                                      boolean isEnableSearch,
                                                      String listType) {
        HtsqBusinessFragment htsqBusinessFragment = new HtsqBusinessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BaseFragment.INTENT_KEY_REQUEST_URL", requestUrl);
        bundle.putString("BaseFragment.INTENT_KEY_TYPE_VALUE", typeValue);
        bundle.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", isEnableSearch);
        bundle.putString(INTENT_KEY_LIST_TYPE, listType);
        htsqBusinessFragment.setArguments(bundle);

        return htsqBusinessFragment;
    }
}
