// Stand-in for the AndroidPicker library (not served): supplies the address data to a picker.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface AddressLoader {
    void loadJson(AddressReceiver receiver, AddressParser parser);
}
