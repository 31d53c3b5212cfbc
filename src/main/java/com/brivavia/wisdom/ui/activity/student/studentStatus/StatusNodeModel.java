/*
 * Holds a flow's current node and its possible next nodes, read by Gson from the JSON keys
 * current_node and next_nodes. Lombok's @Data supplies the accessors, equals, hashCode and
 * toString. Serializable allows instances to be written with Java serialization.
 */
package com.brivavia.wisdom.ui.activity.student.studentStatus;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class StatusNodeModel implements Serializable {

    @SerializedName("current_node")
    private StatusNode currentNode;

    @SerializedName("next_nodes")
    private List<StatusNode> nextNodes;

    @Data
    public static class StatusNode implements Serializable {

        private String id;
        private String title;
        private String symbol;
        private String flow_id;
        private String start_people;
        private String node_type;
        private String prev;
        private String next;
        private String fm_user;
        private String fm_depid;
        private String users;
        private String rolid;
        private String depid;
        private String range;
        /**
         * Declared as Object, so Gson fills it with whatever JSON shape arrives: a map, a list, a
         * string, or a Double for numbers.
         */
        private Object inform_users;
        private String inform_rolid;
        private Object inform_depid;
        private String inform_range;
        private String offset_x;
        private String offset_y;
        private String rollback;
        private String step_type;
        private String out_con;
        private String out_def;
        private String edit_field;
        /**
         * The only numeric field, so a non-numeric addtime value in the JSON makes Gson fail to
         * parse it.
         */
        private Long addtime;
        private String overable;
        private String user_select;
    }
}
