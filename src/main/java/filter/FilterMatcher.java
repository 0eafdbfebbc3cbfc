/*
 * Wraps a filter's string map and answers typed questions about it. Reads go through the
 * attributes copy, so equality, hashing and printing depend only on the entries present at
 * construction.
 */
package filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A service search filter, built from its string map: ServiceIdentifier names the service,
 * Channels lists channels (comma separated), SameAccount and TimedSearch are "true" to ask for
 * them, RequireCloud ("true" or "false") when given overrides the account check.
 */
public class FilterMatcher {
    /** Channels whose devices are found without an active search. */
    public static final Collection<String> passiveChannels = Arrays.asList("cloud");

    /**
     * The caller's map itself, not a copy, so later changes by the caller show here but not in
     * attributes.
     */
    public final Map<String, String> filterMap;
    public final Map<String, String> attributes;
    public final Boolean requireCloud;

    public FilterMatcher(Map<String, String> filterMap) {
        this.filterMap = filterMap;
        this.attributes = new HashMap<String, String>(filterMap);
        String cloud = attributes.get("RequireCloud");
        // Boolean.valueOf ignores case, so TRUE gives true and any other text gives false; a
        // missing key leaves null, so callers can tell absent from false.
        this.requireCloud = cloud == null ? null : Boolean.valueOf(cloud);
    }

    public String getServiceId() {
        return attributes.get("ServiceIdentifier");
    }

    public boolean isSameAccount() {
        // Unlike RequireCloud, this comparison is case-sensitive, so TRUE does not count;
        // isTimedSearch behaves the same way.
        return "true".equals(attributes.get("SameAccount"));
    }

    public boolean isTimedSearch() {
        return "true".equals(attributes.get("TimedSearch"));
    }

    /** The listed channels that need an active search; never null. */
    public List<String> getActiveTransports() {
        List<String> channels = splitList(attributes.get("Channels"));
        // Example: "inet, cloud,,bt " gives [inet, bt]; blank items and the passive cloud channel
        // drop out.
        channels.removeAll(passiveChannels);
        return channels;
    }

    /** The comma separated items of value, trimmed, in a list the caller may change. */
    public List<String> splitList(String value) {
        List<String> items = new ArrayList<String>();
        if (value != null) {
            for (String item : value.split(",")) {
                if (!item.trim().isEmpty()) {
                    items.add(item.trim());
                }
            }
        }
        return items;
    }

    @Override
    public boolean equals(Object other) {
        // Compares the copies, so two matchers built from maps with the same entries are equal
        // even if the source maps have changed since.
        return other instanceof FilterMatcher && attributes.equals(((FilterMatcher) other).attributes);
    }

    @Override
    public int hashCode() {
        return attributes.hashCode();
    }

    @Override
    public String toString() {
        return "FilterMatcher" + attributes;
    }
}
