// The app's backend, replaced: a small working server for tests and the launcher. This class holds its state and rules.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * In-memory state seeded from data.json, and one method per endpoint. Calls are serialised by
 * {@link #handle}, so the state needs no further locking.
 */
class Backend {

    /** One HTTP answer. */
    static class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final String JSON_TYPE = "application/json;charset=UTF-8";

    private final JSONObject data;
    private final String baseUrl;
    volatile boolean down;
    /** Test hook: how many of the next logins are refused, and how many were refused so far. */
    private int refuseLogins;
    private int refusedLogins;

    private final Map<String, JSONObject> resources = new LinkedHashMap<String, JSONObject>();
    private final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
    /** token → user id */
    private final Map<String, String> tokens = new LinkedHashMap<String, String>();
    /** user id → (resource id → record {resId, time, ...}), oldest first */
    private final Map<String, Map<String, JSONObject>> stars = new LinkedHashMap<String, Map<String, JSONObject>>();
    private final Map<String, Map<String, JSONObject>> shares = new LinkedHashMap<String, Map<String, JSONObject>>();
    private final Map<String, Map<String, JSONObject>> history = new LinkedHashMap<String, Map<String, JSONObject>>();
    private final Map<String, JSONObject> notes = new LinkedHashMap<String, JSONObject>();
    private final List<JSONObject> feedback = new ArrayList<JSONObject>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<String, JSONObject>();
    private int nextUserId = 10001;
    private int nextNoteId = 1;
    private int nextOrderNo = 1;
    private final SecureRandom random = new SecureRandom();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    Backend(JSONObject data, String baseUrl) {
        this.data = data;
        this.baseUrl = baseUrl;
        this.down = data.getBooleanValue("down");
        for (Object o : data.getJSONArray("resources")) {
            JSONObject r = (JSONObject) o;
            String id = r.getString("id");
            if (!r.containsKey("coverImgUrl")) {
                r.put("coverImgUrl", "img/res-" + id + ".png");
            }
            // 叶子资源的内容：文章是本服务器上的网页，视频是一个地址（测试从不取它）
            if (r.getIntValue("level") == 2 && !r.containsKey("resContent")) {
                r.put("resContent", r.getIntValue("resType") == 1 ? "page/" + id : "media/" + id + ".mp4");
            }
            resources.put(id, r);
        }
    }

    // ---------------------------------------------------------------- dispatch

    synchronized Reply handle(String method, String path, String token, String body) {
        if (down) {
            return json(503, fail("503", "服务器维护中，请稍后再试"));
        }
        JSONObject req;
        try {
            req = body == null || body.trim().isEmpty() ? new JSONObject() : JSON.parseObject(body);
        } catch (RuntimeException e) {
            return json(400, fail("400", "请求格式错误"));
        }
        if (req == null) {
            req = new JSONObject();
        }
        JSONObject user = token == null ? null : users.get(tokens.get(token));
        String route = method + " " + path;

        if ("GET".equals(method) && path.startsWith("page/")) {
            return page(path.substring(5));
        }
        if ("GET".equals(method) && path.startsWith("img/")) {
            return image(path.substring(4));
        }
        JSONObject out = route(route, path, req, user, token);
        if (out == null) {
            return json(404, fail("404", "接口不存在"));
        }
        return json(200, out);
    }

    private JSONObject route(String route, String path, JSONObject req, JSONObject user, String token) {
        JSONObject p = req.getJSONObject("param");
        // 不需要登录的接口
        if (route.equals("POST user/login")) return login(p);
        if (route.equals("POST course/list")) return courseList(p, req);
        if (route.equals("POST course/free/list")) return freeList(p);
        if (route.startsWith("GET course-ext/")) return resource(path.substring("course-ext/".length()), user);
        if (route.equals("POST app-ad/list")) return ads(p);
        if (route.equals("POST app-v/check")) return versionCheck(p);
        if (route.equals("GET app/last-v") || route.startsWith("GET app/appid/")) return ok(copy(data.getJSONObject("privacy")));
        if (route.equals("GET member-level/list")) return okList(copyAll(data.getJSONArray("memberLevels")));

        // 需要登录的接口
        boolean perUser = route.equals("GET user/me") || route.equals("GET user/logout")
                || route.equals("POST star") || route.equals("POST star/list") || route.equals("POST star/batch")
                || route.equals("POST share") || route.equals("POST share/list")
                || route.equals("POST history") || route.equals("POST history/me/list")
                || route.equals("POST userNote") || route.equals("POST userNote/list")
                || route.startsWith("GET userNote/resource/") || route.startsWith("PUT userNote/user/")
                || route.startsWith("DELETE userNote/user/") || route.equals("POST feedback")
                || route.equals("POST order") || route.startsWith("GET order/");
        if (!perUser) {
            return null;
        }
        if (user == null) {
            return fail("401", "请先登录");
        }
        String uid = user.getString("id");
        if (route.equals("GET user/me")) return me(user);
        if (route.equals("GET user/logout")) {
            tokens.remove(token);
            return okMsg("退出成功");
        }
        if (route.equals("POST star")) return star(uid, p);
        if (route.equals("POST star/list")) return recordList(records(stars, uid), req);
        if (route.equals("POST star/batch")) return unstarBatch(uid, p);
        if (route.equals("POST share")) return record(shares, uid, p, "分享成功");
        if (route.equals("POST share/list")) return recordList(records(shares, uid), req);
        if (route.equals("POST history")) return view(uid, p);
        if (route.equals("POST history/me/list")) return recordList(records(history, uid), req);
        if (route.equals("POST userNote")) return saveNote(uid, p);
        if (route.equals("POST userNote/list")) return noteList(uid, req);
        if (route.startsWith("GET userNote/resource/")) return noteOf(uid, path.substring("userNote/resource/".length()));
        if (route.startsWith("PUT userNote/user/")) return updateNote(uid, path.substring("userNote/user/".length()), p);
        if (route.startsWith("DELETE userNote/user/")) return deleteNote(uid, path.substring("userNote/user/".length()));
        if (route.equals("POST feedback")) return feedback(uid, p);
        if (route.equals("POST order")) return addOrder(uid, p);
        return queryOrder(uid, path.substring("order/".length()));
    }

    // ---------------------------------------------------------------- users

    private JSONObject login(JSONObject p) {
        if (refuseLogins > 0) {
            refuseLogins--;
            refusedLogins++;
            return fail("500", "登录失败，请稍后再试");
        }
        if (p == null) {
            return fail("400", "参数错误");
        }
        int type = p.getIntValue("type");
        String unionInfo = p.getString("unionInfo");
        if (type != 2 && type != 3 && type != 4) {
            return fail("400", "不支持的登录方式");
        }
        if (isEmpty(unionInfo)) {
            return fail("400", "登录信息不能为空");
        }
        JSONObject user = null;
        for (JSONObject u : users.values()) {
            if (u.getIntValue("type") == type && unionInfo.equals(u.getString("unionInfo"))) {
                user = u;
                break;
            }
        }
        if (user == null) {
            String id = String.valueOf(nextUserId++);
            user = new JSONObject(true);
            user.put("id", id);
            user.put("type", type);
            user.put("unionInfo", unionInfo);
            user.put("name", (type == 2 ? "游客" : type == 3 ? "微信用户" : "QQ用户") + id);
            user.put("level", "");
            user.put("dueTime", "");
            user.put("createTime", now());
            users.put(id, user);
        }
        String token = randomHex(16);
        tokens.put(token, user.getString("id"));
        return ok(token);
    }

    private JSONObject me(JSONObject user) {
        JSONObject r = new JSONObject(true);
        r.put("id", user.getString("id"));
        r.put("name", user.getString("name"));
        r.put("level", user.getString("level"));
        r.put("dueTime", user.getString("dueTime"));
        return ok(r);
    }

    /** 会员有效：有等级，且到期时间为空（永久）或在将来 */
    private boolean isMemberLive(JSONObject user) {
        if (user == null || isEmpty(user.getString("level"))) {
            return false;
        }
        String dueTime = user.getString("dueTime");
        return isEmpty(dueTime) || parse(dueTime).after(new Date());
    }

    // ---------------------------------------------------------------- content

    private JSONObject courseList(JSONObject p, JSONObject req) {
        if (p == null) {
            return fail("400", "参数错误");
        }
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject r : resources.values()) {
            boolean match = true;
            for (String key : new String[]{"resType", "level", "category", "parentId"}) {
                Object want = p.get(key);
                if (want != null && !String.valueOf(want).equals(String.valueOf(r.get(key)))) {
                    match = false;
                }
            }
            if (match) {
                list.add(item(r));
            }
        }
        return okList(page(list, req));
    }

    /** 免费资源：某类型中未加锁的叶子资源 */
    private JSONObject freeList(JSONObject p) {
        if (p == null) {
            return fail("400", "参数错误");
        }
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject r : resources.values()) {
            if (r.getIntValue("level") == 2 && r.getIntValue("locked") == 0
                    && r.getIntValue("resType") == p.getIntValue("resType")) {
                list.add(item(r));
            }
        }
        return okList(list);
    }

    private JSONObject resource(String id, JSONObject user) {
        JSONObject r = resources.get(id);
        if (r == null) {
            return fail("400", "资源不存在");
        }
        JSONObject out = item(r);
        out.put("detail", r.containsKey("detail") ? r.getString("detail") : r.getString("stDesc"));
        out.put("resContent", url(r.getString("resContent")));
        out.put("resTime", r.getIntValue("resTime"));
        out.put("starType", user != null && records(stars, user.getString("id")).containsKey(id) ? 1 : 0);
        out.put("resStatus", r.getIntValue("locked") == 1 && !isMemberLive(user) ? "FORBID" : "ALLOW");
        return ok(out);
    }

    /** 列表里的一项：资源的公开字段 */
    private JSONObject item(JSONObject r) {
        JSONObject out = new JSONObject(true);
        for (String key : new String[]{"id", "parentId", "resType", "level", "category", "orderNo", "name", "stDesc",
                "coverImgUrl", "viewTimes", "starTimes", "createTime", "locked"}) {
            if (r.containsKey(key)) {
                out.put(key, r.get(key));
            }
        }
        if (!out.containsKey("stDesc")) {
            out.put("stDesc", r.getString("detail"));
        }
        out.put("locked", r.getIntValue("locked"));
        out.put("coverImgUrl", url(r.getString("coverImgUrl")));
        return out;
    }

    private JSONObject ads(JSONObject p) {
        if (p == null) {
            return fail("400", "参数错误");
        }
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Object o : data.getJSONArray("ads")) {
            JSONObject ad = (JSONObject) o;
            if (ad.getIntValue("kind") != p.getIntValue("type")) {
                continue;
            }
            JSONObject out = copy(ad);
            out.remove("kind");
            out.put("bgUrl", url(ad.getString("bgUrl")));
            if (ad.get("resUrl") instanceof JSONObject) {
                out.put("resUrl", ad.getJSONObject("resUrl").toJSONString());
            }
            list.add(out);
        }
        return okList(list);
    }

    private JSONObject versionCheck(JSONObject p) {
        if (p == null) {
            return fail("400", "参数错误");
        }
        JSONObject out = new JSONObject(true);
        out.put("appConfig", data.getJSONObject("appConfig").toJSONString());
        out.put("payCode", data.getString("payCode"));
        out.put("adversionCode", data.getString("adversionCode"));
        out.put("adType", data.getString("adType"));
        out.put("adImgUrl", url(data.getString("adImgUrl")));
        out.put("adResUrl", data.getString("adResUrl"));
        JSONObject latest = data.getJSONObject("latestVersion");
        String versionName = p.getString("versionName");
        if (!isEmpty(versionName) && compareVersions(versionName, latest.getString("versionName")) < 0) {
            out.put("url", url(latest.getString("url")));
            out.put("name", latest.getString("name"));
            out.put("vRemark", latest.getString("vRemark"));
            out.put("vType", latest.getString("vType"));
        }
        return ok(out);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? number(x[i]) : 0;
            int v = i < y.length ? number(y[i]) : 0;
            if (u != v) {
                return u < v ? -1 : 1;
            }
        }
        return 0;
    }

    private static int number(String s) {
        String digits = s.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // ---------------------------------------------------------------- stars, shares, history

    private Map<String, JSONObject> records(Map<String, Map<String, JSONObject>> all, String uid) {
        Map<String, JSONObject> m = all.get(uid);
        if (m == null) {
            m = new LinkedHashMap<String, JSONObject>();
            all.put(uid, m);
        }
        return m;
    }

    private JSONObject star(String uid, JSONObject p) {
        if (p == null) {
            return fail("400", "参数错误");
        }
        String resId = p.getString("resId");
        JSONObject r = resources.get(resId);
        if (r == null) {
            return fail("400", "资源不存在");
        }
        Map<String, JSONObject> mine = records(stars, uid);
        int type = p.getIntValue("type");
        if (type == 1) {
            if (!mine.containsKey(resId)) {
                mine.put(resId, newRecord(resId));
                r.put("starTimes", r.getIntValue("starTimes") + 1);
            }
            return okMsg("收藏成功");
        } else if (type == 2) {
            if (mine.remove(resId) != null) {
                r.put("starTimes", Math.max(0, r.getIntValue("starTimes") - 1));
            }
            return okMsg("取消收藏成功");
        }
        return fail("400", "参数错误");
    }

    private JSONObject unstarBatch(String uid, JSONObject p) {
        JSONArray ids = p == null ? null : p.getJSONArray("ids");
        if (ids == null || ids.isEmpty()) {
            return fail("400", "请选择要删除的收藏");
        }
        Map<String, JSONObject> mine = records(stars, uid);
        for (Object id : ids) {
            JSONObject r = resources.get(String.valueOf(id));
            if (mine.remove(String.valueOf(id)) != null && r != null) {
                r.put("starTimes", Math.max(0, r.getIntValue("starTimes") - 1));
            }
        }
        return okMsg("删除成功");
    }

    /** 记一次分享：同一资源再分享时移到最前 */
    private JSONObject record(Map<String, Map<String, JSONObject>> all, String uid, JSONObject p, String msg) {
        String resId = p == null ? null : p.getString("resId");
        if (resources.get(resId) == null) {
            return fail("400", "资源不存在");
        }
        Map<String, JSONObject> mine = records(all, uid);
        mine.remove(resId);
        mine.put(resId, newRecord(resId));
        return okMsg(msg);
    }

    /** 一次观看：记入历史（累计学习时长），并计入资源的观看次数 */
    private JSONObject view(String uid, JSONObject p) {
        String resId = p == null ? null : p.getString("resId");
        JSONObject r = resources.get(resId);
        if (r == null) {
            return fail("400", "资源不存在");
        }
        Map<String, JSONObject> mine = records(history, uid);
        JSONObject old = mine.remove(resId);
        JSONObject rec = newRecord(resId);
        rec.put("resTime", (old == null ? 0 : old.getIntValue("resTime")) + p.getIntValue("resTime"));
        rec.put("views", (old == null ? 0 : old.getIntValue("views")) + 1);
        mine.put(resId, rec);
        r.put("viewTimes", r.getIntValue("viewTimes") + 1);
        return okMsg("记录成功");
    }

    private JSONObject newRecord(String resId) {
        JSONObject rec = new JSONObject(true);
        rec.put("resId", resId);
        rec.put("time", now());
        return rec;
    }

    /** 收藏、分享、历史的列表：最新的在前，可按 param.resType 过滤，分页 */
    private JSONObject recordList(Map<String, JSONObject> mine, JSONObject req) {
        JSONObject p = req.getJSONObject("param");
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject rec : mine.values()) {
            JSONObject r = resources.get(rec.getString("resId"));
            if (p != null && p.get("resType") != null && p.getIntValue("resType") != r.getIntValue("resType")) {
                continue;
            }
            JSONObject out = item(r);
            out.put("createTime", rec.getString("time"));
            list.add(out);
        }
        Collections.reverse(list);
        return okList(page(list, req));
    }

    // ---------------------------------------------------------------- notes

    private JSONObject saveNote(String uid, JSONObject p) {
        String resId = p == null ? null : p.getString("resId");
        JSONObject r = resources.get(resId);
        if (r == null) {
            return fail("400", "资源不存在");
        }
        if (findNote(uid, resId) != null) {
            return fail("400", "该课程已有笔记，请编辑原笔记");
        }
        JSONObject note = new JSONObject(true);
        note.put("id", String.valueOf(nextNoteId++));
        note.put("userId", uid);
        note.put("resId", resId);
        note.put("name", isEmpty(p.getString("name")) ? r.getString("name") : p.getString("name"));
        note.put("content", p.getString("content") == null ? "" : p.getString("content"));
        note.put("lastUpdateTime", now());
        notes.put(note.getString("id"), note);
        return okMsg("保存成功");
    }

    private JSONObject findNote(String uid, String resId) {
        for (JSONObject n : notes.values()) {
            if (uid.equals(n.getString("userId")) && n.getString("resId").equals(resId)) {
                return n;
            }
        }
        return null;
    }

    private JSONObject noteList(String uid, JSONObject req) {
        JSONObject p = req.getJSONObject("param");
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject n : notes.values()) {
            if (!uid.equals(n.getString("userId"))) {
                continue;
            }
            if (p != null && p.get("resType") != null
                    && p.getIntValue("resType") != resources.get(n.getString("resId")).getIntValue("resType")) {
                continue;
            }
            JSONObject out = new JSONObject(true);
            out.put("id", n.getString("id"));
            out.put("resId", n.getString("resId"));
            out.put("name", n.getString("name"));
            out.put("lastUpdateTime", n.getString("lastUpdateTime"));
            list.add(out);
        }
        // 最近修改的在前
        Collections.sort(list, new java.util.Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                int c = b.getString("lastUpdateTime").compareTo(a.getString("lastUpdateTime"));
                return c != 0 ? c : Integer.parseInt(b.getString("id")) - Integer.parseInt(a.getString("id"));
            }
        });
        return okList(page(list, req));
    }

    private JSONObject noteOf(String uid, String resId) {
        JSONObject n = findNote(uid, resId);
        if (n == null) {
            return ok(null);
        }
        JSONObject out = new JSONObject(true);
        out.put("id", n.getString("id"));
        out.put("name", n.getString("name"));
        out.put("content", n.getString("content"));
        return ok(out);
    }

    private JSONObject updateNote(String uid, String id, JSONObject p) {
        JSONObject n = notes.get(id);
        if (n == null || !uid.equals(n.getString("userId"))) {
            return fail("400", "笔记不存在");
        }
        n.put("content", p == null || p.getString("content") == null ? "" : p.getString("content"));
        n.put("lastUpdateTime", now());
        return okMsg("修改成功");
    }

    private JSONObject deleteNote(String uid, String id) {
        JSONObject n = notes.get(id);
        if (n == null || !uid.equals(n.getString("userId"))) {
            return fail("400", "笔记不存在");
        }
        notes.remove(id);
        return okMsg("删除成功");
    }

    private JSONObject feedback(String uid, JSONObject p) {
        String content = p == null ? null : p.getString("content");
        if (isEmpty(content) || content.trim().isEmpty()) {
            return fail("400", "请输入反馈内容");
        }
        JSONObject f = new JSONObject(true);
        f.put("userId", uid);
        f.put("content", content);
        f.put("time", now());
        feedback.add(f);
        return okMsg("提交成功，感谢您的反馈");
    }

    // ---------------------------------------------------------------- orders

    private JSONObject addOrder(String uid, JSONObject p) {
        if (p == null) {
            return fail("400", "参数错误");
        }
        JSONArray goods = p.getJSONArray("goodsList");
        if (goods == null || goods.isEmpty()) {
            return fail("400", "请选择会员类型");
        }
        String goodId = goods.getJSONObject(0).getString("prodCode");
        JSONObject level = null;
        for (Object o : data.getJSONArray("memberLevels")) {
            if (((JSONObject) o).getString("goodId").equals(goodId)) {
                level = (JSONObject) o;
            }
        }
        if (level == null) {
            return fail("400", "商品不存在");
        }
        String recAccount = p.getString("recAccount");
        if (!"3".equals(recAccount) && !"4".equals(recAccount)) {
            return fail("400", "不支持的支付方式");
        }
        String orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrderNo++);
        String payerType = "3".equals(recAccount) ? "ALI" : "WX";
        JSONObject order = new JSONObject(true);
        order.put("orderId", orderId);
        order.put("userId", uid);
        order.put("goodId", goodId);
        order.put("levelCode", level.getString("code"));
        order.put("subject", p.getString("subject"));
        // 金额以服务器的价格为准
        order.put("amount", level.getIntValue("price"));
        order.put("payerType", payerType);
        order.put("orderStatus", "1");
        order.put("createTime", now());
        orders.put(orderId, order);

        String signOrder;
        if ("ALI".equals(payerType)) {
            // The sign is random hex, not a signature over the other fields. Alipay itself would
            // refuse this order string, since it checks the sign; only the PayTask stub, which
            // answers 6001 whatever it gets, takes it.
            signOrder = "out_trade_no=" + orderId + "&total_amount=" + String.format("%.2f", level.getIntValue("price") / 100.0)
                    + "&subject=" + level.getString("name") + "&sign=" + randomHex(32);
        } else {
            JSONObject wx = new JSONObject(true);
            wx.put("return_code", "SUCCESS");
            wx.put("return_msg", "OK");
            wx.put("prepay_id", "wx" + orderId + randomHex(6));
            wx.put("nonce_str", randomHex(16));
            signOrder = wx.toJSONString();
        }
        JSONObject out = new JSONObject(true);
        out.put("orderId", orderId);
        out.put("payerType", payerType);
        out.put("signOrder", signOrder);
        return ok(out);
    }

    private JSONObject queryOrder(String uid, String orderId) {
        JSONObject order = orders.get(orderId);
        if (order == null || !uid.equals(order.getString("userId"))) {
            return fail("400", "订单不存在");
        }
        JSONObject out = new JSONObject(true);
        out.put("orderId", orderId);
        out.put("orderStatus", order.getString("orderStatus"));
        return ok(out);
    }

    /** Test hook: the order is paid, and its user gets the order's member level. */
    synchronized void markOrderPaid(String orderId) {
        JSONObject order = orders.get(orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        order.put("orderStatus", "2");
        JSONObject user = users.get(order.getString("userId"));
        String code = order.getString("levelCode");
        String dueTime = "";
        if ("4".equals(code) || "2".equals(code)) {
            Calendar c = Calendar.getInstance();
            c.add("4".equals(code) ? Calendar.YEAR : Calendar.MONTH, 1);
            dueTime = timeFormat.format(c.getTime());
        }
        user.put("level", code);
        user.put("dueTime", dueTime);
    }

    /** Test hook: the next n logins answer a failure. */
    synchronized void refuseLogins(int n) {
        refuseLogins = n;
    }

    /** Test hook: replaces one entry of the seed data (appConfig, adversionCode, latestVersion …). */
    synchronized void setData(String key, Object value) {
        data.put(key, value);
    }

    /** Test hook: a copy of the whole state. */
    synchronized JSONObject state() {
        JSONObject s = new JSONObject(true);
        s.put("down", down);
        s.put("refusedLogins", refusedLogins);
        s.put("users", new ArrayList<JSONObject>(users.values()));
        s.put("tokens", tokens);
        s.put("stars", stars);
        s.put("shares", shares);
        s.put("history", history);
        s.put("notes", new ArrayList<JSONObject>(notes.values()));
        s.put("feedback", feedback);
        s.put("orders", new ArrayList<JSONObject>(orders.values()));
        s.put("resources", new ArrayList<JSONObject>(resources.values()));
        return JSON.parseObject(JSON.toJSONString(s, SerializerFeature.DisableCircularReferenceDetect),
                com.alibaba.fastjson.parser.Feature.OrderedField);
    }

    // ---------------------------------------------------------------- pages and images

    private Reply page(String id) {
        JSONObject r = resources.get(id);
        if (r == null || r.getIntValue("resType") != 1) {
            return json(404, fail("404", "页面不存在"));
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + r.getString("name") + "</title></head>"
                + "<body><h2>" + r.getString("name") + "</h2><p>" + r.getString("stDesc") + "</p><p>"
                + r.getString("content") + "</p></body></html>";
        return new Reply(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** 封面、横幅等图片：按名字生成的纯色图 */
    private Reply image(String name) {
        BufferedImage img = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 320, 180);
        g.setColor(new Color(255, 255, 255, 90));
        g.fillRect(0, 120, 320, 60);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "image/png", out.toByteArray());
    }

    // ---------------------------------------------------------------- helpers

    private static JSONObject ok(Object result) {
        JSONObject o = okMsg("成功");
        o.put("result", result);
        return o;
    }

    private static JSONObject okList(List<?> list) {
        JSONObject o = okMsg("成功");
        o.put("list", list);
        return o;
    }

    private static JSONObject okMsg(String msg) {
        return fail("0", msg);
    }

    private static JSONObject fail(String code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        return o;
    }

    private static Reply json(int status, JSONObject body) {
        String text = JSON.toJSONString(body, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect);
        return new Reply(status, JSON_TYPE, text.getBytes(StandardCharsets.UTF_8));
    }

    /** 有 pageNum 和 pageSize（大于 0）时分页，页码从 1 开始 */
    private static List<JSONObject> page(List<JSONObject> list, JSONObject req) {
        int pageNum = req.getIntValue("pageNum");
        int pageSize = req.getIntValue("pageSize");
        if (pageNum <= 0 || pageSize <= 0) {
            return list;
        }
        int from = Math.min(list.size(), (pageNum - 1) * pageSize);
        return new ArrayList<JSONObject>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    private static JSONObject copy(JSONObject o) {
        return JSON.parseObject(o.toJSONString(), com.alibaba.fastjson.parser.Feature.OrderedField);
    }

    private static List<JSONObject> copyAll(JSONArray a) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (Object o : a) {
            list.add(copy((JSONObject) o));
        }
        return list;
    }

    /** data.json 里的相对地址由本服务器提供 */
    private String url(String u) {
        if (isEmpty(u) || u.startsWith("http://") || u.startsWith("https://")) {
            return u;
        }
        return baseUrl + u;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private String now() {
        return timeFormat.format(new Date());
    }

    private Date parse(String time) {
        try {
            return timeFormat.parse(time);
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
