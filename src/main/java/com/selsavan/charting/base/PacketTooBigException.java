/*
 * Checked exception whose message and string form are the same fixed text; both methods are final,
 * so subclasses cannot change them.
 */
package com.selsavan.charting.base;

public class PacketTooBigException extends Exception
{
    public PacketTooBigException() {
        super();
    }

    @Override
    public final String getMessage() {
        return toString();
    }

    @Override
    public final String toString() {
        return "PacketTooBigException : no reason specified";
    }

}
