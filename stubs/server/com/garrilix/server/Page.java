// Stand-in for the app's server (stubs/server): the paging that list handlers compute from the
// request.
package com.garrilix.server;

import java.util.List;
import java.util.Map;

/** The part of a list a request asks for: {@code size} rows from {@code offset}. */
final class Page {

    static final int MAX_SIZE = 100;

    final int offset;
    final int size;

    private Page(int offset, int size) {
        this.offset = offset;
        this.size = size;
    }

    static Page of(Map<String, String> query, int defaultSize) {
        int size = number(query, "size", defaultSize);
        if (size < 1 || size > MAX_SIZE) {
            throw new Json.Failure(400, "size must be between 1 and " + MAX_SIZE);
        }
        if (query.containsKey("offset")) {
            int offset = number(query, "offset", 0);
            return new Page(offset, size);
        }
        int page = number(query, "page", 0);
        return new Page((int) Math.min((long) page * size, Integer.MAX_VALUE), size);
    }

    <T> List<T> slice(List<T> all) {
        int from = Math.min(offset, all.size());
        return all.subList(from, Math.min(from + size, all.size()));
    }

    boolean hasMore(int total) {
        return (long) offset + size < total;
    }

    private static int number(Map<String, String> query, String name, int absent) {
        String value = query.get(name);
        if (value == null || value.isEmpty()) {
            return absent;
        }
        try {
            int number = Integer.parseInt(value.trim());
            if (number < 0) {
                throw new Json.Failure(400, name + " must not be negative");
            }
            return number;
        } catch (NumberFormatException e) {
            throw new Json.Failure(400, name + " must be a number: " + value);
        }
    }
}
