package app.util

import com.google.gson.reflect.TypeToken
import com.renbeto.common.entity.home.SmallGameItem

/**
 * Keeps List<SmallGameItem> at runtime; AppDataCache reads it via .type.
 */
class SmallGameListType : TypeToken<List<SmallGameItem>>()
