/*
 * Shows one advice record with its attachments and its reply history, and lets the user reply to
 * it or export it. onCreate binds the views, reads the record id, the origin and the URL module
 * from the intent, and reads an audit flag from shared preferences. Every onResume calls
 * requestDetail, which fetches the record, stores it in mDetailInfo and mOpinion, and then calls
 * bindView to fill the screen. The reply button opens ReplayActivity for a result, and a matching
 * result triggers another fetch. The header's right button asks for storage permission before it
 * downloads an exported .docx.
 */
package com.brivavia.wisdom.ui.activity.advice;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.model.Attach;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.attachment.StudentMassageFileAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.GsonTypeAdapterFactory;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.brivavia.wisdom.utils.Utils;
import com.brivavia.wisdom.view.MaxRecyclerView;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Objects;

import java.util.List;

import okhttp3.Call;

public class AdviceDetailActivity extends BaseActivity {
	@BindView(R.id.header_title)
	TextView headerTitle;
	@BindView(R.id.header_right)
	TextView headerRight;
	@BindView(R.id.detail_bottom_ll)
	LinearLayout detailBottomLl;
	@BindView(R.id.detail_conclude_ll)
	LinearLayout detailConcludeLl;
	@BindView(R.id.base_approve_btn)
	Button baseApproveBtn;
	@BindView(R.id.detail_title_tv)
	TextView detailTitleTv;
	@BindView(R.id.detail_depart_tv)
	TextView detailDepartTv;
	@BindView(R.id.detail_status_tv)
	TextView detailStatusTv;
	@BindView(R.id.detail_status_iv)
	ImageView detailStatusIv;
	@BindView(R.id.tvApplyTime)
	TextView tvApplyTime;
	@BindView(R.id.tvModelName)
	TextView tvModelName;
	@BindView(R.id.tvContent)
	TextView tvContent;
	@BindView(R.id.detail_accessory_ll)
	LinearLayout detailAccessoryLl;
	@BindView(R.id.recyclerViewFileList)
	MaxRecyclerView recyclerViewFileList;
	@BindView(R.id.bottom_report_leave_btn)
	Button bottomReportLeaveBtn;
	@BindView(R.id.llOpinion)
	LinearLayout llOpinion;
	@BindView(R.id.recyclerViewReplay)
	MaxRecyclerView recyclerViewReplay;

	private Context mContext;

	private StudentMassageFileAdapter attachmentAdapter;

	private String detailId;
	private String comeFrom;
	private String mUrlModule;
	/**
	 * Set from preferences in initConstant; it decides whether the conclude area appears for a
	 * record that is still pending.
	 */
	private boolean adviceAudit = false;

