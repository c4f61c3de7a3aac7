/*
 * Stand-in for the native US address engine behind com.lanrarix.addressing.finalist.FinalistJNI,
 * which cannot be had here (nor can its postal data). It implements FinalistJNI's native methods
 * with the plainest working rules, so that the Java code behind the engine's key check can run:
 * - initialize always refuses the software key: a key-refused message in cMessageCode, -1;
 * - addressScan splits free-form lines into firm, address lines, last line and ZIP / ZIP+4;
 * - code upper-cases and splits an address into its street parts, ZIP and ZIP+4, builds the
 *   address lines and sets cError from what is missing;
 * - getSuggestions / getCandidates give the block ranges of the coded street; databaseLookup has
 *   no data, so no record matches.
 */
#include <jni.h>
#include <ctype.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define FIELD_WIDTH 64
#define MAX_TOKENS 16

static const char *CANDIDATE_CLASS = "com/lanrarix/addressing/finalist/Candidate";

/* Copies a String field of obj into buf (at most size - 1 bytes); a null field gives "". */
static void get_field(JNIEnv *env, jobject obj, const char *name, char *buf, size_t size) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jstring value = (jstring) (*env)->GetObjectField(env, obj, (*env)->GetFieldID(env, cls, name, "Ljava/lang/String;"));
    buf[0] = '\0';
    if (value != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        snprintf(buf, size, "%s", chars);
        (*env)->ReleaseStringUTFChars(env, value, chars);
    }
}

static void set_field(JNIEnv *env, jobject obj, const char *name, const char *value) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    (*env)->SetObjectField(env, obj, (*env)->GetFieldID(env, cls, name, "Ljava/lang/String;"),
                           (*env)->NewStringUTF(env, value));
}

/* Upper-cases text and folds runs of white space into one space, trimmed at both ends. */
static void normalize(char *text) {
    char *out = text;
    int space = 1;
    for (char *in = text; *in; in++) {
        if (isspace((unsigned char) *in)) {
            space = 1;
            continue;
        }
        if (space && out != text) {
            *out++ = ' ';
        }
        space = 0;
        *out++ = (char) toupper((unsigned char) *in);
    }
    *out = '\0';
}

static int all_digits(const char *text, size_t length) {
    if (length == 0 || strlen(text) < length) {
        return 0;
    }
    for (size_t i = 0; i < length; i++) {
        if (!isdigit((unsigned char) text[i])) {
            return 0;
        }
    }
    return 1;
}

/* Splits "12345", "123456789" or "12345-6789" into zip and zip4; returns 0 for anything else. */
static int split_zip(const char *text, char *zip, char *zip4) {
    size_t length = strlen(text);
    if (length == 5 && all_digits(text, 5)) {
        strcpy(zip, text);
        return 1;
    }
    if (length == 9 && all_digits(text, 9)) {
        snprintf(zip, 6, "%.5s", text);
        strcpy(zip4, text + 5);
        return 1;
    }
    if (length == 10 && all_digits(text, 5) && text[5] == '-' && all_digits(text + 6, 4)) {
        snprintf(zip, 6, "%.5s", text);
        strcpy(zip4, text + 6);
        return 1;
    }
    return 0;
}

static int tokenize(char *text, char *tokens[]) {
    int count = 0;
    for (char *token = strtok(text, " "); token != NULL && count < MAX_TOKENS; token = strtok(NULL, " ")) {
        tokens[count++] = token;
    }
    return count;
}

static void join(char *buf, size_t size, char *tokens[], int from, int to) {
    buf[0] = '\0';
    for (int i = from; i < to; i++) {
        if (buf[0] != '\0') {
            strncat(buf, " ", size - strlen(buf) - 1);
        }
        strncat(buf, tokens[i], size - strlen(buf) - 1);
    }
}

/* Appends the non-empty parts to buf, separated by single spaces. */
static void append(char *buf, size_t size, const char *part) {
    if (part[0] != '\0') {
        if (buf[0] != '\0') {
            strncat(buf, " ", size - strlen(buf) - 1);
        }
        strncat(buf, part, size - strlen(buf) - 1);
    }
}

