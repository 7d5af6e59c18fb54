/* Stand-in for the PoC engine's native library libslclient (the maker's engine is not available here):
   each native of com.ixlanex.slclient.Engine forwards to the static method of the same name and
   signature of standin.EngineStandIn (stubs/engine/standin), found through Engine's class loader. */
#include <jni.h>

static jclass standin(JNIEnv *env, jmethodID *m, const char *name, const char *sig) {
    jclass cls = (*env)->FindClass(env, "standin/EngineStandIn");
    *m = cls ? (*env)->GetStaticMethodID(env, cls, name, sig) : NULL;
    return *m ? cls : NULL; /* else a Java exception is pending and is thrown on return */
}

#define NATIVE(type, name, ...) JNIEXPORT type JNICALL Java_com_ixlanex_slclient_Engine_##name(JNIEnv *env, jclass self, ##__VA_ARGS__)
#define RETURN(kind, name, sig, ...) jmethodID m; jclass c = standin(env, &m, #name, sig); \
    return c ? (*env)->CallStatic##kind##Method(env, c, m, ##__VA_ARGS__) : 0;
#define FORWARD(name, sig, ...) jmethodID m; jclass c = standin(env, &m, #name, sig); \
    if (c) (*env)->CallStaticVoidMethod(env, c, m, ##__VA_ARGS__);

NATIVE(jstring, nativeStart, jstring cfg) { RETURN(Object, nativeStart, "(Ljava/lang/String;)Ljava/lang/String;", cfg) }
NATIVE(jint, nativeStop) { RETURN(Int, nativeStop, "()I") }
NATIVE(jbyteArray, sendCommand, jbyteArray data) { RETURN(Object, sendCommand, "([B)[B", data) }
NATIVE(void, sendEvent, jbyteArray data) { FORWARD(sendEvent, "([B)V", data) }
NATIVE(void, sendBlerss, jstring json) { FORWARD(sendBlerss, "(Ljava/lang/String;)V", json) }
NATIVE(void, sendAccelerometer, jstring json) { FORWARD(sendAccelerometer, "(Ljava/lang/String;)V", json) }
NATIVE(void, sendLocation, jstring json) { FORWARD(sendLocation, "(Ljava/lang/String;)V", json) }
NATIVE(jint, startup) { RETURN(Int, startup, "()I") }
NATIVE(jint, shutdown) { RETURN(Int, shutdown, "()I") }
NATIVE(jbyteArray, readPlayData, jint size) { RETURN(Object, readPlayData, "(I)[B", size) }
NATIVE(jboolean, sendTtsDone) { RETURN(Boolean, sendTtsDone, "()Z") }
NATIVE(void, writeRecordData, jbyteArray data) { FORWARD(writeRecordData, "([B)V", data) }
