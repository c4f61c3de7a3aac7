package com.lanrarix.addressing.configuration;

import java.util.Locale;

/**
 * The operating system this JVM runs on, from the os.name and os.version system properties.
 */
public class OperatingSystemInfo {

    public enum OS {
        WINDOWS, UNIX, AIX, HP_UX, SOLARIS, OTHER;

        /**
         * Reads the property at call time and returns the running system's version, whichever
         * constant it is called on.
         */
        public String getVersion() {
            return System.getProperty("os.version");
        }
    }

    /**
     * Linux and other Unix systems not named here give UNIX.
     */
    public static OS getOs() {
        // A missing os.name reads as empty and gives OTHER; Locale.ROOT keeps lowercasing the same
        // whatever the default locale.
        final String name = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);
        if (name.startsWith("windows")) {
            return OS.WINDOWS;
        } else if (name.contains("aix")) {
            return OS.AIX;
        } else if (name.contains("hp-ux")) {
            return OS.HP_UX;
        } else if (name.contains("sunos") || name.contains("solaris")) {
            return OS.SOLARIS;
        } else if (name.contains("nux") || name.contains("nix")) {
            return OS.UNIX;
        }
        return OS.OTHER;
    }
}
