/*
 * Stand-in for the game's native core, the library ndksetup that the project does not hold.
 * It plays no game. Each native method of MainView that the game calls is reported as native code
 * reports on a device, through android.util.Log.d with the tag "ndksetup": the call's name and its
 * arguments, a string or an array by its length. setTextures and accelerometer, called every
 * frame, are reported only when their arguments change; frameUpdate, getFrameOptions and
 * frameRender are not reported. getFrameOptions leaves the frame slots as Java filled them, and
 * backPressed answers false: there is no step to go back.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define NATIVE(name) JNICALL Java_com_calreza_Happy_Burger_android_MainView_##name

static char lastTextures[256];
static char lastAcceleration[256];

/* Appends a float as Java prints it: the fewest decimals, at least one, that read back as the same float. */
static void appendFloat(char *line, size_t size, double value)
{
    char number[64];
    for (int decimals = 1; decimals <= 12; decimals++) {
        snprintf(number, sizeof number, "%.*f", decimals, value);
        if (strtof(number, NULL) == (float) value)
            break;
    }
    snprintf(line + strlen(line), size - strlen(line), " %s", number);
}

/*
 * types holds one letter an argument: f float, i int, b boolean. With last, the line is logged
 * only when it differs from the one before.
 */
static void report(JNIEnv *env, char *last, const char *name, const char *types, ...)
{
    char line[256];
    va_list args;
    snprintf(line, sizeof line, "%s", name);
    va_start(args, types);
    for (const char *type = types; *type; type++) {
        if (*type == 'f')
            appendFloat(line, sizeof line, va_arg(args, double));
        else if (*type == 'b')
            snprintf(line + strlen(line), sizeof line - strlen(line), " %s", va_arg(args, int) ? "true" : "false");
        else
            snprintf(line + strlen(line), sizeof line - strlen(line), " %d", va_arg(args, int));
    }
    va_end(args);
    if (last) {
        if (strcmp(last, line) == 0)
            return;
        strcpy(last, line);
    }
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    jstring tag = (*env)->NewStringUTF(env, "ndksetup");
    jstring text = (*env)->NewStringUTF(env, line);
    (*env)->CallStaticIntMethod(env, log, d, tag, text);
    (*env)->DeleteLocalRef(env, text);
    (*env)->DeleteLocalRef(env, tag);
    (*env)->DeleteLocalRef(env, log);
}

static int stringLength(JNIEnv *env, jstring string)
{
    return string ? (*env)->GetStringLength(env, string) : 0;
}

static int arrayLength(JNIEnv *env, jarray array)
{
    return array ? (*env)->GetArrayLength(env, array) : 0;
}

void NATIVE(setFilePath)(JNIEnv *env, jobject view, jstring path) { report(env, NULL, "setFilePath", "i", stringLength(env, path)); }
void NATIVE(basicLoadData)(JNIEnv *env, jobject view) { report(env, NULL, "basicLoadData", ""); }
void NATIVE(configureInstance)(JNIEnv *env, jobject view) { report(env, NULL, "configureInstance", ""); }
void NATIVE(addSpritesXML)(JNIEnv *env, jobject view, jstring xml) { report(env, NULL, "addSpritesXML", "i", stringLength(env, xml)); }
void NATIVE(buildSpriteLookup)(JNIEnv *env, jobject view, jint num) { report(env, NULL, "buildSpriteLookup", "i", num); }
void NATIVE(makeGameFont)(JNIEnv *env, jobject view, jfloatArray config) { report(env, NULL, "makeGameFont", "i", arrayLength(env, config)); }
void NATIVE(firstLoad)(JNIEnv *env, jobject view) { report(env, NULL, "firstLoad", ""); }
void NATIVE(resetTheme)(JNIEnv *env, jobject view) { report(env, NULL, "resetTheme", ""); }
void NATIVE(storeTextureAvailable)(JNIEnv *env, jobject view) { report(env, NULL, "storeTextureAvailable", ""); }
void NATIVE(storeViewAvailable)(JNIEnv *env, jobject view) { report(env, NULL, "storeViewAvailable", ""); }
void NATIVE(saveData)(JNIEnv *env, jobject view) { report(env, NULL, "saveData", ""); }
void NATIVE(nativeReturnFromBackground)(JNIEnv *env, jobject view) { report(env, NULL, "nativeReturnFromBackground", ""); }
void NATIVE(frameUpdate)(JNIEnv *env, jobject view, jfloat dt) { }
void NATIVE(getFrameOptions)(JNIEnv *env, jobject view, jintArray options) { }
void NATIVE(frameRender)(JNIEnv *env, jobject view) { }

void NATIVE(bitmapFontFromString)(JNIEnv *env, jobject view, jstring xml, jint num)
{
    report(env, NULL, "bitmapFontFromString", "ii", stringLength(env, xml), num);
}

/* A new view starts its reports afresh. */
void NATIVE(setupView)(JNIEnv *env, jobject view)
{
    lastTextures[0] = lastAcceleration[0] = 0;
    report(env, NULL, "setupView", "");
}

void NATIVE(setViewSize)(JNIEnv *env, jobject view, jfloat width, jfloat height, jfloat factor, jfloat left, jfloat bottom)
{
    report(env, NULL, "setViewSize", "fffff", width, height, factor, left, bottom);
}

void NATIVE(nativeUpdateProduct)(JNIEnv *env, jobject view, jboolean purchased, jboolean amazon, jboolean tablet,
        jboolean h, jboolean b, jboolean c, jboolean d, jint i, jint earnedCoins)
{
    report(env, NULL, "nativeUpdateProduct", "bbbbbbbii", purchased, amazon, tablet, h, b, c, d, i, earnedCoins);
}

void NATIVE(setTextures)(JNIEnv *env, jobject view, jint mainTexture, jint secondTexture, jfloat scale, jint bgTexture, jint bgTexture2)
{
    report(env, lastTextures, "setTextures", "iifii", mainTexture, secondTexture, scale, bgTexture, bgTexture2);
}

jboolean NATIVE(backPressed)(JNIEnv *env, jobject view)
{
    report(env, NULL, "backPressed", "");
    return JNI_FALSE;
}

void NATIVE(touchedAt)(JNIEnv *env, jobject view, jfloat x, jfloat y) { report(env, NULL, "touchedAt", "ff", x, y); }
void NATIVE(touchMovedTo)(JNIEnv *env, jobject view, jfloat x, jfloat y) { report(env, NULL, "touchMovedTo", "ff", x, y); }
void NATIVE(touchEndedAt)(JNIEnv *env, jobject view, jfloat x, jfloat y) { report(env, NULL, "touchEndedAt", "ff", x, y); }
void NATIVE(touchAborted)(JNIEnv *env, jobject view, jfloat x, jfloat y) { report(env, NULL, "touchAborted", "ff", x, y); }

void NATIVE(accelerometer)(JNIEnv *env, jobject view, jfloat x, jfloat y, jfloat z)
{
    report(env, lastAcceleration, "accelerometer", "fff", x, y, z);
}
