/*
 * Holds file path, type, meeting id and original path, and chained setters return this so calls
 * can be strung together.
 */
package com.brivavia.wisdom.bean.info;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

//附件信息
@NoArgsConstructor
@AllArgsConstructor
@ToString
@Data
@Accessors(chain = true)
public class ATTMsgInfo {
    private String filePath;
    private String fileType;
    private String meetingId;
    private String originalFilePath;
}
