/*
 * Row type for a vehicle registration table: SmartTable turns annotated fields into columns
 * ordered by id, and unannotated fields stay data only.
 */
package com.brivavia.wisdom.bean.model;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

import lombok.Data;

@Data
@SmartTable(name = "车辆登记信息表")
public class VehicleListModel {


    private String id;
    /**
     * Column ids run 1 to 4, then 6 to 7.
     */
    @SmartColumn(fixed = true, name = "勾选", id = 1)
    private boolean select;
    @SmartColumn(name = "姓名", id = 2)
    private String xm;
    @SmartColumn(name = "所属部门", id = 3)
    private String bmmc;
    @SmartColumn(name = "联系电话", id = 4)
    private String mobile;
    private String guid;
    @SmartColumn(name = "车牌号", id = 6)
    private String plate_num;
    private String addtime;
    @SmartColumn(name = "车辆颜色", id = 7)
    private String color;
}
