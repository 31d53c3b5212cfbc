/*
 * Fixes the BaseResponse type parameter to SearchNewInfo and declares no members.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseResponse;
import com.brivavia.wisdom.bean.info.SearchNewInfo;

public class SearchNewsModel extends BaseResponse<SearchNewInfo> {
}
