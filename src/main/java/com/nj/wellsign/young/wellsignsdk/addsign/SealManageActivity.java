/*
 * Manages the seal images kept under AppConfig.sealDataPath, listed in descending name order. A
 * caller can pick one, whose path is returned as "extra_file_uri", and checked seals can be
 * deleted after a confirmation dialog. The list and adapter are built in onResume rather than
 * onCreate: the grid fills on the first resume and is rebuilt on each later resume while picking,
 * which is how seals added through PhotoAlbumForSealActivity appear. The right title button is
 * both mode switch and confirm. Its text, set by onItemClick, decides whether onClick returns the
 * selected seal or enters delete mode. Each deletion sends a local broadcast listing the removed
 * base names.
 */
package com.nj.wellsign.young.wellsignsdk.addsign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.util.AppConfig;
import com.nj.wellsign.young.wellsignsdk.util.StringUtils2;
import com.nj.wellsign.young.wellsignsdk.image.BaseActivity;
import com.nj.wellsign.young.wellsignsdk.view.ConfirmDialog;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Shows the .jpg/.png seals in AppConfig.sealDataPath. Grid position 0 is an "add" tile backed by a
 * null entry. While pickMode is true, a single tap selects one seal to return via "确定". While it
 * is false, taps build a multi-selection for deletion.
 */
