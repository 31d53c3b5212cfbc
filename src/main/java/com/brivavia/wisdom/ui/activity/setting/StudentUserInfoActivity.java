/*
 * Lets a student view and edit contact details and send them to the server. Values live in a
 * UserInfoViewModel seeded from the "info" shared preferences, and the adapter shows them as rows.
 * Tapping a row or the save button opens an InputTextBottomSheetFragment. A change to the
 * ViewModel's user info rebinds the list, and a change to its password triggers postData, which on
 * success writes the values back to the same preference keys and closes the screen.
 */
package com.brivavia.wisdom.ui.activity.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
 * 学生个人信息设置界面
 */
public class StudentUserInfoActivity extends BaseActivity {


    @BindView(R.id.header_title)
    TextView headTitle;
    @BindView(R.id.header_right)
    TextView headRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Scoped to this activity, so it outlives a configuration change while the activity itself is
     * recreated.
     */
    private UserInfoViewModel viewModel;
    private UserInfoSettingsAdapter adapter;

    private RequestCall mCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        // NewInstanceFactory builds the ViewModel through its no-argument constructor, and does so
        // only when this activity has none stored yet.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(UserInfoViewModel.class);
        initView();
    }

    private void initView() {
        headTitle.setText("个人信息");
        // Preferences are read only when the ViewModel is empty, so values edited before a
        // recreation are not overwritten by the stored ones. Missing keys become empty strings.
        if (viewModel.getUserInfo().getValue() == null) {
            SharedPreferences preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
            // The arguments follow the UserInfo constructor's order: mobile, email, ipass_num,
            // lend_num, tel, wx_number, qq_number.
            viewModel.setUserInfo(new UserInfo(
                    preferences.getString("mobile", "")
                    , preferences.getString("email", "")
                    , preferences.getString("ipass_num", "")
                    , preferences.getString("lend_num", "")
                    , preferences.getString("tel", "")
                    , preferences.getString("wx_number", "")
                    , preferences.getString("qq_number", "")
            ));
        }
        // LiveData delivers to this observer only once the activity is started, after onCreate, so
        // adapter is already assigned when resetValue first runs.
        viewModel.getUserInfo().observe(this, userInfo -> {
            resetValue();
        });
        // Each value set on the password starts a save request, including one the ViewModel
        // already holds when this observer becomes active.
        viewModel.getPassword().observe(this, s -> {
            postData();
        });
        // The row position is passed on as the sheet's type, and the row's title and current value
        // become its title and prefilled text. The adapter starts with the user info set just
        // above, so it is not null here.
        adapter = new UserInfoSettingsAdapter(viewModel.getUserInfo().getValue(), (UserInfoSettingsAdapter.OnItemClickListener<String>) (title1, content1, type) -> {
            InputTextBottomSheetFragment inputTextBottomSheetFragment = InputTextBottomSheetFragment.getNewInstance(title1, content1, "请输入", type);
            inputTextBottomSheetFragment.show(getSupportFragmentManager(), "InputTextBottomSheet");
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        headRight.setText(getString(R.string.save));
    }

    private void resetValue() {
        adapter.setUserInfo(viewModel.getUserInfo().getValue());
    }

    @OnClick({R.id.header_back, R.id.header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
            case R.id.header_right:
                // Save first asks for the login password. It uses ACTION_VALUE_SAVE, a value that no
                // row position takes.
                InputTextBottomSheetFragment inputTextBottomSheetFragment = InputTextBottomSheetFragment.getNewInstance("登录密码", "", "请输入密码用于修改个人信息", InputTextBottomSheetFragment.ACTION_VALUE_SAVE);
                inputTextBottomSheetFragment.show(getSupportFragmentManager(), "InputTextBottomSheet");
                break;
        }
    }


    private void postData() {
        // The endpoint is built from the "set_mobile" action and the stored token.
        String url = ApiService.getStudentParamUrl("set_mobile", JUtils.getToken(this));
        KLog.d(url);
        // Reads each value from the ViewModel at send time, and the iPass and lend numbers are not
        // sent. The user info must be non-null, which initView ensures.
        mCall = OkHttpUtils
                .post()
                .url(url)
                .addParams("pwd", viewModel.getPassword().getValue())
                .addParams("self_phone", viewModel.getUserInfo().getValue().getPhoneNumber())
                .addParams("tel", viewModel.getUserInfo().getValue().getTel())
                .addParams("email", viewModel.getUserInfo().getValue().getEmail())
                .addParams("wx_num", viewModel.getUserInfo().getValue().getWx())
                .addParams("qq_num", viewModel.getUserInfo().getValue().getQq())
                .build();
        // Runs asynchronously. A network failure only shows the generic server message and leaves
        // the screen open.
        mCall.execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(StudentUserInfoActivity.this, R.string.base_server, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s, int i) {
                KLog.d("修改个人信息返回", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // An "error" of 0 means success, and any other value shows the server's
                    // "message". Unparsable JSON or a missing key falls into the catch below.
                    if (jsonObject.getInt("error") == 0) {
                        Toast.makeText(StudentUserInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        runOnUiThread(() -> {
                            // Writes back to the same keys initView reads, so the next visit
                            // starts from the saved values. apply stores asynchronously, and
                            // ipass_num and lend_num are left as they were.
                            getSharedPreferences("info", Context.MODE_PRIVATE)
                                    .edit()
                                    .putString("mobile", viewModel.getUserInfo().getValue().getPhoneNumber())
                                    .putString("qq_number", viewModel.getUserInfo().getValue().getQq())
                                    .putString("wx_number", viewModel.getUserInfo().getValue().getWx())
                                    .putString("tel", viewModel.getUserInfo().getValue().getTel())
                                    .putString("email", viewModel.getUserInfo().getValue().getEmail())
                                    .apply();
                            finish();
                        });

                    } else {
                        Toast.makeText(StudentUserInfoActivity.this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(StudentUserInfoActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * CLEAR_TOP removes activities above an existing instance of this screen rather than stacking
     * another copy on top.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, StudentUserInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Maps each row position to one contact field. The click listener receives the row's title,
     * its current value and its position.
     */
    private static class UserInfoSettingsAdapter extends RecyclerView.Adapter<UserInfoSettingsAdapter.ViewHolder> {

        private UserInfo userInfo;
        private OnItemClickListener<String> mOnItemClickListener;

        public UserInfoSettingsAdapter(UserInfo userInfo, OnItemClickListener mOnItemClickListener) {
            this.userInfo = userInfo;
            this.mOnItemClickListener = mOnItemClickListener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_registered, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // INVISIBLE rather than GONE keeps the space of the duty text in the row layout.
            holder.itemConfereeDutyTv.setVisibility(View.INVISIBLE);
            // Positions 0 to 3 map to getPhoneNumber, getWx, getQq and getIPassNum in that order.
            switch (position) {
                case 0:
                    holder.itemConfereeSeatTv.setText(userInfo.getPhoneNumber());
                    holder.itemConfereeNameTv.setText(StringUtils.getString(R.string.phone_number));
                    // The value is read from the userInfo field at click time, not captured at
                    // bind time.
                    holder.llContent.setOnClickListener(v -> mOnItemClickListener.onItemClick(StringUtils.getString(R.string.phone_number), userInfo.getPhoneNumber(), position));
                    break;
                case 1:
                    holder.itemConfereeSeatTv.setText(userInfo.getWx());
                    holder.itemConfereeNameTv.setText("微信号");
                    holder.llContent.setOnClickListener(v -> mOnItemClickListener.onItemClick("微信号", userInfo.getWx(), position));
                    break;
                case 2:
                    holder.itemConfereeSeatTv.setText(userInfo.getQq());
                    holder.itemConfereeNameTv.setText("QQ号");
                    holder.llContent.setOnClickListener(v -> mOnItemClickListener.onItemClick("QQ号", userInfo.getQq(), position));
                    break;
                case 3:
                    holder.itemConfereeSeatTv.setText(userInfo.getIPassNum());
                    holder.itemConfereeNameTv.setText(StringUtils.getString(R.string.i_pass_num));
                    holder.llContent.setOnClickListener(v -> mOnItemClickListener.onItemClick(StringUtils.getString(R.string.i_pass_num), userInfo.getIPassNum(), position));
                    break;
            }
        }

        /**
         * Replaces the shown data and rebinds every row. resetValue calls it whenever the
         * ViewModel's user info changes.
         */
        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Fixed row count: positions 0 to 2 are created and bound.
            return 3;
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            TextView itemConfereeLabelTv;
            TextView itemConfereeNameTv;
            TextView itemConfereeDutyTv;
            TextView itemConfereeSeatTv;
            LinearLayout llContent;

            /**
             * Looks up the row's views once per holder, so binding only sets text and listeners.
             */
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
         * T is used for both the title and the current value, and position is the adapter row.
         */
        public interface OnItemClickListener<T> {
            /**
             * 点击了 item
             */
            void onItemClick(T clickedString, T content, int position);

        }
    }


}
