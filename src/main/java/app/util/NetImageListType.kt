package app.util

import b.g.c.x.a_2
import com.renbeto.common.entity.NetImageItem

/**
 * Keeps List<NetImageItem> at runtime; AppDataCache reads it via .b.
 */
class NetImageListType : a_2<List<NetImageItem>>()
