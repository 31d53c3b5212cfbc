/*
 * Stores function lists as Gson JSON strings in a private preferences file: the chosen items in
 * display order under one key, and the full list with selection state under another. Reading the
 * chosen list falls back to a new empty list when nothing is saved or parsing fails.
 */
package com.brivavia.wisdom.view.workbench;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台常用功能的本地缓存：已选功能（按排列顺序）和全部功能的选中状态，以JSON保存
 */
public class SFUtils {

    private static final String FILE_NAME = "function_select";
    private static final String KEY_SELECT_FUNCTION = "select_function_item";
    private static final String KEY_ALL_FUNCTION = "all_function_with_state";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public SFUtils(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return 已选功能，没有保存过或无法解析时为空列表
     */
    public List<FunctionItem> getSelectFunctionItem() {
        String json = preferences.getString(KEY_SELECT_FUNCTION, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            List<FunctionItem> list = gson.fromJson(json, new TypeToken<List<FunctionItem>>() {
            }.getType());
            // Gson returns null for a stored "null" string; that case also becomes an empty list.
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public void saveSelectFunctionItem(List<FunctionItem> selectList) {
        // apply updates the in-memory preferences at once and writes the file in the background.
        preferences.edit().putString(KEY_SELECT_FUNCTION, gson.toJson(selectList)).apply();
    }

    public void saveAllFunctionWithState(List<FunctionItem> allList) {
        preferences.edit().putString(KEY_ALL_FUNCTION, gson.toJson(allList)).apply();
    }
}
