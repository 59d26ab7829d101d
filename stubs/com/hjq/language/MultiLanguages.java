// Stand-in for hjq MultiLanguages (not served): only the members this app calls.
// Keeps the app's own language apart from the system's: setAppLanguage saves a Locale (in the
// app's SharedPreferences) and applies it; attach wraps a base Context so the saved language
// holds from the first resource lookup (PdaApplication and BaseActivity.attachBaseContext);
// init applies it to the application and to each activity as it is created. With nothing
// saved, the app follows the system language.
// Callers: PdaApplication (init, attach), BaseActivity (attach), LanguageManager
// (getAppLanguage, setAppLanguage).
package com.hjq.language;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.LocaleList;

import java.util.Locale;

public final class MultiLanguages {
    private static final String PREFS = "multi_languages";
    private static final String KEY_TAG = "app_language_tag";

    private static Application application;

    private MultiLanguages() {
    }

    /** Applies the saved language to the application now and to every activity created later. */
    public static void init(Application app) {
        application = app;
        Locale saved = readSaved(app);
        if (saved != null) apply(app.getResources(), saved);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                Locale locale = readSaved(activity);
                if (locale != null) apply(activity.getResources(), locale);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** The base context with the saved language, or the base itself when none is saved. Needs no init. */
    public static Context attach(Context base) {
        Locale saved = readSaved(base);
        if (saved == null) return base;
        Configuration config = new Configuration(base.getResources().getConfiguration());
        setLocale(config, saved);
        return base.createConfigurationContext(config);
    }

    /** The saved app language, or the system's when none is saved. */
    public static Locale getAppLanguage() {
        Locale saved = application == null ? null : readSaved(application);
        return saved != null ? saved : systemLocale();
    }

    /**
     * Saves the language and applies it to the context, the application and the default Locale.
     * Returns whether it differs from the language in force before.
     */
    public static boolean setAppLanguage(Context context, Locale locale) {
        Locale before = getAppLanguage();
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs(appContext).edit().putString(KEY_TAG, locale.toLanguageTag()).apply();
        Locale.setDefault(locale);
        apply(context.getResources(), locale);
        if (appContext != context) apply(appContext.getResources(), locale);
        return !locale.equals(before);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Locale readSaved(Context context) {
        String tag = prefs(context).getString(KEY_TAG, null);
        return tag == null || tag.isEmpty() ? null : Locale.forLanguageTag(tag);
    }

    private static Locale systemLocale() {
        LocaleList list = Resources.getSystem().getConfiguration().getLocales();
        return list.isEmpty() ? Locale.getDefault() : list.get(0);
    }

    private static void setLocale(Configuration config, Locale locale) {
        config.setLocales(new LocaleList(locale));
        config.setLayoutDirection(locale);
    }

    @SuppressWarnings("deprecation")
    private static void apply(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        if (locale.equals(config.getLocales().get(0))) return;
        setLocale(config, locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
