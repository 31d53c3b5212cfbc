/*
 * Shows the contents of a directory in a list. The path comes from the "Path" intent extra and
 * falls back to "/", then genList fills fileList and hands it to RARShowAdapter. When the path
 * names a file, its parent directory is listed instead.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.RARShowAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.socks.library.KLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShowRARActivity extends BaseActivity {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.file_list_rv)
    RecyclerView fileListRv;
    private String path;
    private RARShowAdapter showAdapter;
    /**
     * Reused across genList calls. It is cleared and refilled, and the same list object is handed
     * to the adapter.
     */
    private List<File> fileList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_rar);
        ButterKnife.bind(this);
        initConstants();
        initViews();
        KLog.d("-------------" + path);
        genList(path);
    }

    /**
     * Must run before initViews and genList, which both read path.
     */
    private void initConstants() {
        path = getIntent().getStringExtra("Path");
        if (path == null) {
            path = "/";
        }
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        fileListRv.setLayoutManager(layoutManager);
        showAdapter = new RARShowAdapter(this);
        fileListRv.setAdapter(showAdapter);
        // The header shows only the last name segment of path, while genList sets the activity
        // title to the full directory path.
        String title = FileUtils.getFileName(path);
        headerTitle.setText(title);
    }

    @OnClick(R.id.header_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
        }
    }

    void genList(String path) {
        File file = new File(path);
        if (file.isFile()) {  //如果是个文件，显示当前的文件列表。
            // Cuts everything from the last separator onward, e.g. /a/b/c.rar becomes /a/b.
            path = path.substring(0, path.lastIndexOf(File.separator));
            file = new File(path);
        }
        KLog.d("++++++++++++++" + path);
        setTitle(path);
        // Clearing before refilling keeps a second call from appending to the entries of the
        // first.
        if (!EmptyUtil.isNullOrEmpty(fileList)) {
            fileList.clear();
        }
        File[] files = file.listFiles();
        // listFiles() returns null for missing or unreadable directories
        if (files != null) {
            Collections.addAll(fileList, files);
        }
        showAdapter.setFileList(fileList);
    }

}
