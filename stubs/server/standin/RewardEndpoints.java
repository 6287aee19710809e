/*
 * Stand-in for the game's server (not the real one): VIP levels, bonuses, coupons, reward coins,
 * the questionnaire and referral rewards.
 */
package standin;

import java.util.Map;

final class RewardEndpoints {
    private RewardEndpoints() {
    }

    static void register(GameServer server) {
        server.on("/Client/cUserVIPChange/", RewardEndpoints::vipChange);
    }

    /** Brings the user's VIP level up to what their deposits and bets reach. */
    private static Map<String, Object> vipChange(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        int old = call.state.upgradeVip(user);
        State.VipLevel level = call.state.vipLevel(user.vip);
        return Call.ok(Call.obj("KID", String.valueOf(user.id), "iStatus", old == user.vip ? 0 : 1,
                "dModified", call.now / 1000, "iOldVIP", String.valueOf(old), "iNewVIP", String.valueOf(user.vip),
                "fMoney", State.text(level.money), "fNeedQty", State.text(level.money),
                "dCreate", String.valueOf(call.now / 1000), "fHisTopUp", State.text(user.deposited),
                "fHisQty", State.text(user.betTotal), "iVIP", String.valueOf(user.vip)));
    }
}
