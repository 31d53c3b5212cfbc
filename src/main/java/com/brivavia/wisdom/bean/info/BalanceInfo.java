/*
 * Maps a balance JSON object through Gson. Lombok generates the setters, toString, equals and
 * hashCode, while the getters are written out by hand.
 */
package com.brivavia.wisdom.bean.info;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Setter;
import lombok.ToString;

@Setter
@ToString
@EqualsAndHashCode
public class BalanceInfo {

    @SerializedName("accNum")
    private String accNum;
    @SerializedName("balance")
    private String balance;
    @SerializedName("cardAccNum")
    private String cardAccNum;
    @SerializedName("eWalletId")
    private String eWalletId;
    @SerializedName("eWalletName")
    private String eWalletName;
    /**
     * Another BalanceInfo is nested here, and the generated toString, equals and hashCode recurse
     * into it. Their cost therefore grows with each level of nesting.
     */
    @SerializedName("tieEwalletObject")
    private BalanceInfo tieEwalletObject;
    @SerializedName("sign")
    private String sign;

    public String getAccNum() {
        return accNum;
    }

    public String getBalance() {
        return balance;
    }

    public String getCardAccNum() {
        return cardAccNum;
    }

    /**
     * The getter names keep a capital E, as in getEWalletId and getEWalletName.
     */
    public String getEWalletId() {
        return eWalletId;
    }

    public String getEWalletName() {
        return eWalletName;
    }

    public BalanceInfo getTieEwalletObject() {
        return tieEwalletObject;
    }

    public String getSign() {
        return sign;
    }
}
