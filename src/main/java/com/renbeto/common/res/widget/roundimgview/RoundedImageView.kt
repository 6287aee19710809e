package com.renbeto.common.res.widget.roundimgview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** Image view the avatar and feedback layouts inflate; callers use it as a plain ImageView. */
class RoundedImageView : AppCompatImageView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
