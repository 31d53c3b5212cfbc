/*
 * Lombok-generated data holder; Gson maps the JSON key self_phone onto selfPhone, and the other
 * keys match field names.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ShowStudentListModel {
    private String xm;
    private String bjmc;
	private String zymc;
	private String dqmc;
	private String zxmc;
	private String xslb;
	@SerializedName("self_phone")
	private String selfPhone;
}
