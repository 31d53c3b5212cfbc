/*
 * Fixes BaseTRes's type argument to CardTokenInfo; declares no members of its own.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.BaseTRes;
import com.brivavia.wisdom.bean.info.CardTokenInfo;

public class CardTokenModel extends BaseTRes<CardTokenInfo> {
}
