/*
 * Pairs a URL with a file name, and @Data generates the accessors.
 */
package com.brivavia.wisdom.bean.info;

import lombok.Data;

@Data
public class DownloadUrlParamsInfo {

    private String url;
    private String fileName;
}
