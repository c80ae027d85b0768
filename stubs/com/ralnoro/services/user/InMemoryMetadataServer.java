// Stand-in for the metadata server: holds the objects it is given and returns them to a search.
package com.ralnoro.services.user;

import com.ralnoro.services.information.FilterInterface;
import com.ralnoro.services.information.browse.BrowseMetadataInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InMemoryMetadataServer {
    private final List<BrowseMetadataInterface> objects = new ArrayList<BrowseMetadataInterface>();

    /**
     * Stores an object of the native type with its attributes.
     */
    public void store(String nativeType, Map<String, Object> attributes) {
        objects.add(new BrowseMetadataInterface() {
            public String getNativeType() { return nativeType; }

            public Object get(String attribute) { return attributes.get(attribute); }
        });
    }

    public List<BrowseMetadataInterface> browseSearch(FilterInterface filter) {
        return new ArrayList<BrowseMetadataInterface>(objects);
    }
}
