/*
 * Fetches a vehicle registration statistics grid from the server and shows it in a SmartMaxTable,
 * with a heading taken from the fragment arguments. onCreateView binds the views. onViewCreated
 * then runs initConstants, initViews and getFormData in that order. The response is a list of
 * string rows: the first row becomes the column headers and the remaining rows are transposed into
 * column arrays for ArrayTableData. A floating button flips the screen orientation.
 */
package com.brivavia.wisdom.ui.activity.visit.vehicle;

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
import butterknife.OnClick;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.table.ArrayTableData;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.SmartMaxTable;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class VehicleApplyStatisticFragment extends Fragment {

    @BindView(R.id.fabSwitchScreen)
    FloatingActionButton fabSwitchScreen;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Read from the "title" argument that newInstance sets; stays null when the fragment has no
     * arguments.
     */
    private String mAcademicTitle;

    private SmartMaxTable<String> tableFirst;
    private Context mContext;
    private SharedPreferences preferences;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vehicle_apply_statistic, container, false);
        ButterKnife.bind(this, view);
        // The table is looked up by hand because it has no @BindView field.
        tableFirst = view.findViewById(R.id.table);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initConstants must run before getFormData, because the request reads the token through
        // mContext.
        initConstants();
        initViews();
        getFormData();
    }


    private void initConstants() {
        mContext = requireContext();
        preferences = mContext.getSharedPreferences("info", Context.MODE_PRIVATE);
        if (getArguments() != null) {
            mAcademicTitle = getArguments().getString("title");
        }
    }

    private void initViews() {
        setTable(tableFirst);
    }

    private void setTable(SmartMaxTable<String> smartMaxTable) {
        smartMaxTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo t) {
                // Stripes the rows: rows 0, 2 and 4 get the background colour, and rows 1, 3 and 5
                // get white.
                if (t.row % 2 == 0) {
                    return ColorUtils.getColor(R.color.background);
                } else {
                    return ColorUtils.getColor(R.color.white);
                }
            }
        });
        smartMaxTable.getConfig().setHorizontalPadding(30);
        smartMaxTable.getConfig().setVerticalPadding(30);
        // Hides the x sequence header and pins the y sequence in place.
        smartMaxTable.getConfig().setShowXSequence(false);
        smartMaxTable.getConfig().setFixedYSequence(true);
        smartMaxTable.getConfig().getTableTitleStyle().setTextSize(45);
        // With zoom and vertical scrolling off, the table is drawn at its configured size inside
        // its parent.
        smartMaxTable.setZoom(false);
        smartMaxTable.setCanVerticalScroll(false);
    }

    private void getFormData() {
        String token = JUtils.getToken(mContext);
        // The URL combines the vehicle API path, the action "vehicle_statistic" and the token.
        String url = ApiService.getLeaveUrl("dock/vehicle/vehicle.api", "vehicle_statistic", token);
        KLog.d(url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the user sees a toast, and the table and heading stay as they
                // were.
                ToastUtils.show(R.string.base_server);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    KLog.json("-------->", response);
                    // Malformed JSON throws here and is caught below. Empty data skips setViews,
                    // so the heading is not set either.
                    BaseTRes<List<List<String>>> baseRes = GsonUtils.fromJson(response, new TypeToken<BaseTRes<List<List<String>>>>() {}.getType());
                    if (!EmptyUtil.isNullOrEmpty(baseRes.getData())) {
                        setViews(baseRes.getData(), tableFirst, tvTitle);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setViews(List<List<String>> dataList, SmartMaxTable<String> smartMaxTable, TextView textView) {

        try {
            // The first row holds the column headers; the following rows are transposed into columns
            List<String> columns = new ArrayList<>();
            // The array has one slot per header cell, and each slot holds one entry per data row.
            // For example, the rows [[A,B],[1,2],[3,4]] give a 2×2 array. A data row longer than
            // the header row throws inside the loop, and the outer catch then leaves the table
            // unset.
            String[][] arrays = new String[dataList.get(0).size()][dataList.size() - 1];
            for (int i = 0; i < dataList.size(); i++) {

                List<String> rowList = dataList.get(i);
                for (int j = 0; j < rowList.size(); j++) {

                    if (i == 0) {
                        columns.add(rowList.get(j));
                    } else {
                        // Transposes the rows into columns: in the example, arrays[0] = {1,3} and
                        // arrays[1] = {2,4}, so each inner array is one column.
                        arrays[j][i - 1] = rowList.get(j);
                    }
                }
            }

            textView.setText(mAcademicTitle);

            // ArrayTableData takes its data as column arrays, which is why the rows were
            // transposed. The table name is empty and no cell format is given.
            ArrayTableData tableData = ArrayTableData.create("", columns.toArray(new String[columns.size()]), arrays, null);
            // A tap on a cell only passes its row index to ToolUtils.isFastClickAction.
            tableData.setOnItemClickListener((column, value, o, col, row) -> ToolUtils.isFastClickAction(row));
            smartMaxTable.setTableData(tableData);
            // invalidate makes the table redraw with the new data.
            smartMaxTable.invalidate();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.fabSwitchScreen})
    public void onClick(View view) {
        // Toggles the orientation. The button is fully opaque in landscape and half transparent in
        // portrait.
        switch (view.getId()) {
            case R.id.fabSwitchScreen:
                if (ScreenUtils.isPortrait()) {
                    ScreenUtils.setLandscape(requireActivity());
                    fabSwitchScreen.setAlpha(1.f);
                } else {
                    ScreenUtils.setPortrait(requireActivity());
                    fabSwitchScreen.setAlpha(.5f);
                }
                break;
        }
    }

    /**
     * Stores the title under "title", the key that initConstants reads back.
     */
    public static VehicleApplyStatisticFragment newInstance(String title) {
        VehicleApplyStatisticFragment vehicleApplyStatisticFragment = new VehicleApplyStatisticFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        vehicleApplyStatisticFragment.setArguments(bundle);
        return vehicleApplyStatisticFragment;
    }
}
