/*
 * Shows one graduate to-do item, fetched by the id passed in the intent, and lets the user
 * download two spreadsheets, open an upload screen, or confirm that the handover is complete.
 * onCreate reads the intent extras and hides both action buttons. onResume calls getDetail, whose
 * successful response goes to setViews; setViews stores mDetailInfo and decides whether the
 * buttons show. Each download click first sets downloadName and creates its subfolder, then starts
 * a request whose FileCallBack writes into that path and opens the file. Upload and completion
 * both depend on the bus id of the loaded item.
 */
package com.brivavia.wisdom.ui.activity.student.graduate.admin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;


import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.cons.ApiService;
import com.brivavia.wisdom.cons.Const;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.activity.student.graduate.model.TodoItemModel;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.JFileUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

public class GraduateTodoDetailActivity extends BaseActivity {
	@BindView(R.id.actionBtn)
	TextView actionBtn;
	@BindView(R.id.header_back)
	TextView headerBack;
	@BindView(R.id.header_title)
	TextView headerTitle;
	@BindView(R.id.header_right)
	TextView headerRight;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.tvTime)
	TextView tvTime;
	@BindView(R.id.uploadBtn)
	TextView uploadBtn;
	@BindView(R.id.tvEndTime)
	TextView tvEndTime;
	
	/**
	 * Set to this activity, so the anonymous callbacks below can reach it as a Context.
	 */
	private Context mContext;
	/**
	 * mId comes from the "info" preferences ("" when absent), detailId is the to-do id sent to the
	 * server, and type "0" is the only value that lets setViews show the action buttons.
	 */
	private String mId, mTitle, type, detailId;
	/**
	 * Used both as the "code" request parameter and as the first path segment of downloadName.
	 */
	private String downloadType;
	/**
	 * A path relative to the download directory, including a subfolder, which the click handlers
	 * rebuild before every request; the FileCallBack reads it at construction time.
	 */
	private String downloadName;
	
	/**
	 * Stays null until the first successful detail load; upload and completion read its bus id.
	 */
	private TodoItemModel mDetailInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_graduate_student_form);
		// Binding must come before initView, which writes to the bound header and button views.
		ButterKnife.bind(this);
		
		initConstant();
		initView();
	}
	
	private void initConstant() {
		mContext = this;
		mId = getSharedPreferences("info", Context.MODE_PRIVATE).getString("id", "");
		Intent intent = getIntent();
		mTitle = intent.getStringExtra("title");
		detailId = intent.getStringExtra("id");
		type = intent.getStringExtra("type");
	}
	
	private void initView() {
		if (!EmptyUtil.isNullOrEmpty(mTitle)) {
			headerTitle.setText(mTitle);
		} else {
			headerTitle.setText(R.string.todo_item_detail_title);
		}
		// Both buttons stay hidden until setViews knows the item's type and whether it is
		// finished.
		uploadBtn.setVisibility(View.GONE);
		actionBtn.setVisibility(View.GONE);
	}
	
	/**
	 * Runs on every onResume, so the screen refreshes after returning from the upload screen.
	 */
	private void getDetail() {
		String url = ApiService.getGraduateUrl("sys/annountCement/queryById");
		KLog.d(url);
		OkHttpUtils.get()
		           .addHeader("X-Access-Token", JUtils.getToken(mContext))
		           .addParams("id", detailId)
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
					           JBaseResponse<TodoItemModel> responseData = GsonUtils.fromJson(response,
					                                                                          new TypeToken<JBaseResponse<TodoItemModel>>() {
					                                                                          }.getType());
					           // An unsuccessful or empty result leaves the views as they were,
					           // with no message; parse errors are only printed.
					           if (responseData.getSuccess()) {
						           if (!EmptyUtil.isNullOrEmpty(responseData.getResult())) {
							           setViews(responseData.getResult());
						           }
					           }
				           } catch (Exception e) {
					           e.printStackTrace();
				           }
			           }
		           });
	}
	
	/**
	 * Streams the response body to download directory + downloadName, so the caller must have
	 * created downloadName's subfolder first.
	 */
	private void getFileInfo(String code) {
		String url = ApiService.getGraduateUrl("accessory/file-by-code");
		KLog.d(url);
		ToolUtils.showProgressDialog(mContext,
		                             getString(R.string.dialog_download_going));
		OkHttpUtils.get()
		           .addHeader("X-Access-Token", JUtils.getToken(mContext))
		           .addParams("code", code)
		           .url(url)
		           .build()
		           .execute(new FileCallBack(mContext.getFilesDir().getPath() + Const.BASE_FILE_PATH, downloadName) {
			           @Override
			           public void onError(Call call, Exception e, int id) {
				           ToastUtils.show(R.string.base_server);
				           // The progress dialog is dismissed on both the error path and the
				           // success path.
				           ToolUtils.cancelProgressDialog();
			           }
			           
			           @Override
			           public void onResponse(File response, int id) {
				           ToolUtils.cancelProgressDialog();
				           ToastUtils.show(R.string.base_opening_file);
				           // Hands the saved file to JFileUtils.startActionFile to open it.
				           JFileUtils.startActionFile(mContext, response);
			           }
		           });
	}
	
	/**
	 * Sends no parameters. It reuses the downloadName set by the click that started the
	 * download.
	 */
	private void downloadFile() {
		String url = ApiService.getGraduateUrl("api/graduate/download");
		KLog.d(url);
		ToolUtils.showProgressDialog(mContext,
		                             getString(R.string.dialog_download_going));
		OkHttpUtils.get()
		           .addHeader("X-Access-Token", JUtils.getToken(mContext))
		           .url(url)
		           .build()
		           .execute(new FileCallBack(mContext.getFilesDir().getPath() + Const.BASE_FILE_PATH, downloadName) {
			           @Override
			           public void onError(Call call, Exception e, int id) {
				           ToastUtils.show(R.string.base_server);
				           ToolUtils.cancelProgressDialog();
			           }
			           
			           @Override
			           public void onResponse(File response, int id) {
				           ToolUtils.cancelProgressDialog();
				           ToastUtils.show(R.string.base_opening_file);
				           JFileUtils.startActionFile(mContext, response);
			           }
		           });
	}
	
	/**
	 * Posts the loaded item's bus id as handoverItemId; the screen closes only when the server
	 * reports success.
	 */
	private void setHandoverWithoutImport() {
		String url = ApiService.getGraduateUrl("api/handover/without-import");
		KLog.d(url);
		OkHttpUtils.post()
		           .addParams("handoverItemId", mDetailInfo.getBusId())
		           .addHeader("X-Access-Token", JUtils.getToken(mContext))
		           .url(url)
		           .build()
		           .execute(new StringCallback() {
			           @Override
			           public void onError(Call call, Exception e, int id) {
				           // Only transport errors show a toast; a response with success false
				           // leaves the screen open silently.
				           ToastUtils.show(R.string.base_server);
			           }
			           
			           @Override
			           public void onResponse(String response, int id) {
				           try {
					           KLog.json("-------->", response);
					           JBaseResponse<String> responseData = GsonUtils.fromJson(response, new TypeToken<JBaseResponse<String>>() {
					           }.getType());
					           if (responseData.getSuccess()) {
						           finish();
					           }
				           } catch (Exception e) {
					           e.printStackTrace();
				           }
			           }
		           });
	}
	
	private void setViews(TodoItemModel result) {
		try {
			tvTitle.setText(result.getTitile());
			tvTime.setText(TimeUtils.getTime2String(result.getCreateTime(),
			                                        "yyyy-MM-dd HH:mm"));
			
			// Stored before the visibility checks, so any button made visible below already has an
			// item to act on.
			mDetailInfo = result;
			
			// A type of "0" makes the upload and action buttons visible.
			if ("0".equals(type)) {
				uploadBtn.setVisibility(View.VISIBLE);
				actionBtn.setVisibility(View.VISIBLE);
			}
			// A missing bus id only shows a warning; the buttons shown just above stay visible.
			if (EmptyUtil.isNullOrEmpty(result.getBusId())) {
				ToastUtils.show(R.string.graduate_handover_no_bus_Id);
			}
			// A non-empty read time marks the item finished: it shows the end time and hides both
			// buttons. Running this after the type check lets it override that check, so a
			// finished item of type "0" still shows no buttons.
			if (!EmptyUtil.isNullOrEmpty(result.getReadTime())) {
				tvEndTime.setVisibility(View.VISIBLE);
				tvEndTime.setText("办结时间：" + result.getReadTime());
				uploadBtn.setVisibility(View.GONE);
				actionBtn.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@OnClick({R.id.header_back,
			R.id.llDownloadModel,
			R.id.llDownloadGraduateStudentList,
			R.id.uploadBtn,
			R.id.actionBtn})
	public void onClickView(View view) {
		switch (view.getId()) {
			case R.id.header_back:
				finish();
				break;
			case R.id.llDownloadModel:
				// Each case does its work only when ToolUtils.isFastClickAction returns true for
				// the view.
				if (ToolUtils.isFastClickAction(view)) {
					downloadType = "handoverWarnStudent";
					// For example, with currentTimeMillis 1700000000000 this gives
					// "handoverWarnStudent/" + the fixed label + "1700000000000.xlsx", and the
					// timestamp keeps each download from overwriting the last.
					downloadName = downloadType +
							File.separator +
							"离校交接导入名单" +
							System.currentTimeMillis() +
							".xlsx";
					// Creates the subfolder that FileCallBack will write into; it must match the
					// first segment of downloadName.
					String downloadPath = mContext.getFilesDir().getPath() + Const.BASE_FILE_PATH + File.separator + downloadType;
					if (!FileUtils.isFileExists(downloadPath)) {
						new File(downloadPath).mkdirs();
					}
					getFileInfo(downloadType);
				}
				break;
			case R.id.llDownloadGraduateStudentList:
				if (ToolUtils.isFastClickAction(view)) {
					// Same naming scheme as above, but in a "graduate" subfolder and downloaded
					// through downloadFile.
					downloadName = "graduate" +
							File.separator +
							"毕业生名单" +
							System.currentTimeMillis() +
							".xlsx";
					
					String downloadPath = mContext.getFilesDir().getPath() + Const.BASE_FILE_PATH + File.separator + "graduate";
					if (!FileUtils.isFileExists(downloadPath)) {
						new File(downloadPath).mkdirs();
					}
					downloadFile();
				}
				break;
			case R.id.uploadBtn:
				if (ToolUtils.isFastClickAction(view)) {
					// The upload screen gets the bus id under the extra key "key"; the button is
					// visible only after setViews has stored mDetailInfo.
					mContext.startActivity(new Intent(mContext, GraduateTodoUploadFileActivity.class).putExtra("key",
					                                                                                           mDetailInfo.getBusId()));
				}
				break;
			case R.id.actionBtn:
				if (ToolUtils.isFastClickAction(view)) {
					// Without a loaded item the tap is ignored; otherwise a confirmation dialog
					// opens.
					if (!EmptyUtil.isNullOrEmpty(mDetailInfo)) {
						new MaterialDialog.Builder(this).title("您确定本次离校交接全部学生已办理完成？")
						                                .positiveText(R.string.dialog_positive)
						                                .onPositive(new MaterialDialog.SingleButtonCallback() {
							                                @Override
							                                public void onClick(MaterialDialog dialog, DialogAction which) {
								                                // Only the positive button sends the completion
								                                // request; the negative button just closes the
								                                // dialog.
								                                setHandoverWithoutImport();
							                                }
						                                })
						                                .negativeText(R.string.dialog_negative)
						                                .build()
						                                .show();
					}
				}
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here, not in onCreate, picks up changes made on the upload screen, such as a
		// new read time that hides the buttons.
		getDetail();
	}
}
