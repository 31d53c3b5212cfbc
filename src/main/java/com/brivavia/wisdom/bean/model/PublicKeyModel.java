/*
 * Fixes JBaseResponse's type parameter to String.
 */
package com.brivavia.wisdom.bean.model;

import com.brivavia.wisdom.bean.base.JBaseResponse;

public class PublicKeyModel extends JBaseResponse<String> {
}
