// Stand-in for the metadata server's search filter, com.ralnoro.services.information.Filter: keeps what it is set to.
package com.ralnoro.services.information;

public class Filter implements FilterInterface {
    String template;
    String searchLanguage;
    String search;
    int flags;
    String type;

    public void setOMRTemplate(String template) { this.template = template; }

    public void setExplicitSearchString(String language, String search) {
        this.searchLanguage = language;
        this.search = search;
    }

    public void setOMRFlags(int flags) { this.flags = flags; }

    public void setType(String type) { this.type = type; }
}
