// Stand-in for the com.event.sdk analytics SDK's screen record: a random id, the screen and the one
// before it; the duration is the time since the record was made.
package com.event.sdk.model;

import java.util.UUID;

public class ScreenInfo {
    private final UUID id = UUID.randomUUID();
    private final long createdAt = System.currentTimeMillis();
    private String name, title, uri, preName, preTitle;
    private UUID preId;

    public UUID getId() {
        return id;
    }

    public Long getDuration() {
        return System.currentTimeMillis() - createdAt;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public UUID getPreId() {
        return preId;
    }

    public void setPreId(UUID preId) {
        this.preId = preId;
    }

    public String getPreName() {
        return preName;
    }

    public void setPreName(String preName) {
        this.preName = preName;
    }

    public String getPreTitle() {
        return preTitle;
    }

    public void setPreTitle(String preTitle) {
        this.preTitle = preTitle;
    }
}
