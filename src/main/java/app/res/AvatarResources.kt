package app.res

import com.crownvip88.pro.R

/**
 * The head icons a player can have: the default head first, then the ones to choose from.
 */
object AvatarResources {

    fun avatarResIds(): List<Int> = listOf(R.drawable.ic_head_def, R.drawable.ic_head_1, R.drawable.ic_head_2,
        R.drawable.ic_head_3, R.drawable.ic_head_4, R.drawable.ic_head_5, R.drawable.ic_head_6, R.drawable.ic_head_7,
        R.drawable.ic_head_8)
}
