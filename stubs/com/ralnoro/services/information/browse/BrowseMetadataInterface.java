// Stand-in for the metadata server's browsed object, com.ralnoro.services.information.browse.BrowseMetadataInterface.
package com.ralnoro.services.information.browse;

public interface BrowseMetadataInterface {
    String getNativeType();

    Object get(String attribute);
}
