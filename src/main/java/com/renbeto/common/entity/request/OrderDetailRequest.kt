/*
 * Order detail body: a mutable KID id plus the inherited iUserID.
 */
package com.renbeto.common.entity.request

import com.google.gson.annotations.SerializedName

class OrderDetailRequest(@SerializedName("KID") var id: String, userId: String) :
    PostWithUserId(userId)
