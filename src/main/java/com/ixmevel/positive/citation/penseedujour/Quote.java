/*
 * Holds an immutable quote text and author. equals and hashCode are both built from these two
 * fields, so quotes can be compared in lists and counted in hash sets.
 */
package com.ixmevel.positive.citation.penseedujour;

import java.util.Objects;

/**
 * A quote and its author. Two quotes are equal when both fields are equal.
 */
public class Quote {
    private final String quoteText;
    private final String author;

    public Quote(String quoteText, String author) {
        this.quoteText = quoteText;
        this.author = author;
    }

    public String getQuoteText() {
        return quoteText;
    }

    public String getAuthor() {
        return author;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof Quote)) {
            return false;
        }
        Quote other = (Quote) o;
        // Objects.equals allows either field to be null, and two quotes with null authors but
        // equal text are equal.
        return Objects.equals(quoteText, other.quoteText) && Objects.equals(author, other.author);
    }

    @Override
    public int hashCode() {
        return Objects.hash(quoteText, author);
    }
}
