/*
 * Lists the attachments of one meeting topic and opens the one the user taps. It first shows the
 * AttachBean list passed in the launching intent, then requests the meeting detail for the hyid
 * extra and, on success, replaces that list with the attachments of the topic at index ytid and
 * sets whether rows are numbered. Each new list is assigned to attachList and passed to
 * setDataBeans, so the click handler's lookup by position reads the list on screen. initConstants
 * must run first because the later steps read context, title, hyid and ytid.
 */
package com.brivavia.wisdom.ui.activity.recent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.AttachBean;
import com.brivavia.wisdom.bean.info.MeetingInfo2;
import com.brivavia.wisdom.bean.info.TopicInfo;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.cons.Const;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.SwipeRefreshView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FileListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private String title;
    private String refreshTime;
    private String hyid;
    private String mac;
    private FileNameAdapter adapter;
    private int ytid;
    private Context context;
    /**
     * Replaced wholesale, first by the intent's list and then by the server's list; it matches the
     * adapter's rows only because each replacement is also passed to setDataBeans.
     */
    private List<AttachBean> attachList = new ArrayList<>();

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.fragment_list)
    ListView listView;
    @BindView(R.id.refeshLayout)
    SwipeRefreshView refeshLayout;
    @BindView(R.id.flMainContent)
    FrameLayout flMainContent;
    private TopicInfo topicInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_list);
        // 绑定初始化
        ButterKnife.bind(this);

        // 初始化
        this.initConstants();
        this.initView();
        this.initEvents();
        this.initData();
    }

    /**
     * 初始化常量
     */
    private void initConstants() {
        context = this;
        // 获取传递过来的值
        this.title = getIntent().getStringExtra("title");
        // A missing title extra makes replace throw a NullPointerException, which is caught and
        // leaves title null; otherwise each CRLF pair becomes a space, so a two-line title forms
        // one folder name in the path built on click.
        try {
            title = title.replace("\r\n", " ");
        } catch (Exception e) {
            e.printStackTrace();
        }
        hyid = getIntent().getStringExtra("hyid");
        // A missing extra gives 0, the first topic; the meeting id is also saved under temphyid in
        // the private info preferences, written asynchronously by apply.
        ytid = getIntent().getIntExtra("ytid", 0);
        //init常量
        getSharedPreferences("info", MODE_PRIVATE).edit().putString("temphyid", hyid).apply();
    }

    /**
     * 初始化View
     */
    private void initView() {

        // 初始化下拉刷新布局
        refeshLayout.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3);
        refeshLayout.setOnRefreshListener(this);
        refeshLayout.setRefreshing(true);
        // Unchecked cast of the serialized extra; when it is absent the list is null and
        // FileNameAdapter reports zero rows.
        attachList = (List<AttachBean>) getIntent().getSerializableExtra("dataFile");
        // 初始化列表
        adapter = new FileNameAdapter(context);
        listView.setAdapter(adapter);
        adapter.setDataBeans(attachList);
        //刷新结束
        refeshLayout.setRefreshing(false);

        // 设置点击监听事件
        listView.setOnItemClickListener(
                (parent, view, position, id) -> {
                    try {
                        // Taps are handled only when ToolUtils.isFastClick returns true.
                        if (!ToolUtils.isFastClick()) {
                            return;
                        }
                        String fileName = attachList.get(position).getTitle();
                        AttachBean attachBean = attachList.get(position);
                        String new_filename = fileName;
                        String new_path = context.getFilesDir().getPath() + Const.BASE_FILE_PATH + "/" + title;
                        String new_filepath = new_path + "/" + new_filename;
                        File file = new File(new_filepath);
                        KLog.d(new_filepath);
                        // The file is opened through JFileUtils.showFile with the attachment's URI
                        // and its title as the file name.
                        JFileUtils.showFile(context, attachBean.getUri(), fileName);
                    } catch (Exception e) {
                        // Any failure here, such as a position past the end of the list, is
                        // printed and the tap does nothing.
                        e.printStackTrace();
                    }
                }
        );
    }

    /**
     * 初始化事件
     */
    private void initEvents() {
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // The request URL is the meeting detail endpoint built with the user's token, with the
        // meeting id appended as an id query parameter.
        String params = ApiService.getMeetingUrl("detail", JUtils.getToken(context)) + "&id=" + hyid;
        KLog.d(params);
        OkHttpUtils.get()
                .url(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Toast.makeText(context, "获取会议详情失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            MeetingInfo2 info = GsonUtils.fromJson(response, MeetingInfo2.class);
                            // If parsing fails or the theme list has no index ytid, the exception
                            // is caught before clear runs, so the intent's list stays on screen.
                            topicInfo = info.getTheme().get(ytid);
                            // clear empties the old list object, which the adapter still holds
                            // until setDataBeans below hands it the topic's own list.
                            attachList.clear();
                            attachList = topicInfo.getAttach();
                            adapter.setDataBeans(attachList);
                            // getAttno supplies the numbering flag; FileNameAdapter numbers rows
                            // only when it equals "1".
                            adapter.setIsShowNum(topicInfo.getAttno());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Pulling to refresh only stops the spinner; no request is made and the list is not
        // reloaded.
        refeshLayout.setRefreshing(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.header_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen when a child activity started with request code 0 returns RESULT_OK.
        if(resultCode== RESULT_OK&&requestCode==0){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
