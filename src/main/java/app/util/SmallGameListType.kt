package app.util

import b.g.c.x.a_2
import com.renbeto.common.entity.home.SmallGameItem

/**
 * Keeps List<SmallGameItem> at runtime; AppDataCache reads it via .b.
 */
class SmallGameListType : a_2<List<SmallGameItem>>()
