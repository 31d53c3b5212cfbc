/*
 * Lists pending records in a swipe-to-refresh ListView backed by GongWenAdapter over the shared
 * listBeen. initData sends a POST with the token and uid. Success, parse failure and network error
 * all send message 0 to the Handler, which redraws the list, stops the spinner and shows the
 * search button only when the list is empty. Loading runs from onActivityCreated, from every
 * onResume and on each pull-to-refresh, so two requests go out on first display. Tapping a row
 * opens GongWenDetail with that row's id and mark "1".
 */
package com.brivavia.wisdom.ui.activity.gwpb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiXTO;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GongWenFragment1 extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.fragment_list)
    ListView listView;
    @BindView(R.id.refeshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.search)
    Button search;

    private Context context;
    private GongWenAdapter adapter;
    /**
     * The same instance is handed to the adapter and is only cleared and refilled, never
     * reassigned, so notifyDataSetChanged sees the new rows.
     */
    List<GongWenListBean.DataBean> listBeen = new ArrayList<>();
    @BindView(R.id.bt_search)
    Button btSearch;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.edit_text)
    EditText editText;
    /**
     * Read in initView, so initData must run after initView or it would send a null uid.
     */
    private String uid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activity_fragment_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: context and the adapter must exist before initData's callbacks reach
        // the Handler.
        initConstants();
        initView();
        initData();
        btSearch.setOnClickListener(v -> {

        });
    }

    private void initData() {
        String url = ApiXTO.getParamUrl("rzapp.xtbg", "gongwen_daiban_list");
        KLog.d(url);
        OkHttpUtils.post()
                .url(url)
                .addParams("token", JUtils.getXTToken())
                .addParams("uid", (uid))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error keeps the previous rows; the message below still stops
                        // the spinner.
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("登录返回------>", response);
                            GongWenListBean bean = new Gson().fromJson(response, GongWenListBean.class);
                            // If getData() returns null, addAll throws after the clear. The catch
                            // then clears again, leaving an empty list, and the search button
                            // appears.
                            listBeen.clear();
                            listBeen.addAll(bean.getData());
                            Message message = new Message();
                            message.what = 0;
                            handler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                            listBeen.clear();
                            Message message = new Message();
                            message.what = 0;
                            handler.sendMessage(message);
                        }
                    }
                });
    }

    /**
     * The no-argument Handler uses the Looper of the thread constructing the fragment, so
     * handleMessage runs there. Only what == 0 is acted on. For example, 0 rows shows the search
     * button and 3 rows hides it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        adapter.notifyDataSetChanged();
                        refreshLayout.setRefreshing(false);
                        if (listBeen.size() < 1) {
                            search.setVisibility(View.VISIBLE);
                        } else {
                            search.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception during the update also leaves the search button visible.
                        search.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    private void initConstants() {
        context = getActivity();
    }

    private void initView() {
        // A missing uid becomes "", which is still sent as the request parameter.
        uid = getActivity().getSharedPreferences("info", Context.MODE_PRIVATE).getString("uid", "");
        adapter = new GongWenAdapter(listBeen, context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(context, GongWenDetail.class);
                // Position i indexes listBeen directly, which matches the adapter's rows because
                // both share the same list.
                intent.putExtra("id", listBeen.get(i).getId());
                // "1" is the mark value that makes GongWenDetail show its action button.
                intent.putExtra("mark", "1");
                startActivity(intent);
            }
        });
        refreshLayout.setColorSchemeResources(R.color.deeppink, R.color.darkorange, R.color.mediumblue);
        refreshLayout.setOnRefreshListener(this);
        // The spinner starts before the first response. Both onResponse and onError post the
        // message that stops it.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here refreshes the list when the user comes back from GongWenDetail.
        initData();
    }

    @Override
    public void onRefresh() {
        initData();
    }
}
