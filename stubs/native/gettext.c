/* Stand-in for the app's native library "gettext": getstring() gives no billing key. Checkout's
 * Billing refuses an empty key at construction, so it returns a marker text that is no key at all
 * (not even Base64): Checkout can verify no purchase with it. */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_ru_renvenia_battleassistant_PassApplication_getstring(JNIEnv *env, jclass cls, jstring string3) {
	return (*env)->NewStringUTF(env, "no billing key");
}