static const char *SUFFIXES[][2] = {
    {"STREET", "ST"}, {"ST", "ST"}, {"AVENUE", "AVE"}, {"AVE", "AVE"}, {"ROAD", "RD"}, {"RD", "RD"},
    {"DRIVE", "DR"}, {"DR", "DR"}, {"BOULEVARD", "BLVD"}, {"BLVD", "BLVD"}, {"LANE", "LN"},
    {"LN", "LN"}, {"COURT", "CT"}, {"CT", "CT"}, {"PLACE", "PL"}, {"PL", "PL"}, {"WAY", "WAY"}};

static const char *DIRECTIONALS[][2] = {
    {"NORTH", "N"}, {"N", "N"}, {"SOUTH", "S"}, {"S", "S"}, {"EAST", "E"}, {"E", "E"},
    {"WEST", "W"}, {"W", "W"}, {"NE", "NE"}, {"NW", "NW"}, {"SE", "SE"}, {"SW", "SW"}};

static const char *lookup(const char *table[][2], size_t rows, const char *word) {
    for (size_t i = 0; i < rows; i++) {
        if (strcmp(table[i][0], word) == 0) {
            return table[i][1];
        }
    }
    return NULL;
}

#define SUFFIX(word) lookup(SUFFIXES, sizeof(SUFFIXES) / sizeof(SUFFIXES[0]), word)
#define DIRECTIONAL(word) lookup(DIRECTIONALS, sizeof(DIRECTIONALS) / sizeof(DIRECTIONALS[0]), word)

JNIEXPORT jint JNICALL Java_com_lanrarix_addressing_finalist_FinalistJNI_initialize(JNIEnv *env, jobject self, jobject setup) {
    char key[FIELD_WIDTH];
    get_field(env, setup, "cSoftwareKey", key, sizeof(key));
    /* No software key is valid for this stand-in: the check refuses every key. */
    set_field(env, setup, "cMessageCode", "Software key refused: this engine is not licensed");
    return -1;
}

JNIEXPORT jint JNICALL Java_com_lanrarix_addressing_finalist_FinalistJNI_terminate(JNIEnv *env, jobject self, jobject data, jint flag) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_lanrarix_addressing_finalist_FinalistJNI_addressScan(JNIEnv *env, jobject self, jobject scan) {
    static const char *INPUTS[] = {"pInline1", "pInline2", "pInline3", "pInline4", "pInline5", "pInline6"};
    char lines[6][FIELD_WIDTH * 2], option[8], zip[6] = "", zip4[5] = "", addrZip4[11] = "";
    int count = 0;
    for (int i = 0; i < 6; i++) {
        get_field(env, scan, INPUTS[i], lines[count], sizeof(lines[count]));
        normalize(lines[count]);
        if (lines[count][0] != '\0') {
            count++;
        }
    }

    /* The last line is the last one given; a ZIP or ZIP+4 at its end is taken off it. */
    get_field(env, scan, "cSkipCSZ", option, sizeof(option));
    if (count > 0 && strcmp(option, "S") != 0) {
        char *last = lines[--count];
        char *space = strrchr(last, ' ');
        char *word = space != NULL ? space + 1 : last;
        if (split_zip(word, zip, zip4)) {
            snprintf(addrZip4, sizeof(addrZip4), zip4[0] ? "%s-%s" : "%s", zip, zip4);
            *(space != NULL ? space : last) = '\0';
        }
        set_field(env, scan, "pOutline3", last);
        set_field(env, scan, "pAddrZip4", addrZip4);
    }

    int first = 0;
    get_field(env, scan, "cSkipUrb", option, sizeof(option));
    if (first < count && strcmp(option, "S") != 0 && strncmp(lines[first], "URB ", 4) == 0) {
        set_field(env, scan, "urb", lines[first++]);
    }
    /* A line without digits ahead of the street line is the firm. */
    get_field(env, scan, "cSkipFirm", option, sizeof(option));
    if (count - first > 1 && strcmp(option, "S") != 0 && strpbrk(lines[first], "0123456789") == NULL) {
        set_field(env, scan, "pOutline4", lines[first++]);
    }
    set_field(env, scan, "pOutline1", first < count ? lines[first] : "");
    set_field(env, scan, "pOutline2", first + 1 < count ? lines[first + 1] : "");
    return 0;
}

