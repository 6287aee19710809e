/*
 * Pairs a drawable avatar resource with a mutable selection flag that starts false.
 */
package com.renbeto.common.entity

import androidx.annotation.DrawableRes

class UserAvatarInfo(@DrawableRes val resId: Int) {
    var isSelected: Boolean = false
}
