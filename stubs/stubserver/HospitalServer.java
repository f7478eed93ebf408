/*
 * A working replacement of the hospital's API server, which can't be had on this machine: it
 * answers the calls of com.caldenex.mobilehospital.request.HospitalApi (api 1454 to 1481 under
 * /api.php/yiyuan/yiyuanCommon/), computing every reply from its data file hospital-data.json
 * (departments, hospitals, doctors, and orders by the phone of an account stand-in user) and from
 * what it is sent: it filters and pages the doctors, keeps each doctor's queue of orders, changes orders'
 * states, and refuses a request whose sign is not the one RequestHelper.signParams makes.
 * The doctors' side (going online, raising a call) is played by a run or test through setOnline.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Requests go through handle, which reads the parameters, takes the class lock, loads the data
 * file on first use through data(), checks the sign, and then branches on the last segment of the
 * path. order_list and the calls on one order are passed to orderList and orderCall. All state
 * lives in the one loaded Data object. Each doctor's queue starts empty on load and changes only
 * through user_queue and set_order_status, so a run sees the effects of its own earlier calls.
 * setOnline and orderState take the same lock, so a test can flip a doctor's status or read an
 * order's state between the app's requests. Only order lists need a token that AccountServer
 * accepts. The data file's path is resolved against the working directory.
 */
public final class HospitalServer {

    /** The key that the app signs with (HospitalApi.hospitalKey). */
    static final String SIGN_KEY = "YOUR_SIGN_KEY";
    static final int OK = 10000;
    static final int WRONG_SIGN = 20001;
    static final int NOT_FOUND = 20004;

    static final class Data {
        List<Map<String, Object>> depart;
        List<Map<String, Object>> hospital;
        List<Doctor> doctors;
        List<Order> orders;
    }

    static final class Doctor {
        String id, ysxm, zc, depart, ks, ysssjg, jgdj, zzjg, ysscjb, ysjj, ystx = "";
        int hospital_id, online, addnew, surplus_num, num, meantime;
        float score;
        /** The orders of the users waiting, in order. */
        transient List<Integer> queue = new ArrayList<>();
    }

    static final class Order {
        String phone, ddh, zzjg, xdsj;
        int id, state, ddlx, timeInfo, doctorid;
    }

    private static Data data;
    /** The parameters of the last queue call (1458) received, for a run or test to read. */
    public static volatile Map<String, String> lastQueueCall;

