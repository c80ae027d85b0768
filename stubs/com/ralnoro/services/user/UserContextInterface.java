// Stand-in for the host's user context, com.ralnoro.services.user.UserContextInterface.
package com.ralnoro.services.user;

public interface UserContextInterface {
    /**
     * The metadata server the user is signed in to.
     */
    InMemoryMetadataServer getAuthServer();
}
