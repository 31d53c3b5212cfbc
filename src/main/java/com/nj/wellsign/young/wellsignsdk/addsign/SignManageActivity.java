/*
 * Lets the user pick one saved signature image, or check several for deletion, from a grid built
 * from the jpg and png files in the addsigndata folder under AppConfig.rootPath. Each onResume in
 * pick mode rescans that folder and builds a new SealAdapter, with a null entry at index 0 for the
 * add tile that opens AddSignActivity. The right button switches between pick and manage mode, and
 * its text also records whether a pick is pending. Confirming returns the chosen file's path;
 * deleting removes the images and their txt companions and broadcasts their base names; leaving
 * returns RESULT_CANCELED with the session UUID.
 */
package com.nj.wellsign.young.wellsignsdk.addsign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nj.wellsign.young.quill.UuidFileNames;
import com.nj.wellsign.young.wellsignsdk.R;
import com.nj.wellsign.young.wellsignsdk.util.AppConfig;
import com.nj.wellsign.young.wellsignsdk.util.StringUtils2;
import com.nj.wellsign.young.wellsignsdk.view.ConfirmDialog;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Hosts the signature grid. pickMode true means tapping picks one signature to return; false means
 * tapping checks signatures for deletion.
 */
public class SignManageActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Same object as this, set in onCreate and used as the Context for the adapter, toasts, the
     * dialog and the broadcast.
     */
    private Activity activity;
    private TextView backButton, rightButton, chooseAllButton, deleteButton;
    private ImageView chooseAllImage;
    private LinearLayout editBar;
    private GridView gridView;
    private SealAdapter adapter;
    /**
     * Once loaded, index 0 is the null add tile and every later entry is an image file, so a real
     * signature's position is at least 1.
     */
    private List<File> signFiles;
    private String signDir;
    /**
     * Random per activity instance; sent to AddSignActivity, returned on cancel, and used by
     * generateFileName.
     */
    private UUID uuid;

    /**
     * Grid position of the current pick, or -1 when there is none; positions include the add tile,
     * so the first signature is 1.
     */
    private int selectedPosition = -1;
    /**
     * pickMode starts true, so the first onResume loads the grid; allSelected tracks the
     * select-all icon in manage mode.
     */
    private boolean pickMode = true, allSelected = false;

    /**
     * Optional id from the launching intent, echoed back with a confirmed pick only when it is
     * non-empty.
     */
    private String fileId;

    /**
     * Tests only the end of the name, case-sensitively: sig.png passes, while sig.PNG and sig.txt
     * do not.
     */
    class ImageFileFilter implements FileFilter {
        @Override
        public boolean accept(File pathname) {
            if (pathname.getName().endsWith(".jpg") || pathname.getName().endsWith(".png")) {
                return true;
            }
            return false;
        }
    }

    /**
     * 查找目录下图片文件
     *
     * @param path String 路径
     * @return List<File> 文件列表
     */
    private List<File> listImageFiles(String path) {
        File dir = new File(path);
        // listFiles returns null when the path is not a readable directory, and the null check
        // turns that into an empty list; entries keep whatever order listFiles gives.
        File[] files = dir.listFiles(new ImageFileFilter());
        List<File> imageFiles = new ArrayList<>();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                imageFiles.add(files[i]);
            }
        }
        return imageFiles;
    }

    private void bindViews() {
        backButton = (TextView) findViewById(R.id.tv_back);
        backButton.setOnClickListener(this);
        rightButton = (TextView) findViewById(R.id.tv_right);
        rightButton.setOnClickListener(this);
        editBar = (LinearLayout) findViewById(R.id.ll_edit_sign);
        editBar.setVisibility(View.GONE);
        chooseAllButton = (TextView) findViewById(R.id.tv_choose_all);
        chooseAllButton.setOnClickListener(this);
        deleteButton = (TextView) findViewById(R.id.tv_delete);
        deleteButton.setOnClickListener(this);
        chooseAllImage = (ImageView) findViewById(R.id.img_choose_all);
        chooseAllImage.setOnClickListener(this);
        gridView = (GridView) findViewById(R.id.gv_sign);

        // Read once here, since bindViews runs only from onCreate.
        fileId = getIntent().getStringExtra("extra_file_id");
        uuid = java.util.UUID.randomUUID();
    }

    /**
     * Runs on every onResume in pick mode, so signatures added in AddSignActivity appear when
     * this screen returns, without handling the result.
     */
    private void loadSigns() {
        //查找签名目录中的图片文件
        signDir = AppConfig.rootPath + "/addsigndata";
        // Creating the folder on first use lets the listing below work; if it still cannot be
        // listed, the grid shows only the add tile.
        File f = new File(signDir);
        if (!f.exists()) {
            f.mkdirs();
        }

        signFiles = listImageFiles(signDir);
        // The placeholder keeps list indexes equal to grid positions, with the add tile first.
        signFiles.add(0, null);
        // A new adapter holds no selection, which is why onResume reapplies the pick after this
        // call.
        adapter = new SealAdapter(activity, signFiles, true);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_sign_manage);

        bindViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the add tile; in manage mode a tap on it does nothing.
        if (position == 0) {
            if (pickMode) {
                Intent intent = new Intent(this, AddSignActivity.class);
                intent.putExtra("extra_uuid", uuid.toString());
                startActivityForResult(intent, 4);
            }
        } else {
            if (pickMode) {
                // 选择或取消选择
                if (adapter.getSelectedPosition() == position) {
                    selectedPosition = -1;
                } else {
                    selectedPosition = position;
                }

                // Animation is switched on before the redraw, and clearSelectionDelayed switches
                // it off 100 ms later.
                adapter.setAnimating(true);
                adapter.setSelectedPosition(selectedPosition);

                adapter.notifyDataSetChanged();
                clearSelectionDelayed();

                // change right button text
                if (selectedPosition == -1) {
                    rightButton.setText("管理签名");
                    rightButton.setTextColor(getResources().getColor(R.color.black));
                } else {
                    rightButton.setText("确定");
                    rightButton.setTextColor(getResources().getColor(R.color.red_selected));
                }

            } else {
                // 管理状态下勾选要删除的签名

                selectedPosition = position;

                // The adapter decides how this tap changes its checked set; the count read back
                // below drives the delete button and the select-all icon.
                adapter.setAnimating(true);
                adapter.setSelectedPosition(selectedPosition);

                adapter.notifyDataSetChanged();
                clearSelectionDelayed();

                int count = adapter.getSelectedCount();
                deleteButton.setText("删除(" + count + ")");
                if (count == 0) {
                    deleteButton.setEnabled(false);
                    deleteButton.setBackgroundColor(getResources().getColor(R.color.gray_bg));
                } else {
                    deleteButton.setEnabled(true);
                    deleteButton.setBackgroundColor(getResources().getColor(R.color.red_selected));
                }
                // size() - 1 leaves out the null add tile: with 3 signatures the list holds 4
                // entries, so a count of 3 means all are checked.
                if (count == signFiles.size() - 1) {
                    allSelected = true;
                    chooseAllImage.setImageResource(R.mipmap.icon_sign_selected);
                } else {
                    allSelected = false;
                    chooseAllImage.setImageResource(R.mipmap.icon_sign_manage_unchecked);
                }
            }
        }
    }

    /**
     * Returns a path in AppConfig.signCachePath, creating that folder if needed; the file itself
     * is not created here, and deleteOnExit only registers it for removal when the VM exits
     * normally.
     */
    private File createSignFile() {
        String fileName = generateFileName();

        File p = new File(AppConfig.signCachePath);
        if (!p.exists()) {
            p.mkdirs();
        }

        File file = new File(p.getAbsolutePath(), fileName);
        file.deleteOnExit();

        return file;
    }

    private String generateFileName() {
        return UuidFileNames.toFileName(uuid);
    }

    /**
     * 清除选择状态.
     */
    public void clearSelectionDelayed() {
        // Posting to the grid runs the reset on the UI thread after 100 ms; each tap schedules its
        // own reset.
        gridView.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setAnimating(false);
            }
        }, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // In manage mode the grid is left as it is, so checked signatures survive a pause and
        // resume.
        if (!pickMode) {
            return;
        }
        // Captured before loadSigns replaces signFiles; the > 0 test also skips the list on the
        // first resume, when signFiles is still null and selectedPosition is -1.
        File selectedFile = selectedPosition > 0 && selectedPosition < signFiles.size() ? signFiles.get(selectedPosition) : null;
        loadSigns();
        // loadSigns builds a new adapter, so the pick selection is applied again to it, at the
        // signature's new position.
        if (selectedPosition != -1) {
            // If the picked file was at 2 and a new signature is listed before it, indexOf gives
            // 3; if the file is gone, indexOf gives -1 and the pick is dropped.
            selectedPosition = selectedFile == null ? -1 : signFiles.indexOf(selectedFile);
            if (selectedPosition == -1) {
                rightButton.setText("管理签名");
                rightButton.setTextColor(getResources().getColor(R.color.black));
            }
            adapter.setSelectedPosition(selectedPosition);
        }
    }

    @Override
    public void onBackPressed() {
        // Same result as the back text button, so the caller gets the UUID on either path.
        Intent data = new Intent();
        data.putExtra("extra_uuid", uuid.toString());
        setResult(RESULT_CANCELED, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_back) {
            Intent data = new Intent();
            data.putExtra("extra_uuid", uuid.toString());
            setResult(RESULT_CANCELED, data);
            finish();
            return;
        } else if (viewId == R.id.tv_right) {
            if (pickMode) {
                // Only onItemClick sets this text, and only for a real pick; any other text means
                // no pick, so the tap enters manage mode instead.
                if (rightButton.getText().equals("确定")) {
                    // Disabling the button stops a second tap from sending another result before
                    // finish takes effect.
                    rightButton.setEnabled(false);

                    createSignFile();

                    // selectedPosition is at least 1 here, because the confirm text is shown only
                    // while a signature at position 1 or above is picked.
                    File file = signFiles.get(selectedPosition);

                    Intent signData = new Intent();
                    signData.putExtra("extra_file_uri", file.getPath());

                    if (!StringUtils2.isEmpty(fileId)) {
                        signData.putExtra("extra_file_id", fileId);
                    }

                    setResult(RESULT_OK, signData);
                    finish();
                    return;
                } else {
                    // Only the adapter mode and the bar change here; the redraw comes from
                    // notifyDataSetChanged at the end of onClick.
                    pickMode = false;
                    adapter.setPickMode(false);
                    rightButton.setText("取消");
                    rightButton.setTextColor(getResources().getColor(R.color.black));
                    editBar.setVisibility(View.VISIBLE);
                }
            } else {
                // Leaving manage mode resets every piece of selection state and the delete bar, so
                // the next visit starts with nothing checked.
                pickMode = true;
                adapter.setPickMode(true);
                rightButton.setText("管理签名");
                rightButton.setTextColor(getResources().getColor(R.color.black));
                editBar.setVisibility(View.GONE);

                allSelected = false;
                selectedPosition = -1;
                adapter.setSelectedPosition(selectedPosition);
                chooseAllImage.setImageResource(R.mipmap.icon_sign_manage_unchecked);
                deleteButton.setText("删除(0)");
                deleteButton.setEnabled(false);
                deleteButton.setBackgroundColor(getResources().getColor(R.color.gray_bg));

                adapter.clearSelection();
            }
        } else if (viewId == R.id.tv_choose_all || viewId == R.id.img_choose_all) {
            // The toggle goes by allSelected, which onItemClick also updates when a tap checks or
            // unchecks the last signature.
            if (allSelected) {
                allSelected = false;
                chooseAllImage.setImageResource(R.mipmap.icon_sign_manage_unchecked);
                adapter.clearSelection();
                deleteButton.setText("删除(0)");
                deleteButton.setEnabled(false);
                deleteButton.setBackgroundColor(getResources().getColor(R.color.gray_bg));
            } else {
                allSelected = true;
                chooseAllImage.setImageResource(R.mipmap.icon_sign_selected);
                adapter.selectAll();
                // The count comes back from the adapter rather than from signFiles.
                int count = adapter.getSelectedCount();
                deleteButton.setText("删除(" + count + ")");
                deleteButton.setEnabled(true);
                deleteButton.setBackgroundColor(getResources().getColor(R.color.red_selected));
            }
        } else if (viewId == R.id.tv_delete) {
            //删除 操作
            if (adapter.getSelectedCount() == 0) {
                // A toast is shown instead of the dialog when nothing is checked.
                Toast.makeText(activity, "您未选择任何签名", Toast.LENGTH_SHORT).show();
                return;
            }
            ConfirmDialog dialog = new ConfirmDialog(activity);
            dialog.show("删除签名？", getResources().getColor(R.color.red_dialog),
                    "签名一旦删除，将无法恢复",
                    "取消",
                    getResources().getColor(R.color.black),
                    "删除",
                    getResources().getColor(R.color.red_dialog),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The selection is copied into a new list before the loop below
                            // removes files from the adapter.
                            List<File> targetList = new ArrayList<>();
                            for (File file : adapter.getSelectedFiles()) {
                                targetList.add(file);
                            }

                            String str = "";
                            for (int i = 0; i < targetList.size(); i++) {
                                File file = targetList.get(i);

                                //删除跟着的文件
                                String followFileName = file.getAbsolutePath().substring(0,
                                        file.getAbsolutePath().lastIndexOf(".") + 1) + "txt";
                                // The companion path replaces everything after the last dot with
                                // txt: /d/ab.png becomes /d/ab.txt.
                                File followFile = new File(followFileName);
                                if (followFile.exists()) {
                                    followFile.delete();
                                }

                                file.delete();

                                // Removing the file from both signFiles and the adapter keeps the
                                // two lists in step.
                                signFiles.remove(file);
                                adapter.removeFile(file);

                                // Each name is cut at its first dot and followed by a semicolon,
                                // so deleting a.png and b.jpg sends a;b; as one string.
                                str += file.getName().substring(0, file.getName().indexOf(".")) + ";";
                            }

                            // The action comes from a string resource, and receivers get the names
                            // through the file_name extra.
                            Intent intent = new Intent(getResources().getString(R.string.delete_sign_data));
                            intent.putExtra("file_name", str);
                            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

                            //恢复初始状态

                            deleteButton.setText("删除(0)");
                            // Restores the zero-selection look that manage mode shows when it
                            // opens.
                            deleteButton.setEnabled(false);
                            deleteButton.setBackgroundColor(getResources().getColor(R.color.gray_bg));
                            allSelected = false;
                            chooseAllImage.setImageResource(R.mipmap.icon_sign_manage_unchecked);

                            adapter.notifyDataSetChanged();
                        }
                    }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Returns early because, for deletion, the grid refresh happens inside the dialog's
            // confirm callback.
            return;
        } else {
            return;
        }
        // Reached only from the right-button and select-all branches, which change adapter state
        // without redrawing the grid.
        adapter.notifyDataSetChanged();
    }

}