    private static synchronized Data data() throws IOException {
        if (data == null) {
            try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get("stubs/stubserver/hospital-data.json")),
                    StandardCharsets.UTF_8)) {
                data = new Gson().fromJson(in, Data.class);
            }
            for (Doctor doctor : data.doctors) {
                doctor.queue = new ArrayList<>();
            }
        }
        return data;
    }

    /**
     * The doctors' side: a doctor goes online (1) or offline (0).
     */
    public static synchronized void setOnline(String doctorId, int online) throws IOException {
        doctor(doctorId).online = online;
    }

    /**
     * The state of an order, as the server keeps it.
     */
    public static synchronized int orderState(int orderId) throws IOException {
        return order(orderId).state;
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String action = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> p = StubServers.params(exchange);
        synchronized (HospitalServer.class) {
            Data d = data();
            if (!signOf(p).equals(p.get("sign"))) {
                StubServers.reply(exchange, WRONG_SIGN, "签名错误", null);
            } else if ("doctor_list".equals(action)) {
                List<JsonObject> rows = new ArrayList<>();
                for (Doctor doctor : d.doctors) {
                    String depart = p.get("department");
                    String hospital = p.get("hospital_id");
                    if ((depart == null || depart.equals(doctor.depart) || depart.equals(doctor.ks))
                            && (hospital == null || hospital.equals(String.valueOf(doctor.hospital_id)))) {
                        rows.add(row(doctor));
                    }
                }
                int page = Integer.parseInt(p.getOrDefault("page", "1"));
                int size = Integer.parseInt(p.getOrDefault("pagesize", "10"));
                int from = Math.min(rows.size(), (page - 1) * size);
                StubServers.reply(exchange, OK, "ok", rows.subList(from, Math.min(rows.size(), from + size)));
            } else if ("doctor_detail".equals(action)) {
                Doctor doctor = doctor(p.get("id"));
                StubServers.reply(exchange, doctor == null ? NOT_FOUND : OK, doctor == null ? "没有该医生" : "ok",
                        doctor == null ? null : row(doctor));
            } else if ("doctor_online_status_list".equals(action)) {
                List<Map<String, Object>> states = new ArrayList<>();
                for (String id : p.getOrDefault("id", "").split(",")) {
                    Doctor doctor = doctor(id);
                    if (doctor != null) {
                        Map<String, Object> state = new HashMap<>();
                        state.put("doctor_id", doctor.id);
                        state.put("online", doctor.online);
                        state.put("addnew", doctor.addnew);
                        state.put("queue_num", doctor.queue.size());
                        state.put("surplus_num", doctor.surplus_num);
                        states.add(state);
                    }
                }
                StubServers.reply(exchange, OK, "ok", states);
            } else if ("hospital_depart".equals(action)) {
                Map<String, Object> lists = new HashMap<>();
                lists.put("depart", d.depart);
                lists.put("hospital", d.hospital);
                StubServers.reply(exchange, OK, "ok", lists);
            } else if ("order_list".equals(action)) {
                orderList(exchange, p);
            } else {
                orderCall(exchange, action, p);
            }
        }
    }

    private static void orderList(HttpExchange exchange, Map<String, String> p) throws IOException {
        AccountServer.User user = AccountServer.userOfToken(p.get("userid"), p.get("token"));
        if (user == null) {
            StubServers.reply(exchange, AccountServer.RELOGIN, "请重新登录", null);
            return;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Order order : data().orders) {
            if (order.phone.equals(user.userphone)) {
                Doctor doctor = doctor(String.valueOf(order.doctorid));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", order.id);
                row.put("ddh", order.ddh);
                row.put("state", order.state);
                row.put("ddlx", order.ddlx);
                row.put("timeInfo", order.timeInfo);
                row.put("doctorid", order.doctorid);
                row.put("name", doctor.ysxm);
                row.put("image", doctor.ystx);
                row.put("zc", doctor.zc);
                row.put("hospital", doctor.ysssjg);
                row.put("depart", doctor.ks);
                row.put("zzjg", order.zzjg);
                row.put("xdsj", order.xdsj);
                row.put("online", doctor.online);
                rows.add(row);
            }
        }
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        int size = Integer.parseInt(p.getOrDefault("pagesize", "10"));
        int from = Math.min(rows.size(), (page - 1) * size);
        StubServers.reply(exchange, OK, "ok", rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /**
     * The calls on one order: the queue (1458), the hang-up type (1459) and its state (1465).
     */
    private static void orderCall(HttpExchange exchange, String action, Map<String, String> p) throws IOException {
        if ("user_queue".equals(action)) {
            lastQueueCall = p;
        }
        Order order = order(Integer.parseInt(p.getOrDefault("id", "0")));
        Doctor doctor = order == null ? null : doctor(String.valueOf(order.doctorid));
        if (doctor == null) {
            StubServers.reply(exchange, NOT_FOUND, "没有该订单", null);
            return;
        }
        Map<String, Object> reply = new HashMap<>();
        reply.put("online", doctor.online);
        reply.put("meantime", doctor.meantime);
        if ("user_queue".equals(action)) {
            doctor.queue.remove(Integer.valueOf(order.id));
            if ("1".equals(p.get("type"))) {
                doctor.queue.add(order.id);
                reply.put("num", doctor.queue.size());
            }
            StubServers.reply(exchange, OK, "ok", reply);
        } else if ("get_hang_up_type".equals(action)) {
            StubServers.reply(exchange, OK, "ok", reply);
        } else if ("set_order_status".equals(action)) {
            // the doctor's call was taken: the consultation is under way, not finished yet
            order.state = 2;
            doctor.queue.remove(Integer.valueOf(order.id));
            StubServers.reply(exchange, OK, "ok", null);
        } else {
            StubServers.reply(exchange, 404, "no such call", null);
        }
    }

    private static JsonObject row(Doctor doctor) {
        JsonObject row = new Gson().toJsonTree(doctor).getAsJsonObject();
        row.addProperty("queue_num", doctor.queue.size());
        return row;
    }

    private static Doctor doctor(String id) throws IOException {
        for (Doctor doctor : data().doctors) {
            if (doctor.id.equals(id)) {
                return doctor;
            }
        }
        return null;
    }

    private static Order order(int id) throws IOException {
        for (Order order : data().orders) {
            if (order.id == id) {
                return order;
            }
        }
        return null;
    }

    /**
     * The sign that RequestHelper.signParams makes: md5 of "k=v&..." by key order, then the key.
     */
    static String signOf(Map<String, String> params) {
        StringBuilder source = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!"sign".equals(entry.getKey())) {
                source.append(source.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return AccountServer.md5(source + SIGN_KEY);
    }
}
