/*
 * Holds the server's version response, which is a body with a version name and a download URL, and
 * turns a dotted name into an integer that can be compared.
 */
package com.ixnonia.pfizer.ui.home;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VersionInfo {
    private VersionInfo() {
    }

    public int getVersion() {
        return getVersionFromName(body.version);
    }

    public String getDownloadUri() {
        return body.url;
    }

    /**
     * The first dotted triple found is weighted as major*10000 + minor*100 + revision, so "1.2.3"
     * gives 10203. No match, or a non-numeric part such as "v1" in "v1.2.3", gives 0.
     */
    public static int getVersionFromName(final String name) {
        // version consists of major.minor.revision, which all are integers.

        Pattern p = Pattern.compile("(\\w+)\\.(\\w+)\\.(\\w+)");
        Matcher m = p.matcher(name);

        int version = 0;
        if (m.find()) {
            try {
                version = Integer.valueOf(m.group(1)) * 10000 +
                        Integer.valueOf(m.group(2)) * 100 +
                        Integer.valueOf(m.group(3));
            } catch (NumberFormatException exc) {
                exc.printStackTrace();
                version = 0;
            }
        }
        return version;
    }

    public Body body;

    public static class Body {
        public String version;
        public String url;
    }
}
