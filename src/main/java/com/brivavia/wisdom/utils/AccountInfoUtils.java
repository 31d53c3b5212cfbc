/*
 * Renames one department inside the account JSON kept under the "account" preference key. It
 * parses that JSON into AccountInfo, finds the entry whose id equals the given id, sets its
 * department name and writes the whole object back as JSON.
 */
package com.brivavia.wisdom.utils;

import android.content.SharedPreferences;

import com.blankj.utilcode.util.GsonUtils;
import com.brivavia.wisdom.bean.info.AccountInfo;

public class AccountInfoUtils {

    /**
     * 更新科室名称
     *
     * @param id   科室Id
     * @param name 科室名称
     * @param sp   sp
     */
    public static void updateDepartmentNameById(String id, String name, SharedPreferences sp) {
        try {
            // Null or empty id, name or preferences end the call without changes.
            if (EmptyUtil.isNullOrEmpty(id) || EmptyUtil.isNullOrEmpty(name) || EmptyUtil.isNullOrEmpty(sp)) {
                return;
            }
            String departJsonStr = sp.getString("account", "");
            AccountInfo accountInfo = GsonUtils.fromJson(departJsonStr, AccountInfo.class);
            if (EmptyUtil.isNullOrEmpty(accountInfo) || EmptyUtil.isNullOrEmpty(accountInfo.getAccountList())) {
                return;
            }

            int targetIndex = -1;
            // Stops at the first entry with a matching id, so among duplicate ids only the
            // earliest is renamed.
            for (int i = 0; i < accountInfo.getAccountList().size(); i++) {
                if (id.equals(accountInfo.getAccountList().get(i).getId())) {
                    targetIndex = i;
                    break;
                }
            }

            // With no match nothing is written; apply saves to disk in the background.
            if (targetIndex >= 0) {
                accountInfo.getAccountList().get(targetIndex).setDepartName(name);
                sp.edit().putString("account", GsonUtils.toJson(accountInfo)).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
