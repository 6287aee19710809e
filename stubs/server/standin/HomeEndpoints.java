/*
 * Stand-in for the game's server (not the real one): what the app's start and home screen call.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Maps the app's start and home screen paths to handlers through register. Each handler reads the
 * shared State carried by the Call and builds its reply with Call.ok or call.list. init gives out
 * the server's own URL as the API, data and help addresses, and asks for an update when
 * State.latestVersion is above the app's AppVer. Both init and maintenance copy the maintenance
 * flag into the envelope. balance and coins return Call.needLogin when call.user() is null, while
 * detection answers with defaults that State.detect fills in for a logged-in user. winners inserts
 * at index 0, so the newest come first, and keeps at most 20.
 */
final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(GameServer server) {
        server.on("/Client/cHelloWorld/", HomeEndpoints::init);
        server.on("/Client/cSysHtmlHint/", call -> Call.ok(new java.util.LinkedHashMap<>(call.state.tips)));
        server.on("/Client/cResourceImgList/", HomeEndpoints::images);
        server.on("/Client/cProductInfo/", HomeEndpoints::products);
        server.on("/Client/cProductSmallList/", HomeEndpoints::smallGames);
        server.on("/Client/cSysMsgList/", HomeEndpoints::notices);
        server.on("/Client/cLatelyGetList/", HomeEndpoints::winners);
        server.on("/Client/cBannerList/", HomeEndpoints::banners);
        server.on("/Promotion/bannerList/", HomeEndpoints::banners);
        server.on("/Client/cUserBalance/", HomeEndpoints::balance);
        server.on("/Client/cUserCoinStatus/", HomeEndpoints::coins);
        server.on("/Client/cDetection/", HomeEndpoints::detection);
        server.on("/APP/cProductPriceInfo/", HomeEndpoints::tables);
        server.on("/Client/cMaintain/", HomeEndpoints::maintenance);
    }

    /** Init: this server as API and data URL, the token it checks from now on. */
    private static Map<String, Object> init(Call call) {
        State state = call.state;
        String url = call.server.url();
        // The app joins "/APP/..." as well as "app/..." to the data URL, and a path that starts with
        // "//" is refused by the HTTP server: data sits under /data/ (State.file drops the prefix).
        String dataUrl = url + "data/";
        Map<String, Object> info = Call.obj(
                "iOperModel", 0,
                "OnlineUrl", url + "service/index.html",
                "UpdateUrl", url,
                "HelpUrl", url + "help",
                "VideoUrl", url + "video/index.html",
                "Forbid", 0,
                "APPUrl", url,
                "DataUrl", dataUrl,
                "APPToken", GameServer.CHECK_TOKEN,
                "sForbidUrl", url + "forbid/index.html",
                "sPublishVersion", Math.max(state.latestVersion, (int) call.num("AppVer")),
                "sFinalVersion", state.latestVersion > call.num("AppVer") ? "v" + state.latestVersion : call.str("InnerVer"),
                "sDownloadUrl", url + "app.apk",
                "ShareIntro", "Play with me: @URL@",
                "sInviteURL", url + "invite/index.html",
                "status", "1",
                "LogoMD5", "",
                "Logo1MD5", "",
                "EnableCoupon", 1,
                "ResourceUrl", dataUrl);
        Map<String, Object> answer = Call.ok(info);
        // The app reads maintenance from the envelope, not from the init object.
        answer.put("iMaintain", state.maintenance ? 1 : 0);
        answer.put("sMaintainEnd", state.maintenanceEnd);
        if (state.latestVersion > call.num("AppVer")) {
            answer.put("EnforceUpdate", 1);
            answer.put("sAndroidUrl", url + "app.apk");
            answer.put("sUpdateTips", "A new version is out: please update.");
        }
        return answer;
    }

    /** The maintenance state; the app reads it from the envelope. */
    private static Map<String, Object> maintenance(Call call) {
        Map<String, Object> answer = Call.ok(Call.obj("iMaintain", call.state.maintenance ? 1 : 0,
                "sMaintainEnd", call.state.maintenanceEnd));
        answer.put("iMaintain", call.state.maintenance ? 1 : 0);
        answer.put("sMaintainEnd", call.state.maintenanceEnd);
        return answer;
    }

    private static Map<String, Object> images(Call call) {
        List<Object> list = new ArrayList<>();
        call.state.images.forEach((path, color) -> list.add(Call.obj(
                "sImgPath", path.substring(1), "sImgMD5", Codec.md5(path + color.getRGB()))));
        return call.list(list);
    }

    private static Map<String, Object> products(Call call) {
        List<Object> list = new ArrayList<>();
        long now = call.now / 1000;
        long start = State.dayStart(now);
        int sort = 0;
        for (State.Product product : call.state.products) {
            list.add(Call.obj(
                    "sProductCode", product.code,
                    "iClass", product.freq == 0 ? "2" : "1",
                    "sName", product.name,
                    "iStatus", 1,
                    "sResourceFileName", "ic_product_" + product.code,
                    "iSort", ++sort,
                    "sHint", product.hint,
                    "iHot", product.hot,
                    "iType", product.type,
                    "iPeriodCount", product.periods(),
                    "iRate", 0,
                    "iCloseTime", product.closeSeconds,
                    "FirstBatch", start,
                    "NextBatch", product.freq == 0 ? 0 : State.dayStart(start + 25 * 3600),
                    "iFreq", product.freq));
        }
        return call.list(list);
    }

    private static Map<String, Object> smallGames(Call call) {
        List<Object> list = new ArrayList<>();
        String url = call.server.url();
        for (State.SmallGame game : call.state.smallGames) {
            list.add(Call.obj("sCode", game.code, "sName", game.name, "iStatus", 1, "sCoin", game.coins,
                    "iDayTimes", game.dayTimes, "iMaxCoin", game.maxCoin, "sWhatsapp", "",
                    "sOnlineUrl", url + "service/index.html", "sADUrl", url + "ad/index.html", "sRemark", ""));
        }
        return call.list(list);
    }

    private static Map<String, Object> notices(Call call) {
        List<Object> list = new ArrayList<>();
        call.state.notices.forEach((id, text) -> list.add(Call.obj("KID", id, "sContent", text)));
        return call.list(list);
    }

    /** The latest winners, from the bets the stand-in has settled. */
    private static Map<String, Object> winners(Call call) {
        List<Object> list = new ArrayList<>();
        for (State.Bet bet : call.state.bets) {
            if (bet.win == 1) {
                State.Product product = call.state.product(bet.productCode);
                list.add(0, Call.obj("sProductName", product == null ? bet.productCode : product.name,
                        "sAccount", call.state.accountById(String.valueOf(bet.userId)).account,
                        "fGet", bet.winAmount));
            }
        }
        return call.list(list.subList(0, Math.min(20, list.size())));
    }

    private static Map<String, Object> banners(Call call) {
        List<Object> list = new ArrayList<>();
        for (String path : call.state.banners) {
            list.add(Call.obj("sImgPath", path, "sImgMD5", Codec.md5(path)));
        }
        return call.list(list);
    }

    private static Map<String, Object> balance(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        return Call.ok(Call.obj("fBalance", user.balance));
    }

    private static Map<String, Object> coins(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        return Call.ok(Call.obj("iCoinChange", call.state.canSpin(user, call.now) ? 1 : -1,
                "fCoin", State.text(user.coins)));
    }

    /** The periodic check: what the home screen should pop up for this user now. */
    private static Map<String, Object> detection(Call call) {
        State.Account user = call.user();
        Map<String, Object> answer = Call.obj(
                "iMsgTimestamp", call.state.noticeStamp,
                "iTimingPeriod", 30,
                "iLogOut", 0,
                "iBonus", -1,
                "iHaveCoupon", 0,
                "iShowApplyDiscount", 0,
                "fDiscountBalance", 0,
                "sDiscountTips", "",
                "sCouponTips", "",
                "iQA", 0);
        if (user != null) call.state.detect(user, answer);
        return Call.ok(answer);
    }

    /** The tables of a table game (Teen Patti) with their limits. */
    private static Map<String, Object> tables(Call call) {
        List<Object> list = new ArrayList<>();
        String code = call.str("sProductCode");
        for (State.Table table : call.state.tables) {
            if (table.productCode.equals(code)) {
                list.add(Call.obj("sSubCode", table.subCode, "sSubName", table.name,
                        "fPotLimit", State.text(table.potLimit), "sProductCode", table.productCode,
                        "fPrice", table.boot));
            }
        }
        Map<String, Object> answer = call.list(list);
        answer.put("iMaxBlind", State.Table.MAX_BLINDS);
        answer.put("iMaxChaal", State.Table.MAX_CHAAL);
        return answer;
    }
}
