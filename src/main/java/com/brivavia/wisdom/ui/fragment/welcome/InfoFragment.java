/*
 * Shows the enrollment notice screen: a header with its back and right actions hidden, plus a text
 * view filled from the server. Views are bound in onCreateView. onViewCreated then reads the
 * stored student id and sets up the header. Each onResume fetches the notice again, sending that
 * id as stu_id. The response is parsed as a BaseApproveModel of String, and its data becomes the
 * notice text; network errors show a toast and parse failures leave the text as it was.
 */
package com.brivavia.wisdom.ui.fragment.welcome;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * @Describe 入学须知
 */
public class InfoFragment extends Fragment {
    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.tvNotice)
    TextView tvNotice;


    /**
     * Read once per view creation from preferences key "id"; it is an empty string when the key is
     * absent, and that empty value is still sent as stu_id.
     */
    private String mStuId;
    private SharedPreferences preferences;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        // Fills the @BindView fields, which must be bound before initViews in onViewCreated
        // touches the header.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getPersonInfo reads mStuId, so this must run before any fetch; onResume comes after
        // onViewCreated, so the order holds.
        initConstants();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back to this screen reloads the notice.
        getPersonInfo();
    }

    private void initConstants() {
        preferences = requireContext().getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");

    }

    private void initViews() {
        headerBack.setVisibility(View.GONE);
        headerTitle.setText("入学须知");
        headerRight.setVisibility(View.GONE);
    }

    private void getPersonInfo() {
        String url = ApiWelcome.getParamUrl("welcome", "adminss_info");
        KLog.d(url);
        OkHttpUtils.get().addParams("stu_id", mStuId).url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Any transport or HTTP failure only shows the generic server message; the notice
                // keeps its previous text.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // The TypeToken keeps the generic argument so Gson decodes data as a String; a
                    // malformed body throws here and is caught below, leaving the view unchanged.
                    BaseApproveModel<String> model = GsonUtils.fromJson(response, new TypeToken<BaseApproveModel<String>>() {
                    }.getType());
                    tvNotice.setText(model.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
