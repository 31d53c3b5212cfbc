/*
 * Fixes MBaseResponse's type argument to a plain String and adds no members.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.MBaseResponse;

public class AliTokenModel extends MBaseResponse<String> {
}
