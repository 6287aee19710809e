/*
 * Both the list item type and the entity type are left as Any.
 */
package com.renbeto.base.net.netparse

class ResponseEmptyWrapper : ResponseDataListWrapper<Any, Any>()
