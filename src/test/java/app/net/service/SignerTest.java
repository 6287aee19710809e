/*
 * Round-trips Signer through the test Codec. A signed parameter map must decode to JSON with
 * lower-cased keys and unchanged values, including space, &, =, % and é. Its Token must equal
 * Codec.sign over the lower-cased map with the default token. An encoded answer must decrypt back
 * to the same text.
 */
package app.net.service;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.Codec;

@RunWith(RobolectricTestRunner.class)
public class SignerTest {

    @Test
    public void signedRequestDecodesWithItsTokenAndAnswerDecodesBack() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("UserId", "42");
        params.put("sName", "a b&c=é%");
        JSONObject sent = new JSONObject(Codec.decodeRequest(Signer.INSTANCE.sign(params)));
        assertEquals("42", sent.getString("userid"));
        assertEquals("a b&c=é%", sent.getString("sname"));
        Map<String, String> lower = new HashMap<>();
        lower.put("userid", "42");
        lower.put("sname", "a b&c=é%");
        assertEquals(Codec.sign(lower, Codec.DEFAULT_TOKEN), sent.getString("Token"));

        String answer = "{\"Result\":1,\"Desc\":\"OK ü %+\"}";
        assertEquals(answer, Signer.INSTANCE.decryptResponse(Codec.encodeResponse(answer)));
    }
}