JNIEXPORT jint JNICALL Java_com_lanrarix_addressing_finalist_FinalistJNI_code(JNIEnv *env, jobject self, jobject address) {
    static const char *INPUTS[] = {"cFirm", "cUrb", "cAddress1", "cAddress2", "cCity", "cState", "cZip", "cZip4"};
    char in[8][FIELD_WIDTH * 2];
    for (int i = 0; i < 8; i++) {
        get_field(env, address, INPUTS[i], in[i], sizeof(in[i]));
        normalize(in[i]);
        if (strlen(in[i]) >= FIELD_WIDTH) {
            char message[FIELD_WIDTH * 2];
            snprintf(message, sizeof(message), "Input field %s is longer than %d characters", INPUTS[i], FIELD_WIDTH - 1);
            set_field(env, address, "cMessageCode", message);
            return 0;
        }
    }
    char *firm = in[0], *urb = in[1], *address1 = in[2], *address2 = in[3], *city = in[4], *state = in[5];
    char zip[FIELD_WIDTH] = "", zip4[FIELD_WIDTH] = "";
    if (!split_zip(in[6], zip, zip4)) {
        strcpy(zip, in[6]);
    }
    if (in[7][0] != '\0') {
        strcpy(zip4, in[7]);
    }

    /* A city line that still ends in a two-letter state gives up its state. */
    char *space = strrchr(city, ' ');
    if (state[0] == '\0' && space != NULL && strlen(space + 1) == 2 && isalpha((unsigned char) space[1])) {
        strcpy(state, space + 1);
        *space = '\0';
    }

    char street[FIELD_WIDTH * 2], *tokens[MAX_TOKENS];
    const char *range = "", *preDir = "", *suffix = "", *postDir = "";
    strcpy(street, address1);
    int from = 0, to = tokenize(street, tokens);
    if (from < to && isdigit((unsigned char) tokens[from][0])) {
        range = tokens[from++];
    }
    if (to - from > 1 && DIRECTIONAL(tokens[from]) != NULL) {
        preDir = DIRECTIONAL(tokens[from++]);
    }
    if (to - from > 1 && DIRECTIONAL(tokens[to - 1]) != NULL) {
        postDir = DIRECTIONAL(tokens[--to]);
    }
    if (to - from > 1 && SUFFIX(tokens[to - 1]) != NULL) {
        suffix = SUFFIX(tokens[--to]);
    }
    char name[FIELD_WIDTH * 2];
    join(name, sizeof(name), tokens, from, to);

    char unit[FIELD_WIDTH * 2], *unitTokens[MAX_TOKENS], unitNumber[FIELD_WIDTH * 2];
    strcpy(unit, address2);
    int unitCount = tokenize(unit, unitTokens);
    join(unitNumber, sizeof(unitNumber), unitTokens, 1, unitCount);

    char line1[FIELD_WIDTH * 4] = "", line2[FIELD_WIDTH * 4] = "", zipLine[FIELD_WIDTH] = "";
    append(line1, sizeof(line1), range);
    append(line1, sizeof(line1), preDir);
    append(line1, sizeof(line1), name);
    append(line1, sizeof(line1), suffix);
    append(line1, sizeof(line1), postDir);
    append(line1, sizeof(line1), address2);
    snprintf(zipLine, sizeof(zipLine), zip4[0] ? "%s-%s" : "%s", zip, zip4);
    append(line2, sizeof(line2), city);
    append(line2, sizeof(line2), state);
    append(line2, sizeof(line2), zipLine);

    const char *error = "";
    if (name[0] == '\0') {
        error = line1[0] == '\0' && line2[0] == '\0' ? "4399" : "4301";
    } else if (city[0] == '\0' && state[0] == '\0' && zip[0] == '\0') {
        error = "4101";
    } else if (zip[0] == '\0' && city[0] == '\0') {
        error = "4102";
    } else if (zip[0] == '\0' && state[0] == '\0') {
        error = "4103";
    } else if (range[0] == '\0') {
        error = "4450";
    }

    set_field(env, address, "cFirm", firm);
    set_field(env, address, "cUrb", urb);
    set_field(env, address, "cAddress1", line1);
    set_field(env, address, "cAddress2", address2);
    set_field(env, address, "cCity", city);
    set_field(env, address, "cState", state);
    set_field(env, address, "cZip", zip);
    set_field(env, address, "cZip4", zip4);
    set_field(env, address, "cRange", range);
    set_field(env, address, "cPreDirectional", preDir);
    set_field(env, address, "cStreetName", name);
    set_field(env, address, "cStreetSuffix", suffix);
    set_field(env, address, "cPostDirectional", postDir);
    set_field(env, address, "cUnitDesignator", unitCount > 0 ? unitTokens[0] : "");
    set_field(env, address, "cUnitNumber", unitNumber);
    set_field(env, address, "cAddressLine1", line1);
    set_field(env, address, "cAddressLine2", line2);
    set_field(env, address, "cError", error);
    return 0;
}

