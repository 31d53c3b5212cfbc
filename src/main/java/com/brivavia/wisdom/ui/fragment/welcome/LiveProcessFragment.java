/*
 * Shows the enrollment progress screen and, once the student is registered, swaps the
 * cvShowContent card and tvShowCode for cvCodeContent. That card shows a QR code, a Code 128
 * barcode and the text of the same value from the student record. onViewCreated reads the stored
 * student id and gets the activity-scoped TriggerViewModel, and every onResume requests the
 * student's info with that id. Only a non-empty info map whose label_register is not "0" leads to
 * setViews; otherwise the layout's default views stay. Tapping the notice row posts true to the
 * shared trigger so an observer in the activity can switch views.
 */
package com.brivavia.wisdom.ui.fragment.welcome;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.PersonInfoModel;
import com.brivavia.wisdom.cons.ApiWelcome;
import com.brivavia.wisdom.ui.activity.welcome.TriggerViewModel;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.QRCodeUtil;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * @Describe  入学进度条
 **/
public class LiveProcessFragment extends Fragment {

    @BindView(R.id.header_back)
    TextView headerBack;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.header_right)
    TextView headerRight;
    @BindView(R.id.cvShowContent)
    CardView cvShowContent;
    @BindView(R.id.tvShowCode)
    TextView tvShowCode;
    @BindView(R.id.cvCodeContent)
    CardView cvCodeContent;
    @BindView(R.id.tvStudentID)
    TextView tvStudentID;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.ivCode128Image)
    ImageView ivCode128Image;
    @BindView(R.id.llNotice)
    LinearLayout llNotice;


    /**
     * Scoped to the host activity, so the activity and any fragment asking the same provider get
     * this instance and see the posted trigger.
     */
    private TriggerViewModel triggerViewModel;


    private String mStuId;
    private SharedPreferences preferences;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_progress, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initConstants();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPersonInfo();
    }

    private void initConstants() {
        preferences = requireContext().getSharedPreferences("info", Context.MODE_PRIVATE);
        mStuId = preferences.getString("id", "");
        triggerViewModel = new ViewModelProvider(requireActivity()).get(TriggerViewModel.class);
    }

    private void initViews() {
        headerBack.setVisibility(View.GONE);
        headerTitle.setText(R.string.tab_live_report);
        headerRight.setVisibility(View.GONE);
    }

    private void getPersonInfo() {
        String url = ApiWelcome.getParamUrl("welcome", "getMyInfo");
        KLog.d(url);
        // An empty id from missing preferences is sent unchanged as stu_id.
        GetBuilder request = OkHttpUtils.get().addParams("stu_id", mStuId);
        request.url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // A fresh Gson with GsonTypeAdapterFactory registered decodes the body; any
                    // exception here or below, including a null info map or null data1, is caught
                    // and only printed.
                    PersonInfoModel model = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create().fromJson(response, new TypeToken<PersonInfoModel>() {
                    }.getType());
                    // Stops without touching the views when the map is empty or label_register is
                    // the string "0"; for example {"label_register":"1"} goes on to setViews,
                    // while {"label_register":"0"} leaves the default layout.
                    if (model.getMyInfo().size() == 0 || "0".equals(model.getMyInfo().get("label_register"))) {
                        return;
                    }
                    setViews(model);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Runs only after the registration check, and takes all three outputs from
     * getData1().getKsh().
     */
    private void setViews(PersonInfoModel model) {
        ivImage.setVisibility(View.VISIBLE);
        ivCode128Image.setVisibility(View.VISIBLE);
        tvStudentID.setVisibility(View.VISIBLE);
        //使用二维码替换 学号条形码
        tvShowCode.setVisibility(View.GONE);
        cvShowContent.setVisibility(View.GONE);
        cvCodeContent.setVisibility(View.VISIBLE);
        // The QR image is requested at 800 by 800 pixels.
        ivImage.setImageBitmap(QRCodeUtil.createQRCodeBitmap(model.getData1().getKsh(),800,800,""));
        tvStudentID.setText(model.getData1().getKsh());
        //学号code128码
        HmsBuildBitmapOption barcodeOption = new HmsBuildBitmapOption.Creator().setBitmapBackgroundColor(Color.WHITE).setBitmapColor(Color.BLACK).setBitmapMargin(3).create();
        Bitmap bitmap = null;
        try {
            // Encodes the same value as Code 128 at 800 by 300; if encoding fails, the exception
            // is printed and ivCode128Image keeps its old image, while the QR code and text are
            // already set.
            bitmap = ScanUtil.buildBitmap(model.getData1().getKsh(), HmsScanBase.CODE128_SCAN_TYPE, 800, 300, barcodeOption);
            ivCode128Image.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }






    @OnClick(R.id.llNotice)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llNotice:
                // postValue delivers on the main thread, and if it is posted again before delivery
                // only the last value arrives; the observer decides what the view change is.
                triggerViewModel.getViewChangeTrigger().postValue(true);
                break;
        }
    }
}
