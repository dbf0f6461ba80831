/*
 * Builds the User-Agent string once, on the first get(), and returns the cached value on every
 * later call. The string joins the app name and version, the Android release, the capitalized
 * manufacturer, device, brand and model, and the SIM operator name. A bracketed flag list follows
 * with the system-app bit, the default locale and a system property read by reflection.
 * toHumanReadableAscii keeps the operator name to printable ASCII before it is embedded.
 */
package com.nordalor.tyretracker.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.nordalor.tyretracker.util.Ln;
import com.nordalor.tyretracker.util.Strings;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Provider;

import okio.Buffer;

public class UserAgentProvider implements Provider<String> {
    /**
     * volatile, so a thread reading it outside the lock sees either null or the fully built
     * string.
     */
    protected volatile String userAgent;
    protected PackageInfo info;
    protected ApplicationInfo appInfo;
    protected TelephonyManager telephonyManager;
    protected ClassLoader classLoader;

    public UserAgentProvider(ApplicationInfo appInfo, PackageInfo info, TelephonyManager telephonyManager, ClassLoader classLoader) {
        this.appInfo = appInfo;
        this.info = info;
        this.telephonyManager = telephonyManager;
        this.classLoader = classLoader;
    }

    @Override
    public String get() {
        if (userAgent == null) {
            // The lock is on the class, so all instances share it. The second null check stops a
            // thread that waited here from building the string again.
            synchronized (UserAgentProvider.class) {
                if (userAgent == null) {
                    String ua = String.format("%s/%s (Android %s; %s %s / %s %s; %s)",
                            "Tyre Tracker",
                            info.versionName,
                            Build.VERSION.RELEASE,
                            Strings.capitalize(Build.MANUFACTURER),
                            Strings.capitalize(Build.DEVICE),
                            Strings.capitalize(Build.BRAND),
                            Strings.capitalize(Build.MODEL),
                            Strings.capitalize(telephonyManager == null ? "not-found" :
                                    toHumanReadableAscii(telephonyManager.getSimOperatorName())));

                    List<String> flags = new ArrayList<>();
                    // FLAG_SYSTEM is bit 0, so the masked value equals 1 exactly when the flag is
                    // set.
                    flags.add("preload=" + ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1));
                    flags.add("locale=" + Locale.getDefault());

                    try {
                        // Any failure here, such as a missing class or method, is logged and only
                        // the clientidbase flag is left out. invoke receives the class as its
                        // receiver, which a static method ignores.
                        Class<?> systemProperties = classLoader.loadClass("android.os.SystemProperties");
                        Method get = systemProperties.getMethod("get", String.class);
                        Object clientIdBase = get.invoke(systemProperties, "ro.com.google.clientidbase");
                        flags.add("clientidbase=" + clientIdBase);
                    } catch (Exception e) {
                        Ln.d(e);
                    }

                    // Two flags are always added above, so the bracketed section is always
                    // appended.
                    if (flags.size() > 0) ua += "[" + Strings.join(";", flags) + "]";
                    userAgent = ua;
                }
            }
        }

        return userAgent;
    }

    /**
     * Returns s itself when every code point is printable ASCII. Otherwise it copies the printable
     * prefix and replaces each later non-printable code point with '?'; for example, "Café"
     * becomes "Caf?". Character.charCount steps over a surrogate pair as one code point, so an
     * emoji yields a single '?'. s must not be null.
     */
    public String toHumanReadableAscii(String s) {
        for (int i = 0, length = s.length(), c; i < length; i += Character.charCount(c)) {
            c = s.codePointAt(i);

            // Printable ASCII (U+0020 to U+007E) is kept as is.
            if (c > '\u001F' && c < '\u007F') {
                continue;
            }

            // From the first non-printable code point on, replace each non-printable one with '?'.
            Buffer out = new Buffer();
            out.writeUtf8(s, 0, i);
            for (int j = i; j < length; j += Character.charCount(c)) {
                c = s.codePointAt(j);
                out.writeUtf8CodePoint(c > '\u001F' && c < '\u007F' ? c : '?');
            }
            return out.readUtf8();
        }

        return s; // No changes.
    }
}
