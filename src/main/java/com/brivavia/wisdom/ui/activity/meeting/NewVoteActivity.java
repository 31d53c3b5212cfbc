/*
 * Creates a vote for a meeting from a form: the topic text, a type and a deadline picked from
 * array dialogs, and an editable list of option strings shown by VoteOptionAdapter. The activity
 * owns the option list. The adapter reports edits, additions and removals back through
 * onInputComplete and CallBack, and each change to the list is paired with the matching notify
 * call. On submit, the input is validated, the options are turned into DTOs, and the vote is
 * posted as JSON with the stored token. The screen closes only when the server reports success.
 */
package com.brivavia.wisdom.ui.activity.meeting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.bean.info.VoteInfo;
import com.brivavia.wisdom.bean.model.BaseResponseN;
import com.brivavia.wisdom.ui.activity.base.BaseActivity;
import com.brivavia.wisdom.ui.adapter.interfaces.CallBackListener;
import com.brivavia.wisdom.ui.adapter.interfaces.OnInputCompleteListener;
import com.brivavia.wisdom.utils.GsonUtils;
import com.brivavia.wisdom.utils.JUtils;
import com.brivavia.wisdom.utils.Utils;
import com.socks.library.KLog;
import com.xuexiang.xui.widget.button.switchbutton.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class NewVoteActivity extends BaseActivity implements OnInputCompleteListener, CallBackListener {
	@BindView(R.id.header_title)
	TextView headerTitle;
	@BindView(R.id.vote_type_tv)
	TextView voteTypeTv;
	@BindView(R.id.base_approve_btn)
	Button baseApproveBtn;
	@BindView(R.id.purchase_goods_purpose_tv)
	EditText purchaseGoodsPurposeTv;
	@BindView(R.id.vote_deadline_tv)
	TextView voteDeadlineTv;
	@BindView(R.id.vote_option_rv)
	RecyclerView voteOptionRv;
	@BindView(R.id.vote_multiple_sb)
	SwitchButton voteMultipleSb;
	
	private VoteOptionAdapter voteOptionAdapter;
	/**
	 * Handed to the adapter through setList. Any change made here must be followed by the matching
	 * notifyItem call, or the rows fall out of step with the strings.
	 */
	private final List<String> list = new ArrayList<>();
	/**
	 * Reused on every submit and cleared first, so a repeated submit does not duplicate options.
	 */
	private final List<VoteInfo.MeetingVoteItemListDTO> optionInfoList = new ArrayList<>();
	private Context context;
	private String meetToken, meetId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_vote);
		ButterKnife.bind(this);
		initConstants();
		initViews();
	}

	private void initConstants() {
		context = this;
		meetId = getIntent().getStringExtra("meeting_id");
		SharedPreferences preferences = getSharedPreferences("info", Context.MODE_PRIVATE);
		meetToken = preferences.getString("meeting_token", "");
	}

	private void initViews() {
		headerTitle.setText("新建投票");
		baseApproveBtn.setText("提交");
		LinearLayoutManager manager = new LinearLayoutManager(context);
		voteOptionRv.setLayoutManager(manager);
		// Stops the option list from taking part in nested scrolling with its parent.
		voteOptionRv.setNestedScrollingEnabled(false);
		voteOptionRv.setAdapter(voteOptionAdapter = new VoteOptionAdapter(context, this));
		voteOptionAdapter.setList(list);
	}

	@OnClick({R.id.header_back, R.id.vote_deadline_rl, R.id.vote_type_rl, R.id.purchase_goods_add_tv, R.id.base_approve_btn})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.header_back:
				finish();
				break;
			case R.id.vote_type_rl:
				selectType();
				break;
			case R.id.vote_deadline_rl:
				selectLimit();
				break;
			case R.id.purchase_goods_add_tv:
				// The new empty option is appended, so its index equals the old size. For example,
				// two options become three, with the new one at index 2.
				list.add("");
				// The new item is appended at the end, so the notify index is the last list index.
				voteOptionAdapter.notifyItemInserted(list.size() - 1);
				break;
			case R.id.base_approve_btn:
				// isFastClick is tested first. When it returns false, checkInput is skipped
				// entirely and no toast appears.
				if (Utils.isFastClick() && checkInput()) {
					submitData();
				}
				break;
		}
	}

	/**
	 * Checks run in order: topic, type, deadline, then option count. The first check that fails
	 * shows its toast and returns false. Only the number of options is checked, and at least two
	 * are required.
	 */
	private boolean checkInput() {
		if (TextUtils.isEmpty(purchaseGoodsPurposeTv.getText().toString())) {
			ToastUtils.show(R.string.vote_title_input_hint);
			return false;
		}
		if (TextUtils.isEmpty(voteTypeTv.getText().toString())) {
			ToastUtils.show(R.string.vote_type_choose_hint);
			return false;
		}
		if (TextUtils.isEmpty(voteDeadlineTv.getText().toString())) {
			ToastUtils.show(R.string.vote_deadline_choose_hint);
			return false;
		}
		if (voteOptionAdapter.getList().size() < 2) {
			ToastUtils.show(R.string.vote_option_input);
			return false;
		}
		return true;
	}

	private void submitData() {
		// Reads the options from the adapter. This local variable hides the list field inside this
		// method.
		List<String> list = voteOptionAdapter.getList();
		optionInfoList.clear();
		for (String s : list) {
			// Options are rebuilt from the current list in order, one entry per option.
			optionInfoList.add(new VoteInfo.MeetingVoteItemListDTO(s));
		}
		JUtils.showPostingDialog(context);
		// The type sent is always the string "1". The chosen type text is only required to be
		// non-empty in checkInput. The deadline is sent exactly as the text chosen in the dialog.
		VoteInfo voteInfo = new VoteInfo()
				.setTopic(purchaseGoodsPurposeTv.getText().toString())
				.setType("1")
				.setDeadline(voteDeadlineTv.getText().toString())
				.setMeetingVoteItemList(optionInfoList)
				.setMeetingId(meetId);
		// fastjson serializes the VoteInfo into the request body, which is sent with a JSON UTF-8
		// content type.
		OkHttpUtils.postString().url("https://meeting.campus.example/cms/vote/meetingVote/add")
				.addHeader("X-Access-Token", meetToken)
				.content(JSON.toJSONString(voteInfo))
				.mediaType(MediaType.parse("application/json;charset=utf-8"))
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						ToastUtils.show(R.string.base_meeting_server);
						JUtils.dismissPostingDialog();
					}

					@Override
					public void onResponse(String response, int id) {
						KLog.json(response);
						// The dialog is dismissed before parsing, so it closes even if fromJson
						// throws.
						JUtils.dismissPostingDialog();
						BaseResponseN result = GsonUtils.fromJson(response, BaseResponseN.class);
						ToastUtils.show(result.getMessage());
						// The server message is shown in both cases. On failure the form stays
						// open with its input kept, so the user can submit again.
						if (result.getSuccess()) {
							finish();
						}
					}
				});
	}


	private void selectType() {
		// Only the chosen text is used.
		new MaterialDialog.Builder(mContext).title("投票类型").items(R.array.meet_vote_type).itemsCallback((dialog, itemView, position, text) -> voteTypeTv.setText(text)).show();
	}

	private void selectLimit() {
		// The deadline field holds the chosen item's text from meet_vote_limit, and that text is
		// what gets submitted.
		new MaterialDialog.Builder(mContext).title("投票时限").items(R.array.meet_vote_limit).itemsCallback((dialog, itemView, position, text) -> voteDeadlineTv.setText(text)).show();
	}

	@Override
	public void onInputComplete(int position, String text) {
		// Replaces the option text at the given position. The position must be inside the list, or
		// set throws.
		list.set(position, text);
	}

	@Override
	public void CallBack(int position, Object o) {
		// The first argument is an action code and o carries an Integer index. Code 0 appends an
		// empty option and notifies an insert at o. Code 1 removes the option at o. For example,
		// with three options, CallBack(1, 1) removes the second one and leaves two. Other codes do
		// nothing.
		switch (position) {
			case 0:
				int add = (int) o;
				list.add("");
				voteOptionAdapter.notifyItemInserted(add);
				break;
			case 1:
				int remove = (int) o;
				list.remove(remove);
				voteOptionAdapter.notifyItemRemoved(remove);
				break;
		}
	}
}
