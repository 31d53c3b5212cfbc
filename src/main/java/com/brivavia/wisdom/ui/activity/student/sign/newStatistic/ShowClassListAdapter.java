/*
 * Shows a list of classes whose titles expand into per-student sign records, fetched from the
 * server only when a row is opened. Tapping a title flips the model's expend flag and rebinds
 * every row. Binding an expanded row that has no records calls loadData, whose callback stores the
 * parsed records on the model and rebinds again, so the nested ShowStudentSignListAdapter receives
 * them. The query date is shared adapter state: it starts as today in yyyy-MM-dd form, and setDate
 * replaces it for later requests only, because rows that already hold records are not fetched
 * again.
 */
package com.brivavia.wisdom.ui.activity.student.sign.newStatistic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseApproveModel;
import com.brivavia.wisdom.bean.model.AcademicInfoModel;
import com.brivavia.wisdom.bean.model.SignReportModel;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.utils.DividerItemDecoration;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.socks.library.KLog;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

public class ShowClassListAdapter extends RecyclerView.Adapter<ShowClassListAdapter.ViewHolder> {
    private Context context;

    private LayoutInflater inflater;

    private List<AcademicInfoModel> infoList; // 数据集合

    private String mType = "academic_id";
    /**
     * Evaluated once when the adapter is built, so an adapter kept past midnight keeps querying
     * the earlier day until setDate is called.
     */
    private String mDate = TimeUtils.getTimeForLong(System.currentTimeMillis(), "yyyy-MM-dd");

    public ShowClassListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item_show_class_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        try {
            // A null list or an out-of-range index lands in the catch below, which only prints the
            // error.
            final AcademicInfoModel model = infoList.get(i);
            viewHolder.tvTitle.setText(model.getFull_title());
            if(model.isExpend()){
                viewHolder.recyclerView.setVisibility(View.VISIBLE);
                // A null or empty record list starts a request on each bind of this expanded row.
                // If the server returns no data the list stays empty, so the next rebind asks
                // again.
                if(EmptyUtil.isNullOrEmpty(model.getReportModelList())){
                    loadData(i, model.getId(), mDate);
                }
            }else{
                viewHolder.recyclerView.setVisibility(View.GONE);
            }
            viewHolder.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag lives on the model, not the holder, so the open state survives
                    // recycling. The full refresh reruns onBindViewHolder, which starts loading if
                    // needed.
                    model.setExpend(!model.isExpend());
                    notifyDataSetChanged();
                }
            });

            // A fresh child adapter is built on every bind from the model's current record list,
            // so records stored by loadData appear on the rebind that follows the response.
            final ShowStudentSignListAdapter adapter = new ShowStudentSignListAdapter(context);
            adapter.setInfoList(model.getReportModelList());
            adapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<SignReportModel>() {
                @Override
                public void onItemClick(View itemView, SignReportModel data, int pos) {

                }
            });
            viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            viewHolder.recyclerView.setAdapter(adapter);
            // recycled holders already carry the divider
            if (viewHolder.recyclerView.getItemDecorationCount() == 0) {
                viewHolder.recyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL, null, true));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setInfoList is
        // called.
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Holds the caller's list object itself, so addInfoList and loadData later change that same
     * list.
     */
    public void setInfoList(List<AcademicInfoModel> dataSource) {
        infoList = dataSource;
        notifyDataSetChanged();
    }

    public void addInfoList(List<AcademicInfoModel> dataSource) {
        if (infoList != null) {
            infoList.addAll(dataSource);
        } else {
            this.infoList = dataSource;
        }
        notifyDataSetChanged();
    }

    private RecyclerViewHolder.OnItemClickListener<AcademicInfoModel> mOnItemClickListener;

    public void setOnItemClickListener(RecyclerViewHolder.OnItemClickListener<AcademicInfoModel> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * 判断数据源是否为空
     */
    public boolean isDataSourceEmpty() {
        return EmptyUtil.isNullOrEmpty(infoList);
    }

    public  static  class  ViewHolder extends  RecyclerView.ViewHolder{

        TextView tvTitle;
        RecyclerView recyclerView;
        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    public void setType(String type){
        this.mType = type;
    }

    /**
     * Affects only requests started after this call. Rows that already hold records keep the ones
     * loaded for the earlier date.
     */
    public void setDate(String date){
        this.mDate = date;
    }

    /**
     * pos must be the row's index in infoList. The response is written to whatever model sits at
     * that index when it arrives.
     */
    protected void loadData(int pos, String classId, final String mDate) {

        StringBuilder builder = new StringBuilder()
                .append("sign_class_data");

        // The URL comes from ApiService.getLeaveUrl with the endpoint path, the action name built
        // above and the token from JUtils.getToken. class_id and date are then added as request
        // parameters.
        String url = ApiService.getLeaveUrl("dock/sign/sign-api", builder.toString(), JUtils.getToken(context));
        KLog.d(url);
        GetBuilder getBuilder = OkHttpUtils.get()
                .url(url);
        getBuilder.addParams("class_id", classId);
        getBuilder.addParams("date", mDate);
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int i) {
                // The model keeps no records after a failure, so the row requests again the next
                // time it is bound while expanded.
                ToastUtils.show(R.string.base_network_request_error);
            }

            @Override
            public void onResponse(String response, int i) {
                try {

                    KLog.json("登录返回------>", response);

                    // A malformed body, or an empty one that Gson turns into null, throws inside
                    // this try and ends in the same toast as a network error.
                    BaseApproveModel<List<SignReportModel>> postModel = new Gson().fromJson(response,
                            new TypeToken<BaseApproveModel<List<SignReportModel>>>() {
                            }.getType());

                    if (EmptyUtil.isNullOrEmpty(postModel.getData())){

                    }else{
                        infoList.get(pos).setReportModelList(postModel.getData());
                        notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show(R.string.base_network_request_error);
                }
            }
        });
    }
}
