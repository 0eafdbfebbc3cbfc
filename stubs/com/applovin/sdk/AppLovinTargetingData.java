// Stand-in for the AppLovin SDK's AppLovinTargetingData: keeps the keywords it is given.
package com.applovin.sdk;

import java.util.ArrayList;
import java.util.List;

public class AppLovinTargetingData {
    private final List<String> keywords = new ArrayList<>();

    public void setKeywords(List<String> keywords) {
        this.keywords.clear();
        if (keywords != null) this.keywords.addAll(keywords);
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void clearAll() {
        keywords.clear();
    }
}
