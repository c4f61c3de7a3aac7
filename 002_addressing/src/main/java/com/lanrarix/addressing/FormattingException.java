/*
 * Checked exception, built from a message alone, that every AddressFormatter method declares.
 */
package com.lanrarix.addressing;

public class FormattingException extends Exception
{
    public FormattingException(String s)
    {
        super(s);
    }
}
