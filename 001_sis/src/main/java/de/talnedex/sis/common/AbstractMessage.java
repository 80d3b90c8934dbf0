/*
 * Holds a message text with an optional formatting context and a line and column position, and
 * renders it as plain text or HTML. When a context is set, both renderings are delegated to it
 * with this message as argument; without one, the bare text is returned.
 */
package de.talnedex.sis.common;

public abstract class AbstractMessage {
    private MessageContextInterface context = null;
    private String message = null;
    /**
     * Both positions start at -1, but the constructor overwrites them with the values passed,
     * unchecked.
     */
    private int line = -1;
    private int column = -1;

    public AbstractMessage(MessageContextInterface context, String message, int line, int column) {
        super();
        // Only the text is mandatory; a null context is allowed and makes both renderings fall
        // back to the text.
        if (message == null)
            throw new IllegalArgumentException("Die Nachricht darf nicht null sein!");
        this.context = context;
        this.message = message;
        this.line = line;
        this.column = column;
    }

    public abstract String messageType();

    public String message() {
        return this.message;
    }

    public int line() {
        return this.line;
    }

    public int column() {
        return this.column;
    }

    public MessageContextInterface context() {
        return this.context;
    }

    @Override
    public String toString() {
        String erg = "";
        if (this.context != null) {
            erg = this.context.toString(this);
        } else {
            erg = message();
        }
        return erg;
    }

    public String toStringHTML() {
        String erg = "";
        if (this.context != null) {
            erg = this.context.toStringHTML(this);
        } else {
            erg = message();
        }
        return erg;
    }
}
