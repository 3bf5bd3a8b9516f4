/* Stand-in for the native game library libgame.so (the Cocos2d-x C++ side): it implements the native
 * methods of A5LibCpp and prints what each receives, one line each. */
#include <jni.h>
#include <stdio.h>

static void say_string(JNIEnv *env, const char *what, jstring s) {
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    printf("game: %s %s\n", what, c);
    fflush(stdout);
    (*env)->ReleaseStringUTFChars(env, s, c);
}

JNIEXPORT jboolean JNICALL Java_com_brivotor_lib_cpp_A5LibCpp_init(JNIEnv *env, jclass cls) {
    printf("game: init\n");
    fflush(stdout);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_brivotor_lib_cpp_A5LibCpp_onPayResult(JNIEnv *env, jclass cls, jint result, jint index) {
    printf("game: onPayResult result=%d index=%d\n", result, index);
    fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_brivotor_lib_cpp_A5LibCpp_onChallenge(JNIEnv *env, jclass cls) {
    printf("game: onChallenge\n");
    fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_brivotor_lib_cpp_A5LibCpp_onDownloadDataSuccess(JNIEnv *env, jclass cls, jstring json) {
    say_string(env, "onDownloadDataSuccess", json);
}

JNIEXPORT void JNICALL Java_com_brivotor_lib_cpp_A5LibCpp_onDownloadDataFailed(JNIEnv *env, jclass cls, jstring msg) {
    say_string(env, "onDownloadDataFailed", msg);
}
