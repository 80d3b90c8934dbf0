/*
 * Turns an AbstractMessage into plain text or HTML on its behalf.
 */
package de.talnedex.sis.common;

public interface MessageContextInterface {
    public String toString(AbstractMessage message);

    public String toStringHTML(AbstractMessage message);
}
