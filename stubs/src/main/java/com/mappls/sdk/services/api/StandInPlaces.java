// Stand-in for the Mappls (MapmyIndia) search and geocoding server, which the SDK's calls would reach and this build
// does not. It knows only the places a test registers with add() (none otherwise). Autosuggest answers the places whose
// name or address holds the query; geocoding the first such place; reverse geocoding the place nearest the point
// within 500 m, else none; a Mappls pin (eloc) locates its place. Answers arrive on the main thread, as the SDK's do.
package com.mappls.sdk.services.api;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInPlaces {

    /** One known place: its pin, name, address parts and position. */
    public static final class Entry {
        public final String pin;
        public final String name;
        public final Place place;
        public final double latitude;
        public final double longitude;

        Entry(String pin, String name, Place place, double latitude, double longitude) {
            this.pin = pin;
            this.name = name;
            this.place = place;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    private static final List<Entry> places = new CopyOnWriteArrayList<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private StandInPlaces() {
    }

    /** Test hook: the server learns a place. */
    public static void add(String pin, String name, String houseName, String locality, String city, String pincode,
                           double latitude, double longitude) {
        String address = houseName + ", " + locality + ", " + city + " " + pincode;
        places.add(new Entry(pin, name, new Place(address, null, houseName, null, locality, city, pincode), latitude, longitude));
    }

    /** Test hook: the server forgets every place. */
    public static void clear() {
        places.clear();
    }

    public static List<Entry> search(String query) {
        List<Entry> found = new ArrayList<>();
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) return found;
        for (Entry entry : places) {
            if (entry.name.toLowerCase(Locale.ROOT).contains(q)
                    || entry.place.getFormattedAddress().toLowerCase(Locale.ROOT).contains(q)) {
                found.add(entry);
            }
        }
        return found;
    }

    public static Entry byPin(String pin) {
        for (Entry entry : places) if (entry.pin.equals(pin)) return entry;
        return null;
    }

    public static Entry nearest(double latitude, double longitude) {
        Entry best = null;
        double bestMetres = 500;
        for (Entry entry : places) {
            double dLat = Math.toRadians(entry.latitude - latitude);
            double dLng = Math.toRadians(entry.longitude - longitude) * Math.cos(Math.toRadians(latitude));
            double metres = 6_371_000 * Math.sqrt(dLat * dLat + dLng * dLng);
            if (metres <= bestMetres) {
                best = entry;
                bestMetres = metres;
            }
        }
        return best;
    }

    /** Runs the answer on the main thread. */
    public static void answer(Runnable answer) {
        main.post(answer);
    }
}
