package com.nj.wellsign.young.wellsignsdk.entrance;

/**
 * The pen the signature pad starts with: its colour and its size from 1 to 10.
 */
public class BrushOptions {

    public enum BrushColor {
        BlACK, RED, BLUE, GRAY
    }

    private BrushColor signBrushDefaultColor;
    private int signBrushGear;

    public BrushColor getSignBrushDefaultColor() {
        return signBrushDefaultColor;
    }

    public int getSignBrushGear() {
        return signBrushGear;
    }
}
