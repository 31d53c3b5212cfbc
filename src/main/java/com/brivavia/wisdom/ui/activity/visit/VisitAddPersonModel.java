/*
 * Lombok data holder for a name with local and server paths. The constructor sets only the name
 * and local path, so serverPath stays null until setServerPath is called.
 */
package com.brivavia.wisdom.ui.activity.visit;

import lombok.Data;

@Data
public class VisitAddPersonModel {
    private String name;
    private String localPath;
    private String serverPath;

    public VisitAddPersonModel(String name, String localPath) {
        this.name = name;
        this.localPath = localPath;
    }
}
