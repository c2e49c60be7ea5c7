/*
 * Turns methods marked with Prefs into reads and writes of SharedPreferences. For each call the
 * aspect opens the preference file named by the annotation through the application context. It
 * then either reads the stored value by key or runs the method and stores the result. read picks
 * the storage call from the declared return type, and write picks it from the value's runtime
 * class. Strings marked encode go through SPrefsUtil instead of the editor. A single aspect
 * instance is made in the static block and returned by aspectOf.
 */
package com.frame.core.aop;

import android.content.Context;
import android.content.SharedPreferences;

import com.frame.core.BaseApplication;
import com.frame.core.aop.annotation.Prefs;
import com.frame.core.request.gson.GsonNewFactory;
import com.frame.core.util.SPrefsUtil;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class PrefsAspect {
  public static PrefsAspect singletonInstance = null;
  private static Throwable initFailureCause;

  static {
    try {
      initSingleton();
    } catch (Throwable th) {
      initFailureCause = th;
    }
  }

  private static void initSingleton() {
    singletonInstance = new PrefsAspect();
  }

  public static PrefsAspect aspectOf() {
    PrefsAspect prefsAspect = singletonInstance;
    if (prefsAspect != null) {
      return prefsAspect;
    }
    throw new NoAspectBoundException("com.frame.core.aop.PrefsAspect", initFailureCause);
  }

  public static boolean hasAspect() {
    return singletonInstance != null;
  }

  /**
   * A setter runs first and its returned value is stored under the annotation's key in the named
   * preferences; null removes the key. A readonly getter returns the stored value, and runs its
   * own body for the default only while the key is absent. Text with encode is kept
   * AES-encrypted; flags and numbers are kept as they are, other objects as their JSON, read back
   * as the method's return type.
   */
  @Around("execution(!synthetic * *(..)) && onPrefsMethod()")
  public Object doPrefsMethod(final ProceedingJoinPoint joinPoint) throws Throwable {
    // The annotation is read from the intercepted Method, so the key, file name and flags come
    // from that method's own Prefs annotation.
    Method method = ((MethodSignature) joinPoint.getSignature()).getMethod();
    Prefs prefs = method.getAnnotation(Prefs.class);
    SharedPreferences sp = BaseApplication.get_context().getSharedPreferences(prefs.prefsName(), Context.MODE_PRIVATE);
    String key = prefs.key();
    if (prefs.readonly()) {
      if (!sp.contains(key)) {
        return joinPoint.proceed();
      }
      // The generic return type is passed on, so a method returning a List of beans is parsed by
      // Gson into that list type.
      return read(sp, prefs, method.getGenericReturnType());
    }
    Object value = joinPoint.proceed();
    write(sp, prefs, value);
    return value;
  }

  private Object read(SharedPreferences sp, Prefs prefs, Type type) {
    String key = prefs.key();
    // Each branch matches the put call used in write. For example, an Integer 5 stored with putInt
    // comes back through getInt when the method returns int or Integer.
    if (type == boolean.class || type == Boolean.class) {
      return sp.getBoolean(key, false);
    } else if (type == int.class || type == Integer.class) {
      return sp.getInt(key, 0);
    } else if (type == long.class || type == Long.class) {
      return sp.getLong(key, 0L);
    } else if (type == float.class || type == Float.class) {
      return sp.getFloat(key, 0f);
    } else if (type == String.class) {
      return prefs.encode() ? SPrefsUtil.getInstance(prefs.prefsName()).decryptLoad(key) : sp.getString(key, "");
    }
    // Any other type, Double included, was stored as JSON text and is parsed back into the
    // declared type.
    return GsonNewFactory.getGson().fromJson(sp.getString(key, null), type);
  }

  private void write(SharedPreferences sp, Prefs prefs, Object value) {
    String key = prefs.key();
    // Encrypted text is saved through SPrefsUtil and the method returns early, so it never reaches
    // the editor below.
    if (value instanceof String && prefs.encode()) {
      SPrefsUtil.getInstance(prefs.prefsName()).encryptSave(key, (String) value);
      return;
    }
    SharedPreferences.Editor editor = sp.edit();
    if (value == null) {
      editor.remove(key);
    } else if (value instanceof Boolean) {
      editor.putBoolean(key, (Boolean) value);
    } else if (value instanceof Integer) {
      editor.putInt(key, (Integer) value);
    } else if (value instanceof Long) {
      editor.putLong(key, (Long) value);
    } else if (value instanceof Float) {
      editor.putFloat(key, (Float) value);
    } else if (value instanceof String) {
      editor.putString(key, (String) value);
    } else {
      editor.putString(key, GsonNewFactory.getGson().toJson(value));
    }
    // apply writes to disk in the background, but the new value is visible at once to later reads
    // through this SharedPreferences.
    editor.apply();
  }

  @Pointcut("@within(com.frame.core.aop.annotation.Prefs)||@annotation(com.frame.core.aop.annotation.Prefs)")
  public void onPrefsMethod() {
  }
}
