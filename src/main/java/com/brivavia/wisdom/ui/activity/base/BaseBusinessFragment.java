/*
 * Base fragment for a searchable list that fetches data from a URL given in its arguments and
 * hands the raw response to a subclass listener. onViewCreated gets the listener from
 * getResponseListener, reads url, list type, flags, uid and extra params, lets the subclass run
 * initView, wires the search button and loads the first page. loadData sends a GET without a page
 * number for list types "xf_dolist" and "xf_list", and otherwise a form POST with the page
 * appended to the URL. Nothing here increments page: it is reset to 1 on Refresh and stepped back
 * after a failed LoadMore.
 */
package com.brivavia.wisdom.ui.activity.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/** @noinspection ConstantConditions*/
public abstract class BaseBusinessFragment extends Fragment {
    /**
     * Argument key for a detail class; it is written by getNewInstance and not read anywhere in
     * this class.
     */
    protected static final String INTENT_KEY_DETAIL_CLASS = "BaseFragment.INTENT_KEY_DETAIL_CLASS";

    @BindView(R.id.search)
    Button search;
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.edit_text)
    EditText editText;

    /**
     * The host activity, assigned in initConstants.
     */
    private Context context;
    /*查询URL*/
    protected static final String INTENT_KEY_REQUEST_URL = "BaseFragment.INTENT_KEY_REQUEST_URL";
    /*列表类型 （xf_list  xf_dolist）*/
    private static final String INTENT_KEY_LIST_TYPE = "LettersBusinessFragment.INTENT_KEY_LIST_TYPE";
    /*是否需要搜索框*/
    protected static final String INTENT_KEY_IS_ENABLE_SEARCH = "BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH";
    /*请求参数*/
    protected static final String INTENT_KEY_REQUEST_PARAMS_VALUE = "BaseFragment.INTENT_KEY_REQUEST_PARAMS_VALUE";

    /*是否请求token*/
    protected static final String INTENT_KEY_IS_ENABLE_TOKEN = "LettersBusinessFragment.INTENT_KEY_IS_ENABLE_TOKEN";
    /*是否请求id*/
    protected static final String INTENT_KEY_IS_ENABLE_UID = "BaseFragment.INTENT_KEY_IS_ENABLE_UID";
    /*对应参数value*/
    protected static final String INTENT_KEY_MARK_VALUE = "BaseFragment.INTENT_KEY_MARK_VALUE";
    /*对应参数value*/
    protected static final String INTENT_KEY_TYPE_VALUE = "BaseFragment.INTENT_KEY_TYPE_VALUE";


    /**
     * Obtained once in onViewCreated; every callback calls it without a null check, so
     * getResponseListener must not return null.
     */
    private OnRequestListener responseListener;
    private String url;
    private String type;
    private String uid;
    /**
     * Empty by default so the parameter loops in loadData work when the arguments carry no map.
     */
    private HashMap<String, String> requestParams = new HashMap<>();
    /**
     * These defaults of true match the defaults used when reading the arguments, so a missing flag
     * means enabled.
     */
    private boolean isEnableSearch = true;
    private boolean isEnableUID = true;
    private boolean isEnableToken = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_fragment_list_adjust_type, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        responseListener = getResponseListener();
        // Must run before loadData, which reads url, type, uid and the flags set here.
        initConstants();
        initView();
        // A search always restarts at the first page, using the keyword currently in the edit
        // text.
        btSearch.setOnClickListener(v -> {
            loadData(0);//初始化第一页
            try {
                // requireActivity throws once the fragment is detached; the try keeps that from
                // crashing the click handler.
                KeyboardUtils.hideSoftInput(requireActivity());
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
        });
        // Only the search row is hidden; the keyword parameter is also left out of requests when
        // search is disabled.
        if (isEnableSearch) {
            lin.setVisibility(View.VISIBLE);
        } else {
            lin.setVisibility(View.GONE);
        }
        loadData(0);//初始化第一页
    }

    protected void initView() {
    }


    private void initConstants() {
        context = getActivity();
        // The arguments bundle is required: with none, getArguments returns null and this line
        // throws.
        url = getArguments().getString(INTENT_KEY_REQUEST_URL);
        type = getArguments().getString(INTENT_KEY_LIST_TYPE);
        isEnableSearch = getArguments().getBoolean(INTENT_KEY_IS_ENABLE_SEARCH, true);
        Serializable requestParamsValue = getArguments().getSerializable(INTENT_KEY_REQUEST_PARAMS_VALUE);
        // A missing value, or one that is not a HashMap, keeps the empty default map; the cast to
        // String values is unchecked.
        if (requestParamsValue instanceof HashMap) {
            requestParams = (HashMap<String, String>) requestParamsValue;
        }
        isEnableToken = getArguments().getBoolean(INTENT_KEY_IS_ENABLE_TOKEN, true);
        isEnableUID = getArguments().getBoolean(INTENT_KEY_IS_ENABLE_UID, true);
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        // Read from the "uid" key, defaulting to "", and sent as the uid parameter when
        // isEnableUID is true.
        uid = sharedPreferences.getString("uid", "");
    }

    /**
     * Restricts the int passed as loadFlag to these two values at lint time; SOURCE retention
     * means nothing survives into the compiled class.
     */
    @IntDef({LoadFlag.Refresh, LoadFlag.LoadMore})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadFlag {
        int Refresh = 0;
        int LoadMore = 1;
    }

    /**
     * 1-based page number, sent only by the POST path.
     */
    protected int page = 1;

    /**
     * 加载数据
     *
     * @param loadFlag 0第一页
     */
    protected void loadData(@LoadFlag int loadFlag) {
        String requestUrl = url;
        String requestType = type;
        KLog.d(requestUrl);
        // LoadMore leaves page as it is, so the subclass has to set the page it wants before
        // calling.
        if (loadFlag == LoadFlag.Refresh) {
            page = 1;
        }
        // Type comes from the arguments; "xf_dolist" or "xf_list" selects a GET without paging,
        // any other value, including null, the paged POST.
        if (!EmptyUtil.isNullOrEmpty(requestType) && (requestType.equals("xf_dolist") || requestType.equals("xf_list"))) {
            GetBuilder getBuilder = OkHttpUtils
                    .get()
                    .url(requestUrl);
            if (isEnableToken) {
                getBuilder.addParams("token", JUtils.getXTToken());
            }
            if (isEnableUID) {
                getBuilder.addParams("uid", uid);
            }
            if (isEnableSearch) {
                // The keyword is sent even when blank, as an empty string.
                getBuilder.addParams("keyword", editText.getText().toString());
            }
            // Extra parameters from the arguments are added after the token, uid and keyword.
            for (Map.Entry<String, String> entry : requestParams.entrySet()) {
                getBuilder.addParams(entry.getKey(), entry.getValue());
            }
            getBuilder.build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On failure a toast is shown and the listener gets no response, so
                            // the page ends its loading state as for an unreadable one.
                            ToastUtils.show(R.string.base_network_request_error);
                            responseListener.onResponse(null, loadFlag);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            responseListener.onResponse(response, loadFlag);
                        }
                    });

        } else {
            //分页
            PostFormBuilder postFormBuilder = OkHttpUtils
                    .post()
                    .url(requestUrl + "&page=" + page);
            // The page goes into the query string, e.g. a URL ending "?a=b" with page 3 becomes
            // "?a=b&page=3", so the URL must already hold a "?".
            KLog.d(requestUrl);
            if (isEnableToken) {
                postFormBuilder.addParams("token", JUtils.getXTToken());
            }
            if (isEnableUID) {
                postFormBuilder.addParams("uid", uid);
            }
            if (isEnableSearch) {
                postFormBuilder.addParams("keyword", editText.getText().toString());
            }
            for (Map.Entry<String, String> entry : requestParams.entrySet()) {
                postFormBuilder.addParams(entry.getKey(), entry.getValue());
            }
            postFormBuilder.build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.show(R.string.base_network_request_error);
                            // A failed LoadMore gives back the page the caller advanced to.
                            if (loadFlag == LoadFlag.LoadMore && page > 1) {
                                page--;
                            }
                            responseListener.onResponse(null, loadFlag);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            responseListener.onResponse(response, loadFlag);
                        }
                    });
        }
    }

    /**
     * Receives the raw response string, or null after a network error, together with the LoadFlag
     * of the request that produced it.
     */
    public interface OnRequestListener {
        void onResponse(String result, @LoadFlag int loadFlag);

    }

    /**
     * Called once in onViewCreated, before the first load.
     */
    protected abstract OnRequestListener getResponseListener();

    /**
     * Toggles the separate search button, not the row that isEnableSearch controls.
     */
    protected void setSearchVisibility(boolean visibility) {
        if (visibility) {
            search.setVisibility(View.VISIBLE);
        } else {
            search.setVisibility(View.GONE);
        }
    }

    private static void getNewInstance(String requestUrl, boolean isEnableSearch, String markValue, String typeValue, HashMap<String, String> requestParams, Class<?> detailClass, boolean isEnableToken) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_KEY_REQUEST_URL, requestUrl);
        bundle.putBoolean(INTENT_KEY_IS_ENABLE_SEARCH, isEnableSearch);
        bundle.putString(INTENT_KEY_MARK_VALUE, markValue);
        bundle.putString(INTENT_KEY_TYPE_VALUE, typeValue);
        bundle.putSerializable(INTENT_KEY_REQUEST_PARAMS_VALUE, requestParams);
        bundle.putSerializable(INTENT_KEY_DETAIL_CLASS, detailClass);
        bundle.putSerializable(INTENT_KEY_IS_ENABLE_UID, true);
        bundle.putSerializable(INTENT_KEY_IS_ENABLE_TOKEN, true);
    }
}
