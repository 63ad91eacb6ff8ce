// Stand-in for the app's server (stubs/server): the catalogue that server keeps in its database
// (vaccine schedule and texts, stations with their daily slots, news, symptoms, current version),
// read from one plain data file, stubs/server/catalog.json by default.
package server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

public class Catalog {
    /** The app version the server announces; a test may change it. */
    public volatile String version;
    public String download;
    public int newsPageSize;
    public List<Vaccine> vaccines;
    public List<Item> schedule;
    public List<Station> stations;
    public List<Symptom> symptoms;
    public List<News> news;

    public static class Vaccine {
        public long vcid;
        public String name, summary, precautions, consent;
    }

    /** One schedule item: vaccineType 0 single, 1 one of two, 2 both. */
    public static class Item {
        public long svcid;
        public String age;
        public float ageType;
        public int vaccineType;
        public List<Long> vcids;
        public String check;
    }

    public static class Station {
        public int sid;
        public String name, longitude, latitude, city, address, tel, work_time, bus, summary, proclamation, pic, price_pic;
        public int status;
        /** Weekdays it is open, 1 = Monday .. 7 = Sunday. */
        public List<Integer> days;
        public List<Slot> slots;
    }

    public static class Slot {
        public String time;
        public int pm;
    }

    public static class Symptom {
        public int sid;
        public String name;
    }

    public static class News {
        public int id, cid;
        public long vcid;
        public String time, pic, title, summary, body;
    }

    public static Catalog load() {
        String path = "stubs/server/catalog.json";
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(path)), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(r, Catalog.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read catalogue " + path, e);
        }
    }

    Vaccine vaccine(long vcid) {
        for (Vaccine v : vaccines) if (v.vcid == vcid) return v;
        return null;
    }

    Station station(int sid) {
        for (Station s : stations) if (s.sid == sid) return s;
        return null;
    }

    News newsItem(int id) {
        for (News n : news) if (n.id == id) return n;
        return null;
    }
}
