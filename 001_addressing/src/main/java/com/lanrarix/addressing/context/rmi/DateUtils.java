package com.lanrarix.addressing.context.rmi;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Date formats that are safe to share between threads.
 */
public class DateUtils {

    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance.
     */
    public static final ThreadLocal<DateFormat> SAFE_DATE_FORMAT =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS"));

    private DateUtils() {
    }
}
