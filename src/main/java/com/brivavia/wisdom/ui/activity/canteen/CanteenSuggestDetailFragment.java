/*
 * Shows the detail of one canteen suggestion, identified by an "id" string argument.
 * getNewInstance stores the id in the arguments bundle. onCreateView inflates and binds the
 * layout, then onViewCreated reads the id, hides the bottom bar and sets up the attachment list.
 * It sends the GET request only when the id is non-empty; the reply is logged and parsed as
 * JBaseResponse<String>. Tapping an attachment row opens the file through JFileUtils. The
 * CanteenViewModel comes from the hosting activity, so it is shared with the other canteen screens
 * of that activity.
 */
package com.brivavia.wisdom.ui.activity.canteen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.register.newRegister.adapter.ShowUploadFileAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class CanteenSuggestDetailFragment extends Fragment {

    @BindView(R.id.recyclerViewFileList)
    RecyclerView recyclerViewFileList;
    @BindView(R.id.tvCanteenPosition)
    TextView tvCanteenPosition;
    @BindView(R.id.tvSuggestType)
    TextView tvSuggestType;
    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    private Context context;
    /**
     * Created in initViews. File opening is handled by the listener passed to
     * setOnItemClickListener, not by the constructor's listener.
     */
    private ShowUploadFileAdapter mFileAdapter;

    /**
     * Scoped to requireActivity() in initConstants, so every fragment of the same activity
     * receives the same instance.
     */
    private CanteenViewModel viewModel;
    private String mId;

    private SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_canteen_suggest_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants has to run before initViews, because it sets context (needed by the layout
        // manager and the adapter) and mId (which gates the request below).
        initConstants();
        initViews();
        if (!EmptyUtil.isNullOrEmpty(mId)) {
            getCanteenSuggest();
        }
    }

    private void initConstants() {
        // The host activity is read once here and reused for preferences, the adapter, the token
        // and file opening.
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);

        // A fragment built without getNewInstance has no arguments, so mId stays null and
        // onViewCreated skips the request.
        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }
        viewModel = new ViewModelProvider(requireActivity()).get(CanteenViewModel.class);
    }

    private void initViews() {
        // btnAction1 is GONE and btnAction2 gets the submit label, but the whole bar is then
        // hidden. Showing bottomAction later would expose only btnAction2.
        btnAction1.setVisibility(View.GONE);
        btnAction2.setText(R.string.base_submit);
        bottomAction.setVisibility(View.GONE);

        recyclerViewFileList.setLayoutManager(new LinearLayoutManager(context));
        // The listener passed to the constructor is an empty lambda, so it has no effect.
        mFileAdapter = new ShowUploadFileAdapter(context, (view, model, position) -> {

        });
        recyclerViewFileList.setAdapter(mFileAdapter);
        mFileAdapter.setOnItemClickListener((view, model, position) -> {
            try {
                // No separator is inserted between the fixed base and getFilePath(), so the stored
                // path must carry its own leading slash. For example "/a.pdf" gives
                // ".../static/a.pdf". Errors while opening the file are only printed.
                JFileUtils.showFile(context, "http://files.example:8000/file-server/sys/common/static" + model.getFilePath(), model.getFileName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void getCanteenSuggest() {
        // The token and the action name are folded into the URL by ApiService.getCanteenUrl. The
        // record id is added as a query parameter of the GET.
        String token = JUtils.getToken(context);
        String action = "upload_attach";
        final String url = ApiService.getCanteenUrl(action, token);
        KLog.d(url);
        OkHttpUtils.get()
                .addParams("id", mId)
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows the generic server-error toast; the text
                        // views keep their layout contents.
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);

                            // Malformed JSON throws here and is caught below, where it is only
                            // printed, so a bad reply leaves the screen unchanged.
                            JBaseResponse<String> data = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
                            }.getType());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Each text view is filled through ToolUtils.getEmptyCheck, and the attachment list is reset
     * by handing the adapter an empty list.
     */
    private void setViews() {
        tvCanteenPosition.setText(ToolUtils.getEmptyCheck(""));
        tvSuggestType.setText(ToolUtils.getEmptyCheck(""));
        tvContent.setText(ToolUtils.getEmptyCheck(""));

        mFileAdapter.setPaths(new ArrayList<>());
    }

    /**
     * The binding class attaches these ids through DebouncingOnClickListener, so rapid repeat taps
     * are filtered before they get here.
     */
    @OnClick({R.id.btnAction2, R.id.llBack})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btnAction2:
                // When isFastClickAction returns false, handling stops; when it returns true, the
                // case reaches break with no further action.
                if (!ToolUtils.isFastClickAction(view)) {
                    return;
                }
                break;
            case R.id.llBack:
                // getActivity() returns null once the fragment is detached, so finish() is
                // guarded.
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
        }
    }

    /**
     * Stores the id under the same "id" key that initConstants reads back. A null or empty id
     * means no request is made.
     */
    public static CanteenSuggestDetailFragment getNewInstance(String id) {
        Bundle bundle = new Bundle();
        CanteenSuggestDetailFragment fragment = new CanteenSuggestDetailFragment();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }
}
