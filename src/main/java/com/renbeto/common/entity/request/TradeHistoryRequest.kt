package com.renbeto.common.entity.request

import com.renbeto.base.entity.ListDataRequest

class TradeHistoryRequest(userId: String) : ListDataRequest(userId)
