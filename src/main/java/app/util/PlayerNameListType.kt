package app.util

import b.g.c.x.a_2

/**
 * 获取这个对象内容是为了定义泛型，运行时要用
 */
class PlayerNameListType : a_2<List<String>>()
