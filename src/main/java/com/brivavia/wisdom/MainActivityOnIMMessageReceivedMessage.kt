/*
 * Gson type token describing ImMessage, passed where the parser expects a Type.
 */
package com.brivavia.wisdom

import com.google.gson.reflect.TypeToken
import com.brivavia.wisdom.bean.kotlin.ImMessage

class MainActivityOnIMMessageReceivedMessage : TypeToken<ImMessage>()
