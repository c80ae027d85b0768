// Stand-in for the metadata server's search filter interface, com.ralnoro.services.information.FilterInterface.
package com.ralnoro.services.information;

public interface FilterInterface {
    void setOMRTemplate(String template);

    void setExplicitSearchString(String language, String search);

    void setOMRFlags(int flags);

    void setType(String type);
}
