/*
 * Maps a JSON reply onto fields through Gson's @SerializedName, which binds snake_case keys such
 * as file_id and vpstore_id to camelCase fields. Lombok's @Data supplies the accessors, equals and
 * toString. Any key missing from the input leaves its field null, the Integer total and the three
 * lists included.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class BaseVoiceResult {
  @SerializedName("errorId")
  private String errorId;
  @SerializedName("errorDesc")
  private String errorDesc;
  @SerializedName("file_id")
  private String fileId;
  @SerializedName("vpstore_id")
  private String vpstoreId;
  @SerializedName("vpstores")
  private List<VpstoresDTO> vpstores;
  @SerializedName("total")
  private Integer total;
  @SerializedName("result")
  private List<ResultDTO> result;
  @SerializedName("voiceprints")
  private List<RegisterVPInfo> voiceprints;

  @Data
  public static class VpstoresDTO {
    @SerializedName("vpstore_id")
    private String vpstoreId;
    @SerializedName("name")
    private String name;
  }

  /**
   * rank and score are boxed Integers, so an absent key yields null, and unboxing that null into
   * an int throws NullPointerException.
   */
  @Data
  public static class ResultDTO {

    @SerializedName("rank")
    private Integer rank;
    @SerializedName("score")
    private Integer score;
    @SerializedName("file_id")
    private String fileId;
  }
}
