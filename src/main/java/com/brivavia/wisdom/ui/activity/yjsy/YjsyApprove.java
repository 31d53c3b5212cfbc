/*
 * Shows the action screen for one seal record and posts the user's decision, opinion text, chosen
 * recipients and attached files to the server. onCreate binds the views. Then initConst reads the
 * record id, tag, totag, userid and status from the intent and the uid from preferences, and only
 * after that do initView and setViews use those values to pick the radio state, the button label
 * and which sections are visible. Clicks then fill shared fields (state, the recipient ids and
 * docPaths), which the submit branch of onViewClicked reads when it builds the form. On success
 * the screen returns result code 4 to its caller.
 */
package com.brivavia.wisdom.ui.activity.yjsy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.StatusBase1;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.cons.Const;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.ShowFileAdapter;
import com.brivavia.wisdom.utils.DocumentPickerHelper;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.permission.PermissionsActivity;
import com.brivavia.wisdom.utils.permission.PermissionsChecker;
import com.socks.library.KLog;
import com.priromex.common.entity.LocalMedia;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import droidninja.filepicker.FilePickerBuilder;
import droidninja.filepicker.FilePickerConst;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class YjsyApprove extends BaseActivity  {
    /**
     * Cap on attachments, checked before any picker opens and again while appending results from
     * the helper's picker.
     */
    private static final int MAX_YINJIAN_FILE_COUNT = 10;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.et_sh)
    EditText etSh;
    @BindView( R.id.checkbox )
    CheckBox checkbox;
    @BindView( R.id.rb1 )
    RadioButton rb1;
    @BindView( R.id.rb2 )
    RadioButton rb2;
    @BindView(R.id.base_approve_btn)
    Button btQd;

    @BindView(R.id.lin_sp_ff)
    LinearLayout linSpFf;
    @BindView( R.id.lin_sp_states )
    LinearLayout linSpStates;
    @BindView( R.id.view_sp_states )
    View viewSpStates;
    @BindView(R.id.tv_fgld)
    TextView tvFgld;
    @BindView(R.id.tv_znbm)
    TextView tvZnbm;
    @BindView(R.id.tv_zyld)
    TextView tvZyld;
    @BindView(R.id.tvOpinion)
    TextView tvOpinion;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.apply_accessory_rv)
    RecyclerView applyAccessoryRv;
    @BindView(R.id.llFileContent)
    LinearLayout llFileContent;

    /**
     * Displays docPaths; every change to that list is handed back to it through setPaths.
     */
    private ShowFileAdapter mAdapter;
    private String approval_name;
    private String totag="";
    private String status="";
    private String tag="";
    private String uid="";
    Context context;
    SharedPreferences preferences;
    /**
     * state is the value sent as status; it starts as "1" and initView resets it from the intent's
     * status.
     */
    private String id, state = "1";
    private String userid = "",nbyj="",tagName;
    /**
     * Recipient ids filled from the three picker dialogs and sent only when tag is "3"; each stays
     * "" if its dialog was never confirmed.
     */
    private String useridh = "";
    private String useridz = "";
    private String useridf = "";

    @BindView(R.id.tv_yzld)
    TextView tvYzld;
    @BindView(R.id.llYzld)
    LinearLayout llYzld;
    /**
     * Filled from the tv_yzld picker and sent as userid only when tag is "99".
     */
    private String useryzld = "";

    @BindView(R.id.llBmbl)
    LinearLayout llBmbl;
    @BindView(R.id.tvBmbl)
    TextView tvBmbl;
    /**
     * Filled by the list dialog in getBmbl and sent only when tag is "4", totag is "100" and uid
     * is "1373".
     */
    private String userBmbl = "";


    //附件
    private DocumentPickerHelper documentPickerHelper;
    /**
     * Attachment Uris in display and upload order; a result from the library picker in
     * onActivityResult replaces the whole list instead of appending to it.
     */
    private ArrayList<Uri> docPaths = new ArrayList<>();
    private List<LocalMedia> mSelectList=new ArrayList<> ();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve_yjsy);
        // Binding must come first, and initConst must run before initView and setViews because it
        // fills the fields they read, so these calls can't be reordered.
        ButterKnife.bind(this);
        initConst();
        initView();
        setViews();
    }

    private void initConst() {
        context = this;
        // uid comes from the private "info" preferences and is "" when the key is absent.
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        uid = preferences.getString("uid","");
        id = getIntent().getStringExtra("id");
        tag = getIntent().getStringExtra("tag");
        totag = getIntent().getStringExtra("totag");
        userid = getIntent().getStringExtra("userid");
        status = getIntent().getStringExtra("status");
        // Null or empty extras become "" so that the later switch and equals calls on tag don't
        // throw; id and status stay null if they are missing.
        if (EmptyUtil.isNullOrEmpty(totag)){
            totag="";
        }
        if (EmptyUtil.isNullOrEmpty(userid)){
            userid="";
        }
        if (EmptyUtil.isNullOrEmpty(tag)){
            tag="";
        }
    }

    private void initView() {
        headerTitle.setText("印鉴详情");
        // nbyj is only used to prefill the opinion when tag is "2".
        nbyj=getIntent().getStringExtra("nbyj");
        // Any status other than "1", including null, selects rb2 and sets state to "2".
        if ("1".equals(status)) {
            state = "1";
            rb1.setChecked(true);
        } else {
            state = "2";
            rb2.setChecked(true);
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Nested scrolling is off so the list moves with the surrounding ScrollView instead of
        // scrolling on its own.
        applyAccessoryRv.setNestedScrollingEnabled(false);
        applyAccessoryRv.setLayoutManager(manager);
        applyAccessoryRv.setAdapter(mAdapter = new ShowFileAdapter(this, new ShowFileAdapter.OnDeleteFileClickListener() {
            @Override
            public void onDeleteFileClick(final int position) {
                // An index past the end of the list throws, and the catch leaves both the list and
                // the display unchanged.
                try {
                    docPaths.remove(position);
                    mAdapter.setPaths(docPaths);
                }catch (Exception e){
                    e.printStackTrace ();
                }

            }
        }));
        mAdapter.setPaths(docPaths);
        mAdapter.setOnItemClickListener(position -> {
            // Opens the tapped attachment by resolving its Uri to a file path and handing that
            // path to JFileUtils.
            Uri fileUri = docPaths.get(position);
            final String fileFullName = JFileUtils.getPath(mContext, fileUri);
            JFileUtils.startActionFile(mContext, fileFullName);
        });
        documentPickerHelper = new DocumentPickerHelper(this);
        // Results are appended to docPaths until MAX_YINJIAN_FILE_COUNT is reached.
        documentPickerHelper.initDocumentPicker((requestCode, paths) -> {
            // Uris beyond the cap are dropped: with 8 files held and 5 picked, only the first 2
            // are added.
            for (Uri p : paths) {
                if (docPaths.size() >= MAX_YINJIAN_FILE_COUNT) break;
                docPaths.add(p);
            }
            mAdapter.setPaths(docPaths);
        });
    }
    /**
     * Opens the picker right away when the image permissions are already held. Otherwise it starts
     * PermissionsActivity with request code 0 and doesn't open the picker in this call.
     */
    private void checkPermission() {
        PermissionsChecker checker = new PermissionsChecker(mContext);
        boolean lacksPermission = checker.lacksPermissions(ToolUtils.getImageTargetPermissions());
        if (lacksPermission) {
            PermissionsActivity.startActivityForResult(YjsyApprove.this, 0, ToolUtils.getImageTargetPermissions());
        } else {
            onPickDoc();
        }
    }
    public void onPickDoc() {

        //最多到上传10个文件
        // Only docPaths is compared here; the library picker's cap below also leaves out mSelectList.
        if (docPaths.size()>=MAX_YINJIAN_FILE_COUNT){
            ToastUtils.show("已达附件上传上限 "+MAX_YINJIAN_FILE_COUNT+" 件");
        }else {
            // From API 31 the helper's picker is used. Below that, the library picker gets the cap
            // less mSelectList, the current selection counted in it, and its result is read in
            // onActivityResult.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                documentPickerHelper.pickDocument();
            } else {
                FilePickerBuilder.Companion.getInstance()
                        .setMaxCount(MAX_YINJIAN_FILE_COUNT - mSelectList.size())
                        .setSelectedFiles(docPaths)
                        .enableDocSupport(true)
                        .setActivityTheme(R.style.LibAppTheme)
                        .pickFile(this);
            }
        }
    }

    /**
     * Sets the action label on the button and the opinion caption from tag, and shows or hides the
     * sections that action needs; an empty tag leaves the layout as inflated.
     */
    private void setViews() {
        if (!EmptyUtil.isNullOrEmpty (tag)){
            switch (tag) {
                case "0":
                    //审核
                    btQd.setText ("审核");
                    tvOpinion.setText (getString (R.string.seal_opinion,"审核"));
                    llFileContent.setVisibility (View.VISIBLE);
                    break;
                case "1":
                    //拟办
                    btQd.setText("拟办");
                    tvOpinion.setText (getString (R.string.seal_opinion,"拟办"));
                    llFileContent.setVisibility (View.VISIBLE);
                    break;
                case "2":
                    //审定
                    btQd.setText("审定");
                    tvOpinion.setText (getString (R.string.seal_opinion,"审定"));
                    try {
                        // Tag "2" prefills the opinion with the intent's nbyj rendered from HTML
                        // and moves the cursor to its end; if that fails, the error is printed and
                        // the field stays as it was.
                        etSh.setText(Html.fromHtml (nbyj));
                        etSh.setSelection(etSh.getText ().length());
                    }catch (Exception e){
                        e.printStackTrace ();
                    }
                    break;
                case "3":
                    //分发
                    btQd.setText ("分发");
                    tvOpinion.setText (getString (R.string.seal_opinion,"分发"));
                    linSpFf.setVisibility (View.VISIBLE);
                    break;
                // Tag "99" uses the same label as "3" but hides the three-recipient section and
                // shows the tv_yzld picker row instead.
                case "99":
                    //分发
                    btQd.setText ("分发");
                    tvOpinion.setText (getString (R.string.seal_opinion,"分发"));
                    linSpFf.setVisibility (View.GONE);
                    llYzld.setVisibility (View.VISIBLE);
                    break;
                case "4":
                    //会签
                    btQd.setText("会签");
                    tvOpinion.setText (getString (R.string.seal_opinion,"会签"));
                    // The tvBmbl row appears only for this exact totag and uid pair, which matches
                    // the extra userid added on submit.
                    if ("100".equals(totag)&&"1373".equals(uid)) {
                        llBmbl.setVisibility(View.VISIBLE);
                    }
                    break;
                case "5":
                    //批示
                    btQd.setText("批示");
                    tvOpinion.setText (getString (R.string.seal_opinion,"批示"));
                    break;
                case "6":
                    //签批
                    btQd.setText("签批");
                    tvOpinion.setText (getString (R.string.seal_opinion,"签批"));
                    break;
                // Tags "7", "14", "18" and "98" hide the status radio row and its divider; "14"
                // and "18" leave the button and caption text as inflated.
                case "7":
                    //归档
                    linSpStates.setVisibility(View.GONE);
                    viewSpStates.setVisibility(View.GONE);
                    btQd.setText("归档");
                    tvOpinion.setText (getString (R.string.seal_opinion,"归档"));
                    break;
                case "14":
                    linSpStates.setVisibility(View.GONE);
                    viewSpStates.setVisibility(View.GONE);
                    break;
                case "18":
                    linSpStates.setVisibility(View.GONE);
                    viewSpStates.setVisibility(View.GONE);
                    break;
                case "98":
                    //阅知
                    linSpStates.setVisibility(View.GONE);
                    viewSpStates.setVisibility(View.GONE);
                    btQd.setText("阅知");
                    tvOpinion.setText (getString (R.string.seal_opinion,"阅知"));
                    break;
                // Tag "22" and any tag not listed above fall back to the 审核 label, the same as
                // "0".
                case "22":
                default:
                    btQd.setText ("审核");
                    tvOpinion.setText (getString (R.string.seal_opinion,"审核"));
                    break;
            }
        }
    }
    /**
     * One handler for all the clickable views, dispatched on view id. The radio buttons only
     * update state, and the picker rows fill the recipient fields that submit reads.
     */
    @OnClick({R.id.tv_fgld, R.id.tv_znbm, R.id.tv_zyld, R.id.header_back, R.id.base_approve_btn, R.id.tv_yzld,R.id.tvBmbl,R.id.rb1,R.id.rb2,R.id.apply_select_file_ib})
    public void onViewClicked(View view) {
        switch (view.getId ()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.base_approve_btn:
                // Submission goes on only when isFastClick returns true; otherwise the tap is
                // dropped with no message.
                if (!ToolUtils.isFastClick()) {
                    return;
                }
                // The endpoint is built from the record id; a null id from the intent is passed to
                // getParamUrl as it is.
                String urlJK = ApiXT.getParamUrl("stamp","shenpido",id,"do");
                KLog.d (urlJK);
                ToolUtils.showPostingDialog(context);
                // The base form holds the token, totag, tag, the opinion text, the caller's userid
                // and the radio state as status.
                PostFormBuilder builder = OkHttpUtils.post()
                        .url(urlJK)
                        .addParams("token", JUtils.getToken(this))
                        .addParams("totag",totag)
                        .addParams("tag",""+tag)
                        .addParams("content",etSh.getText().toString())
                        .addParams("userid",userid)
                        .addParams("status",state);
                // tag is "" rather than null here because of initConst, so calling equals on it
                // can't throw.
                if (tag.equals("3")) {
                    builder.addParams("useridh", useridh);
                    builder.addParams("useridz", useridz);
                    builder.addParams("useridf", useridf);
                }else if (tag.equals("99")){
                    // Tag "99" adds a second userid parameter carrying the tv_yzld choice, next to
                    // the one taken from the intent.
                    builder.addParams("userid", useryzld);
                }else if ("4".equals(tag)&&"100".equals(totag)&&"1373".equals(uid)) {
                    // Nothing is added when no user was picked in the getBmbl dialog.
                    if (!EmptyUtil.isNullOrEmpty(userBmbl))
                        builder.addParams("userid", userBmbl);
                }

                if (docPaths.size()>0){
                    // Keys use the index in docPaths, so a missing file leaves a gap: if the
                    // second of three files doesn't exist, the keys are file[0] and file[2].
                    for (int i = 0; i < docPaths.size(); i++) {
                        Uri imgUri = docPaths.get(i);
                        String fileFullName = JFileUtils.getPath(mContext, imgUri);//获取文件全部路径
                        String fileName = JFileUtils.getFileName(mContext, imgUri);//获取文件名称
                        File imgFile = new File(fileFullName);
                        if (imgFile.exists()) {
                            builder.addFile("file[" + i + "]", fileName, imgFile);
                        }
                    }
                }

                // Only state "ok" counts as success: the screen closes with result code 4 and an
                // extra keyed "完成". Any other state shows the server's message and keeps it open.
                builder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A transport error shows the generic server message and closes the
                        // progress dialog, and the screen stays open so the user can try again.
                        ToastUtils.show (R.string.base_server);

                        ToolUtils.dismissPostingDialog();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            ToolUtils.dismissPostingDialog();
                            KLog.json("登录返回------>",response);
                            Gson gson = new Gson();
                            // A body Gson can't parse, or one that parses to null, ends up in the
                            // catch and shows the generic server message; the progress dialog was
                            // already dismissed above.
                            StatusBase1 mModel = gson.fromJson(response, StatusBase1.class);
                            if (!"ok".equals(mModel.getState())) {
                                ToastUtils.show(mModel.getMessage());
                                return;
                            }
                            ToastUtils.show("操作成功");

                            Intent intent = new Intent();
                            intent.putExtra("完成","");
                            setResult(4,intent);
                            finish();
                        }catch (Exception e){
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                    }
                });
                break;
            case R.id.tv_fgld:
                // Each picker opens a ChosePersonDialog with a fixed address. Its confirm button
                // copies the shared Const.name and Const.user_id, read once the dialog is
                // confirmed, into this screen's field and label.
                new ChosePersonDialog(context).readData("https://oa.example/json_new/stamp.php?act=group3").builder().setTitle("分管领导").setCancelable(false).setNegativeButton("取消", v -> {
                }).setPositiveButton("确定", v -> {
                    Log.e("选中", Const.name);
                    Log.e("选中", Const.user_id);
                    // A non-empty user_id loses its last character, so a value of length 5 keeps
                    // its first 4 characters. An empty one is kept as "" because substring(0, -1)
                    // would throw.
                    if (!"".equals(Const.user_id)){
                        useridf = Const.user_id.substring(0,Const.user_id.length()-1);
                    }else {
                        useridf = Const.user_id;
                    }
                    tvFgld.setText(Const.name);
                }).show();
                break;
            case R.id.tv_yzld:
                // Same pattern for the tv_yzld picker, filling useryzld and the tvYzld label.
                new ChosePersonDialog(context).readData("https://oa.example/json_new/stamp.php?act=groupyz").builder().setTitle("阅知领导").setCancelable(false).setNegativeButton("取消", v -> {
                }).setPositiveButton("确定", v -> {
                    Log.e("选中", Const.name);
                    Log.e("选中", Const.user_id);
                    if (!"".equals(Const.user_id)){
                        useryzld = Const.user_id.substring(0,Const.user_id.length()-1);
                    }else {
                        useryzld = Const.user_id;
                    }
                    tvYzld.setText(Const.name);
                }).show();
                break;
            case R.id.tv_znbm:
                // Same pattern, filling useridh and the tvZnbm label.
                new ChosePersonDialog(context).readData("https://oa.example/json_new/stamp.php?act=group1").builder().setTitle("职能部门").setCancelable(false).setNegativeButton("取消", v -> {
                }).setPositiveButton("确定", v -> {
                    Log.e("选中", Const.name);
                    Log.e("选中", Const.user_id);
                    if (!"".equals(Const.user_id)){
                        useridh = Const.user_id.substring(0,Const.user_id.length()-1);
                    }else {
                        useridh = Const.user_id;
                    }
                    tvZnbm.setText(Const.name);
                }).show();
                break;
            case R.id.tv_zyld:
                // Same pattern, filling useridz and the tvZyld label.
                new ChosePersonDialog(context).readData("https://oa.example/json_new/stamp.php?act=group2").builder().setTitle("主要领导").setCancelable(false).setNegativeButton("取消", v -> {
                }).setPositiveButton("确定", v -> {
                    Log.e("选中", Const.name);
                    Log.e("选中", Const.user_id);
                    if (!"".equals(Const.user_id)){
                        useridz = Const.user_id.substring(0,Const.user_id.length()-1);
                    }else {
                        useridz = Const.user_id;
                    }
                    tvZyld.setText(Const.name);
                }).show();
                break;
            // The radio buttons only change state; submit reads it at the moment of the click.
            case R.id.rb1:
                state = "1";
                break;
            case R.id.rb2:
                state = "2";
                break;
            // Fetches the candidate list again each time the row is tapped, then shows a choice
            // dialog.
            case R.id.tvBmbl:
                String urlBmbl="https://oa.example/json_new/stamp.php?act=group1373";
                getBmbl(urlBmbl);
                break;

            case R.id.apply_select_file_ib: //选择附件
                // Goes through the permission check before every pick instead of opening a picker
                // directly.
                checkPermission ();
                break;
        }
    }
    /**
     * Posts the token to the given address, parses the reply into TypeList and shows its users'
     * real names as a single-choice list. Picking one stores that user's id in userBmbl and shows
     * the name in tvBmbl.
     */
    private void getBmbl(String url) {
        OkHttpUtils.post()
                .url(url)
                .addParams ("token", JUtils.getToken(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors only show a message, and userBmbl keeps whatever value it had
                        // before.
                        ToastUtils.show (R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            TypeList person = gson.fromJson(response, TypeList.class);
                            if (person != null) {
                                List<String> strings = new ArrayList<>();
                                List<TypeList.UserBean> user = person.getUser();
                                // A reply without a user list makes this loop throw; the catch
                                // swallows that, and no dialog or message is shown.
                                for (TypeList.UserBean u : user) {
                                    strings.add(u.getRealname());
                                }
                                new MaterialDialog.Builder(context)
                                        .title("部门办理")
                                        .items(strings)
                                        .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                                            @Override
                                            public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                                // which indexes the same list the names were built
                                                // from, so it picks the matching user.
                                                TypeList.UserBean bean = person.getUser().get(which);
                                                userBmbl = bean.getId();
                                                tvBmbl.setText(bean.getRealname());
                                                return false;
                                            }
                                        })
                                        .negativeText( R.string.dialog_negative)
                                        .build()
                                        .show();
                            }
                        }catch (Exception e){
                            e.printStackTrace ();
                        }
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择文件
        if (resultCode == RESULT_OK && requestCode == FilePickerConst.REQUEST_CODE_DOC && data!=null){
            // Only the library picker's document request code is handled here; results from the
            // helper's picker arrive through its callback set up in initView.
            ArrayList<Uri> paths = data.getParcelableArrayListExtra("SELECTED_DOCS");
            if (paths!=null){
                // The returned list replaces docPaths instead of being merged into it; the library
                // picker was given the current list as its preselected files.
                docPaths = new ArrayList<>();
                docPaths.addAll(paths);
                mAdapter.setPaths(docPaths);
            }
        }
    }
}
