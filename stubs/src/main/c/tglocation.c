/*
 * Stand-in for the native address engine behind com.lanrarix.addressing.gl.GeoLocation, which
 * cannot be had here (nor can its licence, knowledge base or reference data). It implements
 * GeoLocation's native methods with the plainest working rules:
 * - initializeInternal always fails the licence check (OPTIMA_RETURNVALUE_LICENSEFAILURE, 13) and
 *   getLastError gives the reason;
 * - processInternal copies each input field to its output field; an input with no field set comes
 *   back not valid, with a message;
 * - search gives a list holding the processed address; select has no data, so its list is empty.
 */
#include <jni.h>
#include <stdio.h>

#define OPTIMA_RETURNVALUE_OK 0
#define OPTIMA_RETURNVALUE_LICENSEFAILURE 13

/* Output field of each input field, by GLInputField index (GLOutputField indexes). */
static const int OUTPUT_OF_INPUT[] = {
    48, 49, 50, 51, 52, 53, 54, 55, /* ADDRESSLINE1..8 -> OFTAddressLine1..8 */
    23, 19, 20, 22,                 /* COUNTRY, CITY, STATE, POSTCODE -> OFTCountry, OFTCity, OFTRegion, OFTPostcode */
    10, 11, 12, 13, 14,             /* DEPARTMENT, COMPANY, BUILDING, SUBBUILDING, PREMISE */
    15, 16, 17, 18, 21,             /* STREET, SUBSTREET, POBOX, SUBCITY, PRINCIPALITY */
    24, 25, 56                      /* DPS, CEDEX, COUNTRYISO -> OFTDPS, OFTCedex, OFTCountryISO */
};

static char last_error[512] = "";

JNIEXPORT jint JNICALL Java_com_lanrarix_addressing_gl_GeoLocation_initializeInternal(JNIEnv *env, jobject self, jobject configuration) {
    jclass cls = (*env)->GetObjectClass(env, configuration);
    jstring directory = (jstring) (*env)->CallObjectMethod(env, configuration,
            (*env)->GetMethodID(env, cls, "getLicenseDirectory", "()Ljava/lang/String;"));
    const char *chars = directory == NULL ? NULL : (*env)->GetStringUTFChars(env, directory, NULL);
    /* No licence is valid for this stand-in: the check fails for every licence directory. */
    snprintf(last_error, sizeof(last_error), "no valid licence found in %s", chars == NULL ? "(none)" : chars);
    if (chars != NULL) {
        (*env)->ReleaseStringUTFChars(env, directory, chars);
    }
    return OPTIMA_RETURNVALUE_LICENSEFAILURE;
}

JNIEXPORT jint JNICALL Java_com_lanrarix_addressing_gl_GeoLocation_startEngine(JNIEnv *env, jobject self, jstring instance) {
    return OPTIMA_RETURNVALUE_OK;
}

JNIEXPORT jint JNICALL Java_com_lanrarix_addressing_gl_GeoLocation_stopEngine(JNIEnv *env, jobject self) {
    return OPTIMA_RETURNVALUE_OK;
}

JNIEXPORT jstring JNICALL Java_com_lanrarix_addressing_gl_GeoLocation_getLastError(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, last_error);
}

JNIEXPORT void JNICALL Java_com_lanrarix_addressing_gl_GeoLocation_setOption(JNIEnv *env, jobject self, jobject option, jint value) {
}

JNIEXPORT void JNICALL Java_com_lanrarix_addressing_gl_GeoLocation_setOptionMask(JNIEnv *env, jobject self, jobject option, jobject field, jboolean value) {
}

static jobject process(JNIEnv *env, jobject input) {
    jclass inputClass = (*env)->GetObjectClass(env, input);
    jobjectArray fields = (jobjectArray) (*env)->GetObjectField(env, input,
            (*env)->GetFieldID(env, inputClass, "m_inputAddress", "[Ljava/lang/String;"));
    jclass outputClass = (*env)->FindClass(env, "com/lanrarix/addressing/gl/GLOutputAddress");
    jobject output = (*env)->NewObject(env, outputClass, (*env)->GetMethodID(env, outputClass, "<init>", "()V"));
    jmethodID setField = (*env)->GetMethodID(env, outputClass, "setField", "(ILjava/lang/String;)V");

    int set = 0;
    jsize count = (*env)->GetArrayLength(env, fields);
    for (jsize i = 0; i < count && i < (jsize) (sizeof(OUTPUT_OF_INPUT) / sizeof(OUTPUT_OF_INPUT[0])); i++) {
        jobject value = (*env)->GetObjectArrayElement(env, fields, i);
        if (value != NULL && (*env)->GetStringLength(env, (jstring) value) > 0) {
            (*env)->CallVoidMethod(env, output, setField, OUTPUT_OF_INPUT[i], value);
            set++;
        }
    }
    (*env)->CallVoidMethod(env, output, (*env)->GetMethodID(env, outputClass, "setValid", "(Z)V"), set > 0 ? JNI_TRUE : JNI_FALSE);
    if (set == 0) {
        (*env)->CallVoidMethod(env, output, (*env)->GetMethodID(env, outputClass, "setMessage", "(Ljava/lang/String;)V"),
                (*env)->NewStringUTF(env, "no input field is set"));
    }
    return output;
}

JNIEXPORT jobject JNICALL Java_com_lanrarix_addressing_gl_GeoLocation_processInternal(JNIEnv *env, jobject self, jobject address,
        jint outputDetailLevel, jint maxMatchScore, jint minConfidenceLevel, jstring datasets) {
    return process(env, address);
}

static jobject new_list(JNIEnv *env) {
    jclass listClass = (*env)->FindClass(env, "com/lanrarix/addressing/gl/GLOutputAddressList");
    return (*env)->NewObject(env, listClass, (*env)->GetMethodID(env, listClass, "<init>", "()V"));
}

JNIEXPORT jobject JNICALL Java_com_lanrarix_addressing_gl_GeoLocation_search(JNIEnv *env, jobject self, jobject address, jint maxResults) {
    jobject list = new_list(env);
    jmethodID add = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, list), "add", "(Ljava/lang/Object;)Z");
    (*env)->CallBooleanMethod(env, list, add, process(env, address));
    return list;
}

JNIEXPORT jobject JNICALL Java_com_lanrarix_addressing_gl_GeoLocation_select(JNIEnv *env, jobject self, jobject criteria, jstring datasets,
        jboolean matchAll, jboolean exhaustiveSearch, jint timeOut, jint maxResults) {
    return new_list(env);
}
