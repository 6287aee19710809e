/*
 * Types only the obj entity as DATA; Records items stay Any.
 */
package com.renbeto.base.net.netparse

class ResponseObjectWrapper<DATA> : ResponseDataListWrapper<DATA, Any>()
