/*
 * Shows the student's message list, fetched page by page from the server, and opens a detail
 * screen when an item is tapped. Every onResume, and every pull-to-refresh, calls getData(false)
 * to reload page one, while load-more calls getData(true) for the next page. Each response is
 * merged into mList, and a copy of mList goes to the adapter. dealWithLoading then switches the
 * no-data layout and stops both spinners. The page field is the state shared across requests and
 * only moves forward when a page brings items. The header scan icon asks for camera permission
 * before opening the scanner.
 */
package com.brivavia.wisdom.ui.fragment.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.model.StudentMessageModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.studentMessage.StudentMessageDetailActivity;
import com.brivavia.wisdom.ui.adapter.StudentNoticeNewListAdapter;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class StudentMessageNewFragment extends Fragment {

    /**
     * Created in initViews. dealWithLoading asks this adapter, not mList, whether anything is
     * shown, so the no-data layout follows what was last handed to it.
     */
    private StudentNoticeNewListAdapter mAdapter;
    /**
     * Number of the last page that returned items. Example: a refresh, then two load-mores that
     * both bring items, leave page at 3. A load-more that then comes back empty keeps it at 3, so
     * the next attempt asks for page 4 again.
     */
    private int page = 1;
    /**
     * All items loaded so far across pages. The adapter always receives a new ArrayList built from
     * it, so a later clear or addAll here does not touch the list object passed earlier.
     */
    private final List<StudentMessageModel> mList = new ArrayList<>();

    @BindView(R.id.head_title_tv)
    TextView headTitleTv;
    @BindView(R.id.head_right_ic)
    ImageView headRightIc;
    @BindView(R.id.head_right_scan_ic)
    ImageView headQrIc;

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;

    /**
     * Registered in a field initializer so registration happens while the fragment is being
     * constructed, which AndroidX requires before the fragment is created. A grant opens the
     * scanner; a refusal shows a dialog explaining the camera setting.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    Utils.showScanActivity(requireActivity());
                } else {
                    Utils.showDialog(requireActivity(), getString(R.string.set_camera_permissions));
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_message, container, false);
        // Fills every @BindView field from the inflated view. initViews, which runs in
        // onViewCreated, relies on these fields being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initConstants();
        initViews();
    }

    private void initViews() {
        headTitleTv.setText(R.string.tab_new_notice);

        headRightIc.setVisibility(View.GONE);
        headQrIc.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(mAdapter = new StudentNoticeNewListAdapter(requireContext()));
        // Refresh requests the first page and replaces the list; load-more requests the next page
        // and appends it.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(false);
            }

            @Override
            public void onLoadMore() {
                getData(true);
            }
        });
        // The detail screen opens only when ToolUtils.isFastClick returns true, which gates
        // repeated taps. The item id and the fixed comeType "list" are passed as extras.
        mAdapter.setOnItemClickListener((v, model, position) -> {
            if (ToolUtils.isFastClick()) {
                startActivity(new Intent(requireContext(), StudentMessageDetailActivity.class)
                        .putExtra("id", model.getId())
                        .putExtra("comeType", "list")
                );
            }
        });
    }

    /**
     * 获取数据
     */
    private void getData(boolean isLoadMore) {
        // With isLoadMore false the page is forced back to 1. Load-more requests the page after
        // the last one loaded.
        if (!isLoadMore) {
            page = 1;
        }
        // Example: with page at 2, a load-more asks for 3, while a refresh always asks for 1.
        int requestPage = isLoadMore ? page + 1 : 1;

        String url = ApiService.getMessageUrl("list", JUtils.getToken(requireContext()));
        KLog.d(url);

        // Form POST with an empty keyword. The token goes in the URL built above, not in the
        // parameters.
        OkHttpUtils
                .post()
                .addParams("keyword", "")
                .addParams("page", String.valueOf(requestPage))
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure leaves mList and the adapter as they were and only
                        // stops the spinners.
                        ToastUtils.show(R.string.base_server);
                        dealWithLoading();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // A parse failure is caught, logged and reported, and leaves the previous
                            // list in place. dealWithLoading still runs, so the spinners stop.
                            BaseTRes<List<StudentMessageModel>> baseBResIList = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<StudentMessageModel>>>() {
                            }.getType());
                            // On refresh a null or empty data array clears the list, which then
                            // shows the no-data layout; on load-more it keeps the list.
                            List<StudentMessageModel> data = baseBResIList.getData();
                            if (!isLoadMore) {
                                mList.clear();
                            }
                            if (data != null && data.size() > 0) {
                                mList.addAll(data);
                                // Advanced only when items arrived, so an empty load-more does not
                                // skip a page.
                                page = requestPage;
                            }
                            mAdapter.setInfoList(new ArrayList<>(mList));
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                        // Runs after both success and a caught parse failure, so a spinner is
                        // never left turning after a response.
                        dealWithLoading();
                    }
                });
    }

    private void dealWithLoading() {
        if (mAdapter.isDataSourceEmpty()) {
            rlNoData.setVisibility(View.VISIBLE);
        } else {
            rlNoData.setVisibility(View.GONE);
        }
        // Both spinners are stopped, because this method cannot tell whether a refresh or a
        // load-more started the request.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads page one each time the fragment comes back to the foreground, for example after
        // returning from the detail screen. The list is replaced and the page count is reset.
        getData(false);
    }

    @OnClick({R.id.head_right_ic, R.id.head_right_scan_ic})
    public void onClick(View view) {
        // The scan icon launches the camera permission request, whose result is handled by
        // permissionLauncher. head_right_ic is bound to this method too, but it falls to default
        // and does nothing.
        switch (view.getId()) {
            case R.id.head_right_scan_ic:
                if (ToolUtils.isFastClick()) {
                    permissionLauncher.launch(Manifest.permission.CAMERA);
                }
                break;
            default:
                break;
        }
    }

    private void initConstants() {
    }
}
