/*
 * Adds nothing to ListDataRequest and passes the user id straight through.
 */
package com.renbeto.common.entity.request

import com.renbeto.base.entity.ListDataRequest

class RewardCoinListRequest(userId: String):ListDataRequest(userId){
}
