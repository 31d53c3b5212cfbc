/*
 * Lists major-modification records with pull-to-refresh and load-more, and opens a detail screen
 * for the tapped record. Each request goes through the base fragment's loadData, in mode 0 to
 * replace the rows or mode 1 to append them. The response listener parses the JSON with Gson,
 * applies it to the adapter by mode and always finishes in dealWithLoading. Every onResume
 * requests the list again in replace mode, so changes made on the detail screen appear on return.
 */
package com.brivavia.wisdom.ui.fragment.studentStatus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.model.ModifyMajorModel;
import com.brivavia.wisdom.bean.model.SuspendDetailModel;
import com.brivavia.wisdom.ui.activity.base.BaseBusinessFragment;
import com.brivavia.wisdom.ui.activity.student.studentStatus.modify.ModifyMajorDetailActivity;
import com.brivavia.wisdom.ui.adapter.MajorEditListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.load.LoadingView;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ModifyListFragment extends BaseBusinessFragment {
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.loadView)
    LoadingView loadView;

    private MajorEditListAdapter mAdapter;
    private List<SuspendDetailModel> bean;
    /**
     * Mark value read from the arguments in initView and forwarded to the detail screen as
     * comeType.
     */
    private String mark;

    @Override
    protected void initView() {
        mark = getArguments().getString("BaseFragment.INTENT_KEY_MARK_VALUE");
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(mAdapter = new MajorEditListAdapter(getContext()));
        mAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<ModifyMajorModel>() {
            @Override
            public void onItemClick(View itemView, ModifyMajorModel item, int position) {
                // The tap opens ModifyMajorDetailActivity only when ToolUtils.isFastClick()
                // returns true.
                if (ToolUtils.isFastClick()) {
                    startActivity(new Intent(requireContext(), ModifyMajorDetailActivity.class)
                            .putExtra("id", item.getId())
                            .putExtra("comeType", mark)
                    );
                }
            }
        });
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh returns to page 1 and empties the search box, then asks for data
                // that replaces the list.
                page = 1;
                editText.setText("");
                loadData(0);
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request, and mode 1 makes the response
                // append below the existing rows.
                page++;
                loadData(1);
            }
        });
    }


    @Override
    protected OnRequestListener getResponseListener() {
        return (response, mode) -> {
            try {
                KLog.json("登录返回------>", response);
                // Capturing the generic type in a TypeToken subclass lets Gson produce
                // ModifyMajorModel objects inside the list instead of untyped maps.
                Type type = new TypeToken<BaseApproveModel<List<ModifyMajorModel>>>() {
                }.getType();
                BaseApproveModel<List<ModifyMajorModel>> baseApproveModel = new Gson().fromJson(response, type);

                List<ModifyMajorModel> detailList = baseApproveModel.getData();
                if (!EmptyUtil.isNullOrEmpty(detailList)) {
                    // Refresh passes 0 and load more passes 1; any other mode leaves the adapter
                    // untouched.
                    switch (mode) {
                        case 0:
                            mAdapter.setInfoList(detailList);
                            break;
                        case 1:
                            mAdapter.addInfoList(detailList);
                            break;
                        default:
                            break;
                    }
                } else {
                    // With no rows returned, a refresh empties the adapter, while a load more
                    // keeps what is already listed.
                    if (mode == 0) {
                        mAdapter.setInfoList(new ArrayList<>());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after both success and a caught exception, so the list never stays in its
            // refreshing or loading state.
            dealWithLoading();
        };
    }


    private void dealWithLoading() {
        loadView.setVisibility(View.GONE);
        // Both completions are signalled since the same listener handles refresh and load-more
        // responses.
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        // When the adapter holds no rows, the list is hidden and the search button is shown
        // instead.
        if (!mAdapter.isDataSourceEmpty()) {
            recyclerview.setVisibility(View.VISIBLE);
            search.setVisibility(View.GONE);
        } else {
            recyclerview.setVisibility(View.GONE);
            search.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A replace-mode request on every resume, the first display included.
        loadData(0);
    }

    /**
     * Stores the URL, the mark and two flags set to false in the arguments; the mark key matches
     * the one initView reads.
     */
    public static ModifyListFragment getNewInstance(String url, String markValue) {

        ModifyListFragment fragment = new ModifyListFragment();

        Bundle args = new Bundle();
        args.putString("BaseFragment.INTENT_KEY_REQUEST_URL", url);
        args.putString("BaseFragment.INTENT_KEY_MARK_VALUE", markValue);
        args.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_UID", false);
        args.putBoolean("BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH", false);
        fragment.setArguments(args);
        return fragment;
    }

}
