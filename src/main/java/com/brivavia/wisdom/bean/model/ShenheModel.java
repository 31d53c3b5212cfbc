/*
 * Lombok generates accessors, equals, hashCode and toString; Gson maps five snake_case JSON keys
 * onto camel-case fields through SerializedName.
 */
package com.brivavia.wisdom.bean.model;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ShenheModel {
	private String id;
	@SerializedName("pro_id")
	private String proID;
	@SerializedName("pnode_id")
	private String pnodeID;
	private String result;
	private String next;
	private String suggest;
	@SerializedName("usr_id")
	private String usrID;
	@SerializedName("depart_id")
	private String departID;
	private String addtime;
	@SerializedName("aim_id")
	private String aimID;
	private String realname;
	private String status;
	/**
	 * Unannotated, so Gson reads and writes this under the key addtimeStr, separate from addtime.
	 */
	private String addtimeStr;

}
