/*
 * Stand-in for the game's server (not the real one): accounts. Log in, sign up, guest accounts,
 * passwords, the withdrawal PIN and the receiving bank account.
 */
package standin;

import java.util.Map;

final class AccountEndpoints {
    /** What a guest account starts with to try the games. */
    static final double GUEST_TRIAL_BALANCE = 1000;

    private AccountEndpoints() {
    }

    static void register(GameServer server) {
        server.on("/Client/cUserLogin/", AccountEndpoints::login);
        server.on("/Client/cUserReg/", AccountEndpoints::signUp);
        server.on("/Client/cApplyGuestUser/", AccountEndpoints::guest);
        server.on("/Client/cUserPwdUpdate/", AccountEndpoints::changePassword);
        server.on("/Client/cUserWithdrawPwdSet/", AccountEndpoints::setPin);
        server.on("/Client/cWithdrawPwdUpdate/", AccountEndpoints::changePin);
        server.on("/Client/cCheckWithdrawPwd/", AccountEndpoints::checkPin);
        server.on("/Client/cUserReceiveAccountUpdate/", AccountEndpoints::setBankAccount);
        server.on("/Client/cUserBankInfo/", AccountEndpoints::bankAccount);
    }

    static Map<String, Object> userInfo(State.Account account) {
        return Call.obj("iUserID", String.valueOf(account.id), "iGuest", account.guest ? 1 : 0,
                "iHaveWithdrawPwd", account.withdrawPin.isEmpty() ? 0 : 1, "sAccount", account.account,
                "iVIP", String.valueOf(account.vip), "iShareProfit", account.guest ? 0 : 1,
                "sInviteCode", account.inviteCode);
    }

    private static Map<String, Object> login(Call call) {
        State.Account account = call.state.accountByName(call.str("sAccount"));
        if (account == null || !account.password.equals(call.str("sPassword"))) {
            return Call.fail("Wrong account or password");
        }
        if (account.forbidden) {
            Map<String, Object> answer = Call.fail("This account is forbidden");
            answer.put("Forbid", 1);
            answer.put("sForbidUrl", call.server.url() + "forbid");
            return answer;
        }
        return Call.ok(userInfo(account));
    }

    private static Map<String, Object> signUp(Call call) {
        String name = call.str("sAccount");
        String password = call.str("sPassword");
        if (name.length() < 4 || name.length() > 20 || password.length() < 4 || password.length() > 12) {
            return Call.fail("Account needs 4-20 characters, password 4-12");
        }
        if (call.state.accountByName(name) != null) return Call.fail("This account already exists");
        State.Account inviter = null;
        if (call.has("sInviteCode")) {
            for (State.Account account : call.state.accounts) {
                if (account.inviteCode.equalsIgnoreCase(call.str("sInviteCode"))) inviter = account;
            }
            if (inviter == null) return Call.fail("Unknown invite code");
        }
        State.Account account = call.state.addAccount(name, password);
        account.phone = call.str("sMobileNum");
        if (inviter != null) account.invitedBy = inviter.account;
        call.state.addCoupon(account, "Welcome coupon", 10, 100);
        call.state.message(account.id, "Welcome", "Welcome, " + account.account + "! A coupon for your first deposit is waiting.");
        return Call.ok(userInfo(account));
    }

    /** A guest account with a trial balance; its password comes back so that the app can log in. */
    private static Map<String, Object> guest(Call call) {
        State.Account account = call.state.addAccount("", Integer.toString(100000 + call.state.random.nextInt(900000)));
        account.account = "guest" + account.id;
        account.guest = true;
        call.state.move(account, GUEST_TRIAL_BALANCE, 4, "Trial", "", "", "");
        Map<String, Object> info = userInfo(account);
        info.put("sPassword", account.password);
        return Call.ok(info);
    }

    private static Map<String, Object> changePassword(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        if (!user.password.equals(call.str("sOldPwd"))) return Call.fail("The old password is wrong");
        if (!call.has("sNewPwd")) return Call.fail("Enter a new password");
        user.password = call.str("sNewPwd");
        return Call.done();
    }

    private static Map<String, Object> setPin(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        if (!user.withdrawPin.isEmpty()) return Call.fail("The withdrawal PIN is already set");
        if (!call.str("sWithdrawPwd").matches("[0-9]{4}")) return Call.fail("The PIN has 4 digits");
        user.withdrawPin = call.str("sWithdrawPwd");
        return Call.done();
    }

    private static Map<String, Object> changePin(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        if (!user.withdrawPin.equals(call.str("sOld"))) return Call.fail("The old PIN is wrong");
        if (!call.has("sNew")) return Call.fail("Enter a new PIN");
        user.withdrawPin = call.str("sNew");
        return Call.done();
    }

    private static Map<String, Object> checkPin(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        if (user.withdrawPin.isEmpty()) return Call.fail("Set a withdrawal PIN first");
        return user.withdrawPin.equals(call.str("sWithdrawPwd")) ? Call.done() : Call.fail("Wrong withdrawal PIN");
    }

    private static Map<String, Object> setBankAccount(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        if (!call.has("sUserName") || !call.has("sBankNum")) return Call.fail("Name and account number are needed");
        // Once set, the holder's name stays (the app locks it through iDisableName).
        if (user.bankName.isEmpty()) user.bankName = call.str("sUserName");
        user.bankType = call.has("iType") ? (int) call.num("iType") : 1;
        user.bankEmail = call.str("sEMail");
        user.bankPhone = call.str("sMobileNum");
        user.bankNum = call.str("sBankNum");
        user.ifsc = call.str("sIFSCCode");
        return Call.done();
    }

    static Map<String, Object> bankFields(State.Account user) {
        return Call.obj("sUserName", user.bankName, "sEMail", user.bankEmail, "sMobileNum", user.bankPhone,
                "sBankCode", user.ifsc.length() >= 4 ? user.ifsc.substring(0, 4).toUpperCase() : "",
                "sBankName", user.ifsc.length() >= 4 ? user.ifsc.substring(0, 4).toUpperCase() + " Bank" : "",
                "sBankNum", user.bankNum, "sIFSCCode", user.ifsc);
    }

    private static Map<String, Object> bankAccount(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        Map<String, Object> info = bankFields(user);
        info.put("iType", user.bankType);
        info.put("iDisableName", user.bankName.isEmpty() ? 0 : 1);
        info.put("iHaveWithdrawPwd", user.withdrawPin.isEmpty() ? 0 : 1);
        return Call.ok(info);
    }
}
