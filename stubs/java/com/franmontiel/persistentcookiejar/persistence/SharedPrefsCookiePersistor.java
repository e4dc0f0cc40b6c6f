// Stand-in for PersistentCookieJar's SharedPreferences store (not the library's code): the library is not served here.
// Keeps persistent cookies (not session ones), one entry per name, domain and path, as "https://domain/ <Set-Cookie form>".
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps each persistent cookie in SharedPreferences as its Set-Cookie text behind an https URL of
 * its domain, and saveAll removes session cookies; the library's persistor stores every cookie it
 * is given in serialized form.
 */
public class SharedPrefsCookiePersistor {
    private final SharedPreferences mPrefs;

    public SharedPrefsCookiePersistor(Context context) {
        mPrefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Object value : mPrefs.getAll().values()) {
            String entry = (String) value;
            int space = entry.indexOf(' ');
            Cookie cookie = Cookie.parse(HttpUrl.get(entry.substring(0, space)), entry.substring(space + 1));
            if (cookie != null) cookies.add(cookie);
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = mPrefs.edit();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) editor.putString(key(cookie), "https://" + cookie.domain() + "/ " + cookie);
            else editor.remove(key(cookie));
        }
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = mPrefs.edit();
        for (Cookie cookie : cookies) editor.remove(key(cookie));
        editor.apply();
    }

    private static String key(Cookie cookie) {
        return cookie.domain() + cookie.path() + "|" + cookie.name();
    }
}
