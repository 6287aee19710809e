/*
 * Wraps one drawable resource id, which the DrawableRes annotation checks.
 */
package com.renbeto.common.entity

import androidx.annotation.DrawableRes

class DepositExampleImgItem(@DrawableRes val resId: Int)
