/*
 * Stand-in for the shop backend's data: an in-memory store seeded from stubs/server/seed.json.
 * Each top-level array of the seed is a table of JSON objects; route classes read and write them
 * and take new ids from nextId. Tokens and verify codes live here too, so that a test can read the
 * codes the server made (no message is sent anywhere).
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Store {

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String seedPath;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    /** token -> {user_id, expire} */
    private final Map<String, JsonObject> tokens = new HashMap<>();
    /** picture captcha key -> code */
    private final Map<String, String> captchas = new HashMap<>();
    private String lastCaptchaCode;
    /** phone -> {no, code, expire} */
    private final Map<String, JsonObject> smsCodes = new HashMap<>();

    public Store(String seedPath) {
        this.seedPath = seedPath;
        reset();
    }

    /** Drops everything and reads the seed file again. */
    public synchronized void reset() {
        tables.clear();
        lastIds.clear();
        tokens.clear();
        captchas.clear();
        smsCodes.clear();
        lastCaptchaCode = null;
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed file " + seedPath, e);
        }
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            List<JsonObject> rows = table(entry.getKey());
            for (JsonElement row : entry.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
        }
    }

    // ---------------------------------------------------------------- tables

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The next free id of a table: one above the highest id it ever held. */
    public synchronized int nextId(String name) {
        int last = lastIds.getOrDefault(name, 0);
        for (JsonObject row : table(name)) {
            last = Math.max(last, row.get("id").getAsInt());
        }
        lastIds.put(name, last + 1);
        return last + 1;
    }

    public synchronized JsonObject find(String name, int id) {
        for (JsonObject row : table(name)) {
            if (row.get("id").getAsInt() == id) {
                return row;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> where(String name, String field, int value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : table(name)) {
            if (row.has(field) && row.get(field).getAsInt() == value) {
                found.add(row);
            }
        }
        return found;
    }

    public static String str(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** A copy of the row without the given fields, for answers built from stored rows. */
    public static JsonObject copy(JsonObject row, String... without) {
        JsonObject copy = row.deepCopy();
        for (String field : without) {
            copy.remove(field);
        }
        return copy;
    }

    public static boolean isFounder(JsonObject user, JsonObject merchant) {
        return user.get("id").getAsInt() == merchant.get("founderid").getAsInt();
    }

    // ---------------------------------------------------------------- time

    public static String format(long millis) {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date(millis));
    }

    public static long parse(String time) {
        try {
            return new SimpleDateFormat(TIME_FORMAT).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- tokens

    public synchronized JsonObject issueToken(int userId, long seconds) {
        JsonObject token = new JsonObject();
        token.addProperty("token", randomHex(16));
        token.addProperty("user_id", userId);
        token.addProperty("expireTime", format(System.currentTimeMillis() + seconds * 1000));
        tokens.put(token.get("token").getAsString(), token);
        return token;
    }

    /** The user a live token belongs to, or null for an unknown or expired token. */
    public synchronized JsonObject userOfToken(String token) {
        JsonObject stored = token == null ? null : tokens.get(token);
        if (stored == null || parse(str(stored, "expireTime")) <= System.currentTimeMillis()) {
            return null;
        }
        return find("users", stored.get("user_id").getAsInt());
    }

    public synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    // ---------------------------------------------------------------- verify codes

    public synchronized String newCaptcha(String code) {
        String key = randomHex(8);
        captchas.put(key, code);
        lastCaptchaCode = code;
        return key;
    }

    /** Checks and spends a picture captcha: each key passes once. */
    public synchronized boolean useCaptcha(String key, String code) {
        String stored = key == null ? null : captchas.remove(key);
        return stored != null && stored.equalsIgnoreCase(code);
    }

    /** For tests: the code drawn on the latest picture captcha. */
    public synchronized String lastCaptchaCode() {
        return lastCaptchaCode;
    }

    public synchronized JsonObject newSmsCode(String phone, long seconds) {
        JsonObject sms = new JsonObject();
        sms.addProperty("no", randomHex(8));
        sms.addProperty("code", digits(6));
        sms.addProperty("expireTime", format(System.currentTimeMillis() + seconds * 1000));
        smsCodes.put(phone, sms);
        return sms;
    }

    /** Checks and spends the SMS code sent to a phone under the given number. */
    public synchronized boolean useSmsCode(String phone, String no, String code) {
        JsonObject sms = smsCodes.get(phone);
        if (sms == null || !str(sms, "no").equals(no) || !str(sms, "code").equals(code)
                || parse(str(sms, "expireTime")) <= System.currentTimeMillis()) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /** For tests: the SMS code last made for a phone, or null. */
    public synchronized String smsCode(String phone) {
        JsonObject sms = smsCodes.get(phone);
        return sms == null ? null : str(sms, "code");
    }

    public static String digits(int count) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++) {
            code.append(RANDOM.nextInt(10));
        }
        return code.toString();
    }

    private static String randomHex(int bytes) {
        byte[] random = new byte[bytes];
        RANDOM.nextBytes(random);
        StringBuilder hex = new StringBuilder();
        for (byte b : random) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    // ---------------------------------------------------------------- service package

    /**
     * For tests only: gives the seed merchant the paid package packageId (an id of the
     * "servicepackages" table), running for the given days from now; days <= 0 leaves it expired.
     * Nothing in the server or the app calls this: by default the merchant has no paid package.
     */
    public synchronized void setServicePackage(int packageId, int days) {
        if (find("servicepackages", packageId) == null) {
            throw new IllegalArgumentException("no service package " + packageId);
        }
        JsonObject merchant = table("merchants").get(0);
        long now = System.currentTimeMillis();
        merchant.addProperty("service_package_id", packageId);
        merchant.addProperty("service_starttime", format(now));
        merchant.addProperty("service_endtime", format(now + days * 86400000L));
    }

    /** Seconds the merchant's package still runs; 0 when it has none or it ran out. */
    public synchronized long packageSecondsLeft(JsonObject merchant) {
        if (find("servicepackages", merchant.get("service_package_id").getAsInt()) == null) {
            return 0;
        }
        long left = parse(str(merchant, "service_endtime")) - System.currentTimeMillis();
        return Math.max(0, left / 1000);
    }

    /** The permission keys the merchant's running package grants; none without one. */
    public synchronized JsonArray packagePermissions(JsonObject merchant) {
        JsonObject pack = find("servicepackages", merchant.get("service_package_id").getAsInt());
        return pack == null || packageSecondsLeft(merchant) == 0
                ? new JsonArray() : pack.getAsJsonArray("permissions").deepCopy();
    }
}
