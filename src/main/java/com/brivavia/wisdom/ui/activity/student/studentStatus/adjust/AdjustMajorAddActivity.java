/*
 * Screen for applying to move the logged-in student to another major. onCreate reads the student's
 * id, number and name from the "info" preferences, fills the header and name line, then fires
 * three independent GET requests. One loads the major list and turns it into tree nodes for a
 * picker, one loads the student's teacher record, and one loads the student's info and re-runs
 * initViews to show the current major. Tapping the major row opens a tree dialog whose OK button
 * stores the chosen major's label and id. Submit needs a chosen major, posts s_id, major_id and
 * reason, and finishes with RESULT_OK on reply code 200.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus.adjust;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.multilevel.treelist.Node;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.info.Login;
import com.brivavia.wisdom.bean.model.MajorTreeModel;
import com.brivavia.wisdom.bean.model.StudentInfoModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.SelectPeopleDialog;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.TreeDialogUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 调整专业申请
 * */
public class AdjustMajorAddActivity extends BaseActivity {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.base_approve_btn)
    Button btnApprove;

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvBefore)
    TextView tvBefore;
    @BindView(R.id.tvMajor)
    TextView tvMajor;
    @BindView(R.id.etRemark)
    TextView etRemark;

    private String mStuId;
    private String studentNumber;
    private String mName;

    private SelectPeopleDialog mSelectPeopleDialog;
    /**
     * Stays null until the major-list response arrives, so tapping the major row does nothing
     * before then or if that request fails.
     */
    private List<Node> mMajorList;
    /**
     * Holds the chosen node's id as text, for example id 17 becomes "17"; it is sent as major_id.
     */
    private String selectMajorCode;
    private SharedPreferences preferences;

    private String beforeMajor;
    private StudentInfoModel studentModel;
    private Login.DataBean studentSuperior;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust_major);
        ButterKnife.bind(this);

        // initConstants must come first, because initViews prints mName and studentNumber.
        initConstants();
        initViews();

        //初始化数据
        requestAcademicList();
        // These requests and requestAcademicList above run with no ordering between them. Each
        // callback writes only its own field, so the responses may arrive in any order.
        requestSuperior();
        requestStudentInfo();
    }

    private void initConstants() {
        preferences = mContext.getSharedPreferences("info", MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
        studentNumber = preferences.getString("xh", "");
        mName = preferences.getString("name", "");
        beforeMajor=getIntent().getStringExtra("major");
    }

    private void initViews() {
        headerTitle.setText("调整专业申请");
        headerRight.setVisibility(View.GONE);
        btnApprove.setText(R.string.base_submit);

        tvName.setText(mName+" - "+studentNumber);
        // On the call from onCreate studentModel is still null, so tvBefore keeps its layout text;
        // requestStudentInfo calls initViews again once the model is loaded.
        if(studentModel!=null){
            tvBefore.setText(studentModel.getAcademic().getTitle()+" - "+studentModel.getMajor().getTitle());
        }
    }

    @OnClick({R.id.header_back, R.id.base_approve_btn, R.id.rlMajor})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rlMajor://点击专业栏
                // This tap uses isFastClick2, a different gate from the submit button's
                // isFastClick.
                if (ToolUtils.isFastClick2()) {
                    if (!EmptyUtil.isNullOrEmpty(mMajorList)) {
                        // The dialog is built once from the list available at the first tap; later
                        // taps pass the current mMajorList to refreshData and then show it.
                        if (mSelectPeopleDialog == null) {
                            mSelectPeopleDialog = TreeDialogUtils.getInstance().getPersonSelectDialog(mContext,
                                    mMajorList,
                                    true,
                                    "请选择申请调整到专业",
                                    obj -> {
                                    },
                                    new SelectPeopleDialog.OkClickListener() {
                                        @Override
                                        public void onClick(List<Node> checkList) {
                                            if (!EmptyUtil.isNullOrEmpty(checkList)) {
                                                Node majorNode = checkList.get(0);
                                                //选择专业
                                                tvMajor.setText(majorNode.getParent().getName()+" - "+majorNode.getName());
                                                // Only the first checked node is used. Its parent's
                                                // name and its own name form the label, for example
                                                // "Engineering - Software", and its id becomes the
                                                // code sent on submit.
                                                selectMajorCode = String.valueOf(majorNode.getId());
                                            }
                                        }
                                    }
                            );
                        } else {
                            mSelectPeopleDialog.refreshData(mMajorList);
                            mSelectPeopleDialog.show();
                        }
                    }
                }
                break;
            case R.id.base_approve_btn://点击提交
                if (ToolUtils.isFastClick()) {
                    if (checkParams()) {
                        submitForm();
                    }
                }
                break;
            case R.id.header_back:
                finish();
                break;
        }
    }

    /**
     * 检查参数是否为空
     */
    private boolean checkParams() {
        // The check reads tvMajor's text rather than selectMajorCode, so both must keep being set
        // together, as the OK listener does.
        if (EmptyUtil.isNullOrEmpty(tvMajor.getText().toString())) {
            ToastUtils.show("请选择调整后的专业");
            return false;
        }
        return true;
    }

    /**
     * 获取专业层次列表
     */
    private void requestAcademicList() {
        // The URL is built from module "major", action "getAcademicList" and the student id; the
        // body is parsed as BaseApproveModel<List<MajorTreeModel>>.
        String url = ApiWelcome.getParamUrlStudent("major", "getAcademicList",mStuId);
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        BaseApproveModel<List<MajorTreeModel>> res = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<List<MajorTreeModel>>>() {
                        }.getType());
                        // Each entry becomes a node, and the tree dialog relies on the parent
                        // links set in this conversion.
                        List<MajorTreeModel> temp = res.getData();
                        mMajorList = transMajorList2Tree(temp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_server);
                }
            }
        });
    }

    /**
     * 将专业列表转化为树形节点
     */
    private List<Node> transMajorList2Tree(List<MajorTreeModel> classBeanList) {
        List<Node> result = new ArrayList<>();
        for (MajorTreeModel majorTreeModel : classBeanList) {
            // Top-level entries get parent id "0" and their children point at the entry's id,
            // giving a flat list with parent links. For example, entry 3 with children 10 and 11
            // gives 3(0), 10(3), 11(3).
            Node node = new Node(majorTreeModel.getId(), "0", majorTreeModel.getTitle(),majorTreeModel);
            result.add(node);
            //子节点
            for (MajorTreeModel.Child classes : majorTreeModel.getChildren()) {
                Node classNode = new Node(classes.getId(), majorTreeModel.getId(), classes.getTitle(),classes);
                result.add(classNode);
            }
        }
        return result;
    }

    /**
     * 获取上级领导
     */
    private void requestSuperior(){
        String url = ApiWelcome.getParamUrlStudent("major", "getStuTeacher",mStuId);
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int i) {
                try {
                    if (!TextUtils.isEmpty(response)) {
                        KLog.json(response);
                        BaseApproveModel<Login.DataBean> res = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<Login.DataBean>>() {
                        }.getType());
                        // The teacher record is stored here; a parse failure below is only logged,
                        // with no toast.
                        studentSuperior=res.getData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取学生基本信息
     */
    private void requestStudentInfo() {
        String loadUrl = ApiWelcome.getParamUrlStudent("stu", "getMyInfo",mStuId);
        KLog.d(loadUrl);
        OkHttpUtils.get().url(loadUrl).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            if (!TextUtils.isEmpty(response)) {
                                KLog.json(response);
                                BaseApproveModel<StudentInfoModel> res = GsonUtils.fromJson(response,
                                        new TypeToken<BaseApproveModel<StudentInfoModel>>() {
                                        }.getType());
                                // Storing the model and re-running initViews fills tvBefore as
                                // "academic title - major title". The header, button and name line
                                // are also set again with the same values.
                                studentModel = res.getData();
                                initViews();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 提交申请表单
     */
    private void submitForm() {
        ToolUtils.showPostingDialog(mContext);
        // The URL is built from module "major" and action "doAdd"; the student id also goes in the
        // body as s_id.
        String loadUrl = ApiWelcome.getParamUrlStudent("major", "doAdd",mStuId);
        KLog.d(loadUrl);
        OkHttpUtils.post().addParams("s_id",mStuId)
                .addParams("major_id",selectMajorCode)
                .addParams("reason",etRemark.getText().toString())
                .url(loadUrl).build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.dismissPostingDialog();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            // Unlike the GET callbacks, there is no empty-body check here; an
                            // empty or malformed reply ends in the catch and shows the
                            // server-error toast.
                            KLog.json(response);
                            BaseApproveModel<String> res = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {
                            }.getType());
                            ToastUtils.show(res.getMsg());
                            // Only code 200 closes the screen. Any other code shows the server's
                            // message and keeps the form open for another submit.
                            if (res.getCode() == 200) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.show(R.string.base_server);
                        }
                        // This sits after the try/catch, so the dialog closes on success,
                        // rejection and parse failure alike.
                        ToolUtils.dismissPostingDialog();
                    }
                });
    }
}
