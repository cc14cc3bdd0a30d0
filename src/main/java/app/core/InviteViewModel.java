/*
 * Loads two asset files once into a singleton and exposes them as parallel lists for two-column
 * pickers: index i of provinceItems1 or occupationItems1 lines up with the list at index i of
 * provinceItems2 or occupationItems2. Until init has run, the getters return empty lists. The
 * getters hand out the internal lists themselves, not copies, so every later reader sees any
 * change a caller makes.
 */
package app.core;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvidor.ivp.core.data.OccupationBean;
import com.welvidor.ivp.core.data.ProvinceBean;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The pickers' data from the assets: provinces with their cities (province.json) and occupation
 * groups with their occupations (occupation.json), each as a first column and, per entry of it,
 * the second column's texts.
 */
public final class InviteViewModel {
    private static final InviteViewModel INSTANCE = new InviteViewModel();

    private final List<ProvinceBean> provinceItems1 = new ArrayList<>();
    private final List<ArrayList<String>> provinceItems2 = new ArrayList<>();
    private final List<OccupationBean> occupationItems1 = new ArrayList<>();
    private final List<ArrayList<String>> occupationItems2 = new ArrayList<>();
    /**
     * Set only after both loops have finished; while it is true, init returns at once.
     */
    private boolean loaded;

    private InviteViewModel() {
    }

    public static InviteViewModel getInstance() {
        return INSTANCE;
    }

    /** Reads both files once. */
    public synchronized void init(Context context) {
        if (loaded) {
            return;
        }
        // Each entry is an object with a string "name" and a string array "city". For example,
        // {"name":"A","city":["B","C"]} adds ProvinceBean("A") at index k of the first list and
        // ["B","C"] at index k of the second.
        for (JsonElement e : read(context, "province.json")) {
            JsonObject o = e.getAsJsonObject();
            provinceItems1.add(new ProvinceBean(o.get("name").getAsString()));
            provinceItems2.add(texts(o.getAsJsonArray("city")));
        }
        // The same shape, with "jobs" as the key for the second column.
        for (JsonElement e : read(context, "occupation.json")) {
            JsonObject o = e.getAsJsonObject();
            occupationItems1.add(new OccupationBean(o.get("name").getAsString()));
            occupationItems2.add(texts(o.getAsJsonArray("jobs")));
        }
        loaded = true;
    }

    private static JsonArray read(Context context, String name) {
        // The asset is decoded as UTF-8, and try-with-resources closes the stream on both the
        // success and failure paths.
        try (Reader reader = new InputStreamReader(context.getAssets().open(name), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonArray.class);
        } catch (IOException e) {
            Logger2.e("read " + name + " failed: " + e.getMessage());
            // A missing or unreadable file gives an empty array, so that column stays empty
            // instead of init throwing.
            return new JsonArray();
        }
    }

    private static ArrayList<String> texts(JsonArray array) {
        ArrayList<String> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsString());
        }
        return out;
    }

    public List<ProvinceBean> provinces() {
        return provinceItems1;
    }

    public List<ArrayList<String>> cities() {
        return provinceItems2;
    }

    public List<ProvinceBean> getProvinceItems1() {
        return provinceItems1;
    }

    public List<ArrayList<String>> getProvinceItems2() {
        return provinceItems2;
    }

    public List<OccupationBean> getOccupationItems1() {
        return occupationItems1;
    }

    public List<ArrayList<String>> getOccupationItems2() {
        return occupationItems2;
    }
}
