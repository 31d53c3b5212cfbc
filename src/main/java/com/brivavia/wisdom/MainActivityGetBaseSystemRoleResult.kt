/*
 * Gson type token for JBaseResponse<List<String>>, keeping the list element type for parsing.
 */
package com.brivavia.wisdom

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.JBaseResponse

class MainActivityGetBaseSystemRoleResult : TypeToken<JBaseResponse<List<String>>>()
