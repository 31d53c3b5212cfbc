/*
 * Displays one performance indicator, passed in through the Intent extra "info" as a
 * PerformanceTreeIndicatorsListModel. onCreate binds the views, then initView reads the extra and
 * the current calendar year. initData then writes the year-prefixed column titles and, when the
 * model is present, fills the text fields, the progress bar, the status colours and the attachment
 * list. Attachments arrive as one comma-separated string, which convertStrToPathArray and
 * convertStrToNameArray split into two parallel lists of download URLs and display names for
 * PerformanceFileAdapter. The header back button finishes the activity.
 */
package com.brivavia.wisdom.ui.activity.project.performance;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.model.PerformanceTreeIndicatorsListModel;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.PerformanceFileAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PerformanceDetailActivity extends BaseActivity {
    Context context;

    @BindView(R.id.detail_title_tv)
    TextView detail_title_tv;
    @BindView(R.id.detail_depart_tv)
    TextView detail_depart_tv;
    @BindView(R.id.detail_status_tv)
    TextView detail_status_tv;

    @BindView(R.id.header_title)
    TextView headerTitle;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvType)
    TextView tvType;

    @BindView(R.id.tvCode)
    TextView tvCode;

    @BindView(R.id.tvCompleteMonth)
    TextView tvCompleteMonth;

    @BindView(R.id.tvFinalGoal)
    TextView tvFinalGoal;

    @BindView(R.id.tvNormValYearTitle)
    TextView tvNormValYearTitle;

    @BindView(R.id.tvNormValYear)
    TextView tvNormValYear;

    @BindView(R.id.tvRealValue)
    TextView tvRealValue;

    @BindView(R.id.tvProgress)
    TextView tvProgress;

    @BindView(R.id.tvYearNormRelValTitle)
    TextView tvYearNormRelValTitle;

    @BindView(R.id.tvYearNormRelVal)
    TextView tvYearNormRelVal;

    @BindView(R.id.tvYearProgressTitle)
    TextView tvYearProgressTitle;

    @BindView(R.id.tvYearProgress)
    TextView tvYearProgress;

    @BindView(R.id.tvTaskProgress)
    TextView tvTaskProgress;

    @BindView(R.id.tvUploader)
    TextView tvUploader;

    @BindView(R.id.tvUpdateTime)
    TextView tvUpdateTime;

    @BindView(R.id.tvNotes)
    TextView tvNotes;

    @BindView(R.id.tvProgressState)
    TextView tvProgressState;

    @BindView(R.id.contract_accessory_ll)
    LinearLayout contract_accessory_ll;

    @BindView(R.id.list_file)
    MaxRecyclerView listFile;

    @BindView(R.id.hpv_Progress)
    HorizontalProgressView hpv_Progress;

    SharedPreferences preferences;

    /**
     * Null when the Intent lacks a Serializable "info" extra; initData then sets only the titles
     * and the layout manager.
     */
    private PerformanceTreeIndicatorsListModel model;

    /**
     * Read once in initView from the device calendar, so the three yearly titles change only when
     * the screen is created again.
     */
    private int mCurrentYear;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_detail);
        ButterKnife.bind(this);
        // initView must run first, because it sets context and model, which initData reads.
        initView();
        initData();
    }

    private void initView() {
        context = this;
        preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
        model = (PerformanceTreeIndicatorsListModel) getIntent().getSerializableExtra("info");
        Calendar date = Calendar.getInstance();
        mCurrentYear = date.get(Calendar.YEAR);
    }

    private void initData() {
        headerTitle.setText(R.string.performance_detail_title);
        tvNormValYearTitle.setText(mCurrentYear + "目标值");
        tvYearNormRelValTitle.setText(mCurrentYear + "实际值");
        tvYearProgressTitle.setText(mCurrentYear + "进度值");
        listFile.setLayoutManager(new LinearLayoutManager(mContext));
        if (model != null) {
            tvName.setText(model.getNormName());
            tvType.setText(model.getNormTypeDictText());
            tvCode.setText(model.getNormCode());
            tvFinalGoal.setText(model.getNormVal());

            tvNormValYear.setText(model.getMCurrentYearVal());
            tvYearNormRelVal.setText(model.getMCurrentYearValRel());
            tvRealValue.setText(model.getNormValRel());

            // An empty or null task progress shows as "0%"; otherwise the raw string gets a
            // percent sign, e.g. "42.5" shows "42.5%".
            tvProgress.setText((EmptyUtil.isNullOrEmpty(model.getTaskProgress()) ? "0" : model.getTaskProgress()) + "%");
            if (!EmptyUtil.isNullOrEmpty(model.getTaskProgress())) {
                try {
                    // Parses as a float and then truncates, so "42.7" sets the bar to 42. A
                    // non-numeric string is caught and leaves the bar unchanged.
                    hpv_Progress.setProgress((int) Float.parseFloat(model.getTaskProgress()));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            tvYearProgress.setText((EmptyUtil.isNullOrEmpty(model.getMCurrentYearTaskProgress()) ? "0" : model.getMCurrentYearTaskProgress()) + "%");
            tvTaskProgress.setText(EmptyUtil.isNullOrEmpty(model.getAdvanceValueDictText()) ? "无" : model.getAdvanceValueDictText());

            tvUploader.setText(model.getUpdateByDictText());
            tvUpdateTime.setText(EmptyUtil.isNullOrEmpty(model.getFillingTime()) ? "无" : model.getFillingTime());
            tvNotes.setText(model.getRealDescribe());

            // With no completion status, the fallback string and an orange background are used.
            // Otherwise the status text is shown, and codes "1", "2" and "3" pick green, red and
            // blue; any other code keeps the text with the layout's own background.
            if (EmptyUtil.isNullOrEmpty(model.getCompleteStatus())) {
                tvProgressState.setText(R.string.performance_states_no_time_2);
                tvProgressState.setBackgroundColor(ColorUtils.getColor(R.color.item_orange));
            } else {
                tvProgressState.setText(model.getCompleteStatusDictText());
                switch (model.getCompleteStatus()) {
                    case "1":
                        tvProgressState.setBackgroundColor(ColorUtils.getColor(R.color.item_green));
                        break;
                    case "2":
                        tvProgressState.setBackgroundColor(ColorUtils.getColor(R.color.item_red));
                        break;
                    case "3":
                        tvProgressState.setBackgroundColor(ColorUtils.getColor(R.color.item_blue));
                        break;
                }
            }
            tvCompleteMonth.setText(model.getCompleteDate());


            detail_title_tv.setText(getString(R.string.performance_progress_update, EmptyUtil.isNullOrEmpty(model.getUpdateByDictText()) ? "无" : model.getUpdateByDictText()));
            detail_depart_tv.setText(getString(R.string.performance_maintainer_names, (!EmptyUtil.isNullOrEmpty(model.getMaintainerNames()) ? model.getMaintainerNames() : "无")));
            detail_status_tv.setText(model.getAdvanceValueDictText());

            // This is an exact string match, so only "100" turns the status green; "100.0" or null
            // take the blue branch.
            if ("100".equals(model.getTaskProgress())) {
                detail_status_tv.setTextColor(ColorUtils.getColor(R.color.item_green));
            } else {
                detail_status_tv.setTextColor(ColorUtils.getColor(R.color.item_blue));
            }

            // Hides the attachment section when there is no file string. Otherwise both lists come
            // from the same string, so position i in each refers to the same file.
            if (!EmptyUtil.isNullOrEmpty(model.getRealFile())) {
                listFile.setAdapter(new PerformanceFileAdapter(context, convertStrToPathArray(model.getRealFile()), convertStrToNameArray(model.getRealFile())));
            } else {
                contract_accessory_ll.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Splits the attachment string on commas and keeps each piece minus its first five characters,
     * e.g. "abcdefile.pdf" gives "file.pdf". A piece shorter than five characters throws, and the
     * catch returns the names collected before it.
     */
    private List<String> convertStrToNameArray(String reserveField) {
        List<String> reserveFieldArray = new ArrayList<>();
        try {
            // The regex [,] matches a single comma, and split drops trailing empty pieces, so
            // "abcdeX,abcdeY," yields two entries.
            String[] fileSplitArray = reserveField.split("[,]");
            for (String s : fileSplitArray) {
                String file = s.substring(5);
                reserveFieldArray.add(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reserveFieldArray;
    }

    /**
     * Builds one download URL per comma-separated piece by URL-encoding the text after its first
     * five characters and appending it to a fixed server path. It fails on the same pieces as
     * convertStrToNameArray, so the two lists stay the same length.
     */
    private List<String> convertStrToPathArray(String reserveField) {
        List<String> reserveFieldArray = new ArrayList<>();
        try {
            String[] fileSplitArray = reserveField.split("[,]");
            for (String s : fileSplitArray) {
                String path = "https://server.example/pmis-server/sys/common/static/temp/" + EncodeUtils.urlEncode(s.substring(5));
                reserveFieldArray.add(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reserveFieldArray;
    }


    /**
     * Bound to both header buttons; only header_back has an action, which closes the screen.
     */
    @OnClick({R.id.header_back, R.id.header_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }
}
