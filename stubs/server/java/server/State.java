// Stand-in for the app's server (stubs/server): what that server keeps (users, SMS codes, tokens,
// babies and their documents, schedule states, bookings, sign-ins, injections, reaction reports,
// reminders, feedback, invitations, uploaded pictures), in memory, and each endpoint's answer,
// computed from it and from the catalogue. StubServer calls these methods one at a time.
package server;

import server.StubServer.Refusal;
import server.StubServer.Req;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class State {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter BASIC = DateTimeFormatter.BASIC_ISO_DATE;
    /** The baby list's review texts: the same the app stores from the appointment list's -1/1. */
    static final String PASSED = "档案审核通过", REFUSED = "档案审核未通过";

    private final Catalog cat;
    private final StubServer server;
    private final Random random = new SecureRandom();
    final Map<String, String> lastSent = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<Long, Baby> babies = new HashMap<>();
    private final Map<Long, Appt> appts = new HashMap<>();
    /** "sid/timeid" -> rid of the appointment holding that slot. */
    private final Map<String, Long> takenSlots = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<Map<String, Object>> invitations = new ArrayList<>();
    private int nextUid = 1, nextPic = 1, nextCode = 1;
    private long nextBid = 1, nextRid = 1;

    static class User {
        int uid;
        String pwd, name = "";
        long bid;
        final List<Baby> babies = new ArrayList<>();
        final List<Map<String, Object>> reminds = new ArrayList<>();
    }

    static class Baby {
        long bid;
        User user;
        String name, birthId, pic1, pic2, babypic;
        int sex, sid;
        LocalDate birthday, created;
        final Map<Long, Appt> appts = new LinkedHashMap<>();
    }

    /** The appointment of one baby for one schedule item; rid is its id. */
    static class Appt {
        long rid;
        Baby baby;
        Catalog.Item item;
        List<Long> vcids;
        String timeid, slot, code;
        LocalDate day, finished;
        boolean signed;
        final List<Map<String, Object>> reactions = new ArrayList<>();
    }

    State(Catalog cat, StubServer server) {
        this.cat = cat;
        this.server = server;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Refusal no(int code, String msg) {
        return new Refusal(code, msg);
    }

    private User user(Req r) {
        User u = tokens.get(r.get("token"));
        if (u == null) throw no(401, "登录已失效，请重新登录");
        return u;
    }

    private String token(User u) {
        String t = String.format("%016x%016x", random.nextLong(), random.nextLong());
        tokens.put(t, u);
        return t;
    }

    private static LocalDate day(String s) {
        try {
            return LocalDate.parse(s, DAY);
        } catch (DateTimeParseException e) {
            throw no(400, "日期格式不正确");
        }
    }

    private String abs(String path) {
        return path == null ? null : server.url() + path;
    }

    // ---- accounts

    private Object sms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        lastSent.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return map("phone", phone);
    }

    private void useCode(String phone, String code) {
        if (!code.equals(lastSent.get(phone))) throw no(403, "验证码错误");
    }

    Object regSms(Req r) {
        String phone = r.need("phone");
        if (users.containsKey(phone)) throw no(409, "该手机号已注册");
        return sms(phone);
    }

    Object register(Req r) {
        String phone = r.need("phone"), code = r.need("code"), pwd = r.need("pwd");
        if (users.containsKey(phone)) throw no(409, "该手机号已注册");
        useCode(phone, code);
        User u = new User();
        u.uid = nextUid++;
        u.pwd = pwd;
        users.put(phone, u);
        return map("uid", String.valueOf(u.uid), "token", token(u));
    }

    Object login(Req r) {
        User u = users.get(r.get("phone"));
        if (u == null || !u.pwd.equals(r.get("pwd"))) throw no(401, "用户名或密码错误");
        return map("token", token(u), "initStatus", u.babies.isEmpty() ? 0 : 1);
    }

    Object findSms(Req r) {
        String phone = r.need("phone");
        if (!users.containsKey(phone)) throw no(404, "该手机号未注册");
        return sms(phone);
    }

    Object resetPwd(Req r) {
        String phone = r.need("phone"), code = r.need("code"), pwd = r.need("pwd");
        User u = users.get(phone);
        if (u == null) throw no(404, "该手机号未注册");
        useCode(phone, code);
        u.pwd = pwd;
        return map("phone", phone);
    }

    // ---- pictures

    Object upload(Req r) {
        User u = user(r);
        if (r.file == null || r.file.length == 0) throw no(400, "没有收到图片");
        String scene = r.get("uploadScene").replaceAll("[^A-Za-z0-9]", "");
        String name = (scene.isEmpty() ? "pic" : scene) + "_" + nextPic++ + (r.file[0] == (byte) 0xFF ? ".jpg" : ".png");
        pictures.put(name, r.file);
        return map("name", name, "url", picUrl(name));
    }

    byte[] pictureBytes(String name) {
        return pictures.get(name);
    }

    private String picUrl(String name) {
        return name == null ? null : abs("/Uploads/" + name);
    }

    /** The name if the server holds that picture, else null. */
    private String stored(String name) {
        return pictures.containsKey(name) ? name : null;
    }

    // ---- babies

    /** A baby passes review when the server holds its green book, birth certificate and photo. */
    static boolean passed(Baby b) {
        return b.pic1 != null && b.pic2 != null && b.babypic != null;
    }

    private Baby current(User u) {
        Baby b = babies.get(u.bid);
        if (b == null) throw no(404, "请先添加宝宝");
        return b;
    }

    Object addBaby(Req r, boolean first) {
        User u = user(r);
        String username = first ? r.need("username") : null;
        Baby b = new Baby();
        b.name = r.need("babyname");
        b.sex = (int) r.num("babysex");
        b.birthday = day(r.need("birthday"));
        b.birthId = r.get("birthdayId");
        Catalog.Station s = cat.station((int) r.num("sid"));
        if (s == null) throw no(400, "请选择接种站");
        b.sid = s.sid;
        b.pic1 = stored(r.get("pic1"));
        b.pic2 = stored(r.get("pic2"));
        b.babypic = stored(r.get("babypic"));
        b.bid = nextBid++;
        b.user = u;
        b.created = LocalDate.now();
        for (Catalog.Item i : cat.schedule) {
            Appt a = new Appt();
            a.rid = nextRid++;
            a.baby = b;
            a.item = i;
            b.appts.put(i.svcid, a);
            appts.put(a.rid, a);
        }
        babies.put(b.bid, b);
        u.babies.add(b);
        if (first) {
            u.name = username;
        }
        if (first || u.bid == 0) u.bid = b.bid;
        return map("bid", b.bid);
    }

    Object userBabyInfo(Req r) {
        User u = user(r);
        Baby cur = babies.get(u.bid);
        List<Object> list = new ArrayList<>();
        for (Baby b : u.babies) {
            Catalog.Station s = cat.station(b.sid);
            list.add(map("bid", b.bid, "birthId", b.birthId, "area", s.city, "name", b.name, "pic", picUrl(b.babypic),
                    "check_status", passed(b) ? PASSED : REFUSED, "sex", b.sex == 1 ? "女儿" : "儿子",
                    "birthday", DAY.format(b.birthday), "station", s.name, "enable", b.bid == u.bid ? 1 : 0));
        }
        // user.check_status: 0 nothing submitted, 2 passed, 4 documents to supplement
        Object user = map("uid", u.uid, "name", u.name, "bid", (int) u.bid, "pic", cur == null ? null : picUrl(cur.babypic),
                "status", "1", "check_status", cur == null ? 0 : passed(cur) ? 2 : 4);
        return map("user", user, "baby", list);
    }

    private Baby baby(User u, Req r) {
        Baby b = babies.get(r.num("bid"));
        if (b == null || b.user != u) throw no(404, "没有这个宝宝");
        return b;
    }

    Object setCurrentBaby(Req r) {
        User u = user(r);
        u.bid = baby(u, r).bid;
        return map("bid", u.bid);
    }

    Object supplement(Req r) {
        User u = user(r);
        Baby b = baby(u, r);
        String green = stored(r.get("green")), birth = stored(r.get("birth"));
        if (green != null) b.pic1 = green;
        if (birth != null) b.pic2 = birth;
        return map("bid", b.bid, "check_status", passed(b) ? 1 : -1);
    }

    // ---- appointments

    private Appt appt(User u, String rid) {
        Appt a = null;
        try {
            a = appts.get(Long.parseLong(rid));
        } catch (NumberFormatException e) {
            // unknown
        }
        if (a == null || a.baby.user != u) throw no(404, "预约不存在");
        return a;
    }

    private static LocalDate propose(Appt a) {
        int months = (int) a.item.ageType;
        return a.baby.birthday.plusMonths(months).plusDays(Math.round((a.item.ageType - months) * 30));
    }

    /** unset: due before the baby was registered (the server does not know if it was given); overdue: 30 days past due, or a booked day passed. */
    private static String status(Appt a) {
        LocalDate today = LocalDate.now();
        if (a.finished != null) return "finished";
        if (a.signed) return "reged";
        if (a.day != null) return a.day.isBefore(today) ? "overdue" : "reservation";
        LocalDate p = propose(a);
        if (p.isBefore(a.baby.created)) return "unset";
        return p.plusDays(30).isBefore(today) ? "overdue" : "unvaccinated";
    }

    private List<Object> vaccines(List<Long> vcids) {
        List<Object> list = new ArrayList<>();
        for (long id : vcids) list.add(map("vcid", id, "name", cat.vaccine(id).name));
        return list;
    }

    private String names(Appt a) {
        StringBuilder sb = new StringBuilder();
        for (long id : a.vcids != null ? a.vcids : a.item.vcids) sb.append(sb.length() > 0 ? "、" : "").append(cat.vaccine(id).name);
        return sb.toString();
    }

    private static String when(Appt a) {
        return DAY.format(a.day) + " " + a.slot;
    }

    private static String reactionStatus(Appt a) {
        return !a.reactions.isEmpty() ? "new" : a.finished != null ? "begin" : "end";
    }

    Object appointmentList(Req r) {
        Baby b = current(user(r));
        List<Object> list = new ArrayList<>();
        for (Appt a : b.appts.values()) {
            Catalog.Item i = a.item;
            list.add(map("svcid", i.svcid, "age", i.age, "ageType", i.ageType, "vaccineType", i.vaccineType,
                    "vaccines", vaccines(i.vcids), "status", status(a), "proposeTime", DAY.format(propose(a)),
                    "reservationTime", a.day == null ? "" : DAY.format(a.day),
                    "finishedTime", a.finished == null ? "" : DAY.format(a.finished),
                    "rid", a.rid, "rid_num", a.code == null ? "" : a.code, "reactionStatus", reactionStatus(a),
                    "sid", String.valueOf(b.sid), "check", i.check));
        }
        return map("baby", map("check_status", passed(b) ? 1 : -1, "name", b.name), "vaccines", list);
    }

    /** id is the schedule item (svcid); the answer names the current baby's appointment for it. */
    Object appointmentInfo(Req r) {
        Appt a = current(user(r)).appts.get(r.num("id"));
        if (a == null) throw no(404, "没有这个接种项目");
        List<Object> list = new ArrayList<>();
        for (long id : a.item.vcids) {
            Catalog.Vaccine v = cat.vaccine(id);
            list.add(map("vcid", v.vcid, "name", v.name, "summary", v.summary, "precautions", v.precautions, "consent", v.consent));
        }
        String reactions = "";
        for (Map<String, Object> x : a.reactions) {
            if ("1".equals(x.get("user"))) reactions = x.get("time") + " 已提交不良反应：" + x.get("discription");
        }
        return map("rid", a.rid, "reactions", reactions, "vaccine", list);
    }

    private static String timeid(LocalDate d, int slot) {
        return BASIC.format(d) + String.format("%02d", slot + 1);
    }

    /** Slot status: 1 bookable, 3 held by another booking, 5 held by this appointment, 0 expired (past day). */
    Object daySlots(Req r) {
        Appt a = appt(user(r), r.need("rid"));
        LocalDate d = day(r.need("day"));
        Catalog.Station s = cat.station(a.baby.sid);
        List<Object> list = new ArrayList<>();
        if (!s.days.contains(d.getDayOfWeek().getValue())) return list;
        for (int i = 0; i < s.slots.size(); i++) {
            String id = timeid(d, i);
            Long holder = takenSlots.get(s.sid + "/" + id);
            int status = d.isBefore(LocalDate.now()) ? 0 : holder == null ? 1 : holder == a.rid ? 5 : 3;
            list.add(map("status", status, "time", s.slots.get(i).time, "pm", s.slots.get(i).pm, "timeid", id));
        }
        return list;
    }

    /** postReservationinfo (rid, vcid, timeid) books; postReservationinfoAgain (id, timeid) moves a booking. */
    Object book(Req r, boolean again) {
        User u = user(r);
        Appt a = appt(u, r.need(again ? "id" : "rid"));
        if (a.finished != null || a.signed) throw no(409, "该疫苗已签到或已接种");
        if (again && a.timeid == null) throw no(409, "还没有预约，不能改约");
        Catalog.Station s = cat.station(a.baby.sid);
        String timeid = r.need("timeid");
        LocalDate d;
        int slot;
        try {
            d = LocalDate.parse(timeid.substring(0, 8), BASIC);
            slot = Integer.parseInt(timeid.substring(8)) - 1;
        } catch (RuntimeException e) {
            throw no(400, "没有这个时段");
        }
        if (slot < 0 || slot >= s.slots.size() || !s.days.contains(d.getDayOfWeek().getValue())) throw no(400, "没有这个时段");
        if (d.isBefore(LocalDate.now())) throw no(409, "该时段已过期");
        Long holder = takenSlots.get(s.sid + "/" + timeid);
        if (holder != null && holder != a.rid) throw no(409, "该时段已被预约");
        if (!again) a.vcids = chosen(a, r.get("vcid"));
        if (a.timeid != null) takenSlots.remove(s.sid + "/" + a.timeid);
        takenSlots.put(s.sid + "/" + timeid, a.rid);
        a.timeid = timeid;
        a.day = d;
        a.slot = s.slots.get(slot).time;
        a.code = BASIC.format(d) + String.format("%04d", nextCode++);
        remind(u, a, again ? "改约成功" : "预约成功", a.baby.name + "的" + names(a) + "已预约在" + when(a) + "，地点：" + s.name + "，预约号" + a.code);
        return map("userName", u.name, "vaccineName", names(a), "babyName", a.baby.name, "code", a.code, "time", when(a),
                "stationName", s.name, "bus", s.bus, "address", s.address);
    }

    /** "101" or "101,102": the chosen vaccines; none given means all of the item's. */
    private List<Long> chosen(Appt a, String vcid) {
        if (vcid.isEmpty()) return a.item.vcids;
        List<Long> list = new ArrayList<>();
        for (String id : vcid.split(",")) list.add(Long.parseLong(id.trim()));
        return list;
    }

    Object sign(Req r) {
        User u = user(r);
        Appt a = appt(u, r.need("rid"));
        if (a.timeid == null || a.finished != null || a.signed) throw no(409, "没有待签到的预约");
        a.signed = true;
        String station = cat.station(a.baby.sid).name;
        remind(u, a, "签到成功", a.baby.name + "已在" + station + "签到，预约号" + a.code);
        return map("userName", u.name, "vaccineName", names(a), "babyName", a.baby.name, "code", a.code, "time", when(a),
                "stationName", station);
    }

    /** time: seconds since 1970 of the injection day; vcid optional ("101" or "101,102"). */
    Object finish(Req r) {
        User u = user(r);
        Appt a = appt(u, r.need("rid"));
        if (a.finished != null) throw no(409, "该疫苗已完成接种");
        LocalDate d = Instant.ofEpochSecond(r.num("time")).atZone(ZoneId.systemDefault()).toLocalDate();
        if (!r.get("vcid").isEmpty()) a.vcids = chosen(a, r.get("vcid"));
        a.finished = d;
        remind(u, a, "接种完成", a.baby.name + "已于" + DAY.format(d) + "完成" + names(a) + "接种，如有不适请在7天内提交不良反应");
        return map("rid", a.rid);
    }

    Object userReservations(Req r) {
        User u = user(r);
        List<Object> list = new ArrayList<>();
        for (Baby b : u.babies) {
            for (Appt a : b.appts.values()) {
                if (a.code == null) continue;
                String status = a.finished != null ? "已接种" : a.signed ? "已签到" : a.day.isBefore(LocalDate.now()) ? "已过期" : "已预约";
                list.add(map("baby_name", b.name, "station", cat.station(b.sid).name, "time", when(a), "rid_num", a.code,
                        "status", status, "vaccines", names(a)));
            }
        }
        return list;
    }

    private void remind(User u, Appt a, String title, String content) {
        u.reminds.add(map("rid", String.valueOf(a.rid), "time", MINUTE.format(LocalDateTime.now()), "classname", title, "content", content));
    }

    Object reminds(Req r) {
        List<Map<String, Object>> list = new ArrayList<>(user(r).reminds);
        Collections.reverse(list);
        return list;
    }

    // ---- reactions

    Object symptoms(Req r) {
        user(r);
        return cat.symptoms;
    }

    /** The parent's report (user "1"); the clinic's receipt (user "0") follows it. */
    Object report(Req r) {
        User u = user(r);
        Appt a = appt(u, r.need("rid"));
        String sid = r.need("sid");
        String now = MINUTE.format(LocalDateTime.now());
        a.reactions.add(map("user", "1", "symptomid", sid, "pic", picUrl(stored(r.get("att"))), "discription", r.get("description"),
                "time", now, "temperature", r.get("temperature")));
        a.reactions.add(map("user", "0", "symptomid", "", "pic", null, "discription", "已收到" + a.baby.name + "的不良反应报告，接种门诊医生会尽快与您联系。",
                "time", now, "temperature", ""));
        remind(u, a, "不良反应", "已收到" + a.baby.name + "接种" + names(a) + "后的不良反应报告");
        return map("rid", a.rid);
    }

    Object reactions(Req r) {
        return appt(user(r), r.need("rid")).reactions;
    }

    // ---- news

    Object onlyVaccine(Req r) {
        user(r);
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (Catalog.Item i : cat.schedule) {
            if (!groups.containsKey(i.age)) groups.put(i.age, new ArrayList<>());
            groups.get(i.age).addAll(vaccines(i.vcids));
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : groups.entrySet()) list.add(map("age", e.getKey(), "vaccines", e.getValue()));
        return list;
    }

    /** A page (p from 1) of a category's news for the vaccine vcid: its own news and the general ones (vcid 0). */
    Object newsList(Req r) {
        user(r);
        int cid = (int) r.num("cid");
        long vcid = r.get("vcid").isEmpty() ? 0 : r.num("vcid");
        long p = r.get("p").isEmpty() ? 1 : Math.max(1, r.num("p"));
        List<Object> list = new ArrayList<>();
        int skip = (int) (p - 1) * cat.newsPageSize;
        for (Catalog.News n : cat.news) {
            if (n.cid != cid || vcid != 0 && n.vcid != 0 && n.vcid != vcid) continue;
            if (skip-- > 0) continue;
            if (list.size() == cat.newsPageSize) break;
            list.add(map("id", n.id, "cid", n.cid, "title", n.title, "pic", abs(n.pic), "summary", n.summary, "time", n.time));
        }
        return list;
    }

    Object newsById(Req r) {
        user(r);
        Catalog.News n = cat.newsItem((int) r.num("id"));
        if (n == null) throw no(404, "没有这条资讯");
        return map("cid", String.valueOf(n.cid), "title", n.title, "pic", abs(n.pic), "time", n.time, "summary", n.body);
    }

    // ---- stations

    private Map<String, Object> station(Catalog.Station s) {
        return map("sid", s.sid, "longitude", s.longitude, "latitude", s.latitude, "name", s.name, "pic", abs(s.pic),
                "city", s.city, "address", s.address, "tel", s.tel, "work_time", s.work_time, "bus", s.bus,
                "summary", s.summary, "price_pic", abs(s.price_pic), "proclamation", s.proclamation, "status", s.status);
    }

    Object stations(Req r) {
        user(r);
        List<Object> list = new ArrayList<>();
        for (Catalog.Station s : cat.stations) if (s.status == 1) list.add(station(s));
        return list;
    }

    /** sid "0": the current baby's station. */
    Object stationInfo(Req r) {
        User u = user(r);
        Catalog.Station s = "0".equals(r.need("sid")) ? cat.station(current(u).sid) : cat.station((int) r.num("sid"));
        if (s == null) throw no(404, "没有这个接种站");
        return station(s);
    }

    // ---- other

    Object feedback(Req r) {
        User u = user(r);
        feedback.add(map("uid", u.uid, "content", r.need("content"), "time", MINUTE.format(LocalDateTime.now())));
        return map("count", feedback.size());
    }

    Object invite(Req r) {
        User u = user(r);
        invitations.add(map("uid", u.uid, "phone", r.need("phone"), "type", r.get("type")));
        return map("phone", r.get("phone"));
    }

    Object system(Req r) {
        user(r);
        return map("version", cat.version, "url", server.url() + cat.download);
    }
}
