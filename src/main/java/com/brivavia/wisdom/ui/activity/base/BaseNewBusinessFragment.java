/*
 * Hosts a searchable list screen whose rows come from form POST requests, leaving parsing and
 * display of each reply to a subclass through OnRequestListener. On view creation it gets the
 * listener, reads its arguments (url, search switch, extra parameters) and the stored uid, lets
 * the subclass set up views, then issues a first Refresh load. loadData posts the page number,
 * token, optional keyword and extra parameters. A reply goes to the listener together with its
 * load flag, while an error is handled here. The page field is shared state: Refresh resets it to
 * 1 and a failed LoadMore steps it back.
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.JUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 基础列表界面Fragment.负责界面框架的结构显示.子类负责具体内容数据的呈现.
 */
public abstract class BaseNewBusinessFragment extends Fragment {

    /**
     * Limits loadData's argument to these two values for lint checks only, since the annotation is
     * kept only in source.
     */
    @IntDef({
            LoadFlag.Refresh,
            LoadFlag.LoadMore
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadFlag {
        int Refresh = 0;
        int LoadMore = 1;
    }

    /**
     * 请求接口url
     */
    protected static final String INTENT_KEY_REQUEST_URL = "BaseFragment.INTENT_KEY_REQUEST_URL";
    /**
     * 列表类别
     */
    private static final String INTENT_KEY_LIST_TYPE = "LettersBusinessFragment.INTENT_KEY_LIST_TYPE";
    /**
     * 是否开启搜索
     */
    protected static final String INTENT_KEY_IS_ENABLE_SEARCH = "BaseFragment.INTENT_KEY_IS_ENABLE_SEARCH";
    protected static final String INTENT_KEY_MARK_VALUE = "BaseFragment.INTENT_KEY_MARK_VALUE";
    protected static final String INTENT_KEY_TYPE_VALUE = "BaseFragment.INTENT_KEY_TYPE_VALUE";
    /**
     * 其它键值对(需要添加的参数)
     */
    protected static final String INTENT_KEY_REQUEST_PARAMS_VALUE = "BaseFragment.INTENT_KEY_REQUEST_PARAMS_VALUE";
    protected static final String INTENT_KEY_DETAIL_CLASS = "BaseFragment.INTENT_KEY_DETAIL_CLASS";
    protected static final String INTENT_KEY_IS_ENABLE_UID = "BaseFragment.INTENT_KEY_IS_ENABLE_UID";
    protected static final String INTENT_KEY_IS_ENABLE_TOKEN = "LettersBusinessFragment.INTENT_KEY_IS_ENABLE_TOKEN";


    @BindView(R.id.search)
    Button search;

    /**
     * Page number sent with each request; it starts at 1 and every Refresh resets it to 1.
     */
    protected int page = 1;
    /**
     * Read from the arguments with true as fallback; it controls both the search bar's visibility
     * and whether a keyword is posted.
     */
    private boolean isEnableSearch = true;//默认true

    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.edit_text)
    EditText editText;


    /**
     * 请求接口url
     */
    private String url;

    /**
     * Extra form fields posted on every load; the map stays empty unless the arguments hold a
     * HashMap under INTENT_KEY_REQUEST_PARAMS_VALUE.
     */
    private HashMap<String, String> requestParams = new HashMap<>();

    private Context context;

    /**
     * 列表类型
     */
    private String type;

    private String uid;

    /********************************
     * 重要参数
     ********************************/
    private OnRequestListener responseListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout must contain the search, bt_search, lin and edit_text views bound here, plus
        // the recyclerview and loadView used on errors.
        View view = inflater.inflate(R.layout.activity_fragment_list_adjust_type, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the listener and constants must be set before loadData runs, and initView
        // runs after the arguments are read so subclasses can use them.
        responseListener = getResponseListener();
        initConstants();
        initView();
        // A search always restarts at page 1 with the current keyword; hiding the keyboard is
        // tried after the request is issued, and any failure there is only logged.
        btSearch.setOnClickListener(v -> {
            loadData(LoadFlag.Refresh);
            try {
                KeyboardUtils.hideSoftInput(requireActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        if (isEnableSearch) {
            lin.setVisibility(View.VISIBLE);

        } else {
            lin.setVisibility(View.GONE);
        }
        loadData(LoadFlag.Refresh);
    }

    /**
     * 初始化必要常量.
     */
    private void initConstants() {
        context = getActivity();
        // getArguments must not be null here, so the fragment has to be created with an argument
        // Bundle holding at least the url.
        url = getArguments().getString(INTENT_KEY_REQUEST_URL);
        type = getArguments().getString(INTENT_KEY_LIST_TYPE);
        isEnableSearch = getArguments().getBoolean(INTENT_KEY_IS_ENABLE_SEARCH, true);

        Serializable requestParamsValue = getArguments().getSerializable(INTENT_KEY_REQUEST_PARAMS_VALUE);
        // A value of any other type is ignored, leaving the empty default map.
        if (requestParamsValue instanceof HashMap) {
            requestParams = (HashMap<String, String>) requestParamsValue;
        }
        // requireActivity throws if the fragment is detached; this runs from onViewCreated, where
        // it is attached.
        SharedPreferences preferences = requireActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("uid", "");
    }

    /**
     * 子类初始化控件的入口.
     */
    protected void initView() {
    }


    /**
     * 加载列表数据.
     */
    protected void loadData(@LoadFlag final int loadFlag) {
        String url = this.url;
        KLog.d(url);
        if (loadFlag == LoadFlag.Refresh) {
            // LoadMore leaves page as it is, so the caller advances it before asking for the next
            // page.
            page = 1;
        }
        // The page is appended with "&", so url must already carry a query string: for url
        // "list?a=1" and page 2 the request goes to "list?a=1&page=2".
        PostFormBuilder formBuilder = OkHttpUtils.post().url(url + "&page=" + page);
        KLog.d(url);
        formBuilder.addParams("token", JUtils.getToken(context));
        if (isEnableSearch) {
            // The keyword is sent even when the box is empty, as an empty field.
            formBuilder.addParams("keyword", editText.getText().toString());
        }
        // Extra parameters are added after token and keyword, in the HashMap's iteration order,
        // which is unspecified.
        for (Map.Entry<String, String> entry : requestParams.entrySet()) {
            formBuilder.addParams(entry.getKey(), entry.getValue());
        }
        formBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // The listener is not called on error, so the list stays as it was. A failed
                // LoadMore gives back the page the caller advanced to, and the list stops loading.
                ToastUtils.show(R.string.base_network_request_error);
                // The page > 1 test keeps the counter from dropping below 1: a failed LoadMore at
                // page 3 returns it to 2, while at page 1 it stays 1.
                if (loadFlag == LoadFlag.LoadMore && page > 1) {
                    page--;
                }
                // The view is null when the reply arrives after the fragment's view is destroyed,
                // and the lookups are skipped then. Otherwise both indicators are stopped and the
                // loading view hidden, whichever kind of load failed.
                View view = getView();
                if (view != null) {
                    XRecyclerView recyclerview = view.findViewById(R.id.recyclerview);
                    recyclerview.refreshComplete();
                    recyclerview.loadMoreComplete();
                    view.findViewById(R.id.loadView).setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(String response, int i) {
                // Passing loadFlag lets the subclass tell a Refresh reply from a LoadMore reply.
                responseListener.onResponse(response, loadFlag);

            }
        });
    }


    /**
     * Toggles only the separate search button; the search bar lin follows isEnableSearch instead.
     */
    protected void setSearchVisibility(boolean visibility) {
        if (visibility) {
            search.setVisibility(View.VISIBLE);

        } else {
            search.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onViewCreated each time the view is created; it must return non-null because
     * onResponse uses it unchecked.
     */
    protected abstract OnRequestListener getResponseListener();

    public interface OnRequestListener {
        void onResponse(String response, int loadFlag);
    }

    /**
     * 组装实例参数
     *
     * @param requestUrl      请求链接
     * @param isEnableSearch  是否需要搜索
     * @param markValue       标记值
     * @param typeValue       类别值
     * @param requestParams   其它键值对
     * @param cls             详情界面class类
     * @param isEnableUidFlag 是否需要添加uid字段
     */
    private static void getNewInstance(String requestUrl, boolean isEnableSearch, String markValue
            , String typeValue, HashMap<String, String> requestParams, Class<?> cls, boolean isEnableUidFlag) {
        // Packs each parameter under its INTENT_KEY_ constant in a new Bundle, with the parameter
        // map and the class stored as Serializable.
        Bundle args = new Bundle();
        args.putString(INTENT_KEY_REQUEST_URL, requestUrl);
        args.putBoolean(INTENT_KEY_IS_ENABLE_SEARCH, isEnableSearch);
        args.putString(INTENT_KEY_MARK_VALUE, markValue);
        args.putString(INTENT_KEY_TYPE_VALUE, typeValue);
        args.putSerializable(INTENT_KEY_REQUEST_PARAMS_VALUE, requestParams);
        args.putSerializable(INTENT_KEY_DETAIL_CLASS, cls);
        args.putSerializable(INTENT_KEY_IS_ENABLE_UID, true);
        args.putSerializable(INTENT_KEY_IS_ENABLE_TOKEN, true);
    }

}
