/*
 * Holds one card's data: the title shown above the card and the businesses listed in its grid.
 * Lombok generates the accessors, and the setters return this so calls can be chained.
 */
package com.brivavia.wisdom.view.workbench;

import com.brivavia.wisdom.bean.kotlin.AuthBusiness;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class FunctionCardModel {

    private String title;

    private List<AuthBusiness> authBusinessList;


}
