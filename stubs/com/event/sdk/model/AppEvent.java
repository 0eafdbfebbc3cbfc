// Stand-in for the com.event.sdk analytics SDK's event: a name, a category and its data.
package com.event.sdk.model;

import android.os.Bundle;

public class AppEvent {
    private String event;
    private int cat;
    private Bundle data;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public int getCat() {
        return cat;
    }

    public void setCat(int cat) {
        this.cat = cat;
    }

    public Bundle getData() {
        return data;
    }

    public void setData(Bundle data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AppEvent{event=" + event + ", cat=" + cat + ", data=" + data + "}";
    }
}
