package app.util

import com.google.gson.reflect.TypeToken
import com.renbeto.common.entity.NetImageItem

/**
 * Keeps List<NetImageItem> at runtime; AppDataCache reads it via .type.
 */
class NetImageListType : TypeToken<List<NetImageItem>>()
