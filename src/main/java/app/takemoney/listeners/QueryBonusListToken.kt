package app.takemoney.listeners

import com.google.gson.reflect.TypeToken
import com.renbeto.common.entity.vip.QueryBonusResultItem

/**
 * The list type of the bonus list that BonusListActivity gets as JSON in its extra.
 */
class QueryBonusListToken : TypeToken<ArrayList<QueryBonusResultItem>>()
