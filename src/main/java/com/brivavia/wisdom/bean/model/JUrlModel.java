package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.JBaseResponse;
import com.brivavia.wisdom.bean.info.JUrlInfo;

/**
 * url
 */
public class JUrlModel extends JBaseResponse<JUrlInfo> {

}
