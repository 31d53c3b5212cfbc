/*
 * Gson-mapped record of three strings in which the JSON key atc_pic fills the camelCase field
 * atcPic; Lombok's @Data generates the accessors.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class CarouselInfo {

	@SerializedName("id")
    private String id;
	@SerializedName("title")
    private String title;
	@SerializedName("atc_pic")
    private String atcPic;
}