/* The block of the coded house number and the next block, each side of the street. */
static jobjectArray candidates(JNIEnv *env, jobject address, const char *className) {
    static const char *COPIED[][2] = {
        {"cFirm", "firm"}, {"cUrb", "urb"}, {"cPreDirectional", "preDir"}, {"cStreetName", "streetName"},
        {"cStreetSuffix", "suffix"}, {"cPostDirectional", "postDir"}, {"cCity", "city"}, {"cState", "state"},
        {"cZip", "zip"}};
    static const char *EMPTY[] = {"range", "unit1", "range1", "unit2", "range2", "pmbUnit", "pmbNumber"};
    char value[FIELD_WIDTH * 2];
    get_field(env, address, "cStreetName", value, sizeof(value));
    jclass cls = (*env)->FindClass(env, className);
    if (value[0] == '\0' || cls == NULL) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    get_field(env, address, "cRange", value, sizeof(value));
    long block = atol(value) / 100 * 100;

    jobjectArray result = (*env)->NewObjectArray(env, 4, cls, NULL);
    for (int i = 0; i < 4; i++) {
        jobject candidate = (*env)->AllocObject(env, cls);
        for (size_t f = 0; f < sizeof(COPIED) / sizeof(COPIED[0]); f++) {
            get_field(env, address, COPIED[f][0], value, sizeof(value));
            set_field(env, candidate, COPIED[f][1], value);
        }
        for (size_t f = 0; f < sizeof(EMPTY) / sizeof(EMPTY[0]); f++) {
            set_field(env, candidate, EMPTY[f], "");
        }
        long low = block + (i / 2) * 100 + (i % 2);
        snprintf(value, sizeof(value), "%ld", low);
        set_field(env, candidate, "rangeLow", value);
        snprintf(value, sizeof(value), "%ld", low + 98);
        set_field(env, candidate, "rangeHi", value);
        set_field(env, candidate, "eob", i % 2 == 0 ? "E" : "O");
        (*env)->SetObjectArrayElement(env, result, i, candidate);
    }
    return result;
}

JNIEXPORT jobjectArray JNICALL Java_com_lanrarix_addressing_finalist_FinalistJNI_getSuggestions(JNIEnv *env, jobject self, jobject address, jstring className) {
    const char *name = (*env)->GetStringUTFChars(env, className, NULL);
    jobjectArray result = candidates(env, address, name);
    (*env)->ReleaseStringUTFChars(env, className, name);
    return result;
}

JNIEXPORT jobjectArray JNICALL Java_com_lanrarix_addressing_finalist_FinalistJNI_getCandidates(JNIEnv *env, jobject self, jobject address) {
    return candidates(env, address, CANDIDATE_CLASS);
}

JNIEXPORT jobjectArray JNICALL Java_com_lanrarix_addressing_finalist_FinalistJNI_databaseLookup(JNIEnv *env, jobject self, jobject request) {
    return (*env)->NewObjectArray(env, 0, (*env)->GetObjectClass(env, request), NULL);
}
