/*
 * Fragment that downloads one image by a fixed code from a graduate server endpoint, saves it in
 * the app's internal files folder and shows it in a zoomable image view scaled to the screen
 * width. When an "id" argument is given, it also sends a request that marks that announcement as
 * read. Both requests use the context and token set up in onActivityCreated, so initConstants has
 * to run before initViews. The download and the read-marking run asynchronously and independently
 * of each other, and a button lets the user reset the zoom.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.student.graduate.GraduateAdminViewModel;
import com.brivavia.wisdom.ui.activity.student.graduate.adapter.GraduateTodoListAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.view.SmoothExtImageView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

/**
 * 显示交接流程图
 */
public class GraduateFlowFragment extends Fragment {

    /**
     * Filled by the generated binding in onCreateView, shows the downloaded image, and is set back
     * to null on unbind.
     */
    @BindView(R.id.sivImage)
    SmoothExtImageView sivImage;

    private GraduateTodoListAdapter mAdapter;
    private Context context;
    private GraduateAdminViewModel viewModel;
    private String type;
    private int page = 1;

    /**
     * Announcement id from the "id" argument, empty when the key is absent; it decides whether
     * setNoticeRead runs.
     */
    private String mId;

    /**
     * Only "id" is written to the arguments, so onCreate always falls back to the "list" default
     * for type.
     */
    public static GraduateFlowFragment newInstance(String content) {
        GraduateFlowFragment fragment = new GraduateFlowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, none of these fields are set.
        if (getArguments() != null) {
            type = getArguments().getString("type", "list");
            mId = getArguments().getString("id", "");
            // Scoped to the host activity, so the same instance is shared with the activity's
            // other fragments that request it.
            viewModel = new ViewModelProvider(requireActivity()).get(GraduateAdminViewModel.class);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_graduate_flow, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come first, since getFileInfo and setNoticeRead both read the context it sets.
        initConstants();
        initViews();
        if (!EmptyUtil.isNullOrEmpty(mId)) {
            setNoticeRead(mId);
        }
    }

    private void initConstants() {
        // The host activity; this is null if the fragment is not attached.
        context = getActivity();
        getActivity().getSharedPreferences("info", Context.MODE_PRIVATE);
    }

    private void initViews() {
        getFileInfo("handover_process_img");
    }

    /**
     * Sends a GET with the code as a query parameter and the token header, and streams the body to
     * handover_process_img.png, replacing any earlier download of the same name. The progress
     * dialog stays up until either callback closes it.
     */
    private void getFileInfo(String code) {
        String requestUrl = ApiService.getGraduateUrl("accessory/file-by-code");
        KLog.d(requestUrl);
        ToolUtils.showProgressDialog(context, getString(R.string.dialog_download_going));
        OkHttpUtils.get()
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .addParams("code", code)
                .url(requestUrl).build()
                .execute(new FileCallBack(context.getFilesDir().getAbsolutePath(),// 目标文件存储的文件夹路径
                        "handover_process_img.png") {// 目标文件存储的文件名
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog is closed here too, so a failed download does not leave it
                        // showing.
                        ToastUtils.show(R.string.base_server);
                        e.printStackTrace();
                        ToolUtils.cancelProgressDialog();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        ToolUtils.cancelProgressDialog();
                        KLog.d(response.getName());
                        // The download can end after the user has left; a destroyed activity
                        // takes no image load.
                        if (getActivity() == null || getActivity().isDestroyed()) return;
                        // The memory and disk caches are both skipped because the file name never
                        // changes, so a cached decode could show an older image.
                        Glide.with(context)
                                .load(response)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)//  不缓存到SD卡
                                .fitCenter()
                                .addListener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model,
                                                                   Target<Drawable> target,
                                                                   DataSource dataSource,
                                                                   boolean isFirstResource) {
                                        // The scale makes the image fill the screen width. For
                                        // example, a 540 px wide image on a 1080 px screen gets
                                        // scale 2.0, and a width of 0 or less falls back to 1.3.
                                        final int width = resource.getIntrinsicWidth();
                                        final int screenW = ScreenUtils.getScreenWidth();
                                        if (width > 0 && screenW > 0) {
                                            sivImage.setScale((float) screenW / (float) width);
                                        } else {
                                            sivImage.setScale(1.3f);
                                        }
                                        KLog.d("开始缩放");
                                        // Returning false lets Glide still put the drawable into
                                        // sivImage.
                                        return false;
                                    }

                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                                Target<Drawable> target,
                                                                boolean isFirstResource) {
                                        // Returning false leaves the failure to Glide's default
                                        // handling.
                                        return false;
                                    }
                                })
                                .into(sivImage);

                    }
                });
    }

    /**
     * Fire-and-forget GET that sends the announcement id as anntId. Errors are ignored, and the
     * reply is only logged and parsed, never acted on.
     */
    private void setNoticeRead(String id) {
        String requestUrl = ApiService.getGraduateUrl("api/sys/annountCement/update-to-read");
        KLog.d(requestUrl);
        OkHttpUtils.get()
                .url(requestUrl)
                .addParams("anntId", id)
                .addHeader("X-Access-Token", JUtils.getToken(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            KLog.json("-------->", response);
                            // Parse failures are caught, so a reply that is not JSON only prints a
                            // stack trace.
                            JBaseResponse result = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {}.getType());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.tvAction})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvAction) {
            // Puts the zoom back to a fixed 1.5 scale, whatever the fit-to-width scale set after
            // loading was.
            sivImage.setScale(1.5f, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
