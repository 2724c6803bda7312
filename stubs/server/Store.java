// Stand-in for the app's backend data: in-memory tables of plain maps, filled from the seed file
// and changed by the requests; uploaded files go to a temporary folder.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's data. A row is a map of strings (lists for list fields); ids are strings.
 */
final class Store {
    /** Tables by name, as in the seed file (doctors, patients, articles, orders, …). */
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** The seed's object values (version, pages). */
    final Map<String, Object> config = new LinkedHashMap<>();
    /** The last SMS code sent to each phone. */
    final Map<String, String> codes = new LinkedHashMap<>();
    /** Folder holding the uploaded files, served under /chief/. */
    final Path files;
    private int nextId = 1000;

    Store(Path seed) throws IOException {
        files = Files.createTempDirectory("chief");
        try (Reader in = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            Map<String, Object> root = map(convert(JsonParser.parseReader(in)));
            for (Map.Entry<String, Object> e : root.entrySet()) {
                if (e.getValue() instanceof List) {
                    List<Map<String, Object>> rows = t(e.getKey());
                    for (Object row : (List<?>) e.getValue()) rows.add(map(row));
                } else {
                    config.put(e.getKey(), e.getValue());
                }
            }
        }
    }

    /** Seed values become strings, lists and maps. */
    private static Object convert(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) list.add(convert(x));
            return list;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) m.put(x.getKey(), convert(x.getValue()));
        return m;
    }

    static Path seedPath() {
        return Paths.get(System.getProperty("chief.seed", "stubs/server/seed.json"));
    }

    List<Map<String, Object>> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    Map<String, Object> find(String table, String key, String value) {
        for (Map<String, Object> row : t(table)) if (s(row, key).equals(value)) return row;
        return null;
    }

    List<Map<String, Object>> where(String table, String key, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : t(table)) if (s(row, key).equals(value)) out.add(row);
        return out;
    }

    String id() {
        return String.valueOf(nextId++);
    }

    /** Stores an uploaded file and returns its path relative to /chief/. */
    String save(ChiefServer.Upload u) {
        String name = u.filename;
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 && name.length() - dot <= 6 ? name.substring(dot).toLowerCase() : "";
        String rel = "upload/" + id() + ext;
        Path p = files.resolve(rel);
        try {
            Files.createDirectories(p.getParent());
            Files.write(p, u.bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return rel;
    }

    static String s(Map<String, ?> m, String key) {
        Object v = m == null ? null : m.get(key);
        return v == null ? "" : v.toString();
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Map<String, Object> m, String key) {
        Object v = m.get(key);
        if (!(v instanceof List)) {
            v = new ArrayList<>();
            m.put(key, v);
        }
        return (List<Object>) v;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<String, Object>();
    }

    /** A new map with the named fields of the row as strings ("" for a missing one). */
    static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, s(row, k));
        return m;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static int page(String pageno) {
        try {
            return Math.max(1, Integer.parseInt(pageno));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** Rows of the 1-based page (10 a page); empty past the end. */
    static <T> List<T> slice(List<T> rows, String pageno) {
        int from = (page(pageno) - 1) * 10;
        return from >= rows.size() ? new ArrayList<T>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + 10)));
    }

    static Map<String, Object> ok(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ret", 0);
        m.put("msg", msg);
        return m;
    }

    static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> m = ok(msg);
        m.put("data", data);
        return m;
    }

    static Map<String, Object> fail(String msg) {
        Map<String, Object> m = ok(msg);
        m.put("ret", 1);
        return m;
    }
}
