/*
 * Holds one entry of a function list: name, selection flag, image URL, background, an int icon, an
 * open-way string, an isTitle flag and a subItemCount. Lombok supplies the accessors and both an
 * empty and an all-fields constructor. The three partial constructors leave every other field at
 * its declared default.
 */
package com.brivavia.wisdom.view.workbench;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
public class FunctionItem {
    private String id;
    public String name;
    public boolean isSelect = false;
    public String imageUrl = "";
    private int icon3;
    public String background = "";
    public boolean isTitle = false;
    public int subItemCount = 0;

    public String openway;


    public FunctionItem(String name, boolean isTitle) {
        this.name = name;
        this.isTitle = isTitle;
    }

    public FunctionItem(String name, boolean isSelect, String imageUrl, String background) {
        this.name = name;
        this.isSelect = isSelect;
        this.imageUrl = imageUrl;
        this.background = background;
    }


    public FunctionItem(String name, boolean isTitle, int subItemCount) {
        this.name = name;
        this.isTitle = isTitle;
        this.subItemCount = subItemCount;
    }
}
