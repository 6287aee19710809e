/*
 * Types only the Records items as ITEM; obj stays Any.
 */
package com.renbeto.base.net.netparse

class ResponseListWrapper<ITEM> : ResponseDataListWrapper<Any, ITEM>()
