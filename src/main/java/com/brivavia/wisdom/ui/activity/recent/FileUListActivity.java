/*
 * Lists the entries of the directory named by the intent extra "path", under a header set from
 * "title", and opens a tapped entry in another app. initView reads both extras and getFilesAllName
 * turns each entry into a map with "name" and "path". FileUNameAdapter shows these maps as rows. A
 * tap checks the path with fileIsExists and passes it to openOtherFile, which sends an ACTION_VIEW
 * intent. An unreadable directory, an empty directory or a failed open each ends in a toast, and
 * an exception while building the list shows linNo.
 */
package com.brivavia.wisdom.ui.activity.recent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavia.wisdom.R;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.SwipeRefreshView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileUListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.refeshLayout)
    SwipeRefreshView refeshLayout;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.fragment_list)
    ListView listView;
    @BindView(R.id.lin_no)
    LinearLayout linNo;
    /**
     * Set only when the list is non-empty; the item click listener reads rows back from it by
     * position.
     */
    FileUNameAdapter simpleAdapter;
    private String title = "";
    private String path = "";
    private Context context;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        context = this;
        refeshLayout.setColorSchemeResources(R.color.swipe_color_1, R.color.swipe_color_2, R.color.swipe_color_3, R.color.swipe_color_4);
        refeshLayout.setOnRefreshListener(FileUListActivity.this);
        refeshLayout.setRefreshing(true);
        refeshLayout.setRefreshing(false);


        title = getIntent().getStringExtra("title");
        // A missing "path" extra makes new File(null) in getFilesAllName throw
        // NullPointerException, which the catch below turns into the linNo view.
        path = getIntent().getStringExtra("path");

        headerTitle.setText(title);
        try {
            List<HashMap<String, String>> AllFiles = getFilesAllName(path);
            // A null list means listFiles failed, for instance because the path is not a
            // directory; an empty list means a readable directory with no entries. Each case gets
            // its own toast, and the list is left without an adapter.
            if (AllFiles == null || AllFiles.isEmpty()) {
                if (AllFiles != null && AllFiles.isEmpty()){
                    Toast.makeText(getBaseContext(),"U盘目录中无文件",Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(getBaseContext(),"未获取到U盘文件目录",Toast.LENGTH_LONG).show();
                }
            } else {
                /**listview样式*/
                simpleAdapter = new FileUNameAdapter(AllFiles, context);
                listView.setAdapter(simpleAdapter);

                listView.setOnItemClickListener((parent, view, position, id) -> {
                    // The row is the HashMap<String, String> built by getFilesAllName; the cast to
                    // Map<String, Object> works because generic types are erased at run time.
                    Map<String, Object> dataSet = (Map<String, Object>) simpleAdapter.getItem(position);
                    //获取点击项的文件名和路径
                    String name = dataSet.get("name").toString();
                    String file_path_history = dataSet.get("path").toString();
                    // Whatever the extension, an existing file is passed to openOtherFile, and a
                    // path that no longer exists gets no response.
                    if (name.contains(".pdf") || name.contains(".PDF") || name.contains(".doc") || name.contains(".xls") || name.contains(".ppt")) {
                        if (fileIsExists(file_path_history)) {
                            openOtherFile(file_path_history);
                        }
                    } else {
                        if (fileIsExists(file_path_history)) {//文件存在
                            openOtherFile(file_path_history);
                        }
                    }


                });

            }
        } catch (Exception e) {
            e.printStackTrace();
            linNo.setVisibility(View.VISIBLE);
        }


    }

    private void openOtherFile(String file_path_history) {
        File file = new File(file_path_history);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //判读版本是否在7.0以上
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);  //添加这一句表示对目标应用临时授权该Uri所代表的文件
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured paths. That exception, and ActivityNotFoundException when no app handles
            // the type, land in the catch below and show a toast.
            Uri contentUri = FileProvider.getUriForFile(context, "com.brivavia.wisdom.provider", file);//与清单文件中的属性对应
            intent.setDataAndType(contentUri, Utils.getType(file_path_history));//设置Uri和类型
            context.startActivity(intent);

        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, Utils.getType(file_path_history));
            context.startActivity(intent);
        }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getBaseContext(), "无法打开该文件", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Returns true only when the path exists, which includes directories; any exception, such as
     * NullPointerException from a null path, gives false.
     */
    private boolean fileIsExists(String filePath) {
        try {
            File f = new File(filePath);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    public void onRefresh() {
        // Stops the spinner at once; a pull does not reread the directory.
        refeshLayout.setRefreshing(false);
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick(R.id.header_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }

    /**
     * 获取一个文件夹下所有文件文件名
     */
    private List<HashMap<String, String>> getFilesAllName(String path) {
        // listFiles returns null when the path is not a directory or cannot be read, and the
        // caller tells that apart from an empty list. Subdirectories are listed too, in whatever
        // order listFiles returns.
        File file = new File(path);
        File[] files = file.listFiles();
        if (files == null) {
            Log.e("error", "空目录");
            return null;
        }
        List<HashMap<String, String>> s = new ArrayList<HashMap<String, String>>();
        for (File fil : files) {
            HashMap<String, String> map = new HashMap<String, String>();
            // The keys "path" and "name" must match what the click listener and FileUNameAdapter
            // read.
            map.put("path", fil.getAbsolutePath());
            map.put("name", fil.getName());
            s.add(map);
        }
        return s;
    }


}