	/**
	 * Written only by requestDetail's success path and read by bindView, so both stay null until
	 * the first successful fetch.
	 */
	private AdviceListModel mDetailInfo;
	private List<AdviceDetailModel.Audit> mOpinion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advice_detail);
		ButterKnife.bind(this);

		initConstant();
		initView();
	}

	private void initConstant() {
		mContext = this;

		// A missing "advice_audit" key yields false, which hides the conclude area for pending
		// records.
		SharedPreferences sharedPreferences = getSharedPreferences("info", Context.MODE_PRIVATE);
		adviceAudit = sharedPreferences.getBoolean("advice_audit", false);

		Intent intent = getIntent();
		// The "id" extra becomes the id parameter of every request, and "url_act" chooses the
		// module passed to ApiService.getLeaveUrl for both view and export.
		detailId = intent.getStringExtra("id");
		comeFrom = intent.getStringExtra("comeType");
		mUrlModule = intent.getStringExtra("url_act");
	}

	private void initView() {
		//标题
		headerTitle.setText(R.string.advice_detail_title);
		// The right header text becomes the export trigger handled by the header_right branch of
		// onClickView.
		headerRight.setText("导出");

		recyclerViewFileList.setLayoutManager(new LinearLayoutManager(mContext));
		attachmentAdapter = new StudentMassageFileAdapter(mContext);
		recyclerViewFileList.setAdapter(attachmentAdapter);

		// The bottom bar is hidden for good here, and the shared approve button is relabelled as
		// the reply button.
		detailBottomLl.setVisibility(View.GONE);
		baseApproveBtn.setText("回复");
		recyclerViewReplay.setLayoutManager(new LinearLayoutManager(mContext));
	}

	void requestDetail() {
		String leaveUrl = ApiService.getLeaveUrl(mUrlModule, "view", JUtils.getToken(mContext));
		KLog.d(leaveUrl);
		// The token is passed to getLeaveUrl and is also added as a query parameter of this GET.
		OkHttpUtils.get().url(leaveUrl).addParams("id", detailId)
				.addParams("token", JUtils.getToken(mContext)).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						ToastUtils.show(R.string.base_server);
					}

					@Override
					public void onResponse(String response, int id) {
						try {
							// An empty body is ignored, and parse failures go only to
							// printStackTrace, so the user sees no message and the views keep
							// their earlier content.
							if (!TextUtils.isEmpty(response)) {
								KLog.json(response);
								BaseResponse<AdviceDetailModel> responseJson = new GsonBuilder()
										.registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create().fromJson(response, new TypeToken<BaseResponse<AdviceDetailModel>>() {
										}.getType());
								// The views are bound only when the response reports success and
								// carries data; otherwise the fields keep any earlier record.
								if (responseJson.isSuccess() && !EmptyUtil.isNullOrEmpty(responseJson.getData())) {
									mDetailInfo = responseJson.getData().getRecord();
									mOpinion = responseJson.getData().getAudit();
									bindView();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	private void bindView() {
		// 审核信息展示
		if (mDetailInfo != null) {
			// Puts the teacher name into the advice_title_item format string.
			detailTitleTv.setText(String.format(getResources().getString(R.string.advice_title_item), mDetailInfo.getTeacher()));
			detailDepartTv.setText(mDetailInfo.getSsbm());
			tvApplyTime.setText(TimeUtils.getTime2StringMultiType(mDetailInfo.getAddtime(), "yyyy-MM-dd HH:mm"));
			tvModelName.setText(ToolUtils.getEmptyCheck(mDetailInfo.getMod_name()));
			tvContent.setText(ToolUtils.getEmptyCheck(mDetailInfo.getSuggest()));

			// A pstate of "1" shows the replied label in green, and "0" shows the pending label in
			// blue; any other value leaves the status text and the conclude area as they were.
			if("1".equals(mDetailInfo.getPstate())){
				detailConcludeLl.setVisibility(View.GONE);
				detailStatusTv.setText("已回复");
				detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_green));
				detailStatusIv.setVisibility(View.GONE);
			}else if("0".equals(mDetailInfo.getPstate())){
				detailStatusTv.setText("待回复");
				detailStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.item_blue));
				detailStatusIv.setVisibility(View.GONE);
				if (adviceAudit) {
					detailConcludeLl.setVisibility(View.VISIBLE);
				}else{
					detailConcludeLl.setVisibility(View.GONE);
				}
			}

			// The attachment block is shown only when the record has attachments, which are then
			// handed to the adapter set up in initView.
			if (!EmptyUtil.isNullOrEmpty(mDetailInfo.getAttach())) {
				detailAccessoryLl.setVisibility(View.VISIBLE);
				attachmentAdapter.setAttachments(mDetailInfo.getAttach());
			} else {
				detailAccessoryLl.setVisibility(View.GONE);
			}

			if (!EmptyUtil.isNullOrEmpty(mOpinion)){
				// A new adapter is built on every bind, so each refetch replaces the reply list
				// instead of adding to it.
				AdviceProcessListAdapter adapter = new AdviceProcessListAdapter();
				adapter.setInfoList(mOpinion);
				recyclerViewReplay.setAdapter(adapter);
				llOpinion.setVisibility(View.VISIBLE);
			}else{
				llOpinion.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Posts to the export endpoint and, if the response holds a URL, downloads that URL instead of
	 * the endpoint itself.
	 */
	void requestDownloadUrl() {
		String leaveUrl = ApiService.getLeaveUrl(mUrlModule, "export", JUtils.getToken(mContext));
		KLog.d(leaveUrl);
		OkHttpUtils.post().url(leaveUrl).addParams("id", detailId).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						ToastUtils.show(R.string.base_server);
					}

					@Override
					public void onResponse(String response, int id) {
						try {
							if (!TextUtils.isEmpty(response)) {
								KLog.json(response);
								BaseResponse<Attach> responseJson = new GsonBuilder()
										.registerTypeAdapterFactory(new GsonTypeAdapterFactory()).create().fromJson(response, new TypeToken<BaseResponse<Attach>>() {
										}.getType());
								if (!EmptyUtil.isNullOrEmpty(responseJson.getData()) &&
										!EmptyUtil.isNullOrEmpty(responseJson.getData().getUrl())) {
									// The name carries the current milliseconds to keep files
									// apart; a value of 1234 gives "导出文档1234.docx".
									JFileUtils.downloadFile2(mContext, responseJson.getData().getUrl(), "导出文档" + System.currentTimeMillis() + ".docx");
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first display and on every return to the foreground, including the return from
		// ReplayActivity.
		requestDetail();
	}

	@OnClick({R.id.header_back, R.id.bottom_approve_repulse, R.id.bottom_approve_agree, R.id.base_approve_btn, R.id.header_right})
	public void onClickView(View view) {

		int id = view.getId();
		if (id == R.id.base_approve_btn) {
			//回复
			if (ToolUtils.isFastClick()) {
				Intent intent = new Intent(mContext, ReplayActivity.class);
				intent.putExtra("id", detailId);
				// Request code 1 is the value that onActivityResult checks before it refreshes.
				startActivityForResult(intent, 1);
			}
		} else if (id == R.id.header_back) {
			finish();
		} else if (id == R.id.header_right) {
			if (ToolUtils.isFastClick()) {
				// Asks for the permission through the launcher; the download itself happens in its
				// callback.
				permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
		}
	}

	/**
	 * Registered in a field initializer so that registration happens before the activity starts,
	 * as registerForActivityResult requires.
	 */
	private final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
			new ActivityResultContracts.RequestPermission(),
			isGranted -> {
				if (isGranted) {
					//下载
					String docUrl = ApiService.getLeaveUrl(mUrlModule, "export", JUtils.getToken(mContext));
					// Downloads straight from the export endpoint and appends "&id=" plus detailId
					// to the URL, so the id travels in the query rather than as a form field as in
					// requestDownloadUrl.
					JFileUtils.downloadFile2(mContext, docUrl + "&id=" + detailId, "导出文档" + System.currentTimeMillis() + ".docx");
				} else {
					// On denial a dialog shows the set_read_permissions text, and nothing is
					// downloaded.
					Utils.showDialog(this, getString(R.string.set_read_permissions));
				}
			}
	);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Refreshes only when the request code is 1 and ReplayActivity returned result code 3.
		if (requestCode == 1 && resultCode == 3) {
			// A null data intent throws a NullPointerException here; if the "result" extra is
			// missing it defaults to 100, which differs from 101, so no refresh happens.
			if (Objects.requireNonNull(data).getIntExtra("result", 100) == 101) {
				requestDetail();
			}
		}
	}

}
