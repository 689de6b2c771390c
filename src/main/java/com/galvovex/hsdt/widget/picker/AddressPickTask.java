/*
 * Looks up the initial selection off the main thread, then builds a three-column dialog on it.
 * doInBackground turns the name arguments into a province, city and county index triple.
 * onPostExecute copies that triple into provinceIndex, cityIndex and countyIndex, and showPicker
 * fills the columns from data. Those three fields are the state shared by the click handlers, the
 * fill methods and the OK button: a click on one column resets the indices of the columns below it
 * and refills them. The OK handler maps the indices back to entity objects with bounds checks.
 */
package com.galvovex.hsdt.widget.picker;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galvovex.hsdt.R;
import com.galvovex.hsdt.widget.picker.entity.City;
import com.galvovex.hsdt.widget.picker.entity.County;
import com.galvovex.hsdt.widget.picker.entity.Province;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择任务：后台按 execute(省, 市, 区) 给出的名称找到默认选中项，随后弹出省/市/区三列选择框，
 * 点“确定”把选中的三级回调给 Callback。数据为空时回调 onAddressInitFailed()。
 * setHideCounty(true) 时只选两级，回调的 county 为 null。
 */
public class AddressPickTask extends AsyncTask<String, Void, int[]> {
    private Activity activity;
    /**
     * Read on the background thread and afterwards by every dialog handler; the stored indices
     * only make sense while its shape stays as it was when the task ran.
     */
    private ArrayList<Province> data;
    private boolean hideCounty = false;
    private Callback callback;

    private int provinceIndex;
    private int cityIndex;
    private int countyIndex;

    public AddressPickTask(Activity activity, ArrayList<Province> data) {
        this.activity = activity;
        this.data = data;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected int[] doInBackground(String... params) {
        // 默认选中项：名称相同的条目，找不到时选第一项
        int[] selected = new int[]{0, 0, 0};
        // Returning null marks the empty-data case; onPostExecute turns it into
        // onAddressInitFailed without opening a dialog.
        if (data == null || data.size() == 0) {
            return null;
        }
        if (params.length > 0) {
            // Each level is searched only under the parent chosen just before it, so a city name
            // that exists only under another province is not found and falls back to index 0.
            selected[0] = Math.max(0, indexOfProvince(data, params[0]));
        }
        List<City> cities = data.get(selected[0]).getCities();
        if (params.length > 1 && cities != null) {
            selected[1] = Math.max(0, indexOfCity(cities, params[1]));
        }
        // The size check covers a province with an empty city list: selected[1] is then 0, and
        // cities.get(0) would throw.
        if (params.length > 2 && cities != null && cities.size() > selected[1]) {
            selected[2] = Math.max(0, indexOfCounty(cities.get(selected[1]).getCounties(), params[2]));
        }
        return selected;
    }

    @Override
    protected void onPostExecute(int[] selected) {
        // The failure callback goes out even if the activity is finishing, while the success path
        // below stops silently in that case.
        if (selected == null) {
            if (callback != null) {
                callback.onAddressInitFailed();
            }
            return;
        }
        // Showing a dialog on a finishing activity can fail, so the picker is dropped.
        if (activity.isFinishing()) {
            return;
        }
        provinceIndex = selected[0];
        cityIndex = selected[1];
        countyIndex = selected[2];
        showPicker();
    }

    private void showPicker() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_address_pick);
        final ListView lvProvince = dialog.findViewById(R.id.lv_pick_province);
        final ListView lvCity = dialog.findViewById(R.id.lv_pick_city);
        final ListView lvCounty = dialog.findViewById(R.id.lv_pick_county);
        // The county column is still filled, just hidden; fillCounties hands it an empty list
        // whenever hideCounty is set.
        lvCounty.setVisibility(hideCounty ? View.GONE : View.VISIBLE);

        List<String> provinceNames = new ArrayList<>();
        for (Province province : data) {
            provinceNames.add(province.getAreaName());
        }
        setItems(lvProvince, provinceNames, provinceIndex);
        fillCities(lvCity, lvCounty);

        lvProvince.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a province resets both lower indices to 0 before refilling, so the new
                // columns start at their first rows instead of reusing positions from the old
                // province.
                provinceIndex = position;
                cityIndex = 0;
                countyIndex = 0;
                fillCities(lvCity, lvCounty);
            }
        });
        lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityIndex = position;
                countyIndex = 0;
                fillCounties(lvCounty);
            }
        });
        lvCounty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last column needs no refill; its index is read only when OK is pressed.
                countyIndex = position;
            }
        });
        dialog.findViewById(R.id.tv_pick_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_pick_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each level is resolved with a bounds check, so a province without cities yields
                // a null city and a null county instead of an exception.
                dialog.dismiss();
                Province province = data.get(provinceIndex);
                List<City> cities = province.getCities();
                City city = cities != null && cities.size() > cityIndex ? cities.get(cityIndex) : null;
                County county = null;
                if (!hideCounty && city != null && city.getCounties() != null && city.getCounties().size() > countyIndex) {
                    county = city.getCounties().get(countyIndex);
                }
                if (callback != null) {
                    callback.onAddressPicked(province, city, county);
                }
            }
        });
        dialog.show();
    }

    private void fillCities(ListView lvCity, ListView lvCounty) {
        List<String> names = new ArrayList<>();
        List<City> cities = data.get(provinceIndex).getCities();
        if (cities != null) {
            for (City city : cities) {
                names.add(city.getAreaName());
            }
        }
        setItems(lvCity, names, cityIndex);
        fillCounties(lvCounty);
    }

    private void fillCounties(ListView lvCounty) {
        List<String> names = new ArrayList<>();
        List<City> cities = data.get(provinceIndex).getCities();
        if (!hideCounty && cities != null && cities.size() > cityIndex && cities.get(cityIndex).getCounties() != null) {
            for (County county : cities.get(cityIndex).getCounties()) {
                names.add(county.getAreaName());
            }
        }
        setItems(lvCounty, names, countyIndex);
    }

    /**
     * A new adapter is set on every call, which also drops the previous check mark. The check is
     * applied only when selected fits the new list, so index 0 on an empty list leaves nothing
     * checked.
     */
    private void setItems(ListView listView, List<String> names, int selected) {
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, names));
        if (selected < names.size()) {
            listView.setItemChecked(selected, true);
            listView.setSelection(selected);
        }
    }

    /**
     * Returns the first exact name match or -1, skipping entries with a null name; indexOfCity
     * works the same way, and indexOfCounty also accepts a null list.
     */
    private static int indexOfProvince(List<Province> list, String name) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAreaName() != null && list.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private static int indexOfCity(List<City> list, String name) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAreaName() != null && list.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private static int indexOfCounty(List<County> list, String name) {
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAreaName() != null && list.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * onAddressInitFailed is sent only for null or empty data; onAddressPicked is sent only from
     * the OK button, where city may be null.
     */
    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }
}
