/*
 * Open base class that gives subclasses an iUserID field, which Gson serializes together with
 * their own fields.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

open class PostWithUserId(@SerializedName("iUserID") val userId: String)
