// Part of the stand-in for the Facebook SDK (com.facebook.android): reads the one signed-in identity from the settings file (system property stubs.facebook.settings, default stubs/facebook.properties).
package com.facebook;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class StandInIdentity {
    private StandInIdentity() {
    }

    public static String settingsPath() {
        return System.getProperty("stubs.facebook.settings", "stubs/facebook.properties");
    }

    /** The identity's keys (id, first_name, last_name, email), or null when the file sets no id. */
    public static Properties load() {
        File file = new File(settingsPath());
        if (!file.isFile()) {
            return null;
        }
        Properties identity = new Properties();
        try {
            InputStream in = new FileInputStream(file);
            try {
                identity.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
        String id = identity.getProperty("id");
        return id == null || id.trim().isEmpty() ? null : identity;
    }
}
