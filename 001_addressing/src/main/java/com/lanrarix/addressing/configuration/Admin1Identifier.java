/*
 * Looks up first-level administrative areas (states) by country plus either the state code or the
 * state name, returning an AdminField with short and long names. A single lazily created instance
 * loads "state_codes.yaml" from the context class loader once. It indexes every state under an
 * upper-cased "COUNTRY-CODE" key and a "COUNTRY-NAME" key. Each index entry maps a locale key
 * ("default" or "alt_<language>") to its AdminField, and lookups try the caller's language before
 * "default".
 */
package com.lanrarix.addressing.configuration;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.lanrarix.addressing.v1.model.AdminField;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class Admin1Identifier {

    /**
     * This is the lock for the one-time creation in getInstance. The volatile instance field lets
     * the unlocked first read see a fully built object.
     */
    private static Object mutex = new Object();
    private static volatile Admin1Identifier instance;

    // {COUNTRY-STATECODE: {locale key: admin_field}}
    private Map<String, Map<String, AdminField>> stateCodes = new HashMap<>();
    // {COUNTRY-STATENAME: {locale key: admin_field}}
    private Map<String, Map<String, AdminField>> stateNames = new HashMap<>();

    private Admin1Identifier() {
        initialize();
    }

    public static Admin1Identifier getInstance() {
        Admin1Identifier result = instance;
        if (result == null) {
            // Double-checked locking means the YAML is parsed only by the first caller. Threads
            // that raced that caller get the same instance.
            synchronized (mutex) {
                result = instance;
                if (result == null) {
                    result = instance = new Admin1Identifier();
                }

            }
        }
        return result;
    }

    public AdminField fromStateCode(final String isoCountry, final String stateCode, Locale locale) {
        AdminField adminField = null;

        if (StringUtils.isNotEmpty(isoCountry) && StringUtils.isNotEmpty(stateCode)) {
            // Both parts are upper-cased, so country "us" with code "ca" looks up "US-CA",
            // matching the keys built in initialize.
            String key = isoCountry.toUpperCase() + "-" + stateCode.toUpperCase();
            Map<String, AdminField> adminFieldMap = stateCodes.get(key);
            if (adminFieldMap != null) {
                // Locale keys follow the YAML's inner keys. A French locale asks for "alt_fr",
                // while a null locale goes straight to "default".
                String localeKey = (locale != null && locale.getLanguage() != null) ?
                        "alt_" + locale.getLanguage() : "default";
                adminField = adminFieldMap.get(localeKey);
                // A missing language entry falls back to "default". Null is returned when neither
                // exists or when the country or code is empty.
                if (adminField == null && !"default".equals(localeKey)) {
                    localeKey = "default";
                    adminField = adminFieldMap.get(localeKey);
                }
            }
        }
        return adminField;
    }

    /**
     * This works the same way as fromStateCode, but the key is built from the full state name,
     * e.g. "US-CALIFORNIA".
     */
    public AdminField fromStateName(final String isoCountry, final String stateName, Locale locale) {
        AdminField adminField = null;

        if (StringUtils.isNotEmpty(isoCountry) && StringUtils.isNotEmpty(stateName)) {
            String key = isoCountry.toUpperCase() + "-" + stateName.toUpperCase();
            Map<String, AdminField> adminFieldMap = stateNames.get(key);
            if (adminFieldMap != null) {
                String localeKey = (locale != null && locale.getLanguage() != null) ?
                        "alt_" + locale.getLanguage() : "default";
                adminField = adminFieldMap.get(localeKey);
                if (adminField == null && !"default".equals(localeKey)) {
                    localeKey = "default";
                    adminField = adminFieldMap.get(localeKey);
                }
            }
        }
        return adminField;
    }

    private static JsonNode getData(String fileName) {
        JsonNode node = null;
        // YAML is parsed into a Jackson tree, so the same node API walks it as it would JSON.
        ObjectMapper mapper = new ObjectMapper(new YAMLFactory());
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            InputStream is = cl.getResourceAsStream(fileName);
            node = mapper.readTree(is);
        } catch (IOException e) {
            // A read failure is printed and null is returned, which leaves both indexes empty.
            e.printStackTrace();
        }
        return node;
    }

    private void initialize() {
        // The expected shape is {country: {stateCode: name}} or {country: {stateCode: {localeKey:
        // name}}}.
        JsonNode data = getData("state_codes.yaml");
        if (data != null) {
            data.forEach(x -> {
                if (x.isObject()) {
                    ObjectNode objectNode = (ObjectNode) data;
                    // The root's fields are walked as country entries. Each key becomes the key
                    // prefix and each value holds that country's states.
                    Iterator<Map.Entry<String, JsonNode>> iter = objectNode.fields();
                    while (iter.hasNext()) {
                        Map.Entry<String, JsonNode> entry = iter.next();
                        if (entry.getValue() != null && entry.getValue().isObject()) {
                            ObjectNode state = (ObjectNode) entry.getValue();
                            Iterator<Map.Entry<String, JsonNode>> iter2 = state.fields();
                            while (iter2.hasNext()) {
                                Map.Entry<String, JsonNode> stateEntry = iter2.next();
                                // a state either has names per locale key or a single default name
                                if (stateEntry.getValue() != null && stateEntry.getValue().isObject()) {
                                    ObjectNode stateNames = (ObjectNode) stateEntry.getValue();
                                    Iterator<Map.Entry<String, JsonNode>> iter3 = stateNames.fields();
                                    while (iter3.hasNext()) {
                                        Map.Entry<String, JsonNode> stateNameEntry = iter3.next();
                                        // One AdminField is built per locale key. The state code
                                        // is its short name and that locale's text is its long
                                        // name.
                                        AdminField adminField = new AdminField();
                                        adminField.setShortName(stateEntry.getKey());
                                        adminField.setLongName(stateNameEntry.getValue().asText());
                                        // The same AdminField is indexed both by code and by its
                                        // localized name. Each localized name can therefore be
                                        // looked up separately.
                                        String stateKey = entry.getKey().toUpperCase() +
                                                "-" + adminField.getShortName().toUpperCase();
                                        String stateNameKey = entry.getKey().toUpperCase() +
                                                "-" + adminField.getLongName().toUpperCase();
                                        Map<String, AdminField> st=stateCodes.get(stateKey);
                                        if (st==null){
                                            st=new LinkedHashMap<>();
                                        }
                                        // Locale maps are LinkedHashMaps that accumulate across
                                        // entries sharing a key, so later locales are added rather
                                        // than replacing the whole map.
                                        st.put(stateNameEntry.getKey(), adminField);
                                        stateCodes.put(stateKey, st);
                                        Map<String, AdminField> st1=this.stateNames.get(stateNameKey);
                                        if(st1==null){
                                            st1=new LinkedHashMap<>();
                                        }
                                        st1.put(stateNameEntry.getKey(), adminField);
                                        this.stateNames.put(stateNameKey, st1);
                                    }
                                } else if (stateEntry.getValue() != null) {
                                    AdminField adminField = new AdminField();
                                    adminField.setLongName(stateEntry.getValue().asText());
                                    adminField.setShortName(stateEntry.getKey());
                                    String stateKey = entry.getKey().toUpperCase() +
                                            "-" + adminField.getShortName().toUpperCase();
                                    String stateNameKey = entry.getKey().toUpperCase() +
                                            "-" + adminField.getLongName().toUpperCase();
                                    // A plain string value yields only a "default" entry. Lookups
                                    // in any language then resolve to it through the fallback.
                                    stateCodes.put(stateKey, Collections.singletonMap("default", adminField));
                                    stateNames.put(stateNameKey, Collections.singletonMap("default", adminField));
                                }
                            }
                        }
                    }
                }
            });
        }
    }
}
