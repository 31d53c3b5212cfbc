/*
 * Shows a weekly course timetable for a chosen date in a SmartTable grid. onCreate reads the uid
 * and role from the "info" preferences, styles the table and loads today's date. Tapping the date
 * field opens a picker, and the chosen date reloads the grid through initData. initData posts a
 * token, the uid and the date to one of two endpoints, parses the reply into KcbListBean and
 * rebuilds a grid of seven columns by four rows from each course's jcz code. A custom draw format
 * paints label cells and course cells differently, using getStrList to wrap text, and tapping a
 * course cell that has a room opens a details dialog.
 */
package com.brivavia.wisdom.ui.activity.course;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.draw.IDrawFormat;
import com.bin.david.form.data.style.FontStyle;
import com.bin.david.form.data.style.LineStyle;
import com.bin.david.form.data.table.ArrayTableData;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DrawUtils;
import com.google.gson.Gson;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.utils.DateUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.utils.DensityUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class KeChengBiaoListActivity extends BaseActivity {
    
    @BindView(R.id.search)
    Button search;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.edit_xn)
    EditText editXn;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.tv_kc)
    TextView tvKc;
    /**
     * Looked up with findViewById in onCreate, not by the view binding; each successful reply
     * replaces its whole table data.
     */
    private SmartTable<CourseData> table;
    /**
     * Read once in onCreate (empty string if absent) and sent unchanged as the uid parameter of
     * every request.
     */
    private String mUid;
    /**
     * Defaults to 1 when not stored; in initData 1 selects the first endpoint and any other value
     * selects the second.
     */
    private int role;
    private Context context;
    SharedPreferences preferences;
    /**
     * The most recently parsed reply, reassigned on every response.
     */
    KcbListBean bean;
    /**
     * The courses placed into the grid. Each reply clears it first and only then points it at the
     * parsed list, so it stays empty when parsing throws or data is null.
     */
    List<CourseData> listBeen = new ArrayList<>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kblist);
        ButterKnife.bind(this);
        context = this;
        preferences = getSharedPreferences("info", MODE_PRIVATE);
        mUid = preferences.getString("uid", "");
        role = preferences.getInt("role", 1);
        headerTitle.setText("我的课表");
        // This is a static default, so it affects every SmartTable in the process that uses
        // default font styling, not only this table.
        FontStyle.setDefaultTextSize(DensityUtils.sp2px(this, 15f));
        table = findViewById(R.id.table);
        // Column titles (the weekday headers) get their own smaller gray style instead of the 15sp
        // default set above.
        FontStyle fontStyle = new FontStyle(this, 12, ContextCompat.getColor(this, R.color.gray0));
        table.getConfig().setColumnTitleStyle(fontStyle);
        //设置水平间距
        table.getConfig().setHorizontalPadding(0);
        //设置垂直间距
        table.getConfig().setVerticalPadding(0);
        LineStyle lineStyle = new LineStyle();
        table.getConfig().setContentGridStyle(lineStyle);
        //设置列的序号
        table.getConfig().setShowXSequence(false);
        //设置行的序号
        table.getConfig().setShowYSequence(false);
        //设置表头
        table.getConfig().setShowTableTitle(false);
        // Shows today's date and loads its timetable at once, before the user touches the picker.
        editXn.setText(DateUtils.getDateYMD());
        initData(DateUtils.getDateYMD());
        // Not focusable, so a tap reaches the click listener and opens the picker instead of the
        // soft keyboard.
        editXn.setFocusable(false);
        editXn.setOnClickListener(v -> {
            DatePickerDialog dialog = new DatePickerDialog(context, (view, year, monthOfYear, dayOfMonth) -> {
                // The picker's month is zero-based, so it is shifted by one and zero-padded. For
                // example monthOfYear 2 gives "03" and dayOfMonth 7 gives "07", so timek ends in
                // "-03-07".
                String rm = monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : monthOfYear + 1 + "";
                String rd = dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + "";
                String timek = year + "-" + rm + "-" + rd;
                Log.e("选定时间：", timek);
                editXn.setText(timek);
                initData(timek);
            }, DateUtils.getDateYear(), DateUtils.getDateMonth() - 1, DateUtils.getDateDay());
            dialog.show();
        });
    }
    
    /**
     * Asynchronous: it returns immediately and the callback later rebuilds the grid, so each reply
     * replaces the table when it arrives.
     */
    private void initData(String stamp) {
        String url;
        // Role 1 and all other roles go to different endpoints, but both take the same parameters
        // and return the same KcbListBean shape.
        if (role == 1) {
            url = "https://hall.campus.example/legacy/app.mh.php?act=kechengbiao_tea_new";
        } else {
            url = "https://hall.campus.example/legacy/app.mh.php?act=kebiao_stu_new";
        }
        KLog.d(" uid : " + mUid);
        OkHttpUtils
                .post()
                .url(url)
                .addParams("token", JUtils.getXTToken())
                .addParams("uid", mUid)
                .addParams("date", stamp)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a toast is shown on failure; the table keeps whatever it last
                        // displayed.
                        Toast.makeText(context, "未知错误！请检查您的网络！", Toast.LENGTH_SHORT).show();
                    }
                    
                    @Override
                    public void onResponse(String response, int id) {
                        // Parsing failures are printed and fall through to the grid step with the
                        // cleared list, which then shows only the time labels.
                        try {
                            KLog.json("登录返回------>", response);
                            Gson gson = new Gson();
                            listBeen.clear();
                            bean = gson.fromJson(response, KcbListBean.class);
                            // The heading shows the teaching week and is replaced by the plain
                            // title when the reply carries no data.
                            tvKc.setText("课程表(教学第" + bean.getWeekth() + "周)");
                            if (bean.getData() != null) {
                                listBeen = bean.getData();
                            } else {
                                tvKc.setText("课程表");
                                Toast.makeText(context, "" + bean.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            String title = "课程表";
                            String[] dateList = {"时间", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
                            // ArrayTableData takes the data column-first. array[i] is column i (0
                            // holds the time labels, 1 to 6 are Monday to Saturday) and j is one
                            // of the four period rows.
                            CourseData[][] array = new CourseData[dateList.length][4];
                            for (int i = 0; i < dateList.length; i++) {
                                CourseData[] rowData = new CourseData[4];
                                for (int j = 0; j < 4; j++) {
                                    // Every course is checked against every cell. When two courses
                                    // map to the same cell, the later one in the list wins.
                                    for (int k = 0; k < listBeen.size(); k++) {
                                        try {
                                            // The character at index 1 of jcz picks the weekday
                                            // column and the character at index 2 picks the period
                                            // pair. For example, characters "2" and "3" land in
                                            // column 2 (Tuesday), row j = 2 (5-6节). A short or
                                            // non-numeric jcz throws and only that course is
                                            // skipped.
                                            int weekInt = Integer.valueOf(listBeen.get(k).getJcz().substring(1, 2));
                                            int jsqInt = Integer.valueOf(listBeen.get(k).getJcz().substring(2, 3));
                                            // A course with period 1 to 4 and weekday 1 to 6 gets
                                            // a cell. Any other value matches no cell and is not
                                            // shown, and weekday 0 is overwritten by the labels
                                            // below.
                                            if (weekInt == i && jsqInt == j + 1) {
                                                rowData[j] = listBeen.get(k);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // The four time labels are set after the scan, so they always
                                    // win in column 0. They carry only kcmc.
                                    if (i == 0 && j == 0) {
                                        CourseData cell = new CourseData();
                                        cell.setKcmc("1-2节");
                                        rowData[j] = cell;
                                    }
                                    if (i == 0 && j == 1) {
                                        CourseData cell = new CourseData();
                                        cell.setKcmc("3-4节");
                                        rowData[j] = cell;
                                    }
                                    if (i == 0 && j == 2) {
                                        CourseData cell = new CourseData();
                                        cell.setKcmc("5-6节");
                                        rowData[j] = cell;
                                    }
                                    if (i == 0 && j == 3) {
                                        CourseData cell = new CourseData();
                                        cell.setKcmc("7-8节");
                                        rowData[j] = cell;
                                    }
                                }
                                array[i] = rowData;
                            }
                            // The title, the seven column headers, the column-first array and the
                            // draw format together define the whole table.
                            ArrayTableData tableData = ArrayTableData.create(title, dateList, array,
                                    new IDrawFormat<CourseData>() {
                                        @Override
                                        public int measureWidth(Column<CourseData> column, int columnIndex,
                                                TableConfig config) {
                                            //单行数据的宽度
                                            return DensityUtils.dp2px(context, 50f);
                                        }
                                        @Override
                                        public int measureHeight(Column<CourseData> column, int position,
                                                TableConfig config) {
                                            //单行数据的高度
                                            return DensityUtils.dp2px(context, 120f);
                                        }
                                        @Override
                                        public void draw(Canvas c, Rect rect, CellInfo<CourseData> cellInfo,
                                                TableConfig config) {
                                            // The paint is shared through the config, so its style
                                            // and colour are set again for every cell before
                                            // drawing.
                                            Paint mPaint = config.getPaint();
                                            mPaint.setStyle(Paint.Style.FILL);
                                            // Cells whose data has a null jcz are treated as
                                            // labels and drawn as a single line of text. Their box
                                            // is not inset on the left edge.
                                            if (cellInfo.data != null && cellInfo.data.getJcz() == null) {
                                                mPaint.setColor(ContextCompat.getColor(context, R.color.white));
                                                c.drawRect(rect.left, rect.top + 5, rect.right - 5, rect.bottom - 5, mPaint);
                                                mPaint.setColor(ContextCompat.getColor(context, R.color.gray0));
                                                DrawUtils.drawSingleText(c, mPaint, rect, cellInfo.data.getKcmc());
                                            } else {
                                                // Course cells and empty cells (null data) get a
                                                // white box inset on all sides. Empty cells get
                                                // nothing else.
                                                mPaint.setColor(ContextCompat.getColor(context, R.color.white));
                                                c.drawRect(rect.left + 5, rect.top + 5, rect.right - 5, rect.bottom - 5, mPaint);
                                                mPaint.setColor(ContextCompat.getColor(context, R.color.gray0));
                                                try {
                                                    if (cellInfo.data != null) {
                                                        // The name is wrapped into lines of up to six
                                                        // characters, with the room's lines appended below.
                                                        // For example, an 8-character name and a 4-character
                                                        // room give three lines.
                                                        List<String> kcmcList = getStrList(cellInfo.data.getKcmc(), 6);
                                                        if (cellInfo.data.getRoom() != null) {
                                                            kcmcList.addAll(getStrList(cellInfo.data.getRoom(), 6));
                                                        }
    
                                                        //绘制多行文本
                                                        DrawUtils.drawMultiText(c, mPaint, rect, kcmcList.toArray(new String[kcmcList.size()]));
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                            // Only cells with a non-null room open the dialog, so label and empty
                            // cells ignore taps.
                            tableData.setOnItemClickListener((TableData.OnItemClickListener<CourseData>) (column, value, cd, form, row) -> {
                                if (cd != null && cd.getRoom() != null) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setTitle("课程详情");
                                    builder.setMessage(cd.getKcmc() + "\n教室:" + cd.getRoom() + "\n周次:" + cd.getStimezc());
                                    // The dialog cannot be cancelled by back or an outside tap.
                                    // Only the OK button closes it, and its handler does nothing
                                    // else.
                                    builder.setCancelable(false).setPositiveButton("确定", (dialog, which) -> {
                        
                                    });
                                    builder.create().show();
                                }
                            });
                            // Replacing the table data redraws the whole grid with the new week.
                            table.setTableData(tableData);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If building fails, the table is only redrawn with its previous data.
                            table.invalidate();
                        }
                    }
                });
    }

    /**
     * Splits inputString into pieces of at most length chars. Example: "abcdefgh" with 6 gives
     * "abcdef" and "gh". The loop stops once a piece would start at or past the end.
     * A null inputString throws from length() before the loop.
     */
    public static List<String> getStrList(String inputString, int length) {
        List<String> list = new ArrayList<>();
        for (int index = 0; index * length < inputString.length(); index++) {
            try {
                // A piece is full length while at least (index + 1) * length characters remain;
                // otherwise it takes the tail up to the end.
                if (inputString.length() >= (index + 1) * length) {
                    list.add(TextUtils.substring(inputString, index * length, (index + 1) * length));
                } else {
                    list.add(TextUtils.substring(inputString, index * length, inputString.length()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Only the back button is routed here, through the listener that the view binding attaches,
     * and it closes the activity.
     */
    @OnClick({R.id.header_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }
    
}
