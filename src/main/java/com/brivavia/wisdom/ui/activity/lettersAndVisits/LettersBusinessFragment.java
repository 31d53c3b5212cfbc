/*
 * Shows a paged list of letters-and-visits items with a search box, filling the list from JSON
 * responses delivered to the listener built in getResponseListener. The code treats request type 0
 * as a fresh load that replaces the list and type 1 as load-more that appends to it. After every
 * response, dealWithLoading settles the refresh and load-more state and switches between the list
 * and the search button. Tapping an item opens LettersDetailActivity, and an OK result reloads the
 * first page. Reloads also happen on resume, on pull-to-refresh, on the Enter key and on clearing
 * the search text.
 */
package com.brivavia.wisdom.ui.activity.lettersAndVisits;

import android.app.Activity;
import android.content.Context;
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

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.XfListInfo;
import com.brivavia.wisdom.bean.model.XfListModel;
import com.brivavia.wisdom.ui.activity.base.BaseNewBusinessFragment;
import com.brivavia.wisdom.ui.adapter.LettersListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class LettersBusinessFragment extends BaseNewBusinessFragment {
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


    /**
     * Backing list shared by every response; the adapter is handed this same list after each
     * change.
     */
    List<XfListInfo.Value> listBeen = new ArrayList<>();
    /**
     * Registered in a field initializer, because AndroidX requires result launchers to be
     * registered before the fragment is started.
     */
    private final ActivityResultLauncher<Intent> activityLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Only a RESULT_OK return from the detail screen reloads the list; cancelling leaves it
        // unchanged.
        if (result.getResultCode() != Activity.RESULT_OK) return;
        loadData(0);
    });
    private static final String INTENT_KEY_LIST_TYPE = "LettersBusinessFragment.INTENT_KEY_LIST_TYPE";
    private String mUid;
    private LettersListAdapter mAdapter;
    private String type;

    @Override
    protected void initView() {
        mUid = requireContext().getSharedPreferences("info", Context.MODE_PRIVATE).getString("uid", "");

        mAdapter = new LettersListAdapter(requireContext(), (view, info, position) -> {
            // The detail screen opens only when ToolUtils.isFastClick() returns true.
            if (ToolUtils.isFastClick()) {
                Intent intent = new Intent(getContext(), LettersDetailActivity.class);
                intent.putExtra("id", info.getId());
                // Needs arguments set by getNewInstance; without them getArguments() returns null
                // and this call throws.
                intent.putExtra("comeType", getArguments().getString(INTENT_KEY_LIST_TYPE));
                activityLauncher.launch(intent);
            }

        });

        type = getArguments().getString(INTENT_KEY_LIST_TYPE);
        mAdapter.setType(type);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter);
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1 and drops the search text, which also hides
                // the clear icon through the text watcher.
                page = 1;
                editText.setText("");
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so load-more asks for the next page.
                page++;
                loadData(1);
            }
        });
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setPadding(20, 0, 90, 0);
        // Enter on key-down starts a fresh load; returning false lets the event continue to other
        // handlers.
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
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
                // The clear icon is visible only while the box holds text.
                int length = s.length();
                if (length > 0) {
                    ivClearSearch.setVisibility(View.VISIBLE);
                } else {
                    ivClearSearch.setVisibility(View.GONE);
                }
            }
        });

        recyclerview.getDefaultFootView().setNoMoreHint(getString(R.string.base_no_more_data));
    }


    @Override
    protected OnRequestListener getResponseListener() {
        // The lambda's int parameter type hides the String field of the same name, so this switch
        // tests the request kind and not the list type.
        return (result, type) -> {
            try {
                KLog.json("登录返回------>", result);
                // A malformed body, or a null data object, throws and is handled by the catch
                // below.
                XfListModel xfListModel = GsonUtils.fromJson(result, XfListModel.class);
                if (!EmptyUtil.isNullOrEmpty(xfListModel.getData()
                        .getValue())) {
                    // Type 0 replaces the list and type 1 appends to it; for example, 10 shown
                    // items plus a second page of 10 become 20. Other values leave the list
                    // unchanged.
                    switch (type) {
                        case 0:
                            listBeen.clear();
                            listBeen.addAll(xfListModel.getData()
                                    .getValue());
                            mAdapter.setInfoList(listBeen);
                            break;
                        case 1:
                            listBeen.addAll(xfListModel.getData()
                                    .getValue());
                            mAdapter.setInfoList(listBeen);
                            break;
                    }
                } else {
                    // An empty page clears the list on a fresh load, but on load-more only marks
                    // that no more data exists.
                    if (type == 0) {
                        listBeen.clear();
                        mAdapter.setInfoList(listBeen);
                    } else {
                        mAdapter.setNoMoreFlag(true);
                    }

                }

            } catch (Exception e) {
                // A failed parse falls back exactly as an empty page does.
                if (type == 0) {
                    listBeen.clear();
                    mAdapter.setInfoList(listBeen);
                } else {
                    mAdapter.setNoMoreFlag(true);
                }
                e.printStackTrace();
            }

            // Runs after success and failure alike, so the loading indicators always stop.
            dealWithLoading();
        };
    }

    /**
     * 刷新界面
     */
    private void dealWithLoading() {

        // Hides the keyboard only while the fragment is attached, since requireActivity throws
        // otherwise.
        if (getActivity() != null)
            if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                KeyboardUtils.hideSoftInput(requireActivity());
            }

        loadView.setVisibility(View.GONE);
        // Both completions are called because the same handler serves refresh and load-more.
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        // With no items, the list is hidden and the search button is shown in its place.
        if (EmptyUtil.isNullOrEmpty(listBeen)) {
            recyclerview.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);

        } else {
            recyclerview.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
        }
        recyclerview.setNoMore(mAdapter.isNoMoreFlag());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page every time the fragment resumes.
        loadData(0);
    }

    /**
     * The url and enableSearch values go under BaseFragment keys that this class never reads; only
     * the list type is read here.
     */
    public static LettersBusinessFragment getNewInstance(String url, String listType, boolean enableSearch) {
        LettersBusinessFragment fragment = new LettersBusinessFragment();
        Bundle args = new Bundle();
        args.putString("BaseFragment.INTENT_KEY_REQUEST_URL", url);
        args.putString(INTENT_KEY_LIST_TYPE, listType);
        args.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", enableSearch);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.ivClearSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            // Clearing the search empties the text and reloads the first page.
            case R.id.ivClearSearch:
                editText.setText("");
                loadData(0);
                break;
        }
    }
}
