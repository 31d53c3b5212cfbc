/*
 * Abstract list fragment that posts a form request to a URL taken from its arguments and hands the
 * raw response text to a listener supplied by the subclass. onViewCreated sets the order: it gets
 * the listener from getResponseListener, reads the arguments and the stored uid in initConstants,
 * lets the subclass set up its views in initView, wires the search button and then runs the first
 * load. Each load adds the current page to the URL and sends the token, uid and search keyword
 * when they are enabled, plus any extra parameters from the arguments.
 */
package com.brivavia.wisdom.ui.activity.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public abstract class BaseAdjustFragment extends Fragment {

    /**
     * 请求URL
     */
    protected static final String INTENT_KEY_REQUEST_URL = "BaseFragment.INTENT_KEY_REQUEST_URL";
    /**
     * 请求参数
     */
    protected static final String INTENT_KEY_REQUEST_PARAMS_VALUE = "BaseFragment.INTENT_KEY_REQUEST_PARAMS_VALUE";
    /**
     * 是否有搜索框
     */
    protected static final String INTENT_KEY_IS_ENABLE_SEARCH = "BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH";
    /**
     * 是否有TOKEN
     */
    protected static final String INTENT_KEY_IS_ENABLE_TOKEN = "LettersBusinessFragment.INTENT_KEY_IS_ENABLE_TOKEN";
    /**
     * 是否有UID
     */
    protected static final String INTENT_KEY_IS_ENABLE_UID = "BaseFragment.INTENT_KEY_IS_ENABLE_UID";
    /**
     * 是否分页
     */
    protected static final String INTENT_KEY_IS_ENABLE_PAGE_SPLIT = "LettersBusinessFragment.INTENT_KEY_IS_ENABLE_PAGE_SPLIT";
    /**
     * 标记
     */
    protected static final String INTENT_KEY_MARK_VALUE = "BaseFragment.INTENT_KEY_MARK_VALUE";
    protected static final String INTENT_KEY_TYPE_VALUE = "BaseFragment.INTENT_KEY_TYPE_VALUE";

    private static final String INTENT_KEY_LIST_TYPE = "LettersBusinessFragment.INTENT_KEY_LIST_TYPE";

    /**
     * 详情类
     */
    protected static final String INTENT_KEY_DETAIL_CLASS = "BaseFragment.INTENT_KEY_DETAIL_CLASS";
    /**
     * The host activity, set in initConstants and used for the token lookup on each load.
     */
    protected Context context;

    private String url;
    /**
     * Starts empty so that loadData adds no extra parameters when the arguments hold no HashMap
     * under the params key.
     */
    private HashMap<String, String> requestParams = new HashMap<>();

    /**
     * These defaults last only until initConstants, which re-reads the search, token and UID flags
     * from the arguments, each defaulting to true when absent.
     */
    private boolean isEnableSearch = true;
    private boolean isEnableUID = true;
    private boolean isEnableToken = true;
    /**
     * Read once from the "info" preferences in initConstants, "" when absent, and sent unchanged
     * on every load while UID is enabled.
     */
    private String uid;

    /**
     * 当前页数
     */
    protected int page = 1;

    /**
     * Bound in onCreateView from fragment_list_adjust, so every subclass shares that layout and
     * these four ids must exist in it.
     */
    @BindView(R.id.rlNoData)
    RelativeLayout rlNoData;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;

    private OnRequestListener responseListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_adjust, container, false);
        // Fills the four bound fields before onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be set before loadData, whose callbacks call it without a null check.
        responseListener = getResponseListener();

        initConstants();

        initView();

        // A search restarts at page 1 with the current keyword. Hiding the keyboard comes
        // afterwards, and a failure there is only logged, since requireActivity throws when the
        // fragment is detached.
        btnSearch.setOnClickListener(v -> {
            loadData(false);
            try {
                KeyboardUtils.hideSoftInput(requireActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // With search disabled the bar is hidden and loadData also sends no keyword, so a hidden
        // bar never filters results.
        if (isEnableSearch)
            llSearch.setVisibility(View.VISIBLE);
        else
            llSearch.setVisibility(View.GONE);

        loadData(false);
    }

    @SuppressWarnings("unused")
    private static void getNewInstance(String url, boolean isEnableSearch, String markValue, String typeValue,
                                       HashMap<String, String> requestParams, Class<?> detailClass, boolean isEnableUID) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY_REQUEST_URL, url);
        bundle.putBoolean(INTENT_KEY_IS_ENABLE_SEARCH, isEnableSearch);
        bundle.putString(INTENT_KEY_MARK_VALUE, markValue);
        bundle.putString(INTENT_KEY_TYPE_VALUE, typeValue);
        bundle.putSerializable(INTENT_KEY_REQUEST_PARAMS_VALUE, requestParams);
        bundle.putSerializable(INTENT_KEY_DETAIL_CLASS, detailClass);
        bundle.putSerializable(INTENT_KEY_IS_ENABLE_UID, true);
        bundle.putSerializable(INTENT_KEY_IS_ENABLE_TOKEN, true);
    }

    protected abstract OnRequestListener getResponseListener();

    /**
     * 网络请求结果
     */
    protected interface OnRequestListener {
        /**
         * response is the server's text, or null after a network error; isLoadMore repeats the
         * flag that loadData was called with.
         */
        void onResponse(String response, boolean isLoadMore);
    }

    /**
     * Arguments are read without a null check, so the fragment must be created with a Bundle or
     * getArguments() returns null and the first read throws. A serialized params value is taken
     * only if it is a HashMap; anything else leaves the empty map in place.
     */
    @SuppressWarnings("unchecked")
    private void initConstants() {
        context = getActivity();

        url = getArguments().getString(INTENT_KEY_REQUEST_URL);
        isEnableSearch = getArguments().getBoolean(INTENT_KEY_IS_ENABLE_SEARCH, true);
        Object params = getArguments().getSerializable(INTENT_KEY_REQUEST_PARAMS_VALUE);
        if (params instanceof HashMap) {
            requestParams = (HashMap<String, String>) params;
        }
        isEnableToken = getArguments().getBoolean(INTENT_KEY_IS_ENABLE_TOKEN, true);
        isEnableUID = getArguments().getBoolean(INTENT_KEY_IS_ENABLE_UID, true);

        uid = requireActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("uid", "");
    }

    protected void initView() {

    }

    /**
     * 刷新或搜索数据
     */
    protected void loadData(boolean isLoadMore) {
        String url = this.url;

        KLog.d(url);

        // Load-more sends whatever page currently holds. This class resets it to 1 and steps it
        // back after a failed load-more, but never increments it.
        if (!isLoadMore) page = 1;

        // The page goes on with "&page=", so url must already contain a query string: for a url
        // ending in "?a=1" and page 2 the request ends in "?a=1&page=2".
        PostFormBuilder builder = OkHttpUtils.post().url(url + "&page=" + page);
        if (isEnableToken) builder.addParams("token", JUtils.getToken(context));
        if (isEnableUID) builder.addParams("uid", uid);
        // The keyword is read from etSearch when the load starts, so later edits do not change a
        // request already sent.
        if (isEnableSearch) builder.addParams("keyword", etSearch.getText().toString());
        // Extra parameters from the arguments are added after the token, uid and keyword.
        for (Map.Entry<String, String> entry : requestParams.entrySet()) {
            builder.addParams(entry.getKey(), entry.getValue());
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure a toast is shown and the listener gets no response, so the page ends
                // its loading state as for an unreadable one. A failed load-more gives back the
                // page the caller advanced to.
                ToastUtils.show(R.string.base_network_request_error);
                if (isLoadMore && page > 1) page--;
                responseListener.onResponse(null, isLoadMore);
            }

            @Override
            public void onResponse(String response, int id) {
                // The body is passed on unparsed; isLoadMore is the value captured when this load
                // started, so a later load does not change it.
                responseListener.onResponse(response, isLoadMore);
            }
        });
    }
}
