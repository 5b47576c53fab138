/*
 * Checks the stub server's rules through real HTTP requests, with a new server started before each
 * test and stopped after it. call sends the JSON body and puts the token in the Authorization
 * header; it requires HTTP 200 and parses the reply, so outcomes are read from its "code" field:
 * "0" for success, "401" for a missing or dead token and "400" for a refused change. Small helpers
 * wrap login, the current user, notes, resource status, orders and lists, and ids reduces a list
 * to its ids in order for exact comparison.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The stub server's rules that the jobs rest on, through its HTTP API with bodies as the app's beans write them. */
public class StubServerTest {

    private StubServer server;

    @Before
    public void start() {
        server = StubServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void perUserEndpointsNeedALiveToken() throws Exception {
        // Both an empty token and an unknown one get code 401.
        assertEquals("401", call("GET", "user/me/", "", null).getString("code"));
        assertEquals("401", call("POST", "star/", "nope", "{\"param\":{\"resId\":\"111\",\"type\":1}}").getString("code"));
        String token = login(3, "wx-1");
        String again = login(3, "wx-1");
        // Each login issues a new token, even for the same platform type and unionInfo.
        assertNotEquals(token, again);
        // 同一平台同一用户：同一个账号
        assertEquals(me(token).getString("id"), me(again).getString("id"));
        assertEquals("0", call("GET", "user/logout", token, null).getString("code"));
        // Logging out kills only that token; the second token still reads the account, which has
        // an empty level.
        assertEquals("401", call("GET", "user/me/", token, null).getString("code"));
        assertEquals("", me(again).getString("level"));
    }

    @Test
    public void lockedResourceIsForbiddenUntilAPaidOrder() throws Exception {
        assertEquals("ALLOW", resStatus("111", ""));
        // Without a token, 111 is allowed and 113 forbidden, and an unpaid signed-in user is still
        // forbidden 113.
        assertEquals("FORBID", resStatus("113", ""));
        String token = login(2, "device-1");
        assertEquals("FORBID", resStatus("113", token));

        // 支付宝和微信下单：订单一直是未支付 "1"，没有会员
        JSONObject ali = order(token, "G1004", "3");
        JSONObject wx = order(token, "G1002", "4");
        // recAccount "3" makes an Alipay order and "4" a WeChat one, whose signOrder is a JSON
        // string carrying a prepay_id.
        assertEquals("ALI", ali.getString("payerType"));
        assertEquals("WX", wx.getString("payerType"));
        assertTrue(JSON.parseObject(wx.getString("signOrder")).getString("prepay_id").length() > 0);
        assertEquals("1", orderStatus(ali, token));
        assertEquals("1", orderStatus(wx, token));
        assertEquals("", me(token).getString("level"));
        assertEquals("FORBID", resStatus("113", token));

        // 只有测试代码能付款：年度会员，一年后到期
        server.markOrderPaid(ali.getString("orderId"));
        assertEquals("2", orderStatus(ali, token));
        // Paying the G1004 order gives level "4".
        assertEquals("4", me(token).getString("level"));
        long days = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(me(token).getString("dueTime")).getTime()
                - System.currentTimeMillis()) / 86400000L;
        assertTrue(days >= 364 && days <= 366);
        assertEquals("ALLOW", resStatus("113", token));
    }

    @Test
    public void listsFilterAndPage() throws Exception {
        // The suffix begins with a comma and closes the object, so it is appended to an opened
        // body such as {"pageNum":1,"pageSize":10.
        String articles = ",\"param\":{\"level\":2,\"resType\":1}}";
        assertEquals(10, list("course/list", "", "{\"pageNum\":1,\"pageSize\":10" + articles).size());
        // Page 1 holds ten items and page 2 the remaining two, so the filter matches twelve.
        assertEquals("[\"511\",\"512\"]", ids(list("course/list", "", "{\"pageNum\":2,\"pageSize\":10" + articles)));
        // 一类的章节，一章的小节
        assertEquals("[\"21\",\"22\"]", ids(list("course/list", "", "{\"param\":{\"category\":2,\"level\":1,\"resType\":0}}")));
        assertEquals("[\"221\",\"222\",\"223\"]", ids(list("course/list", "", "{\"param\":{\"parentId\":\"22\"}}")));

        // 收藏：最新的在前，按 resType 分开，分页；取消的不在
        String token = login(2, "device-2");
        // Each string completes resId and type, e.g. {"param":{"resId":"501","type":1}}; the last
        // entry sends type 2 for 502, which removes that star.
        for (String s : new String[]{"501\",\"type\":1", "111\",\"type\":1", "502\",\"type\":1", "503\",\"type\":1", "502\",\"type\":2"}) {
            call("POST", "star/", token, "{\"param\":{\"resId\":\"" + s + "}}");
        }
        String page = "{\"pageSize\":1,\"param\":{\"resType\":1},\"pageNum\":";
        // With 502 removed, the resType 1 stars newest first are 503 then 501, one per page; 111
        // is listed only under resType 0.
        assertEquals("[\"503\"]", ids(list("star/list", token, page + "1}")));
        assertEquals("[\"501\"]", ids(list("star/list", token, page + "2}")));
        assertEquals("[\"111\"]", ids(list("star/list", token, "{\"pageNum\":1,\"pageSize\":10,\"param\":{\"resType\":0}}")));
        // starType is 1 on a resource the user has starred.
        assertEquals(1, call("GET", "course-ext/503", token, null).getJSONObject("result").getIntValue("starType"));
    }

