// Stand-in for the backend's patient side: the doctor's patients and bind requests, tags, health
// records, and bookings (outpatient, surgery, examination).
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static server.Store.fail;
import static server.Store.list;
import static server.Store.ok;
import static server.Store.pick;
import static server.Store.s;

/**
 * Patient, tag, health record and booking endpoints.
 */
final class PatientApi {
    private static final String[] PATIENT = {"patientId", "patientName", "patientPhone", "patientSex", "patientAvatar", "HXname"};
    private static final String[] HEALTH = {"height", "weight", "heartrate", "high", "low", "bloodtype", "bloodglucose",
            "anamnesis", "familydisease"};

    private PatientApi() {
    }

    static void register(Map<String, Function<ChiefServer.Req, Object>> m, Store st) {
        m.put("getPatient", r -> {
            String did = r.p("Did");
            if (st.find("doctors", "Did", did) == null) return fail("医生不存在");
            List<Map<String, Object>> mine = st.where("patients", "familyDid", did);
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> tag : st.where("tags", "Did", did)) group(data, s(tag, "TagName"), mine, s(tag, "ptId"));
            group(data, "未分组", mine, null);
            Map<String, Object> res = ok("获取成功", data);
            res.put("readflag", requests(st, did).isEmpty() ? "0" : "1");
            return res;
        });
        m.put("getPatientAppoint", r -> {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> p : requests(st, r.p("Did"))) data.add(pick(p, PATIENT));
            return ok("获取成功", data);
        });
        m.put("setFamilyDoctor2", r -> {
            Map<String, Object> p = st.find("patients", "patientId", r.p("patientId"));
            if (p == null || !list(p, "requests").remove(r.p("Did"))) return fail("该患者没有申请");
            p.put("familyDid", r.p("Did"));
            p.put("tags", new ArrayList<>());
            return ok("已同意");
        });
        m.put("getPatientById", r -> {
            Map<String, Object> p = st.find("patients", "patientId", r.p("patientId"));
            if (p == null) return fail("患者不存在");
            Map<String, Object> row = pick(p, "patientId", "patientName", "patientPhone", "patientSex", "patientProvince",
                    "patientCity", "patientArea", "patientBirth", "patientAddress", "patientAvatar", "HXname");
            List<Object> tags = list(p, "tags");
            for (int i = 0; i < 3; i++) {
                row.put("TagName" + (i + 1), i < tags.size() ? s(st.find("tags", "ptId", tags.get(i).toString()), "TagName") : "");
            }
            return ok("获取成功", Collections.singletonList(row));
        });
        m.put("modPatient", r -> {
            Map<String, Object> p = own(st, r.p("subId"), r.p("patientId"));
            if (p == null) return fail("患者不存在");
            for (String k : new String[]{"patientName", "patientSex", "patientBirth", "patientProvince", "patientCity",
                    "patientArea", "patientAddress"}) if (!r.p(k).isEmpty()) p.put(k, r.p(k));
            return ok("修改成功");
        });
        m.put("modpatientTag", r -> {
            Map<String, Object> p = own(st, r.p("subId"), r.p("patientId"));
            if (p == null) return fail("患者不存在");
            p.put("tags", tagIds(st, r, r.p("subId")));
            return ok("修改成功");
        });
        m.put("docAddPatient", r -> {
            String did = r.p("familyDid");
            if (st.find("doctors", "Did", did) == null) return fail("医生不存在");
            if (r.p("patientPhone").isEmpty() || r.p("patientName").isEmpty()) return fail("请填写患者手机号和姓名");
            Map<String, Object> p = st.find("patients", "patientPhone", r.p("patientPhone"));
            if (p != null && s(p, "familyDid").equals(did)) return fail("该患者已添加");
            if (p != null && !s(p, "familyDid").isEmpty()) return fail("该患者已有家庭医生");
            if (p == null) {
                p = pick(null, "patientAvatar", "HXname");
                p.put("patientId", st.id());
                p.put("requests", new ArrayList<>());
                st.t("patients").add(p);
            }
            for (String k : new String[]{"patientPhone", "patientName", "patientSex", "patientBirth", "patientProvince",
                    "patientCity", "patientArea", "patientAddress"}) p.put(k, r.p(k));
            p.put("familyDid", did);
            p.put("tags", tagIds(st, r, did));
            list(p, "requests").remove(did);
            return ok("添加成功");
        });
        m.put("getPatientInfo", r -> {
            if (st.find("patients", "patientId", r.p("patientId")) == null) return fail("患者不存在");
            Map<String, Object> h = st.find("healthRecords", "patientId", r.p("patientId"));
            Map<String, Object> data = pick(h, HEALTH);
            List<Object> files = new ArrayList<>();
            if (h != null) for (Object f : list(h, "file")) files.add(pick(Store.map(f), "pfType", "imgurl", "imgdescribe"));
            data.put("file", files);
            return ok("获取成功", data);
        });
        m.put("addHealthInfo", r -> {
            if (st.find("patients", "patientId", r.p("patientId")) == null) return fail("患者不存在");
            Map<String, Object> h = st.find("healthRecords", "patientId", r.p("patientId"));
            if (h == null) {
                h = pick(null, "patientId");
                h.put("patientId", r.p("patientId"));
                st.t("healthRecords").add(h);
            }
            for (String k : HEALTH) h.put(k, r.p(k));
            List<Object> files = new ArrayList<>();
            for (int type = 1; type <= 3; type++) {
                // Captions cover every photo shown: the kept stored ones first, then the new files.
                List<String> captions = r.all("imgdescribe" + type + "[]");
                List<ChiefServer.Upload> uploads = r.files("img" + type + "[]");
                List<Object> old = new ArrayList<>();
                for (Object f : list(h, "file")) if (s(Store.map(f), "pfType").equals(String.valueOf(type))) old.add(f);
                int keep = Math.min(old.size(), Math.max(0, captions.size() - uploads.size()));
                for (int i = 0; i < keep; i++) {
                    Store.map(old.get(i)).put("imgdescribe", captions.get(i));
                    files.add(old.get(i));
                }
                for (int i = 0; i < uploads.size(); i++) {
                    Map<String, Object> f = pick(null);
                    f.put("pfType", String.valueOf(type));
                    f.put("imgurl", st.save(uploads.get(i)));
                    f.put("imgdescribe", keep + i < captions.size() ? captions.get(keep + i) : "");
                    files.add(f);
                }
            }
            h.put("file", files);
            return ok("保存成功");
        });
        m.put("getDoctorTag", r -> {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> t : st.where("tags", "Did", r.p("Did"))) data.add(pick(t, "ptId", "TagName"));
            return ok("获取成功", data);
        });
        m.put("addTag", r -> {
            String name = r.p("TagName").trim();
            if (st.find("doctors", "Did", r.p("Did")) == null) return fail("医生不存在");
            if (name.isEmpty()) return fail("请输入标签名");
            if (tag(st, r.p("Did"), name) != null) return fail("标签已存在");
            Map<String, Object> t = pick(null);
            t.put("ptId", st.id());
            t.put("Did", r.p("Did"));
            t.put("TagName", name);
            st.t("tags").add(t);
            return ok("添加成功");
        });
        m.put("modTag", r -> {
            Map<String, Object> t = st.find("tags", "ptId", r.p("ptId"));
            String name = r.p("TagName").trim();
            if (t == null) return fail("标签不存在");
            if (name.isEmpty()) return fail("请输入标签名");
            Map<String, Object> same = tag(st, s(t, "Did"), name);
            if (same != null && same != t) return fail("标签已存在");
            t.put("TagName", name);
            return ok("修改成功");
        });
        m.put("deleteTag", r -> {
            Map<String, Object> t = st.find("tags", "ptId", r.p("ptId"));
            if (t == null) return fail("标签不存在");
            st.t("tags").remove(t);
            for (Map<String, Object> p : st.t("patients")) list(p, "tags").remove(r.p("ptId"));
            return ok("删除成功");
        });
        m.put("patientOrder", r -> {
            Map<String, Object> expert = st.find("doctors", "Did", r.p("expertId"));
            if (expert == null || s(expert, "outtype").isEmpty()) return fail("专家不存在");
            if (!r.p("orderType").equals("1") && !r.p("orderType").equals("2")) return fail("预约类型错误");
            if (r.p("patientId").isEmpty()) return fail("请选择患者");
            if (r.p("orderDate").isEmpty()) return fail("请选择预约时间");
            if (r.p("orderType").equals("2") && r.p("orderHospitalName").isEmpty()) return fail("请选择医院");
            Map<String, Object> o = newOrder(st, r);
            if (o == null) return fail("患者不存在");
            for (String k : new String[]{"expertId", "orderType", "sicknessDescribe", "orderTimeId"}) o.put(k, r.p(k));
            Map<String, Object> time = st.find("outTimes", "Tid", r.p("orderTimeId"));
            if (time != null && s(o, "orderHospitalName").isEmpty()) o.put("orderHospitalName", s(time, "HName"));
            o.put("TAmPm", s(time, "TAmPm"));
            o.put("Time", s(time, "Time"));
            List<Object> urls = new ArrayList<>(), captions = new ArrayList<>();
            List<String> given = r.all("imgDescribe[]");
            for (ChiefServer.Upload u : r.files("imgUrl[]")) {
                captions.add(urls.size() < given.size() ? given.get(urls.size()) : "");
                urls.add(st.save(u));
            }
            o.put("imgUrl", urls);
            o.put("imgDescribe", captions);
            return ok("预约成功");
        });
        m.put("projectOrder", r -> {
            Map<String, Object> pro = st.find("projects", "proId", r.p("orderProId"));
            if (pro == null) return fail("检查项目不存在");
            if (r.p("patientId").isEmpty()) return fail("请选择患者");
            if (r.p("orderDate").isEmpty()) return fail("请选择预约时间");
            if (r.p("orderHospitalName").isEmpty()) return fail("请选择医院");
            Map<String, Object> o = newOrder(st, r);
            if (o == null) return fail("患者不存在");
            o.put("orderType", "3");
            o.put("orderProId", r.p("orderProId"));
            o.put("proName", s(pro, "proName"));
            return ok("预约成功");
        });
        m.put("getOrder", r -> {
            String type = r.p("orderType").isEmpty() ? "3" : r.p("orderType");
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> o : st.where("orders", "subId", r.p("orderId"))) {
                if (!s(o, "orderType").equals(type) || !r.p("subType").isEmpty() && !s(o, "subType").equals(r.p("subType"))) continue;
                Map<String, Object> row = pick(o, "poId", "orderNum", "status", "orderDate", "orderHospitalName", "sicknessName", "proName");
                row.putAll(pick(st.find("doctors", "Did", s(o, "expertId")), "DName", "DProfessionalTitle"));
                if (o.get("rid") != null) row.put("rid", o.get("rid"));
                data.add(0, row);
            }
            return ok("获取成功", data);
        });
        m.put("myOrder", r -> {
            int flag = 1;
            for (Map<String, Object> o : st.where("orders", "subId", r.p("id"))) if (o.get("rid") == null) flag = 0;
            Map<String, Object> res = ok("获取成功");
            res.put("flag", flag);
            return res;
        });
        m.put("readOrder", r -> {
            Map<String, Object> o = st.find("orders", "poId", r.p("poid"));
            if (o == null || !s(o, "subId").equals(r.p("readid"))) return fail("预约不存在");
            if (o.get("rid") == null) o.put("rid", st.id());
            return ok("已读");
        });
        m.put("getOrderDetail", r -> {
            Map<String, Object> o = st.find("orders", "poId", r.p("poId"));
            if (o == null) return fail("预约不存在");
            Map<String, Object> data = detail(st, o);
            data.putAll(pick(o, "expertId", "orderType", "sicknessDescribe", "TAmPm", "Time"));
            data.put("orderId", s(o, "subId"));
            data.putAll(pick(st.find("doctors", "Did", s(o, "expertId")), "DName", "DProfessionalTitle"));
            data.put("imgUrl", list(o, "imgUrl"));
            data.put("imgDescribe", list(o, "imgDescribe"));
            return ok("获取成功", data);
        });
        m.put("getCheckDetail", r -> {
            Map<String, Object> o = st.find("orders", "poId", r.p("poId"));
            if (o == null || !s(o, "orderType").equals("3")) return fail("预约不存在");
            Map<String, Object> data = detail(st, o);
            data.put("proName", s(o, "proName"));
            return ok("获取成功", data);
        });
    }

    /** Adds a tag group with the doctor's patients carrying ptId (null = patients without tags). */
    private static void group(List<Object> data, String name, List<Map<String, Object>> patients, String ptId) {
        List<Object> members = new ArrayList<>();
        for (Map<String, Object> p : patients) {
            List<Object> tags = list(p, "tags");
            if (ptId == null ? tags.isEmpty() : tags.contains(ptId)) members.add(pick(p, PATIENT));
        }
        if (members.isEmpty()) return;
        Map<String, Object> g = pick(null);
        g.put("TagName", name);
        g.put("patient", members);
        data.add(g);
    }

    private static List<Map<String, Object>> requests(Store st, String did) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : st.t("patients")) if (list(p, "requests").contains(did)) out.add(p);
        return out;
    }

    /** The doctor's own patient, or null. */
    private static Map<String, Object> own(Store st, String did, String patientId) {
        Map<String, Object> p = st.find("patients", "patientId", patientId);
        return p != null && s(p, "familyDid").equals(did) ? p : null;
    }

    private static Map<String, Object> tag(Store st, String did, String name) {
        for (Map<String, Object> t : st.where("tags", "Did", did)) if (s(t, "TagName").equals(name)) return t;
        return null;
    }

    /** The doctor's tag ids among tagId1..tagId3, in order, without repeats. */
    private static List<Object> tagIds(Store st, ChiefServer.Req r, String did) {
        List<Object> ids = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            Map<String, Object> t = st.find("tags", "ptId", r.p("tagId" + i));
            if (t != null && s(t, "Did").equals(did) && !ids.contains(r.p("tagId" + i))) ids.add(r.p("tagId" + i));
        }
        return ids;
    }

    /** A stored booking with the fields both kinds share, or null when the patient or doctor is unknown. */
    private static Map<String, Object> newOrder(Store st, ChiefServer.Req r) {
        if (st.find("patients", "patientId", r.p("patientId")) == null || st.find("doctors", "Did", r.p("subId")) == null) return null;
        Map<String, Object> o = pick(null);
        o.put("poId", st.id());
        o.put("orderNum", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.get("poId"));
        o.put("status", "0");
        o.put("genOrderTime", Store.now());
        o.put("payTime", "");
        for (String k : new String[]{"patientId", "subId", "subType", "orderHospitalName", "sicknessName", "sicknessLocation",
                "orderDate"}) o.put(k, r.p(k));
        st.t("orders").add(o);
        return o;
    }

    /** Detail fields shared by bookings and examinations. */
    private static Map<String, Object> detail(Store st, Map<String, Object> o) {
        Map<String, Object> data = pick(o, "poId", "orderNum", "status", "orderDate", "orderHospitalName", "sicknessName",
                "sicknessLocation", "patientId", "subType", "genOrderTime", "payTime");
        data.put("patientName", s(st.find("patients", "patientId", s(o, "patientId")), "patientName"));
        Map<String, Object> sub = st.find("doctors", "Did", s(o, "subId"));
        data.put("subName", s(sub, "DName"));
        data.put("subPhone", s(sub, "DPhone"));
        return data;
    }
}
