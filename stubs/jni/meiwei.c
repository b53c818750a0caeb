/* Stand-in for libmeiwei, the game and its engine (not rebuilt): each callback logs what the game
 * received, tag "game". */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *text) {
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, text));
}

static void sayString(JNIEnv *env, const char *name, jstring value, const char *suffix) {
    char text[1024];
    const char *chars = value ? (*env)->GetStringUTFChars(env, value, NULL) : "null";
    snprintf(text, sizeof text, "%s %s%s", name, chars, suffix);
    if (value) {
        (*env)->ReleaseStringUTFChars(env, value, chars);
    }
    say(env, text);
}

#define STRING_CALLBACK(name) \
    JNIEXPORT void JNICALL Java_com_norlerio_meiwei_MainActivity_##name(JNIEnv *env, jclass c, jstring value) { \
        sayString(env, #name, value, ""); \
    }
#define INT_CALLBACK(name) \
    JNIEXPORT void JNICALL Java_com_norlerio_meiwei_MainActivity_##name(JNIEnv *env, jclass c, jint value) { \
        char text[64]; \
        snprintf(text, sizeof text, "%s %d", #name, value); \
        say(env, text); \
    }

STRING_CALLBACK(nativeChannelSuccess)
STRING_CALLBACK(nativeIdSuccess)
STRING_CALLBACK(nativeKeySuccess)
STRING_CALLBACK(nativeLoginInfoSuccess)
STRING_CALLBACK(nativeLogoutSuccess)
INT_CALLBACK(nativeInitSuccess)
INT_CALLBACK(nativeLoginSuccess)
INT_CALLBACK(nativeRechargeClose)

JNIEXPORT void JNICALL Java_com_norlerio_meiwei_MainActivity_nativeVerInfoSuccess(JNIEnv *env, jclass c, jstring versionName, jint versionCode) {
    char code[16];
    snprintf(code, sizeof code, " %d", versionCode);
    sayString(env, "nativeVerInfoSuccess", versionName, code);
}
