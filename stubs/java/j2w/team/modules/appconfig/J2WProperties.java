// Stand-in for the J2W framework (not served by any registry): settings object whose @Property fields are loaded when it is made and
// written by commit(), kept in the SharedPreferences named by the constructor's name (initTag() without one).
package j2w.team.modules.appconfig;

import android.content.Context;
import android.content.SharedPreferences;

import j2w.team.mvp.presenter.J2WHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public abstract class J2WProperties {

    private final String name;

    public J2WProperties() {
        this(null);
    }

    public J2WProperties(String name) {
        this.name = name != null ? name : initTag();
        load();
    }

    public abstract String initTag();

    /** 2: a read/write store in the app's storage (the only kind the app uses). */
    public abstract int initType();

    public void commit() {
        write();
    }

    public void commit(final PropertyCallback callback) {
        write();
        if (callback != null) {
            J2WHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    private SharedPreferences prefs() {
        return J2WHelper.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private void load() {
        SharedPreferences sp = prefs();
        try {
            for (Class<?> c = getClass(); c != J2WProperties.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!isProperty(f) || !sp.contains(f.getName())) continue;
                    f.setAccessible(true);
                    Class<?> t = f.getType();
                    String k = f.getName();
                    if (t == String.class) f.set(this, sp.getString(k, null));
                    else if (t == boolean.class) f.setBoolean(this, sp.getBoolean(k, false));
                    else if (t == int.class) f.setInt(this, sp.getInt(k, 0));
                    else if (t == long.class) f.setLong(this, sp.getLong(k, 0));
                    else if (t == float.class) f.setFloat(this, sp.getFloat(k, 0));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized void write() {
        SharedPreferences.Editor ed = prefs().edit();
        try {
            for (Class<?> c = getClass(); c != J2WProperties.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!isProperty(f)) continue;
                    f.setAccessible(true);
                    Class<?> t = f.getType();
                    String k = f.getName();
                    if (t == String.class) ed.putString(k, (String) f.get(this));
                    else if (t == boolean.class) ed.putBoolean(k, f.getBoolean(this));
                    else if (t == int.class) ed.putInt(k, f.getInt(this));
                    else if (t == long.class) ed.putLong(k, f.getLong(this));
                    else if (t == float.class) ed.putFloat(k, f.getFloat(this));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        ed.commit();
    }

    private static boolean isProperty(Field f) {
        return f.isAnnotationPresent(Property.class) && !Modifier.isStatic(f.getModifiers());
    }
}
