/*
 * Holds one row of the per-student return registration table, with columns ordered by their
 * @SmartColumn id.
 */
package com.brivavia.wisdom.bean.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import lombok.Data;

@Data
@SmartTable(name = "学生返校信息登记表")
public class ReturnSchoolReportModel {

	private boolean isCheck;

	@SmartColumn(id = 2, name = "姓名")
	private String name;

	@SmartColumn(id = 3, name = "系部")
	private String academic;

	@SmartColumn(id = 4, name = "年级专业班级")
	private String majorClass;

	@SmartColumn(id = 8, name = "行程路线")
	private String trainRoute;

	@SmartColumn(id = 9, name = "交通工具")
	private String transport;

	@SmartColumn(id = 11, name = "车次航班")
	private String trainNum;

	@SmartColumn(id = 12, name = "返校日期")
	private String returnTime;

	@SmartColumn(id = 14, name = "到达时间")
	private String arriveTime;
}
