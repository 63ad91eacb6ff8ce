// Stand-in for the app's HTTP server (the one net/PfizerService and net/DataService call): HTTP
// plumbing, the route table, and the pictures it serves. State.java keeps the data and computes the
// answers; Catalog.java reads the catalogue file. Every answer is {"body": ...}; a refusal is a 4xx
// with {"body":null,"msg":"..."} and the message, URL-encoded, as its reason phrase (the app reads it
// from the status line). OkHttp's MockWebServer carries the HTTP, as it lets the status line be set.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** The loaded catalogue; a test may set catalog.version. */
    public final Catalog catalog;
    final State state;
    private final MockWebServer http = new MockWebServer();
    private final Map<String, Route> routes = new HashMap<>();
    /** Catalogue picture paths -> colour of their kind. */
    private final Map<String, Integer> catalogPictures = new HashMap<>();

    interface Route {
        Object answer(Req r);
    }

    /** A refusal: answered with this HTTP status and message. */
    static class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Query and form fields (multipart text parts too), and the uploaded file if any. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        byte[] file;

        String get(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        String need(String k) {
            String v = get(k);
            if (v.isEmpty()) throw new Refusal(400, "缺少参数" + k);
            return v;
        }

        long num(String k) {
            try {
                return Long.parseLong(need(k));
            } catch (NumberFormatException e) {
                throw new Refusal(400, "参数" + k + "不正确");
            }
        }
    }

    private StubServer(int port) throws IOException {
        catalog = Catalog.load();
        state = new State(catalog, this);
        for (Catalog.Station s : catalog.stations) {
            picture(s.pic, 0x3A9E8F);
            picture(s.price_pic, 0xE8913A);
        }
        for (Catalog.News n : catalog.news) picture(n.pic, 0x4A78C2);
        for (int i = 1; i <= 4; i++) picture("/Public/images/apps/category_" + i + "_1.png", 0x7BB661);

        on("/Sms/postRegGetsms", state::regSms);
        on("/Login/postRegSubmit", state::register);
        on("/Login/postLoginSubmit", state::login);
        on("/Sms/postFindpwdSms", state::findSms);
        on("/Login/postFindpwdSubmit", state::resetPwd);
        on("/Upload/uploadpic", state::upload);
        on("/Init/postUploadinfo", r -> state.addBaby(r, true));
        on("/Usercenter/postAddBabyinfo", r -> state.addBaby(r, false));
        on("/Usercenter/getUserbabyInfo", state::userBabyInfo);
        on("/Usercenter/postSetCurrentbaby", state::setCurrentBaby);
        on("/Usercenter/postBabyInfoAtEdit", state::supplement);
        on("/Reservation/getReservationlist", state::appointmentList);
        on("/Reservation/getReservationinfoById", state::appointmentInfo);
        on("/Reservation/getReservationlistByDay", state::daySlots);
        on("/Reservation/postReservationinfo", r -> state.book(r, false));
        on("/Reservation/postReservationinfoAgain", r -> state.book(r, true));
        on("/Reservation/postSign", state::sign);
        on("/Reservation/postFinished", state::finish);
        on("/Usercenter/getUserReservation", state::userReservations);
        on("/Usercenter/getRemindlist", state::reminds);
        on("/Reactions/getSymptomlist", state::symptoms);
        on("/Reactions/postReactionsinfoUpload", state::report);
        on("/Reactions/getReactionsById", state::reactions);
        on("/News/getOnlyVaccine", state::onlyVaccine);
        on("/News/getNewsList", state::newsList);
        on("/News/getNewsById", state::newsById);
        on("/Station/getStationlist", state::stations);
        on("/Station/getStationInfo", state::stationInfo);
        on("/Usercenter/feedback", state::feedback);
        on("/Usercenter/postInvite", state::invite);
        on("/Usercenter/getSystem", state::system);

        // MockWebServer logs every request; only its warnings are kept.
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        http.start(InetAddress.getByName("127.0.0.1"), port);
    }

    private void on(String path, Route route) {
        routes.put(path, route);
    }

    private void picture(String path, int rgb) {
        if (path != null) catalogPictures.put(path, rgb);
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getPort();
    }

    /** The last code sent to that phone, as the user reads it in the SMS; null if none. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            return state.lastSent.get(phone);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Server stand-in on " + s.url());
        Thread.currentThread().join();
    }

    private MockResponse handle(RecordedRequest ex) {
        try {
            String path = ex.getRequestUrl().encodedPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            if (path.startsWith("/Uploads/") || catalogPictures.containsKey(path)) {
                byte[] pic;
                synchronized (state) {
                    pic = path.startsWith("/Uploads/") ? state.pictureBytes(path.substring(9)) : png(catalogPictures.get(path));
                }
                if (pic == null) throw new Refusal(404, "没有这张图片");
                return send(200, pic[0] == (byte) 0xFF ? "image/jpeg" : "image/png", pic);
            }
            Route route = routes.get(path);
            if (route == null) throw new Refusal(404, "没有这个接口");
            Req r = read(ex);
            Object body;
            synchronized (state) {
                body = route.answer(r);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("body", body);
            return send(200, "application/json; charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Refusal e) {
            return refuse(e.code, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return refuse(500, "服务器错误");
        }
    }

    private static MockResponse refuse(int code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("body", null);
        answer.put("msg", msg);
        return send(code, "application/json; charset=UTF-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8))
                .setStatus("HTTP/1.1 " + code + " " + URLEncoder.encode(msg, StandardCharsets.UTF_8));
    }

    private static MockResponse send(int code, String type, byte[] data) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", type).setBody(new Buffer().write(data));
    }

    private static Req read(RecordedRequest ex) {
        Req r = new Req();
        form(ex.getRequestUrl().encodedQuery(), r);
        byte[] body = ex.getBody().readByteArray();
        String type = ex.getHeader("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) multipart(body, m.group(1), r);
        } else {
            form(new String(body, StandardCharsets.UTF_8), r);
        }
        return r;
    }

    private static void form(String s, Req r) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i < 0) continue;
            r.p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

    /** Text parts go to r.p (JSON-quoted values from Retrofit's Gson converter are unquoted), a file part to r.file. */
    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] gap = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            int headEnd = indexOf(body, gap, start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = NAME.matcher(head);
            if (FILENAME.matcher(head).find()) {
                r.file = content;
            } else if (name.find()) {
                String v = new String(content, StandardCharsets.UTF_8).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = GSON.fromJson(v, String.class);
                r.p.put(name.group(1), v);
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A small solid-colour PNG, generated (no art). */
    private static byte[] png(int rgb) {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
