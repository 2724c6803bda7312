// Stand-in for the backend's account side: SMS code, register/login, password, profile, avatar,
// verification, practice record, feedback and notices.
package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

import static server.Store.fail;
import static server.Store.list;
import static server.Store.ok;
import static server.Store.pick;
import static server.Store.s;

/**
 * Account, profile, verification, practice, feedback and notice endpoints.
 */
final class AccountApi {
    private static final Random RANDOM = new Random();
    private static final String[] PROFILE = {"DName", "DSex", "DHospital", "DLevel1Department", "DLevel2Department",
            "DProvince", "DCity", "DProfessionalTitle"};

    private AccountApi() {
    }

    static void register(Map<String, Function<ChiefServer.Req, Object>> m, Store st) {
        m.put("getIdentityCode", r -> {
            String phone = r.p("DPhone");
            if (phone.isEmpty()) return fail("请输入手机号");
            boolean taken = st.find("doctors", "DPhone", phone) != null;
            if (r.p("Type").equals("1") && !taken) return fail("该手机号未注册");
            if (!r.p("Type").equals("1") && taken) return fail("该手机号已注册");
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            st.codes.put(phone, code);
            return ok("验证码已发送");
        });
        m.put("registerDoctor", r -> {
            if (r.p("DPhone").isEmpty() || r.p("DPwd").isEmpty()) return fail("手机号和密码不能为空");
            if (st.find("doctors", "DPhone", r.p("DPhone")) != null) return fail("该手机号已注册");
            if (!r.p("code").equals(st.codes.get(r.p("DPhone")))) return fail("验证码错误");
            Map<String, Object> d = pick(null);
            d.put("Did", st.id());
            d.put("DPhone", r.p("DPhone"));
            d.put("DPwd", r.p("DPwd"));
            d.put("DType", r.p("DType").isEmpty() ? "2" : r.p("DType"));
            d.put("DAuthState", "1");
            d.put("DCreateTime", Store.now());
            st.t("doctors").add(d);
            st.codes.remove(r.p("DPhone"));
            return ok("注册成功");
        });
        m.put("loginDoctor", r -> {
            Map<String, Object> d = st.find("doctors", "DPhone", r.p("DPhone"));
            if (d == null) return fail("该手机号未注册");
            if (!s(d, "DPwd").equals(r.p("DPwd"))) return fail("密码错误");
            d.put("pushtoken", r.p("pushtoken"));
            return ok("登录成功", login(st, d));
        });
        m.put("findPwd", r -> {
            Map<String, Object> d = st.find("doctors", "DPhone", r.p("phone"));
            if (d == null) return fail("该手机号未注册");
            if (r.p("newpasswd").isEmpty()) return fail("请输入新密码");
            if (!r.p("code").equals(st.codes.get(r.p("phone")))) return fail("验证码错误");
            d.put("DPwd", r.p("newpasswd"));
            st.codes.remove(r.p("phone"));
            return ok("密码已重置");
        });
        m.put("modLoginPwd", r -> {
            Map<String, Object> d = st.find("doctors", "Did", r.p("loginId"));
            if (d == null) return fail("医生不存在");
            if (!s(d, "DPwd").equals(r.p("oldpwd"))) return fail("原密码错误");
            if (r.p("newpwd").isEmpty()) return fail("请输入新密码");
            if (!r.p("newpwd").equals(r.p("repwd"))) return fail("两次输入的密码不一致");
            d.put("DPwd", r.p("newpwd"));
            return ok("密码修改成功");
        });
        m.put("getAssistant", r -> {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> a : st.t("assistants")) data.add(pick(a, "assistantid", "aname"));
            return ok("获取成功", data);
        });
        m.put("modAssistantId", r -> {
            Map<String, Object> d = st.find("doctors", "Did", r.p("expertId"));
            if (d == null) return fail("医生不存在");
            if (st.find("assistants", "assistantid", r.p("assistantId")) == null) return fail("助理不存在");
            d.put("assistantid", r.p("assistantId"));
            return ok("修改成功");
        });
        m.put("modDoctorDetail", r -> {
            Map<String, Object> d = st.find("doctors", "Did", r.p("Did"));
            if (d == null) return fail("医生不存在");
            // A hospital belongs to its city: a new city without a hospital leaves the doctor without one.
            if (!r.p("DCity").isEmpty() && !r.p("DCity").equals(s(d, "DCity")) && r.p("DHospital").isEmpty()) d.put("DHospital", "");
            for (String k : PROFILE) if (r.params.containsKey(k)) d.put(k, r.p(k));
            return ok("修改成功");
        });
        m.put("modDoctorAvatar", r -> {
            Map<String, Object> d = st.find("doctors", "Did", r.p("Did"));
            if (d == null) return fail("医生不存在");
            if (r.files("DAvatar").isEmpty()) return fail("请选择头像");
            d.put("DAvatar", st.save(r.files("DAvatar").get(0)));
            Map<String, Object> res = ok("上传成功");
            res.put("avatari", d.get("DAvatar"));
            return res;
        });
        m.put("getDAuthState", r -> {
            Map<String, Object> d = st.find("doctors", "Did", r.p("Did"));
            if (d == null) return fail("医生不存在");
            Map<String, Object> row = pick(d, "DAuthState");
            row.put("Hospital", s(d, "DHospital"));
            row.put("Position", s(d, "DProfessionalTitle"));
            return ok("获取成功", Collections.singletonList(row));
        });
        m.put("accreDoctor", r -> {
            Map<String, Object> d = st.find("doctors", "Did", r.p("Did"));
            if (d == null) return fail("医生不存在");
            if (r.files("Dimage1").isEmpty() && r.files("Dimage2").isEmpty()) return fail("请上传认证照片");
            if (!r.files("Dimage1").isEmpty()) d.put("DImage1", st.save(r.files("Dimage1").get(0)));
            if (!r.files("Dimage2").isEmpty()) d.put("DImage2", st.save(r.files("Dimage2").get(0)));
            if (!s(d, "DAuthState").equals("9")) d.put("DAuthState", "2");
            Map<String, Object> res = ok("提交成功，请等待审核");
            res.put("Dimage1", s(d, "DImage1"));
            res.put("Dimage2", s(d, "DImage2"));
            return res;
        });
        m.put("getDoctorRecord", r -> {
            Map<String, Object> p = st.find("practice", "Did", r.p("Did"));
            List<Object> data = new ArrayList<>();
            if (p != null) data.add(pick(p, "Experience", "Identity", "Achievement", "DBeGoodAt"));
            return ok("获取成功", data);
        });
        m.put("addDoctorRecord", r -> savePractice(st, r, "添加成功"));
        m.put("modDoctorRecord", r -> savePractice(st, r, "修改成功"));
        m.put("addBack", r -> {
            if (r.p("backcontent").trim().isEmpty()) return fail("请输入反馈内容");
            Map<String, Object> b = pick(null, "replycontent", "replytime");
            b.put("bid", st.id());
            b.put("backid", r.p("backid"));
            b.put("backtype", r.p("backtype"));
            b.put("backcontent", r.p("backcontent"));
            b.put("backtime", Store.now());
            st.t("feedback").add(b);
            return ok("提交成功");
        });
        m.put("getBack", r -> {
            List<Object> data = new ArrayList<>();
            List<Map<String, Object>> rows = st.where("feedback", "backid", r.p("backid"));
            Collections.reverse(rows);
            for (Map<String, Object> b : rows) {
                if (!r.p("backtype").isEmpty() && !s(b, "backtype").equals(r.p("backtype"))) continue;
                data.add(pick(b, "bid", "backid", "backtype", "backcontent", "backtime"));
                if (!s(b, "replycontent").isEmpty()) data.add(pick(b, "bid", "backid", "backtype", "replytime", "replycontent"));
            }
            return ok("获取成功", data);
        });
        m.put("getNotice", r -> {
            List<Object> data = new ArrayList<>();
            int flag = 1;
            for (Map<String, Object> n : notices(st, r.p("id"), r.p("type"))) {
                Map<String, Object> row = pick(n, "tokenid", "tokentitle", "tokencontent", "tokentime");
                Map<String, Object> read = read(st, r.p("id"), s(n, "tokenid"));
                if (read == null) flag = 0;
                else row.put("rid", s(read, "rid"));
                data.add(row);
            }
            Map<String, Object> res = ok("获取成功", data);
            res.put("flag", flag);
            return res;
        });
        m.put("getMyNotice", r -> {
            int flag = 1;
            for (Map<String, Object> n : notices(st, r.p("id"), "")) if (read(st, r.p("id"), s(n, "tokenid")) == null) flag = 0;
            Map<String, Object> res = ok("获取成功");
            res.put("flag", flag);
            return res;
        });
        m.put("readNotice", r -> {
            if (st.find("notices", "tokenid", r.p("tokenid")) == null) return fail("通知不存在");
            if (read(st, r.p("readid"), r.p("tokenid")) == null) {
                Map<String, Object> read = pick(null);
                read.put("rid", st.id());
                read.put("readid", r.p("readid"));
                read.put("tokenid", r.p("tokenid"));
                st.t("noticeReads").add(read);
            }
            return ok("已读");
        });
        m.put("doctorToken", r -> {
            String did = r.p("sendid");
            if (st.find("doctors", "Did", did) == null) return fail("医生不存在");
            if (r.p("tokentitle").trim().isEmpty() || r.p("tokencontent").trim().isEmpty()) return fail("请输入通知标题和内容");
            String to = r.p("receiveid");
            if (!to.equals("-1") && !to.equals("0") && st.find("tags", "ptId", to) == null) return fail("分组不存在");
            List<Object> receivers = new ArrayList<>();
            for (Map<String, Object> p : st.where("patients", "familyDid", did)) {
                List<Object> tags = list(p, "tags");
                if (to.equals("-1") || (to.equals("0") && tags.isEmpty()) || tags.contains(to)) receivers.add(s(p, "patientId"));
            }
            if (receivers.isEmpty()) return fail("该分组没有患者");
            Map<String, Object> n = pick(null);
            n.put("tokenid", st.id());
            n.put("sendid", did);
            n.put("tokentitle", r.p("tokentitle"));
            n.put("tokencontent", r.p("tokencontent"));
            n.put("tokentime", Store.now());
            n.put("receiveid", to);
            n.put("patientIds", receivers);
            st.t("patientNotices").add(n);
            return ok("发送成功");
        });
    }

    /** The login data: the doctor's fields he has set, chat account, assistant and followed societies. */
    private static Map<String, Object> login(Store st, Map<String, Object> d) {
        Map<String, Object> a = st.find("assistants", "assistantid", s(d, "assistantid"));
        Map<String, Object> data = pick(d, "Did", "DName", "DPhone", "DSex", "DAvatar", "DHospital", "DProvince", "DCity",
                "DArea", "DLevel1Department", "DLevel2Department", "DProfessionalTitle", "DBeGoodAt", "DAuthState",
                "DImage1", "DImage2", "DType", "DPwd", "DCreateTime");
        data.keySet().retainAll(d.keySet());
        if (a != null) {
            data.put("aname", s(a, "aname"));
            data.put("ANameInitial", s(a, "ANameInitial"));
        }
        data.put("HXname", "d" + s(d, "Did"));
        data.put("HXpwd", "hx" + s(d, "Did"));
        List<Object> societies = new ArrayList<>();
        for (Object sid : list(d, "follows")) {
            Map<String, Object> soc = st.find("societies", "Sid", sid.toString());
            if (soc != null) societies.add(pick(soc, "Sid", "SCateName"));
        }
        data.put("mysociety", societies);
        return data;
    }

    private static Object savePractice(Store st, ChiefServer.Req r, String msg) {
        Map<String, Object> d = st.find("doctors", "Did", r.p("Did"));
        if (d == null) return fail("医生不存在");
        Map<String, Object> p = st.find("practice", "Did", r.p("Did"));
        if (p == null) {
            p = pick(d, "Did");
            st.t("practice").add(p);
        }
        for (String k : new String[]{"Experience", "Identity", "Achievement", "DBeGoodAt"}) p.put(k, r.p(k));
        d.put("DBeGoodAt", r.p("DBeGoodAt"));
        return ok(msg);
    }

    /** The doctor's notices, newest first: type "1" platform, "2" from patients, "" both. */
    private static List<Map<String, Object>> notices(Store st, String did, String type) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : st.t("notices")) {
            boolean platform = s(n, "type").equals("1");
            if ((platform || s(n, "Did").equals(did)) && (type.isEmpty() || s(n, "type").equals(type))) out.add(n);
        }
        out.sort((a, b) -> s(b, "tokentime").compareTo(s(a, "tokentime")));
        return out;
    }

    private static Map<String, Object> read(Store st, String did, String tokenid) {
        for (Map<String, Object> x : st.where("noticeReads", "readid", did)) if (s(x, "tokenid").equals(tokenid)) return x;
        return null;
    }
}
