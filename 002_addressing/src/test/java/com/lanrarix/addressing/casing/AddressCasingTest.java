/*
 * Checks AddressCasing.format in each case mode. The country code and an optional explicit locale
 * decide which casing rules apply.
 */
package com.lanrarix.addressing.casing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanrarix.addressing.casing.AddressCasing.AddressCase;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class AddressCasingTest {

    @Test
    void casesByCountryOrByAnExplicitLocale() {
        AddressCasing casing = AddressCasing.getInstance();
        // PROPER capitalises the letter after "Mc", giving "McDonald".
        assertEquals("McDonald Avenue", casing.format(AddressCase.PROPER, "mcdonald AVENUE", "USA", null));
        assertEquals("O'Neil-Smith", casing.format(AddressCase.PROPER, "o'neil-smith", "IRL", null));
        // The country code matches regardless of case, so "usa" is accepted.
        assertEquals("MAIN ST", casing.format(AddressCase.UPPER, "Main St", "usa", null));
        assertEquals("main st", casing.format(AddressCase.LOWER, "Main St", null, null));
        assertEquals("Main St", casing.format(AddressCase.NONE, "Main St", "USA", null));
        // An explicit Turkish locale upper-cases i to dotted İ.
        assertEquals("İSTANBUL", casing.format(AddressCase.UPPER, "istanbul", "USA", new Locale("tr")));
        // The country "TUR" with no locale gives a plain I.
        assertEquals("ISTANBUL", casing.format(AddressCase.UPPER, "istanbul", "TUR", null));
    }
}
