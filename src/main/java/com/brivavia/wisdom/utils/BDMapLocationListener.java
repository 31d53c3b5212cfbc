/*
 * Baidu location SDK listener whose onReceiveLocation callback receives each new BDLocation fix.
 */
package com.brivavia.wisdom.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

public class BDMapLocationListener extends BDAbstractLocationListener {
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
    }
}
