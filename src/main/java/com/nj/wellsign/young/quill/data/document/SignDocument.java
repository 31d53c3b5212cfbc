package com.nj.wellsign.young.quill.data.document;

import com.nj.wellsign.young.quill.data.model.Book;

import java.util.UUID;

/**
 * The book of the signature pad, with an id of its own.
 */
public class SignDocument extends Book {

    private final UUID uuid = UUID.randomUUID();

    public SignDocument(DocumentContext documentContext, String name) {
        super(documentContext, name, documentContext.getContext());
    }

    public UUID getUuid() {
        return uuid;
    }
}
