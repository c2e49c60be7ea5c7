/*
 * Stand-in for the native library behind com.zalbenor.parm.PConfig
 * (System.loadLibrary("com_zalbenor_parm_PConfig")). The real library holds the app's keys; this
 * one holds none. getKey(type) answers the value of the key "<type>" in the properties file named
 * by the Java system property pconfig.settings (stubs/pconfig/pconfig.properties holds this
 * machine's made-up test values), or null when the file or the key is missing. signKey does no
 * check of the app's signature, and debug writes its message to standard error.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static char *trim(char *s) {
    char *end;
    while (*s == ' ' || *s == '\t') s++;
    end = s + strlen(s);
    while (end > s && (end[-1] == ' ' || end[-1] == '\t' || end[-1] == '\r' || end[-1] == '\n')) end--;
    *end = '\0';
    return s;
}

/* The path of the settings file, or NULL; the caller frees it. */
static char *settings_path(JNIEnv *env) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring name = (*env)->NewStringUTF(env, "pconfig.settings");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, name);
    char *path = NULL;
    if (value != NULL) {
        const char *utf = (*env)->GetStringUTFChars(env, value, NULL);
        path = strdup(utf);
        (*env)->ReleaseStringUTFChars(env, value, utf);
    }
    return path;
}

JNIEXPORT jstring JNICALL
Java_com_zalbenor_parm_PConfig_getKey(JNIEnv *env, jobject self, jint type) {
    char *path = settings_path(env);
    if (path == NULL) return NULL;
    FILE *file = fopen(path, "r");
    free(path);
    if (file == NULL) return NULL;

    char wanted[16];
    snprintf(wanted, sizeof wanted, "%d", (int) type);
    char line[1024];
    jstring result = NULL;
    while (result == NULL && fgets(line, sizeof line, file) != NULL) {
        char *s = trim(line);
        char *eq = strchr(s, '=');
        if (*s == '#' || *s == '!' || eq == NULL) continue;
        *eq = '\0';
        if (strcmp(trim(s), wanted) == 0) {
            result = (*env)->NewStringUTF(env, trim(eq + 1));
        }
    }
    fclose(file);
    return result;
}

JNIEXPORT void JNICALL
Java_com_zalbenor_parm_PConfig_signKey(JNIEnv *env, jobject self, jobject context) {
}

JNIEXPORT void JNICALL
Java_com_zalbenor_parm_PConfig_debug(JNIEnv *env, jobject self, jstring msg) {
    if (msg == NULL) return;
    const char *utf = (*env)->GetStringUTFChars(env, msg, NULL);
    fprintf(stderr, "PConfig: %s\n", utf);
    (*env)->ReleaseStringUTFChars(env, msg, utf);
}
