/*
 * Holds the preference keys under which the app stores its settings and counters, and the build
 * flavour names that the notification service compares against the build's flavour to pick a
 * title. It is never instantiated, since its only constructor is private.
 */
package de.calrinix.wordoftheday.utils;

/**
 * Class holding a bunch of constants used in this application.
 */
public class Constants {

    /**
     * Stores the number of runs of the notification service; each run adds one, starting from a
     * default of 0.
     */
    public static final String PREFERENCES_LAUNCH_COUNT_KEY = "launch_count";
    public static final String PREFERENCES_APP_RATE_KEY = "never_prompt_to_rate_again";

    public static final String PREFERENCES_ALARM_RUNNING_KEY = "alarm_is_running";
    public static final String PREFERENCES_ALARM_TIMESTAMP_KEY = "alarm_timestamp";
    public static final String PREFERENCES_PUSH_NOTIFICATION_ACTIVE_KEY = "push_notification_active";
    public static final String PREFERENCES_ALARM_CREATED_KEY = "is_alarm_created";

    /**
     * The notification switch has no case for the spotlight name, so spotlight builds get their
     * title from the default branch.
     */
    public static final String FLAVOUR_SPOTLIGHT = "spotlight";
    public static final String FLAVOUR_ECOUTE = "ecoute";
    public static final String FLAVOUR_ECOS = "ecos";
    public static final String FLAVOUR_DEUTSCH = "deutsch";
    public static final String FLAVOUR_BUSINESS = "business";
    public static final String FLAVOUR_ADESSO = "adesso";

    private Constants() {
    }
}
