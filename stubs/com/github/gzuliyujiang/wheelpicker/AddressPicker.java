// Stand-in for the AndroidPicker library (not served): a dialog with province, city and county wheels filled from the loader's
// data; OK reports the picked entities.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.AddressLoader;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the wheels and dialog anew on each show(), from the provinces the loader handed over
 * while loadJson ran. The library fills its wheels whenever the receiver is called, but here data
 * delivered after loadJson returns shows only at the next show().
 */
public class AddressPicker {
    /** Address modes: province-city-county, province-city. */
    public static final int PROVINCE_CITY_COUNTY = 0;
    public static final int PROVINCE_CITY = 1;

    private final Activity activity;
    private int addressMode = PROVINCE_CITY_COUNTY;
    private CharSequence title;
    private AddressLoader addressLoader;
    private AddressParser addressParser;
    private OnAddressPickedListener onAddressPickedListener;
    private String defaultProvince;
    private String defaultCity;
    private String defaultCounty;
    private List<ProvinceEntity> provinces = new ArrayList<>();

    public AddressPicker(Activity activity) {
        this.activity = activity;
    }

    public void setAddressMode(int addressMode) {
        this.addressMode = addressMode;
    }

    public void setAddressLoader(AddressLoader loader, AddressParser parser) {
        addressLoader = loader;
        addressParser = parser;
    }

    /** Names (or codes) of the address selected at first. */
    public void setDefaultValue(String province, String city, String county) {
        defaultProvince = province;
        defaultCity = city;
        defaultCounty = county;
    }

    public void setTitle(int titleRes) {
        title = activity.getString(titleRes);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        onAddressPickedListener = listener;
    }

    public void show() {
        if (addressLoader != null) {
            addressLoader.loadJson(new AddressReceiver() {
                @Override
                public void onAddressReceived(List<ProvinceEntity> data) {
                    provinces = data == null ? new ArrayList<ProvinceEntity>() : data;
                }
            }, addressParser);
        }
        final WheelView provinceWheel = new WheelView(activity);
        final WheelView cityWheel = new WheelView(activity);
        final WheelView countyWheel = new WheelView(activity);
        LinearLayout body = new LinearLayout(activity);
        body.addView(provinceWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        body.addView(cityWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        body.addView(countyWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        // Any mode other than PROVINCE_CITY shows all three wheels and reports a county.
        countyWheel.setVisibility(addressMode == PROVINCE_CITY ? View.GONE : View.VISIBLE);

        provinceWheel.setData(provinces);
        select(provinceWheel, defaultProvince);
        fillCities(provinceWheel, cityWheel, countyWheel);
        select(cityWheel, defaultCity);
        fillCounties(cityWheel, countyWheel);
        select(countyWheel, defaultCounty);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(provinceWheel, cityWheel, countyWheel);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCounties(cityWheel, countyWheel);
            }
        });

        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(body)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProvinceEntity province = (ProvinceEntity) provinceWheel.getCurrentItem();
                        if (onAddressPickedListener == null || province == null) {
                            return;
                        }
                        CityEntity city = (CityEntity) cityWheel.getCurrentItem();
                        CountyEntity county = addressMode == PROVINCE_CITY ? null : (CountyEntity) countyWheel.getCurrentItem();
                        onAddressPickedListener.onAddressPicked(province, city, county);
                    }
                })
                .show();
    }

    private static void fillCities(WheelView provinceWheel, WheelView cityWheel, WheelView countyWheel) {
        ProvinceEntity province = (ProvinceEntity) provinceWheel.getCurrentItem();
        cityWheel.setData(province == null ? null : province.getCityList());
        fillCounties(cityWheel, countyWheel);
    }

    private static void fillCounties(WheelView cityWheel, WheelView countyWheel) {
        CityEntity city = (CityEntity) cityWheel.getCurrentItem();
        countyWheel.setData(city == null ? null : city.getCountyList());
    }

    /** Selects the entity whose name or code is value. */
    private static void select(WheelView wheel, String value) {
        if (value == null) {
            return;
        }
        for (int i = 0; i <= wheel.getMaxValue(); i++) {
            wheel.setValue(i);
            CountyEntity entity = (CountyEntity) wheel.getCurrentItem();
            if (entity != null && (value.equals(entity.getName()) || value.equals(entity.getCode()))) {
                return;
            }
        }
        wheel.setValue(0);
    }
}
