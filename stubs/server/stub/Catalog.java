/*
 * Stand-in for the app's media server (replacement, not the real service): the catalog data read
 * from catalog.tsv, and the lookups and paging the replies are computed from.
 */
package stub;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Catalog {

    public static class Type {
        public String id, key, title;
    }

    public static class Film {
        public String id, type, classKey, title, year, area, directors, actors, score, relation, intro;
        public int episodes;
        public final List<Source> sources = new ArrayList<>();
        public final Map<Integer, String> episodeTitles = new LinkedHashMap<>();

        public String episodeTitle(int num) {
            return episodeTitles.getOrDefault(num, "第" + num + "集");
        }
    }

    public static class Source {
        public String name;
        public List<String> definitions;
    }

    /** One option of the filter: a group (area, type, year), its value and title. */
    public static class Option {
        public String type, group, value, title;
    }

    /** A page of a list, with the total before paging. */
    public static class Page<T> {
        public final List<T> items;
        public final int total, page, num;

        Page(List<T> all, int page, int num) {
            this.total = all.size();
            this.page = Math.max(page, 1);
            this.num = num > 0 ? num : 10;
            int from = Math.min((this.page - 1) * this.num, total);
            this.items = all.subList(from, Math.min(from + this.num, total));
        }

        public int pages() {
            return (total + num - 1) / num;
        }
    }

    public final List<Type> types = new ArrayList<>();
    /** class key to title, per type key */
    public final Map<String, Map<String, String>> classes = new LinkedHashMap<>();
    public final List<Option> options = new ArrayList<>();
    public final List<Film> films = new ArrayList<>();

    public static Catalog load() throws IOException {
        try (InputStream in = Catalog.class.getResourceAsStream("/catalog.tsv")) {
            return new Catalog(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
        }
    }

    Catalog(BufferedReader reader) throws IOException {
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t");
            switch (f[0]) {
                case "type": {
                    Type t = new Type();
                    t.id = f[1];
                    t.key = f[2];
                    t.title = f[3];
                    types.add(t);
                    break;
                }
                case "class":
                    classes.computeIfAbsent(f[1], k -> new LinkedHashMap<>()).put(f[2], f[3]);
                    break;
                case "option": {
                    Option o = new Option();
                    o.type = f[1];
                    o.group = f[2];
                    o.value = f[3];
                    o.title = f[4];
                    options.add(o);
                    break;
                }
                case "film": {
                    Film m = new Film();
                    m.id = f[1];
                    m.type = f[2];
                    m.classKey = f[3];
                    m.title = f[4];
                    m.year = f[5];
                    m.area = f[6];
                    m.directors = f[7];
                    m.actors = f[8];
                    m.score = f[9];
                    m.episodes = Integer.parseInt(f[10]);
                    m.relation = f[11];
                    m.intro = f[12];
                    films.add(m);
                    break;
                }
                case "source": {
                    Source s = new Source();
                    s.name = f[2];
                    s.definitions = Arrays.asList(f[3].split(","));
                    film(f[1]).sources.add(s);
                    break;
                }
                case "episode":
                    film(f[1]).episodeTitles.put(Integer.parseInt(f[2]), f[3]);
                    break;
                default:
                    throw new IOException("unknown record: " + line);
            }
        }
    }

    public Film film(String id) {
        for (Film m : films) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        return null;
    }

    public Type typeById(String id) {
        for (Type t : types) {
            if (t.id.equals(id)) {
                return t;
            }
        }
        return null;
    }

    public List<Film> select(Predicate<Film> filter) {
        List<Film> out = new ArrayList<>();
        for (Film m : films) {
            if (filter.test(m)) {
                out.add(m);
            }
        }
        return out;
    }

    public static <T> Page<T> page(List<T> all, int page, int num) {
        return new Page<>(all, page, num);
    }

    /** A year value matches a film's year: one year ("2016") or a range ("2010-2014"). */
    public static boolean yearMatches(String value, String year) {
        int y = Integer.parseInt(year);
        int dash = value.indexOf('-');
        if (dash < 0) {
            return y == Integer.parseInt(value);
        }
        return y >= Integer.parseInt(value.substring(0, dash)) && y <= Integer.parseInt(value.substring(dash + 1));
    }
}
