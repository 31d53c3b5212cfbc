package com.nj.wellsign.young.wellsignsdk.bean;

/**
 * Who signed: the signer's name or id, a second id (ID card or device) and a third (device or
 * secret), in the order the caller registered them.
 */
public class SignUser {

    private String name;
    private String id;
    private String device;

    public SignUser(String name, String id, String device) {
        this.name = name;
        this.id = id;
        this.device = device;
    }

    public String getName() {
        return name;
    }
}
