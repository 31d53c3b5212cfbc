/*
 * Holds a voice library name, with chainable Lombok-generated setters.
 */
package com.brivavia.wisdom.bean.info;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class VoiceLibraryInfo {

    private String vpstore_name;


}
