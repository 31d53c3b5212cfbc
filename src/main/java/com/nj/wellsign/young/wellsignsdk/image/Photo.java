package com.nj.wellsign.young.wellsignsdk.image;

/**
 * A photo of the album and whether it is picked.
 */
public class Photo {

    public String photoPath;
    public boolean isSelected;
}
