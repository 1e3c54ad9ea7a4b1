/*
 * Stands in for the app's REST back end: the server behind http/ApiService (at the paths of
 * http/HttpRequestURL), the document files under /api/file/<name>, the chart page's calls, and the
 * web page's side of scanning to log in (api/code/getToken).
 * It keeps its data in memory, seeded from data.json beside it, and changes it on save, modify,
 * remove, report, review, audit, follow and profile update.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class BackendServer implements HttpHandler {
    private static final String CLIENT = "YOUR_CLIENT_ID:YOUR_CLIENT_SECRET";
    private static final String SYS = "api/sys/";
    private static final String COMP = "api/inforManage/comprehensive/";
    private static final String OVER = "api/infoManage/projectOverview/";
    private static final String ADD = "api/inforManage/addProject/";
    private static final List<String> GETS = Arrays.asList(SYS + "userinfo", SYS + "users", SYS + "recipient/list",
            SYS + "dict/listByCateId", OVER + "seachUserFocused", OVER + "isBeFocused");
    //资金来源 moneyType 1 到 6 对应的汇总字段
    private static final String[] FUNDS = {"FPCCentralFund", "FPCPrvnFund", "FPCmunicipalFund", "FPCcountyFund",
            "FPCSelfFund", "FPCotherFund"};
    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, String> tokens = new HashMap<>();//access_token -> 用户id
    private final Map<String, byte[]> uploads = new HashMap<>();//上传的项目建议书
    private final Map<String, String> scans = new HashMap<>();//扫码登录：网页二维码的 code -> 扫码用户的 token
    private String fileName;//当前请求上传的文件
    private byte[] fileBytes;
    private int nextId = 100;

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(Integer.getInteger("backend.port", 8082));
        System.out.println("Back end: http://" + backend.server.getAddress().getHostString() + ":" + backend.port() + "/");
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    private BackendServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(BackendServer.class.getResourceAsStream("data.json"), UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        ex.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        String method = ex.getRequestMethod();
        if (method.equals("OPTIONS")) {
            ex.getResponseHeaders().set("Access-Control-Allow-Methods", "GET, POST, OPTIONS");
            ex.getResponseHeaders().set("Access-Control-Allow-Headers", "Authorization, Content-Type");
            ex.sendResponseHeaders(204, -1);
            ex.close();
            return;
        }
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        boolean file = path.startsWith("api/file/");
        try {
            Map<String, String> q = params(ex);
            JsonObject user = user(ex.getRequestHeaders().getFirst("Authorization"));
            if (!method.equals(GETS.contains(path) || file ? "GET" : "POST")) {
                send(ex, 405, error("method_not_allowed", "请求方式错误", 405));
            } else if (path.equals("api/oauth/token")) {
                token(ex, q);
            } else if (path.equals("api/code/saveToken")) {
                send(ex, 200, scan(q));
            } else if (path.equals("api/code/getToken")) {//网页端凭 code 取扫码用户的 token
                send(ex, 200, scans.containsKey(q.get("code")) ? ok(new JsonPrimitive(scans.get(q.get("code")))) : msg("001", "尚未扫码"));
            } else if (user == null) {
                send(ex, 401, error("invalid_token", "登录已失效，请重新登录", 401));
            } else if (file || path.equals(ADD + "projDownLoad")) {
                download(ex, file ? path.substring(9) : q.get("filename"));
            } else {
                JsonObject answer = answer(path, q, user);
                send(ex, answer == null ? 404 : 200, answer == null ? error("not_found", "接口不存在", 404) : answer);
            }
        } catch (RuntimeException e) {
            send(ex, 400, error("bad_request", String.valueOf(e.getMessage()), 400));
        }
    }

    private JsonObject answer(String path, Map<String, String> q, JsonObject user) {
        JsonObject p = project(q.containsKey("proid") ? q.get("proid") : q.get("projId"));
        JsonObject r = new JsonObject();
        switch (path) {
            case SYS + "userinfo":
                return ok(userView(user));
            case SYS + "update":
                return update(q, user);
            case SYS + "users": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject u : all("users")) {
                    String name = q.get("name");
                    if (!s(u, "id").equals(s(user, "id")) && (empty(name) || s(u, "nickname").contains(name) || s(u, "username").contains(name)))
                        rows.add(userView(u));
                }
                return ok(page(rows, q));
            }
            case SYS + "recipient/list": {
                JsonArray a = new JsonArray();
                for (JsonObject n : all("notices"))
                    if ((s(n, "recipientid").isEmpty() || s(n, "recipientid").equals(s(user, "id"))) && !s(n, "senderid").equals(s(user, "id")))
                        a.add(n);
                return ok(a);
            }
            case SYS + "dict/listByCateId":
                return ok(data.get("positions"));
            case COMP + "seachCompreNumber":
                return ok(counts(q, user));
            case COMP + "seachAreaByAdGrad": {
                JsonArray a = new JsonArray();
                for (JsonObject g : all("regions")) {
                    String code = s(g, "adCode");
                    if (!within(code, s(user, "code"))) continue;
                    JsonObject t = new JsonObject();
                    t.addProperty("id", code);
                    t.addProperty("parentId", parent(code));
                    t.addProperty("adCode", code);
                    t.addProperty("adName", s(g, "adName"));
                    t.addProperty("adGrad", code.endsWith("00") ? "2" : "3");
                    a.add(t);
                }
                return ok(a);
            }
            case COMP + "seachProgressCode": {
                JsonArray a = new JsonArray();
                String code = empty(q.get("adCode")) ? s(user, "code") : q.get("adCode");
                for (JsonObject g : all("regions"))
                    if (parent(s(g, "adCode")).equals(code)) a.add(g);
                return ok(a);
            }
            case COMP + "seachCompreProj": {
                JsonArray a = new JsonArray();
                for (JsonObject v : views(projects(user, q), user)) a.add(v);
                return ok(a);
            }
            case OVER + "getAllProject":
                return ok(page(views(projects(user, q), user), q));
            case ADD + "selectList":
                return ok(page(views(byStatus(projects(user, q), "auditStatus", "0", false), user), q));
            case ADD + "searchReviewProj":
                return ok(page(views(byStatus(projects(user, q), "reviewStatus", "0", true), user), q));
            case ADD + "seachProjInfo":
                return ok(page(views(byStatus(projects(user, q), "rptStatus", "1", true), user), q));
            case OVER + "seachUserFocused": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement id : user.getAsJsonArray("follows")) {
                    JsonObject f = project(id.getAsString());
                    if (f == null) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("proj_id", s(f, "projId"));
                    row.addProperty("proj_name", s(f, "projName"));
                    row.addProperty("ad_code", s(f, "adCode"));
                    row.addProperty("focus", "1");
                    rows.add(row);
                }
                return ok(page(rows, q));
            }
            case OVER + "isBeFocused": {
                if (p == null) return msg("001", "项目不存在");
                JsonArray follows = user.getAsJsonArray("follows");
                JsonPrimitive id = new JsonPrimitive(s(p, "projId"));
                if ("1".equals(q.get("focus")) && !follows.contains(id)) follows.add(id);
                if ("0".equals(q.get("focus"))) follows.remove(id);
                return ok(new JsonPrimitive(follows.contains(id) ? "1" : "0"));
            }
            case ADD + "seachProjTypeMySelf":
                return ok(data.get("types"));
            case ADD + "seachProjPerf": {
                JsonArray a = new JsonArray();
                for (JsonObject d : all("perfs")) {
                    if (!s(d, "parentId").equals(q.get("id"))) continue;
                    JsonObject v = d.deepCopy();
                    v.addProperty("perfValue", "");
                    a.add(v);
                }
                return ok(a);
            }
            case ADD + "saveProject":
                return save(q, user);
            case ADD + "selectObjProjAll": {
                if (p == null) return msg("001", "项目不存在");
                JsonObject v = view(p, user);
                JsonArray obj = new JsonArray();
                obj.add(v);
                r.add("obj", obj);
                r.add("unitSuper", items(p, "superUnits"));
                r.add("unitConst", items(p, "constUnits"));
                r.add("objProjPlan", items(p, "plans"));
                r.add("target", targets(p));
                for (JsonElement plan : r.getAsJsonArray("objProjPlan"))
                    plan.getAsJsonObject().addProperty("mountNumbr", v.get("mountNumbr").getAsString());
                return ok(r);
            }
            case ADD + "seachProjById":
                if (p == null) return msg("001", "项目不存在");
                r.add("proj", view(p, user));
                r.add("list", targets(p));
                r.add("projfile", items(p, "plans"));
                return ok(r);
            case ADD + "selectObjBidding":
                return ok(items(p, "tenders"));
            case ADD + "selectObjStartConstruction":
                return ok(items(p, "starts"));
            case ADD + "selectObjComplete":
                return ok(items(p, "completes"));
            case ADD + "selectObjTestRun":
                return ok(items(p, "testRuns"));
            case ADD + "selectObjAssessment":
                return ok(items(p, "assessments"));
            case ADD + "selectObjCompletion":
                return ok(items(p, "completions"));
            case ADD + "selectObjUnit":
                r.add("constUnit", items(p, "constUnits"));
                r.add("superUnit", items(p, "superUnits"));
                return ok(r);
            case ADD + "selectObjfewerFunds":
                r.add("objMoneyPayList", items(p, "pays"));
                r.add("ObjFewerFundsList", items(p, "fewers"));
                return ok(r);
            case ADD + "reviewProj":
                if (p == null) return msg("001", "项目不存在");
                p.addProperty("reviewStatus", "0".equals(q.get("reviewStatus")) ? "0" : "1");
                p.addProperty("reviewInfo", q.get("reviewInfo"));
                return msg("000", "复核完成");
            case ADD + "reportProj":
            case ADD + "auditProj":
                return reportOrAudit(path.endsWith("reportProj"), q);
            case ADD + "removeProj": {
                JsonObject d = project(q.get("id"));
                if (d == null) return msg("001", "项目不存在");
                if (s(d, "rptStatus").equals("1")) return msg("900", "项目已上报，不能删除");
                data.getAsJsonArray("projects").remove(d);
                for (JsonObject u : all("users")) u.getAsJsonArray("follows").remove(new JsonPrimitive(s(d, "projId")));
                return msg("000", "删除成功");
            }
            default:
                return null;
        }
    }

    /**
     * 上报（带 rptYear）或审核（带 auditStatus、auditInfo）逗号分隔的多个项目：只上报已复核、未上报的项目，
     * 只审核已上报的项目；审核不通过的项目退回待上报
     */
    private JsonObject reportOrAudit(boolean report, Map<String, String> q) {
        String[] ids = String.valueOf(q.get("projId")).split(",");
        String[] years = String.valueOf(q.get("rptYear")).split(",");
        for (String id : ids) {
            JsonObject p = project(id);
            if (p == null) return msg("001", "请选择项目");
            if (report && !s(p, "reviewStatus").equals("0")) return msg("001", s(p, "projName") + "未通过复核，不能上报");
            if (report && s(p, "rptStatus").equals("1")) return msg("001", s(p, "projName") + "已上报");
            if (!report && !s(p, "rptStatus").equals("1")) return msg("001", s(p, "projName") + "尚未上报");
        }
        for (int i = 0; i < ids.length; i++) {
            JsonObject p = project(ids[i]);
            if (report) {
                p.addProperty("rptStatus", "1");
                p.addProperty("auditStatus", "2");
                if (i < years.length && years[i].matches("\\d{4}")) p.addProperty("rptYear", years[i]);
            } else {
                boolean pass = "0".equals(q.get("auditStatus"));
                p.addProperty("auditStatus", pass ? "0" : "1");
                p.addProperty("auditInfo", q.get("auditInfo"));
                if (!pass) p.addProperty("rptStatus", "0");
            }
        }
        return msg("000", report ? "上报成功" : "审核完成");
    }

    private JsonObject update(Map<String, String> q, JsonObject user) {
        if (!s(user, "id").equals(q.get("id"))) return msg("001", "只能修改本人信息");
        JsonObject position = null;
        if (!empty(q.get("position")) && (position = find("positions", "id", q.get("position"))) == null)
            return msg("001", "职位不存在");
        if (!empty(q.get("email"))) user.addProperty("email", q.get("email"));
        if (!empty(q.get("phone"))) user.addProperty("phone", q.get("phone"));
        if (position != null) {
            user.addProperty("positionId", s(position, "id"));
            user.addProperty("position", s(position, "name"));
        }
        return msg("000", "修改成功");
    }

    /**
     * 新增（无 projId）或修改项目；绩效以 preKey、preValue 逗号分隔成对给出，附件为 projPrpsDocFile
     */
    private JsonObject save(Map<String, String> q, JsonObject user) {
        if (empty(q.get("projName")) || find("types", "value", q.get("projCateId")) == null)
            return msg("900", "项目名称或类型有误");
        if (!String.valueOf(q.get("preEstimatedInvest")).matches("\\d+(\\.\\d+)?")) return msg("900", "投资额须为数字");
        JsonObject p;
        if (empty(q.get("projId"))) {
            p = new JsonObject();
            p.addProperty("projId", "p" + (++nextId));
            JsonObject region = find("regions", "adCode", s(user, "code"));
            p.addProperty("adCode", s(user, "code"));
            p.addProperty("geoCenter", s(region, "AD_LONG") + "," + s(region, "AD_LAT"));
            p.addProperty("currentStage", "前期");
            p.addProperty("supervision", "0");
            p.addProperty("bidding", "0");
            p.addProperty("rptStatus", "0");
            p.addProperty("auditStatus", "2");
            p.addProperty("reviewStatus", "2");
            data.getAsJsonArray("projects").add(p);
        } else if ((p = project(q.get("projId"))) == null) {
            return msg("900", "项目不存在");
        } else if (s(p, "reviewStatus").equals("0")) {
            return msg("900", "该项目已经复核，不可修改");
        }
        for (String key : new String[]{"projName", "projCateId", "rptYear", "address", "task", "constUnit", "currentStage"})
            if (!empty(q.get(key))) p.addProperty(key, q.get(key));
        p.addProperty("preEstimatedInvest", new BigDecimal(q.get("preEstimatedInvest")));
        if (!empty(q.get("preKey"))) {
            String[] keys = q.get("preKey").split(","), values = String.valueOf(q.get("preValue")).split(",");
            JsonArray targets = new JsonArray();
            for (int i = 0; i < keys.length && i < values.length; i++) {
                JsonObject t = new JsonObject();
                t.addProperty("id", keys[i]);
                t.addProperty("perfValue", values[i]);
                targets.add(t);
            }
            p.add("targets", targets);
        }
        if (fileName != null) {
            String name = s(p, "projId") + "_" + fileName.replaceAll(".*[\\\\/]", "");
            uploads.put(name, fileBytes);
            p.addProperty("projPrpsDoc", name);
        }
        return msg("000", "保存成功");
    }

    /**
     * 某年各下级政区（无下级时为本政区）可见项目的数量，只列有项目的政区
     */
    private JsonArray counts(Map<String, String> q, JsonObject user) {
        String code = empty(q.get("adCode")) ? s(user, "code") : q.get("adCode");
        List<JsonObject> regions = new ArrayList<>();
        for (JsonObject g : all("regions")) if (parent(s(g, "adCode")).equals(code)) regions.add(g);
        JsonObject self = find("regions", "adCode", code);
        if (regions.isEmpty() && self != null) regions.add(self);
        List<JsonObject> projects = projects(user, q);
        JsonArray a = new JsonArray();
        for (JsonObject g : regions) {
            int n = 0;
            for (JsonObject p : projects) if (within(s(p, "adCode"), s(g, "adCode"))) n++;
            if (n == 0) continue;
            JsonObject c = new JsonObject();
            c.addProperty("adCode", s(g, "adCode"));
            c.addProperty("ad_name", s(g, "adName"));
            c.add("AD_LONG", g.get("AD_LONG"));
            c.add("AD_LAT", g.get("AD_LAT"));
            c.addProperty("remark", String.valueOf(n));
            a.add(c);
        }
        return a;
    }

    private void token(HttpExchange ex, Map<String, String> q) throws IOException {
        String basic = "Basic " + Base64.getEncoder().encodeToString(CLIENT.getBytes(UTF_8));
        JsonObject u = find("users", "username", q.get("username"));
        if (!basic.equals(ex.getRequestHeaders().getFirst("Authorization"))) {
            send(ex, 401, error("invalid_client", "客户端认证失败", 401));
        } else if (!"password".equals(q.get("grant_type"))) {
            send(ex, 400, error("unsupported_grant_type", "不支持的授权方式", 400));
        } else if (u == null || !s(u, "password").equals(q.get("password"))) {
            send(ex, 400, error("invalid_grant", "用户名或密码错误", 400));
        } else {
            String token = UUID.randomUUID().toString();
            tokens.put(token, s(u, "id"));
            JsonObject answer = msg("000", "登录成功");
            answer.addProperty("access_token", token);
            answer.addProperty("token_type", "Bearer ");
            send(ex, 200, answer);
        }
    }

    /**
     * 扫码登录网页：扫到的 code 须非空，token（body 里的 token_type+access_token）须有效
     */
    private JsonObject scan(Map<String, String> q) {
        if (empty(q.get("code"))) return msg("001", "二维码无效");
        if (user(q.get("token")) == null) return msg("001", "登录已失效，请重新登录");
        scans.put(q.get("code"), q.get("token"));
        return ok(new JsonPrimitive("扫码登录成功"));
    }

    private void download(HttpExchange ex, String name) throws IOException {
        byte[] bytes = null;
        if (name != null && name.matches("[^/\\\\]+") && !name.startsWith(".")) {
            bytes = uploads.get(name);
            try (InputStream in = bytes == null ? BackendServer.class.getResourceAsStream("files/" + name) : null) {
                if (in != null) bytes = in.readAllBytes();
            }
        }
        if (bytes == null) {
            send(ex, 404, error("not_found", "文件不存在", 404));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename*=UTF-8''" + URLEncoder.encode(name, "UTF-8").replace("+", "%20"));
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /**
     * 查询串与请求体（JSON、表单或 multipart）里的参数；multipart 的文件放进 fileName、fileBytes
     */
    private Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        fileName = null;
        fileBytes = null;
        form(ex.getRequestURI().getRawQuery(), q);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/json") && body.length > 0) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject().entrySet())
                if (e.getValue().isJsonPrimitive()) q.put(e.getKey(), e.getValue().getAsString());
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, UTF_8), q);
        } else if (type.startsWith("multipart/form-data")) {
            String all = new String(body, ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(type.replaceFirst(".*boundary=\"?([^\";]+).*", "$1")))) {
                int i = part.indexOf("\r\n\r\n");
                if (i < 0) continue;
                String head = new String(part.substring(0, i).getBytes(ISO_8859_1), UTF_8);
                String content = part.substring(i + 4, Math.max(i + 4, part.length() - 2));
                String name = attribute(head, "name"), file = attribute(head, "filename");
                if (file == null) {
                    q.put(name, new String(content.getBytes(ISO_8859_1), UTF_8));
                } else if (!file.isEmpty() && !content.isEmpty()) {
                    fileName = file;
                    fileBytes = content.getBytes(ISO_8859_1);
                }
            }
        }
        return q;
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static void form(String text, Map<String, String> q) throws IOException {
        if (empty(text)) return;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /**
     * 由 "Bearer xxx"（或不带前缀的 token）找到用户，找不到为 null
     */
    private JsonObject user(String authorization) {
        if (authorization == null) return null;
        String id = tokens.get(authorization.replaceFirst("^Bearer ", "").trim());
        return id == null ? null : find("users", "id", id);
    }

    private JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        v.remove("follows");
        v.addProperty("adName", s(find("regions", "adCode", s(u, "code")), "adName"));
        return v;
    }

    /**
     * 用户可见（在其政区内）且合乎 adCode、year、projName、projId 条件的项目
     */
    private List<JsonObject> projects(JsonObject user, Map<String, String> q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : all("projects")) {
            String code = s(p, "adCode"), name = q.get("projName");
            if (within(code, s(user, "code")) && within(code, q.get("adCode")) && same(q.get("year"), s(p, "rptYear"))
                    && same(q.get("projId"), s(p, "projId")) && (empty(name) || s(p, "projName").contains(name)))
                out.add(p);
        }
        return out;
    }

    private static List<JsonObject> byStatus(List<JsonObject> projects, String key, String value, boolean equal) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : projects) if (s(p, key).equals(value) == equal) out.add(p);
        return out;
    }

    private List<JsonObject> views(List<JsonObject> projects, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : projects) out.add(view(p, user));
        return out;
    }

    /**
     * 项目的平铺视图：自身字段（不含各阶段列表）加政区名、类型名、是否关注、到位资金和已支付合计
     */
    private JsonObject view(JsonObject p, JsonObject user) {
        JsonObject v = new JsonObject();
        for (Map.Entry<String, JsonElement> e : p.entrySet()) if (!e.getValue().isJsonArray()) v.add(e.getKey(), e.getValue());
        String type = s(find("types", "value", s(p, "projCateId")), "label");
        v.addProperty("adName", s(find("regions", "adCode", s(p, "adCode")), "adName"));
        v.addProperty("cateName", type);
        v.addProperty("fakeName", type);
        v.addProperty("fakeCate", type);
        v.addProperty("pre_estimated_invest", s(p, "preEstimatedInvest"));
        v.addProperty("focus", user.getAsJsonArray("follows").contains(new JsonPrimitive(s(p, "projId"))) ? "1" : "0");
        double[] funds = new double[FUNDS.length];
        for (JsonObject f : list(p, "fewers")) funds[Integer.parseInt(s(f, "moneyType")) - 1] += f.get("moneyNumbr").getAsDouble();
        for (int i = 0; i < FUNDS.length; i++) v.addProperty(FUNDS[i], funds[i]);
        double paid = 0;
        for (JsonObject pay : list(p, "pays")) paid += pay.get("mountNumbr").getAsDouble();
        v.addProperty("mountNumbr", Math.round(paid));
        return v;
    }

    /**
     * 项目某一阶段的记录，各带 projId 和 id
     */
    private static JsonArray items(JsonObject p, String key) {
        JsonArray a = new JsonArray();
        int i = 0;
        for (JsonObject item : list(p, key)) {
            JsonObject v = item.deepCopy();
            v.addProperty("id", s(p, "projId") + "-" + key + "-" + (++i));
            v.addProperty("projId", s(p, "projId"));
            a.add(v);
        }
        return a;
    }

    /**
     * 项目的绩效目标：指标定义（id、parentId、perfName、perfMeasure）加填报值
     */
    private JsonArray targets(JsonObject p) {
        JsonArray a = new JsonArray();
        for (JsonObject t : list(p, "targets")) {
            JsonObject d = find("perfs", "id", s(t, "id"));
            if (d == null) continue;
            JsonObject v = d.deepCopy();
            v.addProperty("perfId", s(d, "id"));
            v.addProperty("perfValue", s(t, "perfValue"));
            v.addProperty("projId", s(p, "projId"));
            a.add(v);
        }
        return a;
    }

    private static JsonObject page(List<JsonObject> rows, Map<String, String> q) {
        int size = Math.max(1, number(q.get("pageSize"), 30)), current = Math.max(1, number(q.get("pageNumber"), 1));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(rows.size(), current * size); i++) {
            rows.get(i).addProperty("__row_number__", i + 1);
            records.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", rows.size());
        o.addProperty("size", size);
        o.addProperty("current", current);
        o.addProperty("pages", (rows.size() + size - 1) / size);
        o.addProperty("searchCount", true);
        o.add("records", records);
        return o;
    }

    private static int number(String text, int otherwise) {
        return text != null && text.matches("\\d{1,4}") ? Integer.parseInt(text) : otherwise;
    }

    /**
     * 上级政区码：620102 -> 620100 -> 620000 -> "0"
     */
    private static String parent(String code) {
        if (code.endsWith("0000")) return "0";
        return code.endsWith("00") ? code.substring(0, 2) + "0000" : code.substring(0, 4) + "00";
    }

    private static boolean within(String code, String region) {
        if (empty(region)) return true;
        for (String c = code; !c.equals("0"); c = parent(c)) if (c.equals(region)) return true;
        return false;
    }

    private JsonObject project(String id) {
        return find("projects", "projId", id);
    }

    private JsonObject find(String key, String field, String value) {
        for (JsonObject o : all(key)) if (s(o, field).equals(value)) return o;
        return null;
    }

    private List<JsonObject> all(String key) {
        return list(data, key);
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (o != null && o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static boolean same(String wanted, String value) {
        return empty(wanted) || wanted.equals(value);
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    private static JsonObject msg(String code, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("retCode", code);
        o.addProperty("retMessage", text);
        return o;
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject o = msg("000", "成功");
        o.add("result", result);
        return o;
    }

    private static JsonObject error(String error, String text, int status) {
        JsonObject o = msg(String.valueOf(status), text);
        o.addProperty("error", error);
        o.addProperty("error_description", text);
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