    @Test
    public void oneNotePerResourceAndUser() throws Exception {
        String token = login(2, "device-3");
        String save = "{\"param\":{\"name\":\"界面\",\"content\":\"名称框\",\"resId\":\"111\"}}";
        // note returns null when the user has no note on 111.
        assertNull(note(token));
        assertEquals("0", call("POST", "userNote/", token, save).getString("code"));
        // A second note on the same resource by the same user is refused with 400.
        assertEquals("400", call("POST", "userNote/", token, save).getString("code"));
        String id = note(token).getString("id");
        assertEquals("0", call("PUT", "userNote/user/" + id, token, "{\"param\":{\"content\":\"编辑栏\"}}").getString("code"));
        assertEquals("编辑栏", note(token).getString("content"));
        assertEquals("[\"" + id + "\"]", ids(list("userNote/list", token, "{\"pageNum\":1,\"pageSize\":10}")));
        // 别人看不到、删不了
        String other = login(2, "device-4");
        assertNull(note(other));
        // Another user's delete is refused with 400, and the owner's delete succeeds.
        assertEquals("400", call("DELETE", "userNote/user/" + id, other, null).getString("code"));
        assertEquals("0", call("DELETE", "userNote/user/" + id, token, null).getString("code"));
        assertNull(note(token));
        assertEquals("[]", ids(list("userNote/list", token, "{\"pageNum\":1,\"pageSize\":10}")));
    }

    private String login(int type, String unionInfo) throws Exception {
        // The result field of the login reply is the token.
        return call("POST", "user/login", "", "{\"param\":{\"appId\":\"a\",\"type\":" + type
                + ",\"unionInfo\":\"" + unionInfo + "\"}}").getString("result");
    }

    private JSONObject me(String token) throws Exception {
        return call("GET", "user/me/", token, null).getJSONObject("result");
    }

    private JSONObject note(String token) throws Exception {
        return call("GET", "userNote/resource/111", token, null).getJSONObject("result");
    }

    private String resStatus(String id, String token) throws Exception {
        return call("GET", "course-ext/" + id, token, null).getJSONObject("result").getString("resStatus");
    }

    private JSONObject order(String token, String goodId, String recAccount) throws Exception {
        return call("POST", "order/", token, "{\"param\":{\"subject\":\"会员\",\"goodsList\":[{\"prodCode\":\"" + goodId
                + "\",\"amount\":1}],\"currencyType\":\"CNY\",\"recAccount\":\"" + recAccount + "\"}}").getJSONObject("result");
    }

    private String orderStatus(JSONObject order, String token) throws Exception {
        return call("GET", "order/" + order.getString("orderId"), token, null).getJSONObject("result").getString("orderStatus");
    }

    private JSONArray list(String path, String token, String body) throws Exception {
        return call("POST", path, token, body).getJSONArray("list");
    }

    /**
     * Collects the ids in list order as a JSON array string, so a test can compare both content
     * and order in one assert.
     */
    private static String ids(JSONArray list) {
        JSONArray ids = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            ids.add(list.getJSONObject(i).getString("id"));
        }
        return ids.toJSONString();
    }

    /** One request as the app sends it: JSON body, token in the Authorization header; the reply's JSON. */
    private JSONObject call(String method, String path, String token, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // The header is set even when the token is empty, which is how the anonymous calls above
        // are made.
        c.setRequestProperty("Authorization", token);
        // A null body sends no request body, which the GET and DELETE calls rely on.
        if (body != null) {
            c.setDoOutput(true);
            OutputStream out = c.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
        }
        // Errors arrive as a code inside a 200 reply, which is why the tests assert on "code" and
        // not on the HTTP status.
        assertEquals(200, c.getResponseCode());
        Scanner in = new Scanner(c.getInputStream(), "UTF-8");
        try {
            // The \A delimiter makes next() return the whole stream as one token.
            return JSON.parseObject(in.useDelimiter("\\A").next());
        } finally {
            in.close();
        }
    }
}
