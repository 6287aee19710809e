/*
 * Stand-in for the game's server (not the real one): messages, feedback (answered after a while)
 * and the language setting.
 */
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Registers the message, feedback and language handlers. messages and feedbacks filter the shared
 * State lists by user id, and a message with userId 0 goes to every user. createFeedback trims the
 * text, checks its length, and puts the new entry first with id size + 1.
 */
final class MessageEndpoints {
    private MessageEndpoints() {
    }

    static void register(GameServer server) {
        server.on("/Client/cUserMsg/", MessageEndpoints::messages);
        server.on("/Client/cUserFeedBackList/", MessageEndpoints::feedbacks);
        server.on("/Client/cUserFeedBackCreate/", MessageEndpoints::createFeedback);
        server.on("/Client/cSetLanguage/", call -> {
            call.state.languages.put(call.str("sDeviceID"), call.str("iLanguage"));
            return Call.done();
        });
    }

    private static Map<String, Object> messages(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        List<Object> list = new ArrayList<>();
        for (State.Message message : call.state.messages) {
            if (message.userId == 0 || message.userId == user.id) {
                list.add(Call.obj("KID", message.id, "iType", message.type, "sContent", message.content,
                        "sTitle", message.title, "dModified", message.time));
            }
        }
        return call.list(list);
    }

    private static Map<String, Object> feedbacks(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        List<Object> list = new ArrayList<>();
        for (State.Feedback feedback : call.state.feedbacks) {
            if (feedback.userId == user.id) {
                list.add(Call.obj("KID", feedback.id, "sContent", feedback.content, "sReply", feedback.reply,
                        "iStatus", feedback.status, "dCreate", feedback.created, "dModified", feedback.replied));
            }
        }
        return call.list(list);
    }

    /** New feedback: more than 10 and at most 500 characters, as the app lets it through. */
    private static Map<String, Object> createFeedback(Call call) {
        State.Account user = call.user();
        if (user == null) return Call.needLogin();
        String content = call.str("sContent").trim();
        if (content.length() <= 10 || content.length() > 500) return Call.fail("Feedback needs 11 to 500 characters");
        State.Feedback feedback = new State.Feedback();
        feedback.id = call.state.feedbacks.size() + 1;
        feedback.userId = user.id;
        feedback.content = content;
        feedback.created = call.now / 1000;
        call.state.feedbacks.add(0, feedback);
        return Call.done();
    }
}
