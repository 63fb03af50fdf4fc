// Stand-in for the GalleLio EPUB reader library's highlight model (not served by any registry):
// one highlight of an EPUB book, as the reader stores it and reports it.
package com.gallelio.model;

import java.util.Date;

public interface HighLight {
    enum HighLightAction { NEW, DELETE, MODIFY }

    String getBookId();

    String getContent();

    Date getDate();

    String getType();

    int getPageNumber();

    String getPageId();

    String getRangy();

    String getUuid();

    String getNote();
}