public class SealManageActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private TextView backButton;
    private TextView rightButton;
    private LinearLayout editLayout;
    private TextView chooseAllText;
    private ImageView chooseAllIcon;
    private TextView deleteButton;
    private GridView sealGrid;

    /**
     * Rebuilt by each loadSeals with the add tile's null at index 0, so a grid position indexes it
     * directly. It stays null until the first onResume.
     */
    private List<File> sealFiles;
    private SealAdapter sealAdapter;
    private String sealDirectory;
    public static int requestCodeChooseSeal = 1;
    /**
     * Read from "extra_file_id". It is returned with the picked seal, or by the title back button,
     * but only when non-empty.
     */
    private String fileId;
    //当前所显示的管理页已选择的印章 默认不选中
    private int selectedIndex = -1;
    //是否处于管理状态  默认是管理模式
    private boolean pickMode = true;
    //管理模式下的全选状态
    private boolean allSelected = false;
    private boolean listEnabled = true;


    /**
     * Returns the .jpg and .png files directly in the directory, in listFiles order. When
     * listFiles gives null, for a missing or unreadable directory, the result is an empty list.
     */
    private List<File> listSealFiles(String directory) {
        File sealFile = new File(directory);
        File[] files = sealFile.listFiles(new ImageFileFilter());

        List<File> list = new ArrayList<File>();

        if (files != null) {
            int size = files.length;
            for (int i = 0; i < size; i++) {
                list.add(files[i]);
            }
        }
        return list;
    }

    /**
     * The delete bar starts hidden because the screen opens in pick mode.
     */
    private void initViews() {
        fileId = getIntent().getStringExtra("extra_file_id");
        backButton = (TextView) findViewById(R.id.tv_back);
        backButton.setOnClickListener(this);
        rightButton = (TextView) findViewById(R.id.tv_right);
        rightButton.setOnClickListener(this);


        editLayout = (LinearLayout) findViewById(R.id.ll_edit_seal);
        editLayout.setVisibility(View.GONE);

        chooseAllText = (TextView) findViewById(R.id.tv_choose_seal);
        chooseAllText.setOnClickListener(this);

        chooseAllIcon = (ImageView) findViewById(R.id.img_choose_seal);
        chooseAllIcon.setOnClickListener(this);

        deleteButton = (TextView) findViewById(R.id.tv_delete_seal);
        deleteButton.setOnClickListener(this);

        sealGrid = (GridView) findViewById(R.id.gv_seal);
    }

    /**
     * Creates the seal folder if needed, then builds a new list and a fresh adapter. Any selection
     * held by the old adapter is lost here, and onResume restores it afterwards.
     */
    private void loadSeals() {
        sealDirectory = AppConfig.sealDataPath;
        File file = new File(sealDirectory);
        if (!file.exists()) {
            file.mkdirs();
        }

        sealFiles = listSealFiles(sealDirectory);
        // Sorting happens before the null tile is inserted, so the comparator never sees null.
        Collections.sort(sealFiles, new SealNameComparator());
        //加一个为空的，代表添加按钮的位置
        sealFiles.add(0, null);
        sealAdapter = new SealAdapter(this, sealFiles, false);
        sealGrid.setAdapter(sealAdapter);
        sealGrid.setOnItemClickListener(this);
    }

    /**
     * Clears the adapter's animating flag on the main thread 100 ms after a tap.
     */
    public void stopAnimatingDelayed() {
        sealGrid.postDelayed(new Runnable() {
            @Override
            public void run() {
                sealAdapter.setAnimating(false);
            }
        }, 100);
    }

    @Override
    public void onBackPressed() {
        // System back reports RESULT_CANCELED without fileId, whereas the title back button
        // reports RESULT_OK with it. super is not called, so finish here is the only exit.
        Intent data = new Intent();
        setResult(RESULT_CANCELED, data);
        Glide.get(mContext).getBitmapPool().clearMemory();
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_right) {
            //管理和取消可以切换
            if (!pickMode) {
                //由编辑模式转为管理模式
                pickMode = true;
                // Leaving delete mode restores every delete-mode control to its initial state and
                // also drops the single pick selection.
                sealAdapter.setPickMode(true);
                rightButton.setText("管理印章");
                rightButton.setTextColor(getResources().getColor(R.color.black));
                editLayout.setVisibility(View.GONE);
                //并把全选按钮的状态置为初始
                allSelected = false;
                //退出编辑模式，默认图标选中变为没选中状态
                selectedIndex = -1;
                sealAdapter.setSelectedPosition(-1);
                //底部全选为未选择状态
                chooseAllText.setText("全选");
                chooseAllIcon.setImageResource(R.mipmap.icon_sign_unselected);
                //并将底部删除按钮置为初试状态
                deleteButton.setText("删除(0)");
                deleteButton.setEnabled(false);
                deleteButton.setBackgroundColor(getResources().getColor(R.color.gray_bg));
                //取消所有选中图标
                sealAdapter.clearSelection();
            } else {
                // onItemClick sets the text "确定" only when a seal is selected in pick mode, so
                // selectedIndex is a real seal position here.
                if (rightButton.getText().equals("确定")) {
                    // Disabled so a second tap cannot deliver the result twice before finish takes
                    // effect.
                    rightButton.setEnabled(false);
                    // selectedIndex is a grid position. Because sealFiles keeps the add tile at
                    // index 0, the index maps straight to the chosen file.
                    File file = sealFiles.get(selectedIndex);
                    Intent data = new Intent();
                    data.putExtra("extra_file_uri", file.getAbsolutePath());
                    if (!StringUtils2.isEmpty(fileId)) {
                        data.putExtra("extra_file_id", fileId);
                    }
                    setResult(RESULT_OK, data);
                    Glide.get(mContext).getBitmapPool().clearMemory();
                    finish();
                    return;
                }
                // With no seal selected, the button enters delete mode. The adapter is kept as is,
                // because onResume does not reload while pickMode is false.
                pickMode = false;
                sealAdapter.setPickMode(false);
                rightButton.setText("取消");
                rightButton.setTextColor(getResources().getColor(R.color.black));
                editLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.tv_back) {
            // The title back button ends with RESULT_OK and carries only the file id, no seal
            // path.
            Intent data = new Intent();
            //传fileId带回去
            if (!StringUtils2.isEmpty(fileId)) {
                data.putExtra("extra_file_id", fileId);
            }
            setResult(RESULT_OK, data);
            Glide.get(mContext).getBitmapPool().clearMemory();
            finish();
            return;
        } else if (id == R.id.tv_choose_seal || id == R.id.img_choose_seal) {
            //全选
            if (allSelected) {
                allSelected = false;
                chooseAllText.setText("全选");
                chooseAllIcon.setImageResource(R.mipmap.icon_sign_unselected);
                //取消所有选中图标
                sealAdapter.clearSelection();
                //并将底部删除按钮置为初试状态
                deleteButton.setText("删除(0)");
                deleteButton.setEnabled(false);
                deleteButton.setBackgroundColor(getResources().getColor(R.color.gray_bg));
            } else {
                //将对应编辑中的图标全部设置为选中状态
                allSelected = true;
                chooseAllText.setText("取消全选");
                chooseAllIcon.setImageResource(R.mipmap.icon_sign_selected);
                // The label takes its count from the adapter after selectAll; for example, with
                // three seals the button reads 删除(3).
                sealAdapter.selectAll();
                int count = sealAdapter.getSelectedCount();
                deleteButton.setText("删除(" + count + ")");
                deleteButton.setEnabled(true);
                deleteButton.setBackgroundColor(getResources().getColor(R.color.red_selected));
            }
        } else {
            // Any other view ends in this branch. Only the delete button acts, and the shared
            // notifyDataSetChanged below is skipped because the dialog's delete listener refreshes
            // the adapter itself.
            if (id == R.id.tv_delete_seal) {
                //删除
                if (sealAdapter.getSelectedCount() == 0) {
                    Toast.makeText(mContext, "您未选择任何印章", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog gets title, message, button labels and colours. The first
                    // listener runs for 删除 and does the deletion, the second for 取消.
                    ConfirmDialog dialog = new ConfirmDialog(mContext);
                    dialog.show("删除印章？", getResources().getColor(R.color.red_dialog),
                            "印章一旦删除，将无法恢复",
                            "取消",
                            getResources().getColor(R.color.black),
                            "删除",
                            getResources().getColor(R.color.red_dialog),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //确定删除
                                    List<File> file = new ArrayList<>();
                                    // The selection is first copied into this fixed list. The loop
                                    // then removes each file from sealFiles and from the adapter
                                    // while walking the copy.
                                    for (File files : sealAdapter.getSelectedFiles()) {
                                        file.add(files);
                                    }
                                    String fileName = "";
                                    // For each file, the name before the first dot plus ";" is
                                    // appended. For example, deleting 123.png and 456.jpg sends
                                    // "123;456;". A dot is always present because ImageFileFilter
                                    // only admits names ending in .jpg or .png.
                                    for (int i = 0; i < file.size(); i++) {
                                        //删除本地文件
                                        File files = file.get(i);
                                        // Each file is removed from disk, from this screen's list
                                        // and from the adapter, in that order.
                                        files.delete();
                                        sealFiles.remove(files);
                                        sealAdapter.removeFile(files);
                                        //将需要删除的文件名拼接上
                                        fileName += files.getName().substring(0, files.getName().indexOf(".")) + ";";
                                    }
                                    //发送删除印章的广播
                                    Intent intent = new Intent(getResources().getString(R.string.delete_seal_data));
                                    // The action comes from the delete_seal_data resource, and the
                                    // joined names travel as "file_name".
                                    intent.putExtra("file_name", fileName);
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                    //管理模式 全选状态初始化
                                    allSelected = false;
                                    // Delete mode stays on after deleting. Only the select-all and
                                    // delete controls return to their initial state.
                                    chooseAllText.setText("全选");
                                    chooseAllIcon.setImageResource(R.mipmap.icon_sign_unselected);
                                    deleteButton.setText("删除(0)");
                                    deleteButton.setEnabled(false);
                                    deleteButton.setBackgroundColor(getResources().getColor(R.color.gray_bg));
                                    sealAdapter.notifyDataSetChanged();
                                }
                            },
                            new View.OnClickListener() {
                                // Cancel deletes nothing and changes no state.
                                @Override
                                public void onClick(View v) {

                                }
                            });
                }
            }
            return;
        }
        // Only the right-button mode switch and select-all get here, and both changed what the
        // grid shows.
        sealAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seal_manage);
        // The grid is not filled here. The first onResume, with pickMode still true, calls
        // loadSeals.
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //如果点的是第一个 即添加图标
        if (position == 0) {
            // The add tile opens the album only while picking and ignores taps in delete mode. The
            // album is started without a result; a new seal shows up when onResume reloads the
            // list.
            if (pickMode) {
                //只有在管理模式下才可添加印章
                Intent intent = new Intent(mContext, PhotoAlbumForSealActivity.class);
                startActivity(intent);
                Glide.get(mContext).getBitmapPool().clearMemory();
            }
        } else if (pickMode) {
            //判断上次选择的选项是否同本次选择的选项相同，相同取消选择
            if (sealAdapter.getSelectedPosition() == position) {
                // Tapping the selected seal again clears the choice. With position 2 selected,
                // another tap on 2 gives -1, and a tap on 3 moves the selection to 3.
                selectedIndex = -1;
            } else {
                selectedIndex = position;
            }
            sealAdapter.setAnimating(true);
            sealAdapter.setSelectedPosition(selectedIndex);
            sealAdapter.notifyDataSetChanged();
            stopAnimatingDelayed();
            // The button text is the state onClick reads: 确定 returns the choice, 管理印章 switches to
            // delete mode.
            if (selectedIndex == -1) {
                rightButton.setText("管理印章");
                rightButton.setTextColor(getResources().getColor(R.color.black));
            } else {
                rightButton.setText("确定");
                rightButton.setTextColor(getResources().getColor(R.color.red_selected));
            }
        } else {
            // In delete mode each tap is passed to the adapter through setSelectedPosition. The
            // checked count is then read back from the adapter rather than kept here.
            selectedIndex = position;
            sealAdapter.setAnimating(true);
            sealAdapter.setSelectedPosition(selectedIndex);
            sealAdapter.notifyDataSetChanged();
            stopAnimatingDelayed();
            int count = sealAdapter.getSelectedCount();
            deleteButton.setText("删除(" + count + ")");
            deleteButton.setEnabled(count == 0 ? false : true);
            deleteButton.setBackgroundColor(count == 0 ? getResources().getColor(R.color.gray_bg) : getResources().getColor(R.color.red_selected));
            // size() - 1 leaves out the add tile. With the tile and three seals, select-all shows
            // as on only when all three seals are checked.
            if (count != sealFiles.size() - 1) {
                allSelected = false;
                chooseAllText.setText("全选");
                chooseAllIcon.setImageResource(R.mipmap.icon_sign_unselected);
            } else {
                allSelected = true;
                chooseAllText.setText("取消全选");
                chooseAllIcon.setImageResource(R.mipmap.icon_sign_selected);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume in manage mode so that seals added through the album screen
        // appear. The previous single selection is then re-applied to the new adapter at the
        // seal's new position. Delete mode keeps its adapter and checks.
        if (!pickMode) {
            return;
        }
        // Captured before loadSeals replaces sealFiles. The bounds exclude the add tile and -1. On
        // the first resume selectedIndex is -1, so the still-null list is never touched.
        File selectedFile = selectedIndex > 0 && selectedIndex < sealFiles.size() ? sealFiles.get(selectedIndex) : null;
        loadSeals();
        if (selectedIndex != -1) {
            // The seal is found again by path equality in the rebuilt list. For example, position
            // 2 becomes 3 if a newer seal now sorts ahead of it. If the file is gone, the
            // selection resets to -1 and the button goes back to 管理印章.
            selectedIndex = selectedFile == null ? -1 : sealFiles.indexOf(selectedFile);
            if (selectedIndex == -1 && pickMode) {
                rightButton.setText("管理印章");
                rightButton.setTextColor(getResources().getColor(R.color.black));
            }
            sealAdapter.setSelectedPosition(selectedIndex);
        }
    }

    class ImageFileFilter implements FileFilter {

        /**
         * Matching is by suffix and is case-sensitive, so a name ending in .PNG is not listed.
         */
        public boolean accept(File pathname) {
            String name = pathname.getName();
            boolean legal = false;

            if (name.endsWith(".jpg") || name.endsWith(".png")) {
                legal = true;
            }

            return legal;
        }
    }

    ;

    /**
     * 印章名称比较器
     */
    private class SealNameComparator implements Comparator {
        /**
         * Compares the names between the last "/" and the last ".", with target before source,
         * which gives descending order: "200" sorts before "100". For the timestamp names
         * PhotoListForSealActivity writes, the newest seal comes first.
         */
        public int compare(Object sls, Object slt) {
            if (sls == null || slt == null) return 0;
            File source = (File) sls;
            File target = (File) slt;
            String src = source.getAbsolutePath();
            String sourceName = src.substring(src.lastIndexOf("/") + 1, src
                    .lastIndexOf("."));

            String trg = target.getAbsolutePath();
            String targetName = trg.substring(trg.lastIndexOf("/") + 1,
                    trg.lastIndexOf("."));

            return targetName.compareTo(sourceName);
        }
    }
}
