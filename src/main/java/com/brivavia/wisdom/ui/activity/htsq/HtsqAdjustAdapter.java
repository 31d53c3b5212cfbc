/*
 * Fills the slots of BaseItemWenAdjustAdapter for contract application rows. Each slot reads a
 * field from mInfoList at the given position, passes it through ToolUtils.getEmptyCheck and
 * formats it into a string resource. The process-chart request is addressed by the record id.
 */
package com.brivavia.wisdom.ui.activity.htsq;

import com.blankj.utilcode.util.StringUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseItemWenAdjustAdapter;
import com.brivavia.wisdom.ui.activity.yjsy.XtbgListBean;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.ToolUtils;

/**
 * 合同申请列表行：申请人、申请时间、申请部门、合同名称；点“流程”取 contracts 的流程图
 */
public class HtsqAdjustAdapter extends BaseItemWenAdjustAdapter<XtbgListBean.ValueBean> {

    public HtsqAdjustAdapter(OnItemClickListener<XtbgListBean.ValueBean> onItemClickListener) {
        super(onItemClickListener);
    }

    @Override
    protected String getTitle(int pos) {
        // Both the title and the proposer come from adduser, each in a different string resource.
        return StringUtils.getString(R.string.contract_title, ToolUtils.getEmptyCheck(mInfoList.get(pos).getAdduser()));
    }

    @Override
    protected String getTime(int pos) {
        // The record's time appears through getContent1 instead, so this slot returns null.
        return null;
    }

    @Override
    protected String getContent1(int pos) {
        return StringUtils.getString(R.string.seal_item_time, ToolUtils.getEmptyCheck(mInfoList.get(pos).getTime()));
    }

    @Override
    protected String getContent2(int pos) {
        return StringUtils.getString(R.string.seal_item_department, ToolUtils.getEmptyCheck(mInfoList.get(pos).getDanwei()));
    }

    @Override
    protected String getContent3(int pos) {
        return StringUtils.getString(R.string.contract_item_name, ToolUtils.getEmptyCheck(mInfoList.get(pos).getTitle()));
    }

    @Override
    protected String getProposer(int pos) {
        return StringUtils.getString(R.string.base_item_proposer, ToolUtils.getEmptyCheck(mInfoList.get(pos).getAdduser()));
    }

    @Override
    protected boolean getIsBanjie(int pos) {
        // Only the exact string "1" counts as concluded, so null or any other value gives false.
        return "1".equals(mInfoList.get(pos).getBanjie());
    }

    @Override
    protected boolean getIsEnableUID() {
        return false;
    }

    @Override
    protected boolean getIsDateBack() {
        return false;
    }

    @Override
    protected String getRequestUrl(int pos, String uid) {
        // Built from the row's id through ApiXT.getParamUrl with the CONTRACT module and the
        // liucheng action.
        return ApiXT.getParamUrl(ApiXT.PhpModule.CONTRACT, "liucheng", mInfoList.get(pos).getId());
    }

    @Override
    protected String getRequestId(int pos) {
        return "";
    }
}
