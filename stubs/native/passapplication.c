/* Stand-in for the app's native library "passapplication": it holds no billing key, so
 * string3FromJNI() gives an empty string and Checkout can verify no purchase. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_ru_renvenia_battleassistant_PassApplication_string3FromJNI(JNIEnv *env, jclass cls) {
	return (*env)->NewStringUTF(env, "");
}
