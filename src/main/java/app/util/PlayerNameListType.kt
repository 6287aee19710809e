package app.util

import com.google.gson.reflect.TypeToken

/**
 * 获取这个对象内容是为了定义泛型，运行时要用
 */
class PlayerNameListType : TypeToken<List<String>>()
