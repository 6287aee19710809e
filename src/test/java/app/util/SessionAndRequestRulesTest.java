/*
 * Covers unit-level rules for UserSession and two request bodies. The session keeps a saved user
 * until null is saved. WithdrawListBody steps back to the last loaded page after a failed next
 * page. TpGameActionRequest serialises only its four wire fields.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.renbeto.common.entity.Player;
import com.renbeto.common.entity.UserInfo;
import com.renbeto.common.entity.request.TpGameActionRequest;
import com.renbeto.common.entity.request.WithdrawListBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionAndRequestRulesTest {

    @Test
    public void sessionKeepsTheLoggedInUserUntilItIsCleared() {
        // Gives the utility library the application before the session is written.
        Utils.init(RuntimeEnvironment.getApplication());
        UserSession.saveUserInfo(new UserInfo("7", 1, 0, "amy", "0", 0, "ABC"));
        assertEquals("7", UserSession.INSTANCE.getUserId());
        assertTrue(UserSession.isGuestAccount());
        // Saving null clears the session: the id reads back as the empty string and hasUserId
        // turns false.
        UserSession.saveUserInfo(null);
        assertEquals("", UserSession.getUserId());
        assertFalse(UserSession.hasUserId());
    }

    @Test
    public void aFailedNextPageFallsBackToTheLastLoadedPage() {
        WithdrawListBody request = new WithdrawListBody("7");
        // Traced: nextPager followed by updatePagerSuccess commits a page. The second nextPager
        // moves one further, and updatePagerFailed returns to the committed page, which is 2 here.
        request.nextPager();
        request.updatePagerSuccess();
        request.nextPager();
        request.updatePagerFailed();
        assertEquals(2, request.getPageIndex());
        // Gson writes the user id under iUserID and the page under PageIndex.
        String json = new Gson().toJson(request);
        assertTrue(json, json.contains("\"iUserID\":\"7\"") && json.contains("\"PageIndex\":2"));
    }

    @Test
    public void aBetRequestSendsItsFieldsButNotTheActingPlayer() {
        TpGameActionRequest show = new TpGameActionRequest("12", 3, 20.0, 1);
        // The acting player is set, yet it must be left out of the JSON. A non-null last
        // constructor argument makes isShowAction true, and a null one makes it false.
        show.setCurActionPlayer(new Player(Player.Position.CENTER));
        String json = new Gson().toJson(show);
        assertEquals("{\"iDeskID\":\"12\",\"iIndex\":3,\"fMoney\":20.0,\"iTimes\":1}", json);
        assertTrue(show.isShowAction());
        assertFalse(new TpGameActionRequest("12", 3, 20.0, null).isShowAction());
    }
}
