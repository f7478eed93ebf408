/*
 * Stand-in for the account (sign-in) server, which can't be had on this machine: it answers the
 * paths that com.caldenex.oauth.service.OauthApi calls, keeping its users in memory from what it is
 * sent, so that a registered user can log in and wrong input gets the codes the screens handle.
 * It sends no SMS: the code it would send is kept in smsInbox, where a run or test reads it as the
 * user reads the message; likewise captchaText is what its captcha picture shows. A run or test
 * publishes a new app package with publish; the version check offers it, and /android/app serves
 * it (resuming by Range).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class AccountServer {

    static final int OK = 10000;
    static final int WRONG_PASSWORD = 10093;
    static final int UNREGISTERED = 10143;
    static final int REGISTERED_ALREADY = 10141;
    static final int WRONG_CHECK_PASSWORD = 10187;
    static final int RELOGIN = 10290;
    static final int BAD_PHONE = 31003;
    static final int WRONG_CODE = 31008;
    static final int BOUND_ALREADY = 31014;
    static final int BOUND_TO_OTHER = 31015;
    static final int UNREGISTERED_CODE_LOGIN = 31026;
    static final int NO_SUCH_USER = 31058;
    static final int WRONG_CAPTCHA = 32005;
    static final int WRONG_DYNAMIC_PASSWORD = 50000;

    /**
     * The code that each phone was last sent.
     */
    public static final Map<String, String> smsInbox = new ConcurrentHashMap<>();
    private static final Map<String, String> captchas = new ConcurrentHashMap<>();
    private static final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    static final Map<String, User> usersById = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static String releaseVersion;
    private static String releaseFile;
    private static byte[] releasePackage;
    private static boolean releaseForced;
    private static int nextId = 1000;

    static final class User {
        String userid;
        String username;
        String password;
        String nickname;
        String photo = "";
        String sex = "";
        String age = "0";
        String birthday = "";
        String userphone;
        String auth_phone_status = "1";
        String token;
    }

    /**
     * Publishes a new version of the app: its package, served as /android/app/fileName.
     */
    public static synchronized void publish(String version, String fileName, byte[] apk, boolean forced) {
        releaseVersion = version;
        releaseFile = fileName;
        releasePackage = apk;
        releaseForced = forced;
    }

    /**
     * The package of the version published, from the byte asked for by Range: 206, or 416 when
     * the asker has it whole already.
     */
    static synchronized void download(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (releasePackage == null || !path.endsWith("/" + releaseFile)) {
            StubServers.send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
        if (from >= releasePackage.length) {
            StubServers.send(exchange, 416, "text/plain", new byte[0]);
            return;
        }
        byte[] part = java.util.Arrays.copyOfRange(releasePackage, from, releasePackage.length);
        StubServers.send(exchange, from > 0 ? 206 : 200, "application/vnd.android.package-archive", part);
    }

    /**
     * What the captcha picture of this request id and nonce shows now.
     */
    public static String captchaText(String requestId, String nonce) {
        return captchas.get(requestId + "|" + nonce);
    }

    /**
     * The user that this token signs in, or null.
     */
    static User userOfToken(String userid, String token) {
        User user = userid == null ? null : usersById.get(userid);
        return user != null && token != null && token.equals(user.token) ? user : null;
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String action = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> p = StubServers.params(exchange);
        synchronized (AccountServer.class) {
            if (path.startsWith("/oauth/images/")) {
                byte[] image = images.get(action);
                StubServers.send(exchange, image == null ? 404 : 200, "image/jpeg", image == null ? new byte[0] : image);
            } else if ("captcha".equals(action)) {
                String text = String.valueOf(1000 + random.nextInt(9000));
                captchas.put(p.get("request_id") + "|" + p.get("nonce"), text);
                StubServers.send(exchange, 200, "image/png", picture(text));
            } else if ("sms_code".equals(action)) {
                sendSms(exchange, p);
            } else if ("login".equals(action)) {
                User user = usersByPhone.get(p.get("phone"));
                if (user == null) {
                    StubServers.reply(exchange, UNREGISTERED, "用户未注册", null);
                } else if (!user.password.equals(p.get("password"))) {
                    StubServers.reply(exchange, WRONG_PASSWORD, "用户名与密码错误", null);
                } else {
                    StubServers.reply(exchange, OK, "登录成功", signIn(user));
                }
            } else if ("login_by_code".equals(action)) {
                User user = usersByPhone.get(p.get("phone"));
                if (user == null) {
                    StubServers.reply(exchange, UNREGISTERED_CODE_LOGIN, "用户未注册", null);
                } else if (!useCode(p)) {
                    StubServers.reply(exchange, WRONG_DYNAMIC_PASSWORD, "动态密码错误", null);
                } else {
                    StubServers.reply(exchange, OK, "登录成功", signIn(user));
                }
            } else if ("register".equals(action)) {
                register(exchange, p);
            } else if ("check_version".equals(action)) {
                Map<String, String> data = new HashMap<>();
                boolean released = releaseVersion != null;
                data.put("url", "http://appdl.example/android/app/" + (released ? releaseFile : ""));
                data.put("version", released ? releaseVersion : p.get("current_version"));
                data.put("msg", released ? "新版本 " + releaseVersion : "当前已是最新版本");
                data.put("app_secret_key", released ? String.format("%032x", new BigInteger(1, digest(releasePackage))) : "");
                data.put("is_upgrade", released && releaseForced ? "1" : "0");
                StubServers.reply(exchange, OK, "ok", data);
            } else if ("reset_password".equals(action)) {
                resetPassword(exchange, p);
            } else {
                signedIn(exchange, action, p);
            }
        }
    }

    private static void sendSms(HttpExchange exchange, Map<String, String> p) throws IOException {
        String phone = p.get("phone");
        String captcha = captchas.get(p.get("request_id") + "|" + p.get("nonce"));
        if (captcha == null || !md5("api_wws_" + p.get("product") + p.get("request_id") + p.get("nonce") + captcha)
                .equals(p.get("sign"))) {
            StubServers.reply(exchange, WRONG_CAPTCHA, "图形验证码输入错误", null);
        } else if (phone == null || !phone.matches("1\\d{10}")) {
            StubServers.reply(exchange, BAD_PHONE, "手机号码不正确", null);
        } else {
            smsInbox.put(phone, String.valueOf(100000 + random.nextInt(900000)));
            StubServers.reply(exchange, OK, "发送成功", null);
        }
    }

    private static void register(HttpExchange exchange, Map<String, String> p) throws IOException {
        String phone = p.get("phone");
        if (usersByPhone.containsKey(phone)) {
            StubServers.reply(exchange, REGISTERED_ALREADY, "该手机号已注册", null);
        } else if (!useCode(p)) {
            StubServers.reply(exchange, WRONG_CODE, "验证码错误", null);
        } else {
            User user = new User();
            user.userid = String.valueOf(++nextId);
            user.username = phone;
            user.nickname = "会员" + user.userid;
            user.userphone = phone;
            user.password = p.get("password");
            usersByPhone.put(phone, user);
            usersById.put(user.userid, user);
            Map<String, String> data = new HashMap<>();
            data.put("id", user.userid);
            data.put("username", user.username);
            data.put("photo", user.photo);
            data.put("nickname", user.nickname);
            data.put("userphone", phone);
            data.put("token", newToken(user));
            StubServers.reply(exchange, OK, "注册成功", data);
        }
    }

    private static void resetPassword(HttpExchange exchange, Map<String, String> p) throws IOException {
        String phone = p.get("phone");
        User user = usersByPhone.get(phone);
        if ("1".equals(p.get("kind")) && (user == null || userOfToken(p.get("userid"), p.get("token")) != user)) {
            StubServers.reply(exchange, RELOGIN, "请重新登录", null);
        } else if (phone == null || !phone.matches("1\\d{10}")) {
            StubServers.reply(exchange, BAD_PHONE, "手机号码不正确", null);
        } else if (user == null) {
            StubServers.reply(exchange, NO_SUCH_USER, "该用户不存在", null);
        } else if (!useCode(p)) {
            StubServers.reply(exchange, WRONG_CODE, "验证码错误", null);
        } else {
            user.password = p.get("password");
            Map<String, String> data = new HashMap<>();
            data.put("token", newToken(user));
            StubServers.reply(exchange, OK, "修改成功", data);
        }
    }

    /**
     * The calls of a signed-in user: a wrong token asks for a new login.
     */
    private static void signedIn(HttpExchange exchange, String action, Map<String, String> p) throws IOException {
        User user = userOfToken(p.get("userid"), p.get("token"));
        if (user == null) {
            StubServers.reply(exchange, RELOGIN, "请重新登录", null);
        } else if ("check_password".equals(action)) {
            boolean right = user.password.equals(p.get("password"));
            StubServers.reply(exchange, right ? OK : WRONG_CHECK_PASSWORD, right ? "密码正确" : "密码错误", null);
        } else if ("bind_phone".equals(action)) {
            String phone = p.get("phone");
            User owner = usersByPhone.get(phone);
            if (owner == user && "1".equals(user.auth_phone_status)) {
                StubServers.reply(exchange, BOUND_ALREADY, "禁止重复绑定手机号", null);
            } else if (owner != null && owner != user) {
                StubServers.reply(exchange, BOUND_TO_OTHER, "该手机号已被其他帐号绑定", null);
            } else if (!useCode(p)) {
                StubServers.reply(exchange, WRONG_CODE, "验证码错误", null);
            } else {
                usersByPhone.remove(user.userphone);
                user.userphone = phone;
                user.auth_phone_status = "1";
                usersByPhone.put(phone, user);
                StubServers.reply(exchange, OK, "绑定成功", null);
            }
        } else if ("update_userinfo".equals(action)) {
            user.photo = valueOr(p.get("photo"), user.photo);
            user.nickname = valueOr(p.get("nickname"), user.nickname);
            user.sex = valueOr(p.get("sex"), user.sex);
            if (!valueOr(p.get("birthday"), "").isEmpty()) {
                user.birthday = p.get("birthday");
                int year = Integer.parseInt(user.birthday.substring(0, 4));
                user.age = String.valueOf(Math.max(1, Calendar.getInstance().get(Calendar.YEAR) - year));
            }
            StubServers.reply(exchange, OK, "修改成功", null);
        } else if ("upload_image".equals(action) && p.containsKey("mypic")) {
            String name = user.userid + "_" + System.nanoTime() + ".jpg";
            images.put(name, p.get("mypic").getBytes(StandardCharsets.ISO_8859_1));
            String host = exchange.getRequestHeaders().getFirst("Host");
            Map<String, String> data = new HashMap<>();
            data.put("url", "http://" + host + "/oauth/images/" + name);
            StubServers.reply(exchange, OK, "上传成功", data);
        } else {
            StubServers.reply(exchange, 404, "no such call", null);
        }
    }

    private static String valueOr(String value, String old) {
        return value == null || value.isEmpty() ? old : value;
    }

    /**
     * A code is right once: the phone's last code, used up by a call that takes it.
     */
    private static boolean useCode(Map<String, String> p) {
        String code = p.get("code");
        return code != null && smsInbox.remove(p.get("phone"), code);
    }

    private static String newToken(User user) {
        user.token = new BigInteger(64, random).toString(16);
        return user.token;
    }

    private static User signIn(User user) {
        newToken(user);
        return user;
    }

    static String md5(String text) {
        return String.format("%032x", new BigInteger(1, digest(text.getBytes(StandardCharsets.UTF_8))));
    }

    private static byte[] digest(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The digits drawn as seven-segment figures, so no font is needed.
     */
    private static byte[] picture(String text) throws IOException {
        // segments a b c d e f g of each digit
        int[] segments = {0x7e, 0x30, 0x6d, 0x79, 0x33, 0x5b, 0x5f, 0x70, 0x7f, 0x7b};
        BufferedImage image = new BufferedImage(24 * text.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x1a5fb4));
        for (int i = 0; i < text.length(); i++) {
            int s = segments[text.charAt(i) - '0'];
            int x = 6 + 24 * i;
            int[][] bars = {{x + 2, 4, 12, 3}, {x + 14, 6, 3, 13}, {x + 14, 21, 3, 13}, {x + 2, 33, 12, 3},
                    {x - 1, 21, 3, 13}, {x - 1, 6, 3, 13}, {x + 2, 18, 12, 3}};
            for (int b = 0; b < 7; b++) {
                if ((s & (0x40 >> b)) != 0) {
                    g.fillRect(bars[b][0], bars[b][1], bars[b][2], bars[b][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
