// The stand-in backend's login area: accounts, image captchas, SMS codes (readable by tests), registrations, third-party bindings.
package com.pelmevex.server;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class LoginRoutes {
    /** Third-party identity ("type:openId") -> user id of the account it is bound to. */
    public final Map<String, Integer> thirdBindings = new HashMap<>();
    /** Phone -> the last SMS code sent to it (a test reads it as the user reads the message). */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Phones whose SMS code was checked (user/bind-phone), which may now register. */
    public final java.util.Set<String> verifiedPhones = new java.util.HashSet<>();
    /** Captcha session key -> the text its picture shows. */
    public final Map<String, String> captchas = new HashMap<>();
    /** Whether a phone's first SMS code and a registration without a checked phone need an image captcha first. */
    public boolean captchaRequired;

    private final StubServer server;
    private final Random random = new Random();
    private int nextUid = 1000;

    LoginRoutes(StubServer server) {
        this.server = server;
        server.route("user/login", this::login);
        server.route("user/image-code", this::imageCode);
        server.route("user/sms-code", this::smsCode);
        server.route("user/sms-login", this::smsLogin);
        server.route("user/register", this::register);
        server.route("user/third-login", this::thirdLogin);
        server.route("user/bind-phone", this::bindPhone);
        server.route("user/third-register", this::thirdRegister);
        server.route("user/im-account", this::imAccount);
        server.route("user/reset-password", this::resetPassword);
        server.route("user/bind-mobile", this::bindMobile);
        server.route("user/pic-code", this::picCode);
        server.route("user/login-tip", request -> {
            JSONObject data = new JSONObject();
            data.put("login_tip", "注册即表示同意用户服务协议");
            return data;
        });
    }

    /** Adds an account to the user table (as if registered before). */
    public PersonHomeRoutes.User addAccount(String username, String password, String phone) {
        while (users().containsKey(nextUid)) {
            nextUid++;
        }
        PersonHomeRoutes.User account = server.area(PersonHomeRoutes.class).addUser(nextUid++, username);
        account.password = password;
        account.phone = phone;
        return account;
    }

    private Map<Integer, PersonHomeRoutes.User> users() {
        return server.area(ProfileRoutes.class).users;
    }

    /** The user of a user name; null when none has it. */
    public PersonHomeRoutes.User byName(String username) {
        for (PersonHomeRoutes.User account : users().values()) {
            if (account.username.equals(username)) {
                return account;
            }
        }
        return null;
    }

    public PersonHomeRoutes.User byPhone(String phone) {
        for (PersonHomeRoutes.User account : users().values()) {
            if (phone.equals(account.phone)) {
                return account;
            }
        }
        return null;
    }

    /** "+86 13800000000", "86 13800000000" and "13800000000" are one phone; another country's keeps its prefix ("+852 61234567"). */
    private static String phone(String value) {
        if (value == null) {
            return "";
        }
        String trimmed = value.trim();
        return trimmed.startsWith("+86 ") || trimmed.startsWith("86 ") ? trimmed.substring(trimmed.indexOf(' ') + 1) : trimmed;
    }

    /** The password the app sends Base64-encoded. */
    private static String password(StubServer.Request request) {
        String sent = request.param("password");
        if (sent == null) {
            return "";
        }
        if (!"1".equals(request.param("encode"))) {
            return sent;
        }
        return new String(Base64.getMimeDecoder().decode(sent.trim()), StandardCharsets.UTF_8);
    }

    /** The signed-in answer: the user and a new session token the profile area knows. */
    private JSONObject signIn(PersonHomeRoutes.User account) {
        String token = "token-" + account.uid + "-" + random.nextInt(1_000_000);
        server.area(ProfileRoutes.class).sessions.put(token, account.uid);
        JSONObject user = new JSONObject();
        user.put("uid", account.uid);
        user.put("user_id", account.uid);
        user.put("username", account.username);
        user.put("phone", account.phone);
        user.put("gender", account.gender);
        user.put("avatar", account.avatar == null ? "" : account.avatar);
        user.put("token", token);
        return user;
    }

    private Object login(StubServer.Request request) throws StubServer.ApiError {
        String name = request.param("username");
        PersonHomeRoutes.User account = byName(name);
        if (account == null && name != null) {
            account = byPhone(name);
        }
        if (account == null || account.password.isEmpty() || !account.password.equals(password(request))) {
            throw new StubServer.ApiError(1, "用户名或密码错误");
        }
        return signIn(account);
    }

    private Object imageCode(StubServer.Request request) {
        JSONObject data = new JSONObject();
        if (!captchaRequired) {
            data.put("open", 0);
            return data;
        }
        String sessKey = request.param("sessKey");
        if (sessKey == null || sessKey.isEmpty()) {
            sessKey = "sess-" + random.nextInt(1_000_000);
        }
        String text = String.format("%04d", random.nextInt(10000));
        captchas.put(sessKey, text);
        data.put("open", 1);
        data.put("sessKey", sessKey);
        data.put("captcha", picture(text));
        return data;
    }

    /** A new captcha for the signed-in session (its token is the session key): its picture (PNG). */
    private Object picCode(StubServer.Request request) {
        String text = String.format("%04d", random.nextInt(10000));
        captchas.put(request.header("authorization"), text);
        return Base64.getDecoder().decode(picture(text));
    }

    /** The captcha text drawn on a small picture (Base64 PNG). */
    private static String picture(String text) {
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(Color.DARK_GRAY);
        g.drawString(text, 20, 20);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private void checkCaptcha(StubServer.Request request) throws StubServer.ApiError {
        if (!captchaRequired) {
            return;
        }
        String expected = captchas.get(request.param("sessKey"));
        if (expected == null || !expected.equals(request.param("code"))) {
            throw new StubServer.ApiError(1, "图片验证码错误");
        }
        captchas.remove(request.param("sessKey"));
    }

    /** The account of the session the request carries. */
    private PersonHomeRoutes.User sessionAccount(StubServer.Request request) throws StubServer.ApiError {
        PersonHomeRoutes.User account = users().get(server.area(ProfileRoutes.class).sessions.get(request.header("authorization")));
        if (account != null) {
            return account;
        }
        throw new StubServer.ApiError(1, "请先登录");
    }

    /** The phone of the signed-in user's account. */
    String sessionPhone(StubServer.Request request) throws StubServer.ApiError {
        String phone = sessionAccount(request).phone;
        if (phone == null) {
            throw new StubServer.ApiError(1, "请先绑定手机号");
        }
        return phone;
    }

    /**
     * type 0: registration or binding (the phone must be new), 2: login (the phone must be
     * registered), 3: password reset or pay password (to the signed-in account's phone).
     */
    private Object smsCode(StubServer.Request request) throws StubServer.ApiError {
        String type = request.param("type");
        String phone = "3".equals(type) ? sessionPhone(request) : phone(request.param("phone"));
        if (!smsCodes.containsKey(phone)) {
            checkCaptcha(request);
        }
        if ("2".equals(type) && byPhone(phone) == null) {
            throw new StubServer.ApiError(709, "该手机号未注册");
        }
        if ("0".equals(type) && byPhone(phone) != null) {
            throw new StubServer.ApiError(705, "该手机号已被注册");
        }
        smsCodes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
        return "";
    }

    void checkSmsCode(String phone, String code) throws StubServer.ApiError {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            throw new StubServer.ApiError(1, "验证码错误");
        }
    }

    private Object smsLogin(StubServer.Request request) throws StubServer.ApiError {
        String phone = phone(request.param("phone"));
        checkSmsCode(phone, request.param("verifyCode"));
        PersonHomeRoutes.User account = byPhone(phone);
        if (account == null) {
            throw new StubServer.ApiError(709, "该手机号未注册");
        }
        smsCodes.remove(phone);
        return signIn(account);
    }

    private Object register(StubServer.Request request) throws StubServer.ApiError {
        String phone = phone(request.param("phone"));
        if (!phone.isEmpty() && !"null".equals(phone) && !verifiedPhones.contains(phone)) {
            throw new StubServer.ApiError(10004, "验证码已失效");
        }
        if (!verifiedPhones.contains(phone)) {
            checkCaptcha(request);
        }
        String name = request.param("username");
        if (byName(name) != null) {
            throw new StubServer.ApiError(1, "用户名已存在");
        }
        PersonHomeRoutes.User account = addAccount(name, password(request), phone.isEmpty() || "null".equals(phone) ? null : phone);
        account.gender = Integer.parseInt(request.param("gender"));
        smsCodes.remove(phone);
        verifiedPhones.remove(phone);
        return signIn(account);
    }

    private Object thirdLogin(StubServer.Request request) throws StubServer.ApiError {
        Integer uid = thirdBindings.get(request.param("thirdPartyType") + ":" + request.param("openId"));
        if (uid == null) {
            JSONObject data = new JSONObject();
            data.put("nickname", request.param("nickname"));
            throw new StubServer.ApiError(1008, "请先绑定手机号", data);
        }
        if (users().containsKey(uid)) {
            return signIn(users().get(uid));
        }
        throw new StubServer.ApiError(1, "账号不存在");
    }

    /** Checks the SMS code of a phone that a new account will have (third-party binding, phone registration). */
    private Object bindPhone(StubServer.Request request) throws StubServer.ApiError {
        checkSmsCode(phone(request.param("phone")), request.param("verifyCode"));
        verifiedPhones.add(phone(request.param("phone")));
        return "";
    }

    private Object thirdRegister(StubServer.Request request) throws StubServer.ApiError {
        String phone = phone(request.param("phone"));
        if (!phone.isEmpty() && !verifiedPhones.contains(phone)) {
            throw new StubServer.ApiError(10004, "验证码已失效");
        }
        String name = request.param("username");
        if (byName(name) != null) {
            throw new StubServer.ApiError(1, "用户名已存在");
        }
        PersonHomeRoutes.User account = addAccount(name, "", phone.isEmpty() ? null : phone);
        account.gender = Integer.parseInt(request.param("gender"));
        thirdBindings.put(request.param("thirdPartyType") + ":" + request.param("openId"), account.uid);
        smsCodes.remove(phone);
        verifiedPhones.remove(phone);
        return signIn(account);
    }

    private Object resetPassword(StubServer.Request request) throws StubServer.ApiError {
        PersonHomeRoutes.User account = sessionAccount(request);
        checkSmsCode(account.phone, request.param("code"));
        account.password = password(request);
        smsCodes.remove(account.phone);
        return "";
    }

    /** Binds a new phone to the signed-in user's account once its SMS code checks out. */
    private Object bindMobile(StubServer.Request request) throws StubServer.ApiError {
        PersonHomeRoutes.User account = sessionAccount(request);
        String phone = phone(request.param("phone"));
        checkSmsCode(phone, request.param("code"));
        smsCodes.remove(phone);
        account.phone = phone;
        return "";
    }

    private Object imAccount(StubServer.Request request) {
        JSONObject data = new JSONObject();
        data.put("im_account", "im-" + request.param("uid"));
        data.put("im_token", "im-token-" + request.param("uid"));
        return data;
    }
}
