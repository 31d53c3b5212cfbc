/*
 * Supplies per-row text, flags and a request URL to BaseItemWenAdjustAdapter, which asks for them
 * by position; the values are read from the CgListBean.ValueBean records in mInfoList, and the
 * strings come from formatted resources.
 */
package com.brivavia.wisdom.ui.activity.cgxt;

import com.blankj.utilcode.util.StringUtils;
import com.brivavia.wisdom.R;
import com.brivavia.wisdom.cons.ApiXT;
import com.brivavia.wisdom.ui.activity.base.BaseItemWenAdjustAdapter;
import com.brivavia.wisdom.utils.EmptyUtil;
import com.brivavia.wisdom.utils.OnItemClickListener;
import com.brivavia.wisdom.utils.TimeUtils;
import com.brivavia.wisdom.utils.ToolUtils;

public class CgxtAdjustAdapter extends BaseItemWenAdjustAdapter<CgListBean.ValueBean> {

    public CgxtAdjustAdapter(OnItemClickListener<CgListBean.ValueBean> onItemClickListener) {
        super(onItemClickListener);
    }

    @Override
    protected String getTitle(int pos) {
        return StringUtils.getString(R.string.purchase_title, mInfoList.get(pos).getAdduser());
    }

    @Override
    protected String getTime(int pos) {
        return null;
    }

    @Override
    protected String getContent1(int pos) {
        // If the checked type comes back null, the method returns null rather than a formatted
        // label.
        String contentStr = ToolUtils.getEmptyCheck(mInfoList.get(pos).getType());
        if (contentStr != null) {
            contentStr = StringUtils.getString(R.string.purchase_type_item, contentStr);
        }
        return contentStr;
    }

    @Override
    protected String getContent2(int pos) {
        return StringUtils.getString(R.string.purchase_content_item, ToolUtils.getEmptyCheck(mInfoList.get(pos).getChar1()));

    }

    @Override
    protected String getContent3(int pos) {
        return StringUtils.getString(R.string.purchase_fund_sources_item, ToolUtils.getEmptyCheck(mInfoList.get(pos).getJfly()));
    }

    @Override
    protected String getProposer(int pos) {

        String timeForStr;
        // When addtime is present, the result is that time formatted as yyyy-MM-dd HH:mm;
        // otherwise it is the proposer label built with adduser.
        if (!EmptyUtil.isNullOrEmpty(mInfoList.get(pos).getAddtime())) {
            timeForStr = TimeUtils.getTimeForStr(mInfoList.get(pos).getAddtime(), "yyyy-MM-dd HH:mm");
        } else {
            timeForStr = StringUtils.getString(R.string.base_item_proposer, mInfoList.get(pos).getAdduser());
        }
        return timeForStr;
    }

    @Override
    protected boolean getIsBanjie(int pos) {
        // Because banjie is an Object, only the String "1" returns true; a numeric 1 would not
        // equal it.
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
    protected String getRequestUrl(int pos, String requestToken) {
        // This is the same caigou/liucheng endpoint, keyed by record id, that CgxtAdapter calls
        // for its flow dialog; requestToken is not used.
        return ApiXT.getParamUrl("caigou", "liucheng", mInfoList.get(pos).getId());
    }

    @Override
    protected String getRequestId(int pos) {
        return "";
    }

}
