/*
 * Shows five of a user's contact fields as a list, lets each be edited, and saves them to the
 * server. initView fills the ViewModel from the "info" SharedPreferences when it holds nothing,
 * then builds an adapter whose row taps open InputTextBottomSheetFragment with the row's label,
 * value and position. Any new UserInfo value re-binds the list. The header's right button asks for
 * the login password, and each new password value triggers postData. postData sends the password
 * and five fields to a role-dependent URL; on success it writes them back to SharedPreferences and
 * closes the screen.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 个人信息
 */
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.header_right)
    TextView headRight;
    @BindView(R.id.header_title)
    TextView headTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Scoped to this activity through ViewModelProvider, so the UserInfo and password values
     * outlive a configuration change of the activity.
     */
    private UserInfoViewModel viewModel;
    private UserInfoSettingsAdapter adapter;
    private RequestCall mCall;

    /**
     * 页面初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it;
        // the ViewModel must exist before initView reads it.
        super.setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        // NewInstanceFactory builds UserInfoViewModel through its no-argument constructor.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(UserInfoViewModel.class);
        initView();
    }

    private void initView() {
        headTitle.setText("个人信息");
        SharedPreferences sharedPreferences = getSharedPreferences("info", MODE_PRIVATE);
        // Seeding only when empty keeps values already held by the ViewModel after a recreation;
        // keys never stored read as "".
        if (viewModel.getUserInfo().getValue() == null) {
            viewModel.setUserInfo(new UserInfo(
                    sharedPreferences.getString("mobile", ""),
                    sharedPreferences.getString("email", ""),
                    sharedPreferences.getString("ipass_num", ""),
                    sharedPreferences.getString("lend_num", ""),
                    sharedPreferences.getString("tel", "")));
        }
        // LiveData delivers to this observer only once the activity is started, after onCreate has
        // created the adapter, so resetValue does not meet a null adapter here.
        viewModel.getUserInfo().observe(this, userInfo -> resetValue());
        // Each new password value sends one save request with whatever UserInfo currently holds.
        viewModel.getPassword().observe(this, password -> postData());
        // The adapter starts with the UserInfo seeded or kept above; tapping a row opens the input
        // sheet with that row's label, current value, the hint "请输入" and the row position 0 to 4.
        adapter = new UserInfoSettingsAdapter(viewModel.getUserInfo().getValue(),
                (title, value, position) -> InputTextBottomSheetFragment.getNewInstance(title, value, "请输入", position)
                .show(getSupportFragmentManager(), "InputTextBottomSheet"));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        headRight.setText(getString(R.string.save));
    }

    /**
     * Replaces the adapter's whole UserInfo rather than one field, so all five rows redraw.
     */
    private void resetValue() {
        adapter.setUserInfo(viewModel.getUserInfo().getValue());
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onViewClicked(View view) {
        switch(view.getId()) {
        case R.id.header_back:
            finish();
            break;
        case R.id.header_right:
            // Saving first asks for the login password; ACTION_VALUE_SAVE lies outside the list's
            // positions 0 to 4.
            InputTextBottomSheetFragment.getNewInstance("登录密码", "", "请输入密码用于修改个人信息", InputTextBottomSheetFragment.ACTION_VALUE_SAVE)
            .show(getSupportFragmentManager(), "InputTextBottomSheet");
            break;
        }
    }

    /**
     * 更新数据
     */
    private void postData() {
        // Teachers and other roles hit different endpoints, both called with the action
        // "set_mobile" and the stored token.
        String url;
        if (JUtils.getIsTeacherRole(mContext)) {
            url = ApiService.getSetInfoParamUrl("set_mobile", JUtils.getToken(this));
        }else {
            url = ApiService.getStudentParamUrl("set_mobile", JUtils.getToken(this));
        }
        KLog.d(url);
        // Sends pwd plus mobile, tel, email, ipass_num and lend_num; the form keys match the
        // SharedPreferences keys used in initView and on success, and wx and qq are not part of
        // the request.
        mCall = OkHttpUtils.post()
                .url(url)
                .addParams("pwd", viewModel.getPassword().getValue())
                .addParams("mobile", viewModel.getUserInfo().getValue().getPhoneNumber())
                .addParams("tel", viewModel.getUserInfo().getValue().getTel())
                .addParams("email", viewModel.getUserInfo().getValue().getEmail())
                .addParams("ipass_num", viewModel.getUserInfo().getValue().getIPassNum())
                .addParams("lend_num", viewModel.getUserInfo().getValue().getLendNum())
                .build();
        // execute runs the request asynchronously and reports through onError or onResponse.
        mCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Any transport failure shows the generic server message; nothing is stored and
                // the screen stays open.
                Toast.makeText(UserInfoActivity.this, R.string.base_server, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                KLog.d("修改个人信息返回", response);
                // A body that is not JSON, or lacks "error" (or "message" when error is nonzero),
                // throws and falls to the catch, which shows "修改失败".
                try {
                    JSONObject object = new JSONObject(response);
                    // Only error == 0 counts as success; for example error 1 shows the server's
                    // "message" text and leaves preferences untouched.
                    if (object.getInt("error") == 0) {
                        Toast.makeText(UserInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        // Storing under the same keys initView reads means the next opening shows
                        // the saved values; finish runs after the edit is queued.
                        runOnUiThread(() -> {
                            getSharedPreferences("info", MODE_PRIVATE)
                                    .edit()
                                    .putString("mobile", viewModel.getUserInfo().getValue().getPhoneNumber())
                                    .putString("ipass_num", viewModel.getUserInfo().getValue().getIPassNum())
                                    .putString("lend_num", viewModel.getUserInfo().getValue().getLendNum())
                                    .putString("tel", viewModel.getUserInfo().getValue().getTel())
                                    .putString("email", viewModel.getUserInfo().getValue().getEmail())
                                    .apply();
                            finish();
                        });
                    } else {
                        Toast.makeText(UserInfoActivity.this, object.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(UserInfoActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 启动个人信息页面
     *
     * @param activity 发起跳转的活动
     */
    public static void start(Activity activity) {
        Intent starter = new Intent(activity, UserInfoActivity.class);
        // With CLEAR_TOP, an instance already in the task is brought forward and activities above
        // it are removed instead of stacking a second copy.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(starter);
    }


    /**
     * Fixed five-row list: 0 phone, 1 landline, 2 email, 3 iPassNum, 4 lendNum, each showing a
     * label and the current value from the held UserInfo.
     */
    private static class UserInfoSettingsAdapter extends RecyclerView.Adapter<UserInfoSettingsAdapter.ViewHolder> {

        private OnItemClickListener<String> mOnItemClickListener;
        private UserInfo userInfo;

        public UserInfoSettingsAdapter(UserInfo userInfo, OnItemClickListener<String> onItemClickListener) {
            this.userInfo = userInfo;
            this.mOnItemClickListener = onItemClickListener;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows reuse the item_registered layout; onBindViewHolder fills only the name and seat
            // text views and hides the duty view.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_registered, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // 一些公用的设置
            holder.itemConfereeDutyTv.setVisibility(View.INVISIBLE);

            // 按不同位置对布局进行设置
            switch(position) {
            case 0:
                holder.itemConfereeSeatTv.setText(userInfo.getPhoneNumber());
                holder.itemConfereeNameTv.setText(StringUtils.getString(R.string.phone_number));
                holder.llContent.setOnClickListener(v -> mOnItemClickListener.onItemClick(
                        StringUtils.getString(R.string.phone_number),
                        userInfo.getPhoneNumber(),
                        position));
                break;
            case 1:
                holder.itemConfereeSeatTv.setText(userInfo.getTel());
                holder.itemConfereeNameTv.setText(StringUtils.getString(R.string.tel_num));
                holder.llContent.setOnClickListener(v -> mOnItemClickListener.onItemClick(
                        StringUtils.getString(R.string.tel_num),
                        userInfo.getTel(),
                        position));
                break;
            case 2:
                holder.itemConfereeSeatTv.setText(userInfo.getEmail());
                holder.itemConfereeNameTv.setText(StringUtils.getString(R.string.email));
                holder.llContent.setOnClickListener(v -> mOnItemClickListener.onItemClick(
                        StringUtils.getString(R.string.email),
                        userInfo.getEmail(),
                        position));
                break;
            case 3:
                holder.itemConfereeSeatTv.setText(userInfo.getIPassNum());
                holder.itemConfereeNameTv.setText(StringUtils.getString(R.string.i_pass_num));
                holder.llContent.setOnClickListener(v -> mOnItemClickListener.onItemClick(
                        StringUtils.getString(R.string.i_pass_num),
                        userInfo.getIPassNum(),
                        position));
                break;
            case 4:
                holder.itemConfereeSeatTv.setText(userInfo.getLendNum());
                holder.itemConfereeNameTv.setText(StringUtils.getString(R.string.lend_num));
                holder.llContent.setOnClickListener(v -> mOnItemClickListener.onItemClick(
                        StringUtils.getString(R.string.lend_num),
                        userInfo.getLendNum(),
                        position));
            }
        }

        /**
         * notifyDataSetChanged re-binds all five rows since any field may have changed.
         */
        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Must stay in step with the cases in onBindViewHolder; a position with no case would
            // be left unfilled.
            return 5;
        }

        /**
         * Caches the row's views once per holder so binding does not repeat findViewById; the
         * label view is looked up but never filled.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            TextView itemConfereeLabelTv;
            TextView itemConfereeNameTv;
            TextView itemConfereeDutyTv;
            TextView itemConfereeSeatTv;
            LinearLayout llContent;

            public ViewHolder(View itemView) {
                super(itemView);
                itemConfereeLabelTv = itemView.findViewById(R.id.item_conferee_label_tv);
                itemConfereeNameTv = itemView.findViewById(R.id.item_conferee_name_tv);
                itemConfereeDutyTv = itemView.findViewById(R.id.item_conferee_duty_tv);
                itemConfereeSeatTv = itemView.findViewById(R.id.item_conferee_seat_tv);
                llContent = itemView.findViewById(R.id.llContent);
            }
        }

        /**
         * 内部回调接口，用于处理item点击响应事件
         */
        public interface OnItemClickListener<T> {

            /**
             * value is nullable; title is the row label and position tells the receiver which
             * field the row maps to.
             */
            void onItemClick(T title, @Nullable T value, int position);
        }
    }
}
