/*
 * Data holder pairing an id with a type string; Lombok generates its accessors.
 */
package com.brivavia.wisdom.ui.activity.canteen.model;

import lombok.Data;

@Data
public class SuggestListModel {

    private String id;
    private String type;

}
