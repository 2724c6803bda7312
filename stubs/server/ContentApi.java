// Stand-in for the backend's catalogue side: departments, sicknesses, hospitals, banners, articles,
// favourites, experts, examination projects, societies, the WebView pages and the app version.
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static server.ChiefServer.esc;
import static server.ChiefServer.html;
import static server.Store.fail;
import static server.Store.list;
import static server.Store.ok;
import static server.Store.pick;
import static server.Store.s;

/**
 * Catalogue endpoints and HTML pages.
 */
final class ContentApi {
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final String[] EXPERT = {"Did", "DName", "DProfessionalTitle", "DHospital", "DProvince", "DCity",
            "DLevel1Department", "DLevel2Department", "DAvatar", "DBeGoodAt", "outtype"};

    private ContentApi() {
    }

    static void register(Map<String, Function<ChiefServer.Req, Object>> m, Store st) {
        m.put("getSection", r -> tree(st, "sections"));
        m.put("getSickness", r -> tree(st, "sicknesses"));
        m.put("getAreaHospital", r -> hospitals(st, r.p("HProvince"), r.p("HCity"), ""));
        m.put("searchHospital", r -> hospitals(st, r.p("HProvince"), r.p("HCity"), r.p("KeyWord")));
        m.put("getOrderHospital", r -> hospitals(st, "", "", ""));
        m.put("getAdvertInfo", r -> {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> b : st.t("banners")) {
                if (!r.p("adverttype").isEmpty() && !s(b, "adverttype").equals(r.p("adverttype"))) continue;
                Map<String, Object> row = pick(b, "adverttitle", "contenttype", "content");
                row.put("carouselpic", r.abs(s(b, "carouselpic")));
                row.put("url", r.abs(s(b, "url")));
                data.add(row);
            }
            return ok("获取成功", data);
        });
        m.put("getArticle2", r -> articles(st, r));
        m.put("searchArticle2", r -> articles(st, r));
        m.put("getMyCollect", r -> {
            Map<String, Object> res = ok("获取成功");
            res.put("flag", collect(st, r) == null ? "0" : "1");
            return res;
        });
        m.put("collectArticle", r -> {
            if (st.find("doctors", "Did", r.p("Mid")) == null) return fail("请先登录");
            if (target(st, r.p("CAType"), r.p("CAid")) == null) return fail("内容不存在");
            if (collect(st, r) != null) return fail("已收藏");
            Map<String, Object> c = pick(null);
            c.put("Mid", r.p("Mid"));
            c.put("CAid", r.p("CAid"));
            c.put("CAType", r.p("CAType"));
            st.t("collects").add(0, c);
            return ok("收藏成功");
        });
        m.put("deleteArticle", r -> {
            Map<String, Object> c = collect(st, r);
            if (c == null) return fail("未收藏");
            st.t("collects").remove(c);
            return ok("已取消收藏");
        });
        m.put("getCollect", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : st.where("collects", "Mid", r.p("Mid"))) {
                if (!s(c, "CAType").equals(r.p("CAType"))) continue;
                Map<String, Object> x = target(st, s(c, "CAType"), s(c, "CAid"));
                if (x != null) rows.add(s(c, "CAType").equals("2") ? societyArticle(st, r, x, 0) : article(st, x));
            }
            return ok("获取成功", Store.slice(rows, r.p("pageno")));
        });
        m.put("searchExpert", r -> {
            String key = r.p("KeyWord");
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> d : st.t("doctors")) {
                if (s(d, "outtype").isEmpty()) continue;
                String text = s(d, "DName") + s(d, "DHospital") + s(d, "DLevel1Department") + s(d, "DLevel2Department") + s(d, "DBeGoodAt");
                if (text.contains(key)) data.add(pick(d, EXPERT));
            }
            return ok("获取成功", data);
        });
        m.put("getExpert", r -> {
            List<Object> rows = new ArrayList<>();
            String hidden = r.p("outtype").equals("1") ? "3" : r.p("outtype").equals("2") ? "2" : "";
            for (Map<String, Object> d : st.t("doctors")) {
                if (s(d, "outtype").isEmpty() || s(d, "outtype").equals(hidden)) continue;
                boolean match = true;
                for (String k : new String[]{"DProvince", "DCity", "DHospital", "DLevel1Department", "DLevel2Department"}) {
                    if (!r.p(k).isEmpty() && !s(d, k).equals(r.p(k))) match = false;
                }
                if (match) rows.add(pick(d, EXPERT));
            }
            return ok("获取成功", Store.slice(rows, r.p("pageno")));
        });
        m.put("getOutTime", r -> {
            List<Object> data = new ArrayList<>();
            List<Map<String, Object>> times = st.where("outTimes", "Did", r.p("Did"));
            for (LocalDate day = LocalDate.now().plusDays(1); !day.isAfter(LocalDate.now().plusDays(14)); day = day.plusDays(1)) {
                for (Map<String, Object> t : times) {
                    if (!s(t, "TDate").equals(WEEK[day.getDayOfWeek().getValue() - 1])) continue;
                    Map<String, Object> row = pick(null);
                    row.put("date", day.toString());
                    row.put("content", pick(t, "TDate", "TAmPm", "Time", "HName", "Tid"));
                    data.add(row);
                }
            }
            return ok("获取成功", data);
        });
        m.put("getProject", r -> {
            String parent = r.p("proParentId").isEmpty() ? "0" : r.p("proParentId");
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> p : st.where("projects", "proParentId", parent)) data.add(pick(p, "proId", "proName", "proDescribe"));
            return ok("获取成功", data);
        });
        m.put("getSociety", r -> {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> soc : societies(st, "", r.p("province"), r.p("city"))) {
                data.add(pick(soc, "Sid", "SCateName", "SCateWeight", "SCateProvince", "SCateCity", "SCreateTime", "Sstatus"));
            }
            return ok("获取成功", data);
        });
        m.put("getSocietyArticle", r -> {
            List<String> sids = new ArrayList<>();
            for (Map<String, Object> soc : societies(st, r.p("sid"), r.p("province"), r.p("city"))) sids.add(s(soc, "Sid"));
            List<Map<String, Object>> cards = new ArrayList<>();
            List<Object> carousel = new ArrayList<>();
            for (Map<String, Object> a : st.t("societyArticles")) {
                if (!sids.contains(s(a, "Sid"))) continue;
                cards.add(societyArticle(st, r, a, 0));
                if (s(a, "SCarousel").equals("1")) carousel.add(societyArticle(st, r, a, 1));
            }
            cards.sort((a, b) -> s(b, "SAReleaseTime").compareTo(s(a, "SAReleaseTime")));
            List<Object> data = new ArrayList<>();
            if (Store.page(r.p("pageno")) == 1 && !carousel.isEmpty()) {
                Map<String, Object> banner = pick(null);
                banner.put("SCarousel", 1);
                banner.put("data", carousel);
                data.add(banner);
            }
            data.addAll(Store.slice(cards, r.p("pageno")));
            return ok("获取成功", data);
        });
        m.put("getAppVersionDoc", r -> {
            Map<String, Object> v = Store.map(st.config.get("version"));
            Map<String, Object> res = pick(v, "new_version", "update_log", "target_size");
            res.put("update", newer(s(v, "new_version"), r.p("version")) ? "Yes" : "No");
            res.put("apk_file_url", r.abs("download/app.apk"));
            return res;
        });
        m.put("artDetail", r -> {
            Map<String, Object> a = st.find("articles", "Aid", r.p("id"));
            if (a == null) return null;
            Map<String, Object> d = st.find("doctors", "Did", s(a, "Did"));
            return html(s(a, "ATitle"), p(s(d, "DName") + " " + s(d, "DProfessionalTitle") + " " + s(d, "DHospital"))
                    + p(s(a, "AReleaseTime")) + p(s(a, "AContent")));
        });
        m.put("sartDetail", r -> {
            Map<String, Object> a = st.find("societyArticles", "SAid", r.p("id"));
            if (a == null) return null;
            Map<String, Object> soc = st.find("societies", "Sid", s(a, "Sid"));
            return html(s(a, "SATitle"), p(s(soc, "SCateName") + " " + s(a, "SAReleaseTime")) + p(s(a, "SAContent")));
        });
        m.put("expertDetail", r -> {
            Map<String, Object> d = st.find("doctors", "Did", r.p("Did"));
            if (d == null || s(d, "outtype").isEmpty()) return null;
            Map<String, Object> pr = st.find("practice", "Did", s(d, "Did"));
            return html(s(d, "DName"), p(s(d, "DProfessionalTitle") + " " + s(d, "DHospital") + " " + s(d, "DLevel2Department"))
                    + p("擅长：" + s(d, "DBeGoodAt")) + (pr == null ? "" : p("执业经历：" + s(pr, "Experience"))
                    + p("学术任职：" + s(pr, "Identity")) + p("学术成果：" + s(pr, "Achievement"))));
        });
        m.put("registerDoc", r -> page(st, "registerDoc"));
        m.put("about", r -> page(st, "about"));
    }

    private static String p(String text) {
        return "<p>" + esc(text) + "</p>";
    }

    private static String page(Store st, String name) {
        Map<String, Object> pg = Store.map(Store.map(st.config.get("pages")).get(name));
        return html(s(pg, "title"), p(s(pg, "text")));
    }

    /** {key: [{name, sub: [{name}]}]} from a seed table of {name, sub: [names]}. */
    private static Map<String, Object> tree(Store st, String table) {
        List<Object> key = new ArrayList<>();
        for (Map<String, Object> k : st.t(table)) {
            List<Object> sub = new ArrayList<>();
            for (Object name : list(k, "sub")) sub.add(Collections.singletonMap("name", name));
            Map<String, Object> row = pick(k, "name");
            row.put("sub", sub);
            key.add(row);
        }
        Map<String, Object> res = ok("获取成功");
        res.put("key", key);
        return res;
    }

    private static Map<String, Object> hospitals(Store st, String province, String city, String keyWord) {
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> h : st.t("hospitals")) {
            if ((province.isEmpty() || s(h, "HProvince").equals(province)) && (city.isEmpty() || s(h, "HCity").equals(city))
                    && s(h, "HName").contains(keyWord)) data.add(pick(h, "Hid", "HName", "HLevel"));
        }
        return ok("获取成功", data);
    }

    /** getArticle2/searchArticle2: filters AType, id (author), KeyWord, Level1/2Department, DName; newest first. */
    private static Map<String, Object> articles(Store st, ChiefServer.Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : st.t("articles")) {
            Map<String, Object> row = article(st, a);
            String text = s(row, "ATitle") + s(row, "AContent") + s(row, "DName") + String.join(" ", strings(list(a, "AKeyWord")));
            if ((r.p("AType").isEmpty() || s(row, "AType").equals(r.p("AType")))
                    && (r.p("id").isEmpty() || s(a, "Did").equals(r.p("id")))
                    && text.contains(r.p("KeyWord"))
                    && (r.p("Level1Department").isEmpty() || s(row, "DLevel1Department").equals(r.p("Level1Department")))
                    && (r.p("Level2Department").isEmpty() || s(row, "DLevel2Department").equals(r.p("Level2Department")))
                    && s(row, "DName").contains(r.p("DName"))) rows.add(row);
        }
        rows.sort((a, b) -> s(b, "AReleaseTime").compareTo(s(a, "AReleaseTime")));
        return ok("获取成功", Store.slice(rows, r.p("pageno")));
    }

    private static List<String> strings(List<Object> values) {
        List<String> out = new ArrayList<>();
        for (Object v : values) out.add(String.valueOf(v));
        return out;
    }

    /** An article row with its author's fields. */
    private static Map<String, Object> article(Store st, Map<String, Object> a) {
        Map<String, Object> d = st.find("doctors", "Did", s(a, "Did"));
        Map<String, Object> row = pick(a, "Aid", "ATitle", "AContent", "AType", "AReleaseTime", "HXRoomId", "Did");
        row.putAll(pick(d, "DName", "DAvatar", "DProfessionalTitle", "DHospital", "DLevel1Department", "DLevel2Department"));
        row.put("AKeyWord", strings(list(a, "AKeyWord")));
        return row;
    }

    /** A society article row (card or carousel item) with absolute cover URL. */
    private static Map<String, Object> societyArticle(Store st, ChiefServer.Req r, Map<String, Object> a, int carousel) {
        Map<String, Object> row = pick(a, "SAid", "Sid", "SATitle", "SAabstract", "SAReleaseTime", "SALikeNumber", "SAReplyNumber");
        row.put("SACoverPicUrl", r.abs(s(a, "SACoverPicUrl")));
        row.put("SCateName", s(st.find("societies", "Sid", s(a, "Sid")), "SCateName"));
        row.put("SCarousel", carousel);
        return row;
    }

    /** Societies by id, or by province and city (empty = any), by weight. */
    private static List<Map<String, Object>> societies(Store st, String sid, String province, String city) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> soc : st.t("societies")) {
            if (!sid.isEmpty() ? s(soc, "Sid").equals(sid) : (province.isEmpty() || s(soc, "SCateProvince").equals(province))
                    && (city.isEmpty() || s(soc, "SCateCity").equals(city))) out.add(soc);
        }
        out.sort((a, b) -> Double.compare(num(s(a, "SCateWeight")), num(s(b, "SCateWeight"))));
        return out;
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> collect(Store st, ChiefServer.Req r) {
        for (Map<String, Object> c : st.where("collects", "Mid", r.p("Mid"))) {
            if (s(c, "CAid").equals(r.p("CAid")) && s(c, "CAType").equals(r.p("CAType"))) return c;
        }
        return null;
    }

    /** The favourite's target: type "1" an article, "2" a society article. */
    private static Map<String, Object> target(Store st, String type, String id) {
        return type.equals("1") ? st.find("articles", "Aid", id) : type.equals("2") ? st.find("societyArticles", "SAid", id) : null;
    }

    /** Whether dotted version a is newer than b. */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            double u = i < x.length ? num(x[i]) : 0, v = i < y.length ? num(y[i]) : 0;
            if (u != v) return u > v;
        }
        return false;
    }
}
