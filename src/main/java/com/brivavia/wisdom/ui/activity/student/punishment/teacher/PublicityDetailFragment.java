/*
 * Shows one publicity record fetched by its id and lets the user recall it. getNewInstance stores
 * the id in the arguments, initConstants reads it back in onViewCreated, and every onResume sends
 * a GET whose parsed result setViews writes into the bound text views and the attachment list.
 * Tapping btnAction2 opens a two-action dialog whose listener sends a DELETE for the same id; on
 * success the host activity is finished. Both requests run through OkHttpUtils callbacks and share
 * only mId, the context and the bound views.
 */
package com.brivavia.wisdom.ui.activity.student.punishment.teacher;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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
import com.brivavia.wisdom.bean.model.DialogBuilderParams;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.leave.dialog.RefuseShowDialog;
import com.brivavia.wisdom.ui.activity.student.punishment.model.PublicityListModel;
import com.brivavia.wisdom.ui.adapter.ShowServerFileAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class PublicityDetailFragment extends Fragment {

    /**
     * Set to the host activity in initConstants, so it is null until onViewCreated has run and
     * nothing may use it earlier.
     */
    private Context context;
    private SharedPreferences preferences;
    /**
     * Created in initViews; setViews feeds it the attachment paths and its click listener opens
     * the tapped file.
     */
    private ShowServerFileAdapter mFileAdapter;
    /**
     * Record id taken from the "id" argument; it stays null when the fragment has no arguments,
     * and both the GET and the DELETE send it as it is.
     */
    private String mId;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.llFileContent)
    LinearLayout llFileContent;
    @BindView(R.id.recyclerViewFileList)
    RecyclerView recyclerViewFileList;
    @BindView(R.id.bottomAction)
    LinearLayout bottomAction;
    @BindView(R.id.btnAction1)
    Button btnAction1;
    @BindView(R.id.btnAction2)
    Button btnAction2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_publicity_detail, container, false);
        // Fills every @BindView field and wires btnAction2 to onClickView, so it must run before
        // onViewCreated touches any view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants has to come first, because initViews builds the adapter with the context
        // it sets.
        initConstants();
        initViews();
    }

    private void initConstants() {
        context = getActivity();
        preferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        if (getArguments() != null) {
            mId = getArguments().getString("id");
        }
    }

    private void initViews() {
        // btnAction1 stays hidden. btnAction2 shows with the recall label, and onClickView
        // treats a tap on it as a recall request.
        btnAction1.setVisibility(View.GONE);
        btnAction2.setVisibility(View.VISIBLE);
        btnAction2.setText(R.string.base_recall);
        recyclerViewFileList.setLayoutManager(new LinearLayoutManager(context));
        // Assigned inline so that the listener on the next line and setViews both work on this
        // same adapter instance.
        recyclerViewFileList.setAdapter(mFileAdapter = new ShowServerFileAdapter(context));
        mFileAdapter.setOnItemClickListener((view, value, position) -> {
            // The file opens only when ToolUtils.isFastClickAction returns true for the tapped
            // view.
            if (ToolUtils.isFastClickAction(view)) {
                // Attachment paths are relative to the file server's static directory
                JFileUtils.showFile(context,
                        "http://files.example:8000/file-server/sys/common/static" + value.getFilePath(),
                        value.getFileName());
            }
        });
    }

    /**
     * Every text goes through ToolUtils.getEmptyCheck before display, and content is parsed as
     * HTML so its markup renders as styled text. The attachment block is shown only for a
     * non-empty enclosure list. Any exception, including the one a null model raises at the first
     * getter, is printed and leaves the views not yet set unchanged.
     */
    private void setViews(PublicityListModel model) {
        try {
            tvTitle.setText(ToolUtils.getEmptyCheck(model.getTitle()));
            tvContent.setText(Html.fromHtml(ToolUtils.getEmptyCheck(model.getContent())));
            tvType.setText(ToolUtils.getEmptyCheck(model.getLevel_dictText()));
            tvStartTime.setText(ToolUtils.getEmptyCheck(model.getPublicityTimeStart()));
            tvEndTime.setText(ToolUtils.getEmptyCheck(model.getPublicityTimeEnd()));
            tvStatus.setText(ToolUtils.getEmptyCheck(model.getPublishState_dictText()));
            if (!EmptyUtil.isNullOrEmpty(model.getEnclosureList())) {
                llFileContent.setVisibility(View.VISIBLE);
                mFileAdapter.setPaths(Utils.turn2List(model.getEnclosureList()));
            } else {
                llFileContent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GET with the id as a query parameter and the token in the X-Access-Token header; on a
     * successful parse the result goes to setViews.
     */
    private void getDetail(String id) {
        String url = ApiService.getStudentPunishmentUrl("punishment_publicity/v1");
        KLog.d(url);
        OkHttpUtils
                .get()
                .addParams("id", id)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            JBaseResponse<PublicityListModel> baseResponse = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<PublicityListModel>>() {
                                    }.getType());
                            // When success is false, nothing is shown and no message appears, so
                            // the views keep whatever they held before.
                            if (baseResponse.getSuccess()) {
                                setViews(baseResponse.getResult());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends a DELETE to the same path as getDetail, with the id appended to the query string; for
     * id "42" the URL ends in "punishment_publicity/v1?id=42".
     */
    private void getDeleteItem(String id) {
        String url = ApiService.getStudentPunishmentUrl("punishment_publicity/v1") + "?id=" + id;
        KLog.d(url);
        // The progress dialog opened here is closed in both callbacks.
        ToolUtils.showProgressDialog(context, getString(R.string.loading_press));
        OkHttpUtils
                .delete()
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.show(R.string.base_server);
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // Closed before parsing, so the dialog goes away even when parsing
                            // throws.
                            ToolUtils.cancelProgressDialog();
                            KLog.json("-------->", response);
                            JBaseResponse<Object> baseResponse = GsonUtils.fromJson(response,
                                    new TypeToken<JBaseResponse<Object>>() {
                                    }.getType());
                            // The server's message is shown on success and on failure alike.
                            ToastUtils.show(baseResponse.getMessage());
                            if (baseResponse.getSuccess()) {
                                // getActivity returns null once the fragment is detached, so
                                // finish runs only while the activity is still attached and
                                // neither destroyed nor finishing.
                                if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                                    getActivity().finish();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the detail reloads each time the fragment returns to the
        // foreground, not only the first time.
        getDetail(mId);
    }

    /**
     * Only btnAction2 is routed here. The tap passes through ToolUtils.isFastClickAction before a
     * RefuseShowDialog is shown with the input hidden.
     */
    @OnClick({R.id.btnAction2})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.btnAction2:
                if (ToolUtils.isFastClickAction(view)) {
                    RefuseShowDialog.getNewIntent(new DialogBuilderParams().setDialogTitle("撤回确认")
                            .setDialogContentDescription("您确定要撤回吗？")
                            .setShowInput(false)
                            .setFirstActionColor(R.color.gray2)
                            .setFirstActionTitle(getString(R.string.dialog_negative))
                            .setSecondActionColor(R.color.dialog_main_color)
                            .setSecondActionTitle(getString(R.string.dialog_positive)), new RecyclerViewHolder.OnItemClickListener<String>() {
                        @Override
                        public void onItemClick(View itemView, String value, int position) {
                            // The recall reuses mId from the arguments. RefuseShowDialog decides
                            // when this listener runs.
                            getDeleteItem(mId);
                        }
                    }).show(getParentFragmentManager(), "");
                }
                break;
        }
    }

    /**
     * The id is stored under "id", the key that initConstants reads back once the view exists.
     */
    public static PublicityDetailFragment getNewInstance(String id) {
        Bundle bundle = new Bundle();
        PublicityDetailFragment fragment = new PublicityDetailFragment();
        bundle.putString("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }
}
